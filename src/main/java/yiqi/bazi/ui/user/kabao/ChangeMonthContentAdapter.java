/*
 * Shows one month of the month-change list as a row: the month name, plus a style picked from the
 * entry's status string and, for open months, its selected flag. The status "pass" greys the row
 * and shows the pass label. The status "had" gives the row a primary border. Any other status
 * shows the lock image, coloured by whether the entry is selected. setMyData only redraws, so
 * callers change the entries' selected flags first and then call it.
 */
package yiqi.bazi.ui.user.kabao;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ChangeMonthBean;

public class ChangeMonthContentAdapter
        extends BaseQuickAdapter<ChangeMonthBean.DataBean.YearListBean.ListBean, BaseViewHolder> {
    public ChangeMonthContentAdapter(int layoutResId, List<ChangeMonthBean.DataBean.YearListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeMonthBean.DataBean.YearListBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.getAdapterPosition();

        // String concatenation turns the name into text, so a null name shows as the word null.
        helper.setText(R.id.tv_month, item.getName() + "");

        // The literal is compared first, so a null status is not an error and falls through to the
        // open-month branch.
        if ("pass".equals(item.getStatus())) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.rect_r4_gary);
            helper.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.textc4));
            // setVisible(true) shows the label; the other branches remove it with setGone(false),
            // which sets GONE.
            helper.setVisible(R.id.tv_pass, true);
            helper.setGone(R.id.iv_lock, false);
        } else if ("had".equals(item.getStatus())) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.rect_border_r4_primary);
            helper.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.text35));
            helper.setBackgroundRes(R.id.tv_pass, R.drawable.rect_e6_r17);
            helper.setGone(R.id.tv_pass, false);
            helper.setGone(R.id.iv_lock, false);
        } else {
            // Only months that are neither "pass" nor "had" look at isSelected;
            // KaBaoFragment.chooseMonthDialog sets that flag before the list is shown.
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.ll_root, R.drawable.rect_back_r4_primary);
                helper.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.white));
                helper.setGone(R.id.tv_pass, false);
                helper.setImageResource(R.id.iv_lock, R.mipmap.icon_lock_white);
            } else {
                helper.setBackgroundRes(R.id.ll_root, R.drawable.rect_back_r4_orange2);
                helper.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.text35));
                helper.setGone(R.id.tv_pass, false);
                helper.setImageResource(R.id.iv_lock, R.mipmap.icon_lock_primary);
            }
        }
    }

    /**
     * Repaints every row from the current entries, so selection changes made directly on the beans
     * become visible.
     */
    public void setMyData() {
        notifyDataSetChanged();
    }
}
