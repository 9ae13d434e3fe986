/*
 * Shows the details of one lucky bag and lets the user claim it for free or buy it. On creation it
 * reads a brand id and a BrandBen from the intent, starts looping animations and fetches fresh
 * brand data on a pool thread. Background results come back through myHandler on the main thread:
 * what 1 carries the details and what 2 carries the claim response. The pay button routes to
 * member payment, a free claim or the Payment screen, depending on login, the brand and
 * LuckyBagActivity.HasPracticeGift. A finished purchase arrives as an EventBus string that sets
 * Constants.lookBrand, and onResume then forwards to FillwishActivity with payNo and closes this
 * screen.
 */
package yiqi.bazi.ui.luckybag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.DescriptionAutoSwitchAdapter;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.ben.BrandBen;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.widgets.horzonalpage.indicator.MyPageIndicator;
import yiqi.bazi.widgets.loopswitch.AutoLoopSwitchBaseView;
import yiqi.bazi.widgets.loopswitch.AutoSwitchView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class BagDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra key for the brand id; BagListFragment passes the same literal "brandId".
     */
    public static final String BRAND_ID = "brandId";
    private int brandId;
    /**
     * Intent extra key for the serialized BrandBen; the same key is used to hand the bag on to
     * FillwishActivity.
     */
    public static final String BRAND_BEN = "BrandBen";
    /**
     * Starts as the intent's copy and is replaced by the server copy in parseData. startPay,
     * showPaiDescription and openPay read it, so it must be non-null before the user taps.
     */
    private BrandBen mBrandBen;

   private ImageView pai_img;
   private TextView pai_name;
    private LinearLayout bag_description_layout;
    private TextView pia_Explain;

    /**
     * Created while the activity is being built on the main thread, so messages sent from worker
     * threads are handled on the UI thread. Both cases read the payload under the key "result".
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {


                case 1: // 福袋详情

                    String result = msg.getData().getString("result");
                    parseData(result);

                    break;

                case 2: //领取福袋

                    String strResult = msg.getData().getString("result");

                    GiftParseData(strResult);

                    break;

            }

        }
    };
    /**
     * Created on the first load and reused; kept so onDestroy can ask the pool to cancel it.
     */
    private WealthTreeBrandRun run;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_bag_details);

        setTitleContent("愿牌说明", View.GONE, View.GONE, ContextCompat.getColor(this, R.color.bg18));



        // Defaults to 0 when the extra is absent, and that 0 is what gets requested from the
        // server.
        brandId = getIntent().getIntExtra(BRAND_ID,0);
        mBrandBen = (BrandBen) getIntent().getSerializableExtra(BRAND_BEN);

        // Built before the fetch starts, because setBrandContent needs these options when the
        // result arrives.
        options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.kyfd_1);


       // Paired with unregister in onDestroy; onEvent only receives the purchase event while
       // registered.
       EventBus.getDefault().register(this);


        // Views must be bound before the fetch starts, because the handler callback writes into
        // them.
        viewInfo();
        WealthTreeBrand(brandId);


    }

    private ImageView bagu_image;

    private ImageView guang_image;

    private ImageView quan_image;

    private ImageView bag_Description;

    private Button pay_but;
    private ImageView close_icon;


    private DisplayImageOptions options;


    /**
     * Binds the views, wires the description carousel to its page indicator, sets the click
     * listeners and starts the decorative animations.
     */
    private void viewInfo() {

        ImageView return01 = (ImageView) ViewUtls.find(this, R.id.activity_return01);
        TextView text2 = (TextView) ViewUtls.find(this, R.id.activity_text2);
        text2.setVisibility(View.GONE);

        pai_img = (ImageView) ViewUtls.find(this, R.id.pai_img);
        pai_name = (TextView) ViewUtls.find(this, R.id.pai_name);

        bagu_image = (ImageView) ViewUtls.find(this, R.id.bagu_image);
        guang_image = (ImageView) ViewUtls.find(this, R.id.guang_image);
        quan_image = (ImageView) ViewUtls.find(this, R.id.quan_image);
        bag_Description = (ImageView) ViewUtls.find(this, R.id.bag_Description);
        pia_Explain = (TextView) ViewUtls.find(this, R.id.pia_Explain);

        pay_but = (Button) ViewUtls.find(this, R.id.pay_but);
        bag_description_layout = (LinearLayout) ViewUtls.find(this, R.id.bag_description_layout);
        close_icon = (ImageView) ViewUtls.find(this, R.id.close_icon);

        final AutoSwitchView mAutoSwitchView = (AutoSwitchView) ViewUtls.find(this, R.id.loopswitch);
        mAutoSwitchView.setPageShowViewVisibility(View.GONE);

        indicator = (MyPageIndicator) ViewUtls.find(this, R.id.pageindicator);
        // The indicator starts with zero items and page 0 selected; lastIndex remembers which page
        // is highlighted.
        indicator.InitIndicatorItems(0);
        indicator.onPageSelected(0);
        lastIndex = 0;

        mAdapter = new DescriptionAutoSwitchAdapter(this);
        mAutoSwitchView.setAdapter(mAdapter);
        mAutoSwitchView.pause();

        // On a page change the old page is unhighlighted first. For example, moving from page 0 to
        // page 2 unselects 0, stores 2 and then selects 2.
        mAutoSwitchView.setMyInterface(new AutoLoopSwitchBaseView.AutoSwitchViewPageInterface() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageUnSelected(lastIndex);
                lastIndex = position;
                indicator.onPageSelected(lastIndex);
            }
        });

        pay_but.setOnClickListener(this);
        bag_Description.setOnClickListener(this);
        return01.setOnClickListener(this);
        pai_img.setOnClickListener(this);
        close_icon.setOnClickListener(this);
        // text2 is hidden above but still gets a listener; its click shows bag_description_layout.
        text2.setOnClickListener(this);


        setAnimator();

    }

    /*
    * 福袋介绍
    * */
    private void setBrandContent(BrandBen mBrandBen) {

        // brandId is overwritten with the id the server returned.
        brandId = mBrandBen.getId();
        String umengActionName = mBrandBen.getUmengActionName();
        Map<String, Object> params = new HashMap<>();
        params.put("open_type", umengActionName);
        // Reports an analytics event tagged with the brand's open_type.
        MobclickAgent.onEventObject(BagDetailsActivity.this, "Open_BagDetails", params);
        String name = mBrandBen.getName();
        setTitleText(name + "福袋");
        ImageLoader.getInstance().displayImage(mBrandBen.getBrandImg2(), pai_img, options);


        // For a name N and effect E, this shows "【N福袋】：E".
        pia_Explain.setText("【" + name + "福袋】：" + mBrandBen.getEffect());

        // Hides the loading state that the base activity shows while the fetch runs.
        setProgressVisibility(View.GONE);

    }

    private int lastIndex;
    private MyPageIndicator indicator;
    private DescriptionAutoSwitchAdapter mAdapter;

    @Override
    public void onClick(View v) {

        // pai_img and bag_Description open the same dialog. close_icon and activity_text2 hide or
        // show the inline description layout, and onBackPressed also closes that layout.
        switch (v.getId()) {


            case R.id.activity_return01:

                onBackPressed();
                break;
            case R.id.pay_but:

                startPay();

                break;
            case R.id.pai_img:

                showPaiDescription();

                break;

            case R.id.bag_Description://福袋说明显示

                showPaiDescription();


                break;
            case R.id.close_icon://福袋说明关闭


                bag_description_layout.setVisibility(View.GONE);


                break;
            case R.id.activity_text2://福袋说明


                bag_description_layout.setVisibility(View.VISIBLE);
                break;

        }
    }

    private void showPaiDescription() {

        // A new dialog is inflated on every tap, without a parent view.
        final View DialogView = getLayoutInflater().inflate(R.layout.complete_huan_yuan_dialog, null);

        TextView textView = (TextView) ViewUtls.find(DialogView, R.id.dialog_title);

        TextView yuan_wang = (TextView) ViewUtls.find(DialogView, R.id.yuan_wang);
        ImageView close_icon = (ImageView) ViewUtls.find(DialogView, R.id.close_icon);
        textView.setText(mBrandBen.getName() + "福袋");
        yuan_wang.setText(mBrandBen.getExplain());

        Button complete = (Button) DialogView.findViewById(R.id.complete);
        // The dialog's complete button is hidden, so close_icon is the only control inside the
        // dialog that dismisses it.
        complete.setVisibility(View.GONE);


        final Dialog dialog = new Dialog(BagDetailsActivity.this, R.style.car_order_dialog);


        dialog.setContentView(DialogView);
        dialog.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }


    /**
     * 购买或领取福袋
     */

    private void startPay() {

        // Checks run in this order: a user who is not logged in goes to the login chooser tagged
        // "BagDetails_pay"; a member-service brand opens MemberPayActivity with "1001" and the
        // brand id; if a gift is pending it is claimed; otherwise Payment opens.
        if (UserUtils.isLanded(BagDetailsActivity.this)) {
            if (mBrandBen.isMemberServiceStatus()) {
                //进入付费会员
                MemberPayActivity.start(BagDetailsActivity.this, "1001", mBrandBen.getId() + "", null, 0);
            }else {
                if (LuckyBagActivity.HasPracticeGift) {
                    PrivilegeGiftReceive(mBrandBen.getId() + "", "");
                } else {
                    openPay();
                }
            }


        } else {
            UserUtils.startChooseLanding(BagDetailsActivity.this, "BagDetails_pay");
        }

    }

    /**
     * 领取福袋
     *
     * @param userString  绑定福袋ID
     * @param userString2 空
     */

    public void PrivilegeGiftReceive(final String userString, final String userString2) {

        // Offline, only the network prompt is shown and no request is made.
        if (CheckNet.isNetworkConnected(BagDetailsActivity.this)) {
            // The spinner is hidden again on every path through GiftParseData.
            setProgressVisibility(View.VISIBLE);

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            String level = UserUtils.getPracticeLevel(this);
            UserUtils.getPracticeLevelByNumber(level, level);

            params.add(new BasicNameValuePair("source", "1"));//终端
            params.add(new BasicNameValuePair("level", "3"));//用户等级
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));//用户id
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));//设备号
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("userString", userString));
            params.add(new BasicNameValuePair("userString2", userString2));
            params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));


            // Set before the thread starts so the worker's loop body runs; the worker clears it
            // after one send, so each start makes exactly one request.
            isRun = true;
            PrivilegeGiftReceiveRun mDateRun = new PrivilegeGiftReceiveRun(params);
            Thread thread = new Thread(mDateRun);
            thread.start();

        } else {
            CheckNet.showOpenNetwork(this);
        }
    }


    /**
     * Calls the "PrivilegeGiftReceive202103" web method with the prepared params and posts the raw
     * response as message 2.
     */
    class PrivilegeGiftReceiveRun implements Runnable {

        private List<NameValuePair> params;

        PrivilegeGiftReceiveRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {


                String result = SharedWebServerData.GetIosWebData("PrivilegeGiftReceive202103", params);
                Message msg = myHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 2;
                myHandler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /*** 领取福袋 */
    private boolean isRun;

    /**
     * 领取福袋
     *
     * @param result 接口返回数据
     */
    protected void GiftParseData(String result) {
        // A null result means no response: the spinner is hidden and nothing else happens.
        if (result == null) {
            setProgressVisibility(View.GONE);

            return;
        }
        try {
            // The raw response goes through splitXMLToJSon before it is parsed as JSON.
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(result);
            System.out.println("领取: " + result);
            // Only Status 1 counts as success; a missing Status reads as 0 through optInt and
            // shows the failure toast.
            int status = jsonObject.optInt("Status");
            if (status == 1) {

                //成功
                Toast.makeText(this, "领取成功", Toast.LENGTH_SHORT).show();
                // Once the flag is cleared, later taps on the pay button go to Payment instead of
                // claiming.
                LuckyBagActivity.HasPracticeGift = false;
                // The Result field is used as the pay number: it is kept in payNo and
                // Constants.GiftResult and passed to FillwishActivity as "payno".
                payNo = jsonObject.optString("Result");
                Constants.GiftResult = payNo;
                // Broadcast for other subscribers; this activity's own onEvent ignores it because
                // it compares against a different string.
                EventBus.getDefault().post("com.talvirio.bazi.receive_luckybag");
                Intent mIntent = new Intent(BagDetailsActivity.this, FillwishActivity.class);
                mIntent.putExtra("payno", payNo);
                mIntent.putExtra(BRAND_BEN, mBrandBen);
                startActivity(mIntent);
                // Finishing here means Back from FillwishActivity does not return to this screen.
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

            } else {

                //失败
                Toast.makeText(this, "领取失败", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // Parse errors are only printed; finally still hides the spinner.
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }

    }


    /**
     * Filled either by a successful claim or by onEvent from Constants.payNo, then forwarded by
     * onResume.
     */
    private String payNo;
    private String userInfo;

    private void openPay() {

        userInfo = UserUtils.getUserstring(BagDetailsActivity.this);

        if (CheckNet.isNetworkConnected(this)) {
            Intent intent = new Intent(BagDetailsActivity.this, Payment.class);
            intent.putExtra("userString", userInfo);
            intent.putExtra("brandId", mBrandBen.getId());

            intent.putExtra("brandPayno", "");
            intent.putExtra("brandBuyType", 0);

            intent.putExtra("payName", mBrandBen.getName());
            intent.putExtra("payType", 6);
            // Credit is the price times ten, truncated to int: 6.6 gives 66, and 1.99 gives 19.9,
            // which truncates to 19.
            intent.putExtra("payCredit", (int) (mBrandBen.getPrice() * 10.0));
            intent.putExtra("payPrice", mBrandBen.getPrice());

            // A completed purchase reaches this screen through onEvent and onResume, which forward
            // it to FillwishActivity.
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } else {
            CheckNet.showOpenNetwork(BagDetailsActivity.this);
        }
    }

    private ObjectAnimator mGuangAnim;
    private AnimatorSet mQuanAnimSet;

    /**
     * The glow fades from 1 to 0 and back every 800 ms, forever. The ring rises 80dp while fading
     * from 1 to 0.1 and growing from 0.6 to 1.0, restarting every 3 s.
     */
    private void setAnimator() {
        final ObjectAnimator guangAlphaAnim = ObjectAnimator.ofFloat(guang_image, "alpha", 1.0f, 0f);
        guangAlphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        guangAlphaAnim.setRepeatMode(ValueAnimator.REVERSE);
        guangAlphaAnim.setDuration(800);
        guangAlphaAnim.start();
        mGuangAnim = guangAlphaAnim;


        // Converting 80dp to pixels keeps the rise distance the same on every screen density.
        int mImageViewHeight = UnitConverterUtils.dip2px(this, 80);
        // With a single value, the ring animates from its current translation up to minus the
        // height.
        ObjectAnimator quanTranslate = ObjectAnimator.ofFloat(quan_image, "translationY", -mImageViewHeight);
        ObjectAnimator quanAlphaAnim = ObjectAnimator.ofFloat(quan_image, "alpha", 1.0f, 0.1f);
        ObjectAnimator quanScaleXAnim = ObjectAnimator.ofFloat(quan_image, "scaleX", 0.6f, 1.0f);
        ObjectAnimator quanScaleYAnim = ObjectAnimator.ofFloat(quan_image, "scaleY", 0.6f, 1.0f);

        quanTranslate.setDuration(3000);
        quanAlphaAnim.setDuration(3000);
        quanScaleXAnim.setDuration(3000);
        quanScaleYAnim.setDuration(3000);

        quanTranslate.setRepeatCount(ValueAnimator.INFINITE);
        quanTranslate.setRepeatMode(ValueAnimator.RESTART);
        quanAlphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        quanAlphaAnim.setRepeatMode(ValueAnimator.RESTART);
        quanScaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        quanScaleXAnim.setRepeatMode(ValueAnimator.RESTART);
        quanScaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        quanScaleYAnim.setRepeatMode(ValueAnimator.RESTART);


        // The chained play/with calls make all four animators start together; each repeats on its
        // own.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(quanTranslate).with(quanAlphaAnim);
        animatorSet.play(quanAlphaAnim).with(quanScaleXAnim);
        animatorSet.play(quanScaleXAnim).with(quanScaleYAnim);
        animatorSet.start();
        // Stored so onDestroy can stop the infinite animations.
        mQuanAnimSet = animatorSet;
    }

    /**
     * 加载愿牌说明数据
     */
    private void WealthTreeBrand(int brandId) {
        // Offline, the prompt is shown and the spinner hidden; there is no retry.
        if (CheckNet.isNetworkConnected(this)) {
            // Because run is reused, a later call keeps the first brandId even if a different id
            // is passed.
            if (run == null) {
                run = new WealthTreeBrandRun(brandId);
            }
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * 愿牌说明数据
     */
    class WealthTreeBrandRun implements Runnable {

        int brandId;

        WealthTreeBrandRun(int brandId) {
            this.brandId = brandId;
        }

        @Override
        public void run() {
            String data = WebServiceData.WealthTreeBrand(BagDetailsActivity.this, brandId);

            BaseBean2 bean = FastJsonUtils.convertJsonToObject(data, BaseBean2.class);

            // Reset so that any failure sends an empty string, which parseData treats as no data.
            data = "";

            // The status must be the string "1"; anything else sends an empty result.
            if (bean != null && "1".equals(bean.getStatus())) {
                data = bean.getData();
            }

            Message msg = myHandler.obtainMessage();
            Bundle obj = new Bundle();
            obj.putString("result", data);
            msg.setData(obj);
            msg.what = 1;
            myHandler.sendMessage(msg);

        }

    }

    /**
     * A null or blank result keeps the intent's BrandBen. Otherwise the text must parse as a JSON
     * object before Gson maps it, and any failure is caught and printed.
     */
    private void parseData(String data) {
        if (data == null || "".equals(data.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            BrandBen brandBen = new Gson().fromJson(jsonObject.toString(), BrandBen.class);
            mBrandBen = brandBen;
            setBrandContent(brandBen);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }

    }

    /**
     * Under EventBus's default thread mode this runs on the poster's thread.
     */
    @Subscribe
    public void onEvent(String msg) {

        // After a purchase this refreshes the wishing-tree task list, takes the pay number from
        // Constants.payNo and sets lookBrand so the next onResume forwards to FillwishActivity.
        if ("yiqi.bazi.ispay_Brand".equals(msg)) {//购买福袋回调

            EventBus.getDefault().post("yiqi.bazi.UP_Wishing_Tree_TaskList");

            payNo = Constants.payNo;
            Constants.lookBrand = true;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (run != null) {
            // Asks the pool to cancel the details fetch if it is still queued or running.
            ThreadPoolManager.getsInstance().cancel(run);
        }
        // The animators repeat forever, so they are cancelled here to stop them outliving the
        // screen.
        if (mGuangAnim != null) {
            mGuangAnim.cancel();
        }
        if (mQuanAnimSet != null) {
            mQuanAnimSet.cancel();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_BagDetails");
        MobclickAgent.onResume(this);
        if (Constants.lookBrand) {
            // The static flag is cleared before forwarding, so it triggers only one forward.
            Constants.lookBrand = false;


            Intent mIntent = new Intent(BagDetailsActivity.this, FillwishActivity.class);
            mIntent.putExtra("payno", payNo);
            mIntent.putExtra(BRAND_BEN, mBrandBen);
            startActivity(mIntent);
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_BagDetails");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {


        // Back first closes the inline description layout if it is open, without leaving the
        // screen.
        if (bag_description_layout.getVisibility()==View.VISIBLE){
            bag_description_layout.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();

    }


}
