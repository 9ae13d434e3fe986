/*
 * Connects TreePaymentActivity's view fields to the views of its layout, sends taps on twelve of
 * them to the activity's onViewClicked, and undoes all of it in unbind. The constructors look up
 * each view by resource id under a source view, cast it to the field's type and store it on the
 * activity. Each tappable view also gets a debouncing click listener and is kept in a private
 * field here, so unbind can detach that listener later. After unbind the activity's view fields
 * are null and must not be used, and a second unbind throws.
 */
package yiqi.bazi.ui.marriage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

/**
 * Holds the bound activity plus one field per tappable view; those fields exist so unbind can
 * remove the listeners again.
 */
public class TreePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null marks the bindings as already
   * released.
   */
  private TreePaymentActivity target;

  private View view7f0908ec;

  private View view7f0911a6;

  private View view7f09030b;

  private View view7f090f20;

  private View view7f090b59;

  private View view7f090314;

  private View view7f090bae;

  private View view7f090308;

  private View view7f090b16;

  private View view7f09030e;

  private View view7f090b75;

  private View view7f09169c;

  /**
   * Uses the window's decor view as the lookup root, so the whole window is searched; it must run
   * after the activity has set its content view, or the first required lookup fails.
   */
  public TreePaymentActivity_ViewBinding(TreePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: ButterKnife's Utils throws IllegalStateException, naming the
   * field from the quoted description, when an id is absent under source or the view is not of the
   * expected class. So the layout must contain every id below.
   */
  public TreePaymentActivity_ViewBinding(final TreePaymentActivity target, View source) {
    this.target = target;

    View view;
    // Pattern for each tappable view: find it once, cast it into the activity field, keep that
    // same instance here, then attach the listener, so unbind detaches exactly the view that was
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0908ec = view;
    // The debouncing listener ignores further clicks on any ButterKnife-debounced view until a
    // re-enable step it posts to the main thread has run, so a rapid double tap reaches
    // onViewClicked once; every tappable view passes itself to the same onViewClicked, and the
    // view argument is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a listener are found and cast in one call and not kept here, since unbind only
    // has to null the activity field for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.priceListLayout = Utils.findRequiredViewAsType(source, R.id.price_list_layout, "field 'priceListLayout'", LinearLayout.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", TextView.class);
    target.payLayout1 = Utils.findRequiredViewAsType(source, R.id.pay_layout1, "field 'payLayout1'", LinearLayout.class);
    target.pay_Explanation = Utils.findRequiredViewAsType(source, R.id.pay_Explanation, "field 'pay_Explanation'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
    target.Original_price = Utils.findRequiredViewAsType(source, R.id.Original_price, "field 'Original_price'", TextView.class);
    target.payLayout2 = Utils.findRequiredViewAsType(source, R.id.pay_layout2, "field 'payLayout2'", LinearLayout.class);
    target.cbCoupon = Utils.findRequiredViewAsType(source, R.id.cb_coupon, "field 'cbCoupon'", CheckBox.class);
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    target.tv_bean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tv_bean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bean, "field 'rl_bean' and method 'onViewClicked'");
    target.rl_bean = Utils.castView(view, R.id.rl_bean, "field 'rl_bean'", RelativeLayout.class);
    view7f0911a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myCredit = Utils.findRequiredViewAsType(source, R.id.my_credit, "field 'myCredit'", TextView.class);
    // For this and the other check boxes, the platform toggles the checked state before the click
    // listener runs, so onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_integral, "field 'cb_integral' and method 'onViewClicked'");
    target.cb_integral = Utils.castView(view, R.id.cb_integral, "field 'cb_integral'", CheckBox.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_but, "field 'pay_but' and method 'onViewClicked'");
    target.pay_but = Utils.castView(view, R.id.pay_but, "field 'pay_but'", Button.class);
    view7f090f20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    view7f090b59 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paymentLayout01 = Utils.findRequiredViewAsType(source, R.id.payment_layout01, "field 'paymentLayout01'", TextView.class);
    // The payment options come in pairs: the check box and its surrounding row are bound
    // separately and both report to onViewClicked, each arriving with its own view.
    view = Utils.findRequiredView(source, R.id.cb_weChat, "field 'cb_weChat' and method 'onViewClicked'");
    target.cb_weChat = Utils.castView(view, R.id.cb_weChat, "field 'cb_weChat'", CheckBox.class);
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weChat, "field 'llWeChat' and method 'onViewClicked'");
    target.llWeChat = Utils.castView(view, R.id.ll_weChat, "field 'llWeChat'", LinearLayout.class);
    view7f090bae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paymentLayout02 = Utils.findRequiredViewAsType(source, R.id.payment_layout02, "field 'paymentLayout02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_ali, "field 'cb_ali' and method 'onViewClicked'");
    target.cb_ali = Utils.castView(view, R.id.cb_ali, "field 'cb_ali'", CheckBox.class);
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    view7f090b16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paymentLayout03 = Utils.findRequiredViewAsType(source, R.id.payment_layout03, "field 'paymentLayout03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_oppo, "field 'cb_oppo' and method 'onViewClicked'");
    target.cb_oppo = Utils.castView(view, R.id.cb_oppo, "field 'cb_oppo'", CheckBox.class);
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oppo, "field 'llOppo' and method 'onViewClicked'");
    target.llOppo = Utils.castView(view, R.id.ll_oppo, "field 'llOppo'", LinearLayout.class);
    view7f090b75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.OriginalCredit = Utils.findRequiredViewAsType(source, R.id.Original_credit, "field 'OriginalCredit'", TextView.class);
    target.OriginalCreditLayout = Utils.findRequiredViewAsType(source, R.id.Original_credit_layout, "field 'OriginalCreditLayout'", LinearLayout.class);
    target.creditLayout = Utils.findRequiredViewAsType(source, R.id.credit_layout, "field 'creditLayout'", RelativeLayout.class);
    target.llMonthLuck = Utils.findRequiredViewAsType(source, R.id.ll_month_luck, "field 'llMonthLuck'", LinearLayout.class);
    target.llYearLuck = Utils.findRequiredViewAsType(source, R.id.ll_year_luck, "field 'llYearLuck'", LinearLayout.class);
    target.payText1 = Utils.findRequiredViewAsType(source, R.id.pay_text1, "field 'payText1'", TextView.class);
    target.payText = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payText'", TextView.class);
    target.payTextLayout = Utils.findRequiredViewAsType(source, R.id.pay_text_layout, "field 'payTextLayout'", LinearLayout.class);
    // The view with id tv_pay is stored in the field tvWeChat; the description names that field,
    // and it is what a failed lookup would report.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvWeChat' and method 'onViewClicked'");
    target.tvWeChat = Utils.castView(view, R.id.tv_pay, "field 'tvWeChat'", TextView.class);
    view7f09169c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a repeated call hits
    // the null check and throws instead of touching the views again.
    TreePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field this binding set, tappable ones included, so the activity keeps
    // no view reference after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.priceListLayout = null;
    target.promptText = null;
    target.payLayout1 = null;
    target.pay_Explanation = null;
    target.pay_price = null;
    target.Original_price = null;
    target.payLayout2 = null;
    target.cbCoupon = null;
    target.couponText = null;
    target.couponLayout = null;
    target.tv_bean = null;
    target.rl_bean = null;
    target.myCredit = null;
    target.cb_integral = null;
    target.pay_but = null;
    target.llIntegral = null;
    target.paymentLayout01 = null;
    target.cb_weChat = null;
    target.llWeChat = null;
    target.paymentLayout02 = null;
    target.cb_ali = null;
    target.llAli = null;
    target.paymentLayout03 = null;
    target.cb_oppo = null;
    target.llOppo = null;
    target.OriginalCredit = null;
    target.OriginalCreditLayout = null;
    target.creditLayout = null;
    target.llMonthLuck = null;
    target.llYearLuck = null;
    target.payText1 = null;
    target.payText = null;
    target.payTextLayout = null;
    target.tvWeChat = null;

    // Each anonymous listener captures target, so removing it from its view drops that reference;
    // the view fields are then nulled so this object keeps no view either.
    view7f0908ec.setOnClickListener(null);
    view7f0908ec = null;
    view7f0911a6.setOnClickListener(null);
    view7f0911a6 = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f090f20.setOnClickListener(null);
    view7f090f20 = null;
    view7f090b59.setOnClickListener(null);
    view7f090b59 = null;
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f090bae.setOnClickListener(null);
    view7f090bae = null;
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f090b16.setOnClickListener(null);
    view7f090b16 = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f090b75.setOnClickListener(null);
    view7f090b75 = null;
    view7f09169c.setOnClickListener(null);
    view7f09169c = null;
  }
}
