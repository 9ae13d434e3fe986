/*
 * Shows a list of experts in a RecyclerView, with an optional header row, a tab row, the expert
 * rows and one footer row at the end. getItemViewType and onBindViewHolder both turn an adapter
 * position into an index in mContentDataList by subtracting the rows above it: 2 when hasHead is
 * true, 1 when it is false. setmContentDataList and setHasHead change that layout and refresh the
 * whole list. Clicks on expert rows go through onClick, which reads back the position stored as
 * the row's tag and passes it to OnItemClickListener.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.HeaderViewHolder;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder3;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder4;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder5;
import yiqi.bazi.adapter.viewholder.TabViewHolder;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ben.SelectExpertTitle;

/*
* mContentDataList 的下标 0 是第一个专家对象（不包含头布局和 tab），
*   所以在根据不同的 position 绑定 holder 的时候，不要直接取 position 下标的数据，
*   应该判断是否包含头布局，再减掉头布局和 tab 的下标来取对应专家的对象数据
*/
public class SelectExpertAdapter3 extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The view types: 0 header, 1 tab, 2 recommended experts (SelectExpertHolder5), 3 other
     * experts (SelectExpertHolder4), 4 the last row (SelectExpertHolder3).
     */
    private static final int TYPE_ITEM_HEADER = 0;
    private static final int TYPE_ITEM_TAB = 1;
    private static final int TYPE_ITEM_CONTENT_ONE = 2; // 已经推荐的专家
    private static final int TYPE_ITEM_CONTENT_TWO = 3;
    private static final int TYPE_ITEM_FOOT = 4;
    /**
     * Sets the position offset for expert rows: with a header, position 2 is expert 0; without
     * one, position 1 is expert 0.
     */
    private boolean hasHead = true;  // 有无头布局
    /**
     * Set to true by getItemViewType whenever it finds a recommended expert, and set back only
     * through setHasRecommendHead.
     */
    private boolean hasRecommendHead = false;    // 是否有推荐专家分割线的布局

    private List<SelectExpert> mContentDataList;

    private SelectExpertTitle title;

    private HeaderViewHolder.HEADCLICKLISTENER closeHeadListener = null;

    private TabViewHolder.CHOOSETYPE choosetypeListener = null;

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Stays -1 until setmContentDataList is called, and is passed to the tab row each time that
     * row is bound.
     */
    private int chooseType = -1;

    public SelectExpertAdapter3(SelectExpertTitle title) {
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two expert row types register this adapter as their click listener, so header,
        // tab and footer rows never reach OnItemClickListener. An unknown viewType falls through
        // and returns null.
        final Context context = parent.getContext();
        View view = null;

        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ITEM_HEADER:
                view = inflater.inflate(R.layout.item_select_expert_header, parent, false);
                return new HeaderViewHolder(view);
            case TYPE_ITEM_TAB:
                view = inflater.inflate(R.layout.item_select_expert_tab, parent, false);
                return new TabViewHolder(view);
            case TYPE_ITEM_CONTENT_ONE:
                view = inflater.inflate(R.layout.item_yiwen3, parent, false);
                view.setOnClickListener(this);
                SelectExpertHolder5 selectExpertHolder5 = new SelectExpertHolder5(view, context, true);
                return selectExpertHolder5;
            case TYPE_ITEM_CONTENT_TWO:
                view = inflater.inflate(R.layout.item_yiwen3, parent, false);
                view.setOnClickListener(this);
                SelectExpertHolder4 selectExpertHolder = new SelectExpertHolder4(view, context, true);
                return selectExpertHolder;
            case TYPE_ITEM_FOOT:
                view = inflater.inflate(R.layout.item_yiwen3, parent, false);
                SelectExpertHolder3 selectExpertHolder3 = new SelectExpertHolder3(view);
                return selectExpertHolder3;
        }

        return viewHolder;
    }

    private SelectExpertHolder5.OnNoShowClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The tag is the adapter position, counting the header and tab rows, and onClick reads it
        // back. For example, with a header the first expert is reported as 2, not 0.
        holder.itemView.setTag(position);

        // A footer holder matches none of these branches, so this adapter binds no data to it.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder holder1 = (HeaderViewHolder) holder;
            holder1.bindViewHolder(title);
            holder1.setListener(closeHeadListener);
        } else if (holder instanceof TabViewHolder) {
            TabViewHolder holder1 = (TabViewHolder) holder;
            holder1.bindViewHolder(null); // tab 布局不做数据绑定
            holder1.setChoosetypeLisener(choosetypeListener);
            holder1.setChooseType(chooseType);
        } else if (holder instanceof SelectExpertHolder5) {
            SelectExpertHolder5 holder1 = (SelectExpertHolder5) holder;
            // With a header, position 2 maps to mContentDataList.get(0); without one, position 1
            // does.
            holder1.bindViewHolder(mContentDataList.get(hasHead ? position - 2 : position - 1));
            holder1.setOnNoShowClickListener(listener);
        }else if (holder instanceof SelectExpertHolder4) {
            if (hasHead) {
                ((SelectExpertHolder4) holder).bindViewHolder(mContentDataList.get(position - 2));
            } else {
                ((SelectExpertHolder4) holder).bindViewHolder(mContentDataList.get(position - 1));
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no list set there are no rows at all, not even the tab or footer. An empty list
        // still gives header, tab and footer.
        if (mContentDataList == null) {
            return 0;
        }

        // The three extra rows are the header, the tab and the footer. For example, 4 experts give
        // 7 rows.
        if (hasHead) { // 有头布局的情况
            return mContentDataList.size() + 3;
        } else {
            return mContentDataList.size() + 2;
        }
    }

    /**
     * 刷新数据
     */
    public void setmContentDataList(int choosetype, List<SelectExpert> mContentDataList) {
        // Replaces the list and the selected tab together, then redraws every row, because the row
        // count and row types can both change.
        this.chooseType = choosetype;
        this.mContentDataList = mContentDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHead) {
            if (position == 0) {
                return TYPE_ITEM_HEADER;
            }
            if (position == 1) {
                return TYPE_ITEM_TAB;
            }
            // The footer check has to come before the list lookup. For example, with a header and
            // 4 experts the footer is at position 6, and 6 - 2 = 4 is past the end of the list.
            if (position == getItemCount() - 1) {
                return TYPE_ITEM_FOOT;
            }
            // Whether an expert row is type 2 or 3 depends on each item's isIsRecommended flag, so
            // the same position can change type after new data arrives.
            if (mContentDataList.get(position - 2).isIsRecommended()) {
                hasRecommendHead = true;
                return TYPE_ITEM_CONTENT_ONE;
            } else {
                return TYPE_ITEM_CONTENT_TWO;
            }
        } else {
            if (position == 0) {
                return TYPE_ITEM_TAB;
            }
            if (position == getItemCount() - 1) {
                return TYPE_ITEM_FOOT;
            }
            if (mContentDataList.get(position - 1).isIsRecommended()) {
                hasRecommendHead = true;
                return TYPE_ITEM_CONTENT_ONE;
            } else {
                return TYPE_ITEM_CONTENT_TWO;
            }
        }
    }

    /**
     * Adding or removing the header shifts every following position by one, so the whole list is
     * redrawn.
     */
    public void setHasHead(boolean hasHead) {
        this.hasHead = hasHead;
        notifyDataSetChanged();
    }

    public void setCloseHeadListener(HeaderViewHolder.HEADCLICKLISTENER closeHeadListener) {
        this.closeHeadListener = closeHeadListener;
    }

    public void setChoosetypeListener(TabViewHolder.CHOOSETYPE choosetype) {
        this.choosetypeListener = choosetype;
    }

    public void setOnNoShowClickListener(SelectExpertHolder5.OnNoShowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The position passed on is the adapter position stored by onBindViewHolder, including the
        // header and tab rows. Callers must subtract the same offset to find the expert.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setHasRecommendHead(boolean hasRecommendHead) {
        this.hasRecommendHead = hasRecommendHead;
    }
}
