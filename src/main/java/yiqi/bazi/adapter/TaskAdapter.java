/*
 * Renders TaskBase entries as task rows with a finish icon, a highlight label, a description and a
 * "+value" reward, and passes clicks and long clicks to listener types from the shared library.
 * The list comes from the constructor and is read in place. Listeners are handed to each
 * MyViewHolder when it is created, so they must be set before the RecyclerView builds its rows;
 * holders made earlier keep whatever listener, possibly null, was set then.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.TaskBase;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.MyViewHolder> {
    /**
     * Used as given; getItemCount calls size() on it, so it must not be null.
     */
    private List<TaskBase> list;
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;


    public TaskAdapter(Context mContext, List<TaskBase> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TaskBase taskBase = list.get(position);
        String type = taskBase.getHighlight();

        // Each branch sets both text and colour because a recycled holder would otherwise keep the
        // values of the item bound to it before.
        if (type != null) {
            holder.Descn01.setText(type);
            holder.Descn02.setText(taskBase.getDescn());

            // With a highlight, unfinished tasks use text10 and finished ones Text34; without a
            // highlight, the description is drawn in Text34.
            if (taskBase.getFinish() != true) {
                holder.Descn02.setTextColor(ContextCompat.getColor(mContext, R.color.text10));
            } else {
                holder.Descn02.setTextColor(ContextCompat.getColor(mContext, R.color.Text34));
            }
        } else {
            holder.Descn01.setText("");
            if (type != null && "查看".equals(type)) {
                holder.Descn02.setText(type + taskBase.getDescn());
                holder.Descn02.setTextColor(ContextCompat.getColor(mContext, R.color.Text34));
            } else {
                holder.Descn02.setText(taskBase.getDescn());
                holder.Descn02.setTextColor(ContextCompat.getColor(mContext, R.color.Text34));
            }
        }

        // Runs after the branches above and overrides them: a finished task shows "完成" in Text34
        // with icon mrrwicon1 whatever its highlight, so a finished task whose highlight is null
        // still reads "完成".
        if (taskBase.getFinish()) {
            holder.finish_icon.setBackgroundResource(R.mipmap.mrrwicon1);
            holder.Descn02.setText("完成");
            holder.Descn02.setTextColor(ContextCompat.getColor(mContext, R.color.Text34));
        } else {
            holder.finish_icon.setBackgroundResource(R.mipmap.mrrwicon2);
        }

        // A value of 5 is shown as "+5".
        holder.Value.setText("+" + taskBase.getValue());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }


    /**
     * Caches the four row views and forwards taps to the listeners captured when the holder was
     * built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView finish_icon;
        TextView Descn01,Descn02,Value;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener myListener, MyItemLongClickListener mlongClickListener) {
            super(view);

            finish_icon = (ImageView) view.findViewById(R.id.finish_icon);
            Descn01 = (TextView) view.findViewById(R.id.Descn01);
            Descn02 = (TextView) view.findViewById(R.id.Descn02);
            Value = (TextView) view.findViewById(R.id.Value);

            this.mListener = myListener;
            this.mLongClickListener = mlongClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Always passes 0 as the third argument.
                mListener.onItemClick(view, getPosition(),0);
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
