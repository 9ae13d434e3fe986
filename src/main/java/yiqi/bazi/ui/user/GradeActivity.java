/*
 * Shows the upgrade gift package for one practice level and lets the user claim it or open what
 * was claimed. The intent picks one of two sources: a non-empty practice-level name fixes the
 * level and triggers a network fetch of the description, while without it a Privilege object
 * supplies the name, status, result and description directly. Both the button label (setContext)
 * and the click action (logic) depend on level, from 1 to 6, and on GiftStatus (0 unclaimed, 1
 * claimed, -1 not reached). A claim runs PrivilegeGiftReceive on a worker thread, and its reply
 * reaches parseData on the main thread through the handler. On success, GiftStatus becomes 1, the
 * label is refreshed, and resultlogic opens the matching result screen; for level 1, request()
 * first checks the lamp status and stores it in bean, which resultlogic reads later.
 */
package yiqi.bazi.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseDialog;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.base.WarpBean;
import yiqi.bazi.ben.GradleBean;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ben.Privilege;
import yiqi.bazi.common.HeHunBaziDialog;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.hehun.HeHunExample;
import yiqi.bazi.ui.hehun.NewHehunResultActivity;
import yiqi.bazi.ui.luckybag.FillwishDetailsActivity;
import yiqi.bazi.ui.luckybag.LuckyBagActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampDetilActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.FoUtis;
import yiqi.bazi.widgets.dialog.ContinLampDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Acts as the click listener for the back icon and the gift button, and as the callback target of
 * HeHunBaziDialog, whose confirm and cancel buttons arrive in determineButton and closeButton.
 */
public class GradeActivity extends BaseActivity implements View.OnClickListener, HeHunBaziDialog.MyDialogInterface {

    /**
     * Intent extra key for a serialized Privilege; it is read only when the PRACTICE extra is
     * missing or empty.
     */
    public final static String PRIVILEGE_OBJ = "Privilege";
    /**
     * Intent extra key for the practice-level name; a non-empty value keeps type at 0 and makes
     * the screen fetch its description from the server.
     */
    public static  final String PRACTICE = "practiceLevel";
    /**
     * Intent extra key read into activity_type; for level 1, 0 leads on to the lamp screens, and
     * any other value returns to the previous screen.
     */
    public static  final String TYPE = "activity_type";
    //参数
    private TextView grade_name;
    private ImageView activity_return01;
    private ImageView grade_icon;
    private TextView grade_content;
    private TextView grade_prompt;
    private Button grade_but;
    //修，格
    private String practiceLevel;
    /**
     * Defaults to 0 when the caller passes no TYPE extra.
     */
    private int activity_type;
    //类型
    private int type = 0;
    //等级
    private int level = 0;
    //请求联网数据
    private boolean isRun;
    /**
     * Set and cleared on the main thread and read by the worker loop in PrivilegeGiftReceiveRun;
     * volatile makes a value cleared in onBackPressed visible to that thread.
     */
    private volatile boolean isReceiveRun;
    /**
     * Only set when type is 1; if the extra is absent it stays null, and the layout keeps its
     * default text.
     */
    private Privilege mPrivilege;
    //判断修格
    private int GiftStatus = 0;
    /**
     * Meaning depends on level: a URL for levels 2 and 5, a pay number for levels 3 and 4, and for
     * level 6 a pay number optionally followed by "###" and name info.
     */
    private String GiftResult;
    /**
     * getQQUrl draws one of these five entries at random.
     */
    private String[] qqStr = {"10000001", "10000002", "10000003", "10000004", "10000005"};

    /**
     * Filled either from the birth-data input screen's result or from the part after "###" in a
     * level 6 GiftResult, and passed on to FortuCarResult.
     */
    private String nameInfo;
    private String manString;
    private String womanString;

    /**
     * Replaced by parseData with the LampInfo of each claim reply, and handed to LampDetilActivity
     * for level 1.
     */
    LampBean mLampBean = new LampBean();
    /**
     * Null until a request() reply arrives; resultlogic reads its lamp status for level 1 when
     * activity_type is 0.
     */
    GradleBean bean;

