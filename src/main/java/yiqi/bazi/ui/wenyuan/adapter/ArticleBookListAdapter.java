/*
 * Binds book articles to cards that show a rounded cover image, a title and content text, and
 * opens the article detail screen when a card is tapped. The constructor stores the list by
 * reference, so the item count follows whatever that list holds. A tap starts the detail activity
 * for a result through the stored Activity.
 */
package yiqi.bazi.ui.wenyuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ItemWenyuanBookAritcleListViewBinding;
import yiqi.bazi.ui.wenyuan.WenyuanArticleDetailActivity;

public class ArticleBookListAdapter extends RecyclerView.Adapter<ArticleBookListAdapter.ArticleBookListViewHodel> {
    /**
     * Needed because startActivityForResult and overridePendingTransition are Activity methods,
     * not Context methods.
     */
    Activity activity;
    List<WenYuanInitBean.BookInfolistDTO> bookInfolist;

    public ArticleBookListAdapter(Activity activity, List<WenYuanInitBean.BookInfolistDTO> bookInfolist) {
        this.activity = activity;
        this.bookInfolist = bookInfolist;
    }


    @NonNull
    @Override
    public ArticleBookListViewHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWenyuanBookAritcleListViewBinding itemWenyuanBookAritcleListViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_wenyuan_book_aritcle_list_view, parent, false);
        return new ArticleBookListViewHodel(itemWenyuanBookAritcleListViewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleBookListViewHodel holder, @SuppressLint("RecyclerView") int position) {
        WenYuanInitBean.BookInfolistDTO bookInfolistDTO = bookInfolist.get(position);
        // Rounds the corners with a 6dp radius and shows background16_selector if the image fails
        // to load.
        Glide.with(holder.itemView.getContext()).load(bookInfolistDTO.getImage()).transform(new GlideRoundImage(holder.itemView.getContext(), 6)).error(R.drawable.background16_selector).into(holder.binding.imgBook);
        holder.binding.contentArt.setText(bookInfolistDTO.getContent());
        holder.binding.titleTv.setText(bookInfolistDTO.getTitle());
        // A new listener is set on every bind, so a recycled row always opens the article it
        // currently shows.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int articleId = bookInfolistDTO.getArticleId();
                Intent intent = new Intent(activity, WenyuanArticleDetailActivity.class);
                // The id is sent as a String, the same form BannerAdapter uses for the articleId
                // extra.
                intent.putExtra("articleId", articleId+"");
                // The hosting activity gets the result back tagged with request code 10086.
                activity.startActivityForResult(intent, 10086);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookInfolist.size();
    }

    class ArticleBookListViewHodel extends RecyclerView.ViewHolder {
        ItemWenyuanBookAritcleListViewBinding binding;

        public ArticleBookListViewHodel(@NonNull ItemWenyuanBookAritcleListViewBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
