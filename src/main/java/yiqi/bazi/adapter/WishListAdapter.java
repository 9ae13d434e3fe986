/*
 * Shows a list of wish strings in a RecyclerView, one text row each. Click and long-click
 * listeners registered on the adapter are passed to each holder when onCreateViewHolder builds it.
 * The holder then forwards taps anywhere on the row along with the row's position.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.ViewUtls;

public class WishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> wishList;

    public WishListAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.wishList = list;

        // The inflater is built once from the context and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wish_item, parent, false);
        // Listeners are read at creation time, so register them before the list is first laid out.
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check always passes for
        // holders built by this adapter.
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder currentViewHolder = (MyViewHolder) viewHolder;
            String wish = wishList.get(position);
            currentViewHolder.wiwh_text.setText(wish);
        }
    }

    @Override
    public int getItemCount() {
        return wishList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView wiwh_text;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener clickListener, MyItemLongClickListener longClickListener) {
            super(view);

            wiwh_text = (TextView) ViewUtls.find(view, R.id.wiwh_text);

            this.mListener = clickListener;
            this.mLongClickListener = longClickListener;

            // The listeners go on the root view, so a tap anywhere in the row counts.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Reports the layout position with a fixed type of 0.
                mListener.onItemClick(view, getLayoutPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no click is
            // delivered after it.
            return true;
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

}