    /**
     * 接收子线程传递的数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A null result is passed through; both parsers only hide the progress
                    // indicator for it.
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    String result1 = msg.getData().getString("result");
                    descnParseData(result1);
                    break;
            }
        }

    };


    @Override
    protected void setUpViewAndData(Bundle saveInstanceState) {
        // Logs an analytics event each time the screen is set up.
        MobclickAgent.onEvent(this, "GradeActivity_Open");
        setContentView(R.layout.grade_activity);
        setTitleContent("升级大礼包", 8, 8);

        //有自修格步
        practiceLevel = getIntent().getStringExtra(PRACTICE);
        activity_type = getIntent().getIntExtra(TYPE, 0);
        // A missing or empty level name switches to type 1, where everything shown comes from the
        // Privilege extra.
        if (practiceLevel == null || "".equals(practiceLevel)) {
            //没修格步
            type = 1;
            mPrivilege = (Privilege) getIntent().getSerializableExtra(PRIVILEGE_OBJ);
        }
        // Registered here so onEvent can receive the lucky-bag broadcast; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        viewInfo();
        setProgressVisibility(View.GONE);
    }

    /*初始化界面*/
    private void viewInfo() {
        activity_return01 = (ImageView) findViewById(R.id.activity_return01);
        grade_icon = (ImageView) findViewById(R.id.grade_icon);
        grade_name = (TextView) findViewById(R.id.grade_name);
        grade_content = (TextView) findViewById(R.id.grade_content);
        grade_prompt = (TextView) findViewById(R.id.grade_prompt);
        grade_but = (Button) findViewById(R.id.grade_but);
        // With a level name, GiftStatus is forced to 0, so the button always offers the claim, and
        // the description and tips are filled in later by descnParseData.
        if (type == 0) {
            //有修格步，并取相对应内容
            grade_icon.setBackgroundResource(UserUtils.getPracticeLevelByIcon(practiceLevel, practiceLevel));
            grade_name.setText("【" + practiceLevel + "】 升级大礼包");
            // The numeric level selects the branch in setContext, logic and resultlogic, and is
            // sent as the level parameter of both server calls.
            level = UserUtils.getPracticeLevelByNumber(practiceLevel, practiceLevel);
            GiftStatus = 0;
            getPrivilegeDescn();
        } else {
            //没有进行内容显示
            if (mPrivilege != null) {
                grade_icon.setBackgroundResource(UserUtils.getPracticeLevelByIcon(mPrivilege.getName2(), mPrivilege.getName2()));
                grade_name.setText("【" + mPrivilege.getName2() + "】 升级大礼包");
                if (mPrivilege.getGiftTips2() != null) {
                    grade_prompt.setText(mPrivilege.getGiftTips2());
                }
                level = UserUtils.getPracticeLevelByNumber(mPrivilege.getName2(), mPrivilege.getName2());
                //领取状态
                GiftStatus = mPrivilege.getGiftStatus();
                //内容
                GiftResult = mPrivilege.getGiftResult();


                String descn = mPrivilege.getGiftDescn2();
                // The server sends the markup escaped. Turning &lt; and &gt; back into brackets
                // lets Html.fromHtml render tags instead of showing them as literal text.
                if (descn.contains("&lt;")) {
                    descn = descn.replaceAll("&lt;", "<");
                }
                if (descn.contains("&gt;")) {
                    descn = descn.replaceAll("&gt;", ">");
                }
                grade_content.setText(Html.fromHtml(descn));
            }
        }
        // For levels other than 3, setContext writes only for status 0 and 1, so this label
        // survives; level 3 writes the same label itself for any other status.
        if (GiftStatus == -1) {
            grade_but.setEnabled(false);
            grade_but.setText("未达成");
            grade_but.setBackgroundResource(R.drawable.background21_selector);
        }

        // Runs after level and GiftStatus are final, because the label depends on both.
        setContext();
        activity_return01.setOnClickListener(this);
        grade_but.setOnClickListener(this);
    }

