/*
 * Collects the details for a product-naming order: product description, founder's name, sex, birth
 * date, birth hour and minute, birthplace, company-name and product-name requirements, partner
 * details, contact and remark. The form is prefilled from a ProductName bean stored in shared
 * preferences under "productName". Confirm checks the required fields, shows a summary dialog, and
 * on continue sends the order from a pooled thread through PhoneRun. PhoneRun posts the server
 * reply to the main-thread handler, and parsePhoneOrder handles it. On an "ok" status the form is
 * saved for reuse, isComplete is set, OrderDetails opens and this screen finishes; until then,
 * leaving asks for confirmation first.
 */
package yiqi.bazi.ui.yiwen_new.form;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.yiwen.order.OrderDetails;
import yiqi.bazi.ui.yiwen_new.FindBirthTimeActivity;
import yiqi.bazi.widgets.timepicker.OptionsPickerView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.ProductName;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ProductNameActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Keys for the intent extras read in getIntentData; ORDER_NO is also reused as the key when
     * passing the order number on to OrderDetails.
     */
    public static final String CONSULTATION_TYPE = "consultationType";
    public static final String ORDER_NO = "orderNo";
    public static final String SERVICE_ID = "serviceId";
    public static final String EXPERT_INFO = "expertInfo";
    public static final String SERVICE_NAME = "serviceName";
    public static final String COUPON_ID = "couponID";

    /**
     * The what code on the handler message that carries the save-detail reply from PhoneRun back
     * to the main thread.
     */
    private static final int PHONE_ORDER_BACK = 1;

    private String mMemberName = "";
    private String mPhone = "";

    private YiwenExpertBean expert = null;
    private String serviceName = "";
    private int serviceId = -1;

    private RadioGroup radioGroup;
    private RadioButton maleBtn;
    private RadioButton famaleBtn;
    private EditText edName;

    private EditText ed_original_name;
    private EditText ed_company_name;
    private EditText ed_partner_name;
    private EditText ed_product_name;
    private EditText ed_phone;
    private EditText ed_remark;


    private EditText edPlace;

    private String orderNo = "";
    private ShowCalendarDialog caDialog; // 日历提示框
    private TextView tvTime, tvSecond, tvBirth, tvSecondText, tvInputTips;
    String sex = "男";


    private TextView tvThird;
    private TextView tvThirdText;
    private TextView tvBuy;
    private TextView tvChatTime;

    private static String[] shichen;

    /**
     * Twenty-four hour labels whose index equals the clock hour 0 to 23, so picker index 3 is the
     * entry for 3 o'clock; both the first picker column and the text written on selection come
     * from this array.
     */
    private static final String[] dizhis = {"子时（0时）", "丑时（1时）", "丑时（2时）", "寅时（3时）", "寅时（4时）", "卯时（5时）", "卯时（6时）",
            "辰时（7时）", "辰时（8时）", "巳时（9时）", "巳时（10时）", "午时（11时）", "午时（12时）", "未时（13时）", "未时（14时）",
            "申时（15时）", "申时（16时）", "酉时（17时）", "酉时（18时）", "戌时（19时）", "戌时（20时）", "亥时（21时）", "亥时（22时）",
            "子时（23时）",
    };

    /**
     * Built lazily on the first tap of tv_time and then reused, so the option lists are filled
     * only once.
     */
    private OptionsPickerView pvNoLinkOptions;
    private ProductName mBean;
    private String couponId = "";

    private void parsePhoneOrder(String result) {
        // A null result, a non-ok status and unparsable JSON all keep the user on the form. The
        // last two show a toast. The progress indicator is hidden in every branch.
        if (result == null) {
            setProgressVisibility(View.GONE);
        } else {
            try {
                // The reply is converted from its XML wrapper to JSON text before parsing; only
                // the "Status" field is read.
                String json = SharedWebServerData.splitXMLToJSon(result);
                JSONObject jsonObject = new JSONObject(json);
                String status = jsonObject.optString("Status");
                if ("ok".equals(status)) {
                    // isComplete is set before leaving so that onBackPressed no longer shows the
                    // leave prompt.
                    isComplete = true;
                    saveBean();
                    success();
                } else {
                    ToastUtil.showShortToast("添加订单详情失败");
                }
            } catch (JSONException e) {
                ToastUtil.showShortToast("添加订单详情失败");
            }
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Copies the current form into a new ProductName and stores it under "productName", the same
     * key setUpViewAndData reads, so the next order starts prefilled with these values.
     */
    private void saveBean() {
        mBean = new ProductName();
        mBean.productInfo = edName.getText().toString();
        mBean.creatorName = ed_original_name.getText().toString();
        mBean.sex = sex;
        mBean.birthWhere = edPlace.getText().toString();
        mBean.birthDay = tvBirth.getText().toString();
        mBean.hour = tvTime.getText().toString();
        mBean.contactInfo = ed_phone.getText().toString();
        mBean.parBz = ed_partner_name.getText().toString();
        mBean.productRequire = ed_product_name.getText().toString();
        mBean.nameRequire = ed_company_name.getText().toString();
        mBean.remark = ed_remark.getText().toString();
        // userInfo is the founder name, the sex, then the birth field's tag, joined by "|".
        // setBaseInfo and getUserBean later split it on "|", reading the sex at index 1 and the
        // tag's parts from index 2 on.
        mBean.userInfo = mBean.creatorName + "|" + sex + "|" + tvBirth.getTag();
        SharedPreferencesUtil.saveBean(this, mBean, "productName");
    }

    /**
     * Opens the order details for the same order number with CateType 1 and the isComeFromFill
     * flag, then finishes so back does not return to the filled form.
     */
    private void success() {
        Intent intent = new Intent(this, OrderDetails.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra("CateType", 1);
        intent.putExtra("isComeFromFill", true);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Created in a field initializer, so it runs on the looper of the thread that constructs the
     * activity. parsePhoneOrder, which touches views, therefore runs there and not on the worker
     * thread. Returning false leaves the message unconsumed, which has no effect for a
     * callback-only handler.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == PHONE_ORDER_BACK) {
                // The reply is read from the bundle under "result"; the same string is also put in
                // msg.obj but not read here.
                String json = msg.getData().getString("result");
                parsePhoneOrder(json);
            }
            return false;
        }
    });

    /**
     * Setup order matters: the saved bean and intent extras are loaded before initView, because
     * initView ends in setBaseInfo, which fills the fields from mBean. caDialog must also exist
     * before any tap on the birth field.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_name_change);
        MobclickAgent.onEvent(this, "OpenPhoneChatFillIn");
        setTitleText("完善信息");
        UserData userData = UserUtils.getUserData(this);
        mMemberName = userData.getUserName();
        mPhone = userData.getMobile();
        mBean = (ProductName) SharedPreferencesUtil.getBean(this, "productName");
        shichen = getResources().getStringArray(R.array.shichen);
        caDialog = new ShowCalendarDialog();
        getIntentData();
        initView();
        setProgressVisibility(View.GONE);
    }

    /**
     * Missing extras leave orderNo, serviceName and couponId null, and serviceId becomes 0, not
     * the field's -1 default.
     */
    private void getIntentData() {

        orderNo = getIntent().getStringExtra(ORDER_NO);
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        expert = (YiwenExpertBean) getIntent().getSerializableExtra(EXPERT_INFO);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        couponId = getIntent().getStringExtra(COUPON_ID);
    }


    /**
     * Finds every form view, styles the step indicator with step two in grey and step three in the
     * highlight colour, wires the click and sex listeners, and then fills the fields from the
     * saved bean.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);

        radioGroup = (RadioGroup) ViewUtls.find(this, R.id.radioGroup);
        maleBtn = (RadioButton) ViewUtls.find(this, R.id.radioMale);
        famaleBtn = (RadioButton) ViewUtls.find(this, R.id.radioFemale);

        tvInputTips = (TextView) ViewUtls.find(this, R.id.tv_input_tips);
        edName = (EditText) ViewUtls.find(this, R.id.ed_name);

        ed_original_name = (EditText) ViewUtls.find(this, R.id.ed_original_name);
        ed_company_name = (EditText) ViewUtls.find(this, R.id.ed_company_name);
        ed_partner_name = (EditText) ViewUtls.find(this, R.id.ed_partner_name);
        ed_product_name = (EditText) ViewUtls.find(this, R.id.ed_product_name);
        ed_phone = (EditText) ViewUtls.find(this, R.id.ed_phone);
        ed_remark = (EditText) ViewUtls.find(this, R.id.ed_remark);

        edPlace = (EditText) ViewUtls.find(this, R.id.ed_place);
        tvBirth = (TextView) ViewUtls.find(this, R.id.tv_birth);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);

        tvSecond = (TextView) ViewUtls.find(this, R.id.tv_second);
        tvSecondText = (TextView) ViewUtls.find(this, R.id.tv_second_text);

        TextView tvTwo = (TextView) ViewUtls.find(this,R.id.tv_two);
        TextView tvThree = (TextView) ViewUtls.find(this,R.id.tv_three);
        tvThird = (TextView) ViewUtls.find(this, R.id.tv_third);
        tvThirdText = (TextView) ViewUtls.find(this, R.id.tv_third_text);
        tvChatTime = (TextView) ViewUtls.find(this, R.id.tv_chat_time2);
        tvBuy = (TextView) ViewUtls.find(this, R.id.tv_confirm);
        tvSecondText.setTextColor(Color.parseColor("#909090"));
        tvSecond.setTextColor(Color.parseColor("#909090"));
        tvTwo.setTextColor(Color.parseColor("#909090"));
        tvThirdText.setTextColor(Color.parseColor("#a87643"));
        tvThird.setTextColor(Color.parseColor("#a87643"));
        tvThree.setTextColor(Color.parseColor("#a87643"));
        tvSecond.setBackground(getResources().getDrawable(R.drawable.shape_gray_hollow_circle));
        tvTwo.setBackground(getResources().getDrawable(R.drawable.shape_gray_hollow_circle));
        tvThird.setBackground(getResources().getDrawable(R.drawable.shape_red_round_with_number));
        tvThree.setBackground(getResources().getDrawable(R.drawable.shape_red_round_with_number));
        // The sex listener is registered before setBaseInfo, so a check-state change made while
        // restoring the saved sex also passes through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        tvTime.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_unkonw_time).setOnClickListener(this);


        TextView tvKind = (TextView) ViewUtls.find(this, R.id.tv_kind);
        ViewUtls.find(this, R.id.ll_title).setVisibility(View.VISIBLE);
        ViewUtls.find(this, R.id.ll_title2).setVisibility(View.GONE);
        tvKind.setText("文字方案");

        setBaseInfo();

    }

    /**
     * Holds the userInfo string restored from the saved bean; getUserBean reads it to preset the
     * calendar dialog, and it stays null when nothing was saved.
     */
    String userInfo;
    private void setBaseInfo() {

        if (mBean != null) {
            edPlace.setText(mBean.birthWhere);
            edName.setText(mBean.productInfo);
            ed_original_name.setText(mBean.creatorName);
            // Any saved sex other than "男", including null, selects the female button.
            sex = mBean.sex;
            if ("男".equals(sex)) {
                maleBtn.setChecked(true);
                famaleBtn.setChecked(false);
            } else {
                maleBtn.setChecked(false);
                famaleBtn.setChecked(true);
            }
            tvBirth.setText(mBean.birthDay);
            tvTime.setText(mBean.hour);
            ed_partner_name.setText(mBean.parBz);
            ed_company_name.setText(mBean.nameRequire);
            ed_product_name.setText(mBean.productRequire);
            ed_phone.setText(mBean.contactInfo);
            ed_remark.setText(mBean.remark);
            userInfo = mBean.userInfo;
            // Rebuilds the birth field's tag from parts 2 to 8 of userInfo, dropping the name and
            // sex. For "n|男|c|1990|5|12|8|x|y" the tag becomes "c|1990|5|12|8|x|y".
            if (userInfo != null && !"".equals(userInfo)) {
                String[] split = userInfo.split("\\|");
                tvBirth.setTag(split[2] + "|"
                        + split[3] + "|" + split[4] + "|" + split[5]
                        + "|" + split[6] + "|"
                        + split[7] + "|" + split[8]);
            }
        }

        // Puts the cursor after any prefilled product text and then hides the soft keyboard, so
        // the screen opens without the keyboard raised.
        edName.setSelection(edName.getText().toString().length());

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        setProgressVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        // Routes taps on back, birth date, time, confirm and "unknown time". The unknown-time
        // screen is opened without waiting for a result, so it does not fill any field here.
        switch (view.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;

            case R.id.tv_birth:
                // The calendar dialog is preset from the saved userInfo when there is one, and
                // otherwise gets null.
                UsingBean userBean = getUserBean();
                caDialog.initView2(this, tvBirth, userBean, false);
                break;

            case R.id.tv_confirm:

                complete();
                break;
            case R.id.tv_time:

                if (pvNoLinkOptions == null) {
                    initNoLinkOptionsPicker();
                }
                pvNoLinkOptions.show();

                break;
            case R.id.tv_unkonw_time:
                MobclickAgent.onEvent(this, "Unknow_birth_time");
                Intent intent = new Intent(this, FindBirthTimeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            default:
                break;
        }
    }

    /**
     * Turns the saved userInfo into a UsingBean for the calendar dialog. From
     * "n|男|c|1990|5|12|8|x|y" it sets sex 男, cal "c", year 1990, month 5, day 12 and hour 8. It
     * returns null when userInfo is null, empty, or has no "|" at all.
     */
    private UsingBean getUserBean() {
        if (userInfo != null && !"".equals(userInfo)) {
            String[] split = userInfo.split("\\|");
            if (split.length > 1) {
                String sex = split[1].toString();

                UsingBean userBean = new UsingBean();
                userBean.setCal(split[2].toString());
                userBean.setSex(sex);
                userBean.setYear(Integer.parseInt(split[3].toString()));
                userBean.setMonth(Integer.parseInt(split[4].toString()));
                userBean.setDay(Integer.parseInt(split[5].toString()));
                userBean.setHour(Integer.parseInt(split[6].toString()));
                return userBean;
            }
        }
        return null;
    }

    /**
     * Derives sex from the checked button's label: "男" gives male, and any other label gives "女".
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (radioGroup.getId() == R.id.radioGroup) {
            RadioButton rb = (RadioButton) this.radioGroup.findViewById(i);
            if ("男".equals(rb.getText())) {
                sex = "男";
            } else {
                sex = "女";
            }
        }
    }

    /**
     * Checks the required fields in order: product info, founder name, birth date, birth hour,
     * birthplace, company-name requirement. It stops at the first empty one with a toast. Partner,
     * product-name requirement, phone and remark may stay empty. Only when all six are set does
     * the summary dialog open.
     */
    private void complete() {
        if ("".equals(edName.getText().toString())) {
            ToastUtil.showShortToast("请输入产品类型，产品特色，消费定位");
            return;
        }
        if ("".equals(ed_original_name.getText().toString())) {
            ToastUtil.showShortToast("请输入主创人姓名");
            return;
        }
        if ("".equals(tvBirth.getText().toString())) {
            ToastUtil.showShortToast("请选择出生时间");
            return;
        }

        if ("".equals(tvTime.getText().toString())) {
            ToastUtil.showShortToast("请选择出生时辰");
            return;
        }
        if ("".equals(edPlace.getText().toString())) {
            ToastUtil.showShortToast("请输入出生地");
            return;
        }

        if ("".equals(ed_company_name.getText().toString())) {
            ToastUtil.showShortToast("请输企业名称要求");
            return;
        }
        showTipsDialog();
    }

    /**
     * dialog holds the summary shown before sending, and dialog2 holds the leave prompt; each is
     * set to null when dismissed.
     */
    Dialog dialog;
    Dialog dialog2;

    /**
     * Back first closes an open summary dialog, then an open time picker. Only after that does it
     * leave, and before the order succeeds it shows the leave prompt instead.
     */
    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        } else if (pvNoLinkOptions != null && pvNoLinkOptions.isShowing()) {
            pvNoLinkOptions.dismiss();
        } else {
            if (!isComplete) {
                showBackTipDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Builds a read-only summary of the form in a dialog that cannot be closed by an outside
     * touch. Back returns to editing, and continue sends the order.
     */
    private void showTipsDialog() {
        View view = View.inflate(ProductNameActivity.this, R.layout.dialog_yiwen_ziliao, null);

        TextView tvName = (TextView) ViewUtls.find(view, R.id.tv_name);
        TextView tvSex = (TextView) ViewUtls.find(view, R.id.tv_sex);
        TextView tvBirth = (TextView) ViewUtls.find(view, R.id.tv_birth);
        TextView tvShichen = (TextView) ViewUtls.find(view, R.id.tv_shichen);
        TextView tvPlace = (TextView) ViewUtls.find(view, R.id.tv_place);
        TextView tvPhoneTime = (TextView) ViewUtls.find(view, R.id.tv_phone_time);
        final TextView tvOriginalName = (TextView) ViewUtls.find(view, R.id.tv_original_name);
        TextView tvProduct = (TextView) ViewUtls.find(view, R.id.tv_product);
        TextView tvCompany = (TextView) ViewUtls.find(view, R.id.tv_company);
        TextView tvContact = (TextView) ViewUtls.find(view, R.id.tv_contact);
        TextView tvRemark = (TextView) ViewUtls.find(view, R.id.tv_beizhu);

        TextView tvThreeNum = (TextView) ViewUtls.find(view,R.id.tv_three_num);
        ViewUtls.find(view,R.id.tv_tip).setVisibility(View.VISIBLE);
        tvThreeNum.setVisibility(View.GONE);


        // mMemberName is overwritten with the product description shown on the first summary line.
        mMemberName = edName.getText().toString();
        tvName.setText("产品信息：" + mMemberName);
        tvSex.setText("性       别：" + sex);
        tvBirth.setText("出生时间：" + this.tvBirth.getText().toString());
        tvShichen.setText("出生时辰：" + this.tvTime.getText().toString());
        tvPlace.setText("出生地点：" + this.edPlace.getText().toString());

        if (!"".equals(ed_original_name.getText().toString())) {
            tvOriginalName.setVisibility(View.VISIBLE);
            tvOriginalName.setText("初创人姓名：" + ed_original_name.getText().toString());
        }

        // Partner details are appended under the founder's name in the same text view instead of a
        // separate one. The founder line is always set here, because complete requires a founder
        // name before this dialog opens.
        if (!"".equals(ed_partner_name.getText().toString())) {
            tvOriginalName.setVisibility(View.VISIBLE);
            tvOriginalName.append("\n合伙人八字信息：" + ed_partner_name.getText().toString());
        }
        if (!"".equals(ed_product_name.getText().toString())) {
            tvProduct.setVisibility(View.VISIBLE);
            tvProduct.setText("产品名称要求：" + ed_product_name.getText().toString());
        }

        if (!"".equals(ed_company_name.getText().toString())) {
            tvCompany.setVisibility(View.VISIBLE);
            tvCompany.setText("企业名称要求：" + ed_company_name.getText().toString());
        }

        // The contact and call-time rows of the shared dialog layout are hidden for this order
        // type.
        tvContact.setVisibility(View.GONE);

        if (!"".equals(ed_remark.getText().toString())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注：" + ed_remark.getText().toString());
        }

        tvPhoneTime.setVisibility(View.GONE);

        ViewUtls.find(view, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        // The dialog is dismissed before sending, so a second tap cannot send the order again
        // through this dialog.
        ViewUtls.find(view, R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ProductNameActivity.this,"Wanshanziliao_order");
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                sendOrder();
            }
        });
        dialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * isPhoneRun is set just before the request is queued and cleared by PhoneRun after its single
     * request. isComplete turns true only on an "ok" reply.
     */
    private boolean isPhoneRun = false;
    private PhoneRun phoneRun = null;
    private boolean isComplete = false;

    /**
     * Without a network connection it only shows a toast and nothing is queued. Otherwise it
     * builds a fresh ProductName from the form, adds the order number and coupon record id that
     * saveBean does not store, and hands it to the shared thread pool.
     */
    private void sendOrder() {

        if (CheckNet.isNetworkConnected(this)) {

            ProductName productName = new ProductName();
            productName.birthDay = this.tvBirth.getText().toString();
            productName.productInfo = this.edName.getText().toString();
            productName.creatorName = ed_original_name.getText().toString();
            productName.birthWhere = edPlace.getText().toString();
            productName.couRecordId = couponId;
            productName.hour = this.tvTime.getText().toString();
            productName.orderNo = orderNo;
            productName.creatorName = ed_original_name.getText().toString();
            productName.parBz = ed_partner_name.getText().toString();
            productName.productRequire = ed_product_name.getText().toString();
            productName.nameRequire = ed_company_name.getText().toString();
            productName.contactInfo = ed_phone.getText().toString();
            productName.remark = ed_remark.getText().toString();
            productName.sex = sex;

            isPhoneRun = true;
            phoneRun = new PhoneRun(productName);
            ThreadPoolManager.getsInstance().execute(phoneRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }

    }

    /**
     * Shown when leaving before the order succeeds; its only button closes the prompt and finishes
     * the activity.
     */
    private void showBackTipDialog() {
        View view = View.inflate(ProductNameActivity.this, R.layout.dialog_pay_success, null);
        // Integer division happens first. A 1080-pixel-wide screen gives 1080 / 3 * 2 = 720, and a
        // 1000-pixel screen gives 333 * 2 = 666.
        view.setMinimumWidth(UnitConverterUtils.getDeviceWidth(this) / 3 * 2);
        ViewUtls.find(view, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog2 != null) {
                    dialog2.dismiss();
                    dialog2 = null;
                }
                finish();
            }
        });

        dialog2 = DialogUtils.showDialog(this, view, R.style.alert_dialog);
        dialog2.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes this dialog; only tv_back dismisses it and
        // leaves the screen.
        dialog2.setCancelable(false);
        dialog2.show();
    }

    /**
     * Page and session analytics are paired: onResume starts the page under "OpenPhoneChatFillIn"
     * and onPause ends the same name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenPhoneChatFillIn");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenPhoneChatFillIn");
        MobclickAgent.onPause(this);
    }

    /**
     * Runs on a pool thread, makes the blocking save-detail call with the order built in
     * sendOrder, and posts the reply, which may be null, to the handler.
     */
    class PhoneRun implements Runnable {

        private ProductName order;

        public PhoneRun(ProductName bean) {
            this.order = bean;
        }

        @Override
        public void run() {
            // The flag is cleared at the end of the first pass, so each execution makes exactly
            // one request and posts one message.
            while (ProductNameActivity.this.isPhoneRun) {
                String result = SharedWebServerData.SaveDetail_ProductName(order);

                android.os.Message msg = handler.obtainMessage();

                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = PHONE_ORDER_BACK;
                msg.obj = result;
                handler.sendMessage(msg);
                isPhoneRun = false;
            }
        }
    }

    /**
     * Picker columns: 24 hour labels copied from dizhis, and 60 minute labels from "00分" to "59分".
     */
    private List<String> dizhisList = new ArrayList<>();
    private List<String> shichenList = new ArrayList<>();

    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        for (String dizhi : dizhis) {
            dizhisList.add(dizhi);
        }

        // Minutes below 10 get a leading zero: 5 becomes "05分" and 42 becomes "42分".
        for (int i = 0; i < 60; i++) {
            String shi = i < 10 ? "0" + i : i + "";
            shichenList.add(shi + "分");
        }

        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The full-width brackets are stripped from the hour label and the minute is
                // appended. With hour index 3 and minute index 5, "寅时（3时）" becomes "寅时3时", and the
                // field shows "寅时3时05分".
                String dizhi = dizhis[options1].replace("（", "").replace("）", "");
                tvTime.setText(dizhi + shichenList.get(options2));
            }
        }).setDividerColor(getResources().getColor(R.color.colorPrimary)).build();

        // Two independent columns are set, with null passed for the third.
        pvNoLinkOptions.setNPicker(dizhisList, shichenList, null);

    }
}
