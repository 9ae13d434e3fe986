/*
 * Like YiwenDesHolder, shows a question title with its layout drawables only when HotRadio is
 * above zero, and adds a price and a tester count.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.utils.DoubleUtil;

public class YiwenDesHolder2 extends BaseViewHolder<YiwenQueBean> {
    private TextView tvTitle;
    private TextView tvFair;
    private TextView tvCount;
    private Drawable[] titleDrawables;
    public YiwenDesHolder2(View itemView) {
        super(itemView);
        tvTitle = (TextView) getView(itemView,R.id.tv_title);
        // Taken before any bind clears them, so a hot item can restore the layout's original
        // icons.
        titleDrawables = tvTitle.getCompoundDrawables();
        tvFair = (TextView) getView(itemView,R.id.tv_fair);
        tvCount = (TextView) getView(itemView,R.id.tv_count);
    }

    @Override
    public void bindViewHolder(YiwenQueBean m) {
        if(m!=null){
            tvTitle.setText(m.FastTitle);
            if(m.HotRadio<=0){
                tvTitle.setCompoundDrawables(null,null,null,null);
            }else{
                tvTitle.setCompoundDrawables(titleDrawables[0],titleDrawables[1],titleDrawables[2],titleDrawables[3]);
            }
            // The price is turned into a string, passed through DoubleUtil.clearXiaoshu and given
            // the suffix 元. The count reads as "共N人测试".
            tvFair.setText(DoubleUtil.clearXiaoshu(m.TestPrice+"")+"元");
            tvCount.setText("共"+m.FastTestCount+"人测试");
        }
    }
}
