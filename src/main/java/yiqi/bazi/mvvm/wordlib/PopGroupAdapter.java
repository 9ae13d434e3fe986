/*
 * RecyclerView adapter that shows GroupVo entries with the item_diy_group layout and binds each
 * entry into its row. Rows whose status is 1 are hidden and collapsed to zero size but stay in the
 * list, so adapter positions keep matching indexes in data. Clicks on a row's iv view go to the
 * listener given to setOnItemClickListener, along with the row position.
 */
package yiqi.bazi.mvvm.wordlib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import me.goldze.mvvmhabit.pojo.GroupVo;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ItemDiyGroupBinding;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class PopGroupAdapter extends RecyclerView.Adapter<PopGroupAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly; it registers no change callback, so the caller has to notify the adapter of
     * changes.
     */
    public ObservableArrayList<GroupVo> data = new ObservableArrayList<>();
    /**
     * Each holder captures this listener when it is created, so it must be set before rows are
     * created; holders made earlier keep the old value, which may be null.
     */
    private MyItemClickListener mItemClickListener;

    public PopGroupAdapter(ObservableArrayList<GroupVo> _data) {
        this.data = _data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDiyGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_diy_group, parent, false);
        ViewHolder holder = new ViewHolder(binding, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so both branches reset visibility and size; otherwise a holder
        // hidden for a status-1 entry would stay hidden when reused for another entry.
        ViewGroup.LayoutParams lp = holder.getBinding().llRoot.getLayoutParams();
        if (data.get(position).getStatus() == 1) {
            holder.getBinding().llRoot.setVisibility(View.GONE);
            lp.height = 0;
            lp.width = 0;
        } else {
            holder.getBinding().llRoot.setVisibility(View.VISIBLE);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.getBinding().llRoot.setLayoutParams(lp);

        // Passes the entry to layout variable id 27, and executePendingBindings applies it at once
        // so the row is correct before it is drawn.
        holder.getBinding().setVariable(27, data.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemDiyGroupBinding binding;

        public ViewHolder(ItemDiyGroupBinding _binding, MyItemClickListener mListener) {
            super(_binding.getRoot());
            binding = _binding;

            _binding.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the holder's position at click time, with -1 as the third
                        // argument.
                        mListener.onItemClick(v, getPosition(), -1);
                    }
                }
            });
        }

        public ItemDiyGroupBinding getBinding() {
            return binding;
        }
    }
}
