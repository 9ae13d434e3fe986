/*
 * Shows a list of GroupVo items as item_pop_note rows in a RecyclerView and passes row taps to a
 * MyItemClickListener. The adapter keeps the list it was given rather than a copy of it, so
 * changes made through getData() or to the caller's list show after the next notify. Both the
 * divider flag and the listener are read only when a holder is created. To apply to every row,
 * they must be set before the list first lays out.
 */
package yiqi.bazi.mvvm.paipan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.pojo.GroupVo;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ItemPopNoteBinding;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class PopAdapter extends RecyclerView.Adapter<PopAdapter.ViewHolder> {
    private MyItemClickListener mItemClickListener;
    boolean showDiv = true;//显示下分割线
    public List<GroupVo> data = new ArrayList<>();

    public PopAdapter(List<GroupVo> data) {
        this.data = data;
    }

    public void setShowDiv(boolean showDiv) {
        this.showDiv = showDiv;
    }

    public List<GroupVo> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPopNoteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_pop_note, parent, false);
        // Visibility is fixed once per holder. Holders that already exist keep it when setShowDiv
        // is called later. INVISIBLE keeps the divider's space, so row height does not change.
        binding.view.setVisibility(showDiv ? View.VISIBLE : View.INVISIBLE);
        // The listener is captured here, so a listener set after this holder exists never reaches
        // it.
        return new ViewHolder(binding, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binds the item to binding variable id 27, the same id the fragments return from
        // initVariableId. Executing pending bindings at once keeps a recycled row from showing its
        // old item for a frame.
        holder.getBinding().setVariable(27, data.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        mItemClickListener = myItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemPopNoteBinding binding;

        public ViewHolder(@NonNull final ItemPopNoteBinding binding, final MyItemClickListener mListener) {
            super(binding.getRoot());
            this.binding = binding;

            binding.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at tap time, not at bind time. The -1 fills the
                        // listener's third argument.
                        mListener.onItemClick(v, getPosition(), -1);
                    }
                }
            });
        }

        public ItemPopNoteBinding getBinding() {
            return binding;
        }


    }
}
