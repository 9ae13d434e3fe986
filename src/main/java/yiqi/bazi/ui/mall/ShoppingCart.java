/*
 * Shows the shopping cart as a list read through ShoppingCartDBManage, keeps a running goods total
 * and shipping fare, and hands checkout to Shopping_Order. upMascot rebuilds items, the adapter,
 * total and Fare from the database. It runs on creation, on every onResume and when the handler
 * gets message 0. Messages 1 and 2 carry a row index in arg1; they raise or lower that row's count
 * in memory, adjust total step by step and write the new count back. Deletes go to the database
 * first and then trigger a full reload, and checkout reads the same shared fields.
 */
package yiqi.bazi.ui.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.ShoppingCartListAdapter;
import yiqi.bazi.database.ShoppingCartDBManage;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;

import selnovio.com.mylibrary.ben.MallMascot;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 商城：购物车
 */
public class ShoppingCart extends Fragment implements View.OnClickListener {

	/**
	 * Fare starts at 20 and is recomputed in upMascot and after each add or reduce: 0 when any row's type name is "生肖旺运"
	 * or when the summed total is at least 600.
	 */
	private View view;
	private ImageView bgImageView;
	private ListView mlistview;
	private TextView txtTotal;
	private Button buyBut;
	Button deletButton;
	LinearLayout deletbutView;
	TextView textNumber;
	EditText editNumber;
	private ShoppingCartDBManage scDB;
	private int startX, endX;
	private int type;
	/**
	 * Sum of price times count over all rows. upMascot rebuilds it, and each add or reduce moves
	 * it by one unit price.
	 */
	private double total = 0.00;
	int totalCount = 0;

	private int Fare = 20;// 运费
	private boolean isMotionEvent = false;

