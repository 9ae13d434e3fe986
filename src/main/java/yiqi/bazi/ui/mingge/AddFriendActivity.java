/*
 * Shows the user's stored phone contacts as a searchable list from which one row can be ticked and
 * sent to a web service as a new friend. A background task reads the phone and SIM contacts, saves
 * them to the PhoneNumberManage database and reloads the list from it. The READ_CONTACTS
 * permission and a saved "read_contacts" flag decide which panel is shown before any rows exist.
 * The add request runs on a plain thread and returns its reply to myHandler, which parses it,
 * marks accepted contacts in the database and re-reads the list; myHandler's second message
 * reloads everything through getData.
 */
package yiqi.bazi.ui.mingge;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CharacterParserAdapter;
import yiqi.bazi.ben.PhoneSortModel;
import yiqi.bazi.database.PhoneNumberManage;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.yunshi.AddFriend;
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
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Background work stays off the main thread: contact import runs in UpdateTextTask.doInBackground
 * and the add request in FriendAddRun. Both hand their results back through onPostExecute or
 * myHandler, so the list, the adapter and the views are only changed on the UI thread.
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

	private RecyclerView addressBook_recyclerview;// 通讯录列表
	private EditText addressBook_search;// 搜索框
	private Button search_but;// 搜索按钮
	private InputMethodManager imm;// 输入法,显示隐藏用到
	private LinearLayout not_added; // 其他是否隐藏
	private Button open_address_book, add_friend_but, permission_set; // 打开通讯录
	private CharacterParserAdapter mAdapter; // 好友列表
	private String MemberId;
	private TextView search_empty;// 搜索结果为空
	private TextView activity_text;

	public static final String NUMBER = "number";

	/**
	 * Counts ticked rows; upSelectUI reads it to choose the add button's background, and parseData
	 * resets it to 0 after a successful add.
	 */
	private int selectNumber = 0;// 选中的人数

	/**
	 * Overwritten in getIntentData from the NUMBER extra, which defaults to 1 when the extra is
	 * absent.
	 */
	private int number = -1;

	private CharacterParser characterParser;
	/**
	 * Full list shown while the search box is empty. getData and upMoberData replace the reference
	 * with a fresh query result, while UpListData refills the existing object. The add button
	 * scans this list for ticked rows.
	 */
	private List<PhoneSortModel> SourceDateList = new ArrayList<PhoneSortModel>();
	private PinyinComparator pinyinComparator;
	private RelativeLayout search_layout;

	private LinearLayout open_address_layout, permission_granted,
			permission_denied;

	private CheckBox permission_checkbox, permission_checkbox01; // 权限
	private TextView permission_terms, permission_terms01;// 授权条款

	/**
	 * Gate for FriendAddRun's loop: set just before the thread starts, cleared after one request
	 * or in onDestroy.
	 */
	private boolean isRun = false;

	/**
	 * Column order must match the four index constants below; the SIM query reuses this
	 * projection, so both cursors are read with the same indexes.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	/** 姓名 */
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	/** 电话号码 */
	private static final int PHONES_NUMBER_INDEX = 1;

	/** 头像ID */
	private static final int PHONES_PHOTO_ID_INDEX = 2;

	/** 联系人的ID */
	private static final int PHONES_CONTACT_ID_INDEX = 3;

	/** 通讯录联系人 */
	private List<PhoneSortModel> phoneDateList = new ArrayList<>();
	/**
	 * Rebuilt from SourceDateList on every search keystroke and holding the same row objects, so a
	 * status set while filtering is seen by the add button's scan of SourceDateList.
	 */
	private List<PhoneSortModel> filterDateList = new ArrayList<>();// 搜索过滤后的列表

	/**
	 * Reloads rows from the database and picks what to show. Rows present: list them and, on the
	 * first load after creation with permission granted, import contacts again in the background.
	 * No rows: import if permitted, otherwise show one of the permission panels.
	 */
	public void getData() {

		SourceDateList.clear();
		PhoneNumberManage manage = new PhoneNumberManage(AddFriendActivity.this);
		SourceDateList = manage.queryAll(MemberId, 0);
		manage.closeDb();

		upDataUI();

		// isUpData is true only until the first UpdateTextTask finishes, so later reloads with
		// existing rows skip the phone import.
		if (SourceDateList.size() > 0) {
			Collections.sort(SourceDateList, pinyinComparator);
			mAdapter.updateListView(SourceDateList);
			setProgressVisibility(View.GONE);

			if (isUpData && ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
				new UpdateTextTask(AddFriendActivity.this).execute();
			}

		} else {

			// Empty database with permission granted: show the list area with progress while
			// UpdateTextTask fills the database; its onPostExecute hides the progress again.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
				permission_granted.setVisibility(View.GONE);
				permission_denied.setVisibility(View.GONE);
				open_address_layout.setVisibility(View.VISIBLE);
				setProgressVisibility(View.VISIBLE);
				new UpdateTextTask(AddFriendActivity.this).execute();

			} else {
				// The flag is written once the user has tapped the open-address-book button with
				// the terms ticked. Before that the permission_granted layout is shown; after
				// that, permission_denied.
				if (SharedPreferencesUtil.getBoolean(AddFriendActivity.this,
						"read_contacts", false)) {
					permission_granted.setVisibility(View.GONE);
					permission_denied.setVisibility(View.VISIBLE);
					open_address_layout.setVisibility(View.GONE);
				} else {
					permission_granted.setVisibility(View.VISIBLE);
					permission_denied.setVisibility(View.GONE);
					open_address_layout.setVisibility(View.GONE);
				}
				setProgressVisibility(View.GONE);
			}
		}
	}

	// 当前加载的listData类型： 0是原始的listData， 1是filter后的filterDataList
	private int listType = 0;

	/**
	 * Created with the activity on the main thread, so both cases run on the UI thread. Message 1
	 * carries the add reply under "result"; message 2 triggers a full reload.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:

				String result = msg.getData().getString("result");
				parseData(result);

				break;
			case 2:
				getData();
				break;
			}
		}
	};

	/** 解析后台添加好友的结果 */
	private void parseData(String result) {
		// A null reply from the web call only hides the progress, leaving the selection and list
		// as they were.
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}

		try {
			// The reply is converted by splitXMLToJSon before parsing; it must then be a JSON
			// object holding Status, SuccessCount and IdList.
			result = SharedWebServerData.splitXMLToJSon(result);

			System.out.println("添加好友：" + result);

			JSONObject json = new JSONObject(result);
			int Status = json.optInt("Status");

			int SuccessCount = json.optInt("SuccessCount");

			JSONArray jsonarray = json.optJSONArray("IdList");

			// Only Status 1 counts as success; any other value or a parse error hides the
			// progress, with a toast only for the non-1 case.
			if (Status == 1) {

				String title = "提示";
				String button = "我知道了";
				String desc = "已为您成功添加" + SuccessCount + "个好友，当前运势预测是依据好友号码的卦象推算而成，如需获取精准运势分析，您可编辑好友信息或邀请好友添加生日即可。";

				DialogUtils.showTextDialog(this, title, button, desc);

				// Flags in shared static state, read by other screens, say the friend set has
				// changed; friendNumber grows by the count the server reports.
				Constants.upMainYunShi = true;

				Constant.friendNumber += SuccessCount;

				PhoneNumberManage manage = new PhoneNumberManage(this);
				// IdList is matched to the request by position: addSourceDateList.get(i) is the
				// i-th row sent. For example, with two rows sent and IdList [57, 0], only the
				// first row is marked with status 1; a zero id leaves its row unchanged.
				for (int i = 0; i < jsonarray.length(); i++) {
					int ids = jsonarray.optInt(i);
					if (ids != 0) {
						PhoneSortModel model = addSourceDateList.get(i);
						// The database row is updated by contact name, not by phone number or
						// contact id.
						manage.upPhoneSortModelByStatus(MemberId,
								model.getContactName(), 1);
					}
				}
				manage.closeDb();

				// A second connection re-reads the list after the first one is closed, so the
				// reload sees the status updates just written.
				PhoneNumberManage manage2 = new PhoneNumberManage(this);
				List<PhoneSortModel> list = manage2.queryAll(MemberId, 0);
				manage2.closeDb();
				UpListData(list);

				// Row statuses come fresh from the database, so the tick count restarts at zero.
				selectNumber = 0;
			} else {
				setProgressVisibility(View.GONE);
				ToastUtil.showShortToast("添加失败");
			}

		} catch (Exception e) {

			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	private boolean isUpData = false;

	private List<PhoneSortModel> addSourceDateList = new ArrayList<>();

	/**
	 * Refills the list object in place rather than replacing it, sorts it by pinyin, hands it to
	 * the adapter and updates the empty and non-empty views.
	 */
	private void UpListData(List<PhoneSortModel> list) {
		SourceDateList.clear();
		SourceDateList.addAll(list);
		Collections.sort(SourceDateList, pinyinComparator);
		mAdapter.updateListView(SourceDateList);

		setProgressVisibility(View.GONE);

		upDataUI();
	}

	/** 得到手机通讯录联系人信息 **/
	private void getPhoneContacts() {

		// phoneDateList collects both phone and SIM contacts in one pass, so it is cleared first
		// to avoid saving rows from an earlier import twice.
		phoneDateList.clear();

		ContentResolver resolver = getContentResolver();
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, null);

		// A null cursor, e.g. when the provider is unavailable, skips the phone contacts but still
		// goes on to the SIM contacts and the save.
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				if (TextUtils.isEmpty(phoneNumber))
					continue;

				// Numbers are normalised by removing spaces and dashes before the length check.
				// For example, "138 0013-8000" becomes "13800138000" and is kept, while
				// "+8613800138000" is skipped because it does not start with "1".
				if (phoneNumber.contains(" ")) {
					phoneNumber = phoneNumber.replaceAll(" ", "");
				}

				if (phoneNumber.contains("-")) {
					phoneNumber = phoneNumber.replaceAll("-", "");
				}

				if (phoneNumber.length() < 11 || !phoneNumber.startsWith("1")) {
					continue;
				}

				String contactName = phoneCursor
						.getString(PHONES_DISPLAY_NAME_INDEX);

				Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
				Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

				PhoneSortModel model = new PhoneSortModel();

				model.setContactid(contactid);
				model.setContactName(contactName);
				model.setPhoneNumber(phoneNumber);
				model.setPhotoid(photoid);

				// The sort letter is the first pinyin character in upper case; a name whose pinyin
				// starts with anything other than A–Z is grouped under "#".
				String pinyin = characterParser.getSelling(model
						.getContactName());

				String sortString = pinyin.substring(0, 1).toUpperCase();

				if (sortString.matches("[A-Z]")) {
					model.setSortLetters(sortString.toUpperCase());
				} else {
					model.setSortLetters("#");
				}

				phoneDateList.add(model);

			}

			phoneCursor.close();
		}

		// SIM rows are appended to the same phoneDateList, so they must be read after the clear
		// above and before the save below.
		getSIMContacts();

		// The whole collected list is handed to the database in one call for this member;
		// doInBackground then reads the stored rows back.
		PhoneNumberManage manage = new PhoneNumberManage(this);
		manage.addPhoneSortModelByList(MemberId, phoneDateList);
		manage.closeDb();

	}

	/** 得到手机SIM卡联系人信息 **/
	private void getSIMContacts() {
		ContentResolver resolver = this.getContentResolver();
		// 获取sims卡的解析对象
		Uri uri = Uri.parse("content://icc/adn");
		Cursor phoneCursor1 = resolver.query(uri, PHONES_PROJECTION, null,
				null, null);

		if (phoneCursor1 != null) {
			while (phoneCursor1.moveToNext()) {
				String phoneNumber = phoneCursor1
						.getString(PHONES_NUMBER_INDEX);
				if (TextUtils.isEmpty(phoneNumber)) {
					continue;
				}

				if (phoneNumber.contains(" ")) {
					phoneNumber = phoneNumber.replaceAll(" ", "");
				}

				if (phoneNumber.contains("-")) {
					phoneNumber = phoneNumber.replaceAll("-", "");
				}

				if (phoneNumber.length() < 11 || !phoneNumber.startsWith("1")) {
					continue;
				}

				String contactName = phoneCursor1
						.getString(PHONES_DISPLAY_NAME_INDEX);
				// SIM entries carry no contacts-provider ids, so both ids are stored as 0.
				Long contactid = 0l;
				Long photoid = 0l;

				PhoneSortModel model = new PhoneSortModel();

				model.setContactid(contactid);
				model.setContactName(contactName);
				model.setPhoneNumber(phoneNumber);
				model.setPhotoid(photoid);

				String pinyin = characterParser.getSelling(model
						.getContactName());

				String sortString = pinyin.substring(0, 1).toUpperCase();

				if (sortString.matches("[A-Z]")) {
					model.setSortLetters(sortString.toUpperCase());
				} else {
					model.setSortLetters("#");
				}

				phoneDateList.add(model);

			}

			phoneCursor1.close();
		}
	}

	/**
	 * MemberId must be set before any reload, since every query and save is keyed by it.
	 */
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invite_friends1);
		setTitleContent("添加好友", 0, View.GONE);
		MemberId = UserUtils.getMemberId(this);
		getIntentData();
		initView();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Makes the first getData with existing rows also refresh from the phone; UpdateTextTask
		// clears it again.
		isUpData = true;

		// Makes onResume, which runs right after creation, schedule the first load through
		// myHandler.
		Constant.upFriend = true;

	}

	private void getIntentData() {
		// Default 1 applies when the starting intent has no NUMBER extra.
		number = getIntent().getIntExtra(NUMBER, 1);
	}

	private void initView() {

		ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this); // 设置回退按钮

		activity_text = (TextView) findViewById(R.id.activity_text);
		activity_text.setVisibility(View.GONE);
		ImageView activity_edit01 = (ImageView) findViewById(R.id.activity_edit01);
		activity_edit01.setImageResource(R.mipmap.toptxl);

		ImageView weixin_invite = (ImageView) findViewById(R.id.weixin_invite);
		ImageView baziKu_invite = (ImageView) findViewById(R.id.baziKu_invite);
		ImageView manual_add = (ImageView) findViewById(R.id.manual_add);

		permission_granted = (LinearLayout) findViewById(R.id.permission_granted);
		permission_denied = (LinearLayout) findViewById(R.id.permission_denied);

		add_friend_but = (Button) findViewById(R.id.add_friend_but);
		open_address_book = (Button) findViewById(R.id.open_address_book);
		permission_set = (Button) findViewById(R.id.permission_set);

		addressBook_recyclerview = (RecyclerView) findViewById(R.id.friend_recyclerview);

		permission_checkbox = (CheckBox) findViewById(R.id.permission_checkbox);
		permission_checkbox01 = (CheckBox) findViewById(R.id.permission_checkbox01);

		permission_terms = (TextView) findViewById(R.id.permission_terms);
		permission_terms01 = (TextView) findViewById(R.id.permission_terms01);

		not_added = (LinearLayout) findViewById(R.id.not_added_layout);

		search_layout = (RelativeLayout) findViewById(R.id.search_layout);

		addressBook_search = (EditText) findViewById(R.id.addressBook_search);
		addressBook_search.setHint("输入好友名称");

		search_but = (Button) findViewById(R.id.search_but);

		ViewUtls.find(this, R.id.select_all).setVisibility(View.GONE);

		search_empty = (TextView) findViewById(R.id.search_empty);

		open_address_layout = (LinearLayout) findViewById(R.id.open_address_layout);

		// 设置好友通讯录列表
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

		addressBook_recyclerview.setLayoutManager(linearLayoutManager);
		// The adapter starts on the current SourceDateList; later loads pass new lists through
		// updateListView.
		mAdapter = new CharacterParserAdapter(AddFriendActivity.this,
				SourceDateList, 0);
		mAdapter.setOnItemClickListener(new MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position, int type) {
				upPhoneSortModelStatus(position);
			}
		});
		addressBook_recyclerview.setAdapter(mAdapter);
		addressBook_recyclerview.setItemAnimator(new DefaultItemAnimator());

		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		// Both the parser and the comparator are needed by the first load and the first search,
		// which only happen later through myHandler or typing.
		pinyinComparator = new PinyinComparator();

		activity_text.setOnClickListener(this);// 设置完成按钮

		open_address_book.setOnClickListener(this);
		permission_set.setOnClickListener(this);

		add_friend_but.setOnClickListener(this);

		permission_terms.setOnClickListener(this);
		permission_terms01.setOnClickListener(this);

		weixin_invite.setOnClickListener(this);
		baziKu_invite.setOnClickListener(this);
		manual_add.setOnClickListener(this);

		addressBook_search.setOnClickListener(this);

		activity_edit01.setOnClickListener(this);

		// 根据输入框输入值的改变来过滤搜索
		addressBook_search.addTextChangedListener(new TextWatcher() {
			// Filtering runs on every change, including the clearing done by the search button,
			// which restores the full list.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
		});
	}

	private int lastPosition = -1; // 上一次点击的位置

	/** 选择谁添加好友状态 */
	private void upPhoneSortModelStatus(int position) {

		// listType picks the list whose positions the adapter is showing, so position indexes
		// SourceDateList when unfiltered and filterDateList when filtering.
		if (listType == 0) {
			PhoneSortModel model = SourceDateList.get(position);
			if (model.getStatus() == 0) {
				model.setStatus(1);
				selectNumber++;
			} else {
				model.setStatus(0);
				selectNumber--;
			}

			// Selection is single: tapping a different row clears the previously tapped row and
			// lowers the count if that row was still selected. lastPosition is an index into the
			// list currently shown.
			if (lastPosition != -1 && lastPosition != position) {
				PhoneSortModel model2 = SourceDateList.get(lastPosition);
				if (model2.getStatus() != 0) {
					selectNumber--;
				}
				model2.setStatus(0);
			}

			mAdapter.notifyDataSetChanged();
		} else {

			// Same toggle-and-clear logic as above, applied to the filtered rows; they are the
			// same objects as in SourceDateList, so the ticks carry back to the full list.
			PhoneSortModel model = filterDateList.get(position);

			if (model.getStatus() == 0) {
				model.setStatus(1);
				selectNumber++;
			} else {
				model.setStatus(0);
				selectNumber--;
			}

			if (lastPosition != -1 && lastPosition != position) {
				PhoneSortModel model2 = filterDateList.get(lastPosition);
				if (model2.getStatus() != 0) {
					selectNumber--;
				}
				model2.setStatus(0);
			}

			mAdapter.notifyDataSetChanged();
		}

		// Stored after the clearing above so the next tap compares against this row.
		lastPosition = position;

		upSelectUI();
	}

	private void upSelectUI() {
		// Only the add button's background reflects the selection; with no rows ticked, tapping it
		// still shows a toast.
		if (selectNumber > 0) {
			add_friend_but
					.setBackgroundResource(R.drawable.background58_selector01);
		} else {
			add_friend_but.setBackgroundResource(R.mipmap.anniubg_4);
		}
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// Remembers the row object at lastPosition before the shown list changes, so the
		// single-selection tracking survives filtering and re-sorting.
		List<PhoneSortModel> shown = listType == 0 ? SourceDateList : filterDateList;
		PhoneSortModel lastModel = lastPosition >= 0 && lastPosition < shown.size()
				? shown.get(lastPosition) : null;

		// An empty query returns to the full list and empties the filtered one.
		if (TextUtils.isEmpty(filterStr)) {
			search_empty.setVisibility(View.GONE);

			listType = 0;

			filterDateList.clear();

			Collections.sort(SourceDateList, pinyinComparator);
			mAdapter.updateListView(SourceDateList);
		} else {

			listType = 1;

			filterDateList.clear();
			for (PhoneSortModel sortModel : SourceDateList) {
				String name = sortModel.getContactName();
				// A row matches when its name contains the query or its pinyin starts with it. For
				// example, "张" matches "张三" by the name, and "zh" matches it by the pinyin.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}

			if (filterDateList.size() == 0) {
				search_empty.setVisibility(View.VISIBLE);
			} else {
				search_empty.setVisibility(View.GONE);
			}

			Collections.sort(filterDateList, pinyinComparator);
			mAdapter.updateListView(filterDateList);
		}
		// Looks the remembered row up again in the list now shown; lastPosition becomes -1 when
		// there was none or when it was filtered out.
		lastPosition = (listType == 0 ? SourceDateList : filterDateList).indexOf(lastModel);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.activity_return01:// 返回按钮
			onBackPressed();
			break;
		case R.id.open_address_book:// 打开通讯录
			// The terms box must be ticked before the contacts permission is requested or an
			// import starts.
			if (permission_checkbox.isChecked()) {

				// Without permission, an explanation dialog is shown first; the system request
				// only follows when the user confirms, and its answer arrives in
				// onRequestPermissionsResult.
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

					AuthDialog authDialog = new AuthDialog(this)
							.setPermission("获取联系人").setDesc("(用于编辑八字库功能)")
							.setIconId(R.mipmap.icon_auth_contacts).build();
					authDialog
							.setDialogCallback(new AuthDialog.DialogCallBack() {
								@Override
								public void onSure() {
									ActivityCompat
											.requestPermissions(
													AddFriendActivity.this,
													new String[] { Manifest.permission.READ_CONTACTS },
													READ_CONTACTS_REQUEST_CODE);
								}
							});
					authDialog.show();

				} else {
					open_address_layout.setVisibility(View.VISIBLE);
					setProgressVisibility(View.VISIBLE);
					new UpdateTextTask(this).execute();
				}

				// Saved whether or not the permission was already held; getData and getPermission
				// read it to show permission_denied instead of permission_granted.
				SharedPreferencesUtil.putBoolean(AddFriendActivity.this,
						"read_contacts", true);
			} else {
				ToastUtil.showShortToast("请同意服务条款");
			}
			break;

		case R.id.permission_set:// 设置权限页面
			// Opens this app's system settings page so the user can grant the permission by hand
			// after refusing it.
			if (permission_checkbox01.isChecked()) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			} else {
				Toast.makeText(this, "请同意服务条款", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.add_friend_but:// 添加好友
			try {
				// Ticked rows go into the request in the order of addSourceDateList, which
				// parseData matches to the reply's IdList.
				JSONArray content = new JSONArray();
				addSourceDateList.clear();
				for (PhoneSortModel model : SourceDateList) {
					if (model.getStatus() == 1) {
						addSourceDateList.add(model);
						content.put(new JSONObject().put("UserString", model.getContactName())
								.put("Mobile", model.getPhoneNumber()).put("Avatar", "")
								.put("Type", "").put("Tab", "").put("Tab2", "")
								.put("Fr", "通讯录"));
					}
				}
				// break here leaves the switch from inside the try, so no request is sent when
				// nothing is ticked.
				if (content.length() == 0) {
					ToastUtil.showShortToast("请勾选要添加的好友");
					break;
				}
				// The web service receives the member, device, source, version and the JSON array
				// of ticked contacts as form values.
				List<NameValuePair> params = new ArrayList<>();
				params.add(new BasicNameValuePair("memberId", MemberId));
				params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
				params.add(new BasicNameValuePair("source", "1"));
				params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
				params.add(new BasicNameValuePair("content", content.toString()));
				// isRun must be set before the thread starts, or FriendAddRun sends nothing.
				isRun = true;
				setProgressVisibility(View.VISIBLE);
				new Thread(new FriendAddRun(params)).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.addressBook_search:// 搜索输入框
			// Tapping the search box reveals the search button.
			if (search_but.getVisibility() == View.GONE) {
				search_but.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.search_but:// 搜索按钮
			if (search_but.getVisibility() == View.VISIBLE) {
				search_but.setVisibility(View.GONE);
				// Clearing the text fires the TextWatcher, which restores the full list before the
				// keyboard is hidden.
				addressBook_search.setText("");

				// 隐藏键盘
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(add_friend_but
							.getWindowToken(), 0);
				}

			}
			break;
		case R.id.baziKu_invite:// 邀请八字库
			MobclickAgent.onEvent(this, "yunShiBaziKuInvite");
			startActivity(new Intent(this, WordLibMainActivity.class));
			overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
			break;
		case R.id.weixin_invite:// 微信邀请
			MobclickAgent.onEvent(this, "yunShiWeixinInvite");
			showWeiXinInviteDiaolog();
			break;
		case R.id.manual_add:// 手动添加
			MobclickAgent.onEvent(this, "yunShiManualInvite");
			Intent intent = new Intent(this, AddFriend.class);
			intent.putExtra("addType", 0);
			intent.putExtra("type", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
			break;
		}
	}

	/** 邀请微信好友的提示对话框 */
	private void showWeiXinInviteDiaolog() {
		LayoutInflater inflater = getLayoutInflater();
		final View layout = inflater.inflate(R.layout.wei_xin_invite_diaolg,
				null);
		ImageView close_icon = (ImageView) layout.findViewById(R.id.close_icon);
		TextView invite_title = (TextView) layout
				.findViewById(R.id.invite_title);
		invite_title.setText(Constant.AddFriendTitle);
		Button invite_button = (Button) layout
				.findViewById(R.id.invite_button);
		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
		dialog.setContentView(layout);
		dialog.show();

		close_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		invite_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares the configured invite link to a WeChat friend through ShareUtils, then
				// closes the dialog.
				String shareUrl = Constant.AddFriendUrl;
				ShareUtils shareUtils = new ShareUtils(AddFriendActivity.this);
				shareUtils.share_WxFriend(Constant.AddFirendShareTitle,
						Constant.AddFirendShareDescn, shareUrl);
				dialog.dismiss();
			}
		});
	}

	class FriendAddRun implements Runnable {

		List<NameValuePair> params;

		FriendAddRun(List<NameValuePair> params) {
			this.params = params;
		}

		@Override
		public void run() {

			// The loop runs at most once, because isRun is cleared after the first request; if
			// onDestroy clears it before the thread starts, no request is sent.
			while (isRun) {
				String result = SharedWebServerData.GetIosWebData(
						"MemberFriendAddList", params);
				Message msg = myHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", result);
				msg.setData(data);
				msg.what = 1;
				myHandler.sendMessage(msg);
				isRun = false;
			}
		}

	}

	@Override
	protected void onResume() {

		// A 200 ms delayed message 2 runs getData after the activity is shown; onDestroy removes
		// it if the activity goes away first.
		if (Constant.upFriend) {
			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessageDelayed(2, 200);
		}

		super.onResume();
	}

	/** 更新数据库任务 **/
	class UpdateTextTask extends AsyncTask<Void, Void, List<PhoneSortModel>> {

		private Context context;

		UpdateTextTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected List<PhoneSortModel> doInBackground(Void... params) {

			// Runs on a worker thread: imports the phone and SIM contacts into the database, then
			// reads back the member's rows for the list.
			getPhoneContacts();

			PhoneNumberManage manage = new PhoneNumberManage(
					AddFriendActivity.this);
			List<PhoneSortModel> list = manage.queryAll(MemberId, 0);
			manage.closeDb();
			return list;
		}

		protected void onProgressUpdate(Void... values) {

		}

		protected void onPostExecute(List<PhoneSortModel> list) {
			// Clearing isUpData stops later getData calls with existing rows from importing again.
			isUpData = false;
			UpListData(list);
		}
	}

	/**
	 * Same panel choice as getData's empty-database branch, but when the permission is held it
	 * reloads through message 2 instead of starting the import itself.
	 */
	private void getPermission() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

			permission_granted.setVisibility(View.GONE);
			permission_denied.setVisibility(View.GONE);
			open_address_layout.setVisibility(View.VISIBLE);
			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessage(2);
		} else {
			setProgressVisibility(View.GONE);
			if (SharedPreferencesUtil.getBoolean(AddFriendActivity.this,
					"read_contacts", false)) {
				permission_granted.setVisibility(View.GONE);
				permission_denied.setVisibility(View.VISIBLE);
				open_address_layout.setVisibility(View.GONE);
			} else {
				permission_granted.setVisibility(View.VISIBLE);
				permission_denied.setVisibility(View.GONE);
				open_address_layout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == READ_CONTACTS_REQUEST_CODE) {
			// Only a grant reloads; getData then sees the permission and, with an empty database,
			// starts the import. A refusal leaves the panels as they are.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setProgressVisibility(View.VISIBLE);
				myHandler.sendEmptyMessage(2);
			}
		}
	}

	private static final int READ_CONTACTS_REQUEST_CODE = 101;

	/**
	 * Same reload as getData's first half, without the permission or import handling.
	 */
	public void upMoberData() {
		SourceDateList.clear();
		PhoneNumberManage manage = new PhoneNumberManage(this);
		SourceDateList = manage.queryAll(MemberId, 0);
		manage.closeDb();
		Collections.sort(SourceDateList, pinyinComparator);
		mAdapter.updateListView(SourceDateList);

		setProgressVisibility(View.GONE);

		upDataUI();
	}

	private void upDataUI() {

		// With no rows, the not_added layout replaces the add button.
		if (SourceDateList.size() > 0) {
			not_added.setVisibility(View.GONE);
			add_friend_but.setVisibility(View.VISIBLE);
		} else {
			not_added.setVisibility(View.VISIBLE);
			add_friend_but.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		isRun = false;
		// Drops pending messages so a late reply or reload does not touch views after the activity
		// is destroyed.
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

}
