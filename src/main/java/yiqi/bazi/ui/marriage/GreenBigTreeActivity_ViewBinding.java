/*
 * Connects a GreenBigTreeActivity to the views in its inflated layout, and later disconnects it.
 * The constructor looks up each view by resource id under a root view, casts it to the declared
 * widget type and stores it in a field of the activity. A missing or wrongly typed view stops
 * binding with an exception that names the field. Some of those views also get a debounced click
 * listener that forwards to the activity's single onViewClicked handler, and this binding keeps
 * its own reference to each of them. unbind reverses all of this once: it nulls the activity's
 * fields, then detaches and forgets each listener.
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

/**
 * Implements the library's Unbinder contract: the owner keeps this object and calls unbind when
 * the activity's views go away. Apart from the target, its only state is the views that were given
 * click listeners.
 */
public class GreenBigTreeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind treats null here as the sign that
   * bindings were already cleared, so a second call throws instead of working on cleared fields.
   */
  private GreenBigTreeActivity target;

  /**
   * Each field of this kind holds the same view that got a click listener in the constructor. It
   * is kept here because unbind nulls the activity's own field first and still has to remove the
   * listener afterwards. Views bound without a listener have no such field.
   */
  private View ivToBigLuckView;

  private View ivClickPocketView;

  private View ivBackView;

  private View ivQuestionView;

  private View ivShareView;

  private View llCountView;

  private View ivClickFruitView;

  private View ivClickFlowerCzhView;

  private View ivClickFlowerDthView;

  private View ivClickFlowerCfhView;

  private View ivClickLeafView;

  private View ivClickFlowerXthView;

  private View ivClickFlowerShView;

  private View ivClickFlowerQghView;

  private View ivClickWormView;

  private View ivClickBranchView;

  private View ivClickTrunkView;

  private View ivClickKnifeView;

  private View ivClickRootView;

  private View ivClickStoneView;

  private View ivClickMapView;

  private View ivClickMap2View;

  /**
   * The two root containers are click targets too. Under Android's touch dispatch, a tap reaches
   * them only where no clickable child under the touch point consumes it.
   */
  private View rlRootMainView;

  private View rlRootMain2View;

  /**
   * A TextView rather than an image, yet wired to the same handler as the image buttons.
   */
  private View tvGodView;

  /**
   * Uses the window's decor view as the search root, so it only succeeds once the activity's
   * content view has been set. If it is called earlier, the first required lookup finds nothing
   * and throws.
   */
  public GreenBigTreeActivity_ViewBinding(GreenBigTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched. target is final because each anonymous
   * listener below captures it and calls back into it. Lookups run in one fixed order and stop at
   * the first failure, which leaves the earlier fields of the activity set and the later ones
   * untouched.
   */
  public GreenBigTreeActivity_ViewBinding(final GreenBigTreeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener. It is filled
    // by the untyped lookup, cast for the activity, saved in this class and then given the
    // listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only goes
    // into the exception message: if R.id.iv_root_s is missing, the error reports "field
    // 'ivRootS'".
    target.ivRootS = Utils.findRequiredViewAsType(source, R.id.iv_root_s, "field 'ivRootS'", ImageView.class);
    target.ivRootL = Utils.findRequiredViewAsType(source, R.id.iv_root_l, "field 'ivRootL'", ImageView.class);
    target.ivRootM = Utils.findRequiredViewAsType(source, R.id.iv_root_m, "field 'ivRootM'", ImageView.class);
    target.ivRootZ = Utils.findRequiredViewAsType(source, R.id.iv_root_z, "field 'ivRootZ'", ImageView.class);
    target.ivRootStone = Utils.findRequiredViewAsType(source, R.id.iv_root_stone, "field 'ivRootStone'", ImageView.class);
    // Containers such as rlRoot are looked up the same way as images. The search covers the whole
    // subtree under source, so how deeply a view is nested in the layout does not matter.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivTrunk = Utils.findRequiredViewAsType(source, R.id.iv_trunk, "field 'ivTrunk'", ImageView.class);
    target.ivSaint = Utils.findRequiredViewAsType(source, R.id.iv_saint, "field 'ivSaint'", ImageView.class);
    // Clickable views are first looked up untyped, so the same View object can go both to the cast
    // below and to the listener. The description names both the field and onViewClicked, so a
    // missing id shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_to_big_luck, "field 'ivToBigLuck' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming ivToBigLuck, if the
    // layout holds another widget type at this id.
    target.ivToBigLuck = Utils.castView(view, R.id.iv_to_big_luck, "field 'ivToBigLuck'", ImageView.class);
    ivToBigLuckView = view;
    // DebouncingOnClickListener drops clicks that arrive while it is disabled after a previous
    // click, until it re-enables itself on the main thread, so a fast double tap calls
    // onViewClicked once. In the library this enabled flag is shared, so a near-simultaneous tap
    // on another bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged. It is the only information onViewClicked gets
        // about which of the bound click targets fired.
        target.onViewClicked(p0);
      }
    });
    target.rlTrunk = Utils.findRequiredViewAsType(source, R.id.rl_trunk, "field 'rlTrunk'", RelativeLayout.class);
    // The branch images are bound in the order A, B, H to K, then E to G, following the layout
    // ids. Lookup order has no effect except on which missing id is reported first.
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
    // Same lookup, cast, store and listen sequence as ivToBigLuck. The pocket image is clickable,
    // while ivClickPocketBg, bound later, gets no listener.
    view = Utils.findRequiredView(source, R.id.iv_click_pocket, "field 'ivClickPocket' and method 'onViewClicked'");
    target.ivClickPocket = Utils.castView(view, R.id.iv_click_pocket, "field 'ivClickPocket'", ImageView.class);
    ivClickPocketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.ivTreeYoung = Utils.findRequiredViewAsType(source, R.id.iv_tree_young, "field 'ivTreeYoung'", ImageView.class);
    // The back, question and share buttons in the title bar share the one handler with the tree
    // images; none of them has a listener of its own.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // These four are cast to the project's RandomTextView, so the layout must declare that class,
    // or a subclass of it, at these ids.
    target.rtvBranch = Utils.findRequiredViewAsType(source, R.id.rtv_branch, "field 'rtvBranch'", RandomTextView.class);
    target.rtvLeaf = Utils.findRequiredViewAsType(source, R.id.rtv_leaf, "field 'rtvLeaf'", RandomTextView.class);
    target.rtvWorm = Utils.findRequiredViewAsType(source, R.id.rtv_worm, "field 'rtvWorm'", RandomTextView.class);
    target.rtvKnife = Utils.findRequiredViewAsType(source, R.id.rtv_knife, "field 'rtvKnife'", RandomTextView.class);
    // llCount is cast to LinearLayout and gets the same forwarding listener as the image targets.
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Despite its prefix, rlYear is cast to LinearLayout, not RelativeLayout. Changing the layout
    // element to a RelativeLayout would make this cast throw.
    target.rlYear = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'rlYear'", LinearLayout.class);
    // The RecyclerView is only bound here; this class sets neither its adapter nor its layout
    // manager.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    target.ivLeafF1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f1, "field 'ivLeafF1'", ImageView.class);
    target.ivLeafF2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f2, "field 'ivLeafF2'", ImageView.class);
    target.ivLeafF3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f3, "field 'ivLeafF3'", ImageView.class);
    target.ivLeafF4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f4, "field 'ivLeafF4'", ImageView.class);
    target.ivLeafF5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f5, "field 'ivLeafF5'", ImageView.class);
    target.ivLeafF6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f6, "field 'ivLeafF6'", ImageView.class);
    // From here to ivClickStone every target follows the same four-step pattern. Adding one means
    // adding a View field, a block like this, and the matching two lines at the end of unbind.
    view = Utils.findRequiredView(source, R.id.iv_click_fruit, "field 'ivClickFruit' and method 'onViewClicked'");
    target.ivClickFruit = Utils.castView(view, R.id.iv_click_fruit, "field 'ivClickFruit'", ImageView.class);
    ivClickFruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the unnumbered flower image of each kind (czh, dth, cfh, qgh) gets a listener. The
    // numbered variants bound after ivClickMap2 are plain image fields.
    view = Utils.findRequiredView(source, R.id.iv_click_flower_czh, "field 'ivClickFlowerCzh' and method 'onViewClicked'");
    target.ivClickFlowerCzh = Utils.castView(view, R.id.iv_click_flower_czh, "field 'ivClickFlowerCzh'", ImageView.class);
    ivClickFlowerCzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_dth, "field 'ivClickFlowerDth' and method 'onViewClicked'");
    target.ivClickFlowerDth = Utils.castView(view, R.id.iv_click_flower_dth, "field 'ivClickFlowerDth'", ImageView.class);
    ivClickFlowerDthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_cfh, "field 'ivClickFlowerCfh' and method 'onViewClicked'");
    target.ivClickFlowerCfh = Utils.castView(view, R.id.iv_click_flower_cfh, "field 'ivClickFlowerCfh'", ImageView.class);
    ivClickFlowerCfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_leaf, "field 'ivClickLeaf' and method 'onViewClicked'");
    target.ivClickLeaf = Utils.castView(view, R.id.iv_click_leaf, "field 'ivClickLeaf'", ImageView.class);
    ivClickLeafView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_xth, "field 'ivClickFlowerXth' and method 'onViewClicked'");
    target.ivClickFlowerXth = Utils.castView(view, R.id.iv_click_flower_xth, "field 'ivClickFlowerXth'", ImageView.class);
    ivClickFlowerXthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_sh, "field 'ivClickFlowerSh' and method 'onViewClicked'");
    target.ivClickFlowerSh = Utils.castView(view, R.id.iv_click_flower_sh, "field 'ivClickFlowerSh'", ImageView.class);
    ivClickFlowerShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_qgh, "field 'ivClickFlowerQgh' and method 'onViewClicked'");
    target.ivClickFlowerQgh = Utils.castView(view, R.id.iv_click_flower_qgh, "field 'ivClickFlowerQgh'", ImageView.class);
    ivClickFlowerQghView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_worm, "field 'ivClickWorm' and method 'onViewClicked'");
    target.ivClickWorm = Utils.castView(view, R.id.iv_click_worm, "field 'ivClickWorm'", ImageView.class);
    ivClickWormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_branch, "field 'ivClickBranch' and method 'onViewClicked'");
    target.ivClickBranch = Utils.castView(view, R.id.iv_click_branch, "field 'ivClickBranch'", ImageView.class);
    ivClickBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_trunk, "field 'ivClickTrunk' and method 'onViewClicked'");
    target.ivClickTrunk = Utils.castView(view, R.id.iv_click_trunk, "field 'ivClickTrunk'", ImageView.class);
    ivClickTrunkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_knife, "field 'ivClickKnife' and method 'onViewClicked'");
    target.ivClickKnife = Utils.castView(view, R.id.iv_click_knife, "field 'ivClickKnife'", ImageView.class);
    ivClickKnifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_root, "field 'ivClickRoot' and method 'onViewClicked'");
    target.ivClickRoot = Utils.castView(view, R.id.iv_click_root, "field 'ivClickRoot'", ImageView.class);
    ivClickRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_stone, "field 'ivClickStone' and method 'onViewClicked'");
    target.ivClickStone = Utils.castView(view, R.id.iv_click_stone, "field 'ivClickStone'", ImageView.class);
    ivClickStoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlClick is bound without a listener; any click behaviour on it has to be set up by the
    // activity itself.
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    // Text views such as tvEightWord are only bound as TextView; nothing here sets their text.
    target.tvEightWord = Utils.findRequiredViewAsType(source, R.id.tv_eight_word, "field 'tvEightWord'", TextView.class);
    target.ivClickPocketBg = Utils.findRequiredViewAsType(source, R.id.iv_click_pocket_bg, "field 'ivClickPocketBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_click_map, "field 'ivClickMap' and method 'onViewClicked'");
    target.ivClickMap = Utils.castView(view, R.id.iv_click_map, "field 'ivClickMap'", ImageView.class);
    ivClickMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_map2, "field 'ivClickMap2' and method 'onViewClicked'");
    target.ivClickMap2 = Utils.castView(view, R.id.iv_click_map2, "field 'ivClickMap2'", ImageView.class);
    ivClickMap2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The numbered flower images are bound without listeners. To make one respond to taps, it
    // needs the full clickable pattern: untyped lookup, a saved View field, a listener, and
    // cleanup in unbind. Changing the handler alone is not enough.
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
    // The main root container gets a listener as well, so onViewClicked also receives taps on
    // parts of its area that no clickable child consumes.
    view = Utils.findRequiredView(source, R.id.rl_root_main, "field 'rlRootMain' and method 'onViewClicked'");
    target.rlRootMain = Utils.castView(view, R.id.rl_root_main, "field 'rlRootMain'", RelativeLayout.class);
    rlRootMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The second root container mirrors rlRootMain and reports to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_root_main2, "field 'rlRootMain2' and method 'onViewClicked'");
    target.rlRootMain2 = Utils.castView(view, R.id.rl_root_main2, "field 'rlRootMain2'", RelativeLayout.class);
    rlRootMain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloud1 = Utils.findRequiredViewAsType(source, R.id.iv_cloud1, "field 'ivCloud1'", ImageView.class);
    target.ivCloud2 = Utils.findRequiredViewAsType(source, R.id.iv_cloud2, "field 'ivCloud2'", ImageView.class);
    target.ivCloudIndex1 = Utils.findRequiredViewAsType(source, R.id.iv_cloud_index1, "field 'ivCloudIndex1'", ImageView.class);
    // tvGod is cast to TextView and gets the same debounced forwarding.
    view = Utils.findRequiredView(source, R.id.tv_god, "field 'tvGod' and method 'onViewClicked'");
    target.tvGod = Utils.castView(view, R.id.tv_god, "field 'tvGod'", TextView.class);
    tvGodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloudIndex2 = Utils.findRequiredViewAsType(source, R.id.iv_cloud_index2, "field 'ivCloudIndex2'", ImageView.class);
    // The ScrollView is the last lookup. Once it succeeds, every activity field assigned in this
    // constructor is non-null until unbind runs.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  /**
   * Must run at most once per binding. Afterwards the activity's view fields are null, so any code
   * that still reads them fails with a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the bulk nulling; the local is what
    // reaches the activity's fields.
    GreenBigTreeActivity target = this.target;
    // A second call ends here because the first call set this.target to null. Without this check,
    // the listener-view fields below would already be null and fail with a less telling error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the layout's views, so these fields no
    // longer keep the old view tree reachable after unbind.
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
    target.tvGod = null;
    target.ivCloudIndex2 = null;
    target.sv = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener captures the
    // activity, so detaching it stops a view that outlives the activity from keeping the activity
    // reachable or calling onViewClicked on it.
    ivToBigLuckView.setOnClickListener(null);
    // Each saved view is dropped only after its listener is detached; swapping these two steps
    // would throw a NullPointerException.
    ivToBigLuckView = null;
    ivClickPocketView.setOnClickListener(null);
    ivClickPocketView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
    ivClickFruitView.setOnClickListener(null);
    ivClickFruitView = null;
    ivClickFlowerCzhView.setOnClickListener(null);
    ivClickFlowerCzhView = null;
    ivClickFlowerDthView.setOnClickListener(null);
    ivClickFlowerDthView = null;
    ivClickFlowerCfhView.setOnClickListener(null);
    ivClickFlowerCfhView = null;
    ivClickLeafView.setOnClickListener(null);
    ivClickLeafView = null;
    ivClickFlowerXthView.setOnClickListener(null);
    ivClickFlowerXthView = null;
    ivClickFlowerShView.setOnClickListener(null);
    ivClickFlowerShView = null;
    ivClickFlowerQghView.setOnClickListener(null);
    ivClickFlowerQghView = null;
    ivClickWormView.setOnClickListener(null);
    ivClickWormView = null;
    ivClickBranchView.setOnClickListener(null);
    ivClickBranchView = null;
    ivClickTrunkView.setOnClickListener(null);
    ivClickTrunkView = null;
    ivClickKnifeView.setOnClickListener(null);
    ivClickKnifeView = null;
    ivClickRootView.setOnClickListener(null);
    ivClickRootView = null;
    ivClickStoneView.setOnClickListener(null);
    ivClickStoneView = null;
    ivClickMapView.setOnClickListener(null);
    ivClickMapView = null;
    ivClickMap2View.setOnClickListener(null);
    ivClickMap2View = null;
    // The root containers are detached just like the image buttons. Any view added to the click
    // group needs the same pair of lines here, or its listener stays attached.
    rlRootMainView.setOnClickListener(null);
    rlRootMainView = null;
    rlRootMain2View.setOnClickListener(null);
    rlRootMain2View = null;
    tvGodView.setOnClickListener(null);
    // After this line the binding holds no view or activity references, and calling unbind again
    // only reaches the exception in the null check.
    tvGodView = null;
  }
}
