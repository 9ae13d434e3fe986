/*
 * Fills one article row from an ArticleBean with its thumbnail, title, summary, comment count and
 * like count. The image and the title and summary text are set only when their value is non-empty;
 * otherwise the layout's default stays.
 */
package yiqi.bazi.ui.book.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ArticleBean;
import yiqi.bazi.utils.GlideUtils;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {
    public ArticleAdapter(int layoutResId, List<ArticleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleBean item) {
        // Rows are not recycled, so a field skipped for an empty value never shows text left over
        // from another article.
        holder.setIsRecyclable(false);
        holder.getAdapterPosition();

        if (!StringUtils.isEmpty(item.getThumbImage())) {
            String thumbImage = item.getThumbImage();
            // Any URL starting with http, which includes https, is loaded as is; otherwise the
            // relative path is appended to the base path with no separator added.
            if (thumbImage.startsWith("http")) {
                GlideUtils.loadImageView(mContext, item.getThumbImage(), holder.getView(R.id.info_list_item_image), 8);
            } else {
                // relative paths are served from the image host
                GlideUtils.loadImageView(mContext, "http://img.example/Content/Images" + item.getThumbImage(), holder.getView(R.id.info_list_item_image), 8);
            }

        }
        if (!StringUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.info_list_name, item.getTitle());
        }

        String descr = item.getDescr();
        if (!StringUtils.isEmpty(descr)) {
            holder.setText(R.id.info_list_summary, descr);
        }
        // The count is concatenated with a suffix, e.g. 12 shows as 12评.
        holder.setText(R.id.info_list_Comment, item.getComment() + "评");
        holder.setText(R.id.like_number, item.getGood());
    }
}
