/*
 * Connects a CongenitalTreeActivity to the views of its layout and later disconnects it. The
 * constructor looks up each view by resource id under a source view, which is the window's decor
 * view by default. It casts each view to the declared widget type and stores it in a field of the
 * activity. For views that react to taps it also keeps its own reference and installs a debouncing
 * listener that passes the tapped view to the activity's single onViewClicked method. unbind
 * undoes all of this once: it nulls the activity's fields, detaches every listener through the
 * kept references, and clears the target so that a second call fails. The layout must already be
 * inflated when the constructor runs, because every lookup here is required.
 */
package yiqi.bazi.ui.marriage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.ui.marriage.subtitle.SubtitleView;
import yiqi.bazi.widgets.RandomTextView;
import yiqi.bazi.widgets.StatusView;

import yiqi.bazi.R;

/**
 * Implementing Unbinder lets the owner hold this object through that interface and release
 * everything with one unbind call. After the constructor returns, the object keeps only the target
 * and the clickable views, and does no further work apart from forwarding clicks.
 */
public class CongenitalTreeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind, which
   * sets it to null first and uses that null as the sign that the bindings are already cleared.
   */
  private CongenitalTreeActivity target;

  /**
   * Each view* field below holds the same object whose click listener was installed in the
   * constructor. This lets unbind remove the listener after the matching activity field has
   * already been nulled. These references are never handed to the activity.
   */
  private View viewIvBack;

  private View viewLlCount;

  private View viewIvQuestion;

  private View viewIvLeafA6;

  private View viewIvLeafD8;

  private View viewIvShare;

  private View viewTvBirth;

  private View viewIvToBigLuck;

  private View viewTvConfirm;

  private View viewRlMale;

  private View viewRlFemale;

  private View viewRlOldMan;

  private View viewRlMain;

  private View viewTvLastSee;

  private View viewLlEightWordRoot;

  private View viewIvLastGuideHelp;

  private View viewIvLastGuideBack;

  private View viewIvGuideHelp;

  private View viewIvGuideBack;

  private View viewTvSee;

  private View viewTvSkip;

  private View viewIvClickKnife;

  private View viewIvClickWorm;

  private View viewIvClickFlowerSh;

  private View viewIvClickFlowerCzh;

  private View viewIvClickFlowerQgh;

  private View viewIvClickFlowerCfh;

  private View viewIvClickFlowerDth;

  private View viewIvClickFlowerXth;

  private View viewIvClickFruit;

  private View viewIvClickStone;

  private View viewIvClickTrunk;

  private View viewIvClickBranch;

  private View viewIvClickRoot;

  private View viewIvLockTotal;

  /**
   * This view exists only here. The iv_god view gets a click listener but no field on the
   * activity, so this reference is the one handle unbind has for detaching it.
   */
  private View viewIvGod;

  /**
   * Convenience form for an activity. The whole window's decor view becomes the search root, so
   * any id inside the activity's content can be found.
   */
  public CongenitalTreeActivity_ViewBinding(CongenitalTreeActivity target) {
    // The lookups in the delegated constructor need the content layout to be inflated already. If
    // this runs before the content view is set, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in a fixed order, one id after another. Each lookup throws
   * IllegalStateException if the id is missing under source or the found view has the wrong type,
   * and the message names the field or method. A failure stops the constructor partway: fields
   * earlier in the order are already set on the target, later ones stay null, and no Unbinder is
   * returned to clean them up.
   */
  public CongenitalTreeActivity_ViewBinding(final CongenitalTreeActivity target, View source) {
    // Stored before any lookup so that unbind later works on the same activity the listeners below
    // call into.
    this.target = target;

    // Scratch variable that is reused for each clickable view. It holds the untyped view just long
    // enough to cast it, remember it and attach a listener.
    View view;
    // Clickable views take a two-step path. findRequiredView returns the plain View and the cast
    // happens separately, because the same untyped reference is also needed for setOnClickListener
    // and for the view* field. The description string names both the field and the method, so an
    // error message reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Saving the reference here is what lets unbind detach the listener later. The activity's
    // ivBack field cannot serve this purpose, because unbind nulls it before removing listeners.
    viewIvBack = view;
    // DebouncingOnClickListener drops a click when another debounced click was already handled and
    // its re-enable step, posted to the main thread, has not run yet. That flag is shared by all
    // such listeners. For example, tapping the back icon and then the share icon within the same
    // main-thread pass gives one onViewClicked call, for the back icon only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to the same onViewClicked with the tapped view as the
        // argument, so that method receives all of these clicks and must tell them apart itself.
        // The listener captures the final constructor parameter, not this.target, so nulling the
        // field in unbind does not silence it; only detaching it from the view does.
        target.onViewClicked(clicked);
      }
    });
    // A LinearLayout can also be a tap target. Setting a click listener makes the view clickable,
    // so taps on its children that are not clickable themselves count as taps on this container.
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    viewLlCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as iv_back. The activity field, the saved view and the listener belong
    // together, and unbind must undo each of them, so adding or removing a clickable view means
    // editing all three places.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    viewIvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are needed only as fields use findRequiredViewAsType, which does the lookup and
    // the cast in one call. No listener is attached and nothing is kept in this object, so unbind
    // only nulls the activity field for these.
    target.llBgMain = Utils.findRequiredViewAsType(source, R.id.ll_bg_main, "field 'llBgMain'", LinearLayout.class);
    // The root images come in two sets: these four, and the L2/M2/S2/Z2 variants bound later. All
    // of them are plain ImageView fields with no listeners.
    target.ivRootZ = Utils.findRequiredViewAsType(source, R.id.iv_root_z, "field 'ivRootZ'", ImageView.class);
    target.ivRootL = Utils.findRequiredViewAsType(source, R.id.iv_root_l, "field 'ivRootL'", ImageView.class);
    target.ivRootM = Utils.findRequiredViewAsType(source, R.id.iv_root_m, "field 'ivRootM'", ImageView.class);
    target.ivRootS = Utils.findRequiredViewAsType(source, R.id.iv_root_s, "field 'ivRootS'", ImageView.class);
    target.ivTrunk = Utils.findRequiredViewAsType(source, R.id.iv_trunk, "field 'ivTrunk'", ImageView.class);
    // Seven branch images, A to G, bound as plain fields. The leaf images and leaf containers
    // further down use the same letters, but this code makes no link between them.
    target.ivBranchA = Utils.findRequiredViewAsType(source, R.id.iv_branch_a, "field 'ivBranchA'", ImageView.class);
    target.ivBranchB = Utils.findRequiredViewAsType(source, R.id.iv_branch_b, "field 'ivBranchB'", ImageView.class);
    target.ivBranchC = Utils.findRequiredViewAsType(source, R.id.iv_branch_c, "field 'ivBranchC'", ImageView.class);
    target.ivBranchD = Utils.findRequiredViewAsType(source, R.id.iv_branch_d, "field 'ivBranchD'", ImageView.class);
    target.ivBranchE = Utils.findRequiredViewAsType(source, R.id.iv_branch_e, "field 'ivBranchE'", ImageView.class);
    target.ivBranchF = Utils.findRequiredViewAsType(source, R.id.iv_branch_f, "field 'ivBranchF'", ImageView.class);
    target.ivBranchG = Utils.findRequiredViewAsType(source, R.id.iv_branch_g, "field 'ivBranchG'", ImageView.class);
    target.ivLeafA1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a1, "field 'ivLeafA1'", ImageView.class);
    target.ivLeafA2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a2, "field 'ivLeafA2'", ImageView.class);
    target.ivLeafA3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a3, "field 'ivLeafA3'", ImageView.class);
    target.ivLeafA4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a4, "field 'ivLeafA4'", ImageView.class);
    target.ivLeafA5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a5, "field 'ivLeafA5'", ImageView.class);
    // Of the group A leaf images, only iv_leaf_a6 can be clicked; a1 to a5 above are plain fields.
    // Moving the click to another leaf means adding a view* field, a listener here and the
    // matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.iv_leaf_a6, "field 'ivLeafA6' and method 'onViewClicked'");
    target.ivLeafA6 = Utils.castView(view, R.id.iv_leaf_a6, "field 'ivLeafA6'", ImageView.class);
    viewIvLeafA6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four fields use the project's RandomTextView type. The cast fails at bind time if the
    // layout uses a class for these ids that is not a RandomTextView.
    target.rtvBranch = Utils.findRequiredViewAsType(source, R.id.rtv_branch, "field 'rtvBranch'", RandomTextView.class);
    target.rtvLeaf = Utils.findRequiredViewAsType(source, R.id.rtv_leaf, "field 'rtvLeaf'", RandomTextView.class);
    target.rtvKnife = Utils.findRequiredViewAsType(source, R.id.rtv_knife, "field 'rtvKnife'", RandomTextView.class);
    target.rtvWorm = Utils.findRequiredViewAsType(source, R.id.rtv_worm, "field 'rtvWorm'", RandomTextView.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    target.ivFruit = Utils.findRequiredViewAsType(source, R.id.iv_fruit, "field 'ivFruit'", ImageView.class);
    target.ivLeafB1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b1, "field 'ivLeafB1'", ImageView.class);
    target.ivLeafB2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b2, "field 'ivLeafB2'", ImageView.class);
    target.ivLeafB3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b3, "field 'ivLeafB3'", ImageView.class);
    target.ivLeafB4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b4, "field 'ivLeafB4'", ImageView.class);
    target.ivLeafC1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c1, "field 'ivLeafC1'", ImageView.class);
    target.ivLeafC2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c2, "field 'ivLeafC2'", ImageView.class);
    target.ivLeafC3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c3, "field 'ivLeafC3'", ImageView.class);
    target.ivLeafC4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c4, "field 'ivLeafC4'", ImageView.class);
    target.ivLeafC5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c5, "field 'ivLeafC5'", ImageView.class);
    target.ivLeafD1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d1, "field 'ivLeafD1'", ImageView.class);
    target.ivLeafD2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d2, "field 'ivLeafD2'", ImageView.class);
    target.ivLeafD3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d3, "field 'ivLeafD3'", ImageView.class);
    target.ivLeafD4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d4, "field 'ivLeafD4'", ImageView.class);
    target.ivLeafD5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d5, "field 'ivLeafD5'", ImageView.class);
    target.ivLeafD6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d6, "field 'ivLeafD6'", ImageView.class);
    target.ivLeafD7 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d7, "field 'ivLeafD7'", ImageView.class);
    // Within group D, only iv_leaf_d8 gets the shared click handler; d1 to d7 are bound without
    // listeners, in the same way as group A.
    view = Utils.findRequiredView(source, R.id.iv_leaf_d8, "field 'ivLeafD8' and method 'onViewClicked'");
    target.ivLeafD8 = Utils.castView(view, R.id.iv_leaf_d8, "field 'ivLeafD8'", ImageView.class);
    viewIvLeafD8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLeafE1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e1, "field 'ivLeafE1'", ImageView.class);
    target.ivLeafE2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e2, "field 'ivLeafE2'", ImageView.class);
    target.ivLeafE3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e3, "field 'ivLeafE3'", ImageView.class);
    target.ivLeafE4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e4, "field 'ivLeafE4'", ImageView.class);
    target.ivLeafE5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e5, "field 'ivLeafE5'", ImageView.class);
    target.ivLeafF1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f1, "field 'ivLeafF1'", ImageView.class);
    target.ivLeafF2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f2, "field 'ivLeafF2'", ImageView.class);
    target.ivLeafF3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f3, "field 'ivLeafF3'", ImageView.class);
    target.ivLeafF4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f4, "field 'ivLeafF4'", ImageView.class);
    target.ivLeafF5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f5, "field 'ivLeafF5'", ImageView.class);
    target.ivLeafF6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f6, "field 'ivLeafF6'", ImageView.class);
    target.ivLeafG1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g1, "field 'ivLeafG1'", ImageView.class);
    target.ivLeafG2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g2, "field 'ivLeafG2'", ImageView.class);
    target.ivLeafG3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g3, "field 'ivLeafG3'", ImageView.class);
    target.ivLeafG4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g4, "field 'ivLeafG4'", ImageView.class);
    target.ivLeafG5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g5, "field 'ivLeafG5'", ImageView.class);
    target.ivLeafG6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g6, "field 'ivLeafG6'", ImageView.class);
    target.ivLeafG7 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g7, "field 'ivLeafG7'", ImageView.class);
    // The share icon is bound and wired like iv_back. The order of these statements matters only
    // for which missing view is reported first, but the field, the saved view and the removal in
    // unbind must stay paired.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The gender images are display fields only. The taps for choosing a gender go to the rl_male
    // and rl_female rows bound later.
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.rlEight_word = Utils.findRequiredViewAsType(source, R.id.rl_eight_word, "field 'rlEight_word'", RelativeLayout.class);
    // The name input is bound as an EditText with no listener here, so the activity reads its text
    // through the field when it needs it.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The birth text view is both a display field and a tap target. castView still checks that it
    // is a TextView, so changing the layout to another widget type fails at binding time rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
    target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    viewTvBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_big_luck, "field 'ivToBigLuck' and method 'onViewClicked'");
    target.ivToBigLuck = Utils.castView(view, R.id.iv_to_big_luck, "field 'ivToBigLuck'", ImageView.class);
    viewIvToBigLuck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The five description text views are display-only fields with no listeners, so nothing in
    // this binding reacts to what they contain.
    target.tvBranchDesc = Utils.findRequiredViewAsType(source, R.id.tv_branch_desc, "field 'tvBranchDesc'", TextView.class);
    target.tvTrunkDesc = Utils.findRequiredViewAsType(source, R.id.tv_trunk_desc, "field 'tvTrunkDesc'", TextView.class);
    target.tvRootDesc = Utils.findRequiredViewAsType(source, R.id.tv_root_desc, "field 'tvRootDesc'", TextView.class);
    target.tvLeDesc = Utils.findRequiredViewAsType(source, R.id.tv_le_desc, "field 'tvLeDesc'", TextView.class);
    target.tvFruitDesc = Utils.findRequiredViewAsType(source, R.id.tv_fruit_desc, "field 'tvFruitDesc'", TextView.class);
    // The confirm button goes through the same debounced path. Two taps landing before the shared
    // flag is re-enabled produce one onViewClicked call, not two.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBirthTop = Utils.findRequiredViewAsType(source, R.id.tv_birth_top, "field 'tvBirthTop'", TextView.class);
    // The guide group is bound as plain fields: the container, its scroll view, and the text and
    // image views. Only its help and back icons, bound later, take clicks.
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    target.svGuide = Utils.findRequiredViewAsType(source, R.id.sv_guide, "field 'svGuide'", ScrollView.class);
    target.tvGuideMeans = Utils.findRequiredViewAsType(source, R.id.tv_guide_means, "field 'tvGuideMeans'", TextView.class);
    target.ivGuideImage = Utils.findRequiredViewAsType(source, R.id.iv_guide_image, "field 'ivGuideImage'", ImageView.class);
    target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
    target.tvGuideCount = Utils.findRequiredViewAsType(source, R.id.tv_guide_count, "field 'tvGuideCount'", TextView.class);
    // StatusView here and SubtitleView on the next line are project widgets. castView checks only
    // that the found object is an instance of the given class, so a subclass declared in the
    // layout is also accepted.
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", StatusView.class);
    target.tvGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_guide_desc, "field 'tvGuideDesc'", SubtitleView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlTrunk = Utils.findRequiredViewAsType(source, R.id.rl_trunk, "field 'rlTrunk'", RelativeLayout.class);
    target.rlBranch = Utils.findRequiredViewAsType(source, R.id.rl_branch, "field 'rlBranch'", RelativeLayout.class);
    target.rlLeaf = Utils.findRequiredViewAsType(source, R.id.rl_leaf, "field 'rlLeaf'", RelativeLayout.class);
    target.ivSaint = Utils.findRequiredViewAsType(source, R.id.iv_saint, "field 'ivSaint'", ImageView.class);
    target.rlGuideDesc = Utils.findRequiredViewAsType(source, R.id.rl_guide_desc, "field 'rlGuideDesc'", RelativeLayout.class);
    target.rlGuideRoot = Utils.findRequiredViewAsType(source, R.id.rl_guide_root, "field 'rlGuideRoot'", RelativeLayout.class);
    // The leaf containers A to G are separate from the leaf images bound earlier. Each one is a
    // RelativeLayout field with no listener.
    target.rlLeafA = Utils.findRequiredViewAsType(source, R.id.rl_leaf_a, "field 'rlLeafA'", RelativeLayout.class);
    target.rlLeafB = Utils.findRequiredViewAsType(source, R.id.rl_leaf_b, "field 'rlLeafB'", RelativeLayout.class);
    target.rlLeafC = Utils.findRequiredViewAsType(source, R.id.rl_leaf_c, "field 'rlLeafC'", RelativeLayout.class);
    target.rlLeafD = Utils.findRequiredViewAsType(source, R.id.rl_leaf_d, "field 'rlLeafD'", RelativeLayout.class);
    target.rlLeafE = Utils.findRequiredViewAsType(source, R.id.rl_leaf_e, "field 'rlLeafE'", RelativeLayout.class);
    target.rlLeafF = Utils.findRequiredViewAsType(source, R.id.rl_leaf_f, "field 'rlLeafF'", RelativeLayout.class);
    target.rlLeafG = Utils.findRequiredViewAsType(source, R.id.rl_leaf_g, "field 'rlLeafG'", RelativeLayout.class);
    target.ivSignBoard = Utils.findRequiredViewAsType(source, R.id.iv_sign_board, "field 'ivSignBoard'", ImageView.class);
    // The male and female rows are separate tap targets with separate saved views, and both feed
    // the same handler. Any choice between them is made inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_male, "field 'rlMale' and method 'onViewClicked'");
    target.rlMale = Utils.castView(view, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    viewRlMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_female, "field 'rlFemale' and method 'onViewClicked'");
    target.rlFemale = Utils.castView(view, R.id.rl_female, "field 'rlFemale'", RelativeLayout.class);
    viewRlFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The second set of root images is bound the same way as the first, with no listeners.
    target.ivRootL2 = Utils.findRequiredViewAsType(source, R.id.iv_root_l2, "field 'ivRootL2'", ImageView.class);
    target.ivRootM2 = Utils.findRequiredViewAsType(source, R.id.iv_root_m2, "field 'ivRootM2'", ImageView.class);
    target.ivRootS2 = Utils.findRequiredViewAsType(source, R.id.iv_root_s2, "field 'ivRootS2'", ImageView.class);
    target.ivRootZ2 = Utils.findRequiredViewAsType(source, R.id.iv_root_z2, "field 'ivRootZ2'", ImageView.class);
    target.ivCloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'ivCloud'", ImageView.class);
    // The rl_old_man row takes the click, while the iv_old_man image bound a few lines below gets
    // a field only.
    view = Utils.findRequiredView(source, R.id.rl_old_man, "field 'rlOldMan' and method 'onViewClicked'");
    target.rlOldMan = Utils.castView(view, R.id.rl_old_man, "field 'rlOldMan'", RelativeLayout.class);
    viewRlOldMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCloud1 = Utils.findRequiredViewAsType(source, R.id.iv_cloud1, "field 'ivCloud1'", ImageView.class);
    target.ivCloud2 = Utils.findRequiredViewAsType(source, R.id.iv_cloud2, "field 'ivCloud2'", ImageView.class);
    target.ivOldMan = Utils.findRequiredViewAsType(source, R.id.iv_old_man, "field 'ivOldMan'", ImageView.class);
    // This container is registered for clicks like the smaller controls. Android delivers a tap to
    // the deepest clickable view under the touch point, so if this container holds any of the
    // other clickable views, taps on them reach onViewClicked with that child, not with this
    // container.
    view = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain' and method 'onViewClicked'");
    target.rlMain = Utils.castView(view, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    viewRlMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_play and ll_voice are plain fields. No listener is attached to either here, so any
    // reaction to them has to be set up through the activity fields.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_last_see, "field 'tvLastSee' and method 'onViewClicked'");
    target.tvLastSee = Utils.castView(view, R.id.tv_last_see, "field 'tvLastSee'", TextView.class);
    viewTvLastSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCloudIndex1 = Utils.findRequiredViewAsType(source, R.id.iv_cloud_index1, "field 'ivCloudIndex1'", ImageView.class);
    target.ivCloudIndex2 = Utils.findRequiredViewAsType(source, R.id.iv_cloud_index2, "field 'ivCloudIndex2'", ImageView.class);
    // The eight-word root container is a tap target, while the inner ll_eight_word on the next
    // line is a plain field.
    view = Utils.findRequiredView(source, R.id.ll_eight_word_root, "field 'llEightWordRoot' and method 'onViewClicked'");
    target.llEightWordRoot = Utils.castView(view, R.id.ll_eight_word_root, "field 'llEightWordRoot'", LinearLayout.class);
    viewLlEightWordRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEightWord = Utils.findRequiredViewAsType(source, R.id.ll_eight_word, "field 'llEightWord'", LinearLayout.class);
    target.rlLastGuide = Utils.findRequiredViewAsType(source, R.id.rl_last_guide, "field 'rlLastGuide'", RelativeLayout.class);
    // There are two guide overlays, rl_guide and rl_last_guide, each with its own help and back
    // icons. All four icons are separate tap targets, each with its own saved view.
    view = Utils.findRequiredView(source, R.id.iv_last_guide_help, "field 'ivLastGuideHelp' and method 'onViewClicked'");
    target.ivLastGuideHelp = Utils.castView(view, R.id.iv_last_guide_help, "field 'ivLastGuideHelp'", ImageView.class);
    viewIvLastGuideHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last_guide_back, "field 'ivLastGuideBack' and method 'onViewClicked'");
    target.ivLastGuideBack = Utils.castView(view, R.id.iv_last_guide_back, "field 'ivLastGuideBack'", ImageView.class);
    viewIvLastGuideBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text of the last guide is a display field only; that overlay's icons carry the clicks.
    target.tvLastGuideMeans = Utils.findRequiredViewAsType(source, R.id.tv_last_guide_means, "field 'tvLastGuideMeans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guide_help, "field 'ivGuideHelp' and method 'onViewClicked'");
    target.ivGuideHelp = Utils.castView(view, R.id.iv_guide_help, "field 'ivGuideHelp'", ImageView.class);
    viewIvGuideHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide_back, "field 'ivGuideBack' and method 'onViewClicked'");
    target.ivGuideBack = Utils.castView(view, R.id.iv_guide_back, "field 'ivGuideBack'", ImageView.class);
    viewIvGuideBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_see and tv_skip are both debounced. A quick tap on one followed by the other delivers
    // only the first.
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
    viewTvSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_click is bound as a field only. The iv_click_* images that follow are the tap targets.
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    // Each iv_click_* image wired in this section forwards to onViewClicked. iv_click_pocket,
    // iv_click_flower_czh2 and iv_click_flower_czh3 are bound as plain fields despite the shared
    // prefix, so they produce no click callback.
    view = Utils.findRequiredView(source, R.id.iv_click_knife, "field 'ivClickKnife' and method 'onViewClicked'");
    target.ivClickKnife = Utils.castView(view, R.id.iv_click_knife, "field 'ivClickKnife'", ImageView.class);
    viewIvClickKnife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_worm, "field 'ivClickWorm' and method 'onViewClicked'");
    target.ivClickWorm = Utils.castView(view, R.id.iv_click_worm, "field 'ivClickWorm'", ImageView.class);
    viewIvClickWorm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The six flower images, from sh to xth, each get their own saved view and listener. They must
    // be detached one by one in unbind, in any order.
    view = Utils.findRequiredView(source, R.id.iv_click_flower_sh, "field 'ivClickFlowerSh' and method 'onViewClicked'");
    target.ivClickFlowerSh = Utils.castView(view, R.id.iv_click_flower_sh, "field 'ivClickFlowerSh'", ImageView.class);
    viewIvClickFlowerSh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_czh, "field 'ivClickFlowerCzh' and method 'onViewClicked'");
    target.ivClickFlowerCzh = Utils.castView(view, R.id.iv_click_flower_czh, "field 'ivClickFlowerCzh'", ImageView.class);
    viewIvClickFlowerCzh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_qgh, "field 'ivClickFlowerQgh' and method 'onViewClicked'");
    target.ivClickFlowerQgh = Utils.castView(view, R.id.iv_click_flower_qgh, "field 'ivClickFlowerQgh'", ImageView.class);
    viewIvClickFlowerQgh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_cfh, "field 'ivClickFlowerCfh' and method 'onViewClicked'");
    target.ivClickFlowerCfh = Utils.castView(view, R.id.iv_click_flower_cfh, "field 'ivClickFlowerCfh'", ImageView.class);
    viewIvClickFlowerCfh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_dth, "field 'ivClickFlowerDth' and method 'onViewClicked'");
    target.ivClickFlowerDth = Utils.castView(view, R.id.iv_click_flower_dth, "field 'ivClickFlowerDth'", ImageView.class);
    viewIvClickFlowerDth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_xth, "field 'ivClickFlowerXth' and method 'onViewClicked'");
    target.ivClickFlowerXth = Utils.castView(view, R.id.iv_click_flower_xth, "field 'ivClickFlowerXth'", ImageView.class);
    viewIvClickFlowerXth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener, unlike the iv_click_* images around it.
    target.ivClickPocket = Utils.findRequiredViewAsType(source, R.id.iv_click_pocket, "field 'ivClickPocket'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_click_fruit, "field 'ivClickFruit' and method 'onViewClicked'");
    target.ivClickFruit = Utils.castView(view, R.id.iv_click_fruit, "field 'ivClickFruit'", ImageView.class);
    viewIvClickFruit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_stone, "field 'ivClickStone' and method 'onViewClicked'");
    target.ivClickStone = Utils.castView(view, R.id.iv_click_stone, "field 'ivClickStone'", ImageView.class);
    viewIvClickStone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_root_stone and the czh2 and czh3 images get fields only; the clickable stone image is
    // iv_click_stone above.
    target.ivRootStone = Utils.findRequiredViewAsType(source, R.id.iv_root_stone, "field 'ivRootStone'", ImageView.class);
    target.ivClickFlowerCzh2 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh2, "field 'ivClickFlowerCzh2'", ImageView.class);
    target.ivClickFlowerCzh3 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh3, "field 'ivClickFlowerCzh3'", ImageView.class);
    // Trunk, branch and root each have a clickable iv_click_* image. These are separate from the
    // display images iv_trunk, iv_branch_* and iv_root_*, which were bound earlier without
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_click_trunk, "field 'ivClickTrunk' and method 'onViewClicked'");
    target.ivClickTrunk = Utils.castView(view, R.id.iv_click_trunk, "field 'ivClickTrunk'", ImageView.class);
    viewIvClickTrunk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_branch, "field 'ivClickBranch' and method 'onViewClicked'");
    target.ivClickBranch = Utils.castView(view, R.id.iv_click_branch, "field 'ivClickBranch'", ImageView.class);
    viewIvClickBranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_root, "field 'ivClickRoot' and method 'onViewClicked'");
    target.ivClickRoot = Utils.castView(view, R.id.iv_click_root, "field 'ivClickRoot'", ImageView.class);
    viewIvClickRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // iv_lock_total is the last clickable view that also has a field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_lock_total, "field 'ivLockTotal' and method 'onViewClicked'");
    target.ivLockTotal = Utils.castView(view, R.id.iv_lock_total, "field 'ivLockTotal'", ImageView.class);
    viewIvLockTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // The cast here is to LinearLayout, so the layout must declare rl_year as a LinearLayout or a
    // subclass of it, or binding fails.
    target.rlYear = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'rlYear'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The description names only the method because the activity has no field for iv_god.
    // findRequiredView still throws if the id is absent, so the layout must contain this view even
    // though the activity never stores it.
    view = Utils.findRequiredView(source, R.id.iv_god, "method 'onViewClicked'");
    // This saved reference is the only way the listener can be removed later.
    viewIvGod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * unbind is the single teardown step. After it runs, the activity's bound fields are null and no
   * click on these views reaches onViewClicked.
   */
  @Override
  public void unbind() {
    // The field is read into a local first, so it can be cleared at once while the rest of the
    // method still has the activity for nulling its fields.
    CongenitalTreeActivity target = this.target;
    // A second call finds the field already null and throws, so callers must not unbind twice.
    // Clearing the field is the first change this method makes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled. Activity code that touches these
    // fields after unbind gets null rather than a view, so such code must check for null or stop
    // using them.
    target.ivBack = null;
    target.llCount = null;
    target.ivQuestion = null;
    target.llBgMain = null;
    target.ivRootZ = null;
    target.ivRootL = null;
    target.ivRootM = null;
    target.ivRootS = null;
    target.ivTrunk = null;
    target.ivBranchA = null;
    target.ivBranchB = null;
    target.ivBranchC = null;
    target.ivBranchD = null;
    target.ivBranchE = null;
    target.ivBranchF = null;
    target.ivBranchG = null;
    target.ivLeafA1 = null;
    target.ivLeafA2 = null;
    target.ivLeafA3 = null;
    target.ivLeafA4 = null;
    target.ivLeafA5 = null;
    target.ivLeafA6 = null;
    target.rtvBranch = null;
    target.rtvLeaf = null;
    target.rtvKnife = null;
    target.rtvWorm = null;
    target.rlLock = null;
    target.ivFruit = null;
    target.ivLeafB1 = null;
    target.ivLeafB2 = null;
    target.ivLeafB3 = null;
    target.ivLeafB4 = null;
    target.ivLeafC1 = null;
    target.ivLeafC2 = null;
    target.ivLeafC3 = null;
    target.ivLeafC4 = null;
    target.ivLeafC5 = null;
    target.ivLeafD1 = null;
    target.ivLeafD2 = null;
    target.ivLeafD3 = null;
    target.ivLeafD4 = null;
    target.ivLeafD5 = null;
    target.ivLeafD6 = null;
    target.ivLeafD7 = null;
    target.ivLeafD8 = null;
    target.ivLeafE1 = null;
    target.ivLeafE2 = null;
    target.ivLeafE3 = null;
    target.ivLeafE4 = null;
    target.ivLeafE5 = null;
    target.ivLeafF1 = null;
    target.ivLeafF2 = null;
    target.ivLeafF3 = null;
    target.ivLeafF4 = null;
    target.ivLeafF5 = null;
    target.ivLeafF6 = null;
    target.ivLeafG1 = null;
    target.ivLeafG2 = null;
    target.ivLeafG3 = null;
    target.ivLeafG4 = null;
    target.ivLeafG5 = null;
    target.ivLeafG6 = null;
    target.ivLeafG7 = null;
    target.ivShare = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.rlEight_word = null;
    target.etName = null;
    target.tvBirth = null;
    target.ivToBigLuck = null;
    target.tvBranchDesc = null;
    target.tvTrunkDesc = null;
    target.tvRootDesc = null;
    target.tvLeDesc = null;
    target.tvFruitDesc = null;
    target.tvConfirm = null;
    target.tvBirthTop = null;
    target.rlGuide = null;
    target.svGuide = null;
    target.tvGuideMeans = null;
    target.ivGuideImage = null;
    target.tvGuideTitle = null;
    target.tvGuideCount = null;
    target.viewStatus = null;
    target.tvGuideDesc = null;
    target.rlRoot = null;
    target.rlTrunk = null;
    target.rlBranch = null;
    target.rlLeaf = null;
    target.ivSaint = null;
    target.rlGuideDesc = null;
    target.rlGuideRoot = null;
    target.rlLeafA = null;
    target.rlLeafB = null;
    target.rlLeafC = null;
    target.rlLeafD = null;
    target.rlLeafE = null;
    target.rlLeafF = null;
    target.rlLeafG = null;
    target.ivSignBoard = null;
    target.rlMale = null;
    target.rlFemale = null;
    target.ivRootL2 = null;
    target.ivRootM2 = null;
    target.ivRootS2 = null;
    target.ivRootZ2 = null;
    target.ivCloud = null;
    target.rlOldMan = null;
    target.ivCloud1 = null;
    target.ivCloud2 = null;
    target.ivOldMan = null;
    target.rlMain = null;
    target.ivBg = null;
    target.tvPlay = null;
    target.llVoice = null;
    target.tvLastSee = null;
    target.ivCloudIndex1 = null;
    target.ivCloudIndex2 = null;
    target.llEightWordRoot = null;
    target.llEightWord = null;
    target.rlLastGuide = null;
    target.ivLastGuideHelp = null;
    target.ivLastGuideBack = null;
    target.tvLastGuideMeans = null;
    target.ivGuideHelp = null;
    target.ivGuideBack = null;
    target.tvSee = null;
    target.tvSkip = null;
    target.rlClick = null;
    target.ivClickKnife = null;
    target.ivClickWorm = null;
    target.ivClickFlowerSh = null;
    target.ivClickFlowerCzh = null;
    target.ivClickFlowerQgh = null;
    target.ivClickFlowerCfh = null;
    target.ivClickFlowerDth = null;
    target.ivClickFlowerXth = null;
    target.ivClickPocket = null;
    target.ivClickFruit = null;
    target.ivClickStone = null;
    target.ivRootStone = null;
    target.ivClickFlowerCzh2 = null;
    target.ivClickFlowerCzh3 = null;
    target.ivClickTrunk = null;
    target.ivClickBranch = null;
    target.ivClickRoot = null;
    target.sv = null;
    target.ivLockTotal = null;
    target.rlTitle = null;
    target.ivTitle = null;
    target.rlYear = null;
    target.rv = null;

    // Listeners are removed through the references kept in this object, because the activity
    // fields were cleared above. This is the step that stops clicks: each listener holds the
    // activity through its captured constructor parameter and would otherwise keep calling
    // onViewClicked.
    viewIvBack.setOnClickListener(null);
    // Dropping the saved view after detaching its listener means this binding object no longer
    // holds the views, even if something still holds the binding.
    viewIvBack = null;
    viewLlCount.setOnClickListener(null);
    viewLlCount = null;
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;
    viewIvLeafA6.setOnClickListener(null);
    viewIvLeafA6 = null;
    viewIvLeafD8.setOnClickListener(null);
    viewIvLeafD8 = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvBirth.setOnClickListener(null);
    viewTvBirth = null;
    viewIvToBigLuck.setOnClickListener(null);
    viewIvToBigLuck = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewRlMale.setOnClickListener(null);
    viewRlMale = null;
    viewRlFemale.setOnClickListener(null);
    viewRlFemale = null;
    viewRlOldMan.setOnClickListener(null);
    viewRlOldMan = null;
    viewRlMain.setOnClickListener(null);
    viewRlMain = null;
    viewTvLastSee.setOnClickListener(null);
    viewTvLastSee = null;
    viewLlEightWordRoot.setOnClickListener(null);
    viewLlEightWordRoot = null;
    viewIvLastGuideHelp.setOnClickListener(null);
    viewIvLastGuideHelp = null;
    viewIvLastGuideBack.setOnClickListener(null);
    viewIvLastGuideBack = null;
    viewIvGuideHelp.setOnClickListener(null);
    viewIvGuideHelp = null;
    viewIvGuideBack.setOnClickListener(null);
    viewIvGuideBack = null;
    viewTvSee.setOnClickListener(null);
    viewTvSee = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewIvClickKnife.setOnClickListener(null);
    viewIvClickKnife = null;
    viewIvClickWorm.setOnClickListener(null);
    viewIvClickWorm = null;
    viewIvClickFlowerSh.setOnClickListener(null);
    viewIvClickFlowerSh = null;
    viewIvClickFlowerCzh.setOnClickListener(null);
    viewIvClickFlowerCzh = null;
    viewIvClickFlowerQgh.setOnClickListener(null);
    viewIvClickFlowerQgh = null;
    viewIvClickFlowerCfh.setOnClickListener(null);
    viewIvClickFlowerCfh = null;
    viewIvClickFlowerDth.setOnClickListener(null);
    viewIvClickFlowerDth = null;
    viewIvClickFlowerXth.setOnClickListener(null);
    viewIvClickFlowerXth = null;
    viewIvClickFruit.setOnClickListener(null);
    viewIvClickFruit = null;
    viewIvClickStone.setOnClickListener(null);
    viewIvClickStone = null;
    viewIvClickTrunk.setOnClickListener(null);
    viewIvClickTrunk = null;
    viewIvClickBranch.setOnClickListener(null);
    viewIvClickBranch = null;
    viewIvClickRoot.setOnClickListener(null);
    viewIvClickRoot = null;
    viewIvLockTotal.setOnClickListener(null);
    viewIvLockTotal = null;
    // iv_god is detached like the others even though the activity never had a field for it. That
    // is why its view was kept in viewIvGod.
    viewIvGod.setOnClickListener(null);
    viewIvGod = null;
  }
}
