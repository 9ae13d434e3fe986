/*
 * Renders the signed-in user's profile page: a header with avatar, name, level and counters, a top
 * bar that turns opaque as the page scrolls, three grids of shortcut entries, and a member/card
 * panel with two modes. On each resume, getData loads /MemberInfo into mineBean and calls setUi,
 * which fills the header and then calls getMemeberCardData. getMemberRight, started from initView
 * and from event-bus messages, writes membership level, surplus and end time into the stored
 * UserBen via SPUtil and then also calls getMemeberCardData. That card response picks the panel
 * mode and hands it to setMemberCardUi, which reads the same stored UserBen. Counters kept in
 * SPUtil between visits decide when the red dots appear.
 */
package yiqi.bazi.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.MonthCard;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.MemberRightVo;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.HorizontalAdapter2;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.ADPersonal;
import yiqi.bazi.ben.MineBean;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.mvvm.liuyao.LiuYaoHomeActivity;
import yiqi.bazi.mvvm.member.MemberActivity;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.appbusiness.AboutYiqi;
import yiqi.bazi.ui.appbusiness.FeedbackWizard;
import yiqi.bazi.ui.message.MessageListActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.MainSetUp;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.PracticeValueActivity;
import yiqi.bazi.ui.user.RankingActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * The UI state is split between the fields below, the UserBen and counters stored through SPUtil,
 * and shared preferences read by key, so a change to one path often needs the matching read
 * elsewhere updated.
 */
public class MineFragment extends BaseFragment {


  /**
   * Shows the animated image that setUi loads on every refresh.
   */
  @BindView(R.id.iv_get_bean)
  ImageView ivGetBean;
  @BindView(R.id.tv_score_problem)
  TextView tvScoreProblem;

  @BindView(R.id.iv_member)
  ImageView ivMember;
  @BindView(R.id.iv_open_member)
  ImageView ivOpenMember;
  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;//头像
  @BindView(R.id.tv_name)
  TextView tvName;//名称
  @BindView(R.id.tv_level)
  TextView tvLevel;//等级
  @BindView(R.id.tv_member_level)
  TextView tvMemberLevel;//会员等级
  @BindView(R.id.tv_member)
  TextView tvMember;
  @BindView(R.id.tv_month)
  TextView tvMonth;
  @BindView(R.id.iv_message)
  ImageView ivMessage;//消息
  @BindView(R.id.ll_top)
  LinearLayout llTop;
  /**
   * Unread-message dot; its visibility mirrors the stored message flag in setUi and is cleared
   * when the message icon is tapped.
   */
  @BindView(R.id.view_point)
  View viewPoint;
  @BindView(R.id.iv_rank)
  ImageView ivRank;

  @BindView(R.id.tv_score)
  TextView tvScore;//积分
  @BindView(R.id.tv_value)
  TextView tvValue;//修业
  @BindView(R.id.tv_order)
  TextView tvOrder;//订单
  @BindView(R.id.tv_bean)
  TextView tvBean;//吉祥豆
  @BindView(R.id.ll_order)
  LinearLayout llOrder;//订单
  @BindView(R.id.ll_bean)
  LinearLayout llBean;//红小豆

  @BindView(R.id.tv_eight)
  TextView tvEight;//生辰库
  @BindView(R.id.ll_mall)
  LinearLayout llMall;
  @BindView(R.id.ll_master)
  LinearLayout llMaster;
  @BindView(R.id.rv_mall)
  RecyclerView rvMall;
  @BindView(R.id.rv_master)
  RecyclerView rvMaster;
  @BindView(R.id.rv_other)
  RecyclerView rvOther;
  @BindView(R.id.tv_expire)
  TextView tvExpire;

  @BindView(R.id.point_order)
  View pointOrder;
  /**
   * New-bean dot, shown by setUi only when the bean count has grown since the last stored count.
   */
  @BindView(R.id.point_bean)
  View pointBean;
  @BindView(R.id.point_score)
  View pointScore;
  @BindView(R.id.point_value)
  View pointValue;
  @BindView(R.id.point_eight)
  View pointEight;
  @BindView(R.id.ll_member)
  LinearLayout llMember;
  @BindView(R.id.iv_bg)
  ImageView ivBg;
  @BindView(R.id.ll_head)
  LinearLayout llHead;
  @BindView(R.id.ll_bg)
  LinearLayout llBg;
  @BindView(R.id.ll_integral)
  LinearLayout llIntegral;
  @BindView(R.id.ll_value)
  LinearLayout llValue;
  @BindView(R.id.ll_eight)
  LinearLayout llEight;
  @BindView(R.id.ll_get_bean)
  LinearLayout llGetBean;
  @BindView(R.id.tv_get_bean)
  TextView tvGetBean;
  @BindView(R.id.ll_other)
  LinearLayout llOther;
  @BindView(R.id.nsv)
  NestedScrollView nsv;
  @BindView(R.id.ll_add)
  LinearLayout llAdd;
  @BindView(R.id.ll_card)
  LinearLayout llCard;

