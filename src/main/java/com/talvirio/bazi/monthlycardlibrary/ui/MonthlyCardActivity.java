/*
 * Shows a two-tab monthly-card purchase screen with the user's profile header, and handles
 * redeeming activation codes. Each web request runs on the shared thread pool. Its runnable posts
 * the raw result to myHandler with a `what` code: 1 for the card list, 2 for the code lookup, 3
 * for the redemption. Parsing and UI work therefore happen on the main thread. The first card-list
 * response builds up to two MonthlyCardFragment pages in a ViewPager, and later responses update
 * those fragments in place. Redemption runs code dialog → GetExchangeCardInfo → confirmation
 * prompt → MemberExchangeCard → getData. EventBus strings and a static flag checked in onResume
 * also trigger reloads.
 */
package com.talvirio.bazi.monthlycardlibrary.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.R;
import com.talvirio.bazi.monthlycardlibrary.ben.MonthCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 包月卡购买
 */
public class MonthlyCardActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener {
    /**
     * Intent extra key for the tab to open first; only 0 or 1 selects a page, and any other value
     * falls back to the has-card check in setConetntView.
     */
    public static final String OPEN_TYPE = "open_type";
    /**
     * Intent extra key whose int value is passed unchanged to every MonthlyCardFragment; it
     * defaults to 0 when absent.
     */
    public static final String OPEN_PAY = "open_pay";
    /**
     * These four arrays are parallel and indexed by tab position, so index 0 is the first tab's
     * icon, label, analytics name and indicator; each must keep exactly as many entries as types
     * and Indicators.
     */
    private int[] typeIconViews = {R.id.card_icon1, R.id.card_icon2};
    private int[] typeViews = {R.id.card_type1, R.id.card_type2};
    private String[] eventTypes= {"tab1","tab2"};
    private int[] typeIndicators = {R.id.card_type_view1, R.id.card_type_view2};
    private TextView types[] = new TextView[2];
    private ImageView[] Indicators = new ImageView[2];
    /**
     * Tracks the selected tab; it is written only by setContontView.
     */
    private int onPosition;
    /**
     * Raw PriceList string from the last card-list response, handed to each fragment when it is
     * created.
     */
    private String PriceList;
    private ImageView user_icon;
    private TextView user_name;
    private TextView user_phone;
    private TextView siding_but;
    private TextView activation_code;
    /**
     * Stays null until the first card list is parsed; setConetntView uses that null to decide
     * between building the pager and updating existing pages.
     */
    private List<Fragment> list = null;
    private List<MonthCard> mList = new ArrayList<>();
    private ViewPager mViewPager;
    private FragmentManager manager;
    private MyAdapter adapter;
    private int open_type = -1;
    private int open_pay = 0;
    private DisplayImageOptions options;
    /**
     * Kept so onDestroy can cancel the card-list request if one was started.
     */
    private AndroidBuyMembercardRun run;
    private GetExchangeCardInfoRun getRun;
    private MemberExchangeCardRun exchangeRun;
    /**
     * 激活码dialog
     */
    private ActivationCodeDialog mDialog;
    /**
     * Created on the main thread, so it dispatches there; the `what` codes must match the ones set
     * in the three runnables.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case 1:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    result = msg.getData().getString("result");
                    getParseData(result);
                    break;
                case 3:
                    result = msg.getData().getString("result");
                    exchangeParseData(result);
                    break;
            }
        }

    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before viewInfo looks up views, and viewInfo must run before
        // setUserContent writes into them.
        setContentView(R.layout.activity_monthly_card);
        MobclickAgent.onEvent(this, "Open_MonthlyCardActivity");
        // Registration is undone in onDestroy; onEvent receives string broadcasts only while
        // registered.
        EventBus.getDefault().register(this);
        open_type = getIntent().getIntExtra(OPEN_TYPE, -1);
        open_pay = getIntent().getIntExtra(OPEN_PAY, 0);
        int color = ContextCompat.getColor(this, R.color.white);
        setTitleContent(getString(R.string.monthly_card), View.GONE, color);
        viewInfo();
        setUserContent();
        getData();
    }

    /**
     * 初始化控件
     */
    private void viewInfo() {
        ImageView return0 = (ImageView) ViewUtls.find(this, R.id.activity_return01);
        user_icon = (ImageView) ViewUtls.find(this, R.id.user_icon);
        user_name = (TextView) ViewUtls.find(this, R.id.user_name);
        user_phone = (TextView) ViewUtls.find(this, R.id.user_mobile);
        siding_but = (TextView) ViewUtls.find(this, R.id.siding_but);
        activation_code = (TextView) ViewUtls.find(this, R.id.activation_code);
        // Avatar display options sized from 32dp converted to pixels for this screen's density.
        options = Constants.getUserIconDisplayImageOptions(UnitConverterUtils.dip2px(this, 32.0F));
        // Wires both tabs: the label and the icon of a tab share this activity as click listener,
        // and onClick maps either one back to the same index.
        for (int i = 0, tlen = typeViews.length; i < tlen; i++) {
            types[i] = (TextView) ViewUtls.find(this, typeViews[i]);
            ImageView imageView = (ImageView) ViewUtls.find(this, typeIconViews[i]);
            imageView.setOnClickListener(this);
            Indicators[i] = (ImageView) ViewUtls.find(this, typeIndicators[i]);
            types[i].setOnClickListener(this);
        }
        return0.setOnClickListener(this);
        siding_but.setOnClickListener(this);
        activation_code.setOnClickListener(this);
    }

