/*
 * Binds CourseComment items from the base refresh adapter's mList into CourseCommentHolder rows. A
 * single like-click listener is given to every row each time it is bound.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.CourseCommentHolder;
import yiqi.bazi.ben.CourseComment;

public class CourseCommentAdapter extends BaseRefreshRecyclerAdapter<CourseComment, CourseCommentHolder>{

    private CourseCommentHolder.ZanClickListener listener;

    public CourseCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        // With a null root, the root layout_* attributes of item_course_comment are not applied
        // against the RecyclerView.
        return mInflater.inflate(R.layout.item_course_comment, null);
    }

    @Override
    protected CourseCommentHolder getViewHolder(View view) {
        return new CourseCommentHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        CourseCommentHolder holder2=(CourseCommentHolder)holder;
        holder2.bindViewHolder(mList.get(position));
        // Setting the listener on every bind means a listener given through setListener after rows
        // exist reaches them when they next rebind. Until then it is null.
        holder2.setZanListener(listener);
    }

    public void setListener(CourseCommentHolder.ZanClickListener listener){
        this.listener=listener;
    }
}
