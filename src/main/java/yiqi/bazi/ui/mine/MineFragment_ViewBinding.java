/*
 * Connects MineFragment to its layout. The constructor looks up each view by id in source and
 * stores it in the matching target field. For fifteen clickable views it also installs a
 * debouncing listener that forwards the click to target.onViewClicked. Those fifteen views are
 * kept in this object's own fields so unbind can detach their listeners. unbind sets every
 * fragment view field to null, and a second call throws IllegalStateException.
 */
package yiqi.bazi.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

/**
 * Unbinder gives callers one unbind method that releases everything bound here.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private MineFragment target;

  /**
   * Each view field pairs with one click listener set in the constructor, and unbind releases them
   * in the same order as they are set.
   */
  private View viewTvScoreProblem;

  private View viewIvMember;

  private View viewIvOpenMember;

  private View viewIvMessage;

  private View viewIvRank;

  private View viewLlOrder;

  private View viewLlBean;

  private View viewLlMember;

  private View viewLlHead;

  private View viewLlIntegral;

  private View viewLlValue;

  private View viewLlEight;

  private View viewLlGetBean;

  private View viewMyCard;

  /**
   * ll_month has no fragment field, so this is the only reference kept to that view.
   */
  private View viewLlMonth;

  /**
   * Every lookup is required: a layout missing any of these ids throws here instead of leaving a
   * null field.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its class in one step; the quoted
    // description only feeds the error message.
    target.ivGetBean = Utils.findRequiredViewAsType(source, R.id.iv_get_bean, "field 'ivGetBean'", ImageView.class);
    // Clickable views are found as plain View first so the same object can be cast into the
    // fragment field and kept here as the listener owner.
    view = Utils.findRequiredView(source, R.id.tv_score_problem, "field 'tvScoreProblem' and method 'onViewClicked'");
    // castView throws if the view at tv_score_problem is not a TextView, naming the field in its
    // message.
    target.tvScoreProblem = Utils.castView(view, R.id.tv_score_problem, "field 'tvScoreProblem'", TextView.class);
    viewTvScoreProblem = view;
    // DebouncingOnClickListener ignores further clicks from any such listener until the main
    // thread has run its posted re-enable, so a rapid double tap usually reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fifteen listeners call this same method, passing the clicked view as its only
        // argument.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member, "field 'ivMember' and method 'onViewClicked'");
    target.ivMember = Utils.castView(view, R.id.iv_member, "field 'ivMember'", ImageView.class);
    viewIvMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The open-member icon uses the same onViewClicked entry as the member icon; only the passed
    // view differs.
    view = Utils.findRequiredView(source, R.id.iv_open_member, "field 'ivOpenMember' and method 'onViewClicked'");
    target.ivOpenMember = Utils.castView(view, R.id.iv_open_member, "field 'ivOpenMember'", ImageView.class);
    viewIvOpenMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only show data get a typed lookup and no listener, so unbind only has to clear
    // their fields.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    // Each id is looked up on its own, so the order of lookups does not change the result; a
    // failure anywhere aborts the constructor with the earlier fields already set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // viewPoint is taken as a plain View with no cast, so any view type at view_point is accepted.
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onViewClicked'");
    target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    viewIvRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    // ll_order is cast to LinearLayout; a different view class under that id makes castView throw
    // here.
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    viewLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bean, "field 'llBean' and method 'onViewClicked'");
    target.llBean = Utils.castView(view, R.id.ll_bean, "field 'llBean'", LinearLayout.class);
    viewLlBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    target.llMall = Utils.findRequiredViewAsType(source, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
    target.llMaster = Utils.findRequiredViewAsType(source, R.id.ll_master, "field 'llMaster'", LinearLayout.class);
    // Only the RecyclerView objects are bound; no adapter or layout manager is set here.
    target.rvMall = Utils.findRequiredViewAsType(source, R.id.rv_mall, "field 'rvMall'", RecyclerView.class);
    target.rvMaster = Utils.findRequiredViewAsType(source, R.id.rv_master, "field 'rvMaster'", RecyclerView.class);
    target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    // The point views are plain View like viewPoint and carry no listener.
    target.pointOrder = Utils.findRequiredView(source, R.id.point_order, "field 'pointOrder'");
    target.pointBean = Utils.findRequiredView(source, R.id.point_bean, "field 'pointBean'");
    target.pointScore = Utils.findRequiredView(source, R.id.point_score, "field 'pointScore'");
    target.pointValue = Utils.findRequiredView(source, R.id.point_value, "field 'pointValue'");
    target.pointEight = Utils.findRequiredView(source, R.id.point_eight, "field 'pointEight'");
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    viewLlMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // ll_head is cast before its listener is set, so a type mismatch fails before any click
    // handling exists for it.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // ll_integral, ll_value and ll_eight are LinearLayout rows that each forward to the same
    // method.
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    viewLlIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_value, "field 'llValue' and method 'onViewClicked'");
    target.llValue = Utils.castView(view, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    viewLlValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eight, "field 'llEight' and method 'onViewClicked'");
    target.llEight = Utils.castView(view, R.id.ll_eight, "field 'llEight'", LinearLayout.class);
    viewLlEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the ll_get_bean row is clickable; iv_get_bean and tv_get_bean are bound for display
    // only.
    view = Utils.findRequiredView(source, R.id.ll_get_bean, "field 'llGetBean' and method 'onViewClicked'");
    target.llGetBean = Utils.castView(view, R.id.ll_get_bean, "field 'llGetBean'", LinearLayout.class);
    viewLlGetBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGetBean = Utils.findRequiredViewAsType(source, R.id.tv_get_bean, "field 'tvGetBean'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // nsv must be an androidx NestedScrollView or a subclass, or the typed lookup throws.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    // The card views from user_card_layout to end_tiem get typed lookups without listeners.
    target.userCardLayout = Utils.findRequiredViewAsType(source, R.id.user_card_layout, "field 'userCardLayout'", RelativeLayout.class);
    target.userCardName = Utils.findRequiredViewAsType(source, R.id.user_card_name, "field 'userCardName'", TextView.class);
    target.userSaveMoney = Utils.findRequiredViewAsType(source, R.id.user_saveMoney, "field 'userSaveMoney'", TextView.class);
    target.endTiem = Utils.findRequiredViewAsType(source, R.id.end_tiem, "field 'endTiem'", TextView.class);
    // my_card is the only clickable view among the card views, bound as an ImageView.
    view = Utils.findRequiredView(source, R.id.my_card, "field 'myCard' and method 'onViewClicked'");
    target.myCard = Utils.castView(view, R.id.my_card, "field 'myCard'", ImageView.class);
    viewMyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_card = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rl_card'", RelativeLayout.class);
    target.rl_member_card = Utils.findRequiredViewAsType(source, R.id.rl_member_card, "field 'rl_member_card'", RelativeLayout.class);
    target.tv_bazi = Utils.findRequiredViewAsType(source, R.id.tv_bazi, "field 'tv_bazi'", TextView.class);
    // ll_month is click-only: its description names just the method, and no target field receives
    // the view.
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'onViewClicked'");
    viewLlMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the views are released.
    MineFragment target = this.target;
    // A second unbind fails loudly instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as used even if a later step throws.
    this.target = null;

    // After this every fragment view field set above is null, so fragment code that runs later
    // must not read them without checking.
    target.ivGetBean = null;
    target.tvScoreProblem = null;
    target.ivMember = null;
    target.ivOpenMember = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvMemberLevel = null;
    target.tvMember = null;
    target.tvMonth = null;
    target.ivMessage = null;
    target.llTop = null;
    target.viewPoint = null;
    target.ivRank = null;
    target.tvScore = null;
    target.tvValue = null;
    target.tvOrder = null;
    target.tvBean = null;
    target.llOrder = null;
    target.llBean = null;
    target.tvEight = null;
    target.llMall = null;
    target.llMaster = null;
    target.rvMall = null;
    target.rvMaster = null;
    target.rvOther = null;
    target.tvExpire = null;
    target.pointOrder = null;
    target.pointBean = null;
    target.pointScore = null;
    target.pointValue = null;
    target.pointEight = null;
    target.llMember = null;
    target.ivBg = null;
    target.llHead = null;
    target.llBg = null;
    target.llIntegral = null;
    target.llValue = null;
    target.llEight = null;
    target.llGetBean = null;
    target.tvGetBean = null;
    target.llOther = null;
    target.nsv = null;
    target.llAdd = null;
    target.llCard = null;
    target.userCardLayout = null;
    target.userCardName = null;
    target.userSaveMoney = null;
    target.endTiem = null;
    target.myCard = null;
    target.rl_card = null;
    target.rl_member_card = null;
    target.tv_bazi = null;

    // Listeners are removed from the views themselves, because each anonymous listener holds
    // target, and nulling the fragment fields alone would leave that reference in place.
    viewTvScoreProblem.setOnClickListener(null);
    viewTvScoreProblem = null;
    viewIvMember.setOnClickListener(null);
    viewIvMember = null;
    viewIvOpenMember.setOnClickListener(null);
    viewIvOpenMember = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewIvRank.setOnClickListener(null);
    viewIvRank = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
    viewLlBean.setOnClickListener(null);
    viewLlBean = null;
    viewLlMember.setOnClickListener(null);
    viewLlMember = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewLlIntegral.setOnClickListener(null);
    viewLlIntegral = null;
    viewLlValue.setOnClickListener(null);
    viewLlValue = null;
    viewLlEight.setOnClickListener(null);
    viewLlEight = null;
    viewLlGetBean.setOnClickListener(null);
    viewLlGetBean = null;
    viewMyCard.setOnClickListener(null);
    viewMyCard = null;
    // ll_month's listener can only be removed here, since no fragment field points at that view.
    viewLlMonth.setOnClickListener(null);
    viewLlMonth = null;
  }
}
