/*
 * Shows a practice-value privilege screen: a row of seven grade icons, a range label, and a
 * three-column grid of the selected grade's privileges. Setup builds the icon row from the stored
 * level and avatar. Each onResume starts a background request whose reply returns to the main
 * thread through the handler. taskParseData refills privilegeListv and selects the user's grade,
 * and that selection drives setItemText and the grid. Icon taps reuse the same selection path once
 * data exists, and mPrivilege tracks the selected grade for the treasure-box button.
 */
package yiqi.bazi.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import yiqi.bazi.adapter.PrivilegeAdapter;
import yiqi.bazi.ben.Privilege;
import yiqi.bazi.ben.PrivilegeItem;
import yiqi.bazi.common.CircleImageView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Handles clicks for the back arrow, the help icon and the treasure-box icon through one onClick
 * switch on view id.
 */
public class PrivilegeActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Filled by setGradeRecyclerView, one slot per grade name. setImageViewLayoutParams walks all
     * seven slots, so the grade list must have exactly seven names.
     */
    private CircleImageView[] images = new CircleImageView[7];//修行值图标
    private ImageView[] Indicators = new ImageView[7];//修行值指示
    private ImageView activity_return;
    private ImageView wenhao;
    private ImageView packs_text;//百宝箱
    /**
     * Index of the highlighted grade. It is 0 while the row is built and changes on icon taps.
     */
    private int selectId = 0;
    /**
     * Icon side for unselected grades, 40dp in pixels; width2 is the 50dp size used for the
     * selected grade.
     */
    private int width1;
    private int width2;
    private LinearLayout privilege_layout;
    private TextView user_practice, gift_descn;
    private ViewPager pvivilege_viewPger;
    private RecyclerView privilege_recyclerview;
    /**
     * Grades parsed from the server, in the same order as the icon row; it stays empty until a
     * reply is parsed.
     */
    private List<Privilege> privilegeListv = new ArrayList<Privilege>();
    private String practiceLevel = "童生";
    /**
     * Keeps the request loop in PracticeListRun going; the worker clears it after one reply, and
     * going back clears it too.
     */
    private boolean isRun;
    /**
     * The grade last shown by setItemText, passed to GradeActivity when the treasure box is
     * tapped.
     */
    private Privilege mPrivilege;


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Logs the screen-open event to analytics before any layout is set.
        MobclickAgent.onEvent(this, "PrivilegeActivity_Open");
        setContentView(R.layout.privilege_activity);
        setTitleContent("修行值特权", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);
        viewInfo();
    }

    private void viewInfo() {
        activity_return = (ImageView) findViewById(R.id.activity_return01);
        wenhao = (ImageView) findViewById(R.id.wenhao);
        user_practice = (TextView) findViewById(R.id.user_practice);
        gift_descn = (TextView) findViewById(R.id.gift_descn);
        packs_text = (ImageView) findViewById(R.id.packs_text);
        // Converts the two icon sizes once so every resize below uses the same pixel values.
        width1 = UnitConverterUtils.dip2px(PrivilegeActivity.this, 40);
        width2 = UnitConverterUtils.dip2px(PrivilegeActivity.this, 50);
        privilege_layout = (LinearLayout) findViewById(R.id.privilege_layout);
        privilege_recyclerview = (RecyclerView) findViewById(R.id.privilege_recyclerview);
        setGradeRecyclerView();
        activity_return.setOnClickListener(this);
        wenhao.setOnClickListener(this);
        packs_text.setOnClickListener(this);
    }

    private void setGradeRecyclerView() {
        // Clears earlier rows so rebuilding never appends a second set of icons.
        privilege_layout.removeAllViews();

        SharedPreferences sharedPreferences_login = getSharedPreferences(
                "ShareLoginTag",
                Context.MODE_PRIVATE);
        practiceLevel = sharedPreferences_login.getString("PracticeLevel", "");
        final String icon = sharedPreferences_login.getString("Appavatar", "");
        // Index of the stored level name; the icon at that index shows the user's avatar.
        int practiceLevelByNumber = UserUtils
                .getPracticeLevelByNumber(practiceLevel, practiceLevel);
        String[] gradeNames = UserUtils.gradeNames;
        for (int i = 0; i < gradeNames.length; i++) {
            View gradeview = LayoutInflater.from(PrivilegeActivity.this).inflate(
                    R.layout.grade_item, null);
            View grade_line = gradeview.findViewById(R.id.grade_line);
            CircleImageView grade_icon = (CircleImageView) gradeview
                    .findViewById(R.id.grade_icon);
            TextView grade_name = (TextView) gradeview.findViewById(R.id.grade_name);
            final ImageView grade_mark = (ImageView) gradeview
                    .findViewById(R.id.grade_mark);
            grade_name.setText(gradeNames[i]);
            grade_icon.setBackgroundResource(UserUtils.gradeIcons[i]);
            images[i] = grade_icon;
            Indicators[i] = grade_mark;
            // Copies the loop index into a final local so each click listener keeps its own grade
            // index.
            final int finalI = i;
            grade_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the grade list may not be loaded yet
                    if (finalI >= privilegeListv.size()) {
                        return;
                    }
                    selectId = finalI;
                    setImageViewLayoutParams(selectId);
                }
            });
            // The last grade gets no connector line after it.
            if (i == gradeNames.length - 1) {
                grade_line.setVisibility(View.GONE);
            }
            if (practiceLevelByNumber == i) {
                if (icon != null && !"".equals(icon)) {
                    // Full http or https URLs load directly; a bare file name is appended to the
                    // server's user image path.
                    if (icon.startsWith("http")) {
                        ImageLoader.getInstance().displayImage(icon, grade_icon);
                    } else {
                        if (icon.startsWith("http://")
                                || icon.startsWith("https://")) {
                            ImageLoader.getInstance().displayImage(icon, grade_icon);
                        } else {
                            ImageLoader.getInstance().displayImage(
                                    "http://app.example/images/user/" + icon, grade_icon);
                        }
                    }
                }
            }
            // Only the grade at selectId, 0 at build time, shows its mark and the larger size.
            if (selectId == i) {
                grade_mark.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = grade_icon.getLayoutParams();
                params.height = width2;
                params.width = width2;
                grade_icon.setLayoutParams(params);
            }
            privilege_layout.addView(gradeview);
        }
    }

    /**
     * Loads the grade's text and grid first, then enlarges the chosen icon to width2 and shrinks
     * the rest to width1. Example: position 3 makes icon 3 50dp with its mark visible, and icons 0
     * to 2 and 4 to 6 become 40dp with marks hidden.
     */
    private void setImageViewLayoutParams(int position) {
        setItemView(position);
        for (int i = 0; i < images.length; i++) {
            if (i == position) {
                Indicators[i].setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = images[i].getLayoutParams();
                params.height = width2;
                params.width = width2;
                images[i].setLayoutParams(params);
            } else {
                Indicators[i].setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = images[i].getLayoutParams();
                params.height = width1;
                params.width = width1;
                images[i].setLayoutParams(params);
            }
        }
    }

    private void setItemView(int position) {
        setItemText(position);
        // The position must exist in privilegeListv; both callers check this before calling.
        setPrivilegeRecyclerView(privilegeListv.get(position).getPrivilegeList());
    }

    /**
     * Builds a new three-column layout manager and adapter on each selection instead of updating
     * the old ones.
     */
    private void setPrivilegeRecyclerView(List<PrivilegeItem> privilegeList) {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        privilege_recyclerview.setLayoutManager(manager);
        PrivilegeAdapter adapter = new PrivilegeAdapter(PrivilegeActivity.this, privilegeList);
        privilege_recyclerview.setAdapter(adapter);
        privilege_recyclerview.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_return01) {
            onBackPressed();
        } else if (id == R.id.packs_text) {//点击领取百宝箱
            // Passes mPrivilege, which is set only after some grade has been selected through
            // setItemText.
            Intent intent = new Intent(this,GradeActivity.class);
            intent.putExtra("Privilege",mPrivilege);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        } else if (id == R.id.wenhao) { //特权介绍对话框
            showPracticeValueDialog(this);
        }

    }

    /**
     * The close icon only dismisses the dialog, while the close button also opens the
     * PracticeValue screen.
     */
    private void showPracticeValueDialog(Context context) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.practice_value_dialog, null);
        ImageView close_icon = (ImageView) layout.findViewById(R.id.close_icon);
        Button close_but = (Button) layout.findViewById(R.id.close_but);
        final Dialog dialoges = new Dialog(context, R.style.car_order_dialog);
        dialoges.setContentView(layout);
        dialoges.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoges.dismiss();
            }
        });
        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoges.dismiss();
                Intent intent = new Intent(PrivilegeActivity.this,PracticeValue.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
            }
        });
    }

    /**
     * Without a network it only prompts the user to turn one on. Otherwise it shows progress and
     * starts one worker thread with member, device, version and source 1.
     */
    public void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData
                    .getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData
                    .getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData
                    .getVersion(this)));
            params.add(new BasicNameValuePair("source", "1"));
            // Set before the thread starts, so the worker's loop runs at least once.
            isRun = true;
            PracticeListRun pracreRunnable = new PracticeListRun(params);
            new Thread(pracreRunnable).start();
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage, and through
     * it every view update from the reply, runs on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String jsonString = msg.getData().getString("result");
                taskParseData(jsonString);
            }
        }

    };

    protected void taskParseData(String jsonString) {
        // A null reply only hides the progress indicator and leaves the current list and selection
        // unchanged.
        if (jsonString == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {

            if (privilegeListv.size() > 0) {
                // Empties the list, so each resume's reply replaces the old grades instead of
                // adding to them.
                privilegeListv.removeAll(privilegeListv);
            }
            jsonString = SharedWebServerData.splitXMLToJSon(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            // The reply's level name picks the grade to select; when it is empty or missing, index
            // 0 is used.
            practiceLevel = jsonObject.optString("practiceLevel2");
            int practiceLevelByNumber = 0;
            if (practiceLevel != null && !"".equals(practiceLevel)) {
                practiceLevelByNumber = UserUtils.getPracticeLevelByNumber(
                        practiceLevel, practiceLevel);
            }
            JSONArray array = jsonObject.optJSONArray("List");
            if (array != null && array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Privilege>>() {
                }.getType();
                List<Privilege> fromJson = gson.fromJson(array.toString(), type);
                // Data is stored and shown only when the list reaches past the user's index.
                // Example: index 4 needs at least 5 grades, otherwise the list stays empty and
                // icon taps do nothing.
                if (fromJson != null && fromJson.size() > practiceLevelByNumber) {
                    privilegeListv.addAll(fromJson);
                    setImageViewLayoutParams(practiceLevelByNumber);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Updates the range label, practiceLevel and mPrivilege for the chosen grade. The first grade
     * hides the gift description and the treasure-box icon, and every other grade shows them.
     */
    private void setItemText(int position) {
        Privilege privilege = privilegeListv.get(position);
        user_practice.setText(privilege.getRange());
        practiceLevel = privilege.getName2();
        mPrivilege = privilege;
        if (position == 0) {
            gift_descn.setVisibility(View.GONE);
            packs_text.setVisibility(View.GONE);
        } else {
            gift_descn.setVisibility(View.VISIBLE);
            packs_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PrivilegeActivity_Open");
        MobclickAgent.onResume(this);
        // Fetches on each resume, so returning to the screen reloads the privileges and jumps back
        // to the user's own grade.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PrivilegeActivity_Open");
        MobclickAgent.onPause(this);
    }

    /**
     * Inner class, so it reads the activity's isRun flag and handler directly.
     */
    class PracticeListRun implements Runnable {
        private List<NameValuePair> params;

        PracticeListRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Clearing isRun after the first send makes each started worker fetch and post at most
            // once.
            while (isRun) {
                String jsonString = SharedWebServerData.GetIosWebData(
                        "Privilege", params);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", jsonString);
                msg.setData(bundle);
                msg.what = 1;
                // Sends the raw reply, null included, under what 1, the only code the handler
                // handles.
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops any later loop pass. A request already in flight still posts its reply.
        isRun = false;
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        PrivilegeActivity.this.finish();
    }

}
