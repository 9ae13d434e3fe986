/*
 * Binds the tab layout and the pager of a SquareFragment from its root view by id, and clears them
 * again on unbind; ButterKnife's required lookup throws if either view is missing or has another
 * type.
 */
package yiqi.bazi.ui.book;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import yiqi.bazi.R;

public class SquareFragment_ViewBinding implements Unbinder {

    private SquareFragment target;

    public SquareFragment_ViewBinding(SquareFragment target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingScaleTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SquareFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields, so a second unbind call reaches the check above
        // and throws.
        this.target = null;

        target.tab = null;
        target.vp = null;
    }
}
