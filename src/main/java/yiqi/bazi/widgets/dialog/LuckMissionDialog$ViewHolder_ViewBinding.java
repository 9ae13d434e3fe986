/*
 * Copies the close icon, score text, submit text, description text and progress view from a root
 * view into a LuckMissionDialog holder. Unbind nulls all five so the holder no longer references
 * those views.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;
import yiqi.bazi.widgets.ProgressView;

public class LuckMissionDialog$ViewHolder_ViewBinding implements Unbinder {
  private LuckMissionDialog.ViewHolder target;

  public LuckMissionDialog$ViewHolder_ViewBinding(LuckMissionDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails during binding if the id is missing or the view has another type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressView.class);
  }

  @Override
  public void unbind() {
    LuckMissionDialog.ViewHolder target = this.target;
    // Unbinding works only once: target is cleared by the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvScore = null;
    target.tvSubmit = null;
    target.tvDesc = null;
    target.progress_bar = null;
  }
}
