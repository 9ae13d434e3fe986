/*
 * Shows month-luck records in a SwipeListView through an anonymous CommonAdapter over the orders
 * list. The root view is inflated and wired only on the first onCreateView; later calls reuse it
 * and only call getData. Each row shows the name, the unlock date range and the order number. Its
 * delete button posts SHOW_DELETE_DIALOG with the row position to myHandler, which opens a
 * confirmation dialog that calls delYueyun. A GET_DATA_FROM_SQLLITE message dismisses the waiting
 * dialog, refreshes the list and toggles the empty-state layout.
 */
package yiqi.bazi.ui.user.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CommonAdapter;
import yiqi.bazi.ben.YueyunBean;
import yiqi.bazi.swipelist.BaseSwipeListViewListener;
import yiqi.bazi.swipelist.SwipeListView;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * 月运记录显示列表
 */
public class YueyunFragment extends Fragment {
	/**
	 * The argument i is not used; the instance carries no arguments bundle.
	 */
	public static Fragment newInstance(int i) {
		Fragment cf = new YueyunFragment();
		return cf;
	}

	public YueyunFragment() {
	}

	/**
	 * Message codes switched on by myHandler.
	 */
	private final static int SHOW_DELETE_DIALOG = 1;
	private final static int GET_ORDER = 2;
	private final static int DELETE_ORDER = 3;
	private final static int GET_DATA_FROM_SQLLITE = 4;
	private final static int SAVE = 5;
	/**
	 * Screen width in pixels, set in onCreate and used by reload to size the swipe offset.
	 */
	private static int deviceWidth;
	private SwipeListView listview;
	ArrayList<YueyunBean> orders = new ArrayList<YueyunBean>();
	private CommonAdapter<YueyunBean> adapter;
	private Context mContext;
	private LinearLayout order_noOrder;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Cached root view; keeping it lets a recreated view hierarchy reuse the same list, adapter
	 * and listeners.
	 */
	View view = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		if (view == null) {
			view = inflater.inflate(R.layout.yueyun_order_listview, null);
			listview = (SwipeListView) view.findViewById(R.id.order_lsitView);
			order_noOrder = (LinearLayout) view.findViewById(R.id.order_noOrder);
			adapter = new CommonAdapter<YueyunBean>() {

				@Override
				protected View initItemView(final int position, View convertView) {
					// Standard holder reuse: lookups run once per inflated row and recycled rows
					// reuse the holder from their tag.
					ViewHolder holder = null;
					if (convertView == null) {
						convertView = View.inflate(mContext, R.layout.yueyun_record_list_item, null);
						holder = new ViewHolder(convertView);
						convertView.setTag(holder);
					} else {
						holder = (ViewHolder) convertView.getTag();
					}
					// Position indexes directly into orders, so the adapter's count must match
					// orders.size().
					YueyunBean bean = orders.get(position);
					StringBuffer sb = new StringBuffer();
					sb.append(bean.name).append(" ");
					sb.append("");
					holder.tvName.setText(sb.toString());
					StringBuffer yy = new StringBuffer();
					yy.append("解锁月运：").append(bean.CreateDate);
					yy.append(" ～ ").append(bean.ValidDate);
					yy.append("\n订单：").append(bean.orderNo);
					holder.tvYunShi.setText(yy.toString());
					holder.yueyun_record_item_delete.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The click posts the position in arg1 instead of opening the dialog
							// directly; the dialog is shown when myHandler handles it.
							Message msg = myHandler.obtainMessage();
							msg.arg1 = position;
							msg.what = SHOW_DELETE_DIALOG;
							myHandler.sendMessage(msg);
						}
					});
					return convertView;
				}
			};

			listview.setAdapter(adapter);
			listview.setSwipeListViewListener(new TestBaseSwipeListViewListener());
			reload();

			// 列表项点击
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					openYueyunContent(arg2);
				}
			});
		}
		getData();
		return view;
	}


	// 适配器holderview
	static class ViewHolder {
		TextView tvName;
		TextView tvYunShi;
		Button yueyun_record_item_delete;

		public ViewHolder(View v) {
			tvName = (TextView) v.findViewById(R.id.tv_name);
			tvYunShi = (TextView) v.findViewById(R.id.tv_yunshi);
			yueyun_record_item_delete = (Button) v.findViewById(R.id.yueyun_record_item_delete);
		}
	}

	class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {
		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
			openYueyunContent(position);
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			for (int position : reverseSortedPositions) {

			}
			// The list is redrawn from orders after a swipe dismissal.
			adapter.notifyDataSetChanged();
		}
	}


	private void reload() {
		// 滑动模式与左滑动作
		listview.setSwipeMode(3);
		listview.setSwipeActionLeft(0);
		// 向右移动的距离
		listview.setOffsetLeft(deviceWidth - UnitConverterUtils.dip2px(mContext, 60));

		// Zero animation time makes swipe open and close immediately.
		listview.setAnimationTime(0);
		listview.setSwipeOpenOnLongPress(false);
	}

	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 显示删除对话框
				case SHOW_DELETE_DIALOG:
					int i = msg.arg1;
					showDelDialog(i);
					break;
				case GET_ORDER:
					Bundle data2 = msg.getData();
					String getOrder = data2.getString("result");
					break;
				case SAVE:
					Bundle data_save = msg.getData();
					String yueyun = data_save.getString("result");
					break;
				case DELETE_ORDER://删除订单
					Bundle data_delOrder = msg.getData();
					String delResult = data_delOrder.getString("result");
					int position = data_delOrder.getInt("position");
					break;
				case GET_DATA_FROM_SQLLITE:
					// 刷新月运记录显示
					WaitingDialog.dismiss();
					adapter.notifyDataSetChanged();
					showNothingTips();
					break;
			}
		}
	};

	private void delYueyun(final int position) {
	}

	private void showNothingTips() {
		// The empty-state layout is visible exactly when orders is empty.
		if (orders.size() > 0) {
			order_noOrder.setVisibility(View.GONE);
		} else {
			order_noOrder.setVisibility(View.VISIBLE);
		}
	}

	private void openYueyunContent(int arg2) {
	}

	private void getData() {
	}

	/**
	 * 删除订单显示对话框
	 */
	private void showDelDialog(final int position) {
		// Confirms before deleting; the negative button has no listener and only closes the
		// dialog.
		new AlertDialog.Builder(mContext).setMessage("您确定删除该订单吗？").setTitle("提示")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
					                    int which) {
						delYueyun(position);

					}
				}).setNegativeButton("取消", null).show();
	}
}
