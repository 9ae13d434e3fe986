/*
 * Shows search results in a ListView, one line per record built from its '|'-separated user string
 * and a second line with its last update time formatted by TimeUtil.getDate01. updateListView
 * swaps in a new list and refreshes.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.SortModel;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.urils.TimeUtil;

public class BaziSearchAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<SortModel> list = null;

	public BaziSearchAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<SortModel> list){
		// The given list is used directly, not copied, and must not be null because getCount reads
		// its size.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder =null;
		 final SortModel mContent= list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.bazi_search_itme, null);
			viewHolder.user_bazi = (TextView) view.findViewById(R.id.user_bazi);
			viewHolder.bazi_up_time = (TextView) view.findViewById(R.id.bazi_up_time);
			view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)view.getTag();
		}
		
		SortModel news = list.get(position);
		String userString = news.getUserString();
		
		String[] infos = userString.split("\\|");
		
		// Fields 0 to 5 are joined with spaces and the 年, 月, 日 marks; field 6 must parse to an
		// index into Constant.dizhis, followed by 时.
		viewHolder.user_bazi.setText(infos[0] +"  "+ infos[1] + "  " +infos[2]+"  "+ infos[3]+"年"+infos[4]+"月"+infos[5]+"日"+Constant.dizhis[Integer.parseInt(infos[6])] +"时");
		
		long updateTime = news.getLastUpdateTime();
		viewHolder.bazi_up_time.setText(TimeUtil.getDate01(updateTime));
		
		return view;
		
		
	}
	final static class ViewHolder {
		
		TextView user_bazi,bazi_up_time;
	}



}
