/*
 * Lets the user compose a wish for the FoBase passed in the intent, confirm it in a dialog and
 * record the blessing. The wish is built from nine toggleable preset phrase chips plus free text.
 * A logged-in user's wish is first sent to a web service on a worker thread, and the reply comes
 * back through the Handler to parseData, which saves it locally. A guest's wish is saved locally
 * at once and a growth-value report is fired in the background. Both paths finish with result code
 * 1 and a "localId" extra.
 */
package yiqi.bazi.ui.qifufo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.FoBase;
import yiqi.bazi.database.FoDBManage;
import yiqi.bazi.utils.FoUtis;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class WishingActivity extends BaseActivity implements OnClickListener {

    /**
     * Intent extra key for the FoBase read in setUpViewAndData; callers must supply it, since
     * onClick and startQiFu dereference mFoBase without a null check.
     */
    public static final String FO_BASE = "FoBase";

    private TextView wishingBut;
    private FoBase mFoBase;
    private EditText xing_yuan_edit;

    /**
     * Index i of xinYuans, onEvents, textIds, textViews and status all describe the same chip, so
     * the five arrays must stay the same length and order (nine entries each).
     */
    private String[] xinYuans = {"护佑家人身体健康", "家宅平安", "学业进步", "金榜题名", "出外求财 财到手",
            "功成名就", "缘分到来", "心想事成", "健康长寿"};

    private String[] onEvents = {"selectWishing1", "selectWishing2", "selectWishing3",
            "selectWishing4", "selectWishing5", "selectWishing6",
            "selectWishing7", "selectWishing8", "selectWishing9"};


    private int[] textIds = {
            R.id.wishing_text01, R.id.wishing_text02,
            R.id.wishing_text03, R.id.wishing_text04,
            R.id.wishing_text05, R.id.wishing_text06,
            R.id.wishing_text07, R.id.wishing_text08,
            R.id.wishing_text09};
    private TextView[] textViews = new TextView[textIds.length];
    /**
     * status[i] is true while chip i is selected; onClick flips it and getXinYuanContent reads it
     * to build the wish text.
     */
    private boolean[] status = {false, false, false, false, false, false, false, false, false};

    /**
     * colos[0] is the unselected chip text color and colos[1] the selected one.
     */
    private int[] colos = {R.color.Text14, R.color.white};


    private TextView text_number;

    /**
     * Gates the loop in AddBuddhaRun; set true just before the thread starts, and cleared after
     * one request or by closeeRun.
     */
    private boolean isRun;

    /**
     * Plays the same gating role for GrowUpActionRun as isRun does for AddBuddhaRun.
     */
    private boolean GrowUpIs;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenWishingActivity");
        setContentView(R.layout.wishing_activity);
        setTitleContent("许下愿望", 8, 8);
        // Holds null if the caller sent no FO_BASE extra.
        mFoBase = (FoBase) getIntent()
                .getSerializableExtra(FO_BASE);
        viewInfo();

        // The spinner stays hidden until startQiFu starts a server request.
        setProgressVisibility(View.GONE);
    }

    /**
     * 初始化控件
     */
    private void viewInfo() {
        ImageView back01 = (ImageView) findViewById(R.id.activity_return01);
        wishingBut = (TextView) findViewById(R.id.activity_text);
        xing_yuan_edit = (EditText) findViewById(R.id.xing_yuan_edit);
        text_number = (TextView) findViewById(R.id.text_number);

        wishingBut.setText("祈福");
        wishingBut.setVisibility(View.VISIBLE);

        // Binds each chip by index so onClick can map a clicked id back to its slot in status and
        // onEvents.
        for (int i = 0; i < textIds.length; i++) {
            textViews[i] = (TextView) findViewById(textIds[i]);
            textViews[i].setOnClickListener(this);
        }

        back01.setOnClickListener(this);
        wishingBut.setOnClickListener(this);
        xing_yuan_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the counter in step with the field, e.g. 12 typed characters show
                // "12/100字"; no length limit is applied in this code.
                text_number.setText(s.length() + "/100字");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The switch and the chip loop below both run for every click; only chip ids match in the
        // loop, so back and action clicks pass through it unchanged.
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_text:
                // The dialog's icon is looked up from the FoBase id; the actual blessing only
                // starts from the dialog's start button.
                int iconId = FoUtis.getFoIcon(mFoBase.getId());
                showGongFnDialog(mFoBase.getName(), iconId, mFoBase.getDuration());
                break;
        }

        for (int i = 0; i < textIds.length; i++) {
            if ((v.getId() == textIds[i])) {
                MobclickAgent.onEvent(this, onEvents[i]);

                // Each click toggles the chip: a selected chip returns to the unselected
                // background with colos[0], an unselected one gets the highlighted background with
                // colos[1].
                if (status[i]) {
                    status[i] = false;
                    textViews[i].setBackgroundResource(R.drawable.background48_selector1);
                    textViews[i].setTextColor(ContextCompat.getColor(this, colos[0]));
                } else {
                    status[i] = true;
                    textViews[i].setBackgroundResource(R.drawable.button09_selector_background);
                    textViews[i].setTextColor(ContextCompat.getColor(this, colos[1]));
                }
            }
        }

    }


    /**
     * 显示功德圆满dialog
     *
     * @param fenName  佛像名称
     * @param drawId   佛像图标
     * @param duration 供养天数
     */
    private void showGongFnDialog(String fenName, int drawId, int duration) {
        View layout = getLayoutInflater().inflate(R.layout.fo_fong_fen_dialog, null);

        ImageView closeIcon = (ImageView) layout.findViewById(R.id.close_icon);
        ImageView foIcon = (ImageView) layout.findViewById(R.id.fo_icon);
        TextView foDoes = (TextView) layout.findViewById(R.id.fo_does);
        Button startQi = (Button) layout.findViewById(R.id.start_qiFu);
        foIcon.setBackgroundResource(drawId);

        // The three branches build the same sentence and differ only in where the red span starts
        // and how many characters it covers.
        String day = FoUtis.getIntToString(duration);
        // For 49 days the text inserts "七七" before the day string; the span starts at the first
        // "七" in the text and covers five characters.
        if (duration == 49) {
            String str01 = fenName + "需供养七七" + day + "天 即可功德圆满，每日向" + fenName + "献花、献果、上香、敬茶，功德福无边。";
            SpannableStringBuilder spannable = new SpannableStringBuilder(str01);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            int index01 = str01.indexOf("七");
            spannable.setSpan(span, index01, index01 + 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            foDoes.setText(spannable);
        } else if (duration < 10) {
            String str01 = fenName + "需供养" + day + "天 即可功德圆满，每日向" + fenName + "献花、献果、上香、敬茶，功德福无边。";
            SpannableStringBuilder spannable = new SpannableStringBuilder(str01);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            int index01 = str01.indexOf(day);
            spannable.setSpan(span, index01, index01 + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            foDoes.setText(spannable);
        } else {
            String str01 = fenName + "需供养" + day + "天 即可功德圆满，每日向" + fenName + "献花、献果、上香、敬茶，功德福无边。";
            SpannableStringBuilder spannable = new SpannableStringBuilder(str01);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            int index01 = str01.indexOf(day);
            spannable.setSpan(span, index01, index01 + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            foDoes.setText(spannable);
        }
        // The close icon only dismisses the dialog; the start button also logs a "selectFo" + id
        // event and calls startQiFu.
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(layout);
        dialog.show();
        // 关闭dialog
        closeIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        startQi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MobclickAgent.onEvent(WishingActivity.this, "selectFo" + mFoBase.getId());
                startQiFu();
            }
        });
    }


    /**
     * 开始祈福
     */
    private void startQiFu() {
        // Inputs are read before branching; the guest branch uses them directly, while the server
        // branch gets the time and wish again later in parseData.
        String memberId = UserUtils.getMemberId(this);
        String xinYuan = getXinYuanContent();
        long time = System.currentTimeMillis();
        boolean loginStatus = UserUtils.isLanded(this);

        // A logged-in user needs a network connection; the request result arrives as Handler
        // message 1, and parseData then stores the record and closes the screen.
        if (loginStatus) {
            boolean isNetwork = CheckNet.isNetworkConnected(this);
            if (isNetwork) {
                addBuddhaByMemberId(memberId, mFoBase.getId() + "", xinYuan, 0);
                setProgressVisibility(View.VISIBLE);
            } else {
                CheckNet.showOpenNetwork(this);
            }
        } else {
            // A guest's blessing is stored locally with an empty server id, so it is recorded even
            // without a network connection.
            FoDBManage dbManage = new FoDBManage(this);
            String localId = dbManage.addQifu(memberId, "", mFoBase.getId(),
                    xinYuan, time);
            dbManage.closeDb();

            // Here "佛教佛像" becomes the action, the FoBase id becomes ext and the wish becomes ext2
            // in GrowUpActionRun, because of its constructor's parameter order.
            GrowUpAction("佛教佛像", mFoBase.getId() + "", xinYuan);

            Intent intent = getIntent();
            intent.putExtra("localId", localId);
            // Result code 1 with "localId" is the same contract parseData uses, so the caller sees
            // one result shape from both paths.
            setResult(1, intent);
            onBackPressed();
        }
    }

    /**
     * 成长值
     */
    private void GrowUpAction(String type, String action, String action02) {
        // Without a network connection the growth report is skipped with no message to the user.
        if (CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun run = new GrowUpActionRun(type, action, action02);
            new Thread(run).start();
        }
    }


    /**
     * 成长值解析
     */
    private void growUpParse(String result) {
        try {
            // The reply is converted from XML to JSON first; only Status 1 updates the stored
            // practice values, and any parse failure is only printed.
            result = SharedWebServerData.splitXMLToJSon(result);

            JSONObject object = new JSONObject(result);
            int status = object.optInt("Status");
            if (status == 1) {
                UserUtils.setPracticeByActivity(this, object.optInt("UserPractice"),
                        object.optString("PracticeLevel"), object.optString("PracticeLevel2"),
                        object.optBoolean("IsUpgrade"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用佛像ID祈福
     */
    private void addBuddhaByMemberId(String memberId, String buddhaId, String wish, int duration) {
        // The flag must be true before the thread starts, or AddBuddhaRun's loop would not run at
        // all.
        isRun = true;
        AddBuddhaRun addBuddhaRun = new AddBuddhaRun(memberId, buddhaId, wish, duration);
        new Thread(addBuddhaRun).start();
    }

    /**
     * Created during activity construction on the UI thread, so handleMessage runs there and may
     * touch views and toasts; message 1 comes from AddBuddhaRun and message 2 from
     * GrowUpActionRun.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                }
                case 2: {
                    String result = msg.getData().getString("result");
                    growUpParse(result);
                    break;
                }
            }
        }
    };

    /**
     * 解析请佛象数据
     */
    protected void parseData(String result) {
        // A null reply, e.g. from a failed request, only hides the spinner: no toast appears and
        // the screen stays open.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println("请佛返回：" + result);
            result = SharedWebServerData.splitXMLToJSon(result);

            JSONObject object = new JSONObject(result);
            int status = object.optInt("Status");
            // On Status 1 the server "Id" is stored as a string next to the local record; the wish
            // text is read again from the chips and field at this moment.
            if (status == 1) {
                UserUtils.setPracticeByActivity(this, object.optInt("UserPractice"),
                        object.optString("PracticeLevel"), object.optString("PracticeLevel2"),
                        object.optBoolean("IsUpgrade"));
                int id = object.optInt("Id");
                String memberId = UserUtils.getMemberId(this);
                String xinYuan = getXinYuanContent();
                long time = System.currentTimeMillis();

                FoDBManage dbManage = new FoDBManage(this);
                String localId = dbManage.addQifu(memberId, id + "", mFoBase.getId(),
                        xinYuan, time);
                dbManage.closeDb();

                Intent intent = getIntent();
                intent.putExtra("localId", localId);
                setResult(1, intent);
                onBackPressed();

            } else {
                Toast.makeText(this, "没有找到佛", Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "请佛失败，请稍后重试", Toast.LENGTH_LONG)
                    .show();
        } finally {
            // Runs after success, a non-1 status or an exception, so the spinner never stays
            // visible once a reply has arrived.
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * 获取许下的愿望
     */
    private String getXinYuanContent() {
        // Selected presets are joined in chip order, each followed by a space, before the typed
        // text, e.g. chips 1 and 3 plus "abc" give "护佑家人身体健康 学业进步 abc"; nothing selected or typed
        // gives "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < status.length; i++) {
            if (status[i]) {
                buffer.append(xinYuans[i] + " ");
            }
        }
        String str02 = xing_yuan_edit.getText().toString();
        if (buffer.length() > 0) {
            if (str02 != null && str02.length() > 0) {
                return buffer.toString() + str02;

            } else {
                return buffer.toString();
            }

        } else {
            if (str02 != null && str02.length() > 0) {
                return str02;
            }

            return "";
        }


    }

    /**
     * 停止请佛线程
     */
    private void closeeRun() {
        // Clearing the flag stops AddBuddhaRun only if its thread has not yet reached the loop
        // check; a request already in progress still posts its message.
        if (isRun) {
            isRun = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenWishingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenWishingActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * 销毁线程停止后台运行
     */
    @Override
    public void onDestroy() {
        closeeRun();
        super.onDestroy();
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // startQiFu and parseData also close through here, so they get the same slide-out
        // animation after setResult.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }


    /**
     * 用佛像ID祈福
     */
    class AddBuddhaRun implements Runnable {

        private String memberId;
        private String buddhaId;
        private String wish;
        private int duration;

        /**
         * Stores the request fields for the background thread; duration is always passed as 0 by
         * addBuddhaByMemberId.
         */
        AddBuddhaRun(String memberId, String buddhaId, String wish, int duration) {
            this.buddhaId = buddhaId;
            this.memberId = memberId;
            this.wish = wish;
            this.duration = duration;
        }

        public void run() {
            // The body runs at most once, because the flag is cleared at its end.
            while (isRun) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memberId",
                        memberId));
                params.add(new BasicNameValuePair("buddhaId", buddhaId));
                params.add(new BasicNameValuePair("wish", wish));
                params.add(new BasicNameValuePair("duration", duration + ""));
                params.add(new BasicNameValuePair("source", "1"));
                // Besides the wish data, the request carries a fixed source "1" plus the device id
                // and app version.
                params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(WishingActivity.this)));
                params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(WishingActivity.this)));
                // A blocking web call made off the UI thread; its result, possibly null, is handed
                // to parseData through the Handler.
                String result = SharedWebServerData.GetIosWebData(
                        "AddBuddhaByMemberIdDevice", params);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }

    }


    /**
     * 成长值
     */
    class GrowUpActionRun implements Runnable {

        private String ext;
        private String ext2;
        private String action;

        /**
         * Callers must pass the action first; GrowUpAction passes its type argument here as
         * action.
         */
        GrowUpActionRun(String action, String ext, String ext2) {
            this.ext = ext;
            this.ext2 = ext2;
            this.action = action;
        }

        public void run() {
            // Like AddBuddhaRun, this sends one request and one Handler message (what 2), then
            // clears its flag.
            while (GrowUpIs) {

                String result = SharedWebServerData.GrowUpAction(
                        WishingActivity.this, action, ext, ext2);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 2;
                handler.sendMessage(msg);
                GrowUpIs = false;
            }
        }

    }
}
