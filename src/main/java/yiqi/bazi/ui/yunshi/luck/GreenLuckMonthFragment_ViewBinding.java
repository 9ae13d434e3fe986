/*
 * Connects a GreenLuckMonthFragment to the views of its inflated layout using Butter Knife. The
 * constructor looks up every required view by resource id under the given root and stores each one
 * into a field of the fragment. It also attaches one click handler to nine of those views. Every
 * handler forwards to the same target.onViewClicked, so the fragment tells the sources apart by
 * the clicked view. The constructor must run after the layout exists and before the fragment reads
 * any bound field. unbind must run exactly once when those views are discarded: it clears the
 * fragment's fields and detaches the listeners that were installed here.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import yiqi.bazi.R;

/**
 * Holds the fragment and the nine clickable views between binding and unbinding. An instance is
 * single-use: unbind leaves target null, and a second unbind throws.
 */
public class GreenLuckMonthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its being null is the only marker that the
   * bindings were already cleared.
   */
  private GreenLuckMonthFragment target;

  /**
   * Each of these keeps the raw View that received a click listener, apart from the typed field on
   * the fragment. This lets unbind still reach the view to remove its listener after the
   * fragment's own fields have been nulled.
   */
  private View ivLockTotalView;
  private View ivLockSuggestView;
  private View ivLockLoveView;
  private View ivBusinessLockView;
  private View ivLockWealthView;
  private View ivLockHealthView;
  private View tvXiYongView;
  private View tvLockView;
  private View tvMonthActivityView;

  /**
   * source is the root searched for every id. Each required lookup throws IllegalStateException,
   * with the quoted field description in its message, if the id is absent. A layout missing any of
   * these ids therefore fails here, during binding, rather than later with a NullPointerException
   * inside the fragment.
   */
  public GreenLuckMonthFragment_ViewBinding(final GreenLuckMonthFragment target, View source) {
    this.target = target;

    // Views without a handler use the one-step lookup that finds and casts together. A view of the
    // wrong class at that id makes the cast throw IllegalStateException naming the field.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    // Views that also take a click are first found untyped, because the same View object serves
    // both the typed field and the listener. The description names both the field and the method,
    // so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_lock_total, "field 'ivLockTotal' and method 'onViewClicked'");
    target.ivLockTotal = Utils.castView(view, R.id.iv_lock_total, "field 'ivLockTotal'", ImageView.class);
    // Retained here so unbind can clear the listener, because the fragment's field is nulled
    // before that step.
    ivLockTotalView = view;
    // DebouncingOnClickListener lets one click through and then ignores further clicks until the
    // main thread runs its posted re-enable. That flag is shared by all such listeners, so two
    // quick taps on, say, the total lock and then the love lock deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click ends in this single method, so the fragment must branch on the id of
        // clicked. Adding a new clickable id here also needs a matching case there.
        target.onViewClicked(clicked);
      }
    });
    // Each lock icon is followed by its section's text and lock label, which are bound without
    // handlers; only the icon itself is clickable.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvLockTotal = Utils.findRequiredViewAsType(source, R.id.tv_lock_total, "field 'tvLockTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_suggest, "field 'ivLockSuggest' and method 'onViewClicked'");
    target.ivLockSuggest = Utils.castView(view, R.id.iv_lock_suggest, "field 'ivLockSuggest'", ImageView.class);
    ivLockSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.tvLockSuggest = Utils.findRequiredViewAsType(source, R.id.tv_lock_suggest, "field 'tvLockSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_love, "field 'ivLockLove' and method 'onViewClicked'");
    target.ivLockLove = Utils.castView(view, R.id.iv_lock_love, "field 'ivLockLove'", ImageView.class);
    ivLockLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvLoveLock = Utils.findRequiredViewAsType(source, R.id.tv_love_lock, "field 'tvLoveLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_business_lock, "field 'ivBusinessLock' and method 'onViewClicked'");
    target.ivBusinessLock = Utils.castView(view, R.id.iv_business_lock, "field 'ivBusinessLock'", ImageView.class);
    ivBusinessLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.tvBusinessLock = Utils.findRequiredViewAsType(source, R.id.tv_business_lock, "field 'tvBusinessLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_wealth, "field 'ivLockWealth' and method 'onViewClicked'");
    target.ivLockWealth = Utils.castView(view, R.id.iv_lock_wealth, "field 'ivLockWealth'", ImageView.class);
    ivLockWealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWealth = Utils.findRequiredViewAsType(source, R.id.tv_wealth, "field 'tvWealth'", TextView.class);
    target.tvWealthLock = Utils.findRequiredViewAsType(source, R.id.tv_wealth_lock, "field 'tvWealthLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_health, "field 'ivLockHealth' and method 'onViewClicked'");
    target.ivLockHealth = Utils.castView(view, R.id.iv_lock_health, "field 'ivLockHealth'", ImageView.class);
    ivLockHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    target.tvHealthLock = Utils.findRequiredViewAsType(source, R.id.tv_health_lock, "field 'tvHealthLock'", TextView.class);
    // The scroll container and the list are bound like any other required view; nothing here
    // configures them.
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", NestedScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // tvXiYong and tvLock are TextViews but still take the two-step path because they also carry
    // the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_xi_yong, "field 'tvXiYong' and method 'onViewClicked'");
    target.tvXiYong = Utils.castView(view, R.id.tv_xi_yong, "field 'tvXiYong'", TextView.class);
    tvXiYongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onViewClicked'");
    target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", TextView.class);
    tvLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here the bindings come as rating bar and text pairs, each group followed by its
    // section's LinearLayout. The lookup order matters only for which missing id gets reported
    // first, since the first failing lookup throws and stops binding.
    target.marrageRatingbar = Utils.findRequiredViewAsType(source, R.id.marrage_ratingbar, "field 'marrageRatingbar'", RatingBar.class);
    target.marrageText = Utils.findRequiredViewAsType(source, R.id.marrage_text, "field 'marrageText'", TextView.class);
    target.loveRatingbar = Utils.findRequiredViewAsType(source, R.id.love_ratingbar, "field 'loveRatingbar'", RatingBar.class);
    target.loveText = Utils.findRequiredViewAsType(source, R.id.love_text, "field 'loveText'", TextView.class);
    target.showloveRatingbar = Utils.findRequiredViewAsType(source, R.id.showlove_ratingbar, "field 'showloveRatingbar'", RatingBar.class);
    target.showloveText = Utils.findRequiredViewAsType(source, R.id.showlove_text, "field 'showloveText'", TextView.class);
    target.oldflameRatingbar = Utils.findRequiredViewAsType(source, R.id.oldflame_ratingbar, "field 'oldflameRatingbar'", RatingBar.class);
    target.oldflameText = Utils.findRequiredViewAsType(source, R.id.oldflame_text, "field 'oldflameText'", TextView.class);
    target.llLove = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'llLove'", LinearLayout.class);
    target.workRatingbar = Utils.findRequiredViewAsType(source, R.id.work_ratingbar, "field 'workRatingbar'", RatingBar.class);
    target.workText = Utils.findRequiredViewAsType(source, R.id.work_text, "field 'workText'", TextView.class);
    target.studyRatingbar = Utils.findRequiredViewAsType(source, R.id.study_ratingbar, "field 'studyRatingbar'", RatingBar.class);
    target.studyText = Utils.findRequiredViewAsType(source, R.id.study_text, "field 'studyText'", TextView.class);
    target.jobRatingbar = Utils.findRequiredViewAsType(source, R.id.job_ratingbar, "field 'jobRatingbar'", RatingBar.class);
    target.jobText = Utils.findRequiredViewAsType(source, R.id.job_text, "field 'jobText'", TextView.class);
    target.helpRatingbar = Utils.findRequiredViewAsType(source, R.id.help_ratingbar, "field 'helpRatingbar'", RatingBar.class);
    target.helpText = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'helpText'", TextView.class);
    target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    target.mainWealthRatingbar = Utils.findRequiredViewAsType(source, R.id.mainWealth_ratingbar, "field 'mainWealthRatingbar'", RatingBar.class);
    target.mainWealthText = Utils.findRequiredViewAsType(source, R.id.mainWealth_text, "field 'mainWealthText'", TextView.class);
    target.minorWealthRatingbar = Utils.findRequiredViewAsType(source, R.id.minorWealth_ratingbar, "field 'minorWealthRatingbar'", RatingBar.class);
    target.minorWealthText = Utils.findRequiredViewAsType(source, R.id.minorWealth_text, "field 'minorWealthText'", TextView.class);
    target.fundRatingbar = Utils.findRequiredViewAsType(source, R.id.fund_ratingbar, "field 'fundRatingbar'", RatingBar.class);
    target.fundText = Utils.findRequiredViewAsType(source, R.id.fund_text, "field 'fundText'", TextView.class);
    target.consumeRatingbar = Utils.findRequiredViewAsType(source, R.id.consume_ratingbar, "field 'consumeRatingbar'", RatingBar.class);
    target.consumeText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'consumeText'", TextView.class);
    target.llWealth = Utils.findRequiredViewAsType(source, R.id.ll_wealth, "field 'llWealth'", LinearLayout.class);
    target.healthRatingbar = Utils.findRequiredViewAsType(source, R.id.health_ratingbar, "field 'healthRatingbar'", RatingBar.class);
    target.healthText = Utils.findRequiredViewAsType(source, R.id.health_text, "field 'healthText'", TextView.class);
    target.familyRatingbar = Utils.findRequiredViewAsType(source, R.id.family_ratingbar, "field 'familyRatingbar'", RatingBar.class);
    target.familyText = Utils.findRequiredViewAsType(source, R.id.family_text, "field 'familyText'", TextView.class);
    target.llHealth = Utils.findRequiredViewAsType(source, R.id.ll_health, "field 'llHealth'", LinearLayout.class);
    target.tvLoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_love_title, "field 'tvLoveTitle'", TextView.class);
    target.tvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'tvBusinessTitle'", TextView.class);
    target.tvWealthTitle = Utils.findRequiredViewAsType(source, R.id.tv_wealth_title, "field 'tvWealthTitle'", TextView.class);
    target.tvHealthTitle = Utils.findRequiredViewAsType(source, R.id.tv_health_title, "field 'tvHealthTitle'", TextView.class);
    target.tvLoveStatus = Utils.findRequiredViewAsType(source, R.id.tv_love_status, "field 'tvLoveStatus'", TextView.class);
    target.tvBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tvBusinessStatus'", TextView.class);
    target.tvWealthStatus = Utils.findRequiredViewAsType(source, R.id.tv_wealth_status, "field 'tvWealthStatus'", TextView.class);
    target.tvHealthStatus = Utils.findRequiredViewAsType(source, R.id.tv_health_status, "field 'tvHealthStatus'", TextView.class);
    // Banner comes from the com.youth.banner library and is found and cast like any framework
    // view, so the layout must declare that class at this id.
    target.banner_wx = Utils.findRequiredViewAsType(source, R.id.banner_wx, "field 'banner_wx'", Banner.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", ImageView.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    // Last of the nine clickable views. All earlier fields on the fragment are already set by the
    // time this listener is installed.
    view = Utils.findRequiredView(source, R.id.tv_month_activity, "field 'tvMonthActivity' and method 'onViewClicked'");
    target.tvMonthActivity = Utils.castView(view, R.id.tv_month_activity, "field 'tvMonthActivity'", TextView.class);
    tvMonthActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: it captures target, marks this binding spent, nulls every field it
   * set on the fragment, then detaches the nine listeners. Call it once, when the fragment's view
   * is torn down.
   */
  @Override
  public void unbind() {
    GreenLuckMonthFragment target = this.target;
    // A second call reaches here with null and throws, which surfaces double unbinding instead of
    // letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the check above still reports the binding as spent
    // even if a later step throws partway.
    this.target = null;

    // Nulling the fragment's references lets the old view hierarchy be collected while the
    // fragment itself lives on. Any fragment code that reads these fields after unbind gets null.
    target.tvScore = null;
    target.tvDateDesc = null;
    target.tvDate = null;
    target.ivLockTotal = null;
    target.tvTotal = null;
    target.tvLockTotal = null;
    target.ivLockSuggest = null;
    target.tvSuggest = null;
    target.tvLockSuggest = null;
    target.ivLockLove = null;
    target.tvLove = null;
    target.tvLoveLock = null;
    target.ivBusinessLock = null;
    target.tvBusiness = null;
    target.tvBusinessLock = null;
    target.ivLockWealth = null;
    target.tvWealth = null;
    target.tvWealthLock = null;
    target.ivLockHealth = null;
    target.tvHealth = null;
    target.tvHealthLock = null;
    target.scrollView1 = null;
    target.rv = null;
    target.tvXiYong = null;
    target.tvLock = null;
    target.marrageRatingbar = null;
    target.marrageText = null;
    target.loveRatingbar = null;
    target.loveText = null;
    target.showloveRatingbar = null;
    target.showloveText = null;
    target.oldflameRatingbar = null;
    target.oldflameText = null;
    target.llLove = null;
    target.workRatingbar = null;
    target.workText = null;
    target.studyRatingbar = null;
    target.studyText = null;
    target.jobRatingbar = null;
    target.jobText = null;
    target.helpRatingbar = null;
    target.helpText = null;
    target.llBusiness = null;
    target.mainWealthRatingbar = null;
    target.mainWealthText = null;
    target.minorWealthRatingbar = null;
    target.minorWealthText = null;
    target.fundRatingbar = null;
    target.fundText = null;
    target.consumeRatingbar = null;
    target.consumeText = null;
    target.llWealth = null;
    target.healthRatingbar = null;
    target.healthText = null;
    target.familyRatingbar = null;
    target.familyText = null;
    target.llHealth = null;
    target.tvLoveTitle = null;
    target.tvBusinessTitle = null;
    target.tvWealthTitle = null;
    target.tvHealthTitle = null;
    target.tvLoveStatus = null;
    target.tvBusinessStatus = null;
    target.tvWealthStatus = null;
    target.tvHealthStatus = null;
    target.banner_wx = null;
    target.tv_wx = null;
    target.ivScore = null;
    target.llWx = null;
    target.tvMonthActivity = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which captured target,
    // so the view no longer keeps the fragment reachable. The retained View field is then nulled
    // so this binding stops holding the view.
    ivLockTotalView.setOnClickListener(null);
    ivLockTotalView = null;
    ivLockSuggestView.setOnClickListener(null);
    ivLockSuggestView = null;
    ivLockLoveView.setOnClickListener(null);
    ivLockLoveView = null;
    ivBusinessLockView.setOnClickListener(null);
    ivBusinessLockView = null;
    ivLockWealthView.setOnClickListener(null);
    ivLockWealthView = null;
    ivLockHealthView.setOnClickListener(null);
    ivLockHealthView = null;
    tvXiYongView.setOnClickListener(null);
    tvXiYongView = null;
    tvLockView.setOnClickListener(null);
    tvLockView = null;
    // A clickable view added to the constructor needs a matching pair of lines here, or its
    // listener and the captured fragment outlive the binding.
    tvMonthActivityView.setOnClickListener(null);
    tvMonthActivityView = null;
  }
}
