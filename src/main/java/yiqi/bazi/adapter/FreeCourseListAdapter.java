/*
 * Supplies the row layout, holder type and binding for free-course items to
 * BaseRefreshRecyclerAdapter, which owns the list and the inflater. Filling each row is left to
 * FreeCourseListHolder.bindViewHolder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.FreeCourseListHolder;
import yiqi.bazi.ben.FreeCourse;

public class FreeCourseListAdapter extends BaseRefreshRecyclerAdapter {
    public FreeCourseListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_free_course, null, false);
    }

    @Override
    protected FreeCourseListHolder getViewHolder(View view) {
        return new FreeCourseListHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        // Elements of the inherited list must be FreeCourse objects; any other type fails at this
        // cast.
        FreeCourse item = (FreeCourse) mList.get(position);
        ((FreeCourseListHolder)viewHolder).bindViewHolder(item);
    }
}
