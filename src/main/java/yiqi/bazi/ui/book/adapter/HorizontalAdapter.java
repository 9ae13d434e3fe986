/*
 * Fills one item of a horizontal list from a ListBean with its image and name, passing both on
 * without any empty checks.
 */
package yiqi.bazi.ui.book.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ad.ListBean;
import yiqi.bazi.utils.GlideUtils;

public class HorizontalAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    public HorizontalAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {

        ImageView iv = helper.getView(R.id.iv);
        // The 8 is in dp and is converted to pixels for the current screen, e.g. 24 px at density
        // 3.
        GlideUtils.loadImageView(mContext, item.getImageUrl(), iv, ConvertUtils.dp2px(8));
        helper.setText(R.id.tv, item.getName());
    }
}
