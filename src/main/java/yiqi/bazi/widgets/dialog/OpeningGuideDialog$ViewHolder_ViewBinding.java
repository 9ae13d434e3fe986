/*
 * Finds the four views that OpeningGuideDialog.ViewHolder uses and writes them into its fields,
 * then nulls them again on unbind. A second unbind throws, because the target reference is cleared
 * on the first one.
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

public class OpeningGuideDialog$ViewHolder_ViewBinding implements Unbinder {
  private OpeningGuideDialog.ViewHolder target;

  @UiThread
  public OpeningGuideDialog$ViewHolder_ViewBinding(OpeningGuideDialog.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail, with the quoted field name in
    // the error message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpeningGuideDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets the check above detect a repeated unbind.
    this.target = null;

    target.ivClose = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
