/*
 * Builds the screen that adds, edits or deletes a friend or family record on the remote service,
 * prefilled from a phone contact (type 1), a saved birth record (type 2) or a server lookup by id
 * (type 3). Saving runs verification, optionally uploads a new avatar in SavePic, then friendAdd
 * starts a worker Runnable whose reply reaches myHandler as a message code and is handled by
 * parseData, editParseData or deleteParseData. These steps share the pipe-separated userInfo
 * string, the birth view's tag, the relationship fields and the isRun and isPic flags. SavePic
 * must set appavatar before friendAdd reads it.
 */
package yiqi.bazi.ui.yunshi;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.camera.CropImageIntentBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.RelationshipAdapter;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.ben.PhoneSortModel;
import yiqi.bazi.ben.SortModel;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.common.CustomDialog;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.database.BaziDBManage;
import yiqi.bazi.database.PhoneNumberManage;
import yiqi.bazi.ui.baziku.CharacterParser;
import yiqi.bazi.utils.CalendarDealer;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyNumPickerView;
import yiqi.bazi.webservice.ThirdPartUtil;
import yiqi.bazi.widgets.AuthDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Acts as its own click listener for most views, as the photo-source dialog callback and as the
 * hour-picker callback; the two item click methods it implements are left empty.
 */
