/*
 * Looks up the five views the confirm dialog's ViewHolder needs inside a given root view and
 * stores them in its fields, then clears them again in unbind(). A missing id or a view of the
 * wrong type makes findRequiredViewAsType throw while the holder is being built.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class TreeConfrimEightWordDialog$ViewHolder_ViewBinding implements Unbinder {
  private TreeConfrimEightWordDialog.ViewHolder target;

  public TreeConfrimEightWordDialog$ViewHolder_ViewBinding(TreeConfrimEightWordDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    TreeConfrimEightWordDialog.ViewHolder target = this.target;
    // A second unbind() fails here because the first one nulled target, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSubmit = null;
    target.tvName = null;
    target.tvBirth = null;
    target.tvChange = null;
  }
}
