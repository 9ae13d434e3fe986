package yiqi.bazi.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ad.ListBean;
import yiqi.bazi.utils.GlideUtils;

public class OneToMoreAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    public OneToMoreAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ListBean listBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv);
        GlideUtils.loadImageView(mContext, listBean.getImageUrl(), imageView);
        // When the name is empty, the text is cleared, so a recycled holder does not keep the previous
        // row's name.
        if (!StringUtils.isEmpty(listBean.getName())) {
            baseViewHolder.setText(R.id.tv_name, listBean.getName());
        } else {
            baseViewHolder.setText(R.id.tv_name, "");
        }
    }
}
