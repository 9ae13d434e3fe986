/*
 * Lists hot search words as plain strings in a RecyclerView, one hot_word_item per entry. Click
 * and long-click listeners set on the adapter are passed to each holder when it is created and
 * attached to the word's TextView rather than the whole row. For that reason
 * setOnItemClickListener and setOnItemLongClickListener must be called before rows are created if
 * they are to reach every row.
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

public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference and read directly, so the owner must notify the adapter after changing the
     * list.
     */
    List<String> mList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public HotWordAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_word_item,arg0, false);
        return new MyViewHolder(view, mItemClickListener,
                mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder arg0, int arg1) {
        // onCreateViewHolder only returns MyViewHolder, so this cast holds for every bound row.
        MyViewHolder myArg0 = (MyViewHolder) arg0;
        String hotWord = mList.get(arg1);
        myArg0.hot_word.setText(hotWord);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        TextView hot_word;

        private MyItemClickListener mListener;

        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener,
                            MyItemLongClickListener longClickListener) {
            super(view);
            hot_word = (TextView) view.findViewById(R.id.hot_word);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            // Only the text view is clickable, so taps on the row outside it are not reported.
            hot_word.setOnClickListener(this);
            hot_word.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The third argument is a constant 0, and getPosition gives the holder's current
                // position.
                mListener.onItemClick(v, getPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // True consumes the long press, so no click is reported after it.
            return true;
        }

    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
