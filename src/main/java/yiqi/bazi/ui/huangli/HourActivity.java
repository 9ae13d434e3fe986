/*
 * Shows the almanac reading for one two-hour period of a given day. newInstance packs the period
 * index and a date string into the arguments, and onCreate reads them back. onCreateView inflates
 * the layout and calls setViewInfo, which binds the views, loads a HourBean for the date from
 * HuangLiDBManage and hands it to setContent. setContent turns the bean's four codes into
 * per-period string arrays via Travels, then setTextContent fills the text views for the chosen
 * index. Eight clickable items switch one shared text view between readings, and yuJianIndex
 * remembers the current choice.
 */
package yiqi.bazi.ui.huangli;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ben.HourBean;
import yiqi.bazi.database.HuangLiDBManage;

/**
 * Implements OnClickListener so that all eight items share the one onClick handler.
 */
public class HourActivity extends Fragment implements View.OnClickListener {

	/**
	 * Argument key for the period index, expected in 0 to 11 to match the positions of ShiChen and
	 * the other twelve-entry arrays.
	 */
	private static final String ARG_PARAM1 = "param1";
	/**
	 * Argument key for the date string that queryHourBean uses as its lookup key.
	 */
	private static final String ARG_PARAM2 = "param2";

	// 时辰
	private TextView hour_title_text, hour_text, hour_activity_text01,
			hour_activity_ji;// 标题
	// 流任时刻
	private TextView hour_liuRenshike, hour_liuRenshikeji,
			hour_liuRenshike_content;
	/***** 煞 *****/
	private TextView hour_MouShi, hour_MouShi_content;
	// 遇见内容
	private TextView hour_YuJian_content;
	// 接收传过来的序号
	private int hourIndex;
	/**
	 * Date string read from the arguments and passed to queryHourBean.
	 */
	private String gongLi;

	/**** 时辰 *****/
	private static String[] ShiChen = new String[] { "子", "丑", "寅", "卯", "辰",
			"巳", "午", "未", "申", "酉", "戌", "亥" };

	private static String[] ShiChen02 = new String[] { "子时", "丑时", "寅时", "卯时",
			"辰时", "巳时", "午时", "未时", "申时", "酉时", "戌时", "亥时" };

	/**
	 * Clock ranges in the same order as ShiChen; entry 0 wraps past midnight, and index 3 (卯)
	 * reads 05:00 - 07:00.
	 */
	private static String[] ShiChen01 = new String[] { "（23:00 - 01:00）",
			"（01:00 - 03:00）", "（03:00 - 05:00）", "（05:00 - 07:00）",
			"（07:00 - 09:00）", "（09:00 - 11:00）", "（11:00 - 13:00）",
			"（13:00 - 15:00）", "（15:00 - 17:00）", "（17:00 - 19:00）",
			"（19:00 - 21:00）", "（21:00 - 23:00）" };
	/**
	 * Filled in setContent from the bean's shiChenJiXiong code and read at the period index.
	 */
	private String[] shiChenJiXiongArray;

	/**** 遇见 start******/
	private TextView[] hourYuJianIdView = new TextView[8];
	/**
	 * View ids in the same order as the onClick cases and the setYuJianContent positions, so id i
	 * maps to position i.
	 */
	private int[] hourYuJianId = { R.id.hour_YuJian01, R.id.hour_YuJian02,
			R.id.hour_YuJian03, R.id.hour_YuJian04, R.id.hour_YuJian05,
			R.id.hour_YuJian06, R.id.hour_YuJian07, R.id.hour_YuJian08 };
	// 选中
	private int yuJianIndex;
	/**** 遇见 end******/

