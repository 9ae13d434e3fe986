/*
 * Runs the marriage-tree home screen: at start it reads the stored user string, shows it in the
 * eight-word row, looks up a companion value and asks the server for tree data. The answer goes
 * into bean, which later taps read for member status, the order id, the share text and the
 * luck-period list. A first-start flag in shared preferences picks one of two opening animations
 * and is then cleared. Taps all pass through one switch that opens other screens. Event-bus
 * messages can swap in a new user string or just trigger a fresh request.
 */
package yiqi.bazi.ui.marriage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.DayunListBean;
import yiqi.bazi.ben.TreeIndexBean;
import yiqi.bazi.common.Input;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.marriage.desc.TreeDescActivity;
import yiqi.bazi.ui.tree.MarriageResult2Activity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class MarriageHomeActivity extends BaseActivity2 {

  /**
   * Read from UserUtils in initView, sent as the "userString" request parameter and turned into
   * display text for tvEightWord.
   */
  String userString = "";
  /**
   * Sent as the "shouDong" parameter; empty until initView fills it.
   */
  String newShouDong = "";

  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.iv_question) ImageView ivQuestion;
  @BindView(R.id.iv_title) ImageView ivTitle;
  @BindView(R.id.iv_share) ImageView ivShare;
  @BindView(R.id.iv_label1) ImageView ivLabel1;
  @BindView(R.id.iv_tips1) ImageView ivTips1;
  @BindView(R.id.iv_label2) ImageView ivLabel2;
  @BindView(R.id.iv_tips2) ImageView ivTips2;
  @BindView(R.id.iv_btn) ImageView ivBtn;
  @BindView(R.id.tv_see) TextView tvSee;
  @BindView(R.id.tv_eight_word) TextView tvEightWord;


  /**
   * Starts as an empty bean rather than null, so taps made before the first response use its
   * defaults; each successful getData replaces it.
   */
  TreeIndexBean bean = new TreeIndexBean();

  public static void start(Context context) {
    // Users who fail the isPass check are sent to the green variant of this screen instead.
    if (UserUtils.isPass(context)) {
      Intent intent = new Intent(context, MarriageHomeActivity.class);
      context.startActivity(intent);
    } else {
      GreenMarriageHomeActivity.start(context);
    }
  }

  public static void startSingleTop(Context context) {
    Intent intent = new Intent(context, MarriageHomeActivity.class);
    // FLAG_ACTIVITY_NEW_TASK is what lets a non-Activity context, such as an application context,
    // start this screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected boolean isBindEventBusHere() {
    return true;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_marriage_home;
  }

  @Override
  protected void initView() {
    MobclickAgent.onEvent(this, "hys_407_02");
    setTranslucentStatus();

    userString = UserUtils.getUserInfo(this);
    tvEightWord.setText(Constants.userStringToTextString(userString));
    // Looked up from the initial userString here, and again whenever a tag-6 event replaces it.
    newShouDong = new XiYongManage(this).queryShouDong(userString);

    getData();

    // Only the first visit disables both labels and pulses the button; later visits hide the
    // button, show tvSee and animate the labels instead.
    if (SPUtil.getFirstStartMarriage()) {
      ivLabel1.setEnabled(false);
      ivLabel2.setEnabled(false);
      scale();
    } else {
      ivBtn.setVisibility(View.INVISIBLE);
      tvSee.setVisibility(View.VISIBLE);
      translate();
    }
    // Cleared after the branch, so the scale path above runs only until this line has once been
    // reached.
    SPUtil.setFirstStartMarriage(false);
  }

  @OnClick({
      R.id.iv_back,
      R.id.iv_label1,
      R.id.iv_label2,
      R.id.ll_eight_word,
      R.id.iv_question,
      R.id.iv_share,
      R.id.iv_btn,
      R.id.tv_see,
      R.id.iv_old
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      // No break here: a tap on iv_btn logs its own event and then falls through to the tv_see
      // case, so both open the tree with even set to true.
      case R.id.iv_btn:
        MobclickAgent.onEvent(this, "hys_407_07");
      case R.id.tv_see:
        toCongenital(true);
        break;
      case R.id.iv_label1:
        // The first label opens the same screen as the button, but with even set to false.
        toCongenital(false);
        break;
      case R.id.iv_label2:
        toBigTree();
        break;
      case R.id.iv_old:
        MarriageResult2Activity.start(this);
        break;
      case R.id.iv_question:
        MobclickAgent.onEvent(this, "hys_407_05");
        TreeDescActivity.start(this, 0, false);
        break;
      case R.id.iv_share:
        MobclickAgent.onEvent(this, "hys_407_06");
        // Sharing needs all three share fields to be non-empty; if any is missing, the tap only
        // logs the analytics event.
        if (bean != null) {
          if (!StringUtils.isEmpty(bean.getShareTitle())
              && !StringUtils.isEmpty(bean.getShareDescn())
              && !StringUtils.isEmpty(bean.getShareUrl())) {
            //分享
            new ShareUtils(this).showShareDialog(bean.getShareTitle(), bean.getShareDescn(),
                bean.getShareUrl());
          }
        }
        break;
      case R.id.ll_eight_word:
        showTopBirthDialog();
        break;
    }
  }

  private void toCongenital(boolean even) {
    MobclickAgent.onEvent(this, "hys_407_03");
    // Passes the member flag from whatever bean holds now, so before the response arrives the
    // placeholder's default is used.
    CongenitalTreeActivity.start(this, even, false, bean.isMemberServiceStatus());
  }

  private void scale() {
    Animation anim =
        AnimationUtils.loadAnimation(MarriageHomeActivity.this, R.anim.marriage_scale);
    ivBtn.startAnimation(anim);
  }

  private void translate() {
    Animation anim =
        AnimationUtils.loadAnimation(MarriageHomeActivity.this, R.anim.marriage_lable);
    ivLabel1.startAnimation(anim);
    ivLabel2.startAnimation(anim);
  }

  private void alpha() {
    Animation alphaAnim =
        AnimationUtils.loadAnimation(MarriageHomeActivity.this, R.anim.marriage_alpha);
    ivTips1.startAnimation(alphaAnim);
    Animation alphaAnim2 =
        AnimationUtils.loadAnimation(MarriageHomeActivity.this, R.anim.marriage_alpha2);
    ivTips2.startAnimation(alphaAnim2);
  }

  private void getData() {
    Map<String, String> params = new HashMap<>();
    params.put("userString", userString);
    params.put("shouDong", newShouDong);

    // Both callbacks call hideProgress, so the indicator is removed whether the request fails or
    // succeeds.
    showProgress();
    RequestManger.requestSoftAndroid(this, "/GetTreeIndex", params)
        .execute(new StringCallback() {

          @Override
          public void onError(Call call, Exception e, int id) {
            hideProgress();
            RequestManger.dealFail(call, e);
          }

          @Override
          public void onResponse(String response, int id) {
            hideProgress();
            try {
              // If decoding throws, bean keeps its earlier value (the placeholder on the first
              // load) and only a toast is shown.
              bean = RequestManger.dealEncaryptionSuccess(response, TreeIndexBean.class);
            } catch (Exception e) {
              ToastUtils.showShort("数据加载失败");
            }
          }
        });
  }

  /**
   * 获取当前大运的index
   *
   * @return index
   */
  private int getYearIndex() {
    // Stays -1 when no entry matches the current year.
    int index = -1;

    if (bean != null &&
        bean.getDayunList() != null
        && bean.getDayunList().size() > 0) {
      int size = bean.getDayunList().size();

      // The loop does not break, so if two ranges both contain the current year, for example when
      // one ends in the year the next begins, the later index is returned.
      for (int i = 0; i < size; i++) {
        DayunListBean bean = this.bean.getDayunList().get(i);
        if (bean != null) {
          String yearGroup = bean.getYearGroup();
          if (!StringUtils.isEmpty(yearGroup)) {
            String[] split = yearGroup.split("-");
            // Each half must be longer than four characters; a half that is just four digits fails
            // this test and the entry is skipped. Integer.valueOf throws NumberFormatException if
            // the first four characters are not digits, and nothing here catches it.
            if (split.length == 2 && split[0].length() > 4 && split[1].length() > 4) {
              String startYear = split[0].substring(0, 4);
              String endYear = split[1].substring(0, 4);
              int nowYesr = Calendar.getInstance().get(Calendar.YEAR);
              //当前年不早于开始年
              if (nowYesr >= Integer.valueOf(startYear)
                  //当前年不晚于结束年
                  && nowYesr <= Integer.valueOf(endYear)) {
                index = i;
              }
            }
          }
        }
      }
    }
    return index;
  }

  private void toBigTree() {
    MobclickAgent.onEvent(this, "hys_407_04");
    if (bean == null) return;

    // A non-zero order id or member status opens the big tree straight away; for a member without
    // an order, the id passed is the string "0".
    if (bean.getOrderId() != 0 || bean.isMemberServiceStatus()) {
      BigTreeActivity.start(this, bean.getOrderId() + "", null, false, false);
    } else {
      if (bean.getInLuck() == 1) {
        // Both -1 (no match) and 0 (the first period) lead to the too-young toast; only a later
        // period goes on.
        if (getYearIndex() > 0) {
          if (UserUtils.isLanded(this)) {
            CongenitalTreeActivity.start(this, false, true, this.bean.isMemberServiceStatus());
          } else {//登录跳转
            // Users who are not logged in are sent to login rather than to the tree.
            QuickLoginRegActivity.start(this, false);
          }
        } else {
          ToastUtils.showShort("当前年龄过低，暂无提供婚恋详批");
        }
      } else if (bean.getInLuck() == -1) {
        ToastUtils.showShort("当前出生日期未起运，暂无提供婚恋详批");
      } else if (bean.getInLuck() == -2) {
        ToastUtils.showShort("当前年龄已超过80岁，暂无提供婚恋详批");
      } else {
        ToastUtils.showShort("八字错误");
      }
    }
  }

  private void showTopBirthDialog() {
    // Opens the birth input screen for a result with request code 0; the two extras tell it which
    // caller opened it.
    Intent intent = new Intent(MarriageHomeActivity.this, Input.class);
    intent.putExtra("activity", 0);
    intent.putExtra("from", "新婚姻树");

    startActivityForResult(intent, 0);
    // Replaces the enter animation with the slide-down one and gives no exit animation.
    overridePendingTransition(R.anim.activity_return_down_anim, 0);
  }

  @Override
  protected String setPageName() {
    return "新版婚姻树";
  }

  @Subscribe
  public void onEvent(EventMessage eventMessage) {
    // Tag 6 with a non-empty message replaces the user string, queries newShouDong again and
    // refreshes the label before refetching. Tag 7 only refetches, and any other tag is ignored.
    switch (eventMessage.getTag()) {
      case 6:
        if (!StringUtils.isEmpty(eventMessage.getMessage())) {
          userString = eventMessage.getMessage();
          newShouDong = new XiYongManage(this).queryShouDong(userString);
          tvEightWord.setText(Constants.userStringToTextString(userString));
          getData();
        }
        getData();
        break;
      case 7:
        getData();
        break;
    }
  }
}