	public static final Fragment newInstance() {
		return new ShoppingCart();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保留Fragment状态
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.shoppingcart, null);
		MobclickAgent.onEvent(getActivity(), "OpenShop");
		init();
		return view;
	}
	


	private void init() {
		bgImageView = (ImageView) view.findViewById(R.id.shoppingcar_null_bg);
		mlistview = (ListView) view
				.findViewById(R.id.shangcheng_shoppingcart_ListView);
		txtTotal = (TextView) view
				.findViewById(R.id.shangcheng_shopingcart_total);
		buyBut = (Button) view.findViewById(R.id.shangcheng_shopingcart_gobuy);

		// Must run after the views are found, since it sets the list adapter and writes txtTotal
		// and bgImageView.
		upMascot();

		mlistview.setOnItemClickListener(new MascotItemClick());
		mlistview.setOnItemLongClickListener(new MascotLongClick());

		buyBut.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shangcheng_shopingcart_gobuy:// 结算
			// Checkout needs a logged-in user; otherwise the quick login screen opens and the cart
			// is left unchanged.
			if (UserUtils.isLanded(getActivity())) {
				startBuyBut();// 下单按钮被点击
			} else {
				QuickLoginRegActivity.start(getActivity(), false);
			}
			break;
		}
	}

	protected void addMascot(int position) {
		int moneyNumber = 0;

		moneyNumber = items.get(position).getNumber();
		moneyNumber = moneyNumber + 1;
		items.get(position).setNumber(moneyNumber);
		adapter.notifyDataSetChanged();

		// Adds one unit price instead of re-summing, so total stays equal to the sum of price
		// times count. Example: total 100.0 and price 30.0 give 130.0.
		total = total + items.get(position).getPrice();
		// Fare is recalculated after total changes because the 600 threshold depends on the new
		// total.
		upFare();
		txtTotal.setText("合计: ￥" + total);

		// A manager is opened and closed for each change, so the stored count matches the row
		// right away.
		scDB = new ShoppingCartDBManage(getActivity());
		scDB.setCarMascotNumber(items.get(position).getMascotId(), items.get(position).getNumber());
		scDB.closeDb();
	}

	private void reduceMascot(int position) {

		int moneyNumber = items.get(position).getNumber();

		// A count of 0 is never decremented; a further reduce asks to remove the row instead.
		// Example: count 1 becomes 0 and stays listed, and the next reduce opens the delete
		// dialog.
		if (moneyNumber > 0) {

			moneyNumber = moneyNumber - 1;
			items.get(position).setNumber(moneyNumber);// 减少数量
			adapter.notifyDataSetChanged();// 列表变更
			total = total - items.get(position).getPrice();// 计算总价格
			upFare();
			txtTotal.setText("合计: ￥" + total);// 显示总价格
			scDB = new ShoppingCartDBManage(getActivity());
			scDB.setCarMascotNumber(items.get(position).getMascotId(), items
					.get(position).getNumber());// 更改买类的数量
			scDB.closeDb();

		} else {
			showDelDialog(position);// 弹出删除商品窗口
		}
	}

	private void upFare() {
		// Example: total 599.0 with no matching row gives 20, and total 600.0 gives 0. The loop
		// below can only lower Fare to 0, never raise it.
		Fare = total >= 600 ? 0 : 20;
		for (int i = 0; i < items.size(); i++) {
			if ("生肖旺运".equals(items.get(i).getTypeName())) {
				Fare = 0;
			}
		}
	}

	/**
	 * Replaced as a whole by upMascot with each query result, so a row position from the list
	 * indexes into the latest query.
	 */
	List<MallMascot> items = new ArrayList<MallMascot>();
	ShoppingCartListAdapter adapter = null;

	private void upMascot() {
		scDB = new ShoppingCartDBManage(getActivity());
		items = scDB.queryCar();
		scDB.closeDb();
		// The handler is given to the adapter so the list can post reload, add and reduce messages
		// back to this fragment.
		adapter = new ShoppingCartListAdapter(getActivity(), items, handler);
		mlistview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// With no rows the label shows no amount and the empty-cart background image is shown.
		if (items.size() != 0) {
			total = 0.00;//计算价格
			for (int i = 0; i < items.size(); i++) {
				total = total + items.get(i).getPrice() * items.get(i).getNumber();
			}
			upFare();// 每次重新计算运费
			txtTotal.setText("合计: ￥" + total);
			bgImageView.setVisibility(View.GONE);
		}else {
			txtTotal.setText("合计: ");
			bgImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * what 0 reloads everything from the database; what 1 and 2 take the row position from arg1.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				upMascot();
				break;
			case 1:
				addMascot(msg.arg1);
				break;
			case 2:
				reduceMascot(msg.arg1);
				break;
			}
		}
	};

	class MascotLongClick implements android.widget.AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View itemView,int position, long id) {
			showDelDialog(position);
			// Returning false leaves the long click unconsumed.
			return false;
		}

	}

	class MascotItemClick implements android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
		}

	}

	private void showDelDialog(final int position) {
		Activity activity = getActivity();
		if (activity.getParent() != null) {// 如果有，就使用父容器作为Context
			activity = activity.getParent();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("您确定从购物车内移除此商品!");
		builder.setTitle("提示");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						scDB = new ShoppingCartDBManage(getActivity());
						// The row is removed from the database first; message 0 then reloads
						// items, total and Fare from it instead of editing the list in place.
						scDB.delCat(items.get(position).getMascotId());
						scDB.closeDb();
						// 发消息更新
						Message msg3 = handler.obtainMessage();
						msg3.what = 0;
						handler.sendMessage(msg3);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * 下单按钮被点击
	 */
	private void startBuyBut() {
		StringBuilder resultSb = new StringBuilder();
		StringBuffer mascotNameStr = new StringBuffer();
		int number = 0; 
		// number counts units over all rows; rows with count 0 are left out of both strings.
		for (int i = 0; i < items.size(); i++) {
			MallMascot buyInfo = items.get(i);
			number += buyInfo.getNumber();
			if (buyInfo.getNumber()>0) 
			{
				resultSb.append(buyInfo.getMascotId()+","+buyInfo.getNumber()+","+buyInfo.getPrice()+","+buyInfo.getName()+","+buyInfo.getHead()+"|");
				mascotNameStr.append(buyInfo.getName()+"/");
			}
		}
		// This also covers an empty list, so the trailing separators removed below are always
		// present.
		if (number<1) {
			Toast.makeText(getActivity(), "您的购物车里面还没有任何商品！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Example: rows (12, 2, 30.0, A, u1) and (15, 1, 50.0, B, u2) give
		// "12,2,30.0,A,u1|15,1,50.0,B,u2" once the last | is dropped; Shopping_Order splits it
		// back on | and commas.
		String listMascotIdAndNumber = resultSb.deleteCharAt(resultSb.length()-1).toString();//参数：吉祥物id，数量，价格，名称，头像
		String mascotName = mascotNameStr.deleteCharAt(mascotNameStr.length()-1).toString();//商品名称
		Intent intent = new Intent(getActivity(), Shopping_Order.class);
		intent.putExtra("listMascotIdAndNumber", listMascotIdAndNumber);
		intent.putExtra("mascotNumber", number);//商品数目
		intent.putExtra("Fare", Fare);//运费
		// total is the goods sum without the fare; the order screen adds the fare to what it
		// displays.
		intent.putExtra("moneyText", total);//金额
		intent.putExtra("mascotName", mascotName);
		MobclickAgent.onEvent(getActivity(), "EditOrderInfo");
		// Request code 0. Whatever the order screen returns, onResume reloads the cart when this
		// fragment is shown again.
		startActivityForResult(intent, 0);
		getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_sotpt);
	}

	@Override
	public void onResume() {
		super.onResume();
		upMascot();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	public ShoppingCart() {

	}
}
