/*
 * Shows one consultation order that has already been answered and lets the customer send one
 * follow-up question about it. onCreate reads the order id from the Intent, binds the views, and
 * getData starts a worker thread that fetches the order as XML. The result comes back through
 * handler, and parseData fills the screen and the question list on the main thread. A follow-up
 * runs a second worker whose reply goes to sumberParseData, and an expert lookup runs a third
 * whose JSON goes to expertParseData. Each worker reports only through handler by message code,
 * and each WaitingDialog.show is matched by a dismiss in the parse method for that code.
 */
package yiqi.bazi.ui.yiwen.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import yiqi.bazi.R;
import yiqi.bazi.adapter.QuestionAdapter;
import yiqi.bazi.ben.Expert;
import yiqi.bazi.ben.OrderQuestion;
import yiqi.bazi.common.MyListView;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 传统问事已回复过的订单页面
 * 
 * */
public class ReplyOrder extends Activity implements View.OnClickListener {
	private ImageView reply_order_return; //返回按钮
	private TextView reply_order_type, reply_order_bazi01, reply_order_bazi02;//服务类型
	private TextView reply_order_name01, reply_order_address01, reply_order_sex01, reply_order_marriage01;//客户一信息
	/**
	 * Sections that are shown or hidden from order data: 01 and 02 hold the two customers, 03 the
	 * time range, 04 the facing direction, 05 the company and 06 the pregnancy details. 07 is
	 * visible only when Status is 2, 08 holds the question list, and 09 holds the follow-up input.
	 */
	private LinearLayout reply_order_layout01,reply_order_layout02,reply_order_layout03;
	private LinearLayout reply_order_layout04,reply_order_layout05,reply_order_layout06;
	private LinearLayout reply_order_layout07,reply_order_layout08,reply_order_layout09;
	private TextView reply_order_name02,  reply_order_address02, reply_order_sex02, reply_order_marriage02;//客户二信息
	private TextView reply_order_poufu01, reply_order_poufu02, reply_order_poufu03, reply_order_poufu04;
	private TextView reply_order_direction;
	private TextView reply_order_content01, reply_order_startTime, reply_order_endTime, reply_order_titleTime;
	private TextView reply_order_companyName, reply_order_companyType;
	private TextView reply_order_price, reply_order_expert,reply_order_status; //订单价格、解答专家、订单状态
	private EditText reply_order_reply;
	
	private Button answered_order_but04;
	private TextView answered_order_reply;//专家回复
	private MyListView answered_order_list;//列表
	/**
	 * reqlyContent keeps the last submitted follow-up text. sumberParseData reads it to build the
	 * new list entry, so onClick sets it before the worker starts.
	 */
	private String ServiceName="", reqlyContent;
	/**
	 * orderid comes from the Intent and is sent to both order calls. serviceId picks the
	 * time-range title. isFinish is filled from the IsFinish tag and passed on to the expert
	 * screen.
	 */
	private int orderid, serviceId=0, isFinish=0, type=0;
	private String ExpertId, UserString_1, UserString_2,MemberName="";
	/**
	 * The adapter holds this same list object, so entries appended later appear after
	 * notifyDataSetChanged without building a new adapter.
	 */
	private ArrayList<OrderQuestion> questionList = new ArrayList<OrderQuestion>(); //问题集合
	private QuestionAdapter adapter;
		
