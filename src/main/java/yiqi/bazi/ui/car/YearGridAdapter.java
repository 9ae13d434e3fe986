/*
 * Supplies one grid cell per year string, splitting each string into its first four characters and
 * the remainder. Backgrounds come from the parallel isBg flags. A flagged cell gets one
 * background, and the flagged cell at onPosition gets a selected variant instead. Unflagged cells
 * get a third background. A change to onPosition shows only once the cells are rebuilt through
 * getView.
 */
package yiqi.bazi.ui.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import yiqi.bazi.R;

/**
 * 运程车Adapter
 */
 class YearGridAdapter extends BaseAdapter {
	private Context context;
	private String[] yeahsItem;
	/**
	 * Indexed with the same position as the year list, so it must be at least as long.
	 */
	private Boolean[] isBg;
	/**
	 * The selected cell is highlighted only when its isBg flag is also true.
	 */
	private int onPosition;

	public int getOnPosition() {
		return onPosition;
	}

	public void setOnPosition(int onPosition) {
		this.onPosition = onPosition;
	}

	public YearGridAdapter(Context context, String[] list,
                           Boolean[] isBg) {
		super();
		this.context = context;
		yeahsItem = list;
		this.isBg = isBg;
	}

	@Override
	public int getCount() {
		return yeahsItem.length;
	}

	@Override
	public Object getItem(int position) {
		return yeahsItem[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater in = LayoutInflater.from(context);
		// A fresh view is inflated on every call, and the convertView handed in is never reused.
		convertView = in.inflate(R.layout.fortu_car_gallery_item, null);
		TextView year1 = (TextView) convertView
				.findViewById(R.id.car_gallery_year1);
		TextView year2 = (TextView) convertView
				.findViewById(R.id.car_gallery_year2);
		// For example, "2020XYZ" becomes "2020" and "XYZ". A string shorter than four characters
		// leaves both texts as inflated.
		if (yeahsItem != null && yeahsItem[position] != null && yeahsItem[position].length() >= 4) {
			year1.setText(new String(yeahsItem[position].substring(0, 4)));
			year2.setText(new String(yeahsItem[position].substring(4)));
		}
		// A null flag is treated like false and gets the third background.
		if (isBg[position] != null && isBg[position]) {
			convertView.setBackgroundResource(R.mipmap.car_btn_year_check2);
			if (position == onPosition) {
				convertView.setBackgroundResource(R.mipmap.car_btn_year_check);
			}
		} else {
			convertView.setBackgroundResource(R.mipmap.car_btn_year_check3);
		}
		return convertView;
	}

}
