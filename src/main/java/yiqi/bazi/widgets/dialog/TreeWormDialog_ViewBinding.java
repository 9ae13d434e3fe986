/*
 * Binds the views of a TreeWormDialog's window to that dialog's fields and routes taps on the
 * close icon and the change text to the dialog's onViewClicked. The one-argument constructor
 * searches the window's decor view, so the dialog's content must already be set when the binding
 * is made. ButterKnife's required-view lookups fail when an id is missing. unbind() nulls every
 * bound field and removes both click listeners, and it may run only once.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class TreeWormDialog_ViewBinding implements Unbinder {
  private TreeWormDialog target;

  /**
   * Kept only so unbind() can remove this view's click listener.
   */
  private View viewIvClose;

  private View viewTvDiff;

  public TreeWormDialog_ViewBinding(TreeWormDialog target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TreeWormDialog_ViewBinding(final TreeWormDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener lets rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_diff, "field 'tvDiff' and method 'onViewClicked'");
    target.tvDiff = Utils.castView(view, R.id.tv_diff, "field 'tvDiff'", TextView.class);
    viewTvDiff = view;
    // The change text shares the close icon's handler, so onViewClicked tells the two apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGuideCount = Utils.findRequiredViewAsType(source, R.id.tv_guide_count, "field 'tvGuideCount'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  public void unbind() {
    TreeWormDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.llAdd = null;
    target.llRoot = null;
    target.tvDiff = null;
    target.tvGuideCount = null;
    target.tvYear = null;

    // Listeners are removed so the views no longer call into the dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvDiff.setOnClickListener(null);
    viewTvDiff = null;
  }
}
