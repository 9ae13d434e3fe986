/*
 * Looks up the five views that LuckTipsDialog.ViewHolder uses in an inflated layout and stores
 * them in its fields. The constructor does every lookup at once. unbind sets those fields back to
 * null, and it may run only once per binding.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class LuckTipsDialog$ViewHolder_ViewBinding implements Unbinder {
  private LuckTipsDialog.ViewHolder target;

  @UiThread
  public LuckTipsDialog$ViewHolder_ViewBinding(LuckTipsDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckTipsDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views are nulled is what makes a second unbind call hit the check
    // above instead of repeating the work.
    this.target = null;

    target.ivClose = null;
    target.tvScore = null;
    target.tvSubmit = null;
    target.tvDesc = null;
    target.tvTitle = null;
  }
}
