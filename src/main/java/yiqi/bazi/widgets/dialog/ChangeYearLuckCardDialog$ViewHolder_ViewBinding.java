/*
 * Binds and unbinds the year luck card dialog's holder. The constructor finds six required views,
 * including the two RecyclerViews, in the source view by id and assigns them to the holder. unbind
 * nulls those fields and its own reference.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

/**
 * Description:The view visible class used to implement Butterknife injection
 */
public class ChangeYearLuckCardDialog$ViewHolder_ViewBinding implements Unbinder {
  private ChangeYearLuckCardDialog.ViewHolder target;

  public ChangeYearLuckCardDialog$ViewHolder_ViewBinding(ChangeYearLuckCardDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvNoShow = Utils.findRequiredViewAsType(source, R.id.tv_no_show, "field 'tvNoShow'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeYearLuckCardDialog.ViewHolder target = this.target;
    // Guards against unbinding twice, since the first call leaves target null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivClose = null;
    target.tvSubmit = null;
    target.tvDesc = null;
    target.tvNoShow = null;
    target.rvType = null;
    target.rvContent = null;
  }
}
