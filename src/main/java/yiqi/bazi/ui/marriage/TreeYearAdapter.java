/*
 * Binds each DayunListBean to a row with an optional label, a name shortened in the green style,
 * and the age group; isGreen is fixed when the adapter is built.
 */
package yiqi.bazi.ui.marriage;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayunListBean;

public class TreeYearAdapter extends BaseQuickAdapter<DayunListBean, BaseViewHolder> {
  boolean isGreen = false;

  //当前选中的位置
  int currentPosition = 0;

  public TreeYearAdapter(int layoutResId, List<DayunListBean> data, boolean isGreen) {
    super(layoutResId, data);
    this.isGreen = isGreen;
  }

  @Override
  protected void convert(BaseViewHolder holder, DayunListBean item) {
    // Holders are never recycled, so a branch that sets nothing leaves the layout's own value in
    // place.
    holder.setIsRecyclable(false);
    // A null or empty label hides tv_label instead of showing blank text.
    if (!StringUtils.isEmpty(item.getLabel())) {
      holder.setText(R.id.tv_label, item.getLabel());
      holder.setVisible(R.id.tv_label, true);
    } else {
      holder.setVisible(R.id.tv_label, false);
    }
    // Names of three characters or fewer are shown as they are. A four-character name "ABCD"
    // shows "AB" plus four spaces when green, and "ABCD" otherwise.
    if (!StringUtils.isEmpty(item.getDayunName()) && item.getDayunName().length() > 3) {
      if (isGreen) {
        holder.setText(R.id.tv_name, item.getDayunName().substring(0, 2) + "    ");
      } else {
        holder.setText(R.id.tv_name, "" + item.getDayunName());
      }
    } else if (!StringUtils.isEmpty(item.getDayunName())) {
      holder.setText(R.id.tv_name, item.getDayunName());
    }

    holder.setText(R.id.tv_period, item.getAgeGroup());
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  /**
   * Storing the position redraws every row through notifyDataSetChanged.
   */
  public void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
    notifyDataSetChanged();
  }
}
