/*
 * Connects BookMainFragment to its views. The constructor fills tab, vp and llAdd from the given
 * root and sends clicks on iv_baziku to onViewClicked; unbind clears those fields and the
 * listener.
 */
package yiqi.bazi.ui.book;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import yiqi.bazi.R;

public class BookMainFragment_ViewBinding implements Unbinder {
  private BookMainFragment target;

  private View ivBazikuView;

  @UiThread
  public BookMainFragment_ViewBinding(final BookMainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source; the quoted text names the field or
    // method in that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingScaleTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_baziku, "method 'onViewClicked'");
    ivBazikuView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMainFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.llAdd = null;

    ivBazikuView.setOnClickListener(null);
    ivBazikuView = null;
  }
}
