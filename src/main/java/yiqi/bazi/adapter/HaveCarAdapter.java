/*
 * Lists BlockCard titles in a reorderable RecyclerView where every row except the first has a move
 * handle that can start a drag. Touching a handle records the press time in the shared startTime
 * field and gives the row a pressed background. A move more than 50 ms after the press asks the
 * ItemTouchHelper to drag that holder, and lifting the finger restores the white background. When
 * a move is reported, onItemMove swaps the entries in mDataList and keeps position 0 in place.
 * setItemDragHelperCallback must be called before rows are bound so handles get a touch listener,
 * and setItemDragHelper must be called before any handle is dragged.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.BlockCard;
import yiqi.bazi.common.ItemDragHelperCallback;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class HaveCarAdapter extends RecyclerView.Adapter<HaveCarAdapter.MyViewHolder>
        implements ItemDragHelperCallback.OnItemMoveListener {

    private Context mContext;
    private List<BlockCard> mDataList;
    private MyItemClickListener mItemClickListener;
    private int item = 0;
    private ItemDragHelperCallback mItemDragHelperCallback;
    /**
     * While true, handle touches only switch the callback to long-press dragging and skip the
     * timed drag below.
     */
    private boolean isLongDrag = false;//长按的状态
    private ItemTouchHelper mItemTouchHelper;
    private int type;
    /**
     * Press time of the current handle touch, shared by all rows. It is reset to 0 when the touch
     * ends or is cancelled.
     */
    long startTime = 0;

    public HaveCarAdapter(Context context, List<BlockCard> list) {
        mContext = context;
        mDataList = list;
    }

    // 创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.have_car_item, parent, false);
        return new MyViewHolder(view, mItemClickListener);

    }

    // 设置值
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        BlockCard card = mDataList.get(position);
        holder.car_name.setText(card.getTitle());

        // The first row is fixed: it gets no visible handle and no touch listener, which matches
        // onItemMove refusing any move involving position 0.
        if (position != 0) {
            holder.car_move.setVisibility(View.VISIBLE);
            handleLongPress(holder, card);
        } else {
            holder.car_move.setVisibility(View.GONE);
        }
        // Reset to white on every bind so a recycled row does not keep the pressed background.
        holder.rl_root.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));

    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    //处理长按拖拽
    private void handleLongPress(final MyViewHolder holder, BlockCard card) {
        // Without a callback no touch listener is installed, so the handles cannot start drags.
        if (mItemDragHelperCallback != null) {
            holder.car_move.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    if (isLongDrag) {
                        mItemDragHelperCallback.setLongPressEnabled(true);//长按拖动
                    } else {
                        mItemDragHelperCallback.setLongPressEnabled(false);

                        int action = MotionEventCompat.getActionMasked(ev);
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                System.out.println("ACTION_DOWN");
                                startTime = System.currentTimeMillis();
                                holder.rl_root.setBackgroundResource(R.drawable.my_nine_patch);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                System.out.println("ACTION_MOVE");

                                // Example: a press at 1000 ms followed by a move at 1030 ms gives
                                // 30, so no drag starts; a move at 1060 ms gives 60 and starts the
                                // drag.
                                if ((System.currentTimeMillis() - startTime) > 50) {
                                    mItemTouchHelper.startDrag(holder);//触摸拖动
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                holder.rl_root.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                                startTime = 0;
                                break;
                            default:
                                break;
                        }

                    }
                    // Returning false leaves the event unconsumed, so the handle's click listener
                    // can still receive it.
                    return false;
                }
            });
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView car_edit;
        private ImageView car_move;
        private TextView car_name;
        private MyItemClickListener mListener;
        private LinearLayout rl_root;

        public MyViewHolder(View view, MyItemClickListener listener) {
            super(view);
            rl_root = (LinearLayout) view
                    .findViewById(R.id.rl_root);
            car_edit = (ImageView) view
                    .findViewById(R.id.car_edit);
            car_move = (ImageView) view
                    .findViewById(R.id.car_move);
            car_name = (TextView) view.findViewById(R.id.car_name);
            this.mListener = listener;
            // The edit and move icons share one click handler, and the listener tells them apart
            // by the view it receives.
            car_edit.setOnClickListener(this);
            car_move.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position together with the adapter's type value.
                mListener.onItemClick(v, getPosition(), type);
            }

        }

    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback itemDragHelperCallback) {
        this.mItemDragHelperCallback = itemDragHelperCallback;
    }

    public void setItemDragHelper(ItemTouchHelper ith) {
        this.mItemTouchHelper = ith;
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // isChannelFixed returns false for every pair, so only the position-0 check below limits
        // moves.
        if (isChannelFixed(fromPosition, toPosition)) {
            return false;
        }
        // Example: moving from 3 to 2 swaps those two entries, notifies the move and returns true.
        // Any move from or to 0 returns false and leaves the list unchanged.
        if (fromPosition != 0 && toPosition != 0) {
            Collections.swap(mDataList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
             System.out.println("发送移动的消息");

            return true;
        } else
            return false;

    }

    private boolean isChannelFixed(int fromPosition, int toPosition) {
        return false;
    }


    public void setItem(int item) {
        this.item = item;
    }




}
