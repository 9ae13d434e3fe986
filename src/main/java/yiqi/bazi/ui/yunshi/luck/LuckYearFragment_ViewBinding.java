/*
 * Binds the views of a LuckYearFragment layout to the fragment's fields and sends clicks from
 * seven views to the fragment's one onViewClicked method. The constructor finds each view by
 * resource id under the source view, casts it to the field's type and stores it on the target.
 * Clickable views are also kept in private fields so their listeners can be removed later. unbind
 * must come after the constructor and only once: it drops the target, nulls every bound field on
 * it, then detaches each listener. A second unbind throws IllegalStateException.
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

public class LuckYearFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private LuckYearFragment target;

  /**
   * This field and the six below each hold a clickable view from the constructor, so unbind can
   * remove its listener even after the target's fields are nulled.
   */
  private View view7f09176e;

  private View view7f09163d;

  private View view7f0909dc;

  private View view7f0909dd;

  private View view7f0909de;

  private View view7f0909df;

  private View view7f0917b2;

  /**
   * The source view must contain every id looked up here, because each required lookup throws if
   * its view is missing and stops the binding partway.
   */
  public LuckYearFragment_ViewBinding(final LuckYearFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view; the quoted string only names the field
    // in the error raised when the view is missing or has the wrong type.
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
    // Views with a click handler are found untyped first, so the same View can be cast into the
    // field and also stored privately for its listener.
    view = Utils.findRequiredView(source, R.id.tv_to_luck_car, "field 'tvToLuckCar' and method 'onViewClicked'");
    target.tvToLuckCar = Utils.castView(view, R.id.tv_to_luck_car, "field 'tvToLuckCar'", TextView.class);
    view7f09176e = view;
    // All seven listeners call the same onViewClicked, so the fragment has to tell the sources
    // apart by the clicked view's id; the debouncing listener ignores a repeat click that comes
    // before the previous one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onViewClicked'");
    target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", TextView.class);
    view7f09163d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_desc, "field 'tvScoreDesc'", TextView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", NestedScrollView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.lc = Utils.findRequiredViewAsType(source, R.id.lc, "field 'lc'", LineChart.class);
    target.tvJiTitle = Utils.findRequiredViewAsType(source, R.id.tv_ji_title, "field 'tvJiTitle'", TextView.class);
    target.tvXiongTitle = Utils.findRequiredViewAsType(source, R.id.tv_xiong_title, "field 'tvXiongTitle'", TextView.class);
    target.tvLiuTitle = Utils.findRequiredViewAsType(source, R.id.tv_liu_title, "field 'tvLiuTitle'", TextView.class);
    target.llLuckBig = Utils.findRequiredViewAsType(source, R.id.ll_luck_big, "field 'llLuckBig'", LinearLayout.class);
    // llBlurLayout is cast to ImageView, so the layout's view with this id must be an ImageView or
    // the cast fails.
    target.llBlurLayout = Utils.findRequiredViewAsType(source, R.id.ll_blur_layout, "field 'llBlurLayout'", ImageView.class);
    // The four lock icons are each bound to a field and also forward clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_lock1, "field 'ivLock1' and method 'onViewClicked'");
    target.ivLock1 = Utils.castView(view, R.id.iv_lock1, "field 'ivLock1'", ImageView.class);
    view7f0909dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock2, "field 'ivLock2' and method 'onViewClicked'");
    target.ivLock2 = Utils.castView(view, R.id.iv_lock2, "field 'ivLock2'", ImageView.class);
    view7f0909dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock3, "field 'ivLock3' and method 'onViewClicked'");
    target.ivLock3 = Utils.castView(view, R.id.iv_lock3, "field 'ivLock3'", ImageView.class);
    view7f0909de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock4, "field 'ivLock4' and method 'onViewClicked'");
    target.ivLock4 = Utils.castView(view, R.id.iv_lock4, "field 'ivLock4'", ImageView.class);
    view7f0909df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleChart = Utils.findRequiredViewAsType(source, R.id.tv_title_chart, "field 'tvTitleChart'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTenName1 = Utils.findRequiredViewAsType(source, R.id.tv_ten_name1, "field 'tvTenName1'", TextView.class);
    target.tvTenName2 = Utils.findRequiredViewAsType(source, R.id.tv_ten_name2, "field 'tvTenName2'", TextView.class);
    target.tvTen2 = Utils.findRequiredViewAsType(source, R.id.tv_ten2, "field 'tvTen2'", TextView.class);
    target.tvChonName = Utils.findRequiredViewAsType(source, R.id.tv_chon_name, "field 'tvChonName'", TextView.class);
    // tv_xi_yong is bound only for its click and has no field on the target, so view7f0917b2 is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_xi_yong, "method 'onViewClicked'");
    view7f0917b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so the clearing below still has
    // the fragment while the object already reads as unbound.
    LuckYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to the old views, and any later use
    // of them fails fast with a NullPointerException.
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

    // Listeners are removed through the private references, because the target's fields are
    // already null and tv_xi_yong never had one; this stops the old views from calling back into
    // the fragment.
    view7f09176e.setOnClickListener(null);
    view7f09176e = null;
    view7f09163d.setOnClickListener(null);
    view7f09163d = null;
    view7f0909dc.setOnClickListener(null);
    view7f0909dc = null;
    view7f0909dd.setOnClickListener(null);
    view7f0909dd = null;
    view7f0909de.setOnClickListener(null);
    view7f0909de = null;
    view7f0909df.setOnClickListener(null);
    view7f0909df = null;
    view7f0917b2.setOnClickListener(null);
    view7f0917b2 = null;
  }
}
