/*
 * Drives a daily-luck screen: it fetches the signed-in user's day-by-day luck list from the
 * server, fills a horizontal day strip, and shows the selected day's score, good and bad
 * activities, index ratings, lucky colour, number, directions and foods. initView builds the
 * hour-slot view lists, creates the chart manager and adapter, marks today's hour slots from the
 * local almanac database, then starts the request. The response is converted from XML to JSON and
 * passed to setData, which resets the selection to the first day and calls showUi. Day taps, the
 * "next day" link and EventBus events for payment or login re-enter this path. adapterPosition is
 * shared between showUi and the click handlers.
 */
package yiqi.bazi.ui.yunshi.luck;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.HorizontalAdapter;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.DayLuckBean;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.common.DynamicLineChartManager;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.ui.calendar.DiaryActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.BitmapUtils;
import yiqi.bazi.utils.CalendarDealer;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.MaskImageView;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * description：运势日运页面
 */
public class GreenLuckDayFragment2 extends BaseFragment {
    /**
     * GIF view bound from the layout; nothing in this class reads it after binding.
     */
    @BindView(R.id.juanzhou_image)
    GifImageView juanzhouImage;
    /**
     * Icon whose click handler is attached by setDescription, and only when a configured entry is
     * inside its time window.
     */
    @BindView(R.id.description_icon)
    ImageView description_icon;
    /**
     * Path of the mini-program page opened by toWeChatProgram; toWeChatProgram returns without
     * launching anything while this is empty.
     */
    String minPath = "";
    /**
     * Index of the day currently shown by showUi. It is reset to 0 on each new data set and moved
     * by day taps and the next-day link. showUi reads it to label or hide the next-day link.
     */
    int adapterPosition = 0;
    /**
     * User identifier sent with each luck request. It is refreshed on login events and can be
     * replaced through setUserString.
     */
    String userString = "";
    /**
     * Set by setData to true when the score list has fewer than four entries or the fourth score
     * is "0", and false otherwise. setBlur reads it.
     */
    boolean islock = true;

    /**
     * Creates the fragment with an empty argument bundle, so it needs no construction parameters.
     */
    public static GreenLuckDayFragment2 newInstance() {
        Bundle args = new Bundle();
        GreenLuckDayFragment2 fragment = new GreenLuckDayFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_luck_day_green;
    }

    /**
     * Left empty because data loading starts in initView rather than on lazy visibility.
     */
    @Override
    protected void lazyLoadData() {
    }

    /**
     * Sets up the screen once views are bound. The order matters: the hour-slot lists must be
     * filled before initAdapter, because initAdapter ends by calling setTimeStatus, which indexes
     * into them. The chart manager must exist before getData, because its asynchronous response
     * reaches setData, which feeds the chart.
     */
    @Override
    protected void initView() {

        // List index g pairs with the g-th "|"-separated field of the almanac hour string in
        // setTimeStatus. Slot 12 is deliberately second, so field 0 maps to ivGoodTime1 and field
        // 1 maps to ivGoodTime12.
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

        // Text labels follow exactly the same index order as the marker images above, so one g
        // addresses both.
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
        // Uses the stored user string when there is one. Otherwise it falls back to the one kept
        // by SPUtil, so the request always carries some identifier source.
        userString = UserUtils.getUserstring(getContext());

        // Analytics event for opening the daily-luck page.
        MobclickAgent.onEvent(getContext(), "OpenToDayYunShi");
        if (StringUtils.isEmpty(userString)) {
            userString = SPUtil.getLockUserStr();
        }
        // Wraps the bound LineChart; setData later passes it the score list.
        dynamicLineChartManager = new DynamicLineChartManager(lc, getContext());

        // Two-line purchase label, with the second line set to 12 (dp-scaled) font size.
        SpanUtils.with(tvPurchaseCard)
                .append("开通好运卡")
                .append("\n预知未来15天运势 趋吉避凶").setFontSize(12, true)
                .create();
        // The adapter must be attached before getData, because setData writes into dayAdapter.
        initAdapter();
        getData(userString);
        // Runs after the request is sent; it only reads local preferences and does not wait for
        // the response.
        setDescription();
    }

