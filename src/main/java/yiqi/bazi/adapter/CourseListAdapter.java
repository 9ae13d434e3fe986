/*
 * Binds Course2 items from the base refresh adapter's mList into CourseListHolder2 rows. The
 * optional more-click listener is handed to each holder once, when the holder is created.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.CourseListHolder2;
import yiqi.bazi.ben.Course2;

public class CourseListAdapter extends BaseRefreshRecyclerAdapter<Course2, CourseListHolder2> {

    private CourseListHolder2.OnMoreClickListener listener;

    /**
     * Without a listener, every holder is created with a null more-click listener.
     */
    public CourseListAdapter(Context context){
        super(context);
    }
    public CourseListAdapter(Context context, CourseListHolder2.OnMoreClickListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_course2, null,false);
    }

    @Override
    protected CourseListHolder2 getViewHolder(View view) {
        return new CourseListHolder2(view,listener);
    }

    /**
     * Passes the row position together with the item so the holder has both when it binds.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        ((CourseListHolder2)holder).bindViewHolder(mList.get(position),position);
    }
}
