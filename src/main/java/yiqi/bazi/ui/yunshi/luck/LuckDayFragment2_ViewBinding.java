/*
 * Connects a LuckDayFragment2 to the views of its inflated layout using ButterKnife. The
 * constructor looks up each view by its R.id under a root view, stores it into a field of the
 * fragment, and for twelve of them installs a click listener that forwards to the fragment's
 * single onViewClicked method. Those twelve clickable views are also kept in this object's view7f…
 * fields so that unbind can detach their listeners later. The expected order is construct once
 * after the layout exists, then call unbind exactly once when the views go away; a second unbind
 * throws.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.widgets.DayLuckView;

/**
 * One instance serves one fragment and one root view; the Unbinder interface lets the holder
 * release every binding through a single unbind call without knowing the fields involved.
 */
public class LuckDayFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses a null here as its "already
     * cleared" marker.
     */
    private LuckDayFragment2 target;

    /**
     * The clickable views whose listeners must later be removed, one field per listener; six of
     * them (iv_lock1 to iv_lock5 and ll_lock1) exist only here because the fragment has no field
     * for them.
     */
    private View view7f090ea2;
    private View view7f090b90;
    private View view7f091771;
    private View view7f0916d4;
    private View view7f0911f1;
    private View view7f0911f2;
    private View view7f090b60;
    private View view7f0909dc;
    private View view7f0909dd;
    private View view7f0909de;
    private View view7f0909df;
    private View view7f0909e0;

    /**
     * Every lookup is required, so if the root view lacks any of these ids, or an id resolves to a
     * view of the wrong class, construction fails partway with an exception naming the field or
     * method in the quoted description string, leaving the fragment only partly bound.
     */
    public LuckDayFragment2_ViewBinding(final LuckDayFragment2 target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view so the same object can be cast into the
        // fragment field, saved for unbind and given a listener.
        View view;
        // findRequiredViewAsType finds the view under source and casts it to the given class in
        // one step; the quoted text appears only in the error message when the view is absent or
        // of another type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.day_recyclerView, "field 'rv'", RecyclerView.class);
        target.juanzhouImage = Utils.findRequiredViewAsType(source, R.id.juanzhou_image, "field 'juanzhouImage'", GifImageView.class);
        // For clickable views the lookup and the cast are split: the raw View is needed for the
        // listener and the saved field, while castView supplies the typed reference for the
        // fragment.
        view = Utils.findRequiredView(source, R.id.open_calendar, "field 'openCalendar' and method 'onViewClicked'");
        target.openCalendar = Utils.castView(view, R.id.open_calendar, "field 'openCalendar'", TextView.class);
        // Kept so unbind can call setOnClickListener(null) on exactly this view even after the
        // fragment field has been cleared.
        view7f090ea2 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable step has run, and that gate is shared across all such listeners, so a quick
        // double tap on two different bound views triggers only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click lands in the same fragment method with the clicked view as its
                // argument, which is the only thing that tells the sources apart; the anonymous
                // class captures target, so the view holds a reference to the fragment until
                // unbind clears the listener.
                target.onViewClicked(p0);
            }
        });
        // Scores are bound as pairs, a TextView followed by a RatingBar (progressBar1 to
        // progressBar3), in the order they are listed here.
        target.yunShiScore = Utils.findRequiredViewAsType(source, R.id.yunShi_score, "field 'yunShiScore'", TextView.class);
        target.todayDate = Utils.findRequiredViewAsType(source, R.id.today_date, "field 'todayDate'", TextView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", RatingBar.class);
        target.yunShiLove = Utils.findRequiredViewAsType(source, R.id.yunShi_love, "field 'yunShiLove'", TextView.class);
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", RatingBar.class);
        target.yunShiCause = Utils.findRequiredViewAsType(source, R.id.yunShi_cause, "field 'yunShiCause'", TextView.class);
        target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", RatingBar.class);
        target.yunShiHealth = Utils.findRequiredViewAsType(source, R.id.yunShi_health, "field 'yunShiHealth'", TextView.class);
        target.yunShiYi = Utils.findRequiredViewAsType(source, R.id.yunShi_yi, "field 'yunShiYi'", TextView.class);
        target.yunShiJi = Utils.findRequiredViewAsType(source, R.id.yunShi_ji, "field 'yunShiJi'", TextView.class);
        target.yunShiContent = Utils.findRequiredViewAsType(source, R.id.yunShi_content, "field 'yunShiContent'", TextView.class);
        target.yunShiColor = Utils.findRequiredViewAsType(source, R.id.yunShi_color, "field 'yunShiColor'", TextView.class);
        target.yunShiColorText = Utils.findRequiredViewAsType(source, R.id.yunShi_colorText, "field 'yunShiColorText'", TextView.class);
        target.yunShiNumber = Utils.findRequiredViewAsType(source, R.id.yunShi_number, "field 'yunShiNumber'", TextView.class);
        target.yunShiNumberText = Utils.findRequiredViewAsType(source, R.id.yunShi_numberText, "field 'yunShiNumberText'", TextView.class);
        target.yunShiDirection = Utils.findRequiredViewAsType(source, R.id.yunShi_direction, "field 'yunShiDirection'", TextView.class);
        target.yunShiDirectionText = Utils.findRequiredViewAsType(source, R.id.yunShi_directionText, "field 'yunShiDirectionText'", TextView.class);
        target.yunShiFood = Utils.findRequiredViewAsType(source, R.id.yunShi_food, "field 'yunShiFood'", TextView.class);
        target.yunShiFoodText = Utils.findRequiredViewAsType(source, R.id.yunShi_foodText, "field 'yunShiFoodText'", TextView.class);
        // The subscribe container is bound both as a LinearLayout field and as a click source.
        view = Utils.findRequiredView(source, R.id.ll_subscribe, "field 'llSubscribe' and method 'onViewClicked'");
        target.llSubscribe = Utils.castView(view, R.id.ll_subscribe, "field 'llSubscribe'", LinearLayout.class);
        view7f090b90 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as openCalendar: typed field plus debounced forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_to_tomorrow, "field 'tvToTomorrow' and method 'onViewClicked'");
        target.tvToTomorrow = Utils.castView(view, R.id.tv_to_tomorrow, "field 'tvToTomorrow'", TextView.class);
        view7f091771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The NestedScrollView is bound only as a field; nothing here attaches scroll handling to
        // it.
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.description_icon = Utils.findRequiredViewAsType(source, R.id.description_icon, "field 'description_icon'", ImageView.class);
        target.tvLuckDesc = Utils.findRequiredViewAsType(source, R.id.tv_luck_desc, "field 'tvLuckDesc'", TextView.class);
        // The purchase-card TextView follows the same field-plus-click pattern as the other
        // clickable TextViews.
        view = Utils.findRequiredView(source, R.id.tv_purchase_card, "field 'tvPurchaseCard' and method 'onViewClicked'");
        target.tvPurchaseCard = Utils.castView(view, R.id.tv_purchase_card, "field 'tvPurchaseCard'", TextView.class);
        view7f0916d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Twelve numbered icon/text pairs, ivGoodTimeN and tvGoodTimeN for N from 1 to 12, are
        // each found separately; a layout missing any one of the 24 ids makes construction throw.
        target.ivGoodTime1 = Utils.findRequiredViewAsType(source, R.id.iv_good_time1, "field 'ivGoodTime1'", ImageView.class);
        target.tvGoodTime1 = Utils.findRequiredViewAsType(source, R.id.tv_good_time1, "field 'tvGoodTime1'", TextView.class);
        target.ivGoodTime2 = Utils.findRequiredViewAsType(source, R.id.iv_good_time2, "field 'ivGoodTime2'", ImageView.class);
        target.tvGoodTime2 = Utils.findRequiredViewAsType(source, R.id.tv_good_time2, "field 'tvGoodTime2'", TextView.class);
        target.ivGoodTime3 = Utils.findRequiredViewAsType(source, R.id.iv_good_time3, "field 'ivGoodTime3'", ImageView.class);
        target.tvGoodTime3 = Utils.findRequiredViewAsType(source, R.id.tv_good_time3, "field 'tvGoodTime3'", TextView.class);
        target.ivGoodTime4 = Utils.findRequiredViewAsType(source, R.id.iv_good_time4, "field 'ivGoodTime4'", ImageView.class);
        target.tvGoodTime4 = Utils.findRequiredViewAsType(source, R.id.tv_good_time4, "field 'tvGoodTime4'", TextView.class);
        target.ivGoodTime5 = Utils.findRequiredViewAsType(source, R.id.iv_good_time5, "field 'ivGoodTime5'", ImageView.class);
        target.tvGoodTime5 = Utils.findRequiredViewAsType(source, R.id.tv_good_time5, "field 'tvGoodTime5'", TextView.class);
        target.ivGoodTime6 = Utils.findRequiredViewAsType(source, R.id.iv_good_time6, "field 'ivGoodTime6'", ImageView.class);
        target.tvGoodTime6 = Utils.findRequiredViewAsType(source, R.id.tv_good_time6, "field 'tvGoodTime6'", TextView.class);
        target.tvGoodTime7 = Utils.findRequiredViewAsType(source, R.id.tv_good_time7, "field 'tvGoodTime7'", TextView.class);
        target.ivGoodTime7 = Utils.findRequiredViewAsType(source, R.id.iv_good_time7, "field 'ivGoodTime7'", ImageView.class);
        target.ivGoodTime8 = Utils.findRequiredViewAsType(source, R.id.iv_good_time8, "field 'ivGoodTime8'", ImageView.class);
        target.tvGoodTime8 = Utils.findRequiredViewAsType(source, R.id.tv_good_time8, "field 'tvGoodTime8'", TextView.class);
        target.ivGoodTime9 = Utils.findRequiredViewAsType(source, R.id.iv_good_time9, "field 'ivGoodTime9'", ImageView.class);
        target.tvGoodTime9 = Utils.findRequiredViewAsType(source, R.id.tv_good_time9, "field 'tvGoodTime9'", TextView.class);
        target.ivGoodTime10 = Utils.findRequiredViewAsType(source, R.id.iv_good_time10, "field 'ivGoodTime10'", ImageView.class);
        target.tvGoodTime10 = Utils.findRequiredViewAsType(source, R.id.tv_good_time10, "field 'tvGoodTime10'", TextView.class);
        target.ivGoodTime11 = Utils.findRequiredViewAsType(source, R.id.iv_good_time11, "field 'ivGoodTime11'", ImageView.class);
        target.tvGoodTime11 = Utils.findRequiredViewAsType(source, R.id.tv_good_time11, "field 'tvGoodTime11'", TextView.class);
        target.ivGoodTime12 = Utils.findRequiredViewAsType(source, R.id.iv_good_time12, "field 'ivGoodTime12'", ImageView.class);
        target.tvGoodTime12 = Utils.findRequiredViewAsType(source, R.id.tv_good_time12, "field 'tvGoodTime12'", TextView.class);
        target.tvDescTime = Utils.findRequiredViewAsType(source, R.id.tv_desc_time, "field 'tvDescTime'", TextView.class);
        target.tvPosition1 = Utils.findRequiredViewAsType(source, R.id.tv_position1, "field 'tvPosition1'", TextView.class);
        target.tvPosition2 = Utils.findRequiredViewAsType(source, R.id.tv_position2, "field 'tvPosition2'", TextView.class);
        target.tvDescPosition = Utils.findRequiredViewAsType(source, R.id.tv_desc_position, "field 'tvDescPosition'", TextView.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field 'tvDescNum'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.tvDescColor = Utils.findRequiredViewAsType(source, R.id.tv_desc_color, "field 'tvDescColor'", TextView.class);
        target.tvFood1 = Utils.findRequiredViewAsType(source, R.id.tv_food1, "field 'tvFood1'", TextView.class);
        target.tvFood2 = Utils.findRequiredViewAsType(source, R.id.tv_food2, "field 'tvFood2'", TextView.class);
        target.tvDescFood = Utils.findRequiredViewAsType(source, R.id.tv_desc_food, "field 'tvDescFood'", TextView.class);
        // Both the locked and unlocked containers are bound at once, so the layout must contain
        // both ids.
        target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
        target.llUnLock = Utils.findRequiredViewAsType(source, R.id.ll_unlock, "field 'llUnLock'", LinearLayout.class);
        target.tvLockDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_lock_desc1, "field 'tvLockDesc1'", TextView.class);
        target.tvLockDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_lock_desc2, "field 'tvLockDesc2'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        target.tvlock1 = Utils.findRequiredViewAsType(source, R.id.tv_lock1, "field 'tvlock1'", TextView.class);
        target.tvlock2 = Utils.findRequiredViewAsType(source, R.id.tv_lock2, "field 'tvlock2'", TextView.class);
        // rl_lock1 and rl_lock2 are RelativeLayouts that serve as both fragment fields and click
        // sources.
        view = Utils.findRequiredView(source, R.id.rl_lock1, "field 'rllock1' and method 'onViewClicked'");
        target.rllock1 = Utils.castView(view, R.id.rl_lock1, "field 'rllock1'", RelativeLayout.class);
        view7f0911f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lock2, "field 'rllock2' and method 'onViewClicked'");
        target.rllock2 = Utils.castView(view, R.id.rl_lock2, "field 'rllock2'", RelativeLayout.class);
        view7f0911f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name unLockluckView differs from its id luck_view; the binding goes by the id,
        // so renaming either one must keep this line in step.
        target.unLockluckView = Utils.findRequiredViewAsType(source, R.id.luck_view, "field 'unLockluckView'", DayLuckView.class);
        target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
        target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
        target.tvLockdate = Utils.findRequiredViewAsType(source, R.id.tv_lock_date, "field 'tvLockdate'", TextView.class);
        // Bound for clicks only, with no fragment field; the description string says just "method
        // 'onViewClicked'", and the saved view7f090b60 field is the sole reference this class
        // keeps.
        view = Utils.findRequiredView(source, R.id.ll_lock1, "method 'onViewClicked'");
        view7f090b60 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_lock1 through iv_lock5 are five click-only views, each with its own listener and its
        // own saved field.
        view = Utils.findRequiredView(source, R.id.iv_lock1, "method 'onViewClicked'");
        view7f0909dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lock2, "method 'onViewClicked'");
        view7f0909dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lock3, "method 'onViewClicked'");
        view7f0909de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lock4, "method 'onViewClicked'");
        view7f0909df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the click-only views; unbind must clear this field's listener like the rest.
        view = Utils.findRequiredView(source, R.id.iv_lock5, "method 'onViewClicked'");
        view7f0909e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor: it nulls every fragment view field so the fragment no longer
     * points at the discarded views, then removes each listener so no view keeps the fragment
     * alive through the captured target.
     */
    @Override
    public void unbind() {
        LuckDayFragment2 target = this.target;
        // Guards against a second call; after the first unbind this.target is null and the
        // exception is thrown before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so any later unbind fails fast at the check above, even
        // if a reset below were to throw.
        this.target = null;

        // Each field set in the constructor is reset here; adding a new binding above means adding
        // its reset here too, or the fragment keeps a stale view.
        target.rv = null;
        target.juanzhouImage = null;
        target.openCalendar = null;
        target.yunShiScore = null;
        target.todayDate = null;
        target.progressBar1 = null;
        target.yunShiLove = null;
        target.progressBar2 = null;
        target.yunShiCause = null;
        target.progressBar3 = null;
        target.yunShiHealth = null;
        target.yunShiYi = null;
        target.yunShiJi = null;
        target.yunShiContent = null;
        target.yunShiColor = null;
        target.yunShiColorText = null;
        target.yunShiNumber = null;
        target.yunShiNumberText = null;
        target.yunShiDirection = null;
        target.yunShiDirectionText = null;
        target.yunShiFood = null;
        target.yunShiFoodText = null;
        target.llSubscribe = null;
        target.tvToTomorrow = null;
        target.nsv = null;
        target.description_icon = null;
        target.tvLuckDesc = null;
        target.tvPurchaseCard = null;
        target.ivGoodTime1 = null;
        target.tvGoodTime1 = null;
        target.ivGoodTime2 = null;
        target.tvGoodTime2 = null;
        target.ivGoodTime3 = null;
        target.tvGoodTime3 = null;
        target.ivGoodTime4 = null;
        target.tvGoodTime4 = null;
        target.ivGoodTime5 = null;
        target.tvGoodTime5 = null;
        target.ivGoodTime6 = null;
        target.tvGoodTime6 = null;
        target.tvGoodTime7 = null;
        target.ivGoodTime7 = null;
        target.ivGoodTime8 = null;
        target.tvGoodTime8 = null;
        target.ivGoodTime9 = null;
        target.tvGoodTime9 = null;
        target.ivGoodTime10 = null;
        target.tvGoodTime10 = null;
        target.ivGoodTime11 = null;
        target.tvGoodTime11 = null;
        target.ivGoodTime12 = null;
        target.tvGoodTime12 = null;
        target.tvDescTime = null;
        target.tvPosition1 = null;
        target.tvPosition2 = null;
        target.tvDescPosition = null;
        target.tvNum1 = null;
        target.tvNum2 = null;
        target.tvDescNum = null;
        target.tvColor = null;
        target.tvDescColor = null;
        target.tvFood1 = null;
        target.tvFood2 = null;
        target.tvDescFood = null;
        target.llLock = null;
        target.llUnLock = null;
        target.tvLockDesc1 = null;
        target.tvLockDesc2 = null;
        target.tvTime1 = null;
        target.tvlock1 = null;
        target.tvlock2 = null;
        target.rllock1 = null;
        target.rllock2 = null;
        target.unLockluckView = null;
        target.ivArrow1 = null;
        target.ivArrow2 = null;
        target.tvLockdate = null;

        // Listeners are removed through the saved view7f… fields rather than the fragment fields,
        // which are already null at this point and never existed for the six click-only views.
        view7f090ea2.setOnClickListener(null);
        view7f090ea2 = null;
        view7f090b90.setOnClickListener(null);
        view7f090b90 = null;
        view7f091771.setOnClickListener(null);
        view7f091771 = null;
        view7f0916d4.setOnClickListener(null);
        view7f0916d4 = null;
        view7f0911f1.setOnClickListener(null);
        view7f0911f1 = null;
        view7f0911f2.setOnClickListener(null);
        view7f0911f2 = null;
        view7f090b60.setOnClickListener(null);
        view7f090b60 = null;
        view7f0909dc.setOnClickListener(null);
        view7f0909dc = null;
        view7f0909dd.setOnClickListener(null);
        view7f0909dd = null;
        view7f0909de.setOnClickListener(null);
        view7f0909de = null;
        view7f0909df.setOnClickListener(null);
        view7f0909df = null;
        // The final pair of calls; after this the binding holds no views and no target, and
        // calling unbind again throws the IllegalStateException above.
        view7f0909e0.setOnClickListener(null);
        view7f0909e0 = null;
    }
}
