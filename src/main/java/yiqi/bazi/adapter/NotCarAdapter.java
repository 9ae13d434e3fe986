/*
 * Lists BlockCard titles in a RecyclerView using the have_car_item row, with the edit icon shown
 * as an add button and the move icon hidden. A tap on that icon reports the position to the click
 * listener, and a long press anywhere on the row goes to the long-click listener. Both listeners
 * must be set before the holders are built, because each holder copies them in its constructor.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.BlockCard;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class NotCarAdapter extends RecyclerView.Adapter<NotCarAdapter.MyViewHolder> {

    private int item = 0;
    private List<BlockCard> mDataList;
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int type;

    public void setItem(int i) {
        item = i;
    }

    public NotCarAdapter(Context context, List<BlockCard> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public NotCarAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching, so it gets the RecyclerView's
        // layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.have_car_item, viewGroup, false);
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(final NotCarAdapter.MyViewHolder viewHolder, final int i) {
        viewHolder.car_name.setText(mDataList.get(i).getTitle());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView car_edit;
        private ImageView car_move;
        private TextView car_name;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            car_edit = view.findViewById(R.id.car_edit);
            car_move = view.findViewById(R.id.car_move);
            car_name = view.findViewById(R.id.car_name);
            // These changes are made once per holder rather than on each bind, since they are the
            // same for every row.
            car_edit.setBackgroundResource(R.mipmap.ys_add2);
            car_move.setVisibility(View.GONE);
            mListener = listener;
            mLongClickListener = longClickListener;
            // Only car_edit takes the click, so tapping elsewhere on the row does nothing unless
            // it is a long press.
            car_edit.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read at tap time through getPosition, so it follows any shift of
                // the row since it was bound.
                mListener.onItemClick(v, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no click is fired after it.
            return true;
        }
    }
}
