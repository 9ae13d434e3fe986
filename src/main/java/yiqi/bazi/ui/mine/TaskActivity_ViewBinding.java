/*
 * Wires a TaskActivity to its layout views. The constructor looks up each required view under the
 * source view, casts it to the expected type and stores it in the activity's fields. For five
 * clickable views it also installs a debouncing click listener that forwards to the activity's
 * onViewClicked. Those five views are also kept in this object's own fields so that unbind can
 * later detach their listeners. unbind nulls every bound field on the activity and may run only
 * once; a second call throws IllegalStateException.
 */
package yiqi.bazi.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private TaskActivity target;

  /**
   * Keeps the iv_back view so unbind can remove its listener; the four view fields below do the
   * same for tv_detail, iv_change_gift, tv_more and tv_sign.
   */
  private View view7f0908ec;

  private View view7f091595;

  private View view7f090910;

  private View view7f09166a;

  private View view7f091708;

  /**
   * Searches the activity window's decor view, so the activity's content must already be set; any
   * id missing from it makes the required lookup throw.
   */
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is required: a lookup throws if the id is absent under source or the view is
   * not of the named class, so the layout must contain all of them.
   */
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Clickable views take two steps: they are found first as a plain View, then cast for the
    // field, so that the same object can be stored on the activity, remembered here and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0908ec = view;
    // Debouncing swallows rapid repeat clicks. All five listeners call the same onViewClicked with
    // the clicked view p0, so that method has to tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view7f091595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvBeanCount = Utils.findRequiredViewAsType(source, R.id.tv_bean_count, "field 'tvBeanCount'", TextView.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_gift, "field 'ivChangeGift' and method 'onViewClicked'");
    target.ivChangeGift = Utils.castView(view, R.id.iv_change_gift, "field 'ivChangeGift'", ImageView.class);
    view7f090910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBeanOverdue = Utils.findRequiredViewAsType(source, R.id.tv_bean_overdue, "field 'tvBeanOverdue'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The seven sign rows use ids numbered one to seven, matching the seven status and count
    // TextView pairs bound further down.
    target.llSign1 = Utils.findRequiredViewAsType(source, R.id.ll_sign1, "field 'llSign1'", LinearLayout.class);
    target.llSign2 = Utils.findRequiredViewAsType(source, R.id.ll_sign2, "field 'llSign2'", LinearLayout.class);
    target.llSign3 = Utils.findRequiredViewAsType(source, R.id.ll_sign3, "field 'llSign3'", LinearLayout.class);
    target.llSign4 = Utils.findRequiredViewAsType(source, R.id.ll_sign4, "field 'llSign4'", LinearLayout.class);
    target.llSign5 = Utils.findRequiredViewAsType(source, R.id.ll_sign5, "field 'llSign5'", LinearLayout.class);
    target.llSign6 = Utils.findRequiredViewAsType(source, R.id.ll_sign6, "field 'llSign6'", LinearLayout.class);
    target.llSign7 = Utils.findRequiredViewAsType(source, R.id.ll_sign7, "field 'llSign7'", LinearLayout.class);
    target.llSignBottom = Utils.findRequiredViewAsType(source, R.id.ll_sign_bottom, "field 'llSignBottom'", LinearLayout.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view7f09166a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view7f091708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.rvKill = Utils.findRequiredViewAsType(source, R.id.rv_kill, "field 'rvKill'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvSignStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_status1, "field 'tvSignStatus1'", TextView.class);
    target.tvSignCount1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_count1, "field 'tvSignCount1'", TextView.class);
    target.tvSignStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_status2, "field 'tvSignStatus2'", TextView.class);
    target.tvSignCount2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_count2, "field 'tvSignCount2'", TextView.class);
    target.tvSignStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_status3, "field 'tvSignStatus3'", TextView.class);
    target.tvSignCount3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_count3, "field 'tvSignCount3'", TextView.class);
    target.tvSignStatus4 = Utils.findRequiredViewAsType(source, R.id.tv_sign_status4, "field 'tvSignStatus4'", TextView.class);
    target.tvSignCount4 = Utils.findRequiredViewAsType(source, R.id.tv_sign_count4, "field 'tvSignCount4'", TextView.class);
    target.tvSignStatus5 = Utils.findRequiredViewAsType(source, R.id.tv_sign_status5, "field 'tvSignStatus5'", TextView.class);
    target.tvSignCount5 = Utils.findRequiredViewAsType(source, R.id.tv_sign_count5, "field 'tvSignCount5'", TextView.class);
    target.tvSignStatus6 = Utils.findRequiredViewAsType(source, R.id.tv_sign_status6, "field 'tvSignStatus6'", TextView.class);
    target.tvSignCount6 = Utils.findRequiredViewAsType(source, R.id.tv_sign_count6, "field 'tvSignCount6'", TextView.class);
    target.tvSignStatus7 = Utils.findRequiredViewAsType(source, R.id.tv_sign_status7, "field 'tvSignStatus7'", TextView.class);
    target.tvSignCount7 = Utils.findRequiredViewAsType(source, R.id.tv_sign_count7, "field 'tvSignCount7'", TextView.class);
    target.nsv2 = Utils.findRequiredViewAsType(source, R.id.nsv2, "field 'nsv2'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // Guards against a second unbind; by then the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call always reaches the guard above.
    this.target = null;

    // Nulling these lets the activity stop referencing its views once they are no longer in use.
    target.ll_content = null;
    target.ivBg = null;
    target.ivBack = null;
    target.tvDetail = null;
    target.tvMessage = null;
    target.tvBeanCount = null;
    target.tvSignCount = null;
    target.ivChangeGift = null;
    target.tvBeanOverdue = null;
    target.llTop = null;
    target.llSign1 = null;
    target.llSign2 = null;
    target.llSign3 = null;
    target.llSign4 = null;
    target.llSign5 = null;
    target.llSign6 = null;
    target.llSign7 = null;
    target.llSignBottom = null;
    target.rvTask = null;
    target.tvMore = null;
    target.tvSign = null;
    target.tvSigned = null;
    target.rvKill = null;
    target.rvGoods = null;
    target.tvSignStatus1 = null;
    target.tvSignCount1 = null;
    target.tvSignStatus2 = null;
    target.tvSignCount2 = null;
    target.tvSignStatus3 = null;
    target.tvSignCount3 = null;
    target.tvSignStatus4 = null;
    target.tvSignCount4 = null;
    target.tvSignStatus5 = null;
    target.tvSignCount5 = null;
    target.tvSignStatus6 = null;
    target.tvSignCount6 = null;
    target.tvSignStatus7 = null;
    target.tvSignCount7 = null;
    target.nsv2 = null;

    // The listener is detached before the reference is dropped, because each anonymous listener
    // captures target and would otherwise stay on the view and keep the activity reachable.
    view7f0908ec.setOnClickListener(null);
    view7f0908ec = null;
    view7f091595.setOnClickListener(null);
    view7f091595 = null;
    view7f090910.setOnClickListener(null);
    view7f090910 = null;
    view7f09166a.setOnClickListener(null);
    view7f09166a = null;
    view7f091708.setOnClickListener(null);
    view7f091708 = null;
  }
}
