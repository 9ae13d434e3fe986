/*
 * Shows a RecyclerView of search results, one text row per SearchBen title from the list given to
 * the constructor. Each holder copies the click and long-click listeners that are current when it
 * is created and forwards taps with the row's position, so setting a listener later reaches only
 * holders built afterwards.
 */
package yiqi.bazi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.ben.SearchBen;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class MainSearchAdapter extends RecyclerView.Adapter<MainSearchAdapter.MyViewHolder> {
    // 自定义点击监听
    private MyItemClickListener mItemClickListener;
    // 自定义长点击监听
    private MyItemLongClickListener mItemLongClickListener;
    // 集合
    private List<SearchBen> mList;

    /**
     * The list is held by reference, so changes made by the caller show up only after the caller
     * notifies the adapter.
     */
    public MainSearchAdapter(List<SearchBen> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item, parent, false);

        // The listeners are passed at creation time, so holders that already exist keep the ones
        // they were given.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SearchBen ben = mList.get(position);
        holder.search_text.setText(ben.getTitle());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        TextView search_text;
        // 自定义点击监听
        private MyItemClickListener mListener;
        // 自定义长点击监听
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longListener) {
            super(view);
            search_text = (TextView) view.findViewById(R.id.search_text);

            this.mListener = listener;
            this.mLongClickListener = longListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Search rows always report 0 as the third argument.
                mListener.onItemClick(view, getPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            // Returns true to consume the long press, so no click fires after it.
            return true;
        }
    }
}
