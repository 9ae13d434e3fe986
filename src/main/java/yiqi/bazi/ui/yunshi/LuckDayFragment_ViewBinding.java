/*
 * Binds the six views of LuckDayFragment by resource id, and clears them again when unbind is
 * called.
 */
package yiqi.bazi.ui.yunshi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class LuckDayFragment_ViewBinding implements Unbinder {
  private LuckDayFragment target;

  public LuckDayFragment_ViewBinding(LuckDayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts it to the given class; the
    // quoted field name identifies the field if that view is missing or of another type.
    target.day_recyclerView = Utils.findRequiredViewAsType(source, R.id.day_recyclerView, "field 'day_recyclerView'", RecyclerView.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.userRecyclerview = Utils.findRequiredViewAsType(source, R.id.user_recyclerview, "field 'userRecyclerview'", RecyclerView.class);
    target.userListBottomLayout = Utils.findRequiredViewAsType(source, R.id.user_list_bottom_layout, "field 'userListBottomLayout'", LinearLayout.class);
    target.userListLayout = Utils.findRequiredViewAsType(source, R.id.user_list_layout, "field 'userListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LuckDayFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_recyclerView = null;
    target.main_content = null;
    target.nestedScrollView = null;
    target.userRecyclerview = null;
    target.userListBottomLayout = null;
    target.userListLayout = null;
  }
}
