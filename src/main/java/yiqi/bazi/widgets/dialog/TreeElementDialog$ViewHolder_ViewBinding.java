/*
 * Connects each view field of TreeElementDialog.ViewHolder to a view in the inflated dialog
 * layout, and later detaches them. The constructor looks up every id under the given root view,
 * casts it to the field's type and stores it straight into the holder. unbind reverses this by
 * nulling the same nineteen fields. The two calls form a one-shot pair: one construction, then at
 * most one unbind.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;
import yiqi.bazi.widgets.StatusView;

/**
 * Butter Knife finds this class by the holder's class name with _ViewBinding appended, so its name
 * and its (holder, root view) constructor must stay as they are.
 */
public class TreeElementDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private TreeElementDialog.ViewHolder target;

  public TreeElementDialog$ViewHolder_ViewBinding(TreeElementDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given view type; the quoted field
    // name only appears in the error raised when it does not. Adding a field to ViewHolder needs a
    // matching line here and in unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvGuideCount = Utils.findRequiredViewAsType(source, R.id.tv_guide_count, "field 'tvGuideCount'", TextView.class);
    target.tvGuideMeans = Utils.findRequiredViewAsType(source, R.id.tv_guide_means, "field 'tvGuideMeans'", TextView.class);
    target.ivGuideImage = Utils.findRequiredViewAsType(source, R.id.iv_guide_image, "field 'ivGuideImage'", ImageView.class);
    target.ivRootS2 = Utils.findRequiredViewAsType(source, R.id.iv_root_s2, "field 'ivRootS2'", ImageView.class);
    target.ivRootL2 = Utils.findRequiredViewAsType(source, R.id.iv_root_l2, "field 'ivRootL2'", ImageView.class);
    target.ivRootM2 = Utils.findRequiredViewAsType(source, R.id.iv_root_m2, "field 'ivRootM2'", ImageView.class);
    target.ivRootZ2 = Utils.findRequiredViewAsType(source, R.id.iv_root_z2, "field 'ivRootZ2'", ImageView.class);
    target.rlGuideRoot = Utils.findRequiredViewAsType(source, R.id.rl_guide_root, "field 'rlGuideRoot'", RelativeLayout.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", StatusView.class);
    target.tvGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_guide_desc, "field 'tvGuideDesc'", TextView.class);
    target.svGuide = Utils.findRequiredViewAsType(source, R.id.sv_guide, "field 'svGuide'", ScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.ivGuideHelp = Utils.findRequiredViewAsType(source, R.id.iv_guide_help, "field 'ivGuideHelp'", ImageView.class);
    target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tvDiff'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    TreeElementDialog.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    // Nulling every field drops the holder's references to the views, so the holder no longer
    // keeps them alive.
    target.tvTitle = null;
    target.ivClose = null;
    target.tvGuideCount = null;
    target.tvGuideMeans = null;
    target.ivGuideImage = null;
    target.ivRootS2 = null;
    target.ivRootL2 = null;
    target.ivRootM2 = null;
    target.ivRootZ2 = null;
    target.rlGuideRoot = null;
    target.viewStatus = null;
    target.tvGuideDesc = null;
    target.svGuide = null;
    target.llRoot = null;
    target.tvYear = null;
    target.ivGuideHelp = null;
    target.tvDiff = null;
    target.tvAd = null;
    target.ivAd = null;
  }
}
