/*
 * Follows the same pattern with item_inquiry_time and InquiryHolder: the base adapter's hooks
 * inflate the row, wrap it and bind the item at a position.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.InquiryHolder;
import yiqi.bazi.ben.InquiryTimeBean;

/**
 * The consultation time slots of an expert.
 */
public class InquiryTimeAdapter extends BaseRefreshRecyclerAdapter {

    public InquiryTimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_inquiry_time, parent, false);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new InquiryHolder(view);
    }

    /**
     * mList items are cast to InquiryTimeBean; any other type throws ClassCastException when its
     * row is bound.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        ((InquiryHolder) holder).bindViewHolder((InquiryTimeBean) mList.get(position));
    }
}
