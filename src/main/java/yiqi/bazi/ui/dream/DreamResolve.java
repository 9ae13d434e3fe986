/*
 * Builds a dream-reading text from the intent's extras and fixed lookup tables, and sells a paid
 * "resolution" text that is paid for in credits. onCreate reads the extras, binds the views, fills
 * the tables, composes the reading, and starts a one-shot background thread that reports a growth
 * action. The buy button leads to a login check and then `resolve`, which shows a locally saved
 * resolution or opens the price dialog. That dialog loads its price through `queryPrice`;
 * confirming it starts a payment thread whose result reaches `parseData2` through `handler`.
 * Worker threads and UI callbacks share `bean`, `mKaBao`, `useBean`, the `dialog` field and the
 * `GrowUpIs`/`isRun` flags.
 */
package yiqi.bazi.ui.dream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.PriceBean;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.dialog.UseBeanDialog;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 周公解梦结果解析页面
 *
 */
public class DreamResolve extends Activity {
	private TextView dream_resolve_title;
	private TextView dream_resolve_content;
	private ImageView dream_resolve_return;
	private ImageView dream_resolve_button;
	private Button dream_resolve_text;
	private RelativeLayout dream_resolve_animation_layout;
	private ImageView image01;
	private ImageView image02;
	private ImageView image03;
	private LinearLayout dream_resolve_layout01;
	private TextView tv_wx;
	private Banner banner_wx;
	private String title1;
	private String title2;
	/**
	 * Record id of this dream, read from the "id" extra (0 if absent); it keys the local order
	 * lookup, the growth action and the payment request.
	 */
	private int id;
	private String MemberId;
	private String month;
	private String time;
	private String process;
	private String situatios;
	/**
	 * Subtracted from the summed weights in setContent, so a larger value lowers the shown
	 * percentage.
	 */
	private int yingyanRate;
	/**
	 * Percentage weights, keyed by the exact option strings passed as the time, process and
	 * situations extras; setContent sums three of them.
	 */
	HashMap<String , Integer> map = new HashMap<String, Integer>();
	/**
	 * Day counts keyed by time and process options only; setContent adds two of them for the
	 * "within N days" figure.
	 */
	HashMap<String , Integer> mapDay = new HashMap<String, Integer>();
	/**
	 * Opening sentence per month, keyed by the exact "month" extra such as "1月".
	 */
	HashMap<String, String> monthMap01 = new HashMap<String, String>();
	/**
	 * Three alternative phrases per month; setContent picks one at random.
	 */
	HashMap<String, String[]> monthMap02 = new HashMap<String, String[]>();
	/**
	 * Shared by showDialog01, showDialog02 and showDialog03, so it holds whichever of them was
	 * built last; queryPrice and cancelBuy act on it.
	 */
	private Dialog dialog;
	private TextView  coupon_text;
	private OrderDBManage orderDB;
	private RelativeLayout rl_bean;
	private TextView tv_bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dream_resolve);
		// Registration lets onEvent receive KaBao objects posted while the page lives; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		MobclickAgent.onEvent(this, "OpenDreamResolve");
		Intent in = getIntent();
		title1 = in.getStringExtra("title1");
		title2 = in.getStringExtra("title2");
		month = in.getStringExtra("month");
		time = in.getStringExtra("time");
		process = in.getStringExtra("process");
		situatios = in.getStringExtra("situations");
		yingyanRate = in.getIntExtra("yingyanRate", 0);
		id = in.getIntExtra("id", 0);
		MemberId = UserUtils.getMemberId(this);
		// The extras must be read before init, because init sets the title from title1 and title2;
		// mapAdd must run before setContent, which reads all four tables.
		init(); //初始化控件
		WaitingDialog.show(this);
		mapAdd();  //时间map传参
		setContent();  //生成解梦内容
		// Runs after the reading is shown; it only starts a thread, so the waiting dialog is
		// dismissed without waiting for the report.
		GrowUpAction();  //成长值动作类
		WaitingDialog.dismiss();
	}

	private void mapAdd() {
		map.put("凌晨", 30);
		map.put("白天", 15);
		map.put("深夜", 20);
		map.put("刚入睡", 5);
		map.put("瞬间入睡", 25);
		map.put("缓慢入睡", 5);
		map.put("未知", 10);
		map.put("非常清晰", 30);
		map.put("基本清晰", 20);
		map.put("场景混乱", 10);
		map.put("情节断续", 5);
		
		mapDay.put("凌晨", 1);
		mapDay.put("白天", 3);
		mapDay.put("深夜", 5);
		mapDay.put("刚入睡", 8);
		mapDay.put("非常清晰", 1);
		mapDay.put("基本清晰", 5);
		mapDay.put("场景混乱", 10);
		mapDay.put("情节断续", 8);
		
		monthMap01.put("1月", "梦境季节为冬季的1月，1月的五行为丑土，");
		monthMap01.put("2月", "梦境季节为春季的2月，2月的五行为寅木，");
		monthMap01.put("3月", "梦境季节为春季的3月，3月的五行为卯木，");
		monthMap01.put("4月", "梦境季节为春季的4月，4月的五行为辰土，");
		monthMap01.put("5月", "梦境季节为夏季的5月，5月的五行为巳火，");
		monthMap01.put("6月", "梦境季节为夏季的6月，6月的五行为午火，");
		monthMap01.put("7月", "梦境季节为夏季的7月，7月的五行为未土，");
		monthMap01.put("8月", "梦境季节为秋季的8月，8月的五行为申金，");
		monthMap01.put("9月", "梦境季节为秋季的9月，9月的五行为酉金，");
		monthMap01.put("10月", "梦境季节为秋季的10月，10月的五行为戌土，");
		monthMap01.put("11月", "梦境季节为冬季的11月，11月的五行为亥水，");
		monthMap01.put("12月", "梦境季节为冬季的12月，12月的五行为子水，");
		
		String[] s1 = new String[] {"子为十二支之魁，溪涧汪洋之水。" ,"子在正北方，属水，北水为黑。", "子水流逝缓慢，遇冬成冰。"};
		String[] s2 = new String[] {"丑虽隆冬，有冰霜之可怯。", "丑是纽，阳气在上未降。",  "丑土含水，为田园之势。" };
		String[] s3 = new String[] {"属于三阳开泰之时，有春暖花开之象。", "气实体固，气象庞大，发展迅速。", "木过寒冬，风雨磨练，雕琢身姿。"};
		String[] s4 = new String[] {"日照东方，万物滋茂，破地而出。" , "草木萌芽生长，有生机盎然之象。", "春雷震震，春风多厉，偶有迷乱。"};
		String[] s5 = new String[] {"辰建季春，为水泥之湿，万物之根皆赖此培养。" , "辰为水库，润泽草木，抚育春荣。" , "辰为龙，施云布雨，腾云潜渊。"};
		String[] s6 = new String[] {"巳为动象，亦主变化，多见动立之兆。" ,"巳当初夏，其火增光，是六阳之极也。", "积聚之火，蕴烈其中，伺机而动。"};
		String[] s7 = new String[] {"午炎火正，其势向上，四宇皆望。" ,"午火炎炎正升，六阳气逐一阴生。" , "午火为阳火，火势正旺，为烽堠。"};
		String[] s8 = new String[] {"未为燥土，燥土含热量，有热气上升之势。" ,"未当季夏，则阴深而火渐衰。" , "未为夏末，火气较微弱，气场低微。"};
		String[] s9 = new String[] {"是顽钝耐磨之金，为阳金外表坚硬。" ,"此金为顽铁，表理如一，缺乏灵动。" , "九月的五行为申金，申金为刀斧，内含锋利。"};
		String[] s10 = new String[] {"酉为金饰，金色灿烂，闪闪耀眼。" , "酉为兑卦，兑为动人。" , "酉为金属，声乐而起。"};
		String[] s11 = new String[] {"戌属土，土中含火，植物萧条。" , "戌藏火库，火炎土燥，热土之地。" , "戌乃洪炉之库，钝铁顽金，赖以炼成。"};
		String[] s12 = new String[] {"亥地六阴，雨雪载途，水冻成冰。" , "亥为入冬，冬水之季，水寒成迷雾。" , "登明之位水源深，雨雪生寒值六阴。"};
		
		
		// Each month key gets the phrase set for the branch named in its monthMap01 sentence, e.g.
		// "1月" (丑土) takes s2 and "12月" (子水) takes s1.
		monthMap02.put("1月", s2);
		monthMap02.put("2月", s3);
		monthMap02.put("3月", s4);
		monthMap02.put("4月", s5);
		monthMap02.put("5月", s6);
		monthMap02.put("6月", s7);
		monthMap02.put("7月", s8);
		monthMap02.put("8月", s9);
		monthMap02.put("9月", s10);
		monthMap02.put("10月", s11);
		monthMap02.put("11月", s12);
		monthMap02.put("12月", s1);
	}

	private void init() {
		dream_resolve_title = (TextView)findViewById(R.id.dream_resolve_title);
		dream_resolve_content = (TextView)findViewById(R.id.dream_resolve_content);
		dream_resolve_return = (ImageView)findViewById(R.id.dream_resolve_return);
		dream_resolve_button = (ImageView)findViewById(R.id.dream_resolve_button);
		dream_resolve_text = (Button)findViewById(R.id.dream_resolve_text);
		dream_resolve_animation_layout = (RelativeLayout)findViewById(R.id.dream_resolve_animation_layout);
		image01 = (ImageView)findViewById(R.id.dream_resolve_animation_img01);
		image02 = (ImageView)findViewById(R.id.dream_resolve_animation_img02);
		image03 = (ImageView)findViewById(R.id.dream_resolve_animation_img03);
		dream_resolve_layout01 = (LinearLayout)findViewById(R.id.dream_resolve_layout01);
		tv_wx = (TextView)findViewById(R.id.tv_wx);
		banner_wx = (Banner)findViewById(R.id.banner_wx);
		boolean CharmDream = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
		SharedWebServerData.getMarket(this);
		// The WeChat text and banner are filled only when the "IsPass" preference is true.
		if (CharmDream){
			Constants.showWechat(this,tv_wx, banner_wx,"DreamResultWord","DreamResultImage");
		}
		// With no title1 extra, the header shows title2 alone instead of the "title1 —— title2"
		// pair.
		if (title1 != null)
			dream_resolve_title.setText(title1 + " —— " + title2);
		else
			dream_resolve_title.setText(title2);
		DreamOnclick dreamClick = new DreamOnclick();
		dream_resolve_return.setOnClickListener(dreamClick);
		dream_resolve_button.setOnClickListener(dreamClick);
		dream_resolve_text.setOnClickListener(dreamClick);
	}

	/**
	 * 计算应验率
	 * 生成解梦结果
	 */
	private void setContent() {
		Random r = new Random();
		// nextInt(3) gives 0, 1 or 2, matching the three phrases stored for each month.
		int index = r.nextInt(3);
		String s1 = "此梦起梦时间为"+ time +",";
		String s2 = monthMap01.get(month);
		// month must be a key of monthMap02; otherwise get returns null and indexing it throws.
		String s3 = monthMap02.get(month)[index];
		String s4 = "梦境过程" + process + ",";
		String s5 = "梦前情形" + situatios + ",";
		System.out.println(map.get(time) + "|" + map.get(process) + "|" + map.get(situatios) + "|" + yingyanRate);
		// Example: time 凌晨 (30), process 非常清晰 (30), situations 瞬间入睡 (25), yingyanRate 10 gives
		// 30+30+25−10 = 75%, and days 1+1 = 2. Each option must be present as a key, because
		// unboxing a null lookup throws.
		String s6 = "故此梦应验率为"+( map.get(time) + map.get(process) + map.get(situatios) -yingyanRate) +"%，应验时间约" + (mapDay.get(time) + mapDay.get(process))+"天内。";
		dream_resolve_content.setText("    " + s1 + s2 + s3 + s4 + s5 + s6);
	}

	class DreamOnclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dream_resolve_return:
				onBackPressed();
				break;
			case R.id.dream_resolve_button:
				MobclickAgent.onEvent(DreamResolve.this, "DreamResolve_buy");
				// Only a logged-in member goes on to the purchase flow; others go to the login
				// chooser under the "DreamResolve_buy" tag.
				if (UserUtils.isLanded(DreamResolve.this)) {
					resolve(MemberId); // 用于判断该条梦境化解内容是否购买过
				} else {
					UserUtils.startChooseLanding(DreamResolve.this, "DreamResolve_buy");
				}
				break;
			case R.id.dream_resolve_text:
				showQiFuActivityDialog();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 开启线程发送成长值动作
	 */
	class GrowUpActionRun implements Runnable {
		@Override
		public void run() {
			// The body clears GrowUpIs at its end, so the loop runs exactly once when the flag was
			// set before start.
			while (GrowUpIs) {
				String result = SharedWebServerData.GrowUpAction(DreamResolve.this, "周公解梦", id + "", title2);
				// what = 1 sends the raw response to growUpParse on the handler's thread.
				Message msg = handler.obtainMessage();
				Bundle bb = new Bundle();
				bb.putString("result", result);
				msg.setData(bb);
				msg.what = 1;
				handler.sendMessage(msg);
				GrowUpIs = false;
			}
		}
	}
	
	
	private boolean isGetDreamRun = false;

	private void GrowUpAction(){
		// With no network the growth action is skipped entirely and GrowUpIs stays false.
		if (CheckNet.isNetworkConnected(this)) {
			GrowUpIs = true;
			GrowUpActionRun guar = new GrowUpActionRun();
			new Thread(guar).start();
		}
	}
	
	//修行值动作线程boolean标志
	private boolean GrowUpIs = false;
	
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the activity, the main thread; worker results therefore update views safely from
	 * here.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str;
			switch (msg.what) {
			case 1:
				str = msg.getData().getString("result");
				growUpParse(str);
				break;
			case 2:
				str = msg.getData().getString("result");
				parseData2(str);
				break;
			default:
				break;
			}
			return false;
		}
	});

	/**
	 * 解梦支付线程运行标志
	 */
	private boolean isRun = false;

	/**
	 * Price data from the last successful GetProductPayCredit response; the bean-row click, the
	 * pay button and showbuyDialog return early while it is null.
	 */
	PriceBean bean;

	/**
	 * 判断本地是否已保存过此梦的化解内容
	 */
	public void resolve(String MemberId) {
		//先判断本地有没有保存同样内容的解梦结果
		orderDB = new OrderDBManage(this);
		// queryResolve returns the stored resolution text for this member and record; null or
		// blank means this dream has not been bought.
		String orderId = orderDB.queryResolve(MemberId, id+"");
		orderDB.closeDb();
		if (orderId != null && !"".equals(orderId.trim())){
			showTipDialog(orderId);
		}else {
			showDialog02(MemberId, id);
		}
	}

	/**
	 * 解析数据 进行判断操作
	 * 
	 * @param str
	 *            webservice返回的数据
	 */
	protected void parseData2(String str) {
		try {
			JSONObject json = new JSONObject(str);
			int status = json.optInt("Status"); // 1购买成功，-1积分不足，-2购买失败
			switch (status) {
			// Status 0 opens the dialog that offers the blessing pages instead of a result.
			case 0:

				showDialog01();

				break;
			case 1:
				MobclickAgent.onEvent(this, "DreamResolve_buySuccess");
				Long pay = json.optLong("Credit");
				int practice = json.optInt("UserPractice");
				String practiceLevel = json.optString("PracticeLevel");
				String practiceLevel02 = json.optString("PracticeLevel2");
				boolean IsUpgrade = json.optBoolean("IsUpgrade");
				UserUtils.setPractice(this, practice, practiceLevel, practiceLevel02, pay, IsUpgrade);
				// The resolution text is shown through the animation and also written to the local
				// order table, so a later resolve() finds it.
				final String huaJie = json.optString("HuaJie");
				showAnimation(huaJie);		
				// 保存到本地订单
				orderDB = new OrderDBManage(this);
				orderDB.addResolveOrder(MemberId, id, huaJie);
				orderDB.closeDb();
				break;
			case -1:
				WaitingDialog.showErrorDialog(this, "积分不够");
				break;
			case -2:
				WaitingDialog.showErrorDialog(this, "购买失败");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after every branch and after a parse exception, closing the waiting dialog opened
		// before the payment thread started.
		WaitingDialog.dismiss();
	}
	
	private void showAnimation(final String huaJie) {
		// Chain: the layout fades in over 2000 ms, then image02 shakes, then image03 appears and
		// the result dialog opens with the grow-in effect (src 2).
		final Animation anim_shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		anim_shake.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				image03.setVisibility(View.VISIBLE);
				showDialog03(2, huaJie);
			}
		});
		
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(2000);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				image02.startAnimation(anim_shake);
			}
		});
		dream_resolve_animation_layout.setVisibility(View.VISIBLE);
		dream_resolve_animation_layout.startAnimation(animation);
	}

	/**
	 * 提示此梦已化解过
	 */
	private void showTipDialog(final String huaJie) {
		// The argument is the stored resolution text that resolve read from the local order table,
		// not an order number.
		final Dialog dialog = new Dialog(this,R.style.car_order_dialog);
		View view = getLayoutInflater().inflate(R.layout.tip_dialog, null);
		TextView text = (TextView)view.findViewById(R.id.tiptext);
		text.setText("此梦前期已化解，并已为您保存化解方法，是否查看");
		dialog.setContentView(view);
		dialog.show();
		view.findViewById(R.id.fortu_car_tip_ok).setOnClickListener(new View.OnClickListener() { 				
			@Override
			public void onClick(View v) {				
				// src 1 shows the saved text without the scale-up effect used after a fresh
				// purchase.
				dialog.dismiss();
				// 显示解梦结果
				showDialog03(1, huaJie);
			}
		});
	}
	
	private void showDialog01() {
		View view = LayoutInflater.from(this).inflate(R.layout.dream_resolve_dialog, null);
		dialog = new Dialog(this, R.style.car_order_dialog);
		ImageView img = (ImageView)view.findViewById(R.id.dream_resolve_dialog_exit);
		Button b1 = (Button)view.findViewById(R.id.dream_resolve_dialog_button01);
		Button b2 = (Button)view.findViewById(R.id.dream_resolve_dialog_button02);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// A stored "open_qifu_type" of 0 opens GonFengDao; any other value opens
				// GongFengFo.
				int qiFuType =	SharedPreferencesUtil.getInt2(DreamResolve.this, "open_qifu_type");
				Intent in = new Intent();
				if(qiFuType == 0){
					in.setClass(DreamResolve.this, GonFengDao.class);
				}else{
					in.setClass(DreamResolve.this, GongFengFo.class);
				}
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		dialog.setContentView(view);
		dialog.show();

	}

	/**
	 * Whether to deduct with beans; kept across dialogs and sent both to the price query and, when
	 * the bean row is visible, to the payment call.
	 */
	boolean useBean = true;

	/**
	 * Builds the purchase dialog and stores its coupon and bean views in fields, so setCoupon and
	 * the queryPrice callback can update them later.
	 */
	private void showDialog02(final String MemberId, final int rid) {
		View view = LayoutInflater.from(this).inflate(R.layout.dream_resolve_dialog02, null);
		dialog = new Dialog(this, R.style.car_order_dialog);
		ImageView img = (ImageView)view.findViewById(R.id.dream_resolve_dialog02_exit);
		Button b1 = (Button)view.findViewById(R.id.dream_resolve_dialog02_but01);
		Button b2 = (Button)view.findViewById(R.id.dream_resolve_dialog02_but02);
		RelativeLayout coupon_layout = (RelativeLayout) view.findViewById(R.id.coupon_layout);
		coupon_text = (TextView) view.findViewById(R.id.coupon_text);

		rl_bean = (RelativeLayout) view.findViewById(R.id.rl_bean);
		tv_bean = (TextView) view.findViewById(R.id.tv_bean);

		rl_bean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean == null) {
					return;
				}
				SpannableStringBuilder sp2 = new SpanUtils()
						.append("消耗").append(String.valueOf(bean.getUseDeductionBean()))
						.setForegroundColor(Color.parseColor("#F1583D"))
						.append("吉祥豆，抵扣").append(String.valueOf(bean.getDeductionCredit()))
						.setForegroundColor(Color.parseColor("#F1583D"))
						.append("积分").create();
				new UseBeanDialog(DreamResolve.this)
						.setDesc(sp2)
						.setUse(useBean)
						.setDialogCallback(new UseBeanDialog.DialogCallBack() {
							@Override
							public void onSure(boolean isSelectBeanCount) {
								// The choice is saved before re-querying, so both the new price
								// and a later payment use the same flag, together with the
								// currently selected coupon code.
								useBean = isSelectBeanCount;
								String code = "";
								if (mKaBao != null) {
									code = mKaBao.getCouponCode();
								}
								queryPrice(code, isSelectBeanCount);
							}
						})
						.build()
						.show();
			}
		});

		coupon_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 跳转卡包
				Intent in = new Intent(DreamResolve.this, CouponActivity.class);
				// The "dream" open type tells CouponActivity which product it serves; a KaBao
				// posted on EventBus comes back through onEvent.
				in.putExtra("openType", "dream");
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
		});
		
		
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (bean == null){
					return;
				}
				// 进行HTTP网络请求操作
				if (CheckNet.isNetworkConnected(DreamResolve.this)) {
					SharedPreferences sp = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
					long credit = sp.getLong("Integration", 0);
					// The check is strict: with a price of 100 and a stored balance of 100, the
					// recharge dialog opens instead of the payment.
					if (bean.getPayCredit() < credit) {
						String code = "";
						if (mKaBao != null) {
							code = mKaBao.getCouponCode();
						}
						if (UserUtils.isLanded(DreamResolve.this)) {
							// 发送HTTP网络请求

							WaitingDialog.show(DreamResolve.this);
							AndroidCreditPayDreamByMemberId AC = new AndroidCreditPayDreamByMemberId(MemberId, rid, month , time, process, situatios, code);
							// isRun must be true before start, because the runnable's loop checks
							// it first and would otherwise do nothing.
							isRun = true;
							new Thread(AC).start();
						} else {
							UserUtils.startChooseLanding(DreamResolve.this,"DreamResolve_buy");
						}
					} else {
						//积分充值的弹出框
						showbuyDialog();
					}
				} else {
					Toast.makeText(DreamResolve.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
				}
				// The purchase dialog closes after any outcome except a missing bean, where the
				// early return leaves it open.
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();

		// The first price request is sent as the dialog opens, using the current coupon code
		// (empty if none) and the current bean choice.
		queryPrice(mKaBao != null ? mKaBao.getCouponCode() : "", useBean);
	}

	/**
	 * 提示前往祈福页面
	 */
	public void showQiFuActivityDialog() {
		View view = getLayoutInflater().inflate(R.layout.dream_resolve_jump_dialog, null);
		Button b1 = (Button)view.findViewById(R.id.start_jump_dialog01);
		Button b2 = (Button)view.findViewById(R.id.start_jump_dialog02);
		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
		dialog.setContentView(view);
		dialog.show();
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				MobclickAgent.onEvent(DreamResolve.this, "car_openCommunity");
				Intent in = new Intent();
				// This dialog always opens GonFengDao and does not check open_qifu_type.
				in.setClass(DreamResolve.this, GonFengDao.class);
				MobclickAgent.onEvent(DreamResolve.this, "OpenQifu");
				startActivity(in);
			}
		});
	}
	
	private void showbuyDialog() {
		if (bean == null){
			return;
		}
		SharedPreferences sp = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
		long credit = sp.getLong("Integration", 0);
		String s = "您目前拥有积分：" + credit + "分，此次化解需支付" + bean.getPayCredit() + "积分，是否进行积分充值？";
		View view = getLayoutInflater().inflate(R.layout.buy_dialog, null);
		TextView tv = (TextView)view.findViewById(R.id.buy_dialog_text);
		tv.setText(s);
		Button b1 = (Button)view.findViewById(R.id.buy_dialog_but01);
		Button b2 = (Button)view.findViewById(R.id.buy_dialog_but02);
		Button b3 = (Button)view.findViewById(R.id.buy_dialog_but03);
		// Only the recharge and close buttons stay; the middle button is hidden.
		b2.setVisibility(View.GONE);
		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
		dialog.setContentView(view);
		dialog.show();
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (bean == null && bean.getPayCredit() == 0){
					return;
				}
				Intent in = new Intent();
				in.setClass(DreamResolve.this, IntegrationActivity.class);
				// The required credit is passed on to the recharge page.
				in.putExtra("pay_Credit", bean.getPayCredit());
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

			}
		});
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 展示解梦结果
	 * 
	 * @param str
	 */
	private void showDialog03(int src, String str) {
		View view = LayoutInflater.from(this).inflate(R.layout.dream_resolve_dialog03, null);
		dialog = new Dialog(this, R.style.car_order_dialog);
		// The result can only be closed with its own buttons, which also reset the animation
		// views.
		dialog.setCanceledOnTouchOutside(false);
		ImageView img = (ImageView)view.findViewById(R.id.dream_resolve_dialog03_exit);
		TextView text = (TextView)view.findViewById(R.id.dream_resolve_dialog03_text);
		text.setText(str + "\n\n此解梦方法已经保存到我的订单中，可重复查看。");
		Button button = (Button)view.findViewById(R.id.dream_resolve_dialog03_button);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the overlay and the third image that showAnimation revealed, returning the
				// page to its normal state.
				dream_resolve_animation_layout.setVisibility(View.GONE);
				image03.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dream_resolve_animation_layout.setVisibility(View.GONE);
				image03.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
		// Only the post-purchase path (src 2) grows the dialog from half size around its centre
		// over 500 ms.
		if (src == 2) { // 弹出的动画，从小到大
			ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(500);
			view.setAnimation(scale);
		}
		dialog.setContentView(view);
		dialog.show();

	}

	/**
	 * Coupon last received through EventBus; its code goes into price queries and the payment
	 * request.
	 */
	private KaBao mKaBao;
	/**
	 * Value of the selected coupon; a non-positive value is stored as 0.
	 */
	private double CouponValue;

	private void setCoupon(KaBao kaBao) {
		if (kaBao != null) {
			mKaBao = kaBao;
			int couponType = kaBao.getCouponType();
			CouponValue = kaBao.getCouponValue();
			// For a positive type-0 coupon, the row shows the deduction credit from the current
			// bean, not the coupon's own value; other types leave the text unchanged.
			if (CouponValue > 0){
				if(couponType == 0) {
					// 购买抵扣红包
					coupon_text.setText("-" + bean.getDeductionCredit() + "积分");
				}
			} else {
				CouponValue = 0;
			}
		}

	}

	/**
	 * Asks the GetProductPayCredit service for the dream product's price with the given coupon and
	 * bean choice, storing the result in `bean`. An error, a non-1 status or a parse failure all
	 * go to cancelBuy.
	 */
	private void queryPrice(String couponCode, boolean useBean) {
		Map<String, String> params = new HashMap<>();
		params.put("productType", "Dream");
		params.put("val1", "");
		params.put("val2", "");
		params.put("couponCode", couponCode);
		params.put("useBean", String.valueOf(useBean));
		WaitingDialog.show(this);
		RequestManger.requestAndroid(this, "/GetProductPayCredit", params).execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				WaitingDialog.dismiss();
				RequestManger.dealFail(call, e);
				cancelBuy();
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					WaitingDialog.dismiss();
					String res = RequestManger.dealAndroidServiceSuccess(response);
					LogUtils.e("response:" + res);
					bean = FastJsonUtils.convertJsonToObject(res, PriceBean.class);
					// The bean views are touched only while the dialog field is non-null, since
					// rl_bean and tv_bean exist only after showDialog02 has run.
					if (bean != null && 1 == bean.getStatus()) {
						if (dialog != null) {
							rl_bean.setVisibility(bean.isCanUseBean() ? View.VISIBLE : View.GONE);
							// The deduction amount is shown only when beans are chosen and the
							// bean count is non-zero; otherwise the row says beans are not used.
							if (0D != bean.getUseDeductionBean() && useBean) {
								tv_bean.setText(new SpanUtils()
										.append("使用吉祥豆抵扣积分")
										.append(""+bean.getDeductionCredit())
										.setForegroundColor(Color.parseColor("#FFA317"))
										.create());
							} else {
								tv_bean.setText("不使用吉祥豆抵扣积分");
							}
						}
					} else {
						cancelBuy();
					}
				} catch (Exception e) {
					// Any exception while converting or displaying the response is handled like a
					// failed price request.
					cancelBuy();
				}
			}
		});
	}

	public void cancelBuy() {
		// Closes whichever dialog the shared field holds, then reports that the price could not be
		// loaded.
		if (dialog != null) {
			dialog.dismiss();
		}
		ToastUtils.showShort("获取价格失败");
	}

	@Subscribe
	public void onEvent(Object o) {
		// Subscribed to every posted object, it reacts only to KaBao instances.
		if (o instanceof KaBao) {
			setCoupon((KaBao) o);
		}
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate, so the bus drops its reference to this activity.
		EventBus.getDefault().unregister(this);
		// Clearing the flag ends the payment runnable's loop at its next check.
		if (isRun) { // 页面销毁时若线程还在运行就关闭线程
			isRun = false;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenDreamResolve");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenDreamResolve");
		MobclickAgent.onResume(this);	
	}

	@Override
	public void onBackPressed() {	
		// The payment flag is cleared after the default back handling, then finish runs with the
		// right-slide transition.
		super.onBackPressed();
		if (isRun) { // 离开页面时若线程还在运行就关闭线程
			isRun = false;
		}		
		finish();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		System.gc();
	}
	
	/**
	 * 周公解梦购买解梦支付
	 */
	class AndroidCreditPayDreamByMemberId implements Runnable {
		/**
		 * Request arguments are copied at construction, so the thread sends the values as they
		 * were when the pay button was pressed.
		 */
		private String MemberId;
		private int rid;
		private String month;
		private String time;
		private String process;
		private String situatios;
		private String couponCode;
		
		AndroidCreditPayDreamByMemberId(String memberId, int rid, String month,String time,String process,String situatios, String couponCode) {
			this.MemberId = memberId;
			this.rid = rid;
			this.month = month;
			this.time = time;
			this.process = process;
			this.situatios = situatios;
			this.couponCode = couponCode;
		}

		@Override
		public void run() {
			while (isRun) {
				// The bean flag is sent as "true" only when beans are chosen and the bean row is
				// visible; otherwise an empty string is sent.
				String result = WebServiceData.AndroidCreditPayDreamByMemberId(DreamResolve.this, MemberId, rid+"", time, month, process, situatios, couponCode,(useBean && rl_bean.getVisibility() == View.VISIBLE) ? "true" : "");

				Message msg = new Message();
				Bundle bb = new Bundle();
				bb.putString("result", result);
				msg.setData(bb);
				msg.what = 2;
				handler.sendMessage(msg);
				// Cleared after one request, so each started thread sends a single payment and
				// posts a single what = 2 message.
				isRun = false;
			}
		}
	}

	private void growUpParse(String str) {
		try {
			// The growth-action response is XML and is converted to JSON before parsing; only
			// status 1 updates the stored practice values under the "DreamResolve" tag, and parse
			// errors are only printed.
			String sendXml = SharedWebServerData.splitXMLToJSon(str);
			JSONObject json = new JSONObject(sendXml);
			int status = json.optInt("Status");
			if (status == 1) {
				int practice = json.optInt("UserPractice");
				String practiceLevel = json.optString("PracticeLevel");
				String practiceLevel02 = json.optString("PracticeLevel2");
				boolean IsUpgrade = json.optBoolean("IsUpgrade");
				UserUtils.setPractice(this, practice, practiceLevel, practiceLevel02, IsUpgrade, "DreamResolve");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
