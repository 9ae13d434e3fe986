/*
 * Binds rows in which each row is a list of up to two TributeVo items shown side by side, each
 * with a thumbnail, title and effect text. Only the first two entries of a row list are read. The
 * second slot's views are hidden when the row holds a single item. Taps on both images and both
 * effect labels are registered, so the adapter's child-click listener can tell which slot was
 * tapped.
 */
package yiqi.bazi.mvvm.wish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.goldze.mvvmhabit.pojo.TributeVo;

import yiqi.bazi.R;
import yiqi.bazi.utils.GlideUtils;

/**
 * 帅选
 */
public class FruitChooseAdapter extends BaseQuickAdapter<List<TributeVo>, BaseViewHolder> {

    public FruitChooseAdapter(List<List<TributeVo>> data) {
        super(R.layout.item_fruit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<TributeVo> item) {
        // Registering these ids sends taps to the adapter's item-child click listener, which
        // receives the view id and the row position.
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.iv2);
        helper.addOnClickListener(R.id.tv_effect1);
        helper.addOnClickListener(R.id.tv_effect2);
        ImageView iv1 = helper.getView(R.id.iv1);
        ImageView iv2 = helper.getView(R.id.iv2);
        TextView tvTitle1 = helper.getView(R.id.tv_title1);
        TextView tvTitle2 = helper.getView(R.id.tv_title2);
        TextView tv1 = helper.getView(R.id.tv_effect1);
        TextView tv2 = helper.getView(R.id.tv_effect2);
        // A null or empty row binds nothing.
        if (item != null && item.size() > 0) {
            TributeVo vo1 = item.get(0);
            if (vo1 != null) {
                GlideUtils.loadImageView(mContext, vo1.getThumbImg(), iv1);
                tvTitle1.setText(vo1.getTitle());
                tv1.setText(vo1.getEffect());
            }
            // Only the list size decides whether the second slot is visible, so a null second
            // entry still leaves its views shown.
            if (item.size() > 1) {
                TributeVo vo2 = item.get(1);
                if (vo2 != null) {
                    GlideUtils.loadImageView(mContext, vo2.getThumbImg(), iv2);
                    tvTitle2.setText(vo2.getTitle());
                    tv2.setText(vo2.getEffect());
                }
                iv2.setVisibility(View.VISIBLE);
                tvTitle2.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
            } else {
                iv2.setVisibility(View.GONE);
                tvTitle2.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            }
        }

    }
}
