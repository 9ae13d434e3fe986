/*
 * Feeds an endlessly scrolling ListView with one line per LoveHomeScrollBean, made of "· 用户", the
 * user name in red, " 提交了", the order type name in red, then the show time. getCount reports
 * Integer.MAX_VALUE and every position is wrapped onto the list with a modulo, so the same beans
 * repeat in a cycle.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.LoveHomeScrollBean;

public class ListviewAdapter extends BaseAdapter {

	private Context mContext;
	private List<LoveHomeScrollBean> mList;
	private ViewHolder holder;

	public ListviewAdapter(Context context, List<LoveHomeScrollBean> mList){
		this.mContext = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// Scrolling never reaches an end; with 5 beans, position 12 maps to 12 % 5 = 2, the third
		// bean. The list must not be empty, because a modulo by 0 throws ArithmeticException.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position % mList.size());
	}

	@Override
	public long getItemId(int position) {
		return position % mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView =LayoutInflater.from(mContext).inflate(R.layout.item_love_info, null);
			holder = new ViewHolder();
			holder.tv_item_listview = (TextView) convertView.findViewById(R.id.tv_des);
			
			// The holder is stored as the view's tag so a recycled convertView gets its TextView
			// back without another findViewById.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		LoveHomeScrollBean bean = mList.get(position % mList.size());
		// setText runs before the appends so that text left in a recycled row is replaced, not
		// added to.
		holder.tv_item_listview.setText("· 用户");
		
		/** 昵称 */
		SpannableString name = new SpannableString(bean.getUserName());
		// SPAN_INCLUSIVE_EXCLUSIVE colours the whole name, and the span carries over once the
		// string is appended.
		name.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3f47")), 0,
				name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.tv_item_listview.append(name);
		
		holder.tv_item_listview.append(" 提交了");
		
		/** 订单类别 */
		SpannableString orderTypeName = new SpannableString(bean.getOrderTypeName());
		orderTypeName.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3f47")), 0,
				orderTypeName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.tv_item_listview.append(orderTypeName);
		
		/** 时间 */
		holder.tv_item_listview.append(" "+bean.getShowTime());
		
		
		return convertView;
	}



	class ViewHolder{
		TextView tv_item_listview;
	}

	

}
