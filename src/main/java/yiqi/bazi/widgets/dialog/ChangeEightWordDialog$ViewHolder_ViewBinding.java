/*
 * Looks up the five views of ChangeEightWordDialog.ViewHolder by id, stores them in the holder's
 * fields and clears them again on unbind. ButterKnife.bind finds this class from the holder's
 * class name.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class ChangeEightWordDialog$ViewHolder_ViewBinding implements Unbinder {
  private ChangeEightWordDialog.ViewHolder target;

  public ChangeEightWordDialog$ViewHolder_ViewBinding(ChangeEightWordDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and the quoted
    // field name appears in the message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeEightWordDialog.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently, because the target was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSubmit = null;
    target.tvName = null;
    target.tvBirth = null;
    target.tvCancel = null;
  }
}