    /**
     * 设置按钮显示文字
     */
    private void setContext() {
        // Levels outside 1 to 6 leave the layout's own button text. For example, level 3 with
        // status 1 and an empty GiftResult shows the already-claimed label, and logic then does
        // nothing on click.
        switch (level) {
            case 1:
                if (GiftStatus == 0) {
                    grade_but.setText("领取");
                } else if (GiftStatus == 1) {
                    // Mirrors logic: with activity_type 0 the claimed button leads to the lamp
                    // screen, otherwise it just returns.
                    if (activity_type == 0) {
                        grade_but.setText("前往明灯");
                    } else {
                        grade_but.setText("返回祈福台");
                    }
                }
                break;
            case 2:
                if (GiftStatus == 0) {
                    grade_but.setText("填写八字信息");
                } else if (GiftStatus == 1) {
                    grade_but.setText("立即查看");
                }
                break;
            case 3:
                if (GiftStatus == 0) {
                    grade_but.setText("立即领取");
                } else if (GiftStatus == 1) {
                    // A level 3 result can only be viewed when the server returned a non-empty pay
                    // number.
                    if (GiftResult != null && GiftResult.length() > 0) {
                        grade_but.setText("立即查看");
                    } else {
                        grade_but.setText("已领取");
                    }
                } else {
                    grade_but.setText("未达成");
                }
                break;
            case 4:
                if (GiftStatus == 0) {
                    grade_but.setText("填写八字信息");
                } else if (GiftStatus == 1) {
                    grade_but.setText("立即查看");
                }
                break;
            case 5:
                if (GiftStatus == 0) {
                    grade_but.setText("填写八字信息");
                } else if (GiftStatus == 1) {
                    grade_but.setText("立即查看");
                }
                break;
            case 6:
                if (GiftStatus == 0) {
                    grade_but.setText("填写八字信息");
                } else if (GiftStatus == 1) {
                    grade_but.setText("立即查看");
                }
                break;
            default:

                break;
        }
    }

    /*点击事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.grade_but:
                logic();
                break;
        }
    }

    //请求获得待取得礼包的描述
    private void getPrivilegeDescn() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The level is sent as a decimal string, so level 2 becomes "2".
            params.add(new BasicNameValuePair("level", level + ""));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));
            params.add(new BasicNameValuePair("market", SharedWebServerData.getMarket((this))));
            // The flag must be true before the thread starts, or its loop exits without sending
            // anything.
            isRun = true;
            PrivilegeDescnRun run = new PrivilegeDescnRun(params);
            // A fresh thread per call, not tied to the activity lifecycle; its reply comes back
            // through handler.
            new Thread(run).start();
        } else {
            // 弹出打开网络的对话框
            CheckNet.showOpenNetwork(this);
        }
    }

    /* 领取待领礼包描述 */
    class PrivilegeDescnRun implements Runnable {

        /**
         * The list is built on the main thread and only read by this worker.
         */
        private List<NameValuePair> params;

        PrivilegeDescnRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // The body runs at most once: isRun is cleared after the single request. If isRun is
            // already false when the thread starts, for example after onBackPressed, no request is
            // sent. PrivilegeGiftReceiveRun uses its own flag, isReceiveRun.
            while (isRun) {
                // 1.获取数据
                String result = SharedWebServerData.GetIosWebData("PrivilegeDescn202004", params);
                // 2.通知主线程，传递数据
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 2;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Turns the XML reply into JSON, then shows GiftDescn as HTML and GiftTips as the prompt.
     * optString yields an empty string for a missing key, so a reply without tips clears the
     * prompt.
     */
    protected void descnParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
        } else {
            try {
                String json = SharedWebServerData
                        .splitXMLToJSon(result);
                JSONObject jo = new JSONObject(json);
                String descn = jo.optString("GiftDescn");
                String giftTips = jo.optString("GiftTips");
                // Same unescaping as the Privilege path, so that Html.fromHtml sees real tags.
                if (descn.contains("&lt;")) {
                    descn = descn.replaceAll("&lt;", "<");
                }
                if (descn.contains("&gt;")) {
                    descn = descn.replaceAll("&gt;", ">");
                }

                grade_content.setText(Html.fromHtml(descn));
                if (giftTips != null) {
                    grade_prompt.setText(giftTips);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                setProgressVisibility(View.GONE);
            }
        }
    }

