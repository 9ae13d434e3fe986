/*
 * Shows a ranking screen: the user's avatar, practice level and value, and rank, above a list of
 * ranking rows loaded from the server, plus a daily check-in button. Each onResume calls
 * setContent, which fills the header from the "ShareLoginTag" preferences and then calls getData.
 * getData and UserSign each start a worker thread (PracticeListRun or SignRunRun) that makes a
 * blocking web call and posts the raw result to handler with what 1 or 2. handler then runs
 * parseData or signParseData on the main thread, and these update the views, the stored practice
 * data and the shared list behind mAdapter. The progress indicator is shown before each request
 * and hidden once the matching parser runs.
 */
package yiqi.bazi.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.RankingAdapter;
import yiqi.bazi.ben.PracticeRanking;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yiwen.DividerGridItemDecoration;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class RankingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView activity_return01, wenhao;
    private CircleImageView my_icon;//头像
    private TextView user_sign;//签到
    private TextView my_practiceValue;//修行值
    private TextView my_ranking;//排名
    private RecyclerView recyclerview;
    private RankingAdapter mAdapter;
    /**
     * The one list instance given to RankingAdapter; parseData clears and refills it in place and
     * then notifies the adapter, so reassigning this field would leave the adapter showing a stale
     * list.
     */
    private List<PracticeRanking> list = new ArrayList<>();
    /**
     * Cached check-in flag: setContent reads it from preferences and signParseData sets it true
     * after a successful check-in; onClick sends no check-in request while it is true.
     */
    private boolean isSign;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "RankingActivity_Open");
        setContentView(R.layout.ranking_activity);
        setTitleContent("排行榜", View.GONE, View.GONE);
        this.setProgressVisibility(View.GONE);
        viewInfo();
    }

    /**
     * Binds the views, attaches the adapter over list, and reuses the header text slot as a "my
     * privileges" link that onClick handles.
     */
    private void viewInfo() {
        activity_return01 = (ImageView) findViewById(R.id.activity_return01);
        TextView activity_text = findViewById(R.id.activity_text);
        activity_text.setVisibility(View.VISIBLE);
        activity_text.setText("我的特权");
        my_icon = findViewById(R.id.my_icon);
        user_sign = (TextView) findViewById(R.id.user_sign);
        my_practiceValue = findViewById(R.id.my_practiceValue);
        my_ranking = findViewById(R.id.my_ranking);
        wenhao = findViewById(R.id.wenhao);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Vertical list with a divider decoration between ranking rows.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RankingAdapter(this, list);
        recyclerview.setAdapter(mAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new DividerGridItemDecoration(this));
        wenhao.setOnClickListener(this);
        activity_return01.setOnClickListener(this);
        user_sign.setOnClickListener(this);
        activity_text.setOnClickListener(this);
        setProgressVisibility(View.GONE);
    }

    /**
     * Fills the header from local state before the network list arrives. When logged in it reads
     * IsSign, Practice and PracticeLevel from "ShareLoginTag"; for example Practice 120 with level
     * L shows "L 修行值：120". When logged out it shows the default portrait, a zero value and an
     * unsigned button, and leaves isSign unchanged.
     */
    private void setContent() {
        Bitmap bitmap;
        if (UserUtils.isLanded(this)) {
            SharedPreferences sharedPreferences = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            isSign = sharedPreferences.getBoolean("IsSign", false);
            int practice = sharedPreferences.getInt("Practice", 0);
            String practiceLevel = sharedPreferences.getString("PracticeLevel", "");
            my_practiceValue.setText(practiceLevel + " 修行值：" + practice);
            if (isSign) {
                user_sign.setBackgroundResource(R.drawable.bg_search_normal12_host);
                user_sign.setText("已签到");
                user_sign.setTextColor(ContextCompat.getColor(this, R.color.Text14));
            } else {
                user_sign.setBackgroundResource(R.drawable.bg_search_normal12);
                user_sign.setText("签到");
                user_sign.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            String avatar = sharedPreferences.getString("Appavatar", "");
            if (avatar != null) {
                if (!"".equals(avatar)) {
                    if (avatar.startsWith("http://") || avatar.startsWith("https://")) {
                        ImageLoader.getInstance().displayImage(avatar, my_icon);
                    } else {
                        ImageLoader.getInstance().displayImage("http://wap.example/images/user/" + avatar, my_icon);
                    }
                }
            }
        } else {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.head_portrait01);
            my_icon.setImageBitmap(bitmap);
            my_icon.setBackgroundResource(R.mipmap.head_portrait01);
            my_practiceValue.setText("童生 修行值：0");
            user_sign.setBackgroundResource(R.drawable.bg_search_normal12);
            user_sign.setText("签到");
            user_sign.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // The list is requested in both branches, so guests also see the ranking.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;

            case R.id.user_sign://签到
                MobclickAgent.onEvent(this, "RankingActivity_sign");
                if (UserUtils.isLanded(this)) {
                    // When already signed in the tap does nothing visible beyond the analytics
                    // event, so no second request is sent.
                    if (!isSign) {
                        UserSign();
                    }
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;

            case R.id.wenhao:
                showPracticeValueDialog(this);
                break;

            case R.id.activity_text:
                // The privileges screen needs a login; guests go to quick login instead.
                if (UserUtils.isLanded(this)) {
                    Intent intent = new Intent(RankingActivity.this, PracticeValueActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    QuickLoginRegActivity.start(this, false);
                }
                break;
        }
    }

    /**
     * 签到
     */
    public void UserSign() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));
            SignRunRun getRun = new SignRunRun(params);
            new Thread(getRun).start();
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * 签到 解析
     */
    protected void signParseData(final String result01) {
        if (result01 == null) {
            this.setProgressVisibility(View.GONE);
            return;
        }
        try {
            String xml = SharedWebServerData.splitXMLToJSon(result01);
            JSONObject jsonObject = new JSONObject(xml);
            int status = jsonObject.optInt("Status", 0);
            if (status == 1) {
                int userPractice = jsonObject.optInt("UserPractice", 0);
                String practiceLevel = jsonObject.optString("PracticeLevel");
                String practiceLevel2 = jsonObject.optString("PracticeLevel2");
                boolean isUpgrade = jsonObject.optBoolean("IsUpgrade");
                UserUtils.setPractice(RankingActivity.this, userPractice, practiceLevel, practiceLevel2, isUpgrade, "RankingActiity");
                isSign = true;
                // commit writes synchronously, so the next setContent on resume already reads
                // IsSign as true.
                getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).edit().putBoolean("IsSign", isSign).commit();
                user_sign.setBackgroundResource(R.drawable.bg_search_normal12_host);
                user_sign.setText("已签到");
                user_sign.setTextColor(ContextCompat.getColor(this, R.color.Text14));
                Toast.makeText(RankingActivity.this, "今日已签到，修行值+10", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Progress is hidden on every path: success, a status other than 1, and a parse
            // exception.
            this.setProgressVisibility(View.GONE);
        }
    }

    /**
     * 获取列表
     */
    public void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            PracticeListRun getRun = new PracticeListRun(params);
            new Thread(getRun).start();
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * 解析
     */
    protected void parseData(final String result01) {
        if (result01 == null) {
            this.setProgressVisibility(View.GONE);
            return;
        }
        try {
            if (list.size() > 0) {
                // Empties the list in place, keeping the instance the adapter holds.
                list.removeAll(list);
                mAdapter.notifyDataSetChanged();
            }
            String xml = SharedWebServerData.splitXMLToJSon(result01);
            JSONObject jsonObject = new JSONObject(xml);
            int userPractice = jsonObject.optInt("UserPractice");
            String practiceLevel = jsonObject.optString("PracticeLevel");
            String practiceLevel2 = jsonObject.optString("PracticeLevel2");
            boolean isUpgrade = jsonObject.optBoolean("IsUpgrade");
            UserUtils.setPractice(RankingActivity.this, userPractice, practiceLevel, practiceLevel2, isUpgrade, "RankingAcitiviy");
            if (UserUtils.isLanded(RankingActivity.this)) {
                int ranking = jsonObject.optInt("Ranking");
                // Ranking 0, or a missing field, which optInt also reads as 0, means not ranked;
                // for example 5 shows "第5名".
                if (ranking == 0) {
                    my_ranking.setText("未上榜");
                } else {
                    my_ranking.setText("第" + ranking + "名");
                }
                // The header here uses PracticeLevel2, while setContent uses the stored
                // PracticeLevel.
                my_practiceValue.setText(practiceLevel2 + " 修行值：" + userPractice);
            } else {
                my_ranking.setText("未上榜");
                my_practiceValue.setText("童生 修行值：0");
            }
            JSONArray List = jsonObject.optJSONArray("List");
            if (List != null && List.length() > 0) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass captures the generic element type, so Gson
                // builds PracticeRanking objects instead of untyped maps.
                Type type = new TypeToken<List<PracticeRanking>>() {
                }.getType();
                List<PracticeRanking> parse = gson.fromJson(List.toString(), type);
                // The adapter is notified again when new rows arrive.
                if (parse != null && parse.size() > 0) {
                    list.addAll(parse);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.setProgressVisibility(View.GONE);
        }
    }

    /**
     * 签到
     */
    class SignRunRun implements Runnable {
        /**
         * Parameter list built on the main thread and only read by the worker thread afterwards.
         */
        private List<NameValuePair> params;

        SignRunRun(List<NameValuePair> parms) {
            this.params = parms;
        }

        public void run() {
            // Runs once per start and posts one message. This is a blocking network call made
            // off the main thread.
            String result = SharedWebServerData.GetIosWebData("UserSign202103", params);
            // obtainMessage takes a pooled message already targeted at handler.
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            // what 2 routes the result to signParseData; the string may be null, which that method
            // treats as a failure.
            msg.what = 2;
            handler.sendMessage(msg);// 结果返回到Handler
        }
    }

    //列表子线程
    class PracticeListRun implements Runnable {
        private List<NameValuePair> params;

        PracticeListRun(List<NameValuePair> parms) {
            this.params = parms;
        }

        public void run() {
            // Same single pass as SignRunRun, but the result uses what = 1 for parseData.
            String result = SharedWebServerData.GetIosWebData("MemberPracticeList", params);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 1;
            handler.sendMessage(msg);// 结果返回到Handler
        }
    }

    /**
     * Built without a Looper argument, so it is tied to the thread that creates the activity (the
     * main thread), and that is where the parsers touch views. Message codes other than 1 and 2
     * are ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result1 = msg.getData().getString("result");
                    parseData(result1);
                    break;

                case 2:
                    String result2 = msg.getData().getString("result");
                    signParseData(result2);
                    break;
            }
        }
    };

    /**
     * Shows the practice-value explanation dialog. The close icon only dismisses it; the close
     * button dismisses it and then opens the privileges screen, or the login chooser tagged
     * "practice_value_but" for guests.
     */
    private void showPracticeValueDialog(final Context context) {
        final View dialogView = getLayoutInflater().inflate(R.layout.practice_value_dialog, null);
        ImageView close_icon = (ImageView) dialogView.findViewById(R.id.close_icon);
        Button close_but = (Button) dialogView.findViewById(R.id.close_but);
        final Dialog dialog = new Dialog(context, R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (UserUtils.isLanded(RankingActivity.this)) {
                    Intent intent = new Intent(RankingActivity.this, PracticeValueActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    UserUtils.startChooseLanding(RankingActivity.this, "practice_value_but");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RankingActivity_Open");
        MobclickAgent.onResume(this);
        setContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RankingActivity_Open");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
