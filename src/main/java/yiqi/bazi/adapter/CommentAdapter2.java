/*
 * Shows YiwenComment entries as RecyclerView rows by filling three hooks: inflate ite_comment,
 * wrap it in a CommentHolder, and pass each entry to that holder's bindViewHolder. The inherited
 * mList must hold only YiwenComment objects, or the cast during binding throws.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.CommentHolder;
import yiqi.bazi.ben.YiwenComment;

public class CommentAdapter2 extends BaseRefreshRecyclerAdapter
{


	public CommentAdapter2(Context context)
	{
		super(context);
	}



	@Override
	protected View getView(ViewGroup parent)
	{
		// With no parent, the layout_* attributes on the row's root are ignored.
		return mInflater.inflate(R.layout.ite_comment, null,false);
	}

	@Override
	protected CommentHolder getViewHolder(View view)
	{
		return new CommentHolder(view);
	}

	@Override
	protected void itemViewholder(RecyclerView.ViewHolder holder, int position)
	{
		CommentHolder commentHolder = (CommentHolder) holder;
		YiwenComment data = (YiwenComment) mList.get(position);
		commentHolder.bindViewHolder(data);
	}

}
