/*
 * Runs a two-pane dream-interpretation browser. A left list shows 18 category names, and a right
 * list shows the dream titles stored under the selected category; a search box autocompletes
 * against every title. Setup is deferred: setUpViewAndData posts message 0, and the Handler then
 * runs init, which wires the views and loads all titles from the DREAMDATA table into list and
 * titleList. Tapping a title, or searching an exact stored title, opens DreamResult with "title1"
 * (category name) and "title2" (dream title), but only while the network is connected. listIndex
 * is shared by the left and right list handlers and records which category the right pane shows.
 */
package yiqi.bazi.ui.dream;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.DreamAdapter;
import yiqi.bazi.adapter.DreamGridAdapter;
import yiqi.bazi.database.DreamDBManage;
import yiqi.bazi.ui.user.order.OrderActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 周公解梦的主界面
 */
public class DreamActivity extends BaseActivity {
    private ListView liftList, rightList;
    DreamGridAdapter adapter;
    private ImageView dreamReturn, searchBut, dream_menu;
    private AutoCompleteTextView searchEdit;
    /**
     * Every title in DREAMDATA, in the order the table returns them; it feeds the autocomplete
     * array titles.
     */
    private ArrayList<String> titleList = new ArrayList<String>();
    private String[] titles;
    /**
     * Reassigned by each query method and closed again before that method returns, so no
     * connection stays open between queries.
     */
    private static SQLiteDatabase database;
    /**
     * One title list per typeid, 1 through 18, in that order, so list.get(k) belongs to
     * gitdItemName[k]; it is filled once by queryAllTitleArray.
     */
    ArrayList<List<String>> list = new ArrayList<List<String>>();
    /**
     * Position of the selected category; it starts at 0 to match the initial right pane, which is
     * loaded with typeid "1".
     */
    private int listIndex = 0;
    /**
     * 18 labels; position k is the label for typeid k+1, for example position 3 "动物" is typeid 4.
     */
    static String gitdItemName[] = new String[]{"人物", "身体", "情爱", "动物", "植物", "器物", "生活", "鬼神",
            "山水", "场所", "食物", "恐怖", "疾病", "犯罪", "行为", "天象", "建筑", "其它"};

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dreamresult);
        MobclickAgent.onEvent(this, "OpenZGJM");
        setTitleVisibility(View.GONE);
        // init runs from the Handler about 50 ms later, so views and database loading happen in a
        // later message rather than inside this callback.
        myHandler.sendEmptyMessageDelayed(0, 50);


    }

    private void init() {
        dreamReturn = (ImageView) findViewById(R.id.dream_return);
        dream_menu = (ImageView) findViewById(R.id.dream_menu);
        searchEdit = (AutoCompleteTextView) findViewById(R.id.dream_search_edit);
        searchBut = (ImageView) findViewById(R.id.dream_search_but);
        liftList = (ListView) findViewById(R.id.dream_left_list);
        rightList = (ListView) findViewById(R.id.dream_right_list);
        DreamOnclick lis = new DreamOnclick();
        dreamReturn.setOnClickListener(lis);
        searchBut.setOnClickListener(lis);
        dream_menu.setOnClickListener(lis);
        searchEdit.addTextChangedListener(watcher);
        adapter = new DreamGridAdapter(this, gitdItemName);
        // Highlights the first category, which agrees with listIndex 0 and with the typeid "1"
        // titles shown on the right.
        adapter.setSelectItem(0);
        liftList.setAdapter(adapter);
        liftList.setDivider(null);
        liftList.setOnItemClickListener(new GridOnItemList());
        // Same query and id ordering that queryAllTitleArray uses for typeid 1, so this pane lines
        // up with list.get(0), which the tap handler reads.
        DreamAdapter listAdapter = new DreamAdapter(this, queryTitleArray("1"));
        rightList.setAdapter(listAdapter);
        rightList.setDivider(null);
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, final long l) {
                if (CheckNet.isNetworkConnected(DreamActivity.this)) {
                    Intent in = new Intent(DreamActivity.this, DreamResult.class);
                    in.putExtra("title1", gitdItemName[listIndex]);
                    // The title is looked up in list at tap time, not taken from the adapter, so
                    // the pane and list.get(listIndex) must hold the same rows in the same order.
                    in.putExtra("title2", list.get(listIndex).get(i));
                    startActivity(in);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.day_push_left_out);
                } else {
                    CheckNet.showOpenNetwork(DreamActivity.this);
                }


            }
        });
        // queryAllTitleArray must finish before any category tap, and query must fill titleList
        // before it is copied into titles for the autocomplete adapter.
        queryAllTitleArray();
        query();
        titles = titleList.toArray(new String[0]);
        ArrayAdapter<String> seachAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, titles);
        searchEdit.setAdapter(seachAdapter);
        // Suggestions start after the first typed character.
        searchEdit.setThreshold(1);
        setProgressVisibility(View.GONE);
    }

    class GridOnItemList implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The right pane is swapped before listIndex changes; both happen before any title tap
            // can read listIndex.
            setListView(list.get(position));
            listIndex = position;
            adapter.setSelectItem(position);
            // Invalidating makes the left list redraw so the highlight moves to the new position.
            adapter.notifyDataSetInvalidated();
        }

    }

    class DreamOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.dream_return:
                    onBackPressed();
                    break;
                case R.id.dream_menu:
                    showPopupWindow();
                    break;
                case R.id.dream_search_but:
                    String text = searchEdit.getText().toString();
                    // Blank or whitespace-only input is ignored. The trimmed text is what gets
                    // matched and forwarded.
                    if (text != null && !"".equals(text.trim())) {
                        if (CheckNet.isNetworkConnected(DreamActivity.this)) {
                            // Only an exact stored title proceeds; an unknown title simply does
                            // nothing, with no message shown.
                            if (queryName(text.trim())) {
                                setProgressVisibility(View.VISIBLE);
                                Message msg = myHandler.obtainMessage();
                                msg.what = 1;
                                msg.obj = text.trim();
                                myHandler.sendMessage(msg);
                            }
                        } else {
                            CheckNet.showOpenNetwork(DreamActivity.this);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds a fresh adapter for the chosen category and reattaches a click listener that behaves
     * like the one set in init.
     */
    private void setListView(List<String> array) {
        DreamAdapter listAdapter = new DreamAdapter(this, array);
        rightList.setAdapter(listAdapter);
        rightList.setDivider(null);
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, final long l) {
                if (CheckNet.isNetworkConnected(DreamActivity.this)) {
                    Intent in = new Intent(DreamActivity.this, DreamResult.class);
                    in.putExtra("title1", gitdItemName[listIndex]);
                    in.putExtra("title2", list.get(listIndex).get(i));
                    startActivity(in);

                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.day_push_left_out);
                } else {
                    CheckNet.showOpenNetwork(DreamActivity.this);
                }

            }
        });


    }

    /**
     * Reads every title into titleList. The returned empty string is ignored by init.
     */
    private String query() {
        try {
            database = DreamDBManage.openDatabase(this);
            Cursor cursor = database.rawQuery("select title from DREAMDATA", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                titleList.add(title);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closed outside the try, so the connection is released even when reading the cursor
        // throws.
        database.close();
        return "";
    }

    /**
     * Returns the titles for one typeid ordered by id, or an empty list when no rows match or the
     * query fails.
     */
    private List<String> queryTitleArray(String str) {
        List<String> array = new ArrayList<String>();
        try {
            database = DreamDBManage.openDatabase(this);
            // The typeid is bound as a string argument rather than spliced into the SQL.
            Cursor cursor = database.query("DREAMDATA", null, "typeid = ?",
                    new String[]{str}, null, null, "id");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                array.add(title);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
        return array;
    }

    private void queryAllTitleArray() {
        try {
            database = DreamDBManage.openDatabase(this);
            // Runs 18 queries, i = 1 to 18. An empty category still appends an empty list, which
            // keeps list indices aligned with gitdItemName.
            for (int i = 1; i < 19; i++) {
                List<String> array = new ArrayList<String>();
                Cursor cursor = database.query("DREAMDATA", null,
                        "typeid = ?", new String[]{i + ""}, null,
                        null, "id");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String title = cursor.getString(cursor
                            .getColumnIndex("title"));
                    array.add(title);
                    cursor.moveToNext();
                }
                cursor.close();
                list.add(array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
    }

    /**
     * Reports whether at least one row has exactly this title. Unlike the other queries it has no
     * try, so a database error reaches the click handler.
     */
    public boolean queryName(String str) {
        database = DreamDBManage.openDatabase(this);
        Cursor cursor = database.query("DREAMDATA", null,
                "title=?", new String[]{str}, null,
                null, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the index of the first category containing the title, or -1. For example, a title
     * found only in list.get(3) returns 3, which maps to "动物".
     */
    private int getArrayIndex(String message) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).size(); j++) {
                if (message.equals(list.get(i).get(j))) {
                    return i;
                }
            }
        }
        return -1;

    }

    /**
     * Message 0 performs deferred setup. Message 1 carries a searched title in obj and opens its
     * result screen.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    init();
                    break;
                case 1:
                    String str = (String) msg.obj;
                    Intent in = new Intent(DreamActivity.this, DreamResult.class);
                    int index = getArrayIndex(str);
                    // The index < 18 check keeps the lookup inside gitdItemName. When the title is
                    // in no category, only "title2" is sent.
                    if (index != -1 && index < 18) {
                        in.putExtra("title1", gitdItemName[index]);
                    }
                    in.putExtra("title2", str);
                    startActivity(in);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.day_push_left_out);
                    // Hides the progress indicator that the search button showed before posting
                    // this message.
                    setProgressVisibility(View.GONE);
                    break;
            }
        }
    };
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The search button is shown only while the box holds text.
            if (searchEdit.getText().length() > 0) {
                searchBut.setVisibility(View.VISIBLE);
            } else {
                searchBut.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Shows a drop-down menu under the menu icon with a share entry and an order entry; the third
     * entry is hidden.
     */
    private void showPopupWindow() {

        View layout = LayoutInflater.from(this).inflate(R.layout.car_popupwindow, null);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout ll_popup_item01, ll_popup_item02, ll_popup_item03;
        ll_popup_item01 = (LinearLayout) layout.findViewById(R.id.car_popup_item01);
        ll_popup_item02 = (LinearLayout) layout.findViewById(R.id.car_popup_item02);
        ll_popup_item03 = (LinearLayout) layout.findViewById(R.id.car_popup_item03);
        ll_popup_item01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils shareUtils = new ShareUtils(DreamActivity.this);
                shareUtils.showShareDialog("周公解梦", getString(R.string.share_text));

            }
        });
        ll_popup_item02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.isLanded(DreamActivity.this)) {
                    Intent in = new Intent(DreamActivity.this, OrderActivity.class);
                    // OrderActivity receives type 7 under the "type" extra.
                    in.putExtra("type", 7);
                    startActivity(in);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {

                    // Users who are not logged in are sent to the login choice instead, tagged
                    // "dream_order".
                    UserUtils.startChooseLanding(DreamActivity.this, "dream_order");
                }
            }
        });
        ll_popup_item03.setVisibility(View.GONE);
        // A background drawable is set so that, together with setFocusable and
        // setOutsideTouchable, a touch outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(dream_menu, 0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume with the same "OpenZGJM" name, so each
        // visible period is tracked as one page.
        MobclickAgent.onPageEnd("OpenZGJM");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenZGJM");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing explicitly lets the right-slide exit animation below apply to this screen
        // closing.
        finish();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        // Asks the runtime for a garbage collection once the screen is leaving.
        System.gc();
    }
}
