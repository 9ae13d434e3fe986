/*
 * Shows a five-star expert service page. It reads the service id and name from the launching
 * Intent, sizes fixed promotional images to the screen width, and fetches the expert list on a
 * pool thread. The pool thread posts the raw response to the main-thread handler, which parses it
 * and fills in the first two experts' years and prices. The same handler drives a two-second
 * carousel that cycles two tab trios. A tab click sets the carousel index, so the next tick
 * continues from that tab. Row clicks open a web chat or the time-booking screen for the current
 * service, and onDestroy stops the fetch loop and drops all pending messages.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ui.yiwen_new.KeFuWebViewActivity;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.widgets.ObservableScrollView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class InquiryStarActivity3 extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener{
    /**
     * Keys for the Intent extras read in getIntentData; serviceId must be numeric because
     * goToZixun parses it to an int.
     */
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    private ObservableScrollView scrollView;
    /**
     * Guard for the fetch loop: set true just before submitting dataFiveRun, cleared after one
     * pass or in onDestroy, so each submission makes at most one request.
     */
    private boolean isFiveRun = false;
    /**
     * Message codes; handler acts only on DATA_FIVE_BACK and CHANGE and ignores the rest.
     */
    private static final int DATA_FOUR_BACK = 2;
    private static final int DATA_THREE_BACK = 3;
    private static final int DATA_ADD_PHONE_BACK = 4;
    private static final int DATA_FIVE_BACK = 5;
    private static final int CHANGE = 6;
    private String serviceName = "";
    /**
     * Replaced in getIntentData by the extra, which is null when the launching Intent did not
     * supply it.
     */
    private String serviceId = "-1";
    private ImageView ivFiveStarFuwu;
    private ImageView imageview;
    private ImageView ivAd;
    private ImageView ivShiye;
    private ImageView ivQinggan;
    private ImageView ivCaifu;
    private TextView tvText;
    private TextView tvText2;
    private TextView tvTime;
    private TextView tvTime2;
    private TextView tvPrice;
    private TextView tvPrice2;
    private ImageView ivOther;
    private ImageView iv_mingy_bg;
    private ImageView ivFuture;
    private ImageView ivOver;
    private ImageView ivNow;
    private ImageView iv_bottom;

    /**
     * Pointer images: ivSjx to ivSjx3 mark the chosen topic tab, ivSjx4 to ivSjx6 mark the chosen
     * period tab, and each setter leaves exactly one of its trio visible.
     */
    private ImageView ivSjx;
    private ImageView ivSjx2;
    private ImageView ivSjx3;
    private ImageView ivSjx4;
    private ImageView ivSjx5;
    private ImageView ivSjx6;

    /**
     * Carousel indexes kept in 1..3: changeType picks setShiye, setGanqing or setCaifu, and
     * changeType2 picks setOver, setNow or setFuture; both start at 1 to match the tabs selected
     * in initView.
     */
    private int changeType = 1;
    private int changeType2 = 1;
    /**
     * Refreshed on every onResume: the logged-in member id, or "0" when no user is logged in.
     */
    private String memberId= "";
    /**
     * 接收子线程发送过来的数据，并定时轮换展示内容
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created during activity construction, so it runs on the main looper
            // and may update views directly.
            switch (msg.what) {
                case DATA_FIVE_BACK:
                    String data5 = msg.getData().getString("result");
                    parseFiveData(data5);
                    break;
                case CHANGE:
                    // Both indexes advance together and wrap from 4 back to 1. For example, 3
                    // becomes 4, which resets to 1, giving the cycle 1, 2, 3, 1. Since both start
                    // at 1, the first tick shows index 2.
                    changeType++;
                    changeType2++;
                    if(changeType == 4){
                       changeType =1;
                    }
                    if(changeType2 == 4){
                        changeType2 =1;
                    }
                    if(changeType == 1){
                        setShiye();
                    }else if(changeType == 2){
                        setGanqing();
                    }else if(changeType == 3){
                        setCaifu();
                    }

                    if(changeType2 == 1){
                        setOver();
                    }else if(changeType2 == 2){
                        setNow();
                    }else if(changeType2 == 3){
                        setFuture();
                    }
                    // Re-posting itself keeps the carousel going; it only stops when onDestroy
                    // removes all of the handler's messages.
                    handler.sendEmptyMessageDelayed(CHANGE, 2000);
                    break;
                default:
                    break;
            }
        }
    };

    int topHeight = 0;
    /**
     * options caches in memory only; options2 adds the empty_photo placeholder for loading, empty
     * URIs and failures.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .build();
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .build();

    /**
     * 得到电话数据返回
     * @param result
     */
    private void parsePhoneData(String result){
        // Hides progress first so the spinner clears even on a null response. The XML reply is
        // converted to JSON, and the server's ReturnMsg is toasted. A missing Status or ReturnMsg
        // key throws, and the catch shows the load-failure toast instead.
        setProgressVisibility(View.GONE);
        if(result == null){
            return;
        }
        try{
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(json);
            String  status = object.getString("Status");
            String msg = object.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
            boolean isok = "ok".equals(status);
        }  catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Last parsed expert list; replaced only when the response is a non-empty array.
     */
    List<SelectExpert> mList3;
    /**
     * 解析五星专家数据
     */
    private void parseFiveData(String result){
        // Progress is hidden before any check, so null, empty and malformed responses all end the
        // spinner.
        setProgressVisibility(View.GONE);
        if(result == null){
            return;
        }
        try{
            String json = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(json);
            // Parsing as a JSONArray first rejects non-array JSON by throwing; the catch swallows
            // it and leaves the layout's text in place.
            JSONArray array = new JSONArray(json);
            if(array.length()>0){
                mList3 = new Gson().fromJson(json, new TypeToken<List<SelectExpert>>() {}.getType());
                if(mList3!=null&&mList3.size()>0){
                    SelectExpert bean  = mList3.get(0);
                    // Only the first two entries are shown: the first fills tvTime and tvPrice,
                    // the second fills tvTime2 and tvPrice2. With a one-element list the second
                    // row keeps its layout text. The price is turned into a string, passed through
                    // DoubleUtil.clearXiaoshu and prefixed with a yen sign.
                    tvTime.setText("从业"+bean.getEmpYear()+"年");
                    tvPrice.setText("￥"+DoubleUtil.clearXiaoshu(bean.getPrice()+""));

                    if(mList3.size()>1){
                        SelectExpert bean2  = mList3.get(1);
                        tvTime2.setText("从业"+bean2.getEmpYear()+"年");
                        tvPrice2.setText("￥"+DoubleUtil.clearXiaoshu(bean2.getPrice()+""));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Order matters: the layout must exist before initView looks up views, and getIntentData
        // must run before the title is built. A missing name makes Java string concatenation
        // append "null" to the title.
        setContentView(R.layout.activity_inquiry_star3);
        MobclickAgent.onEvent(this, "OpenInquiryStar");
        getIntentData();
        setTitleText("易问大师"+serviceName);
        initView();
        getData();
    }

    private void getIntentData() {
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        serviceId = getIntent().getStringExtra(SERVICE_ID);
    }

    private void getData(){
        // When offline nothing is fetched; the user gets a toast, and the expert rows keep their
        // layout text.
        if(CheckNet.isNetworkConnected(this)){
            isFiveRun = true;
            ThreadPoolManager.getsInstance().execute(dataFiveRun);
        }else{
            ToastUtil.showShortToast("请检查网络连接");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 子线程获取五星专家数据
     */
    private Runnable dataFiveRun = new Runnable(){
        @Override
        public void run() {
            // The body runs once because the flag is cleared at its end. If onDestroy clears the
            // flag before the task starts, no request is made.
            while(isFiveRun){
                // Blocking call on the pool thread; a null result reaches parseFiveData, which
                // then only hides progress.
                String result = SharedWebServerData.getExpertListByStarServiceId("fivestar",serviceId);
                Message message5 = handler.obtainMessage();
                Bundle b5 = new Bundle();
                // The "result" key must match the one handleMessage reads for DATA_FIVE_BACK.
                b5.putString("result", result);
                message5.setData(b5);
                message5.what = DATA_FIVE_BACK;
                handler.sendMessage(message5);
                isFiveRun = false;
            }
        }
    };

    private void initView(){
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ivAd = (ImageView)ViewUtls.find(this, R.id.iv_ad);
        // Each banner's height comes from the screen width and a fixed ratio. On a 1080 px wide
        // screen, ivAd becomes (int)(1080 / 1.02) = 1058 px tall and imageview (int)(1080 / 1.33)
        // = 812 px.
        ViewGroup.LayoutParams params= ivAd.getLayoutParams();
        params.width = UnitConverterUtils.SCREEN_WIDTH;
        params.height = (int)(params.width / 1.02);
        ivAd.setLayoutParams(params);

        imageview = (ImageView)ViewUtls.find(this, R.id.imageview);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0553, ivAd);

        ViewGroup.LayoutParams params2= imageview.getLayoutParams();
        params2.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(this, 0);
        params2.height = (int)(params2.width / 1.33);
        imageview.setLayoutParams(params2);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_055a, imageview);

        ivShiye = (ImageView)ViewUtls.find(this, R.id.iv_shiye);
        ivQinggan = (ImageView)ViewUtls.find(this, R.id.iv_qinggan);
        ivCaifu = (ImageView)ViewUtls.find(this, R.id.iv_caifu);
        tvText = (TextView)ViewUtls.find(this, R.id.tv_text);
        tvText2 = (TextView)ViewUtls.find(this, R.id.tv_text2);

        tvTime = (TextView)ViewUtls.find(this, R.id.tv_time);
        tvTime2 = (TextView)ViewUtls.find(this, R.id.tv_time2);
        tvPrice = (TextView)ViewUtls.find(this, R.id.tv_price);
        tvPrice2 = (TextView)ViewUtls.find(this, R.id.tv_price2);

        ivOther = (ImageView)ViewUtls.find(this, R.id.iv_other);
        ViewGroup.LayoutParams params6 = ivOther.getLayoutParams();
        params6.width = UnitConverterUtils.SCREEN_WIDTH;
        // On a 1080 px screen this is (int)(1080 / 4.22) = 255 px.
        params6.height = (int)(params6.width / 4.22);
        ivOther.setLayoutParams(params6);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0558, ivOther);

        iv_mingy_bg = (ImageView)ViewUtls.find(this, R.id.iv_mingy_bg);
        ViewGroup.LayoutParams params7 = iv_mingy_bg.getLayoutParams();
        params7.width = UnitConverterUtils.SCREEN_WIDTH;
        // Uses ivOther's width, which was also set to the screen width, so the height is
        // SCREEN_WIDTH / 0.82; on 1080 px that is 1317 px.
        params7.height = (int)(params6.width / 0.82);
        iv_mingy_bg.setLayoutParams(params7);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0551, iv_mingy_bg);

        ivFiveStarFuwu = (ImageView)ViewUtls.find(this, R.id.iv_five_star_fuwu);
        ivFuture = (ImageView)ViewUtls.find(this, R.id.iv_future);
        ivOver = (ImageView)ViewUtls.find(this, R.id.iv_over);
        ivNow = (ImageView)ViewUtls.find(this, R.id.iv_now);

        ivSjx = (ImageView)ViewUtls.find(this, R.id.iv_sjx);
        ivSjx2 = (ImageView)ViewUtls.find(this, R.id.iv_sjx2);
        ivSjx3 = (ImageView)ViewUtls.find(this, R.id.iv_sjx3);
        ivSjx4 = (ImageView)ViewUtls.find(this, R.id.iv_sjx4);
        ivSjx5 = (ImageView)ViewUtls.find(this, R.id.iv_sjx5);
        ivSjx6 = (ImageView)ViewUtls.find(this, R.id.iv_sjx6);

        iv_bottom = (ImageView)ViewUtls.find(this, R.id.iv_bottom);
        ViewGroup.LayoutParams params23 = iv_bottom.getLayoutParams();
        params23.width = UnitConverterUtils.SCREEN_WIDTH;
        // On a 1080 px screen this is (int)(1080 / 3.94) = 274 px.
        params23.height = (int)(params23.width / 3.94);
        iv_bottom.setLayoutParams(params23);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0554, iv_bottom);

        ivFuture.setOnClickListener(this);
        ivOver.setOnClickListener(this);
        ivNow.setOnClickListener(this);
        ivShiye.setOnClickListener(this);
        ivCaifu.setOnClickListener(this);
        ivQinggan.setOnClickListener(this);

        ViewUtls.find(this, R.id.tv_kf).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_kf2).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_zyh).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_yy).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_more).setOnClickListener(this);

        scrollView = (ObservableScrollView)ViewUtls.find(this, R.id.scrollview);
        scrollView.setScrollViewListener(this);

        // Only the selected states are set here. The texts and pointer visibility come from the
        // layout until the first carousel tick or tab click calls a setter.
        ivShiye.setSelected(true);
        ivOver.setSelected(true);

        // Starts the carousel; the first change appears two seconds after setup.
        handler.sendEmptyMessageDelayed(CHANGE, 2000);

    }

    /**
     * 根据宽高比设置布局高度
     */
    private void setLayoutParams(String url, ImageView iv, DisplayImageOptions options, float width){
        // Full screen width, with height = width / ratio; for example, a ratio of 2.0 on a 1080 px
        // screen gives 540 px.
        ViewGroup.LayoutParams params2= iv.getLayoutParams();
        params2.width = UnitConverterUtils.SCREEN_WIDTH;
        params2.height = (int)(params2.width / width);
        iv.setLayoutParams(params2);
        ImageLoader.getInstance().displayImage(url, iv, options);
    }

    /**
     * 根据图片宽度设置布局高度
     */
    private void setLayoutParams(String url, ImageView iv, DisplayImageOptions options){
        ViewGroup.LayoutParams params2= iv.getLayoutParams();
        // Width is the screen width less a 28 dp margin, and height keeps a 1.67 ratio to that
        // narrowed width.
        params2.width = UnitConverterUtils.SCREEN_WIDTH -UnitConverterUtils.dip2px(this, 28);
        params2.height = (int)(params2.width / 1.67);
        iv.setLayoutParams(params2);
        ImageLoader.getInstance().displayImage(url, iv, options);
    }

    @Override
    public void onClick(View v) {
        // A tab click sets the index and calls its setter, so the next CHANGE tick advances from
        // the clicked tab. The pending tick is not rescheduled, so it can come sooner than two
        // seconds after the click.
        switch (v.getId()) {
            case R.id.tv_kf:
            case R.id.tv_kf2:
                MobclickAgent.onEvent(this, "yiwen_power_expert_more");
                // Opens the customer-service web page in KeFuWebViewActivity with a slide-in
                // transition.
                Intent intent = new Intent(this, KeFuWebViewActivity.class);
                intent.putExtra("url_str", "https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1");
                intent.putExtra("titleReturnAnway", true);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.iv_over:
                changeType2 = 1;
                setOver();
                break;
            case R.id.iv_now:
                changeType2 = 2;
                setNow();
                break;
            case R.id.iv_future:
                changeType2 = 3;
                setFuture();
                break;
            case R.id.iv_shiye:
                changeType = 1;
                setShiye();
                break;
            case R.id.iv_qinggan:
                changeType = 2;
                setGanqing();
                break;
            case R.id.iv_caifu:
                changeType = 3;
                setCaifu();
                break;
            case R.id.rl_yy:
            // Each expert row opens booking with its own fixed expert id, display name and
            // analytics source tag, plus isFive set to true.
            case R.id.iv_logo:
                MobclickAgent.onEvent(this, "yiwen_power_yy_expert_interview");
                goToZixun(40, "林清", true,"yiwen_power_five_expert_yy_");
                break;
            case R.id.rl_zyh:
            case R.id.iv_logo2:
                MobclickAgent.onEvent(this, "yiwen_power_zyh_expert_interview");
                goToZixun(41, "周明远", true,"yiwen_power_five_expert_zyh_");
                break;
            // Both the "more" button and the title-bar return button just close this screen.
            case R.id.iv_more:
                finish();
                break;
            case R.id.activity_return01:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each of the six setters shows one pointer of its trio, hides the other two, sets the
     * selected state across its three tab icons, and replaces the shared text. Period setters
     * write tvText2; topic setters write tvText.
     */
    private void setFuture() {
        ivSjx6.setVisibility(View.VISIBLE);
        ivSjx5.setVisibility(View.INVISIBLE);
        ivSjx4.setVisibility(View.INVISIBLE);

        ivOver.setSelected(false);
        ivNow.setSelected(false);
        ivFuture.setSelected(true);
        tvText2.setText("          十年为人生一大运，专家老师将为您详细批每十年大运的注意事项以及人生建议。根据您的八字特点以及您的人生经历，为您定制化未来的人生策略。");
    }

    private void setNow() {
        ivSjx5.setVisibility(View.VISIBLE);
        ivSjx6.setVisibility(View.INVISIBLE);
        ivSjx4.setVisibility(View.INVISIBLE);

        ivOver.setSelected(false);
        ivNow.setSelected(true);
        ivFuture.setSelected(false);
        tvText2.setText("          在这一环节中，将不可退款。专家老师将为您分析这一生的事业、财富、感情信息，大到人生规划，小到每一流年时该如何掌握。");
    }

    private void setOver() {
        ivSjx4.setVisibility(View.VISIBLE);
        ivSjx5.setVisibility(View.INVISIBLE);
        ivSjx6.setVisibility(View.INVISIBLE);

        ivOver.setSelected(true);
        ivNow.setSelected(false);
        ivFuture.setSelected(false);
        tvText2.setText("         批命前10分钟断过去，承诺断不准就退款！此目的在于，通过八字分析您的过往经历，判断您的出生日期是否准确，以保证之后批未来时的精准度。");
    }

    private void setCaifu() {
        ivSjx3.setVisibility(View.VISIBLE);
        ivSjx2.setVisibility(View.INVISIBLE);
        ivSjx.setVisibility(View.INVISIBLE);

        ivShiye.setSelected(false);
        ivQinggan.setSelected(false);
        ivCaifu.setSelected(true);
        tvText.setText("          告诉你在人生最关键的几年中，整体财运如何；分析财运信息，帮助你提早布局未来的财富运势；告知你最合的求财方式，给出最佳让财富增值的建议；其他未尽事项均可咨询专家老师。");
    }

    private void setGanqing() {
        ivSjx2.setVisibility(View.VISIBLE);
        ivSjx.setVisibility(View.INVISIBLE);
        ivSjx3.setVisibility(View.INVISIBLE);

        ivShiye.setSelected(false);
        ivQinggan.setSelected(true);
        ivCaifu.setSelected(false);
        tvText.setText("          桃花分好坏，告诉你何时才能遇到好姻缘；现在的另一半是否为你的正缘；分析你的性格弱点，在未来的感情中合理规避缺点；其他未尽事项均可咨询专家老师。");
    }

    private void setShiye() {
        ivSjx.setVisibility(View.VISIBLE);
        ivSjx2.setVisibility(View.INVISIBLE);
        ivSjx3.setVisibility(View.INVISIBLE);

        ivShiye.setSelected(true);
        ivQinggan.setSelected(false);
        ivCaifu.setSelected(false);
        tvText.setText("          解答现在事业的瓶颈期和转折点；告诉你适合打工还是创业，什么工作适合你；分析未来事业的发展走向；其他未尽事项均可咨询专家老师。");
    }

    /**
     * Forwards the chosen expert and this page's service to the booking screen. serviceId must
     * hold a decimal integer here, otherwise Integer.valueOf throws NumberFormatException.
     */
    private void goToZixun(int expertId,String expertName,boolean isFive,String from){
        Intent intent2 = new Intent(this, InquiryTimeDetailActivity.class);
        intent2.putExtra("ExpertId", expertId);
        intent2.putExtra("expertName",expertName);
        intent2.putExtra("serviceId", Integer.valueOf(serviceId));
        intent2.putExtra("serviceName", serviceName);
        intent2.putExtra("constationType", -1);
        intent2.putExtra("isFive", isFive);
        intent2.putExtra("from", from);
        startActivity(intent2);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    protected void onResume() {
        // Re-reading the member id on every resume picks up a login made on another screen.
        MobclickAgent.onPageStart("OpenInquiryStar");
        MobclickAgent.onResume(this);
        getMemberId();
        super.onResume();
    }

    private void getMemberId() {
        // With no logged-in user, memberId becomes "0" rather than staying empty.
        boolean isLand = UserUtils.isLanded(this);
        if(isLand){
            memberId=UserUtils.getMemberId(this);
        }else{
            memberId="0";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started, keeping each start/end pair balanced.
        MobclickAgent.onPageEnd("OpenInquiryStar");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: clear the loop flag, cancel the pool task, then remove every handler
        // message. This stops the CHANGE carousel and drops any pending DATA_FIVE_BACK, so no
        // parse touches views after destroy.
        isFiveRun = false;
        ThreadPoolManager.getsInstance().cancel(dataFiveRun);
        if(handler != null)
            handler.removeCallbacksAndMessages(null);
        animDestory();
        super.onDestroy();
    }

    /**
     * Cancels each animation that was built and nulls it, so translate would rebuild both from
     * scratch.
     */
    private void animDestory(){
        if(translateAnimation != null){
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if(translateAnimation2 != null){
            translateAnimation2.cancel();
            translateAnimation2 = null;
        }
    }

    TranslateAnimation  translateAnimation = null;
    TranslateAnimation  translateAnimation2 = null;
    /**
     * Builds the animations lazily, once each, on the first call. The first slides right by half
     * the view's own width over one second; the second slides from that offset back to the start.
     * setFillAfter keeps each end position. This method only builds them and starts nothing.
     */
    private void translate(){
        if(translateAnimation == null){
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,
                    Animation.RELATIVE_TO_SELF,0.5f,
                    Animation.RELATIVE_TO_SELF,0,
                    Animation.RELATIVE_TO_SELF,0);
            translateAnimation.setDuration(1000);
            translateAnimation.setFillAfter(true);
        }

        if(translateAnimation2 == null){
            translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.5f,
                    Animation.RELATIVE_TO_SELF,0,
                    Animation.RELATIVE_TO_SELF,0,
                    Animation.RELATIVE_TO_SELF,0);
            translateAnimation2.setDuration(1000);
            translateAnimation2.setFillAfter(true);

            // All three listener callbacks are empty, so the end of the animation triggers
            // nothing.
            translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
    }
}
