/*
 * Shows a divination result screen built from a server response and lets the user save or share
 * it. onCreate reads the cast, topic index, server id and free/paid flags from the launching
 * Intent, then binds the views. The first onResume with a network connection loads the result on a
 * background task, and parseResult fills the labels and builds one row per entry of a grid array.
 * Saving posts the cast from a pool thread; the reply comes back through mHandler on the main
 * thread and is then written to the local order database. Once a result is saved, the save button
 * opens the share dialog instead.
 */
package yiqi.bazi.ui.gua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * The lint warning for the anonymous Handler is suppressed here; onDestroy removes its queued
 * messages instead.
 */
@SuppressLint("HandlerLeak")
public class GuaResult extends Activity implements OnClickListener {

    /**
     * Intent extra keys read in onCreate: the first marks a result opened from the order history,
     * the second a free result.
     */
    public static final String IS_COME_FROM_ORDER = "isComeFromOrder";
    public static final String IS_FREE = "isFree";
    TextView middleLabel;

    Banner banner_wx;
    LinearLayout llAdd;
    SharedPreferences UserInformation;
    private String userInfoInputed = null;
    /**
     * Replaced in onCreate by the "array" extra, then sent unchanged to the server and stored in
     * the local record.
     */
    String array = "111111";
    String resultthingName;
    private SharedPreferences guaName;
    private int qiuguaIndex = 0;
    /**
     * Topic names loaded from resources; thingId is 1-based into this array, so thingId 1 selects
     * element 0.
     */
    String[] things = null;
    private String userString;
    int thingId = 1;
    TextView tv_wx;
    /**
     * Message codes handled by mHandler: SHARE opens the share dialog after a delay, SAVE carries
     * the save response.
     */
    private final static int SHARE = 1;
    private final static int SAVE = 2;
    /**
     * 保存成功的id
     */
    private String mId = "";
    /**
     * True from the start of a save until SaveRun has posted its reply; onDestroy cancels the
     * runnable while it is still set.
     */
    private boolean isSaveRun = false;
    /**
     * Once true, the save button opens the share dialog instead of saving.
     */
    private boolean isSave = false;
    /**
     * Chooses which web call loads the result, and save() does nothing unless this is true.
     */
    private boolean isFree = true;
    private boolean isComeFromOrder = false;
    /**
     * Makes sure the result is fetched once; it is set before the task starts and again in
     * parseResult.
     */
    private boolean isGetFromData = false;
    /**
     * Taken from the Intent, then replaced by the server's TrigramTime or the current time in
     * parseResult; SaveRun formats it for the save request.
     */
    private long guaTime;
    /**
     * A value of 1 hides the repeat button, and the save button then only shows a toast.
     */
    private int type;
    /**
     * Built on the main thread at field setup, so both the save reply and the delayed share run on
     * the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE: {
                    // SaveRun stores the raw response under the "result" key; it may be null when
                    // the call fails.
                    String result = msg.getData().getString("result");
                    parseSaveResult(result);
                }
                break;
                case SHARE:
                    sendShare();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null reply means the call failed; otherwise Status 1 means success and Id is the server
     * id. Every path dismisses the waiting dialog: the null case before returning early, and the
     * others after the try block.
     */
    private void parseSaveResult(String result) {
        if (result == null) {
            ToastUtil.showShortToast("保存失败");
            WaitingDialog.dismiss();
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("Status", 0);
            // mId is overwritten before the status check, so a failed reply also replaces the id.
            mId = obj.optString("Id");
            if (status == 1) {
                // insertDB parses mId as an int, so a non-numeric Id throws here and the generic
                // catch shows the failure toast with isSave still false.
                insertDB();
            } else {
                ToastUtil.showShortToast("保存失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("保存失败");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("保存失败");
        }
        WaitingDialog.dismiss();
    }

    /**
     * Builds a record from the current fields and stores it under the logged-in member id. It then
     * marks the result as saved and switches the button icon to share. It is called after a
     * successful server save and from parseResult for paid results.
     */
    private void insertDB() {
        String mMemberId = UserUtils.getMemberId(GuaResult.this);
        GuaBean guaBean = new GuaBean();
        guaBean.setGuaArray(array);
        guaBean.setType(resultthingName);
        guaBean.setThingId(thingId);
        guaBean.setTime(guaTime);
        guaBean.setGuaId(Integer.parseInt(mId));
        isSave = true;

        OrderDBManage manager = new OrderDBManage(GuaResult.this);
        manager.addGuaOrder(mMemberId, guaBean);
        manager.closeDb();

        imgSave.setImageDrawable(getResources().getDrawable(R.mipmap.qiiugua_fenxiang));
        // Paid results are stored silently while they load, so only a free save shows the success
        // toast.
        if (isFree) {
            ToastUtil.showShortToast("保存成功");
        }
    }

    private RelativeLayout gua_result_layout;
    private ImageView guaResultShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which is why it comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏

        setContentView(R.layout.gua_result_new);

        if (things == null) {
            things = getResources().getStringArray(R.array.gua_things);
        }
        // Defaults to 0 when the extra is absent, which keeps the repeat button visible.
        type = getIntent().getIntExtra("type", 0);
        //获取用户基本命盘信息输入情况
        UserInformation = getSharedPreferences("userInformation", MODE_PRIVATE);
        userInfoInputed = UserInformation.getString("userInfo", null);

        init();
        array = getIntent().getStringExtra("array");
        thingId = getIntent().getIntExtra("thing", 1);
        qiuguaIndex = getIntent().getIntExtra("qiuguaIndex", 0);
        userString = getIntent().getStringExtra("userString");
        guaTime = getIntent().getLongExtra("time", 0);
        isFree = getIntent().getBooleanExtra(IS_FREE, true);
        isComeFromOrder = getIntent().getBooleanExtra(IS_COME_FROM_ORDER, false);
        if (isFree) {
            MobclickAgent.onEvent(this, "OpenFreeGuaResult");
        } else {
            if (!isComeFromOrder) {
                MobclickAgent.onEvent(this, "OpenChargeGuaResult");
            } else {
                MobclickAgent.onEvent(this, "OpenGuaResult");
            }
        }
        mId = getIntent().getStringExtra("id");
        // Has to run after the extras are read, because it uses thingId for the title, isFree to
        // mark the result as already saved, and type to hide the repeat button.
        initIds();
        Constants.showWechat(this, tv_wx, banner_wx, "TrigramResultWord", "TrigramResultImage");
        // Stays up until parseResult dismisses it after the fetch that onResume starts.
        WaitingDialog.show(this);
    }

    private void init() {
        gua_result_layout = (RelativeLayout) findViewById(R.id.gua_result_layout);
        guaResultShare = (ImageView) findViewById(R.id.gua_result_share);
        gua_result_layout.setOnClickListener(this);
        guaResultShare.setOnClickListener(this);
    }

    /**
     * 检查并删除分享图片的文件
     */
    private static void checkDeleteSharedImg() {
        File file = new File("/sdcard/yiqi.png");
        if (file.exists()) {
            file.delete();
        }
    }

    TextView date, affair, bianguaExplain, ganzhi, daxiang, expert;
    private ImageView back_btn, record_btn, ivShare;
    ImageView imgSave;
    private ImageView imgAgain;

    void initIds() {
        middleLabel = (TextView) findViewById(R.id.tv_title_name);
        // thingId must be between 1 and things.length; for example, thingId 3 shows things[2].
        middleLabel.setText(things[thingId - 1]);
        back_btn = (ImageView) findViewById(R.id.iv_back);
        back_btn.setOnClickListener(this);
        record_btn = (ImageView) findViewById(R.id.iv_record);
        record_btn.setBackground(getResources().getDrawable(R.mipmap.topdd));
        record_btn.setOnClickListener(this);
        // The record button is always hidden here, whatever type is.
        record_btn.setVisibility(View.GONE);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);

        date = (TextView) findViewById(R.id.gua_result_date);
        affair = (TextView) findViewById(R.id.gua_result_thing);
        bianguaExplain = (TextView) findViewById(R.id.gua_result_biangua_explain);
        ganzhi = (TextView) findViewById(R.id.gua_result_ganzhi);
        daxiang = (TextView) findViewById(R.id.gua_result_zhuguadaxiang);
        expert = (TextView) findViewById(R.id.gua_result_expert);
        llAdd = (LinearLayout) findViewById(R.id.ll_add);

        tv_wx = (TextView) findViewById(R.id.tv_wx);
        banner_wx = (Banner) findViewById(R.id.banner_wx);

        imgSave = (ImageView) findViewById(R.id.gua_result_save);
        imgSave.setOnClickListener(this);
        // A paid result is written to the local database while it loads, so the save button starts
        // as a share button.
        if (!isFree) {
            isSave = true;
            imgSave.setImageDrawable(getResources().getDrawable(R.mipmap.qiiugua_fenxiang));
        }

        imgAgain = (ImageView) findViewById(R.id.gua_result_again);
        imgAgain.setOnClickListener(this);
        if (type == 1) {
            imgAgain.setVisibility(View.GONE);
            record_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the order-history case fills in this Intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            //再摇一卦
            case R.id.gua_result_again:
                MobclickAgent.onEvent(GuaResult.this, "GuaResult_shake_again");
                onBackPressed();
                break;
            //历史记录
            case R.id.gua_result_record:
                // Logged-in users open the order list with type 6; others are sent to the login
                // chooser.
                if (UserUtils.isLanded(GuaResult.this)) {
                    intent.setClass(GuaResult.this,
                            OrderActivity.class);
                    intent.putExtra("type", 6);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {
                    // 显示登录View
                    UserUtils.startChooseLanding(this, "GuaResult_order");
                }
                break;
            case R.id.iv_share:
            // The title-bar share icon and the in-page share button both run share().
            case R.id.gua_result_share:
                share();
                break;
            case R.id.gua_result_save:
                // Before saving, a type other than 1 saves right away if logged in. Otherwise it
                // sets loningSave and opens login, and onResume retries the save. After saving,
                // the same button shares.
                if (!isSave) {
                    if (type != 1) {
                        MobclickAgent.onEvent(this, "GuaResult_save");
                        if (UserUtils.isLanded(this)) {
                            save();
                        } else {
                            loningSave = true;
                            // 显示登录View
                            QuickLoginRegActivity.start(this, false);
                        }
                    } else {
                        ToastUtil.showShortToast("已保存");
                    }
                } else {
                    share();
                }
                break;
            case R.id.gua_result_layout:
                setViewVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the waiting dialog, then posts SHARE with a 200 ms delay; sendShare closes the dialog
     * and opens the share sheet.
     */
    private void share() {
        MobclickAgent.onEvent(GuaResult.this, "GuaResult_share");
        WaitingDialog.show(GuaResult.this);
        Message message = mHandler.obtainMessage();
        message.what = SHARE;
        mHandler.sendMessageDelayed(message, 200);
    }

    private void sendShare() {
        WaitingDialog.dismiss();
        // The title, description and URL come from parseResult and are still null until the result
        // has loaded.
        new ShareUtils(this).showShareDialog(ShareTitle, ShareDescn, ShareUrl);
    }

    void save() {
        // Paid results never reach this point from the save button, because initIds already set
        // isSave for them.
        if (isFree) {
            WaitingDialog.show(GuaResult.this);
            isSaveRun = true;
            mSaveRun = new SaveRun();
            ThreadPoolManager.getsInstance().execute(mSaveRun);
        }
    }

    /**
     * Runs on a pool thread. Because the flag is cleared at the end of the body, the loop runs at
     * most once, and if onDestroy clears the flag before the run starts, no request is sent.
     */
    class SaveRun implements Runnable {
        @Override
        public void run() {

            while (isSaveRun) {
                // The time is sent as text, for example "2020-01-02 08:05:00" in the pattern
                // shown.
                String strDate = MyDate.dateLongToStr(guaTime, "yyyy-MM-dd HH:mm:ss");
                String result = WebServiceData.trigramSave(GuaResult.this,
                        thingId, array, strDate);
                Message message = mHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = SAVE;
                // Posting through mHandler moves the reply back to the main thread, where
                // parseSaveResult updates the views.
                mHandler.sendMessage(message);
                isSaveRun = false;
            }

        }

    }

    private String NextAction;
    private boolean ActivityFinish;
    private String ActivityDescn;
    /**
     * Filled by parseResult from the server response and used by sendShare.
     */
    private String ShareTitle, ShareDescn, ShareUrl;

    /**
     * Runs on the main thread from onPostExecute. A null or empty response only closes the waiting
     * dialog and leaves the labels blank.
     */
    void parseResult(Object result) {
        isGetFromData = true;
        if (result == null || "".equals(result.toString())) {
            WaitingDialog.dismiss();
            return;
        }
        String strGua = result.toString();
        try {
            // Rewrites every "new Date" in the response text before handing it to the JSON parser.
            strGua = strGua.replace("new Date", "newDate");
            JSONObject obj = new JSONObject(strGua);

            int practice = obj.optInt("UserPractice");
            String practiceLevel = obj.optString("PracticeLevel");
            String practiceTitle = obj.optString("PracticeLevel2");
            boolean isUpgrade = obj.optBoolean("IsUpgrade");
            System.out.println("修改行值2: 13");
            // Passes the practice points, level names and upgrade flag from the response to
            // UserUtils.
            UserUtils.setPractice(this, practice, practiceLevel, practiceTitle, isUpgrade, "GuaResutl");
            ShareTitle = obj.optString("ShareTitle");
            ShareDescn = obj.optString("ShareDescn");
            ShareUrl = obj.optString("ShareUrl");
            ActivityFinish = obj.optBoolean("ActivityFinish");
            ActivityDescn = obj.optString("ActivityDescn");
            NextAction = obj.optString("NextAction");

            // Required keys are read with getString/getBoolean, which throw when a key is missing
            // and send control to the error view; the opt calls fall back to defaults.
            resultthingName = obj.getString("ThingName");
            affair.setText(resultthingName);
            // 是否为动卦
            if (obj.getBoolean("IsBianGua")) {
                // 静卦不显示变卦解释
                bianguaExplain.setText("        " + obj.getString("BianGuaExplain"));
            }
            ganzhi.setText(obj.getString("TimeBaZi"));
            daxiang.setText("        " + obj.getString("Explain"));

            // 占断
            obj.getString("ThingExplain");

            // 一图解说内部分
            String guaPanArray2 = obj.getString("GuaPanArray2");
            String strArray2 = guaPanArray2.replace(" ", "　").replace("▅　　▅", "▅　▅");
            addView(strArray2);
            LogUtils.e("array2:" + guaPanArray2);

            obj.getString("GuaPan").replace(" ", "　").replace("▅　　▅", "▅  ▅");

            // 占断说明,日期的设置
            expert.setText("        " + obj.getString("ThingExplain"));

            // A positive time from TrigramTime is shown and kept. Otherwise guaTime becomes the
            // current time and today's date is shown, so a later save always has a time.
            long time = TimeUtil.getMillisecond(obj.optString("TrigramTime"));
            guaTime = time;
            if (time > 0) {
                String dateStr = MyDate.getStringNowNianYueRiShi(time);
                date.setText(dateStr);
            } else {
                guaTime = System.currentTimeMillis();
                date.setText(TimeUtil.geeYearMonthRi());
            }

            // A fresh paid result is stored locally as soon as it loads; results opened from the
            // order list are already stored.
            if (!isFree && !isComeFromOrder) {
                insertDB();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ViewStub viewStub = ViewUtls.find(this, R.id.viewstub);
            viewStub.inflate();
            ViewUtls.find(this, R.id.view).setVisibility(View.VISIBLE);
            if (isComeFromOrder) {
                TextView tv = ViewUtls.find(this, R.id.tv_error_tip);
                tv.setText("解析详情失败！");
            } else {
                TextView tv = ViewUtls.find(this, R.id.tv_error_tip);
                tv.setText(R.string.gua_result_error_tips);
            }
            ViewUtls.find(this, R.id.tv_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Reached after success and after the error view, so the dialog from onCreate closes on
        // both paths.
        WaitingDialog.dismiss();

    }

    /**
     * Expects a JSON array of arrays. Each inner array adds one row, and only rows with exactly 8
     * strings get their labels filled; other lengths still add a row with the layout's default
     * text. Malformed JSON stops at that point and keeps the rows already added.
     */
    private void addView(String strArray2) {
        try {
            JSONArray array = new JSONArray(strArray2);
            for (int i = 0; i < array.length(); i++) {
                JSONArray aarr = array.getJSONArray(i);
                getLayoutInflater();
                // Inflated against llAdd without attaching, so the parent's layout params apply;
                // the row is added explicitly below.
                View v = LayoutInflater.from(this).inflate(R.layout.item_gua, llAdd, false);
                TextView tv1 = ViewUtls.find(v, R.id.tv1);
                TextView tv2 = ViewUtls.find(v, R.id.tv2);
                TextView tv3 = ViewUtls.find(v, R.id.tv3);
                TextView tv4 = ViewUtls.find(v, R.id.tv4);
                TextView tv5 = ViewUtls.find(v, R.id.tv5);
                TextView tv6 = ViewUtls.find(v, R.id.tv6);
                TextView tv7 = ViewUtls.find(v, R.id.tv7);
                TextView tv8 = ViewUtls.find(v, R.id.tv8);

                if (aarr.length() == 8) {
                    tv1.setText(aarr.getString(0));
                    tv2.setText(aarr.getString(1));
                    tv3.setText(aarr.getString(2));
                    tv4.setText(aarr.getString(3));
                    tv5.setText(aarr.getString(4));
                    tv6.setText(aarr.getString(5));
                    tv7.setText(aarr.getString(6));
                    tv8.setText(aarr.getString(7));
                }
                llAdd.addView(v);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setViewVisibility() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CheckNet.isNetworkConnected(this)) {
            if (!isGetFromData) {
                isGetFromData = true;
                new MyAsyn().execute();
            }
        } else {
            CheckNet.showOpenNetwork(GuaResult.this,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {
                            GuaResult.this.overridePendingTransition(R.anim.day_push_right_in01,
                                    R.anim.day_push_right_out);
                            finish();
                            System.gc();
                        }
                    });
        }
        if (isFree) {
            // The page names match the three analytics cases in onCreate and the matching
            // onPageEnd calls in onPause.
            MobclickAgent.onPageStart("OpenFreeGuaResult");
        } else {
            if (!isComeFromOrder) {
                MobclickAgent.onPageStart("OpenChargeGuaResult");
            } else {
                MobclickAgent.onPageStart("OpenGuaResult");
            }
        }
        // loningSave was set before login opened; it is cleared here either way, so the save is
        // retried once and only if the user is now logged in.
        if (loningSave) {
            loningSave = false;
            if (UserUtils.isLanded(GuaResult.this)) {
                save();
            }
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFree) {
            MobclickAgent.onPageEnd("OpenFreeGuaResult");
        } else {
            if (!isComeFromOrder) {
                MobclickAgent.onPageEnd("OpenChargeGuaResult");
            } else {
                MobclickAgent.onPageEnd("OpenGuaResult");
            }
        }
        MobclickAgent.onPause(this);
    }

    private boolean loningSave;
    private SaveRun mSaveRun;

    /**
     * Adds the slide-right exit animation to the normal back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
        System.gc();
    }

    /**
     * Loads the result off the main thread; onPostExecute runs on the main thread and passes the
     * response to parseResult.
     */
    class MyAsyn extends AsyncTask {

        @Override
        protected String doInBackground(Object... arg0) {

            // 正在使用还是查看历史记录，true正在使用
            String o = "null";
            // Free results are computed from the cast, topic and user string; the other path looks
            // up a stored result by mId.
            if (isFree) {
                o = WebServiceData.GetGua(GuaResult.this,
                        array, thingId, userString);
            } else {
                o = WebServiceData.GetTrigramByDeviceAndId(GuaResult.this, mId);
            }
            return o;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            parseResult(result);
        }

    }

    /**
     * Cancels a pending save and clears the handler queue, so no SAVE or SHARE message reaches the
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSaveRun) {
            isSaveRun = false;
            ThreadPoolManager.getsInstance().cancel(mSaveRun);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
