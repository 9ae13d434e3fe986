/*
 * Shows ExpertRankBean entries in a RecyclerView through YiwenHolder, with no list until addList
 * or refresh supplies one. Rows are capped at three unless the adapter was built with showMore.
 * The adapter itself is the click listener of every row: it reads the row's position from the tag
 * set in onBindViewHolder and forwards it to its own OnItemClickListener. A holder's more view,
 * when present, opens StrengthListActivity with the adapter's type.
 */
package yiqi.bazi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.YiwenHolder;
import yiqi.bazi.ben.ExpertRankBean;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;

public class YiwenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<ExpertRankBean> mList = null;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Passed on to StrengthListActivity as the "type" extra.
     */
    private int type = 0;
    private boolean showMoreText = false;

    public YiwenAdapter(Context context, int type, boolean showMore) {
        this.context = context;
        this.type = type;
        showMoreText = showMore;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflater leaves out the root element's own layout_ attributes.
        View coolView = mLayoutInflater.inflate(R.layout.item_yiwen, null, false);
        YiwenHolder holder = new YiwenHolder(coolView, context);
        // One listener, this adapter, serves every row, and it relies on the position tag set in
        // onBindViewHolder.
        coolView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YiwenHolder coolHolder = (YiwenHolder) holder;
        coolHolder.bindViewHolder(mList.get(position));
        // Rewritten on each bind because holders move between positions; onClick casts it back to
        // Integer.
        holder.itemView.setTag(position);

        // Only holders that return a more view get this listener. The context is cast to Activity
        // for the transition, so it must be one.
        if (coolHolder.getMore() != null) {
            coolHolder.getMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StrengthListActivity.class);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Without showMore the count is capped at 3, or the list size if smaller. With showMore,
        // 5 items give 5 rows.
        return mList == null ? 0 : showMoreText ? mList.size() : Math.min(mList.size(), 3);
    }

    /**
     * Appends without removing duplicates and creates the list on first use; a null data list
     * makes addAll throw.
     */
    public void addList(List<ExpertRankBean> data) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the content with a new list holding data's elements, so later changes to data do
     * not reach the adapter.
     */
    public void refresh(List<ExpertRankBean> data) {
        mList = new ArrayList<>();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
