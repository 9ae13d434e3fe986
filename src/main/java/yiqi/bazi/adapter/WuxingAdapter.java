/*
 * Displays WuxingBean items in a RecyclerView from a list the adapter owns. addList appends a
 * batch and refreshes the whole view, and each bound row delegates to WuxingHolder.bindViewHolder.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.WuxingHolder;
import yiqi.bazi.ben.WuxingBean;

public class WuxingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Created here and only ever appended to, so it starts empty.
     */
    private List<WuxingBean> mList = new ArrayList<>();

    public WuxingAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_wuxing, parent, false);
        WuxingHolder vh = new WuxingHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WuxingHolder mHolder = (WuxingHolder) holder;
        mHolder.bindViewHolder(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void addList(List<WuxingBean> listEntity) {
        // Appends rather than replaces, so calling addList twice with the same three beans yields
        // six rows; notifyDataSetChanged then redraws every row.
        mList.addAll(listEntity);
        notifyDataSetChanged();
    }

}
