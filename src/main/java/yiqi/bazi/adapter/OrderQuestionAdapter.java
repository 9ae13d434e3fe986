/*
 * Supplies the item layout, the holder and the binding for order-question rows to
 * BaseRefreshRecyclerAdapter, whose inflater and list these overrides use.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.OrderQuestionHolder;
import yiqi.bazi.ben.OrderQuestion2;

public class OrderQuestionAdapter extends BaseRefreshRecyclerAdapter {
    private Context context;

    public OrderQuestionAdapter(Context mCtx) {
        super(mCtx);
        this.context = mCtx;
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Passing the parent (without attaching) lets the layout_* attributes on the item's root apply.
        return mInflater.inflate(R.layout.item_order_question, parent, false);
    }

    @Override
    protected OrderQuestionHolder getViewHolder(View view) {
        return new OrderQuestionHolder(view, context);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        // Items in mList must be OrderQuestion2, and holders come from getViewHolder, so both
        // casts succeed; any other item type would throw ClassCastException. The holder does its
        // own binding.
        OrderQuestionHolder orderQuestionHolder = (OrderQuestionHolder) holder;
        OrderQuestion2 orderQuestion = (OrderQuestion2) mList.get(position);
        orderQuestionHolder.bindViewHolder(orderQuestion);
    }
}
