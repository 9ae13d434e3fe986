/*
 * Shows a question title, and shows the title's layout-defined compound drawables only when
 * HotRadio is above zero.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiwenQueBean;

public class YiwenDesHolder extends BaseViewHolder<YiwenQueBean> {
    private TextView tvTitle;
    private Drawable[] layoutDrawables;
    public YiwenDesHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) getView(itemView,R.id.tv_title);
        // Captured once from the layout, in the order left, top, right, bottom, so they can be put
        // back after a recycled row had them cleared.
        layoutDrawables = tvTitle.getCompoundDrawables();
    }

    @Override
    public void bindViewHolder(YiwenQueBean m) {
        if(m!=null){
            tvTitle.setText(m.FastTitle);
            if(m.HotRadio<=0){
                tvTitle.setCompoundDrawables(null,null,null,null);
            }else{
                tvTitle.setCompoundDrawables(layoutDrawables[0],layoutDrawables[1],layoutDrawables[2],layoutDrawables[3]);
            }
        }
    }
}
