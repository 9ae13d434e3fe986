/*
 * Shows the full almanac reading for one day picked from the list of good days: solar and lunar
 * dates, jianxing value, clash animal, good hours, the suitable and unsuitable lists, and two
 * values from zejiDataUtil. onCreate reads the day bean and the chosen activity type from the
 * Intent, then ViewInfo fills the views in one pass. The day's solar string is split into year,
 * month and day, packed into a yyyyMMdd key for two database lookups, and parsed again into a Date
 * for LunarCalendar. The day's branch from cyclicalm01 then keys the two constructor-built maps
 * and the data table.
 */
package yiqi.bazi.ui.zeji;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import yiqi.bazi.R;
import yiqi.bazi.ben.ZeJiBean;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.nongliutils.DateFormatter;
import yiqi.bazi.nongliutils.LunarCalendar;
import yiqi.bazi.nongliutils.zejiDataUtil;

import selnovio.com.mylibrary.share.ShareUtils;

public class ZeJiDetail extends Activity{

	private ImageView ziji_detail_exit;
	private ImageView ziji_detail_share;
	
	private TextView zeji_detail_title;
	
	private TextView ziji_detail_gengli;
	private TextView ziji_detail_lengli;
	private TextView ziji_detail_jianXing;//建星
	private TextView ziji_detail_xingSu;
	private TextView ziji_detail_faXing;
	private TextView ziji_detail_chongJi;
	private TextView ziji_detail_JiShi;
	private TextView ziji_detail_yi;
	private TextView ziji_detail_ji;
	
	/**
	 * Day passed in under the "day" extra; its getGongLi() string, in year-month-day form, drives
	 * every lookup in ViewInfo.
	 */
	private ZeJiBean mZeJiBean;
	private String zeJiType;
	private  final static String[] solarTerms = { "LICHUN", "YUSHUI",
			"JINGZHE", "CHUNFEN", "QINGMING", "GUYU", "LIXIA"};
	private  static SQLiteDatabase database;// sqlite变量
	private DateFormatter fomatter;
	private int current_year=0;//下面几个是显示当前XX年xx月xx日的那个天干地支
	private int current_month=0;
	private int current_day=0;
	private String shareTime;
	
	private String ShareTitle= "这是我选的好日子，一起看看吧！";
	private String ShareDescn= "为您免费提供祈福、纳财、嫁娶、搬家等黄道吉日查询等服务。";
	/**
	 * Title and description go unchanged to the share dialog, while the URL is rebuilt on each
	 * share click.
	 */
	private String ShareUrl = "http://m.calendar-app.example/Share/AppResult/jiri.aspx?";
	/**
	 * Branch characters in order; getarrayindex turns a day branch into a row of data, so this
	 * order must match the row order of data.
	 */
	String shengxiao[] = {"子", "丑", "寅", "卯", "辰", "巳",
			"午", "未", "申", "酉", "戌", "亥"};
	/**
	 * Filled in the constructor and looked up with the day branch from cyclicalm01 to show that
	 * day's good hours.
	 */
	private HashMap<String,String>dezhiMasp=new HashMap<String,String>();
	/**
	 * Maps each day branch to the animal of the branch six places away, e.g. 子 to 马, the animal of
	 * 午; shown as the day's clash.
	 */
	private HashMap<String,String>ChongMasp;
	
