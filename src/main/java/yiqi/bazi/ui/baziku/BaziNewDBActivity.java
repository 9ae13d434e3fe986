/*
 * Shows the birth-data records kept in the local database through BaziDBManage, in pages of 20
 * filtered by one of five category labels, with a two-tab search panel and a second tab that hosts
 * FriendsFragment. The "type" intent extra (openType) decides what a row tap and the confirm
 * button do: open the chart screen, collect checked rows and send them to the server, or hand one
 * chosen record back to the caller. Database reads run in AsyncTasks that record their start page
 * when created and merge their rows into the lists on the main thread. Web calls run on plain
 * threads and report back through myHandler, whose message code picks the parser. Each onResume
 * reloads both lists from page 0 and, for a signed-in user, offers to attach records that have no
 * member id.
 */
package yiqi.bazi.ui.baziku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaziAdapter;
import yiqi.bazi.adapter.BaziSearchAdapter;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.SortModel;
import yiqi.bazi.database.BaziDBManage;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.swipelist.BaseSwipeListViewListener;
import yiqi.bazi.swipelist.SwipeListView;
import yiqi.bazi.ui.paipan.GreenBazipaipanResult;
import yiqi.bazi.ui.yunshi.AddFriend;
import yiqi.bazi.ui.yunshi.FriendsFragment;
import yiqi.bazi.ui.yunshi.InviteFriends;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Serves as the click listener for every button it binds, and as the interaction listener for the
 * hosted friends fragment.
 */
public class BaziNewDBActivity extends BaseActivity implements OnClickListener, OnFragmentInteractionListener {


    /**
     * Reassigned each time a method opens the local database, then closed by that same method;
     * UpSortModelTask assigns it from its background thread.
     */
    BaziDBManage db;

    /**
     * Result code set by addParseData after a successful mode-4 upload, just before the activity
     * closes.
     */
    public static final int ADD_DATA_MANUAL = 12;
    /**
     * Rows per database page; a page that returns fewer rows than this is treated as the last one.
     */
    private static final int pageSize = 20;


    private TextView Title1, Title2;
    private LinearLayout bazi_layout, friend_layout;
    private TextView title_determine, title_cancel;
    private ImageView bazi_db_return;
    private TextView addBazi;
    private SwipeListView sortListView;
    private LinearLayout null_layout;
    private LinearLayout progress_layout;
    private LinearLayout search_layout;
    private LinearLayout bazi_search_layout;
    private ProgressBar progress_horizontal;



    private EditText bazi_db_search;
    private Button search_but;
    private TextView search_type01, search_type02;
    private View search_type01_view, search_type02_view;
    private ListView search_listview01, search_listview02;
    private LinearLayout search_label_layout;
    /**
     * Position i of these label buttons selects typeArray[i] as the category for the second search
     * tab.
     */
    private int[] labeButIds = {R.id.search_label01, R.id.search_label02,
            R.id.search_label03, R.id.search_label04, R.id.search_label05};
    private Button[] labeButs = new Button[5];
    private LinearLayout search_null_layout;


    /**
     * Values 2, 3 and 4 are also handled: inifView, onClick and selectDialog each branch on this
     * value.
     */
    private int openType = 0; //0正常 1选择生辰库朋友添加到朋友圈
    /**
     * Index into typeArray for the main list, set by the classification buttons; GetSerachTask
     * also reads it for a blank first-tab search.
     */
    private int type = 0;
    /**
     * Index into typeArray chosen with the label buttons for the second search tab.
     */
    private int searchTypeIndex = 0;


    /**
     * Category labels passed to the database queries; their order matches both the classification
     * buttons and the label buttons, so a button's array position is also its category index.
     */
    private String[] typeArray = {"默认", "亲友", "同事", "客户", "名人"};

    private int[] classification = {R.id.classification_but01, R.id.classification_but02,
            R.id.classification_but03, R.id.classification_but04, R.id.classification_but05,};
    private Button[] classification_but = new Button[5];

    public static int deviceWidth;

    private BaziAdapter adapter;


    /**
     * Backs the main list adapter; it is only cleared and appended to, never reassigned, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();
    /**
     * Checked rows in the same order as the JSON array friendAdd sends, so position i of the
     * server's IdList refers to entry i here.
     */
    private List<SortModel> addSourceDateList = new ArrayList<SortModel>();
    private List<SortModel> searchList01 = new ArrayList<SortModel>();
    private List<SortModel> searchList02 = new ArrayList<SortModel>();


    /**
     * Records without a member id, read in onResume while signed in and handed to UpSortModelTask.
     */
    List<SortModel> nullMemberId;
    private JSONArray addArray;

    /**
     * True while UpSortModelTask runs; onBackPressed checks it so leaving asks for confirmation
     * first.
     */
    private boolean isUpData = false;

    private UpSortModelTask task;
    /**
     * Stays "0" until onResume finds a signed-in user; every database query filters by it.
     */
    private String memberId = "0";

    /**
     * lastItem is updated on scroll and itemsCount after each load; when they match and scrolling
     * stops, the next page is fetched. Example: 20 rows loaded, first visible 12, 8 visible gives
     * 12 + 8 = 20, which equals 20, so page 1 loads if isData is set.
     */
    private int lastItem, itemsCount;
    /**
     * Next page to request; set back to 0 whenever the list must be rebuilt from the top.
     */
    private int page = 0;
    /**
     * Whether the last page came back full, which means another page may exist.
     */
    private boolean isData = false;


