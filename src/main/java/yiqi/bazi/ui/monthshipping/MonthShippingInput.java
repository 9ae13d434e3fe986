/*
 * Collects a name, gender and birth time for a monthly fortune reading and opens MonthShipping
 * with them, reusing a matching earlier order when one exists. The form is prefilled from a user
 * string passed in the intent, else the stored user string, else the current time. getData fetches
 * the member's month orders on a worker thread, and the reply is posted to myHandler, which parses
 * it into orderList on the main thread. verification then matches the form against that list. A
 * WebView panel reports order-sync results by loading page names that MyWebViewClient intercepts
 * and hands to orderSycSuccess.
 */
package yiqi.bazi.ui.monthshipping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Xml;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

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

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class MonthShippingInput extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys used both to read this activity's input and to forward the same values to
     * MonthShipping.
     */
    public static final String USER_STRING = "userString";
    public static final String COU_CODE = "CouCode";
    public static final String COU_MONEY = "CouMoney";
    /**
     * Set to 1 when the user string came in through the intent, and 0 when it was read from the
     * stored user.
     */
    private int lookType = 0;
    private RadioGroup user_gender_group;
    private TextView user_birth;
    ShowCalendarDialog caDialog;
    /**
     * The constant names are used directly as text: verification concatenates gender, so the built
     * string holds 男 or 女.
     */
    enum genderEnum {男, 女}
    genderEnum gender;
    private UsingBean mUsingBean = null;
    /**
     * Loop flag for MemberFriendRankingRun, cleared in onDestroy so a worker that has not started
     * its loop yet skips the request.
     */
    private boolean isRun;
    private EditText input_name;
    private RelativeLayout synchronize_layout;
    private ImageView synchronize_close;
    private ProgressBar synchronize_progressBar;
    private WebView synchronize_webView;
    private TextView prompt_layout_text;
    /**
     * Pipe-separated user record; after viewInfo it holds the compatible form returned by
     * UserUtils.compatibleUserString.
     */
    private String userString;
    private LinearLayout order_prompt;
    private String CouCode;
    private float CouMoney;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.month_shipping_input);
        MobclickAgent.onEvent(this, "OpenMonthShippingInput");//月运势输入
        setTitleContent("每月运势", 8, 0);
        viewInfo();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenMonthShippingInput");
        MobclickAgent.onResume(this);
        // The WebView is resumed directly and then again by looking up a public onResume by name
        // through reflection; any lookup or invoke failure is printed and ignored.
        synchronize_webView.onResume();
        try {
            synchronize_webView.getClass()
                    .getMethod("onResume")
                    .invoke(synchronize_webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void viewInfo() {
        // Shared birth-time picker, opened from the user_birth click with the current mUsingBean.
        caDialog = new ShowCalendarDialog(false);
        ImageView activity_return = (ImageView) findViewById(R.id.activity_return01);
        ImageView activity_share = (ImageView) findViewById(R.id.activity_share);
        activity_share.setImageResource(R.mipmap.topdd);
        ((TextView) findViewById(R.id.activity_share_word)).setText("历史订单");
        synchronize_layout = findViewById(R.id.synchronize_layout);
        prompt_layout_text = findViewById(R.id.prompt_layout_text);
        synchronize_close = findViewById(R.id.synchronize_close);
        synchronize_progressBar = findViewById(R.id.synchronize_progressBar);
        user_birth = findViewById(R.id.user_birth);
        user_gender_group = findViewById(R.id.user_gender_group);
        input_name = findViewById(R.id.input_name);
        Button month_shipping_Measured = findViewById(R.id.month_shipping_Measured);
        synchronize_webView = findViewById(R.id.synchronize_webView);
        order_prompt = findViewById(R.id.order_prompt);
        VebViewInfo();

        // The order hint stays visible while the stored dismissal count is below 2; each tap on it
        // adds one, so it stops appearing after the second dismissal.
        if (SharedPreferencesUtil.getInt(this, "MonthOrderPrompt") < 2) {
            order_prompt.setVisibility(View.VISIBLE);
        }
        userString = getIntent().getStringExtra(USER_STRING);
        CouCode = getIntent().getStringExtra(COU_CODE);
        CouMoney = getIntent().getFloatExtra(COU_MONEY, 0);
        // A non-empty extra takes priority; otherwise the stored user string is used, and if that
        // is also null or empty the form falls back to the current time below.
        if (userString != null && !"".equals(userString)) {
            this.lookType = 1;
        } else {
            this.lookType = 0;
            userString = UserUtils.getUserstring(this);
        }
        if (userString != null && !"".equals(userString)) {
            userString = UserUtils.compatibleUserString(userString);
            // The record needs at least nine fields: index 0 name, 1 gender, 2 to 8 birth data.
            // Fewer fields throw ArrayIndexOutOfBoundsException, and a non-numeric field 3 to 6
            // throws NumberFormatException.
            String[] arryString = userString.split("\\|");
            setUserBean(arryString);
            String name = arryString[0].toString();
            String gen = arryString[1].toString();
            // Display text joins field 2 directly with the year, then month, day and the hour name
            // taken from Constant.dizhis at index field 6, so field 6 must be a valid index into
            // that array.
            String tag = arryString[2] + arryString[3] + "年" + arryString[4] + "月" + arryString[5] + "日"
                    + Constant.dizhis[Integer.parseInt(arryString[6])] + "时";
            // The tag keeps fields 2 to 8 joined with pipes; verification appends this tag, not
            // the display text, to the string sent on.
            String timeFor = arryString[2] + "|" + arryString[3] + "|" + arryString[4] + "|" + arryString[5] + "|" + arryString[6] + "|" + arryString[7] + "|" + arryString[8];
            // Placeholder names are left out of the field so the user must type a real one before
            // verification passes.
            if (name != null && !"未输入".equals(name) && !"未知".equals(name)) {
                input_name.setText(name);
            }
            user_birth.setText(tag);
            user_birth.setTag(timeFor);
            // Any gender text other than 男 selects the girl button.
            if ("男".equals(gen)) {
                user_gender_group.check(R.id.user_boy);
                gender = genderEnum.男;
            } else {
                user_gender_group.check(R.id.user_girl);
                gender = genderEnum.女;
            }
        } else {
            // With no user record, the label shows the current time in one format and the tag
            // holds the server format from MyDate.getTimeForServer; mUsingBean stays null.
            String timeFor = MyDate.getStringNowNianYueRiShi();
            String tag = MyDate.getTimeForServer();
            user_birth.setText(timeFor);
            user_birth.setTag(tag);
            gender = genderEnum.男;
        }
        // Keeps gender in step with the radio group; any checked id other than user_boy counts as
        // 女.
        user_gender_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.user_boy:
                        gender = genderEnum.男;
                        break;
                    default:
                        gender = genderEnum.女;
                        break;
                }
            }
        });
        // The sync panel is hidden once the preference flag is set; until then it shows a
        // processing message and a spinner.
        if (SharedPreferencesUtil.getBoolean(this, "is_synchronize_month", false)) {
            synchronize_layout.setVisibility(View.GONE);
        } else {
            prompt_layout_text.setText("订单正在处理请稍后");
            synchronize_progressBar.setVisibility(View.VISIBLE);
        }

        activity_return.setOnClickListener(this);
        activity_share.setOnClickListener(this);
        user_birth.setOnClickListener(this);
        synchronize_close.setOnClickListener(this);
        month_shipping_Measured.setOnClickListener(this);
        order_prompt.setOnClickListener(this);
    }

    /**
     * Configures the sync WebView with JavaScript, zoom without on-screen controls, DOM storage
     * and no HTTP cache, then installs MyWebViewClient so the result pages are caught.
     */
    private void VebViewInfo() {
        WebSettings webSetting1 = synchronize_webView.getSettings();
        synchronize_webView.requestFocusFromTouch();//获取焦点
        webSetting1.setJavaScriptEnabled(true);//支持js
        webSetting1.setPluginState(WebSettings.PluginState.ON);
        webSetting1.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        webSetting1.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSetting1.setLoadWithOverviewMode(true);
        webSetting1.setSupportZoom(true);//支持缩放
        webSetting1.setBuiltInZoomControls(true);//启用内置缩放装置

        webSetting1.setDisplayZoomControls(false);//网页加载的时候会有一些 缩放按钮..设置为false 就不会出现了
        webSetting1.setAllowFileAccess(true);//允许访问文件
        webSetting1.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        webSetting1.setJavaScriptCanOpenWindowsAutomatically(true);//支持js再另外的窗口打开
        webSetting1.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSetting1.setDefaultTextEncodingName("utf-8");
        webSetting1.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置 缓存模式
        webSetting1.setAppCacheEnabled(true);//开启 Application Caches 缓存功能
        //支持本地的存储 例如 localstorage
        webSetting1.setDomStorageEnabled(true);
        webSetting1.setAppCacheMaxSize(1024 * 1024 * 10);//设置 Application Caches 缓存目录的最大空间
        webSetting1.setPluginState(WebSettings.PluginState.ON);
        synchronize_webView.requestFocusFromTouch();//获取焦点
        synchronize_webView.requestFocus();
        synchronize_webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.user_birth:
                // mUsingBean is null here when the form was built from the current time.
                caDialog.initView(this, user_birth, mUsingBean, false);
                break;
            case R.id.month_shipping_Measured: //验证信息
                verification();
                break;
            case R.id.activity_share: // 历史订单
                MobclickAgent.onEvent(this, "monthOpenOrder");  //月运势打开订单
                Intent intent = new Intent(this, OrderActivity.class);
                // OrderActivity is opened with type 2; the success link in orderSycSuccess opens
                // it without this extra.
                intent.putExtra("type", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.synchronize_close: //关闭同步
                showCloseSynchronize();
                break;
            case R.id.order_prompt: //关闭提示
                // Stores the incremented dismissal count read from the same key, then hides the
                // hint.
                SharedPreferencesUtil.putInt(this, "MonthOrderPrompt", SharedPreferencesUtil.getInt(this, "MonthOrderPrompt") + 1);
                order_prompt.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void startSynchronize() {
    }

    /**
     * Maps a sync result code to panel text: -1 no orders, 0 failure, 1 success; other codes
     * change nothing. Each case hides the spinner and makes part of the text a link.
     */
    private void orderSycSuccess(int index) {//处理同步结果
        switch (index) {
            case -1: //没有订单
                // The no-orders case sets the sync flag right away, so the panel is hidden on the
                // next visit.
                SharedPreferencesUtil.putBoolean(this, "is_synchronize_month", true); //同步完成修改成true
                synchronize_progressBar.setVisibility(View.GONE);
                SpannableString notFound = new SpannableString("您没有旧订单，如有疑问请联系我们");
                // Span 11 to the end, 16 characters, covers the last five characters, which open
                // customer service.
                notFound.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(MonthShippingInput.this, R.color.Text21));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        Constant.opeKefu(MonthShippingInput.this);
                    }
                }, 11, notFound.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A transparent highlight stops the tapped link from flashing a background;
                // LinkMovementMethod is what makes the span receive taps.
                prompt_layout_text.setHighlightColor(Color.TRANSPARENT);
                prompt_layout_text.setText(notFound);
                prompt_layout_text.setMovementMethod(LinkMovementMethod.getInstance());

                break;
            case 0: //同步失败
                synchronize_progressBar.setVisibility(View.GONE);
                SpannableString faill = new SpannableString("同步失败，请检查网络后，重新同步");
                // Span 12 to 16 covers the final four characters; tapping restores the processing
                // text and spinner before calling startSynchronize. The sync flag stays false on
                // failure.
                faill.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(MonthShippingInput.this, R.color.Text21));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        prompt_layout_text.setText("订单正在处理请稍后");
                        synchronize_progressBar.setVisibility(View.VISIBLE);
                        startSynchronize();//重新进行同步
                    }
                }, 12, faill.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                prompt_layout_text.setHighlightColor(Color.TRANSPARENT);
                prompt_layout_text.setText(faill);
                prompt_layout_text.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 1:
                synchronize_progressBar.setVisibility(View.GONE);
                SpannableString success = new SpannableString("已同步成功，请在我的订单中查看");
                // Span 8 to 12 covers the four characters naming the order list. Only tapping it
                // sets the sync flag, hides the panel and opens OrderActivity.
                success.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(MonthShippingInput.this, R.color.Text21));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        SharedPreferencesUtil.putBoolean(MonthShippingInput.this, "is_synchronize_month", true); //同步完成修改成true
                        synchronize_layout.setVisibility(View.GONE);
                        Intent intent = new Intent(MonthShippingInput.this, OrderActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                }, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                prompt_layout_text.setHighlightColor(Color.TRANSPARENT);
                prompt_layout_text.setText(success);
                prompt_layout_text.setMovementMethod(LinkMovementMethod.getInstance());

                break;
            default:
                break;
        }
    }


    private class MyWebViewClient extends WebViewClient {  //同步处理完成处理的方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("加载网页：" + url);
            if (url.contains("MonthOrderSycNotFound.htm")) { // 没有订单
                orderSycSuccess(-1);
                return true;
            }
            if (url.contains("MonthOrderSycFail.htm")) { //同步失败
                orderSycSuccess(0);
                return true;
            }
            if (url.contains("MonthOrderSycSuccess.htm")) { // 同步成功
                orderSycSuccess(1);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Filled only on the main thread by parseData01 and read by verification; empty until the
     * order reply has arrived.
     */
    List<MonthCloudData> orderList = new ArrayList<>();

    /**
     * 获取订单
     */
    private void getData() {
        // Without a network, only a toast is shown and orderList stays empty, so verification then
        // passes no order id.
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("source", "1"));
            params1.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            // isRun is not read by GetMonthOrderRun; setting it here leaves the flag true without
            // starting the feedback worker.
            isRun = true;
            GetMonthOrderRun run1 = new GetMonthOrderRun(params1);
            new Thread(run1).start();
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    class GetMonthOrderRun implements Runnable {
        List<NameValuePair> params;

        GetMonthOrderRun(List<NameValuePair> params) {
            this.params = params;
        }

        public void run() {
            // Blocking web-service call on the worker thread; the reply, possibly null, goes back
            // through myHandler with what 2.
            String result = SharedWebServerData.GetIosWebData("MonthCloudDataSelectAllByMemberId", params);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.setData(b);
            msg.what = 2;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Rebuilds orderList from the XML reply. A null reply only hides the progress view and leaves
     * the previous list untouched.
     */
    private void parseData01(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The list is cleared first, so a parse exception part way keeps only the records
            // completed before it.
            orderList.clear();
            MonthCloudData monthCloudData = null;
            UserInfoList user = new UserInfoList();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(result));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String tagname = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // A MonthCloudDataResult start tag opens a new record, and the child tags
                        // fill it; nextText consumes the child's text and its end tag, so only the
                        // result end tag is seen as END_TAG.
                        if ("MonthCloudDataResult".equals(tagname)) {
                            monthCloudData = new MonthCloudData();
                        } else if ("Id".equals(tagname)) {
                            // A non-numeric Id throws NumberFormatException, which the catch below
                            // turns into an early stop.
                            monthCloudData.setId(Integer.parseInt(parser.nextText()));
                        } else if ("UserString".equals(tagname)) {
                            monthCloudData.setUserString(parser.nextText());
                        } else if ("MonthList".equals(tagname)) {
                            monthCloudData.setMonthList(parser.nextText());
                        } else if ("AddTime".equals(tagname)) {
                            monthCloudData.setAddTime(parser.nextText());
                        } else if ("UserInfo".equals(tagname)) {
                            // UserInfo text goes into a local UserInfoList that is not added to
                            // orderList.
                            user.setUserInfo(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The record is added only when its closing tag is reached.
                        if ("MonthCloudDataResult".equals(tagname)) {
                            orderList.add(monthCloudData);
                            monthCloudData = null;
                        }
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Copies gender, calendar field, year, month, day and hour index from a split user record into
     * mUsingBean, creating it on first use, for the birth picker.
     */
    private void setUserBean(String[] arryString) {
        if (mUsingBean == null) {
            mUsingBean = new UsingBean();
        }
        mUsingBean.setSex(arryString[1]);
        mUsingBean.setCal(arryString[2]);
        mUsingBean.setYear(Integer.parseInt(arryString[3]));
        mUsingBean.setMonth(Integer.parseInt(arryString[4]));
        mUsingBean.setDay(Integer.parseInt(arryString[5]));
        mUsingBean.setHour(Integer.parseInt(arryString[6]));
        // Leap is true for any field 8 value other than 否.
        mUsingBean.setLeap(!"否".equals(arryString[8]));
    }

    /**
     * Confirming hides the panel and sets the same sync flag as the no-orders result; 取消 only
     * closes the dialog.
     */
    private void showCloseSynchronize() { //点击关闭同步
        new AlertDialog.Builder(this).setMessage("确认没有订单需要同步？").setTitle("提示").setPositiveButton("确定", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                synchronize_layout.setVisibility(View.GONE);
                SharedPreferencesUtil.putBoolean(MonthShippingInput.this, "is_synchronize_month", true); //同步完成修改成true
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Rejects a name that is empty after trimming; otherwise it builds the user string and opens
     * MonthShipping.
     */
    private void verification() { //验证信息正确性
        String name = input_name.getText().toString();
        if (name == null || "".equals(name.trim())) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Built string is name, gender name and the birth tag, pipe-separated, for example a
            // name 王, boy selected and tag T give 王|男|T.
            String msg = name + "|" + gender + "|" + user_birth.getTag().toString();
            int orderId = 0;
            String monthList = null;
            // Every order is checked and later matches overwrite earlier ones, so the last match
            // in list order wins.
            for (int i = 0; i < orderList.size(); i++) {
                MonthCloudData data = orderList.get(i);
                String monthListType = data.getMonthList();
                String userStr = data.getUserString();
                String month = UserUtils.compatibleUserInfo(userStr);
                // An order matches when its stored string equals the built one exactly, or when
                // its compatible form from UserUtils.compatibleUserInfo equals it and
                // TimeUtil.isMonthListByOrder accepts the order's month list.
                if (userStr.equals(msg) || (month.equals(msg) && TimeUtil.isMonthListByOrder(monthListType))) {
                    orderId = data.getId();
                    monthList = data.getMonthList();
                }
            }
            Intent intent = new Intent(this, MonthShipping.class);
            intent.putExtra(USER_STRING, msg);
            // Coupon extras are forwarded only when a non-empty code came in; the amount defaults
            // to 0 when it was absent.
            if (CouCode != null && !"".equals(CouCode)) {
                intent.putExtra(COU_CODE, CouCode);
                intent.putExtra(COU_MONEY, CouMoney);
            }
            // order_id and month_list are added only for an id above zero, so a match whose id is
            // zero or negative is treated as no order.
            if (orderId > 0) {
                intent.putExtra("order_id", orderId);
                intent.putExtra("month_list", monthList);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }

    /**
     * Requests the member's feedback list on a worker thread, sending member id and device id;
     * with no network it hides the progress view and shows a toast.
     */
    private void getFeedBackList() {
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("identifi", SharedWebServerData.getDeviceId(this)));
            isRun = true;
            Runnable run = new MemberFriendRankingRun(params);
            new Thread(run).start();

        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class MemberFriendRankingRun implements Runnable {
        List<NameValuePair> params;

        MemberFriendRankingRun(List<NameValuePair> params) {
            this.params = params;
        }

        public void run() {
            // The loop body runs at most once because it clears isRun at the end; if onDestroy
            // cleared isRun first, no request is made.
            while (isRun) {
                String result = SharedWebServerData.GetIosWebData("FeedBackList201901", params);
                Message msg = myHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 1;
                myHandler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Created with the activity, so it runs on the main thread's looper; what 1 carries the
     * feedback reply and what 2 the order reply.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result1 = msg.getData().getString("result");
                    parseData(result1);
                    break;
                case 2:
                    String result2 = msg.getData().getString("result");
                    parseData01(result2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Converts the XML reply to JSON text and parses it as a JSON array; on null, success or any
     * exception it ends by hiding the progress view.
     */
    private void parseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String msgJson = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("反馈列表:" + msgJson);
            JSONArray msgJSONArray = new JSONArray(msgJson);
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onResume: analytics page end and pause, then the WebView is paused directly and
     * again through a reflective onPause call whose failures are printed.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenMonthShippingInput");
        MobclickAgent.onPause(this);
        synchronize_webView.onPause();
        try {
            synchronize_webView.getClass()
                    .getMethod("onPause")
                    .invoke(synchronize_webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the superclass call so a pending feedback worker that has not entered its
        // loop skips the request.
        isRun = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The closing animation is set after super.onBackPressed, and finish is then called
        // explicitly.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