	/**
	 * Runs before onCreate, so both maps are ready when ViewInfo reads them.
	 */
	public ZeJiDetail() {
		super();
		//每个日支对应的吉时
		dezhiMasp.put("子", "卯 (05-07) 午(11-13) 申(15-17)");
		dezhiMasp.put("丑", "卯 (05-07) 巳(09-11) 申(15-17)");
		dezhiMasp.put("寅", "辰 (07-09) 巳(09-11) 未(13-15)");
		dezhiMasp.put("卯", "卯 (05-07) 午(11-13) 未(13-15)");
		dezhiMasp.put("辰", "辰(07-09) 午 (11-13) 未(13-15)");
		dezhiMasp.put("巳", "卯 (05-07) 巳(09-11) 申(15-17)");
		
		dezhiMasp.put("午", "卯 (05-07) 午(11-13) 申(15-17)");
		dezhiMasp.put("未", "卯 (05-07) 巳(09-11) 申(15-17)");
		dezhiMasp.put("申", "辰 (07-09) 巳(09-11) 未(13-15)");
		dezhiMasp.put("酉", "卯 (05-07) 午(11-13) 未(13-15)");
		dezhiMasp.put("戌", "辰(07-09) 午 (11-13) 未(13-15)");
		dezhiMasp.put("亥", "卯 (05-07) 巳(09-11) 申(15-17)");
		
		//所冲
		ChongMasp=new HashMap<String,String>();
		ChongMasp.put("子", "马");
		ChongMasp.put("丑", "羊");
		ChongMasp.put("寅", "猴");
		ChongMasp.put("卯", "鸡");
		ChongMasp.put("辰", "狗");
		ChongMasp.put("巳", "猪");
		
		ChongMasp.put("午", "鼠");
		ChongMasp.put("未", "牛");
		ChongMasp.put("申", "虎");
		ChongMasp.put("酉", "兔");
		ChongMasp.put("戌", "龙");
		ChongMasp.put("亥", "蛇");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ze_ji_detail);
		MobclickAgent.onEvent(this, "OPenMhcs");
		// Both extras are put by ZeJiFragment's list item click; ViewInfo dereferences the bean
		// without a check.
		mZeJiBean=(ZeJiBean) getIntent().getSerializableExtra("day");
		zeJiType=getIntent().getStringExtra("zeJiType");
		fomatter = new DateFormatter(this.getResources());
		
