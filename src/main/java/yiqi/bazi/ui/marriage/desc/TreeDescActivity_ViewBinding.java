/*
 * Binds four views of the TreeDescActivity layout to the activity's fields and sends clicks on the
 * back icon and the title text to the activity's onViewClicked. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root view it is given.
 * unbind undoes the binding: it nulls the activity's fields, removes the two click listeners
 * through the view references kept here, and throws if it is called a second time.
 */
package yiqi.bazi.ui.marriage.desc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import yiqi.bazi.R;

public class TreeDescActivity_ViewBinding implements Unbinder {
  private TreeDescActivity target;

  /**
   * Kept only so unbind can remove the back icon's click listener; the title view below is kept
   * for the same reason.
   */
  private View view7f0908ec;

  private View view7f091762;

  public TreeDescActivity_ViewBinding(TreeDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TreeDescActivity_ViewBinding(final TreeDescActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0908ec = view;
    // The debouncing listener passes the view to onViewClicked, so the activity tells the back
    // icon and title apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f091762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    TreeDescActivity target = this.target;
    // target is nulled on the first call, so this check makes any later call fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.vp = null;
    target.tab = null;

    view7f0908ec.setOnClickListener(null);
    view7f0908ec = null;
    view7f091762.setOnClickListener(null);
    view7f091762 = null;
  }
}
