/*
 * Binds the five views of CommonDialog.ViewHolder by id from the inflated dialog layout and can
 * later clear them. ButterKnife.bind, called from the holder's constructor, finds this class by
 * the holder's binary name and constructs it with the holder and the root view.
 */
package yiqi.bazi.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class CommonDialog$ViewHolder_ViewBinding implements Unbinder {
  private CommonDialog.ViewHolder target;

  @UiThread
  public CommonDialog$ViewHolder_ViewBinding(CommonDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all five views.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above instead of clearing
    // the fields twice.
    this.target = null;

    target.tvSure = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivClose = null;
  }
}
