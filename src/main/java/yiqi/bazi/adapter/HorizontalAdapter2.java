/*
 * Shows AdListBean entries as image-and-text cells, loading each image through GlideUtils. A
 * marker view can appear on just two cells: position 0 follows showPoint and position 5 follows
 * showCardPoint, and every other cell hides it. Each setter rebinds the whole strip.
 */
package yiqi.bazi.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.utils.GlideUtils;

public class HorizontalAdapter2 extends BaseQuickAdapter<AdListBean, BaseViewHolder> {
    boolean showPoint = false, showCardPoint = false;

    public HorizontalAdapter2(int layoutResId, @Nullable List<AdListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AdListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // Image type 1 loads from getImagelocal, and any other type loads from getImageUrl.
        if (item.getImageType() == 1) {
            GlideUtils.loadImageView(mContext, item.getImagelocal(), iv);
        } else {
            GlideUtils.loadImageView(mContext, item.getImageUrl(), iv);
        }

        helper.setText(R.id.tv, item.getDescn());

        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_point, showPoint);
        } else if (helper.getAdapterPosition() == 5) {
            helper.setVisible(R.id.view_point, showCardPoint);
        } else {
            // Hidden explicitly so a cell recycled from position 0 or 5 does not keep its marker.
            helper.setVisible(R.id.view_point, false);
        }

    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
        notifyDataSetChanged();
    }

    public void setShowCardPoint(boolean showCardPoint) {
        this.showCardPoint = showCardPoint;
        notifyDataSetChanged();
    }

}
