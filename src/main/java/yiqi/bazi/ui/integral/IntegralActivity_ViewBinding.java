/*
 * Connects IntegralActivity's annotated view fields and its onViewClicked handler to views looked
 * up by id, and clears them again in unbind. The constructor must run before the activity reads
 * those fields. unbind may run only once, because a second call throws. The three clickable views
 * are kept in fields so that unbind can remove their listeners.
 */
package yiqi.bazi.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yiqi.bazi.R;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    private View ivBackClick;
    private View tvAllClick;
    private View tvThreeMonthClick;

    public IntegralActivity_ViewBinding(IntegralActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, then
        // forwards the remaining click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_month, "field 'tvThreeMonth' and method 'onViewClicked'");
        target.tvThreeMonth = Utils.castView(view, R.id.tv_three_month, "field 'tvThreeMonth'", TextView.class);
        tvThreeMonthClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llDark = Utils.findRequiredViewAsType(source, R.id.ll_dark, "field 'llDark'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        // Because target is nulled on the next line, a second unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvAll = null;
        target.tvThreeMonth = null;
        target.rv = null;
        target.llDark = null;
        target.refreshLayout = null;

        // Removing the listeners drops their references back to the activity.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        tvAllClick.setOnClickListener(null);
        tvAllClick = null;
        tvThreeMonthClick.setOnClickListener(null);
        tvThreeMonthClick = null;
    }
}
