/*
 * Fills one book row from a BookListBean with its cover image, name, author and description,
 * skipping each field whose value is null or empty so the layout default stays.
 */
package yiqi.bazi.ui.book.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.BookListBean;
import yiqi.bazi.utils.GlideUtils;

public class BookContentAdapter extends BaseQuickAdapter<BookListBean, BaseViewHolder> {
    public BookContentAdapter(int layoutResId, List<BookListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListBean item) {
        // Rows are not recycled, so skipped fields cannot keep another book's values.
        helper.setIsRecyclable(false);
        helper.getAdapterPosition();

        if (!StringUtils.isEmpty(item.getBookPic())) {
            GlideUtils.loadImageView(mContext, item.getBookPic(), helper.getView(R.id.iv));
        }

        if (!StringUtils.isEmpty(item.getBookName())) {
            helper.setText(R.id.tv_name, item.getBookName());
        }

        if (!StringUtils.isEmpty(item.getAuthor())) {
            // The author is shown behind a fixed label, e.g. author X shows as 作者：X.
            helper.setText(R.id.tv_author, "作者：" + item.getAuthor());
        }

        if (!StringUtils.isEmpty(item.getDescn())) {
            helper.setText(R.id.tv_desc, item.getDescn());
        }
    }
}
