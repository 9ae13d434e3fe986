/*
 * Shows a birth chart's monthly fortune: a free summary with a six-month trend chart, and full
 * ratings and texts for each life area once a month has been unlocked with points. onCreateView
 * resolves the chart string and loads any saved manual xiyong choice, then getData sends either
 * the paid-month request (when an order id was passed in) or the free request. Each network call
 * runs on its own thread, gated by the shared isRun flag, and posts its reply to myHandler with a
 * what code: 1 free luck, 2 paid month, 3 purchase, 4 coupon check. All parsing and view updates
 * therefore happen on the handler's thread. parseData rebuilds yearList, which the pay-select
 * dialog reads, and moves on to the paid request when the current calendar month already has an
 * order; a successful purchase reruns the free request. The host activity must implement
 * OnFragmentInteractionListener, which receives URIs that show and hide a progress indicator.
 */
package yiqi.bazi.ui.monthshipping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapPrimitive;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MonthOrderSelectAdapter;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ben.FreeMonthLuckBean;
import yiqi.bazi.ben.MonthLuckPayBean;
import yiqi.bazi.ben.MonthOrder;
import yiqi.bazi.common.MyScrollView3;
import yiqi.bazi.common.TrendView;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.widgets.XiYongDialog;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.FormatUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class MonthFragment extends Fragment implements View.OnClickListener {
    private static String[] xiYenArray = new String[5];
    private static String[] wuXiengArray = new String[5];
    private static String[] shrShengArray = {"比劫", "食伤", "财星", "官杀", "印枭"};
    private static String[] shrShengArray01 = {"(比劫)", "(食伤)", "(财星)", "(官杀)", "(印枭)"};

    /**
     * Years with their months, order ids and lock status, rebuilt from scratch by both parseData
     * and luckParseData. The unlock buttons refuse to open the pay dialog while it is empty, and
     * getUnlockedData scans it for months whose selectStatus is 1.
     */
    private List<YearBase> yearList = new ArrayList<>();
    /**
     * Pipe-separated fields: setUserCotent reads indexes 0 to 6, so a non-empty value needs at
     * least seven fields.
     */
    private String userString; // 命盘信息
    /**
     * A value above zero makes getData request the paid month view instead of the free summary;
     * UpfamilyUserString sets it back to 0 when the chart changes.
     */
    private int orderId; // 单笔流月订单号
    /**
     * Comma-separated order months passed in through newInstance; getMonthListToData picks one of
     * them as the date for the first paid request.
     */
    private String monthList; // 购买的流月集合
    /**
     * Handed to the pay-select dialog each time it opens; payParseData sets it to null after a
     * successful purchase.
     */
    private KaBao mKaBao;
    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed forwards progress URIs to it and
     * drops them while it is null.
     */
    private OnFragmentInteractionListener mListener;
    private Context mContext;

    private MyScrollView3 month_scrollView;
    private TextView user_name, user_sex, user_birth, user_MonthName, user_Monte;
    private TextView month_score;

    private RelativeLayout trend_layout;
    private TextView trend_title;
    private TrendView trend_view;
    /**
     * Trend chart labels, one per id in monthNameArray; setTremdView hides them all, then shows
     * one for each score it draws.
     */
    private TextView[] monthName;

    /**
     * Six label ids, so the trend chart can label at most six points.
     */
    private int[] monthNameArray = {R.id.month_name1,
            R.id.month_name2,
            R.id.month_name3,
            R.id.month_name4,
            R.id.month_name5,
            R.id.month_name6};

    /**
     * Every section has a pair of views: the *_layout1 views hold unlocked content and the
     * *_layout2 views are the locked placeholders. parseData shows the layout2 set when no month
     * is unlocked, and luckParseData shows the layout1 set.
     */
    private TextView month_layout1, secretlaw_layout1, cause_title, feeling_title, wealth_title, health_title;
    private RelativeLayout month_layout2, secretlaw_layout2, cause_layout2, feeling_layout2, wealth_layout2, health_layout2;

    private RatingBar work_ratingbar, study_ratingbar, job_ratingbar, help_ratingbar;
    private TextView work_text, study_text, job_text, help_text;
    private LinearLayout cause_layout1;

    private RatingBar marrage_ratingbar, love_ratingbar, showlove_ratingbar, oldflame_ratingbar;
    private TextView marrage_text, love_text, showlove_text, oldflame_text;
    private LinearLayout feeling_layout1;

    private RatingBar mainWealth_ratingbar, minorWealth_ratingbar, fund_ratingbar, consume_ratingbar;
    private TextView mainWealth_text, minorWealth_text, fund_text, consume_text;
    private LinearLayout wealth_layout1;

    private RatingBar health_ratingbar, family_ratingbar;
    private TextView health_text, family_text;
    private LinearLayout health_layout1;
    private TextView tv_choose_xi_yong;

    private LinearLayout month_order;
    private RecyclerView order_recyclerview;
    private StaggeredGridLayoutManager manager;
    private MonthOrderSelectAdapter orderAdapter;
    private List<MonthOrder> orderList = new ArrayList<>();

    /**
     * Last Status from the coupon check: 1 succeeded, while 0, -1, -2 and -3 are the failure codes
     * that CouponsParseData reports.
     */
    private int CouCodeStatus = 0;
    /**
     * Set to an empty string whenever the pay-select dialog opens, overwritten in getUnlockedData
     * with the dialog's order month string, prefilled into the coupon input, and sent as the
     * coupon with the purchase.
     */
    private String CouCode;
    private float CouMoney;

    private Button use_promo_code;  // 使用优惠劵
    private TextView help_promo_code; // 如何获取优惠券
    private LinearLayout unlocked_but, unlocked_but1;
    private TextView unlocked_text;

    private ArrayAdapter<String> adapter;
    /**
     * Shared by all four worker runnables. Each worker loop body runs once and then clears the
     * flag, and every request start sets it to true again, so all requests change this one field.
     */
    private boolean isRun;

    private int scrollOldY = 0;
    private boolean isViewGONE = false;
    private int[] xiyenIndexs = {0, 0, 0, 0, 0};
    String userInfoInputed = null;


    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String USER_STRING = "userString";
    public static final String ORDER_ID = "order_id";
    public static final String MONTH_LIST = "month_list";
    public static final String KA_BAO ="kabao";
    /**
     * Packs the chart string, order id, comma-separated order months and the KaBao into the
     * arguments bundle, so they survive when the system recreates the fragment.
     */
    public static MonthFragment newInstance(String userString, int orderId, String monthList, KaBao mKaBao) {
        MonthFragment fragment = new MonthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_STRING, userString);
        bundle.putInt(ORDER_ID, orderId);
        bundle.putString(MONTH_LIST, monthList);
        bundle.putSerializable(KA_BAO,mKaBao);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty public constructor, which the framework needs to recreate the fragment; data comes
     * only through the arguments set by newInstance.
     */
    public MonthFragment() {
    }

    /**
     * With no arguments, the fields keep their defaults (orderId 0), so the free request runs and
     * onCreateView falls back to the stored user chart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userString = getArguments().getString(USER_STRING);
            // The raw argument goes through compatibleUserString before any use;
            // UpfamilyUserString does the same for charts that arrive by event.
            userString = UserUtils.compatibleUserString(userString);
            orderId = getArguments().getInt(ORDER_ID, 0);
            monthList = getArguments().getString(MONTH_LIST);
            mKaBao = (KaBao) getArguments().getSerializable(KA_BAO);
        }
        mContext = getActivity();
        // Stays registered until onDestroy, so onEvent can switch charts even while the view is
        // being rebuilt.
        EventBus.getDefault().register(this); //注册EventBus

    }

    /**
     * The order of steps matters here: the chart string must be resolved before viewInfo, because
     * setUserCotent inside it reads userString, and the views must exist before setXiYongText and
     * getData touch them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.month_shipping, container, false);
        XiYongManage xiYongManage = new XiYongManage(getContext());
        // With an empty chart argument, the saved user's own chart is shown.
        if (StringUtils.isEmpty(userString))
            userString = UserUtils.getUserInfo(getContext());
        viewInfo(view);

        // The manual choice stored locally for this chart decides the button style and is sent as
        // shouDong by both requests, so it must be read before getData.
        newShouDong = xiYongManage.queryShouDong(userString);
        setXiYongText(!StringUtils.isEmpty(newShouDong));
        getData();
        return view;
    }


    /**
     * Two visual states: with a saved manual choice, an outlined orange button labelled as modify;
     * without one, a filled orange button with white text labelled as choose.
     */
    private void setXiYongText(boolean hasData) {
        if (hasData) {
            tv_choose_xi_yong.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect__orange_r13));
            tv_choose_xi_yong.setTextColor(Color.parseColor("#FEAC46"));
            tv_choose_xi_yong.setText("修改喜用神");
        } else {
            tv_choose_xi_yong.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_back_orange_13));
            tv_choose_xi_yong.setTextColor(Color.parseColor("#ffffff"));
            tv_choose_xi_yong.setText("选择喜用神");
        }
    }

    /**
     * A passed-in order goes straight to the paid month view, using the date picked from
     * monthList; otherwise the free summary loads, and parseData may still follow it with a paid
     * request.
     */
    private void getData() {
        if (orderId > 0) {
            String time = getMonthListToData();
            getPayMonthLuckForApp(orderId + "", time);
        } else {
            getMonthLuckForApp();
        }
    }

    /**
     * Returns null for a missing or empty list. Otherwise it returns the entry equal to
     * TimeUtil.getDataToYearAnd(), or else the first entry; for the list "A,B,C" with current
     * value B it returns B, and when nothing matches it returns A.
     */
    private String getMonthListToData() {
        if (monthList == null || monthList.length() == 0)
            return null;

        String[] split = this.monthList.split(",");
        String dataToYearAnd = TimeUtil.getDataToYearAnd();
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals(dataToYearAnd)) {
                return dataToYearAnd;
            }
        }
        return split[0];
    }


    /**
     * Finds every view, builds the order strip adapter, hides all six trend labels and wires the
     * click listeners, so it has to run before any parse method touches these fields. unlocked_but
     * is looked up in the host activity's layout, not in this fragment's view, so that layout must
     * contain it or the listener call at the end throws.
     */
    private void viewInfo(View view) {
        month_scrollView = (MyScrollView3) view.findViewById(R.id.month_scrollView);
        user_name = (TextView) view.findViewById(R.id.user_name);
        user_sex = (TextView) view.findViewById(R.id.user_sex);
        user_birth = (TextView) view.findViewById(R.id.user_birth);
        /*订单*/
        month_order = (LinearLayout) view.findViewById(R.id.month_order);
        order_recyclerview = (RecyclerView) view.findViewById(R.id.order_recyclerview);
        /*趋势：*/
        trend_layout = (RelativeLayout) view.findViewById(R.id.trend_layout);
        trend_title = (TextView) view.findViewById(R.id.trend_title);
        trend_view = (TrendView) view.findViewById(R.id.trend_view);
        month_score = (TextView) view.findViewById(R.id.month_score);
        user_MonthName = (TextView) view.findViewById(R.id.user_MonthName);
        user_Monte = (TextView) view.findViewById(R.id.user_Monte);

        /*已解锁：月运*/
        month_layout1 = (TextView) view.findViewById(R.id.month_layout1);
        month_layout2 = (RelativeLayout) view.findViewById(R.id.month_layout2);
        /*天机不可泄露*/
        secretlaw_layout1 = (TextView) view.findViewById(R.id.secretlaw_layout1);
        secretlaw_layout2 = (RelativeLayout) view.findViewById(R.id.secretlaw_layout2);
        /*事业学业*/
        cause_title = (TextView) view.findViewById(R.id.cause_title);
        cause_layout1 = (LinearLayout) view.findViewById(R.id.cause_layout1);

        work_ratingbar = (RatingBar) view.findViewById(R.id.work_ratingbar);
        work_text = (TextView) view.findViewById(R.id.work_text);
        study_ratingbar = (RatingBar) view.findViewById(R.id.study_ratingbar);
        study_text = (TextView) view.findViewById(R.id.study_text);
        job_ratingbar = (RatingBar) view.findViewById(R.id.job_ratingbar);
        job_text = (TextView) view.findViewById(R.id.job_text);
        help_ratingbar = (RatingBar) view.findViewById(R.id.help_ratingbar);
        help_text = (TextView) view.findViewById(R.id.help_text);
        cause_layout2 = (RelativeLayout) view.findViewById(R.id.cause_layout2);
        /*婚姻感情*/
        feeling_layout1 = (LinearLayout) view.findViewById(R.id.feeling_layout1);
        feeling_title = (TextView) view.findViewById(R.id.feeling_title);
        /*婚姻与爱情*/
        marrage_ratingbar = (RatingBar) view.findViewById(R.id.marrage_ratingbar);
        marrage_text = (TextView) view.findViewById(R.id.marrage_text);
        love_ratingbar = (RatingBar) view.findViewById(R.id.love_ratingbar);
        love_text = (TextView) view.findViewById(R.id.love_text);
        showlove_ratingbar = (RatingBar) view.findViewById(R.id.showlove_ratingbar);
        showlove_text = (TextView) view.findViewById(R.id.showlove_text);
        oldflame_ratingbar = (RatingBar) view.findViewById(R.id.oldflame_ratingbar);
        oldflame_text = (TextView) view.findViewById(R.id.oldflame_text);
        feeling_layout2 = (RelativeLayout) view.findViewById(R.id.feeling_layout2);
        /*财富运*/
        wealth_layout1 = (LinearLayout) view.findViewById(R.id.wealth_layout1);
        wealth_title = (TextView) view.findViewById(R.id.wealth_title);
        mainWealth_ratingbar = (RatingBar) view.findViewById(R.id.mainWealth_ratingbar);
        mainWealth_text = (TextView) view.findViewById(R.id.mainWealth_text);
        minorWealth_ratingbar = (RatingBar) view.findViewById(R.id.minorWealth_ratingbar);
        minorWealth_text = (TextView) view.findViewById(R.id.minorWealth_text);
        fund_ratingbar = (RatingBar) view.findViewById(R.id.fund_ratingbar);
        fund_text = (TextView) view.findViewById(R.id.fund_text);
        consume_ratingbar = (RatingBar) view.findViewById(R.id.consume_ratingbar);
        consume_text = (TextView) view.findViewById(R.id.consume_text);
        wealth_layout2 = (RelativeLayout) view.findViewById(R.id.wealth_layout2);
        /*健康运*/
        health_layout1 = (LinearLayout) view.findViewById(R.id.health_layout1);
        health_title = (TextView) view.findViewById(R.id.health_title);
        tv_choose_xi_yong = (TextView) view.findViewById(R.id.tv_choose_xi_yong);
        /*健康与家庭*/
        health_ratingbar = (RatingBar) view.findViewById(R.id.health_ratingbar);
        health_text = (TextView) view.findViewById(R.id.health_text);
        family_ratingbar = (RatingBar) view.findViewById(R.id.family_ratingbar);
        family_text = (TextView) view.findViewById(R.id.family_text);
        health_layout2 = (RelativeLayout) view.findViewById(R.id.health_layout2);
        /*优惠券*/
        use_promo_code = (Button) view.findViewById(R.id.use_promo_code);
        help_promo_code = (TextView) view.findViewById(R.id.help_promo_code);
        unlocked_but = (LinearLayout) getActivity().findViewById(R.id.unlocked_but);
        unlocked_but1 = (LinearLayout) view.findViewById(R.id.unlocked_but1);
        unlocked_text = (TextView) view.findViewById(R.id.unlocked_text);

        help_promo_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        help_promo_code.getPaint().setAntiAlias(true);  //抗锯齿

        setOrderListContent(); // 订单设置

        monthName = new TextView[monthNameArray.length];
        for (int i = 0; i < monthNameArray.length; i++) {
            monthName[i] = (TextView) view.findViewById(monthNameArray[i]);
            monthName[i].setVisibility(View.GONE);
        }
        setUserCotent();

        unlocked_but.setOnClickListener(this);
        unlocked_but1.setOnClickListener(this);
        help_promo_code.setOnClickListener(this);
        use_promo_code.setOnClickListener(this);
        tv_choose_xi_yong.setOnClickListener(this);
    }

    // 显示命盘用户的名称、性别和出生时间
    private void setUserCotent() {
        // An empty chart string leaves the header unchanged. Fields 2 and 3 are joined before 年,
        // field 4 goes before 月 and field 5 before 日, and field 6 must parse as an integer index
        // into Constant.dizhis for the hour branch before 时.
        if (userString == null || "".equals(userString)) return;
        String[] info = userString.split("\\|");
        String userName = info[0].toString(); // 用户名称
        String userSex = info[1].toString(); // 用户性别
        String mBirthMonthTime = info[2] + info[3] + "年" + info[4] + "月" + info[5] + "日" + Constant.dizhis[Integer.parseInt(info[6])] + "时";

        // Placeholder names are skipped, so the name view keeps whatever text it had.
        if (userName != null && !"未输入".equals(userName) && !"未知".equals(userName))
            user_name.setText(userName);

        user_birth.setText(mBirthMonthTime);
        user_sex.setText(userSex);
    }


    /**
     * 设置用户命盘信息
     *
     * @param userString
     */
    public void UpfamilyUserString(String userString) {
        // Called for charts posted on EventBus. It clears orderId and the selected order item so
        // the new chart starts from the free request. The first assignment is replaced right away
        // by the normalized string.
        this.userString = userString;
        this.userString = UserUtils.compatibleUserString(userString);
        orderId = 0;
        selectMonthItem = 0;
        setUserCotent();

        getMonthLuckForApp();
    }

    /**
     * Both unlock buttons and a blank coupon submission all lead to showPaySelectDialog, and only
     * when yearList has been loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unlocked_but1:    //解锁更多
            case R.id.unlocked_but:

                // An empty yearList means no free reply has been parsed yet, so the dialog would
                // have no months to offer.
                if (yearList.size() > 0) {
                    MobclickAgent.onEvent(mContext, "monthUnlockedBut");
                    showPaySelectDialog();  //付费选择
                } else {
                    Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.help_promo_code: // 获取优惠券
                showCouponHelpDialog();
                break;

            case R.id.use_promo_code: //使用优惠券
                showUseCouponDialog();

                break;
            case R.id.tv_choose_xi_yong:
                // ShouDong and XiYongString come from the last parsed reply; until one arrives,
                // tapping the button does nothing.
                if (getActivity() == null || StringUtils.isEmpty(ShouDong) || StringUtils.isEmpty(XiYongString)) {
                    return;
                }
                XiYongDialog xiYongDialog = new XiYongDialog(getActivity());
                xiYongDialog.setData(ShouDong, XiYongString, userString, defaultXiYongString).setDialogCallback(new XiYongDialog.DialogCallBack() {
                    @Override
                    public void onSure(String shoudong) {
                        newShouDong = shoudong;
                        setXiYongText(!StringUtils.isEmpty(newShouDong));
                        getData();
                    }
                }).build().show();
                break;
        }

    }

    /**
     * 付费选择
     */
    private void showPaySelectDialog() {
        // Clears CouCode every time the dialog opens, including when it is reopened after a
        // successful coupon check.
        CouCode = "";

        // Mode 0 plus the month structure from yearList. Confirming sends the selection to
        // getUnlockedData for pricing, and picking a month that is already bought loads it
        // directly through getPayMonthLuckForApp.
        MonthPaySelectDialog mMonthPaySelectDialog = new MonthPaySelectDialog(getActivity(), 0, yearList, mKaBao, new MonthPaySelectDialog.MyDialogInterface() {
            @Override
            public void determineButton(Dialog dialog, MonthInfo monthInfo, String orderMonthS, int couponType, double couponMoeny) {
                getUnlockedData(dialog, orderMonthS, couponType, couponMoeny);
            }

            @Override
            public void openHadMonth(Dialog dialog, MonthInfo monthInfo) {
                getPayMonthLuckForApp(monthInfo.getOrderId(), monthInfo.getOrderMonth());
                dialog.dismiss();
            }
        });
        mMonthPaySelectDialog.show();


    }


    /**
     * 获取优惠券
     */
    private void showCouponHelpDialog() {

        // Informational dialog with a close icon; it sends no request and changes no state.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.coupon_help_dialog, null);
        ImageView close_icon = (ImageView) dialogView.findViewById(R.id.close_icon);
        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 使用优惠券
     */
    private void showUseCouponDialog() {
        // Prefills the last CouCode. On submit, a blank input goes back into the pay-select flow;
        // any other input is checked on the server, and a Status of 1 from CouponsParseData
        // reopens the pay dialog.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.use_coupon_dialog, null);
        ImageView close_icon = (ImageView) dialogView.findViewById(R.id.close_icon);
        final EditText coupon_input = (EditText) dialogView.findViewById(R.id.coupon_input);
        Button close_but = (Button) dialogView.findViewById(R.id.close_but);
        if (CouCode != null) {
            coupon_input.setText(CouCode);
        }
        final Dialog dialog = new Dialog(mContext, R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String couponCode = coupon_input.getText().toString();
                if (couponCode == null || "".equals(couponCode.trim())) {
                    if (yearList.size() > 0) {
                        MobclickAgent.onEvent(mContext, "monthUnlockedBut");
                        showPaySelectDialog();  //付费选择
                    } else {
                        Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                } else
                    CheckUserCoupons(couponCode);
            }
        });
    }

    /**
     * 解锁选择按钮
     */
    private void getUnlockedData(Dialog dialog, String orderMonthS, int couponType, double couponMoeny) {
        // Prices the months selected in the pay dialog and then shows either the confirm dialog or
        // the recharge prompt. The order month string from the dialog is stored in CouCode, and
        // showbuyDialog later sends it as the coupon.
        CouCode = orderMonthS;
        StringBuffer stringBuffer = new StringBuffer();
        int status = 0;
        // Counts the selected months across all years and appends each one's order month followed
        // by a comma.
        for (int i = 0; i < yearList.size(); i++) {
            List<MonthInfo> monthInfoList = yearList.get(i).getMonthInfoList();
            for (int j = 0; j < monthInfoList.size(); j++) {
                MonthInfo monthInfo = monthInfoList.get(j);
                if (monthInfo.getSelectStatus() == 1) {
                    status++;
                    stringBuffer.append(monthInfo.getOrderMonth() + ",");
                }
            }
        }
        String orderMonth = stringBuffer.toString();

        if (status > 0) {
            // Removes the trailing comma, so "A,B," becomes "A,B".
            String monthTime = orderMonth.substring(0, orderMonth.length() - 1);
            // The base price is 99 points per month; 3 to 5 months get 10% off and 6 or more get
            // 20% off, truncated to int. For example, 4 months give 396 * 0.9 = 356.4, so 356, and
            // 6 months give 594 * 0.8 = 475.2, so 475.
            int buyStatus = status * 99;

            if (status > 2 && status < 6) {
                buyStatus = (int) (buyStatus * 0.9);
            } else if (status > 5) {
                buyStatus = (int) (buyStatus * 0.8);
            }
            // A positive couponMoeny with type 0 or 1 is used as a multiplier, rounded to two
            // decimals and then truncated; for example, 356 * 0.8 = 284.8 gives 284. Any other
            // type leaves the price unchanged.
            if (couponMoeny > 0) {
                if (couponType == 0) {
                    buyStatus = (int) FormatUtils.roundToTwoDecimals(buyStatus * couponMoeny);
                }

                if (couponType == 1) {
                    buyStatus = (int) FormatUtils.roundToTwoDecimals(buyStatus * couponMoeny);
                }

            }
            // The balance comes from the locally stored points, not from the server. If it is
            // below the price, the recharge prompt shows instead of the confirm dialog.
            SharedPreferences mySP = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            long Credit = mySP.getLong("Integration", 0L);
            if (Credit < buyStatus) {
                showbuyDialog2(status, buyStatus);
            } else {
                showbuyDialog(status, buyStatus, monthTime);
            }

            // The pay dialog closes only when at least one month was selected; with none selected
            // it stays open and shows a toast.
            dialog.dismiss();
        } else {
            Toast.makeText(mContext, "请选择需要解锁的月份", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 流月解锁
     */
    private void showbuyDialog(int status, int buyStatus, String monthTime) {


        // Confirm sends monthTime, the comma-joined order months, with CouCode (null becomes an
        // empty string). The second button opens the points screen with the required price, and
        // cancel only closes the dialog.
        String dialogText = "解锁" + (status) + "个月，需要扣除" + buyStatus + "积分。";


        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.buy_dialog, null);

        TextView buy_dialog_text = (TextView) dialogView.findViewById(R.id.buy_dialog_text);
        buy_dialog_text.setText(dialogText);

        Button buy_dialog_but01 = (Button) dialogView.findViewById(R.id.buy_dialog_but01);//确认购买
        Button buy_dialog_but02 = (Button) dialogView.findViewById(R.id.buy_dialog_but02);//积分充值
        Button buy_dialog_but03 = (Button) dialogView.findViewById(R.id.buy_dialog_but03);//取消

        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();

        buy_dialog_but01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CouCode == null) {
                    CouCode = "";
                }
                PayMonthByMemberIdDevice(monthTime, CouCode);
                dialog.dismiss();
            }
        });

        buy_dialog_but02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, IntegrationActivity.class);
                intent.putExtra("pay_Credit", buyStatus);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 解锁-积分注值弹出
     */
    private void showbuyDialog2(int status, int buyStatus) {

        // Reads the stored balance again to show it next to the price. The middle button is
        // hidden, so only recharge and cancel remain.
        SharedPreferences mySP = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        long Credit = mySP.getLong("Integration", 0L);   // 积分

        String dialogText = "您目前拥有积分：" + Credit + "分，解锁" + (status) + "个月需要" + buyStatus + "积分，是否进行积分充值？";


        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.buy_dialog, null);

        TextView buy_dialog_text = (TextView) dialogView.findViewById(R.id.buy_dialog_text);
        buy_dialog_text.setText(dialogText);

        Button buy_dialog_but01 = (Button) dialogView.findViewById(R.id.buy_dialog_but01); //积分充值
        Button buy_dialog_but02 = (Button) dialogView.findViewById(R.id.buy_dialog_but02);
        Button buy_dialog_but03 = (Button) dialogView.findViewById(R.id.buy_dialog_but03);//取消
        buy_dialog_but02.setVisibility(View.GONE);

        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(dialogView);
        dialog.show();

        // Unlike the confirm dialog, recharge opens the points screen without dismissing this
        // dialog.
        buy_dialog_but01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, IntegrationActivity.class);
                intent.putExtra("pay_Credit", buyStatus);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    ////////////////////////////优惠劵///////////////////////////////////////////////////////////////////////////////
    private void CheckUserCoupons(String couCode) {
        // Sends the code with type month, source 1 and the member id on a worker thread; the reply
        // arrives at the handler as what 4.
        if (CheckNet.isNetworkConnected(mContext)) {  // 有可用的网络网络
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("coupons", couCode)); //优惠码
            params.add(new BasicNameValuePair("type", "month"));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(mContext)));

            isRun = true;
            CheckUserCouponsRun mCheckUserCouponsRun = new CheckUserCouponsRun(params);
            new Thread(mCheckUserCouponsRun).start();

        } else {
            Toast.makeText(mContext, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class CheckUserCouponsRun implements Runnable {

        List<NameValuePair> params;

        CheckUserCouponsRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // The body runs once because it clears isRun at the end. The reply is posted even when
            // it is null or empty, so CouponsParseData can show the failure toast.
            while (isRun == true) {
                String result = SharedWebServerData.GetIosWebData("CheckUserCoupons", params);
                Message message = myHandler.obtainMessage();

                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 4;
                myHandler.sendMessage(message);
                isRun = false;
            }
        }
    }

    /**
     * The reply is XML-wrapped and must go through splitXMLToJSon before JSON parsing. Any Status
     * outside the five handled values is still stored in CouCodeStatus but shows nothing, and
     * parse errors are only printed.
     */
    void CouponsParseData(String result) {

        if (result != null && !"".equals(result)) {

            try {
                System.out.println("购买：" + result);
                result = SharedWebServerData.splitXMLToJSon(result);
                JSONObject json = new JSONObject(result);
                int Status = json.optInt("Status");
                CouCodeStatus = Status;

                switch (Status) {
                    case 0:  // 优惠码错误
                        Toast.makeText(mContext, "未找到优惠劵", Toast.LENGTH_SHORT).show();
                        break;
                    case -1://优惠码已被使用
                        Toast.makeText(mContext, "优惠劵已被使用", Toast.LENGTH_SHORT).show();
                        break;
                    case -2://优惠码过期
                        Toast.makeText(mContext, "优惠劵已过期", Toast.LENGTH_SHORT).show();
                        break;
                    case -3://优惠码类型不正确
                        Toast.makeText(mContext, "优惠劵类型不正确", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:// 成功
                        showPaySelectDialog();  //付费选择
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "获取数据失败，请退出重新获取。", Toast.LENGTH_SHORT).show();
        }
    }
    ////////////////////////////优惠劵///////////////////////////////////////////////////////////////////////////////

    ////////////////////////////付款///////////////////////////////////////////////////////////////////////////////

    /**
     * 积分支付流月
     *
     * @param userString 要解锁的月份
     */
    private void PayMonthByMemberIdDevice(String userString, String coupon) {
        // The parameter named userString carries the comma-joined months to unlock; the chart sent
        // to the server is the field this.userString. Progress is shown here and hidden first
        // thing in payParseData.
        if (CheckNet.isNetworkConnected(mContext)) {  // 有可用的网络网络
            isRun = true;
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress")); // 显示加载框

            BuyRow mBuyRow = new BuyRow(this.userString, userString, coupon);
            (new Thread(mBuyRow)).start();
        } else {
            Toast.makeText(mContext, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class BuyRow implements Runnable {
        String userString, month, coupon;

        BuyRow(String userString, String month, String coupon) {
            this.userString = userString;
            this.month = month;
            this.coupon = coupon;
        }

        @Override
        public void run() {
            // Clears isRun before posting. The coupon goes back in the message so payParseData can
            // tell whether a coupon was used.
            while (isRun == true) {
                String str = WebServiceData.AndroidCreditPayMonthByMemberIdDevice(mContext, userString, month, coupon, "");

                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", str);
                bundle.putString("coupon", coupon);
                message.setData(bundle);
                message.what = 3;
                isRun = false;
                myHandler.sendMessage(message);
            }
        }
    }

    /**
     * Hides progress first, whatever the outcome. On Status 1 it stores the returned level and
     * points, posts the unlock string on EventBus for other screens, lowers the local coupon count
     * by one when a coupon string was sent, drops mKaBao and reloads the free view. That reload
     * moves on to the paid view if the current month is now ordered.
     */
    void payParseData(String result, String coupon) {
        onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress")); // 隐藏加载框
        if (result != null && !"".equals(result)) {

            try {
                System.out.println("购买：" + result);
                JSONObject json = new JSONObject(result);
                int Status = json.optInt("Status");

                if (Status == 1) {//1

                    int UserPractice = json.optInt("UserPractice");                // 命主修为
                    String PracticeLevel = json.optString("PracticeLevel");        // 命主等级
                    String PracticeLevel2 = json.optString("PracticeLevel2");        // 命理分析师等级
                    long Credit = json.optLong("Credit");                    // 积分
                    boolean IsUpgrade = json.optBoolean("IsUpgrade");                // 是否是升级
                    UserUtils.setPractice(getActivity(), UserPractice,
                            PracticeLevel, PracticeLevel2, Credit, IsUpgrade, 1);
                    Toast.makeText(mContext, "解锁成功", Toast.LENGTH_SHORT).show();
                    unlocked_text.setText("解锁更多每月运势");
                    EventBus.getDefault().post("yiqi.bazi.unlock.monthluck"); //通知已解锁
                    if (coupon != null && coupon.length() > 0) {
                        int couponCount = UserUtils.getCouponCount(getActivity());
                        couponCount = couponCount - 1;
                        UserUtils.setCouponCount(getActivity(), couponCount);
                    }
                    // Later pay dialogs get a null KaBao instead of the one passed to newInstance.
                    mKaBao = null;
                    getMonthLuckForApp();  // 获取我的运势
                } else if (Status == -1) {  // 失败
                    Toast.makeText(mContext, "购买失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "购买失败", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "获取数据失败，请退出重新获取。", Toast.LENGTH_SHORT).show();
        }
    }


    ////////////////////////////付款///////////////////////////////////////////////////////////////////////////////

    private String ShouDong;    //手动喜用神
    /**
     * Taken from the latest free or paid reply and handed to XiYongDialog; newShouDong is the
     * locally chosen override sent with each request.
     */
    private String XiYongString; //喜用神
    private String defaultXiYongString; //默认喜用神
    String newShouDong = "";  //自定义 喜用神

    // 每月运势
    private void getMonthLuckForApp() {
        // Sends the chart, device, member, version, a fixed fr value and the manual choice; the
        // reply arrives at the handler as what 1 and is parsed by parseData.
        if (CheckNet.isNetworkConnected(mContext)) {  // 有可用的网络网络
            Map<String, Object> params = new HashMap<>();
            params.put("userString", userString);
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(mContext));
            params.put("memberId", HttpUtilBySofeIOS.getMemberId(mContext));
            params.put("version", HttpUtilBySofeIOS.getVersion(mContext));
            params.put("source", "1");
            // An empty or null manual choice is sent as an empty string.
            if (StringUtils.isEmpty(newShouDong)) {
                params.put("shouDong", "");
            } else {
                params.put("shouDong", newShouDong);
            }
            params.put("fr", "yiqiwenhua");
            isRun = true;
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress")); // 显示加载框
            new Thread(new GetMonthLuckForAppRun(params)).start();
        } else {
            // The offline branch hides any progress already shown before the toast.
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress")); // 隐藏加载框
            Toast.makeText(mContext, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    // 已解锁之后的月运信息
    private void getPayMonthLuckForApp(String orderId, String date) {

        // Called from getData for a passed order, from parseData when the current month has an
        // order, from the pay dialog for months already bought, and from taps on the order strip.
        // The reply arrives as what 2 and goes to luckParseData.
        if (CheckNet.isNetworkConnected(mContext)) {  // 有可用的网络网络
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("date", date);
            params.put("source", "1");
            if (StringUtils.isEmpty(newShouDong)) {
                params.put("shouDong", "");
            } else {
                params.put("shouDong", newShouDong);
            }
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(mContext));
            params.put("memberId", HttpUtilBySofeIOS.getMemberId(mContext));
            params.put("version", HttpUtilBySofeIOS.getVersion(mContext));
            // The free request sends a fixed fr string, while this one takes it from
            // HttpUtilBySofeIOS.getFRName().
            params.put("fr", HttpUtilBySofeIOS.getFRName());
            isRun = true;
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress")); // 显示加载框
            new Thread(new GetPayMonthLuckForAppRun(params)).start();
        } else {
            Toast.makeText(mContext, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    // 每月运势 线程
    class GetMonthLuckForAppRun implements Runnable {
        Map<String, Object> params;

        GetMonthLuckForAppRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // One pass only: isRun is cleared before the reply is posted, and a null SoapPrimitive
            // is posted as well so parseData can hide progress.
            while (isRun) {
                SoapPrimitive mPrimitive = HttpUtilBySofeIOS.GetJsonData("GetMonthLuckForApp202104", params);
                Message message = myHandler.obtainMessage();
                message.obj = mPrimitive;
                message.what = 1;
                isRun = false;
                myHandler.sendMessage(message);
            }
        }
    }

    // 已解锁之后的月运信息
    class GetPayMonthLuckForAppRun implements Runnable {
        Map<String, Object> params;

        GetPayMonthLuckForAppRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // One pass only; the reply, null or not, is posted as what 2 before isRun is cleared.
            while (isRun) {
                SoapPrimitive mPrimitive = HttpUtilBySofeIOS.GetJsonData("GetPayMonthLuckForApp202104", params);
                Message message = myHandler.obtainMessage();
                message.obj = mPrimitive;
                message.what = 2;
                myHandler.sendMessage(message);
                isRun = false;
            }
        }
    }

    /**
     * Uses the looper of the thread that constructs the fragment, normally the main thread, so the
     * parse methods can touch views. Codes 1 and 2 carry a SoapPrimitive in obj; codes 3 and 4
     * carry strings in the data bundle.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:  //每月运势
                    SoapPrimitive obj = (SoapPrimitive) msg.obj;
                    parseData(obj);
                    break;
                case 2: // 已解锁之后的月运信息
                    SoapPrimitive objA = (SoapPrimitive) msg.obj;
                    luckParseData(objA);
                    break;
                case 3:   //购买
                    Bundle bundle = msg.getData();
                    String low = bundle.getString("result");
                    String couponNo = bundle.getString("coupon");
                    payParseData(low, couponNo);
                    break;
                case 4:
                    Bundle bundle4 = msg.getData();
                    String low4 = bundle4.getString("result");
                    CouponsParseData(low4);
                    break;
            }

        }

    };

    // 每月运势
    private void parseData(SoapPrimitive soapPrimitive) {
        // A null reply only hides progress and leaves every view as it was.
        if (soapPrimitive == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress")); // 隐藏加载框
            return;
        }

        try {
            // The reply text is parsed as JSON into FreeMonthLuckBean. Any exception, such as a
            // missing list or a non-numeric practice value, jumps to the catch, which hides
            // progress and leaves the views partly updated.
            FreeMonthLuckBean mFreeMonthLuckBean = FastJsonUtils.convertJsonToObject(soapPrimitive.toString(), FreeMonthLuckBean.class);

            /*月运势*/
            int[] monthScoreArray;
            String[] monthList;
            boolean isDefault = false;  /*已解锁是否存在默认月*/
            /*喜用神*/
            final List<FreeMonthLuckBean.MonthScoreListBean> monthScoreList = mFreeMonthLuckBean.getMonthScoreList();
            ShouDong = mFreeMonthLuckBean.getShouDong();
            // Both XiYongString and defaultXiYongString take the default value from this reply;
            // luckParseData reads them from separate fields.
            XiYongString = mFreeMonthLuckBean.getDefaultXiYongString();
            defaultXiYongString = mFreeMonthLuckBean.getDefaultXiYongString();
            LogUtils.e("ShouDong:" + ShouDong);
            // Splits the score list into parallel arrays of scores and month names for the trend
            // chart; setTremdView needs the two arrays to be the same length.
            monthScoreArray = new int[monthScoreList.size()];
            monthList = new String[monthScoreList.size()];
            for (int i = 0; i < monthScoreList.size(); i++) {
                FreeMonthLuckBean.MonthScoreListBean mBean = monthScoreList.get(i);
                String monthName = mBean.getName();
                int monthScore = mBean.getScore();
                monthScoreArray[i] = monthScore;
                monthList[i] = monthName;
            }

            trend_layout.setVisibility(View.VISIBLE);
            trend_title.setText("未来六个月走势图");
            setTremdView(monthScoreArray, monthList);

            /*流年*/
            String nongLiMonth = mFreeMonthLuckBean.getNongLiMonth();// 农历年
            String score = mFreeMonthLuckBean.getScore() + ""; // 分数
            String scoreName = mFreeMonthLuckBean.getScoreName(); // 分数排名
            String termName = mFreeMonthLuckBean.getTermName();  // 节气名称
            String termStr = mFreeMonthLuckBean.getPreTermStr();  // 节气月
            String nextTermStr = mFreeMonthLuckBean.getCurrentTermStr();  // 节气月

            // Header: score, lunar month with its ranking name, and the solar term range with the
            // term name.
            month_score.setText(score);
            user_MonthName.setText(nongLiMonth + "月（" + scoreName + "）");
            user_Monte.setText(termStr + "—" + nextTermStr + " " + termName);

            /*---------------下面是判断已经解锁的订单流月-----------------*/
            String orderID = null;  // 取一个已经解锁的月运信息
            List<FreeMonthLuckBean.YearListBean> yearBeanList = mFreeMonthLuckBean.getYearList();

            // Cleared before the rebuild so months from an earlier chart do not stay in the pay
            // dialog.
            yearList.clear();
            // The current calendar month in zero-padded year-month form, compared with each
            // month's orderMonth below.
            String onYearMonth = getOnYearMonth(); //2018-01
            for (int i = 0; i < yearBeanList.size(); i++) {
                YearBase mYearBase = new YearBase();
                FreeMonthLuckBean.YearListBean mBean = yearBeanList.get(i);
                mYearBase.setYear(mBean.getYear() + "");

                List<FreeMonthLuckBean.YearListBean.ListBean> mListBeanList = mBean.getList();
                List<MonthInfo> mYueInfList = new ArrayList<>();
                for (int j = 0; j < mListBeanList.size(); j++) {
                    MonthInfo monthInfo = new MonthInfo();

                    FreeMonthLuckBean.YearListBean.ListBean mListBean = mListBeanList.get(j);
                    String name = mListBean.getName();   //几月
                    monthInfo.setName(name);

                    String OrderId = mListBean.getOrderId() + "";  //--- 订单ID
                    monthInfo.setOrderId(OrderId);

                    String status = mListBean.getStatus();   //--- 0 待解锁  1已解锁或者默认
                    monthInfo.setStatus(status);

                    String orderMonth = mListBean.getOrderMonth(); //2017-01
                    monthInfo.setOrderMonth(orderMonth);
                    // A month counts as already bought only when its order id string is longer
                    // than one character (a one-character id such as "0" counts as no order) and
                    // it is the current month; if several match, the last one wins.
                    if (OrderId.length() > 1 && onYearMonth.equals(orderMonth)) {
                        orderID = OrderId;

                        isDefault = true;
                    }
                    mYueInfList.add(monthInfo);
                }
                mYearBase.setMonthInfoList(mYueInfList);
                yearList.add(mYearBase);
            }


            String UserPractice = mFreeMonthLuckBean.getUserPractice() + "";                // 命主修为
            String PracticeLevel = mFreeMonthLuckBean.getPracticeLevel();        // 命主等级
            String PracticeLevel2 = mFreeMonthLuckBean.getPracticeLevel2();        // 命理分析师等级

            boolean IsUpgrade = mFreeMonthLuckBean.isIsUpgrade();        // 是否是升级

            // UserPractice must parse as an integer; anything else throws into the catch before
            // progress is hidden below.
            UserUtils.setPractice(getActivity(),
                    Integer.parseInt(UserPractice),
                    PracticeLevel,
                    PracticeLevel2,
                    IsUpgrade,
                    "MonthFragemtnt");

            /*请求已解锁的月运信息*/
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress")); // 隐藏加载框

            // With an order for the current month, the paid view is requested; otherwise the order
            // strip is hidden and every section shows its locked placeholder.
            if (isDefault) {
                System.out.println("去拿已锁的数据----------");
                getPayMonthLuckForApp(orderID, onYearMonth);
            } else {
                month_order.setVisibility(View.GONE);

                month_layout1.setVisibility(View.GONE);
                month_layout2.setVisibility(View.VISIBLE);
                secretlaw_layout1.setVisibility(View.GONE);
                secretlaw_layout2.setVisibility(View.VISIBLE);
                /*婚姻感情*/
                feeling_layout1.setVisibility(View.GONE);
                feeling_layout2.setVisibility(View.VISIBLE);
                /*财富*/
                wealth_layout1.setVisibility(View.GONE);
                wealth_layout2.setVisibility(View.VISIBLE);
                /*健康与家庭*/
                health_layout1.setVisibility(View.GONE);
                health_layout2.setVisibility(View.VISIBLE);
                /*事业学业*/
                cause_layout1.setVisibility(View.GONE);
                cause_layout2.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress")); // 隐藏加载框
        }

    }

    // 已解锁流月
    private void luckParseData(SoapPrimitive soapPrimitive) {
        // A null reply only hides progress; any parse failure goes to the catch, and progress is
        // still hidden at the end.
        if (soapPrimitive == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress")); // 隐藏加载框
            return;
        }

        try {
            LogUtils.e("已解锁的本月运势: " + soapPrimitive.toString());
            MonthLuckPayBean mMonthLuckPayBean = FastJsonUtils.convertJsonToObject(soapPrimitive.toString(), MonthLuckPayBean.class);
            /*喜用神*/
            ShouDong = mMonthLuckPayBean.getShouDong();
            XiYongString = mMonthLuckPayBean.getXiYongString();
            defaultXiYongString = mMonthLuckPayBean.getDefaultXiYongString();


            /*友盟事件统计:流月结果*/
            MobclickAgent.onEvent(getActivity(), "monthResult");
            // 解锁月份信息
            List<MonthLuckPayBean.MonthScoreListBean> monthScoreList = mMonthLuckPayBean.getMonthScoreList();
            int[] monthScoreArray = new int[monthScoreList.size()];
            String[] monthList = new String[monthScoreList.size()];
            for (int i = 0; i < monthScoreList.size(); i++) {
                MonthLuckPayBean.MonthScoreListBean administratior = monthScoreList.get(i);
                String monthName = administratior.getName();
                // The score goes through a string and Integer.parseInt, so a non-integer score
                // throws and stops the whole update.
                monthScoreArray[i] = Integer.parseInt(administratior.getScore() + "");
                monthList[i] = monthName;
            }

            // One score gives no trend to draw, so the chart is hidden; two to six scores are
            // drawn under the monthly trend title.
            if (monthScoreArray.length > 1) {   /*monthScoreArray 数组只有一个值就不显示*/
                setTremdView(monthScoreArray, monthList);
                trend_layout.setVisibility(View.VISIBLE);
                trend_title.setText("月运走势图");

            } else {
                trend_layout.setVisibility(View.GONE);
            }

            // 流月信息
            String score = mMonthLuckPayBean.getScore() + "";
            String scoreText = mMonthLuckPayBean.getScoreText();
            String scoreName = mMonthLuckPayBean.getScoreName();
            String monthStr = mMonthLuckPayBean.getGongLiMonth();
            String termName = mMonthLuckPayBean.getTermName();
            String nongLiMonth = mMonthLuckPayBean.getNongLiMonth();


            month_score.setText(score);
            user_MonthName.setText(nongLiMonth + "月（" + scoreName + "）");
            user_Monte.setText(monthStr + " " + termName);

            // The leading spaces indent the first line of each text block.
            month_layout1.setText("        " + scoreText);
            month_layout1.setVisibility(View.VISIBLE);
            month_layout2.setVisibility(View.GONE);

            // 天机不可泄露
            String harmText = mMonthLuckPayBean.getHarmText();
            // The literal anyType{} is replaced with 无 before display.
            if ("anyType{}".equals(harmText)) {
                harmText = "无";
            }

            secretlaw_layout1.setText("        " + harmText);

            secretlaw_layout1.setVisibility(View.VISIBLE);
            secretlaw_layout2.setVisibility(View.GONE);
            /*事业-学业*/

            // 事业
            String WorkAndStudyName = mMonthLuckPayBean.getWorkAndStudyName();   // 事业前缀

            String Work = mMonthLuckPayBean.getWork() + "";
            String WorkText = mMonthLuckPayBean.getWorkText();

            String Study = mMonthLuckPayBean.getStudy() + "";
            String StudyText = mMonthLuckPayBean.getStudyText();

            String Job = mMonthLuckPayBean.getJob() + "";
            String JobText = mMonthLuckPayBean.getJobText();

            String Help = mMonthLuckPayBean.getHelp() + "";
            String HelpText = mMonthLuckPayBean.getHelpText();

            cause_title.setText("事业学业运(" + WorkAndStudyName + ")");
            cause_layout1.setVisibility(View.VISIBLE);
            cause_layout2.setVisibility(View.GONE);

            // Server scores are halved for the rating bars, so a score of 7 shows 3.5 stars.
            work_ratingbar.setRating(Float.parseFloat(Work) / 2);
            work_text.setText("        " + WorkText);
            study_ratingbar.setRating(Float.parseFloat(Study) / 2);
            study_text.setText("        " + StudyText);
            job_ratingbar.setRating(Float.parseFloat(Job) / 2);
            job_text.setText("        " + JobText);
            help_ratingbar.setRating(Float.parseFloat(Help) / 2);
            help_text.setText("        " + HelpText);
            /*姻缘*/
            String MarrageAndLoveName = mMonthLuckPayBean.getMarrageAndLoveName(); // 婚姻前缀

            String Marrage = mMonthLuckPayBean.getMarrage() + "";        //已婚
            String MarrageText = mMonthLuckPayBean.getMarrageText();
            String Love = mMonthLuckPayBean.getLove() + "";      //暗恋
            String LoveText = mMonthLuckPayBean.getLoveText();
            String ShowLove = mMonthLuckPayBean.getShowLove() + "";//明恋
            String ShowLoveText = mMonthLuckPayBean.getShowLoveText();
            String OldFlame = mMonthLuckPayBean.getOldFlame() + "";//旧情
            String OldFlameText = mMonthLuckPayBean.getOldFlameText();

            feeling_layout1.setVisibility(View.VISIBLE);
            feeling_layout2.setVisibility(View.GONE);
            feeling_title.setText("婚姻感情(" + MarrageAndLoveName + ")");
            marrage_ratingbar.setRating(Float.parseFloat(Marrage) / 2);
            marrage_text.setText("        " + MarrageText);
            love_ratingbar.setRating(Float.parseFloat(Love) / 2);
            love_text.setText("        " + LoveText);
            showlove_ratingbar.setRating(Float.parseFloat(ShowLove) / 2);
            showlove_text.setText("        " + ShowLoveText);
            oldflame_ratingbar.setRating(Float.parseFloat(OldFlame) / 2);
            oldflame_text.setText("        " + OldFlameText);

            /*财富*/
            String WealthName = mMonthLuckPayBean.getWealthName(); // 财富前缀

            String MainWealth = mMonthLuckPayBean.getMainWealth() + "";  // 主财
            String MainWealthText = mMonthLuckPayBean.getMainWealthText();
            String MinorWealth = mMonthLuckPayBean.getMinorWealth() + "";// 偏财
            String MinorWealthText = mMonthLuckPayBean.getMinorWealthText();
            String Fund = mMonthLuckPayBean.getFund() + "";       // 金融
            String FundText = mMonthLuckPayBean.getFundText();
            String Consume = mMonthLuckPayBean.getConsume() + ""; // 消费
            String ConsumeText = mMonthLuckPayBean.getConsumeText();

            wealth_title.setText("财富运(" + WealthName + ")");
            wealth_layout1.setVisibility(View.VISIBLE);
            wealth_layout2.setVisibility(View.GONE);

            mainWealth_ratingbar.setRating(Float.parseFloat(MainWealth) / 2);
            mainWealth_text.setText("        " + MainWealthText);
            minorWealth_ratingbar.setRating(Float.parseFloat(MinorWealth) / 2);
            minorWealth_text.setText("        " + MinorWealthText);
            fund_ratingbar.setRating(Float.parseFloat(Fund) / 2);
            fund_text.setText("        " + FundText);
            consume_ratingbar.setRating(Float.parseFloat(Consume) / 2);
            consume_text.setText("        " + ConsumeText);

            /*健康*/
            String HealthAndFamilyName = mMonthLuckPayBean.getHealthAndFamilyName(); // 健康前缀

            String Health = mMonthLuckPayBean.getHealth() + "";    // 健康
            String HealthText = mMonthLuckPayBean.getHealthText();
            String Family = mMonthLuckPayBean.getFamily() + "";  // 家庭
            String FamilyText = mMonthLuckPayBean.getFamilyText();

            health_title.setText("健康运(" + HealthAndFamilyName + ")");
            health_layout1.setVisibility(View.VISIBLE);
            health_layout2.setVisibility(View.GONE);

            health_ratingbar.setRating(Float.parseFloat(Health) / 2);
            health_text.setText("        " + HealthText);
            family_ratingbar.setRating(Float.parseFloat(Family) / 2);
            family_text.setText("        " + FamilyText);
            /*本月*/
            List<MonthLuckPayBean.MonthOrderListBean> monthOrderList = mMonthLuckPayBean.getMonthOrderList();
            String Month = mMonthLuckPayBean.getMonth();
            // Month must be numeric. The order item named as that number plus 月 becomes the
            // selected item; for example, Month 5 selects the item named 5月. With no match, the
            // previous selection index stays.
            int month = Integer.parseInt(Month);
            // Cleared and refilled in place, because the adapter holds this same list object.
            orderList.clear();
            for (int i = 0; i < monthOrderList.size(); i++) {
                MonthLuckPayBean.MonthOrderListBean monthOrderListBeen = monthOrderList.get(i);
                MonthOrder mMonthOrder = new MonthOrder();
                String name = monthOrderListBeen.getName();
                mMonthOrder.setName(name);
                if (name.equals(month + "月")) {
                    selectMonthItem = i;
                }

                String cycle = monthOrderListBeen.getCycle();
                mMonthOrder.setCycle(cycle);
                String OrderId = monthOrderListBeen.getOrderId() + ""; //--- 订单ID
                mMonthOrder.setOrderId(OrderId);
                String OrderMonth = monthOrderListBeen.getMonthStr();
                mMonthOrder.setOrderMonth(OrderMonth);
                orderList.add(mMonthOrder);
            }

            if (orderList.size() > 0) {
                month_order.setVisibility(View.VISIBLE);
                orderAdapter.setItem(selectMonthItem);

                // Only scrolls when the selected item is past the third position; the first three
                // items are left where they are.
                if (selectMonthItem > 2) {
                    order_recyclerview.smoothScrollToPosition(selectMonthItem);
                }
                orderAdapter.notifyDataSetChanged();
            } else {
                month_order.setVisibility(View.GONE);
            }

            /*设置解锁月份信息*/
            List<MonthLuckPayBean.YearListBean> yearBeanList = mMonthLuckPayBean.getYearList();
            // Rebuilt from this reply, so the pay dialog sees the lock statuses as this reply
            // gives them; unlike parseData, no current-month check is made here.
            yearList.clear();
            for (int i = 0; i < yearBeanList.size(); i++) {
                YearBase mYearBase = new YearBase();
                MonthLuckPayBean.YearListBean mBean = yearBeanList.get(i);
                mYearBase.setYear(mBean.getYear() + "");

                List<MonthLuckPayBean.YearListBean.ListBean> mListBeanList = mBean.getList();

                List<MonthInfo> mYueInfList = new ArrayList<>();
                for (int j = 0; j < mListBeanList.size(); j++) {
                    MonthInfo info = new MonthInfo();
                    MonthLuckPayBean.YearListBean.ListBean mListBean = mListBeanList.get(j);
                    String name = mListBean.getName();   //几月
                    info.setName(name);

                    String orderID = mListBean.getOrderId() + "";  //--- 订单ID
                    info.setOrderId(orderID);

                    String status = mListBean.getStatus();   //--- 0 待解锁  1已解锁或者默认
                    info.setStatus(status);

                    String OrderMonth = mListBean.getOrderMonth(); //2017-01
                    info.setOrderMonth(OrderMonth);

                    mYueInfList.add(info);
                }
                mYearBase.setMonthInfoList(mYueInfList);
                yearList.add(mYearBase);
            }


            //解锁更多每月运势
            unlocked_text.setText("解锁更多每月运势");

            String UserPractice = mMonthLuckPayBean.getUserPractice() + "";                // 命主修为
            String PracticeLevel = mMonthLuckPayBean.getPracticeLevel();        // 命主等级
            String PracticeLevel2 = mMonthLuckPayBean.getPracticeLevel2();        // 命理分析师等级
            boolean IsUpgrade = mMonthLuckPayBean.isIsUpgrade();        // 是否是升级

            UserUtils.setPractice(getActivity(),
                    Integer.parseInt(UserPractice),
                    PracticeLevel,
                    PracticeLevel2,
                    IsUpgrade,
                    "MonthFragment");


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch, so progress is hidden on both success and failure.
        onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress")); // 隐藏加载框
    }


    //设置按月订单
    private int selectMonthItem = 0;    //设置到目前的月份

    /**
     * 设置按月订单list
     */
    private void setOrderListContent() {
        //流水布局
        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL); //横向单行
        // A single horizontal row backed by orderList. Tapping a different item moves the
        // selection, redraws the highlight and loads that order's month; tapping the selected item
        // does nothing.
        order_recyclerview.setLayoutManager(manager);
        orderAdapter = new MonthOrderSelectAdapter(mContext, orderList);
        orderAdapter.setItem(selectMonthItem);
        orderAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, int viewType) {
                if (selectMonthItem != position) {
                    // smoothMoveToPosition updates selectMonthItem, so it must run before setItem
                    // reads it, or the old item would stay highlighted.
                    smoothMoveToPosition(order_recyclerview, position);
                    MonthOrder monthOrder = orderList.get(position);
                    orderAdapter.setItem(selectMonthItem);
                    orderAdapter.notifyDataSetChanged();
                    String OrderMonth = monthOrder.getOrderMonth();
                    String orderId = monthOrder.getOrderId();
                    getPayMonthLuckForApp(orderId, OrderMonth);
                }
            }
        });
        order_recyclerview.setAdapter(orderAdapter);
        order_recyclerview.setItemAnimator(new DefaultItemAnimator()); //设置Item增加、移除动画
        order_recyclerview.smoothScrollToPosition(selectMonthItem); // 滚动到选中的月份
    }

    /**
     * Scrolls one item past the target in the direction of travel, so a neighbour stays in view.
     * For example, moving from 2 to 4 scrolls to 5, and moving from 4 to 1 scrolls to 0; a target
     * of 0 scrolls to 0. The new position is then stored as the selection.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        if (position > selectMonthItem) {
            if (position < orderList.size()) {
                mRecyclerView.smoothScrollToPosition(position + 1);

            } else {

                mRecyclerView.smoothScrollToPosition(position);
            }
        } else {
            if (position > 0) {
                mRecyclerView.smoothScrollToPosition(position - 1);

            } else {

                mRecyclerView.smoothScrollToPosition(0);
            }
        }
        selectMonthItem = position;
    }


    /**
     * 六个月走势图月份命名
     */
    private void setTremdView(int trend[], String date[]) {
        // The score array may hold at most six values, matching the six labels, and date needs at
        // least as many entries as trend. Labels past the last score stay hidden.
        for (int i = 0; i < monthName.length; i++) {
            monthName[i].setVisibility(View.GONE);
        }
        trend_view.setTrendNumber(trend);
        for (int i = 0; i < trend.length; i++) {

            monthName[i].setText(date[i]);
            monthName[i].setVisibility(View.VISIBLE);

        }
    }

    /**
     * 返回：2017-02
     *
     * @return
     */
    public String getOnYearMonth() {
        // Calendar.MONTH counts from 0, hence the +1. Single-digit months are zero-padded, so
        // March gives year-03 and November gives year-11, matching the orderMonth strings compared
        // in parseData.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        int month = calendar.get(Calendar.MONTH) + 1;

        if (month > 9) {
            return year + "-" + month;
        }
        return year + "-0" + month;
    }


    //事件总线
    @Subscribe
    public void onEvent(Object object) {
        // Subscribed to Object, so it receives every post, including this fragment's own unlock
        // string, but only Family events switch the chart.
        if (object instanceof Family) {
            Family mFamily = (Family) object;
            UpfamilyUserString(mFamily.getUserString());
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the bus keeps no reference after the
        // fragment is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The show and hide progress URIs are the only values sent through here.
     */
    public void onButtonPressed(Uri uri) {

        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails immediately at attach time, not later
        // when progress is toggled.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so later progress calls from worker replies are dropped instead of reaching a
        // detached host.
        super.onDetach();
        mListener = null;
    }

}