	private static final String HunChe = "遇婚车是进财进喜好预兆，如您今日运程平平或偏低，遇此能提升运势，近期会添福添财，消除阻力；如运势偏好，遇此会抢夺走您的好运，易好运落空，近期注意吉事转凶。详细请参考个人运势。";
	private static final String SangShi = "遇殡丧事是不吉预兆，如您今日运程平平或偏高，遇此能会降低你的好运，可能是吉事不吉，好事受阻。如您今天运势偏低，遇此不吉之事，能消除你的霉运，别人代你应验了凶事，反主吉祥。详细请参考个人运势。";
	/************* 遇见刘仁时刻 start *************/
	private static final String[] QuanHao = { "女性朋友不时争吵。", "忧愁苦闷不悦之事。",
			"朝天看招财好运来。", "望天叫会得财大吉", "喜庆事情十分顺畅。", "亲人电话与信件到。",
			"多逢酒宴饭局大吉。", "家中内外会易破财。", "家宅年幼儿童不顺。", "仕途高升财运不错。",
			"口舌是非之事大凶。", "官非法院诉讼之事。" };

	/**
	 * Like QuanHao, these arrays each hold twelve texts indexed by hourIndex; setYuJianContent
	 * maps positions 3 to 7 to QuanHao, ErRe, PenTi, RouChan and NiaoSheng in that order, so PenTi
	 * is position 5 and RouChan position 6.
	 */
	private static final String[] ErRe = { "宗教界人士来议事。", "喜庆事降临主大吉。", "有酒席宴会来大吉。",
			"远方客人来相见吉。", "财运喜吉人和气顺。", "丢失财物代表不吉。", "喜庆事情降临大吉。", "客人前来求己办事。",
			"酒席饭局乐事多多。", "异性前来有婚庆事。", "会有争执口舌出现。", "口舌诉讼之事发生。" };

	private static final String[] RouChan = { "长辈与贵人来大吉。", "吉祥到临自己大吉。", "有凶事但化凶为吉。",
			"会得到财运大吉利。", "凶恶事临身不吉利。", "宾客友人相见吉利。", "烦忧多但自己吉利。",
			"喜事靠近自己吉利。", "遇口舌但化解吉利。", "因财而起祸事大凶。", "有远方朋友来大吉。",
			"有大吉利与喜庆事。" };

	private static final String[] PenTi = { "有贵人酒宴来相聚。", "异性挂牵客来问事。", "朋友欢聚心绪欢畅。",
			"财运喜事并有客聚。", "参与酒席宴会吉利。", "有贵人来可求财喜。", "有客临或出行酒宴。",
			"酒宴可谈合作之事。", "夜间噩梦酒宴不吉。", "异性来访合谋办事。", "异性思念会有婚恋。",
			"有虚惊发生后吉利。" };

	private static final String[] NiaoSheng = { "远方亲友到来大吉", "大喜事来临有好运",
			"有官非诉讼但小吉", "有饮食酒宴好运到", "外出的家人回到家", "有喜事降临到身边",
			"身有疾病拜神求福", "家禽宠物容易丢失", "喜事吉事情降临来", "易发生坎坷霉运事",
			"求财方面运程通畅", "发生口舌争斗之事" };

	/**
	 * Three parallel arrays built from the same liuYunShiKe code; setTextContent reads all three
	 * at the same position.
	 */
	private String[] LiuRenShiKe;
	private String[] LiuRenShiKeContent;
	private String[] LiuRenShiKeJx;

	/************* 遇见刘仁时刻 end *************/

	/************** 各种煞 start******************/
	private String[] MouShi, MouShiContent;// 某某煞
	private String[] YanTiao;
	/************** 各种煞 end******************/


	public static final Fragment newInstance(int param1, String param2) {
		// Values go through setArguments rather than fields, so the Fragment framework keeps them
		// when it recreates this fragment.
		Fragment fragment = new HourActivity();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// A missing key falls back to 0, which selects 子.
			hourIndex = getArguments().getInt(ARG_PARAM1, 0);
			gongLi = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout is not attached here and is returned for the
		// framework to add.
		View view = inflater.inflate(R.layout.hour_activity, null);
		setViewInfo(view);
		return view;
	}