  @BindView(R.id.user_card_layout)
  RelativeLayout userCardLayout;
  @BindView(R.id.user_card_name)
  TextView userCardName;
  @BindView(R.id.user_saveMoney)
  TextView userSaveMoney;
  @BindView(R.id.end_tiem)
  TextView endTiem;
  @BindView(R.id.my_card)
  ImageView myCard;

  /**
   * Panel for the card view (mode 1); rl_member_card below is the membership view (mode 0), and
   * setMemberCardUi shows exactly one of them.
   */
  @BindView(R.id.rl_card)
  RelativeLayout rl_card;
  @BindView(R.id.rl_member_card)
  RelativeLayout rl_member_card;

  @BindView(R.id.tv_bazi)
  TextView tv_bazi;

  /**
   * Last stored feedback option whose time window covers the current time, set by initFeedback;
   * when null or without a link, toOther opens the native feedback screen instead of a web page.
   */
  private ADPersonal feedbackTab;
  /**
   * Null until the first /MemberInfo response parses; setUi treats null like a logged-out user and
   * shows zeros.
   */
  MineBean mineBean;
  /**
   * Adapters for the mall grid, the service grid and the fixed "other" grid, created in
   * initAdapter and filled in setAdapterData.
   */
  HorizontalAdapter2 mallAdapter, serviceAdapter, otherAdapter;

  /**
   * Fixed entries for the "other" grid; the click handler sends items whose imageType is 1 to
   * toOther by dumpType, and toOther's cases 5 to 9 match the last constructor argument of these
   * five entries.
   */
  ArrayList<AdListBean> data = new ArrayList<AdListBean>() {
    {
      add(new AdListBean(R.mipmap.personal_other_card_icon2, "我的卡包", 1, 5));
      add(new AdListBean(R.mipmap.personal_other_recommended_icon6, "推荐好友", 1, 6));
      add(new AdListBean(R.mipmap.personal_other_about_icon8, "关于我们", 1, 7));
      add(new AdListBean(R.mipmap.personal_other_feedback_icon3, "意见反馈", 1, 8));
      add(new AdListBean(R.mipmap.personal_other_set_icon9, "设置中心", 1, 9));
    }
  };

  /**
   * Attaches an empty Bundle so getArguments is non-null for the fragment.
   */
  public static MineFragment newInstance() {
    Bundle args = new Bundle();
    MineFragment fragment = new MineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_mine1;
  }

  /**
   * Left empty; loading happens in initView and onResume instead.
   */
  @Override
  protected void lazyLoadData() {

  }

  @Override
  protected boolean isBindEventBusHere() {
    return true;
  }

