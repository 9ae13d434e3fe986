/*
 * A full-width dialog pinned to the top of the screen that lists the signed-in user and that
 * user's saved friends, and reports the one the user taps. Index 0 is always the local user, built
 * from local data. The friends come from a web service called on a worker thread, and the result
 * is posted back through myHandler. Tapping an entry saves its index, hands its Family to
 * DialogCallBack and closes the dialog. The edit icon and the add tile open a bottom sheet whose
 * buttons start other activities or a remove request. Callers set the callback, then call build()
 * once, which inflates the view and starts the fetch.
 */
package yiqi.bazi.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.YSUserListAdapter;
import yiqi.bazi.ben.Family;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.OnItemClickListener;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.mingge.FriendChooseActivity;
import yiqi.bazi.ui.mingge.ManualAddFriendActivity;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.yunshi.AddFriend;
import yiqi.bazi.ui.yunshi.YunShiActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class SwitchUserDialog extends Dialog implements View.OnClickListener {
	Activity activity;
	private boolean isRun;
	private Fragment mContent;
	// 3: friend list loaded, 4: friend removed
	Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String result;
			switch (msg.what) {
				case 3:
					result = msg.getData().getString("result");
					getListParseData(result);
					break;
				case 4:
					result = msg.getData().getString("result");
					removeParseData(result, msg.arg1);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * This same list instance is given to the adapter, so changes here show after
	 * notifyDataSetChanged. After a parse, index 0 holds the local user.
	 */
	List<Family> friendList = new ArrayList<>();
	private int dateDiff = 0;
	/**
	 * selectPosition is the highlighted entry. editPosition is the entry last tapped, and the edit
	 * and remove actions read it later.
	 */
	public int selectPosition = 0;
	public int editPosition = 0;
	private Family mFamily = null;
	/**
	 * Only one sheet exists at a time. Its dismiss listener nulls this field, so the next show
	 * inflates a fresh layout. A sheet that is still open is shown again as it is.
	 */
	private BottomDialog bottomDialog = null;
	/**
	 * Set to 0 when the edit icon is tapped, then carried through the remove request as the
	 * message's arg1.
	 */
	private int delType;
	/**
	 * 数据来源-八字库
	 */
	public static final int DATA_FROM_BAZIKU = 11;

	public SwitchUserDialog(Activity activity) {
		super(activity, R.style.FullDialog);
		this.activity = activity;
	}

	String desc;
	String permission;
	Integer iconId;

	public SwitchUserDialog setDesc(String desc) {
		this.desc = desc;
		return this;
	}

	public SwitchUserDialog setPermission(String permission) {
		this.permission = permission;
		return this;
	}

	public SwitchUserDialog setIconId(Integer iconId) {
		this.iconId = iconId;
		return this;
	}

	/**
	 * Must run once, after the setters, because initView inflates the content and starts the
	 * network fetch.
	 */
	public SwitchUserDialog build() {

		initView();
		return this;
	}

	DialogCallBack dialogCallBack;

	public SwitchUserDialog setDialogCallback(DialogCallBack dialogCallBack) {
		this.dialogCallBack = dialogCallBack;
		return this;
	}

	ViewHolder viewHolder;

	private void initView() {
		View view = View.inflate(activity, R.layout.dialog_switch_user, null);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		viewHolder = new ViewHolder(view);
		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.getAttributes().gravity = Gravity.TOP;
		setUi(viewHolder);
		setListener();
		// Runs after setUi has attached the adapter, so the parse can notify it when the reply
		// arrives.
		getYunShiFriendList();
	}

	private void setUi(ViewHolder viewHolder) {
		setUserLiset(viewHolder);
	}

	private YSUserListAdapter mAdapter;

	static class ViewHolder {
		@BindView(R.id.user_recyclerview)
		RecyclerView user_recyclerview;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private void setUserLiset(ViewHolder viewHolder) {
		// A staggered grid with one horizontal span lays the entries out in a single row that
		// scrolls sideways.
		viewHolder.user_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
		mAdapter = new YSUserListAdapter(friendList);
		viewHolder.user_recyclerview.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The adapter reports which child was tapped: the edit icon, the add tile, or
				// anything else, which counts as choosing the entry.
				if (view.getId() == R.id.user_edit) {
					editPosition = position;
					delType = 0;
					showEditDialog();
				} else if (view.getId() == R.id.ys_user_add) {
					// The size counts the local user at index 0 as well as the friends.
					if (friendList.size() <= 6) {
						showAddDialog();
					} else {
						Toast.makeText(getContext(), "最多可以添加6个好友", Toast.LENGTH_SHORT).show();
					}
				} else {
					editPosition = position;
					selectUser(position);
				}
			}
		});
	}

	/**
	 * Saves the index, closes any sheet, and moves the highlight only if it changed. It then
	 * reports friendList.get(selectPosition) and closes this dialog. The position must be inside
	 * the list.
	 */
	private void selectUser(int position) {
		//记录下上次选择的
		SharedPreferencesUtil.putInt(getContext(), "select_user", position);
		if (null != bottomDialog)
			bottomDialog.dismiss();
		if (position != selectPosition) {
			selectPosition = position;
			mAdapter.setSelectPosition(position);
			mAdapter.notifyDataSetChanged();
		}
		mFamily = friendList.get(selectPosition);
		// No null check: setDialogCallback must be called before any selection, including the
		// automatic one after the list loads.
		dialogCallBack.onSure(mFamily);
		userString = mFamily.getUserString();
		dismiss();
	}

	public void showEditDialog() {
		if (null == bottomDialog) {
			bottomDialog = new BottomDialog(getContext());
			View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_friend, null);

			ViewUtls.find(view, R.id.tv_edit).setOnClickListener(this);
			ViewUtls.find(view, R.id.tv_remove).setOnClickListener(this);
			ViewUtls.find(view, R.id.tv_cancel).setOnClickListener(this);
			bottomDialog.setView(view);

		}
		// Set on every show, so dismissing any sheet clears bottomDialog.
		bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				bottomDialog = null;
			}
		});
		bottomDialog.show();
	}

	private void showAddDialog() {
		if (null == bottomDialog) {
			bottomDialog = new BottomDialog(getContext());
			View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_friend, null);
			initAddView(view);
			bottomDialog.setView(view);
		}
		bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				bottomDialog = null;
			}
		});
		bottomDialog.show();
	}

	private void initAddView(View view) {
		ViewUtls.find(view, R.id.tv_baziku).setOnClickListener(this);
		ViewUtls.find(view, R.id.tv_friend).setOnClickListener(this);
		ViewUtls.find(view, R.id.tv_add).setOnClickListener(this);
		ViewUtls.find(view, R.id.tv_cancel).setOnClickListener(this);
	}

	private void setListener() {

	}

	@Override
	public void onClick(View view) {
		// Serves the buttons of both sheets. tv_cancel is in both layouts, so one case handles it.
		switch (view.getId()) {
			case R.id.tv_edit:
				if (null != bottomDialog) {
					bottomDialog.dismiss();
				}
				// Index 0 is the local user, so it opens the profile editor. A friend opens
				// AddFriend with its id.
				if (editPosition > 0) {
					Family f = friendList.get(editPosition);
					Intent intent = new Intent(activity, AddFriend.class);
					intent.putExtra("type", 3);
					intent.putExtra("addType", 0);
					intent.putExtra("UserId", f.getId());
					intent.putExtra("edit", false);
					// The result goes to the host activity's onActivityResult, not to this dialog.
					activity.startActivityForResult(intent, 0);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);
				} else {
					MobclickAgent.onEvent(activity, "MyHuangLi_edit");
					Intent intent = new Intent(activity, MydataEdit.class);
					intent.putExtra("type", 1);
					activity.startActivityForResult(intent, 0);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);
				}
				break;
			case R.id.tv_remove:
				if (null != bottomDialog) {
					bottomDialog.dismiss();
				}
				// The local user at index 0 can't be removed, so a toast is shown instead.
				if (editPosition > 0) {
					showRemoveDialog(delType);
				} else {
					Toast.makeText(activity, "自己不可以被移除", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_cancel:
				if (null != bottomDialog) {
					bottomDialog.dismiss();
				}
				break;
			case R.id.tv_baziku://从八字库添加
				MobclickAgent.onEvent(getContext(), "mingge_add_from_baziku");
				if (CheckNet.isNetworkConnected(getContext())) {
					if (null != bottomDialog) {
						bottomDialog.dismiss();
					}
					WordLibMainActivity.start(activity, true,false,false);
				} else {
					ToastUtil.showShortToast("请连接网络");
				}
				break;
			case R.id.tv_friend://从朋友圈添加
				MobclickAgent.onEvent(activity, "mingge_add_from_haoyou");
				if (CheckNet.isNetworkConnected(activity)) {
					if (null != bottomDialog) {
						bottomDialog.dismiss();
					}
					Intent intent = new Intent(activity, FriendChooseActivity.class);
					intent.putExtra("open_type", 1);
					activity.startActivityForResult(intent, DATA_FROM_BAZIKU);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);
				} else {
					ToastUtil.showShortToast("请连接网络");
				}
				break;
			case R.id.tv_add://手动添加
				MobclickAgent.onEvent(activity, "mingge_manu_add");
				if (CheckNet.isNetworkConnected(activity)) {
					if (null != bottomDialog) {
						bottomDialog.dismiss();
					}
					Intent intent = new Intent(activity, ManualAddFriendActivity.class);
					intent.putExtra("open_type", 1);
					intent.putExtra("edit", false);
					activity.startActivityForResult(intent, 0);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);
				} else {
					ToastUtil.showShortToast("请连接网络");
				}
				break;
		}
	}

	/**
	 * The confirm listener reads editPosition when the button is pressed, not when the dialog
	 * opens.
	 */
	private void showRemoveDialog(int delType) {
		new AlertDialog.Builder(activity).setMessage("您确定要移除好友吗？").setTitle("提示").setPositiveButton("移除", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Family f = friendList.get(editPosition);
				removeUser(f.getId(), delType);
			}
		}).setNegativeButton("再想想", null).show();
	}


	/**
	 * Sends the same account parameters as the list request, plus the friend's id. The call runs
	 * on a new thread, and its reply comes back as message 4.
	 */
	private void removeUser(int id, int type) {
		if (CheckNet.isNetworkConnected(activity)) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", id + ""));
			params.add(new BasicNameValuePair("memberId", SharedWebServerData
					.getMemberId(activity)));
			params.add(new BasicNameValuePair("deviceId", SharedWebServerData
					.getDeviceId(activity)));
			params.add(new BasicNameValuePair("source", "1"));
			params.add(new BasicNameValuePair("version", SharedWebServerData
					.getVersion(activity)));
			isRun = true;
			MemberYunShiFriendDeleteRun yuyueExerciseRun = new MemberYunShiFriendDeleteRun(params, type);
			new Thread(yuyueExerciseRun).start();
		} else {
			ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
		}
	}

	class MemberYunShiFriendDeleteRun implements Runnable {
		List<NameValuePair> params;
		private int type;

		MemberYunShiFriendDeleteRun(List<NameValuePair> param, int type) {
			this.params = param;
			this.type = type;
		}

		@Override
		public void run() {
			// A blocking network call, so it runs here and not on the handler's thread.
			String result = SharedWebServerData.GetIosWebData(
					"MemberYunShiFriendDelete", params);

			Message msg = myHandler.obtainMessage();
			Bundle mBundle = new Bundle();
			mBundle.putString("result", result);
			msg.setData(mBundle);
			msg.what = 4;
			// arg1 carries the remove type through to removeParseData.
			msg.arg1 = type;
			myHandler.sendMessage(msg);
		}
	}

	/**
	 * Status 1 in the JSON converted from the XML reply means success. Any other status, or any
	 * exception while parsing, shows the failure toast and leaves the list as it was.
	 */
	private void removeParseData(String result, int type) {
		try {
			String data = SharedWebServerData.splitXMLToJSon(result);
			JSONObject object = new JSONObject(data);
			int status = object.optInt("Status");
			if (status == 1) {
				removeRefresh();
				Toast.makeText(activity, "移除成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "移除失败", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "移除失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Example: list [me, A, B, C] with C selected (selectPosition 3) and A removed (editPosition
	 * 1). The list becomes [me, B, C] and selectPosition becomes 2, still C. If A itself had been
	 * selected, selection would fall back to index 0.
	 */
	public void removeRefresh() {
		friendList.remove(editPosition);
		mAdapter.notifyDataSetChanged();
		// If the removed friend was selected, the selection falls back to the user at index 0,
		// which also closes this dialog. A friend selected after the removed one moves up by one.
		if (selectPosition == editPosition) {
			selectUser(0);
		} else if (selectPosition > editPosition) {
			selectPosition--;
			mAdapter.setSelectPosition(selectPosition);
			SharedPreferencesUtil.putInt(getContext(), "select_user", selectPosition);
		}
	}

	/**
	 * Public, so callers can reload the list. With no network it only shows a toast, and
	 * friendList keeps its old contents.
	 */
	public void getYunShiFriendList() {
		if (CheckNet.isNetworkConnected(activity)) {
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(activity)));
			params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(activity)));
			params.add(new BasicNameValuePair("source", "1"));
			params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(activity)));
			isRun = true;
			GetYunShiFriendListRun yuyueExerciseRun = new GetYunShiFriendListRun(params);
			new Thread(yuyueExerciseRun).start();
		} else {
			ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
		}
	}

	private String userString;

	/**
	 * Rebuilds the whole list and then restores the saved selection. Example: select_user is 2 and
	 * the list loads as [me, A, B]. Index 2 (B) is selected on its own, which calls onSure and
	 * dismisses the dialog before the user taps anything. A saved 0, or an index not below the
	 * size, leaves the dialog open.
	 */
	private void getListParseData(String result) {
		try {
			// Cleared first so a repeated fetch doesn't duplicate entries.
			friendList.clear();
			friendList.add(Constant.ConversionToFamily(activity));
			String data = SharedWebServerData.splitXMLToJSon(result);
			JSONObject object = new JSONObject(data);
			JSONArray jsonArray = object.optJSONArray("List");
			System.out.println(String.valueOf(jsonArray));
			if (null != jsonArray && jsonArray.length() > 0) {
				Gson gson = new Gson();
				Type type = new TypeToken<List<Family>>() {
				}.getType();
				// Gson maps each element of the JSON List array onto a Family. An empty or missing
				// array leaves only the local user.
				List<Family> r = gson.fromJson(jsonArray.toString(), type);
				friendList.addAll(r);
			}
			mAdapter.setSelectPosition(selectPosition);
			mAdapter.notifyDataSetChanged();
			int userPosition = SharedPreferencesUtil.getInt(activity, "select_user");
			if (userPosition > 0 && userPosition < friendList.size()) {
				// Also writes the chosen entry to a static field of YunShiActivity, beside the
				// callback.
				YunShiActivity.mFamily = friendList.get(userPosition);
				editPosition = userPosition;
				selectUser(userPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Still notifies, so entries added before the exception, at least the local user if
			// that step succeeded, are shown.
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fetches the list on a worker thread and posts the raw reply as message 3.
	 */
	class GetYunShiFriendListRun implements Runnable {
		List<NameValuePair> params;

		GetYunShiFriendListRun(List<NameValuePair> param) {
			this.params = param;
		}

		@Override
		public void run() {
			String result = SharedWebServerData.GetIosWebData(
					"MemberYunShiFriendList", params);

			Message msg = myHandler.obtainMessage();
			Bundle mBundle = new Bundle();
			mBundle.putString("result", result);
			msg.setData(mBundle);
			msg.what = 3;
			myHandler.sendMessage(msg);
		}
	}

	/**
	 * Receives the chosen Family each time selectUser runs, just before the dialog closes.
	 */
	public interface DialogCallBack {
		void onSure(Family family);
	}

}
