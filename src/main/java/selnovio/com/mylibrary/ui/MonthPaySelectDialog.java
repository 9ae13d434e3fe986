/*
 * Shows a dialog in which the user picks a year from a horizontal strip, then picks unlockable
 * months from a four-column grid, and hands the result to a MyDialogInterface host along with
 * coupon data. onCreate binds the views, sets the title and button text from payType, applies the
 * KaBao coupon, and builds the year adapter and the month grid for the chosen year. Tapping a year
 * rebuilds the grid. Tapping an open month either toggles its select status (check mode, capped by
 * MaxNumber) or records a single position (choice mode), and then asks the host for a new price.
 * setData and setMaxNumber write to views bound in onCreate, so they only work after the dialog
 * has been created.
 */
package selnovio.com.mylibrary.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SpanUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.adapter.MonthShippingAdapter;
import selnovio.com.mylibrary.adapter.YearSelectAdapter;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.common.GridSpacingItemDecoration;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class MonthPaySelectDialog extends Dialog {

    private Context mContext;
    private List<YearBase> yearList;
    private YearSelectAdapter mYearAdapter;
    /**
     * Index into yearList of the shown year. It is also the slot that check-mode edits are written
     * back to.
     */
    private int selectYearItem = 0;//默认选中的Item
    private MonthShippingAdapter mAdapter;
    private int payType;
    /**
     * Cap on how many months check mode lets the user select. Integer.MAX_VALUE leaves it uncapped
     * until setMaxNumber is called.
     */
    private int MaxNumber = Integer.MAX_VALUE;//能选的最大月份
    private int selectMonthItem = -1;//默认选中的月份Item（selectType==1 才有用）
    /**
     * Kept in step with the MonthInfo select statuses: the default preselection and each accepted
     * toggle add one, and each deselect subtracts one.
     */
    private int selectNumber = 0;//selectType == 0时选中了多少个
    /**
     * The month list of the selected year. The adapter, the click handlers and the confirm button
     * all read this same reference.
     */
    private List<MonthInfo> monthInfoList;

    /**
     * payType values; setPaydesc picks the title, button text and description rows from them.
     */
    public static final int MONTH_PAY = 0;
    public static final int MONTH_EXCHANGE_TREE = 1;
    public static final int MONTH_EXCHANGE_MEMBER = 2;

    /**
     * selectType values: check mode toggles each month's own select status, while choice mode
     * keeps one selectMonthItem index.
     */
    public static final int MONTH_SELECT_MODE_CHECK = 0;
    public static final int MONTH_SELECT_MODE_CHOICE = 1;

    private int selectType;//0为点击即可多选，1为点击选中之前取消选中

    private TextView title_text,month_card_number;
    private Button dialog_but;
    private LinearLayout pay_desc1, pay_desc2,coupon_layout;
    private RecyclerView recyclerview;
    private KaBao mKaBao;

    private MyDialogInterface myDialogInterface;

    /**
     * Check mode, first year, no KaBao, so the coupon fields stay null or 0 until a KaBao event
     * arrives.
     */
    public MonthPaySelectDialog(Context mContext, int payType, List<YearBase> yearList, MyDialogInterface myDialogInterface) {
        super(mContext, R.style.customDialog);
        this.mContext = mContext;
        this.yearList = yearList;
        this.payType = payType;
        this.selectType = MONTH_SELECT_MODE_CHECK;
        this.selectYearItem = 0;
        this.myDialogInterface = myDialogInterface;
    }

    /**
     * Same as the Context overload with a KaBao, but it takes an Activity.
     */
    public MonthPaySelectDialog(Activity mContext, int payType, List<YearBase> yearList, KaBao mKaBao,
                                MyDialogInterface myDialogInterface) {
        super(mContext, R.style.customDialog);
        this.mContext = mContext;
        this.yearList = yearList;
        this.payType = payType;
        this.mKaBao = mKaBao;
        this.selectType = MONTH_SELECT_MODE_CHECK;
        this.selectYearItem = 0;
        this.myDialogInterface = myDialogInterface;
    }

    /**
     * Lets the caller choose check or choice mode.
     */
    public MonthPaySelectDialog(Context mContext, int payType, int selectType, List<YearBase> yearList, MyDialogInterface myDialogInterface) {
        super(mContext, R.style.customDialog);
        this.mContext = mContext;
        this.yearList = yearList;
        this.payType = payType;
        this.selectType = selectType;
        this.selectYearItem = 0;
        this.myDialogInterface = myDialogInterface;
    }

    public MonthPaySelectDialog(Context mContext, int payType, List<YearBase> yearList,KaBao mKaBao,
                                MyDialogInterface myDialogInterface) {
        super(mContext, R.style.customDialog);
        this.mContext = mContext;
        this.yearList = yearList;
        this.payType = payType;
        this.selectType = MONTH_SELECT_MODE_CHECK;
        this.mKaBao = mKaBao;
        this.selectYearItem = 0;
        this.myDialogInterface = myDialogInterface;
    }

    /**
     * Also sets the starting year. onCreate calls yearList.get with this value, so it must be a
     * valid index.
     */
    public MonthPaySelectDialog(Context mContext, int payType, int selectType, List<YearBase> yearList,
                                int selectYearItem, MyDialogInterface myDialogInterface) {
        super(mContext, R.style.customDialog);
        this.mContext = mContext;
        this.yearList = yearList;
        this.payType = payType;
        this.selectType = selectType;
        this.selectYearItem = selectYearItem;
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_pay_dialog);
        // Registers here and unregisters in onStop, so KaBao events update the coupon only while
        // the dialog is between these two calls.
        EventBus.getDefault().register(this);

        ImageView close_icon = (ImageView) this.findViewById(R.id.close_icon);
        RecyclerView year_layout = (RecyclerView) this.findViewById(R.id.year_layout);
        title_text = this.findViewById(R.id.title_text);
        dialog_but = this.findViewById(R.id.dialog_but);
        // Held in a final local so the year listener can pass the same grid to
        // setMonthItemContnet.
        final RecyclerView recyclerview = this.findViewById(R.id.month_recyclerview);
        pay_desc1 = this.findViewById(R.id.pay_desc1);
        pay_desc2 = this.findViewById(R.id.pay_desc2);
        coupon_layout = this.findViewById(R.id.coupon_layout);
        month_card_number = this.findViewById(R.id.month_card_number);
        coupon_credit = this.findViewById(R.id.coupon_credit);

        rl_bean = this.findViewById(R.id.rl_bean);
        tv_bean = this.findViewById(R.id.tv_bean);

        rl_bean.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != myDialogInterface){
                    // Forwards the current coupon code, which can be null when no KaBao has been
                    // applied.
                    myDialogInterface.showUseBeanDialog(CouponCode);
                }
            }
        });

        // Both calls need the views bound just above: setPaydesc uses title_text, dialog_but and
        // the description rows, and setCoupon uses coupon_credit.
        setPaydesc();
        setCoupon(mKaBao);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        year_layout.setLayoutManager(manager);
        mYearAdapter = new YearSelectAdapter(mContext, yearList);
        mYearAdapter.setItem(selectYearItem);
        mYearAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                // Tapping the year already shown does nothing. Otherwise the month list is
                // swapped, the choice-mode index is cleared, and the grid is rebuilt with
                // isDefault false, so no months are preselected.
                if (selectYearItem != postion) {
                    selectYearItem = postion;
                    mYearAdapter.setItem(selectYearItem);
                    mYearAdapter.notifyDataSetChanged();
                    monthInfoList = yearList.get(selectYearItem).getMonthInfoList();
                    selectMonthItem = -1;
                    setMonthItemContnet(recyclerview, false);
                }
            }
        });
        year_layout.setAdapter(mYearAdapter);
        year_layout.setItemAnimator(new DefaultItemAnimator());

        // Must be assigned before the grid is built, because the adapter is created from it.
        // yearList must not be empty.
        monthInfoList = yearList.get(selectYearItem).getMonthInfoList();
        //设置月份Recyclerview内容
        setMonthItemContnet(recyclerview, true);
        coupon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("scheme://mainHost/mainDetail"));
                mContext.startActivity(intent);
            }
        });
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice mode passes the chosen MonthInfo, or shows a toast if none is chosen.
                // Check mode passes null, and the selections remain as select status on the
                // MonthInfo objects inside yearList.
                if (selectType == 1) {
                    if (selectMonthItem != -1) {
                        MonthInfo monthInfo = monthInfoList.get(selectMonthItem);
                        myDialogInterface.determineButton(MonthPaySelectDialog.this, monthInfo, CouponCode, CouponType, CouponValue);
                    } else {
                        Toast.makeText(mContext, "请选择月份", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    myDialogInterface.determineButton(MonthPaySelectDialog.this, null, CouponCode, CouponType,CouponValue);
                }
            }
        });
        this.setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置
        // Changes the attributes object in place to a full-width, wrap-content window.
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;

        if (null != myDialogInterface){
            // First price request, using whatever coupon code setCoupon found and useBean, which
            // starts as true.
            myDialogInterface.getPrice(CouponCode,useBean);
        }
    }
    private TextView coupon_credit;
    private String CouponCode;
    private int CouponType;
    private double CouponValue;
    /**
     * Copies type, value and code from the KaBao, and writes the label only when the value is
     * above 0. For type 0 the value is a discount rate shown times ten, for example 0.85 gives
     * "8.5折". For type 1 it is an amount, for example 5.0 gives "-¥5.0元". A null KaBao leaves the
     * earlier values in place.
     */
    private void setCoupon(KaBao mKaBao) {
        if (mKaBao != null) {

            CouponType = mKaBao.getCouponType();
            CouponValue = mKaBao.getCouponValue();
            CouponCode = mKaBao.getCouponCode();

            if (CouponValue > 0) {
                if (CouponType == 0) {
                    coupon_credit.setText(CouponValue * 10 + "折");
                } else if (CouponType == 1) {
                    coupon_credit.setText("-¥" + CouponValue + "元");

                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Subscribe
    public void onEvent(Object obj) {
        if (obj instanceof KaBao) {
            setCoupon((KaBao) obj);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private TextView tv_bean;
    private LinearLayout rl_bean;
    /**
     * Both are set by setData, and useBean is sent with each getPrice call.
     */
    boolean canUseBean;
    boolean useBean = true;
    /**
     * Hides or shows the description rows and sets the texts for each payType. A payType that
     * matches no case leaves the layout's defaults.
     */
    private void setPaydesc() {
        switch (payType) {
            case MONTH_PAY://付费
                pay_desc1.setVisibility(View.VISIBLE);
                pay_desc2.setVisibility(View.GONE);
                if (UserUtils.isPass(mContext)) {
                    title_text.setText("解锁我的流年月运");
                } else {
                    title_text.setText("解锁我的流月报告");
                }
                dialog_but.setText("立即支付解锁");
                break;
            case MONTH_EXCHANGE_TREE:
                pay_desc1.setVisibility(View.GONE);
                pay_desc2.setVisibility(View.GONE);
                title_text.setText("月运解锁兑换");
                dialog_but.setText("兑换");
                break;
            case MONTH_EXCHANGE_MEMBER:
                pay_desc1.setVisibility(View.GONE);
                pay_desc2.setVisibility(View.VISIBLE);
                title_text.setText("月运解锁兑换");
                dialog_but.setText("兑换");
                break;
        }
    }

    /**
     * Each call installs a new 4-column GridLayoutManager and a new adapter over monthInfoList,
     * replacing the previous ones on the same RecyclerView.
     */
    private void setMonthItemContnet(RecyclerView recyclerview, boolean isDefault) {
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerview.setLayoutManager(manager);
        int number = 0;
        // Counts months with status "open" across every year, not only the one shown.
        for (YearBase yearBase : yearList) {
            List<MonthInfo> list = yearBase.getMonthInfoList();
            for (MonthInfo monthInfo : list) {
                if ("open".equals(monthInfo.getStatus())) {
                    number++;
                }
            }
        }
        //默认最多自动选中前3个可解锁的月份
        if (number > 2 && isDefault) {
            int checkPosition = 0;
            for (YearBase yearBase : yearList) {
                List<MonthInfo> list = yearBase.getMonthInfoList();
                for (MonthInfo monthInfo : list) {
                    if ("open".equals(monthInfo.getStatus())) {
                        if (checkPosition < 3) {
                            monthInfo.setSelectStatus(1);
                            selectNumber++;
                            checkPosition++;
                        }
                    }
                }
            }
        }
        mAdapter = new MonthShippingAdapter(mContext, monthInfoList, selectType, payType);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                MonthInfo monthInfo = monthInfoList.get(postion);
                String status = monthInfo.getStatus();
                // Only "open" months can be selected. A "had" month is sent to the host through
                // openHadMonth, and any other status is ignored.
                if ("open".equals(status)) {
                    if (selectType == 1) {
                        if (selectMonthItem != postion) {
                            selectMonthItem = postion;
                            mAdapter.setOnPosition(selectMonthItem);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        int selectStatus = monthInfo.getSelectStatus();
                        if (selectStatus == 0) {
                            // Example: with MaxNumber 2 and selectNumber 2, a third tap shows the
                            // toast and leaves the month at 0. A deselect always goes through and
                            // subtracts one.
                            if (selectNumber < MaxNumber) {
                                selectNumber++;
                                monthInfo.setSelectStatus(1);
                            } else {
                                Toast.makeText(mContext, "你的兑换券只能解锁" + MaxNumber + "个月的月运", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            selectNumber--;
                            monthInfo.setSelectStatus(0);
                        }
                        mAdapter.notifyDataSetChanged();

                        YearBase yearBase = yearList.get(selectYearItem);
                        // Writes the edited list back into the selected year's YearBase.
                        yearBase.setMonthInfoList(monthInfoList);
                    }
                    if (null != myDialogInterface){
                        // Runs after every tap on an open month, including a select refused by the
                        // cap.
                        myDialogInterface.getPrice(CouponCode,useBean);
                    }
                } else if ("had".equals(status)) {
                    //已解锁跳转详情
                    myDialogInterface.openHadMonth(MonthPaySelectDialog.this, monthInfo);
                }
            }
        });
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The same RecyclerView is reused on every year switch, so the spacing decoration is added
        // only once; adding it again would stack the gaps.
        if (recyclerview.getItemDecorationCount() == 0) {
            int spacingInPixels = UnitConverterUtils.dip2px(mContext, 2.0F);
            recyclerview.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        }
    }

    /**
     * determineButton and openHadMonth must be implemented; getPrice and showUseBeanDialog default
     * to doing nothing.
     */
    public interface MyDialogInterface {

        void determineButton(Dialog dialog, MonthInfo monthInfo, String couponCode, int couponType,double couponValue);

        default void getPrice(String couponCode,boolean useBean){}

        /**
         * 跳转月运详情
         */
        void openHadMonth(Dialog dialog, MonthInfo monthInfo);

        default void showUseBeanDialog(String couponCode){}
    }

    public int getMaxNumber() {
        return MaxNumber;
    }

    int payCredit;
    /**
     * Stores the bean settings and shows the bean row only when canUseBean is true. The row
     * highlights deductionCredit when useDeductionBean is non-zero and useBean is true; otherwise
     * it shows the not-used text. It needs rl_bean and tv_bean, which onCreate binds.
     */
    public void setData(int payCredit,boolean canUseBean,double useDeductionBean,int deductionCredit,boolean useBean){
        this.payCredit =payCredit;
        this.canUseBean = canUseBean;
        this.useBean = useBean;

        rl_bean.setVisibility(canUseBean ? View.VISIBLE : View.GONE);

        if (0.0 != useDeductionBean && useBean){
            tv_bean.setText("-" + useDeductionBean + "吉祥豆");
            tv_bean.setText(new SpanUtils()
                    .append("使用吉祥豆抵扣积分")
                    .append("" + deductionCredit)
                    .setForegroundColor(Color.parseColor("#FFA317"))
                    .create());
        }else{
            tv_bean.setText("不使用吉祥豆抵扣积分");
        }

    }

    /**
     * Raises or lowers the check-mode cap. The card-count label changes only in member exchange
     * mode, and it needs month_card_number bound in onCreate.
     */
    public void setMaxNumber(int maxNumber) {
        this.MaxNumber = maxNumber;
        if (payType == MONTH_EXCHANGE_MEMBER) {
            month_card_number.setText(MaxNumber + "");
        }
    }
}
