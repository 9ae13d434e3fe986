/*
 * Shows the phone-number reading for the number passed in the launching Intent. setUpViewAndData
 * opens the database and posts handler message 0, whose handling runs init to bind views and
 * listeners and, if a network is connected, start a worker thread. That thread makes one
 * web-service call and posts the raw response back as message 1, which parseData turns into the
 * six-section list, score, omen icon, remark text, favourite icon and share fields. collect
 * toggles a stored favourite keyed by the number and the parsed score, so it only acts once a
 * score exists. onDestroy clears the run flag, drops queued messages and closes the database.
 */
package yiqi.bazi.ui.minghancesuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CesuanAdapter;
import yiqi.bazi.ben.CesuanBean;
import yiqi.bazi.database.NameDBManage;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.SmallBang;
import yiqi.bazi.widgets.SmallBangListener;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**手机号测算*/
public class NumberResult extends BaseActivity {
    private RecyclerView recyclerView;
    private ImageView number_result_return, activity_share;
    private TextView number_result_number, number_result_score,
            number_result_jixiong, number_result_ydzy,tvShare;
    private LinearLayout number_result_layout;
    private boolean ActivityFinish = false;
    private String ActivityDescn, NextAction;
    private InputMethodManager imm;
    /**
     * Loop guard for the worker thread: set true just before the thread starts, cleared after its
     * single request or by onDestroy.
     */
    private boolean isRun = false;
    private boolean isCancel = true;
    private SmallBang mSmallBang;
    private String phone_number, ShareTitle, ShareDescn, ShareUrl;
    /**
     * -1 means no response has been parsed yet, and collect does nothing in that state; parseData
     * overwrites it, using 0 when "Score" is absent.
     */
    int Score = -1;
    /**
     * Opened in setUpViewAndData and nulled in onDestroy; handler case 1 checks for null to drop a
     * response that arrives after the activity is destroyed.
     */
    NameDBManage nameDB;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.number_result);
        nameDB = new NameDBManage(this);
        MobclickAgent.onEvent(this, "useSJHCS");
        setTitleContent("手机号测算",8,0);
        Intent intent = getIntent();
        phone_number = intent.getStringExtra("phone_number");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // init is not called here directly; it runs from handler message 0 about 50 ms later.
        handler.sendEmptyMessageDelayed(0,50);
    }

    @SuppressWarnings("deprecation")
    private void init() {
        try {
            number_result_layout = (LinearLayout) findViewById(R.id.number_result_layout);
            number_result_return = (ImageView) findViewById(R.id.activity_return01);
            activity_share = (ImageView) findViewById(R.id.activity_share);
            activity_share.setImageResource(R.mipmap.topsc1);
            ((TextView) findViewById(R.id.activity_share_word)).setText("收藏");
            mSmallBang = SmallBang.attach2Window(this);
            number_result_number = (TextView) findViewById(R.id.number_result_number);
            number_result_score = (TextView) findViewById(R.id.number_result_score);
            number_result_jixiong = (TextView) findViewById(R.id.number_result_jixiong);
            number_result_ydzy = (TextView)findViewById(R.id.number_result_ydzy);
            recyclerView = (RecyclerView)ViewUtls.find(this,R.id.recycleview);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            tvShare = (TextView) ViewUtls.find(this, R.id.tv_share);

            DreamOnclick onclick = new DreamOnclick();
            number_result_return.setOnClickListener(onclick);
            ViewUtls.find(this, R.id.iv_qiming).setOnClickListener(onclick);
            ViewUtls.find(this, R.id.iv_share).setOnClickListener(onclick);
            tvShare.setOnClickListener(onclick);
            activity_share.setOnClickListener(onclick);
            number_result_layout.setOnClickListener(onclick);
            // The request thread starts only when a connection is reported; otherwise only the
            // toast appears and no result is ever loaded.
            if (CheckNet.isNetworkConnected(NumberResult.this)) {
                isRun = true;
                new Thread(run).start();
            } else {
                Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // parseData, the other place that hides the progress indicator, will not run after a
            // failure here, so it is hidden in this branch.
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * One instance serves every clickable view bound in init and dispatches on the view id.
     */
    class DreamOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_return01:
                    onBackPressed();
                    break;
                case R.id.activity_share:
                    collect(v);
                    break;
                case R.id.iv_qiming://起名
                    MobclickAgent.onEvent(NumberResult.this, "NumberResult_Qihao");
                    Constant.opeKefu(NumberResult.this);
                    break;
                case R.id.iv_share:
                case R.id.tv_share://分享
                    // The share fields stay null until parseData has read them from a response.
                    new ShareUtils(NumberResult.this).showShareDialog(ShareTitle, ShareDescn, ShareUrl);
                    break;
                case R.id.number_result_layout:
                    // A tap on the background layout closes the soft keyboard if the input method
                    // is active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(number_result_layout.getWindowToken(), 0);
                    }
                    break;
            }
        }
    }

    /**
     * 收藏&取消收藏
     */
    private void collect(View view) {
        // The favourite key joins number and score, e.g. number 12345 with score 80 gives
        // "12345#80", stored under category "3"; parseData builds the same key to show the icon.
        if (Score != -1) {
            final String title = phone_number + "#" + Score;
            // Captured before toggling so the animation-end callback can report which action was
            // actually taken.
            final boolean isExist = nameDB.queryCollectExist(title, "3");
            if (isExist) {
                activity_share.setImageResource(R.mipmap.topsc1);
                nameDB.cancelCollect(title, "3");
            } else {
                activity_share.setImageResource(R.mipmap.topsc2);
                nameDB.addCollecyData(title, "3");
            }

            mSmallBang.bang(view);
            mSmallBang.setmListener(new SmallBangListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    if (isExist) {
                        ToastUtil.showShortToast("取消收藏成功！");
                    } else {
                        ToastUtil.showShortToast("收藏成功!");
                    }
                }
            });
        }
    }

    /**网络线程*/
    Runnable run = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String result = WebServiceData.GetTestMobile(NumberResult.this, phone_number);

                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 1;
                handler.sendMessage(msg);
                // Ends the loop after the first request; a response already in flight is still
                // posted even if onDestroy cleared the flag.
                isRun = false;
            }
        }
    };

    /**使用Handler传递数据*/
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    init();
                    break;
                case 1:
                    // A null database means onDestroy has already run, so the late response is
                    // ignored.
                    if (nameDB == null) {
                        break;
                    }
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
            }
        }
    };

    /**
     * Any exception while parsing, including a null or malformed response, ends in a toast; the
     * progress indicator is hidden in every case.
     */
    protected void parseData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int level = jsonObject.optInt("UserPractice");
            String title = jsonObject.optString("PracticeLevel");
            String title2 = jsonObject.optString("PracticeLevel2");
            boolean IsUpgrade = jsonObject.optBoolean("IsUpgrade");
            // Level and upgrade fields from the response are handed to UserUtils with this
            // screen's tag.
            UserUtils.setPractice(this, level, title, title2, IsUpgrade,"NumberResult");
            ActivityFinish = jsonObject.optBoolean("ActivityFinish");
            ActivityDescn = jsonObject.optString("ActivityDescn");
            NextAction = jsonObject.optString("NextAction");
            Score = jsonObject.optInt("Score",0);

            List<CesuanBean> cesaunList = new ArrayList<>();
            // Section order is fixed; the assignments below fill indexes 0 to 5 and must stay in
            // step with this array.
            String [] header = new String[] { "数理", "基业", "家庭", "健康", "诗曰", "含义" };

            for(int i = 0; i < header.length; i++){
                CesuanBean bean = new CesuanBean();
                bean.title = header[i];
                cesaunList.add(bean);
            }

            String JixiongStr = jsonObject.optString("JiXiongStr","");
            String QzStr = jsonObject.optString("QzStr", "");
            // The first section ("数理") takes its text from "QzStr"; missing keys leave a section
            // with empty text.
            cesaunList.get(0).des = QzStr;
            String JiYeStr = jsonObject.optString("JiYeStr", "");
            cesaunList.get(1).des = JiYeStr;
            String JiaTingStr = jsonObject.optString("JiaTingStr", "");
            cesaunList.get(2).des = JiaTingStr;
            String JianKang = jsonObject.optString("JianKang", "");
            cesaunList.get(3).des = JianKang;
            String ShiYueStr = jsonObject.optString("ShiYueStr","");
            cesaunList.get(4).des = ShiYueStr;
            String HanYiStr = jsonObject.optString("HanYiStr", "");
            cesaunList.get(5).des = HanYiStr;
            MyLinearLayoutManager linearLayoutManager =new MyLinearLayoutManager(NumberResult.this);
            recyclerView.setLayoutManager(linearLayoutManager);
            CesuanAdapter adapter = new CesuanAdapter(NumberResult.this,cesaunList);
            recyclerView.setAdapter(adapter);

            String RemarkStr = jsonObject.optString("YdzyStr", "");

            number_result_number.setText(phone_number);
            number_result_score.setText(Score+"");

            String title33 = phone_number + "#" + Score;
            // Shows the stored favourite state for the key just built, with topsc2 meaning
            // collected and topsc1 not collected, matching collect.
            boolean isCollect = nameDB.queryCollectExist(title33,"3");
            if(isCollect){
                activity_share.setImageResource(R.mipmap.topsc2);
            }else{
                activity_share.setImageResource(R.mipmap.topsc1);
            }
            Drawable zuxing;
            // Only an exact "吉" selects the good-omen icon; any other value, including an empty or
            // missing one, gets the other icon.
            if ("吉".equals(JixiongStr)) {
                zuxing = getResources().getDrawable(R.mipmap.mh_shuji);
            } else {
                zuxing = getResources().getDrawable(R.mipmap.mh_shuxong);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first.
            zuxing.setBounds(0, 0, zuxing.getMinimumWidth(), zuxing.getMinimumHeight());
            number_result_jixiong.setCompoundDrawables(null, null, zuxing, null);
            // Each "|" in the remark becomes a line break, e.g. "a|b" shows as two lines.
            String RemarkStr2 = RemarkStr.replace("|","\n");
            number_result_ydzy.setText(RemarkStr2);

            ShareTitle = jsonObject.optString("ShareTitle");
            ShareDescn = jsonObject.optString("ShareDescn");
            ShareUrl = jsonObject.optString("ShareUrl");

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("数据获取失败，请稍后重试");
        }
        // Runs after both success and failure, so the indicator never stays visible once a
        // response has been handled.
        setProgressVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (isRun) {
            isRun = false;
        }
        // Removes pending messages so neither init nor parseData runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (nameDB != null) {
            // Closed only here; the null assignment is what the handler's guard checks.
            nameDB.closeDb();
            nameDB = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page session started in onResume, keeping the analytics page calls paired.
        MobclickAgent.onPageEnd("useSJHCS");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("useSJHCS");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-right exit animation to the finish triggered by super.onBackPressed.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
        System.gc();
    }
}
