/*
 * Shows one consultation thread, whose question id comes from the launching intent's "id" extra,
 * and lets the user post follow-up questions to it. Both the load and the post call the web
 * service on a worker thread. Each worker hands its raw result to the main-thread handler (what 1
 * for the load, what 2 for the post), which parses the JSON and updates the views. The isRun flag
 * is shared by the workers, the two start methods and onBackPressed. listMsg is the backing list
 * that the adapter renders.
 */
package yiqi.bazi.ui.user.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.QuestionContentAdapter;
import yiqi.bazi.ben.QuestionContent;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class QuestionAdvisory extends Activity implements View.OnClickListener {

    private ImageView question_advisor_return;// 返回键
    private TextView question_advisor_title;// 标题
    private TextView question_advisor_user;// 用户资料
    private Button question_but;// 发布提问
    private EditText question_content;// 提问内容
    private ListView question_advisor_listview;// list列表
    private QuestionContentAdapter adapter;
    /**
     * Set true just before each worker thread starts. The worker clears it after its one request,
     * and onBackPressed also clears it.
     */
    private boolean isRun = false;

    InputMethodManager imm;
    private int id;
    /**
     * Filled by parseData from the server's Info object, then sent back unchanged with every new
     * question in addQuestion.
     */
    private String UserString;
    /**
     * Drives the title text in parseData and is also passed to the add-question request.
     */
    private String type;
    private String MemberId;
    /**
     * Shared with the adapter. parseData and QuParseData append to it on the main thread.
     */
    ArrayList<QuestionContent> listMsg = new ArrayList<>();// list列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.question_advisory);
        MobclickAgent.onEvent(QuestionAdvisory.this, "OpenQuestionAdvisory");
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; the request is still sent with that 0.
        id = intent.getIntExtra("id", 0);
        // Must run before getData because it fills MemberId, which getData passes to the request.
        infoView();
        getData(MemberId, id);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void infoView() {
        MemberId = UserUtils.getMemberId(QuestionAdvisory.this);
        question_advisor_return = (ImageView) findViewById(R.id.question_advisor_return);
        question_advisor_title = (TextView) findViewById(R.id.question_advisor_title);
        question_advisor_user = (TextView) findViewById(R.id.question_advisor_user);
        question_but = (Button) findViewById(R.id.question_but);
        question_content = (EditText) findViewById(R.id.question_content);
        question_advisor_listview = (ListView) findViewById(R.id.question_advisor_listview);
        question_advisor_return.setOnClickListener(this);
        question_but.setOnClickListener(this);
        adapter = new QuestionContentAdapter(QuestionAdvisory.this, listMsg);
        question_advisor_listview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_advisor_return:
                onBackPressed();
                break;
            case R.id.question_but:
                MobclickAgent.onEvent(QuestionAdvisory.this, "Question_Advisory_but");
                String content = question_content.getText().toString();
                // getText().toString() does not return null, so only an empty field is rejected;
                // text made only of spaces is still sent.
                if (content == null || "".equals(content)) {
                    Toast.makeText(QuestionAdvisory.this, "请输入提问内容", Toast.LENGTH_SHORT).show();
                } else {
                    addQuestion(content);
                }
                break;
            default:
                break;
        }
    }

    private void getData(String MemberId, int id2) {
        // Without a connection only a toast appears: no dialog is shown and no thread starts.
        if (CheckNet.isNetworkConnected(this)) {
            WaitingDialog.show(QuestionAdvisory.this);
            isRun = true;
            QuestionContentRun questionContentRun = new QuestionContentRun(MemberId, id2);
            new Thread(questionContentRun).start();
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class QuestionContentRun implements Runnable {

        private String MemberId;
        private int id;

        QuestionContentRun(String MemberId, int id) {
            this.MemberId = MemberId;
            this.id = id;
        }

        @Override
        public void run() {
            // The loop makes a single pass because isRun is cleared at its end. If isRun was
            // cleared before the thread reaches this check, no request is made.
            while (isRun) {
                String str = WebServiceData.YiWen_QuestionContent(MemberId, id);
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("result", str);
                msg.setData(bundle);
                msg.what = 1;
                // The Handler was created on the main thread, so parsing and view updates in
                // handleMessage run on the UI thread, not on this worker.
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Routes worker results: what 1 is the thread content from getData, what 2 is the add-question
     * reply.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    String str = msg.getData().getString("result");
                    QuParseData(str);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null result only closes the waiting dialog. Otherwise it reads the header from Info, then
     * appends every ContentList entry to listMsg.
     */
    protected void parseData(String result) {
        if (result == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            JSONObject jo = new JSONObject(result);
            JSONObject info = jo.optJSONObject("Info");
            // A missing Info object is replaced by an empty one, so the optInt and optString calls
            // below return their defaults instead of failing.
            if (info == null) {
                info = new JSONObject();
            }
            int AdminId = info.optInt("AdminId");
            String MemberId = info.optString("MemberId");
            int id2 = info.optInt("id");
            UserString = info.optString("UserString");
            type = info.optString("Type");
            String AddTime_Str = info.optString("AddTime_Str");

            // A type outside these five leaves the title as the layout set it.
            if ("car".equals(type)) {
                question_advisor_title.setText("运程车咨询");
            } else if ("tree".equals(type)) {
                question_advisor_title.setText("婚姻树咨询");
            } else if ("ship".equals(type)) {
                question_advisor_title.setText("财富船咨询");
            } else if ("man".equals(type)) {
                question_advisor_title.setText("测健康咨询");
            } else if ("name".equals(type)) {
                question_advisor_title.setText("起名咨询");
            }

            if (UserString != null && !"".equals(UserString)) {

                // The string is split on a literal '|' (escaped because split takes a regex). It
                // needs at least seven fields, and the seventh must be an integer index into
                // Constant.dizhis. Example: "a|b|c|1990|5|3|2" shows "a  b  c  1990年5月3日" followed
                // by dizhis[2] and "时".
                String[] Ustr = UserString.split("\\|");
                String xb = Ustr[0].toString();
                String bazi = Ustr[1].toString();
                String name = Ustr[2];

                String sex = Ustr[2];
                String year = Ustr[3];
                String month = Ustr[4];
                String day = Ustr[5];
                String times = Ustr[6];

                String datetime = sex + "  " + year + "年" + month + "月" + day + "日" + Constant.dizhis[Integer.parseInt(times)] + "时";
                question_advisor_user.setText(xb + "  " + bazi + "  " + datetime);
            }

            JSONArray ja = jo.optJSONArray("ContentList");
            // A missing ContentList counts as zero entries, so only the header is updated.
            int length = ja == null ? 0 : ja.length();

            for (int i = 0; i < length; i++) {
                QuestionContent qc = new QuestionContent();
                JSONObject obj = ja.optJSONObject(i);
                int Id = obj.optInt("Id");
                int Qid = obj.optInt("Qid");
                int Sender = obj.optInt("Sender");
                String Content = obj.optString("Content");
                String Date = obj.optString("AddTime_Str");
                qc.setId(Id);
                qc.setQid(Qid);
                qc.setSender(Sender);
                qc.setContent(Content);
                qc.setAddTime_Str(Date);
                listMsg.add(qc);
            }
            question_advisor_listview.setSelection(listMsg.size() - 1);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on a JSONException alike, so the dialog shown by getData is
            // always dismissed once parsing ends.
            WaitingDialog.dismiss();
        }
    }

    private void addQuestion(String content) {
        if (CheckNet.isNetworkConnected(this)) {
            // Re-reads the member id at send time instead of using the field filled in infoView.
            String MemberId = UserUtils.getMemberId(QuestionAdvisory.this);
            isRun = true;
            AddQuestionRun addQuestionRun = new AddQuestionRun(MemberId, UserString, type, content, id + "");
            Thread thread = new Thread(addQuestionRun);
            thread.start();
            WaitingDialog.show(QuestionAdvisory.this);
        } else {
            CheckNet.showOpenNetwork(QuestionAdvisory.this);
        }
    }

    class AddQuestionRun implements Runnable {
        private String memberId;
        private String userString;
        private String type;
        private String content;
        private String id;

        AddQuestionRun(String memberId, String userString, String type, String content, String id) {
            this.memberId = memberId;
            this.userString = userString;
            this.type = type;
            this.content = content;
            this.id = id;
        }

        @Override
        public void run() {
            // Makes one request per start, with the same single-pass rule as QuestionContentRun.
            while (isRun) {
                String msg = WebServiceData.YiWen_AddQuestion(QuestionAdvisory.this, memberId, userString, type, content, id);
                Message ms = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("result", msg);
                ms.setData(bundle);
                ms.what = 2;
                handler.sendMessage(ms);
                isRun = false;
            }
        }
    }

    /**
     * An empty or blank result only closes the dialog. On Status 1 it appends the question locally
     * as sender 0 with the current time, clears the input and lowers the stored "Integration"
     * count by 10 (for example 50 becomes 40). With any status the list is re-bound and scrolled
     * to its last row.
     */
    protected void QuParseData(String result) {
        int Status;
        try {
            if (result == null || "".equals(result.trim())) {
                WaitingDialog.dismiss();
                return;
            }

            JSONObject jo = new JSONObject(result);
            Status = jo.optInt("Status");
            if (Status == 1) {
                QuestionContent qc = new QuestionContent();
                qc.setId(id);
                qc.setSender(0);
                // Reads the input box as it is when the reply arrives, not the content value that
                // was sent.
                qc.setContent(question_content.getText().toString());
                qc.setAddTime_Str(getTime());
                listMsg.add(qc);
                question_content.setText("");

                SharedPreferences csp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                long Integrals = csp.getLong("Integration", 0);
                // commit() writes synchronously. A missing value starts at 0, so the first
                // deduction stores -10.
                csp.edit().putLong("Integration", (Integrals - 10)).commit();
            }
            // A new adapter over the same listMsg is set even when Status is not 1.
            adapter = new QuestionContentAdapter(QuestionAdvisory.this, listMsg);
            question_advisor_listview.setAdapter(adapter);
            question_advisor_listview.setSelection(listMsg.size() - 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WaitingDialog.dismiss();

        // Hides the soft keyboard. Any view in this window gives a usable token; the back button's
        // view is used.
        if (imm.isActive()) {// 暂时隐藏
            imm.hideSoftInputFromWindow(question_advisor_return.getWindowToken(), 0);
        }
    }

    private String getTime() {
        // The pattern ends with a space, so every timestamp built here carries a trailing blank.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        java.sql.Date curDate = new java.sql.Date(System.currentTimeMillis());// 获取当前时间
        return format.format(curDate);
    }

    @Override
    public void onBackPressed() {
        // Clearing the flag stops a worker that has not yet entered its loop. A request already in
        // progress still posts its result to the handler.
        if (isRun) {
            isRun = false;
        }
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        this.finish();
    }

}
