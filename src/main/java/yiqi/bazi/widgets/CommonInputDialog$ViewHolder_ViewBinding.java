/*
 * Binds the four views of CommonInputDialog.ViewHolder by id from the inflated input dialog layout
 * and can clear them again. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name.
 */
package yiqi.bazi.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class CommonInputDialog$ViewHolder_ViewBinding implements Unbinder {
  private CommonInputDialog.ViewHolder target;

  @UiThread
  public CommonInputDialog$ViewHolder_ViewBinding(CommonInputDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or holds a view of another type, so the
    // layout must provide all four.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonInputDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeated unbind throw at the check above.
    this.target = null;

    target.tvSure = null;
    target.tvCancel = null;
    target.et = null;
    target.tvTitle = null;
  }
}
