/*
 * Shows a member's daily fortune for a run of days: a strip of selectable days, a score chart,
 * detail cards for the chosen day, and lock panels that lead to login, membership or purchase.
 * getData sends the user string to the server, turns the XML reply into JSON and then a
 * DayLuckBean, and hands it to setData. setData fills the adapter and chart, then calls showUi to
 * render the chosen day. Day clicks and the next-day button move the adapter's current position
 * and call showUi again. setTimeStatus recolours the twelve hour slots from the local almanac
 * database, and a one-second ticker started by showUi keeps the free-opening countdown in setTime
 * up to date.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.HorizontalAdapter;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.DayLuckBean;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.mvvm.member.MemberActivity;
import yiqi.bazi.ui.calendar.DiaryActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.CalendarDealer;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.DayLuckView;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Fragment whose views are bound by ButterKnife from fragment_luck_day. The plain fields after the
 * bindings are state that the network callback, showUi, setTime and the click handlers share; all
 * of them run on the main thread.
 */
public class LuckDayFragment2 extends BaseFragment {
    @BindView(R.id.description_icon)
    ImageView description_icon;

    @BindView(R.id.day_recyclerView)
    RecyclerView rv;
    @BindView(R.id.juanzhou_image)
    GifImageView juanzhouImage;
    @BindView(R.id.yunShi_score)
    TextView yunShiScore;
    @BindView(R.id.luck_view)
    DayLuckView unLockluckView;


