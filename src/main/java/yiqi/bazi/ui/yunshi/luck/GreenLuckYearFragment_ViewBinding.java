/*
 * Connects a GreenLuckYearFragment to the views of its inflated layout using the ButterKnife
 * library, and later disconnects it. The constructor looks up each view by resource id under a
 * root view and writes it into a field of the fragment. Eight of these views also get a click
 * listener that forwards to the fragment's single onViewClicked method. The binding keeps its own
 * references to those eight views so that unbind can remove their listeners and clear every
 * fragment field. Call unbind exactly once after construction; a second call throws.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import yiqi.bazi.R;

/**
 * Holds state only between construction and unbind: the bound fragment, plus the clickable views
 * whose listeners must be detached later.
 */
public class GreenLuckYearFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value marks bindings that
   * were already released.
   */
  private GreenLuckYearFragment target;

  /**
   * The view fields below are stored only for views that received a click listener, because unbind
   * needs the same instances to detach them.
   */
  private View llLockGreenView;

  private View tvToLuckCarView;

  private View tvLockView;

  private View ivLock1View;

  private View ivLock2View;

  private View ivLock3View;

  private View ivLock4View;

  private View tvDescView;

  /**
   * Every lookup here is required, so inflating a layout that lacks any of these ids, or holds a
   * view of another class under one of them, makes construction fail with an exception instead of
   * leaving a field null.
   */
  public GreenLuckYearFragment_ViewBinding(final GreenLuckYearFragment target, View source) {
    this.target = target;

    // Temporary reused for each clickable view, since these need the raw View for the listener and
    // the stored field as well as the cast field.
    View view;
    // The quoted description is used only in the error message raised when the id is missing or of
    // the wrong type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tvJi'", TextView.class);
    target.tvXiong = Utils.findRequiredViewAsType(source, R.id.tv_xiong, "field 'tvXiong'", TextView.class);
    target.tvLiu = Utils.findRequiredViewAsType(source, R.id.tv_liu, "field 'tvLiu'", TextView.class);
    target.tvScoreBig = Utils.findRequiredViewAsType(source, R.id.tv_score_big, "field 'tvScoreBig'", TextView.class);
    target.tvDateDescBig = Utils.findRequiredViewAsType(source, R.id.tv_date_desc_big, "field 'tvDateDescBig'", TextView.class);
    target.tvDescBig = Utils.findRequiredViewAsType(source, R.id.tv_desc_big, "field 'tvDescBig'", TextView.class);
    target.tvScoreDescBig = Utils.findRequiredViewAsType(source, R.id.tv_score_desc_big, "field 'tvScoreDescBig'", TextView.class);
    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
    target.tvTen = Utils.findRequiredViewAsType(source, R.id.tv_ten, "field 'tvTen'", TextView.class);
    target.tvChon = Utils.findRequiredViewAsType(source, R.id.tv_chon, "field 'tvChon'", TextView.class);
    target.llUnlock = Utils.findRequiredViewAsType(source, R.id.ll_unlock, "field 'llUnlock'", LinearLayout.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    // Clickable views are looked up and cast in two steps, unlike the plain fields, because the
    // uncast View must also be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_lock_green, "field 'llLockGreen' and method 'onViewClicked'");
    target.llLockGreen = Utils.castView(view, R.id.ll_lock_green, "field 'llLockGreen'", LinearLayout.class);
    llLockGreenView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handed on, which guards against double taps firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call the same method with the clicked view, so the fragment
        // has to tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_luck_car, "field 'tvToLuckCar' and method 'onViewClicked'");
    target.tvToLuckCar = Utils.castView(view, R.id.tv_to_luck_car, "field 'tvToLuckCar'", TextView.class);
    tvToLuckCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onViewClicked'");
    target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", TextView.class);
    tvLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display fields resume here; they get no listener and so have no stored copy in this
    // binding.
    target.tvScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_desc, "field 'tvScoreDesc'", TextView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", NestedScrollView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.lc = Utils.findRequiredViewAsType(source, R.id.lc, "field 'lc'", LineChart.class);
    target.tvJiTitle = Utils.findRequiredViewAsType(source, R.id.tv_ji_title, "field 'tvJiTitle'", TextView.class);
    target.tvXiongTitle = Utils.findRequiredViewAsType(source, R.id.tv_xiong_title, "field 'tvXiongTitle'", TextView.class);
    target.tvLiuTitle = Utils.findRequiredViewAsType(source, R.id.tv_liu_title, "field 'tvLiuTitle'", TextView.class);
    target.llLuckBig = Utils.findRequiredViewAsType(source, R.id.ll_luck_big, "field 'llLuckBig'", LinearLayout.class);
    target.llBlurLayout = Utils.findRequiredViewAsType(source, R.id.ll_blur_layout, "field 'llBlurLayout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock1, "field 'ivLock1' and method 'onViewClicked'");
    target.ivLock1 = Utils.castView(view, R.id.iv_lock1, "field 'ivLock1'", ImageView.class);
    ivLock1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock2, "field 'ivLock2' and method 'onViewClicked'");
    target.ivLock2 = Utils.castView(view, R.id.iv_lock2, "field 'ivLock2'", ImageView.class);
    ivLock2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock3, "field 'ivLock3' and method 'onViewClicked'");
    target.ivLock3 = Utils.castView(view, R.id.iv_lock3, "field 'ivLock3'", ImageView.class);
    ivLock3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock4, "field 'ivLock4' and method 'onViewClicked'");
    target.ivLock4 = Utils.castView(view, R.id.iv_lock4, "field 'ivLock4'", ImageView.class);
    ivLock4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the fields above, these last bindings must exist in the layout or construction fails
    // before the fragment is usable.
    target.tvTitleChart = Utils.findRequiredViewAsType(source, R.id.tv_title_chart, "field 'tvTitleChart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTenName1 = Utils.findRequiredViewAsType(source, R.id.tv_ten_name1, "field 'tvTenName1'", TextView.class);
    target.tvTenName2 = Utils.findRequiredViewAsType(source, R.id.tv_ten_name2, "field 'tvTenName2'", TextView.class);
    target.tvTen2 = Utils.findRequiredViewAsType(source, R.id.tv_ten2, "field 'tvTen2'", TextView.class);
    target.tvChonName = Utils.findRequiredViewAsType(source, R.id.tv_chon_name, "field 'tvChonName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment while the binding already reads as released.
    GreenLuckYearFragment target = this.target;
    // Guards against a second call, which would otherwise null fields on a fragment that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is cleared, so using any of them in the fragment after
    // unbind throws a NullPointerException.
    target.rv = null;
    target.tvScore = null;
    target.tvDateDesc = null;
    target.tvDate = null;
    target.tvJi = null;
    target.tvXiong = null;
    target.tvLiu = null;
    target.tvScoreBig = null;
    target.tvDateDescBig = null;
    target.tvDescBig = null;
    target.tvScoreDescBig = null;
    target.tvQi = null;
    target.tvTen = null;
    target.tvChon = null;
    target.llUnlock = null;
    target.llLock = null;
    target.llLockGreen = null;
    target.tvToLuckCar = null;
    target.tvLock = null;
    target.tvScoreDesc = null;
    target.scrollView1 = null;
    target.topLayout = null;
    target.lc = null;
    target.tvJiTitle = null;
    target.tvXiongTitle = null;
    target.tvLiuTitle = null;
    target.llLuckBig = null;
    target.llBlurLayout = null;
    target.ivLock1 = null;
    target.ivLock2 = null;
    target.ivLock3 = null;
    target.ivLock4 = null;
    target.tvTitleChart = null;
    target.tvDesc = null;
    target.tvTenName1 = null;
    target.tvTenName2 = null;
    target.tvTen2 = null;
    target.tvChonName = null;

    // Each anonymous listener captures the fragment, so a view that is still alive would keep the
    // fragment alive unless its listener is removed here.
    llLockGreenView.setOnClickListener(null);
    llLockGreenView = null;
    tvToLuckCarView.setOnClickListener(null);
    tvToLuckCarView = null;
    tvLockView.setOnClickListener(null);
    tvLockView = null;
    ivLock1View.setOnClickListener(null);
    ivLock1View = null;
    ivLock2View.setOnClickListener(null);
    ivLock2View = null;
    ivLock3View.setOnClickListener(null);
    ivLock3View = null;
    ivLock4View.setOnClickListener(null);
    ivLock4View = null;
    tvDescView.setOnClickListener(null);
    // After this, every reference this binding held has been cleared, and it cannot be reused; a
    // fresh binding must be built for new views.
    tvDescView = null;
  }
}
