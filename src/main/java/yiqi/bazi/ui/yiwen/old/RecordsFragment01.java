/*
 * Shows a paged list of the member's consultation orders, fetched as XML from a web service, and
 * tracks which orders are unread. getData starts YiWenMemberOrder on a worker thread, and the
 * worker posts the XML to handler with what 0. On the main thread, handler passes it to parseData,
 * which replaces or extends orderList, advances pageIndex and refreshes the empty view and the
 * unread badge. The scroll listener calls getData again for the next page while pageIndex has not
 * passed PageCount. Tapping an unread order lowers the shared Constant.ReplyNotReadOrder counter,
 * marks the order read locally and sends YiWenOrderReadStatusUpdate, whose reply comes back with
 * what 1.
 */
package yiqi.bazi.ui.yiwen.old;

import android.app.AlertDialog;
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
import android.widget.AdapterView;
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

public class RecordsFragment01 extends Fragment{

	private OrderDetailAdapter adapter;
	private ListView order_lsit;
	private LinearLayout order_noOrder;
	private ArrayList<OrderDetail> orderList = new ArrayList<OrderDetail>();
	/**
	 * pageIndex is the next page to request and starts at 1. recordCount is how many rows are
	 * loaded, and PageCount is the page total taken from the last response.
	 */
	private int sleepTime = 200,pageIndex = 1,pageSize = 10, recordCount = 0,PageCount = 0;
	/**
	 * One past the last visible row position, refreshed on every scroll and compared with
	 * recordCount.
	 */
	private int lastItem;
	private String memberid;
	SharedPreferences share;
	private TextView expert_records_number01;
	public static final Fragment newInstance() {
		return new RecordsFragment01();
    }
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "recordsFragment01");
		share = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
		// Sent as the first argument of every order query.
		memberid = UserUtils.getMemberId(getActivity());
	}	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_fragment, null);
		// The badge belongs to the host activity's layout, not to this fragment's view, so it is
		// looked up through getActivity.
		expert_records_number01 = (TextView) getActivity().findViewById(R.id.expert_records_number01);
		order_lsit = (ListView) view.findViewById(R.id.order_lsit);
		order_noOrder =  (LinearLayout) view.findViewById(R.id.order_noOrder);
    	adapter = new OrderDetailAdapter(getActivity(), orderList,0);
    	order_lsit.setAdapter(adapter);
    	// The view can be rebuilt while the fragment and its list survive. Resetting to page 1
    	// with load type 0 replaces the list instead of duplicating rows.
    	pageIndex = 1;
    	getData(0);
		
		order_lsit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				OrderDetail orderdetail = orderList.get(position);
				// An unread order (ReadStatus 0) is marked read and the shared counter drops by
				// one before the server is told. The badge is therefore already correct when
				// onResume runs after the reply screen closes.
				if(orderdetail.getReadStatus() == 0){
					Constant.ReplyNotReadOrder --;
					orderdetail.setReadStatus(1);
					StatusUpdate(orderdetail.getId());
				}
				Intent intent = new Intent(getActivity(), ReplyOrder.class);
				intent.putExtra("orderid", orderdetail.getId());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		
		
		order_lsit.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page only when scrolling has stopped with the
				// last loaded row in view and pages remain. With ten rows loaded, rows 0 to 9 on
				// screen give lastItem 10, so page 2 is requested while PageCount is at least 2.
				if((lastItem == recordCount) && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (pageIndex <= PageCount)){
					getData(1);
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastItem = (firstVisibleItem + visibleItemCount);
			}
		});
			
		return view;
	}
	public void onResume() {
		super.onResume();
		// Redraws the badge from the shared counter on every resume, since onItemClick may have
		// lowered it, and refreshes rows whose read state changed.
		if(Constant.ReplyNotReadOrder <= 0){
			expert_records_number01.setVisibility(View.GONE);
		}else{
			expert_records_number01.setVisibility(View.VISIBLE);
			expert_records_number01.setText(Constant.ReplyNotReadOrder+"");
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * loadType 0 replaces the list and 1 appends the next page. The value travels through the
	 * worker's msg.arg1 into parseData. The waiting dialog is shown after the worker has started
	 * and is closed in parseData.
	 */
	private void getData(int loadType){
		if(CheckNet.isNetworkConnected(getActivity())){
			// The second argument is passed to the service as the status of the order query.
			YiWenMemberOrder userOrder = new YiWenMemberOrder(memberid, 2,loadType);
			new Thread(userOrder).start();
        	WaitingDialog.show(getActivity());
    	}else{
    		showOpenNetwork();
    	}	
	}

	/**
	 * The handler is created with the fragment, so it runs on the main thread, where the parse and
	 * view updates are done. what 0 carries an order page and what 1 a read-status reply; other
	 * values do nothing.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String dataString = msg.getData().getString("result");
				parseData(dataString, msg.arg1);
				break;
			case 1:
				String upDataString = msg.getData().getString("result");
				upDataParseData(upDataString, msg.arg1);
				break;
			}
			return false;
		}
	});
	
	/**
	 * 解析Xml数据
	 * @param xmlData
	 */
	protected void parseData(String xmlData, int loadType) {
		// A null result shows a toast and closes the dialog without touching the list or
		// pageIndex, so the next load asks for the same page again.
		if (xmlData == null) {
			Message msgTemp = handler.obtainMessage();
			msgTemp.what = 2;
			handler.sendMessageDelayed(msgTemp, sleepTime);
			if (getActivity() != null) {
				Toast.makeText(getActivity(), "没有拿到数据，请重新加载", Toast.LENGTH_LONG).show();
			}
			WaitingDialog.dismiss();
        	return;
		}
		// A fresh load empties the list before parsing, while an append keeps the existing rows.
		if(loadType == 0 && orderList.size() > 0){
			orderList.removeAll(orderList);
		}
        try {
			XmlPullParser pullParser = Xml.newPullParser();
			StringReader is = new StringReader(xmlData);
			pullParser.setInput(is);
			int event = pullParser.getEventType();
			// Holds the order being built between the start and end of its YiWenServiceOrder_str
			// element.
			OrderDetail orderDetail = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				String tagName = pullParser.getName();
				switch (event) {
				case XmlPullParser.START_TAG:
					// Number fields go through Integer.parseInt or Double.parseDouble. A malformed
					// value throws, and the catch below then keeps the rows added so far but skips
					// the pageIndex step.
					if ("YiWenServiceOrder_str".equals(tagName)) {
						orderDetail = new OrderDetail();
					} else if ("id".equals(tagName)) {
						orderDetail.setId(Integer.parseInt(pullParser.nextText()));
					} else if ("memberId".equals(tagName)) {
						orderDetail.setMemberId(pullParser.nextText());
					} else if ("ServiceId".equals(tagName)) {
						orderDetail.setServiceId(Integer.parseInt(pullParser.nextText()));
					} else if ("ServiceName".equals(pullParser.getName())) {
						orderDetail.setServiceName(pullParser.nextText());
					}else if ("Price".equals(pullParser.getName())) {
						orderDetail.setPrice(Double.parseDouble(pullParser.nextText()));
					} else if ("StartTime".equals(pullParser.getName())) {
						orderDetail.setStartTime(pullParser.nextText());
					} else if ("EndTime".equals(pullParser.getName())) {
						orderDetail.setEndTime(pullParser.nextText());
					} else if ("Name_1".equals(pullParser.getName())) {
						orderDetail.setName_1(pullParser.nextText());
					} else if ("Sex_1".equals(pullParser.getName())) {
						orderDetail.setSex_1(pullParser.nextText());
					} else if ("UserString_1".equals(pullParser.getName())) {
						orderDetail.setUserString_1(pullParser.nextText());
					} else if ("Marriage_1".equals(pullParser.getName())) {
						orderDetail.setMarriage_1(pullParser.nextText());
					} else if ("Name_2".equals(pullParser.getName())) {
						orderDetail.setName_2(pullParser.nextText());
					} else if ("Sex_2".equals(pullParser.getName())) {
						orderDetail.setSex_2(pullParser.nextText());
					} else if ("UserString_2".equals(pullParser.getName())) {
						orderDetail.setUserString_2(pullParser.nextText());
					} else if ("Marriage_2".equals(pullParser.getName())) {
						orderDetail.setMarriage_2(pullParser.nextText());
					} else if ("ChildBirth".equals(pullParser.getName())) {
						orderDetail.setChildBirth(pullParser.nextText());
					} else if ("ConsultContent".equals(pullParser.getName())) {
						orderDetail.setConsultContent(pullParser.nextText());
					} else if ("MemberAvatar".equals(pullParser.getName())) {
						orderDetail.setMemberAvatar(pullParser.nextText());
					} else if ("IsFinish".equals(pullParser.getName())) {
						orderDetail.setIsFinish(Integer.parseInt(pullParser.nextText()));
					} else if ("AddTime".equals(pullParser.getName())) {
						orderDetail.setAddTime(pullParser.nextText());
					} else if ("RecordCount".equals(pullParser.getName())) {

					} else if ("ReadStatus".equals(pullParser.getName())) {
						orderDetail.setReadStatus(Integer.parseInt(pullParser.nextText()));
					} else if ("ExpertId".equals(pullParser.getName())) {
						orderDetail.setExpertId(Integer.parseInt(pullParser.nextText()));
					} else if ("ExpertName".equals(pullParser.getName())) {
						orderDetail.setExpertName(pullParser.nextText());
					} else if ("ExpertAvatar".equals(pullParser.getName())) {
						orderDetail.setExpertAvatar(pullParser.nextText());
					} else if ("PageCount".equals(pullParser.getName())) {
						// PageCount and ReplyNotReadOrder describe the whole response, not one
						// order. The second one overwrites the shared unread counter.
						PageCount = Integer.parseInt(pullParser.nextText());
					}else if ("ReplyNotReadOrder".equals(pullParser.getName())) {
						Constant.ReplyNotReadOrder = Integer.parseInt(pullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("YiWenServiceOrder_str".equals(pullParser.getName())) {
						// An order joins the list only when its closing tag is reached.
						orderList.add(orderDetail);
						orderDetail = null;
					}
					break;
				}
				event = pullParser.next();
			}
			// Advances only after a full parse, so the next load triggered by scrolling asks for
			// the following page. For example, after page 1 it becomes 2, and loading continues
			// while 2 <= PageCount.
			pageIndex = pageIndex + 1;
			if(orderList.size() > 0){
				order_noOrder.setVisibility(View.GONE);
				// Set only when rows exist. The scroll listener needs lastItem to equal this value
				// before it loads more.
				recordCount = orderList.size();
			}else{
				order_noOrder.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
			if(Constant.ReplyNotReadOrder > 0){
				expert_records_number01.setText(Constant.ReplyNotReadOrder+"");
				expert_records_number01.setVisibility(View.VISIBLE);
			}else{
				expert_records_number01.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			adapter.notifyDataSetChanged();
		}
        Message msg = handler.obtainMessage();
		msg.what = 2;
		handler.sendMessageDelayed(msg, sleepTime);
		WaitingDialog.dismiss();	
	}
	
	
	/**
	 * Fetches one page of orders. It reads pageIndex when it runs, not when it is built, and posts
	 * the XML, which may be null, with what 0 and the load type in arg1.
	 */
	class YiWenMemberOrder implements Runnable {
		private String expertId;
		private int status, loadType;

		YiWenMemberOrder(String expertId, int status, int loadType) {
			this.expertId = expertId;
			this.status = status;
			this.loadType = loadType;
		}

		public void run() {
			String xmlData = SharedWebServerData.YiWenMemberOrder(expertId,pageIndex, pageSize, status);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", xmlData);
			msg.setData(bundle);
			msg.what = 0;
			msg.arg1 = loadType;
			handler.sendMessage(msg);
		}
	}
	
	protected void StatusUpdate(int orderid) {
		if (CheckNet.isNetworkConnected(getActivity())) {
			YiWenOrderReadStatusUpdate StatusUpdate = new YiWenOrderReadStatusUpdate(orderid);
			new Thread(StatusUpdate).start();
			WaitingDialog.show(getActivity());
		} else {
			showOpenNetwork();
		}
	}
	
	/**
	 * Reports one order as read to the service, then posts the reply with what 1 and the order id
	 * in arg1.
	 */
	class YiWenOrderReadStatusUpdate implements Runnable {
		private int orderid;
		YiWenOrderReadStatusUpdate(int orderid) {
			this.orderid = orderid;
		}
		public void run() {
			String xmlData = SharedWebServerData.YiWenOrderReadStatusUpdate(orderid + "");
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", xmlData);
			msg.setData(bundle);
			msg.what = 1;
			msg.arg1 = orderid;
			handler.sendMessage(msg);
		}
	}
	/**
	 * 修改阅读状态 （0为未读1为已读）
	 * @param xmlData
	 */
	protected void upDataParseData(String xmlData, int orderid) {
		WaitingDialog.dismiss();
	}


	/**
	 * Shown instead of a request when no network is detected. The confirm button opens the system
	 * settings screen, and cancel only closes the dialog.
	 */
	private void showOpenNetwork() {
		new AlertDialog.Builder(getActivity()).setMessage("没有可用的网络，请检查网络连接！").setTitle("提示")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}
	
}
