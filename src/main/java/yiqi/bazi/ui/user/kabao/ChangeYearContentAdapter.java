/*
 * Shows one year entry as a card with the year number and its GanZhi text. The card is grey when
 * the entry is expired or its lock flag is false. Otherwise it uses one of two card backgrounds
 * and colour sets, depending on the selected flag. setMyData redraws all cards after callers
 * change entry flags.
 */
package yiqi.bazi.ui.user.kabao;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.YearCardBean;

public class ChangeYearContentAdapter extends BaseQuickAdapter<YearCardBean.DataBean.DaYunLiuNianBean.DaYunInfoBean, BaseViewHolder> {
    public ChangeYearContentAdapter(int layoutResId, List<YearCardBean.DataBean.DaYunLiuNianBean.DaYunInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YearCardBean.DataBean.DaYunLiuNianBean.DaYunInfoBean item) {
        helper.setIsRecyclable(false);
        helper.getAdapterPosition();

        String gz = item.getGanZhi();

        // Concatenation with "" turns the year into text and shows a null value as the word null,
        // not as an error.
        helper.setText(R.id.tv_year, item.getYear() + "");
        helper.setText(R.id.tv_year_str, gz + "");
        // Grey wins whenever either flag allows it. For example, expire=false and lock=false gives
        // grey, and expire=true gives grey whatever lock is. Only expire=false with lock=true
        // reaches the selection styles, so only those entries can look selected.
        if (item.isExpire() || !item.isLock()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.rect_r4_gary);
            helper.setTextColor(R.id.tv_year, ContextCompat.getColor(mContext, R.color.textc4));
            helper.setTextColor(R.id.tv_year_str, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.tv_year_str, R.drawable.rect_e6_r17);
        } else {
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.ll_root, R.mipmap.bg_year_card_type1);
                helper.setTextColor(R.id.tv_year, ContextCompat.getColor(mContext, R.color.white));
                helper.setTextColor(R.id.tv_year_str, ContextCompat.getColor(mContext, R.color.colorPrimaryNew));
                helper.setBackgroundRes(R.id.tv_year_str, R.drawable.rect_white_r17);
            } else {
                helper.setBackgroundRes(R.id.ll_root, R.mipmap.bg_year_card_type2);
                helper.setTextColor(R.id.tv_year, ContextCompat.getColor(mContext, R.color.text_35));
                helper.setTextColor(R.id.tv_year_str, ContextCompat.getColor(mContext, R.color.text_35));
                helper.setBackgroundRes(R.id.tv_year_str, R.drawable.rect_white_r17);
            }
        }
    }


    /**
     * Repaints every card, so changes made directly to the entries' selected flags show up.
     */
    public void setMyData() {
        notifyDataSetChanged();
    }

}