    @BindView(R.id.rl_lock1)
    RelativeLayout rllock1;
    @BindView(R.id.tv_lock1)
    TextView tvlock1;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.rl_lock2)
    RelativeLayout rllock2;
    @BindView(R.id.tv_lock2)
    TextView tvlock2;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.tv_lock_date)
    TextView tvLockdate;
    @BindView(R.id.tv_lock_desc1)
    TextView tvLockDesc1;
    @BindView(R.id.tv_lock_desc2)
    TextView tvLockDesc2;
    @BindView(R.id.ll_unlock)
    LinearLayout llUnLock;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.yunShi_cause)
    TextView yunShiCause;
    @BindView(R.id.yunShi_love)
    TextView yunShiLove;
    @BindView(R.id.yunShi_health)
    TextView yunShiHealth;
    @BindView(R.id.yunShi_content)
    TextView yunShiContent;
    @BindView(R.id.yunShi_yi)
    TextView yunShiYi;
    @BindView(R.id.yunShi_ji)
    TextView yunShiJi;
    @BindView(R.id.progressBar1)
    RatingBar progressBar1;
    @BindView(R.id.progressBar2)
    RatingBar progressBar2;
    @BindView(R.id.progressBar3)
    RatingBar progressBar3;
    @BindView(R.id.yunShi_food)
    TextView yunShiFood;
    @BindView(R.id.yunShi_foodText)
    TextView yunShiFoodText;
    @BindView(R.id.yunShi_number)
    TextView yunShiNumber;
    @BindView(R.id.yunShi_numberText)
    TextView yunShiNumberText;
    @BindView(R.id.yunShi_direction)
    TextView yunShiDirection;
    @BindView(R.id.yunShi_directionText)
    TextView yunShiDirectionText;
    @BindView(R.id.yunShi_color)
    TextView yunShiColor;
    @BindView(R.id.yunShi_colorText)
    TextView yunShiColorText;

    @BindView(R.id.tv_luck_desc)
    TextView tvLuckDesc;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_to_tomorrow)
    TextView tvToTomorrow;
    @BindView(R.id.today_date)
    TextView todayDate;

    @BindView(R.id.ll_subscribe)
    LinearLayout llSubscribe;

    @BindView(R.id.tv_good_time1)
    TextView tvGoodTime1;
    @BindView(R.id.tv_good_time2)
    TextView tvGoodTime2;
    @BindView(R.id.tv_good_time3)
    TextView tvGoodTime3;
    @BindView(R.id.tv_good_time4)
    TextView tvGoodTime4;
    @BindView(R.id.tv_good_time5)
    TextView tvGoodTime5;
    @BindView(R.id.tv_good_time6)
    TextView tvGoodTime6;
    @BindView(R.id.tv_good_time7)
    TextView tvGoodTime7;
    @BindView(R.id.tv_good_time8)
    TextView tvGoodTime8;
    @BindView(R.id.tv_good_time9)
    TextView tvGoodTime9;
    @BindView(R.id.tv_good_time10)
    TextView tvGoodTime10;
    @BindView(R.id.tv_good_time11)
    TextView tvGoodTime11;
    @BindView(R.id.tv_good_time12)
    TextView tvGoodTime12;


    @BindView(R.id.iv_good_time1)
    ImageView ivGoodTime1;
    @BindView(R.id.iv_good_time2)
    ImageView ivGoodTime2;
    @BindView(R.id.iv_good_time3)
    ImageView ivGoodTime3;
    @BindView(R.id.iv_good_time4)
    ImageView ivGoodTime4;
    @BindView(R.id.iv_good_time5)
    ImageView ivGoodTime5;
    @BindView(R.id.iv_good_time6)
    ImageView ivGoodTime6;
    @BindView(R.id.iv_good_time7)
    ImageView ivGoodTime7;
    @BindView(R.id.iv_good_time8)
    ImageView ivGoodTime8;
    @BindView(R.id.iv_good_time9)
    ImageView ivGoodTime9;
    @BindView(R.id.iv_good_time10)
    ImageView ivGoodTime10;
    @BindView(R.id.iv_good_time11)
    ImageView ivGoodTime11;
    @BindView(R.id.iv_good_time12)
    ImageView ivGoodTime12;


    @BindView(R.id.tv_desc_food)
    TextView tvDescFood;
    @BindView(R.id.tv_food1)
    TextView tvFood1;
    @BindView(R.id.tv_food2)
    TextView tvFood2;

    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;

    @BindView(R.id.tv_desc_color)
    TextView tvDescColor;
    @BindView(R.id.tv_color)
    TextView tvColor;

    @BindView(R.id.tv_desc_time)
    TextView tvDescTime;

    @BindView(R.id.tv_desc_position)
    TextView tvDescPosition;
    @BindView(R.id.tv_position1)
    TextView tvPosition1;
    @BindView(R.id.tv_position2)
    TextView tvPosition2;


    @BindView(R.id.open_calendar)
    TextView openCalendar;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_purchase_card)
    TextView tvPurchaseCard;

    /**
     * Starts true and is replaced on each response by whether isShowMonthLuckyCard() equals 0. It
     * decides whether the lock buttons offer the member page (true) or the card purchase dialog
     * (false), and which background and arrow images they use.
     */
    boolean buyDayLuckByMember = true;
    /**
     * Set by showUi from the shown day's isUnLocked flag, which must be the exact string "true".
     * It swaps the locked and unlocked panels.
     */
    boolean unlock = false;
    String userString = "";
    /**
     * Member service flag from the latest response. When the stored user's member level is above
     * -1 and this is false, the lock buttons change into a prompt to switch to mainUserString.
     */
    boolean memberServiceStatus = false;
    String mainUserString = "";
    HorizontalAdapter dayAdapter;
    /**
     * Read once in initView. While it is empty the subscribe row stays hidden and toWeChatProgram
     * returns before building a request.
     */
    String minPath = "";
    /**
     * Mirrors the adapter's current position. showUi and the next-day click write it; showUi uses
     * it to pick the chart label and the chart highlight.
     */
    int adapterPosition = 0;
    /**
     * True only when the day list has exactly 16 entries and the entry at index 5 reports "true".
     * It removes the chart mask and hides the second lock button and its text.
     */
    boolean allUnlock = false;

    /**
     * Disposable of the running countdown ticker. showUi disposes it before subscribing a new
     * interval, so switching days never leaves two tickers calling setTime.
     */
    Disposable d = null;
    /**
     * Label of the selected day, copied from the chart's x values at the adapter position. It
     * stays empty when the chart has fewer labels than that index.
     */
    String chooseDate = "";
    /**
     * This is only the starting value. Each tick of setTime overwrites it, and the countdown
     * dialog opened from the lock icons reads whatever value it holds at that moment.
     */
    private String failureTime = "2099-09-09 00:00:00";

    /**
     * The time part of this pattern is literal text, so every date it formats comes out as
     * midnight of that day. setTime then parses that string back with a full date-time pattern.
     */
    SimpleDateFormat freeTimeDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

    /**
     * Both lists are indexed by hour-slot position in the almanac string and are filled in
     * initView. Index i of each list must refer to the same slot, because setTimeStatus styles
     * tvTimeStatusList.get(i) and ivTimeStatusList.get(i) together.
     */
    List<ImageView> ivTimeStatusList = new ArrayList<>();
    List<TextView> tvTimeStatusList = new ArrayList<>();

    String pageName = "日运页面";

    /**
     * The user string travels in the arguments bundle so initView can read it back after the
     * fragment is recreated. Passing an empty string makes initView fall back to stored users.
     */
    public static LuckDayFragment2 newInstance(String userString) {
        Bundle args = new Bundle();
        args.putString("userString", userString);
        LuckDayFragment2 fragment = new LuckDayFragment2();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_luck_day;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        // The order places view 1 at index 0, view 12 at index 1, then views 2 to 11 at indexes 2
        // to 11. The almanac split in setTimeStatus is applied in that same order. This filling
        // must finish before initAdapter, because initAdapter calls setTimeStatus, which indexes
        // these lists.
        ivTimeStatusList.add(ivGoodTime1);
        ivTimeStatusList.add(ivGoodTime12);
        ivTimeStatusList.add(ivGoodTime2);
        ivTimeStatusList.add(ivGoodTime3);
        ivTimeStatusList.add(ivGoodTime4);
        ivTimeStatusList.add(ivGoodTime5);
        ivTimeStatusList.add(ivGoodTime6);
        ivTimeStatusList.add(ivGoodTime7);
        ivTimeStatusList.add(ivGoodTime8);
        ivTimeStatusList.add(ivGoodTime9);
        ivTimeStatusList.add(ivGoodTime10);
        ivTimeStatusList.add(ivGoodTime11);


        // Same order as the image list: view 1, view 12, then views 2 to 11, keeping index i of
        // both lists on the same slot.
        tvTimeStatusList.add(tvGoodTime1);
        tvTimeStatusList.add(tvGoodTime12);
        tvTimeStatusList.add(tvGoodTime2);
        tvTimeStatusList.add(tvGoodTime3);
        tvTimeStatusList.add(tvGoodTime4);
        tvTimeStatusList.add(tvGoodTime5);
        tvTimeStatusList.add(tvGoodTime6);
        tvTimeStatusList.add(tvGoodTime7);
        tvTimeStatusList.add(tvGoodTime8);
        tvTimeStatusList.add(tvGoodTime9);
        tvTimeStatusList.add(tvGoodTime10);
        tvTimeStatusList.add(tvGoodTime11);

        MobclickAgent.onEvent(getContext(), "OpenToDayYunShi");
        // The user string falls back in three steps: the fragment argument, then the logged-in
        // user's string, then the locked user string from SPUtil. Each step runs only when the
        // previous result is empty.
        userString = getArguments().getString("userString");
        if (StringUtils.isEmpty(userString)) {
            userString = UserUtils.getUserstring(getContext());
            if (StringUtils.isEmpty(userString)) {
                userString = SPUtil.getLockUserStr();
            }
        }
        // The adapter must exist before getData, since setData and showUi read and write
        // dayAdapter when the response arrives.
        initAdapter();

        getData(userString);
        setDescription();
        // The subscribe row starts hidden in the layout and is shown only when a mini-program path
        // is stored; its click goes to toWeChatProgram.
        minPath = SPUtil.getWeiXinMinProgramPath();
        if (!StringUtils.isEmpty(minPath)) {
            llSubscribe.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the horizontal day strip with an empty data list; setData later fills it. Nested
     * scrolling is switched off so the strip does not take vertical scroll gestures from the
     * enclosing NestedScrollView.
     */
    private void initAdapter() {
        dayAdapter = new HorizontalAdapter(R.layout.item_day_luck_new, null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(dayAdapter);
        rv.setNestedScrollingEnabled(false);
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The analytics event fires only for positions 3 and above.
                if (position > 2) {
                    MobclickAgent.onEvent(getContext(), "day_398_hyry");
                }
                // Position 1 is treated as today, so the date is now plus (position - 1) days in
                // 86400000 ms steps. For example, position 0 gives the day before today and
                // position 4 gives three days after today. That date string is the key used for
                // the almanac lookup.
                String stringByNow = TimeUtils.getStringByNow(position - 1, Constants.dayFormat, 86400000);
                setTimeStatus(stringByNow);
                // The current position must be set before showUi, because showUi reads it back to
                // choose the chart label, the next-day text and the countdown target.
                dayAdapter.setCurrentPosition(position);
                showUi(dayAdapter.getData().get(position));
                scrollToTop();
            }
        });
        // Initial hour-slot colouring uses today's date, matching the default selection of
        // position 1 that setData applies.
        setTimeStatus(TimeUtils.getStringByNow(0L, Constants.dayFormat, 86400000));
    }

    /**
     * Scrolls so the day strip sits at the top of the scroll view, which brings the freshly
     * rendered detail cards into view after a day is picked.
     */
    public void scrollToTop() {
        nsv.scrollTo(0, rv.getTop());
    }

    /**
     * Builds the card purchase prompt. A dialog is created each time it is called, and every
     * button dismisses the dialog before navigating.
     */
    private void showMemberCardOpenDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        View v = getLayoutInflater().inflate(R.layout.yun_shi_prompt_dialog_member, null);
        TextView tvPrompt = v.findViewById(R.id.tv_prompt);
        ImageView closeIcon = v.findViewById(R.id.close_icon);
        Button determineBut = v.findViewById(R.id.determine_but);
        Button cancelBut = v.findViewById(R.id.cancel_but);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        // Asks the dialog window for full width and content height.
        ViewGroup.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The appended link text opens the card screen with open_pay 0. The confirm button opens
        // the same screen with open_pay 1. LinkMovementMethod is set so the ClickableSpan receives
        // taps at all.
        SpannableString spanStr = new SpannableString("了解全部权益");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openMemberCard(0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimaryNew));
                ds.setUnderlineText(true);
            }
        };
        // The span covers the whole inserted string, and EXCLUSIVE_EXCLUSIVE keeps text added
        // later at either end outside the link.
        spanStr.setSpan(clickableSpan, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrompt.append(spanStr);
        tvPrompt.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.show();
        determineBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openMemberCard(1);
            }
        });

        // Despite its id, the cancel button does not just close the dialog; it opens the member
        // page through MemberActivity.startFromDayLuck.
        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MemberActivity.startFromDayLuck(getContext());
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * openPay is passed through unchanged as the open_pay extra; the two callers here use 0 for
     * the info link and 1 for confirm. The slide animation is applied right after startActivity so
     * it affects this transition.
     */
    private void openMemberCard(int openPay) {
        Intent intent = new Intent(getActivity(), MonthlyCardActivity.class);
        intent.putExtra("open_pay", openPay);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void lazyLoadData() {

    }


    /**
     * Replaces the stored user string and reloads the data, which resets the selection to position
     * 1 in setData.
     */
    public void setUserString(String userString) {
        this.userString = userString;
        getData(userString);

    }

    /**
     * Sends one request per call. The reply is handled in the callback, so several quick calls can
     * finish in any order, and the last reply to arrive decides what is shown. The params include
     * the market channel, device id, app version and member id read at call time.
     */
    private void getData(String userStr) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userString", userStr);
        params.put("fr", "yiqiwenhua");
        params.put("market", DeviceUtils.getMarket(getContext()));
        params.put("deviceId", RequestManger.getDeviceId(getContext()));
        params.put("version", AppUtils.getAppVersionName());
        params.put("memberId", UserUtils.getMemberId(getContext()));
        params.put("source", "1");
        params.put("key", "YOUR_API_KEY");
        try {
            // The try only covers building and dispatching the request; failures inside the
            // callbacks are not caught here.
            RequestManger.requestIOS(getActivity(), "/GetDayLuckByMemberCard", params).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network failures go to RequestManger.dealFail; the screen keeps whatever it
                    // showed before.
                    RequestManger.dealFail(call, e);
                    Objects.toString(call.request().url());
                    e.toString();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The server replies with XML. XmlToJson turns it into a JSON string, which
                    // FastJsonUtils then maps onto DayLuckBean.
                    XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                    String weatherData = xmlToJson.toString();
                    DayLuckBean bean = FastJsonUtils.convertJsonToObject(weatherData, DayLuckBean.class);

                    // The member status and main user string are updated only when the result node
                    // exists. The host activity is told about the member status only when it is a
                    // LuckMainActivity.
                    if (bean != null && bean.getDailyLuckListResult() != null) {
                        memberServiceStatus = bean.getDailyLuckListResult().isMemberServiceStatus();
                        mainUserString = bean.getDailyLuckListResult().getMainUserString();
                        if (getActivity() != null && getActivity() instanceof LuckMainActivity) {
                            ((LuckMainActivity) getActivity()).setDayVip(memberServiceStatus);
                        }
                    }
                    // setData is called even when bean is null; it returns at once in that case,
                    // leaving the previous data in place.
                    setData(bean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The adapter data and chart x values are set before showUi runs, because
     * showUi reads both the adapter position and unLockluckView.getxValues() to build chooseDate.
     */
    private void setData(DayLuckBean bean) {
        // Returns early when there is no result node or the fragment is detached, because the code
        // below uses getActivity() and getContext().
        if (bean == null || bean.getDailyLuckListResult() == null || getActivity() == null) {
            return;
        }

        String riZhu = bean.getDailyLuckListResult().getRiZhu();
        String dailyLuckUrl = bean.getDailyLuckListResult().getDailyLuckUrl();
        String shareDescn = bean.getDailyLuckListResult().getShareDescn();
        String shareTitle = bean.getDailyLuckListResult().getShareTitle();
        String shareUrl = bean.getDailyLuckListResult().getShareUrl();
        ((LuckMainActivity) getActivity()).setShareInfo(dailyLuckUrl, shareTitle, shareUrl, shareDescn);
        ((LuckMainActivity) getActivity()).setRizhu(riZhu);
        List<String> xValues = new ArrayList<>();
        List<String> scoreList = new ArrayList<>();

        // The flag is pushed to the adapter before the data is set, so the adapter can use it to
        // draw the items.
        buyDayLuckByMember = bean.getDailyLuckListResult().isShowMonthLuckyCard() == 0;
        dayAdapter.setBuyDayLuckByMember(buyDayLuckByMember);
        // Position 1 is treated as today, matching the date offset used on item click.
        dayAdapter.setCurrentPosition(1);
        if (bean.getDailyLuckListResult().getDayLuckList() != null && bean.getDailyLuckListResult().getDayLuckList().getDailyLuckSingleResult() != null) {
            dayAdapter.setNewData(bean.getDailyLuckListResult().getDayLuckList().getDailyLuckSingleResult());
            // Example: with 16 items and items.get(5).getIsUnLocked() equal to "true", allUnlock
            // is true; with 15 items it is false whatever the flags say.
            allUnlock = dayAdapter.getData().size() == 16 && "true".equals(dayAdapter.getData().get(5).getIsUnLocked());

            // The score model names become chart x labels and the scores become y values, in the
            // same order, so both arrays have equal length.
            DayLuckBean.DailyLuckListResultBean.ScoreListBean beanScoreList = bean.getDailyLuckListResult().getScoreList();
            if (beanScoreList != null && beanScoreList.getScoreModel() != null) {
                for (DayLuckBean.DailyLuckListResultBean.ScoreListBean.ScoreModelBean scoreModelBean : beanScoreList.getScoreModel()) {
                    xValues.add(scoreModelBean.getName2());
                    scoreList.add(scoreModelBean.getScore());
                }
            }

            // Without score data the chart receives two empty arrays; showUi then leaves
            // chooseDate empty.
            unLockluckView.setData(scoreList.toArray(new String[0]), xValues.toArray(new String[0]));
            // The mask stays drawn over the chart unless every day counts as unlocked.
            unLockluckView.setDrawMask(!allUnlock);

            // 默认展示今日运势
            if (bean.getDailyLuckListResult().getDayLuckList().getDailyLuckSingleResult().size() > 1) {
                // Rendering index 1 needs at least two items; with only one item the detail cards
                // keep their previous content.
                showUi(bean.getDailyLuckListResult().getDayLuckList().getDailyLuckSingleResult().get(1));
            }

            // The low-point day from getScoreMinDay is coloured red inside the fixed sentence.
            SpannableStringBuilder spannableStringBuilder = new SpanUtils().append("在未来15天中，").append(bean.getDailyLuckListResult().getScoreMinDay()).setForegroundColor(ContextCompat.getColor(getContext(), R.color.red)).append("陷入运程低谷，凡事谨慎为之，可参考每日箴言的建议，规避不利影响").create();
            tvLuckDesc.setText(spannableStringBuilder);

        }
    }


    /**
     * Fills every card for one day. All of it runs inside a try, so a parse error such as a
     * non-numeric score stops the remaining views from updating, and the error is logged instead
     * of thrown. It ends by restarting the countdown ticker.
     */
    private void showUi(DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean singleResultBean) {
        if (singleResultBean == null) {
            return;
        }
        try {
            // The position is read from the adapter rather than passed in, so callers must call
            // setCurrentPosition before showUi.
            adapterPosition = dayAdapter.getCurrentPosition();
            chooseDate = "";
            // chooseDate is reset first so that a shorter label array cannot leave the previous
            // day's label behind.
            String[] xValues = unLockluckView.getxValues();
            if (xValues != null && xValues.length > adapterPosition) {
                chooseDate = xValues[adapterPosition];
            }

            // The button names the day the next-day click will open. Position 0 leads to position
            // 1, so it reads today. Position 1 reads tomorrow. The last position wraps back to 1,
            // so it also reads today. Any other position uses the title of the next item, for
            // example the title at index 4 when the current position is 3.
            if (adapterPosition == 0) {
                tvToTomorrow.setText("查看今日报告");
            } else if (adapterPosition == 1) {
                tvToTomorrow.setText("查看明日报告");
            } else if (adapterPosition == dayAdapter.getData().size() - 1) {
                tvToTomorrow.setText("查看今日报告");
            } else {
                tvToTomorrow.setText("查看" + dayAdapter.getData().get(adapterPosition + 1).getTitle() + "报告");
            }
            if (singleResultBean == null) {
                return;
            }
            // Only the exact string "true" counts as unlocked; null or any other value keeps the
            // lock panel visible.
            unlock = "true".equals(singleResultBean.getIsUnLocked());
            // The score is parsed as a double for colouring. Above 69 it is red; above 39 it is
            // colorPrimaryNew; otherwise colorSec00. For example, 70 is red, 39.5 is
            // colorPrimaryNew and 39 is colorSec00.
            String score = singleResultBean.getScore();
            String luckStr = singleResultBean.getLuckStr();

            //指定一个层次，然后在该层次之间显示对应颜色
            @ColorRes int scoreColor = R.color.colorSec00;
            //根据分数大小显示颜色
            if (Double.valueOf(score) > 69) {
                scoreColor = R.color.red;
            } else if (Double.valueOf(score) > 39) {
                scoreColor = R.color.colorPrimaryNew;
            }

            yunShiScore.setTextColor(ContextCompat.getColor(getContext(), scoreColor));
            yunShiScore.setText(score);
            // The leading spaces indent the first line of the fortune text.
            yunShiContent.setText("        " + luckStr);

            String gongLiString = singleResultBean.getGongLiString();
            String nongLiString = singleResultBean.getNongLiString();
            String weekName = singleResultBean.getWeekName();

            DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean.GoodsBean goodsBean = singleResultBean.getGoods();
            // Each good entry is appended with a trailing 、 separator, and the last character is
            // cut afterwards. For example, A and B give A、B、 which becomes A、B. With no entries
            // the text stays empty and nothing is cut.
            StringBuffer sbGoodsContentBuffer = new StringBuffer("");
            if (goodsBean != null) {
                if (goodsBean.getString() != null) {
                    for (int i = 0; i < goodsBean.getString().size(); i++) {
                        sbGoodsContentBuffer.append(goodsBean.getString().get(i).getContent() + "、");
                    }
                }
            }
            String sbGoodsContent = sbGoodsContentBuffer.toString();
            if (!StringUtils.isEmpty(sbGoodsContent)) {
                sbGoodsContent = sbGoodsContent.substring(0, sbGoodsContent.length() - 1);
            }
            yunShiYi.setText(sbGoodsContent);

            // Bad entries are joined the same way as good ones, with the trailing separator
            // removed only when the text is not empty.
            DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean.BadsBean badsBean = singleResultBean.getBads();
            StringBuffer sbBadsContentBuffer = new StringBuffer("");
            if (badsBean != null) {
                if (badsBean.getString() != null) {
                    for (int i = 0; i < badsBean.getString().size(); i++) {
                        sbBadsContentBuffer.append(badsBean.getString().get(i).getContent() + "、");
                    }
                }
            }

            String badsContent = sbBadsContentBuffer.toString();
            if (!StringUtils.isEmpty(badsContent)) {
                badsContent = badsContent.substring(0, badsContent.length() - 1);
            }
            yunShiJi.setText(badsContent);

            String LoveIndex = singleResultBean.getLoveIndex();
            String LoveIndexStr = singleResultBean.getLoveIndexStr();
            String BusinessIndex = singleResultBean.getBusinessIndex();
            String BusinessIndexStr = singleResultBean.getBusinessIndexStr();
            String HealthIndex = singleResultBean.getHealthIndex();
            String HealthIndexStr = singleResultBean.getHealthIndexStr();

            // The three index strings are parsed as floats for the rating bars; a null or
            // non-numeric index jumps to the catch and skips the cards below.
            float rating_love = Float.parseFloat(LoveIndex);
            progressBar1.setRating(rating_love);
            yunShiLove.setText(LoveIndexStr);

            float rating_wrap = Float.parseFloat(BusinessIndex);
            progressBar2.setRating(rating_wrap);
            yunShiCause.setText(BusinessIndexStr);

            float rating_famliy = Float.parseFloat(HealthIndex);
            progressBar3.setRating(rating_famliy);
            yunShiHealth.setText(HealthIndexStr);


            // A missing colour becomes the empty string, which falls through to the default
            // text_35 colour unless Constants.colorMap contains that key.
            String goodColor = "";
            if (!StringUtils.isEmpty(singleResultBean.getGoodColor())) {
                goodColor = singleResultBean.getGoodColor();
            }
            @ColorInt int colorcontent = ContextCompat.getColor(getContext(), R.color.text_35);
            @ColorInt int white = ContextCompat.getColor(getContext(), R.color.white);
            @ColorInt int red = ContextCompat.getColor(getContext(), R.color.bg_red);
            // Mapped colour names are parsed with Color.parseColor; the map value must therefore
            // be a colour string that parseColor accepts.
            if (Constants.colorMap.containsKey(goodColor)) {
                colorcontent = Color.parseColor(Constants.colorMap.get(goodColor));
            }
            // A small oval filled with the lucky colour is used as the colour tag's background.
            Drawable tagDrawable =
                    new DrawableCreator.Builder()
                            .setSolidColor(colorcontent) //填充颜色
                            .setStrokeWidth(1) //描边宽度
                            .setShape(DrawableCreator.Shape.Oval) //设置形状
                            .setSizeHeight(ConvertUtils.dp2px(6)) //高度
                            .setSizeWidth(ConvertUtils.dp2px(6)) //宽度
                            .build();
            tvColor.setBackground(tagDrawable);
            // White and unmapped colours use the fill colour as the text colour; every other
            // mapped colour gets white text.
            if ("白色".equals(goodColor) || !Constants.colorMap.containsKey(goodColor)) {
                tvColor.setTextColor(colorcontent);
            } else {
                tvColor.setTextColor(white);
            }

            tvColor.setText(goodColor);
            tvDescColor.setText(goodColor);
            SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                    .append(" 今天建议穿戴或搭配使用").append(goodColor).setForegroundColor(red)
                    .append("色系的服装、鞋子、包包、饰品等，有助于提升个人形象，带来好运。")
                    .create();
            tvDescColor.setText(spannableStringBuilder);


            // An empty number string is still passed to Constant.ChineseToArabic, and whatever int
            // it returns is shown in tvNum2 and quoted in the number description.
            String luckNum = "";
            if (!StringUtils.isEmpty(singleResultBean.getGoodNumber())) {
                luckNum = singleResultBean.getGoodNumber();
            }

            int ChineseToArabic = Constant.ChineseToArabic(luckNum);
            tvNum2.setText(ChineseToArabic + "");
            tvDescNum.setText(ChineseToArabic + "");
            spannableStringBuilder = new SpanUtils()
                    .append("今日如有玩游戏选数字、选福利彩票、选出行路线等情况，幸运数")
                    .append("\"" + ChineseToArabic + "\"").setForegroundColor(red)
                    .append("或许能帮助你提升好运指数。")
                    .create();
            tvDescNum.setText(spannableStringBuilder);

            // Empty directions are shown as empty text both in the labels and inside the red
            // highlighted parts of the description.
            String wealthDirection = "";
            if (!StringUtils.isEmpty(singleResultBean.getWealthPosition())) {
                wealthDirection = singleResultBean.getWealthPosition();
            }
            String likeDirection = "";
            if (!StringUtils.isEmpty(singleResultBean.getLikePosition())) {
                likeDirection = singleResultBean.getLikePosition();
            }
            tvPosition1.setText(wealthDirection);
            tvPosition2.setText(likeDirection);
            spannableStringBuilder = new SpanUtils()
                    .append("今日财位在").append(wealthDirection).setForegroundColor(ContextCompat.getColor(getContext(), R.color.bg_red)).append("方位，宜向此方出行、求财，或在此方位谈业务合作、打牌、玩麻将，吸收财气，催旺金钱运势； \n\n\n")
                    .append("今日桃花位在").append(likeDirection).setForegroundColor(ContextCompat.getColor(getContext(), R.color.bg_red)).append("宜向此方位出行、寻求贵人帮助，或在此方位开会、交谈、工作，催旺人缘桃花运。\n")
                    .create();
            tvDescPosition.setText(spannableStringBuilder);

            // The food cards are updated only when at least one entry exists. Otherwise the
            // previous day's food text stays on screen. The second name is shown only when a
            // second entry exists.
            DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean.GoodFoodBean foodBean = singleResultBean.getGoodFood();
            if (foodBean != null && foodBean.getString().size() > 0) {
                String foodname1 = foodBean.getString().get(0).getContent();
                tvFood1.setText(foodname1);
                String foodname2 = "";
                if (foodBean.getString().size() > 1) {
                    foodname2 = foodBean.getString().get(1).getContent();
                    tvFood2.setText(foodname2);
                    tvFood2.setVisibility(View.VISIBLE);
                } else {
                    tvFood2.setVisibility(View.GONE);
                }

                // With two names the highlight reads first、second; with one it is just the first
                // name.
                spannableStringBuilder = new SpanUtils()
                        .append("精气神充足，身心健康，运势才会好，今日宜吃")
                        .append(!StringUtils.isEmpty(foodname2) ? foodname1 + "、" + foodname2 : foodname1).setForegroundColor(red)
                        .append("等食物，可通过饮食的五行能量补充生命活力，改善运气。")
                        .create();
                tvDescFood.setText(spannableStringBuilder);
            }


            // With an empty chooseDate the lock header shows only the suffix.
            tvLockdate.setText(chooseDate + "运势");
            // Moves the chart highlight to the same index as the selected day.
            unLockluckView.setCurrent(adapterPosition);
            // The arrow drawable needs explicit bounds because it is created from resources and
            // shared by both lock buttons.
            Drawable drawable = getResources().getDrawable(buyDayLuckByMember ? R.mipmap.day_luck_lock_right : R.mipmap.day_luck_lock_right2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            rllock1.setBackground(ContextCompat.getDrawable(getContext(), buyDayLuckByMember ? R.mipmap.icon_day_luck_lock_btn_bg : R.mipmap.icon_day_luck_lock_btn_bg2));
            tvlock1.setText(buyDayLuckByMember ? "查看会员特权" : "解锁查看");
            tvlock1.setTextColor(Color.parseColor(buyDayLuckByMember ? "#FFDBA1" : "#ffffff"));
            ivArrow1.setImageDrawable(drawable);
            tvLockDesc1.setText(buyDayLuckByMember ? "开通会员VIP，提前查看15天运势详情" : "开通好运卡，提前查看15天运势详情");

            rllock2.setBackground(ContextCompat.getDrawable(getContext(), buyDayLuckByMember ? R.mipmap.icon_day_luck_lock_btn_bg : R.mipmap.icon_day_luck_lock_btn_bg2));
            tvlock2.setText(buyDayLuckByMember ? "查看会员特权" : "解锁查看");
            tvlock2.setTextColor(Color.parseColor(buyDayLuckByMember ? "#FFDBA1" : "#ffffff"));
            ivArrow2.setImageDrawable(drawable);
            tvLockDesc2.setText(buyDayLuckByMember ? "开通会员VIP，提前查看15天运势详情" : "开通好运卡，提前查看15天运势详情");

            // This override runs after the default lock texts. For a user whose stored member
            // level is above -1 but whose member service is false for this user string, both
            // buttons are rewritten to offer switching to the main birthday. The click handlers
            // check the same condition.
            if (SPUtil.getUserBean().getMemberServiceLevel() > -1 && !memberServiceStatus) {
                rllock1.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_day_luck_lock_btn_bg));
                tvlock1.setText("切换“主生日”");
                tvlock1.setTextColor(Color.parseColor("#FFDBA1"));
                ivArrow1.setImageDrawable(drawable);
                tvLockDesc1.setText("仅支持会员“主生日”，提前查看15天运势详情");

                rllock2.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_day_luck_lock_btn_bg));
                tvlock2.setText("切换“主生日”");
                tvlock2.setTextColor(Color.parseColor("#FFDBA1"));
                ivArrow2.setImageDrawable(drawable);
                tvLockDesc2.setText("仅支持会员“主生日”，提前查看15天运势详情");
            }
            // Exactly one of the locked and unlocked panels is visible, based on the shown day.
            llLock.setVisibility(unlock ? View.GONE : View.VISIBLE);
            llUnLock.setVisibility(unlock ? View.VISIBLE : View.GONE);
            // The second lock button and its text hide only when every day is unlocked,
            // independent of the shown day.
            rllock2.setVisibility(allUnlock ? View.GONE : View.VISIBLE);
            tvLockDesc2.setVisibility(allUnlock ? View.GONE : View.VISIBLE);

            // Disposing the old ticker before subscribing prevents several intervals from calling
            // setTime at the same time.
            if (d != null) {
                d.dispose();
            }
            // Emits immediately and then every second. Ticks are delivered on the main thread
            // because setTime writes to tvTime1. doOnSubscribe stores the new Disposable in d and
            // also passes it to addSubscribe.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        d = disposable;
                        addSubscribe(d);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResourceObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            setTime();
                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } catch (Exception e) {
            // Any exception from the parsing or view updates above ends up here.
            KLog.e("异常：" + e.toString());
        }
    }


    /**
     * One handler serves all the lock, purchase, subscribe, calendar and next-day views. The lock
     * buttons and the purchase text first send users who are not logged in to the login screen.
     */
    @OnClick({R.id.rl_lock1, R.id.rl_lock2, R.id.tv_purchase_card, R.id.ll_lock1, R.id.iv_lock1, R.id.iv_lock2, R.id.iv_lock3, R.id.iv_lock4, R.id.iv_lock5, R.id.ll_subscribe, R.id.open_calendar, R.id.tv_to_tomorrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lock1:
            case R.id.iv_lock1:
            case R.id.iv_lock2:
            case R.id.iv_lock3:
            case R.id.iv_lock4:
            case R.id.iv_lock5:
                // The icon clicks show a countdown dialog built from the current chooseDate and
                // failureTime, both kept up to date by showUi and the ticker.
                DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean singleResultBean = dayAdapter.getData().get(dayAdapter.getCurrentPosition());
                SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                        .append(chooseDate + "的运势").create();
                DialogUtil dialog = new DialogUtil();
                dialog.showCountDown(getActivity(), failureTime, spannableStringBuilder, null);
                break;
            // Branch order for logged-in users: members without service for this user string
            // switch to mainUserString when it is set and the host is a LuckMainActivity, and go
            // to the member page otherwise. Everyone else goes to the member page or the card
            // dialog, depending on buyDayLuckByMember.
            case R.id.rl_lock1:
                if (UserUtils.isLanded(getContext())) {
                    if (SPUtil.getUserBean().getMemberServiceLevel() > -1 && !memberServiceStatus) {
                        if (!StringUtils.isEmpty(mainUserString)) {
                            if (getActivity() != null && getActivity() instanceof LuckMainActivity) {
                                ((LuckMainActivity) getActivity()).setUserContent(mainUserString);
                            } else {
                                MemberActivity.startFromDayLuck(getContext());
                            }
                        } else {
                            MemberActivity.startFromDayLuck(getContext());
                        }
                    } else {
                        if (buyDayLuckByMember) {
                            MobclickAgent.onEvent(getContext(), "432_12_002");
                            MemberActivity.startFromDayLuck(getContext());
                        } else {
                            MobclickAgent.onEvent(getContext(), "432_12_004");
                            showMemberCardOpenDialog();
                        }
                    }
                } else {
                    QuickLoginRegActivity.start(getContext(), false);
                }
                break;
            // Same decision tree as rl_lock1; only the analytics event ids differ.
            case R.id.rl_lock2:
                if (UserUtils.isLanded(getContext())) {
                    if (SPUtil.getUserBean().getMemberServiceLevel() > -1 && !memberServiceStatus) {
                        if (!StringUtils.isEmpty(mainUserString)) {
                            if (getActivity() != null && getActivity() instanceof LuckMainActivity) {
                                ((LuckMainActivity) getActivity()).setUserContent(mainUserString);
                            } else {
                                MemberActivity.startFromDayLuck(getContext());
                            }
                        } else {
                            MemberActivity.startFromDayLuck(getContext());
                        }
                    } else {
                        if (buyDayLuckByMember) {
                            MobclickAgent.onEvent(getContext(), "432_12_001");
                            MemberActivity.startFromDayLuck(getContext());
                        } else {
                            MobclickAgent.onEvent(getContext(), "432_12_003");
                            showMemberCardOpenDialog();

                        }
                    }
                } else {
                    QuickLoginRegActivity.start(getContext(), false);
                }
                break;
            // Opens the card dialog directly, without the member-level checks used by the lock
            // buttons.
            case R.id.tv_purchase_card:
                MobclickAgent.onEvent(getContext(), "day_398_yhk");

                if (UserUtils.isLanded(getContext())) {
                    showMemberCardOpenDialog();
                } else {
                    QuickLoginRegActivity.start(getContext(), false);
                }
                break;
            case R.id.ll_subscribe:
                toWeChatProgram();
                break;
            // Opens the diary screen with its own exit animation.
            case R.id.open_calendar:
                MobclickAgent.onEvent(getContext(), "day_398_js");
                startActivity(new Intent(getActivity(), DiaryActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.tv_to_tomorrow:
                // Advances to the next day and wraps to position 1, today, after the last item.
                // For example, with 16 items and current position 15, the position becomes 16,
                // which equals the size, so it resets to 1. The hour-slot colouring is not
                // refreshed on this path.
                adapterPosition = dayAdapter.getCurrentPosition() + 1;
                if (adapterPosition == dayAdapter.getData().size()) {
                    adapterPosition = 1;
                }
                // The size check guards against an empty list, where position 1 would be out of
                // range.
                if (dayAdapter.getData() != null && dayAdapter.getData().size() > adapterPosition) {
                    dayAdapter.setCurrentPosition(adapterPosition);
                    showUi(dayAdapter.getData().get(adapterPosition));
                }

                // Unlike an item click, this path scrolls smoothly.
                nsv.smoothScrollTo(0, rv.getTop());
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到微信小程序
     */
    private void toWeChatProgram() {
        // The analytics event is sent even when no path is stored.
        MobclickAgent.onEvent(getContext(), "min_program_398");
        if (StringUtils.isEmpty(minPath)) {
            return;
        }
        String WX_APP_ID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = minPath;                  //拉起小程序页面的可带参路径
        // Type 0 asks for the release build of the mini-program at the stored path.
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Reads a stored JSON array of icon ads and binds the description icon to the first entry
     * whose start and end times TimeUtil.isEffectiv accepts. If no entry qualifies, no click
     * listener is set. Malformed JSON is caught and printed.
     */
    private void setDescription() {
        try {
            final String strIconAd = SharedPreferencesUtil.getString(getActivity(), "DailyImgAd");
            if (strIconAd != null && strIconAd.length() > 0) {

                final JSONArray array = new JSONArray(strIconAd);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // optString returns empty text for missing keys, so entries without times are
                    // still passed to isEffectiv.
                    if (TimeUtil.isEffectiv(obj.optString("StartTime"), obj.optString("EndTime"))) {
                        final String Type = obj.optString("Type");
                        final String LinkUrl = obj.optString("LinkUrl");

                        description_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(getContext(), "day_398_wh");
                                Constant.openByActivity(getActivity(), Type, LinkUrl, "main_mode");
                            }
                        });
                        // The break keeps the first effective entry; later entries never replace
                        // its listener.
                        break;
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 设置时辰状态
     */
    private void setTimeStatus(String dateStr) {
        // Looks up the almanac row for the given date and closes the database before any of the
        // row is used. The hour-status string is split on the literal | character, and slot i is
        // bold red when its status is 吉 and normal text_35 otherwise. The split must not yield
        // more than twelve parts, since both view lists hold twelve entries.
        HuangLiDBManage huangLiDBManage = new HuangLiDBManage(getContext());
        HuangLiBean huangLiBean = huangLiDBManage.queryHuangLiBean(dateStr);
        huangLiDBManage.closeDb();
        String timeStr = huangLiBean.getShiChenJiXiong();
        if (!StringUtils.isEmpty(timeStr)) {
            String[] split = timeStr.split("\\|");
            if (split.length > 0) {
                @ColorInt int badColor = ContextCompat.getColor(getContext(), R.color.red);
                @ColorInt int badDescColor = ContextCompat.getColor(getContext(), R.color.colorSec71);
                @ColorInt int normalColor = ContextCompat.getColor(getContext(), R.color.text_35);
                // hour is the slot index that CalendarDealer.getHour returns for the current hour
                // of day. Only that slot gets the triangle marker and the time description.
                int hour = CalendarDealer.getHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                // The span from now to the date is computed in day units. Only when it is 0 does
                // the description name the current slot and show its marker; otherwise the general
                // advice is shown and the marker stays INVISIBLE, so the layout keeps its space.
                long between = TimeUtils.getTimeSpanByNow(dateStr, Constants.dayFormat, 86400000);
                for (int i = 0; i < split.length; i++) {
                    String status = split[i].trim();
                    if ("吉".equals(status)) {
                        tvTimeStatusList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvTimeStatusList.get(i).setTextColor(badColor);
                    } else {
                        tvTimeStatusList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvTimeStatusList.get(i).setTextColor(normalColor);
                    }
                    if (i == hour) {
                        // The label combines the branch and hour-name entries at the same index i
                        // from Constants, so both arrays must cover every slot index.
                        String showTime = Constants.Zhi[i] + "时" + Constants.hourName[i];
                        if ("吉".equals(status)) {
                            ivTimeStatusList.get(i).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.triangle_down_red));

                            if (between == 0) {
                                SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                                        .append("此刻").append(showTime + "是吉时，").setForegroundColor(badColor)
                                        .append("宜顺势而为，把握有利时机，优先去做重要紧急之事，容易取得成功。")
                                        .create();
                                tvDescTime.setText(spannableStringBuilder);

                                ivTimeStatusList.get(i).setVisibility(View.VISIBLE);
                            } else {
                                tvDescTime.setText("在吉时宜顺势而为优先去做重要紧急之事，容易取得成功；在凶时需谨言慎行，不可冲动做决策或重要之事，避免失败困阻。");
                                ivTimeStatusList.get(i).setVisibility(View.INVISIBLE);
                            }

                        } else {
                            ivTimeStatusList.get(i).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.triangle_down_green));

                            if (between == 0) {
                                SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                                        .append("此刻").append(showTime + "是凶时，").setForegroundColor(badColor)
                                        .append("谨言慎行，不可冲动做决策或重要之事，避免失败困阻。")
                                        .create();
                                tvDescTime.setText(spannableStringBuilder);
                                ivTimeStatusList.get(i).setVisibility(View.VISIBLE);
                            } else {
                                tvDescTime.setText("在吉时宜顺势而为优先去做重要紧急之事，容易取得成功；在凶时需谨言慎行，不可冲动做决策或重要之事，避免失败困阻。");
                                ivTimeStatusList.get(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                }
            }
        }

    }


    /**
     * Runs once per second. It recomputes the free-opening time as midnight of (current position -
     * 3) days from now and shows the remaining days, hours, minutes and seconds. Past targets
     * leave the last shown text unchanged.
     */
    private void setTime() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // For example, at position 5 the target is midnight two days after today; at position 3 or
        // below the target is already past, so the method returns after storing it.
        failureTime = TimeUtils.getStringByNow(dayAdapter.getCurrentPosition() - 3, freeTimeDateFormat, 86400000);
        KLog.e("免费开启时间：" + failureTime);
        long nd = 1000L * 24 * 60 * 60;
        long nh = 1000L * 60 * 60;
        long nmin = 1000L * 60;
        try {
            // Parsing with the full pattern works because freeTimeDateFormat writes literal
            // midnight digits.
            long endLong = dateformat.parse(failureTime).getTime();
            long currentLong = System.currentTimeMillis();
            long diff = endLong - currentLong;
            // A zero or negative diff ends the update, so the countdown text is never set to
            // negative values.
            if (diff <= 0) return;
            // The remainders split the diff into units. For example, a diff of 90061000 ms gives 1
            // day, 1 hour, 1 minute and 1 second.
            long day = diff / nd;
            long hour = diff % nd / nh;
            long min = diff % nd % nh / nmin;
            long sec = diff % nd % nh % nmin / 1000;
            tvTime1.setText("待" + day + "天" + hour + "时" + min + "分" + sec + "秒后免费开放");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A payment broadcast reloads with the current user string. A login broadcast first switches
     * to the logged-in user's string and then reloads.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equals("com.talvirio.bazi.monthlycardlibrary.pay_member_card")) {

            getData(userString);
        } else if (event.equals("yiqi.bazi.app.login.success.broast")) {
            userString = UserUtils.getUserstring(getContext());
            getData(userString);
        }
    }

    /**
     * Messages with tag 10 reload with the current user string; all other tags are ignored.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.getTag() == 10) {
            getData(userString);
        }
    }

    /**
     * Pairs with onPause so the analytics page duration covers only the time this fragment is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);

    }

    /**
     * Closes the page duration started in onResume under the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);

    }
}
