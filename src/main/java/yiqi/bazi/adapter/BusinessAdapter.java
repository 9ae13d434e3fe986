/*
 * Fills a ListView with business entries, each showing a title, an introduction and an image
 * loaded from its URL. Rows are recycled through a ViewHolder stored in each row's tag.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.ben.Business;

public class BusinessAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private ArrayList<Business> list;
	private DisplayImageOptions options;
    public BusinessAdapter(Context context,ArrayList<Business> list) {
		this.list = list;
		mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// mall_cbg is shown while loading, for an empty URL and on failure, and loaded images are
		// cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.mipmap.mall_cbg)
		.showImageForEmptyUri(R.mipmap.mall_cbg)
		.showImageOnFail(R.mipmap.mall_cbg)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
	}
	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.business_adapter, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Business business = list.get(position);
		// Two leading spaces are prepended to the title text.
		holder.business_title.setText("  "+business.getTitle());
		holder.business_introduction.setText(business.getIntroduction());
		// displayImage runs on every bind, recycled rows included, so the loader replaces the
		// previous row's image with this entry's.
		ImageLoader.getInstance().displayImage(business.getImageUrl(), holder.business_img, options);
		return convertView;
	}
	
	class ViewHolder {
		TextView business_title,business_introduction;
		ImageView business_img;
		public ViewHolder(View convertView) {
			business_title = (TextView) convertView.findViewById(R.id.business_title);
			business_img = (ImageView) convertView.findViewById(R.id.business_img);
			business_introduction = (TextView)convertView.findViewById(R.id.business_introduction);
		}
	}

}
