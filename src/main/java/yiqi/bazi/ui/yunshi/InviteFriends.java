/*
 * A screen where the user adds friends (open type 0) or family members (any other value) from
 * phone contacts, a word-library picker, manual entry or a WeChat share invite. onResume posts
 * message 2, and getData then reads the cached contact rows for this member from
 * PhoneNumberManage. If that cache is empty but the contacts permission is granted, UpdateTextTask
 * imports device and SIM contacts, stores them and re-queries; UpListData then sorts the rows and
 * shows them. In friend mode, tapping a row toggles its selection, and the add button sends the
 * ticked rows through FriendAddRun on a worker thread, whose reply comes back as message 1 to
 * parseData. The list that adapter positions index into is set by listType, which filterData
 * switches between the full and filtered lists.
 */
package yiqi.bazi.ui.yunshi;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CharacterParserAdapter;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.ben.PhoneSortModel;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.database.PhoneNumberManage;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.utils.CharacterParser;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.PinyinComparator;
import yiqi.bazi.widgets.AuthDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 云势--邀请好友
 */
public class InviteFriends extends BaseActivity implements OnClickListener {

    /**
     * The three invite entry points; all of their clicks are routed through onClick by view id.
     */
    private ImageView weixin_invite,         //微信邀请
            baziKu_invite,      //八字库选择
            manual_add;         //手动添加

    private Button
            open_address_book,  //开启通讯录权限
            permission_set,     //设置
            add_friend_but,     //添加好友按钮
            search_but;         //搜索按钮

    private LinearLayout
            open_address_layout,    //开启通讯录页面
            permission_granted,     //已开启权限页面
            permission_denied,      //为开启权限页面
            not_added,              //已授权但未添加好友的布局
            select_all;             //全选

    private RelativeLayout search_layout;   //搜索部分的布局

    private EditText addressBook_search;    //通讯录搜索框

    private ImageView select_icon;           //全选框

    private CheckBox permission_checkbox,   //开启通讯录checkBox
            permission_checkbox01;  //开启通讯录  受权checkBox

    private TextView permission_terms,              //开启通讯录《服务条款》
            permission_terms01,             //开启通讯录  受权《服务条款》
            search_empty;                   //搜索列表无数据的提示

    //好友列表
    private RecyclerView friend_recyclerview;
    /**
     * 汉字转拼音类
     */
    private CharacterParser characterParser;

    /**
     * Built over SourceDateList in setListContent and later given whichever list is showing
     * through updateListView, so the positions it reports must be resolved against the list that
     * listType selects.
     */
    private CharacterParserAdapter mAdapter;
    private PinyinComparator pinyinComparator;

    private PinyinComparatorByFriends pinyinComparatorToFriends;

    /**
     * 原始数据
     */
    private List<PhoneSortModel> SourceDateList = new ArrayList<>();
    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private List<PhoneSortModel> filterDateList = new ArrayList<>();

    /**
     * Rows sent in the last add request, in the same order as the JSON array built with them;
     * parseData looks these up by the index of each IdList entry, so the two orders must stay
     * aligned.
     */
    private List<PhoneSortModel> addSourceDateList = new ArrayList<>(); //需要添加好友的List

    private List<Friends> haveFriendList = new ArrayList<>();

    private String MemberId;

    /**
     * Set in setUpViewAndData and opened by both terms links; PrivacyLink is resolved the same
     * way.
     */
    String AgreementLink;
    String PrivacyLink;

    /**
     * 搜索类型  0 为显示原列表  1为显示过滤列表
     */
    private int listType = 0;

    /**
     * Running count of rows with status 1; upSelectUI picks the add button background from it, and
     * on the unfiltered list a zero count stops the add request.
     */
    private int selectNumber = 0; //选中数量
    /**
     * Either 0 or 1, and it is written as the status of every row by message 4, so 1 ticks every
     * row and 0 clears them all.
     */
    private int isAll = 0; //判断是否全选

    /**
     * Chosen once from the intent extra; it drives which buttons are visible, what a row tap does,
     * which counter parseData increases and which rows queryAll returns.
     */
    private int openType;      //开启类型  0===邀请好友   1===邀请家人
    /**
     * Intent extra key that callers use to pass the open type.
     */
    public static final String OPEN_TYPE = "open_type";
    private int inputType = 0;

    private InputMethodManager imm;

