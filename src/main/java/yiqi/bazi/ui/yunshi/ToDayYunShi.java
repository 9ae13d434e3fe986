/*
 * Shows a person's fortune for the current day. Each time the activity resumes, it checks the
 * network and sends a SOAP request on a worker thread. The reply comes back through a main-thread
 * Handler to parseData, which fills the score, good and bad lists, three index bars, lucky colour,
 * number, direction and food, and rebuilds the share text. The userString extra decides whose data
 * is shown: if present, the page is read-only for that person; otherwise the stored user is used
 * and editing is offered. Sharing stays unavailable until parseData has stored DailyLuckUrl, and a
 * looping cloud animation runs until onDestroy cancels it.
 */
package yiqi.bazi.ui.yunshi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.common.TrendView;
import yiqi.bazi.ui.monthshipping.MonthShippingInput;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.Device;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;

/**
 *************************************
 * @Content 今日运势
 *************************************
 */
public class ToDayYunShi extends BaseActivity implements View.OnClickListener{
	
	private TextView yunShi_score,today_date,yunShi_content,yunShi_yi,yunShi_ji,progressBar_value1,progressBar_value2,
	progressBar_value3,yunShi_love,yunShi_cause,yunShi_health,yunShi_color,yunShi_colorText,yunShi_number,yunShi_numberText,
	yunShi_direction,yunShi_directionText,yunShi_food,yunShi_foodText;
	private ImageView cloud_img;
	private ObjectAnimator translate2;
	private TrendView mTrendView;
	private GifImageView juanzhou_image;
	private ProgressBar progressBar1,progressBar2,progressBar3;
	private String MonthLuckUrl,DailyLuckUrl = null,userString;
	/**
	 * Placeholder share texts; parseData overwrites both with the real name, score, colour, number
	 * and direction after a successful reply.
	 */
	private String shareTitle = "XX的今日运势",
			shareText = "XX的今日运势XX分，吉祥色黑色，幸运数是4，转运方位正北东北，一起看看吧~",
			ActivityFinish=null,ActivityDescn=null,NextAction = null;
	/**
	 * 0 means the stored user's own data (editable); 1 means data passed in through the
	 * USER_STRING extra (read-only). It picks the analytics event on share and whether userString
	 * is forwarded to the monthly page.
	 */
	private int lookType = 0;
	public static final String USER_STRING = "userString";
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		// Records the open event, inflates the layout and sets the title before viewInfo binds the
		// views. The first data request is made later, by onResume.
		MobclickAgent.onEvent(this, "OpenToDayYunShi");
		setContentView(R.layout.to_day_yun_shi);
		setTitleContent("今日运势", 0, 0);
		viewInfo();
	}
	private void viewInfo(){
		ImageView return_btn = (ImageView) findViewById(R.id.activity_return01);
		ImageView share_btn = (ImageView) findViewById(R.id.activity_share);
		ImageView edit_btn = (ImageView) findViewById(R.id.activity_edit01);
		yunShi_score = (TextView) findViewById(R.id.yunShi_score);
		today_date = (TextView) findViewById(R.id.today_date);
		cloud_img = (ImageView) findViewById(R.id.cloud_img);
		mTrendView = (TrendView) findViewById(R.id.trend_view);
		yunShi_content = (TextView) findViewById(R.id.yunShi_content);
		yunShi_yi = (TextView) findViewById(R.id.yunShi_yi);
		yunShi_ji = (TextView) findViewById(R.id.yunShi_ji);
		progressBar1 =(ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 =(ProgressBar) findViewById(R.id.progressBar2);
		progressBar3 =(ProgressBar) findViewById(R.id.progressBar3);
		progressBar_value1 = (TextView) findViewById(R.id.progressBar_value1);
		progressBar_value2 = (TextView) findViewById(R.id.progressBar_value2);
		progressBar_value3 = (TextView) findViewById(R.id.progressBar_value3);
		yunShi_love = (TextView) findViewById(R.id.yunShi_love);
		yunShi_cause = (TextView) findViewById(R.id.yunShi_cause);
		yunShi_health = (TextView) findViewById(R.id.yunShi_health);
		yunShi_color = (TextView) findViewById(R.id.yunShi_color);
		yunShi_colorText = (TextView) findViewById(R.id.yunShi_colorText);
		yunShi_number = (TextView) findViewById(R.id.yunShi_number);
		yunShi_numberText = (TextView) findViewById(R.id.yunShi_numberText);
		yunShi_direction = (TextView) findViewById(R.id.yunShi_direction);
		yunShi_directionText = (TextView) findViewById(R.id.yunShi_directionText);
		yunShi_food = (TextView) findViewById(R.id.yunShi_food);
		yunShi_foodText = (TextView) findViewById(R.id.yunShi_foodText);
		juanzhou_image = (GifImageView) findViewById(R.id.juanzhou_image);
		userString = getIntent().getStringExtra(USER_STRING);
		// A non-empty extra means someone else's data is being viewed, so the edit button is
		// hidden; null or an empty string falls back to the user string kept by UserUtils.
		if(userString != null && !"".equals(userString)){
			lookType = 1;
			edit_btn.setVisibility(View.GONE);
		}else{
			lookType = 0;
			userString = UserUtils.getUserstring(this);
			edit_btn.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.activity_edit01_word)).setText("编辑");
		}
		((TextView) findViewById(R.id.activity_share_word)).setText("分享");
		setObectAnimator();
		return_btn.setOnClickListener(this);
		share_btn.setOnClickListener(this);
		edit_btn.setOnClickListener(this);
		findViewById(R.id.month_yunshi).setOnClickListener(this);
	}
	
	private void setObectAnimator(){
		// Slides the cloud from one screen width right of its place to one screen width left, so
		// it enters and leaves fully off screen. Each pass takes 30 seconds and restarts from the
		// right forever until onDestroy cancels it.
		translate2 = ObjectAnimator.ofFloat(cloud_img, "translationX", Device.getWidth(this) ,-Device.getWidth(this));
		translate2.setDuration(30000);
		translate2.setInterpolator(new AccelerateDecelerateInterpolator());
		translate2.setRepeatCount(ValueAnimator.INFINITE);
		translate2.setRepeatMode(ValueAnimator.RESTART);
		translate2.start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.activity_edit01:
			MobclickAgent.onEvent(this, "MyHuangLi_edit");
			// Opens the profile editor with type 1. When it closes, onResume runs again and
			// re-requests the fortune, so edited data shows without extra handling here.
			Intent intent = new Intent(this,MydataEdit.class);
			intent.putExtra("type", 1);
			this.startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			break;
		case R.id.activity_share:
			if(lookType == 0){
				MobclickAgent.onEvent(this, "myYunShiShare");
			}else{
				MobclickAgent.onEvent(this, "friendYunShiShare ");
			}
			// DailyLuckUrl stays null until a reply has been parsed, so sharing before the first
			// load, or after a failed one, only shows a toast.
			if(DailyLuckUrl != null){
				ShareUtils shareUtils = new ShareUtils(this);
				shareUtils.showShareDialog(shareTitle, shareText, DailyLuckUrl);
			}else{
				Toast.makeText(this, "没有加载到分享内容", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.month_yunshi:
			Intent monthshippingInput = new Intent(this,MonthShippingInput.class);
			// The monthly page gets the user string only for someone else's data; for the own
			// profile it is left to find the stored user itself.
			if(lookType == 1) monthshippingInput.putExtra("userString", userString);
			startActivity(monthshippingInput);
			overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			
			break;
		default:
			break;
		}
	}
	/**
	 * Written by the main thread and read by the worker. It is set true just before a request
	 * thread starts and cleared after one request or in onDestroy.
	 */
	private boolean isRun;
	/**
	 * Called on every onResume. dateDiff "0" asks for today's fortune. Without a network
	 * connection it only hides the progress indicator and shows a toast, leaving the fields as
	 * they were.
	 */
	private void getTodayLuckByDevice(){ 
		if(CheckNet.isNetworkConnected(this)){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userString", userString);
			params.put("dateDiff", "0");
			params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(this));
			params.put("memberId", HttpUtilBySofeIOS.getMemberId(this));
			params.put("source", "1");
			params.put("version", HttpUtilBySofeIOS.getVersion(this));
			isRun = true;
			new Thread(new TodayLuckByDeviceRun(params)).start();
		}else{
			setProgressVisibility(View.GONE);
			Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Runs on the main thread through myHandler. A null reply (the request failed) just hides
	 * progress. Any missing property, failed cast or number that cannot be parsed throws into the
	 * catch below; views already filled before that point keep their new values.
	 */
	private void parseData(SoapObject soapObject){
		if(soapObject == null){
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			System.out.println("今日运势: "+soapObject.toString());
			String Name = soapObject.getProperty("Name").toString();
			String Score = soapObject.getProperty("Score").toString();
			String LuckStr = soapObject.getProperty("LuckStr").toString();
			yunShi_score.setText(Score);
			// The score picks one of two backgrounds, e.g. "40" gets the first and "39" the
			// second. A non-numeric score throws before any later field is filled.
			if(Integer.parseInt(Score) >= 40){
				yunShi_score.setBackgroundResource(R.mipmap.fenshu_bg1);
			}else{
				yunShi_score.setBackgroundResource(R.mipmap.fenshu_bg2);
			}
			yunShi_content.setText("        "+LuckStr);
			String GongLiString = soapObject.getProperty("GongLiString").toString();
			soapObject.getProperty("NongLiString").toString();
			String WeekName = soapObject.getProperty("WeekName").toString();
			today_date.setText(GongLiString+"  "+WeekName);
			
			SoapObject Goods = (SoapObject) soapObject.getProperty("Goods");
			String GoodsStr = "";
			StringBuffer buffer = new StringBuffer();
            // Joins the items with "、" and then drops the trailing separator, e.g. [a, b] gives
            // "a、b、" and then "a、b". An empty list stays "".
            for (int i = 0; i < Goods.getPropertyCount(); i++) {  
            	buffer.append(Goods.getProperty(i).toString()+"、");
            }
            GoodsStr = buffer.toString();
            if(GoodsStr.length()>0) GoodsStr = GoodsStr.substring(0, GoodsStr.length() - 1);
            yunShi_yi.setText(GoodsStr);
            
            SoapObject Bads = (SoapObject) soapObject.getProperty("Bads"); 
            String BadsStr = "";
			StringBuffer buffer1 = new StringBuffer();
            for (int j = 0; j < Bads.getPropertyCount(); j++) {  
            	buffer1.append(Bads.getProperty(j).toString()+"、");
            }
            BadsStr = buffer1.toString();
            if(BadsStr.length()>0) BadsStr = BadsStr.substring(0,BadsStr.length() - 1);
            yunShi_ji.setText(BadsStr);
            
            String LoveIndex = soapObject.getProperty("LoveIndex").toString();
            String LoveIndexStr = soapObject.getProperty("LoveIndexStr").toString();
            String BusinessIndex = soapObject.getProperty("BusinessIndex").toString();
            String BusinessIndexStr = soapObject.getProperty("BusinessIndexStr").toString();
            String HealthIndex = soapObject.getProperty("HealthIndex").toString();
            String HealthIndexStr = soapObject.getProperty("HealthIndexStr").toString();
            // Storing DailyLuckUrl here is what enables sharing in onClick.
            MonthLuckUrl = soapObject.getProperty("MonthLuckUrl").toString();
            DailyLuckUrl = soapObject.getProperty("DailyLuckUrl").toString();
            // Indexes are scaled by 20 to a percentage, e.g. "3.5" gives 70; the float is
            // truncated, so "3.99" gives 79.
            int progressValue1 = (int) (Float.parseFloat(LoveIndex) * 20);
            progressBar1.setProgress( progressValue1 );
            progressBar_value1.setText(progressValue1+"%");
            // Moves the percentage label along the bar so it sits near the fill end.
            progressBar_value1.setPadding(getPaddingLeftWidth(progressValue1), 0, 0, 0);
            yunShi_love.setText(LoveIndexStr);
            int progressValue2 = (int) (Float.parseFloat(BusinessIndex) * 20);
            progressBar2.setProgress(progressValue2);
            progressBar_value2.setText(progressValue2+"%");
            progressBar_value2.setPadding(getPaddingLeftWidth(progressValue2), 0, 0, 0);
            yunShi_cause.setText(BusinessIndexStr);
            int progressValue3 = (int) (Float.parseFloat(HealthIndex) * 20);
            progressBar3.setProgress(progressValue3);
            progressBar_value3.setText(progressValue3+"%");
            progressBar_value3.setPadding(getPaddingLeftWidth(progressValue3), 0, 0, 0);
            yunShi_health.setText(HealthIndexStr);
            
            String GoodColor = soapObject.getProperty("GoodColor").toString();
            yunShi_color.setText(GoodColor);
            yunShi_colorText.setText("今天适合穿戴"+GoodColor+"的衣服、鞋子、首饰，可提升个人形象和整日运势\n");
            
            String GoodNumberStr = soapObject.getProperty("GoodNumber").toString();
            // The view and sentence show the converted Arabic number, while the share text later
            // uses the original GoodNumberStr.
            int GoodNumber =  Constant.ChineseToArabic(GoodNumberStr);
            yunShi_number.setText(""+GoodNumber);
            yunShi_numberText.setText("在购买彩票、选择出行路线、座位、比赛号码等方面，不妨选择转运数字“"+GoodNumber+"”，可有力扭转运势。");
            // The direction view shows each direction on its own line by turning "、" into
            // newlines. The sentence below and the share text keep the original "、" form.
            String WealthPosition = soapObject.getProperty("WealthPosition").toString();
            String WealthPositionText = WealthPosition;
            if(WealthPosition.contains("、")){
            	WealthPositionText = WealthPosition.replaceAll("、", "\n");
            }
            yunShi_direction.setText(WealthPositionText);
            yunShi_directionText.setText("打麻将、打扑克等比赛活动上选择"+WealthPosition+"方向的座位可扭转运势。开会饭局等坐在"+WealthPosition+"方向有利于事情顺利开展。办公场所的植物、摆设等放在"+WealthPosition+"方向也能提升运势。");
            
            SoapObject GoodFood = (SoapObject) soapObject.getProperty("GoodFood");
            String GoodFoodStrPlus = "";
            String GoodFoodStr = "";
            // One pass builds two joins: newline-separated for the food list view and
            // "、"-separated for the sentence. The same trim drops the single trailing character of
            // each.
            StringBuffer buff1 = new StringBuffer();
            StringBuffer buff2 = new StringBuffer();
            for (int k = 0; k < GoodFood.getPropertyCount(); k++) {  
            	String GoodFoodStr1 = GoodFood.getProperty(k).toString();
            	buff1.append(GoodFoodStr1+"\n");
            	buff2.append(GoodFoodStr1+"、");
            }
            GoodFoodStrPlus = buff1.toString();
            GoodFoodStrPlus = GoodFoodStrPlus.length()>0?GoodFoodStrPlus.substring(0, GoodFoodStrPlus.length() - 1):GoodFoodStrPlus;
            GoodFoodStr = buff2.toString();
            GoodFoodStr = GoodFoodStr.length()>0?GoodFoodStr.substring(0, GoodFoodStr.length() - 1):GoodFoodStr;
            yunShi_food.setText(GoodFoodStrPlus);
            yunShi_foodText.setText("人的运气会影响一个人的健康，同样健康也是影响运气的因素之一。"+
            "三餐适当的吃"+GoodFoodStr+"，吃对食物不仅可以扭转运势，还对身体健康大有裨益。 ");
            
            String UserPractice = soapObject.getProperty("UserPractice").toString();
            String PracticeLevel = soapObject.getProperty("PracticeLevel").toString();
            String PracticeLevel2 = soapObject.getProperty("PracticeLevel2").toString();
            String IsUpgrade = soapObject.getProperty("IsUpgrade").toString();
            // Passes the practice points, levels and upgrade flag to UserUtils. A non-integer
            // UserPractice throws here, so the activity texts and share text below are not
            // updated.
            UserUtils.setPractice(this, Integer.parseInt(UserPractice), PracticeLevel, PracticeLevel2, Boolean.parseBoolean(IsUpgrade),"ToDAyYunShi");
            
            String ActivityFinishStr = soapObject.getProperty("ActivityFinish").toString();
            // A value is kept only when it is non-empty and not the text "anyType{}". Otherwise
            // the field keeps whatever an earlier reply set, or stays null.
            if(ActivityFinishStr!=null && !ActivityFinishStr.contentEquals("") && !"anyType{}".equals(ActivityFinishStr)){
            	ActivityFinish = ActivityFinishStr;
            }
			String ActivityDescnStr = soapObject.getProperty("ActivityDescn").toString();
            if(ActivityDescnStr!=null && !ActivityDescnStr.contentEquals("") && !"anyType{}".equals(ActivityDescnStr)){
            	ActivityDescn = ActivityDescnStr;
            }
			String NextActionStr = soapObject.getProperty("NextAction").toString();
			if(NextActionStr!=null && !NextActionStr.contentEquals("") && !"anyType{}".equals(NextActionStr)){
				NextAction = NextActionStr;
			}
            
            // The share text is rebuilt only after every step above succeeds, so a failed parse
            // leaves the previous or placeholder text.
            shareTitle =Name+"的今日运势";
            shareText = Name + "的今日运势"+Score+"分，"+"吉祥色"+GoodColor+"，"+"幸运数是"+GoodNumberStr+"，转运方位"+WealthPosition+"，一起看看吧~";
            
			// Progress is hidden on both success and failure, so the indicator never stays up
			// after a reply arrives.
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			setProgressVisibility(View.GONE);
			e.printStackTrace();
		}
	}
	
	private int getPaddingLeftWidth(int progressValue){
		// Integer math on the first bar's width serves all three labels, e.g. width 650 and value
		// 70 give (650/100)*(70/2) = 6*35 = 210 px. Any width under 100, including 0 before
		// layout, gives 0 padding.
		return (progressBar1.getWidth()/100)*(progressValue/2);
	}
	/**
	 * 设置一周运势分数
	 * @param scores
	 */
	private void setWeekScores(int[] scores){
		// Hands a list of daily scores to the trend chart view.
		mTrendView.setTrendNumber(scores);
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views. Only what == 1 is handled, carrying the SoapObject, possibly null, from the worker.
	 */
	Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				SoapObject soapObject = (SoapObject) msg.obj;
				parseData(soapObject);
			}
		};
	};
	
	/**
	 * 获取今日运势信息
	 * @param params 
	 */
	class TodayLuckByDeviceRun implements Runnable{
		Map<String, Object> params;
		TodayLuckByDeviceRun(Map<String, Object> params){
			this.params = params;
		}
		@Override
		public void run() {
			// The loop body runs at most once, because isRun is cleared at its end. If onDestroy
			// cleared the flag before the thread got here, no request is made and nothing is
			// posted.
			while(isRun){
				// GetTodayLuckByDevice201707 is the remote method name. A null result is posted as
				// is and handled in parseData.
				SoapObject soapObject = HttpUtilBySofeIOS.GetData("GetTodayLuckByDevice201707", params);
				Message tempMsg = myHandler.obtainMessage();
				tempMsg.obj = soapObject;
				tempMsg.what = 1;
				myHandler.sendMessage(tempMsg);
				isRun = false;
			}
		}
	};
	/**
	 * 加载到图片
	 */
	public void displayImage(String url,final File file,final GifImageView imageView) {
		// Downloads the url to the given file's path, then decodes the saved file as a GIF and
		// sets it on the view. Decoding errors are only printed, and a failed download leaves the
		// view unchanged.
		HttpUtils http = new HttpUtils();  
        http.download(url,  
        		file.getAbsolutePath(),  
            new RequestCallBack<File>() {  
  
            	@Override
            	public void onSuccess(ResponseInfo<File> responseInfo) {
            		try {
                		GifDrawable gifDrawable = new GifDrawable(responseInfo.result.getAbsolutePath());
						imageView.setImageDrawable(gifDrawable);
					} catch (Exception e) {
						e.printStackTrace();
					}  
            	}

            	@Override
            	public void onFailure(HttpException error, String msg) {
            	}
            }); 
		
	}
	/**
	 * 获取files目录下目录
	 * @param context
	 * @param type 分目录下
	 * @return
	 */
	public File getFilesDir(Context context,String type){
		// With external storage mounted, it returns the app-specific external directory for the
		// given type. Otherwise it returns the internal files directory, where the type is not
		// applied.
		if(isSdCardExist()){
			return context.getExternalFilesDir(type);
		}else{
			return context.getFilesDir();
		}
	}
	/**
	 * 获取文件目录
	 * @param context
	 * @return
	 */
	public File getImageDir(Context context){
		// Asks getFilesDir for the "images" type, so the subfolder is used only on external
		// storage.
		return getFilesDir(context, "images");
	}
	/**
	 * 判断SD卡是否存在
	 * @return
	 */
	 public boolean isSdCardExist(){  
	        // True only when the external storage state is exactly MEDIA_MOUNTED; read-only or
	        // other states count as absent.
	        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){   
	            return true;  
	        }  
	        return false;  
	        
	    }
	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing begun in onResume, keeping the start and end analytics calls
		// paired.
		MobclickAgent.onPageEnd("OpenToDayYunShi");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenToDayYunShi");
		MobclickAgent.onResume(this);
		// Fetching here, not only at creation, refreshes the data after returning from the editor
		// or any other screen. Each resume starts a new request thread.
		getTodayLuckByDevice();
	}
	@Override
	public void onDestroy() {
		// Clearing the flag stops a worker that has not yet started its request. Cancelling the
		// endlessly repeating animator stops it from running on after the activity is gone.
		isRun = false;
		translate2.cancel();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide-out transition must follow super.onBackPressed, since
		// overridePendingTransition applies to the transition just started. finish() also covers
		// the case where the back button in the title bar calls this method.
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}
}