	private void setViewInfo(View view) {
		hour_title_text = (TextView) view.findViewById(R.id.hour_title_text);
		hour_text = (TextView) view.findViewById(R.id.hour_text);
		hour_activity_text01 = (TextView) view
				.findViewById(R.id.hour_activity_text01);
		hour_activity_ji = (TextView) view.findViewById(R.id.hour_activity_ji);
		hour_liuRenshike = (TextView) view
				.findViewById(R.id.hour_liuRenshike);
		hour_liuRenshikeji = (TextView) view
				.findViewById(R.id.hour_liuRenshikeji);

		hour_liuRenshike_content = (TextView) view
				.findViewById(R.id.hour_liuRenshike_content);
		hour_MouShi = (TextView) view.findViewById(R.id.hour_MouShi);
		hour_MouShi_content = (TextView) view
				.findViewById(R.id.hour_MouShi_content);

		hour_YuJian_content = (TextView) view
				.findViewById(R.id.hour_YuJian_content);

		// Relies on hourYuJianIdView having the same length, 8, as hourYuJianId.
		for (int i = 0; i < hourYuJianId.length; i++) {
			hourYuJianIdView[i] = (TextView) view.findViewById(hourYuJianId[i]);
			hourYuJianIdView[i].setOnClickListener(this);
		}
		
		// The database is opened, queried once and closed before any content is set; the bean
		// holds everything setContent needs afterwards.
		HuangLiDBManage hlDBManage = new HuangLiDBManage(getActivity());
		HourBean hourBean = hlDBManage.queryHourBean(gongLi);
		hlDBManage.closeDb();
		setContent(hourBean);
	}

