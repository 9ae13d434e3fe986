/*
 * Shows the member's submitted feedback of one kind, chosen by the integer extra OPEN_TYPE: 0
 * means bug reports and any other value means product suggestions. While isGetData is set, each
 * onResume starts a background thread. That thread posts the member, device, app and market
 * identifiers with the type to the "FeedBackList201901" web call. The reply comes back to
 * myHandler as message 1, and parseData refills mlist for FeedbackAdapter. The static flags
 * isGetData and isShowDialog are shared by all instances, and isRun is the volatile switch read by
 * the worker; tapping a row or the add button opens FeedbackActivity.
 */
package yiqi.bazi.ui.appbusiness;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FeedbackAdapter;
import yiqi.bazi.ben.FeedBack;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class FeedbackList extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it can be set before this screen resumes; onResume clears it before showing the
     * explanation dialog, so a later resume does not show it again.
     */
    public static boolean isShowDialog = false;
    /**
     * Static and set once the views exist; from then on onResume reloads the list on every return
     * to this screen.
     */
    public static boolean isGetData = false;
    public static final String OPEN_TYPE = "open_type";
    private RecyclerView feedback_list;

    /**
     * Rows handed to FeedbackAdapter; parseData clears and refills this same list and then
     * notifies the adapter.
     */
    private List<FeedBack> mlist = new ArrayList<FeedBack>();
    private FeedbackAdapter mFeedbackAdapter;
    private LinearLayout no_data_layout;
    private ImageView no_data_icon;
    private TextView no_data_text;
    private LinearLayout beedback_but;
    private String type;
    /**
     * 0 selects bug feedback; any other value selects suggestions, both for the server's type
     * parameter and for the titles and texts shown.
     */
    private int openType;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.content_feedback_list);
        MobclickAgent.onEvent(FeedbackList.this, "OpenFeedbackList");
        setTitleContent("意见反馈", 8, 8);
        // A missing extra defaults to 0, the bug-feedback mode.
        openType = getIntent().getIntExtra(OPEN_TYPE, 0);
        viewInfo();
        isGetData = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenFeedbackList");; //统计页面
        MobclickAgent.onResume(FeedbackList.this);       //统计时长
        if(isGetData){
            // The spinner shown here is hidden again by parseData or by the no-network branch of
            // getFeedBackList.
            setProgressVisibility(View.VISIBLE);
            // Example: openType 0 sends "Bug", while openType 1 or 2 sends "Advise".
            getFeedBackList(openType == 0?"Bug":"Advise");
        }
        if(isShowDialog) {
            isShowDialog = false;
            showDescriptionDialog();
        }
    }

    private void viewInfo() {
        ImageView activity_return01 = (ImageView) findViewById(R.id.activity_return01);
        beedback_but = (LinearLayout) findViewById(R.id.beedback_but);
        feedback_list = (RecyclerView) findViewById(R.id.feedback_list);

        no_data_layout = (LinearLayout) findViewById(R.id.no_data_layout);
        no_data_icon = (ImageView) findViewById(R.id.no_data_icon);
        no_data_text = (TextView) findViewById(R.id.no_data_text);

        feedback_list.setLayoutManager(new LinearLayoutManager(this));
        mFeedbackAdapter = new FeedbackAdapter(FeedbackList.this, mlist);
        mFeedbackAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int bazi) {
                // Only the row position is used; the adapter's third argument is ignored.
                lookFeedback(postion);
            }
        });
        feedback_list.setAdapter(mFeedbackAdapter);
        feedback_list.setItemAnimator(new DefaultItemAnimator());

        activity_return01.setOnClickListener(this);
        beedback_but.setOnClickListener(this);


        // The empty-state picture and text follow the mode, while no_data_layout's visibility is
        // left for parseData to decide.
        if(openType == 0) {
            setTitleText("问题反馈");
            no_data_icon.setBackgroundResource(R.mipmap.bugfankui_bug);
            no_data_text.setText("有问题请告诉我们\n十分感谢!");
        }else{
            setTitleText("产品建议");
            no_data_icon.setBackgroundResource(R.mipmap.tigehaojianyi_jianyi);
            no_data_text.setText("您对产品有好的建议\n欢迎指出,十分感谢!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.beedback_but:
                Intent intent = new Intent(FeedbackList.this, FeedbackActivity.class);
                // openType 0 marks this new-entry path; lookFeedback sends 1 with the chosen row's
                // text, and addType carries this list's mode in both cases.
                intent.putExtra("openType", 0);
                intent.putExtra("addType", openType);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }


    /**
     * Volatile because the UI thread writes it and the worker thread reads it.
     */
    volatile boolean isRun;

    private void getFeedBackList(String feedbackType) {
        // Without a network no thread starts, so the spinner turned on by onResume has to be
        // hidden in this branch.
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData
                    .getMemberId(FeedbackList.this)));
            params.add(new BasicNameValuePair("identifi", SharedWebServerData
                    .getDeviceId(FeedbackList.this)));
            params.add(new BasicNameValuePair("appName", SharedWebServerData
                    .getFRName(FeedbackList.this)));
            params.add(new BasicNameValuePair("fr", SharedWebServerData
                    .getMarket(FeedbackList.this)));
            params.add(new BasicNameValuePair("type", feedbackType));

            // Set before the thread starts. The worker leaves the loop after one pass, and onDestroy
            // clears it to stop a pass that has not begun yet.
            isRun = true;
            // A fresh thread makes the blocking web call so the UI thread is not held, and it
            // hands the reply back through myHandler.
            new Thread(new MemberFriendRankingRun(params)).start();
        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(FeedbackList.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class MemberFriendRankingRun implements Runnable {

        List<NameValuePair> params = null;

        MemberFriendRankingRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {

            // The body runs at most once per start because it breaks out at the end. A request
            // already under way still posts its result.
            while (isRun) {
                // The result may be null, which parseData handles by only hiding the spinner.
                String result = SharedWebServerData.GetIosWebData("FeedBackList201901",
                        params);

                // obtainMessage ties the message to myHandler; the reply travels in the Bundle
                // under "result" with what set to 1, the only code handleMessage acts on.
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 1;
                myHandler.sendMessage(msg);

                break;
            }
        }
    }

    /**
     * Built with the no-argument constructor during activity construction, so it uses the UI
     * thread's looper, and parseData can touch views.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    /**
     * Must run on the UI thread. A null reply leaves mlist and the empty-state layout as they
     * were.
     */
    private void parseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The reply goes through splitXMLToJSon, and its output must parse as a JSON array;
            // anything else ends in the catch.
            String sJson = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("反馈列表:"+sJson);
            // Cleared before parsing, so a reply that fails to parse leaves the list empty; the
            // catch then refreshes the adapter, but no_data_layout keeps its previous visibility.
            mlist.clear();
            JSONArray memberObjectJSonArray = new JSONArray(sJson);
            if (memberObjectJSonArray.length() > 0) {
// 成功
                Gson g = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<FeedBack> type for Gson,
                // which a plain class literal would lose.
                Type type = new TypeToken<List<FeedBack>>() {}.getType();
                List<FeedBack> list = g.fromJson(memberObjectJSonArray.toString(),
                        type);
                mlist.addAll(list);
            }

            mFeedbackAdapter.notifyDataSetChanged();

            // An array of length 0 leaves mlist empty, so the empty-state layout shows.
            if(mlist.size()>0){
                no_data_layout.setVisibility(View.GONE);
            }else{
                no_data_layout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mFeedbackAdapter.notifyDataSetChanged();
            setProgressVisibility(View.GONE);
        } finally {
            // Runs after both the success and the failure path, so the spinner is always hidden
            // once a non-null reply is handled.
            setProgressVisibility(View.GONE);
        }
    }

        private void lookFeedback(int which){
            // which must be a valid index into mlist; it is the position the adapter reports for
            // the tapped row.
            FeedBack feedback = mlist.get(which);
            Intent intent = new Intent(FeedbackList.this, FeedbackActivity.class);
            intent.putExtra("openType", 1);
            intent.putExtra("addType", openType);
            intent.putExtra("feedback_content", feedback.getContents());
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }

    /**
     * The title and text follow openType like the rest of the screen. "好的" dismisses explicitly,
     * and "取消" has a null listener, which AlertDialog still closes on.
     */
    private void showDescriptionDialog() {
        String info ="",title="";
        if(openType == 0) {
            info = "您的意见是我们前进的动力，感谢您提出宝贵意见。我们将会以站内信的形式回复您，如有着急的问题需马上回复，可直接联系在线客服为您解决。";
            title = "意见反馈说明";
        }else{
            info= "感谢您提出的宝贵建议，我们将以站内信的形式回复您，感谢您的使用。";
            title = "产品建议说明";
        }

        new AlertDialog.Builder(this)
                .setMessage(info)
                .setTitle(title)
                .setPositiveButton("好的",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenFeedbackList");
        MobclickAgent.onPause(FeedbackList.this);
    }

    @Override
    public void onDestroy() {
        isRun = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the slide-right pair animates this screen's exit.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
