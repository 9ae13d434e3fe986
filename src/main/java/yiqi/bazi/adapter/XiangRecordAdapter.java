/*
 * Lists incense records (ShongXiang) using a recycled ViewHolder. Each row shows an image chosen
 * by the record id, for low ids a vertical label of the name, and a line with the formatted add
 * time, the name and any wish text. A record without name2 takes its name from the xiangNames
 * string array.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.utils.FoUtis;
import yiqi.bazi.utils.TimeRender;

/**
 * 燃香记录列表Adapter
 */

public class XiangRecordAdapter extends BaseAdapter {
	private Context context;
	private List<ShongXiang> shaongXiangList;
	/**
	 * Indexed by record id minus one when a record has no name2.
	 */
	private String[] xiangNames;

	private LayoutInflater mInflater;

	public XiangRecordAdapter(Context context,
                              List<ShongXiang> dramaArrayList) {
		this.context = context;
		this.shaongXiangList = dramaArrayList;

		this.xiangNames = context.getResources().getStringArray(
				R.array.xiangNames);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return shaongXiangList.size();
	}

	@Override
	public Object getItem(int i) {
		return shaongXiangList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// Rows are inflated once and then reused through the tag, so every branch below must reset
		// both the image and the label.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sx_record_list_item,
					viewGroup, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShongXiang sx = shaongXiangList.get(i);
		int xid = sx.getId();
		String sxName = sx.getName2();
		// Id 1 reads xiangNames[0], so the id must fall within the array.
		if (sxName == null)
			sxName = xiangNames[sx.getId() - 1];

		// Id 44 is tested before the range check below, so it gets this fixed image instead of a
		// FoUtis icon.
		if (xid == 44) {
			holder.xiang_image.setBackgroundResource(R.mipmap.dj_chaju2);
			holder.xiang_text.setText("");
		} else {
			// Ids from 20 up take their icon from FoUtis.getTributeIconByDao and no label; lower
			// ids show the shared background with the name written vertically.
			if (xid >= 20) {
				int imgid = FoUtis.getTributeIconByDao(xid);
				holder.xiang_image.setBackgroundResource(imgid);
				holder.xiang_text.setText("");
			} else {
				holder.xiang_image.setBackgroundResource(R.mipmap.qifu_xiang_bg);
				holder.xiang_text.setText(setTextContent(sxName));
			}
		}
		String time_end = TimeRender.getDate(sx.getAddTime());
		String info_s = context.getString(R.string.shangxiang_record_formater);
		String info = String.format(info_s, time_end, sxName);

		String content = sx.getContent();
		// Wish text is appended only when present; both null and "" leave the plain info line.
		if (content != null && !"".equals(content)) {
			holder.date.setText(info + "愿望: " + content);
		} else {
			holder.date.setText(info);
		}

		return convertView;
	}

	/**
	 * Puts a newline after every character except the last, so "ABC" becomes "A\nB\nC"; an empty
	 * name yields "".
	 */
	private String setTextContent(String name) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			if (i == name.length() - 1) {
				sb.append(name.charAt(i));
			} else {
				sb.append(name.charAt(i) + "\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Caches the three child views so findViewById runs once per inflated row.
	 */
	static class ViewHolder {
		ImageView xiang_image;
		TextView xiang_text;
		TextView date;

		public ViewHolder(View convertView) {
			xiang_image = (ImageView) convertView
					.findViewById(R.id.xiang_image);
			xiang_text = (TextView) convertView.findViewById(R.id.xiang_text);
			date = (TextView) convertView.findViewById(R.id.text_sx_info);
		}
	}
}
