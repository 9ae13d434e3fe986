/*
 * Looks up the views of LuckMainActivity's layout, stores them in the activity's fields, and sends
 * clicks on twelve of them to the activity's single onViewClicked method. The constructor does all
 * the lookups and listener wiring at once and keeps the clicked views in its own fields. unbind
 * reverses both steps: it clears the activity's view fields and removes every listener it
 * attached. The binding holds the activity in target from construction until unbind, and unbind
 * may be called only once.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import yiqi.bazi.R;

/**
 * Ties one LuckMainActivity instance to the views found under a given root view.
 */
public class LuckMainActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind and acts as the guard that stops a second
     * unbind.
     */
    private LuckMainActivity target;

    /**
     * These twelve fields keep each view that got a click listener, so unbind can detach the
     * listener even though the activity's own fields are already cleared by then.
     */
    private View view7f0908ec;
    private View view7f090a1a;
    private View view7f090a3c;
    private View view7f09172e;
    private View view7f090951;
    private View view7f0908ed;
    private View view7f090a1b;
    private View view7f090a3d;
    private View view7f090a58;
    private View view7f090a59;
    private View view7f090a5a;
    private View view7f090b56;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set,
     * or the required lookups below will fail.
     */
    public LuckMainActivity_ViewBinding(LuckMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LuckMainActivity_ViewBinding(final LuckMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the searched hierarchy or if the
        // view is not of the given class, and the quoted description goes into the error message,
        // so a layout change surfaces here at bind time.
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingScaleTabLayout.class);
        // Each clickable view follows the same four steps: look it up once, cast it into the
        // activity field, keep the uncast reference in a binding field, and attach the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0908ec = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twelve listeners call the same method with the clicked view, so
                // onViewClicked must tell them apart by v's id, and a new clickable view needs a
                // branch there.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
        target.ivOrder = Utils.castView(view, R.id.iv_order, "field 'ivOrder'", ImageView.class);
        view7f090a1a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view7f090a3c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_switch_user, "field 'tvSwitchUser' and method 'onViewClicked'");
        target.tvSwitchUser = Utils.castView(view, R.id.tv_switch_user, "field 'tvSwitchUser'", TextView.class);
        view7f09172e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDateType = Utils.findRequiredViewAsType(source, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        // ivEdit, ivBack2, ivOrder2 and ivShare2 are cast to ImageButton while their first-row
        // counterparts are ImageView, so the layout must use matching widget types or castView
        // throws.
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageButton.class);
        view7f090951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
        target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageButton.class);
        view7f0908ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order2, "field 'ivOrder2' and method 'onViewClicked'");
        target.ivOrder2 = Utils.castView(view, R.id.iv_order2, "field 'ivOrder2'", ImageButton.class);
        view7f090a1b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share2, "field 'ivShare2' and method 'onViewClicked'");
        target.ivShare2 = Utils.castView(view, R.id.iv_share2, "field 'ivShare2'", ImageButton.class);
        view7f090a3d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewBar is stored as a plain View, so no type check is made and any widget with this id
        // is accepted.
        target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_tab1, "field 'ivTab1' and method 'onViewClicked'");
        target.ivTab1 = Utils.castView(view, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        view7f090a58 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab2, "field 'ivTab2' and method 'onViewClicked'");
        target.ivTab2 = Utils.castView(view, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        view7f090a59 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tab3, "field 'ivTab3' and method 'onViewClicked'");
        target.ivTab3 = Utils.castView(view, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
        view7f090a5a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.ivUnder = Utils.findRequiredViewAsType(source, R.id.iv_under, "field 'ivUnder'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // ll_head is bound for its click only: the activity has no field for it, so view7f090b56
        // is the only reference the binding keeps.
        view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
        view7f090b56 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before the views are cleared, so the check
        // below sees null on any later call.
        LuckMainActivity target = this.target;
        // A second unbind fails fast instead of running setOnClickListener on view fields that
        // were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these 25 fields stops the activity from keeping references to its views after
        // unbinding.
        target.vp = null;
        target.tab = null;
        target.ivBack = null;
        target.ivOrder = null;
        target.ivShare = null;
        target.rlTitle = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvSwitchUser = null;
        target.tvDateType = null;
        target.tvDate = null;
        target.appbar = null;
        target.ivEdit = null;
        target.ivBack2 = null;
        target.ivOrder2 = null;
        target.ivShare2 = null;
        target.viewBar = null;
        target.ivWx = null;
        target.ivTab1 = null;
        target.ivTab2 = null;
        target.ivTab3 = null;
        target.llTab = null;
        target.ivUnder = null;
        target.ivVip = null;
        target.rl = null;

        // Each anonymous listener captures the final target, so removing it stops these views from
        // holding the activity. This relies on the constructor having set every one of the twelve
        // fields, which it always does when it returns normally.
        view7f0908ec.setOnClickListener(null);
        view7f0908ec = null;
        view7f090a1a.setOnClickListener(null);
        view7f090a1a = null;
        view7f090a3c.setOnClickListener(null);
        view7f090a3c = null;
        view7f09172e.setOnClickListener(null);
        view7f09172e = null;
        view7f090951.setOnClickListener(null);
        view7f090951 = null;
        view7f0908ed.setOnClickListener(null);
        view7f0908ed = null;
        view7f090a1b.setOnClickListener(null);
        view7f090a1b = null;
        view7f090a3d.setOnClickListener(null);
        view7f090a3d = null;
        view7f090a58.setOnClickListener(null);
        view7f090a58 = null;
        view7f090a59.setOnClickListener(null);
        view7f090a59 = null;
        view7f090a5a.setOnClickListener(null);
        view7f090a5a = null;
        // After this the binding holds no views and no target.
        view7f090b56.setOnClickListener(null);
        view7f090b56 = null;
    }
}
