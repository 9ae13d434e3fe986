/*
 * Fills a ListView of notices, each a String[] whose element 0 is an image URL, element 1 a link
 * and element 2 the text. Each row shows the image and the text. Tapping the image opens a
 * non-blank link through an ACTION_VIEW intent.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import yiqi.bazi.R;

/**
 * 首页下面的提示显示
 */
public class MainLiftList extends BaseAdapter {

	private Context context;
	//数据源
	private ArrayList<String[]> IndexNotices;

    public MainLiftList(Context cont,ArrayList<String[]> IndexNotices){

    	this.IndexNotices=IndexNotices;
    	this.context=cont;

    }

	@Override
	public int getCount() {
		int count=IndexNotices.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return IndexNotices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		// 1.填充
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.main_lift_list, null);
		// 2.找到控件
		ImageView title = (ImageView) contentView
				.findViewById(R.id.main_lift_list_image);
		TextView subTitle = (TextView) contentView
				.findViewById(R.id.main_lift_list_text);
		ImageLoader.getInstance().displayImage(IndexNotices.get(position)[0], title);
        // Each run of four pipes becomes a line break, so "a||||b" shows as "a" and "b" on two
        // lines; in the replacement the backslash makes the newline literal.
        subTitle.setText(IndexNotices.get(position)[2].replaceAll(
                "\\|\\|\\|\\|", "\\\n"));
		// 3.设置图片点击事件
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url=IndexNotices.get(position)[1];
				// A null link or one that is only whitespace makes the tap do nothing.
				if (url!=null&&!"".equals(url.trim())){
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				}
			}
		});
		return contentView;
	}
}
