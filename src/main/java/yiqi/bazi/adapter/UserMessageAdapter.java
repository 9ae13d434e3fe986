/*
 * Shows message categories as rows. The first row is always the user's own messages and every
 * later row is system messages. Each row shows the content of the first entry in that category's
 * list, or a placeholder when there are none, plus a badge with the unread count. Click and
 * long-click listeners are captured by each holder when it is created, so they must be set before
 * rows are built.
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
import yiqi.bazi.ben.MessageBen;
import yiqi.bazi.ben.MessageItem;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.MyViewHolder> {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int item = 0;
    /**
     * Read in place from the constructor; getItemCount needs it to be non-null.
     */
    private List<MessageBen> mList;
    /**
     * Never assigned here, so clicks pass 0 as the third argument.
     */
    private int type;

    public UserMessageAdapter(Context mContext, List<MessageBen> list) {
        this.mContext = mContext;
        this.mList = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_message_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        MessageBen messageBen = mList.get(position);
        // The label depends only on position and not on the MessageBen: position 0 shows "我的消息"
        // with znx_wode, and any other position shows "系统消息" with znx_xitong.
        if (position == 0) {
            holder.message_type_icon.setBackgroundResource(R.mipmap.znx_wode);
            holder.message_type.setText("我的消息");
        } else {
            holder.message_type_icon.setBackgroundResource(R.mipmap.znx_xitong);
            holder.message_type.setText("系统消息");
        }
        // "暂无消息" is shown when recordCount is 0 or less; otherwise the first entry's content is
        // shown, so getmList must hold at least one entry whenever recordCount is above 0.
        String cont = "暂无消息";
        if (messageBen.getRecordCount() > 0) {
            cont = messageBen.getmList().get(0).getContent();
        }
        holder.message_content.setText(cont);

        // An unread count of 3 shows the badge with "3", and 0 hides it with GONE so it takes no
        // space. VISIBLE is set explicitly because a recycled row may have been hidden before.
        if (messageBen.getUnReadCount() > 0) {
            holder.message_count.setVisibility(View.VISIBLE);
            holder.message_count.setText(messageBen.getUnReadCount()+"");
        } else {
            holder.message_count.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItem(int index) {
        item = index;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /**
     * Caches the row views and forwards taps to the listeners captured when the holder was built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView message_type_icon;
        TextView message_count, message_type, message_content, message_time;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener myListener, MyItemLongClickListener mlongClickListener) {
            super(view);

            message_type_icon = (ImageView) view.findViewById(R.id.message_type_icon);
            message_count = (TextView) view.findViewById(R.id.message_count);
            message_type = (TextView) view.findViewById(R.id.message_type);
            message_content = (TextView) view.findViewById(R.id.message_content);
            message_time = (TextView) view.findViewById(R.id.message_time);
            this.mListener = myListener;
            this.mLongClickListener = mlongClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

        }


        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(view, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            //表示此事件已经消费，不会触发单击事件
            return true;
        }

    }

}
