/*
 * Binds and unbinds the views of the success dialog's holder. The constructor finds five required
 * views in the source view by resource id and stores them on the holder. unbind clears those
 * fields along with its own reference, so the holder no longer points into the layout.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

/**
 * Description:The view visible class used to implement Butterknife injection
 */
public class ChangeSuccessDialog$ViewHolder_ViewBinding implements Unbinder {
  private ChangeSuccessDialog.ViewHolder target;

  public ChangeSuccessDialog$ViewHolder_ViewBinding(ChangeSuccessDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // labels that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeSuccessDialog.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivClose = null;
    target.tvSubmit = null;
    target.tvDesc = null;
    target.tvBirth = null;
    target.tvChange = null;
  }
}
