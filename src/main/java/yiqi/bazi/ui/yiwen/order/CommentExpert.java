/*
 * Shows one order's expert, price and date, and lets the user send a star rating with a text
 * comment for it. setUpViewAndData reads the order number from the intent, binds the views and
 * calls getData. getData starts a GetOrderDetailRun thread, which posts the raw reply to handler
 * as message 1, and parseData fills the views on the handler's thread. Pressing submit calls
 * MakeComment, whose CommentRun thread posts message 2 to cparseData. On an "ok" status,
 * cparseData sets result code 1 and closes the screen. The threads and the handler share orderNo
 * and the two run flags.
 */
package yiqi.bazi.ui.yiwen.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.common.CircleImageView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 评论专家
 * 
 */
public class CommentExpert extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key under which callers, such as ConsultationResults, pass the order number
	 * that is read into orderNo.
	 */
	public static final String ORDER_NO = "orderNo";
	private String orderNo;
	//返回
	private ImageView activity_return01;
	//专家测评
	//专家图像
	private CircleImageView expert_icon;
	//专家名称
	private TextView expert_name;
	//支付金额
	private TextView order_price;
	//结算时间
	private TextView order_date;
	//服务评价
	private RatingBar comment_ratingBar;
	//评论内容
	private EditText comment_content;
	//提交评价
	private Button submit_comment;
	// WebService获取数据相关变量
	private int expertId;
	/**
	 * This flag gates the order detail worker loop. Each start sets it to true, and the loop clears it after
	 * one request, so each thread normally makes a single request and exits.
	 */
	private boolean isRun;
	// 评论线程标志
	private volatile boolean isCommentRun;
	/**
	 * The layout must be set before viewInfo looks up views, and viewInfo must run before getData,
	 * because the handler writes reply data into those views.
	 */
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		// 友盟统计
		MobclickAgent.onEvent(CommentExpert.this,"OpenCommentExpert");
		setContentView(R.layout.comment_expert);
		setTitleContent("专家评论", 8, 8);
		orderNo = getIntent().getStringExtra(ORDER_NO);

		viewInfo();
		getData();
	}
	/**
	 * 界面初始化
	 */
	private void viewInfo() {
		activity_return01 = (ImageView) findViewById(R.id.activity_return01);//返回
		expert_icon = (CircleImageView) findViewById(R.id.expert_icon);//专家图像
		expert_name = (TextView) findViewById(R.id.expert_name);//专家名称
		order_price = (TextView) findViewById(R.id.order_price);//支付金额
		order_date = (TextView) findViewById(R.id.order_date);//结算时间
		comment_ratingBar = (RatingBar) findViewById(R.id.comment_ratingBar);//服务评价
		comment_content = (EditText) findViewById(R.id.comment_content);//评论内容
		submit_comment = (Button) findViewById(R.id.submit_comment);//提交评价
		
		//注册事件
		activity_return01.setOnClickListener(this);
		submit_comment.setOnClickListener(this);
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.activity_return01://返回
			onBackPressed();
			break;
		case R.id.submit_comment:
			String content = comment_content.getText().toString();
			if (content == null) {
				content = "";	
			}
			// The rating is multiplied by 20 and truncated to an int before it is sent, so 4.5
			// stars becomes 90 and 3 stars becomes 60.
			MakeComment((int)(comment_ratingBar.getRating()*20), content);
			break;
		default:
			break;
		}
	}
	/*
	 * handler相关函数
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String result;
			// Worker threads post here, so parsing and view updates run on the thread that built
			// the activity. Message 1 carries the order detail reply and message 2 the comment
			// reply, each under the "result" key, and either may be null.
			switch (msg.what) {
			case 1:
				result = msg.getData().getString("result");
				parseData(result);
				break;
				case 2:
					result = msg.getData().getString("result");
					cparseData(result);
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
		// The progress indicator shown here is hidden again on every path of parseData, or at once
		// when there is no network.
		setProgressVisibility(View.VISIBLE);
		if (CheckNet.isNetworkConnected(CommentExpert.this)) {
			isRun = true;
			GetOrderDetailRun thread = new GetOrderDetailRun();
			new Thread(thread).start();
		} else {
			setProgressVisibility(View.GONE);
			Toast.makeText(CommentExpert.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 获取订单详情
	 * 
	 */
	class GetOrderDetailRun implements Runnable {
		@Override
		public void run() {
			while (isRun) {
				// 网络请求数据
				String result = SharedWebServerData.GetOrderDetail(orderNo);
				// The raw reply, which may be null, is handed to the handler instead of being
				// parsed here, because parseData updates views.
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

	/*
	 * 解析返回数据
	 */
	protected void parseData(String result) {
		
		// A null reply only hides the progress indicator, and the views keep their layout
		// defaults.
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			// The reply is converted from its XML wrapper to JSON text, whose Status and ReturnMsg
			// fields drive the rest. On "ok", ReturnMsg is itself JSON for a YiWenOrderItem;
			// otherwise it is shown as the message text.
			String jsonPost = SharedWebServerData.splitXMLToJSon(result);
			System.out.println("订单详情:"+jsonPost);
			JSONObject json = new JSONObject(jsonPost);
			String Status = json.optString("Status");
			String ReturnMsg = json.optString("ReturnMsg");
			if ("ok".equals(Status)) {
				Gson g = new Gson();
				YiWenOrderItem yiWenOrderItem = g.fromJson(ReturnMsg,
						YiWenOrderItem.class);
				int AvatarStatus = yiWenOrderItem.getAvatarStatus();
				expertId = yiWenOrderItem.getExpertId();
				double Price = yiWenOrderItem.getPrice();
				String Avatar = yiWenOrderItem.getAvatar();
				// The avatar is loaded only when AvatarStatus is 1 and the URL is non-empty;
				// otherwise the icon keeps its layout image.
				if (AvatarStatus == 1) {
					if (Avatar != null && Avatar.length() > 0) {
						ImageLoader.getInstance().displayImage(Avatar, expert_icon);
					}
				}
				expert_name.setText(yiWenOrderItem.getExpertName());
				// Price is a double, so it prints in Java's default form; for example, 30 shows as
				// ￥30.0.
				order_price.setText("￥"+Price);
				order_date.setText(yiWenOrderItem.getCreateDate());
			} else {
				Toast.makeText(CommentExpert.this, ReturnMsg, Toast.LENGTH_LONG)
						.show();
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}

	}
	/**
	 * 提交专家评论
	 * @param score
	 * @param content
	 */
	private void MakeComment(int score,String content) {
		setProgressVisibility(View.VISIBLE);
        if (CheckNet.isNetworkConnected(CommentExpert.this)) {
            // The volatile flag is set before the thread starts, so the loop in CommentRun sees it
            // and sends one request.
            isCommentRun = true;
            CommentRun thread = new CommentRun(score,content);
            new Thread(thread).start();
        } else{
        	setProgressVisibility(View.GONE);
            Toast.makeText(CommentExpert.this,"没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
	}

	class CommentRun implements Runnable {
		private int score;
		private String content;
		/**
		 * Takes the score and the text at click time, so edits made while the request runs do not
		 * change what is sent.
		 */
		CommentRun(int score,String content) {
			this.score = score;
			this.content = content;
		}

		@Override
		public void run() {
			while (isCommentRun) {
				// 网络请求数据
				String result = SharedWebServerData.MakeComment(orderNo, score, content);
				Message m = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("result", result);
				m.setData(b);
				m.what = 2;
				handler.sendMessage(m);
				isCommentRun = false;
			}
		}
	}
	/*
	 * 解析返回数据
	 */
	protected void cparseData(String result) {
		
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			String jsonPost = SharedWebServerData.splitXMLToJSon(result);
			JSONObject json = new JSONObject(jsonPost);
			String Status = json.optString("Status");
			String ReturnMsg = json.optString("ReturnMsg");
			// The server's ReturnMsg is shown whatever the status, so failures and successes both
			// reach the user.
			Toast.makeText(CommentExpert.this, ReturnMsg, Toast.LENGTH_LONG).show();
			setProgressVisibility(View.GONE);
			if ("ok".equals(Status)) {
				// Result code 1 tells ConsultationResults, which starts this screen for a result,
				// to disable its comment button. It is set before onBackPressed finishes the
				// activity so that the result is delivered.
				setResult(1, getIntent());
				onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}
	// 友盟统计
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenCommentExpert");
		MobclickAgent.onResume(CommentExpert.this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenCommentExpert");
		MobclickAgent.onPause(CommentExpert.this);// 统计时长
	}

	//返回键
	@Override
	public void onBackPressed() {
		// After the default back handling, the slide-right animation replaces the default
		// transition, and finish is called as well.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
		finish();
	}
}
