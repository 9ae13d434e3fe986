/*
 * Shows a list of months, each as a year and a month text, and highlights the row at
 * currentPosition with a primary-coloured dot and text. Other rows are coloured by their status:
 * "had" gets one colour, anything else another, and neither shows the dot. setCurrentPosition
 * changes the highlighted index and rebinds every row.
 */
package yiqi.bazi.ui.yunshi.luck;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.PayMonthLuckBean;

/**
 * 流年月份
 */
public class MonthLuckAdapter extends BaseQuickAdapter<PayMonthLuckBean.YearListBean.ListBean, BaseViewHolder> {
    /**
     * Adapter index of the highlighted row; it starts at 0, the first row, and is never checked
     * against the list size.
     */
    int currentPosition = 0;
    public MonthLuckAdapter(int layoutResId, List<PayMonthLuckBean.YearListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMonthLuckBean.YearListBean.ListBean item) {

        // Keeps this holder out of the recycling pool, so a row's colours and dot visibility are
        // never carried over to another item.
        helper.setIsRecyclable(false);

        int colorC4 = ContextCompat.getColor(mContext, R.color.textc4);
        int colorNow = ContextCompat.getColor(mContext, R.color.colorPrimaryNew);
        int colorHad = ContextCompat.getColor(mContext, R.color.text66);

        // The value is split on "-" into year and month; a month of "07" loses its leading zero
        // and shows as "7月", while "12" is left as is. An empty value, or one without "-", leaves
        // both texts unset.
        String orderMonth = item.getOrderMonth();//yyyy-MM
        if (!StringUtils.isEmpty(orderMonth)) {
            String[] split = orderMonth.split("-");
            if (split != null && split.length > 1) {
                // drop the leading zero of the month
                if (split[1].length() == 2 && "0".equals(split[1].substring(0, 1))) {
                    String substring = split[1].substring(1, 2);
                    split[1] = substring;
                }
                helper.setText(R.id.tv_year, split[0] + "年");
                helper.setText(R.id.tv_month, split[1] + "月");
            }
        }

        // The current row takes priority over status, so a "had" month that is current is still
        // shown as current.
        if (helper.getAdapterPosition()==currentPosition) {
            helper.setVisible(R.id.iv_point, true);
            helper.setBackgroundRes(R.id.iv_point, R.drawable.circle_6dp_primary);
            helper.setTextColor(R.id.tv_month, colorNow);
            helper.setTextColor(R.id.tv_year, colorNow);
        } else {
            TimeUtils.getNowString(Constants.dayFormat3);
            // Only the exact status "had" gets the text66 colour; any other value, including null,
            // falls through to the textc4 colour.
            if ("had".equals(item.getStatus())){
                helper.setVisible(R.id.iv_point, false);
                helper.setTextColor(R.id.tv_month,colorHad );
                helper.setTextColor(R.id.tv_year, colorHad);
            }else {
                helper.setTextColor(R.id.tv_month, colorC4);
                helper.setTextColor(R.id.tv_year, colorC4);
                if (helper.getAdapterPosition()==currentPosition) {
                    helper.setVisible(R.id.iv_point, true);
                    helper.setBackgroundRes(R.id.iv_point, R.drawable.circle_6dp_c4);
                }else {
                    helper.setVisible(R.id.iv_point, false);
                }
            }
        }
    }

    /**
     * Calls notifyDataSetChanged rather than updating single rows, so the previously highlighted
     * row is rebound and loses its dot; a position outside the list highlights no row.
     */
    public void setCurrentPosition(int position){
        currentPosition = position;
        notifyDataSetChanged();
    }
}
