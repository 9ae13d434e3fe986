/*
 * Supplies item views and ImageHolder rows to BaseRefreshRecyclerAdapter. Each list entry is
 * treated as an image path string and bound to its holder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.ImageHolder;

/**
 * @组件：图片网格的Adapter
 * @功能：可以加载图片九宫图片
 **/
public class GridListAdapter extends BaseRefreshRecyclerAdapter {

	public static int width;

	public GridListAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getView(ViewGroup parent) {
		// Inflated with a null parent, so no LayoutParams are generated for the item root from its
		// layout attributes.
		return mInflater.inflate(R.layout.item_image, null);
	}

	@Override
	protected BaseViewHolder getViewHolder(View view) {
		return new ImageHolder(view);
	}

	@Override
	protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
		ImageHolder vh = (ImageHolder) holder;
		// Entries must be Strings, or this cast fails.
		String path = (String) mList.get(position);
		vh.bindViewHolder(path);
	}

}