		// Called after setContentView because every findViewById inside needs the inflated layout.
		ViewInfo();
		
	}

	private void ViewInfo() {
		zeji_detail_title=(TextView) findViewById(R.id.zeji_detail_title);
		
		ziji_detail_gengli=(TextView) findViewById(R.id.ziji_detail_gengli);
		ziji_detail_lengli=(TextView) findViewById(R.id.ziji_detail_lengli);
		ziji_detail_jianXing=(TextView) findViewById(R.id.ziji_detail_jianXing);
		ziji_detail_xingSu=(TextView) findViewById(R.id.ziji_detail_xingSu);
		ziji_detail_faXing=(TextView) findViewById(R.id.ziji_detail_faXing);
		ziji_detail_chongJi=(TextView) findViewById(R.id.ziji_detail_chongJi);
		ziji_detail_JiShi=(TextView) findViewById(R.id.ziji_detail_JiShi);
		ziji_detail_yi=(TextView) findViewById(R.id.ziji_detail_yi);
		ziji_detail_ji=(TextView) findViewById(R.id.ziji_detail_ji);
		
		ziji_detail_exit=(ImageView) findViewById(R.id.ziji_detail_exit);
		ziji_detail_share=(ImageView) findViewById(R.id.ziji_detail_share);
		
		zeji_detail_title.setText(zeJiType);
		ziji_detail_gengli.setText(mZeJiBean.getGongLi());
		
		ziji_detail_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ziji_detail_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilds the URL on each click with the activity type and the day's solar string
				// as query values.
				ShareUrl="http://m.calendar-app.example/Share/AppResult/jiri.aspx?type="+zeJiType+"&time="+mZeJiBean.getGongLi();
				System.out.println("ShareUrl: "+ShareUrl);
				new ShareUtils(ZeJiDetail.this).showShareDialog(ShareTitle,ShareDescn,ShareUrl);
			}
		});
		// Splits the solar string on "-"; for example "Y-3-5" gives month 3 and day 5, and
		// parseInt also accepts padded parts such as "03".
		String old_shortdate = mZeJiBean.getGongLi();
		String old_shortdateStr[] = old_shortdate.split("-");
		current_year = Integer.parseInt(old_shortdateStr[0].toString());
		current_month = Integer.parseInt(old_shortdateStr[1].toString());
		current_day = Integer.parseInt(old_shortdateStr[2].toString());
		HuangLiDBManage manage=new HuangLiDBManage(this);
        // The day is matched by its yyyyMMdd key from combineriqi1; each query opens its own
        // HuangLiDBManage and closes it right after.
        String sql_yi = "select yi from wan_nian_li_new a LEFT JOIN calendar_yi_ji b ON a.yijiid = b.id where a.riqi="+ combineriqi1(current_year, current_month, current_day);
        String yi = manage.queryZiJi(sql_yi,null);
		manage.closeDb();
        // Items are laid out by length: items of at most two characters are paired two per line
        // with three spaces between, longer items get a line of their own. Tracing "ab", "cd",
        // "efg" gives "ab   cd\nefg\n".
        String[] yisp = yi.split(" ");
        StringBuffer sbYi = new StringBuffer();
        int yifushu = 0;
        for (int i = 0; i < yisp.length; i++) {
            if (yisp[i].length() > 2) {
                // A long item after an unpaired short one starts with a newline so the half-filled
                // line is closed first, e.g. "ab", "efg" gives "ab\nefg\n".
                if (yifushu != 0) {
                    sbYi.append("\n" + yisp[i] + "\n");
                } else {
                    sbYi.append(yisp[i] + "\n");
                }
                // Resetting the counter makes the next short item start a new pair.
                yifushu = 0;
            } else {
                if (yifushu == 0) {
                    sbYi.append(yisp[i]);
                    yifushu = 1;
                } else {
                    sbYi.append("   " + yisp[i] + "\n");
                    yifushu = 0;
                }
            }
        }
        ziji_detail_yi.setText(sbYi.toString());
        
        HuangLiDBManage manage1=new HuangLiDBManage(this);
        // Same lookup and same pairing layout as the suitable list, with its own counter.
        String sql_ji = "select ji from wan_nian_li_new a LEFT JOIN calendar_yi_ji b ON a.yijiid = b.id where a.riqi="+ combineriqi1(current_year, current_month, current_day);
        String ji = manage1.queryZiJi(sql_ji,null);
        manage1.closeDb();
        String[] jisp = ji.split(" ");
        StringBuffer sbJi = new StringBuffer();
        int jifushu = 0;
        for (int i = 0; i < jisp.length; i++) {
            if (jisp[i].length() > 2) {
                if (jifushu != 0) {
                    sbJi.append("\n" + jisp[i] + "\n");
                } else {
                    sbJi.append(jisp[i] + "\n");
                }
                jifushu = 0;
            } else {
                if (jifushu == 0) {
                    sbJi.append(jisp[i]);
                    jifushu = 1;
                } else {
                    sbJi.append("   " + jisp[i] + "\n");
                    jifushu = 0;
                }
            }
        }
        ziji_detail_ji.setText(sbJi.toString());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// The solar string is parsed again as a Date for LunarCalendar; a parse failure jumps
			// to the catch, leaving every view below unset.
			Date aa=formatter.parse(mZeJiBean.getGongLi());
			LunarCalendar cc = new LunarCalendar(aa);
			// This result keys dezhiMasp, ChongMasp and shengxiao, so it must be one of the twelve
			// branch characters.
			String currentDayShaoZhi = LunarCalendar.cyclicalm01(current_year, current_month, current_day);
			
	        ziji_detail_JiShi.setText(dezhiMasp.get(currentDayShaoZhi));
	        
	        ziji_detail_chongJi.setText(ChongMasp.get(currentDayShaoZhi));
	        
	        // Element 1 of the full date info is used as the lunar date text.
	        CharSequence[] nl = fomatter.getFullDateInfo(cc);
	        ziji_detail_lengli.setText("农历"+nl[1]);
	        
	        // getLunar(1) is passed as the lunar month that getshierjian takes.
	        ziji_detail_jianXing.setText(this.getshierjian(cc.getLunar(1), currentDayShaoZhi));
	        
	        zejiDataUtil jiServer=new zejiDataUtil();
	        ziji_detail_xingSu.setText(jiServer.xingShu(currentDayShaoZhi, mZeJiBean.getWeek()));
	        
	        // cyclicalm is a separate call from cyclicalm01; its result goes only to faxingStr.
	        String currentDayShaoZhi2 = LunarCalendar.cyclicalm(current_year, current_month, current_day);
	        ziji_detail_faXing.setText(jiServer.faxingStr(current_year, current_month, current_day, currentDayShaoZhi2));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
     * 合并日期
     *
     * @return yyyyMMdd
     */
    private String combineriqi1(int currentyear, int currentmonth, int currentday) {
        // Zero-pads month and day to two digits after the year, so year Y, month 3, day 5 gives
        // "Y0305", the form of the riqi column.
        StringBuffer suoyin = new StringBuffer();
        suoyin.append("" + currentyear);
        if (currentmonth < 10) {
            suoyin.append("0" + currentmonth);
        } else {
            suoyin.append("" + currentmonth);
        }
        if (currentday < 10) {
            suoyin.append("0" + currentday);
        } else {
            suoyin.append("" + currentday);
        }
        return suoyin.toString();
    }
	
	/**
	 * 获得今天是十二建星
	 * 
	 * @param i 农历月份
	 * @param shaozhiStr 日支
	 * @return
	 */
	public String getshierjian(int i, String shaozhiStr) {
		// Stays null for a month outside 1 to 12.
		String jianxingstr = null;
		if (i >= 1 && i <= 12) {
			int a = 0;
			int m = getarrayindex(shengxiao, shaozhiStr);
			// Row is the day branch, column is month minus one; e.g. branch 寅 (row 2) in month 1
			// reads data[2][0], which is 建.
			a = i - 1;
			jianxingstr = data[m][a];
		}
		return jianxingstr;
	}

	/**
	 * 获得地支的顺序
	 * 
	 * @param array
	 * @param s
	 * @return
	 */
	public int getarrayindex(String[] array, String s) {
		// Returns the first matching index, or -1 if no element equals s.
		int aa = -1;
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(s)) {
				aa = i;
				break;
			}
		}
		return aa;
	}
	/**
	 * Rows follow shengxiao order and columns follow lunar months 1 to 12; each row is the row
	 * above shifted right by one, so 建 lands in month 1 for 寅, month 2 for 卯 and month 11 for 子.
	 */
	String data[][] = { { "开", "收", "成", "危", "破", "执", "定", "平", "满", "除", "建", "闭" },// 子
			{ "闭", "开", "收", "成", "危", "破", "执", "定", "平", "满", "除", "建" },// 丑
			{ "建", "闭", "开", "收", "成", "危", "破", "执", "定", "平", "满", "除" },// 寅
			{ "除", "建", "闭", "开", "收", "成", "危", "破", "执", "定", "平", "满" },// 卯
			{ "满", "除", "建", "闭", "开", "收", "成", "危", "破", "执", "定", "平" },// 辰
			{ "平", "满", "除", "建", "闭", "开", "收", "成", "危", "破", "执", "定" },// 巳
			{ "定", "平", "满", "除", "建", "闭", "开", "收", "成", "危", "破", "执" },// 午
			{ "执", "定", "平", "满", "除", "建", "闭", "开", "收", "成", "危", "破" },// 未
			{ "破", "执", "定", "平", "满", "除", "建", "闭", "开", "收", "成", "危" },// 申
			{ "危", "破", "执", "定", "平", "满", "除", "建", "闭", "开", "收", "成" },// 酉
			{ "成", "危", "破", "执", "定", "平", "满", "除", "建", "闭", "开", "收" },// 戌
			{ "收", "成", "危", "破", "执", "定", "平", "满", "除", "建", "闭", "开" } };// 亥

	}
