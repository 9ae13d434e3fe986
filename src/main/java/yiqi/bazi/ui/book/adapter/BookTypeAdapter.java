/*
 * Shows each string of the list as the text of one row; a null or empty string leaves the row's
 * text view as the layout defines it, and rows are marked not recyclable so it never inherits
 * another row's text.
 */
package yiqi.bazi.ui.book.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;

public class BookTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BookTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setIsRecyclable(false);
        helper.getAdapterPosition();

        if (!StringUtils.isEmpty(item)) {
            helper.setText(R.id.tv, item);
        }
    }
}
