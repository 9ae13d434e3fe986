/*
 * Adapter for a RecyclerView with a header row at position 0, bound to a SelectExpertTitle,
 * followed by one SelectExpertHolder4 row for each SelectExpert. Every content position is shifted
 * by one for the header, both when binding and in the position reported on a click. The adapter
 * itself listens for clicks on content rows. It reads each row's position from the view tag set
 * while binding and passes it to the registered OnItemClickListener. Until setmContentDataList is
 * called the item count is 0, so not even the header appears.
 */
package yiqi.bazi.ui.huawei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.HeaderViewHolder;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder4;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder5;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ben.SelectExpertTitle;

/**
 * 带头部的专家列表
 */
public class SelectExpertAdapter3 extends RecyclerView.Adapter implements View.OnClickListener {
    private static final int TYPE_ITEM_HEADER = 0; // 头部
    private static final int TYPE_ITEM_CONTENT_ONE = 1; // 专家条目

    private List<SelectExpert> mContentDataList;
    private SelectExpertTitle title;
    private OnItemClickListener mOnItemClickListener = null;
    private SelectExpertHolder5.OnNoShowClickListener listener;

    public SelectExpertAdapter3(SelectExpertTitle title) {
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = null;
        switch (viewType) {
            case TYPE_ITEM_HEADER:
                // The header view gets no click listener, so onClick is only reached from content
                // rows.
                return new HeaderViewHolder(inflater.inflate(R.layout.item_select_expert_header, parent, false));
            case TYPE_ITEM_CONTENT_ONE:
                mView = inflater.inflate(R.layout.item_yiwen3, parent, false);
                // The adapter is the shared click listener, and it relies on the position tag that
                // onBindViewHolder sets.
                mView.setOnClickListener(this);
                return new SelectExpertHolder4(mView, context, true);

        }
        // Only reached for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind, so a recycled view always carries its current position for onClick.
        holder.itemView.setTag(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder itemDate = (HeaderViewHolder) holder;
            itemDate.bindViewHolder(title);
        } else if (holder instanceof SelectExpertHolder4) {
            SelectExpertHolder4 itemDate3 = (SelectExpertHolder4) holder;
            // Subtracts the header row, for example adapter position 3 binds list element 2.
            itemDate3.bindViewHolder(mContentDataList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, header included; otherwise the header adds one, for example 4
        // experts give 5 rows.
        return mContentDataList == null ? 0 : mContentDataList.size() + 1;
    }

    public void setmContentDataList(List<SelectExpert> mContentDataList) {
        this.mContentDataList = mContentDataList;
        notifyDataSetChanged();
    }

    public void setOnNoShowClickListener(SelectExpertHolder5.OnNoShowClickListener listener) {
        this.listener = listener;
    }

    /**
     * item 点击监听
     *
     * @param v 被点击的条目视图，tag 为其位置
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The reported position counts the header, so listeners must subtract one to index the
            // data list.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ITEM_HEADER : TYPE_ITEM_CONTENT_ONE;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
