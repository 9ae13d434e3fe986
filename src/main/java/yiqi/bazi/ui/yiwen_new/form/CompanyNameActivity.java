/*
 * Collects a company's details and its founder's birth data for an existing order, then submits
 * them to the server. On start it reads the order and coupon from the Intent and fills the form
 * from a CompanyName draft saved under the "companyName" preferences key. Confirm runs complete(),
 * which checks the required fields and opens a summary dialog; that dialog's continue button calls
 * sendOrder(), which runs one PhoneRun request on the shared thread pool. The reply comes back
 * through the main-thread handler into parsePhoneOrder(), which on success saves the draft and
 * moves on to OrderDetails. Back is held by a leave warning until isComplete is set.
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
import android.view.ViewGroup;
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
import selnovio.com.mylibrary.ben.CompanyName;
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

/**
 * Handles the header's return button, the birth-date and hour pickers, the unknown-hour link and
 * confirm through onClick, and keeps the sex field in step with the radio group through
 * onCheckedChanged.
 */
public class CompanyNameActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    private String mMemberName = "";
    private String mPhone = "";
    private YiwenExpertBean expert = null;
    private String serviceName = "";
    private int serviceId = -1;
    /**
     * Read from the ORDER_NO extra, then copied onto the submitted CompanyName and passed to
     * OrderDetails after a successful submit.
     */
    private String orderNo = "";

    /**
     * Intent extra keys; getIntentData reads SERVICE_NAME, SERVICE_ID, ORDER_NO, EXPERT_INFO and
     * COUPON_ID.
     */
    public static final String SERVICE_NAME = "serviceName";
    public static final String SERVICE_ID = "serviceId";
    public static final String ORDER_NO = "orderNo";
    public static final String EXPERT_INFO = "expertInfo";
    /**
     * Summary dialog from showTipsDialog; every dismiss path sets it back to null so onBackPressed
     * only sees a dialog that is still open.
     */
    Dialog dialog = null;
    private String couponId = "";
    public static final String COUPON_ID = "couponID";
    /**
     * Loop flag for PhoneRun: set just before the task is queued and cleared by the task after its
     * single request.
     */
    private boolean isPhoneRun = false;
    private PhoneRun phoneRun = null;
    public static final String EXPERT_SETTING = "expertSetting";
    public static final String ZIXUN_DATE = "zixunDate";
    public static final String CONSULTATION_TYPE = "consultationType";

    /**
     * Matches the literal 1 that the handler checks in msg.what.
     */
    private static final int PHONE_ORDER_BACK = 1;
    private static final int CHAT_ORDER_BACK = 2;
    private static String[] shichen;
    private ShowCalendarDialog caDialog;
    /**
     * Becomes true only when the server answers with Status "ok"; until then onBackPressed shows
     * the leave warning instead of closing.
     */
    private boolean isComplete = false;

    /**
     * Starts as "男", is overwritten by the saved draft and by radio changes, and is sent and saved
     * as is.
     */
    String sex = "男";//性别,
    private EditText edInput;
    private TextView tvInputTips;
    private EditText edName;
    private EditText ed_original_name;
    private EditText ed_hangye_name;
    private EditText ed_type_name;
    private EditText ed_num;
    private EditText ed_bz;
    private RadioButton maleBtn;
    private RadioButton famaleBtn;

    private EditText ed_qiye_name;
    private EditText ed_company_name;
    private EditText ed_phone;
    private EditText edPlace;

    private TextView tvBirth;
    private TextView tvTime;

    private TextView tvSecond;
    private TextView tvSecondText;
    private TextView tvThird;
    private TextView tvThirdText;
    private TextView tvChatTime;
    private TextView tvBuy;
    String userInfo;
    private RadioGroup radioGroup;
    /**
     * Draft restored in setUpViewAndData and replaced by saveBean after a successful submit.
     */
    private CompanyName mBean;
    /**
     * Created during construction on the main thread, so parsePhoneOrder runs on the UI thread
     * even though the request ran on a pool thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only PHONE_ORDER_BACK messages are handled; returning false lets the message go on
            // to the Handler's own handleMessage.
            if (msg.what == 1) {
                Bundle bundle1 = msg.getData();
                // The result may be null; parsePhoneOrder treats that as a silent failure.
                String result = bundle1.getString("result");
                parsePhoneOrder(result);
            }

            return false;
        }
    });

    /**
     * 24 labels for the picker's first column, where index i holds hour i in its parentheses, so
     * index 0 and index 23 both fall in the same named period.
     */
    private static final String[] dizhis = {"子时（0时）", "丑时（1时）", "丑时（2时）", "寅时（3时）", "寅时（4时）",
            "卯时（5时）", "卯时（6时）", "辰时（7时）", "辰时（8时）", "巳时（9时）",
            "巳时（10时）", "午时（11时）", "午时（12时）", "未时（13时）", "未时（14时）",
            "申时（15时）", "申时（16时）", "酉时（17时）", "酉时（18时）", "戌时（19时）",
            "戌时（20时）", "亥时（21时）", "亥时（22时）", "子时（23时）"};

    /**
     * Built lazily on the first tv_time tap and reused after that.
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Filled once in initNoLinkOptionsPicker; the null check on the picker keeps them from being
     * filled twice.
     */
    private List<String> dizhisList = new ArrayList<>();
    private List<String> shichenList = new ArrayList<>();

    /**
     * A null result only hides the progress indicator. Otherwise the XML reply is turned into JSON
     * and its Status decides the outcome; a parse error or any status other than "ok" shows the
     * failure toast and leaves the form open for another try.
     */
    private void parsePhoneOrder(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(json);
            String status = object.optString("Status");
            // optString returns "" for a missing key, so a reply without Status counts as a
            // failure.
            if ("ok".equals(status)) {
                // isComplete is set and the draft saved before success(), because success()
                // finishes the activity.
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

    /**
     * Copies the current form into a new CompanyName and saves it under the same key
     * setUpViewAndData reads, so the next visit starts prefilled. The hope text in edInput and the
     * order number are not part of this draft, so setBaseInfo cannot restore them.
     */
    private void saveBean(){
        mBean = new CompanyName();
        mBean.birthDay = tvBirth.getText().toString();//出生日期,
        mBean.location = edName.getText().toString();//公司所在地,
        mBean.capital = ed_original_name.getText().toString();//公司注册资金,
        mBean.industry = ed_hangye_name.getText().toString();//所属行业,
        mBean.comType = ed_type_name.getText().toString();//公司类型,
        mBean.parNum = ed_num.getText().toString();//合伙人数,
        mBean.parBz = ed_bz.getText().toString();//合伙人八字信息
        mBean.caInfo = ed_qiye_name.getText().toString();//企业信息,
        mBean.nameRequire = ed_company_name.getText().toString();//企业名称要求,
        mBean.contactInfo = ed_phone.getText().toString();//联系方式,
        mBean.birthWhere = edPlace.getText().toString();//出生地点,
        mBean.couRecordId = couponId;//优惠券ID,
        mBean.sex = sex;//性别,
        mBean.hour = tvTime.getText().toString();//时辰,
        SharedPreferencesUtil.saveBean(this,mBean,"companyName");
    }

    /**
     * Opens OrderDetails with the order number, CateType 1 and isComeFromFill true, then finishes
     * so back from the details screen does not return to this form.
     */
    private void success() {
        Intent intent = new Intent(this, OrderDetails.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("CateType", 1);
        intent.putExtra("isComeFromFill",true);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Order matters here: the draft and the Intent data are loaded before initView, because
     * initView ends in setBaseInfo, which reads mBean, and the calendar dialog must exist before
     * the first tv_birth tap.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_name_change);
        MobclickAgent.onEvent(this,"OpenPhoneChatFillIn");
        setTitleText("完善信息");

        UserData userData = UserUtils.getUserData(this);
        mMemberName = userData.getUserName();
        mPhone = userData.getMobile();
        // When this yields null, setBaseInfo skips the restore and the form starts empty with sex
        // "男".
        mBean = (CompanyName) SharedPreferencesUtil.getBean(this,"companyName");
        shichen = getResources().getStringArray(R.array.shichen);
        caDialog = new ShowCalendarDialog();

        getIntentData();
        initView();
        setProgressVisibility(View.GONE);
    }

    /**
     * Missing string extras come back as null, and a missing SERVICE_ID becomes 0 rather than the
     * field's -1.
     */
    private void getIntentData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        expert = (YiwenExpertBean) getIntent().getSerializableExtra(EXPERT_INFO);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        couponId = getIntent().getStringExtra(COUPON_ID);
    }

    /**
     * Finds every form view and wires the listeners. It also colours the indicator: tvSecond,
     * tvSecondText and tvTwo get grey text with a hollow circle, and tvThird, tvThirdText and
     * tvThree get the brown colour with the filled round shape. It ends in setBaseInfo, which
     * needs all of these views already found.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);

        edInput = (EditText) ViewUtls.find(this, R.id.ed_input);
        tvInputTips = (TextView) ViewUtls.find(this, R.id.tv_input_tips);

        edName = (EditText) ViewUtls.find(this, R.id.ed_name);
        ed_original_name = (EditText) ViewUtls.find(this, R.id.ed_original_name);
        ed_hangye_name = (EditText) ViewUtls.find(this, R.id.ed_hangye_name);
        ed_type_name = (EditText) ViewUtls.find(this, R.id.ed_type_name);
        ed_num = (EditText) ViewUtls.find(this, R.id.ed_num);
        ed_bz = (EditText) ViewUtls.find(this, R.id.ed_bz);
        radioGroup = (RadioGroup) ViewUtls.find(this,R.id.radioGroup);
        maleBtn = (RadioButton) ViewUtls.find(this,R.id.radioMale);
        famaleBtn = (RadioButton) ViewUtls.find(this,R.id.radioFemale);
        // Registered before setBaseInfo checks a button, so the restored check also passes through
        // onCheckedChanged, which sets sex again from the button's text.
        radioGroup.setOnCheckedChangeListener(this);

        ed_qiye_name = (EditText) ViewUtls.find(this, R.id.ed_qiye_name);
        ed_company_name = (EditText) ViewUtls.find(this, R.id.ed_company_name);
        ed_phone = (EditText) ViewUtls.find(this, R.id.ed_phone);
        edPlace = (EditText) ViewUtls.find(this, R.id.ed_place);

        tvBirth = (TextView) ViewUtls.find(this,R.id.tv_birth);
        tvTime = (TextView) ViewUtls.find(this,R.id.tv_time);

        tvSecond = (TextView) ViewUtls.find(this,R.id.tv_second);
        tvSecondText = (TextView) ViewUtls.find(this,R.id.tv_second_text);
        TextView tvTwo = (TextView) ViewUtls.find(this, R.id.tv_two);
        TextView tvThree = (TextView) ViewUtls.find(this,R.id.tv_three);
        tvThird = (TextView) ViewUtls.find(this,R.id.tv_third);
        tvThirdText = (TextView) ViewUtls.find(this,R.id.tv_third_text);
        tvChatTime = (TextView) ViewUtls.find(this,R.id.tv_chat_time2);
        tvBuy = (TextView) ViewUtls.find(this,R.id.tv_confirm);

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

        tvTime.setOnClickListener(this);
        tvBirth.setOnClickListener(this);//出生年月日
        tvBuy.setOnClickListener(this);
        // Opens FindBirthTimeActivity without waiting for a result; the hour still has to be
        // picked here.
        ViewUtls.find(this, R.id.tv_unkonw_time).setOnClickListener(this);//不知道自己的出生时辰？

        TextView tvKind = (TextView) ViewUtls.find(this, R.id.tv_kind);
        // Shows the first title row with the kind text "文字方案" and hides the second one.
        ViewUtls.find(this, R.id.ll_title).setVisibility(View.VISIBLE);
        ViewUtls.find(this, R.id.ll_title2).setVisibility(View.GONE);
        tvKind.setText("文字方案");

        setBaseInfo();
    }

    /**
     * Copies each saved draft field back into its view. The keyboard is hidden and the edName
     * cursor is moved to the end whether or not a draft exists.
     */
    private void setBaseInfo() {
        if(mBean !=null){
            edPlace.setText(mBean.birthWhere);
            edName.setText(mBean.location);
            // The tag joins fields 2 to 8 of userInfo with "|", so userInfo must split into at
            // least nine parts.
            if(userInfo != null && !"".equals(userInfo)) {
                String[] infoList = userInfo.split("\\|");
                tvBirth.setTag(infoList[2]+"|"+infoList[3]+"|"+infoList[4]+"|"+infoList[5]+"|"+infoList[6]+"|"+infoList[7]+"|"+infoList[8]);
            }
            sex = mBean.sex;//性别,
            // Any saved sex other than "男", including null, checks the female button.
            if("男".equals(sex)){
                maleBtn.setChecked(true);
                famaleBtn.setChecked(false);
            }else{
                maleBtn.setChecked(false);
                famaleBtn.setChecked(true);
            }

            ed_original_name.setText(mBean.capital);
            tvBirth.setText(mBean.birthDay);

            tvTime.setText(mBean.hour);
            ed_hangye_name.setText(mBean.industry);
            ed_type_name.setText(mBean.comType);
            ed_num.setText(mBean.parNum);
            ed_bz.setText(mBean.parBz);
            ed_qiye_name.setText(mBean.caInfo);
            ed_company_name.setText(mBean.nameRequire);
            ed_phone.setText(mBean.contactInfo);
        }

        edName.setSelection(edName.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        setProgressVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_unkonw_time://不知道自己的出生时辰？
                MobclickAgent.onEvent(this,"Unknow_birth_time");
                Intent it = new Intent(this,FindBirthTimeActivity.class);
                startActivity(it);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_birth:
                // getUserBean can return null, and the result is passed to the calendar dialog
                // either way.
                UsingBean userBean = getUserBean();
                caDialog.initView2(this,tvBirth,userBean,false);
                break;
            case R.id.tv_time:
                // The picker is built only once, so dizhisList and shichenList keep exactly 24 and
                // 60 entries.
                if (pvNoLinkOptions == null) {
                    initNoLinkOptionsPicker();
                }
                pvNoLinkOptions.show();
                break;
            case R.id.tv_confirm:
                complete();
                break;
        }
    }

    /**
     * Splits userInfo on "|" and reads field 1 as sex, field 2 as the calendar value, and fields 3
     * to 6 as year, month, day and hour. For example "a|男|c|1990|5|12|8" gives 1990, 5, 12 and
     * hour 8. The check only needs two parts, but the reads go up to index 6, so seven parts with
     * numeric fields 3 to 6 are required. It returns null when userInfo is null or empty. The
     * local mBean hides the field of the same name.
     */
    private UsingBean getUserBean(){
        if(userInfo != null && !"".equals(userInfo)) {
            String[] infoList = userInfo.split("\\|");
            if(infoList.length > 1){
                String sexTemp = infoList[1].toString();
                UsingBean mBean = new UsingBean();
                mBean.setCal(infoList[2].toString());
                mBean.setSex(sexTemp);
                mBean.setYear(Integer.parseInt(infoList[3].toString()));
                mBean.setMonth(Integer.parseInt(infoList[4].toString()));
                mBean.setDay(Integer.parseInt(infoList[5].toString()));
                mBean.setHour(Integer.parseInt(infoList[6].toString()));
                return mBean;
            }
        }
       return null;
    }

    /**
     * Checks nine required fields in a fixed order and toasts the first empty one. The test is an
     * exact match with "", so text made only of spaces passes; partner count, partner data, phone
     * and the hope text are optional.
     */
    private void complete() {
        if("".equals(edName.getText().toString())){
            ToastUtil.showShortToast("请输入公司所在地");
            return;
        }
        if("".equals(ed_original_name.getText().toString())){
            ToastUtil.showShortToast("请输入公司注册资金");
            return;
        }
        if("".equals(ed_hangye_name.getText().toString())){
            ToastUtil.showShortToast("请输入公司所属行业");
            return;
        }
        if("".equals(ed_type_name.getText().toString())){
            ToastUtil.showShortToast("请输入公司所属类型");
            return;
        }
        if("".equals(tvBirth.getText().toString())){
            ToastUtil.showShortToast("请选择创始人出生日期");
            return;
        }
        if("".equals(tvTime.getText().toString())){
            ToastUtil.showShortToast("请选择创始人出生时辰");
            return;
        }
        if("".equals(edPlace.getText().toString())){
            ToastUtil.showShortToast("请输入您的出生地");
            return;
        }
        if("".equals(ed_qiye_name.getText().toString())){
            ToastUtil.showShortToast("请输入企业信息");
            return;
        }
        if("".equals(ed_company_name.getText().toString())){
            ToastUtil.showShortToast("请输入企业名称要求");
            return;
        }
        // Reached only when all nine required fields hold text.
        showTipsDialog();
    }

    /**
     * Back is consumed in layers: first the confirm dialog, then the hour picker, then the leave
     * warning while the order is not complete. Before a successful submit, the screen is left
     * through the warning's button.
     */
    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        if (pvNoLinkOptions != null && pvNoLinkOptions.isShowing()) {
            pvNoLinkOptions.dismiss();
            return;
        }
        if (!isComplete) {
            showBackTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows a read-only summary before sending. The layout's ids don't match the data placed in
     * them: tv_name shows the location, tv_sex the capital, tv_marry the industry and tv_hy the
     * sex. Optional rows are made visible only when their field has text.
     */
    private void showTipsDialog() {
        View view = View.inflate(this, R.layout.dialog_yiwen_ziliao, null);
        TextView tvName = (TextView) ViewUtls.find(view, R.id.tv_name);
        TextView tvSex = (TextView) ViewUtls.find(view, R.id.tv_sex);

        TextView tvHy = (TextView) ViewUtls.find(view, R.id.tv_hy);
        TextView tvBirth = (TextView) ViewUtls.find(view, R.id.tv_birth);
        TextView tvShichen = (TextView) ViewUtls.find(view, R.id.tv_shichen);
        TextView tvPlace = (TextView) ViewUtls.find(view, R.id.tv_place);
        TextView tvPhoneTime = (TextView) ViewUtls.find(view, R.id.tv_phone_time);
        TextView tvMarry = (TextView) ViewUtls.find(view, R.id.tv_marry);

        TextView tvThreeNum = (TextView) ViewUtls.find(view, R.id.tv_three_num);
        TextView tvFname = (TextView) ViewUtls.find(view, R.id.tv_fname);
        TextView tvMname = (TextView) ViewUtls.find(view, R.id.tv_mname);
        TextView tvOname = (TextView) ViewUtls.find(view, R.id.tv_oname);
        TextView tvContact = (TextView) ViewUtls.find(view, R.id.tv_contact);
        TextView tvHope = (TextView) ViewUtls.find(view, R.id.tv_hope);
        TextView tvLx = (TextView) ViewUtls.find(view, R.id.tv_lx);


        // mMemberName is overwritten with the company location here, replacing the user name
        // loaded at start.
        mMemberName = edName.getText().toString();
        tvName.setText("公司所在地："+mMemberName);
        tvSex.setText("公司注册资金："+ed_original_name.getText().toString());
        // Written as this.tvBirth because the local tvBirth in this method hides the field.
        tvBirth.setText("创始人出生日期："+this.tvBirth.getText().toString());
        tvShichen.setText("创始人出生时辰："+tvTime.getText().toString());
        tvPlace.setText("创始人出生地点："+edPlace.getText().toString());
        tvMarry.setText("所属行业："+ed_hangye_name.getText().toString());
        tvLx.setText("公司类型："+ed_type_name.getText().toString());
        tvThreeNum.setText("企业名称要求："+ ed_company_name.getText().toString());

        ViewUtls.find(view, R.id.tv_tip).setVisibility(View.VISIBLE);
        tvMarry.setVisibility(View.VISIBLE);
        tvHy.setText("性       别："+sex);
        tvHy.setVisibility(View.VISIBLE);//性别
        if(!"".equals(ed_num.getText().toString())) {
            tvFname.setVisibility(View.VISIBLE);
            tvFname.setText("合伙人数："+ ed_num.getText().toString());
        }

        if(!"".equals(ed_bz.getText().toString())) {
            tvMname.setVisibility(View.VISIBLE);
            tvMname.setText("合伙人八字信息："+ ed_bz.getText().toString());
        }
        if(!"".equals(ed_qiye_name.getText().toString())) {
            tvOname.setVisibility(View.VISIBLE);
            tvOname.setText("企业信息："+ ed_qiye_name.getText().toString());
        }
        if(!"".equals(edInput.getText().toString())) {
            tvHope.setVisibility(View.VISIBLE);
            tvHope.setText("希望与需求："+edInput.getText().toString());
        }
        // The phone-time row does not apply to this form, so it is hidden.
        tvPhoneTime.setVisibility(View.GONE);

        //返回
        ViewUtls.find(view, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the field to null keeps onBackPressed from trying to close a dialog that
                // is already gone.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        //确认并提交订单
        ViewUtls.find(view, R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CompanyNameActivity.this,"Wanshanziliao_order");
                // The dialog is closed before sendOrder, so an offline toast leaves the user on
                // the editable form.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                sendOrder();
            }
        });

        dialog = DialogUtils.showDialog(this, view, R.style.alert_dialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UnitConverterUtils.dip2px(this, 420f)));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds a fresh CompanyName from the form, including the hope text and order number that
     * saveBean leaves out, and queues PhoneRun. Without a network connection it only shows a toast
     * and sends nothing.
     */
    private void sendOrder() {
        if (CheckNet.isNetworkConnected(this)) {
            CompanyName cname = new CompanyName();
            cname.birthDay = tvBirth.getText().toString();//出生日期,
            cname.location = edName.getText().toString();//公司所在地,
            cname.capital = ed_original_name.getText().toString();//公司注册资金,
            cname.industry = ed_hangye_name.getText().toString();//所属行业,
            cname.comType = ed_type_name.getText().toString();//公司类型,
            cname.parNum = ed_num.getText().toString();//合伙人数,
            cname.parBz = ed_bz.getText().toString();//合伙人八字信息
            cname.caInfo = ed_qiye_name.getText().toString();//企业信息,
            cname.nameRequire = ed_company_name.getText().toString();//企业名称要求,
            cname.hopeRequire = edInput.getText().toString();//希望与需求,
            cname.contactInfo = ed_phone.getText().toString();//联系方式,
            cname.birthWhere = edPlace.getText().toString();//出生地点,
            cname.couRecordId = couponId;//优惠券ID,
            cname.hour = tvTime.getText().toString();
            cname.orderNo = orderNo;
            cname.sex = sex;
            isPhoneRun = true;
            phoneRun = new PhoneRun(cname);
            ThreadPoolManager.getsInstance().execute(phoneRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }
    /**
     * Inner class, so it reads the activity's isPhoneRun and handler. It makes one blocking
     * SaveDetail_CompanyName call on a pool thread and posts the result as message
     * PHONE_ORDER_BACK. The result is put in the "result" bundle entry, which is what the handler
     * reads, and also in obj.
     */
    class PhoneRun implements Runnable {
        private CompanyName order;

        public PhoneRun(CompanyName o) {
            order = o;
        }

        @Override
        public void run() {
            while (isPhoneRun) {
                String result = SharedWebServerData.SaveDetail_CompanyName(order);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = PHONE_ORDER_BACK;
                msg.obj = result;
                handler.sendMessage(msg);
                // Clearing the flag ends the while loop after a single pass, so one queued task
                // sends exactly one request.
                isPhoneRun = false;
            }
        }
    }

    /**
     * Warning shown on back before a successful submit; its tv_back button closes it and finishes
     * the activity without sending anything.
     */
    private void showBackTipDialog() {
        View view = View.inflate(this, R.layout.dialog_pay_success, null);
        // Integer division first: a 1080-pixel-wide screen gives 1080 / 3 * 2 = 720, and 1000
        // pixels gives 333 * 2 = 666.
        view.setMinimumWidth(UnitConverterUtils.getDeviceWidth(this) / 3 * 2);

        ViewUtls.find(view, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog2 != null) {
                    dialog2.dismiss();
                    dialog2 = null;
                }
                finish();
            }
        });
        // Not cancelable, so back stays with this dialog until its tv_back button closes it and leaves the screen.
        dialog2 = DialogUtils.showDialog(this, view, R.style.alert_dialog);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setCancelable(false);
        dialog2.show();
    }
    /**
     * Kept apart from dialog so the leave warning and the summary are tracked separately.
     */
    Dialog dialog2;
    @Override
    protected void onResume() {
        // Starts the "OpenPhoneChatFillIn" page timing; onPause ends the same page name so every
        // start has a matching end.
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
     * Builds a two-column picker from the 24 hour labels and 60 minute labels "00分" to "59分".
     */
    private void initNoLinkOptionsPicker() {
        for (String dizhi : dizhis) {
            dizhisList.add(dizhi);
        }
        for (int i = 0; i < 60; i++) {
            // Minutes below 10 get a leading zero: i = 5 gives "05分" and i = 42 gives "42分".
            shichenList.add((i < 10 ? "0" + i : i) + "分");
        }
        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String temp = dizhis[options1].replace("（", "").replace("）", "");
                // For hour index 8 and minute index 12, "辰时（8时）" loses its full-width parentheses
                // and becomes "辰时8时", and adding "12分" gives "辰时8时12分".
                tvTime.setText(temp + shichenList.get(option2));
            }
        }).setDividerColor(getResources().getColor(R.color.colorPrimary)).build();
        // The null third list leaves the picker with two columns.
        pvNoLinkOptions.setNPicker(dizhisList, shichenList, null);
    }

    /**
     * Only a button whose text equals "男" sets sex to "男"; a checked button with any other text
     * sets "女".
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.radioGroup) {
            RadioButton btn = (RadioButton) radioGroup.findViewById(checkedId);
            CharSequence sexT = btn.getText();
            if("男".equals(sexT)){
                sex = "男";
            }else{
                sex = "女";
            }
        }
    }
}
