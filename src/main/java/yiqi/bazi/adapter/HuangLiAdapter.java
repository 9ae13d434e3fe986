/*
 * Binds a list of calendar days to scrollable rows that each show one day's almanac: the solar
 * date, lunar date, holidays, zodiac signs, favourable and unfavourable activities, the four-part
 * day pillar, the nine-star grid and the twelve two-hour periods. getView inflates or reuses a row
 * and wires its click areas, then posts a message to an internal Handler, so the row is filled by
 * setViewContent after getView has returned. When a day has no HuangLiBean yet, one is read from
 * HuangLiDBManage and stored on that HuliDate, so the shared list doubles as a cache. Clicks log
 * an analytics event and forward a message to the Handler supplied by the caller. addItems and
 * addItemsBefore preload beans for a range of positions and then refresh the list.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.ui.huangli.HuliDate;
import yiqi.bazi.ui.huangli.Travels;
import yiqi.bazi.utils.CalendarDealer;

/**
 * Acts as both the list adapter and the single click listener for every tappable area of every
 * row, so onClick tells the areas apart only by view id.
 */
public class HuangLiAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Shared with the caller; setViewContent and setDataArray write the loaded HuangLiBean back
     * into its HuliDate entries.
     */
    private List<HuliDate> dataArray;//数据源
	/**
	 * Index of the current two-hour period, computed once in the constructor, so it does not move
	 * forward while the adapter stays alive.
	 */
	private int hourIndex;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Caller-owned Handler that receives a message for each click; its handler code decides what
	 * each arg1 value means.
	 */
	private Handler myHandler;
	
	public HuangLiAdapter(Context context,List<HuliDate> dataArray,Handler myHandler){
		inflater =LayoutInflater.from(context);
		this.context=context;
		this.dataArray=dataArray;
		this.myHandler=myHandler;
		Calendar calendar=Calendar.getInstance();
		int hour=calendar.get(Calendar.HOUR_OF_DAY);
		// CalendarDealer.getHour turns the 0–23 hour into the index used for shichengTextViews and
		// the "|"-separated period string, so its result must fall within 0–11.
		this.hourIndex=CalendarDealer.getHour(hour);
	}

	@Override
	public int getCount() {
		// The row count follows the shared list directly; callers that change its size must call
		// notifyDataSetChanged.
		return dataArray.size();
	}
	
	@Override
	public Object getItem(int position) {
		return dataArray.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable across inserts before a row.
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// Any exception while inflating or wiring the row is printed and ignored, and whatever
		// contentView holds at that point is still returned.
		try {
			ViewHolder holder =null;
			// A recycled row already carries its ViewHolder as its tag, so findViewById runs only
			// once per inflated row.
			if(contentView==null){
				contentView = inflater.inflate(R.layout.huang_li_main, parent,false);
				holder=new ViewHolder(contentView);
				contentView.setTag(holder);
			} else{
				holder=(ViewHolder) contentView.getTag();
			}

			// Listeners are set again on every bind, including recycled rows; all of them point at
			// this adapter.
			holder.huang_li_yiLayout.setOnClickListener(this);//宜
			holder.huang_li_jiLayout.setOnClickListener(this);//忌
			holder.huang_li_baziLayout.setOnClickListener(this);//八字
			holder.huang_li_jiShenFangWeiLayout.setOnClickListener(this);//吉神方位
			holder.huang_li_taiShenLayout.setOnClickListener(this);//胎神
			holder.huang_li_xiongShaLayout.setOnClickListener(this);//凶煞
			holder.huang_li_jiShenLayout.setOnClickListener(this);//吉神
			holder.huang_li_zhiRiXingShenLayout.setOnClickListener(this);//值日星神
			holder.huang_li_jiuGongFeiXingLayout.setOnClickListener(this);//九宫飞星
			holder.huang_li_chaKanXianDaiWen.setOnClickListener(this);//按钮
			holder.huang_li_shiChenLayout.setOnClickListener(this);//时辰吉凶
			
			// Binding is deferred through adapterHandler: the holder and position travel in the
			// message, and setViewContent runs on a later turn of the looper that adapterHandler
			// is bound to.
			Message msg=adapterHandler.obtainMessage();
			msg.what=1;
			msg.arg1=position;
			msg.obj=holder;
			adapterHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentView;
	}
	
	/**
	 * Twelve large zodiac images in the order indexed by Travels.getShengXiaoIndex;
	 * shengXiaoGreedMax is used for the day's own sign when the jiaRi value is below 2, and
	 * shengXiaoRedMax when it is 2 or more.
	 */
	private int [] shengXiaoGreedMax={R.mipmap.shu_d_green,R.mipmap.niu_d_green,R.mipmap.hu_d_green,R.mipmap.tu_d_green,R.mipmap.long_d_green,R.mipmap.she_d_green,R.mipmap.ma_d_green,R.mipmap.yang_d_green,R.mipmap.hou_d_green,R.mipmap.ji_d_green,R.mipmap.gou_d_green,R.mipmap.zhu_d_green};
	/**
	 * Small images for the clashing zodiac sign, in the same twelve-entry order as the large ones.
	 */
	private int [] shengXiaoGreedMin={R.mipmap.shu_green,R.mipmap.niu_green,R.mipmap.hu_green,R.mipmap.tu_green,R.mipmap.long_green,R.mipmap.she_green,R.mipmap.ma_green,R.mipmap.yang_green,R.mipmap.hou_green,R.mipmap.ji_green,R.mipmap.gou_green,R.mipmap.zhu_green};
	
	private int [] shengXiaoRedMax={R.mipmap.shu_d_red,R.mipmap.niu_d_red,R.mipmap.hu_d_red,R.mipmap.tu_d_red,R.mipmap.long_d_red,R.mipmap.she_d_red,R.mipmap.ma_d_red,R.mipmap.yang_d_red,R.mipmap.hou_d_red,R.mipmap.ji_d_red,R.mipmap.gou_d_red,R.mipmap.zhu_d_red};
	private int [] shengXiaoRedMin={R.mipmap.shu_red_min,R.mipmap.niu_red_min,R.mipmap.hu_red_min,R.mipmap.tu_red_min,R.mipmap.long_red_min,R.mipmap.she_red_min,R.mipmap.ma_red_min,R.mipmap.yang_red_min,R.mipmap.hou_red_min,R.mipmap.ji_red_min,R.mipmap.gou_red_min,R.mipmap.zhu_red_min};
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the adapter, which is where setViewContent then runs.
	 */
	Handler adapterHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled; the ViewHolder in obj and the position in arg1 are the
			// ones getView placed there.
			if(msg.what==1){
				ViewHolder holder=(ViewHolder)msg.obj;
				int position=msg.arg1;
				
				setViewContent(holder, position);
			}
		}
		
	};
	
	/**
	 * 为View填写内容
	 * @param holder ViewHolder
	 * @param position 当前位置
	 */
	protected void setViewContent(ViewHolder holder, int position) {
		
		// Everything below sits in one try block, so a failure at any step, such as a short split
		// array, prints the stack trace and skips every later step for this row.
		try {
			 HuliDate day=dataArray.get(position);
			 String date=day.getGongLi();
			 HuangLiBean dayStr=day.getmHuangLiBean();
			 
			 // getGongLi is expected as year-month-day joined by "-"; for example "2016-3-5" shows
			 // "5" as the day and "2016年3月" as the heading.
			 String array []=date.split("\\-");
			 //阳历日
			 holder.huang_li_day.setText(array[2]);
			 //设置公历
			 holder.huang_li_gongli.setText(array[0]+"年"+array[1]+"月");
			 String month=array[1];
			 String dayOfmonth=array[2];
			 if(month.length()==1){
				 month="0"+month;
			 } 
			 if(dayOfmonth.length()==1){
				 dayOfmonth="0"+dayOfmonth;
			 }
			 // The month and day are padded to two digits for the database key, so "2016-3-5"
			 // becomes "2016-03-05".
			 String condition=array[0]+"-"+month+"-"+dayOfmonth;
			 
			 //黄历内容
			 if(dayStr==null){
				 // The query runs only the first time a day is shown; the result is stored on the
				 // HuliDate, and later binds read it from there.
				 HuangLiDBManage manage=new HuangLiDBManage(context);
				 HuangLiBean bean=manage.queryHuangLiBean(condition);
				 manage.closeDb();
				 
				 day.setmHuangLiBean(bean);
				 dayStr=day.getmHuangLiBean();
			 }
			 
			 //干支+生肖
			 holder.huang_li_shengXiaoNian.setText(dayStr.getJiaZiShengXiao());
			 //农历
			 String nongli=dayStr.getNongli();
			 // When the lunar text is null or empty, the lunar TextView is left untouched.
			 if(nongli==null||"".equals(nongli)){
				
			 } else {
				 // Keeps the text after the first "年"; if there is no "年", indexOf gives -1, so
				 // the whole string is kept.
				 nongli=nongli.substring(nongli.indexOf("年")+1);
				 holder.huang_li_nongli.setText("农历"+nongli);
			 }
			 //星期
             holder.huang_li_week.setText(dayStr.getWeek());
			 //节日
			 String jieRi=dayStr.getJieRi();
			 if(jieRi==null||"".equals(jieRi)){
				 holder.huang_li_jeiRi.setVisibility(View.GONE);
			 } else {
				 holder.huang_li_jeiRi.setText(jieRi);
				 holder.huang_li_jeiRi.setVisibility(View.VISIBLE);
			 }
			 //节气
			 String jieQi=dayStr.getJieQi();
			 if(jieQi==null||"".equals(jieQi)){
				 holder.huang_li_jeiQi.setVisibility(View.GONE);
			 } else {
				 holder.huang_li_jeiQi.setText(jieQi);
				 holder.huang_li_jeiQi.setVisibility(View.VISIBLE);
			 }
			 //假日
			 int huang_li_jiaRi=dayStr.getJiaRi();
			 // A jiaRi value of 1 shows "班" on one background and 3 shows "休" on another; any
			 // other value hides the label.
			 if(huang_li_jiaRi==1){
				 holder.huang_li_jiaRi.setText("班");
				 holder.huang_li_jiaRi.setVisibility(View.VISIBLE);
				 holder.huang_li_jiaRi.setBackgroundResource(R.drawable.bg_search_normal53);
			 } else if(huang_li_jiaRi==3){
				 holder.huang_li_jiaRi.setText("休");
				 holder.huang_li_jiaRi.setVisibility(View.VISIBLE);
				 holder.huang_li_jiaRi.setBackgroundResource(R.drawable.bg_search_normal52);
			 } else {
				 holder.huang_li_jiaRi.setVisibility(View.GONE);
			 }
			 
			 //当日生肖设置背景
			 String dangRiShenXiao=dayStr.getDangRiShenXiao();
			 if(dangRiShenXiao==null||"".equals(dangRiShenXiao)){
				
			 } else {
				int shengXiaoIndex=Travels.getShengXiaoIndex(dangRiShenXiao);
				 // The colour scheme depends on the jiaRi value: 2 or more picks the red images,
				 // anything else picks the green ones, so a value of 2 hides the label but still
				 // uses red.
				 if(huang_li_jiaRi>=2){
					 holder.huang_li_onShengXiao.setBackgroundResource(shengXiaoRedMax[shengXiaoIndex]);
				 } else { 
					 holder.huang_li_onShengXiao.setBackgroundResource(shengXiaoGreedMax[shengXiaoIndex]);
				 }
			 }
			 //被冲生肖
			 String dangRiBeiChongShengXiao=dayStr.getBeiChongShengXiao();
			 if(dangRiBeiChongShengXiao==null||"".equals(dangRiBeiChongShengXiao)){
				 holder.huang_li_chongShengXiao.setVisibility(View.GONE);
			 } else {
				 holder.huang_li_chongShengXiao.setVisibility(View.VISIBLE);
				 // The clash image is shown only when the clashing sign is non-empty, and it is
				 // hidden otherwise.
				 int shengXiaoIndex=Travels.getShengXiaoIndex(dangRiBeiChongShengXiao);
				 if(huang_li_jiaRi>=2){
					 holder.huang_li_chongShengXiao.setBackgroundResource(shengXiaoRedMin[shengXiaoIndex]);
				 } else {
					 holder.huang_li_chongShengXiao.setBackgroundResource(shengXiaoGreedMin[shengXiaoIndex]);
				 }
			 }
			 //今日简介 煞方位|冲生肖
			 String xiongSha=dayStr.getXiongShaFangWei();
			 // The heading drops the direction and clash part when either value is null.
			 if(xiongSha==null||dangRiBeiChongShengXiao==null){
				 holder.huang_li_toDayContent.setText(dangRiShenXiao+"日");
			 } else {
				 holder.huang_li_toDayContent.setText(dangRiShenXiao+"日"+"  "+xiongSha+" 冲"+dangRiBeiChongShengXiao);
			 }
			 //宜
			 String yi=dayStr.getYi();
			 //忌
		     String ji=dayStr.getJi();
		     if(yi!=null){
		    	// Only texts longer than 11 characters are shortened; shorter ones are shown as
		    	// they are.
		    	if(yi.length()>11){
		    		yi=setStrContent(yi);
		    	} 
		    	holder.huang_li_yi.setText(yi);
		    }
			 
		    if(ji!=null){
		    	if(ji.length()>11){
		    		ji=setStrContent(ji);
		    	} 
		    	holder.huang_li_ji.setText(ji);
		    }
			 
			 //八字|01-03
			 String jinRiBaZi = dayStr.getJinRiBaZi();
			 if(jinRiBaZi==null||"".equals(jinRiBaZi)){
				 
			 } else {
				 // The day pillar text must contain at least three "|"-separated parts, and each
				 // part must be non-empty for substring(0,1).
				 String str []=jinRiBaZi.split("\\|");
				 
				 String bazi01=str[0];
				 String bazi02=str[1];
				 String bazi03=str[2];

				 // Puts a line break after the first character so that each pillar stacks
				 // vertically; for example "AB" becomes "A" and "B" on two lines.
				 bazi01=bazi01.substring(0,1)+"\n"+bazi01.substring(1);
				 bazi02=bazi02.substring(0,1)+"\n"+bazi02.substring(1);
				 bazi03=bazi03.substring(0,1)+"\n"+bazi03.substring(1);
				 
				 holder.huang_li_bazi01.setText(bazi01);
				 holder.huang_li_bazi02.setText(bazi02);
				 holder.huang_li_bazi03.setText(bazi03);
			 }
			 
			 //吉神方位
			 holder.huang_li_jiShenFangWei01.setText("财神"+"\n"+dayStr.getCaiShen());
			 holder.huang_li_jiShenFangWei02.setText("喜神"+"\n"+dayStr.getXiShen());
			 holder.huang_li_jiShenFangWei03.setText("福神"+"\n"+dayStr.getFuShen());
			 holder.huang_li_jiShenFangWei04.setText("生门"+"\n"+dayStr.getShengMen());
			 
			 //胎神
			 holder.huang_li_taiShen.setText(dayStr.getTaiShen());
			 //凶煞
			 holder.huang_li_xiongSha.setText(dayStr.getXiongSha());
			 //值日星神
			 holder.huang_li_zhiRiXingShen.setText(dayStr.getZhiRiXingShen());
			 //吉神
			 holder.huang_li_jiShen.setText(dayStr.getJiShen());
			 //九宫飞星
			 int huang_li_jiuGongFeiXing=dayStr.getJiuXingZhiRi();
			 // A zero or negative value leaves the nine-star cells unchanged; the array from
			 // Travels must not be longer than the nine views.
			 if(huang_li_jiuGongFeiXing>0){
				 int [] jiuGongFeiXing=Travels.getJiuGongFeiXingShuZi(huang_li_jiuGongFeiXing);
				 for(int i=0;i<jiuGongFeiXing.length;i++){
					 holder.jiuGongFeiXingViews[i].setText(jiuGongFeiXing[i]+"");
				 }
			 }
			 //时辰吉凶，十二时辰以"|"分隔
			 String ziPhi_liuShiEr=dayStr.getRiShangQiShi();
			 String jiXiong=dayStr.getShiChenJiXiong();
			 // Both period strings must split into at least twelve parts, in the same order as
			 // shiChenIds, or the loop throws and the rest of the binding is skipped.
			 if(ziPhi_liuShiEr !=null&&jiXiong!=null&&jiXiong.length()>0){
				 String tianGanArray []=ziPhi_liuShiEr.split("\\|");
				 String siXiongArray []=jiXiong.split("\\|");
				
				 for(int i=0;i<12;i++){
					 String tianGan=tianGanArray[i].trim();
					 tianGan=Travels.takeApartString(tianGan);
					 String siXiong=siXiongArray[i].trim();
					 holder.shichengTextViews[i].setText(tianGan+"\n"+siXiong);
				 }
				 
				 //当前时辰  天干
				 String currentTianGan=tianGanArray[hourIndex];
				 currentTianGan=Travels.takeApartString(currentTianGan);
				 holder.huang_li_bazi04.setText(currentTianGan);
			 }
			 
			 // The same jiaRi threshold of 2 used for the zodiac images picks the text colours and
			 // backgrounds, so the whole row follows one scheme.
			 if(huang_li_jiaRi>=2){
				 //选择背景资源
				 int textColor02=context.getResources().getColor(R.color.huang_li_text02);
				 holder.huang_li_shengXiaoNian.setTextColor(textColor02);
				 holder.huang_li_nongli.setTextColor(textColor02);
				 holder.huang_li_week.setTextColor(textColor02);
				 holder.huang_li_day.setTextColor(textColor02);
				 holder.huang_li_tabelayout.setBackgroundResource(R.drawable.huang_li_tabe_bg);
				 holder.huang_li_baziTitle.setTextColor(textColor02);
				 holder.huang_li_jiShenFangWeiTitle.setTextColor(textColor02);
				 holder.huang_li_taiShenTitle.setTextColor(textColor02);
				 holder.huang_li_xiongShaTitle.setTextColor(textColor02);
				 holder.huang_li_jiShenTitle.setTextColor(textColor02);
				 holder.huang_li_zhiRiXingShenTitle.setTextColor(textColor02);
				 holder.huang_li_jiuGongFeiXingBg.setBackgroundResource(R.mipmap.huang_li_jiu_gong_bg02);
				 holder.huang_li_jeiQi.setTextColor(textColor02);
				 holder.huang_li_jeiRi.setTextColor(textColor02);
				 holder.huang_li_chaKanXianDaiWen.setBackgroundResource(R.drawable.button_selector_background08);
				 
				 // Only the view for the current period gets a colour set here.
				 holder.shichengTextViews[hourIndex].setTextColor(context.getResources().getColor(R.color.huang_li_text02)); 
			 } else {
				 //选择背景资源
				 int textColor03=context.getResources().getColor(R.color.huang_li_text03);
				 holder.huang_li_shengXiaoNian.setTextColor(textColor03);
				 holder.huang_li_nongli.setTextColor(textColor03);
				 holder.huang_li_week.setTextColor(textColor03);
				 holder.huang_li_day.setTextColor(textColor03);
				 holder.huang_li_tabelayout.setBackgroundResource(R.drawable.huang_li_tabe_bg01);
				 holder.huang_li_baziTitle.setTextColor(textColor03);
				 holder.huang_li_jiShenFangWeiTitle.setTextColor(textColor03);
				 holder.huang_li_taiShenTitle.setTextColor(textColor03);
				 holder.huang_li_xiongShaTitle.setTextColor(textColor03);
				 holder.huang_li_jiShenTitle.setTextColor(textColor03);
				 holder.huang_li_zhiRiXingShenTitle.setTextColor(textColor03);
				 holder.huang_li_jiuGongFeiXingBg.setBackgroundResource(R.mipmap.huang_li_jiu_gong_bg01);
				 holder.huang_li_jeiQi.setTextColor(textColor03);
				 holder.huang_li_jeiRi.setTextColor(textColor03);
				 holder.huang_li_chaKanXianDaiWen.setBackgroundResource(R.drawable.button_selector_background09);
				 
				 holder.shichengTextViews[hourIndex].setTextColor(context.getResources().getColor(R.color.huang_li_text03));
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 设置字符串内容
	 * @param str 宜 与 忌
	 * @return String
	 */
	private String setStrContent(String str){
		// Splits on single spaces, so the count below is the number of words.
		String[] array=str.split(" ");
		// Three words or fewer are returned unchanged, even when the text is longer than 11
		// characters.
		if(array.length<=3){
			return str;
		} else {
			StringBuffer buffer=new StringBuffer();
			for(int i=0;i<array.length;i++){
				// Keeps the first four words; for example "a b c d e f" becomes "a b c d" once the
				// trailing space is trimmed.
				if(i<4){
					buffer.append(array[i]+" ");
				} else {
					break;
				}
			}
			return buffer.toString().trim();
		}
	}
	
    @Override
	public void onClick(View view) {
		Message msg=null;
		
		// Each click area sends what = 1 with its own arg1 code: 宜 and 忌 both send 1, 八字 2, 吉神方位
		// 3, 九宫飞星 4, 吉神 6, 凶煞 7, 值日星神 8, 胎神 54 and the button 0.
		switch (view.getId()) {
		case R.id.huang_li_yiLayout://宜
			MobclickAgent.onEvent(context, "HuangLiActivity_yi");
			msg=myHandler.obtainMessage();
			msg.arg1=1;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_jiLayout://忌
			MobclickAgent.onEvent(context, "HuangLiActivity_ji");
			msg=myHandler.obtainMessage();
			msg.arg1=1;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_baziLayout://八字
			MobclickAgent.onEvent(context, "HuangLiActivity_jinRiBaZi");
			msg=myHandler.obtainMessage();
			msg.arg1=2;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_jiShenFangWeiLayout://吉神方位
			MobclickAgent.onEvent(context, "HuangLiActivity_jiShenfengWei");
			msg=myHandler.obtainMessage();
			msg.arg1=3;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_taiShenLayout://胎神
			MobclickAgent.onEvent(context, "HuangLiActivity_taiShen");
			msg=myHandler.obtainMessage();
			msg.arg1=54;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_xiongShaLayout://凶煞
			MobclickAgent.onEvent(context, "HuangLiActivity_xiongSha");
			msg=myHandler.obtainMessage();
			msg.arg1=7;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_jiShenLayout://吉神
			MobclickAgent.onEvent(context, "HuangLiActivity_jiShen");
			msg=myHandler.obtainMessage();
			msg.arg1=6;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_zhiRiXingShenLayout://值日星神
			MobclickAgent.onEvent(context, "HuangLiActivity_zhiRiXingShen");
			msg=myHandler.obtainMessage();
			msg.arg1=8;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_jiuGongFeiXingLayout://九宫飞星
			MobclickAgent.onEvent(context, "HuangLiActivity_jiuGongFeiXing");
			msg=myHandler.obtainMessage();
			msg.arg1=4;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_chaKanXianDaiWen://查看现代文
			MobclickAgent.onEvent(context, "HuangLiActivity_chaKanXianDaiWen");
			msg=myHandler.obtainMessage();
			msg.arg1=0;
			msg.what=1;
			myHandler.sendMessage(msg);
			break;
		case R.id.huang_li_shiChenLayout://时辰吉凶
			MobclickAgent.onEvent(context, "HuangLiActivity_shiChen");
			// The period area is the only one that sends what = 2, with no arg1.
			myHandler.sendEmptyMessage(2);
			break;
		default:
			break;
		}
	}
    
	/**
	 * 添加item
	 * @param position
	 * @param itemCount
	 */
	public void addItems(int position,int itemCount) {
		// The loop starts at 1, so it loads positions position+1 through position+itemCount−1;
		// with position 10 and itemCount 3 it loads 11 and 12.
		for(int i=1;i<itemCount;i++){
			setDataArray(position+i);
		}
		
		notifyDataSetChanged();
	}
	
	private void setDataArray(int position){
		
		// The position must lie within the shared list, or get throws and the exception reaches
		// the caller, because this method has no try block.
		HuliDate date = dataArray.get(position);
		String condition=date.getGongLi();
		 
		 // Days that already hold a bean are skipped, so repeated calls do not query the database
		 // again.
		 if(date.getmHuangLiBean()==null){
			 HuangLiDBManage manage=new HuangLiDBManage(context);
			 // The query uses getGongLi exactly as stored, without the zero-padding that
			 // setViewContent adds to its key.
			 HuangLiBean bean=manage.queryHuangLiBean(condition);
			 manage.closeDb();		
			 
			 dataArray.get(position).setmHuangLiBean(bean);
		 } 
		
	}
   
    public void addItemsBefore(int position,int itemCount){
		// The same forward preload as addItems; the range is position+1 onward even though the
		// name refers to items placed before.
		for(int i=1;i<itemCount;i++){
			setDataArray(position+i);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Static, so a holder keeps no reference to the adapter; it is stored as the row's tag and
	 * lives as long as the row view.
	 */
	static class ViewHolder{
		//十二时辰
		TextView [] shichengTextViews=new TextView[12];
		/**
		 * The order of these twelve ids sets which "|"-separated period entry each TextView
		 * receives, and hourIndex indexes the same array.
		 */
		int [] shiChenIds={R.id.huang_li_shiChen01,R.id.huang_li_shiChen02,R.id.huang_li_shiChen03,R.id.huang_li_shiChen04,R.id.huang_li_shiChen05,R.id.huang_li_shiChen06,R.id.huang_li_shiChen07,R.id.huang_li_shiChen08,R.id.huang_li_shiChen09,R.id.huang_li_shiChen10,R.id.huang_li_shiChen11,R.id.huang_li_shiChen12};	
		
		//九宫飞星
		TextView [] jiuGongFeiXingViews=new TextView[9];
		/**
		 * The order of these nine ids matches the order of the numbers returned by
		 * Travels.getJiuGongFeiXingShuZi.
		 */
		int [] jiuGongFeiXings={R.id.huang_li_jiuGongFeiXing01,R.id.huang_li_jiuGongFeiXing02,R.id.huang_li_jiuGongFeiXing03,R.id.huang_li_jiuGongFeiXing04,R.id.huang_li_jiuGongFeiXing05,R.id.huang_li_jiuGongFeiXing06,R.id.huang_li_jiuGongFeiXing07,R.id.huang_li_jiuGongFeiXing08,R.id.huang_li_jiuGongFeiXing09};
		
	    //生肖 年
		TextView huang_li_shengXiaoNian;
		//农历
		TextView huang_li_nongli;
		//周
		TextView huang_li_week;
		//节日
		TextView huang_li_jeiRi;
		//节气
		TextView huang_li_jeiQi;
		//假日
		TextView huang_li_jiaRi;
		//当日生肖
		ImageView huang_li_onShengXiao;
		//被冲生肖
		ImageView huang_li_chongShengXiao;
		//抬头-文本
		TextView huang_li_toDayContent;
		//公历
		TextView huang_li_gongli;
		//日
		TextView huang_li_day;
		//背景
		LinearLayout huang_li_tabelayout;
		//宜
		LinearLayout huang_li_yiLayout;
		TextView huang_li_yi;
		//忌
		LinearLayout huang_li_jiLayout;
		TextView huang_li_ji;
		//八字
		LinearLayout huang_li_baziLayout;
		TextView huang_li_baziTitle;
		TextView huang_li_bazi01;
		TextView huang_li_bazi02;
		TextView huang_li_bazi03;
		TextView huang_li_bazi04;
		//吉神方位
		LinearLayout huang_li_jiShenFangWeiLayout;
		TextView huang_li_jiShenFangWeiTitle;
		TextView huang_li_jiShenFangWei01;
		TextView huang_li_jiShenFangWei02;
		TextView huang_li_jiShenFangWei03;
		TextView huang_li_jiShenFangWei04;
		//胎神
		LinearLayout huang_li_taiShenLayout;
		TextView huang_li_taiShenTitle;
		TextView huang_li_taiShen;
		//凶煞
		LinearLayout huang_li_xiongShaLayout;
		TextView huang_li_xiongShaTitle;
		TextView huang_li_xiongSha;
		//吉神
		LinearLayout huang_li_jiShenLayout;
		TextView huang_li_jiShenTitle;
		TextView huang_li_jiShen;
		//值日星神
		LinearLayout huang_li_zhiRiXingShenLayout;
		TextView huang_li_zhiRiXingShenTitle;
		TextView huang_li_zhiRiXingShen;
		//九宫飞星
		RelativeLayout huang_li_jiuGongFeiXingLayout;
		ImageView huang_li_jiuGongFeiXingBg;
		//时辰吉凶
		LinearLayout huang_li_shiChenLayout;
		//查看现代文
		Button huang_li_chaKanXianDaiWen;
		
		public ViewHolder(View view){
			huang_li_shengXiaoNian = (TextView) view.findViewById(R.id.huang_li_shengXiaoNian);
			huang_li_nongli = (TextView) view.findViewById(R.id.huang_li_nongli);
			huang_li_week = (TextView) view.findViewById(R.id.huang_li_week);
			huang_li_jeiRi = (TextView) view.findViewById(R.id.huang_li_jeiRi);
			huang_li_jeiQi = (TextView) view.findViewById(R.id.huang_li_jeiQi);
			huang_li_jiaRi = (TextView) view.findViewById(R.id.huang_li_jiaRi);
			huang_li_onShengXiao = (ImageView) view.findViewById(R.id.huang_li_onShengXiao);
			huang_li_chongShengXiao = (ImageView) view.findViewById(R.id.huang_li_chongShengXiao);
			huang_li_toDayContent = (TextView) view.findViewById(R.id.huang_li_toDayContent);
			huang_li_gongli = (TextView) view.findViewById(R.id.huang_li_gongli);
			huang_li_day = (TextView) view.findViewById(R.id.huang_li_day);
			huang_li_tabelayout = (LinearLayout) view.findViewById(R.id.huang_li_tabelayout);
			huang_li_yiLayout = (LinearLayout) view.findViewById(R.id.huang_li_yiLayout);
			huang_li_yi = (TextView) view.findViewById(R.id.huang_li_yi);
			huang_li_jiLayout = (LinearLayout) view.findViewById(R.id.huang_li_jiLayout);
			huang_li_ji = (TextView) view.findViewById(R.id.huang_li_ji);
			huang_li_baziLayout = (LinearLayout) view.findViewById(R.id.huang_li_baziLayout);
			huang_li_baziTitle = (TextView) view.findViewById(R.id.huang_li_baziTitle);
			huang_li_bazi01 = (TextView) view.findViewById(R.id.huang_li_bazi01);
			huang_li_bazi02 = (TextView) view.findViewById(R.id.huang_li_bazi02);
			huang_li_bazi03 = (TextView) view.findViewById(R.id.huang_li_bazi03);
			huang_li_bazi04 = (TextView) view.findViewById(R.id.huang_li_bazi04);
			huang_li_jiShenFangWeiLayout = (LinearLayout) view.findViewById(R.id.huang_li_jiShenFangWeiLayout);
			huang_li_jiShenFangWeiTitle = (TextView) view.findViewById(R.id.huang_li_jiShenFangWeiTitle);
			huang_li_jiShenFangWei01 = (TextView) view.findViewById(R.id.huang_li_jiShenFangWei01);
			huang_li_jiShenFangWei02 = (TextView) view.findViewById(R.id.huang_li_jiShenFangWei02);
			huang_li_jiShenFangWei03 = (TextView) view.findViewById(R.id.huang_li_jiShenFangWei03);
			huang_li_jiShenFangWei04 = (TextView) view.findViewById(R.id.huang_li_jiShenFangWei04);
			huang_li_taiShenLayout = (LinearLayout) view.findViewById(R.id.huang_li_taiShenLayout);
			huang_li_taiShenTitle = (TextView) view.findViewById(R.id.huang_li_taiShenTitle);
			huang_li_taiShen = (TextView) view.findViewById(R.id.huang_li_taiShen);
			huang_li_xiongShaLayout = (LinearLayout) view.findViewById(R.id.huang_li_xiongShaLayout);
			huang_li_xiongShaTitle = (TextView) view.findViewById(R.id.huang_li_xiongShaTitle);
			huang_li_xiongSha = (TextView) view.findViewById(R.id.huang_li_xiongSha);
			huang_li_jiShenLayout = (LinearLayout) view.findViewById(R.id.huang_li_jiShenLayout);
			huang_li_jiShenTitle = (TextView) view.findViewById(R.id.huang_li_jiShenTitle);
			huang_li_jiShen = (TextView) view.findViewById(R.id.huang_li_jiShen);
			huang_li_zhiRiXingShenLayout = (LinearLayout) view.findViewById(R.id.huang_li_zhiRiXingShenLayout);
			huang_li_zhiRiXingShenTitle = (TextView) view.findViewById(R.id.huang_li_zhiRiXingShenTitle);
			huang_li_zhiRiXingShen = (TextView) view.findViewById(R.id.huang_li_zhiRiXingShen);
			huang_li_jiuGongFeiXingLayout = (RelativeLayout) view.findViewById(R.id.huang_li_jiuGongFeiXingLayout);
			huang_li_jiuGongFeiXingBg = (ImageView) view.findViewById(R.id.huang_li_jiuGongFeiXingBg);
			for(int i=0;i<jiuGongFeiXings.length;i++){
				// Each cell is looked up by the id at the same index, so this array and its id
				// list must have the same length.
				jiuGongFeiXingViews[i]=(TextView)view.findViewById(jiuGongFeiXings[i]);
			}
			
			huang_li_shiChenLayout = (LinearLayout) view.findViewById(R.id.huang_li_shiChenLayout);
			//十二时辰
			for(int i=0;i<shiChenIds.length;i++){
				// Fills the twelve period views in the same order as shiChenIds.
				shichengTextViews[i]=(TextView)view.findViewById(shiChenIds[i]);
			}
			huang_li_chaKanXianDaiWen = (Button) view.findViewById(R.id.huang_li_chaKanXianDaiWen);
			
		}
	}

	
	
}
