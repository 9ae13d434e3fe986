/*
 * Binds and releases the six view fields of the dialog's ViewHolder. The constructor looks up each
 * field by id in the inflated source view and casts it to its widget type, and unbind clears those
 * fields again. unbind may run only once per instance, because it nulls the stored target and a
 * second call throws.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class TreeUnlockDialog$ViewHolder_ViewBinding implements Unbinder {
  private TreeUnlockDialog.ViewHolder target;

  @UiThread
  public TreeUnlockDialog$ViewHolder_ViewBinding(TreeUnlockDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so the layout must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeUnlockDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // running again.
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.rv = null;
    target.tvUnlock = null;
    target.tvPrice = null;
    target.tvDesc = null;
  }
}
