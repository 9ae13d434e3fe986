/*
 * Shows one tab per year of the month list, labelled with the year followed by 年 ("year"). The tab
 * at the adapter position equal to selected gets white text on a primary background, and every
 * other tab is grey. setSelected stores a new index and redraws the whole list, so the old tab
 * loses its highlight.
 */
package yiqi.bazi.ui.user.kabao;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ChangeMonthBean;

public class ChangeMonthTypeAdapter extends BaseQuickAdapter<ChangeMonthBean.DataBean.YearListBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted tab; it starts at 0, so the first year is highlighted
     * before any setSelected call. An index outside the list highlights no tab.
     */
    int selected = 0;

    public ChangeMonthTypeAdapter(int layoutResId, List<ChangeMonthBean.DataBean.YearListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeMonthBean.DataBean.YearListBean item) {
        helper.setIsRecyclable(false);
        helper.getAdapterPosition();

        if (helper.getAdapterPosition() == selected) {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.tv, R.drawable.rect_back_primary_r26);
        } else {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.text99));
            helper.setBackgroundRes(R.id.tv, R.drawable.rect_back_gary_r26);
        }

        helper.setText(R.id.tv, item.getYear() + "年");
    }

    /**
     * A full redraw repaints both the tab that was highlighted and the new one, with no need to
     * track the old index.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
