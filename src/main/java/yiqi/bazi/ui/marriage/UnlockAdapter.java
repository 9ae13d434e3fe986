/*
 * Binds each DayunListBean to a cell with the name over the age group, an optional label and an
 * optional icon.
 */
package yiqi.bazi.ui.marriage;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayunListBean;

public class UnlockAdapter extends BaseQuickAdapter<DayunListBean, BaseViewHolder> {
  boolean isGreen = false;

  public UnlockAdapter(int layoutResId, List<DayunListBean> data, boolean isGreen) {
    super(layoutResId, data);
    this.isGreen = isGreen;
  }

  @Override
  protected void convert(BaseViewHolder helper, DayunListBean item) {
    helper.setIsRecyclable(false);
    helper.getAdapterPosition();
    // Only names longer than three characters set tv: "ABCD" with age "18-27" gives "AB" over
    // "18-27" when green, else "ABCD" over "18-27".
    if (!StringUtils.isEmpty(item.getDayunName()) && item.getDayunName().length() > 3) {
      helper.setText(R.id.tv,
        isGreen ? item.getDayunName().substring(0, 2) + "\n" + item.getAgeGroup() : item.getDayunName() + "\n" + item.getAgeGroup());
    }

    helper.setVisible(R.id.tv_label, !StringUtils.isEmpty(item.getLabel()));
    // A null label becomes the text "null", but the line above has already hidden it.
    helper.setText(R.id.tv_label, "" + item.getLabel());
    // An icon id of 0 means none, and the layout's image stays.
    if (item.getIconId() != 0) {
      helper.setImageDrawable(R.id.iv, mContext.getDrawable(item.getIconId()));
    }
  }
}
