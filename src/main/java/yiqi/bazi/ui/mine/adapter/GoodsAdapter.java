/*
 * Binds each GoodsBean.ListBean to a row. It loads the item image with Glide into R.id.iv with a
 * placeholder colour and a rounded-corner transform. It then fills the title, a price prefixed
 * with ¥ and a line stating the bean value returned after purchase.
 */
package yiqi.bazi.ui.mine.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.GoodsBean;
import yiqi.bazi.widgets.RoundedCornersTransform;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean.ListBean, BaseViewHolder> {

  public GoodsAdapter(int layoutResId, List<GoodsBean.ListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, GoodsBean.ListBean item) {
    ImageView iv = helper.getView(R.id.iv);
    // The 8 dp radius is converted to pixels for the screen density; at density 3 this is 24 px. A
    // new transform is built on every bind.
    RoundedCornersTransform roundedCornersTransform =
        new RoundedCornersTransform(mContext, ConvertUtils.dp2px(8));
    // Only the first two of the four corner flags are enabled, so just those corners get rounded.
    roundedCornersTransform.setNeedCorner(true, true, false, false);
    RequestOptions requestOptions =
        new RequestOptions().placeholder(R.color.textc4).transform(roundedCornersTransform);
    Glide.with(mContext).asBitmap().load(item.getImg()).apply(requestOptions).into(iv);

    helper.setText(R.id.tv_title, item.getName());
    helper.setText(R.id.tv_bean_count, "¥" + item.getPrice());
    helper.setText(R.id.tv_return_bean, "购买后返" + item.getBean() + "吉祥币");
  }
}