    /**
     * Adapter for the horizontal day strip. It is created with no data and filled by setData
     * through setNewData.
     */
    HorizontalAdapter dayAdapter;

    /**
     * Configures the day strip as a horizontal, non-nested-scrolling list and wires day taps.
     * Finally it marks the hour slots for today (offset 0).
     */
    private void initAdapter() {
        // A null initial list, so the strip starts empty until the response arrives.
        dayAdapter = new HorizontalAdapter(R.layout.item_day_luck, null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(dayAdapter);
        rv.setNestedScrollingEnabled(false);
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 to 2 are not logged; taps from the fourth day onward send an extra
                // analytics event.
                if (position > 2) {
                    MobclickAgent.onEvent(getContext(), "day_398_hyry");
                }
                // Derives the tapped day's date as now plus position days. For example, position 3
                // gives the date three days after today, in Constants.dayFormat.
                String dateString = TimeUtils.getStringByNow(position, Constants.dayFormat, TimeConstants.DAY);
                // Hour slots are redrawn for the tapped date before the lock check, so they change
                // even when the day itself stays locked.
                setTimeStatus(dateString);
                // Only items whose isUnLocked is exactly the string "true" are shown. Any other
                // value, or a null item, leads to the membership dialog when the user is logged
                // in, or to the login screen when they are not.
                if (dayAdapter.getData().get(position) != null && "true".equals(dayAdapter.getData().get(position).getIsUnLocked())) {
                    dayAdapter.setCurrentPosition(position);
                    adapterPosition = position;
                    showUi(dayAdapter.getData().get(position));
                    // Brings the day strip back into view after the details below it change.
                    scrollToTop();
                } else {
                    if (UserUtils.isLanded(getContext())) {
                        showMemberCardOpenDialog();
                    } else {
                        QuickLoginRegActivity.start(getContext(), false);
                    }
                }
            }
        });
        // Initial hour-slot marking for today (offset 0), done before any server data arrives.
        setTimeStatus(TimeUtils.getStringByNow(0L, Constants.dayFormat, TimeConstants.DAY));
    }

    /**
     * Scrolls the outer NestedScrollView so the top of the day strip sits at the top of the
     * viewport.
     */
    public void scrollToTop() {
        nsv.scrollTo(0, rv.getTop());
    }

    /**
     * Builds and shows a full-width, wrap-height dialog that offers to unlock future days. Both
     * buttons dismiss it and open the monthly-card screen, differing only in the open_pay flag.
     * The close icon only dismisses it.
     */
    private void showMemberCardOpenDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        //填充对话框的布局
        View inflate = getLayoutInflater().inflate(R.layout.yun_shi_prompt_dialog, null);
        //初始化控件
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_prompt = (TextView) inflate.findViewById(R.id.tv_prompt);
        ImageView close_icon = (ImageView) inflate.findViewById(R.id.close_icon);
        final Button determine_but = (Button) inflate.findViewById(R.id.determine_but);
        Button cancel_but = (Button) inflate.findViewById(R.id.cancel_but);
        tv_title.setText("解锁日运");
        determine_but.setText("开通月卡会员");
        cancel_but.setText("了解更多会员特权");
        tv_title.setText("解锁日运");
        tv_prompt.setText("升级会员可以马上解锁未来15天的每日幸运贴士，以及领取1个月“月运卡”");
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Width and height are set on the window attributes after setContentView so the dialog
        // spans the screen width.
        dialogWindow.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.show();
        determine_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A flag of 1 comes from the main button; the secondary "learn more" button passes
                // 0.
                openMemberCard(1);
            }
        });
        cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openMemberCard(0);
            }
        });
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts MonthlyCardActivity with the open_pay extra and a left-slide transition. It needs an
     * attached activity.
     */
    private void openMemberCard(int openPay) {
        Intent intent = new Intent(getActivity(), MonthlyCardActivity.class);
        intent.putExtra("open_pay", openPay);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Replaces the user identifier and immediately refetches, so the screen reloads for the new
     * user.
     */
    public void setUserString(String userString) {
        this.userString = userString;
        getData(userString);
    }

    /**
     * Chart helper created in initView; setData passes it the score list for each response.
     */
    DynamicLineChartManager dynamicLineChartManager;

    /**
     * Sends the luck request with the user, device, market, version and member parameters. The
     * callback arrives asynchronously; only setData touches the views.
     */
    private void getData(String userString) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userString", userString);
        map.put("fr", "yiqiwenhua");
        map.put("market", DeviceUtils.getMarket(getContext()));
        map.put("deviceId", RequestManger.getDeviceId(getContext()));
        map.put("version", AppUtils.getAppVersionName());
        map.put("memberId", UserUtils.getMemberId(getContext()));
        // A fixed source value of "1", sent alongside a fixed "fr" value.
        map.put("source", "1");
        map.put("key", "YOUR_API_KEY");
        try {
            RequestManger.requestIOS(getActivity(), "/GetDayLuckByMemberCard202210_Green", map).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Failure handling is delegated to RequestManger.dealFail; the screen keeps
                    // whatever data it already shows.
                    RequestManger.dealFail(call, e);
                    String url = Objects.toString(call.request().url());
                    String error = e.toString();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The server answers in XML, so it is converted to JSON before FastJson maps
                    // it onto DayLuckBean.
                    XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                    String json = xmlToJson.toString();
                    LogUtils.e("json:" + json);
                    DayLuckBean dayLuckBean = FastJsonUtils.convertJsonToObject(json, DayLuckBean.class);
                    // A null bean from a failed conversion is accepted here, because setData
                    // returns early on null.
                    setData(dayLuckBean);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here; response
            // errors go to onError.
            e.printStackTrace();
        }
    }

    /**
     * Applies one response. It first pushes share data and the day pillar to the host activity,
     * then fills the day strip, shows the first day, feeds the chart, sets islock and writes the
     * low-point sentence. The activity check guards against a response that arrives after the
     * fragment is detached.
     */
    private void setData(DayLuckBean dayLuckBean) {
        if (getActivity() == null || dayLuckBean == null || dayLuckBean.getDailyLuckListResult() == null) {
            return;
        }
        // These values are used before the day-list check below, so share info is updated even
        // when the response has no day entries.
        String riZhu = dayLuckBean.getDailyLuckListResult().getRiZhu();
        String dailyLuckUrl = dayLuckBean.getDailyLuckListResult().getDailyLuckUrl();
        String shareDescn = dayLuckBean.getDailyLuckListResult().getShareDescn();
        String shareTitle = dayLuckBean.getDailyLuckListResult().getShareTitle();
        String shareUrl = dayLuckBean.getDailyLuckListResult().getShareUrl();
        ((GreenLuckMainActivity) getActivity()).setShareInfo(dailyLuckUrl, shareTitle, shareUrl, shareDescn);
        ((GreenLuckMainActivity) getActivity()).setRizhu(riZhu);
        if (dayLuckBean.getDailyLuckListResult() == null
                || dayLuckBean.getDailyLuckListResult().getDayLuckList() == null
                || dayLuckBean.getDailyLuckListResult().getDayLuckList().getDailyLuckSingleResult() == null
                || dayLuckBean.getDailyLuckListResult().getDayLuckList().getDailyLuckSingleResult().isEmpty()) {
            // With no day entries, the strip, chart and low-point text keep their previous
            // content.
            return;
        }
        // Selection is reset to the first day on every load, including reloads after payment or
        // login.
        adapterPosition = 0;
        dayAdapter.setCurrentPosition(0);
        dayAdapter.setNewData(dayLuckBean.getDailyLuckListResult().getDayLuckList().getDailyLuckSingleResult());
        showUi(dayLuckBean.getDailyLuckListResult().getDayLuckList().getDailyLuckSingleResult().get(0));
        DayLuckBean.DailyLuckListResultBean.ScoreListBean scoreList = dayLuckBean.getDailyLuckListResult().getScoreList();
        dynamicLineChartManager.setData(scoreList);
        // Example: a score list of three models sets islock to true. With four or more models, a
        // fourth score of "0" also locks, and any other fourth score unlocks.
        if (scoreList == null || scoreList.getScoreModel() == null || scoreList.getScoreModel().size() < 4 || "0".equals(scoreList.getScoreModel().get(3).getScore())) {
            islock = true;
        } else {
            islock = false;
        }

        // Sentence naming the day with the lowest score, with that day shown in red.
        SpanUtils.with(tvLuckDesc)
                .append("在")
                .append(dayLuckBean.getDailyLuckListResult().getScoreMinDay())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.red))
                .append("运势陷入低谷，诸事不利，给生活、事业、财运均带来压力，凡事谨慎为之。")
                .create();
    }

    /**
     * Renders one day's details. The next-day link is updated first, so it changes even if the
     * bean is null. Every other field is set inside one try block, so an exception such as a
     * non-numeric score stops the remaining views from updating for that day.
     */
    private void showUi(DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean singleResultBean) {
        // Example: on a five-day list, position 0 shows the fixed "tomorrow" text, position 4
        // hides the link, and position 2 shows the title of item 3.
        if (adapterPosition == 0) {
            tvToTomorrow.setVisibility(View.VISIBLE);
            tvToTomorrow.setText("查看明天幸运贴士");
        } else if (adapterPosition == dayAdapter.getData().size() - 1) {
            tvToTomorrow.setVisibility(View.GONE);
        } else {
            tvToTomorrow.setVisibility(View.VISIBLE);
            tvToTomorrow.setText("查看" + dayAdapter.getData().get(adapterPosition + 1).getTitle() + "幸运贴士");
        }
        if (singleResultBean == null) {
            return;
        }
        try {
            String score = singleResultBean.getScore();
            String luckStr = singleResultBean.getLuckStr();
            int scoreColor;
            // Score colour bands: above 69 is red, above 39 is the primary colour, and anything
            // else uses colorSec00. So "70" is red, "40" is primary and "39.5" is colorSec00.
            if (Double.valueOf(score) > 69) {
                scoreColor = R.color.red;
            } else if (Double.valueOf(score) > 39) {
                scoreColor = R.color.colorPrimaryNew;
            } else {
                scoreColor = R.color.colorSec00;
            }
            yunShiScore.setTextColor(ContextCompat.getColor(getContext(), scoreColor));
            yunShiScore.setText(score);
            // Leading spaces indent the first line of the luck text.
            yunShiContent.setText("        " + luckStr);
            String gongLiString = singleResultBean.getGongLiString();
            String nongLiString = singleResultBean.getNongLiString();
            String weekName = singleResultBean.getWeekName();
            DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean.GoodsBean goods = singleResultBean.getGoods();
            StringBuffer goodsString = new StringBuffer();
            // Joins the good items with "、". For items "A" and "B" the buffer is "A、B、", and the
            // trailing separator is cut below to give "A、B". An empty list gives "".
            for (int l = 0; l < goods.getString().size(); l++) {
                goodsString.append(goods.getString().get(l).getContent() + "、");
            }
            String strings = goodsString.toString();
            if (strings.length() > 0) {
                strings = strings.substring(0, strings.length() - 1);
            }
            yunShiYi.setText(strings);
            DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean.BadsBean bads = singleResultBean.getBads();
            StringBuffer badString = new StringBuffer();
            // Same joining rule as above, for the bad items.
            for (int j = 0; j < bads.getString().size(); j++) {
                badString.append(bads.getString().get(j).getContent() + "、");
            }
            String ji = badString.toString();
            if (ji.length() > 0) {
                ji = ji.substring(0, ji.length() - 1);
            }
            yunShiJi.setText(ji);
            String loveIndex = singleResultBean.getLoveIndex();
            String loveIndexStr = singleResultBean.getLoveIndexStr();
            String businessIndex = singleResultBean.getBusinessIndex();
            String businessIndexStr = singleResultBean.getBusinessIndexStr();
            String healthIndex = singleResultBean.getHealthIndex();
            String healthIndexStr = singleResultBean.getHealthIndexStr();
            // Index strings are parsed as floats and applied directly as star ratings for love,
            // career and health.
            float aFloat = Float.parseFloat(loveIndex);
            progressBar1.setRating(aFloat);
            yunShiLove.setText(loveIndexStr);
            float caseFloat = Float.parseFloat(businessIndex);
            progressBar2.setRating(caseFloat);
            yunShiCause.setText(businessIndexStr);
            float healthFloat = Float.parseFloat(healthIndex);
            progressBar3.setRating(healthFloat);
            yunShiHealth.setText(healthIndexStr);

            int colorText = ContextCompat.getColor(getContext(), R.color.text_35);
            int colorWhite = ContextCompat.getColor(getContext(), R.color.white);
            int colorRed = ContextCompat.getColor(getContext(), R.color.bg_red);
            String goodColor = singleResultBean.getGoodColor();
            // Unmapped colour names fall back to the text_35 colour for the dot.
            int bgColor = colorText;
            if (Constants.colorMap.containsKey(goodColor)) {
                bgColor = Color.parseColor(Constants.colorMap.get(goodColor));
            }
            // A 6dp oval with a one-unit stroke, filled with the lucky colour, used as the colour
            // label's background.
            Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(bgColor)
                    .setStrokeWidth(1)
                    .setShape(DrawableCreator.Shape.Oval)
                    .setSizeHeight(ConvertUtils.dp2px(6))
                    .setSizeWidth(ConvertUtils.dp2px(6))
                    .build();
            tvColor.setBackground(drawable);
            // Text takes the fill colour when the colour is white or unmapped; otherwise it is
            // drawn in white.
            if ("白色".equals(goodColor) || !Constants.colorMap.containsKey(goodColor)) {
                tvColor.setTextColor(bgColor);
            } else {
                tvColor.setTextColor(colorWhite);
            }
            tvColor.setText(goodColor);

            tvDescColor.setText(goodColor);
            // SpanUtils.create rebuilds this view's text, with the colour name shown in red.
            SpanUtils.with(tvDescColor)
                    .append(" 今天建议穿戴或搭配使用")
                    .append(goodColor)
                    .setForegroundColor(colorRed)
                    .append("色系的服装、鞋子、包包、饰品等，有助于提升个人形象，带来好运。")
                    .create();
            String goodNumber = singleResultBean.getGoodNumber();
            // Converts the Chinese numeral into an int; the same value fills the number badge and
            // its sentence.
            int one = Constant.ChineseToArabic(goodNumber);
            tvNum2.setText(one + "");
            tvDescNum.setText(one + "");
            SpanUtils.with(tvDescNum)
                    .append("今日如有玩游戏选数字、选福利彩票、选出行路线等情况，幸运数")
                    .append("\"" + one + "\"")
                    .setForegroundColor(colorRed)
                    .append("或许能帮助你提升好运指数。")
                    .create();

            // The wealth and romance directions are shown in their badges, then repeated in red
            // inside the combined description.
            String wealthPosition = singleResultBean.getWealthPosition();
            String likePosition = singleResultBean.getLikePosition();
            tvPosition1.setText(wealthPosition);
            tvPosition2.setText(likePosition);
            SpanUtils.with(tvDescPosition)
                    .append("今日财富方位在")
                    .append(wealthPosition)
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.bg_red))
                    .append("，适宜向此方位谈业务合作、摆放商品摊位、牌棋娱乐等，将更有利于金钱财富的提升。 \n\n\n")
                    .append("今日桃花方位在")
                    .append(likePosition)
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.bg_red))
                    .append("，适宜向此方位出行、寻求贵人帮助、开会、交谈、工作等，将有利于人缘关系的提升。\n")
                    .create();

            DayLuckBean.DailyLuckListResultBean.DayLuckListBean.DailyLuckSingleResultBean.GoodFoodBean goodFood = singleResultBean.getGoodFood();
            // Food views are touched only when at least one food is present; otherwise they keep
            // the previous day's values.
            if (goodFood != null && goodFood.getString().size() > 0) {
                String food1 = goodFood.getString().get(0).getContent();
                tvFood1.setText(food1);
                String food2 = "";
                // The second food is optional. Its view is hidden when missing, and the sentence
                // then names only the first.
                if (goodFood.getString().size() > 1) {
                    food2 = goodFood.getString().get(1).getContent();
                    tvFood2.setText(food2);
                    tvFood2.setVisibility(View.VISIBLE);
                } else {
                    tvFood2.setVisibility(View.GONE);
                }
                SpanUtils.with(tvDescFood)
                        .append("精气神充足，身心健康，运势才会好，今日宜吃")
                        .append(StringUtils.isEmpty(food2) ? food1 : food1 + "、" + food2)
                        .setForegroundColor(colorRed)
                        .append("等食物，可通过饮食的五行能量补充生命活力，改善运气。")
                        .create();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hour-slot markers and labels, filled once in initView. Both lists hold twelve entries in the
     * same order, and setTimeStatus indexes them by the almanac field position.
     */
    List<ImageView> ivTimeStatusList = new ArrayList<>();
    List<TextView> tvTimeStatusList = new ArrayList<>();

    /**
     * EventBus string handler. A member-card payment refetches with the current user. A login
     * refetches after reading the new user string. Other strings are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("com.talvirio.bazi.monthlycardlibrary.pay_member_card".equals(event)) {
            getData(userString);
        } else if ("yiqi.bazi.app.login.success.broast".equals(event)) {
            userString = UserUtils.getUserstring(getContext());
            getData(userString);
        }
    }

    /**
     * Asks the base fragment to register this instance with EventBus, which onEvent needs in order
     * to receive anything.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @BindView(R.id.ll_subscribe)
    LinearLayout llSubscribe;
    @BindView(R.id.today_date)
    TextView todayDate;
    @BindView(R.id.open_calendar)
    TextView openCalendar;
    @BindView(R.id.yunShi_score)
    TextView yunShiScore;
    @BindView(R.id.yunShi_content)
    TextView yunShiContent;
    @BindView(R.id.yunShi_yi)
    TextView yunShiYi;
    @BindView(R.id.yunShi_ji)
    TextView yunShiJi;
    @BindView(R.id.progressBar1)
    RatingBar progressBar1;
    @BindView(R.id.yunShi_love)
    TextView yunShiLove;
    @BindView(R.id.progressBar2)
    RatingBar progressBar2;
    @BindView(R.id.yunShi_cause)
    TextView yunShiCause;
    @BindView(R.id.progressBar3)
    RatingBar progressBar3;
    @BindView(R.id.yunShi_health)
    TextView yunShiHealth;
    @BindView(R.id.yunShi_color)
    TextView yunShiColor;
    @BindView(R.id.yunShi_colorText)
    TextView yunShiColorText;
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
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Click dispatcher for the subscription row, purchase label, next-day link and calendar link.
     */
    @OnClick({R.id.ll_subscribe, R.id.tv_purchase_card, R.id.tv_to_tomorrow, R.id.open_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_subscribe:
                toWeChatProgram();
                break;

            case R.id.open_calendar:
                MobclickAgent.onEvent(getContext(), "day_398_js");
                startActivity(new Intent(getActivity(), DiaryActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.tv_purchase_card:
                MobclickAgent.onEvent(getContext(), "day_398_yhk");
                // The purchase label follows the same rule as a locked day: members' dialog when
                // logged in, login screen otherwise.
                if (UserUtils.isLanded(getContext())) {
                    showMemberCardOpenDialog();
                } else {
                    QuickLoginRegActivity.start(getContext(), false);
                }
                break;
            case R.id.tv_to_tomorrow:
                // Moves to the day after the current adapter selection. adapterPosition is
                // assigned before the lock check, so it holds the new index even when that day
                // stays locked.
                adapterPosition = dayAdapter.getCurrentPosition() + 1;
                if (dayAdapter.getData().get(adapterPosition) != null && "true".equals(dayAdapter.getData().get(adapterPosition).getIsUnLocked())) {
                    dayAdapter.setCurrentPosition(adapterPosition);
                    showUi(dayAdapter.getData().get(adapterPosition));
                } else {
                    if (UserUtils.isLanded(getContext())) {
                        showMemberCardOpenDialog();
                    } else {
                        QuickLoginRegActivity.start(getContext(), false);
                    }
                }
                // Scrolls back to the day strip whether or not the next day was unlocked.
                nsv.smoothScrollTo(0, rv.getTop());
                break;

            default:
                break;
        }
    }

    /**
     * Logs the tap, then launches the release build of a WeChat mini program at minPath through
     * the WeChat open SDK.
     */
    private void toWeChatProgram() {
        MobclickAgent.onEvent(getContext(), "min_program_398");
        if (StringUtils.isEmpty(minPath)) {
            return;
        }
        // Creates the SDK entry point with the app id each time the row is tapped; it is not
        // cached.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  //填小程序原始id
        req.path = minPath;                  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        //可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Page name used to pair onPageStart and onPageEnd in analytics.
     */
    String pageName = "日运页面";

    @BindView(R.id.lc)
    LineChart lc;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_desc_color)
    TextView tvDescColor;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;
    @BindView(R.id.day_recyclerView)
    RecyclerView rv;
    @BindView(R.id.ll_lock_trend)
    LinearLayout llLockTrend;
    @BindView(R.id.ll_blur_layout)
    MaskImageView llBlurLayout;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.tv_position1)
    TextView tvPosition1;
    @BindView(R.id.tv_position2)
    TextView tvPosition2;
    @BindView(R.id.tv_desc_position)
    TextView tvDescPosition;
    @BindView(R.id.tv_food2)
    TextView tvFood2;
    @BindView(R.id.tv_food1)
    TextView tvFood1;
    @BindView(R.id.tv_desc_food)
    TextView tvDescFood;
    @BindView(R.id.tv_purchase_card)
    TextView tvPurchaseCard;

    @BindView(R.id.tv_to_tomorrow)
    TextView tvToTomorrow;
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
    @BindView(R.id.tv_desc_time)
    TextView tvDescTime;
    @BindView(R.id.tv_luck_desc)
    TextView tvLuckDesc;

    /**
     * While islock is true, it waits for the next layout of the chart and then captures the
     * chart's drawing cache. It crops the area under the overlay, drops the first 10 pixel
     * columns, and loads a Gaussian-blurred copy into the overlay. The listener removes itself so
     * the capture runs once per call. When unlocked, the overlay and guide are hidden.
     */
    private void setBlur() {
        if (islock) {
            lc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    lc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    lc.buildDrawingCache();
                    Bitmap drawingCache = lc.getDrawingCache();
                    Bitmap dstArea = BitmapUtils.getDstArea(drawingCache, llBlurLayout);
                    if (dstArea != null) {
                        // Skips 10 pixels from the left edge, so the bitmap width is the cropped
                        // width minus 10.
                        Bitmap bitmap = Bitmap.createBitmap(dstArea, 10, 0, dstArea.getWidth() - 10, dstArea.getHeight());
                        if (bitmap != null) {
                            Glide.with(getContext()).load(bitmap).apply(llBlurLayout.setGaussBlur()).into(llBlurLayout);
                        }
                    }
                }
            });
            llGuide.setVisibility(View.VISIBLE);
            llBlurLayout.setVisibility(View.VISIBLE);
        } else {
            llBlurLayout.setVisibility(View.GONE);
            llGuide.setVisibility(View.GONE);
        }
    }

    /**
     * 设置配置信息
     */
    private void setDescription() {
        // Reads the "DailyImgAd" preference as a JSON array and binds the description icon to the
        // first entry whose start and end times TimeUtil accepts. Later entries are not examined
        // after that match. Empty or missing preferences leave the icon without a handler, and a
        // JSON error is only printed.
        try {
            String imgAdStr = SharedPreferencesUtil.getString(getActivity(), "DailyImgAd");
            if (imgAdStr == null || imgAdStr.length() <= 0) {
                return;
            }
            JSONArray adArray = new JSONArray(imgAdStr);
            for (int i = 0; i < adArray.length(); i++) {
                JSONObject adInfoObj = adArray.optJSONObject(i);
                String StartTime = adInfoObj.optString("StartTime");
                String EndTime = adInfoObj.optString("EndTime");
                if (!TimeUtil.isEffectiv(StartTime, EndTime)) {
                    continue;
                }
                String Type = adInfoObj.optString("Type");
                String LinkUrl = adInfoObj.optString("LinkUrl");
                // Type and LinkUrl are captured by the listener and passed to
                // Constant.openByActivity on click.
                description_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getContext(), "day_398_wh");
                        Constant.openByActivity(getActivity(), Type, LinkUrl, "main_mode");
                    }
                });
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置时辰标识
     */
    private void setTimeStatus(String date) {
        // Marks the twelve hour slots for a given date from the local almanac database. The
        // database is opened and closed for each call.
        HuangLiDBManage huangLiDBManage = new HuangLiDBManage(getContext());
        HuangLiBean huangLiBean = huangLiDBManage.queryHuangLiBean(date);
        huangLiDBManage.closeDb();
        String shiChenJiXiong = huangLiBean.getShiChenJiXiong();
        if (StringUtils.isEmpty(shiChenJiXiong)) {
            return;
        }
        String replace = shiChenJiXiong;
        // The hour string is split on "|"; field g drives slot g in the lists built in initView.
        String[] times = replace.split("\\|");
        if (times.length <= 0) {
            return;
        }
        int red = ContextCompat.getColor(getContext(), R.color.red);
        int green = ContextCompat.getColor(getContext(), R.color.colorSec71);
        int black = ContextCompat.getColor(getContext(), R.color.text_35);
        // Only the slot whose index equals the value CalendarDealer.getHour returns for the
        // current clock hour gets the marker and description treatment.
        int zhiIndex = CalendarDealer.getHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        // Zero means the date is today. Other dates still colour the labels but hide the marker
        // and show the generic sentence.
        long timeSpanByNow = TimeUtils.getTimeSpanByNow(date, Constants.dayFormat, TimeConstants.DAY);
        for (int g = 0; g < times.length; g++) {
            String s = times[g].trim();
            // A field equal to "吉" is shown in bold red; any other value is shown in normal
            // text_35 colour.
            if ("吉".equals(s)) {
                tvTimeStatusList.get(g).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTimeStatusList.get(g).setTextColor(red);
            } else {
                tvTimeStatusList.get(g).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTimeStatusList.get(g).setTextColor(black);
            }
            if (g == zhiIndex) {
                String content = Constants.Zhi[g] + "时" + Constants.hourName[g];
                if ("吉".equals(s)) {
                    // The marker uses the red triangle for a "吉" slot and the green one otherwise.
                    // It is made visible only when viewing today.
                    ivTimeStatusList.get(g).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.triangle_down_red));
                    if (timeSpanByNow == 0) {
                        SpanUtils.with(tvDescTime)
                                .append("此刻")
                                .append(content + "是有利时辰，")
                                .setForegroundColor(red)
                                .append("宜顺势而为，把握有利时机，优先去做重要紧急之事，容易取得成功。")
                                .create();
                        ivTimeStatusList.get(g).setVisibility(View.VISIBLE);
                    } else {
                        tvDescTime.setText("在有利时辰宜顺势而为优先去做重要紧急之事，容易取得成功；在不利时辰需谨言慎行，不可冲动做决策或重要之事，避免失败困阻。");
                        ivTimeStatusList.get(g).setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivTimeStatusList.get(g).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.triangle_down_green));
                    if (timeSpanByNow == 0) {
                        SpanUtils.with(tvDescTime)
                                .append("此刻")
                                .append(content + "是不利时辰，")
                                .setForegroundColor(red)
                                .append("谨言慎行，不可冲动做决策或重要之事，避免失败困阻。")
                                .create();
                        ivTimeStatusList.get(g).setVisibility(View.VISIBLE);
                    } else {
                        tvDescTime.setText("在有利时辰宜顺势而为优先去做重要紧急之事，容易取得成功；在不利时辰需谨言慎行，不可冲动做决策或重要之事，避免失败困阻。");
                        ivTimeStatusList.get(g).setVisibility(View.INVISIBLE);
                    }
                }
            }

        }

    }

    /**
     * Starts analytics page tracking; onPause ends it with the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
