/*
 * Fills the three hooks of the base refresh adapter: it inflates item_inquiry_star, wraps the view
 * in an InquiryStarHolder and binds the list item at each position.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.InquiryStarHolder;
import yiqi.bazi.ben.SelectExpert;

/**
 * The experts of a star level, each shown by its show image.
 */
public class InquiryStarAdapter extends BaseRefreshRecyclerAdapter {

    public InquiryStarAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_inquiry_star, parent, false);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new InquiryStarHolder(view);
    }

    /**
     * Each item in mList must be a SelectExpert and each holder an InquiryStarHolder, or the casts
     * throw ClassCastException.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        ((InquiryStarHolder) holder).bindViewHolder((SelectExpert) mList.get(position));
    }
}
