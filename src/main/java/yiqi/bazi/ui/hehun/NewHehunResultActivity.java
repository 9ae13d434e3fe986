/*
 * Shows a marriage-compatibility result for two people. After setup, a delayed handler message
 * builds the views. A background task then fetches the result using the strings passed in the
 * intent, and parseData fills in the names, total score, rating text, general comment and nine
 * progress rings with their texts. Handler message 0 drives view setup and message 5 drives
 * sharing, and both run on the main thread. The parsed ManString, WomanString, mRate and
 * mRateString are kept in fields so the share message can reuse them, and mShareReady blocks
 * sharing until parsing has finished.
 */
package yiqi.bazi.ui.hehun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.widgets.CustomCircleProgressBar;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 新八字合婚结果
 */
public class NewHehunResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These nine content text views pair by position with the nine progress bars below. They are
     * filled through the lists, not by name.
     */
    private TextView tv_hhxfzs_content, tv_hhwdzs_content, tv_hwq_content, tv_xlmq_content, tv_hbhz_content, tv_lgwq_content, tv_znsw_content, tv_lpwf_content, tv_jthm_content;
    private CustomCircleProgressBar am_progressbar_xfzs, am_progressbar_wdzs, am_progressbar_hwq, am_progressbar_xlmq, am_progressbar_hbhz, am_progressbar_lgwq, am_progressbar_znsw, am_progressbar_lpwf, am_progressbar_jthm;
    private TextView tv_zhiliang;
    private TextView tv_gname, tv_bname;
    private TextView tv_zongping, tv_qz_content, tv_zf_content, tv_score, tv_zf, tv_qz;

    /**
     * Pipe-separated strings taken from the server response. The first segment is shown as the
     * name, and the whole string is URL-encoded into the share link.
     */
    private String ManString;
    private String WomanString;
    /**
     * Parallel lists filled in initView in matching order (lpwf comes before znsw in both), so
     * entry i of the server array drives bar i and text view i.
     */
    private List<CustomCircleProgressBar> circleProgressBars = new ArrayList<CustomCircleProgressBar>();
    private List<TextView> textviews = new ArrayList<TextView>();
    /**
     * Keys for intent extras. MAN_STRING and WOMEN_STRING also serve as query parameter names in
     * the share URL.
     */
    public static final String MAN_STRING = "manString";
    public static final String WOMEN_STRING = "womanString";
    public static final String PAY_NO = "payNo";
    public static final String EXAMPLE = "example";
    private static final String SHARE_URL = "http://m.hehun-share.example/Share/AppOrder/Hehun.aspx?fr=android";  // 分享
    private int example;
    private String payNo;

    /**
     * Only the flag and the two strings are put into the intent. An activity opened this way
     * therefore reads example as 0 and payNo as null, the defaults of getIntExtra and
     * getStringExtra.
     */
    public static void start(Context context, boolean memberServiceStatus, String manString, String womenString) {
        Intent intent = new Intent(context, NewHehunResultActivity.class);
        intent.putExtra("memberServiceStatus", memberServiceStatus);
        intent.putExtra(MAN_STRING, manString);
        intent.putExtra(WOMEN_STRING, womenString);
        context.startActivity(intent);
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hehun_result);
        MobclickAgent.onEvent(this, "OpenBzhhR");
        getIntentData();
        setTitleContent("八字合婚", 8, 0, ContextCompat.getColor(this, R.color.colorPrimaryNew));
        // View lookup is deferred through message 0 after 50 ms. initView must run before
        // parseData, because it fills the lists that parseData indexes.
        handler.sendEmptyMessageDelayed(0, 50);
    }

    private void getIntentData() {
        example = getIntent().getIntExtra(EXAMPLE, 0);
        payNo = getIntent().getStringExtra(PAY_NO);
    }

    private void initView() {
        ImageView imageView =(ImageView) ViewUtls.find(this, R.id.activity_share);
        imageView.setImageResource(R.mipmap.topfx2);
        imageView.setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);

        tv_bname = (TextView) ViewUtls.find(this, R.id.tv_bname);
        tv_gname = (TextView) ViewUtls.find(this, R.id.tv_gname);
        tv_score = (TextView) ViewUtls.find(this, R.id.tv_score);
        tv_zhiliang = (TextView) ViewUtls.find(this, R.id.tv_zhiliang);
        tv_zongping = (TextView) ViewUtls.find(this, R.id.tv_zongping);
        tv_zf = (TextView) ViewUtls.find(this, R.id.tv_zf);
        tv_zf_content = (TextView) ViewUtls.find(this, R.id.tv_zf_content);
        tv_qz = (TextView) ViewUtls.find(this, R.id.tv_qz);
        tv_qz_content = (TextView) ViewUtls.find(this, R.id.tv_qz_content);

        tv_hhxfzs_content = (TextView) ViewUtls.find(this, R.id.tv_hhxfzs_content);
        tv_hhwdzs_content = (TextView) ViewUtls.find(this, R.id.tv_hhwdzs_content);
        tv_hwq_content = (TextView) ViewUtls.find(this, R.id.tv_hwq_content);
        tv_xlmq_content = (TextView) ViewUtls.find(this, R.id.tv_xlmq_content);
        tv_hbhz_content = (TextView) ViewUtls.find(this, R.id.tv_hbhz_content);
        tv_lgwq_content = (TextView) ViewUtls.find(this, R.id.tv_lgwq_content);
        tv_lpwf_content = (TextView) ViewUtls.find(this, R.id.tv_lpwf_content);
        tv_znsw_content = (TextView) ViewUtls.find(this, R.id.tv_znsw_content);
        tv_jthm_content = (TextView) ViewUtls.find(this, R.id.tv_jthm_content);
        textviews.add(tv_hhxfzs_content);
        textviews.add(tv_hhwdzs_content);
        textviews.add(tv_hwq_content);
        textviews.add(tv_xlmq_content);
        textviews.add(tv_hbhz_content);
        textviews.add(tv_lgwq_content);
        textviews.add(tv_lpwf_content);
        textviews.add(tv_znsw_content);
        textviews.add(tv_jthm_content);


        am_progressbar_xfzs = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_xfzs);
        am_progressbar_wdzs = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_wdzs);
        am_progressbar_hwq = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_hwq);
        am_progressbar_xlmq = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_xlmq);
        am_progressbar_hbhz = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_hbhz);
        am_progressbar_lgwq = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_lgwq);
        am_progressbar_lpwf = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_lpwf);
        am_progressbar_znsw = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_znsw);
        am_progressbar_jthm = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_jthm);
        circleProgressBars.add(am_progressbar_xfzs);
        circleProgressBars.add(am_progressbar_wdzs);
        circleProgressBars.add(am_progressbar_hwq);
        circleProgressBars.add(am_progressbar_xlmq);
        circleProgressBars.add(am_progressbar_hbhz);
        circleProgressBars.add(am_progressbar_lgwq);
        circleProgressBars.add(am_progressbar_lpwf);
        circleProgressBars.add(am_progressbar_znsw);
        circleProgressBars.add(am_progressbar_jthm);
        // Loading starts only after both lists are populated.
        getDataInfo();
    }

    private void getDataInfo() {
        // Without a network no task is started, so mShareReady stays false and the share button
        // does nothing for a logged-in user.
        if (CheckNet.isNetworkConnected(this)) {
            String aString = getIntent().getStringExtra(MAN_STRING);
            String bString = getIntent().getStringExtra(WOMEN_STRING);
            new MyAs(example, payNo, aString, bString).execute();
            setProgressVisibility(View.VISIBLE);
        } else {
            setProgressVisibility(View.GONE);
            CheckNet.showOpenNetwork(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.activity_share:
                MobclickAgent.onEvent(this,"BzhhR_share");
                // Users who are not logged in are sent to the login choice with the "hehun_share"
                // tag. Logged-in users can share only after a completed parse.
                if (!UserUtils.isLanded(this)) {
                    UserUtils.startChooseLanding(this, "hehun_share");
                } else if (mShareReady) {
                    setProgressVisibility(View.VISIBLE);
                    // Message 5 builds and shows the share dialog, and the handler hides the
                    // loading indicator again there.
                    handler.sendEmptyMessage(5);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenBzhhR");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending message, so a delayed message 0 or a queued share
            // cannot run against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    class MyAs extends AsyncTask<Void, String, String> {
        private String manStringCode;
        private int example;
        private String payNo;
        private String womanStringCode;

        MyAs(int example, String payNo, String aString, String bString) {
            this.manStringCode = aString;
            this.womanStringCode = bString;
            this.example = example;
            this.payNo = payNo;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread. It reads payNo from the activity and passes the fixed
            // argument "2" together with both strings.
            return WebServiceData.GetHehunComboNew(NewHehunResultActivity.this,manStringCode, womanStringCode, "2", NewHehunResultActivity.this.payNo);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the main thread, so parseData can update views directly.
            parseData(s);
        }
    }

    /**
     * State written by parseData and read by the share message and the share click.
     */
    int mRate = 0;
    String mRateString = "";
    boolean mShareReady = false;

    void parseData(String s) {
        setProgressVisibility(View.GONE);
        // A null or empty response returns right after hiding the indicator, leaving the views and
        // mShareReady untouched.
        if (s == null || "".equals(s))
            return;
        try {
            JSONObject obj = new JSONObject(s);
            System.out.println("查看结果:" + example);
            // Practice data is stored for every example value except 1.
            if (example != 1) {
                UserUtils.setPractice(this, obj.optInt("UserPractice"), obj.optString("PracticeLevel"), obj.optString("PracticeLevel2"), obj.optBoolean("IsUpgrade"), "HeHunExample");
            }
            // optString gives "" for an absent key, and splitting that yields a one-element array
            // holding "". For example, "A|B" gives ["A","B"], and "A" is shown as the name.
            ManString = obj.optString("ManString");
            WomanString = obj.optString("WomanString");
            String[] Manresult = ManString.split("\\|");
            String[] Womanresult = WomanString.split("\\|");

            // Names are appended, so any label text already in the view is kept, and each name is
            // colored over its full length.
            SpannableString sps = new SpannableString(Manresult[0]);
            sps.setSpan(new ForegroundColorSpan(Color.parseColor("#E33737")), 0, sps.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_bname.append(sps);
            SpannableString sps1 = new SpannableString(Womanresult[0]);
            sps1.setSpan(new ForegroundColorSpan(Color.parseColor("#E33737")), 0, sps1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_gname.append(sps1);

            tv_zf.setText(Manresult[0] + "婚恋分析");
            tv_qz.setText(Womanresult[0] + "婚恋分析");

            // Rate uses optInt, which gives 0 when the key is absent. RateString and
            // GeneralComment use getString, which throws when the key is absent and ends parsing
            // through the catch below.
            mRate = obj.optInt("Rate");
            SpannableString sps2 = new SpannableString(mRate + "分");
            sps2.setSpan(new ForegroundColorSpan(Color.parseColor("#E33737")), 0, sps2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_score.append(sps2);
            mRateString = obj.getString("RateString");
            SpannableString sps3 = new SpannableString(mRateString);
            sps3.setSpan(new ForegroundColorSpan(Color.parseColor("#E33737")), 0, sps3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_zhiliang.append(sps3);
            String sps4 = obj.getString("GeneralComment");
            SpannableString sps5 = new SpannableString(sps4);
            sps5.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, sps5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_zongping.append(sps5);

            JSONArray jsonArray = obj.getJSONArray("arrResult");
            int length = jsonArray.length();
            // The loop stops at length - 1, so the last entry is not read: ten entries fill bars 0
            // to 8. Element 0 of each inner array sets the ring progress and element 1 the text.
            // An index past the nine list entries throws and is caught, which leaves the later
            // rows unfilled.
            for (int i = 0; i < length - 1; i++) {
                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                CustomCircleProgressBar bar = circleProgressBars.get(i);
                int yyg = jsonArray1.getInt(0);
                bar.setProgress(yyg);
                bar.setIsShowPercentage(false);
                textviews.get(i).setText(jsonArray1.getString(1));
            }

            // Set only after every step above has succeeded. Any earlier exception leaves sharing
            // disabled.
            mShareReady = true;
            if (example == 2) {
                // Runs only for example 2. commit writes synchronously on the main thread.
                getSharedPreferences("HeHunFree", 0).edit().putBoolean("isgetData", true).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL-encodes a value as UTF-8 for the share query, so "A B" becomes "A+B". If encoding
     * throws, the raw value is used unchanged.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so the handler uses that
     * looper and both cases may update views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initView();
                    break;
                case 5:
                    ShareUtils shareUtils = new ShareUtils(NewHehunResultActivity.this);
                    StringBuffer buffer = new StringBuffer();
                    String userMemberId = UserUtils.getMemberId(NewHehunResultActivity.this);
                    // Produces SHARE_URL&memberId=…&manString=…&womanString=…. The base URL
                    // already carries a query, so each pair starts with '&'.
                    buffer.append(SHARE_URL).append("&memberId=").append(userMemberId)
                            .append("&").append(MAN_STRING).append("=").append(encodeParam(ManString))
                            .append("&").append(WOMEN_STRING).append("=").append(encodeParam(WomanString));
                    // The share text embeds mRate and mRateString. A score of 85, for example,
                    // appears as "85分" followed by its rating text.
                    shareUtils.showShareDialog("八字合婚", "我们俩合婚匹配指数" + mRate + "分," + mRateString + ",一起看看详细的婚姻解读吧~\n", buffer.toString());
                    setProgressVisibility(View.GONE);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });
}
