/*
 * Lists followed entries (FollowBean) through BaseRefreshRecyclerAdapter, using MyFollowHolder
 * rows. Each holder forwards its update callback to the abstract updateRead, so a concrete
 * subclass decides what happens when an entry is updated. A "no show" click listener is handed to
 * every holder each time it is bound.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.MyFollowHolder;
import yiqi.bazi.ben.FollowBean;

public abstract class MyFollowListAdapter extends BaseRefreshRecyclerAdapter {
    /**
     * Kept here because MyFollowHolder needs a context when it is constructed in getViewHolder.
     */
    private Context context;

    public MyFollowListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_my_follow, null);
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        // The anonymous holder connects the holder's update hook to this adapter's updateRead.
        return new MyFollowHolder(view, context) {
            @Override
            public void update(FollowBean scribe) {
                updateRead(scribe);
            }
        };
    }

    @Override
    protected void itemViewholder(final RecyclerView.ViewHolder holder, int position) {
        MyFollowHolder myViewHolder = (MyFollowHolder) holder;
        myViewHolder.bindViewHolder((FollowBean) mList.get(position));
        // Set on each bind, so a listener set after rows exist takes effect the next time they are
        // bound. Until it is set, holders get null.
        myViewHolder.setOnNoShowClickListener(listener);
    }

    private MyFollowHolder.OnNoShowClickListener listener;

    public void setOnNoShowClickListener(MyFollowHolder.OnNoShowClickListener listener){
        this.listener = listener;
    }



    /**
     * Receives the entry passed to the holder's update callback.
     */
    public abstract void updateRead(FollowBean scribe);
}
