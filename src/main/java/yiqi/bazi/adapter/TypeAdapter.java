package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.TypeHolder;
import yiqi.bazi.ben.YiWenServerList;

/**
 * Single view type binding YiWenServerList items through TypeHolder.
 */
public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before any addItem.
     */
    private List<YiWenServerList> mList=new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public TypeAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeHolder(context, mInflater.inflate(R.layout.item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeHolder) holder).bindViewHolder(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The raw list is added unchecked; its elements must be YiWenServerList for binding.
     */
    public void addItem(List list ) {
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
