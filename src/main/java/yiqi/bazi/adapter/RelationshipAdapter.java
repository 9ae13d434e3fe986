/*
 * Shows a fixed array of relationship labels as selectable chips, and treats the last array slot
 * as a custom entry that shows either an add icon or an edit field. onPosition marks the
 * highlighted row, and selectType records whether the custom entry has been opened. The caller
 * sets both values and refreshes the list. Text typed into the edit field is written back into the
 * last slot of the array the caller passed in, so the caller reads the custom value from its own
 * array. Clicks on the label, add icon or edit field go to the item click listener together with
 * the adapter's type.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

/**
 * 各种關係
 */
public class RelationshipAdapter extends RecyclerView.Adapter<RelationshipAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller; the edit field's watcher overwrites its last element.
     */
    private String[] relationships;
    private int type;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private MyDetermineButClickListener mDetermineButClickListener;
    /**
     * 0 shows the add icon on the unselected custom slot and 1 shows the edit field; binding the
     * selected custom slot sets it to 1, and only setSelectType changes it back.
     */
    private int selectType = 0;
    /**
     * -1 means no row is highlighted.
     */
    private int onPosition = -1;

    public RelationshipAdapter(Context context, String[] relationship, int type) {
        this.mContext = context;
        this.relationships = relationship;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.relationship_item, parent, false);
        return new MyViewHolder(v, mItemClickListener, mItemLongClickListener, mDetermineButClickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String rs = relationships[position];
        // Every position except the last is a plain label; a one-element array shows only the
        // custom slot.
        if (position < relationships.length - 1) {
            holder.relationship_item.setText(rs);
            holder.relationship_item.setVisibility(View.VISIBLE);
            holder.relationship_add.setVisibility(View.GONE);
            holder.relationship_edit.setVisibility(View.GONE);
            if (onPosition == position) {
                holder.relationship_item.setBackgroundResource(R.drawable.background26_selector);
                holder.relationship_item.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            } else {
                holder.relationship_item.setBackgroundResource(R.drawable.background26_selector_type01);
                holder.relationship_item.setTextColor(ContextCompat.getColor(mContext,R.color.Text15));
            }
        } else {
            holder.relationship_item.setVisibility(View.GONE);
            // A null or empty custom value leaves whatever text the edit field already holds;
            // setText here fires the watcher, which writes the same value back.
            if (rs != null && !"".equals(rs)) {
                holder.relationship_edit.setText(rs);
            }
            if (onPosition == position) {
                holder.relationship_add.setVisibility(View.GONE);
                holder.relationship_edit.setVisibility(View.VISIBLE);
                selectType = 1;
            } else {
                // selectType stays 1 once it is set, so the edit field stays visible after the
                // selection moves: if onPosition goes from the last index to 2, row 2 is
                // highlighted and the custom slot still shows the edit field.
                if (selectType == 0) {
                    holder.relationship_add.setVisibility(View.VISIBLE);
                    holder.relationship_edit.setVisibility(View.GONE);
                } else {
                    holder.relationship_add.setVisibility(View.GONE);
                    holder.relationship_edit.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return relationships.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView relationship_item;
        ImageView relationship_add;
        EditText relationship_edit;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;


        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener, MyDetermineButClickListener determineButClickListener) {
            super(itemView);
            relationship_item = itemView.findViewById(R.id.relationship_item);
            relationship_add = itemView.findViewById(R.id.relationship_add);
            relationship_edit = itemView.findViewById(R.id.relationship_edit);
            relationship_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        // getItemCount is the adapter's method, so the write always goes to the
                        // last slot, whichever row this holder is bound to.
                        relationships[getItemCount() - 1] = s + "";
                    } else {
                        relationships[getItemCount() - 1] = "";
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            relationship_add.setOnClickListener(this);
            relationship_item.setOnClickListener(this);
            // The add icon, label and edit field each report clicks; the whole item view reports
            // only long presses.
            relationship_edit.setOnClickListener(this);
            itemView.setOnLongClickListener(this);  // 为ItemView设置监听器
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the adapter's constructor type as the third argument.
                mListener.onItemClick(v, getPosition(),type);
            }
        }

        // 实现OnLongClickListener接口，重写onLongClick方法
        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            return true;
        }
    }

    //声明自定义的监听接口
    public interface MyDetermineButClickListener {
        void onDetermineItemClick(View v);
    }


    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setmDetermineButClickListener(MyDetermineButClickListener determineButClickListener) {
        this.mDetermineButClickListener = determineButClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;    // 为ItemLongClick赋值
    }

    /**
     * 是否是自定义关系类型
     */
    public int getSelectTypegetSelectType() {
        return selectType;
    }

    /**
     * 是否是自定义关系类型
     */
    public void setSelectType(int selectType) {
        // Setting 0 brings back the add icon on the next bind of the custom slot while it is not
        // selected.
        this.selectType = selectType;
    }

    /**
     * 选中的位置
     */
    public int getOnPosition() {
        return onPosition;
    }
    /**
     * 选中的位置
     */
    public void setOnPosition(int onPosition) {
        // Only stores the index; the highlight changes after the caller refreshes the list.
        this.onPosition = onPosition;
    }
}
