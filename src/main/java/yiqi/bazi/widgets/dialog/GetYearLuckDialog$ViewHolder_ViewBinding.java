/*
 * Copies the close icon and the submit text view from a root view into a GetYearLuckDialog holder,
 * and nulls both on unbind so the holder stops referencing them. Each lookup fails if its id is
 * absent or has another view type.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class GetYearLuckDialog$ViewHolder_ViewBinding implements Unbinder {
  private GetYearLuckDialog.ViewHolder target;

  public GetYearLuckDialog$ViewHolder_ViewBinding(GetYearLuckDialog.ViewHolder target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    GetYearLuckDialog.ViewHolder target = this.target;
    // Unbinding works once: the first call clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSubmit = null;
  }
}
