/*
 * Drives a paid booking screen for one expert service: it either creates a new order from the
 * intent extras or, when an order number is passed in, reloads that order from the server. Every
 * server call runs on its own Thread whose Runnable posts the raw reply to `handler` under a
 * numeric `what` code, and the matching parse method then updates fields and views on the main
 * thread. A month, day and time picker chain narrows the appointment slot. The pay button
 * validates the form and opens the pay selector. Saving the booking details then starts either a
 * prepay request or the `PayUtils` integration flow, and success opens `PaySuccess`. Most state
 * lives in shared fields such as `orderNO`, `price`, the picker lists and indexes, and the boolean
 * flags that gate each Runnable loop.
 */
package yiqi.bazi.ui.yiwen.phoneconsultation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.Coupon;
import yiqi.bazi.ben.ReservationDate;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.common.PaySelectDialog;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.yiwen.consultation.CouponActivity;
import yiqi.bazi.utils.MathUtils;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.MyNumPickerView;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.utils.ScrollViewUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * The activity is its own click listener, the callback target of `PaySelectDialog`
 * (`firstButton`/`secondButton`/`oppoButton`/`closeButton`) and the receiver of picker choices
 * (`determineButton`), so every UI event lands in a method of this class.
 */
public class PhoneOrder extends BaseActivity implements  View.OnClickListener, PaySelectDialog.MyDialogInterface,MyNumPickerView.MyNumPickerInterface{
    private ImageView activity_return01;
    private TextView phone_description,closeOrder,expert_ConsultHour,epert_OrderCount;
    private ScrollView myScrollview;//主scrollview
    /**
     * Intent extra keys the caller fills; `ORDER_NO` is the only key read in resume mode, and its
     * absence or emptiness makes the screen create a fresh order from the other keys.
     */
    public static final String EXPERT_ID = "ExpertId";
    public static final String EXPERT_NAME = "expertName";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String SERVICE_PRICE = "price";
    public static final String SERVICE_HOUR = "consultHour";
    public static final String ORDER_COUNT = "orderCount";
    public static final String ORDER_NO = "orderNo";
    /**
     * These service fields come either from the intent extras or from the order detail reply in
     * `orderParseData`, and they are later sent to the server when the order is created.
     */
    private int expertId;
    private String expertName;
    private int serviceId;
    private String serviceName;
    private double price;
    private String consultHour;
    private int orderCount;
    private TextView pay_but,service_content,use_coupon,reservation_title;//支付
    private TextView appointment_month,appointment_day,appointment_time,bazi_birth_tip;//预约时间选择
    private EditText consultation_name,user_mobile,user_addres,editText;//咨询人姓名、手机号码、地址
    private ShowCalendarDialog caDialog;//公历农历选择
    private RadioGroup genderGroup;
    /**
     * `mobile` starts as the stored account mobile and is overwritten with the edited field in
     * `verification`, so the details save sends whatever the user typed.
     */
    private String memberId,memberName,mobile,orderNO,addres,birthDay,content,userName,expertSetting,zixunDate;
    /**
     * The day and time arrays start with one placeholder entry so the picker always has an item to
     * show; index 0 in those arrays always means "nothing chosen yet".
     */
    private String[] monthArray = null, dayArray = {"请选择"},timeArray = {"请选择"};//保存当前所有月，及 日 、时
    /**
     * `dList` and `tList` are offset by one from `dayArray` and `timeArray` because of the
     * placeholder: picker index n maps to list element n-1. `mList` has no such offset.
     */
    private List<ReservationDate> mList = new ArrayList<>(),dList= new ArrayList<>(),tList= new ArrayList<>();//存放服务端取过来的 月：mList、日：dList、时：tList
    /**
     * These indexes are the positions currently chosen in the three pickers; `determineButton`
     * compares against them to skip re-selecting the same entry.
     */
    private int monthIndex=0,dayIndex=0,timeIndex=0;//当前打开对话框选择时的 月：monthIndex、日：dayIndex、时：timeIndex
    private genderEnum gender;//性别
    /**
     * Each flag keeps one Runnable's `while` loop alive until its single request finishes. `isRun`
     * is shared by the order-detail, order-creation and cancel runnables, and `isGMonth` by the
     * month, day and time runnables.
     */
    private boolean isRun,isSCRun,isGMonth,isGYWPPRun,isCoupRun,isInquire,isPayInquire,isSPODRun;
    /**
     * `RecordId` is the coupon record sent with the booking details; `fr` is a source tag chosen
     * from the app channel when a new order is created.
     */
    private String RecordId,fr;
    /**
     * `orderDetailsData` branches on this value: 0 goes to the prepay request, and any other value
     * goes to `PayUtils.payIntegration`.
     */
    private int payType = 0;//支付方式：0、微信；1、2、其他支付
    /**
     * `PAY_INQUIRE` is the `what` code for the payment status query reply, handled by
     * `checkParseData`.
     */
    private static final int PAY_INQUIRE = 18;//查询订单id
    private PaySelectDialog payDialog;
    /**
     * `CouMoney` holds the amount currently subtracted from `price`; `onActivityResult` adds it
     * back before applying a newly chosen coupon.
     */
    private double CouMoney;//优惠券额度
    private ProgressDialog mProgressDialog;
    /**
     * `builder` is non-null while an inquiry dialog is up, and `showInquire` uses that to avoid
     * stacking a second dialog.
     */
    private AlertDialog.Builder builder = null;
    /**
     * `serviceType` is 1 for the four service ids checked below and 0 otherwise; it only switches
     * the title and description texts.
     */
    private int serviceType;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Logs an analytics event each time this screen is set up.
        MobclickAgent.onEvent(this,"PhoneOrder_Open");
        //设置页面布局
        setContentView(R.layout.phone_order);
        //设置标题信息，0表示显示按钮，8表示隐藏按钮
        setTitleContent("预约咨询订单", 8, 8);
        // `viewInfo` must run before the intent is read, because both branches below write into
        // views it looks up, such as `reservation_title` and `expert_ConsultHour`.
        viewInfo();
        //接收上个页面值
        Intent intent = getIntent();
        orderNO = intent.getStringExtra(ORDER_NO);
        // A missing or empty order number means a new booking. Otherwise the existing order is
        // loaded, and its reply fills the same fields this branch reads from extras.
        if(orderNO==null ||"".equals(orderNO)){
            //顾问ID
            expertId = intent.getIntExtra(EXPERT_ID, 0);
            //顾问名字
            expertName = intent.getStringExtra(EXPERT_NAME);
            serviceId = intent.getIntExtra(SERVICE_ID,0);
            // Only these four ids select type 1; any other id, including the default 0 when the
            // extra is missing, selects type 0.
            if(serviceId==49||serviceId==50||serviceId==63||serviceId==75){
                serviceType = 1;
            }else{
                serviceType = 0;
            }
            // `csMobile` is read from shared preferences and shown in the type 0 description text.
            String csMobile = SharedPreferencesUtil.getString(this,"csmobile");
            if(serviceType==0){
                reservation_title.setText("预约专家通话时间：");
                phone_description.setText("支付成功后客服将联系您核实资料，来电号码为"+csMobile+"，微信号为：service_helper（客服助手）");
            }else{
                reservation_title.setText("期待方案出稿时间：（通常5-8个工作日）");
                phone_description.setText("请完善以下起名资料，支付成功后客服将通过微信与您联系，微信：service_helper2");
            }

            //服务名称
            serviceName = intent.getStringExtra(SERVICE_NAME);
            //价格
            price = intent.getDoubleExtra(SERVICE_PRICE, 0);
            //时长
            consultHour = intent.getStringExtra(SERVICE_HOUR);
            orderCount  = intent.getIntExtra(ORDER_COUNT,0);
            // The source tag defaults to the plain value and is replaced only for the two channel
            // names tested below, read from the manifest's `UMENG_CHANNEL` meta data.
            fr = "AndroidApp";
            String channel = DeviceUtils.getAppMetaData(this,"UMENG_CHANNEL");
            if ("qqapp".equals(channel)){
                fr = "AndroidApp_YingYong";
            }else if ("baidu_91_android".equals(channel)){
                fr = "AndroidApp_Baidu";
            }
            // Shows the price formatted by `MathUtils` followed by the duration, for example a
            // price of 99 and hour text "30分钟" become "￥" + formatted 99 + "/30分钟".
            expert_ConsultHour.setText("￥"+ MathUtils.setDoubleByPrice(price)+"/"+consultHour);
            epert_OrderCount.setText(orderCount+"人付款");
            // These four requests each start their own thread, so their replies can reach the
            // handler in any order. Only `getData` creates the order number that later steps need.
            getData();
            getCoupon();
            getServiceContent();
            getSettingMonths();
        }else{//通过检测支付订单编号来执行服务器请求
            // In resume mode no new order is created; `orderParseData` fills the service fields,
            // then starts the coupon, content and month requests itself.
            getOrderDetails();
        }
    }

    /**
     * Looks up all views, pre-fills name, mobile, birth and gender from the stored user data, and
     * attaches the listeners.
     */
    private void viewInfo(){
        activity_return01 = (ImageView)findViewById(R.id.activity_return01);
        myScrollview = (ScrollView)findViewById(R.id.myScrollview);
        closeOrder = (TextView) findViewById(R.id.activity_text);
        phone_description = (TextView) findViewById(R.id.phone_description);
        expert_ConsultHour = (TextView) findViewById(R.id.expert_ConsultHour);
        epert_OrderCount = (TextView) findViewById(R.id.epert_OrderCount);
        pay_but=(TextView)findViewById(R.id.pay_but);
        service_content=(TextView)findViewById(R.id.service_content);//服务描述
        appointment_month = (TextView)findViewById(R.id.appointment_month);//选择月
        appointment_day = (TextView)findViewById(R.id.appointment_day);//选择日
        appointment_time = (TextView)findViewById(R.id.appointment_time);//选择时间(时、分）
        user_mobile = (EditText)findViewById(R.id.user_mobile);//咨询电话
        bazi_birth_tip = (TextView)findViewById(R.id.bazi_birth_tip);//咨询人、出生日期
        consultation_name = (EditText)findViewById(R.id.consultation_name);//咨询人姓名
        user_addres = (EditText)findViewById(R.id.user_addres);//咨询人出生地区
        use_coupon=(TextView) findViewById(R.id.use_coupon);//优惠券
        editText = (EditText) findViewById(R.id.editText);
        reservation_title = (TextView) findViewById(R.id.reservation_title);
        closeOrder.setText("取消订单");
        genderGroup = (RadioGroup) findViewById(R.id.bazi_gender_group);
        caDialog = new ShowCalendarDialog();//本地日历选择
        // Reads the logged-in member data once; `memberId` and `memberName` are used by later
        // server calls.
        UserData userData = UserUtils.getUserData(this);
        memberId = userData.getMemberId();
        memberName = userData.getUserName();
        mobile = userData.getMobile();
        consultation_name.setText(memberName);
        user_mobile.setText(mobile);
        // With saved user info, the birth text and its tag come from that profile. The tag, not
        // the text, is what `verification` sends as the birthday.
        if(userData.getUserInfo()!=null){
            bazi_birth_tip.setText(userData.getUserBirth());
            bazi_birth_tip.setTag(userData.getUserBirthTag());
            if("男".equals(userData.getSex())){
                genderGroup.check(R.id.bazi_gender_boy);
                gender = genderEnum.男;
            } else{
                genderGroup.check(R.id.bazi_gender_girl);
                gender = genderEnum.女;
            }
        }else{
            // Without user info, the birth tip defaults to the current date and time, with a
            // server-format time string as its tag, and gender defaults to male.
            String date = MyDate.getStringNowNianYueRiShi();
            String time = MyDate.getTimeForServer();
            bazi_birth_tip.setText(date);
            bazi_birth_tip.setTag(time);
            gender = genderEnum.男;
        }

        // Keeps the `gender` field in step with the radio group so the details save always sends
        // the current choice.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                if(id==R.id.bazi_gender_boy){
                    gender = genderEnum.男;
                }else{
                    gender = genderEnum.女;
                }
            }
        });
        activity_return01.setOnClickListener(this);
        closeOrder.setOnClickListener(this);
        bazi_birth_tip.setOnClickListener(this);
        closeOrder.setOnClickListener(this);
        pay_but.setOnClickListener(this);
        use_coupon.setOnClickListener(this);
        appointment_month.setOnClickListener(this);
        appointment_day.setOnClickListener(this);
        appointment_time.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id; the cancel label is looked up as `R.id.activity_text`, which is
        // why that id appears as the cancel case.
        switch (view.getId()){
            case R.id.activity_return01://返回
                onBackPressed();
                break;
            case R.id.pay_but://支付
                verification();
                break;
            case R.id.appointment_month://选择月份
                // `monthArray` stays null until `monthsParseData` fills it, so tapping the month
                // before the reply arrives does nothing.
                if(monthArray!=null){
                    // The last argument (1, 2 or 3) comes back as `type` in `determineButton` and
                    // tells it which picker was used.
                    MyNumPickerView.showNumPickerView(this, monthArray, monthIndex,this,1);
                }
                break;
            case R.id.appointment_day://选择日期
                System.out.println("现在的下标："+dayIndex);
                if(dayArray!=null){
                    MyNumPickerView.showNumPickerView(this, dayArray, dayIndex,this,2);
                }
                break;
            case R.id.appointment_time://选择时间
                System.out.println("现在的下标："+timeIndex);
                if(timeArray!=null){
                    MyNumPickerView.showNumPickerView(this, timeArray, timeIndex,this,3);
                }
                break;
            case R.id.bazi_birth_tip://选择咨询人公历、农历生日
                // Hands the birth tip view to the calendar dialog for picking a solar or lunar
                // birth date.
                caDialog.initView(this, bazi_birth_tip, null,false);
                break;
            case R.id.use_coupon://使用优惠券
                // Opens the coupon list for phone orders. The result is matched in
                // `onActivityResult` by result code 1, not by the request code 0 used here.
                Intent couponsIntent1 =  new Intent(this,CouponActivity.class);
                couponsIntent1.putExtra("userType","Phone");
                startActivityForResult(couponsIntent1,0);
                PhoneOrder.this.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);//Activity切换动画效果
                break;
            case R.id.activity_text://取消订单
                // Once `parseData` or `orderParseData` has an order, cancelling asks the server to
                // cancel it. Before that, it only leaves the screen.
                if(orderNO!=null){
                    ChangeOrderStatus(orderNO,"cancle");
                }else{
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void determineButton(int index,int type, String content) {

            switch (type){
                case 1://月份
                    // Choosing the same month again returns early, so the day and time lists are
                    // not reset or refetched.
                    if(monthIndex!=index){
                        monthIndex = index;
                        appointment_month.setText(content);
                        // A new month invalidates the chosen day and time, so both indexes go back
                        // to the placeholder before the new days are requested.
                        dayIndex = 0;
                        timeIndex = 0;
                        appointment_day.setText("请选择");
                        appointment_time.setText("请选择");
                        // Clearing `dList` matters because `dayParseData` appends with `addAll`;
                        // without this, days of the old month would remain in the list.
                        if(dList.size()>0){
                            dList.removeAll(dList);
                            dayArray = null;
                            dayArray = new String[1];
                            dayArray[0]="请选择";
                        }
                        if(tList.size()>0){
                            tList.removeAll(tList);
                            timeArray = null;
                            timeArray = new String[1];
                            timeArray[0]="请选择";
                        }
                        // Fetches the days of the newly chosen month using that month's setting
                        // value; `mList` has no placeholder, so `monthIndex` is used directly.
                        getSettingDayByMonth(expertId+"",mList.get(monthIndex).getSettingValue());
                    }
                    break;
                case 2://日期
                    if(dayIndex!=index){
                        dayIndex = index;
                        appointment_day.setText(content);
                        timeIndex = 0;
                        appointment_time.setText("请选择");
                        if(tList.size()>0){
                            tList.removeAll(tList);
                            timeArray = null;
                            timeArray = new String[1];
                            timeArray[0]="请选择";
                        }
                        // Index 0 is the placeholder, so no times are fetched for it. For index 2,
                        // the day value comes from `dList.get(1)`.
                        if(dayIndex>0){
                            getSettingTimeByDay(expertId+"",mList.get(monthIndex).getSettingValue(),dList.get(dayIndex-1).getSettingValue());
                        }
                    }
                    break;
                case 3://时间
                    if(timeIndex!=index){
                        timeIndex = index;
                        appointment_time.setText(content);
                    }
                    break;
            }
    }
    private void getOrderDetails(){
        // The progress indicator stays up until `orderParseData` hides it, or is hidden at once if
        // there is no network.
        setProgressVisibility(View.VISIBLE);
        if(CheckNet.isNetworkConnected(this)){
            isRun = true;
            GetOrderDetailRun GetOrderDetail = new GetOrderDetailRun();
            new Thread(GetOrderDetail).start();
        }else{
            setProgressVisibility(View.GONE);
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }

    }
    class GetOrderDetailRun implements Runnable{
        @Override
        public void run() {
            // The body runs once per start because the flag is cleared after posting. Message code
            // 7 routes the reply to `orderParseData`.
            while(isRun){
                String result = SharedWebServerData.GetOrderDetail(orderNO);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 7;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }
    /**
     * The reply is XML-wrapped JSON whose `ReturnMsg` holds the order serialized as a string,
     * which Gson turns into a `YiWenOrderItem`.
     */
    protected void orderParseData(String result) {
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String data = SharedWebServerData.splitXMLToJSon(result);
            //原始数据
            JSONObject dataInfo = new JSONObject(data);
            String Status = dataInfo.optString("Status");
            String ReturnMsg = dataInfo.optString("ReturnMsg");
            if ("ok".equals(Status)) {
                    YiWenOrderItem item = new Gson().fromJson(ReturnMsg, YiWenOrderItem.class);
                    item.getAvatarStatus();
                    expertId = item.getExpertId();
                    price = item.getPrice();
                    expertName = item.getExpertName();
                    serviceId = item.getServiceId();
                    if(serviceId==49||serviceId==50||serviceId==63||serviceId==75){
                        serviceType = 1;
                    }else{
                        serviceType = 0;
                    }
                String csMobile = SharedPreferencesUtil.getString(this,"csmobile");
                if(serviceType==0){
                    reservation_title.setText("预约专家通话时间：");
                    phone_description.setText("支付成功后客服将联系您核实资料，来电号码为"+csMobile+"，微信号为：service_helper（客服助手）");
                }else{
                    reservation_title.setText("期待方案出稿时间：（通常5-8个工作日）");
                    phone_description.setText("请完善以下起名资料，支付成功后客服将通过微信与您联系，微信：service_helper2");
                }
                    serviceName = item.getServiceName();
                    consultHour =  item.getConsultHour();
                    orderCount = item.getOrderCount();
                    expert_ConsultHour.setText("￥"+MathUtils.setDoubleByPrice(price)+"/"+consultHour);
                    epert_OrderCount.setText(orderCount+"人付款");
                    // Unlike the new-order path, no `getData` call follows, because the order
                    // already exists and `orderNO` came from the intent.
                    getCoupon();
                    getServiceContent();
                    getSettingMonths();
            }else{
                // On a non-ok status, the server's message is shown and the service fields keep
                // their defaults.
                Toast.makeText(this,ReturnMsg, Toast.LENGTH_LONG).show();
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }
    /**
     *  生成订单
     */
    private void getData(){
        //1.先查询当前网络状态，成功后执行服务器请求
        if(CheckNet.isNetworkConnected(this)){
            //2.执行服务器请求数据
            isRun = true;
            // Creates the order on a background thread; its reply goes to `parseData` through
            // message code 1.
            MakePhoneOrderRun run = new MakePhoneOrderRun();
            new Thread(run).start();

        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
            setProgressVisibility(View.GONE);
        }
    }
    class MakePhoneOrderRun implements Runnable{
        @Override
        public void run() {
            while(isRun){
                // The order is created with the price as it is when this thread reads the field,
                // which is before or after a coupon deduction depending on which reply arrived
                // first.
                String result = SharedWebServerData.MakePhoneOrderRun(memberId, memberName, expertId, expertName, mobile, serviceId, serviceName, price , consultHour,fr);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }
    /**
     * 解析服务端返回值
     * @param result
     */
    private void parseData(String result) {
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String data = result;
            //原始数据
            data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject dataInfo = new JSONObject(data);
            // An empty JSON object is neither treated as success nor failure; only the progress
            // indicator is hidden.
            if(dataInfo.length() > 0){
                String Status = dataInfo.optString("Status");
                String ReturnMsg = dataInfo.optString("ReturnMsg");
                if ("ok".equals(Status)) {
                    // On success `ReturnMsg` is the new order number. The details save, the prepay
                    // request, cancelling and `PaySuccess` all read this field.
                    orderNO = ReturnMsg;
                } else {
                    // If order creation fails, the screen is left, because nothing later can work
                    // without an order number.
                    Toast.makeText(this, ("生成订单失败"), Toast.LENGTH_SHORT).show();
                    this.onBackPressed();
                }
            }
            //结果隐藏进度条
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }
    /**
     * 查询用户优惠券列表
     */
    private void getCoupon() {
        if(CheckNet.isNetworkConnected(this)){
            // `isCoupRun` is used only by this request, so the coupon fetch cannot stop or restart
            // the other loops.
            isCoupRun = true;
            GetUserCouponsListRun run = new GetUserCouponsListRun();
            new Thread(run).start();
        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }

    }
    class GetUserCouponsListRun implements Runnable{
        @Override
        public void run() {
            while(isCoupRun){
                // Asks for the member's coupons usable for the "Phone" type, the same type string
                // the coupon activity is opened with.
                String result = SharedWebServerData.GetUserCouponsList(memberId,mobile,"Phone");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 4;
                handler.sendMessage(msg);
                isCoupRun = false;
            }
        }
    }

    /**
     * 返回数据处理
     * @param result
     */
    protected void CouponsParseData(String result) {
        if(result==null){
            return;
        }
        try {
            String data = result;
            //原始数据
            data = SharedWebServerData.splitXMLToJSon(result);
            // The reply is expected to be a JSON array; any other shape throws `JSONException`,
            // which is caught below, so no coupon is applied.
            JSONArray dataArray = new JSONArray(data);
            if(dataArray.length() > 0){
                //取出字段
                List<Coupon> mList = new Gson().fromJson(data,new TypeToken<List<Coupon>>(){}.getType());
                if(mList.size() > 0){
                    // The first coupon returned is applied automatically. For example, with
                    // `price` 100 and a coupon of 20, the shown price becomes 80.
                    Coupon coupon = mList.get(0);
                    RecordId = coupon.getRecordId();
                    CouMoney = coupon.getCouMoney();
                    setCoupon();
                }else{
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充服务描述信息
     */
    private void getServiceContent(){
        //1.先查询当前网络状态，成功后执行服务器请求
        if(CheckNet.isNetworkConnected(this)){
            //2.执行服务器请求数据
            isSCRun = true;
            ServiceContentRun run = new ServiceContentRun();
            new Thread(run).start();

        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }
    }
    class ServiceContentRun implements Runnable{
        @Override
        public void run() {
            while(isSCRun){
                // Requests the service description for this service and expert; the constant 1 is
                // passed through as the service's third argument.
                String result = SharedWebServerData.GetServiceContent(serviceId,expertId+"",1);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 2;
                handler.sendMessage(msg);
                isSCRun = false;
            }
        }
    }

    /**
     * 返回数据处理
     * @param result
     */
    protected void ServiceContentParseData(String result) {
        if(result==null){
            return;
        }
        try {
            String data = result;
            //原始数据
            data = SharedWebServerData.splitXMLToJSon(result);
            // The converted reply text is shown as-is, with no JSON parsing.
            service_content.setText(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取日期选择框值（年、月）
     */
    private void getSettingMonths() {
        if(CheckNet.isNetworkConnected(this)){
            isGMonth = true;
            SettingMonthRun run = new SettingMonthRun();
            new Thread(run).start();
        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }

    }
    class SettingMonthRun implements Runnable{
        @Override
        public void run() {
            while(isGMonth){
                // The month list does not depend on the expert, so this request takes no
                // arguments.
                String result = SharedWebServerData.GetSettingMonths();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 8;
                // The flag is cleared before the message is sent, so the day request that
                // `monthsParseData` starts can set it again without this thread later resetting
                // it.
                isGMonth = false;
                handler.sendMessage(msg);
            }
        }
    }
    /**
     * 返回数据处理
     * @param result
     */
    protected void monthsParseData(String result) {
        if(result==null){
            return;
        }
        try {
            // The field list is emptied before refilling so a repeated reply does not duplicate
            // months.
            if(mList.size()>0){
                mList.removeAll(mList);
            }
            String data = result;
            //原始数据
            data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject dataInfo = new JSONObject(data);
            String Status = dataInfo.optString("Status");
            String ReturnMsg = dataInfo.optString("ReturnMsg");
            if ("ok".equals(Status)) {
                List<ReservationDate> list = new Gson().fromJson(ReturnMsg,new TypeToken<List<ReservationDate>>(){}.getType());
                if(list.size()>0){
                    mList.addAll(list);
                    // Months get no placeholder entry, so a month is always selected and index n
                    // maps straight to `mList.get(n)`.
                    monthArray = new String[mList.size()];
                    for(int i=0;i<mList.size();i++){
                        ReservationDate mDate = mList.get(i);
                        monthArray[i]=mDate.getSettingName();
                    }
                    if(monthArray!=null&&monthArray.length>0){
                        // The first month is preselected and its days are fetched at once, which
                        // starts the chain that fills the day picker.
                        monthIndex=0;
                        appointment_month.setText(monthArray[0]);
                        getSettingDayByMonth(expertId+"",mList.get(monthIndex).getSettingValue());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取日期选择框值（日）
     */
    private void getSettingDayByMonth(String expertId,String month) {
        if(CheckNet.isNetworkConnected(this)){
            // The shared `isGMonth` flag keeps this Runnable's loop alive for one request.
            isGMonth = true;
            // Shown here and hidden in `dayParseData` on every path, including null and parse
            // failure.
            setProgressVisibility(View.VISIBLE);
            SettingDayRun run = new SettingDayRun(expertId,month);
            new Thread(run).start();
        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }

    }

    class SettingDayRun implements Runnable{
        private String expertId;
        private String month;
        SettingDayRun(String expertId,String month){
            this.expertId = expertId;
            this.month = month;
        }
        @Override
        public void run() {
            while(isGMonth){
                String result = SharedWebServerData.GetSettingDayByMonth(expertId,month);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 9;
                handler.sendMessage(msg);
                isGMonth = false;
            }
        }
    }
    /**
     * 返回数据处理
     * @param result
     */
    protected void dayParseData(String result) {
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String data = result;
            //原始数据
            data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject dataInfo = new JSONObject(data);
            String Status = dataInfo.optString("Status");
            String ReturnMsg = dataInfo.optString("ReturnMsg");
            if ("ok".equals(Status)) {
                List<ReservationDate> list = new Gson().fromJson(ReturnMsg,new TypeToken<List<ReservationDate>>(){}.getType());
                if(list.size()>0){
                    dList.addAll(list);
                    dayArray = null;
                    // The array has one slot more than the list for the placeholder. For example,
                    // 3 days in `dList` give `dayArray` of length 4, with the day names at indexes
                    // 1 to 3.
                    dayArray = new String[dList.size()+1];//对话框是要求一定要有选择项的所以会多加一项
                    dayArray[0]="请选择";
                    for(int i=0;i< dList.size();i++){
                        ReservationDate mDate =  dList.get(i);
                        dayArray[i+1]=mDate.getSettingName();
                    }
                    dayIndex=0;
                    appointment_day.setText(dayArray[0]);
                }else{
                    dayIndex=0;
                    dayArray[0]="无预约";
                    appointment_day.setText(dayArray[0]);
                    timeIndex = 0;
                    // `determineButton` always leaves `timeArray` non-null, but it is checked here
                    // before slot 0 is written.
                    if(timeArray==null){
                        timeArray = new String[1];
                    }
                    timeArray[0]="无预约";
                    appointment_time.setText(timeArray[0]);
                }

            }
            //结果隐藏进度条
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 获取时间日期选择框值（时）
     */
    private void getSettingTimeByDay(String expertId,String month,String day) {
        if(CheckNet.isNetworkConnected(this)){
            isGMonth = true;
            setProgressVisibility(View.VISIBLE);
            SettingTimeRun run = new SettingTimeRun(expertId,month,day);
            new Thread(run).start();
        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }

    }

    class SettingTimeRun implements Runnable{
        private String expertId;
        private String month;
        private String day;
        SettingTimeRun(String expertId,String month,String day){
            this.expertId = expertId;
            this.month = month;
            this.day = day;
        }
        @Override
        public void run() {
            while(isGMonth){
                String result = SharedWebServerData.GetSettingTimeByDay(expertId,month,day);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 11;
                handler.sendMessage(msg);
                isGMonth = false;
            }
        }
    }
    /**
     * 返回数据处理
     * @param result
     */
    protected void TimeParseData(String result) {
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String data = result;
            //原始数据
            data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject dataInfo = new JSONObject(data);
            String Status = dataInfo.optString("Status");
            String ReturnMsg = dataInfo.optString("ReturnMsg");
            if ("ok".equals(Status)) {
                List<ReservationDate> list = new Gson().fromJson(ReturnMsg,new TypeToken<List<ReservationDate>>(){}.getType());
                if(list.size()>0){
                    tList.addAll(list);
                    timeArray = null;
                    // Same layout as the day array: a placeholder at 0 and time names from 1, so
                    // time index n maps to `tList.get(n-1)`.
                    timeArray = new String[tList.size()+1];//对话框是要求一定要有选择项的所以会多加一项
                    timeArray[0]="请选择";
                    for(int i=0;i< tList.size();i++){
                        ReservationDate mDate =  tList.get(i);
                        timeArray[i+1]=mDate.getSettingName();
                    }
                    timeIndex=0;
                    appointment_time.setText(timeArray[0]);
                }else{
                    timeIndex=0;
                    timeArray[0]="无预约";
                    appointment_time.setText(timeArray[0]);
                }

            }
            //结果隐藏进度条
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 验证数据
     */
    private void verification() {
        // Reads all form fields into the fields that `SavePhoneOrderDetailsRun` later sends. This
        // must happen before the pay dialog opens, because the save thread reads them later.
        userName = consultation_name.getText().toString();
        mobile = user_mobile.getText().toString();
        addres = user_addres.getText().toString();
        // The birthday comes from the view's tag, which holds the server-format value; the visible
        // text is only for display.
        birthDay = bazi_birth_tip.getTag().toString();
        content = editText.getText().toString();
        // The checks run in form order and stop at the first failure, so the user sees one message
        // at a time.
        if(userName==null || "".equals(userName.trim())){
            Toast.makeText(this,"请输入咨询名字",Toast.LENGTH_SHORT).show();
            setEditTextFocusable(consultation_name);
            ScrollViewUtils.ScrollByBotton(myScrollview);
            return;
        }
        if(mobile==null ||"".equals(mobile.trim())){
            Toast.makeText(this,"请输入咨询联系电话",Toast.LENGTH_SHORT).show();
            setEditTextFocusable(user_mobile);
            // Toggles the soft keyboard so the user can type the missing mobile number straight
            // away.
            InputMethodManager inputManager =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            return;
        }
        if(addres==null ||"".equals(addres.trim())){
            Toast.makeText(this,"请输入出生地",Toast.LENGTH_SHORT).show();
            setEditTextFocusable(user_addres);
            ScrollViewUtils.ScrollByBotton(myScrollview);
            return;
        }
        // A zero index means the placeholder, or "无预约" when no slots exist, so both day and time
        // must be real entries.
        if(dayIndex==0){
            Toast.makeText(this,"请选择预约时间",Toast.LENGTH_SHORT).show();
            ScrollViewUtils.ScrollByTop(myScrollview);
            return;
        }
        if(timeIndex==0){
            Toast.makeText(this,"请选择预约时间",Toast.LENGTH_SHORT).show();
            ScrollViewUtils.ScrollByTop(myScrollview);
            return;
        }
        // Builds the display text of the slot by joining the three names. For example,
        // `monthIndex` 0, `dayIndex` 2 and `timeIndex` 1 join the names of `mList[0]`, `dList[1]`
        // and `tList[0]`.
        zixunDate = mList.get(monthIndex).getSettingName()+ dList.get(dayIndex-1).getSettingName() + tList.get(timeIndex-1).getSettingName();
        // The chosen time slot's setting value is what the server receives as the booking value.
        expertSetting =tList.get(timeIndex-1).getSettingValue();//预约值（13-14）
        //弹出支付界面
        if(payDialog==null){
            payDialog = new PaySelectDialog(this,this.price,"订单支付",this);
        }
        payDialog.show();
    }

    /**
     * Only marks the field focusable; it does not request focus.
     */
    private void setEditTextFocusable(EditText editText) {
        editText .setFocusable(true);
    }

    //弹出支付点击事件
    @Override
    public void firstButton(Dialog dialog, KaBao kabao) {
        // The three payment buttons differ only in the `payType` they store before the details are
        // saved, so `orderDetailsData` can pick the payment path.
        dialog.dismiss();
        payDialog = null;
        payType = 0;
        SavePhoneOrderDetailsExtend();//支付预定信息
    }

    @Override
    public void secondButton(Dialog dialog, KaBao kabao) {
        dialog.dismiss();
        payDialog = null;
        payType = 1;
        SavePhoneOrderDetailsExtend();//支付预定信息
    }

    @Override
    public void oppoButton(Dialog dialog, KaBao kabao) {
        dialog.dismiss();
        payDialog = null;
        payType = 2;
        SavePhoneOrderDetailsExtend();//支付预定信息
    }

    @Override
    public void closeButton(Dialog dialog) {
        // Closing clears the reference so the next pay tap builds a new dialog with the price
        // current at that time.
        dialog.dismiss();
        payDialog = null;
    }
    /**
     * 保存电话预约资料
     */
    private void SavePhoneOrderDetailsExtend(){
        // The progress indicator stays up through the save and the payment request, and each reply
        // path hides it.
        setProgressVisibility(View.VISIBLE);
        //1.先查询当前网络状态，成功后执行服务器请求
        if(CheckNet.isNetworkConnected(this)){
            //2.执行服务器请求数据
            isSPODRun = true;
            SavePhoneOrderDetailsRun run = new SavePhoneOrderDetailsRun();
            new Thread(run).start();

        }else{
            setProgressVisibility(View.GONE);
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }

    }
    class SavePhoneOrderDetailsRun implements Runnable{
        @Override
        public void run() {

            while(isSPODRun){
                // `gender.toString()` sends the enum constant's name, 男 or 女. The "1" is a fixed
                // value passed with every save. `RecordId` is null when no coupon was found or
                // chosen.
                String result = SharedWebServerData.SavePhoneOrderDetailsExtend(orderNO,RecordId,mobile,userName,birthDay,"1",addres,gender.toString(),content,zixunDate,expertSetting);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 3;
                handler.sendMessage(msg);
                isSPODRun = false;
            }
        }
    }


    /**
     * 返回处理
     * @param result
     */
    protected void orderDetailsData(String result) {
        // Handles the details save reply; only an "ok" status moves on to payment, otherwise the
        // server's message is shown.
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String data = result;
            //原始数据
            data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject dataInfo = new JSONObject(data);
            String Status = dataInfo.optString("Status");
            if("ok".equals(Status)){
                //微信支付
                if(payType==0){
                    //获取订单成功后，准备支付
                    Constants.PAY_TYPE = 3;
                    // On success with `payType` 0, the prepay data is requested.
                    // `Constants.PAY_TYPE` is set just before, so the shared payment code can tell
                    // this flow apart.
                    GetYiWenPrePay();
                }else{//通联支付
                    setProgressVisibility(View.VISIBLE);
                    PayUtils PayUtils = new PayUtils(this);
                    // Hands `handler` to `PayUtils`, so replies posted by that flow can reach this
                    // activity's message switch, for example as code 10 with the result in
                    // `msg.obj`.
                    PayUtils.payIntegration(memberId,handler,price,orderNO,"安卓易问订单","安卓易问电话咨询订单");
                }
            }else{
                setProgressVisibility(View.GONE);
                Toast.makeText(this, dataInfo.optString("ReturnMsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Shows a single dialog asking whether to query the payment status. Choosing the query starts
     * `CheckOrderStatusRun`, and choosing to give up clears `isPayInquire` so the back key can
     * leave.
     */
    private void showInquire(String msg){
        // While a dialog from this builder is open, later calls do nothing; every button and
        // cancel path nulls `builder` again.
        if(builder == null){
            builder = new AlertDialog.Builder(this).setMessage(msg).setTitle("提示")
                    .setPositiveButton("查询订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            builder = null;
                            if (mProgressDialog == null) {
                                // The progress dialog is created on the first query and reused
                                // after that; `checkParseData` dismisses it when the reply
                                // arrives.
                                mProgressDialog = ProgressDialog.show(PhoneOrder.this, "订单查询", "正在查询支付状态，请稍等...", true);
                            }
                            mProgressDialog.show();
                            // `isInquire` stays true until the query thread finishes, and
                            // `onBackPressed` uses it to block leaving during the query.
                            isInquire = true;
                            CheckOrderStatusRun run = new CheckOrderStatusRun(orderNO);
                            new Thread(run).start();
                        }
                    }).setNegativeButton("取消了支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing `isPayInquire` lets the next back press finish the activity
                            // instead of asking again.
                            isPayInquire = false;
                            dialog.dismiss();
                            builder = null;
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            builder = null;
                        }
                    });
            builder.show();
        }
    }

    /**
     * The thread only posts work to the main thread through `getYiwenPrePay`, so `isGYWPPRun` is
     * cleared right after the request is scheduled, not when its reply arrives.
     */
    class GetYiWenPrePayRun implements Runnable{

        @Override
        public void run() {
            getYiwenPrePay(orderNO);
            isGYWPPRun = false;
        }
    }
    /**
     * 获取微信支付信息
     */
    private void GetYiWenPrePay(){
        if(CheckNet.isNetworkConnected(this)){
            isGYWPPRun = true;
            GetYiWenPrePayRun run = new GetYiWenPrePayRun();
            new Thread(run).start();
        }else{
            setProgressVisibility(View.GONE);
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 获取微信预支付信息
     * @param orderNo
     */
    public void getYiwenPrePay(String orderNo) {
        // The request is built on the main thread, but `subscribeOn(Schedulers.io())` moves the
        // network call off it, and `observeOn` brings the reply back to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts from the common parameter map from `ApiHelper` and adds the order number
                // and key for the prepay call.
                Map maps = ApiHelper.getSoftParams(PhoneOrder.this);
                maps.put("orderNo", orderNo);
                maps.put("key", "YOUR_PREPAY_KEY");
                Log.e("getYiWenPrePay2022","4");

                ApiHelper.getSoftApi().getYiWenPrePay2022(maps)
                        .subscribeOn(Schedulers.io())//请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())        //请求完成后在主线程中执行
                        .subscribe(new DataObserver<String>() {

                            @Override
                            protected void onError(String errorMsg) {
                                Log.e("getYiWenPrePay2022",errorMsg+"");
                                setProgressVisibility(View.GONE);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                setProgressVisibility(View.GONE);
                                // The reply goes straight to the parser here, so message code 5 in
                                // the handler is not used by this path.
                                getYiWenPrePayParseData(data);
                            }
                        });
            }
        });
    }

    /**
     * 解析返回微信支付信息
     * @param result
     */
    protected void getYiWenPrePayParseData(String result) {
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            System.out.println("微信支付信息：" + result);
            JSONObject dataInfo = new JSONObject(result);
            // This reply uses a numeric `Status` where 1 means success, unlike the "ok" string in
            // the XML replies; a missing status defaults to 0 and counts as failure.
            int status = dataInfo.optInt("Status" , 0);
            if(status==1){
                String NonceStr = dataInfo.optString("NonceStr");
                String TimeStamp = dataInfo.optString("TimeStamp");
                String Sign = dataInfo.optString("Sign");
                String PrepayId = dataInfo.optString("PrepayId");
                PayUtils PayUtils = new PayUtils(this);
                // The amount is passed in cents and rounded to undo floating-point error. For
                // example, 79.99*100 gives 7998.999..., which `Math.round` turns into 7999 rather
                // than truncating to 7998.
                PayUtils.WXPay((int)Math.round(price*100), Sign, PrepayId, NonceStr, TimeStamp, orderNO);
                setProgressVisibility(View.GONE);
            }else{
                setProgressVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }

    }
    /**
     * 通联查询订单
     */
    class CheckOrderStatusRun implements Runnable{
        /**
         * The order number is copied at construction, so the query uses the value from when the
         * dialog button was pressed.
         */
        private String out_trade_no;
        CheckOrderStatusRun(String out_trade_no){
            this.out_trade_no = out_trade_no;
        }
        @Override
        public void run() {
            while(isInquire){
                try {
                    // Waits two seconds before querying so the payment has time to be recorded on
                    // the server; an interrupt just skips the rest of the wait.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Posts the reply under `PAY_INQUIRE`, then clears the flag, so one query runs per
                // button press.
                String result = WebServiceData.CheckOrderStatus(PhoneOrder.this ,out_trade_no);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.what = PAY_INQUIRE;
                msg.setData(b);
                handler.sendMessage(msg);
                isInquire = false;
            }
        }
    }
    /**
     * `mProgressDialog` is created only in `showInquire`'s query button, which is the only place
     * this query starts, so it exists whenever this runs.
     */
    private void checkParseData(String result){
        if(result==null){

            mProgressDialog.dismiss();
            return;
        }
        try {
            JSONObject data = new JSONObject(result);
            int status = data.optInt("Status",0);
            // Status 1 means the payment was found: the inquiry is cleared and the success screen
            // opens. Any other value offers to query again.
            if(status == 1){
                isPayInquire = false;
                oppoPayParseData("支付成功");

            }else{
                showInquire("未查询到支付订单，是否继续查询");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // The progress dialog is dismissed on every path, including a `JSONException`.
            mProgressDialog.dismiss();
        }
    }
    /**
     *  oppo支付处理
     * @param result
     */
    private void oppoPayParseData(String result){
        // The result text is ignored; any call here goes straight to the success screen.
        paySuccess();
    }
    /**
     * 支付宝支付返回数据
     * @param result
     */
    private void payParseData(String result){
        // Parses a payment result string with `PayResult` from the Alipay SDK demo package; a null
        // result shows an error dialog and stops.
        if(result==null){
            BaseHelper.showDialog(this, "提示", "支付出错",R.mipmap.bt_unselected);
            return;
        }
        // 构造PayResult对象
        PayResult payResult = new PayResult(result);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        payResult.getResult();
        // Only "9000" counts as paid and opens the success screen; "8000" and every other status
        // only show a toast and leave the user on this form.
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            paySuccess();
            //该笔订单支付成功后，可以跳转到支付成功页面
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();

        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * 取消订单
     */
    class ChangeOrderStatusRun implements Runnable{
        private String orderNo;
        private String opeType;
        ChangeOrderStatusRun(String orderNo,String opeType){
            this.orderNo = orderNo;
            this.opeType = opeType;
        }
        @Override
        public void run() {
            // Shares `isRun` with the order creation and detail loops; the body runs once and
            // posts the reply under code 6.
            while(isRun){
                String result = SharedWebServerData.ChangeOrderStatus(orderNo,opeType);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = 6;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }
    /**
     * 取消订单
     * @param orderNo
     * @param opeType
     */
    private void ChangeOrderStatus(String orderNo,String opeType){
        // Without a network only a toast is shown, and the progress indicator is not turned on.
        if(CheckNet.isNetworkConnected(this)){
            setProgressVisibility(View.VISIBLE);
            isRun = true;
            ChangeOrderStatusRun r = new ChangeOrderStatusRun(orderNo,opeType);
            new Thread(r).start();
        }else{
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 取消订单返回处理
     * @param result
     */
    protected void delOrderParseData(String result) {
        if(result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        System.out.println("取消:"+result);
        try {
            String data = result;
            //原始数据
            data = SharedWebServerData.splitXMLToJSon(result);
            JSONObject dataInfo = new JSONObject(data);
            String Status = dataInfo.optString("Status");
            String ReturnMsg = dataInfo.optString("ReturnMsg");
            // The server's message is shown whether the cancel worked or not, and the screen is
            // left only on an "ok" status.
            Toast.makeText(this,ReturnMsg,Toast.LENGTH_LONG).show();
            if ("ok".equals(Status)) {
                this.onBackPressed();
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    /**
     * 返回数据处理
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // The handler is created as a field while the activity is constructed on the main
            // thread, so it is bound to the main looper and every parse below runs where views can
            // be changed.
            switch(msg.what){
                case 1:
                    Bundle b = msg.getData();
                    String result1 = b.getString("result");
                    parseData(result1);//数据处理
                    break;
                case 2:
                    Bundle b2 = msg.getData();
                    String result2 = b2.getString("result");
                    ServiceContentParseData(result2);//数据处理
                    break;
                case 3:
                    Bundle b3 = msg.getData();
                    String result3 = b3.getString("result");
                    orderDetailsData(result3);//数据处理
                    break;
                case 4:
                    Bundle b4 = msg.getData();
                    String result4 = b4.getString("result");
                    CouponsParseData(result4);//数据处理
                    break;
                case 5:
                    Bundle b5 = msg.getData();
                    String result5 = b5.getString("result");
                    getYiWenPrePayParseData(result5);//数据处理
                    break;
                case 6:
                    Bundle b6 = msg.getData();
                    String result6 = b6.getString("result");
                    delOrderParseData(result6);//数据处理
                    break;
                case 7:
                    Bundle b7 = msg.getData();
                    String result7 = b7.getString("result");
                    orderParseData(result7);//数据处理
                    break;
                case 8://获取日期选择框值（年、月）
                    Bundle b8 = msg.getData();
                    String result8 = b8.getString("result");
                    monthsParseData(result8);//数据处理
                    break;
                case 9://获取日期选择框值（日）
                    Bundle b9 = msg.getData();
                    String result9 = b9.getString("result");
                    dayParseData(result9);//数据处理
                    break;
                // Code 10 carries its result in `msg.obj`, not in the data bundle like the other
                // codes.
                case 10:
                    String resultInfo = (String) msg.obj;
                    payParseData(resultInfo);//数据处理
                    break;
                case 11://获取时间日期选择框值（时）
                    Bundle b11 = msg.getData();
                    String result11 = b11.getString("result");
                    TimeParseData(result11);//数据处理
                    break;
                // Payment status query replies are routed to `checkParseData`.
                case PAY_INQUIRE:
                    Bundle b18 = msg.getData();
                    String result18 = b18.getString("result");
                    checkParseData(result18);
                    break;


            }
        }
    };
    /**
     * 支付成功处理信息
     */
    private void paySuccess(){
        // Passes the order number to `PaySuccess` and finishes this screen, so going back from the
        // success screen does not return to this form.
        Intent intent =  new Intent(this,PaySuccess.class);
        intent.putExtra("orderNo",orderNO);
        startActivity(intent);
        PhoneOrder.this.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);//Activity切换动画效果
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PhoneOrder_Open");    // （仅有Activity的应用，可选）页面名称，可自定义
        MobclickAgent.onResume(this);
        // `Constants.isPay` is a shared flag set outside this class when a payment callback
        // succeeds. It is reset before navigating so the success screen opens only once per
        // payment.
        if(Constants.isPay){//是否支付 true、支付回调
            Constants.isPay = false;
            paySuccess();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhoneOrder_Open");
        MobclickAgent.onPause(this);
    }
    /** 显示订单优惠券，并计算优惠券抵扣金额 */
    private void setCoupon() {
        // Deducts the coupon from the current price and refreshes the price text. For example, a
        // price of 100 with a 20 coupon becomes 80.
        use_coupon.setText("已使用债券，抵扣 "+CouMoney);
        price = price - CouMoney;
        expert_ConsultHour.setText("￥"+ MathUtils.setDoubleByPrice(price)+"/"+consultHour);
    }

    /**性别**/
    enum genderEnum {
        /**
         * The constant names are sent to the server as the gender value through `toString`, so
         * renaming them changes the request.
         */
        男,女
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on the result code the coupon activity returns, not on the request code; only
        // result 1 applies a coupon.
        switch(resultCode){
            case 1://使用优惠券
                RecordId = data.getStringExtra("RecordId");
                // The old deduction is restored before the new one is stored, so coupons do not
                // stack. For example, price 80 with old coupon 20 goes back to 100, and a new 30
                // coupon then gives 70.
                price = price + CouMoney;
                CouMoney = data.getDoubleExtra("CouMoney", 0);
                setCoupon();
                break;
            default:break;
        }
    }
    @Override
    public void onBackPressed() {
        // While a payment inquiry is pending, the back key either warns that a query is running or
        // offers to start one, instead of leaving.
        if(isPayInquire){
            if(isInquire){
                Toast.makeText(this,"订单查询中，请勿退出",Toast.LENGTH_SHORT).show();
            }else{
                showInquire("有订单未查询，是否查询");
            }
        }else{
            super.onBackPressed();
            // Plays the slide-right exit animation and finishes the activity after the normal back
            // handling.
            PhoneOrder.this.overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);//Activity切换动画效果
            finish();
        }
    }


}