    private boolean isGetFriends = false;
    /**
     * True on creation, so the first getData that finds cached rows still refreshes them from the
     * device once; onPostExecute clears it, and later resumes only read the cache.
     */
    private boolean isUpData = false;
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Analytics event for opening this screen; the onPageStart/onPageEnd calls in onResume and
        // onPause bracket each visible period.
        MobclickAgent.onEvent(this, "OpenInviteFriends");
        setContentView(R.layout.activity_invite_friends1);
        // A missing extra falls back to 0, which is friend mode.
        openType = getIntent().getIntExtra(OPEN_TYPE , 0);
        if (openType == 0){
            setTitleContent("邀请好友", 0, View.GONE);
        }else {
            setTitleContent("邀请家人", 0, View.GONE);
        }
        MemberId = UserUtils.getMemberId(this);
        //拿到所有控件
        viewInfo();
        // IsPass picks the set of agreement links: when it is false the fixed pair is used and
        // stored links are ignored; when it is true the stored links are used, and each falls back
        // to its default only if it is null or empty.
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        AgreementLink = SharedPreferencesUtil.getString(this, "AgreementLink");
        PrivacyLink = SharedPreferencesUtil.getString(this, "PrivacyLink");
        if (!isPass){
            AgreementLink = "https://m.company.example/agreement/vendor/Policy.html";
            PrivacyLink = "https://m.company.example/agreement/vendor/Privacy.html";
        } else {
            if (AgreementLink == null || "".equals(AgreementLink)){
                AgreementLink = "https://m.company.example/agreement/app/Policy.html";
            }
            if (PrivacyLink == null || "".equals(PrivacyLink)){
                PrivacyLink = "https://m.company.example/agreement/app/Privacy.html";
            }
        }