  @Override
  protected void initView() {
    // mutate gives this view its own drawable state, so changing alpha here does not change other
    // views sharing the same background; the bar starts fully transparent.
    llTop.getBackground().mutate().setAlpha(0);
    nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ConvertUtils.dp2px(40);
        // Alpha follows the scroll offset one to one, so scrollY 100 gives alpha 100 of 255, and
        // any offset past 255 pixels keeps the bar fully opaque.
        if (scrollY <= 255) {
          llTop.getBackground().mutate().setAlpha(scrollY);
        } else {
          llTop.getBackground().mutate().setAlpha(255);
        }
      }
    });
    // The bean, practice-value and sign-in entries are only shown when the stored pass flag is
    // true.
    llBean.setVisibility(UserUtils.isPass(getContext()) ? View.VISIBLE : View.GONE);
    llValue.setVisibility(UserUtils.isPass(getContext()) ? View.VISIBLE : View.GONE);
    llGetBean.setVisibility(UserUtils.isPass(getContext()) ? View.VISIBLE : View.GONE);
    // initAdapter must run before setAdapterData, which fills the adapters it creates;
    // getMemberRight starts the membership request whose success redraws the card panel.
    setHeight();
    initAdapter();
    setAdapterData();
    initFeedback();
    getMemberRight();
  }

  @OnClick({R.id.ll_get_bean, R.id.ll_head, R.id.ll_order, R.id.ll_bean, R.id.ll_integral, R.id.ll_value, R.id.ll_eight, R.id.iv_message, R.id.iv_rank, R.id.my_card, R.id.tv_score_problem,
      R.id.iv_member, R.id.iv_open_member, R.id.ll_member, R.id.ll_month})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_member:
      case R.id.iv_open_member:
        if (UserUtils.isLanded(getContext())) {
          MobclickAgent.onEvent(getContext(), "hy_426_02");
          MemberActivity.start(getContext());
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        break;
      case R.id.iv_message:
        if (UserUtils.isLanded(getContext())) {
          // Clearing the stored flag before leaving keeps the dot hidden when setUi runs again on
          // resume.
          SPUtil.setMessagePoint(false);
          viewPoint.setVisibility(View.INVISIBLE);
          startActivity(new Intent(getActivity(), MessageListActivity.class));
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        ;
        break;
      case R.id.iv_rank:
        // Debug builds open LiuYaoHomeActivity and release builds open the ranking screen;
        // setAdapterData hides this icon entirely when the pass flag is false.
        KLog.e("当前渠道:" + DeviceUtils.getMarket(getContext()) + "当前环境：" + RequestManger.isTest() + "当前包:" + AppUtils.isAppDebug());
        if (AppUtils.isAppDebug())
          LiuYaoHomeActivity.start(getContext());
        else startActivity(new Intent(getActivity(), RankingActivity.class));
        break;
      case R.id.ll_head:
        if (UserUtils.isLanded(getContext())) {
          MydataEdit.start(getContext());
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        ;
        break;
      case R.id.ll_value:
        boolean isPass = SharedPreferencesUtil.getBoolean(getActivity(), "IsPass", false);
        String marketValue = SharedWebServerData.getMarket(getActivity());
        // 华为渠道未过审时不开放
        if (isPass || (!isPass && !"huawei".equals(marketValue))) {
          if (UserUtils.isLanded(getContext())) {
            startActivity(new Intent(getActivity(), PracticeValueActivity.class));
          } else {
            QuickLoginRegActivity.start(getContext(), false);
          }
          ;
        }
        break;
      case R.id.ll_integral:
        if (UserUtils.isLanded(getContext())) {
          IntegrationActivity.start(getActivity(), true);
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        ;
        break;
      case R.id.ll_order:
        if (UserUtils.isLanded(getContext())) {
          startActivity(new Intent(getActivity(), OrderActivity.class));
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        ;
        break;
      case R.id.ll_bean:
        MobclickAgent.onEvent(getActivity(), "my_400_hxd");
        // The dot is hidden on tap whether or not the user is logged in; setUi only shows it again
        // after the bean count rises.
        pointBean.setVisibility(View.INVISIBLE);
        if (UserUtils.isLanded(getContext())) {
          TaskActivity.start(getContext());
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        ;
        break;
      case R.id.ll_get_bean:
        MobclickAgent.onEvent(getActivity(), "my_400_qd");
        if (UserUtils.isLanded(getContext())) {
          TaskActivity.start(getContext());
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        ;
        break;
      case R.id.ll_eight:
        MobclickAgent.onEvent(getContext(), "menu_openBaziDB");
        if (UserUtils.isLanded(getContext())) {
          WordLibMainActivity.start(getContext(), false, false, false);
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        ;
        break;
      case R.id.my_card:
        MobclickAgent.onEvent(getActivity(), "my_400_hyk");
        if (UserUtils.isLanded(getContext())) {
          // Logs a monthly-card open event with open_type "my" so this entry point can be told
          // apart from others.
          Map<String, Object> map = new HashMap<>();
          map.put("open_type", "my");
          MobclickAgent.onEventObject(getActivity(), "MainCardActivity", map);
          startActivity(new Intent(getActivity(), MonthlyCardActivity.class));
        } else {
          QuickLoginRegActivity.start(getContext(), false);
        }
        ;
        break;
      case R.id.tv_score_problem:
        Constant.opeKefu(getActivity());
        break;
      case R.id.ll_month:
        // The two tab labels force the panel into card mode (1) or membership mode (0) regardless
        // of what setCardConetntView chose.
        setMemberCardUi(1);
        break;
      case R.id.ll_member:
        setMemberCardUi(0);
        break;
    }
  }

  /**
   * Fills the header from mineBean when logged in, or guest defaults otherwise, then refreshes
   * card data and the dots. Counts arrive as strings and are parsed with Long.valueOf and
   * Integer.valueOf; a non-numeric value throws, and getData's catch then stops the rest of this
   * method.
   */
  private void setUi() {
    GlideUtils.loadGif(getContext(), R.drawable.bean_dynamic, ivGetBean);
    String name;
    String level;
    if (UserUtils.isLanded(getContext()) && mineBean != null) {
      name = UserUtils.getUserName(getContext());
      level = UserUtils.getPracticeLevel(getContext());
      // The shown number is one more than the value returned for the level name, so a returned 2
      // gives text like "lv3" followed by the name.
      int l = UserUtils.getPracticeLevelByNumber(level, level) + 1;
      level = "lv" + l + "  " + level;
      String navHeadImg = UserUtils.getUserAvatarNew(getContext());
      GlideUtils.loadImageView(getContext(), navHeadImg, ivAvatar);
      // Stores the credit count under "Integration" in the ShareLoginTag preferences, where other
      // screens can read it.
      getActivity().getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE).edit().putLong("Integration", Long.valueOf(mineBean.getCredit())).commit();

      tvScore.setText(mineBean.getCredit());
      tvValue.setText(mineBean.getPractice());
      tvOrder.setText(mineBean.getOrderCount());
      tvBean.setText(mineBean.getLuckyBean());
      tvEight.setText(mineBean.getUserStringCount());
      int luck = SPUtil.getLuckBeanCount();
      // The dot needs a previously stored count; with a stored 20 and a server 25 it appears,
      // while a stored 0 (first visit) never shows it. The new count is then stored, so the next
      // visit compares against 25.
      if (luck != 0 && Integer.valueOf(mineBean.getLuckyBean()) > luck) {
        pointBean.setVisibility(View.VISIBLE);
      }
      SPUtil.setLuckBeanCount(Integer.valueOf(mineBean.getLuckyBean()));
      // The sign-in label shows either a signed-in message or the reward the server offers for
      // signing in today.
      if (mineBean.isBeanSignIn()) {
        tvGetBean.setText("已签到");
      } else {
        tvGetBean.setText("+" + mineBean.getBeanSignInReward() + "吉祥豆");
      }
    } else {
      // Guest defaults: default avatar, all counters zero, a fixed reward label and a level-0
      // name.
      GlideUtils.loadImageView(getContext(), R.mipmap.icon_avatar_luck_male, ivAvatar);
      tvScore.setText("0");
      tvValue.setText("0");
      tvOrder.setText("0");
      tvBean.setText("0");
      tvEight.setText("0");
      tvGetBean.setText("+10吉祥豆");
      name = "游客" + "  " + "童生";
      level = "lv0" + "  " + "童生";
    }
    tvName.setText(name);
    tvLevel.setText(level);

    // The card panel is refreshed on every setUi, so a resume always re-requests /GetMemberCard.
    getMemeberCardData();

    int count = SPUtil.getCouponCount();
    // mineBean is read here and below outside the logged-in branch, so those reads are skipped
    // when it is null. The coupon dot follows the same rule as the bean dot.
    otherAdapter.setShowPoint(count != 0 && mineBean != null && Integer.valueOf(mineBean.getCouponCount()) > count);
    // The card dot comes only from the stored flag, which toOther clears when the card package
    // entry is opened.
    otherAdapter.setShowCardPoint(SPUtil.getShowCardPoint());
    viewPoint.setVisibility(SPUtil.getMessagePoint() ? View.VISIBLE : View.INVISIBLE);

    if (mineBean != null) {
      SPUtil.setLuckBeanCount(Integer.valueOf(mineBean.getLuckyBean()));
    }
  }

  private void initFeedback() {
    // The stored value is a JSON list of feedback entries; a missing or empty string leaves
    // feedbackTab unchanged.
    String feedbackMap = SharedPreferencesUtil.getString(getActivity(), "FeedbackOption");
    if (null != feedbackMap && feedbackMap.length() > 0) {
      Type listType = new TypeToken<List<ADPersonal>>() {
      }.getType();
      List<ADPersonal> list = (List<ADPersonal>) JsonUtils.jsonToObject(feedbackMap, listType);
      try {
        // Each entry whose start and end times cover now overwrites feedbackTab, so the last
        // active entry in the list wins; a null parse result throws at size() and lands in the
        // catch.
        for (int i = 0; i < list.size(); i++) {
          ADPersonal adOther = list.get(i);
          String feedTimeStart = adOther.getStartTime();
          String feedTimeEnd = adOther.getEndTime();
          boolean isFeedbackShow = TimeUtil.isEffectiv(feedTimeStart, feedTimeEnd);
          if (isFeedbackShow) {//当前时间在该反馈入口的有效期内
            feedbackTab = adOther;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Requests /GetMemberCard with no extra parameters and reads the card list from the body's
   * "List" array; a missing or empty array leaves the card panel as it was.
   */
  private void getMemeberCardData() {
    HashMap<String, String> params = new HashMap<String, String>();
    RequestManger.requestAndroid(getActivity(), "/GetMemberCard", params).execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        hideProgress();
        RequestManger.dealFail(call, e);
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          hideProgress();
          LogUtils.e("response:" + response);
          String body = RequestManger.dealAndroidServiceSuccess(response);
          JSONObject json = new JSONObject(body);
          Type listType = new TypeToken<List<MonthCard>>() {
          }.getType();
          JSONArray array = json.optJSONArray("List");
          // optJSONArray returns null for a missing key, which is mapped to a null list instead of
          // parsing.
          List<MonthCard> list = array == null ? null : (List<MonthCard>) JsonUtils.jsonToObject(array.toString(), listType);
          if (list != null && list.size() > 0) {
            setCardConetntView(list);
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  int height = 0;

  /**
   * Fills the card panel from the first two cards and picks the panel mode. The second card is
   * checked first: if owned, it gets the new-card image, end date and usage text. Otherwise the
   * first card is shown, with usage text if owned or a purchase prompt if not. With fewer than two
   * cards no text changes and no card counts as owned.
   */
  private void setCardConetntView(List<MonthCard> list) {
    int cnt = list.size();
    boolean isHasCard = false;
    if (cnt >= 2) {
      MonthCard cardTwo = list.get(0);
      MonthCard cardThree = list.get(1);
      if (cardThree.isHasCard()) {
        isHasCard = true;
        myCard.setBackgroundResource(R.mipmap.wode_img_newcard);
        endTiem.setText(cardThree.getEndTime() + "到期");
        userCardName.setText(cardThree.getCardName());
        String useDate = cardThree.getTotalUseDays() + "";
        String money = cardThree.getTotalSaveMoney() + "";
        userSaveMoney.setText("已使用" + cardThree.getCardName() + "" + useDate + "天，累计为你节省" + money + "元");
      } else {
        myCard.setBackgroundResource(R.mipmap.wode_img_card);
        userCardName.setText(cardTwo.getCardName());
        if (!cardTwo.isHasCard()) {
          String money;
          if (UserUtils.isPass(getContext()))
            money = getString(R.string.monthly_card_text4).replace("name", cardTwo.getCardName()).replace("money", cardTwo.getSaveMoney() + "");
          else
            money = "购买" + cardTwo.getCardName() + "，享受更多精彩内容，开启吉祥人生";
          endTiem.setText("立即查看");
          userSaveMoney.setText(money);
        } else {
          isHasCard = true;
          endTiem.setText(cardTwo.getEndTime() + "到期");
          String useDate = cardTwo.getTotalUseDays() + "";
          String money = cardTwo.getTotalSaveMoney() + "";
          userSaveMoney.setText("已使用" + cardTwo.getCardName() + "" + useDate + "天，累计为你节省" + money + "元");
        }
      }
    }
    int level = SPUtil.getUserBean().getMemberServiceLevel();
    int mode = 0;
    // Card mode is chosen only when a card is owned and the stored membership level is -1 (no
    // membership); a member with a card, for example level 0, still lands on membership mode.
    if (isHasCard && level == -1) {
      mode = 1;
    }
    setMemberCardUi(mode);
  }

  /**
   * With the pass flag false, both tab backgrounds and the membership panel are hidden and only
   * the card panel shows, so mode is ignored. Mode 0 shows the membership view by stored level;
   * mode 1 switches the tab styling and shows the card view.
   */
  private void setMemberCardUi(int mode) {
    Drawable nav_up = getResources().getDrawable(R.mipmap.icon_member_circle_white);
    Drawable nav_up_sel = getResources().getDrawable(R.mipmap.icon_hyk_color);
    // setCompoundDrawables draws a drawable using its bounds, so bounds are set to the intrinsic
    // minimum size before either icon is attached.
    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
    nav_up_sel.setBounds(0, 0, nav_up_sel.getMinimumWidth(), nav_up_sel.getMinimumHeight());
    if (!UserUtils.isPass(getContext())) {
      llBg.setVisibility(View.GONE);
      rl_member_card.setVisibility(View.GONE);
      rl_card.setVisibility(View.VISIBLE);
      ViewUtls.setTopMargin(rl_card, 0);
    } else {
      if (mode == 0) {
        int level = SPUtil.getUserBean().getMemberServiceLevel();
        int num = SPUtil.getUserBean().getSurplus();
        String endTime = SPUtil.getUserBean().getMemberServiceEndTime();
        // Level -1 shows the open-membership button; 0, 1 and 2 show a card image and expiry text,
        // and only 1 and 2 add the remaining-binding line. Any other level leaves these views as
        // they were.
        switch (level) {
          case -1:
            ivOpenMember.setVisibility(View.VISIBLE);
            ivMember.setVisibility(View.GONE);
            tvExpire.setVisibility(View.GONE);
            tvMemberLevel.setVisibility(View.GONE);
            break;
          case 0:
            ivOpenMember.setVisibility(View.GONE);
            ivMember.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_mine_card1));
            ivMember.setVisibility(View.VISIBLE);
            tvExpire.setText(endTime + "到期");
            tvExpire.setTextColor(Color.parseColor("#90594B"));
            tvExpire.setVisibility(View.VISIBLE);
            tvMemberLevel.setVisibility(View.GONE);
            break;
          case 1:
            ivOpenMember.setVisibility(View.GONE);
            ivMember.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_mine_card2));
            ivMember.setVisibility(View.VISIBLE);
            tvExpire.setText(endTime + "到期");
            tvExpire.setTextColor(Color.parseColor("#768AAA"));
            tvExpire.setVisibility(View.VISIBLE);
            // Builds one line with three colour runs, so a surplus of 3 reads as the silver-member
            // text, then "3人" in a darker colour, then "信息".
            SpannableStringBuilder spannableString = new SpanUtils()
                .append("当前为银卡会员，还可以绑定").setForegroundColor(Color.parseColor("#768AAA"))
                .append(num + "人").setForegroundColor(Color.parseColor("#44597D"))
                .append("信息").setForegroundColor(Color.parseColor("#768AAA"))
                .create();
            tvMemberLevel.setText(spannableString);
            tvMemberLevel.setVisibility(View.VISIBLE);
            break;
          case 2:
            ivOpenMember.setVisibility(View.GONE);
            ivMember.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_mine_card3));
            ivMember.setVisibility(View.VISIBLE);
            tvExpire.setText(endTime + "到期");
            tvExpire.setTextColor(Color.parseColor("#897B60"));
            tvExpire.setVisibility(View.VISIBLE);
            SpannableStringBuilder spa = new SpanUtils()
                .append("当前为金卡会员，还可以绑定").setForegroundColor(Color.parseColor("#897B60"))
                .append(num + "人").setForegroundColor(Color.parseColor("#F6DBA3"))
                .append("信息").setForegroundColor(Color.parseColor("#897B60"))
                .create();
            tvMemberLevel.setText(spa);
            tvMemberLevel.setVisibility(View.VISIBLE);
            break;
        }
        // Membership tab styling: highlighted member label, white month label with the white icon.
        llBg.setBackgroundResource(R.mipmap.grzx_hy_bg1);
        tvMember.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryNew));
        tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tvMonth.setCompoundDrawables(nav_up, null, null, null);
        tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        rl_card.setVisibility(View.GONE);
        rl_member_card.setVisibility(View.VISIBLE);

      } else if (mode == 1) {
        // Card tab styling: white member label, highlighted month label with the coloured icon,
        // and the card panel shown.
        llBg.setBackgroundResource(R.mipmap.grzx_hy_bg2);
        tvMember.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tvMonth.setCompoundDrawables(nav_up_sel, null, null, null);
        tvMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryNew));
        rl_card.setVisibility(View.VISIBLE);
        rl_member_card.setVisibility(View.GONE);
      }
    }
    // The card container is shown after any mode, including the pass-flag-false branch.
    llCard.setVisibility(View.VISIBLE);
  }

  /**
   * Each grid uses four columns with nested scrolling turned off, so the outer NestedScrollView
   * scrolls the whole page. Mall and service taps log an analytics event titled with the item's
   * descn and open the item by its type and link; the other grid routes local items to toOther.
   */
  private void initAdapter() {
    mallAdapter = new HorizontalAdapter2(R.layout.item_mine_other, null);
    serviceAdapter = new HorizontalAdapter2(R.layout.item_mine_other, null);
    otherAdapter = new HorizontalAdapter2(R.layout.item_mine_other, null);
    rvMall.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    rvMall.setAdapter(mallAdapter);
    rvMall.setNestedScrollingEnabled(false);
    rvMaster.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    rvMaster.setAdapter(serviceAdapter);
    rvMaster.setNestedScrollingEnabled(false);
    rvOther.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    rvOther.setAdapter(otherAdapter);
    rvOther.setNestedScrollingEnabled(false);
    mallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdListBean item = mallAdapter.getData().get(position);
        String type = item.getType();
        item.getTitle();
        String descn = item.getDescn();
        String linkUrl = item.getLinkUrl();
        HashMap<String, String> map = new HashMap<>();
        map.put("title", descn);
        MobclickAgent.onEvent(getContext(), "my_400_kysc", map);
        Constant.openByActivity(getActivity(), type, linkUrl, "");
      }
    });
    serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdListBean item = serviceAdapter.getData().get(position);
        String type = item.getType();
        String linkUrl = item.getLinkUrl();
        String descn = item.getDescn();
        HashMap<String, String> map = new HashMap<>();
        map.put("title", descn);
        MobclickAgent.onEvent(getContext(), "my_400_dsfw", map);
        Constant.openByActivity(getActivity(), type, linkUrl, "");
      }
    });
    otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdListBean item = otherAdapter.getData().get(position);
        String type = item.getType();
        String linkUrl = item.getLinkUrl();
        int imageType = item.getImageType();
        int dumpType = item.getDumpType();
        // Items with imageType 1 are the fixed local entries handled by toOther; server items open
        // by type and link like the other grids.
        if (1 == imageType) {
          toOther(dumpType);
        } else {
          Constant.openByActivity(getActivity(), type, linkUrl, "");
        }
      }
    });
  }

  /**
   * Reads cached ad bodies by key and uses only the image list of the first ad in each. The other
   * grid gets the server items followed by the fixed entries, or only the fixed entries when the
   * server list is missing. Called from initView and again on the ad-update event.
   */
  private void setAdapterData() {
    AdBodyBean mallBody = SPUtil.getAdBodyItem("MyMallImgList");
    AdBodyBean masterBody = SPUtil.getAdBodyItem("MyMasterService");
    AdBodyBean otherBody = SPUtil.getAdBodyItem("MyOtherService");
    if (mallBody != null && mallBody.getAdList() != null && mallBody.getAdList().size() > 0) {
      mallAdapter.setNewData(mallBody.getAdList().get(0).getImageList());
      llMall.setVisibility(View.VISIBLE);
    } else {
      llMall.setVisibility(View.GONE);
    }
    if (masterBody != null && masterBody.getAdList() != null && masterBody.getAdList().size() > 0) {
      serviceAdapter.setNewData(masterBody.getAdList().get(0).getImageList());
      llMaster.setVisibility(View.VISIBLE);
    } else {
      llMaster.setVisibility(View.GONE);
    }
    if (otherBody != null && otherBody.getAdList() != null && otherBody.getAdList().size() > 0 && otherBody.getAdList().get(0).getImageList() != null) {
      otherBody.getAdList().get(0).getImageList().addAll(data);
      otherAdapter.setNewData(otherBody.getAdList().get(0).getImageList());
    } else {
      otherAdapter.setNewData(data);
    }

    boolean isPass = SharedPreferencesUtil.getBoolean(getActivity(), "IsPass", false);
    SharedWebServerData.getMarket(getActivity());
    // With the pass flag false, the mall and service sections and the rank icon are hidden even
    // when data exists, and the library label uses the alternative wording; otherwise visibility
    // is recomputed from the same ad checks as above.
    if (!isPass) {
      tv_bazi.setText("生辰库");
      llMall.setVisibility(View.GONE);
      llMaster.setVisibility(View.GONE);
      ivRank.setVisibility(View.GONE);
    } else {
      tv_bazi.setText("八字库");
      if (mallBody != null && mallBody.getAdList() != null && mallBody.getAdList().size() > 0) {
        llMall.setVisibility(View.VISIBLE);
      } else {
        llMall.setVisibility(View.GONE);
      }
      if (masterBody != null && masterBody.getAdList() != null && masterBody.getAdList().size() > 0) {
        llMaster.setVisibility(View.VISIBLE);
      } else {
        llMaster.setVisibility(View.GONE);
      }
      ivRank.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Handles the fixed entries by their dumpType 5 to 9; other values do nothing.
   */
  private void toOther(int type) {
    switch (type) {
      case 5:
        KaBaoActivity.start(getActivity());//我的卡包
        // Opening the card package clears both the coupon dot and the card dot, and the stored
        // card flag so setUi does not show it again.
        otherAdapter.setShowPoint(false);
        SPUtil.setShowCardPoint(false);
        otherAdapter.setShowCardPoint(false);
        break;
      case 6:
        MobclickAgent.onEvent(getActivity(), "Recommend_friends");
        // Opens the share dialog with the app name as title, a fixed invitation text and a
        // download link.
        new ShareUtils(getActivity()).showShareDialog(getString(R.string.app_name),
            "求姻缘？问运程？祈福？知晓命理，来易奇八字每日一测",
            "http://a.app.qq.com/o/simple.jsp?pkgname=yiqi.bazi&g_f=992636");
        break;
      case 7:
        AboutYiqi.start(getContext());
        break;
      case 8:
        // A configured feedback entry with a link opens in the web view; otherwise the native
        // feedback screen opens with a left-slide transition.
        if (feedbackTab != null && !StringUtils.isEmpty(feedbackTab.getLinkUrl())) {
          Intent intent = new Intent(getActivity(), WebViewActivity.class);
          intent.putExtra("url_str", feedbackTab.getLinkUrl());
          startActivity(intent);
        } else {
          startActivity(new Intent(getActivity(), FeedbackWizard.class));
          getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
        break;
      case 9:
        MainSetUp.start(getContext());
        break;
    }
  }

  /**
   * Pads the top bar by the status bar height so its content sits below the status bar while its
   * background reaches the top edge.
   */
  private void setHeight() {
    //获取宽高
    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    llTop.measure(width, height);
    int statusHeight = MyBarUtils.getHeight(getActivity());
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    llTop.setPadding(0, statusHeight, 0, 0);

    llTop.setLayoutParams(params);
  }

  /**
   * Login-success and bean-sign broadcasts refetch membership rights. Logout resets the stored
   * membership to level -1 with zero surplus and a reset end time, then refreshes card data, so
   * setCardConetntView sees level -1. The ad-update broadcast reloads the grids.
   */
  @Subscribe
  public void onEvent(Object object) {
    if (object instanceof String) {
      if (object.equals("yiqi.bazi.app.login.success.broast") || object.equals("yiqi.bazi.app.bean.sign")) {
        getMemberRight();
      }
      if (object.equals("yiqi.bazi.loginOut_app")) {
        UserBen userBen = SPUtil.getUserBean();
        userBen.setMemberServiceLevel(-1);
        userBen.setSurplus(0);
        userBen.setMemberServiceEndTime("1753-01-01");
        SPUtil.setUserBean(userBen);
        getMemeberCardData();
      }
      if (object.equals("yiqi.bazi.up_ad")) {
        setAdapterData();
      }
    }
  }

  @Subscribe
  public void onEvent(EventMessage eventMessage) {
    // Tags 10 and 12 refetch membership rights; other tags are ignored.
    switch (eventMessage.getTag()) {
      case 10:
      case 12:
        getMemberRight();
        break;
    }
  }

  /***
   * 获取会员权益
   */
  public void getMemberRight() {
    HashMap<String, String> params = ApiHelper.getAndroidParams(getContext());
    ApiHelper.getAndroidApi().getMemberServiceInfo(ApiHelper.encryptParams(params))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DataObserver<BaseVo<MemberRightVo>>() {
          @Override
          protected void onError(String errorMsg) {
            ToastUtils.showShort("获取权益失败");
          }

          @Override
          protected void onSuccess(BaseVo<MemberRightVo> data) {
            try {
              if (data != null && 1 == data.getCode()) {
                if (data.getData() != null) {
                  UserBen userBen = SPUtil.getUserBean();
                  userBen.setMemberServiceLevel(data.getData().getMemberLevel());
                  userBen.setSurplus(data.getData().getSurplus());
                  userBen.setMemberServiceEndTime(data.getData().getExpertTime());
                  SPUtil.setUserBean(userBen);
                  getMemeberCardData();
                }
              }
              if (data != null && 1 != data.getCode() && !StringUtils.isEmpty(data.getMessage())) {
                ToastUtils.showShort(data.getMessage());
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    getData();
  }

  /*******
   * 获取我的页面需要的基础数据
   */
  private void getData() {
    HashMap<String, String> params = new HashMap<String, String>();
    RequestManger.requestAndroid(getActivity(), "/MemberInfo", params).execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        hideProgress();
        RequestManger.dealFail(call, e);
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          hideProgress();
          String body = RequestManger.dealAndroidServiceSuccess(response);
          LogUtils.e("response:" + body);
          mineBean = FastJsonUtils.convertJsonToObject(body, MineBean.class);
          setUi();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
}