    /**
     * 用户信息
     */
    private void setUserContent() {
        // Logged-in users get their avatar, name and phone; everyone else gets the guest label, a
        // bundled placeholder head image and an empty phone line.
        if (UserUtils.isLanded(this)) {
            String icon = UserUtils.getUserAvatar(this);
            if (icon != null && !"".equals(icon)) {
                // A full http address is loaded as is; any other non-empty value is treated as a
                // file name under the server's user-image folder.
                if (icon.startsWith("http://")) {
                    ImageLoader.getInstance().displayImage(icon, user_icon, options);
                } else {
                    ImageLoader.getInstance().displayImage("http://wap.app.example/images/user/" + icon, user_icon, options);
                }
            }
            user_name.setText(UserUtils.getUserName(this));
            user_phone.setText(UserUtils.getMobile(this));
        } else {
            user_name.setText("游客");
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.head_portrait01, user_icon);
            user_phone.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // The fixed buttons are handled first; tab clicks fall through to the loop below, which
        // can match at most one index.
        int id = view.getId();
        if (id == R.id.activity_return01) {
            onBackPressed();
        } else if (id == R.id.siding_but) {
            ActivityUtils.startOrderActivity(this, 10);
        } else if (id == R.id.activation_code) {
            showActiviationCode();
        }
        for (int i = 0; i < typeViews.length; i++) {
            if (view.getId() == typeViews[i] || view.getId() == typeIconViews[i]) {
                Map<String,Object> params = new HashMap<>();
                params.put("open_type", eventTypes[i]);
                MobclickAgent.onEventObject(this, "MonthlyCard_Tab", params);
                // The pager exists only after the first card list arrives, so tab taps before that
                // are logged but change nothing. Once it exists, setCurrentItem fires
                // onPageSelected, which restyles the tabs.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }

    }

    /**
     * Highlights the tab at position: 17sp text with its indicator shown, while the other tab gets
     * 15sp with the indicator gone. For example, position 1 enlarges the second label and hides
     * the first indicator.
     */
    private void setContontView(int position) {
        onPosition = position;
        for (int j = 0; j < typeViews.length; j++) {
            if (position == j) {
                types[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                Indicators[j].setVisibility(View.VISIBLE);
            } else {
                types[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                Indicators[j].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取包月卡信息
     */
    private void getData() {
        // With no network the spinner is hidden and a prompt is shown; otherwise the request runs
        // off the main thread and parseData hides the spinner later.
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> params = WebServiceData.getMap(this);
            run = new AndroidBuyMembercardRun(params);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    class AndroidBuyMembercardRun implements Runnable {
        private Map<String, Object> params;

        AndroidBuyMembercardRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Blocking web call made on the pool thread; its result, possibly null, travels to the
            // main thread in a Bundle under "result".
            String result = WebServiceData.getAndroidServiceDataByWap("GetMemberCard", params);
            Message msg = myHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
    }

    private void parseData(String jsonResult) {
        // Null or blank responses only clear the spinner, leaving any existing pages untouched.
        if (jsonResult != null && !"".equals(jsonResult.trim())) {
            try {
                System.out.println(jsonResult);
                JSONObject jsonObject = new JSONObject(jsonResult);
                JSONArray jList = jsonObject.optJSONArray("List");
                PriceList =  jsonObject.optString("PriceList");
                // Gson converts the "List" array into MonthCard objects using the TypeToken's
                // generic list type.
                List<MonthCard> cardList = (List<MonthCard>) JsonUtils.jsonToObject(jList.toString(), new TypeToken<List<MonthCard>>() {
                }.getType());
                setConetntView(cardList);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The spinner is hidden whether parsing succeeds or throws.
                setProgressVisibility(View.GONE);
            }
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    private void setConetntView(List<MonthCard> cardList) {
        if (list == null) {
            list = new ArrayList<>();
            // At most two cards are used because the screen has only two tab slots; extra entries
            // from the server are ignored.
            for (int i = 0; i < cardList.size() && i < 2; i++) {
                MonthCard card = cardList.get(i);
                types[i].setText(card.getCardName());
                list.add(MonthlyCardFragment.newInstance(card, open_pay, PriceList ));
            }
            manager = getSupportFragmentManager();
            mViewPager = (ViewPager) ViewUtls.find(this, R.id.card_conetent);
            adapter = new MyAdapter(manager);
            mViewPager.setAdapter(adapter);
            // A limit of 2 keeps both pages alive, so upData can reach either fragment without it
            // being rebuilt.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.addOnPageChangeListener(new ViewPageListerner());
            // An explicit open_type wins; otherwise the second tab opens only when its card
            // reports isHasCard().
            if (open_type > -1 && open_type < 2) {
                mViewPager.setCurrentItem(open_type);
            } else {
                MonthCard card = cardList.get(1);
                if (card.isHasCard()) {
                    mViewPager.setCurrentItem(1);
                }
            }
        } else {
            // Refresh path: the fragments already held by the pager are updated by index rather
            // than replaced, so the adapter and current page stay as they are.
            for (int i = 0; i < cardList.size() && i < 2; i++) {
                MonthCard card = cardList.get(i);
                MonthlyCardFragment monthlyCardFragment = (MonthlyCardFragment) list.get(i);
                monthlyCardFragment.upData(card);
            }
        }
    }

    /**
     * 激活码对话框
     */
    private void showActiviationCode() {
        /** 激活码兑换对话框*/
        mDialog = new ActivationCodeDialog(this, new ActivationCodeDialog.MyDialogInterface() {
            @Override
            public void exchangeButton(Dialog dialog, String cardNo, String cardPwd) {
                // Only the lookup starts here; the code dialog stays open until getParseData gets
                // a status-1 response.
                GetExchangeCardInfo(cardNo, cardPwd);
            }

            @Override
            public void closeButton(Dialog dialog) {
                dialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 显示确认兑换框
     * @param CardId
     * @param CardName
     */
    private void showActiviationCodePrompt(final int CardId, final String CardName) {
        // The fixed prefix before the card name is 10 characters, so the span starts at 10. For a
        // 4-character name it covers indices 10–14 (end exclusive), colouring just the name.
        SpannableString prompt = new SpannableString("你正在使用激活码兑换"
                + CardName + "\n"
                + "是否确认进行兑换？");
        prompt.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA317")), 10, CardName.length() + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        DialogUtils.showPromptDialog(this, "兑换确认", prompt, new DialogUtils.MyDialogInterface() {
            @Override
            public void determine(Dialog dialog) {
                // The redemption request is sent before the prompt closes; its result arrives
                // later as message 3.
                MemberExchangeCard(CardId);
                dialog.dismiss();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /***
     *
     *  获取兑换卡信息
     */
    private void GetExchangeCardInfo(String cardNo, String cardPwd) {
        // Unlike getData, the no-network branch leaves the spinner as it was, since this runs from
        // an open dialog.
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> params = WebServiceData.getMap(this);
            params.put("cardNo", cardNo);
            params.put("cardPwd", cardPwd);
            getRun = new GetExchangeCardInfoRun(params);
            ThreadPoolManager.getsInstance().execute(getRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    class GetExchangeCardInfoRun implements Runnable {
        private Map<String, Object> params;

        GetExchangeCardInfoRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("GetExchangeCardInfo", params);
            Message msg = myHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 2;
            myHandler.sendMessage(msg);
        }
    }

    private void getParseData(String jsonResult) {
        if (jsonResult != null && !"".equals(jsonResult.trim())) {
            try {
                System.out.println(jsonResult);
                JSONObject jsonObject = new JSONObject(jsonResult);
                // A missing Status defaults to 0 and goes to the failure branch, which shows the
                // server's Msg as a toast.
                int status = jsonObject.optInt("Status", 0);
                String msg = jsonObject.optString("Msg");
                if (status == 1) {

                    // When IsFrPairSuccess is false, an extra notice about which app the code is
                    // for is shown first, and confirming it leads to the same redemption prompt.
                    boolean isSuccess = jsonObject.optBoolean("IsFrPairSuccess");
                    jsonObject.optString("ApplyName");
                    final int CardId = jsonObject.optInt("CardId", 0);
                    final String CardName = jsonObject.optString("CardName");
                    if (isSuccess) {
                        showActiviationCodePrompt(CardId, CardName);
                    } else {
                        DialogUtils.showPromptDialog(this, "提醒", "您的兑换码适用于黄历万年历APP，请确认是否兑换", new DialogUtils.MyDialogInterface() {
                            @Override
                            public void determine(Dialog dialog) {
                                dialog.cancel();
                                showActiviationCodePrompt(CardId, CardName);
                            }

                            @Override
                            public void cancel(Dialog dialog) {
                                dialog.cancel();
                            }
                        });
                    }
                    // On status 1 the code-entry dialog is closed and dropped, whichever prompt
                    // was shown.
                    mDialog.dismiss();
                    mDialog = null;
                } else {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                setProgressVisibility(View.GONE);
            }
        } else {
            setProgressVisibility(View.GONE);
        }
    }


    /***
     *
     *  兑换会员卡
     */
    private void MemberExchangeCard(int cardId) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> params = WebServiceData.getMap(this);
            params.put("cardId", cardId);
            exchangeRun = new MemberExchangeCardRun(params);
            ThreadPoolManager.getsInstance().execute(exchangeRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    class MemberExchangeCardRun implements Runnable {
        private Map<String, Object> params;

        MemberExchangeCardRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String result = WebServiceData.getAndroidServiceDataByWap("MemberExchangeCard", params);
            Message msg = myHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 3;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * The server's Msg is toasted whatever the status. The card list is then reloaded, so the
     * existing fragments get fresh data through the update path in setConetntView.
     */
    private void exchangeParseData(String jsonResult) {
        if (jsonResult != null && !"".equals(jsonResult.trim())) {
            try {
                System.out.println(jsonResult);
                JSONObject jsonObject = new JSONObject(jsonResult);
                jsonObject.optInt("Status", 0);
                String msg = jsonObject.optString("Msg");
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                getData();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                setProgressVisibility(View.GONE);
            }
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Fragments drive the shared spinner by sending one of these two fixed URIs; any other URI
        // is ignored.
        if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress")) {
            setProgressVisibility(View.VISIBLE);
        } else if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress")) {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * EventBus string events: a completed payment or a benefit change reloads the cards, and a
     * login broadcast refreshes only the user header.
     */
    @Subscribe
    public void onEvent(String string) {
        if ("com.talvirio.bazi.monthlycardlibrary.pay_member_card".equals(string)) {
            System.out.println("支付成功");
            getData();
        } else if ("com.talvirio.bazi.monthlycardlibrary.UP_CardBenefit".equals(string)) {
            getData();
        } else if ("yiqi.bazi.app.login.success.broast".equals(string)) {
            setUserContent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flag set by other screens; it is cleared before reloading, so each set triggers
        // one reload on the next resume.
        if(ActivityUtils.isUpCredContent){
            ActivityUtils.isUpCredContent = false;
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    class ViewPageListerner implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setContontView(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after the default back handling so this screen slides out
        // to the right.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

    /**
     * Serves pages straight from the activity's fragment list, so the page count equals the number
     * of cards parsed on the first load: zero, one or two.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