        // Used by the search cancel button to hide the soft keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Setting the shared flag before onResume runs makes that first onResume schedule a list
        // load.
        Constant.upFriend = true;
        isUpData = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenInviteFriends"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // The load is posted with a 200 ms delay, so getData runs on the main thread only after
        // the progress indicator has been shown.
        if (Constant.upFriend){
            setProgressVisibility(View.VISIBLE);
            myHandler.sendEmptyMessageDelayed(2, 200);
        }
    }

    /**
     * Must run after setContentView and after openType has been read, because the button
     * visibility here and the adapter built in setListContent both depend on openType.
     */
    private void viewInfo() {
        ImageView activity_return = findViewById(R.id.activity_return01),   //返回按钮
                activity_edit = findViewById(R.id.activity_edit01);        //修改按钮
        activity_edit.setImageResource(R.mipmap.toptxl);
        ((TextView) findViewById(R.id.activity_edit01_word)).setText("好友");
        //邀请方式部分
        weixin_invite = findViewById(R.id.weixin_invite);
        baziKu_invite = findViewById(R.id.baziKu_invite);
        manual_add = findViewById(R.id.manual_add);

        //通讯录部分
        open_address_book = findViewById(R.id.open_address_book);  //开启通讯录权限
        permission_set = findViewById(R.id.permission_set);       //前往设置权限
        add_friend_but = findViewById(R.id.add_friend_but);        //添加好友
        open_address_layout = findViewById(R.id.open_address_layout);       //开启通讯录页面
        permission_granted = findViewById(R.id.permission_granted);   //已开启通讯录页面
        permission_denied = findViewById(R.id.permission_denied);   //未开启通讯录页面
        not_added = findViewById(R.id.not_added_layout);      //开启通讯录后，但未添加好友的页面
        search_layout = findViewById(R.id.search_layout);     //搜索部分的布局
        addressBook_search = findViewById(R.id.addressBook_search); //通讯录搜索框
        search_but = findViewById(R.id.search_but);
        select_all = findViewById(R.id.select_all);     //全选
        select_icon = findViewById(R.id.select_icon);   //全选图标
        friend_recyclerview = findViewById(R.id.friend_recyclerview);   //列表
        // Family mode hides batch adding and select-all, because each row tap opens AddFriend for
        // that one contact instead.
        if (openType == 0){
            add_friend_but.setVisibility(View.VISIBLE);
            select_all.setVisibility(View.VISIBLE);
        } else {
            add_friend_but.setVisibility(View.GONE);
            select_all.setVisibility(View.GONE);
        }


        permission_checkbox = findViewById(R.id.permission_checkbox);     //开启通讯录CheckBox
        permission_checkbox01 = findViewById(R.id.permission_checkbox01);   //开启通讯录   受权CheckBox
        permission_terms = findViewById(R.id.permission_terms);     //开启通讯录 《服务条款》
        permission_terms01 = findViewById(R.id.permission_terms01); //开启通讯录  受权《服务条款》
        search_empty = findViewById(R.id.search_empty);  //搜索无数据提示

        // Only the first terms link is underlined; both links open the same agreement page.
        permission_terms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        permission_terms.getPaint().setAntiAlias(true);//抗锯齿

        //设置列表
        setListContent();

        //设置输入监听
        addressBook_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every keystroke; clearing the box (including the clear done by the cancel
            // button) restores the full list through the empty-string branch of filterData.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }


            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        // Used by getData, UpListData and filterData to order rows by their sort letters.
        pinyinComparator = new PinyinComparator();
        pinyinComparatorToFriends = new PinyinComparatorByFriends();

        //设置点击监听
        activity_return.setOnClickListener(this);
        // Every listener is this activity, so adding a clickable view also needs a case in
        // onClick.
        weixin_invite.setOnClickListener(this);
        baziKu_invite.setOnClickListener(this);
        manual_add.setOnClickListener(this);
        open_address_book.setOnClickListener(this);
        permission_set.setOnClickListener(this);
        permission_terms.setOnClickListener(this);
        permission_terms01.setOnClickListener(this);
        select_all.setOnClickListener(this);
        add_friend_but.setOnClickListener(this);
        search_but.setOnClickListener(this);
        addressBook_search.setOnClickListener(this);
        activity_edit.setOnClickListener(this);

    }

    /**
     * Row clicks arrive in upPhoneSortModelStatus with the adapter position, which points into the
     * list currently passed to the adapter.
     */
    private void setListContent() {
        friend_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CharacterParserAdapter(this, SourceDateList, openType);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int status) {
                upPhoneSortModelStatus(position);
            }
        });
        friend_recyclerview.setAdapter(mAdapter);
        friend_recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Dispatches by view id; family-mode entry points are capped, friend-mode ones are not checked
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_edit01:      //导航键
                startActivity(new Intent(this, FriendsActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.weixin_invite:    //微信邀请
                // In family mode, a FamilyNumber of 21 or more stops the invite with a toast; for
                // example, at 21 members the WeChat dialog is not shown.
                if (openType != 0){
                    if (Constant.FamilyNumber >= 21){
                        Toast.makeText(this, "家人数已达到上限" , Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                MobclickAgent.onEvent(this, "yunShiWeixinInvite");
                showWeiXinInviteDiaolog();
                break;
            case R.id.baziKu_invite:    //八字库邀请
                KLog.e("添加方式：" + openType);
                // The word library is opened with different flag sets for friend and family mode;
                // only the family path records an analytics event and checks the family cap.
                if (openType == 0){
                    WordLibMainActivity.start(this, true,true, false);
                }else {
                    if (Constant.FamilyNumber >= 21){
                        Toast.makeText(this, "家人数已达到上限" , Toast.LENGTH_SHORT).show();
                        break;
                    }
                    MobclickAgent.onEvent(this, "yunShiBaziKuInvite");
                    WordLibMainActivity.start(this, true,false, true);
                }
                break;
            case R.id.manual_add:       //手动添加
                if (openType != 0){
                    if (Constant.FamilyNumber >= 21){
                        Toast.makeText(this, "家人数已达到上限" , Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                MobclickAgent.onEvent(this, "yunShiManualInvite");
                // type 0 marks manual entry; goAddFriend uses type 1 and also passes the chosen
                // contact as the Phone extra.
                Intent intent = new Intent(this, AddFriend.class);
                intent.putExtra("addType",openType);
                intent.putExtra("type",0);      //手动添加
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            // The read_contacts preference is written whenever the box is ticked, whether or not
            // the system dialog follows; a later getData without permission then shows the denied
            // layout instead of the first-time layout.
            case R.id.open_address_book:    //开启通讯录权限
                // The terms checkbox must be ticked before any permission step is taken.
                if (permission_checkbox.isChecked()) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                        // Without the permission, an explanation dialog comes first; its confirm
                        // button requests READ_CONTACTS with code 101, which
                        // onRequestPermissionsResult checks.
                        AuthDialog dialog = new AuthDialog(this)
                                .setPermission("获取联系人")
                                .setDesc("(用于编辑收货地址功能)")
                                .setIconId(R.mipmap.icon_auth_contacts)
                                .build();
                        dialog.setDialogCallback(new AuthDialog.DialogCallBack(){
                            @Override
                            public void onSure() {
                                ActivityCompat.requestPermissions(InviteFriends.this, new String[]{Manifest.permission.READ_CONTACTS}, 101);
                            }
                        });
                        dialog.show();

                    } else {
                        // The permission is already held, so the list area is shown at once and
                        // contacts are imported in the background.
                        open_address_layout.setVisibility(View.VISIBLE);
                        setProgressVisibility(View.VISIBLE);
                        new UpdateTextTask(InviteFriends.this).execute();
                    }
                    //已申请过通讯录权限
                    SharedPreferencesUtil.putBoolean(InviteFriends.this, "read_contacts", true);
                } else {
                    Toast.makeText(InviteFriends.this, "请同意服务条款", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.permission_terms:     //服务条款
            case R.id.permission_terms01:   //服务条款
                XeiYiWebViewActivity.start(InviteFriends.this, AgreementLink);
                break;
            case R.id.permission_set:       //前往设置
                // Opens this app's system details page, where contacts access can be granted by
                // hand; it is gated by the second terms checkbox.
                if (permission_checkbox01.isChecked()) {
                    Intent intentt = new Intent();
                    intentt.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intentt.setData(uri);
                    startActivity(intentt);
                } else {
                    Toast.makeText(InviteFriends.this, "请同意服务条款", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.addressBook_search:   //搜索框

                // Tapping the search box reveals the cancel button.
                if (search_but.getVisibility() == View.GONE) {
                    search_but.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.search_but:   //搜索取消
                // Clearing the text fires the text watcher, which resets listType to 0 and shows
                // the full list; the keyboard is hidden through the add button's window token.
                if (search_but.getVisibility() == View.VISIBLE) {
                    search_but.setVisibility(View.GONE);
                    addressBook_search.setText("");

                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(add_friend_but.getWindowToken(), 0);
                    }
                }
                break;
            case R.id.select_all:   //全选
                // Toggles between all and none. Example: with 30 rows, the first tap sets isAll to
                // 1 and selectNumber to 30, and message 4 then marks all 30 rows; posting that
                // work as a message lets the progress indicator appear before the loop runs.
                if (isAll == 0) {
                    isAll = 1;
                    select_icon.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                    selectNumber = SourceDateList.size();
                } else {
                    isAll = 0;
                    select_icon.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                    selectNumber =0;
                }
                upSelectUI();
                setProgressVisibility(View.VISIBLE);
                myHandler.sendEmptyMessage(4);
                break;

            case R.id.add_friend_but:   //添加好友
                // Sends the ticked rows of the shown list to the server.
                getAddFriendData();
                break;
            default:
                break;
        }
    }


    /**
     * Loads the cached rows for this member and mode. If any exist, it sorts and shows them and,
     * on the first load with permission, refreshes from the device. If none exist, it picks among
     * the import, denied and first-time layouts from the permission state and the read_contacts
     * flag.
     */
    public void getData(){

        SourceDateList.clear();
        PhoneNumberManage manage = new PhoneNumberManage(this);
        // queryAll returns a new list that replaces the field, so the adapter only sees it after
        // updateListView.
        SourceDateList = manage.queryAll(MemberId, openType);
        manage.closeDb();
        // Switches between the empty layout and the search and list layout before the rows are
        // sorted.
        upDataUI();
        if (SourceDateList.size() > 0) {
            //填充数据
            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter.updateListView(SourceDateList);
            setProgressVisibility(View.GONE);
            // Only true on the first load after creation, so the device import is not repeated on
            // every resume.
            if (isUpData){
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    new UpdateTextTask(this).execute();
                }
            }


        }else {

            // Permission is held but nothing is cached yet, so the device contacts are imported
            // now.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                permission_granted.setVisibility(View.GONE);
                permission_denied.setVisibility(View.GONE);
                open_address_layout.setVisibility(View.VISIBLE);
                setProgressVisibility(View.VISIBLE);
                new UpdateTextTask(InviteFriends.this).execute();
            } else {
                boolean isRead = SharedPreferencesUtil.getBoolean(InviteFriends.this, "read_contacts", false);
                if (isRead) {
                    //已申请并被拒绝
                    permission_granted.setVisibility(View.GONE);
                    permission_denied.setVisibility(View.VISIBLE);
                    open_address_layout.setVisibility(View.GONE);
                } else {
                    //未申请过
                    permission_granted.setVisibility(View.VISIBLE);
                    permission_denied.setVisibility(View.GONE);
                    open_address_layout.setVisibility(View.GONE);
                }
                setProgressVisibility(View.GONE);
            }
        }

    }

    /**
     * Family-mode row tap; the position is resolved against the list that is showing, and rows
     * with status 2 or above are ignored.
     */
    private void goAddFriend(int position){
        PhoneSortModel model;
        if (listType == 0) {
            model = SourceDateList.get(position);
        } else {
            model = filterDateList.get(position);
        }
        if (model == null || model.getStatus() >= 2){ //如果不存在，或被禁用，则不可点击
            return;
        }

        Intent intent = new Intent(this, AddFriend.class);
        intent.putExtra("addType",openType);
        intent.putExtra("type",1);
        intent.putExtra("Phone",model);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

    }

    /**
     * Writes the same status into every row of the full list, refreshes the adapter and hides the
     * progress indicator started by the select-all click.
     */
    private void setPhoneSortModelStatusByAll(int status){
        for (int i = 0; i < SourceDateList.size(); i++){
            SourceDateList.get(i).setStatus(status);
        }
        mAdapter.notifyDataSetChanged();
        setProgressVisibility(View.GONE);
    }

    /**
     * 更改选择好友选择框
     * @param position
     */
    private void upPhoneSortModelStatus(int position){
        PhoneSortModel model;
        // Friend mode toggles the row between 0 and 1 and adjusts the count; family mode opens
        // AddFriend for that row instead.
        if (openType == 0){
            if (listType == 0) {
                model = SourceDateList.get(position);
                if (model.getStatus() == 0) {
                    model.setStatus(1);
                    // Only the unfiltered list updates isAll. Both lists update selectNumber.
                    selectNumber ++;
                } else {
                    model.setStatus(0);
                    selectNumber --;
                    // Example: after select-all on 10 rows, unticking one leaves selectNumber at 9
                    // and isAll at 0, so the next select-all tap ticks every row again instead of
                    // clearing them.
                    isAll = 0;
                    select_icon.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // filterData fills this list with the same model objects as SourceDateList, so
                // toggling a filtered row also changes it in the full list.
                model = filterDateList.get(position);
                if (model.getStatus() == 0) {
                    model.setStatus(1);
                    selectNumber ++;
                } else {
                    model.setStatus(0);
                    selectNumber --;
                }
                mAdapter.notifyDataSetChanged();
            }
            upSelectUI();
        } else {
            goAddFriend(position);
        }


    }

    /**
     * Only the background changes; the button stays clickable, and getAddFriendData checks for an
     * empty selection itself.
     */
    private void upSelectUI(){
        if (openType == 0) {
            if (selectNumber > 0) {
                add_friend_but.setBackgroundResource(R.drawable.background58_selector01);
            }else {
                add_friend_but.setBackgroundResource(R.mipmap.anniubg_4);
            }
        }
    }

    /**
     * A non-empty full list shows search and, in friend mode, the add button; an empty list shows
     * the not-added layout instead.
     */
    private void upDataUI(){
        if (SourceDateList.size() > 0){
                not_added.setVisibility(View.GONE);
                search_layout.setVisibility(View.VISIBLE);
                if (openType == 0) {
                    add_friend_but.setVisibility(View.VISIBLE);
                }
        } else {
                search_layout.setVisibility(View.GONE);
                not_added.setVisibility(View.VISIBLE);
                if (openType == 0) {
                    add_friend_but.setVisibility(View.GONE);
                }
        }
    }

    /**
     * Imports device and SIM contacts into the local database and re-reads them off the main
     * thread; onPostExecute then runs on the main thread to show the result.
     */
    class UpdateTextTask extends AsyncTask<Void, Void, List<PhoneSortModel>> {
        private Context mContext;

        UpdateTextTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<PhoneSortModel> doInBackground(Void... params) {
            // Writes the imported rows for this member before the query below reads them back, so
            // the two steps must stay in this order.
            getPhoneContacts();
            PhoneNumberManage manage = new PhoneNumberManage(InviteFriends.this);
            List<PhoneSortModel> modelList = manage.queryAll(MemberId, openType);
            manage.closeDb();
            return modelList;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {

        }

        @Override
        protected void onPostExecute(List<PhoneSortModel> modelList) {
            // Clears the first-load refresh flag before showing the rows.
            isUpData = false;
            UpListData(modelList);
        }
    }

    /**
     * Reads every phone entry, so a contact with two numbers gives two models. Spaces and hyphens
     * are removed, and a number is kept only if it then has at least 11 characters and starts with
     * 1. Example: "138-0000 0000" becomes "13800000000" and is kept, while "010 1234 5678" becomes
     * "01012345678" and is skipped.
     */
    private void getPhoneContacts() {
        List<PhoneSortModel> modelList = new ArrayList<>();
        // 1.初始化ContentResolver
        ContentResolver resolver = getContentResolver();
        // 2.得到ContentProvider的Uri
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                // 去除空格和横线
                if (phoneNumber.contains(" ")) {
                    phoneNumber = phoneNumber.replaceAll(" ", "");
                }
                if (phoneNumber.contains("-")) {
                    phoneNumber = phoneNumber.replaceAll("-", "");
                }
                if (phoneNumber.length() < 11 || !phoneNumber.startsWith("1")){
                    continue;
                }
                // 得到联系人名称
                String phoneName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                // 得到联系人ID
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

                // 得到联系人头像ID
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

                PhoneSortModel model = new PhoneSortModel();

                model.setContactid(contactid);
                model.setContactName(phoneName);
                model.setPhoneNumber(phoneNumber);
                model.setPhotoid(photoid);

                // 汉字转换成拼音
                String pinyin = characterParser.getSelling(model.getContactName());
                String sortString = "";
                if (pinyin.length() > 0) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    model.setSortLetters(sortString.toUpperCase());
                } else {
                    model.setSortLetters("#");
                }

                modelList.add(model);
            }
            phoneCursor.close();
        }

        //获取手机sim卡联系人
        this.getSIMContacts(modelList);

        PhoneNumberManage manage = new PhoneNumberManage(InviteFriends.this);
        manage.addPhoneSortModelByList(MemberId, modelList);
        manage.closeDb();
    }
    /**
     * The order of these columns must match the four index constants below, which are used to read
     * each cursor row.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;

    private static final int PHONES_PHOTO_ID_INDEX = 2;

    private static final int PHONES_CONTACT_ID_INDEX = 3;

    /**
     * Reads SIM contacts with the same projection and the same number rules as the device
     * contacts; these rows get 0 for both contact id and photo id, and a null cursor adds nothing.
     */
    private void getSIMContacts(List<PhoneSortModel> modelList){
        ContentResolver resolver = getContentResolver();
        // 获取Sims卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null,
                null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                if (phoneNumber.contains(" ")) {
                    phoneNumber = phoneNumber.replaceAll(" ", "");
                }
                if (phoneNumber.contains("-")) {
                    phoneNumber = phoneNumber.replaceAll("-", "");
                }
                if (phoneNumber.length() < 11 || !phoneNumber.startsWith("1")) {
                    continue;
                }
                // 得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                PhoneSortModel model = new PhoneSortModel();
                model.setContactid((long) 0);
                model.setContactName(contactName);
                model.setPhoneNumber(phoneNumber);
                model.setPhotoid((long) 0);

                // 汉字转换成拼音
                String pinyin = characterParser.getSelling(model.getContactName());
                String sortString = "";
                if (pinyin.length() > 0) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    model.setSortLetters(sortString.toUpperCase());
                } else {
                    model.setSortLetters("#");
                }
                modelList.add(model);
            }

            phoneCursor.close();
        }
    }

    /**
     * Copies into the existing SourceDateList object instead of replacing it, then sorts the rows,
     * passes them to the adapter, hides progress and switches the layout.
     */
    private void UpListData(List<PhoneSortModel> modelList){
        SourceDateList.clear();
        SourceDateList.addAll(modelList);
        Collections.sort(SourceDateList, pinyinComparator);
        mAdapter.updateListView(SourceDateList);
        setProgressVisibility(View.GONE);
        upDataUI();
    }

    /**
     * Created on the main thread, so every message runs there: 1 carries the add-friend reply from
     * the worker thread, 2 loads the list, and 4 applies select-all.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String data = msg.getData().getString("result");
                    parseData(data);
                    break;
                case 2:
                    getData();
                    break;
                case 4:
                    setPhoneSortModelStatusByAll(isAll);
                    break;
            }
        }
    };

    /**
     * Removes every row whose name equals phoneName; stepping i back after a removal checks the
     * row that moved into that slot. Example: for rows A, B, B, C, removing B drops both. The
     * adapter is not notified here.
     */
    public void upSourceDateList(String phoneName){
        System.out.println(phoneName);
        for(int i=0;i<SourceDateList.size();i++) {
            if (SourceDateList.get(i).getContactName().equals(phoneName)) {
                SourceDateList.remove(i);
                i--;
            }
        }
    }

    /**
     * 根据输入内容过滤数据并更新列表
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty filter restores the full sorted list and select-all. Otherwise, a row matches
        // if its name contains the text or its pinyin starts with it; for example, "li" matches a
        // name that contains "li" and a name whose pinyin begins with "li".
        if (TextUtils.isEmpty(filterStr)) {
            search_empty.setVisibility(View.GONE);
            listType = 0;
            select_all.setVisibility(View.VISIBLE);
            filterDateList.clear();
            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter.updateListView(SourceDateList);
        } else {
            listType = 1;
            select_all.setVisibility(View.GONE);
            filterDateList.clear();
            for (PhoneSortModel sortModel : SourceDateList) {
                String name = sortModel.getContactName();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
            if (filterDateList.size() == 0) {
                search_empty.setVisibility(View.VISIBLE);
            } else {
                search_empty.setVisibility(View.GONE);
            }
            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            mAdapter.updateListView(filterDateList);
        }
    }


    /**
     * Collects rows with status 1 and a non-empty name from the shown list. The zero-count check
     * applies only to the unfiltered list, and the empty-array check below covers both. Example:
     * with three ticked rows, one of them without a name, two objects are sent and
     * addSourceDateList holds those two in the same order.
     */
    private void getAddFriendData(){
        try {
            JSONArray array = new JSONArray();
            addSourceDateList.clear();
            if (listType == 0) {
                if (selectNumber == 0){
                    Toast.makeText(this, "请勾选要添加的好友", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < SourceDateList.size(); i++) {
                    PhoneSortModel model = SourceDateList.get(i);
                    String name = model.getContactName();
                    if (model.getStatus() == 1 && name != null && !"".equals(name)){
                        addSourceDateList.add(model);
                        JSONObject object = new JSONObject();
                        object.put("UserString", name);
                        object.put("Mobile" , model.getPhoneNumber());
                        object.put("Avatar" , "");
                        object.put("Type" , "");
                        object.put("Tab" , "");
                        object.put("Tab2" , "");
                        object.put("Fr" , "通讯录");
                        array.put(object);
                    }
                }
            } else {
                for (int i = 0; i < filterDateList.size(); i++) {
                    PhoneSortModel model = filterDateList.get(i);
                    String name = model.getContactName();
                    if (model.getStatus() == 1 && name != null && !"".equals(name)){
                        addSourceDateList.add(model);
                        JSONObject object = new JSONObject();
                        object.put("UserString", name);
                        object.put("Mobile" , model.getPhoneNumber());
                        object.put("Avatar" , "");
                        object.put("Type" , "");
                        object.put("Tab" , "");
                        object.put("Tab2" , "");
                        object.put("Fr" , "通讯录");
                        array.put(object);
                    }
                }
            }
            if (array.length() == 0){
                Toast.makeText(this, "请选择要添加的用户", Toast.LENGTH_LONG).show();
                return;
            }
            // Request parameters for the MemberFriendAddList call; the selected contacts go as a
            // JSON string in "content".
            String memberId = SharedWebServerData.getMemberId(this);
            String deviceId = SharedWebServerData.getDeviceId(this);
            //版本
            String version = SharedWebServerData.getVersion(this);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memberId", memberId));
            params.add(new BasicNameValuePair("deviceId", deviceId));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("version", version));
            params.add(new BasicNameValuePair("content", array.toString()));
            // The flag is set before the thread starts, and run clears it after one reply, so the
            // loop body runs once.
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            FriendAddRun mRun = new FriendAddRun(params);
            new Thread(mRun).start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isRun;
    /**
     * Calls the web service on its own thread and hands the raw reply to the main thread as
     * message 1 under "result"; a null reply is handled in parseData.
     */
    class FriendAddRun implements Runnable{
        List<NameValuePair> params;
        FriendAddRun(List<NameValuePair> params){
            this.params = params;
        }
        @Override
        public void run() {
            while (isRun){
                String data = SharedWebServerData.GetIosWebData("MemberFriendAddList", params);
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result" , data);
                message.setData(bundle);
                message.what = 1;
                myHandler.sendMessage(message);
                isRun = false;
            }
        }
    }

    /**
     * The reply is converted to JSON first. A Status of 1 counts as success: SuccessCount is added
     * to the friend or family counter, cached rows are marked as added, the list is reloaded and
     * the selection is reset. Any other status shows a failure toast.
     */
    private void parseData(String data){
        if (data == null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String jsonData = SharedWebServerData.splitXMLToJSon(data);
            System.out.println("添加好友：" + jsonData);
            JSONObject object = new JSONObject(jsonData);
            int status = object.optInt("Status");
            int SuccessCount = object.optInt("SuccessCount");
            JSONArray array = object.optJSONArray("IdList");
            if (status == 1){        //添加成功，请求更新列表
                String text = "已为您成功添加"+SuccessCount+"个好友，当前运势预测是依据好友号码的卦象推算而成，如需获取精准运势分析，您可编辑好友信息或邀请好友添加生日即可。";

                DialogUtils.showTextDialog(InviteFriends.this,"提示","我知道了",text);
                Constants.upMainYunShi = true;

                if (openType == 0){ //为邀请好友
                    Constant.friendNumber = Constant.friendNumber + SuccessCount;
                } else {
                    Constant.FamilyNumber = Constant.FamilyNumber + SuccessCount;
                }

                PhoneNumberManage manage = new PhoneNumberManage(InviteFriends.this);
                // Each non-zero IdList entry marks the row at the same index of addSourceDateList
                // as added. Example: after sending 3 rows, an IdList of [101, 0, 205] updates rows
                // 0 and 2 by member id and contact name.
                for (int i = 0; i < array.length();i++){
                    if (array.optInt(i) != 0){
                        PhoneSortModel model = addSourceDateList.get(i);
                        manage.upPhoneSortModelByStatus(MemberId, model.getContactName(), 1);
                    }
                }
                manage.closeDb();

                PhoneNumberManage manage1 = new PhoneNumberManage(InviteFriends.this);
                List<PhoneSortModel> modelList = manage1.queryAll(MemberId, openType);
                manage1.closeDb();
                UpListData(modelList);
                // The reloaded rows come from the database, so the selection state is reset to
                // match an empty selection.
                isAll = 0;
                selectNumber = 0;
                select_icon.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            } else {
                setProgressVisibility(View.GONE);
                Toast.makeText(this, "添加失败", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e){
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * The dialog title comes from a shared constant. In family mode "&family=1" is appended to the
     * share URL, and the dialog closes right after the share call.
     */
    private void showWeiXinInviteDiaolog(){
        View view = getLayoutInflater().inflate(R.layout.wei_xin_invite_diaolg, null);

        ImageView close_icon = view.findViewById(R.id.close_icon);
        TextView invite_title = view.findViewById(R.id.invite_title);
        Button invite_button = view.findViewById(R.id.invite_button);

        invite_title.setText( Constant.AddFriendTitle);
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        close_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        invite_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String mUrl = Constant.AddFriendUrl;
                if (openType > 0){
                    mUrl = mUrl + "&family=1";
                }
                //分享
                ShareUtils mShareUtils = new ShareUtils(InviteFriends.this);
                mShareUtils.share_WxFriend(Constant.AddFirendShareTitle, Constant.AddFirendShareDescn, mUrl);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenInviteFriends");
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the first index whose sort letter, upper-cased, has the same character code as
     * section, or -1 if there is none; for example, section 66 ('B') finds the first "B" row.
     */
    public int getPositionForSection(List<Friends> list, int section) {
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }

        }

        return -1;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plays the right-slide exit animation and finishes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

    /**
     * Code 101 matches the request made from the explanation dialog. On a grant, this does what
     * the already-granted branch does; on a denial nothing changes here, and the stored
     * read_contacts flag makes the next getData show the denied layout.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                open_address_layout.setVisibility(View.VISIBLE);
                setProgressVisibility(View.VISIBLE);
                new UpdateTextTask(InviteFriends.this).execute();
            }
        }
    }
}
