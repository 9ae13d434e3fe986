/*
 * Fills one row for each LuckBean.SecKillBean.ListBean. The item image is loaded through Glide
 * with the same 8 dp corner transform and placeholder used by the goods rows. The row then shows
 * the title, the current price prefixed with ¥, the bean value as plain text and the original
 * price struck through in tv_discount.
 */
package yiqi.bazi.ui.mine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.LuckBean;
import yiqi.bazi.widgets.RoundedCornersTransform;

public class KillAdapter extends BaseQuickAdapter<LuckBean.SecKillBean.ListBean, BaseViewHolder> {

  public KillAdapter(int layoutResId, List<LuckBean.SecKillBean.ListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, LuckBean.SecKillBean.ListBean item) {
    ImageView iv = helper.getView(R.id.iv);
    RoundedCornersTransform roundedCornersTransform =
        new RoundedCornersTransform(mContext, ConvertUtils.dp2px(8));
    roundedCornersTransform.setNeedCorner(true, true, false, false);
    RequestOptions requestOptions =
        new RequestOptions().placeholder(R.color.textc4).transform(roundedCornersTransform);
    Glide.with(mContext).asBitmap().load(item.getImg()).apply(requestOptions).into(iv);

    helper.setText(R.id.tv_title, item.getName());
    helper.setText(R.id.tv_money, "¥" + item.getPrice());
    // Concatenating with an empty string turns the bean value into text before it is passed to
    // setText.
    helper.setText(R.id.tv_bean, "" + item.getBean());
    TextView tv_discount = helper.getView(R.id.tv_discount);
    tv_discount.setText("¥" + item.getOriPrice());
    // setFlags replaces every paint flag rather than adding one, so anti-aliasing is listed with
    // strike-through to keep it. The flags are set on every bind, so a recycled row also shows the
    // line.
    tv_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
  }
}
