/*
 * Renders each LuckBean.TaskListBean with its title, its description and its bean count prefixed
 * with "+". The tv_do action button is styled from the item's status code.
 */
package yiqi.bazi.ui.mine.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.LuckBean;

public class TaskAdapter extends BaseQuickAdapter<LuckBean.TaskListBean, BaseViewHolder> {
  public TaskAdapter(int layoutResId, List<LuckBean.TaskListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, LuckBean.TaskListBean item) {
    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_desc, item.getDescn());
    helper.setText(R.id.tv_count, "+" + item.getBean());
    // Status 0 gives a filled primary button with white text, and 1 gives an outlined primary
    // button. Any other value, negatives included, falls to the grey completed style. Each branch
    // sets the text, background and colour, so a recycled row never keeps the previous item's
    // look.
    if (0 == item.getStatus()) {
      helper.setText(R.id.tv_do, "领取");
      helper.setBackgroundRes(R.id.tv_do, R.drawable.rect_back_r4_primary);
      helper.setTextColor(R.id.tv_do, ContextCompat.getColor(mContext, R.color.white));
    } else if (1 == item.getStatus()) {
      helper.setText(R.id.tv_do, "去完成");
      helper.setBackgroundRes(R.id.tv_do, R.drawable.rect_border_r4_primary);
      helper.setTextColor(R.id.tv_do, ContextCompat.getColor(mContext, R.color.colorPrimaryNew));
    } else {
      helper.setText(R.id.tv_do, "已完成");
      helper.setBackgroundRes(R.id.tv_do, R.drawable.rect_border_r4_c4);
      helper.setTextColor(R.id.tv_do, ContextCompat.getColor(mContext, R.color.textc4));
    }
  }
}
