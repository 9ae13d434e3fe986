/*
 * Binds each view field of RelationDialog.ViewHolder to its child in an inflated layout, and
 * clears those fields again. The constructor looks up every id in the source view with
 * ButterKnife's Utils. A lookup throws if an id is missing or the view has the wrong type, so a
 * holder is either fully bound or not built at all. unbind() may run only once after construction.
 * It drops the holder reference and then nulls all thirteen fields.
 */
package yiqi.bazi.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class RelationDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private RelationDialog.ViewHolder target;

  /**
   * Each description string only appears in the exception message when a lookup fails, naming the
   * field that found no matching view.
   */
  public RelationDialog$ViewHolder_ViewBinding(RelationDialog.ViewHolder target, View source) {
    this.target = target;

    target.tvTianGan1 = Utils.findRequiredViewAsType(source, R.id.tv_tian_gan1, "field 'tvTianGan1'", TextView.class);
    target.tvTianGanTitle = Utils.findRequiredViewAsType(source, R.id.tv_tian_gan_title, "field 'tvTianGanTitle'", TextView.class);
    target.tvDiZhiTitle = Utils.findRequiredViewAsType(source, R.id.tv_di_zhi_title, "field 'tvDiZhiTitle'", TextView.class);
    target.tvTianGan2 = Utils.findRequiredViewAsType(source, R.id.tv_tian_gan2, "field 'tvTianGan2'", TextView.class);
    target.tvTianGan3 = Utils.findRequiredViewAsType(source, R.id.tv_tian_gan3, "field 'tvTianGan3'", TextView.class);
    target.tvTianGan4 = Utils.findRequiredViewAsType(source, R.id.tv_tian_gan4, "field 'tvTianGan4'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvDiZhi1 = Utils.findRequiredViewAsType(source, R.id.tv_di_zhi_1, "field 'tvDiZhi1'", TextView.class);
    target.tvDiZhi2 = Utils.findRequiredViewAsType(source, R.id.tv_di_zhi_2, "field 'tvDiZhi2'", TextView.class);
    target.tvDiZhi3 = Utils.findRequiredViewAsType(source, R.id.tv_di_zhi_3, "field 'tvDiZhi3'", TextView.class);
    target.tvDiZhi4 = Utils.findRequiredViewAsType(source, R.id.tv_di_zhi_4, "field 'tvDiZhi4'", TextView.class);
    target.llTianGan = Utils.findRequiredViewAsType(source, R.id.ll_add_tian_gan, "field 'llTianGan'", LinearLayout.class);
    target.llDiZhi = Utils.findRequiredViewAsType(source, R.id.ll_add_di_zhi, "field 'llDiZhi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelationDialog.ViewHolder target = this.target;
    // A cleared binding has no target, so a repeated unbind fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the holder's fields, so it keeps nothing
    // alive afterwards.
    this.target = null;

    target.tvTianGan1 = null;
    target.tvTianGanTitle = null;
    target.tvDiZhiTitle = null;
    target.tvTianGan2 = null;
    target.tvTianGan3 = null;
    target.tvTianGan4 = null;
    target.ivClose = null;
    target.tvDiZhi1 = null;
    target.tvDiZhi2 = null;
    target.tvDiZhi3 = null;
    target.tvDiZhi4 = null;
    target.llTianGan = null;
    target.llDiZhi = null;
  }
}
