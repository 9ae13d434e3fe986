/*
 * Fetches the expert's reply for one order and shows either a pending notice or the full reply:
 * expert, dates, title, body and a suggestion that may contain one tappable link. getData starts a
 * GetOrderReplyRun thread, which posts the raw reply to handler as message 1, and parseData fills
 * the views on the handler's thread. parseData also stores ExpertId, ServiceId, ExpertName,
 * ServiceName and Avatar in fields, which the share and reservation buttons read later, and stores
 * the link target in htmlUrl for ClickSpannable. The comment button opens CommentExpert for a
 * result. When that screen returns result code 1, the button is disabled.
 */
package yiqi.bazi.ui.yiwen.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.yiwen.phoneconsultation.ExpertData;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 咨询结果
 * 
 * 
 */
public class ConsultationResults extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Intent extra keys that callers use to pass the order number and the category value.
	 */
	public static final String ORDER_NO = "orderNo";
	public static final String CATE_TYPE = "CateType";
	private String orderNo;
	/**
	 * Defaults to 0 when the extra is absent. The value 3 hides the suggestion block, and
	 * parseData then skips filling it.
	 */
	private int CateType;
	// 返回
	private ImageView activity_return01;
	// 整体布局
	private ScrollView results_content;
	// 专家图像
	private CircleImageView expert_icon;
	// 底部按钮布局
	private LinearLayout botton_layout;
	// 订单状态布局
	private LinearLayout order_status_layout;
	// 订单解答描述
	private TextView order_description;
	// 解答方案描述
	private TextView expert_description_title;
	// 专家名称
	private TextView expert_name;
	// 咨询日期
	private TextView order_date;
	// 解答方案主题
	private TextView expert_mainTitle;
	//主题布局
	private LinearLayout expert_Suggest_layout;
	// 方案主体内容
	private TextView expert_ReplyContent;
	// 方案建议
	private TextView expert_Suggest;
	// 方案完成时间
	private TextView expert_EndTime;
	// 专家评论
	private Button comment_expert;
	// 意见反馈
	private Button feedback_expert;
	// 专家推荐
	private Button recommend_expert;
	// 再次预约
	private Button expert_reservation;
	// WebService获取数据相关变量
	private boolean isRun;
	// 专家id
	private int ExpertId;
	// 服务id
	private int ServiceId;
	// 专家名称
	private String ExpertName;
	//分享关键字
	private String ServiceName;
	//专家头像
	private String Avatar;
	/**
	 * viewInfo must bind the views and apply the CateType check before getData starts, because the
	 * reply handler writes into those views.
	 */
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		// 友盟统计
		MobclickAgent.onEvent(ConsultationResults.this,
				"OpenConsultationResults");
		setContentView(R.layout.consultation_results);
		setTitleContent("订单回复详情", 8, 8);
		orderNo = getIntent().getStringExtra(ORDER_NO);
		CateType = getIntent().getIntExtra(CATE_TYPE, 0);
		viewInfo();
		getData();
	}

	/**
	 * 界面初始化
	 */
	private void viewInfo() {
		activity_return01 = (ImageView) findViewById(R.id.activity_return01);// 返回
		
		results_content = (ScrollView) findViewById(R.id.results_content);//整体布局
		botton_layout = (LinearLayout) findViewById(R.id.botton_layout);//底部按钮布局
		order_status_layout = (LinearLayout) findViewById(R.id.order_status_layout);//订单状态布局
		order_description = (TextView) findViewById(R.id.order_description);//订单解答描述
		expert_description_title = (TextView) findViewById(R.id.expert_description_title);//解答方案描述
		expert_icon = (CircleImageView) findViewById(R.id.expert_icon);// 专家图像
		expert_name = (TextView) findViewById(R.id.expert_name);// 专家名称
		order_date = (TextView) findViewById(R.id.order_date);// 咨询日期
		expert_mainTitle = (TextView) findViewById(R.id.expert_mainTitle);// 解答方案主题
		expert_Suggest_layout = (LinearLayout) findViewById(R.id.expert_Suggest_layout);//主题布局
		expert_ReplyContent = (TextView) findViewById(R.id.expert_ReplyContent);// 方案主体内容
		expert_Suggest = (TextView) findViewById(R.id.expert_Suggest);// 方案建议
		expert_EndTime = (TextView) findViewById(R.id.expert_EndTime);// 方案完成时间
		comment_expert = (Button) findViewById(R.id.comment_expert);// 专家评论
		feedback_expert = (Button) findViewById(R.id.feedback_expert);// 意见反馈
		recommend_expert = (Button) findViewById(R.id.recommend_expert);//专家推荐
		expert_reservation = (Button) findViewById(R.id.expert_reservation);// 再次预约
		
		// Applied once at setup, before any reply arrives, so the suggestion block stays hidden
		// for this category.
		if(CateType==3){
			expert_Suggest_layout.setVisibility(View.GONE);
		}

		// 注册事件
		activity_return01.setOnClickListener(this);
		comment_expert.setOnClickListener(this);
		feedback_expert.setOnClickListener(this);
		recommend_expert.setOnClickListener(this);
		expert_reservation.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.activity_return01:// 返回
			onBackPressed();
			break;
		case R.id.comment_expert:// 专家评论
			// 专家评论界面
			Intent intent = new Intent(ConsultationResults.this,
					CommentExpert.class);
			intent.putExtra(CommentExpert.ORDER_NO, orderNo);
			// The request code is 0, but onActivityResult checks only the result code, where 1
			// means a comment was submitted.
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
			break;
		case R.id.feedback_expert:// 意见反馈
			// 跳转QQ客服
			Intent intent1 = new Intent(ConsultationResults.this,WebViewActivity.class);
			// Opens a fixed customer-service page inside WebViewActivity, passed through the
			// url_str extra.
			intent1.putExtra("url_str", "https://wpa1.qq.com/cFzSoEVG?_type=wpa&qidian=true");
			startActivity(intent1);
			break;
		case R.id.recommend_expert:// 专家推荐
			try {
				//分享开始
				String ShareUrl = SharedPreferencesUtil.getString(ConsultationResults.this, "expertShareUrl");
				String title = SharedPreferencesUtil.getString(ConsultationResults.this, "expertShareTitle");
				// The share URL and title come from stored preferences. Expert id, service id and
				// the URL-encoded ServiceName are appended as query parameters. For example, ids
				// 12 and 5 with the name "a b" add
				// ?expertId=12&type=secondLine&serviceId=5&testType=a+b&fr=AndroidApp.
				String keyword = URLEncoder.encode(ServiceName, "UTF-8");
				ShareUrl = ShareUrl + "?expertId=" + ExpertId
						+ "&type=secondLine&serviceId="+ServiceId+"&testType="+keyword+"&fr=AndroidApp";
				System.out.println("分享地址： "+ShareUrl);
				// With no avatar, the dialog overload without an image is used; otherwise the
				// avatar URL is passed as the share image.
				if (Avatar == null || "".equals(Avatar)) {
					new ShareUtils(this).showShareDialog(ExpertName, title, ShareUrl);
				}else {
					new ShareUtils(this).showShareDialog(ExpertName, title, Avatar, ShareUrl);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case R.id.expert_reservation:// 再次预约
			// 预约专家
			Intent intent3 = new Intent(ConsultationResults.this,
					ExpertData.class);
			// Reservation reuses the expert id, service id and service name stored by the last
			// parsed reply.
			intent3.putExtra("ExpertId", ExpertId);
			intent3.putExtra("serviceId", ServiceId);
			intent3.putExtra("serviceName", ServiceName);
			startActivity(intent3);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.day_push_left_out);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取QQ客服连接
	 */
	public String getQQUrl() {
		// Returns the fixed base address with the fixed number appended.
		String QQNumber = "10000000";
		String QQURL = "http://www.app.example/Interface/qq?qq=";
		return QQURL + QQNumber;
	}

	/*
	 * handler相关函数
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String result;
			// Only message 1, the order reply, is handled.
			switch (msg.what) {
			case 1:
				result = msg.getData().getString("result");
				parseData(result);
				break;
			default:
				break;
			}
		};
	};

	/*
	 * 获取数据(开线程用于断网处理)
	 */
	private void getData() {
		// Whenever a reply arrives, every path of parseData hides the progress indicator.
		if (CheckNet.isNetworkConnected(ConsultationResults.this)) {
			isRun = true;
			GetOrderReplyRun thread = new GetOrderReplyRun();
			new Thread(thread).start();
		} else {
			setProgressVisibility(View.GONE);
			Toast.makeText(ConsultationResults.this, "没有可用的网络连接，请检查网络设置",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取订单解答详情
	 * 
	 */
	class GetOrderReplyRun implements Runnable {
		@Override
		public void run() {
			while (isRun) {
				// 网络请求数据
				String result = SharedWebServerData.GetOrderReply(orderNo);
				Message m = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("result", result);
				m.setData(b);
				m.what = 1;
				handler.sendMessage(m);
				isRun = false;
			}
		}
	}

	/**
	 * Flags from the reply, compared against the exact string "True", so any other value counts as
	 * false.
	 */
	private String IsComment;
	private String IsPhone;

	/*
	 * 解析返回数据
	 */
	protected void parseData(String result) {

		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			// The reply is converted from its XML wrapper to JSON text. Only an "ok" Status is
			// parsed further, and ReturnMsg then holds the reply object as JSON.
			String jsonPost = SharedWebServerData.splitXMLToJSon(result);
			JSONObject json = new JSONObject(jsonPost);
			String Status = json.optString("Status");
			String ReturnMsg = json.optString("ReturnMsg");
			if ("ok".equals(Status)) {
				JSONObject jsonData = new JSONObject(ReturnMsg);
				// 订单状态
				int OrderStatus = jsonData.optInt("OrderStatus");
				// 专家id
				ExpertId = jsonData.optInt("ExpertId");
				// 服务id
				ServiceId = jsonData.optInt("ServiceId");
				// 专家名称
				ExpertName = jsonData.optString("ExpertName");
				// 服务名称 分享关键词
				ServiceName = jsonData.optString("ServiceName");
				//专家头像
				Avatar = jsonData.optString("Avatar");
				//电话咨询
				IsPhone = jsonData.optString("IsPhone");
				
				// The pending notice is set for every "ok" reply, but its layout is visible only
				// in the branch for statuses other than 3 and 4.
				order_description.setText(ExpertName+"专家已接单，方案将在24小时内发送到本页面，请您留意短信提醒。");
				// 订单状态已回复
				if (OrderStatus == 3 || OrderStatus == 4) {
					results_content.setVisibility(View.VISIBLE);// 整体布局显示
					botton_layout.setVisibility(View.GONE);//底部按钮布局隐藏
					order_status_layout.setVisibility(View.GONE);//订单状态布局隐藏
					// 咨询日期
					String StartTime = jsonData.optString("StartTime");
					// 完成日期
					String EndTime = jsonData.optString("EndTime");
					// 解答方案主题
					String MainTitle = jsonData.optString("MainTitle");
					// 方案主体内容
					String ReplyContent = jsonData.optString("ReplyContent");
					// 方案建议
					String Suggest = jsonData.optString("Suggest");
					// 是否已评论
					IsComment = jsonData.optString("IsComment");
					// 判断是否评论
					if ("True".equals(IsComment)) {
						comment_expert.setEnabled(false);
						comment_expert
								.setBackgroundResource(R.drawable.background46_selector02);
					}
					// 专家头像
					if (Avatar != null&&!"".equals(Avatar)) {
						ImageLoader.getInstance().displayImage(Avatar, expert_icon);
					}
					expert_name.setText(ExpertName);//专家名称
					expert_description_title
							.setText("        尊敬的用户您好，我是易问大师平台"+ExpertName+"老师，感谢您的信任，以下为本次服务的解答方案");
					order_date.setText(StartTime);
					expert_mainTitle.setText(MainTitle);// 解答方案主题
					expert_ReplyContent.setText(ReplyContent);// 方案主体内容
					expert_EndTime.setText(EndTime);// 方案完成时间
					
					if(CateType!=3){
					// 解析方案建议
					if (Suggest.contains("&lt;a")) {
						// 截取想要定义点击事件的文字,我这里截取的是<a和/a>之间的字符串
						int text_start = Suggest.indexOf("&lt;a");
						// Only the first escaped anchor in Suggest is handled. For "Go &lt;a
						// href=\"x.com\" style=\"color:red\"&gt;Tap&lt;/a&gt;!", text_start is 3,
						// and link runs from there through the escaped closing tag.
						int text_startMore = Suggest.indexOf("&lt;a");
						int text_end = Suggest.indexOf("/a&gt;");
						String link = Suggest.substring(text_startMore, text_end)
								+ "/a&gt;";
						// 获取要点击的文字链接，点击后会打开一个跳转到文字连接里面的内容的活动
						int url_end = link.indexOf("\" style");
						// The URL is the text between the quote before `" style` and that quote,
						// x.com in the example. It is kept in htmlUrl for ClickSpannable.
						htmlUrl = link.substring(
								link.lastIndexOf("\"", url_end - 1) + 1,
								url_end);
						// 截取想要定义点击事件的文字
						String title = link.substring(
								link.indexOf("red\"&gt;") + 8,
								link.length() - 10);
						// Once the anchor is replaced by its text, that text starts at text_start.
						// In the example, "Go Tap!" gets its color and click spans over 3 to 6.
						int title_end = title.length() + text_start;
						// 替换
						String comment = Suggest.replace(link, title);
						// title是你需要定义点击事件的文字【把标签过滤掉】
						SpannableStringBuilder spannableStringBulider = new SpannableStringBuilder(
								comment);
						// 接下来就是相当于选中标签过滤掉之后的内容，进行你的操作了。
						ForegroundColorSpan colorSpan = new ForegroundColorSpan(
								Color.RED);
						spannableStringBulider.setSpan(colorSpan, text_start,
								title_end,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						ClickSpannable clickSpannable = new ClickSpannable(this);
						spannableStringBulider.setSpan(clickSpannable,
								text_start, title_end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// LinkMovementMethod is what routes taps on the text to the ClickableSpan.
						expert_Suggest.setMovementMethod(LinkMovementMethod
								.getInstance());
						expert_Suggest.setText(spannableStringBulider);

					} else {
						expert_Suggest.setText(Suggest);

					}
					}

				} else {
					results_content.setVisibility(View.GONE);//整体布局隐藏
					botton_layout.setVisibility(View.VISIBLE);//底部按钮布局显示
					order_status_layout.setVisibility(View.VISIBLE);//订单状态布局显示
				}
				
				//判断是否显示电话预约
				if ("True".equals(IsPhone)) {
					botton_layout.setVisibility(View.VISIBLE);
				}else {
					botton_layout.setVisibility(View.GONE);
				}

			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}

	}

	private String htmlUrl;

	private class ClickSpannable extends ClickableSpan implements
			View.OnClickListener {
		private View.OnClickListener onClickListener;

		public ClickSpannable(View.OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(ConsultationResults.this,WebViewActivity.class);
			if (!htmlUrl.startsWith("http")) {
				htmlUrl = "http://" + htmlUrl;
			}
			intent.putExtra("url_str", htmlUrl);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);

		}
	}

	// 友盟统计
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenConsultationResults");
		MobclickAgent.onResume(ConsultationResults.this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenConsultationResults");
		MobclickAgent.onPause(ConsultationResults.this);// 统计时长
	}

	// 返回键
	@Override
	public void onBackPressed() {
		// After the default back handling, the slide-right animation replaces the default
		// transition, and finish is called as well.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 is what CommentExpert sets after a comment is accepted, so the button is
		// disabled without fetching the reply again.
		if (resultCode == 1) {
			comment_expert.setEnabled(false);
			comment_expert.setBackgroundResource(R.drawable.background46_selector02);
		}
	}
}
