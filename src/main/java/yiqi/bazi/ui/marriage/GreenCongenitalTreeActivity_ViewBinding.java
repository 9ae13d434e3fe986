/*
 * Finds the views of the tree screen's layout by resource id, stores each one in a field of the
 * activity, and attaches one shared click path to many of them; unbind later undoes both steps.
 * All the work happens in construction. Each required lookup either returns a view of the declared
 * type or throws, so a layout that lacks any of these ids, or declares one with an incompatible
 * class, stops binding at that point. Every click listener forwards to target.onViewClicked, so
 * the activity tells the views apart only by the clicked view it receives. The binding keeps its
 * own reference to each clickable view so that unbind can detach the listeners after the
 * activity's fields are already null, and unbind may run only once.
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

import yiqi.bazi.R;
import yiqi.bazi.ui.marriage.subtitle.SubtitleView;
import yiqi.bazi.widgets.RandomTextView;
import yiqi.bazi.widgets.StatusView;

/**
 * Its only state is the bound activity and one reference per clickable view, and unbind clears
 * both. Implementing Unbinder lets the owner release the bindings through that interface without
 * naming this class.
 */
public class GreenCongenitalTreeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind reads a null here as proof that it already ran
   * and throws.
   */
  private GreenCongenitalTreeActivity target;

  /**
   * Each ...ClickView field keeps the exact view that got a listener, apart from the activity's
   * own field. Unbind nulls the activity's fields first, so it can still reach the view through
   * this copy. There are 36 such fields, one for each setOnClickListener call in the constructor.
   */
  private View ivBackClickView;
  private View ivQuestionClickView;
  private View ivToBigLuckClickView;
  private View ivLeafA6ClickView;
  private View llEightWordRootClickView;
  private View tvSeeClickView;
  private View tvSkipClickView;
  private View rlOldManClickView;
  private View ivGuideBackClickView;
  private View ivGuideHelpClickView;
  private View rlMaleClickView;
  private View rlFemaleClickView;
  private View tvBirthClickView;
  private View tvConfirmClickView;
  private View ivLastGuideBackClickView;
  private View ivLastGuideHelpClickView;
  private View tvLastSeeClickView;
  private View llCountClickView;
  private View ivLockTotalClickView;
  private View ivClickFruitClickView;
  private View ivClickFlowerCzhClickView;
  private View ivClickFlowerDthClickView;
  private View ivClickFlowerCfhClickView;
  private View ivClickFlowerXthClickView;
  private View ivClickFlowerShClickView;
  private View ivClickFlowerQghClickView;
  private View ivClickWormClickView;
  private View ivClickBranchClickView;
  private View ivClickTrunkClickView;
  private View ivClickKnifeClickView;
  private View ivClickRootClickView;
  private View ivClickStoneClickView;
  private View rlMainClickView;
  private View ivShareClickView;
  private View ivLeafD8ClickView;
  /**
   * The only click-view field whose view has no matching activity field, because iv_god is bound
   * for its click alone.
   */
  private View ivGodClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs. If it is not, the ids are not in the tree and the first required lookup, iv_back,
   * throws.
   */
  public GreenCongenitalTreeActivity_ViewBinding(GreenCongenitalTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the layout's ids. The target parameter is final
   * because every anonymous listener below captures it. That capture keeps the activity reachable
   * from the views until unbind removes the listeners.
   */
  public GreenCongenitalTreeActivity_ViewBinding(final GreenCongenitalTreeActivity target,
      View source) {
    // Stored before any lookup. If a later lookup throws, the constructor never returns, so fields
    // and listeners bound before the failure stay set on the activity while the caller gets no
    // binding object to unbind.
    this.target = target;

    // One scratch variable reused for each clickable view. The raw View is needed twice: to cast
    // into the activity's field and to attach a listener.
    View view;
    // The description string is used only in the exception message thrown when iv_back is absent.
    // It names both the field and the method, so a failure points at what depends on the id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with a matching message if the
    // layout declares an incompatible class. The mismatch is reported here, not as a
    // ClassCastException at some later use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Saved before the listener is attached, so unbind can detach it from this same view.
    ivBackClickView = view;
    // DebouncingOnClickListener lets one click through, then ignores clicks until a re-enable it
    // posts to the view's queue has run. The library shares that flag across its listeners, so if
    // iv_back and iv_question are tapped within the same frame, only the iv_back handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls this same method with the clicked view, so
        // onViewClicked must branch on the view's id. Adding a clickable view here also needs a
        // matching case there, or its clicks fall through whatever default that method has.
        target.onViewClicked(clickedView);
      }
    });
    // Same four steps as iv_back: required lookup, typed cast into the activity field, a saved
    // reference for unbind, then the shared click listener.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    ivQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No extra reference is kept, because there is no listener to remove later.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The four root images and the stone image are each checked against ImageView. If any of these
    // ids is missing from the layout, construction throws at its line and every field after it
    // stays unbound.
    target.ivRootS = Utils.findRequiredViewAsType(source, R.id.iv_root_s, "field 'ivRootS'", ImageView.class);
    target.ivRootL = Utils.findRequiredViewAsType(source, R.id.iv_root_l, "field 'ivRootL'", ImageView.class);
    target.ivRootM = Utils.findRequiredViewAsType(source, R.id.iv_root_m, "field 'ivRootM'", ImageView.class);
    target.ivRootZ = Utils.findRequiredViewAsType(source, R.id.iv_root_z, "field 'ivRootZ'", ImageView.class);
    target.ivRootStone = Utils.findRequiredViewAsType(source, R.id.iv_root_stone, "field 'ivRootStone'", ImageView.class);
    // The class check uses assignability, not exact class, so the layout may declare any TextView
    // subclass for tv_root_desc.
    target.tvRootDesc = Utils.findRequiredViewAsType(source, R.id.tv_root_desc, "field 'tvRootDesc'", TextView.class);
    target.ivCloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'ivCloud'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivTrunk = Utils.findRequiredViewAsType(source, R.id.iv_trunk, "field 'ivTrunk'", ImageView.class);
    target.ivSaint = Utils.findRequiredViewAsType(source, R.id.iv_saint, "field 'ivSaint'", ImageView.class);
    // The clickable image among the trunk views. ivTrunk and ivSaint just above are bound as plain
    // fields, so taps on them reach no handler from this binding.
    view = Utils.findRequiredView(source, R.id.iv_to_big_luck, "field 'ivToBigLuck' and method 'onViewClicked'");
    target.ivToBigLuck = Utils.castView(view, R.id.iv_to_big_luck, "field 'ivToBigLuck'", ImageView.class);
    ivToBigLuckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTrunk = Utils.findRequiredViewAsType(source, R.id.rl_trunk, "field 'rlTrunk'", RelativeLayout.class);
    // The branch images are bound from G down to A. Order has no effect on the result, except that
    // it decides which missing id is reported when several are absent, since binding stops at the
    // first failure.
    target.ivBranchG = Utils.findRequiredViewAsType(source, R.id.iv_branch_g, "field 'ivBranchG'", ImageView.class);
    target.ivBranchF = Utils.findRequiredViewAsType(source, R.id.iv_branch_f, "field 'ivBranchF'", ImageView.class);
    target.ivBranchE = Utils.findRequiredViewAsType(source, R.id.iv_branch_e, "field 'ivBranchE'", ImageView.class);
    target.ivBranchD = Utils.findRequiredViewAsType(source, R.id.iv_branch_d, "field 'ivBranchD'", ImageView.class);
    target.ivBranchC = Utils.findRequiredViewAsType(source, R.id.iv_branch_c, "field 'ivBranchC'", ImageView.class);
    target.ivBranchB = Utils.findRequiredViewAsType(source, R.id.iv_branch_b, "field 'ivBranchB'", ImageView.class);
    target.ivBranchA = Utils.findRequiredViewAsType(source, R.id.iv_branch_a, "field 'ivBranchA'", ImageView.class);
    target.ivSignBoard = Utils.findRequiredViewAsType(source, R.id.iv_sign_board, "field 'ivSignBoard'", ImageView.class);
    target.rlBranch = Utils.findRequiredViewAsType(source, R.id.rl_branch, "field 'rlBranch'", RelativeLayout.class);
    // rlLeaf is bound ahead of the per-group containers, and rlLeafF ahead of its own images,
    // which come after the G group. Each lookup searches the whole source tree by id, so this
    // order need not follow the layout's nesting.
    target.rlLeaf = Utils.findRequiredViewAsType(source, R.id.rl_leaf, "field 'rlLeaf'", RelativeLayout.class);
    target.rlLeafF = Utils.findRequiredViewAsType(source, R.id.rl_leaf_f, "field 'rlLeafF'", RelativeLayout.class);
    target.ivLeafE1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e1, "field 'ivLeafE1'", ImageView.class);
    target.ivLeafE2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e2, "field 'ivLeafE2'", ImageView.class);
    target.ivLeafE3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e3, "field 'ivLeafE3'", ImageView.class);
    target.ivLeafE4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e4, "field 'ivLeafE4'", ImageView.class);
    target.ivLeafE5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_e5, "field 'ivLeafE5'", ImageView.class);
    target.rlLeafE = Utils.findRequiredViewAsType(source, R.id.rl_leaf_e, "field 'rlLeafE'", RelativeLayout.class);
    target.ivLeafD1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d1, "field 'ivLeafD1'", ImageView.class);
    target.ivLeafD2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d2, "field 'ivLeafD2'", ImageView.class);
    target.ivLeafD3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d3, "field 'ivLeafD3'", ImageView.class);
    target.ivLeafD4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d4, "field 'ivLeafD4'", ImageView.class);
    target.ivLeafD5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d5, "field 'ivLeafD5'", ImageView.class);
    target.ivLeafD6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d6, "field 'ivLeafD6'", ImageView.class);
    target.ivLeafD7 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_d7, "field 'ivLeafD7'", ImageView.class);
    target.rlLeafD = Utils.findRequiredViewAsType(source, R.id.rl_leaf_d, "field 'rlLeafD'", RelativeLayout.class);
    target.ivLeafC1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c1, "field 'ivLeafC1'", ImageView.class);
    target.ivLeafC2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c2, "field 'ivLeafC2'", ImageView.class);
    target.ivLeafC3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c3, "field 'ivLeafC3'", ImageView.class);
    target.ivLeafC4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c4, "field 'ivLeafC4'", ImageView.class);
    target.ivLeafC5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_c5, "field 'ivLeafC5'", ImageView.class);
    target.rlLeafC = Utils.findRequiredViewAsType(source, R.id.rl_leaf_c, "field 'rlLeafC'", RelativeLayout.class);
    target.ivLeafB1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b1, "field 'ivLeafB1'", ImageView.class);
    target.ivLeafB2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b2, "field 'ivLeafB2'", ImageView.class);
    target.ivLeafB3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b3, "field 'ivLeafB3'", ImageView.class);
    target.ivLeafB4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_b4, "field 'ivLeafB4'", ImageView.class);
    target.rlLeafB = Utils.findRequiredViewAsType(source, R.id.rl_leaf_b, "field 'rlLeafB'", RelativeLayout.class);
    target.ivLeafA1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a1, "field 'ivLeafA1'", ImageView.class);
    target.ivLeafA2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a2, "field 'ivLeafA2'", ImageView.class);
    target.ivLeafA3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a3, "field 'ivLeafA3'", ImageView.class);
    target.ivLeafA4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a4, "field 'ivLeafA4'", ImageView.class);
    target.ivLeafA5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_a5, "field 'ivLeafA5'", ImageView.class);
    // Group A's only leaf with a click handler. A1 to A5 are plain fields, so taps on them do not
    // reach onViewClicked through this binding.
    view = Utils.findRequiredView(source, R.id.iv_leaf_a6, "field 'ivLeafA6' and method 'onViewClicked'");
    target.ivLeafA6 = Utils.castView(view, R.id.iv_leaf_a6, "field 'ivLeafA6'", ImageView.class);
    ivLeafA6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlLeafA = Utils.findRequiredViewAsType(source, R.id.rl_leaf_a, "field 'rlLeafA'", RelativeLayout.class);
    target.ivLeafG1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g1, "field 'ivLeafG1'", ImageView.class);
    target.ivLeafG2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g2, "field 'ivLeafG2'", ImageView.class);
    target.ivLeafG3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g3, "field 'ivLeafG3'", ImageView.class);
    target.ivLeafG4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g4, "field 'ivLeafG4'", ImageView.class);
    target.ivLeafG5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g5, "field 'ivLeafG5'", ImageView.class);
    target.ivLeafG6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g6, "field 'ivLeafG6'", ImageView.class);
    target.ivLeafG7 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_g7, "field 'ivLeafG7'", ImageView.class);
    target.rlLeafG = Utils.findRequiredViewAsType(source, R.id.rl_leaf_g, "field 'rlLeafG'", RelativeLayout.class);
    target.ivLeafF1 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f1, "field 'ivLeafF1'", ImageView.class);
    target.ivLeafF2 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f2, "field 'ivLeafF2'", ImageView.class);
    target.ivLeafF3 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f3, "field 'ivLeafF3'", ImageView.class);
    target.ivLeafF4 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f4, "field 'ivLeafF4'", ImageView.class);
    target.ivLeafF5 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f5, "field 'ivLeafF5'", ImageView.class);
    target.ivLeafF6 = Utils.findRequiredViewAsType(source, R.id.iv_leaf_f6, "field 'ivLeafF6'", ImageView.class);
    target.ivFruit = Utils.findRequiredViewAsType(source, R.id.iv_fruit, "field 'ivFruit'", ImageView.class);
    // llEightWord is a plain container. llEightWordRoot, bound next, is the one that takes clicks.
    target.llEightWord = Utils.findRequiredViewAsType(source, R.id.ll_eight_word, "field 'llEightWord'", LinearLayout.class);
    // A tap on a child of llEightWordRoot that does not itself take clicks falls through to this
    // container's listener, under normal Android touch dispatch.
    view = Utils.findRequiredView(source, R.id.ll_eight_word_root, "field 'llEightWordRoot' and method 'onViewClicked'");
    target.llEightWordRoot = Utils.castView(view, R.id.ll_eight_word_root, "field 'llEightWordRoot'", LinearLayout.class);
    llEightWordRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // tvSee and tvSkip are both TextViews with listeners. The handler receives the TextView
    // itself, so comparing its id is how the activity separates the two.
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
    tvSeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlGuide and rlEight_word are bound only as fields, for the activity to show, hide or move.
    // Neither takes clicks here.
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    // The field name mixes styles as rlEight_word. Renaming it means changing the activity field,
    // this assignment and the matching line in unbind together.
    target.rlEight_word = Utils.findRequiredViewAsType(source, R.id.rl_eight_word, "field 'rlEight_word'", RelativeLayout.class);
    target.ivOldMan = Utils.findRequiredViewAsType(source, R.id.iv_old_man, "field 'ivOldMan'", ImageView.class);
    // The enclosing RelativeLayout rl_old_man takes the click, not ivOldMan inside it. Clicks the
    // handler sees for this area carry rlOldMan's id.
    view = Utils.findRequiredView(source, R.id.rl_old_man, "field 'rlOldMan' and method 'onViewClicked'");
    target.rlOldMan = Utils.castView(view, R.id.rl_old_man, "field 'rlOldMan'", RelativeLayout.class);
    rlOldManClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These description and play TextViews are plain fields. The activity fills or toggles them,
    // and none receives a listener here.
    target.tvTrunkDesc = Utils.findRequiredViewAsType(source, R.id.tv_trunk_desc, "field 'tvTrunkDesc'", TextView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.tvBranchDesc = Utils.findRequiredViewAsType(source, R.id.tv_branch_desc, "field 'tvBranchDesc'", TextView.class);
    target.tvLeDesc = Utils.findRequiredViewAsType(source, R.id.tv_le_desc, "field 'tvLeDesc'", TextView.class);
    target.tvFruitDesc = Utils.findRequiredViewAsType(source, R.id.tv_fruit_desc, "field 'tvFruitDesc'", TextView.class);
    target.rlGuideDesc = Utils.findRequiredViewAsType(source, R.id.rl_guide_desc, "field 'rlGuideDesc'", RelativeLayout.class);
    // The guide panel has its own back and help images with listeners, separate from iv_back and
    // iv_question at the top. Each pair needs its own case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_guide_back, "field 'ivGuideBack' and method 'onViewClicked'");
    target.ivGuideBack = Utils.castView(view, R.id.iv_guide_back, "field 'ivGuideBack'", ImageView.class);
    ivGuideBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide_help, "field 'ivGuideHelp' and method 'onViewClicked'");
    target.ivGuideHelp = Utils.castView(view, R.id.iv_guide_help, "field 'ivGuideHelp'", ImageView.class);
    ivGuideHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Guide title, two count texts and the means text are all typed as TextView. Their contents
    // come from the activity after binding.
    target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
    target.tvGuideCount = Utils.findRequiredViewAsType(source, R.id.tv_guide_count, "field 'tvGuideCount'", TextView.class);
    target.tvGuideCount2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_count2, "field 'tvGuideCount2'", TextView.class);
    target.tvGuideMeans = Utils.findRequiredViewAsType(source, R.id.tv_guide_means, "field 'tvGuideMeans'", TextView.class);
    target.ivGuideImage = Utils.findRequiredViewAsType(source, R.id.iv_guide_image, "field 'ivGuideImage'", ImageView.class);
    // tvGuideDesc is typed as SubtitleView, so the layout element for tv_guide_desc must be that
    // class or a subclass. A plain TextView there would fail the cast at this line.
    target.tvGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_guide_desc, "field 'tvGuideDesc'", SubtitleView.class);
    target.svGuide = Utils.findRequiredViewAsType(source, R.id.sv_guide, "field 'svGuide'", ScrollView.class);
    // etName is an EditText bound without listeners. Reading or watching its text is left to the
    // activity.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    // The male and female rows are the clickable RelativeLayouts, with ivMale and ivFemale bound
    // separately as plain images. The handler therefore gets the row, and the activity can update
    // the image through its own field.
    view = Utils.findRequiredView(source, R.id.rl_male, "field 'rlMale' and method 'onViewClicked'");
    target.rlMale = Utils.castView(view, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    rlMaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    // Mirrors rl_male. If both rows are tapped within one frame, the shared debounce flag drops
    // the second.
    view = Utils.findRequiredView(source, R.id.rl_female, "field 'rlFemale' and method 'onViewClicked'");
    target.rlFemale = Utils.castView(view, R.id.rl_female, "field 'rlFemale'", RelativeLayout.class);
    rlFemaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvBirth and tvConfirm both route to the same handler. Any ordering between them, such as
    // choosing a birth value before confirming, lives in the activity, not in this binding.
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
    target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    tvBirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last guide panel repeats the back and help pattern with its own ids. They differ from
    // iv_guide_back and iv_guide_help, so their clicks carry different ids.
    view = Utils.findRequiredView(source, R.id.iv_last_guide_back, "field 'ivLastGuideBack' and method 'onViewClicked'");
    target.ivLastGuideBack = Utils.castView(view, R.id.iv_last_guide_back, "field 'ivLastGuideBack'", ImageView.class);
    ivLastGuideBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last_guide_help, "field 'ivLastGuideHelp' and method 'onViewClicked'");
    target.ivLastGuideHelp = Utils.castView(view, R.id.iv_last_guide_help, "field 'ivLastGuideHelp'", ImageView.class);
    ivLastGuideHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvLastGuideMeans is display only. tvLastSee, bound next, is the panel's clickable text.
    target.tvLastGuideMeans = Utils.findRequiredViewAsType(source, R.id.tv_last_guide_means, "field 'tvLastGuideMeans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_last_see, "field 'tvLastSee' and method 'onViewClicked'");
    target.tvLastSee = Utils.castView(view, R.id.tv_last_see, "field 'tvLastSee'", TextView.class);
    tvLastSeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlLastGuide is the container for the last guide views above, bound as a field with no
    // listener.
    target.rlLastGuide = Utils.findRequiredViewAsType(source, R.id.rl_last_guide, "field 'rlLastGuide'", RelativeLayout.class);
    // A second set of root images with the suffix 2. They are separate views with their own ids,
    // not aliases of ivRootS to ivRootZ.
    target.ivRootS2 = Utils.findRequiredViewAsType(source, R.id.iv_root_s2, "field 'ivRootS2'", ImageView.class);
    target.ivRootL2 = Utils.findRequiredViewAsType(source, R.id.iv_root_l2, "field 'ivRootL2'", ImageView.class);
    target.ivRootM2 = Utils.findRequiredViewAsType(source, R.id.iv_root_m2, "field 'ivRootM2'", ImageView.class);
    target.ivRootZ2 = Utils.findRequiredViewAsType(source, R.id.iv_root_z2, "field 'ivRootZ2'", ImageView.class);
    target.rlGuideRoot = Utils.findRequiredViewAsType(source, R.id.rl_guide_root, "field 'rlGuideRoot'", RelativeLayout.class);
    // StatusView and RandomTextView are app widgets. castView only checks that the found view is
    // an instance of the given class, so subclasses in the layout also pass.
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", StatusView.class);
    target.rtvBranch = Utils.findRequiredViewAsType(source, R.id.rtv_branch, "field 'rtvBranch'", RandomTextView.class);
    target.rtvLeaf = Utils.findRequiredViewAsType(source, R.id.rtv_leaf, "field 'rtvLeaf'", RandomTextView.class);
    target.rtvWorm = Utils.findRequiredViewAsType(source, R.id.rtv_worm, "field 'rtvWorm'", RandomTextView.class);
    target.rtvKnife = Utils.findRequiredViewAsType(source, R.id.rtv_knife, "field 'rtvKnife'", RandomTextView.class);
    // llCount takes clicks as a whole. A tap on a non-clickable child inside it reaches this
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    llCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rv is bound only as a RecyclerView reference. Its adapter and layout manager are not touched
    // by this binding, so the activity sets them after binding.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    // ivLockTotal is clickable while the rlLock container bound just above is not.
    view = Utils.findRequiredView(source, R.id.iv_lock_total, "field 'ivLockTotal' and method 'onViewClicked'");
    target.ivLockTotal = Utils.castView(view, R.id.iv_lock_total, "field 'ivLockTotal'", ImageView.class);
    ivLockTotalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Despite the rl prefix, rlYear is bound as LinearLayout. The layout must declare rl_year as a
    // LinearLayout or subclass, and the activity field must accept that type, or this line throws.
    target.rlYear = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'rlYear'", LinearLayout.class);
    // Starts the row of iv_click_ images. Most of them get listeners, and each sends its own id to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_click_fruit, "field 'ivClickFruit' and method 'onViewClicked'");
    target.ivClickFruit = Utils.castView(view, R.id.iv_click_fruit, "field 'ivClickFruit'", ImageView.class);
    ivClickFruitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivClickFlowerCzh takes clicks. ivClickFlowerCzh2 and ivClickFlowerCzh3, bound just after it,
    // do not.
    view = Utils.findRequiredView(source, R.id.iv_click_flower_czh, "field 'ivClickFlowerCzh' and method 'onViewClicked'");
    target.ivClickFlowerCzh = Utils.castView(view, R.id.iv_click_flower_czh, "field 'ivClickFlowerCzh'", ImageView.class);
    ivClickFlowerCzhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivClickFlowerCzh2 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh2, "field 'ivClickFlowerCzh2'", ImageView.class);
    target.ivClickFlowerCzh3 = Utils.findRequiredViewAsType(source, R.id.iv_click_flower_czh3, "field 'ivClickFlowerCzh3'", ImageView.class);
    // The remaining flower images, Dth, Cfh, Xth, Sh and Qgh, each get a listener of their own and
    // a saved click-view reference.
    view = Utils.findRequiredView(source, R.id.iv_click_flower_dth, "field 'ivClickFlowerDth' and method 'onViewClicked'");
    target.ivClickFlowerDth = Utils.castView(view, R.id.iv_click_flower_dth, "field 'ivClickFlowerDth'", ImageView.class);
    ivClickFlowerDthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_cfh, "field 'ivClickFlowerCfh' and method 'onViewClicked'");
    target.ivClickFlowerCfh = Utils.castView(view, R.id.iv_click_flower_cfh, "field 'ivClickFlowerCfh'", ImageView.class);
    ivClickFlowerCfhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_xth, "field 'ivClickFlowerXth' and method 'onViewClicked'");
    target.ivClickFlowerXth = Utils.castView(view, R.id.iv_click_flower_xth, "field 'ivClickFlowerXth'", ImageView.class);
    ivClickFlowerXthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_sh, "field 'ivClickFlowerSh' and method 'onViewClicked'");
    target.ivClickFlowerSh = Utils.castView(view, R.id.iv_click_flower_sh, "field 'ivClickFlowerSh'", ImageView.class);
    ivClickFlowerShClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_flower_qgh, "field 'ivClickFlowerQgh' and method 'onViewClicked'");
    target.ivClickFlowerQgh = Utils.castView(view, R.id.iv_click_flower_qgh, "field 'ivClickFlowerQgh'", ImageView.class);
    ivClickFlowerQghClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The worm, branch, trunk, knife, root and stone images are all clickable. Each one's id is
    // distinct from the larger tree images such as ivTrunk or ivBranchA.
    view = Utils.findRequiredView(source, R.id.iv_click_worm, "field 'ivClickWorm' and method 'onViewClicked'");
    target.ivClickWorm = Utils.castView(view, R.id.iv_click_worm, "field 'ivClickWorm'", ImageView.class);
    ivClickWormClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_branch, "field 'ivClickBranch' and method 'onViewClicked'");
    target.ivClickBranch = Utils.castView(view, R.id.iv_click_branch, "field 'ivClickBranch'", ImageView.class);
    ivClickBranchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_trunk, "field 'ivClickTrunk' and method 'onViewClicked'");
    target.ivClickTrunk = Utils.castView(view, R.id.iv_click_trunk, "field 'ivClickTrunk'", ImageView.class);
    ivClickTrunkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_knife, "field 'ivClickKnife' and method 'onViewClicked'");
    target.ivClickKnife = Utils.castView(view, R.id.iv_click_knife, "field 'ivClickKnife'", ImageView.class);
    ivClickKnifeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_root, "field 'ivClickRoot' and method 'onViewClicked'");
    target.ivClickRoot = Utils.castView(view, R.id.iv_click_root, "field 'ivClickRoot'", ImageView.class);
    ivClickRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click_stone, "field 'ivClickStone' and method 'onViewClicked'");
    target.ivClickStone = Utils.castView(view, R.id.iv_click_stone, "field 'ivClickStone'", ImageView.class);
    ivClickStoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike its iv_click_ neighbours, ivClickPocket gets no listener and is reachable only as a
    // field.
    target.ivClickPocket = Utils.findRequiredViewAsType(source, R.id.iv_click_pocket, "field 'ivClickPocket'", ImageView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    // rlMain takes clicks itself. Children that consume their own taps keep them, so the handler
    // sees rlMain only for taps on areas not covered by a clickable child.
    view = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain' and method 'onViewClicked'");
    target.rlMain = Utils.castView(view, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    rlMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBgMain = Utils.findRequiredViewAsType(source, R.id.ll_bg_main, "field 'llBgMain'", LinearLayout.class);
    // tvBirthTop is a separate display TextView from the clickable tvBirth.
    target.tvBirthTop = Utils.findRequiredViewAsType(source, R.id.tv_birth_top, "field 'tvBirthTop'", TextView.class);
    target.ivCloud1 = Utils.findRequiredViewAsType(source, R.id.iv_cloud1, "field 'ivCloud1'", ImageView.class);
    target.ivCloud2 = Utils.findRequiredViewAsType(source, R.id.iv_cloud2, "field 'ivCloud2'", ImageView.class);
    // The cloud images are plain ImageView fields with no listeners.
    target.ivCloudIndex1 = Utils.findRequiredViewAsType(source, R.id.iv_cloud_index1, "field 'ivCloudIndex1'", ImageView.class);
    // ivShare routes through the same shared handler as every other clickable view.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivLeafD8 is bound well after D1 to D7 and, unlike them, is clickable.
    view = Utils.findRequiredView(source, R.id.iv_leaf_d8, "field 'ivLeafD8' and method 'onViewClicked'");
    target.ivLeafD8 = Utils.castView(view, R.id.iv_leaf_d8, "field 'ivLeafD8'", ImageView.class);
    ivLeafD8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCloudIndex2 = Utils.findRequiredViewAsType(source, R.id.iv_cloud_index2, "field 'ivCloudIndex2'", ImageView.class);
    target.tvYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_year_title, "field 'tvYearTitle'", TextView.class);
    // sv is a second ScrollView besides svGuide. Both are bound as references only, and scrolling
    // them is left to the activity.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // Uses findRequiredView alone, with no cast and no activity field. Any view class is accepted
    // for iv_god as long as the id exists, and the message mentions only the method.
    view = Utils.findRequiredView(source, R.id.iv_god, "method 'onViewClicked'");
    // This field is the binding's only reference to the iv_god view, and unbind needs it to detach
    // the listener.
    ivGodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at once while the activity is still used for
    // the nulling below.
    GreenCongenitalTreeActivity target = this.target;
    // A second call finds null and throws, so callers must call unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding drops its reference to the activity even
    // though the local still holds it for the rest of this method.
    this.target = null;

    // Nulls each view field in the activity so it stops holding the view tree. After this,
    // activity code that reads these fields gets null, so work that can run after unbind must
    // check them.
    target.ivBack = null;
    target.ivQuestion = null;
    target.ivTitle = null;
    target.rlTitle = null;
    target.ivRootS = null;
    target.ivRootL = null;
    target.ivRootM = null;
    target.ivRootZ = null;
    target.ivRootStone = null;
    target.tvRootDesc = null;
    target.ivCloud = null;
    target.rlRoot = null;
    target.ivTrunk = null;
    target.ivSaint = null;
    target.ivToBigLuck = null;
    target.rlTrunk = null;
    target.ivBranchG = null;
    target.ivBranchF = null;
    target.ivBranchE = null;
    target.ivBranchD = null;
    target.ivBranchC = null;
    target.ivBranchB = null;
    target.ivBranchA = null;
    target.ivSignBoard = null;
    target.rlBranch = null;
    target.rlLeaf = null;
    target.rlLeafF = null;
    target.ivLeafE1 = null;
    target.ivLeafE2 = null;
    target.ivLeafE3 = null;
    target.ivLeafE4 = null;
    target.ivLeafE5 = null;
    target.rlLeafE = null;
    target.ivLeafD1 = null;
    target.ivLeafD2 = null;
    target.ivLeafD3 = null;
    target.ivLeafD4 = null;
    target.ivLeafD5 = null;
    target.ivLeafD6 = null;
    target.ivLeafD7 = null;
    target.rlLeafD = null;
    target.ivLeafC1 = null;
    target.ivLeafC2 = null;
    target.ivLeafC3 = null;
    target.ivLeafC4 = null;
    target.ivLeafC5 = null;
    target.rlLeafC = null;
    target.ivLeafB1 = null;
    target.ivLeafB2 = null;
    target.ivLeafB3 = null;
    target.ivLeafB4 = null;
    target.rlLeafB = null;
    target.ivLeafA1 = null;
    target.ivLeafA2 = null;
    target.ivLeafA3 = null;
    target.ivLeafA4 = null;
    target.ivLeafA5 = null;
    target.ivLeafA6 = null;
    target.rlLeafA = null;
    target.ivLeafG1 = null;
    target.ivLeafG2 = null;
    target.ivLeafG3 = null;
    target.ivLeafG4 = null;
    target.ivLeafG5 = null;
    target.ivLeafG6 = null;
    target.ivLeafG7 = null;
    target.rlLeafG = null;
    target.ivLeafF1 = null;
    target.ivLeafF2 = null;
    target.ivLeafF3 = null;
    target.ivLeafF4 = null;
    target.ivLeafF5 = null;
    target.ivLeafF6 = null;
    target.ivFruit = null;
    target.llEightWord = null;
    target.llEightWordRoot = null;
    target.llVoice = null;
    target.ivBg = null;
    target.tvSee = null;
    target.tvSkip = null;
    target.rlGuide = null;
    target.rlEight_word = null;
    target.ivOldMan = null;
    target.rlOldMan = null;
    target.tvTrunkDesc = null;
    target.tvPlay = null;
    target.tvBranchDesc = null;
    target.tvLeDesc = null;
    target.tvFruitDesc = null;
    target.rlGuideDesc = null;
    target.ivGuideBack = null;
    target.ivGuideHelp = null;
    target.tvGuideTitle = null;
    target.tvGuideCount = null;
    target.tvGuideCount2 = null;
    target.tvGuideMeans = null;
    target.ivGuideImage = null;
    target.tvGuideDesc = null;
    target.svGuide = null;
    target.etName = null;
    target.ivMale = null;
    target.rlMale = null;
    target.ivFemale = null;
    target.rlFemale = null;
    target.tvBirth = null;
    target.tvConfirm = null;
    target.ivLastGuideBack = null;
    target.ivLastGuideHelp = null;
    target.tvLastGuideMeans = null;
    target.tvLastSee = null;
    target.rlLastGuide = null;
    target.ivRootS2 = null;
    target.ivRootL2 = null;
    target.ivRootM2 = null;
    target.ivRootZ2 = null;
    target.rlGuideRoot = null;
    target.viewStatus = null;
    target.rtvBranch = null;
    target.rtvLeaf = null;
    target.rtvWorm = null;
    target.rtvKnife = null;
    target.llCount = null;
    target.rv = null;
    target.rlLock = null;
    target.ivLockTotal = null;
    target.rlYear = null;
    target.ivClickFruit = null;
    target.ivClickFlowerCzh = null;
    target.ivClickFlowerCzh2 = null;
    target.ivClickFlowerCzh3 = null;
    target.ivClickFlowerDth = null;
    target.ivClickFlowerCfh = null;
    target.ivClickFlowerXth = null;
    target.ivClickFlowerSh = null;
    target.ivClickFlowerQgh = null;
    target.ivClickWorm = null;
    target.ivClickBranch = null;
    target.ivClickTrunk = null;
    target.ivClickKnife = null;
    target.ivClickRoot = null;
    target.ivClickStone = null;
    target.ivClickPocket = null;
    target.rlClick = null;
    target.rlMain = null;
    target.llBgMain = null;
    target.tvBirthTop = null;
    target.ivCloud1 = null;
    target.ivCloud2 = null;
    target.ivCloudIndex1 = null;
    target.ivShare = null;
    target.ivLeafD8 = null;
    target.ivCloudIndex2 = null;
    target.tvYearTitle = null;
    // Last of the activity's view fields. iv_god has none, so nothing for it appears in this list.
    target.sv = null;

    // Detaches through the binding's saved references, because the activity's fields were just set
    // to null. Removing the listener drops the anonymous class and with it the captured activity.
    ivBackClickView.setOnClickListener(null);
    // Clearing the saved reference too leaves the binding holding no views once unbind returns.
    ivBackClickView = null;
    ivQuestionClickView.setOnClickListener(null);
    ivQuestionClickView = null;
    ivToBigLuckClickView.setOnClickListener(null);
    ivToBigLuckClickView = null;
    ivLeafA6ClickView.setOnClickListener(null);
    ivLeafA6ClickView = null;
    llEightWordRootClickView.setOnClickListener(null);
    llEightWordRootClickView = null;
    tvSeeClickView.setOnClickListener(null);
    tvSeeClickView = null;
    tvSkipClickView.setOnClickListener(null);
    tvSkipClickView = null;
    rlOldManClickView.setOnClickListener(null);
    rlOldManClickView = null;
    ivGuideBackClickView.setOnClickListener(null);
    ivGuideBackClickView = null;
    ivGuideHelpClickView.setOnClickListener(null);
    ivGuideHelpClickView = null;
    rlMaleClickView.setOnClickListener(null);
    rlMaleClickView = null;
    rlFemaleClickView.setOnClickListener(null);
    rlFemaleClickView = null;
    tvBirthClickView.setOnClickListener(null);
    tvBirthClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    ivLastGuideBackClickView.setOnClickListener(null);
    ivLastGuideBackClickView = null;
    ivLastGuideHelpClickView.setOnClickListener(null);
    ivLastGuideHelpClickView = null;
    tvLastSeeClickView.setOnClickListener(null);
    tvLastSeeClickView = null;
    llCountClickView.setOnClickListener(null);
    llCountClickView = null;
    ivLockTotalClickView.setOnClickListener(null);
    ivLockTotalClickView = null;
    ivClickFruitClickView.setOnClickListener(null);
    ivClickFruitClickView = null;
    // Only the flower views that got listeners appear here. ivClickFlowerCzh2 and
    // ivClickFlowerCzh3 had none, so there is nothing to detach for them.
    ivClickFlowerCzhClickView.setOnClickListener(null);
    ivClickFlowerCzhClickView = null;
    ivClickFlowerDthClickView.setOnClickListener(null);
    ivClickFlowerDthClickView = null;
    ivClickFlowerCfhClickView.setOnClickListener(null);
    ivClickFlowerCfhClickView = null;
    ivClickFlowerXthClickView.setOnClickListener(null);
    ivClickFlowerXthClickView = null;
    ivClickFlowerShClickView.setOnClickListener(null);
    ivClickFlowerShClickView = null;
    ivClickFlowerQghClickView.setOnClickListener(null);
    ivClickFlowerQghClickView = null;
    ivClickWormClickView.setOnClickListener(null);
    ivClickWormClickView = null;
    ivClickBranchClickView.setOnClickListener(null);
    ivClickBranchClickView = null;
    ivClickTrunkClickView.setOnClickListener(null);
    ivClickTrunkClickView = null;
    ivClickKnifeClickView.setOnClickListener(null);
    ivClickKnifeClickView = null;
    ivClickRootClickView.setOnClickListener(null);
    ivClickRootClickView = null;
    ivClickStoneClickView.setOnClickListener(null);
    ivClickStoneClickView = null;
    rlMainClickView.setOnClickListener(null);
    rlMainClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    ivLeafD8ClickView.setOnClickListener(null);
    ivLeafD8ClickView = null;
    // iv_god has no activity field to clear, so detaching its listener and nulling this reference
    // is all unbind does for it.
    ivGodClickView.setOnClickListener(null);
    // After this line every reference the binding held is null. The object cannot be reused, and
    // binding again needs a new constructor call.
    ivGodClickView = null;
  }
}
