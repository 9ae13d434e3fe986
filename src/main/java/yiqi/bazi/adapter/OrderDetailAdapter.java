package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.ben.OrderDetail;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.utils.Constant;

/**
 * Binds order rows to the order_detail layout. type 0 fills in expert details and the unread mark;
 * any other type shows a fixed waiting label instead.
 */
public class OrderDetailAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<OrderDetail> orderList;
	private LayoutInflater mInflater;
	private int type=0;
	public OrderDetailAdapter(Context context, ArrayList<OrderDetail> orderList,int type) {
		super();
		this.context = context;
		this.orderList = orderList;
		this.type = type;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so it does not stay with an order when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means a new row. Its ViewHolder is stored in the tag so that recycled
		// rows can skip the findViewById lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.order_detail, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrderDetail od = orderList.get(position);
		String Url = od.getMemberAvatar();
		if(Url!=null && !"".equals(Url)){
			ImageLoader.getInstance().displayImage(Url, viewHolder.order_detail_image);
		}
		// In type 0 the expert avatar is loaded into the same image view after the member avatar,
		// so it is the one that stays on screen.
		if(type==0){
			int readStatus = od.getReadStatus();
			// Only readStatus 0 shows the unread mark. Any other value hides it.
			if(readStatus!=0){
				viewHolder.order_detail_nes.setVisibility(View.GONE);
			}else{
				viewHolder.order_detail_nes.setVisibility(View.VISIBLE);
			}
			String izenanme = "http://experts.sample.example/Content/Images"+od.getExpertAvatar();
			ImageLoader.getInstance().displayImage(izenanme, viewHolder.order_detail_image);
			viewHolder.order_detail_name.setText(od.getExpertName());
		}else{
			viewHolder.order_detail_nes.setVisibility(View.GONE);
			viewHolder.order_detail_name.setText("等待中");
		}
		viewHolder.order_detail_objectName.setText(od.getServiceName());
		String content = "";
		String name_1 = od.getName_1();
		// A non-empty name_1 picks UserString_1 for the summary. Otherwise UserString_2 is used.
		if(name_1!=null && !"".equals(name_1)){
			content = getContext(od.getUserString_1(),od.getConsultContent());
			viewHolder.order_detail_content.setText(content);
		}else{
			content = getContext(od.getUserString_2(),od.getConsultContent());
			viewHolder.order_detail_content.setText(content);
		}
		viewHolder.order_detail_time.setText(od.getAddTime());
		return convertView;
	}
	/**
	 * Needs at least seven '|'-separated fields, and the seventh must be an integer index into
	 * Constant.dizhis. A null or empty string returns "", so ConsultContent is dropped too.
	 */
	private String getContext(String UserString_1, String ConsultContent) {
		StringBuffer sb = new StringBuffer();
		if(UserString_1!=null && !"".equals(UserString_1)){
			String[] splits = UserString_1.split("\\|");
			sb.append(splits[0]+",");
			sb.append(splits[1]+",");
			sb.append(splits[2]+",");
			sb.append(splits[3]+"年");
			sb.append(splits[4]+"月");
			sb.append(splits[5]+"日");
			// For example, a seventh field of "3" appends Constant.dizhis[3] followed by "时,".
			sb.append(Constant.dizhis[Integer.parseInt(splits[6])]+"时,");
			sb.append(ConsultContent);
		}
		return sb.toString();
	}

	class ViewHolder {
		CircleImageView order_detail_image;
		TextView order_detail_objectName;
		TextView order_detail_name;
		TextView order_detail_time;
		TextView order_detail_content;
		ImageView order_detail_nes;

		ViewHolder(View v) {
			order_detail_image = (CircleImageView) v.findViewById(R.id.order_detail_image);
			order_detail_objectName = (TextView) v.findViewById(R.id.order_detail_objectName);
			order_detail_name = (TextView) v.findViewById(R.id.order_detail_name);
			order_detail_time = (TextView) v.findViewById(R.id.order_detail_time);
			order_detail_content = (TextView) v.findViewById(R.id.order_detail_content);
			order_detail_nes = (ImageView) v.findViewById(R.id.order_detail_nes);
		}
	}

}