    /**
     * The same end-of-list paging counters as lastItem and itemsCount, kept once for each search
     * tab.
     */
    private int searchLastItem01, searchItemsCount01,
            searchLastItem02, searchItemsCount02;
    private int searchPage01 = 0;
    private boolean searchIsData01 = false;
    private int searchPage02 = 0;
    private boolean searchIsData02 = false;


    private InputMethodManager imm;


    private BaziSearchAdapter sortAdapter01;
    private BaziSearchAdapter sortAdapter02;
    /**
     * 0 selects the first search tab, which searches by text alone; 1 selects the label tab, which
     * adds the category chosen with searchTypeIndex.
     */
    private int searchType = 0;

    /**
     * Tracks the select-all toggle in mode 1; the title_cancel text shows the action a tap will
     * perform next.
     */
    private boolean isSelectAll = false;
    String from;

    /**
     * Set true just before a web runnable starts; the runnable's loop body clears it, so at most
     * one request is sent, and onDestroy clears it so a thread that has not reached its loop sends
     * nothing.
     */
    private boolean isRun = false;
    /**
     * Created while the activity is constructed, so messages are handled on the main thread. Code
     * 2 opens the delete dialog and code 3 toggles selection, both with the row position in arg1;
     * codes 4 and 5 carry a web response under "result"; code 1 takes no action.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = null;
            Bundle b = null;
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    delBaziDialog(msg.arg1);
                    break;
                case 3:
                    selectDialog(msg.arg1);
                    break;
                case 4:
                    b = msg.getData();
                    str = b.getString("result");
                    parseData(str);
                    break;
                case 5:
                    b = msg.getData();
                    str = b.getString("result");
                    addParseData(str);
                    break;
                default:
                    break;
            }
        }

    };

    private boolean isSelected = false;


    /**
     * 加载完成所有方法
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // EventBus registration here is paired with the unregister in onDestroy.
        setContentView(R.layout.bazi_new_db_activity);
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "BaziDBActivity_Opne");

        // Kept in a static field because reload uses it to size the swipe offset.
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        setTitleVisibility(View.GONE);
        // openType and from must be read before inifView, which sets view visibility from both.
        openType = getIntent().getIntExtra("type", 0);
        from = getIntent().getStringExtra("from");
        inifView();
        setFriendsContent();
        // Reports this screen's opening to the server with path type "2".
        logRequest("2");
    }


    private FriendsFragment mfragemnt;


    /**
     * The fragment always sits in friend_layout; the Title1 and Title2 tabs only change that
     * container's visibility, so switching tabs does not recreate it.
     */
    private void setFriendsContent() {
        mfragemnt = FriendsFragment.newInstance("", "");
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.friend_layout, mfragemnt, "fragment01").show(mfragemnt);
        ft.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BaziDBActivity_Opne");
        MobclickAgent.onResume(this);
        boolean login = UserUtils.isLanded(this);
        if (login) {
            memberId = UserUtils.getMemberId(this);
            db = new BaziDBManage(this);
            nullMemberId = db.queryMemberIdNUllALL();
            db.closeDb();
            // The sync dialog only appears when such records exist, and upData can only be reached
            // through it, so UpSortModelTask never receives an empty list.
            if (nullMemberId.size() > 0) {
                showUPMemberIdData();
            }
        }
        page = 0;
        getData();
        searchPage01 = 0;
        searchPage02 = 0;
        // With an empty search box this lists the current category instead of matching text.
        getSearch(bazi_db_search.getText().toString());
    }

    /**
     * Must run before any getData or getSearch call, since it creates the adapters and binds the
     * list and search views they update.
     */
    private void inifView() {
        imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        bazi_db_return = (ImageView) findViewById(R.id.activity_return);

        Title1 = (TextView) findViewById(R.id.Title1);
        Title2 = (TextView) findViewById(R.id.Title2);
        bazi_layout = (LinearLayout) findViewById(R.id.bazi_layout);
        friend_layout = (LinearLayout) findViewById(R.id.friend_layout);


        title_determine = (TextView) findViewById(R.id.title_determine);
        title_cancel = (TextView) findViewById(R.id.title_cancel);
        addBazi = (TextView) findViewById(R.id.bazi_db_add);
        sortListView = (SwipeListView) findViewById(R.id.bazi_db_listview);

        null_layout = (LinearLayout) findViewById(R.id.null_layout);
        progress_layout = (LinearLayout) findViewById(R.id.progress_layout);
        progress_horizontal = (ProgressBar) findViewById(R.id.progress_horizontal);


        bazi_search_layout = (LinearLayout) findViewById(R.id.bazi_search_layout);


        // Modes 1 to 4 show the confirm button and hide the add button and the friends tab; only
        // mode 1 shows the select-all button, and modes 3 and 4 also hide the search bar.
        if (openType == 1) {
            title_determine.setVisibility(View.VISIBLE);
            title_cancel.setVisibility(View.VISIBLE);
            addBazi.setVisibility(View.GONE);
            Title2.setVisibility(View.GONE);
        } else if (openType == 2) {
            title_determine.setVisibility(View.VISIBLE);
            title_cancel.setVisibility(View.GONE);
            addBazi.setVisibility(View.GONE);
            Title2.setVisibility(View.GONE);
        } else if (openType == 3) {
            title_determine.setVisibility(View.VISIBLE);
            title_cancel.setVisibility(View.GONE);
            addBazi.setVisibility(View.GONE);
            Title2.setVisibility(View.GONE);
            bazi_search_layout.setVisibility(View.GONE);
        } else if (openType == 4) {
            title_determine.setVisibility(View.VISIBLE);
            title_cancel.setVisibility(View.GONE);
            addBazi.setVisibility(View.GONE);
            Title2.setVisibility(View.GONE);
            bazi_search_layout.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(from) && Constants.calcActivityMap.containsKey(from)) {
            title_determine.setVisibility(View.GONE);
            title_cancel.setVisibility(View.GONE);
        } else {
            title_determine.setVisibility(View.GONE);
            title_cancel.setVisibility(View.GONE);
            addBazi.setVisibility(View.VISIBLE);
            Title2.setVisibility(View.VISIBLE);
        }


        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        SharedWebServerData.getMarket(this);
        // Hides the friends tab when the "IsPass" preference is unset, whatever the mode branch
        // above decided.
        if (!isPass) {
            //社交
            Title2.setVisibility(View.GONE);
        }


        // Button i maps to category i of typeArray; onClick matches it by id in its trailing loop.
        for (int i = 0; i < classification.length; i++) {
            classification_but[i] = (Button) findViewById(classification[i]);
            classification_but[i].setOnClickListener(this);
        }


        search_layout = (LinearLayout) findViewById(R.id.search_layout);
        bazi_db_search = (EditText) findViewById(R.id.bazi_db_search);
        search_but = (Button) findViewById(R.id.search_but);
        search_type01 = (TextView) findViewById(R.id.search_type01);
        search_type02 = (TextView) findViewById(R.id.search_type02);
        search_type01_view = findViewById(R.id.search_type01_view);
        search_type02_view = findViewById(R.id.search_type02_view);
        search_listview01 = (ListView) findViewById(R.id.search_listview01);
        search_listview02 = (ListView) findViewById(R.id.search_listview02);
        search_label_layout = (LinearLayout) findViewById(R.id.search_label_layout);
        search_null_layout = (LinearLayout) findViewById(R.id.search_null_layout);


        for (int i = 0; i < labeButIds.length; i++) {
            labeButs[i] = (Button) findViewById(labeButIds[i]);
            labeButs[i].setOnClickListener(this);
        }

        sortAdapter01 = new BaziSearchAdapter(this, searchList01);
        search_listview01.setAdapter(sortAdapter01);
        sortAdapter02 = new BaziSearchAdapter(this, searchList02);
        search_listview02.setAdapter(sortAdapter02);


        bazi_db_return.setOnClickListener(this);
        Title1.setOnClickListener(this);
        Title2.setOnClickListener(this);
        null_layout.setOnClickListener(this);
        addBazi.setOnClickListener(this);
        bazi_db_search.setOnClickListener(this);
        search_type01.setOnClickListener(this);
        search_type02.setOnClickListener(this);
        search_but.setOnClickListener(this);
        bazi_search_layout.setOnClickListener(this);
        title_determine.setOnClickListener(this);
        title_cancel.setOnClickListener(this);

        // The adapter receives openType and myHandler, so row actions come back as handler
        // messages 2 and 3 instead of direct calls.
        adapter = new BaziAdapter(this, SourceDateList, openType, myHandler);
        sortListView.setAdapter(adapter);

        reload();
        sortListView.setSwipeListViewListener(new TestBaseSwipeListViewListener());
        // Each search list opens the tapped record from its own backing list, since positions
        // refer to that list.
        sortListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel model = SourceDateList.get(position);
                lookBazi(model);
            }
        });

        search_listview01.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel model = searchList01.get(position);
                lookBazi(model);
            }
        });


        search_listview02.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel model = searchList02.get(position);
                lookBazi(model);
            }
        });

        // Loads the next page only when the last visible row is the last loaded row, scrolling has
        // stopped, and the previous page was full.
        sortListView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (lastItem == itemsCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isData)
                        getData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });


        // Both search lists use the same end-of-list rule with their own counters, and reuse the
        // current search text.
        search_listview01.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (searchLastItem01 == searchItemsCount01 && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    if (searchIsData01)
                        getSearch(bazi_db_search.getText().toString());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                searchLastItem01 = firstVisibleItem + visibleItemCount;
            }
        });
        search_listview02.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (searchLastItem02 == searchItemsCount02 && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    if (searchIsData02)
                        getSearch(bazi_db_search.getText().toString());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                searchLastItem02 = firstVisibleItem + visibleItemCount;
            }
        });


        // Each change resets both search pages and starts a new GetSerachTask. A task records its
        // start page when created, so a page-0 result replaces the list instead of appending.
        bazi_db_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                searchPage01 = 0;
                searchPage02 = 0;
                String searchStr = s.toString();
                getSearch(searchStr);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hides the progress overlay until a web request or the fragment shows it.
        setProgressVisibility(View.GONE);
    }

    /**
     * The task is kept in a field so showUPDataExit can cancel it.
     */
    private void upData() {
        isUpData = true;
        task = new UpSortModelTask(memberId, nullMemberId);
        task.execute();
    }

    /**
     * Swipe behaviour is configured through SwipeListView setters. The left offset is screen width
     * minus 120 dp in pixels; a 1080 px wide screen at density 3 gives 1080 − 360 = 720.
     */
    private void reload() {
        sortListView.setSwipeMode(3);
        sortListView.setSwipeActionLeft(0);
        sortListView.setOffsetLeft(deviceWidth - UnitConverterUtils.dip2px(this, 120.0F));
        sortListView.setAnimationTime(0);
        sortListView.setSwipeOpenOnLongPress(false);
    }


    private int showType;

    /**
     * Fixed ids go through the switch; classification and label buttons are matched by the two
     * loops after it, so a click from one of those buttons falls through the switch unchanged.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_return:
                onBackPressed();
                break;
            case R.id.title_cancel:
                // Flips every row's checkbox to the new state and switches the label between "全选"
                // and "取消".
                if (isSelectAll) {
                    isSelectAll = false;
                    title_cancel.setText("全选");
                } else {
                    isSelectAll = true;
                    title_cancel.setText("取消");
                }
                setCheckboxAll(isSelectAll);
                break;
            case R.id.title_determine:
                // Mode 1 uploads all checked rows, mode 3 returns one record, mode 4 uploads one
                // record, and any other mode passes the first checked row to AddFriend.
                if (openType == 1) {
                    friendAdd();
                } else if (openType == 3) {
                    // The scan stops at the first checked row and leaves model pointing at it;
                    // with nothing checked, isSelected stays false and only a toast is shown.
                    SortModel model = null;
                    isSelected = false;
                    for (int i = 0; i < SourceDateList.size(); i++) {
                        model = SourceDateList.get(i);
                        if (model.isCheckbox()) {
                            isSelected = true;
                            break;
                        }
                    }
                    if (isSelected) {

                        // The chosen record's user string goes back to the caller inside a
                        // RenjiBean with position −1 and empty head url and type.
                        RenjiBean renjiBean = new RenjiBean();
                        renjiBean.bazi = model.getUserString();
                        renjiBean.position = -1;
                        renjiBean.headUrl = "";
                        renjiBean.type = "";

                        Intent it = new Intent();
                        it.putExtra("data", renjiBean);
                        setResult(Activity.RESULT_OK, it);
                        finish();
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else {
                        ToastUtil.showShortToast("请至少选择一个生辰库好友");
                    }
                } else if (openType == 4) {
                    SortModel model = null;
                    isSelected = false;
                    for (int i = 0; i < SourceDateList.size(); i++) {
                        model = SourceDateList.get(i);
                        if (model.isCheckbox()) {
                            isSelected = true;
                            break;
                        }
                    }
                    // The mode-4 upload goes to MemberYunShiFriendAdd on a worker thread; the
                    // response comes back as handler code 5 and is read by addParseData.
                    if (!isSelected || model == null) {
                        ToastUtil.showShortToast("请至少选择一个生辰库好友");
                        break;
                    }
                    setProgressVisibility(View.VISIBLE);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("memberId", SharedWebServerData
                            .getMemberId(this)));
                    params.add(new BasicNameValuePair("deviceId", SharedWebServerData
                            .getDeviceId(this)));
                    params.add(new BasicNameValuePair("source", "1"));
                    params.add(new BasicNameValuePair("version", SharedWebServerData
                            .getVersion(this)));
                    params.add(new BasicNameValuePair("avatar", ""));
                    params.add(new BasicNameValuePair("userString", model.getUserString()));

                    isRun = true;
                    Runnable resetRun = new FriendYunShiAddRun(params);
                    Thread t = new Thread(resetRun);
                    t.start();

                } else {
                    // Here openType − 1 becomes AddFriend's addType; mode 2, for example, sends
                    // addType 1.
                    SortModel model = getSortModel();
                    if (model != null) {
                        Intent it = new Intent(BaziNewDBActivity.this, AddFriend.class);
                        it.putExtra("type", 2);
                        it.putExtra("addType", openType - 1);
                        it.putExtra("Phone", model);
                        startActivity(it);
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.day_push_left_out);
                    } else {
                        Toast.makeText(this, "请选择要添加的人", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.Title1:


                // Only acts when the other tab is showing. The friends container becomes INVISIBLE
                // rather than GONE, so it keeps its layout space behind the list.
                if (showType != 0) {
                    showType = 0;
                    Title1.setTextColor(ContextCompat.getColor(this, R.color.white));

                    Title2.setTextColor(ContextCompat.getColor(this, R.color.Text35));

                    bazi_layout.setVisibility(View.VISIBLE);

                    friend_layout.setVisibility(View.INVISIBLE);
                }


                break;
            case R.id.Title2:
                if (showType != 1) {
                    //友圈
                    showType = 1;
                    Title1.setTextColor(ContextCompat.getColor(this, R.color.Text35));
                    Title2.setTextColor(ContextCompat.getColor(this, R.color.white));

                    bazi_layout.setVisibility(View.GONE);

                    friend_layout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bazi_db_add:
                // With the friends tab showing this opens InviteFriends; on the list tab it only
                // records an analytics event.
                if (showType > 0) {
                    Intent intent = new Intent(BaziNewDBActivity.this, InviteFriends.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    MobclickAgent.onEvent(this, "BaziDBActivity_Add");
                }
                break;
            case R.id.bazi_db_search:
                // Tapping either the search field or its surrounding layout expands the panel only
                // when it is collapsed.
                if (search_layout.getVisibility() == View.GONE) {
                    search_layout.setVisibility(View.VISIBLE);
                    search_but.setVisibility(View.VISIBLE);
                    bazi_search_layout.setGravity(Gravity.LEFT);
                    bazi_db_search.setHint("搜索姓名或字母                                                                            ");
                }
                break;
            case R.id.bazi_search_layout:
                if (search_layout.getVisibility() == View.GONE) {
                    search_layout.setVisibility(View.VISIBLE);
                    search_but.setVisibility(View.VISIBLE);
                    bazi_search_layout.setGravity(Gravity.LEFT);
                    bazi_db_search.setHint("搜索姓名或字母                                                                            ");
                }
                break;
            case R.id.search_but:

                // Clearing the text fires the TextWatcher, which starts a blank-text search,
                // before the keyboard is hidden.
                if (search_layout.getVisibility() == View.VISIBLE) {
                    search_layout.setVisibility(View.GONE);
                    search_but.setVisibility(View.GONE);
                    bazi_search_layout.setGravity(Gravity.CENTER);
                    bazi_db_search.setText("");
                    bazi_db_search.setHint("搜索姓名或字母");
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(bazi_db_search.getWindowToken(), 0);
                    }
                }
                break;
            case R.id.search_type01:

                // Each tab change only runs when the tab actually changes, since setSearchType
                // resets that tab's page and searches again.
                if (searchType != 0)
                    setSearchType(0);
                break;
            case R.id.search_type02:
                if (searchType != 1)
                    setSearchType(1);
                break;
        }

        // A classification button sets the category, restarts the list at page 0 and re-highlights
        // the buttons.
        for (int i = 0; i < classification.length; i++) {
            if (view.getId() == classification[i]) {
                type = i;
                page = 0;
                setButBg();
                getData();
            }
        }

        // A label button changes the second tab's category and restarts that tab's search at page
        // 0.
        for (int i = 0; i < labeButIds.length; i++) {
            if (view.getId() == labeButIds[i]) {
                searchTypeIndex = i;
                searchPage02 = 0;
                setLabeButBg(i);
                getSearch(bazi_db_search.getText().toString());
            }

        }

    }

    /**
     * Highlights the button at the given position and restores the normal style on the other four.
     */
    private void setLabeButBg(int position) {
        int huang_li_bg = getResources().getColor(R.color.ViewBg05);
        int task_text = getResources().getColor(R.color.Text10);
        for (int i = 0; i < labeButs.length; i++) {
            if (i == position) {
                labeButs[i].setBackgroundResource(R.drawable.bg_search_normal55);
                labeButs[i].setTextColor(huang_li_bg);
            } else {
                labeButs[i].setBackgroundResource(R.drawable.bg_search_normal55_host);
                labeButs[i].setTextColor(task_text);
            }
        }
    }

    /**
     * Highlights the button whose index equals type and restores the others.
     */
    private void setButBg() {
        for (int i = 0; i < classification_but.length; i++) {
            if (type == i) {
                classification_but[i].setBackgroundResource(R.drawable.bg_search_normal80);
                classification_but[i].setTextColor(this.getResources().getColor(R.color.huang_li_text01));
            } else {
                classification_but[i].setBackgroundColor(ContextCompat.getColor(this, R.color.exit01));
                classification_but[i].setTextColor(ContextCompat.getColor(this, R.color.numpicker_text01));
            }
        }
    }

    /**
     * The search tab, label index and current pages are captured when the task is built, so later
     * changes do not alter a task already queued.
     */
    private void getSearch(String searchStr) {
        progress_horizontal.setProgress(0);
        new GetSerachTask(memberId, searchStr, searchType, searchTypeIndex).execute();
    }

    /**
     * Its typeArray copy holds the same labels in the same order as the activity's array, so
     * indexes mean the same category in both.
     */
    private class GetSerachTask extends AsyncTask<Void, Void, List<SortModel>> {

        private String memberId;
        private String searchStr;
        private int searchType;
        private int searchTypeIndex;
        /**
         * Field initializers run in the constructor on the main thread, so these snapshots hold
         * the page values as they were when the task was created.
         */
        private final int startPage01 = searchPage01;
        private final int startPage02 = searchPage02;
        private String[] typeArray = {"默认", "亲友", "同事", "客户", "名人"};

        public GetSerachTask(String memberId, String searchStr, int searchType, int searchTypeIndex) {
            this.memberId = memberId;
            this.searchStr = searchStr;
            this.searchType = searchType;
            this.searchTypeIndex = searchTypeIndex;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<SortModel> doInBackground(Void... params) {
            BaziDBManage db = new BaziDBManage(BaziNewDBActivity.this);
            List<SortModel> tempList;
            // Blank or whitespace-only text switches from matching text to listing a category: the
            // first tab uses the main list's type, the second uses its label index.
            if (searchStr != null && !"".equals(searchStr.trim())) {
                if (searchType == 0) {
                    tempList = db.searchSortModels(memberId, searchStr, startPage01, pageSize);
                } else {
                    tempList = db.searchSortModels(memberId, searchStr, typeArray[searchTypeIndex], startPage02, pageSize);
                }
            } else {
                if (searchType == 0) {
                    tempList = db.querySortModels(memberId, typeArray[type], startPage01, pageSize);
                } else {
                    tempList = db.querySortModels(memberId, typeArray[searchTypeIndex], startPage02, pageSize);
                }
            }
            db.closeDb();

            return tempList;
        }

        @Override
        protected void onPostExecute(List<SortModel> list) {
            if (searchType == 0) {
                if (searchList01.size() > 0 && startPage01 == 0) {
                    searchList01.removeAll(searchList01);
                }
                searchPage01 = startPage01 + 1;
                if (list.size() > 0) {
                    search_null_layout.setVisibility(View.GONE);
                    searchList01.addAll(list);
                    // A full page of 20 means more may follow; for example 7 rows mark the end and
                    // stop further scroll loads for that tab.
                    if (list.size() < pageSize) {
                        searchIsData01 = false;
                    } else {
                        searchIsData01 = true;
                    }
                } else {
                    search_null_layout.setVisibility(View.VISIBLE);
                }
                // Stored for the tab's scroll listener, which compares it with the last visible
                // position.
                searchItemsCount01 = searchList01.size();
                sortAdapter01.notifyDataSetChanged();
            } else {
                if (searchList02.size() > 0 && startPage02 == 0) {
                    searchList02.removeAll(searchList02);
                }
                searchPage02 = startPage02 + 1;
                if (list.size() > 0) {
                    search_null_layout.setVisibility(View.GONE);
                    searchList02.addAll(list);
                    if (list.size() < pageSize) {
                        searchIsData02 = false;
                    } else {
                        searchIsData02 = true;
                    }
                } else {
                    search_null_layout.setVisibility(View.VISIBLE);
                }
                searchItemsCount02 = searchList02.size();
                sortAdapter02.notifyDataSetChanged();
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

    /**
     * The task captures page when created; callers set page to 0 first when the list must be
     * rebuilt.
     */
    private void getData() {
        progress_horizontal.setProgress(0);
        new GetSortModelTask(memberId).execute();
    }


    /**
     * 获取好友列表
     */
    private class GetSortModelTask extends AsyncTask<Void, Void, List<SortModel>> {

        /**
         * Filters by the activity's type as read on the background thread, together with the
         * member id and start page captured here.
         */
        private String memberId;
        private final int startPage = page;

        public GetSortModelTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<SortModel> doInBackground(Void... params) {
            BaziDBManage db = new BaziDBManage(BaziNewDBActivity.this);
            List<SortModel> tempList = db.querySortModels(memberId, typeArray[type], startPage, pageSize);
            db.closeDb();
            return tempList;
        }

        @Override
        protected void onPostExecute(List<SortModel> list) {

            // A page-0 result replaces the list, so a reload does not duplicate rows.
            if (SourceDateList.size() > 0 && startPage == 0) {
                SourceDateList.removeAll(SourceDateList);
            }

            // page advances only when rows arrive. An empty result clears isData and shows the
            // empty view.
            if (list.size() > 0) {
                page = startPage + 1;
                SourceDateList.addAll(list);
                null_layout.setVisibility(View.GONE);
                if (list.size() < pageSize) {
                    isData = false;
                } else {
                    isData = true;
                }
            } else {
                isData = false;
                null_layout.setVisibility(View.VISIBLE);
            }
            itemsCount = SourceDateList.size();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }


    /**
     * Saves the user string under "userInfo" in the "userInformation" preferences and posts it as
     * EventMessage 6. A caller named in calcActivityMap gets the user back; otherwise the result
     * screen opens, chosen by UserUtils.isPass.
     */
    public void lookBazi(SortModel model) {

        String userInfo = model.getUserString();
        SharedPreferences preference = getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        preference.edit().putString("userInfo", userInfo).commit();

        EventBus.getDefault().post(new EventMessage(6,userInfo));
        if (!StringUtils.isEmpty(from) && Constants.calcActivityMap.containsKey(from)) {
            onBackPressed();
        } else {
            Intent it;
            if (UserUtils.isPass(this)) {
                it = new Intent(BaziNewDBActivity.this, BazipaipanResult.class);
            } else {
                it = new Intent(BaziNewDBActivity.this, GreenBazipaipanResult.class);
            }

            it.putExtra("nameInfo", userInfo);
            startActivity(it);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }


    /**
     * The row is removed only after the user confirms; cancelling leaves both list and database
     * unchanged.
     */
    private void delBaziDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除该记录 ?");
        builder.setTitle("提示");

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delBazi(position);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Mode 1 toggles rows independently and refreshes the select-all label. Mode 2 always checks
     * the tapped row and unchecks the rest, so a tap never clears a selection there. For other
     * modes only the redraw happens.
     */
    private void selectDialog(int position) {
        if (openType == 1) {
            if (SourceDateList.get(position).isCheckbox()) {
                SourceDateList.get(position).setCheckbox(false);
            } else {
                SourceDateList.get(position).setCheckbox(true);
            }
            setSelectStatus();
        } else if (openType == 2) {
            for (int i = 0; i < SourceDateList.size(); i++) {
                if (i == position) {
                    SourceDateList.get(i).setCheckbox(true);
                } else {
                    SourceDateList.get(i).setCheckbox(false);
                }

            }
        } else if (openType == 3 || openType == 4) {
            // Modes 3 and 4 keep at most one row checked. Checking a row unchecks any other
            // checked row.
            if (SourceDateList.get(position).isCheckbox()) {
                SourceDateList.get(position).setCheckbox(false);
            } else {
                SourceDateList.get(position).setCheckbox(true);
                for (int i = 0; i < SourceDateList.size(); i++) {
                    if (i != position) {
                        SourceDateList.get(i).setCheckbox(false);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();


    }


    /**
     * Rows with friend status 1 are skipped, so select-all counts as on when every other row is
     * checked. Example: three rows, one with status 1 and unchecked, the other two checked, gives
     * true; an empty list also gives true.
     */
    private void setSelectStatus() {
        boolean status = true;
        for (int i = 0; i < SourceDateList.size(); i++) {
            SortModel model = SourceDateList.get(i);
            if (model.getFriendStatus() != 1) {
                if (!model.isCheckbox()) {
                    status = false;
                }
            }
        }

        if (status) {
            isSelectAll = true;
            title_cancel.setText("取消");
        } else {
            isSelectAll = false;
            title_cancel.setText("全选");
        }
    }


    /**
     * Sets every row, including those with friend status 1.
     */
    private void setCheckboxAll(boolean isSelect) {
        for (int i = 0; i < SourceDateList.size(); i++) {
            SourceDateList.get(i).setCheckbox(isSelect);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取选中model
     */
    private SortModel getSortModel() {
        for (int i = 0; i < SourceDateList.size(); i++) {
            if (SourceDateList.get(i).isCheckbox()) {
                return SourceDateList.get(i);
            }
        }
        return null;
    }

    /**
     * Builds one JSON object per checked row, in list order, with empty strings for fields not
     * taken from the record. Zero rows shows a toast and sends nothing. The request runs on a
     * worker thread and its response returns as handler code 4, which parseData reads.
     */
    private void friendAdd() {
        try {
            JSONArray array = new JSONArray();
            addSourceDateList.clear();
            for (int i = 0; i < SourceDateList.size(); i++) {
                SortModel model = SourceDateList.get(i);
                if (model.isCheckbox()) {
                    addSourceDateList.add(model);
                    JSONObject json = new JSONObject();
                    json.put("UserString", model.getUserString());
                    json.put("Mobile", "");
                    json.put("Avatar", "");
                    json.put("Type", "");
                    json.put("Tab", "");
                    json.put("Tab2", "");
                    json.put("Fr", "八字库");
                    array.put(json);
                }
            }

            if (array.length() == 0) {
                Toast.makeText(this, "请选择要添加的用户", Toast.LENGTH_LONG).show();
                return;
            }
            addArray = array;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData
                    .getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData
                    .getDeviceId(this)));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("version", SharedWebServerData
                    .getVersion(this)));
            params.add(new BasicNameValuePair("content", array.toString()));

            isRun = true;
            setProgressVisibility(View.VISIBLE);
            Runnable resetRun = new FriendAddRun(params);
            Thread t = new Thread(resetRun);
            t.start();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A null response only hides the progress. Otherwise the reply is converted to JSON by
     * splitXMLToJSon; Status 1 flags Constant.upFriend, marks the returned ids and leaves the
     * screen. Any parsing exception just hides the progress.
     */
    private void parseData(String xmlStr) {
        if (xmlStr == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            xmlStr = SharedWebServerData.splitXMLToJSon(xmlStr);
            System.out.println("添加v好友：" + xmlStr);
            JSONObject json = new JSONObject(xmlStr);
            if (json.optInt("Status") == 1) {
                Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
                Constant.upFriend = true;
                upBaziKuByFriend(json.optJSONArray("IdList"));
                onBackPressed();
            } else {
                Toast.makeText(this, "添加失败", Toast.LENGTH_LONG).show();
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * Entry i of IdList pairs with entry i of addSourceDateList; a non-zero id sets that record's
     * friend status to 1. Example: IdList [15, 0, 22] marks the first and third uploaded records.
     */
    private void upBaziKuByFriend(JSONArray array) {
        BaziDBManage db = new BaziDBManage(BaziNewDBActivity.this);
        for (int i = 0; i < array.length(); i++) {
            if (array.optInt(i) != 0) {
                db.upFriendStatus(addSourceDateList.get(i), 1);
            }
        }
        db.closeDb();
    }


    /**
     * The row leaves the in-memory list and any open swipe row closes before the database changes.
     * A record with no app id, or app id "0", is deleted outright.
     */
    private void delBazi(int positon) {
        SortModel model = SourceDateList.get(positon);
        SourceDateList.remove(positon);
        sortListView.closeOpenedItems();
        adapter.notifyDataSetChanged();
        String appId = model.getAppId();

        if (appId == null || "0".equals(appId)) {
            db = new BaziDBManage(this);
            db.delSortModel("" + model.getId());
            db.closeDb();

        } else {

            // records already synced are only marked as deleted
            db = new BaziDBManage(this);
            db.upBaziId("" + model.getId(), 3);
            db.closeDb();
            if (CheckNet.isNetworkConnected(this) && UserUtils.isLanded(this)) {
            }

        }
    }


    /**
     * In mode 0 a tap on the row's front view opens the record; in other modes it becomes handler
     * code 3, so selectDialog toggles the checkbox.
     */
    class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {

        @Override
        public void onClickFrontView(int position) {
            super.onClickFrontView(position);
            if (openType == 0) {
                SortModel model = SourceDateList.get(position);
                lookBazi(model);
            } else {
                Message msg = myHandler.obtainMessage();
                msg.what = 3;
                msg.arg1 = position;
                myHandler.sendMessage(msg);
            }
        }


        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Runs a user-string lookup and posts the result as handler code 1.
     */
    class UserStringSearch implements Runnable {

        private String memberId;
        private String userString;

        UserStringSearch() {
        }

        public UserStringSearch(String memberId, String userString) {
            super();
            this.memberId = memberId;
            this.userString = userString;
        }

        @Override
        public void run() {
            String result = null;
            result = WebServiceData.UserStringSearch(memberId, userString);
            Message msg = myHandler.obtainMessage();
            Bundle budle = new Bundle();
            budle.putString("result", result);
            msg.what = 1;
            msg.setData(budle);
            myHandler.sendMessage(msg);
        }
    }


    /**
     * Confirming starts UpSortModelTask for the records in nullMemberId; cancelling leaves them
     * unchanged until the next onResume asks again.
     */
    private void showUPMemberIdData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否将本地生辰库同步到当前登录账号");
        builder.setTitle("提示");

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                upData();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Confirming rebuilds the main list from page 0 so it reflects the updated member ids.
     */
    private void showUPDataCarryOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("更新完成，是否重新加载数据。");
        builder.setTitle("提示");

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                page = 0;
                getData();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 异步更新好友到好友表
     */
    private class UpSortModelTask extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Receives the memberId and record list when the user confirms the sync dialog, and
         * attaches that id to each record.
         */
        private String memberId;
        private List<SortModel> list;

        public UpSortModelTask(String memberId, List<SortModel> list) {
            this.memberId = memberId;
            this.list = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_layout.setVisibility(View.VISIBLE);
            setProgressBarVisibility(true);
        }

        /**
         * For each record it writes the member id and an app id derived from it, waits one second,
         * then publishes the completed percentage. With 4 records carryNum is 25, giving 0, 25,
         * 50, 75. Any exception, including the interrupt from cancel(true), makes it return false.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                db = new BaziDBManage(BaziNewDBActivity.this);
                float carryNum = 100 / (float) list.size();
                for (int i = 0; i < list.size(); i++) {
                    SortModel model = list.get(i);
                    String appId = UserUtils.getAppId(memberId);
                    db.upMemberId(model.getId(), memberId, appId);
                    Thread.sleep(1000);
                    publishProgress((int) (carryNum * i));

                }
                db.closeDb();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progress_horizontal.setProgress(values[0]);

        }

        /**
         * Clears isUpData first, so back navigation works normally once the dialog or toast
         * appears.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            isUpData = false;
            progress_layout.setVisibility(View.GONE);
            if (result) {
                showUPDataCarryOut();
            } else {
                Toast.makeText(BaziNewDBActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
            }


        }
    }


    /**
     * Confirming cancels a running sync with interruption and clears isUpData before calling
     * onBackPressed, so that call closes the screen instead of reopening this dialog. A cancelled
     * AsyncTask does not run onPostExecute.
     */
    private void showUPDataExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("正在更新数据，是否要退出");
        builder.setTitle("提示");

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                    task.cancel(true);

                }
                isUpData = false;
                onBackPressed();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Tab 0 shows the first result list and hides the label row; tab 1 hides that list and shows
     * the labels. Each resets its own page to 0 and searches again with the current text.
     */
    private void setSearchType(int which) {
        System.out.println("-------------------");
        int huang_li_bg = getResources().getColor(R.color.ViewBg05);
        int task_bg = getResources().getColor(R.color.ViewBg04);
        int task_text = getResources().getColor(R.color.Text10);
        switch (which) {
            case 0:
                searchType = 0;
                search_type01.setTextColor(huang_li_bg);
                search_type01_view.setBackgroundColor(huang_li_bg);
                search_type02.setTextColor(task_text);
                search_type02_view.setBackgroundColor(task_bg);

                search_listview01.setVisibility(View.VISIBLE);
                search_label_layout.setVisibility(View.GONE);
                String searchStr = bazi_db_search.getText().toString();
                searchPage01 = 0;
                getSearch(searchStr);

                break;
            case 1:
                searchType = 1;
                search_type01.setTextColor(task_text);
                search_type01_view.setBackgroundColor(task_bg);
                search_type02.setTextColor(huang_li_bg);
                search_type02_view.setBackgroundColor(huang_li_bg);
                search_listview01.setVisibility(View.GONE);
                search_label_layout.setVisibility(View.VISIBLE);
                searchPage02 = 0;
                getSearch(bazi_db_search.getText().toString());


                break;
            default:
                break;
        }


    }


    /**
     * Follows the same parsing path as parseData. On Status 1 it sets result code ADD_DATA_MANUAL
     * with the launching intent, then closes the screen.
     */
    private void addParseData(String xmlStr) {
        if (xmlStr == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            xmlStr = SharedWebServerData.splitXMLToJSon(xmlStr);
            System.out.println("添加友: " + xmlStr);
            JSONObject json = new JSONObject(xmlStr);
            if (json.optInt("Status") == 1) {
                Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
                setResult(ADD_DATA_MANUAL, getIntent());
                onBackPressed();
            } else {
                Toast.makeText(this, "添加失败", Toast.LENGTH_LONG).show();
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 带参数请求接口方法
     */
    public static final String TYPE = "type";
    /**
     * Sends type "1" when the caller's from equals "八字排盘" and "0" otherwise, together with the
     * given path type; the response body is ignored and failures go to RequestManger.dealFail.
     */
    private void logRequest(String pathType) {
        Map<String, String> params = new HashMap<>();
        params.put(TYPE, "八字排盘".equals(from) ? "1" : "0");
        params.put("pathType", pathType);

        RequestManger.requestAndroid(this, "/ToStringListRecord", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }


    /**
     * The friends fragment shows or hides this activity's progress overlay by sending one of two
     * fixed content URIs; any other URI is ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress")) {
            setProgressVisibility(View.VISIBLE);
        } else if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress")) {
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * The loop body clears isRun, so it sends at most one MemberFriendAddList request and hands
     * the raw response to the main thread as code 4.
     */
    class FriendAddRun implements Runnable {
        List<NameValuePair> params;

        FriendAddRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetIosWebData("MemberFriendAddList", params);
                Message msg = myHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 4;
                myHandler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaziDBActivity_Opne");
        MobclickAgent.onPause(this);
    }


    /**
     * Result codes 1 and 2 both call getData with the current page counter; every other code is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                getData();
                break;
            case 2:// 刷新生辰库
                getData();
                break;
            default:
                break;
        }
    }


    /**
     * Starts WordLibMainActivity and passes the caller's from value along as an extra.
     */
    static public void start(Context context, String from) {
        Intent it = new Intent(context, WordLibMainActivity.class);
        it.putExtra("from", from);
        context.startActivity(it);
    }


    @Subscribe
    public void onEvent(String event) {
    }


    /**
     * Same single-pass pattern as FriendAddRun, but calls MemberYunShiFriendAdd and replies with
     * code 5 for addParseData.
     */
    class FriendYunShiAddRun implements Runnable {
        List<NameValuePair> params;

        FriendYunShiAddRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetIosWebData("MemberYunShiFriendAdd", params);
                Message msg = myHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 5;
                myHandler.sendMessage(msg);
                isRun = false;
            }
        }
    }


    /**
     * Clearing isRun stops a web runnable whose loop has not yet started.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * During a sync this asks before leaving; otherwise it plays the exit animation and finishes.
     */
    @Override
    public void onBackPressed() {
        if (isUpData) {
            showUPDataExit();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
            System.gc();
        }
    }
}