    // 跳转到用户成长升级八字输入
    private void showBaziInput() {
        // Opens the birth-data input screen for a result. onActivityResult matches on the result
        // code 1 rather than this request code, and reads the entered data from "userInfo".
        Intent intent2 = new Intent(GradeActivity.this, Input.class);
        intent2.putExtra("activityType", 1);
        intent2.putExtra("index", 1);
        startActivityForResult(intent2, 1);
        overridePendingTransition(R.anim.activity_return_down_anim, 0);
    }

    /**
     * 显示合婚八字输入对话框
     */
    private void showHeHunInput() {
        // This activity is passed as the listener, so the confirmed man and woman data arrive in
        // determineButton.
        new HeHunBaziDialog(this, this).show();
    }

    /**
     * 根据用户成长等级步骤判断
     */
    private void logic() {
        // With status 0 each level starts its own claim path: level 1 checks the lamp first
        // through request(), levels 2, 5 and 6 ask for birth data, level 4 opens the marriage
        // dialog, and level 3 opens the lucky-bag screen, whose result comes back through onEvent.
        // With status 1 the matching result screen is opened using GiftResult.
        switch (level) {
            case 1:
                //领取明灯或前往明灯
                if (GiftStatus == 0) {
                    request();
                } else if (activity_type == 0) {
                    Intent intent = new Intent(GradeActivity.this, SishingLampMainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    onBackPressed();
                }
                break;
            case 2:
                //填写八字信息或立即查看
                if (GiftStatus == 0) {
                    showBaziInput();
                } else if (GiftStatus == 1) {
                    Intent intent = new Intent(GradeActivity.this, WebViewActivity.class);
                    intent.putExtra("url_str", GiftResult);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }

                break;
            case 3:
                //领取福袋或查看
                if (GiftStatus == 0) {
                    Intent intent = new Intent(GradeActivity.this, LuckyBagActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else if (GiftStatus == 1) {
                    // An empty result gives no action, matching the already-claimed label.
                    if (GiftResult != null && GiftResult.length() > 0) {
                        //查看
                        Intent intent = new Intent(GradeActivity.this, FillwishDetailsActivity.class);
                        intent.putExtra("payno", GiftResult);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                }
                break;
            case 4:
                //合婚信息填写
                if (GiftStatus == 0) {
                    showHeHunInput();
                } else if (GiftStatus == 1) {
                    Intent intent = new Intent(GradeActivity.this, NewHehunResultActivity.class);
                    intent.putExtra("payNo", GiftResult);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
                break;
            case 5:
                //填写八字信息或立即查看
                if (GiftStatus == 0) {
                    showBaziInput();
                } else if (GiftStatus == 1) {
                    Intent intent = new Intent(GradeActivity.this, WebViewActivity.class);
                    intent.putExtra("url_str", GiftResult);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
                break;
            case 6:
                if (GiftStatus == 0) {
                    showBaziInput();
                } else if (GiftStatus == 1) {
                    String payNo = GiftResult;
                    //截取payno
                    if (GiftResult.contains("###")) {
                        String[] str_s = GiftResult.split("###");
                        nameInfo = str_s[1];
                        payNo = str_s[0];
                    }
                    Intent intent = new Intent(GradeActivity.this, FortuCarResult.class);
                    intent.putExtra("nameInfo", nameInfo);
                    intent.putExtra("payNo", payNo);
                    intent.putExtra("packages", "ten");
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
                break;
        }
    }

    /*接收大礼包*/

    public void PrivilegeGiftReceive(String manString, String womanString) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("level", level + ""));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("userString", manString));
            params.add(new BasicNameValuePair("userString2", womanString));
            params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));
            // Set before the thread starts so the loop body runs exactly once.
            isReceiveRun = true;
            PrivilegeGiftReceiveRun run = new PrivilegeGiftReceiveRun(params);
            new Thread(run).start();
        } else {
            // 弹出打开网络的对话框
            CheckNet.showOpenNetwork(this);
        }
    }

    /* 领取待领礼包 */
    class PrivilegeGiftReceiveRun implements Runnable {

        private List<NameValuePair> params;

        PrivilegeGiftReceiveRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Same one-shot loop as PrivilegeDescnRun, guarded by its own flag.
            while (isReceiveRun) {
                // 1.获取数据
                String result = SharedWebServerData.GetIosWebData("PrivilegeGiftReceive202103", params);
                // 2.通知主线程，传递数据
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                // what 1 routes the reply to parseData.
                msg.what = 1;
                handler.sendMessage(msg);
                isReceiveRun = false;
            }
        }
    }

