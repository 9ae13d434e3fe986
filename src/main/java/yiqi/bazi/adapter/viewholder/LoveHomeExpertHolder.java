/*
 * Binds an expert card whose banner image is sized to the screen width and whose name can carry a
 * trailing icon taken from the item.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.LoveHomeBean;

import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LoveHomeExpertHolder extends BaseViewHolder<LoveHomeBean> {
  private ImageView ivLogo;
  private TextView tvName;
  private TextView tvType;
  private TextView tvType2;
  private TextView tvType4;
  private ImageView imageview;
  DisplayImageOptions options = new DisplayImageOptions.Builder()
          .cacheInMemory(false)
          .cacheOnDisc(false)
          .build();
  public LoveHomeExpertHolder(View itemView) {
    super(itemView);
    ivLogo = ViewUtls.find(itemView, R.id.iv_logo);
    tvName = ViewUtls.find(itemView, R.id.tv_name);
    tvType = ViewUtls.find(itemView, R.id.tv_type);
    tvType2 = ViewUtls.find(itemView, R.id.tv_type2);
    tvType4 = ViewUtls.find(itemView, R.id.tv_type4);
    imageview = ViewUtls.find(itemView, R.id.imageview);
  }

  @Override public void bindViewHolder(LoveHomeBean item) {
    if (item != null) {
      ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
      // Width is the screen width minus 12dp, and height is 0.42 of that, truncated: a 1080px
      // screen at density 3 gives 1080 - 36 = 1044 wide and 438 high.
      layoutParams.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(imageview.getContext(), 12);
      layoutParams.height = (int) (layoutParams.width * 0.42);
      imageview.setLayoutParams(layoutParams);

      ImageLoader.getInstance().displayImage("drawable://" + item.bg, imageview, options);
      tvName.setText(item.name);
      tvType.setText(item.type);
      tvType2.setText(item.shanchang);
      tvType4.setText(item.tuijian);
      if (item.img != null) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first; the else branch clears any icon a recycled row may still hold.
        item.img.setBounds(0, 0, item.img.getMinimumWidth(),
                item.img.getMinimumHeight());
        tvName.setCompoundDrawables(null, null, item.img, null);
      } else {
        tvName.setCompoundDrawables(null, null, null, null);
      }
    }
  }
}
