/*
 * Connects the views in QuickLoginRegActivity's layout to its fields and routes their clicks to
 * onViewClicked, following ButterKnife's binding pattern. The constructor looks up each required
 * view by id and casts it into the matching field. Every view except the checkbox also gets a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and those views are kept in
 * private fields so unbind can detach the listeners. unbind may be called once; it nulls the
 * activity's view fields and its own references.
 */
package yiqi.bazi.ui.user.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class QuickLoginRegActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private QuickLoginRegActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on this view.
   */
  private View viewTvClose;

  private View viewTvWechat;

  private View viewTvPhone;

  private View viewTvQq;

  private View viewTvSina;

  private View viewTvAccount;

  private View viewIvBack;

  /**
   * Binds against the activity's decor view, so any id in the window can be found.
   */
  public QuickLoginRegActivity_ViewBinding(QuickLoginRegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickLoginRegActivity_ViewBinding(final QuickLoginRegActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using this description of
    // the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    // DebouncingOnClickListener ignores further clicks until its queued re-enable runs on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'tvSina' and method 'onViewClicked'");
    target.tvSina = Utils.castView(view, R.id.tv_sina, "field 'tvSina'", TextView.class);
    viewTvSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    viewTvAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox is bound only as a field and gets no click listener here.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuickLoginRegActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvWechat = null;
    target.tvPhone = null;
    target.tvQq = null;
    target.tvSina = null;
    target.tvAccount = null;
    target.cb = null;
    target.ivBack = null;

    // Removing the listeners drops the references to target that each anonymous listener captured.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvSina.setOnClickListener(null);
    viewTvSina = null;
    viewTvAccount.setOnClickListener(null);
    viewTvAccount = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
