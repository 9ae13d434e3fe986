package yiqi.bazi.ui.yiwen.old;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import yiqi.bazi.R;
import yiqi.bazi.adapter.OrderDetailAdapter;
import yiqi.bazi.ben.OrderDetail;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class RecordsFragment02 extends Fragment {
	SharedPreferences share;
	private String memberid;
	/* 订单内容列表 */
	private ArrayList<OrderDetail> orderList = new ArrayList<OrderDetail>();
	private ListView order_lsit;
	private LinearLayout order_noOrder;
	private OrderDetailAdapter adapter;
	private int sleepTime = 200;
	private int pageIndex = 1;
	private int pageSize = 10;
	private int recordCount = 0;
	private int PageCount = 0;
	private int lastItem;
	private TextView expert_records_number02;

	public static final Fragment newInstance() {
		return new RecordsFragment02();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "recordsFragment02");
		share = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
		memberid = UserUtils.getMemberId(getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_fragment, null);
		expert_records_number02 = (TextView) getActivity().findViewById(R.id.expert_records_number02);
		order_lsit = (ListView) view.findViewById(R.id.order_lsit);
		order_noOrder = (LinearLayout) view.findViewById(R.id.order_noOrder);
		/* 数据的处理 */
		adapter = new OrderDetailAdapter(getActivity(), orderList, 0);
		order_lsit.setAdapter(adapter);
		pageIndex = 1;
		getData(0);

		/* 点击回复订单 */
		order_lsit.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				OrderDetail od = orderList.get(position);
				if (od.getReadStatus() == 0) {
					Constant.GetNotReadOrder = Constant.GetNotReadOrder - 1;
					od.setReadStatus(1);
					StatusUpdate(od.getId());
				}
				Intent intent = new Intent(getActivity(), ReplyOrder.class);
				intent.putExtra("orderid", od.getId());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		/* 下拉加载获取服务器数据 */
		order_lsit.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (lastItem == recordCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					if (pageIndex <= PageCount) {
						getData(1);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastItem = firstVisibleItem + visibleItemCount;
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Constant.GetNotReadOrder <= 0) {
			expert_records_number02.setVisibility(View.GONE);
		} else {
			expert_records_number02.setVisibility(View.VISIBLE);
			expert_records_number02.setText(Constant.GetNotReadOrder + "");
		}
		adapter.notifyDataSetChanged();

	}

	/* 添加获取服务器的数据 */
	private void getData(int type) {
		if (CheckNet.isNetworkConnected(getActivity())) {
			Runnable updataNickName = new YiWenMemberOrder(memberid, 1, type);
			new Thread(updataNickName).start();
			WaitingDialog.show(getActivity());
		} else {
			showOpenNetwork();
		}
		
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 获取数据
				Bundle b = msg.getData();
				String result = b.getString("result");
				parseData(result, msg.arg1);
				break;
			case 1:
				// 跟新数据
				Bundle bb = msg.getData();
				String xml = bb.getString("result");
				upDataParseData(xml, msg.arg1);
				break;
			default:
				break;
			}
			return false;
		}
	});

	/* 执行从网络获取订单信息的线程 */
	class YiWenMemberOrder implements Runnable {
		private String expertId;
		private int status;
		private int type;

		YiWenMemberOrder(String expertId, int status, int type) {
			this.expertId = expertId;
			this.status = status;
			this.type = type;
		}

		@Override
		public void run() {
			String result = SharedWebServerData.YiWenMemberOrder(expertId, pageIndex, pageSize, status);
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what = 0;
			msg.arg1 = type;
			handler.sendMessage(msg);
		}
	}

	/* 解析从服务器上获取的data数据的方法，并将其添加到集合中 */
	protected void parseData(String result, int type) {
		if (null == result) {
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessageDelayed(msg, sleepTime);
			if (getActivity() != null) {
				Toast.makeText(getActivity(), "没有拿到数据，请重新加载", Toast.LENGTH_SHORT).show();
			}
			WaitingDialog.dismiss();
			return;
		}
		if (type == 0) {
			if (orderList.size() > 0) {
				orderList.removeAll(orderList);
			}
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			StringReader sr = new StringReader(result);
			OrderDetail od = null;
			parser.setInput(sr);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				switch (event) {
				case XmlPullParser.START_TAG:
					if ("YiWenServiceOrder_str".equals(name)) {
						od = new OrderDetail();
					} else if ("id".equals(name)) {
						od.setId(Integer.parseInt(parser.nextText()));
					} else if ("memberId".equals(name)) {
						od.setMemberId(parser.nextText());
					} else if ("ServiceId".equals(name)) {
						od.setServiceId(Integer.parseInt(parser.nextText()));
					} else if ("ServiceName".equals(parser.getName())) {
						od.setServiceName(parser.nextText());
					} else if ("Price".equals(parser.getName())) {
						od.setPrice(Double.parseDouble(parser.nextText()));
					} else if ("StartTime".equals(parser.getName())) {
						od.setStartTime(parser.nextText());
					} else if ("EndTime".equals(parser.getName())) {
						od.setEndTime(parser.nextText());
					} else if ("Name_1".equals(parser.getName())) {
						od.setName_1(parser.nextText());
					} else if ("Sex_1".equals(parser.getName())) {
						od.setSex_1(parser.nextText());
					} else if ("UserString_1".equals(parser.getName())) {
						od.setUserString_1(parser.nextText());
					} else if ("Marriage_1".equals(parser.getName())) {
						od.setMarriage_1(parser.nextText());
					} else if ("Name_2".equals(parser.getName())) {
						od.setName_2(parser.nextText());
					} else if ("Sex_2".equals(parser.getName())) {
						od.setSex_2(parser.nextText());
					} else if ("UserString_2".equals(parser.getName())) {
						od.setUserString_2(parser.nextText());
					} else if ("Marriage_2".equals(parser.getName())) {
						od.setMarriage_2(parser.nextText());
					} else if ("ChildBirth".equals(parser.getName())) {
						od.setChildBirth(parser.nextText());
					} else if ("ConsultContent".equals(parser.getName())) {
						od.setConsultContent(parser.nextText());
					} else if ("MemberAvatar".equals(parser.getName())) {
						od.setMemberAvatar(parser.nextText());
					} else if ("IsFinish".equals(parser.getName())) {
						od.setIsFinish(Integer.parseInt(parser.nextText()));
					} else if ("ReadStatus".equals(parser.getName())) {
						od.setReadStatus(Integer.parseInt(parser.nextText()));
					} else if ("AddTime".equals(parser.getName())) {
						od.setAddTime(parser.nextText());
					} else if ("ExpertId".equals(parser.getName())) {
						od.setExpertId(Integer.parseInt(parser.nextText()));
					} else if ("ExpertName".equals(parser.getName())) {
						od.setExpertName(parser.nextText());
					} else if ("ExpertAvatar".equals(parser.getName())) {
						od.setExpertAvatar(parser.nextText());
					} else if ("RecordCount".equals(parser.getName())) {
						// 总记录数不使用
					} else if ("PageCount".equals(parser.getName())) {
						PageCount = Integer.parseInt(parser.nextText());
					} else if ("GetNotReadOrder".equals(parser.getName())) {
						Constant.GetNotReadOrder = Integer.parseInt(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("YiWenServiceOrder_str".equals(name)) {
						orderList.add(od);
						od = null;
					}
					break;
				default:
					break;
				}
				event = parser.next();
			}
			pageIndex++;
			if (Constant.GetNotReadOrder > 0) {
				expert_records_number02.setText(Constant.GetNotReadOrder + "");
				expert_records_number02.setVisibility(View.VISIBLE);
			} else {
				expert_records_number02.setVisibility(View.GONE);
			}

			if (orderList.size() == 0) {
				order_noOrder.setVisibility(View.VISIBLE);
			} else {
				recordCount = orderList.size();
				order_noOrder.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessageDelayed(msg, sleepTime);
		} catch (Exception e) {
			e.printStackTrace();
			adapter.notifyDataSetChanged();
		}
		WaitingDialog.dismiss();
	}

	/* 改变订单阅读状态，返回主界面时提示信息改变 */
	protected void StatusUpdate(int orderid) {
		if (CheckNet.isNetworkConnected(getActivity())) {
			Runnable updataNickName = new YiWenOrderReadStatusUpdate(orderid);
			new Thread(updataNickName).start();
			WaitingDialog.show(getActivity());
		} else {
			showOpenNetwork();
		}
	}

	class YiWenOrderReadStatusUpdate implements Runnable {
		private int orderid;

		YiWenOrderReadStatusUpdate(int orderid) {
			this.orderid = orderid;
		}

		@Override
		public void run() {
			String result = SharedWebServerData.YiWenOrderReadStatusUpdate(orderid+"");
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what = 1;
			msg.arg1 = orderid;
			handler.sendMessage(msg);
		}
	}

	protected void upDataParseData(String result, int what) {
		WaitingDialog.dismiss();
	}

	/* 提示没有网络，并可跳转到系统设置 */
	private void showOpenNetwork() {
		Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("没有可用的网络，请检查网络连接！").setTitle("提示")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}
}
