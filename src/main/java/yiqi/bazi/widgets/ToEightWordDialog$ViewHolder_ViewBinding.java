/*
 * Binds the two TextViews of a ToEightWordDialog.ViewHolder from a view tree at construction and
 * clears them on unbind. The target is held only until unbind, which nulls both fields and the
 * target itself.
 */
package yiqi.bazi.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class ToEightWordDialog$ViewHolder_ViewBinding implements Unbinder {
  private ToEightWordDialog.ViewHolder target;

  public ToEightWordDialog$ViewHolder_ViewBinding(ToEightWordDialog.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout without either view fails at bind time; the string names the field in that error.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvEightWord = Utils.findRequiredViewAsType(source, R.id.tv_eight_word, "field 'tvEightWord'", TextView.class);
  }

  @Override
  public void unbind() {
    ToEightWordDialog.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.tvEightWord = null;
  }
}
