/*
 * Lists book entries by their directory title and opens the article detail screen for a tapped
 * entry. setWenyuanBooksDataBeans can swap the list later and triggers a full redraw. Each tap
 * passes the entry id as a String together with an openType of 1.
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

import java.util.List;

import me.goldze.mvvmhabit.pojo.WenyuanBooksDataBean;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ItemLaozidaodeBooksListViewBinding;
import yiqi.bazi.ui.wenyuan.WenyuanArticleDetailActivity;

public class LaoZiBooksListAdapter extends RecyclerView.Adapter<LaoZiBooksListAdapter.LaoZiBooksListViewHolder> {
    List<WenyuanBooksDataBean> wenyuanBooksDataBeans;
    Activity activity;

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound. No
     * diffing is done.
     */
    public void setWenyuanBooksDataBeans(List<WenyuanBooksDataBean> wenyuanBooksDataBeans) {
        this.wenyuanBooksDataBeans = wenyuanBooksDataBeans;
        notifyDataSetChanged();
    }

    public LaoZiBooksListAdapter(Activity activity1, List<WenyuanBooksDataBean> wenyuanBooksData) {
        wenyuanBooksDataBeans = wenyuanBooksData;
        activity = activity1;
    }


    @NonNull
    @Override
    public LaoZiBooksListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLaozidaodeBooksListViewBinding itemLaozidaodeBooksListViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_laozidaode_books_list_view, parent, false);

        return new LaoZiBooksListViewHolder(itemLaozidaodeBooksListViewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull LaoZiBooksListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WenyuanBooksDataBean wenyuanBooksData = wenyuanBooksDataBeans.get(position);
        // Appending an empty string makes the argument a String before it reaches setText.
        holder.binding.bookTitleNameTv.setText(wenyuanBooksData.getBookDirectory() + "");
        // The listener captures this row's bean at bind time. Rebinding a recycled row replaces
        // the listener, so a tap always matches the title shown.
        holder.binding.getRoot().setOnClickListener(v -> {
            int articleId = wenyuanBooksData.getId();
            Intent intent = new Intent(activity, WenyuanArticleDetailActivity.class);
            intent.putExtra("articleId", articleId + "");
            intent.putExtra("openType", 1);
            // Unlike ArticleBookListAdapter, this uses startActivity, so no result comes back to
            // the caller.
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        });
    }

    @Override
    public int getItemCount() {
        return wenyuanBooksDataBeans.size();
    }

    class LaoZiBooksListViewHolder extends RecyclerView.ViewHolder {
        ItemLaozidaodeBooksListViewBinding binding;

        public LaoZiBooksListViewHolder(@NonNull ItemLaozidaodeBooksListViewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
