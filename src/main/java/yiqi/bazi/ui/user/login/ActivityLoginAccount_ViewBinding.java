/*
 * Binds ActivityLoginAccount's views and click handling from a root view. The constructor looks up
 * each required view by id, stores typed views in the activity's fields, and routes ten clickable
 * views to target.onViewClicked. unbind() clears those fields and listeners, and can only run
 * once.
 */
package yiqi.bazi.ui.user.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class ActivityLoginAccount_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null and uses that null as its already-cleared
   * check.
   */
  private ActivityLoginAccount target;

  /**
   * The clickable views are kept here so unbind() can remove their listeners, including views that
   * have no field in the activity.
   */
  private View viewTvClose;

  private View viewIvBack;

  private View viewTvSubmit;

  private View viewTvPhone;

  private View viewTvSina;

  private View viewTvQq;

  private View viewTvWechat;

  private View viewIvClearUser;

  private View viewTvForget;

  private View viewIvClearPassword;

  /**
   * Binds against the activity window's decor view, so every id is looked up across the whole
   * window.
   */
  public ActivityLoginAccount_ViewBinding(ActivityLoginAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLoginAccount_ViewBinding(final ActivityLoginAccount target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The text describes the field and method
    // involved for that error.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself on
    // the main thread. This stops a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view goes to one handler, which is passed the view that was tapped.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two input fields are only assigned; they get no listener.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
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
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'tvSina' and method 'onViewClicked'");
    target.tvSina = Utils.castView(view, R.id.tv_sina, "field 'tvSina'", TextView.class);
    viewTvSina = view;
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
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The agreement CheckBox is bound as a field only.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // Clear-user, forget-password and clear-password are clickable but have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_clear_user, "method 'onViewClicked'");
    viewIvClearUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "method 'onViewClicked'");
    viewIvClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() finds target null and throws instead of clearing things again.
    ActivityLoginAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released once the activity no longer
    // needs them.
    target.tvClose = null;
    target.ivBack = null;
    target.etUser = null;
    target.etPassword = null;
    target.tvSubmit = null;
    target.tvPhone = null;
    target.tvSina = null;
    target.tvQq = null;
    target.tvWechat = null;
    target.cb = null;

    // Each listener holds the target, so it is detached before the view reference is dropped.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvSina.setOnClickListener(null);
    viewTvSina = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewIvClearUser.setOnClickListener(null);
    viewIvClearUser = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewIvClearPassword.setOnClickListener(null);
    viewIvClearPassword = null;
  }
}
