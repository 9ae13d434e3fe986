/*
 * Shows one row per GuaInfoDTO entry, each displaying the entry's gua name. Tapping a row opens
 * XeiYiWebViewActivity on that entry's URL, with the name as the page title and a back bar. The
 * adapter keeps the list it was given and reads it directly in getItemCount and onBindViewHolder,
 * so later edits to that list show only after the adapter is notified.
 */
package yiqi.bazi.ui.wenyuan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.ItemZhouyiBookListViewBinding;

public class ZhouYiBookListViewAdapter extends RecyclerView.Adapter<ZhouYiBookListViewAdapter.ZhouYiBookListViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder both read this same list.
     */
    List<WenYuanInitBean.SixtyFourTrigramInfoListDTO.GuaInfoDTO> guaInfo;

    public ZhouYiBookListViewAdapter(List<WenYuanInitBean.SixtyFourTrigramInfoListDTO.GuaInfoDTO> guaInfo) {
        this.guaInfo = guaInfo;
    }

    @NonNull
    @Override
    public ZhouYiBookListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ZhouYiBookListViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_zhouyi_book_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZhouYiBookListViewHolder holder, int position) {
        WenYuanInitBean.SixtyFourTrigramInfoListDTO.GuaInfoDTO guaInfoDTO = guaInfo.get(position);
        holder.binding.bookName.setText(guaInfoDTO.getGuaName());
        // The listener captures this position's DTO. A recycled holder gets a fresh listener on
        // each bind, so a tap opens the entry now shown.
        holder.binding.getRoot().setOnClickListener(view -> {
            Intent intent = new Intent(holder.itemView.getContext(), XeiYiWebViewActivity.class);
            // Concatenating with "" turns a null URL into the text "null" rather than a missing
            // extra.
            intent.putExtra("url_str", "" + guaInfoDTO.getUrl());
            intent.putExtra("backBar", true);
            intent.putExtra("webTitle", guaInfoDTO.getGuaName());
            holder.itemView.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return guaInfo.size();
    }

    class ZhouYiBookListViewHolder extends RecyclerView.ViewHolder {
        ItemZhouyiBookListViewBinding binding;

        public ZhouYiBookListViewHolder(ItemZhouyiBookListViewBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

}
