/*
 * Renders daily luck entries as a horizontal strip through BaseQuickAdapter, one cell per
 * DailyLuckSingleResultBean. The cell at currentPosition shows a dot and uses the primary color,
 * while the other cells use the gray text color. Entries that are not unlocked show a lock icon.
 * Both setters trigger a full rebind so the marked cell and the icon update together.
 */
package yiqi.bazi.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayLuckBean;

import selnovio.com.mylibrary.urils.UserUtils;

public class HorizontalAdapter extends BaseQuickAdapter<DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean, BaseViewHolder> {
    /**
     * Chooses which lock icon image is used; it is read only when UserUtils.isPass is true for the
     * context.
     */
    boolean buyDayLuckByMember = true;
    int currentPosition = 0;

    public HorizontalAdapter(int layoutResId, @Nullable List<DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean> data) {
        super(layoutResId, data);
    }

    public void setBuyDayLuckByMember(boolean buyDayLuckByMember) {
        this.buyDayLuckByMember = buyDayLuckByMember;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean item) {
        int color3 = ContextCompat.getColor(mContext, R.color.textc4);
        int color = ContextCompat.getColor(mContext, R.color.colorPrimaryNew);
        int color2 = ContextCompat.getColor(mContext, R.color.text66);
        if (UserUtils.isPass(mContext)) {
            // When isPass is false the icon keeps whatever image the layout or an earlier bind
            // gave it.
            helper.setImageResource(R.id.iv_vip, buyDayLuckByMember ? R.mipmap.icon_day_luck_vip : R.mipmap.ry_hytq);
        }
        helper.setText(R.id.tv_day, item.getTitle());
        // The icon is hidden only when getIsUnLocked is exactly the string true; null or any other
        // value shows it.
        helper.setVisible(R.id.iv_vip, !"true".equals(item.getIsUnLocked()));
        // Compared with the holder's adapter position, so the marked cell follows
        // setCurrentPosition.
        helper.setVisible(R.id.iv_point, helper.getAdapterPosition() == currentPosition);
        helper.setTextColor(R.id.tv_day, helper.getAdapterPosition() != currentPosition ? color2 : color);

    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
