/*
 * Shows the phone's contacts and SIM contacts as a checkable list indexed by letter, and sends the
 * checked ones to a web service as friends (openType 0) or family (openType 1). When READ_CONTACTS
 * is granted, onResume posts message 2 to myHandler. That handler reads both sources, saves them
 * through PhoneNumberManage and reloads SourceDateList from that store, sorted by pinyin. Row taps
 * and the select-all label change each model's status and the selectNumber counter, and
 * getAddFriendData later reads both to build a JSON payload. The request runs on a FriendAddRun
 * thread, and its reply comes back as message 1 to parseData, which updates counters and stored
 * statuses and reloads the list.
 */
package yiqi.bazi.ui.yunshi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CharacterParserAdapter;
import yiqi.bazi.ben.PhoneSortModel;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.database.PhoneNumberManage;
import yiqi.bazi.utils.CharacterParser;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.PinyinComparator;
import yiqi.bazi.utils.SideBar;
import yiqi.bazi.widgets.AuthDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 推荐注册界面
 *
 */
public class InviteContacts extends BaseActivity implements View.OnClickListener{

    /**
     * Letter popup handed to the SideBar, which shows it while the user drags over the index.
     */
    private TextView dialog;
    private ImageView return_image;
    private TextView activity_text;
    private LinearLayout permission_granted;
    private LinearLayout permission_denied;
    private Button add_friend_but;
    private Button open_address_book;
    private Button permission_set;
    private RecyclerView addressBook_recyclerview;
    private SideBar mSideBar;
    private CharacterParserAdapter mAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Key under which contacts are stored in and read from PhoneNumberManage.
     */
    private String MemberId;
    /**
     * Either 0 or 1, so message 4 can copy it straight into every row's status: 1 means all
     * checked, 0 means none.
     */
    private int isAll=0;
    /**
     * Running count of checked rows, kept by row taps and select-all; the submit checks and the
     * family limit rely on it instead of recounting statuses.
     */
    private int selectNumber=0;
    /**
     * Set just before the request thread starts and cleared by that thread after one reply, so its
     * loop body runs once.
     */
    private boolean isRun;
    private CheckBox permission_checkbox,permission_checkbox01;
    private TextView permission_terms,permission_terms01;
    private LinearLayout not_added;
    /**
     * 0 is the friend flow and 1 is the family flow; it picks the title, shows or hides
     * select-all, applies the family limit and sets the JSON Type.
     */
    private int openType;
    public static final String OPEN_TYPE="openType";
    String AgreementLink,PrivacyLink;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(InviteContacts.this,"OpenInviteContacts");
        setContentView(R.layout.activity_invite_contacts);
        // A missing extra gives 0, so callers that pass nothing get the friend flow.
        openType=getIntent().getIntExtra(OPEN_TYPE,0);
        if(openType==0){
            setTitleContent("邀请好友",8,8);
        }else {
            setTitleContent("邀请家人",8,8);
        }

        MemberId= UserUtils.getMemberId(this);
        viewInfo();