	/**
	 * If the ExpertName tag is absent, this stays empty, and the empty string is what the adapter
	 * receives.
	 */
	private String ExpertName="";//专家昵称
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws once the
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reply_order);
		//友盟统计 打开回复订单统计
		MobclickAgent.onEvent(this, "OpenReplyOrder");
		
		// A missing extra gives 0, and that id is still sent to the server.
		orderid=this.getIntent().getIntExtra("orderid", 0);
		type=this.getIntent().getIntExtra("type", 0);
		System.out.println("orderid:"+orderid);
		
		// The views are bound before getData, because the handler's parse step writes straight
		// into them.
		infoView();
		getData();
	}
	/**
	 * 初始化View
	 * */
	private void infoView(){
		reply_order_return=(ImageView)findViewById(R.id.reply_order_return);
		reply_order_type=(TextView)findViewById(R.id.reply_order_type);
		reply_order_status=(TextView)findViewById(R.id.reply_order_status);
		reply_order_price=(TextView)findViewById(R.id.reply_order_price);
		reply_order_expert=(TextView)findViewById(R.id.reply_order_expert);
		reply_order_layout01=(LinearLayout)findViewById(R.id.reply_order_layout01);
		reply_order_name01=(TextView)findViewById(R.id.reply_order_name01);
		reply_order_bazi01=(TextView)findViewById(R.id.reply_order_bazi01);
		reply_order_sex01=(TextView)findViewById(R.id.reply_order_sex01);
		reply_order_marriage01=(TextView)findViewById(R.id.reply_order_marriage01);
		reply_order_address01=(TextView)findViewById(R.id.reply_order_address01);
		reply_order_layout02=(LinearLayout)findViewById(R.id.reply_order_layout02);
		reply_order_name02=(TextView)findViewById(R.id.reply_order_name02);
		reply_order_bazi02=(TextView)findViewById(R.id.reply_order_bazi02);
		reply_order_sex02=(TextView)findViewById(R.id.reply_order_sex02);
		reply_order_marriage02=(TextView)findViewById(R.id.reply_order_marriage02);
		reply_order_address02=(TextView)findViewById(R.id.reply_order_address02);
		reply_order_layout03=(LinearLayout)findViewById(R.id.reply_order_layout03);
		reply_order_titleTime=(TextView)findViewById(R.id.reply_order_titleTime);
		reply_order_startTime=(TextView)findViewById(R.id.reply_order_startTime);
		reply_order_endTime=(TextView)findViewById(R.id.reply_order_endTime);
		reply_order_layout04=(LinearLayout)findViewById(R.id.reply_order_layout04);
		reply_order_direction=(TextView)findViewById(R.id.reply_order_direction);
		reply_order_layout05=(LinearLayout)findViewById(R.id.reply_order_layout05);
		reply_order_companyName=(TextView)findViewById(R.id.reply_order_companyName);
		reply_order_companyType=(TextView)findViewById(R.id.reply_order_companyType);
		reply_order_layout06=(LinearLayout)findViewById(R.id.reply_order_layout06);
		reply_order_poufu01=(TextView)findViewById(R.id.reply_order_poufu01);
		reply_order_poufu02=(TextView)findViewById(R.id.reply_order_poufu02);
		reply_order_poufu03=(TextView)findViewById(R.id.reply_order_poufu03);
		reply_order_poufu04=(TextView)findViewById(R.id.reply_order_poufu04);
		reply_order_content01=(TextView)findViewById(R.id.reply_order_content01);
		reply_order_layout07=(LinearLayout)findViewById(R.id.reply_order_layout07);
		reply_order_layout04=(LinearLayout)findViewById(R.id.reply_order_layout04);
		answered_order_reply=(TextView)findViewById(R.id.answered_order_reply);
		reply_order_layout08=(LinearLayout)findViewById(R.id.reply_order_layout08);
		reply_order_layout09=(LinearLayout)findViewById(R.id.reply_order_layout09);
		answered_order_list=(MyListView)findViewById(R.id.answered_order_list);
		reply_order_reply=(EditText)findViewById(R.id.reply_order_reply);
		answered_order_but04=(Button)findViewById(R.id.answered_order_but04);
		
		// Only these two views get the listener, so onClick needs only their two ids.
		reply_order_return.setOnClickListener(this);
		answered_order_but04.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.reply_order_return: //返回
			this.onBackPressed();
			break;
		case R.id.answered_order_but04: //提交回复
			
			reqlyContent=reply_order_reply.getText().toString();
			// A blank or whitespace-only entry is ignored with no message. Text that passes the
			// check is sent untrimmed.
			if(reqlyContent!=null&&!"".equals(reqlyContent.trim())){
				sumberOrderAddConsult(orderid, reqlyContent);
			}
			break;
		}

	}
	
	/**
	 * 提示后从网络获取专家信息
	 * */
	protected void showExpertData(String ExpertId ){
		// The expert fetch starts only when the positive button is tapped, and dismissing the
		// notice does nothing. The lookup uses the argument, not the ExpertId field.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("一个订单只能咨询同一件事情，如需问多件事，请另行下单。");
		builder.setTitle("提示");
		
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				getExpertData(ExpertId);
			}
		});
		
		builder.create().show();
	}
	
	private void getData(){
		if(CheckNet.isNetworkConnected(this)){
			// The worker starts before the dialog is shown. This ordering holds because the reply
			// is delivered through handler on this same main thread, so dismiss cannot run until
			// this method has returned.
			Thread thread = new Thread(run);
			thread.start();
			WaitingDialog.show(this);
		}else{
			// Without a network there is no dialog and no request, and the views keep their layout
			// defaults.
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * 网络连接的线程
	 * */
	Runnable run=new Runnable() {
		public void run() {

			// This runs on the worker thread and does not touch any view. The result, which may be
			// null, is handed to the main thread inside a Bundle.
			String result = SharedWebServerData.YiWenOrderInfo(orderid);
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what = 0;
			handler.sendMessage(msg);
		}
	};
	/**
	 * 数据处理的handler
	 * */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String result = msg.getData().getString("result");
				parseData(result);
				break;
				
			case 2:
				String result02 = msg.getData().getString("result");
				expertParseData(result02);
			break; 
			case 3:
				String result03 = msg.getData().getString("result");
				sumberParseData(result03);
			break; 
			case 10:
				getData();
				
				break;
			}
		}
	};
	
	/**
	 * 处理数据
	 * */
	protected void parseData(String result) {
	
		// A null result only closes the waiting dialog, and the screen keeps its layout defaults.
		if(result==null){
			WaitingDialog.dismiss();
			return;
		}
		try {
			//初始化解析器
				XmlPullParser paser = Xml.newPullParser();
				paser.setInput(new StringReader(result));
				
				// getName returns null for text events, so every name comparison below simply
				// fails for them.
				int event = paser.getEventType();
				OrderQuestion orderQuestion=null;
				
				// status is local so that the check after the loop sees the value of the last
				// Status tag read.
				int status=0;
				while (event != XmlPullParser.END_DOCUMENT) {
					String name = paser.getName();
					
					switch (event) {
					case XmlPullParser.START_TAG:
						if("memberId".equals(name)){
							//用户ID
						}else if("MemberName".equals(name)){
							//用户名
							MemberName=paser.nextText();
						}else if("ServiceId".equals(name)){
							//服务类型Id
							serviceId=Integer.parseInt(paser.nextText());
							// Only ids 7 and 11 replace the time-range title. Any other id keeps
							// the title from the layout.
							if(serviceId==7){//根据类型，设置不同的时间标题
								reply_order_titleTime.setText("考学时间范围");
							}else if (serviceId==11) {
								reply_order_titleTime.setText("出行时间范围");
							}
						}else if("ServiceName".equals(name)){
							//服务类型名称
							ServiceName=paser.nextText();
							// This replaces the whole text, so ConsultContentType must come after
							// ServiceName in the XML, or its appended text is lost.
							reply_order_type.setText("咨询项目："+ServiceName);
						}else if("Price".equals(name)){
							//订单价格
							String price=paser.nextText();
							reply_order_price.setText("订单价格： " + price+"分");
						}else if("Name_1".equals(name)){
							//客户一姓名
							String name_1=paser.nextText();
							// An empty name hides the whole first-customer block. If the tag is
							// missing, the block keeps its layout visibility.
							if(name_1!=null&&!"".equals(name_1)){
								reply_order_name01.setText("姓名："+name_1);
								reply_order_layout01.setVisibility(View.VISIBLE);
							}else{
								reply_order_layout01.setVisibility(View.GONE);
							}
						}else if("Address_1".equals(name)){
							//客户一地址
							String address_1=paser.nextText();
							if(address_1!=null&&!"".equals(address_1)){
								reply_order_address01.setText("出生地："+address_1);
								reply_order_address01.setVisibility(View.VISIBLE);
							}
						}else if("Sex_1".equals(name)){
							// 客户一性别
							String sex_1=paser.nextText();
							// Whichever of Sex_1 and UserString_1 arrives last decides the shown
							// gender, because both write to this view.
							reply_order_sex01.setText("性别："+sex_1);
						}else if("Marriage_1".equals(name)){
							//客户一婚姻状态
							String marriage_1=paser.nextText();
							if(marriage_1!=null&&!"".equals(marriage_1)){
								reply_order_marriage01.setText("婚姻状态："+marriage_1);
								reply_order_marriage01.setVisibility(View.VISIBLE);
							}
						}else if("UserString_1".equals(name)){
							//客户一八字串
							UserString_1=paser.nextText();
							if(UserString_1!=null&&!"".equals(UserString_1)){
								// The string is split on a literal pipe, and at least seven fields
								// are needed. For "a|b|c|d|e|f|g" the view shows "八字：c d年e月f日 g时"
								// and gender "b". Fewer fields throw an exception that the catch
								// below swallows, and that ends the whole parse.
								String[] s=UserString_1.split("\\|");
								reply_order_bazi01.setText("八字："+s[2]+" "+s[3]+"年"+s[4]+"月"+s[5]+"日 "+s[6]+"时");
								reply_order_sex01.setText("性别："+s[1]);
							}
							
						}else if("Name_2".equals(name)){
							//客户二姓名
							String name_2=paser.nextText();
							if(name_2!=null&&!"".equals(name_2)){
								reply_order_name02.setText("姓名："+name_2);
								reply_order_layout02.setVisibility(View.VISIBLE);
							}else{
								reply_order_layout02.setVisibility(View.GONE);
							}
							
						}else if("Sex_2".equals(name)){
							// 客户二性别
							String sex_2=paser.nextText();
							reply_order_sex02.setText("性别："+sex_2);
						}else if("Marriage_2".equals(name)){
							//客户二婚姻状态
							String marriage_2=paser.nextText();
							if(marriage_2!=null&&!"".equals(marriage_2)){
								reply_order_marriage02.setText("婚姻状态："+marriage_2);
								reply_order_marriage02.setVisibility(View.VISIBLE);
							}
						}else if("UserString_2".equals(name)){
							//客户二八字串
							UserString_2=paser.nextText();
							if(UserString_2!=null&&!"".equals(UserString_2)){
								String[] s=UserString_2.split("\\|");
								reply_order_bazi02.setText("八字："+s[2]+" "+s[3]+"年"+s[4]+"月"+s[5]+"日 "+s[6]+"时");
								reply_order_sex02.setText("性别："+s[1]);
							}
						}else if("Address_2".equals(name)){
							//客户二地址
							String address_2=paser.nextText();
							if(address_2!=null&&!"".equals(address_2)){
								reply_order_address02.setText("出生地："+address_2);
								reply_order_address02.setVisibility(View.VISIBLE);
							}
						}else if("Fetuses".equals(name)){
							//胎儿情况
							String poufu01=paser.nextText();
							if(poufu01!=null&&!"".equals(poufu01)){
								reply_order_layout06.setVisibility(View.VISIBLE);
								reply_order_poufu01.setText("胎儿情况："+poufu01);
							}
							
						}else if("ChildGender".equals(name)){
							//胎儿性别
							String poufu02=paser.nextText();
							reply_order_poufu02.setText("胎儿性别："+poufu02);
						}else if("ChildBirth".equals(name)){
							//预产开始时间
							String poufu03=paser.nextText();
							if(poufu03!=null&&!"".equals(poufu03)){
								// Parsing and then formatting with the same pattern keeps only the
								// date part, because DateFormat.parse ignores text after the
								// match. Unparsable text throws ParseException, which stops the
								// parse and leaves later tags unread.
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
								poufu03=sdf.format(sdf.parse(poufu03));
								reply_order_poufu03.setText("预产开始时间："+poufu03);
							}
						}else if("ChildBirthEnd".equals(name)){
							//预产结束时间
							String poufu04=paser.nextText();
							if(poufu04!=null&&!"".equals(poufu04)){
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
								poufu04=sdf.format(sdf.parse(poufu04));
								reply_order_poufu04.setText("预产结束时间："+poufu04);
							}
						}else if("ConsultContent".equals(name)){
							//咨询内容
							String content=paser.nextText();
							reply_order_content01.setText(content);
						}else if("CompanyName".equals(name)){
							//公司名字
							String companyName=paser.nextText();
							if(companyName!=null&&!"".equals(companyName)){
								reply_order_layout05.setVisibility(View.VISIBLE);
								reply_order_companyName.setText("公司名： "+companyName);
							}
						}else if("Industry".equals(name)){
							//行业
							String companyType=paser.nextText();
							reply_order_companyType.setText("公司行业："+companyType);
						}else if("StartTime".equals(name)){
							//开始时间
							String startTime =paser.nextText();
							if(startTime!=null&&!"".equals(startTime)){
								reply_order_layout03.setVisibility(View.VISIBLE);
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
								startTime=sdf.format(sdf.parse(startTime));
								reply_order_startTime.setText("开始时间："+startTime);
							}
						}else if("EndTime".equals(name)){
							//结束时间
							String endTime =paser.nextText();
							if(endTime!=null&&!"".equals(endTime)){
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
								endTime=sdf.format(sdf.parse(endTime));
								reply_order_endTime.setText("结束时间："+endTime);
							}
						}else if("Status".equals(name)){
							//订单状态
						   status = Integer.parseInt(paser.nextText());
							// 1 means replying, 2 means replied and shows section 07, and every
							// other value is shown as queued.
							if(status==1){
								reply_order_layout07.setVisibility(View.GONE);
								reply_order_status.setText("订单状态：回复中");
							}else if (status==2) {
								reply_order_layout07.setVisibility(View.VISIBLE);
								reply_order_status.setText("订单状态：已回复");
							}else{
								reply_order_layout07.setVisibility(View.GONE);
								reply_order_status.setText("订单状态：排队中");
							}
						}else if("ExpertId".equals(name)){
							//专家ID
							ExpertId=paser.nextText();
							
						}else if("ExpertName".equals(name)){
							//解答专家
							ExpertName=paser.nextText();
							reply_order_expert.setText("解答专家："+ExpertName);
							reply_order_expert.setVisibility(View.VISIBLE);
							
						}else if("SitTo".equals(name)){
							//坐向信息
							String sitTo=paser.nextText();
							if(sitTo!=null&&!"".equals(sitTo)){
								reply_order_direction.setText("坐向: "+sitTo);
								reply_order_layout04.setVisibility(View.VISIBLE);
							}
						}else if("YiWenOrderQuestion".equals(name)){
							// Question fields are read into the object opened by this tag. The
							// matching end tag adds it to the list.
							orderQuestion=new OrderQuestion();
						}else if("QuestionId".equals(name)){
							//问题记录Id
							orderQuestion.setId(Integer.parseInt(paser.nextText()));
						}else if("QuestionOrderId".equals(name)){
							//问题所属订单Id
							orderQuestion.setOrderID(Integer.parseInt(paser.nextText()));
						}else if("QuestionType".equals(name)){
							//问题类型
							orderQuestion.setType(paser.nextText());
							System.out.println("QuestionType: "+orderQuestion.getType());
						}else if("QuestionContent".equals(name)){
							//问题内容
							orderQuestion.setContent(paser.nextText());
						}else if("QuestionAddTime".equals(name)){
							//问题添加时间
							orderQuestion.setAddTime(paser.nextText());
						}else if("QuestionStatus".equals(name)){
							//问题的状态
							int website= Integer.parseInt(paser.nextText());
							// A value of 1 reveals the follow-up input, and any other value leaves
							// it unchanged, so this line can only show the input, never hide it.
							if(website==1){
								reply_order_layout09.setVisibility(View.VISIBLE);
							}
						}else if("ExpertReply".equals(name)){
							//专家回复
							answered_order_reply.setText(paser.nextText());
						}else if("ConsultContentType".equals(name)){
							//类型
							String titleType=paser.nextText();
							// The text is appended, not set, so it follows the service name
							// written earlier.
							reply_order_type.append("  "+ titleType);
						}else if("IsFinish".equals(name)){
							//是否已结束，1为已结束
							isFinish=Integer.parseInt(paser.nextText());
							// The marker is appended to the status text, so Status must appear
							// before IsFinish in the XML.
							if(isFinish==1){
								reply_order_status.append("(已结束)");
							}
						}
						break;
						
					case XmlPullParser.END_TAG:
						if("YiWenOrderQuestion".equals(name)){
							// The reference is cleared after the add, so field tags after this
							// element cannot change an object already in the list.
							questionList.add(orderQuestion);
							orderQuestion=null;
						}
						break;
					}
					
					// nextText has already moved past each simple element's end tag, so the
					// END_TAG case only sees container elements such as YiWenOrderQuestion.
					event = paser.next();
				}
				//订单提问
				if(questionList.size()>0){
					// The list section and adapter appear only when at least one question was
					// read. Otherwise adapter stays null until a follow-up succeeds.
					reply_order_layout08.setVisibility(View.VISIBLE);
					adapter=new QuestionAdapter(this, questionList,MemberName,ExpertName);
					answered_order_list.setAdapter(adapter);
				}
				//订单已回复时，不能进行提问
				if(status==2){
					reply_order_layout09.setVisibility(View.GONE);
				}
			
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This runs after both a normal finish and a caught exception, so the dialog shown by
			// getData always closes.
			WaitingDialog.dismiss();
	}
	
	/**
	 * 开启子线程发消息
	 * 
	 * */
	class sumberOrderAddConsult implements Runnable{
		private int orderid;
		private String content;
		
		sumberOrderAddConsult(int orderid,String content){
			this.orderid=orderid;
			this.content=content;
		}
		@Override
		public void run() {
			// A null result is passed on unchanged, and sumberParseData handles it.
			String result=SharedWebServerData.YiWenOrderAddConsult(orderid, content);
			
			Message msg=handler.obtainMessage();
			Bundle b=new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what=3;
			handler.sendMessage(msg);
		}
		
	}
	/**
	 * 	给服务器发消息
	 * 
	 * */
	private void sumberOrderAddConsult(int orderid,String content){
		// The method shares its name with the inner class above. Java keeps type and method names
		// apart, so the next line creates the Runnable.
		if(CheckNet.isNetworkConnected(this)){
			sumberOrderAddConsult consult=new sumberOrderAddConsult(orderid, content);
			Thread thread=new Thread(consult);
			thread.start();
			WaitingDialog.show(this);
		}else{
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 处理追问数据
	 * 
	 * */
	protected void sumberParseData(String result) {
		// A null result closes the dialog without any message, and the list stays as it was.
		if(result==null ){
			WaitingDialog.dismiss();
			return;
		}
		try {
				//初始化解析器
				XmlPullParser paser = Xml.newPullParser();
				paser.setInput(new StringReader(result));
				
				int event = paser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					String name = paser.getName();
					
					switch (event) {
					case XmlPullParser.START_TAG:
						// The server returns 1 for success, -1 for failure and -2 for a missing
						// order. Any other value produces no message.
						if("Status".equals(name)){
							//返回状态
							//1)追问成功 -1)追问失败 -2)订单不存在
						   int status = Integer.parseInt(paser.nextText());
							if(status==1){
								//追问成功
								OrderQuestion questionObject=new OrderQuestion();
								questionObject.setContent(reqlyContent);
								questionObject.setType("member");
								questionList.add(questionObject);
								
								// adapter is null only when the order had no questions, so the
								// list section is created here. Otherwise the shared list is
								// refreshed in place.
								if(adapter==null){
									//此前没有提问记录时创建列表
									reply_order_layout08.setVisibility(View.VISIBLE);
									adapter=new QuestionAdapter(this, questionList,MemberName,ExpertName);
									answered_order_list.setAdapter(adapter);
								}else{
									adapter.notifyDataSetChanged();
								}
								
								Toast.makeText(this, "回复成功", Toast.LENGTH_SHORT).show();
								// Hiding the input after one success limits each screen load to a
								// single follow-up.
								reply_order_layout09.setVisibility(View.GONE);//变为不可提问的状态
								
							}else if (status==-1) {
								//追问失败
								Toast.makeText(this, "追问失败", Toast.LENGTH_SHORT).show();
							}else if (status==-2) {
								//订单不存在
								Toast.makeText(this, "没有找到订单", Toast.LENGTH_SHORT).show();
							}
						}
						break;
						
					case XmlPullParser.END_TAG:
						
						break;
					}
					
					event = paser.next();
				}
			
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			WaitingDialog.dismiss();
	}
	/**
	 * 开启子线程发消息
	 * 
	 * */
	class ExpertInfoRun implements Runnable{
		/**
		 * The expert id is captured here for the worker thread. The reply is posted with code 2.
		 */
		private String expertId;
	
		ExpertInfoRun(String expertId){
			this.expertId=expertId;
		}
		@Override
		public void run() {
			// This call returns JSON, unlike the XML of the two order calls.
			String result=WebServiceData.XMPPExpertInfoSelectByExpertId(expertId);
			Message msg=handler.obtainMessage();
			Bundle b=new Bundle();
			b.putString("result", result);
			msg.setData(b);
			msg.what=2;
			handler.sendMessage(msg);
		}
		
	}
	/**
	 * 	给服务器发消息
	 * 
	 * */
	private void getExpertData(String expertId){
		if(CheckNet.isNetworkConnected(this)){
			ExpertInfoRun run=new ExpertInfoRun(expertId);
			Thread thread=new Thread(run);
			thread.start();
			WaitingDialog.show(this);
		}else{
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 专家个人数据
	 * 
	 * */
	private void expertParseData(String result) {
		// Unlike the other parse methods, a null result here shows a load-failure toast before
		// closing the dialog.
		if(result==null){
			Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
			WaitingDialog.dismiss();
			return;
		}
		System.out.println("专家个人资料:"+result);
		JSONObject jsonExpert;
		try {
			// A result that is not a JSON object throws JSONException. It is caught, no screen
			// opens, and the dialog still closes.
			jsonExpert = new JSONObject(result);
			Expert expert = new Expert();
			
			// The opt readers never throw on missing keys: strings default to "", ints to 0 and
			// booleans to false.
			expert.setExpertId(jsonExpert.optString("ExpertId"));
			expert.setName(jsonExpert.optString("Name"));
			expert.setAvatar(jsonExpert.optString("Avatar"));
			expert.setXMPPAccount(jsonExpert.optString("XMPPAccount"));
			expert.setIsChatAvailable(jsonExpert.optBoolean("IsChatAvailable"));
			expert.setIsDateAvailable(jsonExpert.optBoolean("IsDateAvailable"));
			expert.setType(jsonExpert.optString("Type"));
			expert.setCostPerTime(jsonExpert.optString("CostPerTime"));
			expert.setShortDescr(jsonExpert.optString("ShortDescr"));
			expert.setFullDescr(jsonExpert.optString("FullDescr"));
			expert.setSatisfactionCount(jsonExpert.optInt("SatisfactionCount"));
			expert.setSatisfactionMark(jsonExpert.optInt("SatisfactionMark"));
			expert.setResolved(jsonExpert.optInt("Resolved"));
			expert.setEarnCredit(jsonExpert .optInt("EarnCredit"));
			expert.setAuthority(jsonExpert.optInt("Authority"));
			expert.setInfo(jsonExpert.optString("Info"));
			expert.setRecentChatCount(jsonExpert.optInt("RecentChatCount"));
			Intent intent=new Intent();
			intent.putExtra("Expert", expert);
			// isFinish and ServiceName come from the earlier order parse. If that never ran, they
			// are still 0 and "".
			intent.putExtra("isFinish", isFinish);
			intent.putExtra("ServiceName", ServiceName);
			
			startActivity(intent);
			// The slide animation must be set right after startActivity so that it applies to this
			// transition.
			overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);	
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		WaitingDialog.dismiss();
	}
	
	/**
	 * 页面统计开始
	 * */
	@Override
	protected void onResume() {
		super.onResume();
		// The page name matches onPause, so each start is paired with an end.
		MobclickAgent.onPageStart("OpenReplyOrder"); //统计页面
		MobclickAgent.onResume(this);	
	}
	/**
	 * 页面统计结束
	 * */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenReplyOrder"); 
		MobclickAgent.onPause(this);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed has already begun finishing the activity. The override replaces the
		// closing animation with a right-slide pair.
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		this.finish();
		System.gc();
	}
	
}
