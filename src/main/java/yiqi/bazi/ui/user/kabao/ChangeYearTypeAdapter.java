/*
 * Shows one tab per DaYunLiuNianBean, labelled with its getDaYunStr text. The tab at the adapter
 * position equal to selected gets white text and a button background. Every other tab has grey
 * text and no background. setSelected stores the index and redraws every tab.
 */
package yiqi.bazi.ui.user.kabao;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.YearCardBean;

public class ChangeYearTypeAdapter extends BaseQuickAdapter<YearCardBean.DataBean.DaYunLiuNianBean, BaseViewHolder> {

    /**
     * Highlighted adapter position; 0 by default, so the first tab starts highlighted.
     */
    int selected = 0;

    public ChangeYearTypeAdapter(int layoutResId, List<YearCardBean.DataBean.DaYunLiuNianBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YearCardBean.DataBean.DaYunLiuNianBean item) {
        helper.setIsRecyclable(false);
        helper.getAdapterPosition();

        if (helper.getAdapterPosition() == selected) {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.tv, R.drawable.rec_r8_btn_able);
        } else {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.text66));
            // Resource id 0 makes Android remove the view's background, so unselected tabs show
            // plain text.
            helper.setBackgroundRes(R.id.tv, 0);
        }

        helper.setText(R.id.tv, item.getDaYunStr());
    }

    /**
     * The whole list is redrawn so both the previous and the new tab are repainted.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
