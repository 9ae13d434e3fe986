/*
 * Binds a list of DayunListBean periods and highlights the row at currentPosition. The highlighted
 * row shows its indicator view and darker text colors, and every other row is greyed out.
 * setCurrentPosition moves the highlight and redraws all rows. isGreen decides whether names
 * longer than three characters are cut to two.
 */
package yiqi.bazi.ui.marriage;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayunListBean;

public class BigTreeYearAdapter extends BaseQuickAdapter<DayunListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setCurrentPosition is called.
     */
    int currentPosition = 0;
    boolean isGreen = false;

    public BigTreeYearAdapter(int layoutResId, List<DayunListBean> data, boolean isGreen) {
        super(layoutResId, data);
        this.isGreen = isGreen;
    }

    @Override
    protected void convert(BaseViewHolder helper, DayunListBean item) {
        // Holders are not reused, so each row starts from its freshly inflated layout. That is why
        // an unset tv_name keeps its layout text.
        helper.setIsRecyclable(false);

        // Empty names leave tv_name with its layout text; names of three characters or fewer are shown as they are.
        if (!StringUtils.isEmpty(item.getDayunName()) && item.getDayunName().length() > 3) {
            // Example: a four-character name shows only its first two characters here, while a
            // three-character name goes to the branch below and shows in full.
            if(isGreen) {//新版大运只取前两个字
                helper.setText(R.id.tv_name, item.getDayunName().substring(0, 2));
            }else{//旧版显示完整名称
                helper.setText(R.id.tv_name, item.getDayunName());
            }
        } else if (!StringUtils.isEmpty(item.getDayunName())) {
            helper.setText(R.id.tv_name, item.getDayunName());
        }
        //时间
        helper.setText(R.id.tv_period, item.getAgeGroup());
        helper.setVisible(R.id.view, helper.getAdapterPosition() == currentPosition);
        // One position test drives the indicator and both text colors: text33 for the selected row
        // and text99 for the rest.
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, helper.getAdapterPosition() == currentPosition ? R.color.text33 : R.color.text99));
        helper.setTextColor(R.id.tv_period, ContextCompat.getColor(mContext, helper.getAdapterPosition() == currentPosition ? R.color.text33 : R.color.text99));

    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinding every row is what clears the old row's highlight.
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
