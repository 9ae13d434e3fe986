/*
 * Binds Course3 items from the inherited mList into item_hot_course rows through
 * HotCouseViewHolder, passing the row position along with each course. An optional more-click
 * listener given at construction is handed to every holder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.HotCouseViewHolder;
import yiqi.bazi.ben.Course3;

public class HotCourseListAdapter extends BaseRefreshRecyclerAdapter{
    private HotCouseViewHolder.OnMoreClickListener listener;
    /**
     * With this constructor the listener stays null for every holder.
     */
    public HotCourseListAdapter(Context context) {
        super(context);
    }

    public HotCourseListAdapter(Context context,HotCouseViewHolder.OnMoreClickListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_hot_course,null);
    }

    @Override
    protected HotCouseViewHolder getViewHolder(View view) {
        return new HotCouseViewHolder(view,listener);
    }

    /**
     * Every entry in mList must be a Course3 for this cast to succeed; the position is passed on
     * to the holder.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder childviewholder, int position) {
        ((HotCouseViewHolder)childviewholder).bindViewHolder((Course3) mList.get(position),position);
    }

}
