/*
 * First page of the new marriage tree. initView reads the current user's birth string, looks up
 * its shouDong value, and requests /GetTreeIndex, whose decoded reply is stored in bean. It also
 * plays either the first-visit or the returning-visit animation. Clicks open the congenital tree,
 * the detailed big tree, the description page, the share dialog, or the birth-data input screen.
 * EventBus tags 6 and 7 reload the data. bean is null until a reply decodes, and after a failure,
 * and while it is null the share and detailed-analysis actions do nothing.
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
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 新版婚姻树第一页
 */
public class GreenMarriageHomeActivity extends BaseActivity2 {
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_eight_word)
    TextView tvEightWord;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.iv_label1)
    ImageView ivLabel1;
    @BindView(R.id.iv_label2)
    ImageView ivLabel2;
    @BindView(R.id.iv_tips1)
    ImageView ivTips1;
    @BindView(R.id.iv_tips2)
    ImageView ivTips2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_see)
    TextView tvSee;

    /**
     * Sent as the userString parameter, and replaced when an event with tag 6 carries a new value.
     */
    String userString = "";//用户八字，当前用户
    /**
     * Sent as shouDong. It is derived from userString, so it must be looked up again whenever
     * userString changes.
     */
    String newShouDong = "";
    TreeIndexBean bean;//返回的数据

    public static void start(Context context) {
        context.startActivity(new Intent(context, GreenMarriageHomeActivity.class));
    }

    public static void startSingleTop(Context context) {
        Intent intent = new Intent(context, GreenMarriageHomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_marriage_home_green;
    }

    @Override
    protected String setPageName() {
        return "新版婚姻树";
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "hys_407_02");
        setTranslucentStatus();

        // userString must be set first, because queryShouDong and getData both read it.
        userString = UserUtils.getUserInfo(this);//当前用户
        tvEightWord.setText(Constants.userStringToTextString(userString));//设置年月日时
        newShouDong = new XiYongManage(this).queryShouDong(userString);
        getData();

        // The flag is read before it is cleared at the end of this method. On the first visit only
        // ivBtn pulses and both labels are disabled, and nothing in this class enables them again
        // during that visit. Later visits hide ivBtn, show tvSee and slide the labels in.
        if (SPUtil.getFirstStartMarriage()) {
            //第一次进来时两个按钮不可点击
            ivLabel1.setEnabled(false);
            ivLabel2.setEnabled(false);
            scale();
        } else {
            //非首次进入隐藏按钮，显示查看入口
            ivBtn.setVisibility(View.INVISIBLE);
            tvSee.setVisibility(View.VISIBLE);
            translate();
        }
        SPUtil.setFirstStartMarriage(false);
    }

    @OnClick({R.id.iv_back, R.id.iv_btn, R.id.iv_label1, R.id.iv_label2, R.id.tv_see, R.id.iv_question, R.id.iv_share, R.id.ll_eight_word})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // There is no break here, so iv_btn logs its event and then falls into the tv_see
            // branch. Both open the congenital tree with true.
            case R.id.iv_btn:
                MobclickAgent.onEvent(this, "hys_407_07");
            case R.id.tv_see: {
                //前往查看婚姻树
                toCongenital(true);
            }
            break;
            //婚姻树
            case R.id.iv_label1:
                toCongenital(false);
                break;
            //详细分析
            case R.id.iv_label2:
                toBigTree();
                break;
            //婚姻树问号按钮
            case R.id.iv_question:
                MobclickAgent.onEvent(this, "hys_407_05");
                TreeDescActivity.start(this, 0, true);
                break;
            //分享按钮
            case R.id.iv_share:
                MobclickAgent.onEvent(this, "hys_407_06");
                // Sharing needs a loaded bean with a non-empty title, description and URL.
                // Otherwise the tap does nothing.
                if (bean != null && !StringUtils.isEmpty(bean.getShareTitle())
                        && !StringUtils.isEmpty(bean.getShareDescn())
                        && !StringUtils.isEmpty(bean.getShareUrl())) {
                    ShareUtils shareUtils = new ShareUtils(this);
                    shareUtils.showShareDialog(bean.getShareTitle(), bean.getShareDescn(), bean.getShareUrl());
                }
                break;
            //修改生辰
            case R.id.ll_eight_word:
                showTopBirthDialog();
                break;
            default:
                break;
        }
    }

    //前往婚姻树
    private void toCongenital(boolean bigTreeToCongenital) {
        MobclickAgent.onEvent(this, "hys_407_03");
        // The first argument is true from iv_btn and tv_see and false from iv_label1. toBigTree
        // uses this same start method with false, true.
        GreenCongenitalTreeActivity.start(this, bigTreeToCongenital,false);
    }

    //缩放动画
    private void scale() {
        Animation loadAnimation1 = AnimationUtils.loadAnimation(this,
                R.anim.marriage_scale);
        ivBtn.startAnimation(loadAnimation1);
    }

    //平移动画
    private void translate() {
        Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.marriage_lable);
        ivLabel1.startAnimation(loadAnimation2);
        ivLabel2.startAnimation(loadAnimation2);
    }

    private void alpha() {
        Animation loadAnimation3 = AnimationUtils.loadAnimation(this, R.anim.marriage_alpha);
        ivTips1.startAnimation(loadAnimation3);
        Animation loadAnimation4 = AnimationUtils.loadAnimation(this, R.anim.marriage_alpha2);
        ivTips2.startAnimation(loadAnimation4);
    }

    //获取首页数据
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userString", userString);
        map.put("shouDong", newShouDong);
        showProgress();
        // showProgress comes before the request, and both callbacks call hideProgress, so the
        // indicator closes on success and on failure.
        RequestManger.requestSoftAndroid(GreenMarriageHomeActivity.this, "/GetTreeIndex", map).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgress();
                try {
                    // If decoding throws, bean is cleared.
                    bean = RequestManger.dealEncaryptionSuccess(response, TreeIndexBean.class);
                } catch (Exception e) {
                    bean = null;
                    ToastUtils.showShort("数据加载失败");
                }
            }
        });
    }

    /**
     * 获取当前年龄的下标
     */

    private int getYearIndex() {
        // -1 when no period matches. Each yearGroup must split on "-" into two parts longer than
        // four characters, and the first four characters of each part are read as the start and
        // end years. A period matches when the current year falls between them inclusive, and a
        // later match overwrites an earlier one.
        int index = -1;
        if (bean != null && bean.getDayunList() != null && bean.getDayunList().size() > 0) {
            for (int i = 0; i < bean.getDayunList().size(); i++) {
                DayunListBean dayunListBean = bean.getDayunList().get(i);
                if (dayunListBean != null) {
                    String yearGroup = dayunListBean.getYearGroup();
                    if (!StringUtils.isEmpty(yearGroup)) {
                        String[] split = yearGroup.split("-");
                        if (split.length == 2 && split[0].length() > 4 && split[1].length() > 4) {
                            String startYear = split[0].substring(0, 4);
                            String endYear = split[1].substring(0, 4);
                            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                            if (currentYear >= Integer.valueOf(startYear) && currentYear <= Integer.valueOf(endYear)) {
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
        //bean没数据的时候
        if (bean == null) {
            return;
        }
        // An orderId of 0 means no existing order, so the checks below run. A non-zero id opens
        // the big tree directly, with the id passed as a string.
        if (bean.getOrderId() == 0) {
            // inLuck: 1 - 正常, -1 - 未起运, -2 - 已超过80岁, 其他 - 八字错误
            if (bean.getInLuck() == 1) {
                // The test is > 0, so a match on the first period (index 0) gets the same "age too
                // low" toast as no match (-1).
                if (getYearIndex() > 0) {
                    if (UserUtils.isLanded(this)) {
                        //登录后
                        GreenCongenitalTreeActivity.start(this, false,true);
                    } else {
                        //未登录跳转到登录页
                        QuickLoginRegActivity.start(this,false);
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

        } else {
            //orderId存在时直接打开
            GreenBigTreeActivity.start(this, bean.getOrderId() + "", null, false, false);
        }
    }

    /**
     * 设置顶部生辰
     */
    private void showTopBirthDialog() {
        Intent intent = new Intent(this, Input.class);
        intent.putExtra("activity", 0);
        intent.putExtra("from", "新婚姻树");
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.activity_return_down_anim, 0);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // Tag 6 with a non-empty message switches to a new birth string, refreshes its shouDong
        // and the label, then reloads. Tag 7 reloads with the current userString.
        switch (event.getTag()) {
            case 6: {
                if (!StringUtils.isEmpty(event.getMessage())) {
                    userString = event.getMessage();
                    newShouDong = new XiYongManage(this).queryShouDong(userString);
                    tvEightWord.setText(Constants.userStringToTextString(userString));
                    getData();
                }
                getData();

            }
            break;
            case 7: {
                getData();
                break;
            }
            default:
                break;
        }
    }
}
