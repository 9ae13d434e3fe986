/*
 * Shows work comments in a refreshable RecyclerView. It supplies the row layout and holder to
 * BaseRefreshRecyclerAdapter and binds each WorkComment from the base class's list.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.WorkHolder;
import yiqi.bazi.ben.WorkComment;

public class WorkAdapter extends BaseRefreshRecyclerAdapter {

	public WorkAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getView(ViewGroup parent) {
		return mInflater.inflate(R.layout.item_work, null);
	}

	@Override
	protected BaseViewHolder getViewHolder(View view) {
		return new WorkHolder(view);
	}

	/**
	 * Casts both the holder and the list item, so mList must hold only WorkComment objects.
	 */
	@Override
	protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
		((WorkHolder) holder).bindViewHolder((WorkComment) this.mList.get(position));
	}

}
