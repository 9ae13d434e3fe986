/*
 * Shows jieqi entries, each with an image, a name and a date, and opens the entry's URL in
 * XeiYiWebViewActivity on tap. Images come from a separate list of resource ids, matched to
 * entries by position. jieqiImgSrc therefore needs at least as many elements as jieqiList, whose
 * size alone sets the item count.
 */
package yiqi.bazi.ui.wenyuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.ItemWenyuanJieqiListViewBinding;

public class WenyuanJieQiItemListAdapter extends RecyclerView.Adapter<WenyuanJieQiItemListAdapter.WenyuanJieQiItemListViewHodel> {
    List<WenYuanInitBean.JieqiInfoListDTO> jieqiList;
    /**
     * Parallel to jieqiList: element i is the drawable loaded for entry i.
     */
    List<Integer> jieqiImgSrc;

    public WenyuanJieQiItemListAdapter(List<WenYuanInitBean.JieqiInfoListDTO> jieqiList, List<Integer> jieqiImgSrc) {
        this.jieqiList = jieqiList;
        this.jieqiImgSrc = jieqiImgSrc;
    }

    @NonNull
    @Override
    public WenyuanJieQiItemListViewHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWenyuanJieqiListViewBinding itemWenyuanJieqiListViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_wenyuan_jieqi_list_view, parent, false);
        return new WenyuanJieQiItemListViewHodel(itemWenyuanJieqiListViewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull WenyuanJieQiItemListViewHodel holder, @SuppressLint("RecyclerView") int position) {
        WenYuanInitBean.JieqiInfoListDTO dto = jieqiList.get(position);
        // Glide loads the Integer as a resource id and rounds the corners at 6dp. No error
        // fallback is set here.
        Glide.with(holder.itemView.getContext()).load(jieqiImgSrc.get(position)).transform(new GlideRoundImage(holder.itemView.getContext(),6)).into(holder.binding.imgJieqi);
        holder.binding.jieqiName.setText(dto.getJieQiName());
        holder.binding.jieqiDate.setText(dto.getJieQiDate());
        holder.binding.getRoot().setOnClickListener(view -> {
            // All navigation uses the row view's Context, which must be an Activity for the cast
            // below to succeed.
            Intent intent = new Intent(holder.itemView.getContext(), XeiYiWebViewActivity.class);
            intent.putExtra("backBar",true);
            // The web screen shows the entry name as its title, with a back bar. The URL is turned
            // into a String before it is passed on.
            intent.putExtra("webTitle", dto.getJieQiName());
            intent.putExtra("url_str", dto.getUrl() + "");
            holder.itemView.getContext().startActivity(intent);
            ((Activity)holder.itemView.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        });
    }

    @Override
    public int getItemCount() {
        return jieqiList.size();
    }

    class WenyuanJieQiItemListViewHodel extends RecyclerView.ViewHolder {
        ItemWenyuanJieqiListViewBinding binding;

        public WenyuanJieQiItemListViewHodel(@NonNull ItemWenyuanJieqiListViewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
