/*
 * Holds the ViewHolder's RecyclerView field, looked up in the given view by id. unbind clears that
 * field and nulls the target first, so a second call throws.
 */
package yiqi.bazi.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class SwitchUserDialog$ViewHolder_ViewBinding implements Unbinder {
  private SwitchUserDialog.ViewHolder target;

  public SwitchUserDialog$ViewHolder_ViewBinding(SwitchUserDialog.ViewHolder target, View source) {
    this.target = target;

    // Throws if the view has no child with this id or the child is not a RecyclerView.
    target.user_recyclerview = Utils.findRequiredViewAsType(source, R.id.user_recyclerview, "field 'user_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchUserDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_recyclerview = null;
  }
}
