/*
 * Looks up the views of the GreenLuckMainActivity layout, stores them in the activity's fields,
 * and sends clicks on twelve of them to the activity's single onViewClicked handler. unbind undoes
 * both steps. The constructor finds each view by resource id under a source view and casts it to
 * the field's declared type. Every view that gets a click listener is also kept in one of this
 * class's own fields, so unbind can detach that listener later. Binding needs the layout to be in
 * place first, and unbind can run only once.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import yiqi.bazi.R;

public class GreenLuckMainActivity_ViewBinding implements Unbinder {
  /**
   * Unbind needs this reference to clear the activity's fields. It is set to null on the first
   * unbind, and that null is how a second call is detected.
   */
  private GreenLuckMainActivity target;

  /**
   * This field and the ones below hold only the views that got a click listener. Some of these
   * views, such as the ll_head one, are not stored on the activity, so this is the only place
   * their listeners can be reached for removal.
   */
  private View ivBackView;

  private View ivOrderView;

  private View ivShareView;

  private View tvSwitchUserView;

  private View ivEditView;

  private View ivBack2View;

  private View ivOrder2View;

  private View ivShare2View;

  private View ivTab1View;

  private View ivTab2View;

  private View ivTab3View;

  private View llHeadView;

  public GreenLuckMainActivity_ViewBinding(GreenLuckMainActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GreenLuckMainActivity_ViewBinding(final GreenLuckMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description is only used to build that error message.
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingScaleTabLayout.class);
    // Here the lookup and the cast are separate steps because the raw view is needed twice: once
    // for the field and once to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier click through
    // ButterKnife's shared debounce is still pending, so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view itself, so the one shared handler receives the
        // view that was clicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
    target.ivOrder = Utils.castView(view, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    ivOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_user, "field 'tvSwitchUser' and method 'onViewClicked'");
    target.tvSwitchUser = Utils.castView(view, R.id.tv_switch_user, "field 'tvSwitchUser'", TextView.class);
    tvSwitchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDateType = Utils.findRequiredViewAsType(source, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    // This row and the next three are cast to ImageButton, while the earlier back, order and share
    // icons are cast to ImageView. If the layout changes one of these tags, castView throws during
    // binding.
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageButton.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageButton.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order2, "field 'ivOrder2' and method 'onViewClicked'");
    target.ivOrder2 = Utils.castView(view, R.id.iv_order2, "field 'ivOrder2'", ImageButton.class);
    ivOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share2, "field 'ivShare2' and method 'onViewClicked'");
    target.ivShare2 = Utils.castView(view, R.id.iv_share2, "field 'ivShare2'", ImageButton.class);
    ivShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tab1, "field 'ivTab1' and method 'onViewClicked'");
    target.ivTab1 = Utils.castView(view, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    ivTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab2, "field 'ivTab2' and method 'onViewClicked'");
    target.ivTab2 = Utils.castView(view, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    ivTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab3, "field 'ivTab3' and method 'onViewClicked'");
    target.ivTab3 = Utils.castView(view, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
    ivTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.ivUnder = Utils.findRequiredViewAsType(source, R.id.iv_under, "field 'ivUnder'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Bound only for its click. The description names no field, and the activity gets no reference
    // to this view.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GreenLuckMainActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any field on the activity read later is null. Code in the activity that runs
    // after unbind must not rely on these views.
    target.vp = null;
    target.tab = null;
    target.ivBack = null;
    target.ivOrder = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSwitchUser = null;
    target.tvDateType = null;
    target.tvDate = null;
    target.appbar = null;
    target.ivEdit = null;
    target.ivBack2 = null;
    target.ivOrder2 = null;
    target.ivShare2 = null;
    target.viewBar = null;
    target.ivWx = null;
    target.ivTab1 = null;
    target.ivTab2 = null;
    target.ivTab3 = null;
    target.llTab = null;
    target.ivUnder = null;
    target.rl = null;

    // Each anonymous listener keeps a reference to the activity, so the listener is removed before
    // the view reference is dropped. Otherwise a view that outlives the activity would still keep
    // the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivOrderView.setOnClickListener(null);
    ivOrderView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvSwitchUserView.setOnClickListener(null);
    tvSwitchUserView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivOrder2View.setOnClickListener(null);
    ivOrder2View = null;
    ivShare2View.setOnClickListener(null);
    ivShare2View = null;
    ivTab1View.setOnClickListener(null);
    ivTab1View = null;
    ivTab2View.setOnClickListener(null);
    ivTab2View = null;
    ivTab3View.setOnClickListener(null);
    ivTab3View = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
  }
}