        // When IsPass is false, the stored links are always replaced by the first pair of
        // defaults; when true, a stored link is kept unless it is null or empty.
        boolean IsPass=SharedPreferencesUtil.getBoolean(this,"IsPass",false);
        AgreementLink=SharedPreferencesUtil.getString(this,"AgreementLink");
        PrivacyLink=SharedPreferencesUtil.getString(this,"PrivacyLink");
        if(!IsPass){
            AgreementLink="https://m.app.example/agreement/company/Policy.html";
            PrivacyLink="https://m.app.example/agreement/company/Privacy.html";
        }else {
            if(AgreementLink==null || "".equals(AgreementLink)){
                AgreementLink="https://m.app.example/agreement/app/Policy.html";
            }
            if(PrivacyLink==null || "".equals(PrivacyLink)){
                PrivacyLink="https://m.app.example/agreement/app/Privacy.html";
            }
        }

    }
    //初始化页面
    private void viewInfo() {
        return_image=(ImageView)findViewById(R.id.activity_return01);
        activity_text=(TextView)findViewById(R.id.activity_text);
        activity_text.setText("全选");
        if(openType==0){
            activity_text.setVisibility(View.VISIBLE);
        }else {
            activity_text.setVisibility(View.GONE);
        }
        permission_granted=(LinearLayout)findViewById(R.id.permission_granted);
        permission_denied=(LinearLayout)findViewById(R.id.permission_denied);
        add_friend_but=(Button)findViewById(R.id.add_friend_but);
        open_address_book=(Button)findViewById(R.id.open_address_book);
        permission_set=(Button)findViewById(R.id.permission_set);
        addressBook_recyclerview=(RecyclerView)findViewById(R.id.addressBook_recyclerview);
        mSideBar = (SideBar) findViewById(R.id.bazi_db_sidrbar);
        dialog = (TextView) findViewById(R.id.bazi_db_dialog);
        mSideBar.setTextView(dialog);
        permission_checkbox=(CheckBox)findViewById(R.id.permission_checkbox);
        permission_checkbox01=(CheckBox)findViewById(R.id.permission_checkbox01);
        permission_terms=(TextView)findViewById(R.id.permission_terms);
        permission_terms01=(TextView) findViewById(R.id.permission_terms01);
        not_added=(LinearLayout)findViewById(R.id.not_added);


        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));

                if (position != -1) {

                    addressBook_recyclerview.scrollToPosition(position);
                }

            }
        });
        addressBook_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the current list object; upMoberData later assigns a new list to
        // the field, which is why it hands the new list over through updateListView.
        mAdapter=new CharacterParserAdapter(this,SourceDateList,0);
            mAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int status) {
                    if(openType==1){
                        // Example: if FamilyNumber is 7, maxNumber is 3, so with 3 rows checked a
                        // tap on an unchecked row only shows the toast, while a tap on a checked
                        // row still unchecks it.
                        int maxNumber=10-Constant.FamilyNumber;
                        if(selectNumber>=maxNumber && SourceDateList.get(position).getStatus()==0){
                            Toast.makeText(InviteContacts.this,"家人上限10个，您你超过上限有，您只能添加个"+maxNumber+"家人",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    upPhoneSortModelStatus(position);
                }
            });
        addressBook_recyclerview.setAdapter(mAdapter);
        addressBook_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Must be set here because getPhoneContacts uses it, and loading only starts from
        // onResume, which runs after this setup.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        return_image.setOnClickListener(this);
        activity_text.setOnClickListener(this);
        open_address_book.setOnClickListener(this);
        permission_set.setOnClickListener(this);
        add_friend_but.setOnClickListener(this);
        permission_terms.setOnClickListener(this);
        permission_terms01.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenInviteContacts");
        MobclickAgent.onResume(this);
        // The check runs on every resume, so coming back from the settings screen with the
        // permission granted loads the list without another tap.
        int permission_innformation= ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS);
        if (permission_innformation == PackageManager.PERMISSION_GRANTED) {
            permission_granted.setVisibility(View.GONE);
            permission_denied.setVisibility(View.GONE);
            setProgressVisibility(View.VISIBLE);
            // Loading goes through the handler as message 2 rather than a direct call, while the
            // progress indicator is shown first.
            myHandler.sendEmptyMessage(2);
        }else {
            setProgressVisibility(View.GONE);
            // Set once the user has tapped the open-address-book button. From then on a missing
            // permission shows the panel that leads to app settings, not the first-time panel.
            boolean read_contacts=SharedPreferencesUtil.getBoolean(this,"read_contacts",false);
            if(read_contacts){
                permission_granted.setVisibility(View.GONE);
                permission_denied.setVisibility(View.VISIBLE);
            }else {
                permission_granted.setVisibility(View.VISIBLE);
                permission_denied.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_return01:
                //返回键,点击事件,返回上一级页面
                onBackPressed();
                break;
            case R.id.activity_text:
                if(openType==0){
                    if(isAll==0){
                        isAll=1;
                        // Select-all counts every loaded row, including ones already checked, and
                        // message 4 then sets all of them to 1.
                        int PhoneSortModelNumber=SourceDateList.size();
                        activity_text.setText("取消全选（"+PhoneSortModelNumber+"）");
                        selectNumber=SourceDateList.size();
                    }else {
                        isAll=0;
                        selectNumber=0;
                        activity_text.setText("全选");
                    }
                }
                // Message 4 is sent in both flows. In the family flow the label is hidden and
                // isAll is left as it is, so the current isAll is simply applied again.
                setProgressVisibility(View.VISIBLE);
                myHandler.sendEmptyMessage(4);
                break;
            case R.id.add_friend_but:
                getAddFriendData();
                break;
            case R.id.open_address_book:
                if(permission_checkbox.isChecked()){
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        // An explanatory dialog comes first; the system request is made only when
                        // the user confirms it.
                        AuthDialog dialog=new AuthDialog(InviteContacts.this).setPermission("获取联系人").setDesc("(用于编辑八字库功能)").setIconId(R.mipmap.icon_auth_contacts).build();
                        dialog.setDialogCallback(new AuthDialog.DialogCallBack() {
                            @Override
                            public void onSure() {
                                ActivityCompat.requestPermissions(InviteContacts.this, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_REQUEST_CODE);
                            }
                        });
                        dialog.show();
                    }else {
                        setProgressVisibility(View.VISIBLE);
                        myHandler.sendEmptyMessage(2);
                    }
                    // The flag is written whether the permission was already held or only
                    // requested, as long as the terms box was checked.
                    SharedPreferencesUtil.putBoolean(this,"read_contacts",true);
                }else {
                    Toast.makeText(this,"请同意服务条款" ,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.permission_set:
                if(permission_checkbox01.isChecked()){
                    Intent localIntent = new Intent();
                    //直接跳转应用信息界面
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI for this app makes the settings screen open on this app's own
                    // details page.
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(localIntent);
                }else {
                    Toast.makeText(this,"请同意服务条款" ,Toast.LENGTH_SHORT).show();
                }

                break;



            case R.id.permission_terms:
            case R.id.permission_terms01:
                // Both terms links open AgreementLink.
                XeiYiWebViewActivity.start(this,AgreementLink);
                break;

            default:
                break;
        }
    }

    /**
     * Runs from message 4 with isAll as status, then refreshes every row and hides the progress
     * shown by the select-all click.
     */
    private void setPhoneSortModelStatusByAll(int status) {
        for (int i = 0; i < SourceDateList.size(); i++) {
            PhoneSortModel phoneSortModel=SourceDateList.get(i);
            phoneSortModel.setStatus(status);
        }
        mAdapter.notifyDataSetChanged();
        setProgressVisibility(View.GONE);

    }

    /**
     * Unchecking any row also clears the select-all state and label, because the list is then no
     * longer fully checked.
     */
    private void upPhoneSortModelStatus(int po){
        PhoneSortModel phoneSortModel=SourceDateList.get(po);
        int status=phoneSortModel.getStatus();
        if(status==0){
            phoneSortModel.setStatus(1);
            selectNumber++;
        }else {
            phoneSortModel.setStatus(0);
            isAll=0;
            activity_text.setText("全选");
            selectNumber--;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The index constants below follow this column order, so reordering the projection means
     * changing them too.
     */
    private static final String[] PHONES_PROJECTION = new String[] {
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,Phone.CONTACT_ID };
    // 手机联系人  返回的列索引
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;
    // 读取联系人权限申请返回码
    private static final int READ_CONTACTS_REQUEST_CODE = 101;
    //用来保存所有联系人
    private List<PhoneSortModel> SourceDateList=new ArrayList<>();
    //用来保存选择的联系人
    private List<PhoneSortModel> addSourceDateList=new ArrayList<>();
    private List<PhoneSortModel> phoneDateList=new ArrayList<>();

    /**
     * 得到手机通讯录联系人信息 **
     */
    private void getPhoneContacts() {
        // Cleared first because the phone and SIM readers both append to this list, and a reload
        // must not duplicate earlier rows.
        phoneDateList.clear();
        ContentResolver resolver = getContentResolver();

        // 获取手机联系人
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null,null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                // Spaces and dashes are removed before the length test. For example, a number
                // written with a dash and a space becomes 13800138000, which passes.
                if(phoneNumber.contains(" ")){
                    phoneNumber=phoneNumber.replaceAll(" ", "");
                }
                if(phoneNumber.contains("-")){
                    phoneNumber=phoneNumber.replaceAll("-", "");
                }
                // Only numbers with at least 11 digits that start with 1 are kept; a number
                // starting with a plus sign or shorter than 11 characters is skipped.
                if(phoneNumber.length()<11 || !phoneNumber.startsWith("1")){
                    continue;
                }

                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                //得到联系人ID
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);



                //得到联系人头像ID
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);


                PhoneSortModel phoneSortModel=new PhoneSortModel();
                phoneSortModel.setContactid(contactid);
                phoneSortModel.setContactName(contactName);
                phoneSortModel.setPhoneNumber(phoneNumber);
                phoneSortModel.setPhotoid(photoid);
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(phoneSortModel.getContactName());
                // The first pinyin letter becomes the section key; a name whose pinyin starts with
                // "zhang" gets Z, and an empty pinyin or a non-letter start gets "#".
                String sortString = pinyin.length()>0?(pinyin.substring(0, 1).toUpperCase()):"";
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    phoneSortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    phoneSortModel.setSortLetters("#");
                }
                phoneDateList.add(phoneSortModel);

            }
            phoneCursor.close();
        }
        getSIMContacts();
    }
    /**
     * 得到手机SIM卡联系人人信息
     **/
    private void getSIMContacts() {
        ContentResolver resolver = getContentResolver();
        // 获取Sims卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        // The SIM provider is queried with the same projection, so the same column indexes are
        // used for its rows.
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //如果手机号码带有 空格 或者-号 则用空字符替换 使list里只有存在的是正确的电话号码
                if(phoneNumber.contains(" ")){
                    phoneNumber=phoneNumber.replaceAll(" ", "");
                }
                if(phoneNumber.contains("-")){
                    phoneNumber=phoneNumber.replaceAll("-", "");
                }

                if(phoneNumber.length()<11 || !phoneNumber.startsWith("1")){
                    continue;
                }

                // 得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                PhoneSortModel phoneSortModel=new PhoneSortModel();
                // SIM rows have no contact id or photo, so both are stored as 0.
                phoneSortModel.setContactid(0L);
                phoneSortModel.setContactName(contactName);
                phoneSortModel.setPhoneNumber(phoneNumber);

                //Sim卡中没有联系人头像
                Long photoid=0L;
                phoneSortModel.setPhotoid(photoid);
                String pinyin = characterParser.getSelling(phoneSortModel.getContactName());
                String sortString = pinyin.length()>0?(pinyin.substring(0, 1).toUpperCase()):"";
                if (sortString.matches("[A-Z]")) {
                    phoneSortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    phoneSortModel.setSortLetters("#");
                }
                phoneDateList.add(phoneSortModel);
            }

            phoneCursor.close();
        }

        // The phone and SIM rows are saved together before the list is rebuilt from storage, so
        // what is shown comes from the store, not straight from the cursors.
        PhoneNumberManage phoneNumberManage=new PhoneNumberManage(this);
        phoneNumberManage.addPhoneSortModelByList(MemberId,phoneDateList);
        phoneNumberManage.closeDb();
        upMoberData();
    }

    /**
     * 从数据库重新加载联系人列表
     */
    public void upMoberData(){
        // Resets the selection state because the rebuilt list starts with statuses read from
        // storage rather than the old selection.
        SourceDateList.clear();
        isAll=0;
        selectNumber=0;
        activity_text.setText("全选");
        PhoneNumberManage phoneNumberManage=new PhoneNumberManage(this);
        SourceDateList=phoneNumberManage.queryAll(MemberId,0);
        phoneNumberManage.closeDb();



        // Sorting uses the sort letters set while reading, which groups rows by section for the
        // SideBar lookups.
        Collections.sort(SourceDateList,pinyinComparator);
        // Needed because the field now holds a new list object that the adapter does not hold yet.
        mAdapter.updateListView(SourceDateList);
        setProgressVisibility(View.GONE);
        upDataUI();
    }

    /**
     * 提交勾选的联系人
     */
    private void getAddFriendData() {
        try {
            //Content 格式 [{ "UserString": "","Mobile": "","Avatar":"","Type":"","Tab":"","Tab2":"","Fr":""}]
            JSONArray Content= new JSONArray();
            addSourceDateList.clear();
            // Both branches build the same row format; the family branch also enforces the limit
            // and fills Type.
            if(openType==0) {
                //获取选择的好友
                if(selectNumber==0){
                    Toast.makeText(this,"请勾选要添加的好友" ,Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < SourceDateList.size(); i++) {
                    PhoneSortModel phoneSortModel = SourceDateList.get(i);
                    String UserString = phoneSortModel.getContactName();
                    int status = phoneSortModel.getStatus();
                    // Checked rows with a null or empty name are left out, so Content can be
                    // shorter than selectNumber; the length check below stops an empty payload.
                    if (status == 1 && UserString != null && !"".equals(UserString)) {
                        addSourceDateList.add(phoneSortModel);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("UserString", UserString);
                        jsonObject.put("Mobile", phoneSortModel.getPhoneNumber());
                        jsonObject.put("Avatar", "");
                        jsonObject.put("Type", "");
                        jsonObject.put("Tab", "");
                        jsonObject.put("Tab2", "");
                        jsonObject.put("Fr", "通讯录");
                        Content.put(jsonObject);
                    }
                }
            }else {
                if(selectNumber==0){
                    Toast.makeText(this,"请勾选要添加的好友" ,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: if FamilyNumber is 8, maxNumber is 2, so submitting with 3 checked rows
                // is refused with a toast.
                int maxNumber=10-Constant.FamilyNumber;
                if(selectNumber>maxNumber){
                    Toast.makeText(this,"家人上限10个，您你超过上限有，您只能添加个"+maxNumber+"家人",Toast.LENGTH_SHORT).show();
                    return;
                }

                for (int i = 0; i < SourceDateList.size(); i++) {
                    PhoneSortModel phoneSortModel = SourceDateList.get(i);
                    String UserString = phoneSortModel.getContactName();
                    int status = phoneSortModel.getStatus();
                    if (status == 1 && UserString != null && !"".equals(UserString)) {
                        addSourceDateList.add(phoneSortModel);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("UserString", UserString);
                        jsonObject.put("Mobile", phoneSortModel.getPhoneNumber());
                        jsonObject.put("Avatar", "");
                        jsonObject.put("Type", "家人");
                        jsonObject.put("Tab", "");
                        jsonObject.put("Tab2", "");
                        jsonObject.put("Fr", "通讯录");
                        Content.put(jsonObject);
                    }
                }
            }
            if(Content.length()==0){
                Toast.makeText(this,"请选择要添加的用户" ,Toast.LENGTH_LONG).show();
                return;
            }

            // The JSON array is sent as one string field next to the member, device, source and
            // version values.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new org.apache.http.message.BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new org.apache.http.message.BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new org.apache.http.message.BasicNameValuePair("source", "1"));
            params.add(new org.apache.http.message.BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new org.apache.http.message.BasicNameValuePair("content", Content.toString()));
            // The flag and the progress indicator are set before the thread starts, so the request
            // loop is sure to see isRun as true.
            isRun=true;
            setProgressVisibility(View.VISIBLE);
            FriendAddRun friendAddRun=new FriendAddRun(params);
            Thread mythread = new Thread(friendAddRun);
            mythread.start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //添加好友请求返回
                    Bundle bundle=msg.getData();
                    String result=bundle.getString("result");
                    parseData(result);
                    break;
                case 2:
                    getPhoneContacts();
                    break;
                case 4:
                    setPhoneSortModelStatusByAll(isAll);
                    break;
            }
        }
    };
    class FriendAddRun implements Runnable{
        List<NameValuePair> params;
        FriendAddRun(List<NameValuePair> params){
            this.params=params;
        }

        @Override
        public void run() {
            // Only the network call happens on this thread. The result is posted back as message
            // 1, and a null result is still posted so parseData can hide the progress.
            while (isRun){
                String result=SharedWebServerData.GetIosWebData("MemberFriendAddList",params);
                Message msg=myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what=1;
                myHandler.sendMessage(msg);
                isRun=false;
            }
        }
    }

    private void parseData(String result){
        // A null reply only hides the progress indicator; no toast is shown and upMainYunShi is
        // not set.
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The raw reply is converted by splitXMLToJSon before parsing; a parse error falls to
            // the catch, which hides the progress.
            result=SharedWebServerData.splitXMLToJSon(result);
            System.out.println("添加v好友："+result);
            JSONObject jsonObject=new JSONObject(result);
            int Status=jsonObject.optInt("Status");
            int SuccessCount=jsonObject.optInt("SuccessCount");
            JSONArray IdList=jsonObject.optJSONArray("IdList");
            // Only Status 1 counts as success. On success the friend or family counter grows by
            // SuccessCount, which later limit checks read through FamilyNumber.
            if(Status==1){
                Toast.makeText(InviteContacts.this,"添加成功" ,Toast.LENGTH_LONG).show();
                DialogUtils.showTextDialog(this, "提示", "我知道了", "已为您成功添加"+SuccessCount+"个好友，当前运势预测是依据好友号码的卦象推算而成，如需获取精准运势分析，您可编辑好友信息或邀请好友添加生日即可。");
               if(openType==0){
                   Constant.friendNumber+=SuccessCount;
               }else {
                   Constant.FamilyNumber+=SuccessCount;
               }
                PhoneNumberManage phoneNumberManage=new PhoneNumberManage(this);
                // Each IdList entry is matched by index to addSourceDateList. For example, [12, 0,
                // 15] marks the first and third submitted contacts as status 1 by name, and the 0
                // entry is skipped.
                for (int i = 0; i < IdList.length(); i++) {
                    int id=IdList.optInt(i);
                    if(id!=0){
                        PhoneSortModel phoneSortModel=addSourceDateList.get(i);
                        phoneNumberManage.upPhoneSortModelByStatus(MemberId,phoneSortModel.getContactName(),1);
                    }
                }
                // Query is done on the same open manager before it is closed; upMoberData then
                // queries again and replaces the list.
                SourceDateList=phoneNumberManage.queryAll(MemberId,0);
                phoneNumberManage.closeDb();
                upMoberData();
                isAll=0;
                selectNumber=0;
                activity_text.setText("全选");
            }else {
                Toast.makeText(InviteContacts.this,"添加失败",Toast.LENGTH_LONG).show();
                setProgressVisibility(View.GONE);
            }

            // Set after any parsed reply, whether it succeeded or failed, but not after a null
            // reply or an exception.
            Constants.upMainYunShi=true;

        }catch (Exception e){
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    //更新页面信息
    private void upDataUI() {

        // An empty list shows the empty-state view and hides the submit button, so nothing can be
        // submitted without rows.
        if(SourceDateList.size()>0){
            not_added.setVisibility(View.GONE);
            add_friend_but.setVisibility(View.VISIBLE);
        }else {
            not_added.setVisibility(View.VISIBLE);
            add_friend_but.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenInviteContacts");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set right after the back handling and before finish.
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            //读取联系人的权限
            case READ_CONTACTS_REQUEST_CODE:
                // Only a grant starts the load; on denial nothing happens here, and onResume
                // chooses which permission panel to show.
                if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    setProgressVisibility(View.VISIBLE);
                    myHandler.sendEmptyMessage(2);
                }
                break;
        }
    }
}
