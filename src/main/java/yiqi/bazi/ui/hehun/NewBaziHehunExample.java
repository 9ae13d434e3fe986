/*
 * Shows a free preview of a compatibility score for a man/woman pair and sends the user on to
 * login, payment or the paid detail screen. Setup reads the intent extras, looks up an order
 * number already paid for this pair, and posts a delayed message whose handler builds the views.
 * initView sizes the image strips, shows both names, saves the pair and starts a background fetch;
 * the worker posts the JSON back to the same handler, where analyzeJson caches it and shows the
 * score. A payment result comes back as an EventBus string event; a result code of 11 replaces the
 * pair and fetches again.
 */
package yiqi.bazi.ui.hehun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.HeHunOrder;
import yiqi.bazi.common.MyScrollView3;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.ResolveString;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class NewBaziHehunExample extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys read in getIntentData; CLICK_SOURCE matches the literal "clickSource" used
     * there.
     */
    public static final String USERINFO = "nameInfo";
    public static final String PAYNO = "payNo";
    public static final String SAVE = "save";
    public static final String CLICK_SOURCE = "clickSource";
    private static final String SHARE_URL = "http://m.hehun-app.example/Share/AppOrder/Hehun.aspx?fr=android";

    private TextView tvBName;
    private TextView tvGName;
    private TextView tvScore;
    private TextView tvZhiliang;

    PersonDBManage erdbM;

    /**
     * From the SAVE extra, defaulting to true; when true, initView stores the pair through
     * PersonDBManage.
     */
    private boolean saveUser = true;
    private boolean isSaveCache = false;

    private boolean isGetData = false;

    /**
     * Scroll offset at the last show/hide decision of the bottom button; the listener compares new
     * offsets against it, not against the previous event.
     */
    int scrollOldY = 0;
    /**
     * Guards the fetch loop in run: set before the task is queued, cleared after one fetch or in
     * onDestroy so a task that has not started yet skips the network call.
     */
    private boolean isRun = false;
    private boolean isViewGONE = false;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bazi_hehun_new);
        int color = ContextCompat.getColor(this, R.color.colorPrimaryNew);
        setStatusBarColor(color);
        MobclickAgent.onEvent(this, "OpenBzhhR");
        EventBus.getDefault().register(this);
        // Intent data must be read first, because queryPayNo and initView both use userInfos and
        // payNo.
        getIntentData();
        isGetData = true;
        setTitleContent("八字合婚",8,0,color);
        queryPayNo();
        // initView runs from the handler on the main thread about 50 ms after setup rather than
        // directly here.
        handler.sendEmptyMessageDelayed(0,50);
    }

    /**
     * Pair string of the form "man#woman", where each side is '|'-separated with the name first;
     * index 0 is the man and index 1 the woman everywhere it is split.
     */
    String userInfos;
    private String payNo;
    private int clickSource;

    /**
     * Fills payNo from the local order table only when the intent gave none and a user is logged
     * in.
     */
    private void queryPayNo(){
        if(payNo == null || "".equals(payNo)){
            if(UserUtils.isLanded(this)){
                String memberId = UserUtils.getMemberId(this);
                orderDB = new OrderDBManage(this);
                // The query is given both the raw pair string and the form returned by
                // compatibleUserInfoByOr, so orders stored under either form are found.
                String urInfos = UserUtils.compatibleUserInfoByOr(userInfos);
                ArrayList<HeHunOrder> heHunOrders = orderDB.queryUserHeHunOrderPayNo(memberId, userInfos, urInfos);
                orderDB.closeDb();
                // The first returned order wins; with no rows payNo stays null or empty, and the
                // bottom button then opens payment.
                if(heHunOrders.size()>0){
                    payNo = heHunOrders.get(0).payNo;
                }
            }
        }
    }
    private void getIntentData() {
        clickSource = getIntent().getIntExtra("clickSource", 0);
        userInfos = getIntent().getStringExtra(USERINFO);
        payNo = getIntent().getStringExtra(PAYNO);
        saveUser = getIntent().getBooleanExtra(SAVE, true);
    }

    private void initView() {
        ImageView tv_share = (ImageView) ViewUtls.find(this, R.id.activity_share);
        tv_share.setImageResource(R.mipmap.topfx2);
        tv_share.setOnClickListener(this);

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this,R.id.iv_bottom).setOnClickListener(this);
        ViewUtls.find(this,R.id.iv_jiesuo).setOnClickListener(this);

        ImageView iv_top = (ImageView) ViewUtls.find(this, R.id.iv_top);
        ImageView iv_top2 = (ImageView) ViewUtls.find(this, R.id.iv_top2);
        ImageView iv_middle = (ImageView) ViewUtls.find(this, R.id.iv_middle);
        ImageView iv_middle2 = (ImageView) ViewUtls.find(this, R.id.iv_middle2);
        ImageView iv_middle3 = (ImageView) ViewUtls.find(this, R.id.iv_middle3);
        ImageView iv_middle4 = (ImageView) ViewUtls.find(this, R.id.iv_middle4);
        ImageView iv_middle5 = (ImageView) ViewUtls.find(this, R.id.iv_middle5);
        ImageView iv_middle6 = (ImageView) ViewUtls.find(this, R.id.iv_middle6);
        ImageView iv_middle7 = (ImageView) ViewUtls.find(this, R.id.iv_middle7);
        ImageView iv_middle8 = (ImageView) ViewUtls.find(this, R.id.iv_middle8);
        ImageView iv_middle9 = (ImageView) ViewUtls.find(this, R.id.iv_middle9);
        ImageView iv_jiesuo = (ImageView) ViewUtls.find(this, R.id.iv_jiesuo);


        setBackground(iv_top2,R.mipmap.cs_2,0.30F);
        setBackground(iv_middle,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_3.png",0.65F);
        setBackground(iv_middle2,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_4.png",0.65F);
        setBackground(iv_middle3,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_5.png",0.65F);
        setBackground(iv_middle4,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_6.png",0.66F);
        setBackground(iv_middle5,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_7.png",0.70F);
        setBackground(iv_middle6,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_8.png",0.69F);
        setBackground(iv_middle7,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_9.png",0.68F);
        setBackground(iv_middle8,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_10.png",0.68F);


        setBackground(iv_middle9,"http://img.hehun-app.example/Images/App/Android/Hehun/cs_11.png",0.82F);
        setBackground(iv_jiesuo,R.mipmap.btn,0.17F);
        tvBName = (TextView) ViewUtls.find(this,R.id.tv_bname);
        tvGName = (TextView) ViewUtls.find(this,R.id.tv_gname);
        tvScore = (TextView) ViewUtls.find(this,R.id.tv_score);
        tvZhiliang = (TextView) ViewUtls.find(this,R.id.tv_zhiliang);
        ImageView iv_bottom = (ImageView) ViewUtls.find(this, R.id.iv_bottom);
        setBackground(iv_bottom,R.mipmap.btn2,0.15F);
        //监听滑动
        MyScrollView3 scrollview = (MyScrollView3) ViewUtls.find(this, R.id.scroll_view);
        // Hides the bottom button after the user scrolls more than 50 px down from the last
        // decision point, and shows it again after 50 px up, at the top or at the bottom. Example:
        // scrollOldY 0 and oldY 80 gives 80 > 50, so it hides and scrollOldY becomes 80; a later
        // oldY of 20 gives -60 < -50, so it shows again.
        scrollview.setScrollViewListener(new MyScrollView3.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView3 scrollView, int l, int y, int oldl, int oldY) {
                //该分支Y轴向在加大
                if (oldY - scrollOldY > 50) {
                    scrollOldY = oldY;
                    // isViewGONE stops the hide animation from starting again on every scroll
                    // event while the button is already animating out.
                    if (iv_bottom.getVisibility() == View.VISIBLE && !isViewGONE) {
                        isViewGONE = true;
                        AnimationUtils.HideBottonAnimation(iv_bottom);
                    }
                } else if (oldY - scrollOldY < -50 || y == 0) {
                    isViewGONE = false;
                    scrollOldY = oldY;
                    if (iv_bottom.getVisibility() == View.GONE) {
                        AnimationUtils.showViewAnimation(iv_bottom);
                    }
                }
            }
            @Override
            public void onScrollBotton(boolean isBotton) {
                if (isBotton) {
                    if (iv_bottom.getVisibility() == View.GONE) {
                        isViewGONE = false;
                        AnimationUtils.showViewAnimation(iv_bottom);
                    }
                }
            }
        });
        // For "A|x#B|y" the man's name A and the woman's name B are appended in red after the
        // label text already in each view; a string without '#' throws here.
        String[] userInfos = this.userInfos.split("#");
        String[] strManArr = userInfos[0].split("\\|");
        SpannableString ssName1 = new SpannableString(strManArr[0]);
        ssName1.setSpan(new ForegroundColorSpan(Color.parseColor("#E33737")), 0, ssName1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBName.append(ssName1);
        String[] strWomanArr = userInfos[1].split("\\|");
        SpannableString ssName2 = new SpannableString(strWomanArr[0]);
        ssName2.setSpan(new ForegroundColorSpan(Color.parseColor("#E33737")), 0, ssName2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGName.append(ssName2);
        erdbM = new PersonDBManage(this);
        //保存用户信息
        if (saveUser)
            erdbM.addPerson(ResolveString.heHuResolve(this.userInfos, 4));
        //获取数据
        getDataInfo();
    }
    
    String mRateString;
    int mRate;
    OrderDBManage orderDB;

    /**
     * 获取数据
     */
    private void getDataInfo() {
        isGetData = false;
        if (CheckNet.isNetworkConnected(NewBaziHehunExample.this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            setProgressVisibility(View.GONE);
            CheckNet.showOpenNetwork(NewBaziHehunExample.this);
        }
    }

    /**
     * Background task: fetches the result for the current pair and hands it to the handler as
     * message 1 under the key "result". The body clears isRun, so each run does one fetch.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String[] userInfos = NewBaziHehunExample.this.userInfos.split("#");
                // userInfos is read again on the worker thread, so a pair changed by updata before
                // the task starts is the one fetched.
                String heHunData = WebServiceData.GetHeHunData(NewBaziHehunExample.this, userInfos[0], userInfos[1]);
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("result", heHunData);
                msg.setData(bundle);
                handler.sendMessage(msg);
                isRun = false;
            }

        }
    };
    /**
     * Images show a loading icon until ready and are cached both in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.load_icon)
            .cacheInMemory(true).cacheOnDisk(true).build();
    
    private void setBackground(ImageView iv,int id,float height){
        int deviceWidth = UnitConverterUtils.getDeviceWidth(this);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = deviceWidth;
        params.height = (int) (deviceWidth*height);
        iv.setLayoutParams(params);
        ImageLoader.getInstance().displayImage("drawable://"+id, iv, options);
    }

    /**
     * Same sizing as the resource version, but loads the image from a remote URL.
     */
    private void setBackground(ImageView iv,String url,float height){
        int deviceWidth = UnitConverterUtils.getDeviceWidth(this);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = deviceWidth;
        params.height = (int) (deviceWidth*height);
        iv.setLayoutParams(params);
        ImageLoader.getInstance().displayImage(url, iv, options);
    }

    /**
     * Main-thread dispatcher: 0 builds the views, 1 shows a fetched result, 5 opens the share
     * dialog. Returning false lets Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            if (what == 0) {
                initView();
            } else if(msg.what == 1){
                String jsonDate = msg.getData().getString("result");
                analyzeJson(jsonDate);
            } else if (msg.what == 5) {
                //分享数据
                ShareUtils shareUtils = new ShareUtils(NewBaziHehunExample.this);
                String[] splitUserInfos = userInfos.split("#");
                StringBuffer sbUrl = new StringBuffer();
                String memberId = UserUtils.getMemberId(NewBaziHehunExample.this);
                // The share link carries the member id and both raw person strings as query
                // parameters, appended without encoding.
                sbUrl.append(SHARE_URL).append("&memberId="+memberId)
                        .append("&manString="+splitUserInfos[0]).append("&womanString="+splitUserInfos[1]);
                StringBuffer sbMessage = new StringBuffer();
                // The share text uses mRate and mRateString from the last parsed result.
                sbMessage.append("我们俩合婚匹配指数").append(mRate).append("分,").append(mRateString).append(",一起看看详细的婚姻解读吧~\n");
                shareUtils.showShareDialog("八字合婚",sbMessage.toString(),sbUrl.toString());
                setProgressVisibility(View.GONE);
            }
            return false;
        }
    });

    /**
     * Null or blank data only hides the progress indicator and leaves the views as they are.
     * Otherwise the raw JSON is cached under the pair string with the current time, before it is
     * parsed.
     */
    void analyzeJson(String jsonData){
        setProgressVisibility(View.GONE);
        if(jsonData != null && !"".equals(jsonData.trim())){
            isGetData = true;
            if (!isSaveCache) {
                //保存当前数据
                CacheDBManage cacheDB = new CacheDBManage(this);
                cacheDB.addHeHunData(userInfos, jsonData, System.currentTimeMillis());
                cacheDB.closeDb();
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // The practice fields are read with optX, so missing keys give 0, an empty string
                // or false; they are handed to UserUtils.setPractice under the tag "HeHunResult".
                int practice = jsonObject.optInt("UserPractice");
                String practiceLevel = jsonObject.optString("PracticeLevel");
                String nextPracticeLevel = jsonObject.optString("PracticeLevel2");
                boolean isUpGrade = jsonObject.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 16");
                UserUtils.setPractice(NewBaziHehunExample.this, practice, practiceLevel, nextPracticeLevel, isUpGrade,"HeHunResult");
                // optInt yields 0 when "Rate" is missing, so the score then shows as "0分".
                mRate = jsonObject.optInt("Rate");
                SpannableString ss = new SpannableString(mRate + "分");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E33737")), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // append adds to the existing text, so each parsed result is added after the label
                // and any earlier score.
                tvScore.append(ss);
                // getString throws when "RateString" is missing; the catch then leaves the score
                // shown and the quality text unchanged.
                mRateString = jsonObject.getString("RateString");
                SpannableString ss1 = new SpannableString(mRateString);
                ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#E33737")), 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvZhiliang.append(ss1);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            setProgressVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_return01:
                finish();
                break;
            case R.id.activity_share:
                //            分享
                MobclickAgent.onEvent(this, "BzhhR_share");
                // Sharing needs a member id, so a logged-out user is sent to login under the tag
                // "hehun_share" instead.
                if (UserUtils.isLanded(NewBaziHehunExample.this)) {
                    setProgressVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(5);
                } else {
                    UserUtils.startChooseLanding(NewBaziHehunExample.this,"hehun_share");
                }
                break;
            // The unlock image and the floating bottom button share one action.
            case R.id.iv_jiesuo:
            case R.id.iv_bottom:
                clickBottomBt();
                break;

        }
    }

    /**
     * Logged out goes to quick login; logged in with no order number opens payment; an existing
     * payNo goes straight to the detail screen.
     */
    private void clickBottomBt() {
        if(!UserUtils.isLanded(this)){
            QuickLoginRegActivity.start(this,false);
        }else{
            if(payNo==null || "".equals(payNo)){
                //统计打开
                MobclickAgent.onEvent(this, "heHun_buy");
                showBuyTipDialog();
            }else{
                gotoDetail(payNo,0);
            }
        }
    }

    private void showBuyTipDialog(){
        // The pair is also stored in the static Constants.userInfos, where code outside this
        // activity can read it.
        Constants.userInfos = userInfos;
        String[] userInfos = this.userInfos.split("#");
        Intent intent = new Intent(this,Payment.class);
        intent.putExtra("clickSource", clickSource);
        intent.putExtra("manString", userInfos[0]);
        intent.putExtra("womanString",userInfos[1]);
        // Payment type, price and credit are fixed values for this product; the result comes back
        // through onActivityResult with request code 0.
        intent.putExtra("payType", 2);
        intent.putExtra("payPrice", 48D);
        intent.putExtra("payCredit", 480);
        startActivityForResult(intent,0);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenBzhhR");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenBzhhR");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun, cancelling the task and dropping queued messages keeps a late result or
        // delayed initView from reaching a destroyed activity.
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(run);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // Pairs with the register call in setUpViewAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives string events from EventBus. On the paid event the order number is read from the
     * static Constants.payNo and the detail screen opens only if the user is logged in and the
     * number is not empty.
     */
    @Subscribe
    public void onEvent(String msg) {
        switch (msg) {
            case "yiqi.bazi.ispay_HeHun":
                //合婚已付款
                payNo = Constants.payNo;
                if (UserUtils.isLanded(this)) {
                    if (payNo != null && !"".equals(payNo))
                        gotoDetail(payNo,0);
                }
                break;
        }
    }

    /**
     * Opens the result screen with the order number, the example flag and both person strings,
     * then finishes this activity so Back does not return to the preview.
     */
    void gotoDetail(String payNo,int example){
        String[] userInfos = this.userInfos.split("#");
        Intent intent = new Intent(this,NewHehunResultActivity.class);
        intent.putExtra("payNo",payNo);
        intent.putExtra("example",example);
        intent.putExtra("manString",userInfos[0]);
        intent.putExtra("womanString",userInfos[1]);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        finish();
        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 means another screen returned a changed pair under "userInfo"; a null
        // Intent here would throw when it is read.
        if(resultCode == 11){
            String newUserInfos = data.getStringExtra("userInfo");
            updata(newUserInfos);
        }
    }

    /**
     * Replaces the pair and fetches again with the progress indicator shown; the score views are
     * appended to, not cleared, and the names shown by initView are not updated.
     */
    private void updata(String newUserInfos) {
        userInfos = newUserInfos;
        String[] splitUserInfos = userInfos.split("#");
        String[] manInfos = splitUserInfos[0].split("\\|");
        String[] womanInfos = splitUserInfos[1].split("\\|");
        setProgressVisibility(View.VISIBLE);
        getDataInfo();
    }
}
