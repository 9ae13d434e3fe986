/*
 * Shows a CesuanBean's title and description; the adapter can also hide the view with id view and
 * recolor the title for each row.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.CesuanBean;

import selnovio.com.mylibrary.urils.ViewUtls;

public class CesuanHolder extends BaseViewHolder<CesuanBean>{
    private TextView tvTitle,tvDes;
    private View view;
    public CesuanHolder(View itemView) {
        super(itemView);
        tvTitle=ViewUtls.find(itemView,R.id.tv_title);
        tvDes=ViewUtls.find(itemView,R.id.tv_des);
        view=ViewUtls.find(itemView,R.id.view);
    }

    @Override
    public void bindViewHolder(CesuanBean cesuanBean) {
        // Bean fields are read directly, so cesuanBean must not be null.
        tvTitle.setText(cesuanBean.title);
        tvDes.setText(cesuanBean.des);
    }

    public void setViewGone(){
        view.setVisibility(View.GONE);
    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#FF0000"; any other string
     * throws IllegalArgumentException.
     */
    public void setTitleColor(String color){
        tvTitle.setTextColor(Color.parseColor(color));
    }
}
