/*
 * Shows saved person records from PersonDBManage in a list and hands the tapped one back to the
 * caller. onCreate builds the views, opens the person database and posts message 0 to myHandler.
 * Handling that message, getData loads the records and, when UserUtils.isLanded is true, marks
 * each as saved or not against BaziDBManage. It then installs a new lookAdapter that also receives
 * myHandler. Message 1 deletes the row at arg1 from both the list and the database, message 2
 * reveals the backing view, the edit button toggles the adapter's images, and a row tap ends the
 * activity with result code 10.
 */
package yiqi.bazi.ui.appbusiness;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.adapter.lookAdapter;
import yiqi.bazi.ben.HeHun;
import yiqi.bazi.ben.Person;
import yiqi.bazi.database.BaziDBManage;
import yiqi.bazi.database.PersonDBManage;

import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LookActivity extends Activity implements View.OnClickListener {
    private ListView look_listView;
    private TextView look_title, look_edit;
    private ImageView look_collapse;
    lookAdapter adapter;
    /**
     * Rows behind the adapter; getData replaces this object with the query result, and handler
     * message 1 and ListItemClick both index it by list position.
     */
    ArrayList<Person> list = new ArrayList<Person>();
    ArrayList<HeHun> hehunList = new ArrayList<HeHun>();
    SharedPreferences UserInformation;

    PersonDBManage erdbM;
    BaziDBManage db;

    private View view;
    static final int sleepTime = 500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobclickAgent.onEvent(this, "OpenHistoryActivity");
        setContentView(R.layout.look_window);
        setView();
        erdbM = new PersonDBManage(this);
        // Loading is posted rather than called directly, so getData runs on a later pass of the
        // main message loop, after onCreate has returned.
        myHandler.sendEmptyMessage(0);
    }

    private void setView() {
        look_title = (TextView) findViewById(R.id.look_window_textview);
        look_edit = (TextView) ViewUtls.find(this, R.id.look_window_edit);
        look_edit.setText("编 辑");
        // The tag, not the text, records the mode: the shown text has a space between its two
        // characters while the tag does not, and onClick compares only the tag.
        look_edit.setTag("编辑");
        look_collapse = (ImageView) findViewById(R.id.look_window_collapse);
        look_listView = (ListView) findViewById(R.id.look_window_listview);

        view = findViewById(R.id.look_window_view);

        look_edit.setOnClickListener(this);
        look_collapse.setOnClickListener(this);
        view.setOnClickListener(this);
        setListener();
        look_listView.setOnItemClickListener(new ListItemClick());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_window_collapse:
                onBackPressed();
                break;
            case R.id.look_window_view:
                onBackPressed();
                break;
            case R.id.look_window_edit:
                // Switches between edit mode, where the adapter shows its per-row images, and
                // normal mode; each switch updates text and tag together and redraws the list.
                if ("编辑".equals(look_edit.getTag())) {
                    look_edit.setText("完 成");
                    look_edit.setTag("完成");
                    adapter.setImageVisibility(true);
                    adapter.notifyDataSetChanged();
                } else {
                    look_edit.setText("编 辑");
                    look_edit.setTag("编辑");
                    adapter.setImageVisibility(false);
                    adapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    private void getData() {
        if (list.size() > 0) {
            list.removeAll(list);
        }

        // The query returns a new list object, which is why a new adapter is built below instead
        // of notifying the old one.
        list = erdbM.query();

        // Saved flags are computed only when UserUtils.isLanded is true; otherwise each Person
        // keeps the isSave value it came with.
        if (UserUtils.isLanded(this)){
            db = new BaziDBManage(this);
            String memberId = UserUtils.getMemberId(this);

            for (int i = 0; i < list.size(); i++) {
                Person person = list.get(i);
                String birthDate = person.mydata1;
                // A match for this member id and the record's mydata1 sets isSave to 1, no match
                // sets it to 0.
                if (db.querySortModel(memberId, birthDate)) {
                    person.isSave = 1;
                } else {
                    person.isSave = 0;
                }
            }
            db.closeDb();
        }


        // With no records the title keeps its layout text.
        if (list.size() > 0) {
            look_title.setText("共有" + list.size() + "条记录");
        }
        adapter = new lookAdapter(LookActivity.this, list, myHandler);
        look_listView.setAdapter(adapter);
    }

    public void setListener() {
        look_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    // arg1 is a list position. The create_date is read first because the row is
                    // removed from memory and the title updated before the database delete, which
                    // keys on that date; for example 5 records with arg1 2 leave 4, and the title
                    // shows the count 4.
                    int postion = msg.arg1;
                    String createDate = list.get(postion).create_date;
                    list.remove(postion);
                    look_title.setText("共有" + list.size() + "条记录");
                    adapter.notifyDataSetChanged();
                    erdbM.delPerson(createDate);
                    break;
                case 2:
                    // Reveals the overlay view; onBackPressed hides it again, and a tap on it
                    // closes the screen.
                    view.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenHistoryActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenHistoryActivity");
        MobclickAgent.onPause(this);
    }

    class ListItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            int activityIndes = list.get(position).activityIndes;
            // Extras go onto the intent that started this activity, which is passed back with
            // result code 10 so the caller receives the choice in its result.
            Intent intent = getIntent();
            intent.putExtra("activityIndes", list.get(position).activityIndes);
            // For activityIndes 4, userInfo joins mydata1 and mydata2 with '#', e.g. A and B give
            // A#B; every other value sends mydata1 alone.
            if (activityIndes == 4) {
                intent.putExtra("userInfo", list.get(position).mydata1 + "#"
                        + list.get(position).mydata2);
            } else {
                intent.putExtra("userInfo", list.get(position).mydata1);
            }
            setResult(10, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen leaves with R.anim.activity_up_anim as exit animation and no enter animation.
        view.setVisibility(View.GONE);
        overridePendingTransition(0, R.anim.activity_up_anim);
        finish();
    }

}
