/*
 * Connects GreenLuckDayFragment2's view fields to the views of an inflated layout and routes four
 * clickable views to the fragment's onViewClicked. The constructor looks up every id under source,
 * casts each view to its field's type and stores it on the fragment, failing at once when an id is
 * absent or of the wrong class. The four clickable views are also kept in this object's own
 * fields. This lets unbind, which may run only once, detach their listeners after it has nulled
 * every fragment field. Build it after the layout exists, and unbind before its views are
 * discarded.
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

import com.github.mikephil.charting.charts.LineChart;

import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.widgets.MaskImageView;

public class GreenLuckDayFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on this to reject a second call.
   */
  private GreenLuckDayFragment2 target;

  /**
   * Raw references to the clickable views, kept only so unbind can remove their listeners after
   * the matching fragment fields have been nulled.
   */
  private View openCalendarView;

  private View llSubscribeView;

  private View tvToTomorrowView;

  private View tvPurchaseCardView;

  /**
   * Every lookup is required: a missing id, or a view whose class does not match, throws
   * IllegalStateException naming the quoted field, so the layout and the fragment's fields must
   * change together.
   */
  public GreenLuckDayFragment2_ViewBinding(final GreenLuckDayFragment2 target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view between its untyped lookup and its cast.
    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.day_recyclerView, "field 'rv'", RecyclerView.class);
    target.juanzhouImage = Utils.findRequiredViewAsType(source, R.id.juanzhou_image, "field 'juanzhouImage'", GifImageView.class);
    // Clickable views are looked up untyped first because the same View is used three times: cast
    // into the fragment field, kept for unbind and given the listener; the description names the
    // method too, so an error points at both bindings.
    view = Utils.findRequiredView(source, R.id.open_calendar, "field 'openCalendar' and method 'onViewClicked'");
    target.openCalendar = Utils.castView(view, R.id.open_calendar, "field 'openCalendar'", TextView.class);
    openCalendarView = view;
    // The debouncing listener drops further clicks until a re-enable it posts to the main thread
    // has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so the fragment must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // From here to the next clickable view, fields are bound by type only; they get no listener
    // and need nothing in unbind beyond being nulled.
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
    // Library classes such as LineChart, GifImageView and MaskImageView are cast like platform
    // ones, so the layout must declare these classes or subclasses of them.
    target.lc = Utils.findRequiredViewAsType(source, R.id.lc, "field 'lc'", LineChart.class);
    target.llLockTrend = Utils.findRequiredViewAsType(source, R.id.ll_lock_trend, "field 'llLockTrend'", LinearLayout.class);
    // Same lookup, cast, keep and listen sequence as openCalendar; dropping any step leaves the
    // field, the click route or the unbind cleanup out of step with the others.
    view = Utils.findRequiredView(source, R.id.ll_subscribe, "field 'llSubscribe' and method 'onViewClicked'");
    target.llSubscribe = Utils.castView(view, R.id.ll_subscribe, "field 'llSubscribe'", LinearLayout.class);
    llSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third clickable view, routed to the same handler as the others.
    view = Utils.findRequiredView(source, R.id.tv_to_tomorrow, "field 'tvToTomorrow' and method 'onViewClicked'");
    target.tvToTomorrow = Utils.castView(view, R.id.tv_to_tomorrow, "field 'tvToTomorrow'", TextView.class);
    tvToTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.llBlurLayout = Utils.findRequiredViewAsType(source, R.id.ll_blur_layout, "field 'llBlurLayout'", MaskImageView.class);
    target.description_icon = Utils.findRequiredViewAsType(source, R.id.description_icon, "field 'description_icon'", ImageView.class);
    target.tvLuckDesc = Utils.findRequiredViewAsType(source, R.id.tv_luck_desc, "field 'tvLuckDesc'", TextView.class);
    // Last of the four clickable views; a new one would need its own kept field here and a
    // matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.tv_purchase_card, "field 'tvPurchaseCard' and method 'onViewClicked'");
    target.tvPurchaseCard = Utils.castView(view, R.id.tv_purchase_card, "field 'tvPurchaseCard'", TextView.class);
    tvPurchaseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    // Twelve numbered icon and text pairs; the order of lookups does not matter, as with
    // tvGoodTime7 bound before its icon, because each lookup is independent.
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
    // The remaining text fields are plain typed lookups with no listeners.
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
  }

  /**
   * Clears references in two stages: first the fragment's view fields, then the listeners on the
   * kept clickable views.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the fields below are still
    // cleared through the local.
    GreenLuckDayFragment2 target = this.target;
    // A second call finds target null and throws, so this binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's assignments one for one; a field left out keeps its
    // view reachable from the fragment after unbinding.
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
    target.lc = null;
    target.llLockTrend = null;
    target.llSubscribe = null;
    target.tvToTomorrow = null;
    target.nsv = null;
    target.llBlurLayout = null;
    target.description_icon = null;
    target.tvLuckDesc = null;
    target.tvPurchaseCard = null;
    target.llGuide = null;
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

    // The anonymous listeners capture the fragment, so removing them cuts the link from the views
    // back to it; each kept reference is then dropped as well.
    openCalendarView.setOnClickListener(null);
    openCalendarView = null;
    llSubscribeView.setOnClickListener(null);
    llSubscribeView = null;
    tvToTomorrowView.setOnClickListener(null);
    tvToTomorrowView = null;
    // Final detach; after this the binding holds no views and no fragment.
    tvPurchaseCardView.setOnClickListener(null);
    tvPurchaseCardView = null;
  }
}
