/*
 * Binds KaBaoActivity's back button, title, tab layout and pager from a root view by id, and sends
 * clicks on the back button and the title to onViewClicked. unbind undoes this by clearing the
 * activity's fields and detaching the two click listeners, and it may run only once per binding.
 */
package yiqi.bazi.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import yiqi.bazi.R;

public class KaBaoActivity_ViewBinding implements Unbinder {
    private KaBaoActivity target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View ivBackView;
    private View tvTitleView;

    @UiThread
    public KaBaoActivity_ViewBinding(KaBaoActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KaBaoActivity_ViewBinding(final KaBaoActivity target, View source) {
        this.target = target;

        View view;
        // The text names the field and method for the error raised when this id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        ivBackView = view;
        // The debouncing listener drops rapid repeat clicks, so one quick double tap does not go
        // back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingScaleTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        KaBaoActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tab = null;
        target.vp = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
