/*
 * Binds FaithVo items into selectable cards that show a thumbnail, title, effect and how many have
 * chosen the item. The width of each card's root is set from the screen height.
 */
package yiqi.bazi.mvvm.wish.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.goldze.mvvmhabit.pojo.FaithVo;

import yiqi.bazi.R;
import yiqi.bazi.utils.GlideUtils;

import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 挑选图片
 */
public class PicChooseAdapter extends BaseQuickAdapter<FaithVo, BaseViewHolder> {

    public PicChooseAdapter() {
        super(R.layout.item_choose_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaithVo item) {
        ImageView iv = helper.getView(R.id.iv);
        LinearLayout llRoot = helper.getView(R.id.ll_root);

        // Screens 1080 px tall or less get a 78 dp wide card, and taller screens get 106 dp; for
        // example, a screen 1920 px tall uses 106 dp.
        if (ScreenUtils.getScreenHeight() <= 1080)
            ViewUtls.setViewWidth(llRoot, ConvertUtils.dp2px(78));
        else ViewUtls.setViewWidth(llRoot, ConvertUtils.dp2px(106));
        // When the thumbnail is empty, no load is started and the image view is cleared.
        if (!StringUtils.isEmpty(item.getThumbImg()))
            GlideUtils.loadImageView(mContext, item.getThumbImg(), iv);
        else iv.setImageDrawable(null);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_effect, item.getEffect());
        // The count is joined to a fixed suffix, so a number of 12 shows as "12人已选择".
        helper.setText(R.id.tv_num, item.getNumber()+"人已选择");
    }
}
