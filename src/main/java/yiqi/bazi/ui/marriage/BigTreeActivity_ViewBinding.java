/*
 * Connects the views of a BigTreeActivity layout to that activity's fields, routes clicks on 25 of
 * those views to the activity's onViewClicked method, and undoes both on request. The constructor
 * looks up each view by id under a root view and casts it to the type of the field it fills. It
 * writes the result straight into the activity, so the activity must expose those fields to this
 * package. A view that is missing or of the wrong type stops binding with an exception. For each
 * clickable view the raw View is also kept in a private field here, which is how unbind later
 * finds the listeners to detach. unbind may run once: it nulls the activity fields, detaches the
 * listeners and forgets the target.
 */
package yiqi.bazi.ui.marriage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;
import yiqi.bazi.widgets.RandomTextView;

public class BigTreeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind, and unbind uses a
   * null here to tell that bindings were already cleared.
   */
  private BigTreeActivity target;

  /**
   * Each private View field below holds one view that received a click listener in the
   * constructor, 25 in all, matching the 25 listener registrations. They exist only so unbind can
   * reach those views again to remove the listeners; nothing else reads them.
   */
  private View view7f090a65;

  private View view7f090931;

  private View view7f0908ec;

  private View view7f090a2a;

  private View view7f090a3c;

  private View view7f090b38;

  private View view7f09092c;

  private View view7f09091b;

  private View view7f090922;

  private View view7f090919;

  private View view7f09092e;

  private View view7f09092b;

  private View view7f09092a;

  private View view7f090927;

  private View view7f090936;

  private View view7f090918;

  private View view7f090935;

  private View view7f09092d;

  private View view7f090933;

  private View view7f090934;

  private View view7f09092f;

  private View view7f090930;

  private View view7f091210;

  private View view7f091211;

  /**
   * The field assigned last in the constructor is the only reference kept to the tv_god view,
   * because the activity has no field for it and only its click is bound.
   */
  private View view7f0915dc;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs. Called before that, the first required lookup finds nothing and throws.
   */
  public BigTreeActivity_ViewBinding(BigTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds under any root view, which allows a subtree as the source. Lookups run one after another
   * in a fixed order. If one throws, the fields assigned before it stay set on the activity, the
   * later ones stay untouched, and no binder object is returned to unbind them.
   */
  public BigTreeActivity_ViewBinding(final BigTreeActivity target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view between its lookup, its cast and the
    // storing of its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not an ImageView. The quoted text names the field in that message, so it should
    // track the field name when the field is renamed.
    target.ivRootS = Utils.findRequiredViewAsType(source, R.id.iv_root_s, "field 'ivRootS'", ImageView.class);
    target.ivRootL = Utils.findRequiredViewAsType(source, R.id.iv_root_l, "field 'ivRootL'", ImageView.class);
    target.ivRootM = Utils.findRequiredViewAsType(source, R.id.iv_root_m, "field 'ivRootM'", ImageView.class);
    target.ivRootZ = Utils.findRequiredViewAsType(source, R.id.iv_root_z, "field 'ivRootZ'", ImageView.class);
    target.ivRootStone = Utils.findRequiredViewAsType(source, R.id.iv_root_stone, "field 'ivRootStone'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivTrunk = Utils.findRequiredViewAsType(source, R.id.iv_trunk, "field 'ivTrunk'", ImageView.class);
    target.ivSaint = Utils.findRequiredViewAsType(source, R.id.iv_saint, "field 'ivSaint'", ImageView.class);
    // Clickable views take two steps instead of one: the untyped lookup result is needed as a
    // plain View for the listener and the private field, and castView then types it for the
    // activity field. The description mentions both the field and the click method, so a failed
    // lookup reports both.
    view = Utils.findRequiredView(source, R.id.iv_to_big_luck, "field 'ivToBigLuck' and method 'onViewClicked'");
    target.ivToBigLuck = Utils.castView(view, R.id.iv_to_big_luck, "field 'ivToBigLuck'", ImageView.class);
    // Stored before the listener is attached so that unbind can clear this exact view later, even
    // if the activity field is reassigned meanwhile.
    view7f090a65 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending re-enable on the main thread. A fast double tap therefore reaches
    // onViewClicked once, and so does a tap on two bound views at nearly the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor makes this same call. The clicked view p0 is the only
        // thing onViewClicked receives, so it is what lets that single handler tell these views
        // apart.
        target.onViewClicked(p0);
      }
    });
    // Plain bindings like this one only fill a field and attach nothing, so a later unbind has no
    // listener to remove for them.
    target.rlTrunk = Utils.findRequiredViewAsType(source, R.id.rl_trunk, "field 'rlTrunk'", RelativeLayout.class);
    target.ivBranchA = Utils.findRequiredViewAsType(source, R.id.iv_branch_a, "field 'ivBranchA'", ImageView.class);
    target.ivBranchB = Utils.findRequiredViewAsType(source, R.id.iv_branch_b, "field 'ivBranchB'", ImageView.class);
    target.ivBranchH = Utils.findRequiredViewAsType(source, R.id.iv_branch_h, "field 'ivBranchH'", ImageView.class);
    target.ivBranchI = Utils.findRequiredViewAsType(source, R.id.iv_branch_i, "field 'ivBranchI'", ImageView.class);
    target.ivBranchJ = Utils.findRequiredViewAsType(source, R.id.iv_branch_j, "field 'ivBranchJ'", ImageView.class);
    target.ivBranchK = Utils.findRequiredViewAsType(source, R.id.iv_branch_k, "field 'ivBranchK'", ImageView.class);
    target.ivBranchE = Utils.findRequiredViewAsType(source, R.id.iv_branch_e, "field 'ivBranchE'", ImageView.class);
    target.ivBranchF = Utils.findRequiredViewAsType(source, R.id.iv_branch_f, "field 'ivBranchF'", ImageView.class);
    target.ivBranchG = Utils.findRequiredViewAsType(source, R.id.iv_branch_g, "field 'ivBranchG'", ImageView.class);
    target.ivSignBoard = Utils.findRequiredViewAsType(source, R.id.iv_sign_board, "field 'ivSignBoard'", ImageView.class);
    target.ivSignBoard2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_board2, "field 'ivSignBoard2'", ImageView.class);
    target.tvSignBoardStr = Utils.findRequiredViewAsType(source, R.id.tv_sign_board_str, "field 'tvSignBoardStr'", TextView.class);
    target.tvSignBoardStr2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_board_str2, "field 'tvSignBoardStr2'", TextView.class);
    target.rlBranch = Utils.findRequiredViewAsType(source, R.id.rl_branch, "field 'rlBranch'", RelativeLayout.class);
    target.ivLeafA1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a1, "field 'ivLeafA1'", ImageView.class);
    target.ivLeafA2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a2, "field 'ivLeafA2'", ImageView.class);
    target.ivLeafA3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a3, "field 'ivLeafA3'", ImageView.class);
    target.ivLeafA4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a4, "field 'ivLeafA4'", ImageView.class);
    target.ivLeafA5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a5, "field 'ivLeafA5'", ImageView.class);
    // The same find, cast, store and listen sequence as above. Adding another clickable view needs
    // all four steps here plus both clearing steps in unbind: nulling the activity field and
    // detaching and nulling the private View.
    view = Utils.findRequiredView(source, R.id.iv_click_pocket, "field 'ivClickPocket' and method 'onViewClicked'");
    target.ivClickPocket = Utils.castView(view, R.id.iv_click_pocket, "field 'ivClickPocket'", ImageView.class);
    view7f090931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent of the others, so reordering these lines changes nothing except
    // which field is reported first when the layout lacks several ids.
    target.rlLeafA2 = Utils.findRequiredViewAsType(source, R.id.rl_leaf_a2, "field 'rlLeafA2'", RelativeLayout.class);
    target.ivLeafB1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b1, "field 'ivLeafB1'", ImageView.class);
    target.ivLeafB2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b2, "field 'ivLeafB2'", ImageView.class);
    target.ivLeafB3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b3, "field 'ivLeafB3'", ImageView.class);
    target.rlLeafB2 = Utils.findRequiredViewAsType(source, R.id.rl_leaf_b2, "field 'rlLeafB2'", RelativeLayout.class);
    target.ivLeafH1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_h1, "field 'ivLeafH1'", ImageView.class);
    target.ivLeafH2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_h2, "field 'ivLeafH2'", ImageView.class);
    target.ivLeafH3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_h3, "field 'ivLeafH3'", ImageView.class);
    target.ivLeafH4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_h4, "field 'ivLeafH4'", ImageView.class);
    target.rlLeafH2 = Utils.findRequiredViewAsType(source, R.id.rl_leaf_h2, "field 'rlLeafH2'", RelativeLayout.class);
    target.ivLeafI1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_i1, "field 'ivLeafI1'", ImageView.class);
    target.ivLeafI2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_i2, "field 'ivLeafI2'", ImageView.class);
    target.ivLeafI3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_i3, "field 'ivLeafI3'", ImageView.class);
    target.rlLeafI2 = Utils.findRequiredViewAsType(source, R.id.rl_leaf_i2, "field 'rlLeafI2'", RelativeLayout.class);
    target.ivLeafJ2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_j2, "field 'ivLeafJ2'", ImageView.class);
    target.ivLeafJ3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_j3, "field 'ivLeafJ3'", ImageView.class);
    target.ivLeafJ4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_j4, "field 'ivLeafJ4'", ImageView.class);
    target.ivLeafJ5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_j5, "field 'ivLeafJ5'", ImageView.class);
    target.ivLeafJ6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_j6, "field 'ivLeafJ6'", ImageView.class);
    target.rlLeafB = Utils.findRequiredViewAsType(source, R.id.rl_leaf_b, "field 'rlLeafB'", RelativeLayout.class);
    target.ivLeafK1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_k1, "field 'ivLeafK1'", ImageView.class);
    target.ivLeafK2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_k2, "field 'ivLeafK2'", ImageView.class);
    target.ivLeafK3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_k3, "field 'ivLeafK3'", ImageView.class);
    target.ivLeafK4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_k4, "field 'ivLeafK4'", ImageView.class);
    target.rlLeafK2 = Utils.findRequiredViewAsType(source, R.id.rl_leaf_k2, "field 'rlLeafK2'", RelativeLayout.class);
    target.ivLeafE1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e1, "field 'ivLeafE1'", ImageView.class);
    target.ivLeafE2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e2, "field 'ivLeafE2'", ImageView.class);
    target.ivLeafE3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e3, "field 'ivLeafE3'", ImageView.class);
    target.ivLeafE4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e4, "field 'ivLeafE4'", ImageView.class);
    target.ivLeafE5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e5, "field 'ivLeafE5'", ImageView.class);
    target.rlLeafE2 = Utils.findRequiredViewAsType(source, R.id.rl_leaf_e2, "field 'rlLeafE2'", RelativeLayout.class);
    target.rlLeafF2 = Utils.findRequiredViewAsType(source, R.id.rl_leaf_f2, "field 'rlLeafF2'", RelativeLayout.class);
    target.ivLeafG1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g1, "field 'ivLeafG1'", ImageView.class);
    target.ivLeafG2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g2, "field 'ivLeafG2'", ImageView.class);
    target.ivLeafG3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g3, "field 'ivLeafG3'", ImageView.class);
    target.ivLeafG4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g4, "field 'ivLeafG4'", ImageView.class);
    target.rlLeafG2 = Utils.findRequiredViewAsType(source, R.id.rl_leaf_g2, "field 'rlLeafG2'", RelativeLayout.class);
    // Adding a plain view binding means adding a matching null assignment in unbind, or the
    // activity keeps that view after unbinding.
    target.ivTreeYoung = Utils.findRequiredViewAsType(source, R.id.iv_tree_young, "field 'ivTreeYoung'", ImageView.class);
    // A back control is bound the same way as the others. The listener only forwards the view, so
    // any navigation depends on onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0908ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    view7f090a2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f090a3c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // These four fields are cast to the project's RandomTextView. The layout must declare that
    // class or a subclass at each id, or castView fails during binding.
    target.rtvBranch = Utils.findRequiredViewAsType(source, R.id.rtv_branch, "field 'rtvBranch'", RandomTextView.class);
    target.rtvLeaf = Utils.findRequiredViewAsType(source, R.id.rtv_leaf, "field 'rtvLeaf'", RandomTextView.class);
    target.rtvWorm = Utils.findRequiredViewAsType(source, R.id.rtv_worm, "field 'rtvWorm'", RandomTextView.class);
    target.rtvKnife = Utils.findRequiredViewAsType(source, R.id.rtv_knife, "field 'rtvKnife'", RandomTextView.class);
    // A LinearLayout container is made clickable here just like the image views. It goes through
    // the same debounced listener into the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    view7f090b38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast follows the field's declared type, LinearLayout, not the prefix of the id or field
    // name. The layout view at rl_year must be a LinearLayout or subclass.
    target.rlYear = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'rlYear'", LinearLayout.class);
    // Only the RecyclerView itself is bound. Adapter and layout manager setup is left to the
    // activity.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    target.ivLeafF1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f1, "field 'ivLeafF1'", ImageView.class);
    target.ivLeafF2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f2, "field 'ivLeafF2'", ImageView.class);
    target.ivLeafF3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f3, "field 'ivLeafF3'", ImageView.class);
    target.ivLeafF4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f4, "field 'ivLeafF4'", ImageView.class);
    target.ivLeafF5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f5, "field 'ivLeafF5'", ImageView.class);
    target.ivLeafF6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f6, "field 'ivLeafF6'", ImageView.class);
    // From here to the root and stone views, each clickable image repeats the same pattern with
    // its own private View field, in the order later mirrored by unbind.
    view = Utils.findRequiredView(source, R.id.iv_click_fruit, "field 'ivClickFruit' and method 'onViewClicked'");
    target.ivClickFruit = Utils.castView(view, R.id.iv_click_fruit, "field 'ivClickFruit'", ImageView.class);
    view7f09092c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the first view of this flower family gets a listener. The numbered ones bound further
    // down are plain fields, so clicks on them are not forwarded by this binder.
    view = Utils.findRequiredView(source, R.id.iv_click_flower_czh, "field 'ivClickFlowerCzh' and method 'onViewClicked'");
    target.ivClickFlowerCzh = Utils.castView(view, R.id.iv_click_flower_czh, "field 'ivClickFlowerCzh'", ImageView.class);
    view7f09091b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_dth, "field 'ivClickFlowerDth' and method 'onViewClicked'");
    target.ivClickFlowerDth = Utils.castView(view, R.id.iv_click_flower_dth, "field 'ivClickFlowerDth'", ImageView.class);
    view7f090922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_cfh, "field 'ivClickFlowerCfh' and method 'onViewClicked'");
    target.ivClickFlowerCfh = Utils.castView(view, R.id.iv_click_flower_cfh, "field 'ivClickFlowerCfh'", ImageView.class);
    view7f090919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_leaf, "field 'ivClickLeaf' and method 'onViewClicked'");
    target.ivClickLeaf = Utils.castView(view, R.id.iv_click_leaf, "field 'ivClickLeaf'", ImageView.class);
    view7f09092e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_xth, "field 'ivClickFlowerXth' and method 'onViewClicked'");
    target.ivClickFlowerXth = Utils.castView(view, R.id.iv_click_flower_xth, "field 'ivClickFlowerXth'", ImageView.class);
    view7f09092b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_sh, "field 'ivClickFlowerSh' and method 'onViewClicked'");
    target.ivClickFlowerSh = Utils.castView(view, R.id.iv_click_flower_sh, "field 'ivClickFlowerSh'", ImageView.class);
    view7f09092a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_qgh, "field 'ivClickFlowerQgh' and method 'onViewClicked'");
    target.ivClickFlowerQgh = Utils.castView(view, R.id.iv_click_flower_qgh, "field 'ivClickFlowerQgh'", ImageView.class);
    view7f090927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_worm, "field 'ivClickWorm' and method 'onViewClicked'");
    target.ivClickWorm = Utils.castView(view, R.id.iv_click_worm, "field 'ivClickWorm'", ImageView.class);
    view7f090936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_branch, "field 'ivClickBranch' and method 'onViewClicked'");
    target.ivClickBranch = Utils.castView(view, R.id.iv_click_branch, "field 'ivClickBranch'", ImageView.class);
    view7f090918 = view;
    // Like the others, this listener calls the handler only after debouncing, so a rapid second
    // tap on a different bound view can be dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_trunk, "field 'ivClickTrunk' and method 'onViewClicked'");
    target.ivClickTrunk = Utils.castView(view, R.id.iv_click_trunk, "field 'ivClickTrunk'", ImageView.class);
    view7f090935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_knife, "field 'ivClickKnife' and method 'onViewClicked'");
    target.ivClickKnife = Utils.castView(view, R.id.iv_click_knife, "field 'ivClickKnife'", ImageView.class);
    view7f09092d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_root, "field 'ivClickRoot' and method 'onViewClicked'");
    target.ivClickRoot = Utils.castView(view, R.id.iv_click_root, "field 'ivClickRoot'", ImageView.class);
    view7f090933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_stone, "field 'ivClickStone' and method 'onViewClicked'");
    target.ivClickStone = Utils.castView(view, R.id.iv_click_stone, "field 'ivClickStone'", ImageView.class);
    view7f090934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    target.tvEightWord = Utils.findRequiredViewAsType(source, R.id.tv_eight_word, "field 'tvEightWord'", TextView.class);
    // Bound without a listener even though the clickable pocket view has one. A tap here reaches
    // no handler from this binder unless the view lets it fall through to a clickable parent.
    target.ivClickPocketBg = Utils.findRequiredViewAsType(source, R.id.iv_click_pocket_bg, "field 'ivClickPocketBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_click_map, "field 'ivClickMap' and method 'onViewClicked'");
    target.ivClickMap = Utils.castView(view, R.id.iv_click_map, "field 'ivClickMap'", ImageView.class);
    view7f09092f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_map2, "field 'ivClickMap2' and method 'onViewClicked'");
    target.ivClickMap2 = Utils.castView(view, R.id.iv_click_map2, "field 'ivClickMap2'", ImageView.class);
    view7f090930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These numbered variants are bound only as fields, with no listeners, so unbind just nulls
    // them and has nothing to detach.
    target.ivClickFlowerDth2 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_dth2, "field 'ivClickFlowerDth2'", ImageView.class);
    target.ivClickFlowerDth3 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_dth3, "field 'ivClickFlowerDth3'", ImageView.class);
    target.ivClickFlowerDth4 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_dth4, "field 'ivClickFlowerDth4'", ImageView.class);
    target.ivClickFlowerDth5 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_dth5, "field 'ivClickFlowerDth5'", ImageView.class);
    target.ivClickFlowerCzh2 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh2, "field 'ivClickFlowerCzh2'", ImageView.class);
    target.ivClickFlowerCzh3 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh3, "field 'ivClickFlowerCzh3'", ImageView.class);
    target.ivClickFlowerCzh4 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh4, "field 'ivClickFlowerCzh4'", ImageView.class);
    target.ivClickFlowerCzh5 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh5, "field 'ivClickFlowerCzh5'", ImageView.class);
    target.ivClickFlowerCzh6 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh6, "field 'ivClickFlowerCzh6'", ImageView.class);
    target.ivClickFlowerCzh7 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh7, "field 'ivClickFlowerCzh7'", ImageView.class);
    target.ivClickFlowerQgh2 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_qgh2, "field 'ivClickFlowerQgh2'", ImageView.class);
    target.ivClickFlowerQgh3 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_qgh3, "field 'ivClickFlowerQgh3'", ImageView.class);
    target.ivClickFlowerCfh2 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_cfh2, "field 'ivClickFlowerCfh2'", ImageView.class);
    // A clickable root container. Android delivers a tap to the clickable child that consumes it,
    // so this listener only sees taps on areas not covered by such children.
    view = Utils.findRequiredView(source, R.id.rl_root_main, "field 'rlRootMain' and method 'onViewClicked'");
    target.rlRootMain = Utils.castView(view, R.id.rl_root_main, "field 'rlRootMain'", RelativeLayout.class);
    view7f091210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // A second clickable container that forwards to the same handler, which tells the two apart
    // only by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_root_main2, "field 'rlRootMain2' and method 'onViewClicked'");
    target.rlRootMain2 = Utils.castView(view, R.id.rl_root_main2, "field 'rlRootMain2'", RelativeLayout.class);
    view7f091211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloud1 = Utils.findRequiredViewAsType(source, R.id.iv_cloud1, "field 'ivCloud1'", ImageView.class);
    target.ivCloud2 = Utils.findRequiredViewAsType(source, R.id.iv_cloud2, "field 'ivCloud2'", ImageView.class);
    target.ivCloudIndex1 = Utils.findRequiredViewAsType(source, R.id.iv_cloud_index1, "field 'ivCloudIndex1'", ImageView.class);
    target.ivCloudIndex2 = Utils.findRequiredViewAsType(source, R.id.iv_cloud_index2, "field 'ivCloudIndex2'", ImageView.class);
    // The ScrollView is bound as a plain field. Scroll behaviour is configured in the activity,
    // not here.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // The description names only the method because the activity has no field for this view. The
    // view is reachable afterwards only through the private field set next and the p0 argument of
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_god, "method 'onViewClicked'");
    view7f0915dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once per binder. It leaves the activity with null view fields and the
   * views with no click listeners from this binder, so code that runs afterwards must not touch
   * those fields.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and the clearing below work on the same reference while
    // the field itself is reset.
    BigTreeActivity target = this.target;
    // A second unbind call lands here, because the field was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the guard above holds even if a later step in this method
    // throws.
    this.target = null;

    // Nulls each activity field the constructor filled. This lets the views and their layout be
    // collected while the activity object may live on.
    target.ivRootS = null;
    target.ivRootL = null;
    target.ivRootM = null;
    target.ivRootZ = null;
    target.ivRootStone = null;
    target.rlRoot = null;
    target.ivTrunk = null;
    target.ivSaint = null;
    target.ivToBigLuck = null;
    target.rlTrunk = null;
    target.ivBranchA = null;
    target.ivBranchB = null;
    target.ivBranchH = null;
    target.ivBranchI = null;
    target.ivBranchJ = null;
    target.ivBranchK = null;
    target.ivBranchE = null;
    target.ivBranchF = null;
    target.ivBranchG = null;
    target.ivSignBoard = null;
    target.ivSignBoard2 = null;
    target.tvSignBoardStr = null;
    target.tvSignBoardStr2 = null;
    target.rlBranch = null;
    target.ivLeafA1 = null;
    target.ivLeafA2 = null;
    target.ivLeafA3 = null;
    target.ivLeafA4 = null;
    target.ivLeafA5 = null;
    target.ivClickPocket = null;
    target.rlLeafA2 = null;
    target.ivLeafB1 = null;
    target.ivLeafB2 = null;
    target.ivLeafB3 = null;
    target.rlLeafB2 = null;
    target.ivLeafH1 = null;
    target.ivLeafH2 = null;
    target.ivLeafH3 = null;
    target.ivLeafH4 = null;
    target.rlLeafH2 = null;
    target.ivLeafI1 = null;
    target.ivLeafI2 = null;
    target.ivLeafI3 = null;
    target.rlLeafI2 = null;
    target.ivLeafJ2 = null;
    target.ivLeafJ3 = null;
    target.ivLeafJ4 = null;
    target.ivLeafJ5 = null;
    target.ivLeafJ6 = null;
    target.rlLeafB = null;
    target.ivLeafK1 = null;
    target.ivLeafK2 = null;
    target.ivLeafK3 = null;
    target.ivLeafK4 = null;
    target.rlLeafK2 = null;
    target.ivLeafE1 = null;
    target.ivLeafE2 = null;
    target.ivLeafE3 = null;
    target.ivLeafE4 = null;
    target.ivLeafE5 = null;
    target.rlLeafE2 = null;
    target.rlLeafF2 = null;
    target.ivLeafG1 = null;
    target.ivLeafG2 = null;
    target.ivLeafG3 = null;
    target.ivLeafG4 = null;
    target.rlLeafG2 = null;
    target.ivTreeYoung = null;
    target.ivBack = null;
    target.ivTitle = null;
    target.ivQuestion = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.rtvBranch = null;
    target.rtvLeaf = null;
    target.rtvWorm = null;
    target.rtvKnife = null;
    target.llCount = null;
    target.rlYear = null;
    target.rv = null;
    target.rlLock = null;
    target.ivLeafF1 = null;
    target.ivLeafF2 = null;
    target.ivLeafF3 = null;
    target.ivLeafF4 = null;
    target.ivLeafF5 = null;
    target.ivLeafF6 = null;
    target.ivClickFruit = null;
    target.ivClickFlowerCzh = null;
    target.ivClickFlowerDth = null;
    target.ivClickFlowerCfh = null;
    target.ivClickLeaf = null;
    target.ivClickFlowerXth = null;
    target.ivClickFlowerSh = null;
    target.ivClickFlowerQgh = null;
    target.ivClickWorm = null;
    target.ivClickBranch = null;
    target.ivClickTrunk = null;
    target.ivClickKnife = null;
    target.ivClickRoot = null;
    target.ivClickStone = null;
    target.rlClick = null;
    target.tvEightWord = null;
    target.ivClickPocketBg = null;
    target.ivClickMap = null;
    target.ivClickMap2 = null;
    target.ivClickFlowerDth2 = null;
    target.ivClickFlowerDth3 = null;
    target.ivClickFlowerDth4 = null;
    target.ivClickFlowerDth5 = null;
    target.ivClickFlowerCzh2 = null;
    target.ivClickFlowerCzh3 = null;
    target.ivClickFlowerCzh4 = null;
    target.ivClickFlowerCzh5 = null;
    target.ivClickFlowerCzh6 = null;
    target.ivClickFlowerCzh7 = null;
    target.ivClickFlowerQgh2 = null;
    target.ivClickFlowerQgh3 = null;
    target.ivClickFlowerCfh2 = null;
    target.rlRootMain = null;
    target.ivBg = null;
    target.rlRootMain2 = null;
    target.ivCloud1 = null;
    target.ivCloud2 = null;
    target.ivCloudIndex1 = null;
    target.ivCloudIndex2 = null;
    target.sv = null;

    // Each listener captured the activity in its closure. Removing it drops the view's path back
    // to the activity. These fields are never null here, since a constructor that failed returns
    // no binder to call this on.
    view7f090a65.setOnClickListener(null);
    view7f090a65 = null;
    view7f090931.setOnClickListener(null);
    view7f090931 = null;
    view7f0908ec.setOnClickListener(null);
    view7f0908ec = null;
    view7f090a2a.setOnClickListener(null);
    view7f090a2a = null;
    view7f090a3c.setOnClickListener(null);
    view7f090a3c = null;
    view7f090b38.setOnClickListener(null);
    view7f090b38 = null;
    view7f09092c.setOnClickListener(null);
    view7f09092c = null;
    view7f09091b.setOnClickListener(null);
    view7f09091b = null;
    view7f090922.setOnClickListener(null);
    view7f090922 = null;
    view7f090919.setOnClickListener(null);
    view7f090919 = null;
    view7f09092e.setOnClickListener(null);
    view7f09092e = null;
    view7f09092b.setOnClickListener(null);
    view7f09092b = null;
    view7f09092a.setOnClickListener(null);
    view7f09092a = null;
    view7f090927.setOnClickListener(null);
    view7f090927 = null;
    view7f090936.setOnClickListener(null);
    view7f090936 = null;
    view7f090918.setOnClickListener(null);
    view7f090918 = null;
    view7f090935.setOnClickListener(null);
    view7f090935 = null;
    view7f09092d.setOnClickListener(null);
    view7f09092d = null;
    view7f090933.setOnClickListener(null);
    view7f090933 = null;
    view7f090934.setOnClickListener(null);
    view7f090934 = null;
    view7f09092f.setOnClickListener(null);
    view7f09092f = null;
    view7f090930.setOnClickListener(null);
    view7f090930 = null;
    view7f091210.setOnClickListener(null);
    view7f091210 = null;
    view7f091211.setOnClickListener(null);
    view7f091211 = null;
    // Last of the 25 detach-and-clear pairs. It covers the view that had no activity field, which
    // would otherwise keep its listener and, through it, the activity.
    view7f0915dc.setOnClickListener(null);
    view7f0915dc = null;
  }
}
