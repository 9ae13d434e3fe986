/*
 * Lists the member's cards, either unused (type 0) or used (any other type), fetched from
 * /UserCouponsNew202109 when the view is set up. Tapping a card that may be used routes by its
 * target string, and most targets open a screen through Constant.openByActivity. The target
 * "ExchangeMonth" starts a chain of steps: confirm an eight-word string, fetch its month list,
 * choose months in ChangeMonthLuckCardDialog, exchange the coupon, then open LuckMainActivity. The
 * type must be read before the adapter is built, because the adapter keeps its own copy.
 */
package yiqi.bazi.ui.user.kabao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.WarpBean;
import yiqi.bazi.ben.CardBean;
import yiqi.bazi.ben.ChangeMonthBean;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.widgets.dialog.ChangeMonthLuckCardDialog;
import yiqi.bazi.widgets.dialog.ConfrimEightWordDialog;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class KaBaoFragment extends BaseFragment {
    /**
     * Both view fields are filled by KaBaoFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.notData_layout)
    LinearLayout notDataLayout;


    /**
     * Created empty in initAdapter; its rows arrive through setNewData when the card request
     * succeeds.
     */
    KaBaoAdapter mAdapter = null;

    /**
     * Read from the "type" argument; 0 selects the unused list and any other value the used list;
     * it stays 0 if no arguments were set.
     */
    int type;

    /**
     * The type travels in the arguments bundle, which Android restores when it recreates the
     * fragment, so initView can read it again.
     */
    public static KaBaoFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        KaBaoFragment fragment = new KaBaoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Must run before initAdapter, because KaBaoAdapter takes type in its constructor and
        // never reads it again.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        initAdapter();
        // lazyLoadData does nothing, so the list loads here as soon as the view is initialised.
        request();
    }

    private void initAdapter() {
        mAdapter = new KaBaoAdapter(R.layout.item_ka_bao, null, type);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped card from the adapter's current data, which is the list last
                // passed to setNewData.
                CardBean.ListBean listBean = mAdapter.getData().get(position);
                String target = listBean.getTarget();
                listBean.getCouponId();

                // && binds tighter than ||, so every unused card is clickable, but a used card
                // only when its type index is 1 and it has not expired. For example, an expired
                // index-1 card, which the adapter labels 已失效, ignores taps.
                if (type == 0
                        ||
                        type == 1 && 1 == listBean.getCarTypeIndex() && !listBean.isIsExpire()
                ) {
                    // A null or empty target makes the tap do nothing.
                    if (!StringUtils.isEmpty(target)) {
                        if ("ExperienceCar".equals(target)) {
                            //这个时间是体验卡使用埋点
                            MobclickAgent.onEvent(getContext(), "login_401_lnrw3");
                            Constant.openByActivity(getActivity(), target, listBean.getCouponId(), null);
                        } else if ("Car".equals(target)) {
                            // The card's user string is saved as the current user info before the
                            // screen opens, and the same string is passed as the screen's
                            // parameter.
                            UserUtils.putUserInfo(getActivity(), listBean.getUserString());
                            Constant.openByActivity(getActivity(), target, listBean.getUserString(), null);
                        } else if ("ExchangeMonth".equals(target)) {
                            MobclickAgent.onEvent(getContext(), "lyk_402_ly1");
                            // No screen opens here; the month-exchange chain starts with the
                            // eight-word confirmation dialog.
                            showEightWordDialog(getActivity());
                        } else {
                            // Every other target opens with the card's targetId as the parameter.
                            Constant.openByActivity(getActivity(), target, listBean.getTargetId(), null);
                        }
                    }

                }
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ka_bao;
    }


    @Override
    protected void lazyLoadData() {

    }

    /**
     * Sends the app and member fields and the device fields, then unwraps the reply from XML to
     * JSON, to WarpBean, to its content string, to CardBean. It shows notUseList for type 0 or
     * usedList otherwise. A null bean, a null or empty list, or any exception while parsing shows
     * the no-data layout instead of the list.
     */
    public void request() {
        String methodName = "/UserCouponsNew202109";
        HashMap<String, String> map = new HashMap<>();
        map.put("fr", "yiqiwenhua");
        map.put("market", DeviceUtils.getMarket(getContext()));
        map.put("deviceId", RequestManger.getDeviceId(getContext()));
        map.put("version", AppUtils.getAppVersionName());
        map.put("memberId", UserUtils.getMemberId(getContext()));

        //加密
        map.put("key", "API_KEY_PLACEHOLDER");
        // The progress indicator is hidden again in both onError and onResponse.
        showProgress();
        RequestManger.requestIOSV3(getActivity(), methodName, map)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        hideProgress();
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Hidden first inside the try, so a parsing failure below still clears
                            // the progress indicator.
                            hideProgress();
                            XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                            String json = xmlToJson.toString();
                            LogUtils.e("json:" + json);
                            WarpBean warpBean = FastJsonUtils.convertJsonToObject(json, WarpBean.class);
                            String jsonData = warpBean.getString().getContent();

                            CardBean cardBean = FastJsonUtils.convertJsonToObject(jsonData, CardBean.class);

                            if (type == 0) {
                                if (cardBean != null && cardBean.getNotUseList() != null && cardBean.getNotUseList().size() > 0) {
                                    List<CardBean.ListBean> data = cardBean.getNotUseList();
                                    mAdapter.setNewData(data);
                                    notDataLayout.setVisibility(View.GONE);
                                    rv.setVisibility(View.VISIBLE);
                                } else {
                                    notDataLayout.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                }
                            } else {
                                if (cardBean != null && cardBean.getUsedList() != null && cardBean.getUsedList().size() > 0) {
                                    List<CardBean.ListBean> data = cardBean.getUsedList();
                                    mAdapter.setNewData(data);
                                    notDataLayout.setVisibility(View.GONE);
                                    rv.setVisibility(View.VISIBLE);
                                } else {
                                    notDataLayout.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                }
                            }

                        } catch (Exception e) {
                            LogUtils.e(e);
                            // The view fields are null after the binding has been cleared, so they
                            // are checked before the no-data layout is shown from this error path.
                            if (notDataLayout != null && rv != null) {
                                notDataLayout.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Builds a new dialog on each call; confirming it passes the entered eight-word string to
     * requestMonth. The month dialog's showChangeEightWord also calls this, which lets the user
     * start over with another eight-word.
     */
    private void showEightWordDialog(Activity activity) {

        ConfrimEightWordDialog confrimEightWordDialog = new ConfrimEightWordDialog(activity).build();
        confrimEightWordDialog.setDialogCallback(new ConfrimEightWordDialog.DialogCallBack() {
            @Override
            public void onSure(String eightWord) {
                requestMonth(eightWord);
            }
        });
        confrimEightWordDialog.show();
    }

    /**
     * Fetches the months available for the given eight-word with source "1" and passes the decoded
     * bean to chooseMonthDialog. A network error goes to dealFail, and no dialog appears.
     */
    private void requestMonth(String eightWord) {
        String methodName = "/GetMemberMonthList";

        HashMap<String, String> map = new HashMap<>();
        map.put("userString", eightWord);

        map.put("fr", "yiqiwenhua");
        map.put("market", DeviceUtils.getMarket(getContext()));
        map.put("deviceId", RequestManger.getDeviceId(getContext()));
        map.put("version", AppUtils.getAppVersionName());
        map.put("memberId", UserUtils.getMemberId(getContext()));
        map.put("source", "1");
        // 加密
        map.put("key", "API_KEY_2_PLACEHOLDER");

        try {
            RequestManger.requestIOS(getActivity(), methodName, map)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            RequestManger.dealFail(call, e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The XML-to-JSON conversion here only feeds the log line; the bean
                            // below is decoded from the raw response by dealEncaryptionSuccess.
                            XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                            String json = xmlToJson.toString();
                            LogUtils.e("json:" + json);

                            ChangeMonthBean changeMonthBean = RequestManger.dealEncaryptionSuccess(response, ChangeMonthBean.class);
                            chooseMonthDialog(changeMonthBean, eightWord);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the month picker only when the status is 1 and the year list is not empty. Otherwise
     * it shows the message mapped to the status in Constants.use_card_error_code, or 使用失败 ("use
     * failed"), which is also shown for a null bean.
     */
    private void chooseMonthDialog(ChangeMonthBean changeMonthBean, String eightWord) {

        if (changeMonthBean != null) {
            if (1 == changeMonthBean.getStatus() && changeMonthBean.getData() != null && changeMonthBean.getData().getYearList() != null && changeMonthBean.getData().getYearList().size() > 0) {

                int isSelectedNum = 0; //记录当前是否有被选中的月份
                boolean allHad = true;

                // Years and their months are walked in list order, so selection goes to the
                // earliest open months; allHad stays true only if every month is "pass" or "had",
                // or if there are no months.
                for (ChangeMonthBean.DataBean.YearListBean yearListBean : changeMonthBean.getData().getYearList()) {
                    List<ChangeMonthBean.DataBean.YearListBean.ListBean> list = yearListBean.getList();
                    for (ChangeMonthBean.DataBean.YearListBean.ListBean changeListBean : list) {
                        if (!"pass".equals(changeListBean.getStatus()) && !"had".equals(changeListBean.getStatus())) {
                            allHad = false;

                            // The number of preselected months is capped at the smaller of 3 and
                            // monthCouponCount. For example, a count of 2 with five open months
                            // selects the first two, a count of 5 selects three, and a count of 0
                            // selects none.
                            if (changeMonthBean.getData().getMonthCouponCount() > 0 && isSelectedNum < 3 && isSelectedNum < changeMonthBean.getData().getMonthCouponCount()) {
                                isSelectedNum++;
                                changeListBean.setSelected(true);
                            }
                        }
                    }

                }

                ChangeMonthLuckCardDialog changeMonthLuckCardDialog = new ChangeMonthLuckCardDialog(getActivity());
                // The coupon count is passed as the dialog's description text, and the year list
                // goes in with the selected flags just set.
                changeMonthLuckCardDialog.setDesc(String.valueOf(changeMonthBean.getData().getMonthCouponCount()))
                        .setData(changeMonthBean.getData().getYearList())
                        .setAllHad(allHad)
                        .setDialogCallBack(new ChangeMonthLuckCardDialog.DialogCallBack() {
                            @Override
                            public void onSure(String month) {
                                // The month string the dialog returns is sent with the same
                                // eight-word string that produced this month list.
                                useMonthCoupon(month, eightWord);
                            }

                            @Override
                            public void showChangeEightWord() {
                                showEightWordDialog(getActivity());
                            }
                        })
                        .build().show();


            } else if (Constants.use_card_error_code.containsKey(changeMonthBean.getStatus())) {
                // The toast text comes from the error map entry for this status code.
                ToastUtils.showShort(Constants.use_card_error_code.get(changeMonthBean.getStatus()));
            } else {
                ToastUtils.showShort("使用失败");
            }
        } else {
            ToastUtils.showShort("使用失败");
        }
    }

    /**
     * Exchanges a month coupon for the chosen month, sending only the month and userString. When
     * the reply code is "1", it logs an event, asks KaBaoActivity to refresh, saves the eight-word
     * string as the user info and opens LuckMainActivity. Exceptions while handling the reply are
     * only printed.
     */
    private void useMonthCoupon(String month, String eightWord) {

        String methodName = "/MemberCouponExchageMonthLucky";
        Map<String, String> params = new HashMap<>();
        params.put("month", month);
        params.put("userString", eightWord);
        RequestManger.requestAndroid(getActivity(), methodName, params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        try {
                            BaseBean2 baseBean = RequestManger.dealEncaryptionSuccess(s, BaseBean2.class);
                            if (baseBean != null) {
                                if ("1".equals(baseBean.getCode())){
                                    MobclickAgent.onEvent(getContext(), "lyk_402_ly2");
                                    try {
                                        // The refresh runs only when the host is KaBaoActivity,
                                        // and any exception from it is caught and ignored, so
                                        // saving the user info and opening LuckMainActivity still
                                        // happen.
                                        if (getActivity() != null && getActivity() instanceof KaBaoActivity){
                                            ((KaBaoActivity) getActivity()).refreshData();
                                        }
                                    }catch (Exception e){

                                    }

                                    UserUtils.putUserInfo(getActivity(), eightWord);
                                    LuckMainActivity.start(getActivity(), 1, eightWord);
                                }
                                // The server's message is shown whatever the code is, so a failure
                                // reply also reaches the user here.
                                ToastUtils.showShort(baseBean.getMsg());

                            } else {
                                // A null decoded bean shows 优惠卷使用失败 ("coupon use failed").
                                ToastUtils.showShort("优惠卷使用失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
