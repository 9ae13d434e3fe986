/*
 * Fills a month grid, one cell per HuangLiBean, with the day number, a lunar or holiday caption, a
 * work/rest badge and a marker icon. getView parses the bean's date and compares it with today's
 * date taken in the constructor. Later colour steps overwrite earlier ones, so their order sets
 * priority: selected/today/plain, then festival, solar-term and edge-column colours, then today
 * again, then the out-of-month grey.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.HuangLiBean;

public class CalendarAdapter extends BaseAdapter {
	private Context context;
	private List<HuangLiBean> list;
	private LayoutInflater mInflater;
	/**
	 * Grid index of the selected cell; it starts at 0, so the first cell is highlighted until
	 * setNopPosition is called.
	 */
	private int nopPosition = 0;
	/**
	 * Today as yyyyMMdd, fixed when the adapter is built, so a day change while it lives does not
	 * move the today highlight.
	 */
	private String toDay;

	public CalendarAdapter(Context context, List<HuangLiBean> list, int year) {
		this.context = context;
		this.list = list;
		System.out.println("有多少条数据： " + list.size());
		mInflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Calendar c = Calendar.getInstance();
		toDay= new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.nianli_calendar, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		HuangLiBean info = list.get(position);
		String gongli = info.getGongli();
		// gongli is read as year-month-day joined by hyphens; a null date returns the recycled
		// cell unchanged, and fewer than three parts or non-numeric parts throw.
		if(gongli !=null){
			String dates[] = gongli.split("\\-");
			int selYear = Integer.parseInt(dates[0]);
			int selMonth = Integer.parseInt(dates[1]);
			int selDay = Integer.parseInt(dates[2]);
			GregorianCalendar date = new GregorianCalendar(selYear, selMonth - 1, selDay);
			// Going through GregorianCalendar pads the parts, so "2024-3-5" becomes "20240305" and
			// can be compared with toDay as a string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String noper = sdf.format(date.getTime()) + "";
			int jiaRi = info.getJiaRi();
			// jiaRi 1 shows the 班 badge, 3 shows 休, and any other value hides it.
			if(jiaRi == 1 ){
				holder.tvtext03.setText("班");
				holder.tvtext03.setVisibility(View.VISIBLE);
			}else if(jiaRi == 3){
				holder.tvtext03.setText("休");
				holder.tvtext03.setVisibility(View.VISIBLE);
			}else{
				holder.tvtext03.setVisibility(View.GONE);
			}
			int thisDay = Integer.parseInt(dates[2]);
			// days belonging to the previous or next month in the grid
			boolean isTem = false;
			// Example: cell 2 holding day 29 is in the first row with a day above 7, so it is
			// marked; cell 35 holding day 3 passes 3 < 35 - 13 = 22 and is marked, while cell 30
			// holding day 25 fails 25 < 17 and is not.
			if ((position < 7 && thisDay > 7)
					|| (position > 8 && (thisDay < position - 7 - 6))) {
				isTem = true;
			}
			
			holder.textView01.setText(dates[2]);
			int white = ContextCompat.getColor(context,R.color.white);
			int backColor = ContextCompat.getColor(context,R.color.exit01);
			int chooColor = ContextCompat.getColor(context,R.color.text05);
			int wrColor = ContextCompat.getColor(context,R.color.text01);
			if (nopPosition == position) {
				holder.calender_item_bg.setBackgroundResource(R.drawable.bg_search_normal7);
				holder.textView01.setTextColor(chooColor);
				holder.textView02.setTextColor(chooColor);
			}else if(noper.equals(toDay)){
				holder.calender_item_bg.setBackgroundResource(R.drawable.bg_search_normal6);
				holder.textView01.setTextColor(white);
				holder.textView02.setTextColor(white);
			} else {
				holder.calender_item_bg.setBackgroundResource(R.color.exit01);
				holder.textView01.setTextColor(chooColor);
				holder.textView02.setTextColor(chooColor);
			}

			String nongli = info.getNongli();
			if(nongli !=null){
				// The caption is the text after 月; for "甲辰年正月初一" that is "初一", and on that day the
				// part from after 年 through 月, "正月", is shown instead.
				String result = nongli.substring(nongli.indexOf("月")+1);
				if("初一".equals(result)){
					String month = nongli.substring(nongli.indexOf("年")+1, nongli.indexOf("月")+1);
					holder.textView02.setText(month);
				}else{
					holder.textView02.setText(result);
				}
			}
			
			String jieri  = info.getJieRi();
			// Festival names of four or more characters are skipped, and a solar term set next
			// replaces any festival.
			if(jieri != null && !"".equals(jieri) && jieri.length()< 4){
				holder.textView02.setText(jieri);
				if(nopPosition == position){
					holder.textView02.setTextColor(wrColor);
				}else{
					holder.textView02.setTextColor(wrColor);
				}
			}
			String jieqi  = info.getJieQi();
			if(jieqi != null && !"".equals(jieqi)){
				holder.textView02.setText(jieqi);
				if(nopPosition == position){
					holder.textView02.setTextColor(wrColor);
				}else{
					holder.textView02.setTextColor(wrColor);
				}
			}
			
			// Columns 0 and 6 of each seven-cell row take the wrColor text colour.
			int js = position%7;
			if(js == 0 || js == 6){
				if(nopPosition == position){
					holder.textView02.setTextColor(wrColor);
					holder.textView01.setTextColor(wrColor);
				}else{
					holder.textView02.setTextColor(wrColor);
					holder.textView01.setTextColor(wrColor);
				}
			}
			
			// Reapplied after the festival, solar-term and column colours so today's white style
			// wins over them.
			if(noper.equals(toDay)){
				holder.calender_item_bg.setBackgroundResource(R.drawable.bg_search_normal6);
				holder.textView01.setTextColor(white);
				holder.textView02.setTextColor(white);
			}
			
			// Runs last, so a marked cell is greyed even when it is today or selected.
			if (isTem) {
				holder.textView01.setTextColor(context.getResources().getColor(R.color.text02));
				holder.textView02.setTextColor(context.getResources().getColor(R.color.text02));
				int bgColor = context.getResources().getColor(R.color.exit01);
				holder.calender_item_bg.setBackgroundColor(bgColor);
			}
			int write = info.getIsWrite();
			if(write == 1){
				holder.diary_icon.setVisibility(View.VISIBLE);
			}else{
				holder.diary_icon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView textView01;
		TextView textView02;
		TextView tvtext03;
		ImageView diary_icon;
		LinearLayout  calender_item_bg;
		public ViewHolder(View view) {
			textView01 = view.findViewById(R.id.tvtext01);
			textView02 = view.findViewById(R.id.tvtext02);
			tvtext03 = view.findViewById(R.id.tvtext03);
			diary_icon = view.findViewById(R.id.diary_icon);
			calender_item_bg = view.findViewById(R.id.calender_item_bg);
		}
	}

	/**
	 * Only stores the index; cells show the new selection when they are bound again.
	 */
	public void setNopPosition(int nopPosition) {
		this.nopPosition = nopPosition;
	}

	public int getNopPosition() {
		return nopPosition;
	}
	
}
