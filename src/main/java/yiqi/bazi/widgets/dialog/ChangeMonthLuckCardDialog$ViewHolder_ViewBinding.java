/*
 * Finds the seven views of ChangeMonthLuckCardDialog.ViewHolder in the source view, including its
 * two RecyclerViews, and assigns them to the holder's fields. It releases them again on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name and
 * runs this constructor.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class ChangeMonthLuckCardDialog$ViewHolder_ViewBinding implements Unbinder {
  private ChangeMonthLuckCardDialog.ViewHolder target;

  public ChangeMonthLuckCardDialog$ViewHolder_ViewBinding(ChangeMonthLuckCardDialog.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
    // in the message. The layout must therefore contain all seven views.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvNoShow = Utils.findRequiredViewAsType(source, R.id.tv_no_show, "field 'tvNoShow'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeMonthLuckCardDialog.ViewHolder target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSubmit = null;
    target.tvDesc = null;
    target.tvNoShow = null;
    target.rvType = null;
    target.rvContent = null;
    target.tvTitle = null;
  }
}
