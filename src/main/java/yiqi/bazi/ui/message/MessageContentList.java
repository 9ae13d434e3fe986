/*
 * Shows a paged, swipeable list of either the user's own messages or system messages, chosen by
 * the int extra under MESSAGE_TYPE, and lets the user open, mark read and delete them. Each server
 * call runs on a new background thread that posts its raw reply to the handler with a what code (1
 * list, 3 delete, 4 read). The handler parses the reply on the main thread and updates mList, the
 * adapter and the stored unread count. Code 2 carries no reply; it asks for the delete
 * confirmation dialog. Paging is driven by the scroll listener, with pageIndex, PageCount,
 * lastItem, itemsCount and isGetData together deciding when the next page is fetched.
 */
package yiqi.bazi.ui.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import yiqi.bazi.adapter.MessageItemAdapter;
import yiqi.bazi.ben.MessageItem;
import yiqi.bazi.common.SelfDialog;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.swipelist.BaseSwipeListViewListener;
import yiqi.bazi.swipelist.SwipeListView;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.ui.monthshipping.MonthShippingInput;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.yunshi.ToDayYunShi;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * @todo:消息内容列表
 * 
 */
public class MessageContentList extends BaseActivity  implements View.OnClickListener{
	/**
	 * Intent extra key read in setUpViewAndData; 0 selects the user's own messages and any other
	 * value system messages, and the same number is sent as the isSystem request parameter.
	 */
	public final static String MESSAGE_TYPE = "message_type";
	private ImageView message_return,message_menu;
	/**
	 * Loop flag for the three background runnables: each loops while it is true and clears it
	 * after posting one reply, so each start makes one pass; getData, messageDel and
	 * UserMessageRead set it just before starting their threads, and onDestroy clears it.
	 */
	private boolean isRun;
	private SwipeListView message_list;
	private int message_type;//0:我的消息，1：系统消息
	private MessageItemAdapter adapter;
	private List<MessageItem> mList=new ArrayList<MessageItem>();
	/**
	 * Screen width in pixels, set in viewInfo and read by reload for the swipe offset; being
	 * static, it holds the value from the last instance that set it.
	 */
	public static int deviceWidth;
	/**
	 * pageIndex is the next page to request, starting at 1; PageCount is the page count from the
	 * last list reply; lastItem counts rows through the last visible one; itemsCount is mList's
	 * size after the last parse or delete, so lastItem equal to itemsCount means the list is
	 * scrolled to its end.
	 */
	private int pageIndex=1,PageCount=0,lastItem,itemsCount;
	private boolean isGetData;//是否正在获取数据
	/**
	 * Kept non-null only while the menu popup is in use; the menu toggle and both popup buttons
	 * dismiss it and set it back to null.
	 */
	private PopupWindow popuWindow=null;
	private LinearLayout message_noMsg;
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.message_content_list);
		MobclickAgent.onEvent(this, "openMessageContentList");
		Intent intent=getIntent();
		// Read before viewInfo, which picks the title from it, and before getData, which sends it
		// as isSystem.
		message_type = intent.getIntExtra(MESSAGE_TYPE, 0);
		setTitleVisibility(View.GONE);
		viewInfo();
		// First load, with pageIndex still 1, so parseData replaces rather than appends.
		getData();
	}

	private void viewInfo(){
		// Must be set before reload runs, since the swipe offset is computed from it.
		deviceWidth=getResources().getDisplayMetrics().widthPixels;
		message_return=(ImageView)findViewById(R.id.message_return);
		message_menu=(ImageView)findViewById(R.id.message_menu);
		TextView message_title=(TextView)findViewById(R.id.message_title);
		if(message_type==0){
			message_title.setText("我的消息");
		}else{
			message_title.setText("系统消息");
		}
		message_list=(SwipeListView)findViewById(R.id.message_list);
		message_noMsg=(LinearLayout)findViewById(R.id.message_noMsg);
		// The adapter gets this same mList, so every add, remove or read flag change made here
		// appears after notifyDataSetChanged; it also receives the handler.
		adapter=new MessageItemAdapter(MessageContentList.this, mList,handler);
		message_list.setAdapter(adapter);
		message_list.setSwipeListViewListener(new TestBaseSwipeListViewListener());
		reload();
		
		message_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {
				// Fires only when scrolling stops with the last row visible; for example with 20
				// loaded rows, first visible 12 and 8 visible, lastItem is 20 and the next page
				// may load.
				if(lastItem==itemsCount && scrollState==SCROLL_STATE_IDLE){
	        		// The next page is requested only while pageIndex, the page to load next, is
	        		// within the server-reported PageCount and no load is already in flight.
	        		if(PageCount>=pageIndex && !isGetData){//没有获取数据，判断再获取
	        			// Set before getData so a second idle event cannot start another request;
	        			// getData sets it again, or resets it when there is no network.
	        			isGetData = true;
	        			getData();
	        		}
	        	}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Stored because onScrollStateChanged receives only the scroll state.
				lastItem=firstVisibleItem+visibleItemCount;
			}
		});
		
		message_return.setOnClickListener(this);
		message_menu.setOnClickListener(this);
	}
	class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {
		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
			MessageItem message=mList.get(position);
			boolean isRead=message.isRead();
			// The read request goes to the server first; the local read flag and unread count
			// change only when readParseData sees Status 1.
			if(!isRead){
				UserMessageRead(0, position);
			}
			// The type picks the target: Daily, QiFu, Article and Month open a screen directly,
			// and any other type shows the content dialog.
			String type=message.getType();
			if("Daily".equals(type)){
				Intent intent = new Intent(MessageContentList.this, ToDayYunShi.class);
				startActivity(intent);
		    	overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}else if("QiFu".equals(type)){
				int qifuType = SharedPreferencesUtil.getInt(MessageContentList.this, "open_qifu_type");
		    	int qifuType2 = SharedPreferencesUtil.getInt2(MessageContentList.this, "qifuType");
		    	// When the stored qifuType is not -1 the GonFengDao screen opens whatever
		    	// open_qifu_type holds; otherwise open_qifu_type 0 opens GonFengDao and any other
		    	// value GongFengFo.
		    	if(qifuType2!=-1){
		    		qifuType = 0;
		    	}
		    	if(qifuType==0){
		    		Intent intent = new Intent(MessageContentList.this, GonFengDao.class);
		    		intent.putExtra("isNeedShowTip", true);
			    	startActivity(intent);
			    	overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
		    	}else{
		    		Intent intent = new Intent(MessageContentList.this, GongFengFo.class);
		    		intent.putExtra("isNeedShowTip", true);
			    	startActivity(intent);
			    	overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
		    	}
			}else if("Article".equals(type)){
				// For Article messages the para field is passed on as target_id.
				String prama=message.getPara();
				Intent intent = new Intent(MessageContentList.this, InformationText.class);
				intent.putExtra("target_id", prama);
				startActivity(intent);
		    	overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}else if("Month".equals(type)){
				Intent intent = new Intent(MessageContentList.this, MonthShippingInput.class);
				startActivity(intent);
		    	overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}else{
				showContentDialog(message);
			}
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			for (int position : reverseSortedPositions) {
			}
			adapter.notifyDataSetChanged();
		}

	}
	private void reload() {
		message_list.setSwipeMode(3);
		message_list.setSwipeActionLeft(0);
		message_list.setOffsetLeft(deviceWidth - UnitConverterUtils.dip2px(MessageContentList.this, 70));
		message_list.setAnimationTime(0);
		message_list.setSwipeOpenOnLongPress(false);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.message_return://返回
			onBackPressed();
			break;
		case R.id.message_menu://菜单
			// A tap while the popup shows closes it; otherwise a popup is built and shown under
			// the menu icon.
			if(popuWindow!=null && popuWindow.isShowing()){
				popuWindow.dismiss();
				popuWindow=null;
			}else{
				showPopupWindow();
			}
			break;
		}
	}
	
	/**
	 * Built as a field while the activity is constructed on the main thread, so handleMessage runs
	 * there; all changes to mList and views happen through it.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String json;
			switch (msg.what) {
			case 1://获取消息列表
				json=msg.getData().getString("result");
				parseData(json);
				break;
			case 2://弹出窗口功能选项
				// For code 2, arg1 is the delete-all flag and arg2 the row position; the menu's
				// second button sends 1 and 0.
				int all=msg.arg1;
				int position=msg.arg2;
				showDelMessageDialog(all, position);
				break;
			case 3://删除消息
				json=msg.getData().getString("result");
				// For codes 3 and 4, arg1 and arg2 carry the all flag and position the request was
				// made with, so the reply is applied to the same row.
				delParseData(json, msg.arg1, msg.arg2);
				break;
			case 4://设置已读
				json=msg.getData().getString("result");
				readParseData(json, msg.arg1, msg.arg2);
				break;
			}
		}
		
	};
	
	class GetUserMessageListRun implements Runnable{
		List<NameValuePair> params;
		GetUserMessageListRun(List<NameValuePair> params){
			this.params=params;
		}
		@Override
		public void run() {
			// The body runs at most once per start because it clears isRun at the end; if
			// onDestroy cleared the flag before this thread runs, no request is made.
			while (isRun) {
				// Blocking web call; its reply, null included, is posted unchanged and handled in
				// parseData.
				String result = SharedWebServerData.GetIosWebData("UserMessageListGaging", params);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				msg.what = 1;
				handler.sendMessage(msg);
				isRun=false;
			}
		}
	}
	
	private void showPopupWindow() {
		View view=LayoutInflater.from(MessageContentList.this).inflate(R.layout.message_popupwindow, null);
		TextView popu_but01=(TextView)view.findViewById(R.id.popu_but01);
		TextView popu_but02=(TextView)view.findViewById(R.id.popu_but02);
		if(popuWindow==null){
			popuWindow=new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,false);
		}
		popu_but01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popuWindow.dismiss();
				popuWindow=null;
				// Marks every message read; position 0 only supplies an id and passes the size
				// check, so nothing is sent when the list is empty.
				UserMessageRead(1, 0);
			}
		});
		popu_but02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Goes through the handler as code 2 so the delete-all request still needs the
				// confirmation dialog.
				Message msg=handler.obtainMessage();
				msg.what=2;
				msg.arg1 = 1;
				msg.arg2 = 0;
				handler.sendMessage(msg);
				popuWindow.dismiss();
				popuWindow=null;
			}
		});
		popuWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(Color.BLACK);
		popuWindow.setBackgroundDrawable(dw);
		// Not focusable, so touches outside the popup can still reach the activity, including the
		// menu icon that toggles it.
		popuWindow.setFocusable(false);
		popuWindow.showAsDropDown(message_menu, 0, 0);
	}
	/**
	 * Confirming opens the message's para as url_str in WebViewActivity only for type Link; for
	 * other types it just closes the dialog.
	 */
	private void showContentDialog(final MessageItem message){
		final SelfDialog selfDialog = new SelfDialog(MessageContentList.this);
		selfDialog.setTitle(message.getTitle());
		selfDialog.setMessage(message.getContent());
		selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				selfDialog.dismiss();
				String type=message.getType();
				if("Link".equals(type)){
					Intent intent = new Intent(MessageContentList.this, WebViewActivity.class);
					intent.putExtra("url_str", message.getPara());
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
				}else if("None".equals(type)){
					
				}
			}
		});
		selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
			@Override
			public void onNoClick() {
				selfDialog.dismiss();
			}
		});
		selfDialog.show();
	}
	
	/**
	 * Requests page pageIndex of the selected message kind on a new thread; the reply comes back
	 * as handler code 1.
	 */
	private void getData(){
		if (CheckNet.isNetworkConnected(MessageContentList.this)) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(MessageContentList.this)));
			params.add(new BasicNameValuePair("source","1"));
			params.add(new BasicNameValuePair("isSystem",""+message_type));
			params.add(new BasicNameValuePair("pageIndex",""+pageIndex));
			params.add(new BasicNameValuePair("deviceId",SharedWebServerData.getDeviceId(MessageContentList.this)));
			params.add(new BasicNameValuePair("version",SharedWebServerData.getVersion(MessageContentList.this)));
			isRun = true;
			isGetData = true;//正在获取数据
			new Thread(new GetUserMessageListRun(params)).start();
		}else{
			// Without a network no request starts, so any progress indicator is hidden here and
			// the next scroll may ask again.
			setProgressVisibility(View.GONE);
			isGetData = false;
			Toast.makeText(MessageContentList.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
	private void parseData(String result){
		// A null result from the web call ends loading with the list unchanged; the next scroll
		// asks for the same page again.
		if(result==null){
			setProgressVisibility(View.GONE);
			isGetData = false;
			return;
		}
		try {
			// A reply for page 1 replaces the list instead of appending, so reloading the first
			// page does not duplicate rows.
			if(pageIndex==1 && mList.size()>0){//正常的去掉所有
				mList.clear();
			}
			// The raw reply passes through splitXMLToJSon and is then read as a JSON object
			// holding a List array and a PageCount; parse errors are caught below with the list
			// left as it is.
			result = SharedWebServerData.splitXMLToJSon(result);
			JSONObject listObj = new JSONObject(result);
			JSONArray listArr =listObj.optJSONArray("List");
			// Refreshed on every reply and 0 when absent, which stops further paging because
			// pageIndex is always at least 1.
			PageCount = listObj.optInt("PageCount");
			Gson gson = new Gson();
			Type type=new TypeToken<List<MessageItem>>() {}.getType();
			// Gson maps each List element to a MessageItem through the TypeToken list type.
			List<MessageItem> list=gson.fromJson(listArr.toString(), type);
			if(list.size()>0){//有数据
				mList.addAll(list);
			}
			itemsCount = mList.size();
			// With no rows the empty view is shown instead of notifying the adapter.
			if (itemsCount>0) {
				message_noMsg.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}else{
				message_noMsg.setVisibility(View.VISIBLE);
			}
			isGetData = false;
			// Advanced only after a parsed reply, so a null reply retries the same page; for
			// example after page 1 with PageCount 3, pageIndex is 2 and pages 2 and 3 can load,
			// then it becomes 4 and the scroll check stops asking.
			pageIndex++;
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}
	
	/**
	 * @todo:弹框提示确定要删除的条目
	 * @param type (0:删一条，1：删除全部)
	 * @param position
	 */
	private void showDelMessageDialog(final int type,final int position){
		String msg="您确定删除这条消息吗？";
		if(type!=0){
			msg="您确定清除全部消息吗？";
		}
		// Only the Delete button sends the request; Cancel has no listener and just closes the
		// dialog.
		new AlertDialog.Builder(MessageContentList.this).setMessage(msg).setTitle("提示").setPositiveButton("删除", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int which) {
				messageDel(type, position);
			}
		}).setNegativeButton("取消", null).show();
	}
	
	/**
	 * @todo:删除消息
	 */
	private void messageDel(int type,int position){
		// A position past the end returns without a request; for delete-all the id of row 0 is
		// still sent, so an empty list sends nothing.
		if(position>=mList.size()){
			return;
		}
		MessageItem mMessage=mList.get(position);
		if (CheckNet.isNetworkConnected(MessageContentList.this)) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", ""+mMessage.getId()));
			params.add(new BasicNameValuePair("all",""+type));
			params.add(new BasicNameValuePair("source","1"));
			params.add(new BasicNameValuePair("isSystem",""+message_type));
			params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(MessageContentList.this)));
			params.add(new BasicNameValuePair("deviceId",SharedWebServerData.getDeviceId(MessageContentList.this)));
			params.add(new BasicNameValuePair("version",SharedWebServerData.getVersion(MessageContentList.this)));
			isRun = true;
			// Shown here and hidden by delParseData on every outcome, including a null reply.
			setProgressVisibility(View.VISIBLE);
			new Thread(new UserMessageDeleteRun(params, type, position)).start();
		}else{
			Toast.makeText(MessageContentList.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
	class UserMessageDeleteRun implements Runnable{
		List<NameValuePair> params;
		int all,position;
		UserMessageDeleteRun(List<NameValuePair> params,int all,int position){
			this.params=params;
			this.all=all;
			this.position=position;
		}
		@Override
		public void run() {
			while (isRun) {
				String result = SharedWebServerData.GetIosWebData("UserMessageDelete", params);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				msg.what = 3;
				msg.arg1 = all;
				msg.arg2 = position;
				handler.sendMessage(msg);
				isRun=false;
			}
		}
	}
	private void delParseData(String result,int all,int position) {
		if(result==null){
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			result = SharedWebServerData.splitXMLToJSon(result);
			JSONObject listObj = new JSONObject(result);
			int Status = listObj.optInt("Status", 0);
			// Status 1 means success; any other value, or a missing Status read as 0, shows a
			// failure toast and keeps the list.
			if(Status==1){
				if(all==0){
					message_list.closeOpenedItems();
					// The read flag must be checked before the row is removed; for example a
					// stored count of 5 becomes 4 when an unread row is deleted.
					boolean isRead=mList.get(position).isRead();
					if(!isRead){
						int UnReadMessageCount = SharedPreferencesUtil.getInt(MessageContentList.this, "UnReadMessageCount");
						UnReadMessageCount--;
						SharedPreferencesUtil.putInt(MessageContentList.this, "UnReadMessageCount", UnReadMessageCount);
					}
					mList.remove(position);
					itemsCount = mList.size();
				}else{
					// Delete-all empties the local list and sets the stored unread count to 0
					// without asking the server for a reload.
					mList.clear();
					itemsCount=0;
					SharedPreferencesUtil.putInt(MessageContentList.this, "UnReadMessageCount", 0);
				}
				if (itemsCount>0) {
					message_noMsg.setVisibility(View.GONE);
				}else{
					message_noMsg.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			}else{
				Toast.makeText(MessageContentList.this, "删除失败", Toast.LENGTH_SHORT).show();
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}
	
	/**
	 * @todo:设置消息为已读
	 */
	private void UserMessageRead(int type,int position){
		if(position>=mList.size()){
			return;
		}
		MessageItem mMessage=mList.get(position);
		if (CheckNet.isNetworkConnected(MessageContentList.this)) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", ""+mMessage.getId()));
			params.add(new BasicNameValuePair("all",""+type));//0:设置一条，1：全部
			params.add(new BasicNameValuePair("source","1"));
			params.add(new BasicNameValuePair("isSystem",""+message_type));
			params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(MessageContentList.this)));
			params.add(new BasicNameValuePair("deviceId",SharedWebServerData.getDeviceId(MessageContentList.this)));
			params.add(new BasicNameValuePair("version",SharedWebServerData.getVersion(MessageContentList.this)));
			isRun = true;
			new Thread(new UserMessageReadRun(params, position, type)).start();
		}else{
			Toast.makeText(MessageContentList.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
	class UserMessageReadRun implements Runnable{
		List<NameValuePair> params;
		int position,all;
		UserMessageReadRun(List<NameValuePair> params,int position,int all){
			this.params=params;
			this.position=position;
			this.all=all;
		}
		@Override
		public void run() {
			while (isRun) {
				String result = SharedWebServerData.GetIosWebData("UserMessageRead", params);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				msg.what = 4;
				msg.arg1 = all;
				msg.arg2 = position;
				handler.sendMessage(msg);
				isRun=false;
			}
		}
	}
	private void readParseData(String result,int all,int position) {
		// A null reply is dropped with no message; this request never shows progress, so none
		// needs hiding.
		if(result==null){
			return;
		}	
		try {
			result = SharedWebServerData.splitXMLToJSon(result);
			JSONObject listObj = new JSONObject(result);
			System.out.println("设置已读： "+listObj.toString());
			int Status = listObj.optInt("Status", 0);
			if(Status==1){
				if(all==0){
					// One row read lowers the stored count by one, for example 3 to 2, and flags
					// the row at the request's position.
					int UnReadMessageCount = SharedPreferencesUtil.getInt(MessageContentList.this, "UnReadMessageCount");
					UnReadMessageCount--;
					SharedPreferencesUtil.putInt(MessageContentList.this, "UnReadMessageCount", UnReadMessageCount);
					mList.get(position).setRead(true);
					
					adapter.notifyDataSetChanged();
				}else{
					// All-read sets the stored count to 0 and flags every row loaded so far.
					SharedPreferencesUtil.putInt(MessageContentList.this, "UnReadMessageCount", 0);
					for (int i = 0; i < mList.size(); i++) {
						mList.get(i).setRead(true);
					}
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	// Analytics page tracking starts here and ends in onPause with the same page name.
    	MobclickAgent.onPageStart("openMessageContentList");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("openMessageContentList"); 
		MobclickAgent.onPause(this);
    }
    @Override
    public void onDestroy() {
    	// Cleared first so a runnable whose thread has not reached its loop yet makes no web call;
    	// a call already under way still posts its reply.
    	isRun = false;
    	super.onDestroy();
    }
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Applies the slide-right transition for leaving this screen.
    	overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
    	finish();
    }
}
