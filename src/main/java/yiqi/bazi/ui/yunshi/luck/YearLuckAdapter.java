/*
 * Binds one row per year entry, showing the year with a 年 suffix and its GanZhi text. The row at
 * currentPosition is highlighted with the primary colour and a dot. Other rows use a darker or a
 * grey text colour depending on click status, with the dot hidden.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.LuckCarBean;

public class YearLuckAdapter extends BaseQuickAdapter<LuckCarBean.YearBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setCurrentPosition is called.
     */
    int currentPosition=0;
    String packages,payNo,experienceYear;


    public YearLuckAdapter(int layoutResId, List<LuckCarBean.YearBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckCarBean.YearBean item) {
        // Rows are not recycled, so colours and dot visibility set for one item are never reused
        // for another.
        helper.setIsRecyclable(false);
        String year=item.getYear();
        String month=item.getGanZhi();
        int grey = ContextCompat.getColor(mContext, R.color.textc4);
        int colorPrimary = ContextCompat.getColor(mContext, R.color.colorPrimaryNew);
        int text66 = ContextCompat.getColor(mContext, R.color.text66);
        // Rows with an empty year are left unbound.
        if (!StringUtils.isEmpty(year)){
            helper.setText(R.id.tv_year,year+"年");
            helper.setText(R.id.tv_month,month);
            TextView tv_year = (TextView) helper.getView(R.id.tv_year);
            TextView tv_month = (TextView) helper.getView(R.id.tv_month);
            if (helper.getAdapterPosition()==currentPosition){
                helper.setVisible(R.id.iv_point,true);
                helper.setBackgroundRes(R.id.iv_point, R.drawable.circle_6dp_primary);
                helper.setTextColor(R.id.tv_month,colorPrimary);
                helper.setTextColor(R.id.tv_year,colorPrimary);
                helper.setVisible(R.id.iv_point,true);
            }else {
                // Clickable non-current rows get text66 and the others get grey; the dot is hidden
                // in both branches.
                if (item.getClickStatus()){
                    helper.setTextColor(R.id.tv_month,text66);
                    helper.setTextColor(R.id.tv_year,text66);
                }else {
                    helper.setTextColor(R.id.tv_month,grey);
                    helper.setTextColor(R.id.tv_year,grey);
                    helper.setVisible(R.id.iv_point,false);
                }
                helper.setVisible(R.id.iv_point,false);
            }
        }
    }

    /**
     * Rebinds every row so that the old highlight is cleared and the new one is drawn.
     */
    public void setCurrentPosition(int adapterPosition) {
        currentPosition=adapterPosition;
        notifyDataSetChanged();
    }

    public void setPackages(String packages) {
        this.packages=packages;
    }

    public void setPayNo(String payNo) {
        this.payNo=payNo;
    }

    public void setExperienceYear(String experienceYear) {
        this.experienceYear=experienceYear;
    }
}