    /**
     * 解析领取大礼包的结果
     *
     * @param result
     */
    protected void parseData(String result) {
        // The reply is XML converted to JSON. Only Status 1 counts as success; anything else shows
        // a failure toast and leaves GiftStatus unchanged. Exceptions from bad XML, JSON or bean
        // conversion are printed and swallowed, and finally always hides the progress indicator.
        if (result == null) {
            setProgressVisibility(View.GONE);
        } else {
            try {
                String json = SharedWebServerData
                        .splitXMLToJSon(result);
                JSONObject jo = new JSONObject(json);
                System.out.println("领取: " + json);
                int Status = jo.optInt("Status");
                // Converted before Status is checked, so even a failed claim replaces the previous
                // lamp bean.
                mLampBean = FastJsonUtils.convertJsonToObject(jo.optString("LampInfo"), LampBean.class);
                if (Status == 1) {
                    // Tells other EventBus subscribers that a gift was claimed.
                    EventBus.getDefault().post(new EventMessage(9, ""));
                    Toast.makeText(this, "领取成功", Toast.LENGTH_SHORT).show();
                    // Stored before resultlogic, which builds its navigation from this value.
                    GiftResult = jo.optString("Result");
                    GiftStatus = 1;
                    setContext();

                    resultlogic();
                } else {
                    Toast.makeText(this, "领取失败", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                setProgressVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求领取方法成功之后逻辑
     */
    private void resultlogic() {
        // Runs after a successful claim or a lucky-bag event, and opens the screen for the new
        // result. For level 1, lamp status "1" from request() means a lamp was already lit, so the
        // new lamp's details are shown; otherwise the lamp main screen opens. Level 3 does nothing
        // here.
        switch (level) {
            case 1:
                //判断类型
                if (activity_type == 0) {
                    if ("1".equals(bean.getLampStatus())) {
                        //跳转
                        Intent intent = new Intent(GradeActivity.this, LampDetilActivity.class);
                        intent.putExtra("lampBean", mLampBean);
                        intent.putExtra("isShowFinishBtn", true);
                        intent.putExtra("isShowToast", true);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(GradeActivity.this, SishingLampMainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                    }
                } else {
                    // Sets the static FoUtis.isUpTribute flag before leaving, so it is already set
                    // when the previous screen is shown.
                    FoUtis.isUpTribute = true;
                    onBackPressed();
                }
                break;
            case 2:
                Intent intent = new Intent(GradeActivity.this, WebViewActivity.class);
                intent.putExtra("url_str", GiftResult);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            // Right after claiming, level 4 opens HeHunExample, while a later click on the claimed
            // button opens NewHehunResultActivity.
            case 4:
                Intent intent_hehun = new Intent(GradeActivity.this, HeHunExample.class);
                intent_hehun.putExtra("payNo", GiftResult);
                startActivity(intent_hehun);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case 5:
                Intent intent_career = new Intent(GradeActivity.this, WebViewActivity.class);
                intent_career.putExtra("url_str", GiftResult);
                startActivity(intent_career);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case 6:
                // Same "###" split as in logic, so both paths give FortuCarResult the same pay
                // number and name info.
                String payNo = GiftResult;
                //截取payno
                if (GiftResult.contains("###")) {
                    String[] str_s = GiftResult.split("###");
                    nameInfo = str_s[1];
                    payNo = str_s[0];
                }
                Intent intent_car = new Intent(GradeActivity.this, FortuCarResult.class);
                intent_car.putExtra("nameInfo", nameInfo);
                intent_car.putExtra("payNo", payNo);
                intent_car.putExtra("packages", "ten");
                startActivity(intent_car);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case 3:

                break;
        }
    }

    //随机选取一个QQ号拼接链接
    public String getQQUrl() {
        Random random = new Random();
        // nextInt(5) returns a value from 0 to 4.
        int index = random.nextInt(5);
        // Falls back to the first entry if the drawn index is past the end of qqStr.
        if (index > qqStr.length - 1) {
            index = 0;
        }
        String qq = qqStr[index];
        return "http://www.qq-link.example/Interface/qq?qq=" + qq;
    }

    /*点击合婚八字确认事件*/
    @Override
    public void determineButton(Dialog dialog, String info_man, String info_women) {
        // Kept in fields as well as passed on, so the latest dialog input stays on the activity.
        manString = info_man;
        womanString = info_women;
        dialog.dismiss();
        PrivilegeGiftReceive(manString, womanString);

    }

    /**
     * Level 1 claim step. It first asks the server for the lamp status; the XML reply becomes JSON
     * wrapped in WarpBean, whose string content is itself JSON for GradleBean. If a lamp is
     * already lit, ContinLampDialog shows its remaining time, and the claim is sent only when the
     * user confirms; otherwise the claim is sent at once. A network error or an unreadable reply
     * shows a failure toast and sends no claim.
     */
    public void request() {
        final HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("giftId", "1");
        dataMap.put("fr", "demo_fr");
        dataMap.put("deviceId", RequestManger.getDeviceId(this));
        dataMap.put("version", AppUtils.getAppVersionName());
        dataMap.put("memberId", UserUtils.getMemberId(this));
        dataMap.put("key", "YOUR_API_KEY");
        showProgress();
        String url = "/PrivilegeGiftReceiveStatus";
        RequestManger.requestIOSV3(this, url, dataMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
                ToastUtils.showShort("领取失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Hidden before parsing, so a parse exception below still leaves no progress
                    // indicator showing.
                    hideProgress();
                    XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                    String json = xmlToJson.toString();
                    LogUtils.e("json:" + json);
                    WarpBean warpBean = FastJsonUtils.convertJsonToObject(json, WarpBean.class);
                    String result = warpBean.getString().getContent();
                    bean = FastJsonUtils.convertJsonToObject(result, GradleBean.class);
                    if ("1".equals(bean.getLampStatus())) {

                        StringBuilder sb = new StringBuilder("你已经点亮过平安灯， ");
                        sb.append("在" + bean.getLeafDay() + "后熄灭，可将本次礼包特权延续点灯30天时长。");
                        new ContinLampDialog(GradeActivity.this).setDesc(sb)
                                .setDialogCallback(new BaseDialog.DialogCallBack() {
                                    @Override
                                    public void onSure() {
                                        // Level 1 needs no birth data, so both user strings are
                                        // empty.
                                        PrivilegeGiftReceive("","");
                                    }
                                }).build().show();
                    } else {
                        PrivilegeGiftReceive("","");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("领取失败");
                }
            }
        });


    }

    /**
     * 取消事件
     */
    @Override
    public void closeButton(Dialog dialog) {
        // Cancelling only closes the dialog; nothing is sent.
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing for analytics; onPause ends it with the same page name.
        MobclickAgent.onPageStart("GradeActivity_Open");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消本界面的注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GradeActivity_Open");
        MobclickAgent.onPause(this);
    }


    /**
     * Receives every posted object but acts only on this exact lucky-bag action string. The result
     * is read from the static Constants.GiftResult, then the status becomes claimed and the label
     * and result screen are refreshed. For level 3, resultlogic does nothing, so only the label
     * changes.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof String) {
            String result = (String) object;
            if (result.equals("com.talvirio.bazi.receive_luckybag")) {
                GiftResult = Constants.GiftResult;
                GiftStatus = 1;
                setContext();
                resultlogic();

            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Only code 1 from the input screen triggers a
        // claim; any other result code sends nothing.
        switch (resultCode) {
            case 1: // 返回八字输入
                nameInfo = data.getStringExtra("userInfo");
                // One person's birth data goes into the first user string, and the second stays
                // empty.
                PrivilegeGiftReceive(nameInfo, "");
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the flags stops a request thread that has not started its loop yet. A request
        // already in flight still posts to the handler.
        isRun = false;
        isReceiveRun = false;
        // Plays the right-sliding exit animation for the return.
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }
}
