/*
 * Binds a quick-test list item: its title, its price run through DoubleUtil.clearXiaoshu with a
 * yuan suffix, and the number of people who passed; a null item leaves the row as it was.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.LittleTestBean;
import yiqi.bazi.utils.DoubleUtil;

public class LittleTestHolder extends BaseViewHolder<LittleTestBean> {
    private TextView tvName;
    private TextView tvFair;
    private TextView tvNum;
    public LittleTestHolder(View itemView) {
        super(itemView);
        tvName = getView(itemView, R.id.tv_name);
        tvFair = getView(itemView, R.id.tv_fair);
        tvNum = getView(itemView, R.id.tv_num);
    }

    @Override
    public void bindViewHolder(LittleTestBean item) {
        if (item != null) {
            tvName.setText(item.getFastTitle());
            tvFair.setText(DoubleUtil.clearXiaoshu(item.getTestPrice()+"")+"元");
            tvNum.setText("共" + item.getFastTestCount() + "人通过测试");
        }
    }
}
