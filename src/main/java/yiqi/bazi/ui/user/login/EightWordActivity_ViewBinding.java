/*
 * Binds views from an inflated layout to the fields of an EightWordActivity and routes clicks on
 * eight of them to its single onViewClicked method. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the activity. Clickable views are also kept in
 * this object's own fields so that unbind can later detach their listeners. Construction must
 * follow inflation of the layout, and unbind may run only once per instance.
 */
package yiqi.bazi.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

/**
 * Implements Unbinder so the activity can hold this object and release every binding through one
 * unbind call.
 */
public class EightWordActivity_ViewBinding implements Unbinder {
  private EightWordActivity target;

  /**
   * Raw reference to each clickable view, kept only so unbind can remove the listener set in the
   * constructor.
   */
  private View ivMaleView;

  private View ivFemaleView;

  private View llBirthView;

  private View tvGetView;

  private View tvOneKeyView;

  private View tvSubmitView;

  private View llBackView;

  private View tvToLoginView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or every
   * required lookup fails.
   */
  public EightWordActivity_ViewBinding(EightWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id; the final target parameter lets the
   * anonymous listeners reach the activity.
   */
  public EightWordActivity_ViewBinding(final EightWordActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws an IllegalStateException when the id is missing from the source
    // hierarchy; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'onViewClicked'");
    // The cast also throws, naming the field, if the view found under this id is not an ImageView.
    target.ivMale = Utils.castView(view, R.id.iv_male, "field 'ivMale'", ImageView.class);
    ivMaleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap yields one
    // onViewClicked call; the activity tells views apart by the clickedView argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views looked up with findRequiredViewAsType get a field but no click listener, so they need
    // no entry in unbind's listener cleanup.
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'onViewClicked'");
    target.ivFemale = Utils.castView(view, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    ivFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
    target.llBirth = Utils.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    llBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_key, "field 'tvOneKey' and method 'onViewClicked'");
    target.tvOneKey = Utils.castView(view, R.id.tv_one_key, "field 'tvOneKey'", TextView.class);
    tvOneKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'onViewClicked'");
    target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The first call clears everything; a second call finds target already null and throws rather
   * than silently doing nothing.
   */
  @Override
  public void unbind() {
    EightWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released, so any later unbind call
    // fails at the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the old view tree.
    target.ivMale = null;
    target.tvMale = null;
    target.ivFemale = null;
    target.tvFemale = null;
    target.etName = null;
    target.tvBirth = null;
    target.llBirth = null;
    target.tvGet = null;
    target.tvOneKey = null;
    target.tvSubmit = null;
    target.etPhone = null;
    target.llPhone = null;
    target.llBack = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvToLogin = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable; the stored view reference is then dropped too.
    ivMaleView.setOnClickListener(null);
    ivMaleView = null;
    ivFemaleView.setOnClickListener(null);
    ivFemaleView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvOneKeyView.setOnClickListener(null);
    tvOneKeyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
  }
}
