/*
 * Wires the two buttons of ChangePassDialog to its onViewClicked method and unwires them on
 * unbind. The one-argument constructor searches the dialog window's decor view, so the content
 * must already be set when binding happens.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class ChangePassDialog_ViewBinding implements Unbinder {
  private ChangePassDialog target;

  private View viewTvChange;

  private View viewTvSubmit;

  public ChangePassDialog_ViewBinding(ChangePassDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassDialog_ViewBinding(final ChangePassDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    viewTvChange = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. The views are kept only so their listeners can be cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