	private void setContent(HourBean hourBean) {
		try {
			// If the query returned null, this call throws, the catch below prints it, and the
			// views keep their layout text.
			int liuYunShiKe = hourBean.getLiuYunShiKe();
			int mouShi = hourBean.getMouShi();
			int yanTiao = hourBean.getYanTiao();
			int shiChenJiXiong = hourBean.getShiChenJiXiong();

			LiuRenShiKe = Travels.getLiuYunShiKe(liuYunShiKe);
			LiuRenShiKeContent = Travels.getLiuYunShiKeShuoMing(liuYunShiKe);
			LiuRenShiKeJx = Travels.getLiuYunShiKeJiXiong(liuYunShiKe);
			shiChenJiXiongArray = Travels.getShiChenJiXiong(shiChenJiXiong);
			MouShi = Travels.getfMouShi(mouShi);
			MouShiContent = Travels.getMouShiShuoMing(mouShi);
			YanTiao = Travels.getYanTiao(yanTiao);
			// Must run after every array above is assigned, since setTextContent indexes all of
			// them.
			setTextContent(hourIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// Each case logs an analytics event, highlights the item, shows its text, then stores the
		// index so that setTextContent can show it again.
		switch (view.getId()) {
		case R.id.hour_YuJian01:
			MobclickAgent.onEvent(getActivity(), "hour_yujiao01");
			setTextViewBg(0);
			setYuJianContent(0);
			yuJianIndex = 0;
			break;
		case R.id.hour_YuJian02:
			MobclickAgent.onEvent(getActivity(), "hour_yujiao02");
			setTextViewBg(1);
			setYuJianContent(1);
			yuJianIndex = 1;
			break;
		case R.id.hour_YuJian03:
			MobclickAgent.onEvent(getActivity(), "hour_yujiao03");
			setTextViewBg(2);
			setYuJianContent(2);
			yuJianIndex = 2;
			break;
		case R.id.hour_YuJian04:
			MobclickAgent.onEvent(getActivity(), "hour_yujiao04");
			setTextViewBg(3);
			setYuJianContent(3);
			yuJianIndex = 3;
			break;
		case R.id.hour_YuJian05:
			MobclickAgent.onEvent(getActivity(), "hour_yujiao05");
			setTextViewBg(4);
			setYuJianContent(4);
			yuJianIndex = 4;
			break;
		case R.id.hour_YuJian06:
			MobclickAgent.onEvent(getActivity(), "hour_yujiao06");
			setTextViewBg(5);
			setYuJianContent(5);
			yuJianIndex = 5;
			break;
		case R.id.hour_YuJian07:
			MobclickAgent.onEvent(getActivity(), "hour_yujiao07");
			setTextViewBg(6);
			setYuJianContent(6);
			yuJianIndex = 6;
			break;
		case R.id.hour_YuJian08:
			MobclickAgent.onEvent(getActivity(), "hour_yujiao08");
			setTextViewBg(7);
			setYuJianContent(7);
			yuJianIndex = 7;
			break;
		default:
			break;
		}
	}

	/**
	 * Positions 1 and 2 show fixed texts that do not depend on the hour; the others read entry
	 * hourIndex of their array. A failure, such as YanTiao still being null, is printed rather
	 * than thrown.
	 */
	private void setYuJianContent(int position) {
		try {
			switch (position) {
			case 0:
				//渊跳
				hour_YuJian_content.setText(YanTiao[hourIndex]);
				break;
			case 1:
				hour_YuJian_content.setText(HunChe);
				break;
			case 2:
				hour_YuJian_content.setText(SangShi);
				break;
			case 3:
				hour_YuJian_content.setText(QuanHao[hourIndex]);
				break;
			case 4:
				hour_YuJian_content.setText(ErRe[hourIndex]);
				break;
			case 5:
				hour_YuJian_content.setText(PenTi[hourIndex]);
				break;
			case 6:
				hour_YuJian_content.setText(RouChan[hourIndex]);
				break;
			case 7:
				hour_YuJian_content.setText(NiaoSheng[hourIndex]);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The title line sits outside the try, so a position outside 0 to 11 throws from here instead
	 * of being caught.
	 */
	protected void setTextContent(int position) {
		hour_title_text.setText(ShiChen[position]);
		try {
			hour_text.setText(ShiChen02[position]);
			hour_activity_text01.setText(ShiChen01[position]);
			// 时辰吉凶
			String hourJX = shiChenJiXiongArray[position];
			hour_activity_ji.setText(hourJX);
			// Only an exact match with "吉" turns the text red; any other value, including null,
			// shows black.
			if ("吉".equals(hourJX)) {
				hour_activity_ji.setTextColor(Color.RED);
			} else {
				hour_activity_ji.setTextColor(Color.BLACK);
			}
			// 刘仁时刻
			String liuYunJX = LiuRenShiKeJx[position];
			hour_liuRenshike.setText(LiuRenShiKe[position]);
			hour_liuRenshikeji.setText(liuYunJX);
			hour_liuRenshike_content
					.setText(LiuRenShiKeContent[position]);
			// 煞
			hour_MouShi.setText(MouShi[position]);
			hour_MouShi_content.setText(MouShiContent[position]);
			// 遇见 
			if(yuJianIndex != -1){
				setYuJianContent(yuJianIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Highlights one item with the bg_search_normal25 background and white text, and resets every
	 * other item to bg_search_normal26 with the numpicker_text01 color.
	 */
	private void setTextViewBg(int position) {
		for (int i = 0; i < hourYuJianIdView.length; i++) {
			if (position == i) {
				hourYuJianIdView[i].setBackgroundResource(R.drawable.bg_search_normal25);
				hourYuJianIdView[i].setTextColor(Color.WHITE);
			} else {
				hourYuJianIdView[i].setBackgroundResource(R.drawable.bg_search_normal26);
				hourYuJianIdView[i].setTextColor(getResources().getColor(R.color.numpicker_text01));
			}
		}
	}

}
