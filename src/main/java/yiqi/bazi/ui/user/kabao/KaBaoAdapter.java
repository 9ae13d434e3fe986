/*
 * Binds one card row with its name, its source text (getCouponsFr) and date lines chosen by the
 * list type fixed at construction. For type 0, the row shows the validity end date and the label
 * 立即使用 ("use now"). For any other type, the row shows the date the card was used. For card type
 * index 1 it adds an expiry date and a 查看 ("view") or 已失效 ("expired") button; for other indexes it
 * hides both.
 */
package yiqi.bazi.ui.user.kabao;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.CardBean;

public class KaBaoAdapter extends BaseQuickAdapter<CardBean.ListBean, BaseViewHolder> {

    /**
     * 0 means the unused-card list and any other value means the used-card list, matching the
     * branches in KaBaoFragment.request.
     */
    int type;

    public KaBaoAdapter(int layoutResId, List<CardBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean.ListBean item) {

        helper.setIsRecyclable(false);
        helper.getAdapterPosition();

        helper.setText(R.id.tv_name,item.getCouponName());
        helper.setText(R.id.tv_type,item.getCouponsFr());

        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvDate2 = helper.getView(R.id.tv_date2);

        if (type == 0) {
            // The validity line is shown only when isIsNotValidEndDate is false; when it is true,
            // tv_date keeps whatever visibility the layout gives it.
            if (!item.isIsNotValidEndDate()) {
                tvDate.setVisibility(View.VISIBLE);
                // The date text is parsed with Constants.dayFormat and formatted again with
                // Constants.dayFormat2 before the 有效期 ("valid until") prefix is added.
                tvDate.setText("有效期： " + TimeUtils.getString(TimeUtils.getMillis(item.getValidEndDate(), Constants.dayFormat, 0L, 86400000), Constants.dayFormat2, 0L, 86400000));
            }
            helper.setText(R.id.tv_use,"立即使用");
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText("使用日期：" + TimeUtils.getString(TimeUtils.getMillis(item.getUsedTime(), Constants.dayFormat, 0L, 86400000), Constants.dayFormat2, 0L, 86400000));
            // Only card type index 1 gets the expiry line and the button. For example, index 1
            // with isIsExpire true shows 已失效 on its own background, index 1 with isIsExpire false
            // shows 查看, and index 2 shows neither.
            if (1 == item.getCarTypeIndex()){
                tvDate2.setVisibility(View.VISIBLE);
                tvDate2.setText("失效日期：" + TimeUtils.getString(TimeUtils.getMillis(item.getUsedValidEndTime(), Constants.dayFormat, 0L, 86400000), Constants.dayFormat2, 0L, 86400000));

                helper.setVisible(R.id.tv_use,true);
                if (item.isIsExpire()){
                    helper.setText(R.id.tv_use,"已失效");
                    helper.setBackgroundRes(R.id.tv_use,R.drawable.rec_r4_btn_enable);
                }else{
                    helper.setText(R.id.tv_use,"查看");
                }

            }else {
                // The second date uses GONE and frees its space, but setVisible(false) on the
                // button only makes it INVISIBLE, so it keeps its space.
                tvDate2.setVisibility(View.GONE);
                helper.setVisible(R.id.tv_use,false);
            }

        }

    }

}
