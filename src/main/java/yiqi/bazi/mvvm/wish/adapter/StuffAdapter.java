/*
 * Binds TributeVo offerings into cards whose look depends on two inputs. The adapter-wide expired
 * flag sets the remaining-count text and the badge colours. Each item's quantity and free status
 * decide whether the buy button or the remaining-count badge is shown. Taps on the card root and
 * on the buy button go to the adapter's child-click listener.
 */
package yiqi.bazi.mvvm.wish.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;

import me.goldze.mvvmhabit.pojo.TributeVo;

import yiqi.bazi.R;
import yiqi.bazi.utils.GlideUtils;

/**
 * 物品标题列表
 */
public class StuffAdapter extends BaseQuickAdapter<TributeVo, BaseViewHolder> {
  boolean expired=false;
  /**
   * Setting the flag does not refresh the list, so only rows bound afterwards, or after the caller
   * notifies the adapter, use the new value.
   */
  public void setExpired(boolean expired) {
    this.expired = expired;
  }

  public StuffAdapter() {
    super(R.layout.item_wish_stuff);
  }

  @Override
  protected void convert(BaseViewHolder helper, TributeVo item) {
    helper.addOnClickListener(R.id.sl_root);
    helper.addOnClickListener(R.id.sl_buy);
    helper.setText(R.id.tv_title, item.getOfferingsName());
    helper.setText(R.id.tv_des, item.getDescn());
    helper.setText(R.id.tv_effect, item.getEffect());
    helper.setText(R.id.tv_time, item.getEffectStr());
    // setGone shows the view when its flag is true, so the time label and its companion view
    // appear only when the effect string is non-empty.
    helper.setGone(R.id.tv_time, !StringUtils.isEmpty(item.getEffectStr()));
    helper.setGone(R.id.view, !StringUtils.isEmpty(item.getEffectStr()));
    if (expired) {
      helper.setText(R.id.tv_left, (item.getQuantity()) + "份");
    } else {
      helper.setText(R.id.tv_left, "剩余" + (item.getQuantity()) + "份");
    }
    if (expired){
    helper.setTextColor(R.id.tv_left, Color.parseColor("#999999"));
    }else {
  helper.setTextColor(R.id.tv_left, Color.parseColor("#A73E23"));
    }
    ShadowLayout sl = helper.getView(R.id.sl_left);
    if (expired)
    {
      sl.setStartColor(Color.parseColor("#E5E3DD"));
      sl.setEndColor(Color.parseColor("#E5E3DD"));
    }else {
      sl.setStartColor(Color.parseColor("#FFE3CF"));
      sl.setEndColor(Color.parseColor("#FDEBE1"));
    }
    ImageView iv = helper.getView(R.id.iv);
    ShadowLayout slRoot = helper.getView(R.id.sl_root);
    // An item needs no purchase when it has stock or is free. For example, quantity 0 with free
    // status false gives need false, so the buy button is shown, the badge is hidden and the root
    // uses the second colour pair.
    boolean need = item.getQuantity()>0||item.isFreeStatus();
    slRoot.setStartColor(Color.parseColor(need?"#FEF9ED":"#FFD688"));
    slRoot.setEndColor(Color.parseColor(need?"#FFFFFF":"#FFEAC2"));
    helper.setGone(R.id.sl_buy, !need);
    helper.setGone(R.id.sl_left, need);

    if (!StringUtils.isEmpty(item.getThumbImg()))
      GlideUtils.loadImageView(mContext, item.getThumbImg(), iv);
    else
      iv.setImageDrawable(null);
  }

}