public class AddFriend extends BaseActivity implements View.OnClickListener, CustomDialog.MyDialogInterface,
		MyItemClickListener, MyItemLongClickListener, MyNumPickerView.MyNumPickerInterface {
	private ImageView returnIcon,instructions_icon;
	private CircleImageView user_icon;// 头像
	/**
	 * user_birth shows the readable birth date and carries in its tag the seven fields that follow
	 * name and sex in userInfo, which verification appends to the typed name and chosen gender.
	 */
	private TextView user_birth, add_friend_text,relationship_Instructions,relationship_title;// 出生时辰
	private EditText user_name, user_phone;// 姓名， 手机号

	private TextView user_grouping;// 分类
	private Button relationship_but,save_user;// 选择关系或分组
	private CheckBox user_checkBox,relationship_checkBox;// 是否加入本地通讯录
	/**
	 * popwind_bg holds the second-level relationship picker; showPopupWindow shows it, and the
	 * confirm button or closing the relationship panel hides it.
	 */
	private LinearLayout synchronize_buaiKu, relationship_layout, family_layout,popwind_bg;
	private RelativeLayout prompt_layout;
	private RecyclerView recyclerview;

	private Dialog mDialog;
	private RelationshipAdapter mAdapter;
	private ShowCalendarDialog caDialog;
	/**
	 * Screen width in pixels minus 60 dp, recomputed in each viewInfo call; it is static, so every
	 * instance shares the latest value.
	 */
	public static int deviceWidth;// 获取屏幕的宽度
	private String getUserString;
	/**
	 * Nine pipe-separated fields: name, sex, a calendar field, year, month, day, hour index, then
	 * two more fields carried through unchanged. getUserBean, determineButton and the prefill code
	 * read them by position, so the order must hold.
	 */
	private String userInfo;// 汇总命主信息
	/**
	 * First-level relationship name, either as returned by the server or, after the picker's
	 * confirm button, the name of the chosen relationshipEnum constant.
	 */
	private String getTab = null;
	/**
	 * Second-level relationship label; set from the server reply, from the picker's add action or
	 * its confirm button, and turned from null into an empty string by friendAdd.
	 */
	private String getTab2 = null;
	/**
	 * Row of relationshipArray for the current first-level choice; -1 until one is chosen, which
	 * makes getTab2Index return -1.
	 */
	private int getTabIndex = -1;// 关系标记的标示

	private RadioGroup user_gender_group;// 性别
	private String[] hours;// 时辰
	/**
	 * Shared by all four request workers: set just before a thread starts, cleared by the worker
	 * after its one request, and cleared by onDestroy.
	 */
	private boolean isRun;// 是否运行

	private CharacterParser characterParser;

	private PhoneSortModel mPhoneSortModel;// 系统通信录对象
	private SortModel sortModel;// 生辰记对象
	/**
	 * 全局变量
	 */
	private static final int CAMERA_REQUEST_CODE = 101;
	private static final int WRITE_EXTERNAL_REQUEST_CODE = 102;
	private static final int READ_CONTACTS_REQUEST_CODE = 101;
	/**
	 * 照相
	 */
	private static final int PHOTO_REQUEST_CAREMA = 103;
	/**
	 * 相册
	 */
	private static final int PHOTO_REQUEST_GALLERY = 104;
	/**
	 * 裁剪
	 */
	private static final int PHOTO_REQUEST_CUT = 105;
	private TextView prompt_layout_text;

	public static final String TYPE = "type";// 添加，修改，通讯录，生辰记
	public static final String PHONE = "Phone";
	public static final String USER_ID = "UserId";
	public static final String ADD_TYPE = "addType";// 用来标记是否是好友还是家人
	/**
	 * Index i of relationshipId, relationshipIconId and relationshipArray all refer to the same
	 * first-level choice; onClick hard-codes those indexes, so reordering one array means
	 * reordering all three.
	 */
	private int[] relationshipId = new int[] { R.id.relationship01, R.id.relationship02, R.id.relationship03,
			R.id.relationship04, R.id.relationship05 };
	private LinearLayout[] relationshipView = new LinearLayout[5];
	private int[] relationshipIconId = new int[] { R.id.relationship_icon01, R.id.relationship_icon02,
			R.id.relationship_icon03, R.id.relationship_icon04, R.id.relationship_icon05 };
	private ImageView[] relationshipIconView = new ImageView[5];
	/**
	 * Chooses the prefill branch in viewInfo and the request in friendAdd: 3 sends an edit with
	 * the record id, while 0 to 2 send an add whose fr value is frArray[type].
	 */
	private int type = 0;// 来源类型：1.通讯录 2.生辰库 3.编辑
	/**
	 * Set only in the type 3 branch; together with addType it decides whether the birth picker
	 * applies the family edit restrictions.
	 */
	private int editType = 0;// 编辑类型
	// 24小时对应的地支
	final String[] dizhis = { "子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳", "午", "午", "未", "未",
			"申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子" };
	enum genderEnum {// 性别
		男, 女
	};

	private genderEnum gender = genderEnum.男;

	enum relationshipEnum {// 关系
		男友, 女友, 长辈, 同辈, 子女
	};

	/**
	 * Null until a first-level choice is made by a click or by getFriendParseData; verification
	 * refuses a family save while it is null.
	 */
	private relationshipEnum relationship = null;
	/**
	 * Local image path to upload on save; when non-null, verification goes through SavePic before
	 * friendAdd.
	 */
	private String imageUrl = null;
	private ProgressDialog proDialog;
	/**
	 * Sent as the avatar parameter; holds the server's Avatar after a lookup and is replaced by
	 * the uploaded file name, with the image prefix added, after a successful upload.
	 */
	private String appavatar = null;// 上传的头像
	/**
	 * 0 for a friend, 1 for family; starts from the intent and then follows the relationship
	 * checkbox, showPopupWindow and the server's Type.
	 */
	private int addType = 0;// 添加类型
	private String getMobile, getAvatar;
	/**
	 * Gates the single pass of SavePic; set in verification, cleared at the end of that pass and
	 * by onDestroy.
	 */
	private boolean isPic;// 是否需要上传头像
	/**
	 * Filled from the server on edit and from the inputs on save; upFriendDB matches the contact
	 * record by userName, and showDeleteDialog displays it.
	 */
	private String userName, userPhone;// 用于判别是否编辑

	private String[] groupNames = { "默认", "亲友", "同事", "客户", "名人" };
	private Button group[] = new Button[5];
	private int[] viewIds = { R.id.grouping_but01, R.id.grouping_but02, R.id.grouping_but03, R.id.grouping_but04,
			R.id.grouping_but05 };
	/**
	 * Index of the group button pressed last in the group dialog; it outlives the dialog and
	 * becomes baZiGroup only on confirm.
	 */
	private int position = 0;
	/**
	 * Each row ends with an empty slot that getTab2Index fills with a second-level label the
	 * server returned but the row lacks; the write changes this array itself, so the label stays
	 * for later picker openings on this screen.
	 */
	private String[][] relationshipArray = {
			{ "老公", "男友", "男神", "" },
			{ "老婆", "女友", "" },
			{ "哥哥", "弟弟", "姐姐", "妹妹", "表兄弟", "表姐妹", "好友", "同学", "知己", "" },
			{ "父亲", "母亲", "爷爷", "奶奶", "姥姥", "外公", "老师", "长辈", "叔叔", "伯伯", "姑姑", "阿姨", "" },
			{ "儿子", "女儿", "孙子", "孙女", "晚辈", "" } };// 二级关系
	private int baZiGroup = 0;// 用来标示命主所在的组

	/**
	 * Position in the current relationshipArray row that the adapter highlights; -1 means no
	 * second-level choice, which verification rejects for family.
	 */
	private int onPosition = -1;// 用于添加关系是标示加入的位置

	
	/**
	 * Indexed by type 0 to 2 for the fr parameter: manual entry, contacts, birth library.
	 */
	private String[] frArray = { "手动录入", "通讯录", "生辰库 " };// 生辰库

	/**
	 * Labels that verification rejects when the gender is female; femaleRelationship is the list
	 * rejected for male. Labels in neither list, such as classmate or teacher, pass for both
	 * genders.
	 */
	private String[] maleRelationship = { "老公", "男友", "男神", "哥哥", "弟弟", "表兄弟", "父亲", "爷爷", "外公", "叔叔", "伯伯", "儿子",
			"孙子" };
	private String[] femaleRelationship = { "老婆", "女友", "姐姐", "妹妹", "表姐妹", "母亲", "奶奶", "姑姑", "阿姨", "女儿", "孙女" };
	/**
	 * IsFree, IsLock and EditCount come from the server on edit and default to 0; together they
	 * decide whether a family member's birth date and gender can still change and which delete
	 * warning appears.
	 */
	private int IsFree = 0;// 判断是否为免费
	private int IsLock = 0;// 判断是否为收费的
	private int EditCount = 0; // 用来记录是否能修改出生年月日性别

	private String[] relationships;// 亲友关系
	/**
	 * 0 while the relationship panel is hidden, 1 while it is shown; toggled by the instructions
	 * label and set again by the checkbox listener.
	 */
	private int instructions = 0;// 用于判别显示关系隐藏关系

	/**
	 * Record id from the UserId extra; sent as id in the lookup, edit and delete requests, and the
	 * lookup runs only when it is positive.
	 */
	private int editId;// id

	/**
	 * Reads TYPE and ADD_TYPE before viewInfo because viewInfo branches on both; the title set
	 * here is replaced later in some branches.
	 */
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_friend);
		type = getIntent().getIntExtra(TYPE, 0);
		addType = getIntent().getIntExtra(ADD_TYPE, 0);
		if(addType==0){
			setTitleContent("添加好友信息", 8, 8);
		}else{
			setTitleContent("添加家人信息", 8, 8);
		}
		viewInfo();
	}

	private void viewInfo() {
		deviceWidth = getResources().getDisplayMetrics().widthPixels;
		// Example: on a 1080 px wide screen where 60 dp converts to 180 px, deviceWidth becomes
		// 900.
		deviceWidth = deviceWidth - UnitConverterUtils.dip2px(this, 60);

		// 初始化数据
		returnIcon = (ImageView) findViewById(R.id.activity_return01);
		// The header's text action serves as the delete button; it stays visible only in the edit
		// branch.
		TextView view = (TextView) findViewById(R.id.activity_text);
		view.setText("删除");

		user_icon = (CircleImageView) findViewById(R.id.user_icon);
		user_name = (EditText) findViewById(R.id.user_name);
		user_gender_group = (RadioGroup) findViewById(R.id.user_gender_group);
		user_birth = (TextView) findViewById(R.id.user_birth);
		user_phone = (EditText) findViewById(R.id.user_phone);
		user_checkBox = (CheckBox) findViewById(R.id.user_checkBox);
		family_layout = (LinearLayout) findViewById(R.id.family_layout);
		add_friend_text=(TextView) findViewById(R.id.add_friend_text);
		relationship_layout = (LinearLayout) findViewById(R.id.relationship_layout);
		relationship_checkBox=(CheckBox) findViewById(R.id.relationship_checkBox);
		relationship_Instructions=(TextView) findViewById(R.id.relationship_Instructions);
		instructions_icon = (ImageView) findViewById(R.id.instructions_icon);
		relationship_title=(TextView) findViewById(R.id.relationship_title);
		user_grouping = (TextView) findViewById(R.id.user_grouping);
		save_user = (Button) findViewById(R.id.save_user);
		synchronize_buaiKu = (LinearLayout) findViewById(R.id.synchronize_buaiKu);
		prompt_layout =(RelativeLayout) findViewById(R.id.prompt_layout);
		prompt_layout_text = (TextView) findViewById(R.id.prompt_layout_text);
		popwind_bg = (LinearLayout) findViewById(R.id.popwind_bg);
		// 配置的recyclerview
		recyclerview = (RecyclerView) findViewById(R.id.relationship_recyclerview);
		// Four columns per row, the same divisor showPopupWindow uses to size the list height.
		MyGridLayoutManager manager = new MyGridLayoutManager(this, 4);
		recyclerview.setLayoutManager(manager);
		// 10 px around each item; see SpaceItemDecoration for which sides get it.
		recyclerview.addItemDecoration(new SpaceItemDecoration(10));
		relationship_but = (Button) findViewById(R.id.relationship_but);

		caDialog = new ShowCalendarDialog(); 
		// One label per hour for the hour picker: entry i is i, then hourNames[i], then the hour
		// suffix. The picked index is written back into userInfo field 6 by determineButton.
		hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			hours[i] = i + CalendarDealer.hourNames[i] + "时";
		}
		for (int i = 0; i < relationshipId.length; i++) {
			relationshipView[i] = (LinearLayout) findViewById(relationshipId[i]);
			relationshipIconView[i] = (ImageView) findViewById(relationshipIconId[i]);
			relationshipView[i].setOnClickListener(this);

		}
		// A friend record shows the checkbox that can turn it into family; a family record shows
		// the relationship panel directly.
		if(addType==0){
			relationship_checkBox.setVisibility(View.VISIBLE);
			relationship_title.setVisibility(View.GONE);
			relationship_layout.setVisibility(View.GONE);
		}else{
			relationship_checkBox.setVisibility(View.GONE);
			relationship_title.setVisibility(View.VISIBLE);
			relationship_layout.setVisibility(View.VISIBLE);
		}
		user_gender_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.user_gender_boy) {
					gender = genderEnum.男;
				} else {
					gender = genderEnum.女;
				}
			}
		});
		// The first branch toggles the panel, but the isChecked branch that follows sets the same
		// views again, so the final panel state follows the box: checked makes the record family
		// (addType 1) and shows the panel, unchecked makes it a friend and hides both the panel
		// and the picker.
		relationship_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(instructions==0){
					instructions = 1;
					instructions_icon.setBackgroundResource(R.mipmap.zeji_go);
					relationship_layout.setVisibility(View.VISIBLE);
				}else{
					instructions = 0;
					instructions_icon.setBackgroundResource(R.mipmap.zeji_go2);
					relationship_layout.setVisibility(View.GONE);
					popwind_bg.setVisibility(View.GONE);
				}
				if (isChecked) {
					addType = 1;
					instructions = 1;
					instructions_icon.setBackgroundResource(R.mipmap.zeji_go);
					relationship_layout.setVisibility(View.VISIBLE);
					MobclickAgent.onEvent(AddFriend.this, "friendByFamily");
				} else {
					addType = 0;
					instructions = 0;
					instructions_icon.setBackgroundResource(R.mipmap.zeji_go2);
					relationship_layout.setVisibility(View.GONE);
					popwind_bg.setVisibility(View.GONE);
				}
			}
		});


		characterParser = CharacterParser.getInstance();

		// Two-choice photo dialog; its callbacks are firstButton for the camera and secondButton
		// for the gallery.
		mDialog = new CustomDialog(this, "照相", true, "相册", true, this);
		
		returnIcon.setOnClickListener(this);
		user_icon.setOnClickListener(this);
		user_birth.setOnClickListener(this);
		user_grouping.setOnClickListener(this);
		save_user.setOnClickListener(this);
		view.setOnClickListener(this);
		relationship_Instructions.setOnClickListener(this);
	
		// Once the family count reaches 21 or more, the family option and its hint are hidden.
		if (Constant.FamilyNumber >= 21) {
			family_layout.setVisibility(View.GONE);
			add_friend_text.setVisibility(View.INVISIBLE);
		}

		if (type==1){ // 1.从通讯录
			MobclickAgent.onEvent(AddFriend.this, "OpenAddFriend");
			mPhoneSortModel = (PhoneSortModel) getIntent().getSerializableExtra(PHONE);
			// A contact photo is read only when the contact has one; it is shown at once, and the
			// value returned by BitmapUtil.saveShareBitmapToBitmap becomes imageUrl, which SavePic
			// uploads as a file path on save.
			if (mPhoneSortModel.getPhotoid() > 0) {

				Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
						mPhoneSortModel.getContactid());
				InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(this.getContentResolver(),
						uri);
				Bitmap contactPhoto = BitmapFactory.decodeStream(input);
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				user_icon.setImageBitmap(contactPhoto);
				imageUrl = BitmapUtil.saveShareBitmapToBitmap(AddFriend.this, contactPhoto, "userIcon.jpg");

			}
			user_name.setText(mPhoneSortModel.getContactName());
			user_phone.setText(mPhoneSortModel.getPhoneNumber());
			// A record taken from contacts is new, so the delete action and the progress indicator
			// are hidden.
			view.setVisibility(View.GONE);
			setProgressVisibility(View.GONE);
		}else if(type==2){ // 2.从生辰记
			MobclickAgent.onEvent(AddFriend.this, "OpenAddFriend");
			 // The record already comes from the birth library, so the sync option is hidden.
			 synchronize_buaiKu.setVisibility(View.GONE);
			 sortModel = (SortModel) getIntent().getSerializableExtra(PHONE);
			userInfo = sortModel.getUserString();
			if(userInfo!=null){
			// Fields follow the userInfo layout. Example: fields 2 to 6 of c, 1990, 5, 1, 13 give
			// the text c1990年5月1日, then Constant.dizhis[13], then 时, and the tag c|1990|5|1|13
			// followed by fields 7 and 8.
			String[] userInfo = this.userInfo.split("\\|");
			String name = userInfo[0].toString(); // 获取姓名
			String sex = userInfo[1].toString();
			String time = userInfo[2] + userInfo[3] + "年" + userInfo[4] + "月" + userInfo[5] + "日"
					+ Constant.dizhis[Integer.parseInt(userInfo[6])] + "时";
			// The two placeholder names, meaning not entered and unknown, are skipped so the name
			// box stays empty.
			if (name != null&&!"未输入".equals(name)&&!"未知".equals(name)) {
				user_name.setText(name);
			}
			user_birth.setText(time);
			user_birth.setTag(userInfo[2] + "|" + userInfo[3] + "|" + userInfo[4] + "|" + userInfo[5] + "|"
					+ userInfo[6] + "|" + userInfo[7] + "|" + userInfo[8]);
			if ("男".equals(sex)) {
				user_gender_group.check(R.id.user_gender_boy);
			    gender = genderEnum.男;
			} else {
				user_gender_group.check(R.id.user_gender_girl);
				gender = genderEnum.女;
			}
			}
			view.setVisibility(View.GONE);
			setProgressVisibility(View.GONE);
		}else if(type==3){ //3.编辑
			view.setVisibility(View.VISIBLE);
			MobclickAgent.onEvent(AddFriend.this, "EditFriend");
			if(addType==0){
				setTitleContent("编辑好友信息", 8, 8);
				relationship_checkBox.setVisibility(View.VISIBLE);
				relationship_title.setVisibility(View.GONE);
				relationship_layout.setVisibility(View.GONE);
				editType = 0;// 编辑朋友
			}else{
				setTitleContent("编辑家人信息", 8, 8);
				relationship_checkBox.setVisibility(View.GONE);
				relationship_title.setVisibility(View.VISIBLE);
				relationship_layout.setVisibility(View.VISIBLE);
				editType = 1;// 编辑家人
			}
			editId = getIntent().getIntExtra("UserId", 0);
			if(editId>0)
			getMemberFriend();
		}else{
			if(addType==0){
				setTitleContent("编辑好友信息", 8, 8);
			}else{
				setTitleContent("编辑家人信息", 8, 8);
			}
			view.setVisibility(View.GONE);
			setProgressVisibility(View.GONE);
		}

	}

	/***
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.activity_text:
			showDeleteDialog();
			break;
		// Each relationship case sets the first-level index and enum value, looks up an existing
		// second-level label with getTab2Index(0), which never fills blank slots, then opens the
		// picker for that row and highlights its icon. getTabIndex must be set before getTab2Index
		// runs because that method reads it.
		case R.id.relationship01: // 关系
			getTabIndex = 0;
			relationship = relationshipEnum.男友;	
		    onPosition = getTab2Index(0);
			relationships = relationshipArray[0];
			showPopupWindow();
			setRelationshipIcon(0);
			break;
		case R.id.relationship02: // 关系
			getTabIndex = 1;
			relationship = relationshipEnum.女友;
			onPosition = getTab2Index(0);
			relationships = relationshipArray[1];
			showPopupWindow();
			setRelationshipIcon(1);
			break;
		case R.id.relationship03: // 关系
			getTabIndex = 2;
			relationship = relationshipEnum.同辈;
			onPosition = getTab2Index(0);
			relationships = relationshipArray[2];
			showPopupWindow();
			setRelationshipIcon(2);
			break;
		case R.id.relationship04: // 关系
			getTabIndex = 3;
			relationship = relationshipEnum.长辈;
			onPosition = getTab2Index(0);
			relationships = relationshipArray[3];
			showPopupWindow();
			setRelationshipIcon(3);
			break;
		case R.id.relationship05: // 关系
			getTabIndex = 4;
			relationship = relationshipEnum.子女;
			onPosition = getTab2Index(0);
			relationships = relationshipArray[4];
			showPopupWindow();
			setRelationshipIcon(4);
			break;
		// Same panel toggle as in the checkbox listener, but without changing addType.
		case R.id.relationship_Instructions: // 关系说明
			if(instructions==0){
				instructions = 1;
				instructions_icon.setBackgroundResource(R.mipmap.zeji_go);
				relationship_layout.setVisibility(View.VISIBLE);
			}else{
				instructions = 0;
				instructions_icon.setBackgroundResource(R.mipmap.zeji_go2);
				relationship_layout.setVisibility(View.GONE);
				popwind_bg.setVisibility(View.GONE);
			}
			break;
		case R.id.save_user:

			verification();
			break;
		case R.id.user_birth:
			// For an edited family member the full calendar opens only when IsLock is 1, or when
			// IsLock is 0, IsFree is 1 and EditCount is 0; otherwise only the hour picker opens
			// and the date stays. Example: IsLock 0, IsFree 1, EditCount 1 opens the hour picker.
			// Friends and new records always get the calendar, seeded by getUserBean, which is
			// null when userInfo is empty.
			if(type ==3 ){
				if(addType == 1 && editType == 1){
					if(IsLock == 1 || (IsLock == 0 && IsFree ==1 && EditCount ==0)){
						UsingBean bean = getUserBean();
						caDialog.initView(this, user_birth, bean,false);
					}else{
					  MyNumPickerView.showNumPickerView(this, hours, 0, null, this, position);
					}
					
				}else{
					UsingBean bean = getUserBean();
					caDialog.initView(this, user_birth, bean,false);
				}
			}else{
				UsingBean bean = getUserBean();
			caDialog.initView(this, user_birth, bean,false);
			}
			break;
		case R.id.user_grouping:
			showGroupingSelectDiaolg();
			break;
		case R.id.user_icon:
			// Shows the camera or gallery choice that firstButton and secondButton handle.
			mDialog.show();
			break;
		}
	}

	/**
	 * 刷新时辰
	 */
	@Override
	public void determineButton(int index, int index2, String data) {
		// Hour-picker callback: replaces only field 6 of userInfo with the picked index and
		// rebuilds the text and tag from it, using this class's dizhis table. Example: index 13
		// shows dizhis[13], 未, and the tag becomes fields 2 to 5, then 13, then fields 7 and 8.
		// With no userInfo yet, nothing changes.
		if (userInfo != null && !"".equals(userInfo)) {
			String[] userInfo = this.userInfo.split("\\|");
			userInfo[6] = index + "";// 根据选择的时辰更新
			this.userInfo = userInfo[0] + "|" + userInfo[1] + "|" + userInfo[2] + "|" + userInfo[3] + "|" + userInfo[4]
					+ "|" + userInfo[5] + "|" + userInfo[6] + "|" + userInfo[7] + "|" + userInfo[8];
			user_birth.setText(
					userInfo[2] + userInfo[3] + "年" + userInfo[4] + "月" + userInfo[5] + "日" + dizhis[Integer.parseInt(userInfo[6])] + "时");
			user_birth.setTag(
					userInfo[2] + "|" + userInfo[3] + "|" + userInfo[4] + "|" + userInfo[5] + "|" + userInfo[6] + "|"
							+ userInfo[7] + "|" + userInfo[8]);
		}
	}

	/**
	 * 获取用户信息
	 * 
	 * @return
	 */
	private UsingBean getUserBean() {
		// Builds the calendar dialog's starting values from userInfo fields 1 to 6; returns null
		// when userInfo is empty, and a non-numeric year, month, day or hour field throws
		// NumberFormatException.
		UsingBean bean = null;
		if (userInfo != null && !"".equals(userInfo)) {
			String[] userInfo = this.userInfo.split("\\|");
			String sex = userInfo[1].toString();
			bean = new UsingBean();
			bean.setCal(userInfo[2].toString());
			bean.setSex(sex);
			bean.setYear(Integer.parseInt(userInfo[3].toString()));
			bean.setMonth(Integer.parseInt(userInfo[4].toString()));
			bean.setDay(Integer.parseInt(userInfo[5].toString()));
			bean.setHour(Integer.parseInt(userInfo[6].toString()));
		}
		return bean;
	}

	/**
	 * 设置关系图标
	 * 
	 * @param index
	 *            图标标示
	 */
	private void setRelationshipIcon(int index) {
		// The icon at index gets the selected image and the others the unselected one; an index
		// outside 0 to 4 leaves every icon unselected.
		for (int i = 0; i < relationshipIconView.length; i++) {
			if (i == index) {
				relationshipIconView[i].setBackgroundResource(R.mipmap.xuanze_on);
			} else {
				relationshipIconView[i].setBackgroundResource(R.mipmap.xuanze_off);
			}
		}
	}

	int selectIndex =-1;

	/**
	 * 显示关系选择框
	 */
	private void showPopupWindow() {
		// Reset so that the confirm button commits nothing unless an item is clicked after this
		// opening.
		selectIndex = -1;
		popwind_bg.setVisibility(View.VISIBLE);
		// Each opening creates a new adapter that starts with onPosition highlighted.
		mAdapter = new RelationshipAdapter(this, relationships, 0);
		mAdapter.setOnPosition(onPosition);
		recyclerview.setAdapter(mAdapter);
		// Height is rows times 38 dp, with rows being the label count divided by 4 and rounded up.
		// Example: row 2 has 10 labels, 10 / 4 = 2 and 8 < 10 gives 3 rows, 114 dp; row 1 has 3
		// labels, giving 1 row, 38 dp. The trailing empty slot counts as a label.
		int number = relationships.length / 4;

		int mNumber2 = number * 4;
		if (mNumber2 < relationships.length) {
			number++;
		}
		int postion = number * 38;
		ViewGroup.LayoutParams layoutParams = recyclerview.getLayoutParams();
		layoutParams.height = UnitConverterUtils.dip2px(this, postion);
		recyclerview.setLayoutParams(layoutParams);

		// An item click only moves the highlight; the add action commits the label into onPosition
		// and getTab2 at once, without the confirm button. The two actions pass different select
		// types to the adapter.
		mAdapter.setOnItemClickListener(new MyItemClickListener() {
			@Override
			public void onItemClick(View v, int selectIndex, int type) {
				AddFriend.this.selectIndex = selectIndex;
				switch (v.getId()) {
				case R.id.relationship_item:
					mAdapter.setOnPosition(AddFriend.this.selectIndex);
					mAdapter.setSelectType(0);
					mAdapter.notifyDataSetChanged();
					break;
				case R.id.relationship_add:
					onPosition = selectIndex;
					getTab2 = relationships[selectIndex];
					mAdapter.setOnPosition(selectIndex);
					mAdapter.setSelectType(1);
					mAdapter.notifyDataSetChanged();
						
					break;
				}
			}
		});
		// Confirm commits the last clicked item and the enum name as getTab, then hides the
		// picker; with no click since opening, the earlier choice stays.
		relationship_but.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				if(selectIndex>-1){
					onPosition = selectIndex;
					getTab = relationship.toString();
					getTab2 = relationships[selectIndex];
				}
				
				popwind_bg.setVisibility(View.GONE);
			}
		});
		// Choosing a relationship makes the record family; when the box was unchecked, setChecked
		// fires the checkbox listener, which shows the panel and logs the event.
		if(addType!=1){
			addType = 1;
			relationship_checkBox.setChecked(true);
		}

	}

	/**
	 * 分组选择对话框
	 */
	public void showGroupingSelectDiaolg() {
		// Inflates a new dialog each time. The five buttons only move the highlight and position;
		// confirm copies position into baZiGroup, shows that group's name and ticks the sync
		// checkbox.
		LayoutInflater inflater = getLayoutInflater();
		View mView = inflater.inflate(R.layout.grouping_select_diaolg, null);
		ImageView close_icon = (ImageView) mView.findViewById(R.id.close_icon);
		Button determine = (Button) mView.findViewById(R.id.determine);
		for (int i = 0; i < viewIds.length; i++) {
			group[i] = (Button) mView.findViewById(viewIds[i]);
			group[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setGroupButtonBg(v);
				}
			});
		}
		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
		dialog.setContentView(mView);
		dialog.show();
		close_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		determine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				baZiGroup = position;
				user_grouping.setText(groupNames[baZiGroup] + "分组");
				user_checkBox.setChecked(true);
				dialog.dismiss();
			}
		});

	}

	/**
	 * Highlights the pressed button, records its index in position and resets the other four.
	 */
	private void setGroupButtonBg(View v) {
		for (int i = 0; i < viewIds.length; i++) {
			if (v.getId() == viewIds[i]) {
				position = i;
				group[i].setBackgroundResource(R.drawable.bg_search_normal64);
			} else {
				group[i].setBackgroundResource(R.drawable.bg_search_normal64_host);
			}
		}
	}
	
	/**
	 * 获取好友详细信息
	 */
	private void getMemberFriend() {
		// Starts the lookup only with a network connection; the progress indicator stays up until
		// getFriendParseData hides it, which it also does for a null or unparsable reply.
		if (CheckNet.isNetworkConnected(AddFriend.this)) {
			// 向服务器发送
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", editId + ""));
			params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(AddFriend.this)));
			params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(AddFriend.this)));
			params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(AddFriend.this)));
			isRun = true;
			setProgressVisibility(View.VISIBLE);
			GetMemberFriendRun  setR= new GetMemberFriendRun(params);
			Thread mT = new Thread(setR); 
			mT.start();
		} else {
			Toast.makeText(AddFriend.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取好友信息
	 *
	 */
	class GetMemberFriendRun implements Runnable {

		/**
		 * Carries the request parameters to the worker thread; the reply goes to myHandler as code
		 * 4 so parsing runs on the main thread.
		 */
		List<NameValuePair> params;

		GetMemberFriendRun(List<NameValuePair> params) {
			this.params = params;
		}

		@Override
		public void run() {
			// The body runs at most once, if isRun is still set. onDestroy clears the flag, so a
			// thread that checks afterwards sends nothing.
			if (isRun) {
				String result = SharedWebServerData.GetIosWebData("MemberFriendGet", params);
				Message message = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				message.setData(bundle);
				message.what = 4;
				myHandler.sendMessage(message);
			}
		}

	}

	/**
	 * 解析好友信息
	 * 
	 * @param result
	 */
	private void getFriendParseData(String result) {
		// Handles the code 4 reply: converts the wrapped response to JSON, fills the form and edit
		// state, then selects the first-level relationship by name and restores its second-level
		// slot with getTab2Index(1). Any exception, including a malformed userInfo, only hides the
		// progress indicator and leaves the form partly filled.
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			String jsonString = SharedWebServerData.splitXMLToJSon(result);
			System.out.println("获取好友信息：" + jsonString);
			JSONObject json = new JSONObject(jsonString);
			getAvatar = json.optString("Avatar");
			appavatar = getAvatar;
			String getName = json.optString("Name");
			getUserString = json.optString("UserString");
			getMobile = json.optString("Mobile");
			String getType = json.optString("Type");
			getTab = json.optString("Tab");
			getTab2 = json.optString("Tab2");
			IsFree = json.optInt("IsFree", 0);
			IsLock = json.optInt("IsLock", 0);
			EditCount = json.optInt("EditCount", 0);
			user_name.setText(getName);
			userName = getName;
			// For an unlocked family record, a free record with EditCount below 1 may still change
			// once; otherwise the gender choice is disabled. Locked records and friends hide the
			// hint.
			if(IsLock==0){
			if("家人".equals(getType)){
				prompt_layout.setVisibility(View.VISIBLE);
			if(IsFree ==1&&EditCount<1){
				prompt_layout_text.setText("! 提示：家人出生年月日和性别可修改一次");
			}else{
				prompt_layout_text.setText("! 提示：家人出生年月日和性别已不能修改");
				disableRadioGroup(user_gender_group);
			}
			}else{
				prompt_layout.setVisibility(View.GONE);
			}
			}else{
				prompt_layout.setVisibility(View.GONE);
			}

			// An empty value and the literal anyType{} mean no avatar; a bare file name gets the
			// image prefix before loading.
			if (getAvatar != null && !"".equals(getAvatar) && !"anyType{}".equals(getAvatar)) {
				if(!getAvatar.startsWith("http")){
					getAvatar = "http://wap.fortune-app.example/images/user/"+getAvatar;
				}
				// 显示网络上的图片
				ImageLoader.getInstance().displayImage(getAvatar, user_icon);
			}
			// The server's UserString replaces userInfo, so later picker edits and saves start
			// from it; without one, gender defaults to male.
			userInfo = getUserString;
			if (userInfo != null && !"".equals(userInfo)) {
				String[] userInfo = this.userInfo.split("\\|");
				String name = userInfo[0].toString(); // 获取姓名
				String sex = userInfo[1].toString();
				String time = userInfo[2] + userInfo[3] + "年" + userInfo[4] + "月" + userInfo[5] + "日"
						+ Constant.dizhis[Integer.parseInt(userInfo[6])] + "时";
				if (name != null&&!"未输入".equals(name)&&!"未知".equals(name)) {
					user_name.setText(name);
				}
				user_birth.setText(time);
				user_birth.setTag(userInfo[2] + "|" + userInfo[3] + "|" + userInfo[4] + "|" + userInfo[5] + "|"
						+ userInfo[6] + "|" + userInfo[7] + "|" + userInfo[8]);
				if ("男".equals(sex)) {
					user_gender_group.check(R.id.user_gender_boy);
				    gender = genderEnum.男;
				} else {
					user_gender_group.check(R.id.user_gender_girl);
					gender = genderEnum.女;
				}
			} else {
				user_gender_group.check(R.id.user_gender_boy);
			    gender = genderEnum.男;
			}
			user_phone.setText(getMobile);
			userPhone = getMobile;
			// The server's Type overrides the intent's addType, so the layout and verification's
			// family checks follow the stored record.
			if("家人".equals(getType)){
				addType = 1;
				setTitleContent("编辑家人信息", 8, 8);
				relationship_checkBox.setVisibility(View.GONE);
				relationship_title.setVisibility(View.VISIBLE);
				relationship_layout.setVisibility(View.VISIBLE);
			}else{
				addType = 0;
				setTitleContent("编辑好友信息", 8, 8);
				relationship_checkBox.setVisibility(View.VISIBLE);
				relationship_title.setVisibility(View.GONE);
				relationship_layout.setVisibility(View.GONE);
			}
			// getTabIndex is set before getTab2Index(1) because that method reads it. Example: Tab
			// 长辈 with a Tab2 missing from row 3 writes Tab2 into the row's empty last slot and
			// returns 12. An unrecognised Tab leaves relationship null.
			if ("男友".equals(getTab)) {
				relationship = relationshipEnum.男友;
				getTabIndex = 0;
				onPosition = getTab2Index(1);
				relationships = relationshipArray[0];
				setRelationshipIcon(getTabIndex);
			} else if ("女友".equals(getTab)) {
				relationship = relationshipEnum.女友;
				getTabIndex = 1;
				onPosition = getTab2Index(1);
				relationships = relationshipArray[1];
				setRelationshipIcon(getTabIndex);
			} else if ("同辈".equals(getTab)) {
				relationship = relationshipEnum.同辈;
				getTabIndex = 2;
				onPosition = getTab2Index(1);
				relationships = relationshipArray[2];
				setRelationshipIcon(getTabIndex);
			} else if ("长辈".equals(getTab)) {
				relationship = relationshipEnum.长辈;
				getTabIndex = 3;
				onPosition = getTab2Index(1);
				relationships = relationshipArray[3];
				setRelationshipIcon(getTabIndex);
			} else if ("子女".equals(getTab)) {
				relationship = relationshipEnum.子女;
				getTabIndex = 4;
				onPosition = getTab2Index(1);
				relationships = relationshipArray[4];
				setRelationshipIcon(getTabIndex);
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	
	/**
	 * 验证输入信息是否合法
	 */
	private void verification() {
		// Checks run in order and the first failure returns: name, birth text, then, for family
		// only, the first-level choice, the second-level choice and a gender match. Example:
		// gender 男 with getTab2 母亲 matches femaleRelationship and shows the failure dialog.
		userName = user_name.getText().toString();
		userPhone = user_phone.getText().toString();
		String birth = user_birth.getText().toString();
		if (userName == null || "".equals(userName.trim())) {
			Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
			return;
		}
		if (birth == null || "".equals(birth.trim())) {
			Toast.makeText(this, "请输入八字信息", Toast.LENGTH_LONG).show();
			return;
		}
		
		if(addType==1){
		if(relationship==null){
			Toast.makeText(this, "请认真勾选关系", Toast.LENGTH_LONG).show();
			return;
		}
		if(onPosition==-1){
			Toast.makeText(this, "请认真勾选二级关系", Toast.LENGTH_LONG).show();
			return;
		}
		
		if("男".equals(gender.toString())){
			for(int i = 0 ; i<femaleRelationship.length;i++){
				if(getTab2.equals(femaleRelationship[i])){
					DialogUtils.showTextDialog(this, "提示", "我知道了",
							"保存失败，请检查性别及关系是否正确。");
					return;
				}
			}
		}else{
			for(int i = 0 ; i<maleRelationship.length;i++){
				if(getTab2.equals(maleRelationship[i])){
					DialogUtils.showTextDialog(this, "提示", "我知道了",
							"保存失败，请检查性别及关系是否正确。");
					return;
				}
			}
		}
		}
		// The tag supplies the seven fields after name and gender, making userInfo nine fields
		// long again for upFriendDB and editParseData.
		userInfo = userName + "|" + gender + "|" + user_birth.getTag().toString();
				if (CheckNet.isNetworkConnected(AddFriend.this)) {
					// With a new image, SavePic uploads it first and calls friendAdd itself, so
					// appavatar already holds the uploaded name when the parameters are built.
					if (imageUrl != null) {
						isPic = true;
						proDialog = ProgressDialog.show(AddFriend.this, null, getString(R.string.loading), true, true);
						new Thread(new SavePic(imageUrl)).start();
					} else {
						friendAdd();
					}

				} else {
					Toast.makeText(AddFriend.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
				}

	}
	
	/**
	 * 添加好友或家人
	 */
	private void friendAdd() {
		// May run on the SavePic worker thread, so the progress indicator is shown through
		// myHandler code 6 rather than directly.
		try {
			myHandler.sendEmptyMessage(6);
			if(getTab2==null){
				getTab2 = "";
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Only an edit sends the record id.
			if(type==3)
			params.add(new BasicNameValuePair("id", editId + ""));
			params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(AddFriend.this)));
			params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(AddFriend.this)));
			params.add(new BasicNameValuePair("source", 1+""));
			params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(AddFriend.this)));
			params.add(new BasicNameValuePair("avatar", appavatar));
			params.add(new BasicNameValuePair("userString", userInfo));
			params.add(new BasicNameValuePair("mobile", userPhone));
			// Family sends the enum name, the second-level label and the family type string; a
			// friend sends all three empty.
			if (addType == 1) {
				params.add(new BasicNameValuePair("tab", relationship.toString()));
				params.add(new BasicNameValuePair("tab2", getTab2));
				params.add(new BasicNameValuePair("type", "家人"));
			} else {
				params.add(new BasicNameValuePair("tab", ""));
				params.add(new BasicNameValuePair("tab2", ""));
				params.add(new BasicNameValuePair("type", ""));
			}
			
			// fr records where the entry came from, indexing frArray by type 0, 1 or 2; edits send
			// none.
			if(type<3){
				// 顾客来源
				params.add(new BasicNameValuePair("fr", frArray[type]+""));
			}
			
			// Edit and add use different endpoints and reply codes, 5 and 3 respectively.
			if(type==3){
				isRun = true;
				EditFriendRun  setR= new EditFriendRun(params);
				Thread mT = new Thread(setR); 
				mT.start();
			}else{
				isRun = true;
				FriendAddRun  setR= new FriendAddRun(params);
				Thread mT = new Thread(setR); 
				mT.start();	
			}		
		} catch (Exception e) {
			e.printStackTrace();		
		}
	
	}

	/**
	 * 添加好友或家人
	 *
	 */
	class FriendAddRun implements Runnable {

		List<NameValuePair> params;

		 FriendAddRun(List<NameValuePair> params) {
			this.params = params;
		}

		/**
		 * Posts the add request once: the loop body clears isRun after sending, and the reply
		 * reaches myHandler as code 3.
		 */
		@Override
		public void run() {
			while (isRun) {
				String result = SharedWebServerData.GetIosWebData("MemberFriendAdd201709", params);
				Message message = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				message.setData(bundle);
				message.what = 3;
				myHandler.sendMessage(message);
				isRun = false;
			}
		}

	}

	/**
	 * 解析添加好友或家人的结果
	 * 
	 * @param result
	 */
	private void parseData(String result) {
		// Status 1 means added: local records are updated, the screen closes and refresh flags are
		// set, with the family count raised by one for family. Status -1, a duplicate name, still
		// marks the local records and requests a friend refresh; -2 and -3 explain an age limit;
		// any other value, including a missing Status read as 0, shows a plain failure.
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			String jsonString = SharedWebServerData.splitXMLToJSon(result);
			System.out.println("添加友: " + jsonString);
			JSONObject json = new JSONObject(jsonString);
			int state = json.optInt("Status");// 状态
			
			json.optInt("Id"); 
			String type ="";
			int num = 0;
			// num is the status upFriendDB writes: 1 for a friend, 2 for family.
			if(addType==0){
				 type="好友";
				 num = 1;
			}else{
				type="家人";
				num = 2;
			}
			if (state == 1) {
				Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
				upFriendDB(num);
				// onBackPressed finishes the activity, but the flag updates below still run within
				// this call.
				onBackPressed();
			
				Constants.upMainYunShi = true;
				Constant.upFriend = true;
				if(addType == 1){
					Constant.FamilyNumber += 1;
				}
			} else if(state == -1){
				DialogUtils.showTextDialog(this, "添加失败", "我知道了",
						"添加"+type+"失败，您的"+type+" 已存在重名，请修改八字信息。");
				upFriendDB(num);
				Constant.upFriend = true;
			}else if(state == -2){
				DialogUtils.showTextDialog(this, "添加失败", "我知道了",
						"添加"+type+"失败，您的"+type+"还未达到起运年龄，暂时不能提供命理服务，请修改八字信息。");
			}else if(state == -3){
				DialogUtils.showTextDialog(this, "添加失败", "我知道了",
						"添加"+type+"失败，您的"+type+"已超过八十年大运年限，已不能提供命理服务，请修改八字信息。");
			}else {
				Toast.makeText(this, "添加失败", Toast.LENGTH_LONG).show();
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}
	
	/**
	 * 更新数据库状态
	 * @param num 1：朋友  2：家人
	 */
	private void upFriendDB(int num){
		// Marks the contact matching this member id and name, and, when userInfo is set, the birth
		// record matching the whole userInfo string, with status num; delete passes 0. Each
		// manager is closed after its one update.
		PhoneNumberManage dbManage = new PhoneNumberManage(this);
		String userId = UserUtils.getMemberId(AddFriend.this);
		dbManage.upPhoneSortModelByStatus(userId, userName, num);
		dbManage.closeDb();
		if(userInfo!=null&&!"".equals(userInfo)){
			BaziDBManage baziManage = new BaziDBManage(this);
			baziManage.upFriendStatus(userId, userInfo, num);
			baziManage.closeDb();
		}
	}
	
	/**
	 * 修改好友或家人
	 *
	 */
	class EditFriendRun implements Runnable {

		List<NameValuePair> params;

		EditFriendRun(List<NameValuePair> params) {
			this.params = params;
		}

		/**
		 * Same single pass as FriendAddRun, against the edit endpoint, replying as code 5.
		 */
		@Override
		public void run() {
			while (isRun) {
				String result = SharedWebServerData.GetIosWebData("MemberFriendEdit201708", params);
				Message message = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				message.setData(bundle);
				message.what = 5;
				myHandler.sendMessage(message);
				isRun = false;
			}
		}

	}

	/**
	 * 解析编辑好友或家人的结果
	 * 
	 * @param result
	 */
	private void editParseData(String result) {
		// On status 1, a Friends object built from userInfo and appavatar goes back to the caller
		// in the original intent with result code 1 before the screen closes. userInfo was rebuilt
		// in verification, so field 0 is the name typed at save time.
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			String jsonString = SharedWebServerData.splitXMLToJSon(result);
			JSONObject json = new JSONObject(jsonString);
			int state = json.optInt("Status");// 状态
			String type ="";
			int num = 0;
			if(addType==0){
				 type="好友";
				 num = 1;
			}else{
				type="家人";
				num = 2;
			}
			if (state == 1) {
				upFriendDB(num);
				Constants.upMainYunShi  =true;
				Toast.makeText(this, "编辑成功", Toast.LENGTH_LONG).show();
				Intent intent = getIntent();
				String[] userInfo = this.userInfo.split("\\|");
				Friends friend = new Friends();
				friend.setUserString(this.userInfo);
				friend.setName(userInfo[0].toString());
				friend.setAvatar(appavatar);
				intent.putExtra("Friend", friend);
				this.setResult(1, intent);
				onBackPressed();
			} else if(state == -1){
				DialogUtils.showTextDialog(this, "添加失败", "我知道了",
						"编辑"+type+"失败，您的"+type+" 已存在重名，请修改八字信息。");
				upFriendDB(num);
			}else if(state == -2){
				DialogUtils.showTextDialog(this, "编辑失败", "我知道了",
						"编辑家人失败，您的家人还未达到起运年龄，暂时不能提供命理服务，请修改八字信息。");
			}else if(state == -3){
				DialogUtils.showTextDialog(this, "编辑失败", "我知道了",
						"编辑家人失败，您的家人已超过八十年大运年限，已不能提供命理服务，请修改八字信息。");
			} else {
				Toast.makeText(this, "编辑失败", Toast.LENGTH_LONG).show();
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}
	
	/**
	 * 查找二级关系的位置，index为1时把未知的二级关系填入空位
	 */
	private int getTab2Index(int index){
		// Returns the position of getTab2 in the current first-level row, or -1 when the record is
		// not family, getTab2 is empty or getTabIndex is unset. With index 1 a missing label is
		// written into the row's empty slot and that slot is returned; with index 0 nothing is
		// written. A match returns at once, so a label already present is never written twice.
		int tab2Index = -1;
		if(addType==1){
			if(getTab2!=null&&!"".equals(getTab2)&&getTabIndex>-1){
				String[] tagArray = relationshipArray[getTabIndex];
				for(int i = 0 ;i<tagArray.length;i++){
					if(tagArray[i].equals(getTab2)){
						return i;
					}
					if("".equals(tagArray[i]) && index ==1){
						relationshipArray[getTabIndex][i] = getTab2;
						tab2Index = i;
					}
				}
			}
		}
		return tab2Index;
	}
	
	/**
	 * 删除好友或家人
	 *
	 */
	class MemberFriendDeleteRun implements Runnable {

		List<NameValuePair> params;

		MemberFriendDeleteRun(List<NameValuePair> params) {
			this.params = params;
		}

		/**
		 * Single-pass delete request, replying as code 8.
		 */
		@Override
		public void run() {
			while (isRun) {
				String result = SharedWebServerData.GetIosWebData("MemberFriendDelete", params);
				Message message = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				message.setData(bundle);
				message.what = 8;
				myHandler.sendMessage(message);
				isRun = false;
			}
		}

	}

	/**
	 * Without a network the progress indicator is hidden and nothing is sent; the id sent is
	 * editId, so the delete targets the record loaded for editing.
	 */
	private void MemberFriendDelete() {
		if (CheckNet.isNetworkConnected(AddFriend.this)) {
			// 向服务器发送
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", editId + ""));
			params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(AddFriend.this)));
			params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(AddFriend.this)));
			params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(AddFriend.this)));
			isRun = true;
			MemberFriendDeleteRun  setR= new MemberFriendDeleteRun(params);
			Thread mT = new Thread(setR); 
			mT.start();	
		} else {
			setProgressVisibility(View.GONE);
			Toast.makeText(AddFriend.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Status 1 sets the refresh flags, resets the local records to status 0, closes the screen and
	 * posts the string 4 on the default EventBus for its subscribers; a missing Status defaults to
	 * 0 and counts as failure.
	 */
	private void deleteParseData(String result) {
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			String jsonString = SharedWebServerData.splitXMLToJSon(result);
			System.out.println("删除好友:" + jsonString);

			JSONObject json = new JSONObject(jsonString);
			int status = json.optInt("Status", 0);
			if (status == 1) {
				Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
				Constants.upMainYunShi = true;
				Constant.upFriend = true;
				upFriendDB(0);
				onBackPressed();
				EventBus.getDefault().post(4+"");
			} else {
				Toast.makeText(this, "删除失败", Toast.LENGTH_LONG).show();
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}

	}

	/**
	 * 删除确认对话框
	 */
	private void showDeleteDialog() {
		// For family the warning depends on the server flags: a free record warns that the free
		// monthly fortune is lost, a locked one keeps the generic question, and any other warns
		// about the paid month. Confirming logs which kind is deleted and starts the request.
		String title= "您确定要删除吗？";
		if(addType == 1){
			if(IsFree == 1){
				title = "是否删除家人"+userName+"的本月运势，删除后将不可恢复且不再免费？";
			}else if(IsLock == 1){
				
			}else{
				title = "此家人的本月运势您已付费，删除后将不可恢复，是否删除？";
			}
			
		}
		new AlertDialog.Builder(this).setMessage(title).setTitle("提示")
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if(addType == 0){
						MobclickAgent.onEvent(AddFriend.this, "delFriend");
						}else{
							MobclickAgent.onEvent(AddFriend.this, "delFamily");
						}
						MemberFriendDelete();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Camera path: needs mounted external storage, then the camera permission; when that is
	 * missing, the explanation dialog asks first and onRequestPermissionsResult starts the capture
	 * after a grant.
	 */
	@Override
	public void firstButton(Dialog dialog) {
		dialog.dismiss();

		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(AddFriend.this, "未检测到存储卡", Toast.LENGTH_SHORT).show();
			return;
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			AuthDialog authDialog = new AuthDialog(AddFriend.this).setPermission("拍照").setDesc("(用于编辑头像功能)")
					.setIconId(R.mipmap.icon_auth_contacts).build();
			authDialog.setDialogCallback(new AuthDialog.DialogCallBack() {
				@Override
				public void onSure() {
					ActivityCompat.requestPermissions(AddFriend.this, new String[]{Manifest.permission.CAMERA},
							CAMERA_REQUEST_CODE);
				}
			});
			authDialog.show();

		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			this.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
		}

	}

	/**
	 * Gallery path: asks for write-storage permission the same way before picking.
	 */
	@Override
	public void secondButton(Dialog dialog) {
		dialog.dismiss();

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			AuthDialog authDialog = new AuthDialog(AddFriend.this).setPermission("相册").setDesc("(用于编辑头像功能)")
					.setIconId(R.mipmap.icon_auth_contacts).build();
			authDialog.setDialogCallback(new AuthDialog.DialogCallBack() {
				@Override
				public void onSure() {
					ActivityCompat.requestPermissions(AddFriend.this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							WRITE_EXTERNAL_REQUEST_CODE);
				}
			});
			authDialog.show();

		} else {
			doPickPhotoFromGallery();
		}
	}

	@Override
	public void cancelButton(Dialog dialog) {
		dialog.dismiss();
	}

	/**
	 * 从相册挑选照片
	 */
	protected void doPickPhotoFromGallery() {
		// The chooser wraps ACTION_GET_CONTENT for images; if no app can handle it, the exception
		// is only logged.
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_GALLERY
			startActivityForResult(Intent.createChooser(intent, "Select picture"), PHOTO_REQUEST_GALLERY);

		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * All three results share test.jpg in the app's files directory. The camera returns only a
	 * thumbnail bitmap in the data extra, written here as PNG, for which the quality value is
	 * ignored. A gallery pick goes on to a 200 by 200 crop written into the same file, and the
	 * crop result is decoded from it. Setting imageUrl marks the image for upload on save.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		File thefile = new File(this.getFilesDir(), "test.jpg");
		switch (requestCode) {
		// 当从照相机返回时
		case PHOTO_REQUEST_CAREMA:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						if (bundle.containsKey("data")) {
							Bitmap btm = (Bitmap) bundle.get("data");
							try {
								FileOutputStream fos = new FileOutputStream(thefile.getPath());
								btm.compress(Bitmap.CompressFormat.PNG, 90, fos);// 把位图压缩写入输出流
								fos.flush();
								fos.close();
								// 将照片显示出来
								user_icon.setImageBitmap(btm);
								// 上传头像
								imageUrl = thefile.getPath();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			break;
		// 当从相册跳转过来
		case PHOTO_REQUEST_GALLERY:
			if (resultCode == RESULT_OK) {
				// The crop output goes to the shared file so the PHOTO_REQUEST_CUT case can read
				// it back.
				Uri outputUri = Uri.fromFile(thefile);	//设置输出路径
				CropImageIntentBuilder cropImage = new CropImageIntentBuilder(200, 200, outputUri);
				cropImage.setOutlineColor(0xFF03A9F4);
				cropImage.setSourceImage(data.getData());
				startActivityForResult(cropImage.getIntent(AddFriend.this), PHOTO_REQUEST_CUT);
			}
			break;
		case PHOTO_REQUEST_CUT:
			if (resultCode == RESULT_OK) {
				Bitmap bitmap = BitmapFactory.decodeFile(thefile.getAbsolutePath());
				user_icon.setImageBitmap(bitmap);
				// 上传头像
				imageUrl = thefile.getPath();
			}
			break;

		}
	}

	/**
	 * Returns null when the uri cannot be opened.
	 */
	private static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	/**
	 * Repeats the camera or gallery action only when the first result is a grant; a denial does
	 * nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == CAMERA_REQUEST_CODE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				this.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
			}
		} else if (requestCode == WRITE_EXTERNAL_REQUEST_CODE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				doPickPhotoFromGallery();
			}
		}
	}


	/**
	 * Uploads imageUrl once while isPic holds. The JSON is cut from the first { to the first };
	 * example: a reply of <x>{"Status":"1","Name":"a.jpg"}</x> yields that object, and appavatar
	 * becomes a.jpg with the image prefix. On success friendAdd runs on this thread; an empty
	 * reply, a status other than 1 or a parse error shows the failure toast, code 2. Code 7 closes
	 * the upload dialog in each of these cases.
	 */
	class SavePic implements Runnable {
		private String url;

		SavePic(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			while (isPic) {
				try {
					String result = ThirdPartUtil.uploadFile(UrlIntrface.GetUrl2("UploadUserImage"), url);
					if (result == null || "".equals(result)) {
						myHandler.sendEmptyMessage(2);
						myHandler.sendEmptyMessage(7);
						break;
					}
					result = result.substring(result.indexOf("{"), result.indexOf("}") + 1);
					JSONObject json = new JSONObject(result);
					if ("1".equals(json.getString("Status"))) {
						appavatar = json.getString("Name");
						if(!appavatar.startsWith("http")){
							appavatar = "http://wap.fortune-app.example/images/user/"+appavatar;
						}
						friendAdd();
					} else {
						myHandler.sendEmptyMessage(2);
					}
					myHandler.sendEmptyMessage(7);
				} catch (IOException | JSONException | StringIndexOutOfBoundsException e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(2);
					myHandler.sendEmptyMessage(7);
				}
				isPic = false;
			}
		}
	}

	/**
	 * Created on the main thread, so workers reach the UI through it. Codes: 3 add reply, 4 lookup
	 * reply, 5 edit reply, 8 delete reply, 6 shows the progress indicator, 7 closes the upload
	 * dialog, 1 and 2 show success and failure toasts.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle;
			switch (msg.what) {
			case 1:
				Toast.makeText(AddFriend.this, "修改成功", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(AddFriend.this, "修改失败", Toast.LENGTH_SHORT).show();
				break;
			case 3: // 添加好友或家人回调
				bundle = msg.getData();
				String result3 = bundle.getString("result");
				parseData(result3);
				break;
			case 4: // 获取好友信息
				bundle = msg.getData();
				String result4 = bundle.getString("result");
				getFriendParseData(result4);
				break;
			case 5: // 编辑好友回调
				bundle = msg.getData();
				String result5 = bundle.getString("result");
				editParseData(result5);
				break;
			case 6:
				setProgressVisibility(View.VISIBLE);
				break;
			case 7:
				if (proDialog != null) {
					proDialog.dismiss();
					proDialog = null;
				}
				break;
			case 8: // 删除回调
				bundle = msg.getData();
				String result8 = bundle.getString("result");
				deleteParseData(result8);
				break;
			}
		}
	};
	
	/**
	 * 间隔样式
	 */
	class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		/**
		 * Adds mSpace pixels to the left, right and bottom of every item and to the top of adapter
		 * position 0 only; with 10, two rows are separated by 10 px from the bottom offset alone.
		 */
		int mSpace;

		public SpaceItemDecoration(int space) {
			this.mSpace = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			outRect.left = mSpace;
			outRect.right = mSpace;
			outRect.bottom = mSpace;
			if (parent.getChildAdapterPosition(view) == 0) {
				outRect.top = mSpace;
			}
		}
	}

	@Override
	public void onItemClick(View view, int postion, int page) {

	}

	@Override
	public void onItemLongClick(View view, int postion) {

	}

	/**
	 * Disables every child so the gender cannot change; used when a family member's birth data can
	 * no longer be edited.
	 */
	public void disableRadioGroup(RadioGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			group.getChildAt(i).setEnabled(false);
		}
	}

	/**
	 * Counterpart that enables every child again.
	 */
	public void enableRadioGroup(RadioGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			group.getChildAt(i).setEnabled(true);
		}
	}

	/**
	 * Pairs with onResume to report this screen's visible time to the analytics library under the
	 * page name AddFriend.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AddFriend");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AddFriend");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		// Clearing both flags makes any worker that has not yet checked its flag skip its request.
		isRun = false;
		isPic = false;
		super.onDestroy();
	}

	
	/**
	 * The close animation is applied right after super; every success path in the parse methods
	 * closes the screen through here.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}
}
