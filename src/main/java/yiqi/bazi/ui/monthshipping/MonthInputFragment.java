/*
 * Lets the user enter a name, gender and birth time for a monthly reading, then opens
 * MonthShipping with a pipe-joined user string built from those fields. At creation the form is
 * filled from the argument string or, failing that, the current user's string; without either it
 * shows the current time. In the background it fetches the member's month orders into orderList,
 * and verification() uses that list to attach a matching order's id and month list to the launch
 * intent. A separate banner handles syncing old orders: a preferences flag decides whether it
 * shows, and marker URLs loaded in the WebView pick its result text.
 */
package yiqi.bazi.ui.monthshipping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;

import yiqi.bazi.R;
import yiqi.bazi.ben.MonthCloudData;
import yiqi.bazi.ben.UserInfoList;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 流月输入
 *
 */
public class MonthInputFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach, so progress-hiding calls made while the fragment is
     * detached are dropped.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Bundle key shared by newInstance and onCreate for the optional user string.
     */
    public static final String USER_STRING = "userString";

    /**
     * Pipe-separated fields: name, sex, then the seven birth fields at indexes 2 to 8. It comes
     * from arguments or UserUtils, and verification() shadows it with a local of the same name.
     */
    private String userString;

    private TextView user_birth;
    private EditText input_name;
    private RadioGroup user_gender_group;
    /**
     * Tracks the radio group; its constant name (男 or 女) goes into the user string that
     * verification() builds.
     */
    genderEnum gender;

    // 同步服务器的老订单
    private RelativeLayout synchronize_layout;
    /**
     * Banner text; orderSycSuccess() later replaces it with a clickable SpannableString.
     */
    private TextView prompt_layout_text;
    private ImageView synchronize_close;
    private ProgressBar synchronize_progressBar;
    /**
     * Only its marker-page URLs matter here; MyWebViewClient turns them into sync results.
     */
    private WebView synchronize_webView;

    /**
     * Opened when the birth field is tapped; it gets the birth TextView and mUsingBean.
     */
    ShowCalendarDialog caDialog;

    /*- 显示类型（1 由参数传入用户数据，0 使用当前用户） -*/
    private int lookType = 0;

    /**
     * Built from the user string by setUserBean() before the calendar dialog opens; it stays null
     * when no user string is found.
     */
    private UsingBean mUsingBean = null;

    //优惠券
    private String CouCode;
    /**
     * Sent to MonthShipping only with a non-empty CouCode.
     */
    private float CouMoney;

    /**
     * Empty constructor, which the framework needs to re-create the fragment; newInstance sets its
     * arguments.
     */
    public MonthInputFragment() {
    }

    // fragment的创建静态方法
    public static MonthInputFragment newInstance(String userString) {
        // Bundle arguments are restored with the fragment, unlike constructor values, so onCreate
        // reads the string back from them.
        MonthInputFragment fragment = new MonthInputFragment();
        Bundle args = new Bundle();
        args.putString(USER_STRING, userString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userString stays null and viewInfo() falls back to the current user.
        if (getArguments() != null) {
            userString = getArguments().getString(USER_STRING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // viewInfo() must run before getData(): the views and form fields are set up before the
        // order request starts.
        View mView = inflater.inflate(R.layout.month_shipping_input, container, false);
        viewInfo(mView);
        // Only starts the request; the result arrives later through myHandler, so orderList may
        // still be empty when the view is returned.
        getData();
        return mView;
    }

    private void viewInfo(View view) {
        // The false flag is passed to ShowCalendarDialog's constructor unchanged.
        caDialog = new ShowCalendarDialog(false);

        synchronize_layout = view.findViewById(R.id.synchronize_layout);
        prompt_layout_text = view.findViewById(R.id.prompt_layout_text);
        synchronize_close = view.findViewById(R.id.synchronize_close);
        synchronize_progressBar = view.findViewById(R.id.synchronize_progressBar);

        user_birth = view.findViewById(R.id.user_birth);
        user_gender_group = view.findViewById(R.id.user_gender_group);
        input_name = view.findViewById(R.id.input_name);
        Button month_shipping_Measured = view.findViewById(R.id.month_shipping_Measured);

        // 初始化webView
        synchronize_webView = view.findViewById(R.id.synchronize_webView);
        VebViewInfo();


        // A non-empty argument wins and sets lookType to 1; otherwise the current user's string is
        // loaded, and that may be null or empty too.
        if (userString != null && !"".equals(userString)) {
            lookType = 1;
        } else {
            lookType = 0;
            userString = UserUtils.getUserstring(getActivity());
        }

        // The split result needs at least nine fields (indexes 0 to 8); a shorter string throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field 3 to 6 throws
        // NumberFormatException from the parseInt calls.
        if (userString != null && !"".equals(userString)) {
            String mUserString[] = userString.split("\\|");
            // Fills mUsingBean from the same split fields, so the calendar dialog opens at the
            // stored birth date.
            setUserBean(mUserString);
            String userName = mUserString[0].toString();
            String sex = mUserString[1].toString();
            // Display text: field 2 and year, then month and day with 年/月/日, then the branch name
            // that Constant.dizhis holds at index field 6. With fields 3..6 as 1990, 5, 20, 3 the
            // text reads field2 + "1990年5月20日" + dizhis[3] + "时".
            String mBirth = mUserString[2] + mUserString[3] + "年" + mUserString[4]+ "月"
                    + mUserString[5] + "日" + Constant.dizhis[Integer.parseInt(mUserString[6])]+ "时";

            // The tag keeps fields 2 to 8 in raw form. verification() appends it after name and
            // gender, so the rebuilt string matches the stored format of each order.
            String birth = mUserString[2] + "|" + mUserString[3] + "|"  + mUserString[4]+ "|"
                    + mUserString[5] + "|" + mUserString[6] + "|" + mUserString[7]+ "|" + mUserString[8];

            // The placeholder names 未输入 and 未知 are left out, so the name box stays empty and the
            // user has to type a name.
            if (userName != null && !"未输入".equals(userName) && !"未知".equals(userName)) {
                input_name.setText(userName);
            }

            user_birth.setText(mBirth);
            user_birth.setTag(birth);

            // Any sex value other than 男 selects girl, including an empty field.
            if ("男".equals(sex)) {
                user_gender_group.check(R.id.user_boy);
                gender = genderEnum.男;
            } else {
                user_gender_group.check(R.id.user_girl);
                gender = genderEnum.女;
            }
        } else {
            // With no user at all, the label shows the current time and the tag holds the
            // server-format time, so verification() still has a birth tag to read.
            String stringNowNianYueRiShi = MyDate.getStringNowNianYueRiShi();
            String timeForServer = MyDate.getTimeForServer();
            user_birth.setText(stringNowNianYueRiShi);
            user_birth.setTag(timeForServer);
            gender = genderEnum.男;
        }

        // Keeps gender in step with the radio group; check() above already set it for the initial
        // state.
        user_gender_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.user_boy) {
                    gender = genderEnum.男;
                } else {
                    gender = genderEnum.女;
                }
            }
        });

        // Once this flag is true the banner stays hidden on every later visit; it is set by
        // closing the banner, by a "no orders" result, or by tapping the success link.
        boolean is_synchronize_month = SharedPreferencesUtil.getBoolean(getActivity(), "is_synchronize_month", false);
        if (is_synchronize_month) {
            synchronize_layout.setVisibility(View.GONE);
        } else {
            prompt_layout_text.setText("订单正在处理请稍后");
            synchronize_progressBar.setVisibility(View.VISIBLE);
            startSynchronize();
        }

        // One listener (this) serves all three views; onClick switches on the view id.
        user_birth.setOnClickListener(this);
        synchronize_close.setOnClickListener(this);
        month_shipping_Measured.setOnClickListener(this);
    }

    /**
     * Sets up the sync WebView: JavaScript and DOM storage on, page zoom without on-screen
     * buttons, UTF-8 default text, and network loads that skip the cache.
     */
    private void VebViewInfo(){
        WebSettings settings = synchronize_webView.getSettings();
        synchronize_webView.requestFocusFromTouch();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//设置是否显示缩放按钮,默认为true
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //设置缓存大小，我们设置为10M
        settings.setAppCacheMaxSize(1024*1024*10);
        settings.setPluginState(WebSettings.PluginState.ON);

        // Gives the WebView focus again once the settings are applied.
        synchronize_webView.requestFocusFromTouch();
        synchronize_webView.requestFocus();
        //设置不用系统浏览器打开,直接显示在当前Webview
        synchronize_webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Routes clicks by view id; ids without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The dialog writes the chosen date back into user_birth, whose tag verification()
            // later reads.
            case R.id.user_birth:
                caDialog.initView(getActivity(), user_birth, mUsingBean, false);
                break;
            case R.id.order_prompt:
                int month_order = SharedPreferencesUtil.getInt(getActivity(), "MonthOrderPrompt");
                month_order = month_order + 1;
                SharedPreferencesUtil.putInt(getActivity(), "MonthOrderPrompt", month_order);
                break;
            // Asks for confirmation before the banner is hidden for good.
            case R.id.synchronize_close:
                showCloseSynchronize();
                break;
            // Checks that a name was entered, then opens the reading screen.
            case R.id.month_shipping_Measured:
                verification();
                break;
        }
    }

    /**
     * 同步结果
     */
    private void orderSycSuccess(int type) {
        // Type codes come from MyWebViewClient: 0 fail, 1 success, -1 no old orders. Other values
        // leave the banner unchanged.
        switch (type) {
            // The flag is not set on failure, so the banner comes back next time, and the link
            // retries in place.
            case 0: // 失败
                synchronize_progressBar.setVisibility(View.GONE);
                SpannableString stringBuilder0 = new SpannableString("同步失败，请检查网络后，重新同步");
                ClickableSpan clickableSpan0 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(getActivity(), R.color.Text21));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        prompt_layout_text.setText("订单正在处理请稍后");
                        synchronize_progressBar.setVisibility(View.VISIBLE);
                        startSynchronize();
                    }
                };
                // Span offsets are character indices into this literal, so the offsets must be
                // moved whenever the text is edited. Here the clickable part runs from index 12 to
                // the end.
                stringBuilder0.setSpan(clickableSpan0, 12, stringBuilder0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Highlight color 0 is fully transparent, so tapping the link leaves no colored
                // box behind.
                prompt_layout_text.setHighlightColor(0);
                prompt_layout_text.setText(stringBuilder0);
                // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
                prompt_layout_text.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            // The flag is written inside the link's onClick, not here, so the banner comes back
            // until the user opens the order list through the link.
            case 1: // 成功
                synchronize_progressBar.setVisibility(View.GONE);
                SpannableString stringBuilder1 = new SpannableString("已同步成功，请在我的订单中查看");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(getActivity(), R.color.Text21));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Marks the sync done before leaving, so the banner stays hidden on
                        // return.
                        SharedPreferencesUtil.putBoolean(getActivity(), "is_synchronize_month", true);
                        synchronize_layout.setVisibility(View.GONE);
                        Intent intent = new Intent(getActivity(), OrderActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in,
                                R.anim.day_push_left_out);
                    }
                };
                // Offsets 8 to 12 are fixed character positions in this literal and must follow
                // any edit to the text.
                stringBuilder1.setSpan(clickableSpan, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                prompt_layout_text.setHighlightColor(0);
                prompt_layout_text.setText(stringBuilder1);
                prompt_layout_text.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            // With no orders there is nothing left to do, so the flag is set at once, before the
            // user taps anything.
            case -1: // 没有订单
                SharedPreferencesUtil.putBoolean(getActivity(), "is_synchronize_month", true);
                synchronize_progressBar.setVisibility(View.GONE);
                SpannableString stringBuilder = new SpannableString("您没有旧订单，如有疑问请联系我们");
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(getActivity(), R.color.Text21));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        Constant.opeKefu(getActivity());
                    }
                };
                // Index 11 is where 请联系我们 starts in the literal, so only that tail opens customer
                // service; the index must follow any edit to the text.
                stringBuilder.setSpan(clickableSpan1, 11, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                prompt_layout_text.setHighlightColor(0);
                prompt_layout_text.setText(stringBuilder);
                prompt_layout_text.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }
    }

    // 开始同步
    private void startSynchronize() {

    }

    /**
     * Filled on the main thread by parseData01() and read by verification(); until the response
     * arrives it is empty and no order gets matched.
     */
    List<MonthCloudData> orderList = new ArrayList<>();

    /**
     * Requests the member's month orders on a new thread. The response comes back as a what=2
     * message, so parsing runs on the handler's thread. Without a connection it only shows a
     * toast, and orderList stays empty.
     */
    private void getData(){
        if (CheckNet.isNetworkConnected(getActivity())) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            isRun = true;
            GetMonthOrderRun run = new GetMonthOrderRun(params);
            Thread thread = new Thread(run);
            thread.start();
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * Written on the main thread and read by the worker threads; for MemberFriendRankingRun it is
     * the loop condition.
     */
    private boolean isRun;

    /**
     * Worker that runs the blocking web call off the main thread and hands the raw result string
     * to myHandler.
     */
    class GetMonthOrderRun implements Runnable {

        List<NameValuePair> params;

        GetMonthOrderRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // The result may be null; parseData01() handles that by hiding progress.
            String result = SharedWebServerData.GetIosWebData("MonthCloudDataSelectAllByMemberId", params);
            Message message = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            message.setData(b);
            // what=2 sends the result to parseData01() in myHandler.
            message.what = 2;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Created when the fragment object is built, so it is tied to that thread's Looper, normally
     * the main thread. That lets the parsers touch views and orderList.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message code picks the parser: 1 for the feedback list, 2 for month orders.
            switch (msg.what) {
                case 1: // 反馈列表
                    Bundle b = msg.getData();
                    String result = b.getString("result");
                    parseData(result);
                    break;
                case 2: // 流月订单列表
                    Bundle b01 = msg.getData();
                    String result01 = b01.getString("result");
                    parseData01(result01);
                    break;
            }
        }
    };

    /**
     * Rebuilds orderList from the XML reply. Every path, including null input and parse errors,
     * ends by asking the host to hide its progress indicator.
     */
    private void parseData01(String result) {
        if (result == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            // Cleared first, so a repeated call does not duplicate orders. If parsing fails
            // midway, the orders read so far stay in the list.
            orderList.clear();
            XmlPullParser pullParser = Xml.newPullParser();
            StringReader stringReader = new StringReader(result);
            pullParser.setInput(stringReader);
            int event = pullParser.getEventType();
            String name;
            MonthCloudData orderBean = null;
            UserInfoList userInfoList = null;
            // Streaming parse: each MonthCloudDataResult start tag opens a new bean, and the child
            // tags after it fill that bean.
            while (event != XmlPullParser.END_DOCUMENT) {
                name = pullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // A child tag such as Id that comes before any MonthCloudDataResult finds
                        // orderBean null; the NullPointerException goes to the catch below.
                        if ("MonthCloudDataResult".equals(name)) {
                            orderBean = new MonthCloudData();
                        } else if ("Id".equals(name)) {
                            // A non-numeric Id throws NumberFormatException, which also ends the
                            // parse in the catch.
                            orderBean.setId(Integer.parseInt(pullParser.nextText()));
                        } else if ("UserString".equals(name)) {
                            orderBean.setUserString(pullParser.nextText());
                        } else if ("MonthList".equals(name)) {
                            orderBean.setMonthList(pullParser.nextText());
                        } else if ("AddTime".equals(name)) {
                            orderBean.setAddTime(pullParser.nextText());
                        } else if ("UserInfo".equals(name) && userInfoList != null) {
                            userInfoList.setUserInfo(pullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The bean is added only at its closing tag and then reset to null, so
                        // fields outside a result element cannot leak into the previous order.
                        if ("MonthCloudDataResult".equals(name)) {
                            orderList.add(orderBean);
                            orderBean = null;
                        }
                        break;
                }
                event = pullParser.next();
            }
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        } catch (Exception e) {
            e.printStackTrace();
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    // 验证有没有数据
    private void verification() {
        // Names made only of spaces count as empty, but a name that passes is used untrimmed in
        // the user string.
        String name = input_name.getText().toString();
        if (name != null && !"".equals(name.trim())) {
            // Rebuilds the stored format: name|gender|fields 2 to 8 from the birth tag. For
            // example, name A, gender 男 and tag g|1990|5|20|3|x|否 give A|男|g|1990|5|20|3|x|否.
            String userString = name +"|"+gender+"|" + user_birth.getTag().toString();

            int orderId = 0;
            String monthList = null;
            // No break, so when several orders match, the last one in the list wins.
            for (int i = 0; i < orderList.size(); i++) {
                MonthCloudData orderBean = orderList.get(i);
                String orderMonthList = orderBean.getMonthList();
                // An order needs the exact same user string and a month list that passes
                // TimeUtil.isMonthListByOrder. A null user string on a parsed order would throw
                // here.
                if (orderBean.getUserString().equals(userString) && TimeUtil.isMonthListByOrder(orderMonthList)) {
                    orderId = orderBean.getId();
                    monthList = orderBean.getMonthList();
                }
            }
            Intent intent = new Intent(getActivity(), MonthShipping.class);
            intent.putExtra("userString",userString);
            // Coupon extras are sent only with a non-empty code, and code and amount always go
            // together.
            if(CouCode!=null&&!"".equals(CouCode)){
                intent.putExtra("CouCode",CouCode);
                intent.putExtra("CouMoney",CouMoney);
            }
            // Ids start above 0, so orderId 0 means no match and the order extras are left out.
            if (orderId > 0) {
                intent.putExtra("order_id",orderId);
                intent.putExtra("month_list",monthList);
            }
            // Starts MonthShipping with this fragment's slide-in animation.
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }else {
            Toast.makeText(getActivity(),"请输入姓名",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 反馈列表
     */
    private void getFeedBackList() {
        // Posts the feedback list request to a worker thread. Offline, it hides progress and shows
        // a toast at once, and no message reaches myHandler.
        if (CheckNet.isNetworkConnected(getActivity())) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            params.add(new BasicNameValuePair("identifi", SharedWebServerData.getDeviceId(getActivity())));
            isRun = true;
            MemberFriendRankingRun run = new MemberFriendRankingRun(params);
            Thread thread = new Thread(run);
            thread.start();
        } else {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Worker whose loop runs while isRun is true and clears the flag after sending one what=1
     * message.
     */
    class MemberFriendRankingRun implements Runnable {

        List<NameValuePair> params;

        MemberFriendRankingRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetIosWebData("FeedBackList201901", params);
                Message message = myHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                message.setData(b);
                message.what = 1;
                myHandler.sendMessage(message);
                isRun = false;
            }
        }
    }

    // 解析反馈数据
    private void parseData(String result) {
        // Null means no reply, so only the progress indicator is hidden.
        if (result == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            // Turns the XML reply into JSON text. A malformed reply throws, and the catch still
            // hides progress.
            String s = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("反馈列表:" + s);
            JSONArray jsonArray = new JSONArray(s);

            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        } catch (Exception e) {
            e.printStackTrace();
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    /**
     * Copies the split fields into mUsingBean. Index 0 (name) and index 7 are not used, and one
     * bean object is reused across calls.
     */
    private void setUserBean(String[] userString) {
        if (mUsingBean == null) {
            mUsingBean = new UsingBean();
        }

        mUsingBean.setSex(userString[1]);
        mUsingBean.setCal(userString[2]);
        mUsingBean.setYear(Integer.parseInt(userString[3]));
        mUsingBean.setMonth(Integer.parseInt(userString[4]));
        mUsingBean.setDay(Integer.parseInt(userString[5]));
        mUsingBean.setHour(Integer.parseInt(userString[6]));
        // Only the exact value 否 means not leap; any other value, empty included, sets leap to
        // true.
        if ("否".equals(userString[8])) {
            mUsingBean.setLeap(false);
        } else {
            mUsingBean.setLeap(true);
        }
    }

    /**
     * Hides the banner and saves the flag only when the user confirms; cancel closes the dialog
     * and keeps both.
     */
    private void showCloseSynchronize() {
        new AlertDialog.Builder(getActivity()).setMessage("确认没有订单需要同步？")
                .setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        synchronize_layout.setVisibility(View.GONE);
                        SharedPreferencesUtil.putBoolean(getActivity(), "is_synchronize_month", true);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * Forwards a URI to the host activity. All shown callers pass the hideProgress URI, and
     * nothing is sent while the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener fails here with a
        // RuntimeException, so any host activity must implement it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so onButtonPressed() does nothing after detach.
        mListener = null;
    }

    /**
     * The constant names are the Chinese words for male and female; their toString() values go
     * straight into the user string.
     */
    enum genderEnum {
        男, 女;
    }

    /**
     * Turns page loads into sync results: a URL containing one of three marker page names updates
     * the banner instead of loading.
     */
    private class MyWebViewClient extends WebViewClient{
        /*
         * 开始加载网页
         * */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        /*
         * a.拦截将要加载的链接
         * b.通过返回值告诉web view 是否拦截该链接.
         * */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The checks use contains(), not equals(), so a marker page name anywhere in a URL,
            // even in a query string, triggers that result.
            System.out.println("加载网页："+url);
            if(url.contains("MonthOrderSycNotFound.htm")){
                orderSycSuccess(-1);
                return true;
            }else if(url.contains("MonthOrderSycFail.htm")){
                orderSycSuccess(0);
                return true;
            }else if(url.contains("MonthOrderSycSuccess.htm")){
                orderSycSuccess(1);
                return true;
            }
            // URLs without a marker are passed to the default WebViewClient handling.
            return super.shouldOverrideUrlLoading(view,url);
        }
        /*
         * 页面加载完成
         * */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
