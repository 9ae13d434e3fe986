package yiqi.bazi.ui.user.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import yiqi.bazi.R;
import yiqi.bazi.adapter.QuestionOrderAdapter;
import yiqi.bazi.ben.Question;
import yiqi.bazi.ui.user.question.QuestionAdvisory;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class QuestionOrderFragment extends Fragment {

	private SwipeRecyclerView mRecyclerView;
	private LinearLayoutManager mLinearLayoutManager;
	private QuestionOrderAdapter adapter;
	private int lastVisibleItem;			//列表的最后一个item
	private LinearLayout order_noOrder;
	ArrayList<Question> orders = new ArrayList<>();
	private boolean isFirst = true;
	private boolean isGetYiwenDataFromNet = false;
	private static int deviceWidth;			//屏幕宽度
	String mMemberid;
	View view = null;
	YiWenQuestionRnu yiWenQuestionRnu = null;
	public static final Fragment newInstance() {
		QuestionOrderFragment fragment = new QuestionOrderFragment();
		return fragment;
	}

	private int pageIndex = 1;
	private int PageCount = 0;											//总页数
	private int RecordCount = 0;										//所有记录
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isFirst keeps the screen width and member id from being read again when onCreate runs
		// more than once on this instance.
		if (isFirst) {
			deviceWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
			mMemberid = UserUtils.getMemberId(getActivity());
			isFirst = false;
		}
		// Raising the refresh flag here makes the first onResume after creation load the list.
		Constant.isUPQuestionOrder = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept on the instance and returned again on later calls, so the
		// list, adapter and listeners are built once per fragment instance.
		if (view == null) {
			view = inflater.inflate(R.layout.car_order_listview, null);
			mRecyclerView =  view.findViewById(R.id.order_list);
			order_noOrder = view.findViewById(R.id.notData_layout);
			mLinearLayoutManager = new LinearLayoutManager(getActivity());
			mRecyclerView.setLayoutManager(mLinearLayoutManager);
			adapter = new QuestionOrderAdapter(getActivity(), orders);
			//设置菜单是创建器
			mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
			//设置RecyclerView中某个条目被点击时的监听。
			mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
			adapter.setOnItemClickListener(new MyItemClickListener() {
				@Override
				public void onItemClick(View view, int position, int data) {
					openQuestionContent(position);
				}
			});
			mRecyclerView.setAdapter(adapter);
			mRecyclerView.setItemAnimator(new DefaultItemAnimator());
			int dividerHeight = UnitConverterUtils.dip2px(getActivity(), 11.0F);
			mRecyclerView.addItemDecoration(new SpaceItemDecoration(dividerHeight));

		}
		return view;
	}

	/**
	 *  当我修改了回复文时Constant.isUPQuestionOrder = true 就更新数据否则不更新
	 * */
	@Override
	public void onResume() {
		super.onResume();
		// isRun and the shared flag both gate the load. The flag is cleared before the request
		// starts, so another onResume while it is pending does not start a second one.
		if (!isRun) {
			if (Constant.isUPQuestionOrder) {
				Constant.isUPQuestionOrder = false;
				isRun = true;
				pageIndex = 1;
				getData();
			}
		}

		if (CheckNet.isNetworkConnected(getActivity())) {
			// isGetYiwenDataFromNet is set by the parser even when the result is null, so the
			// unread count is requested at most once per fragment instance while online.
			if (!isGetYiwenDataFromNet) {
				yiWenQuestionNotReadCount(mMemberid);
			}
		}
	}

	private void yiWenQuestionNotReadCount(String mMemberid) {
		yiWenQuestionRnu = new YiWenQuestionRnu(mMemberid);
		ThreadPoolManager.getsInstance().execute(yiWenQuestionRnu);
	}

	/** 获取易问未读信息*/
	class YiWenQuestionRnu implements Runnable{
		private String memberid;
		YiWenQuestionRnu(String memberid){
			this.memberid = memberid;
		}
		@Override
		public void run() {
			String result = SharedWebServerData.YiWen_QuestionNotReadCount(memberid);
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			message.what = 4;
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	/**
	 * Reads the XML reply. Every "Count" element overwrites Constant.YiWenQuestion, so the last
	 * one wins. Non-numeric text throws NumberFormatException, which the general catch swallows,
	 * and the badge is then not refreshed. The host activity must be an OrderActivity.
	 */
	private void YiWenQuestionParseData(String result) {
		isGetYiwenDataFromNet = true;
		if (result == null) {
			return;
		}
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(result));
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {

					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if ("Count".equals(name)) {
							Constant.YiWenQuestion = Integer.parseInt(parser.nextText());
						}
						break;
				}
				type = parser.next();
			}
			((OrderActivity) getActivity()).setMessageNumber();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getData() {
		if (CheckNet.isNetworkConnected(getActivity())) {
			WaitingDialog.show(getActivity());
			ThreadPoolManager.getsInstance().execute(run);
		}else {
			ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
		}

	}

	/**
	 * Loads the question list in the background and delivers the result as what = 1.
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			String result = WebServiceData.YiWen_QuestionInfoList(UserUtils.getMemberId(getActivity()));
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			message.setData(bundle);
			message.what = 1;
			handler.sendMessage(message);

		}
	};

	/**
	 * A null result shows the empty layout. Rows are appended to orders and the list is not
	 * cleared first. Fields missing from an element fall back to 0 or "" through optInt and
	 * optString.
	 */
	protected void parseData(String result) {
		if (result == null) {
			order_noOrder.setVisibility(View.VISIBLE);
			WaitingDialog.dismiss();
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i <jsonArray.length(); i++) {
				JSONObject object = jsonArray.optJSONObject(i);
				Question mQuestion = new Question();
				mQuestion.setId(object.optInt("Id"));
				mQuestion.setMemberId(object.optString("MemberId"));
				mQuestion.setUserString(object.optString("UserString"));
				mQuestion.setType(object.optString("Type"));
				mQuestion.setStatus(object.optInt("Status"));
				mQuestion.setSource(object.optInt("Source"));
				mQuestion.setAddTime(object.optString("AddTime"));
				mQuestion.setAddTime_Str(object.optString("AddTime_Str"));
				orders.add(mQuestion);
			}
			adapter.notifyDataSetChanged();
			if (orders.size() > 0) {
				order_noOrder.setVisibility(View.GONE);
			}else {
				order_noOrder.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The wait dialog is dismissed in finally, so a JSONException does not leave it
			// showing.
			WaitingDialog.dismiss();
		}
	}

	protected void openQuestionContent(int position) {
		int id = orders.get(position).getId();
		// Status 0 counts as unread. The row is marked read locally and the shared unread count
		// drops by one only on its first open.
		if (orders.get(position).getStatus() == 0) {
			orders.get(position).setStatus(1);
			adapter.notifyDataSetChanged();
			Constant.YiWenQuestion--;
		}
		Intent intent = new Intent(getActivity(), QuestionAdvisory.class);
		intent.putExtra("id", id);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
	}

	/**
	 * 菜单创建器。
	 */
	private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
			// The delete button is dp_70 wide and uses MATCH_PARENT height, so it spans the full
			// item height.
			int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

			// 1. MATCH_PARENT 自适应高度，保持和Item一样高;
			// 2. 指定具体的高，比如80;
			// 3. WRAP_CONTENT，自身高度，不推荐;
			SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
					.setBackground(R.drawable.selector_red)
					.setText("删除")
					.setTextColor(Color.WHITE)
					.setTextSize(12)
					.setWidth(width)
					.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
		}
	};

	/**
	 * RecyclerView的Item的Menu点击监听。
	 */
	private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
		@Override
		public void onItemClick(SwipeMenuBridge menuBridge, int position) {
			menuBridge.closeMenu();
			int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
			menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
			// Only the right-hand menu, which holds the single delete item, leads to the confirm
			// dialog.
			if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
				showDelDialog(position);
			}
		}
	};
	/**
	 *  删除对话框
	 *  @param position
	 * */
	private void showDelDialog(final int position) {
		new AlertDialog.Builder(getActivity()).setMessage("您确定删除该订单吗？").setTitle("提示").setPositiveButton("删除", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				orderDel(position);
				// The row is not removed here. It leaves the list only when delParseData sees a
				// success reply.
				adapter.notifyDataSetChanged();
			}
		}).setNegativeButton("取消", null).show();
	}

	/**
	 * 删除订单
	 * @param position
	 * */
	private void orderDel(int position) {
		Question question = orders.get(position);
		if (CheckNet.isNetworkConnected(getActivity())) {
			WaitingDialog.show(getActivity());
			reun = new DelcarQuestionOrder(question.getId(), position);
			ThreadPoolManager.getsInstance().execute(reun);
		}else {
			ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
		}

	}

	private DelcarQuestionOrder reun;
	/**
	 * 删除线程
	 * */
	class DelcarQuestionOrder implements Runnable{
		private int orderId;
		private int position;
		DelcarQuestionOrder(int orderId, int position){
			this.orderId = orderId;
			this.position = position;
		}
		@Override
		public void run() {
			String result = WebServiceData.YiWen_DelQuestion(UserUtils.getMemberId(getActivity()), orderId +"");
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			message.what = 3;
			message.setData(bundle);
			message.arg1 = position;
			handler.sendMessage(message);
		}
	}

	/**
	 * Status 1 means success, and anything else leaves the list unchanged. On success isUPOrderAll
	 * is raised so the other order list reloads. The dialog is dismissed on every path.
	 */
	private void delParseData(String result, int position) {
		if (result == null) {
			WaitingDialog.dismiss();
			return;
		}
		try {
			JSONObject object = new JSONObject(result);
			int status = object.optInt("Status");					// 1成功 -1失败
			if (status == 1) {
				ToastUtil.showShortToast("删除成功");
				orders.remove(position);
				adapter.notifyDataSetChanged();
				if (orders.size() > 0) {
					order_noOrder.setVisibility(View.GONE);
				}else {
					order_noOrder.setVisibility(View.VISIBLE);
				}
				Constant.isUPOrderAll = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		WaitingDialog.dismiss();
	}

	private boolean isRun = false;
	/**
	 * The handler is created with the fragment on the main thread, so every parse callback that
	 * touches views runs there.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result;
			switch (msg.what) {
				case 1:			// 订单列表
					result = msg.getData().getString("result");
					parseData(result);
					break;
				case 2:			// 删除
					int position = msg.arg1;
					showDelDialog(position);
					break;
				case 3:			// 删除返回
					result = msg.getData().getString("result");
					int positions = msg.arg1;
					delParseData(result, positions);
					break;
				case 4:
					result = msg.getData().getString("result");
					YiWenQuestionParseData(result);
					break;
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the runnables and dropping queued messages keeps late results from reaching a
		// destroyed fragment.
		ThreadPoolManager.getsInstance().cancel(yiWenQuestionRnu);
		ThreadPoolManager.getsInstance().cancel(run);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
