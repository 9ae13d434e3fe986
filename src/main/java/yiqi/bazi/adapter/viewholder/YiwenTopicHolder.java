/*
 * Binds a FastTestBean.FastTestListBean into a row showing the test title, its price with the
 * suffix "元", and "共N人通过测试" with the test count. A null item leaves the row unchanged.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.FastTestBean;

public class YiwenTopicHolder extends BaseViewHolder<FastTestBean.FastTestListBean> {
    private TextView tvName;
    private TextView tvFair;
    private TextView tvNum;
    public YiwenTopicHolder(View itemView) {
        super(itemView);
        tvName = (TextView) getView(itemView,R.id.tv_name);
        tvFair = (TextView) getView(itemView,R.id.tv_fair);
        tvNum = (TextView) getView(itemView,R.id.tv_num);
    }

    @Override
    public void bindViewHolder(FastTestBean.FastTestListBean m) {
        if(m!=null){
            tvName.setText(m.getFastTitle());
            tvFair.setText(m.getTestPrice()+"元");
            tvNum.setText("共"+m.getFastTestCount()+"人通过测试");
        }
    }
}
