/*
 * Lists subscriptions (ScribeBean) through BaseRefreshRecyclerAdapter, using MySubscribeListHolder
 * rows. Each holder's update callback is forwarded to the abstract updateRead for a subclass to
 * handle. The cancel listener is given to every holder each time it is bound.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.MySubscribeListHolder;
import yiqi.bazi.ben.ScribeBean;

public abstract class MySubscribeListAdapter extends BaseRefreshRecyclerAdapter {
    /**
     * Kept for building each MySubscribeListHolder in getViewHolder.
     */
    private Context context;

    public MySubscribeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Inflated without a parent, so the item root's layout_* attributes are not applied.
        return mInflater.inflate(R.layout.item_my_subscribe, null);
    }

    @Override
    protected MySubscribeListHolder getViewHolder(View view) {
        // The anonymous holder sends its update events to this adapter's updateRead.
        return new MySubscribeListHolder(view, context) {
            @Override
            public void update(ScribeBean scribe) {
                updateRead(scribe);
            }
        };
    }

    @Override
    protected void itemViewholder(final RecyclerView.ViewHolder holder, int position) {
        MySubscribeListHolder myViewHolder = (MySubscribeListHolder) holder;
        myViewHolder.bindViewHolder((ScribeBean) mList.get(position));
        // Set on every bind, so calling setCancelListener later reaches rows the next time they
        // are bound.
        myViewHolder.setOnNoShowClickListener(listener);
    }

    private MySubscribeListHolder.OnNoShowClickListener listener;

    public void setCancelListener(MySubscribeListHolder.OnNoShowClickListener listener){
        this.listener = listener;
    }



    /**
     * Receives the subscription passed to the holder's update callback.
     */
    public abstract void updateRead(ScribeBean scribe);
}
