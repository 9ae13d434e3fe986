/*
 * Connects a LuckMonthFragment to the views of an inflated layout and later disconnects it. The
 * constructor looks up each view by resource id under a root view, stores it in the matching
 * fragment field, and gives nine of those views a click listener that calls the fragment's single
 * onViewClicked handler. Each listener-bearing view is also kept in a field here, so that unbind
 * can clear the fragment's fields and remove the listeners. The constructor must run once before
 * unbind, and unbind may run only once per instance.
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
 * ButterKnife's Unbinder contract, so the owner can keep this object and call unbind when its
 * views go away.
 */
public class LuckMonthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark that it has already
   * run.
   */
  private LuckMonthFragment target;

  /**
   * This and the eight fields below each hold a view that received a click listener, so unbind can
   * reach it after the fragment's own field has been nulled.
   */
  private View view7f0909e7;

  private View view7f0909e6;

  private View view7f0909e5;

  private View view7f090904;

  private View view7f0909e8;

  private View view7f0909e1;

  private View view7f0917b2;

  private View view7f09163d;

  private View view7f091665;

  /**
   * Every lookup searches under source, so source must be the root that contains all these ids.
   * The quoted string passed with each lookup only names the field or method for the library's
   * error message if a view is missing or has an unexpected class. Because lookups are required,
   * one absent id stops construction with an exception, leaving the fragment partly bound.
   */
  public LuckMonthFragment_ViewBinding(final LuckMonthFragment target, View source) {
    this.target = target;

    // Scratch variable reused by each view that needs both a typed field and a listener; it holds
    // the untyped view between the lookup and the cast.
    View view;
    // Plain fields take one step, find and cast together, since no listener has to be attached.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Views that also get a listener are found untyped first, so the same reference can be cast
    // into the field, saved in a view field here and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_lock_total, "field 'ivLockTotal' and method 'onViewClicked'");
    // The cast happens after the lookup, so a view of the wrong class fails here, naming the
    // field, rather than later in the fragment.
    target.ivLockTotal = Utils.castView(view, R.id.iv_lock_total, "field 'ivLockTotal'", ImageView.class);
    // Saved before the listener is set so unbind can detach it; the fragment's field alone would
    // not do, as unbind nulls those first.
    view7f0909e7 = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set, clears it
    // on each click and posts a reset. A quick second tap on this or any other bound view is
    // dropped until that reset runs. Each anonymous listener captures the final target parameter,
    // which is why unbind must remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners call the same method and pass the clicked view, so onViewClicked has
        // to tell the views apart itself, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Each section follows the same triple: a lock image that takes clicks, then a content text
    // and a lock text that are display-only.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvLockTotal = Utils.findRequiredViewAsType(source, R.id.tv_lock_total, "field 'tvLockTotal'", TextView.class);
    // Same pattern as the total section above: find, cast into the field, save in view7f0909e6,
    // attach the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_lock_suggest, "field 'ivLockSuggest' and method 'onViewClicked'");
    target.ivLockSuggest = Utils.castView(view, R.id.iv_lock_suggest, "field 'ivLockSuggest'", ImageView.class);
    view7f0909e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.tvLockSuggest = Utils.findRequiredViewAsType(source, R.id.tv_lock_suggest, "field 'tvLockSuggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_love, "field 'ivLockLove' and method 'onViewClicked'");
    target.ivLockLove = Utils.castView(view, R.id.iv_lock_love, "field 'ivLockLove'", ImageView.class);
    view7f0909e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvLoveLock = Utils.findRequiredViewAsType(source, R.id.tv_love_lock, "field 'tvLoveLock'", TextView.class);
    // Here the business lock image is saved in view7f090904; the order of the view fields does not
    // follow the order of their hex-like names.
    view = Utils.findRequiredView(source, R.id.iv_business_lock, "field 'ivBusinessLock' and method 'onViewClicked'");
    target.ivBusinessLock = Utils.castView(view, R.id.iv_business_lock, "field 'ivBusinessLock'", ImageView.class);
    view7f090904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.tvBusinessLock = Utils.findRequiredViewAsType(source, R.id.tv_business_lock, "field 'tvBusinessLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_wealth, "field 'ivLockWealth' and method 'onViewClicked'");
    target.ivLockWealth = Utils.castView(view, R.id.iv_lock_wealth, "field 'ivLockWealth'", ImageView.class);
    view7f0909e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWealth = Utils.findRequiredViewAsType(source, R.id.tv_wealth, "field 'tvWealth'", TextView.class);
    target.tvWealthLock = Utils.findRequiredViewAsType(source, R.id.tv_wealth_lock, "field 'tvWealthLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_health, "field 'ivLockHealth' and method 'onViewClicked'");
    target.ivLockHealth = Utils.castView(view, R.id.iv_lock_health, "field 'ivLockHealth'", ImageView.class);
    view7f0909e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    target.tvHealthLock = Utils.findRequiredViewAsType(source, R.id.tv_health_lock, "field 'tvHealthLock'", TextView.class);
    // Container views are bound like any other view; nothing here sets up scrolling or an adapter
    // for the list.
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", NestedScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // A text view, not an image, can also take clicks; the cast to TextView is checked before the
    // listener is added.
    view = Utils.findRequiredView(source, R.id.tv_xi_yong, "field 'tvXiYong' and method 'onViewClicked'");
    target.tvXiYong = Utils.castView(view, R.id.tv_xi_yong, "field 'tvXiYong'", TextView.class);
    view7f0917b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvLock goes to the same onViewClicked as the lock images, so that handler sees it as one
    // more clicked view.
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onViewClicked'");
    target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", TextView.class);
    view7f09163d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here the rating bars come in pairs with a text view, grouped by section, and each group
    // ends with its LinearLayout container.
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
    // banner_wx and tv_wx are used with the underscore names as they stand, unlike the camel-case
    // fields around them, so the fragment's field names must match exactly.
    target.banner_wx = Utils.findRequiredViewAsType(source, R.id.banner_wx, "field 'banner_wx'", Banner.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", ImageView.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    // The last of the nine clickable views; it is bound after the plain views above, but binding
    // order has no effect, since clicks only reach the handler once the constructor has returned.
    view = Utils.findRequiredView(source, R.id.tv_month_activity, "field 'tvMonthActivity' and method 'onViewClicked'");
    target.tvMonthActivity = Utils.castView(view, R.id.tv_month_activity, "field 'tvMonthActivity'", TextView.class);
    view7f091665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the fragment's view references and removes every listener this object added, so the
   * views no longer hold the fragment through their listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared first while the clearing below still
    // has a reference to work on.
    LuckMonthFragment target = this.target;
    // A second call, or a call after the first one has started, fails at once instead of nulling
    // fields that may have been rebound by a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields, so the check above fails on any later call even if
    // something below throws.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to the constructor must also
    // be added to this list, or the fragment keeps a view from a destroyed layout.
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

    // Setting the listener to null drops the anonymous listener and the fragment it captured;
    // nulling the field alone would leave the view holding both.
    view7f0909e7.setOnClickListener(null);
    view7f0909e7 = null;
    view7f0909e6.setOnClickListener(null);
    view7f0909e6 = null;
    view7f0909e5.setOnClickListener(null);
    view7f0909e5 = null;
    view7f090904.setOnClickListener(null);
    view7f090904 = null;
    view7f0909e8.setOnClickListener(null);
    view7f0909e8 = null;
    view7f0909e1.setOnClickListener(null);
    view7f0909e1 = null;
    view7f0917b2.setOnClickListener(null);
    view7f0917b2 = null;
    view7f09163d.setOnClickListener(null);
    view7f09163d = null;
    // Same step for the last saved view; each of the nine saved views gets this pair, and a view
    // added to the constructor's listener list needs one too.
    view7f091665.setOnClickListener(null);
    view7f091665 = null;
  }
}
