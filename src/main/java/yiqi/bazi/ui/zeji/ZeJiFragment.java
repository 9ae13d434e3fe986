/*
 * Lists the days in a chosen range whose suitable-activities text contains one activity type, and
 * opens ZeJiDetail for a tapped day. The type arrives through newInstance's arguments; the start
 * date is the text of zeji_day, first seeded from shared preferences or today. Four range buttons
 * set days to 7, 30, 90 or 365 and re-query through setBackGroug, while a change to the date text
 * re-queries through TextChangedList with the current range. Both paths build the same SQL and
 * pass it to inittable, which replaces zeJiList and the adapter.
 */
package yiqi.bazi.ui.zeji;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.ZeJiListAdapter;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.ZeJiBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ZeJiFragment extends Fragment implements View.OnClickListener{
	
	private static final String ARG_PARAM1 = "param1";
	private Button zeji_check01;
	private Button zeji_check02;
	private Button zeji_check03;
	private Button zeji_check04;
	
	private View zeji_check_view01;
	private View zeji_check_view02;
	private View zeji_check_view03;
	private View zeji_check_view04;
	
	private ListView zeji_listview;
	/**
	 * Parallel to views: index i is range button i and its underline, matching setBackGroug's
	 * position and checkid minus one.
	 */
	private Button buts[]=new Button[4];
	private View views[]=new View[4];
	
	private TextView zeji_day;
	private TextView zeji_type;
	private TextView zeji_number;
	
	private String zeJiType;
	/**
	 * Replaced on every query; the item click reads it to pick the day to open.
	 */
	private List<ZeJiBean> zeJiList;
	
	private ZeJiListAdapter adapter;
	
	ShowCalendarDialog datepicker;
	
	//判断选中的第几个 
	private int checkid=1;
	//查询的天数范围
	private int days=7;
	//传递的日期
	private String showdate;

	SharedPreferences shareZiji;
	
	private  static SQLiteDatabase database;// sqlite变量
	
	/**
	 * The type is kept in the fragment's arguments, which the framework restores with the
	 * fragment, and onCreate reads it back.
	 */
	public static final Fragment newInstance(String param) {
		Fragment fragment =new ZeJiFragment();
    	Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param);
        fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			zeJiType = getArguments().getString(ARG_PARAM1);
		}
		datepicker=new ShowCalendarDialog();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.zeji_fragment, null);
		zeji_day=(TextView) view.findViewById(R.id.zeji_day);
		zeji_check01=(Button) view.findViewById(R.id.zeji_check01);
		zeji_check02=(Button) view.findViewById(R.id.zeji_check02);
		zeji_check03=(Button) view.findViewById(R.id.zeji_check03);
		zeji_check04=(Button) view.findViewById(R.id.zeji_check04);
		
		zeji_check_view01=view.findViewById(R.id.zeji_check_view01);
		zeji_check_view02=view.findViewById(R.id.zeji_check_view02);
		zeji_check_view03=view.findViewById(R.id.zeji_check_view03);
		zeji_check_view04=view.findViewById(R.id.zeji_check_view04);
		
		// Filled here so setBackGroug can loop over the four tabs by index.
		buts[0]=zeji_check01;
		buts[1]=zeji_check02;
		buts[2]=zeji_check03;
		buts[3]=zeji_check04;
		
		views[0]=zeji_check_view01;
		views[1]=zeji_check_view02;
		views[2]=zeji_check_view03;
		views[3]=zeji_check_view04;
		
		zeji_type=(TextView) view.findViewById(R.id.zeji_type);
		zeji_number=(TextView) view.findViewById(R.id.zeji_number);
		
		zeji_listview=(ListView) view.findViewById(R.id.zeji_listview);
		zeji_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When the footer is added it occupies the row at position zeJiList.size(), so
				// such a click is ignored.
				if(position>=zeJiList.size()){
					return;
				}
				Intent intent=new Intent(getActivity(), ZeJiDetail.class);
				// Read back in ZeJiDetail with getSerializableExtra under the same "day" and
				// "zeJiType" keys.
				intent.putExtra("day", (Serializable)zeJiList.get(position));
				intent.putExtra("zeJiType", zeJiType);
				getActivity().startActivity(intent);
			}
		});
		
		//加载微信公众号二维码
		boolean isPass=SharedPreferencesUtil.getBoolean(getActivity(), "IsPass", false);
		SharedWebServerData.getMarket(getActivity());
			// The footer is added only when the stored "IsPass" flag is true.
			if(isPass){
				View viewwx=LayoutInflater.from(getContext()).inflate(R.layout.view_wechat, null);
				TextView tvWX=(TextView) viewwx.findViewById(R.id.tv_wx);
				Banner banner_wx=(Banner) viewwx.findViewById(R.id.banner_wx);
				Constants.showWechat(getActivity(),tvWX,banner_wx,"ZeJiWord","ZeJiImage");
				zeji_listview.addFooterView(viewwx);
		}
		
		// Restores the last start date from preference "rili"; a missing or blank value falls back
		// to today's date.
		shareZiji=getActivity().getSharedPreferences("zeji_rili", Activity.MODE_PRIVATE);
		String day=shareZiji.getString("rili", null);
		
		System.out.println("--shareZiji: "+day);
		
		if(day==null||"".equals(day.trim())){
			day=MyDate.getTodayNianYueRi();
		}
		zeji_day.setText(day);
		
		zeji_type.setText(zeJiType);
		
		// The text watcher is attached only after setText above, so the first date does not
		// trigger a query; the first load comes from setBackGroug(0), which matches the initial
		// 7-day range.
		zeji_day.setOnClickListener(this);
		zeji_check01.setOnClickListener(this);
		zeji_check02.setOnClickListener(this);
		zeji_check03.setOnClickListener(this);
		zeji_check04.setOnClickListener(this);
		//监听时间
		zeji_day.addTextChangedListener(new TextChangedList());
		//重新刷新一下
		setBackGroug(0);
		return view;
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.zeji_day){
			// The picker is handed zeji_day; when its text changes, TextChangedList re-queries.
			datepicker.initView(getActivity(), zeji_day, null);
		}else if(v.getId()==R.id.zeji_check01){
			// Each tab pairs a checkid with a range: 1 is 7 days, 2 is 30, 3 is 90, 4 is 365; the
			// tab index passed on is checkid minus one.
			checkid=1;
			days=7;
			setBackGroug(0);
		}else if(v.getId()==R.id.zeji_check02){
			checkid=2;
			days=30;
			setBackGroug(1);
		}else if(v.getId()==R.id.zeji_check03){
			checkid=3;
			days=90;
			setBackGroug(2);
		}else if(v.getId()==R.id.zeji_check04){
			checkid=4;
			days=365;
			setBackGroug(3);
		}
	}
	
	/**
	 * Highlights the tab at position, dims the others, then re-runs the query for the current date
	 * and days.
	 */
	private void setBackGroug(int position){
		for(int i=0;i<4;i++){
			if(i==position){
				buts[i].setTextColor(getResources().getColor(R.color.zeji_text01));
				views[i].setBackgroundResource(R.color.zeji_view01);
			}else{
				buts[i].setTextColor(getResources().getColor(R.color.zeji_text02));
				views[i].setBackgroundResource(R.color.zeji_view02);
			}
		}
		// Expects year-month-day text and pads month and day, so "Y-3-5" becomes showdate "Y0305".
		String showdateStr[] = zeji_day.getText().toString().split("-");
		if(showdateStr[1].length() == 1){ 
			showdateStr[1] = "0" + showdateStr[1];
		}
		if(showdateStr[2].length() == 1){ 
			showdateStr[2] = "0" + showdateStr[2];
		}
		showdate=showdateStr[0]+showdateStr[1]+showdateStr[2];
		
		// End of the range computed by MyDate from the padded parts and days; it bounds riqi in
		// the query.
		String endDate = MyDate.getwNianYueRi(showdateStr, days);
		
		// Picks days whose suitable text contains zeJiType, with riqi between showdate and endDate
		// inclusive, earliest first.
		String sql="select riqi,gongli2,NongLi,NongLiDaXiao,Week,XingZuo from wan_nian_li_new  a LEFT JOIN calendar_yi_ji b ON a.yijiid = b.id where b.yi like '%"+zeJiType+"%'  and a.riqi>="+showdate +"  and a.riqi<="+endDate+" order by a.riqi asc";
		LogUtils.e("new Sql1:"+sql);
		inittable(sql,showdate);
	}
	
	/**
	 * Opens a HuangLiDBManage for this one query and closes it right after; the count label and a
	 * new adapter both come from the fresh list.
	 */
	private void inittable(String sql,String riqiStr) {
		HuangLiDBManage manage=new HuangLiDBManage(getActivity());
		zeJiList = manage.queryZeJiBean(sql,riqiStr);
		manage.closeDb();
		zeji_number.setText(""+zeJiList.size());
		adapter=new ZeJiListAdapter(getActivity(), zeJiList);
		zeji_listview.setAdapter(adapter);
	}
	

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Re-runs the range query whenever the date text changes, keeping the current days and the
	 * highlighted tab.
	 */
	class TextChangedList implements TextWatcher{
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String showdateStr[] = zeji_day.getText().toString().split("-");
			if(showdateStr[1].length() == 1){ 
				showdateStr[1] = "0" + showdateStr[1];
			}
			if(showdateStr[2].length() == 1){ 
				showdateStr[2] = "0" + showdateStr[2];
			}
			showdate=showdateStr[0]+showdateStr[1]+showdateStr[2];
			
			String endDate = MyDate.getwNianYueRi(showdateStr, days);
			
			String sql="select riqi,gongli2,NongLi,NongLiDaXiao,Week,XingZuo from wan_nian_li_new  a LEFT JOIN calendar_yi_ji b ON a.yijiid = b.id where b.yi like '%"+zeJiType+"%'  and a.riqi>="+showdate +"  and a.riqi<="+endDate+" order by a.riqi asc";
			LogUtils.e("new Sql1:"+sql);
			inittable(sql,showdate);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}
	

}
