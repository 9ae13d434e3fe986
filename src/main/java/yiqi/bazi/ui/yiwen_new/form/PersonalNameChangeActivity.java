/*
 * Collects a person's surname, former name, sex, marital status, birth date, birth hour,
 * birthplace, characters to avoid and free-text wishes, then attaches them to an existing order.
 * Pressing confirm runs complete(), which checks the required fields and then opens a summary
 * dialog. Its continue button calls sendOrder(), which runs PhoneRun on a pool thread; the server
 * reply is posted to handler and handled by parsePhoneOrder on the main thread. On a reply whose
 * Status is "ok", the form is saved to preferences under "personal_rename", which setUpViewAndData
 * reads back to pre-fill the next visit, and the order details screen replaces this one. Until
 * that succeeds, back asks for confirmation before leaving.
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
import selnovio.com.mylibrary.ben.PersonReName;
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

public class PersonalNameChangeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    private TextView tvBirth, tvTime, tvBuy, tvSecondText, tvThirdText, tvSecond, tvThird;
    private RadioGroup radioGroup, radioGroup2;
    private RadioButton maleBtn, famaleBtn, tvUnMarriage, tvMarriaged, tvDivorce;
    private EditText edName,ed_original_name ,ed_avoid_name,edPlace,edInput;

    private TextView tvInputTips, tvChatTime;
    /**
     * Draft read from preferences at start-up and used by setBaseInfo to pre-fill the form;
     * saveBean later replaces it with the submitted values.
     */
    private PersonReName mBean;
    private String mMemberName = "";
    private String mPhone = "";
    private ShowCalendarDialog caDialog;
    private OptionsPickerView pvNoLinkOptions;
    private YiwenExpertBean expert = null;
    private String serviceName = "";
    private int serviceId = -1;
    private String orderNo = "";
    /**
     * Kept in step with the sex radio group by onCheckedChanged, and starts as the male value when
     * no draft restores it.
     */
    String sex = "男";
    /**
     * Empty until a marital radio button is checked or a draft restores it; complete() refuses to
     * submit while it is still empty or null.
     */
    String marriageType = "";
    /**
     * Summary dialog from showTipsDialog; set back to null whenever it is dismissed, so a non-null
     * value means it may still be on screen.
     */
    Dialog dialog = null;
    String userInfo;
    private String couponId = "";

    /**
     * Intent extra keys; getIntentData reads all of these except CONSULTATION_TYPE, and ORDER_NO
     * is also passed on to the order details screen.
     */
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String ORDER_NO = "orderNo";
    public static final String COUPON_ID = "couponID";
    public static final String EXPERT_INFO = "expertInfo";
    public static final String CONSULTATION_TYPE = "consultationType";
    /**
     * Loop flag for PhoneRun: sendOrder sets it before starting the worker and the worker clears
     * it after its one request.
     */
    private boolean isPhoneRun = false;
    private PhoneRun phoneRun = null;
    /**
     * Set only after the server accepts the details; onBackPressed checks it to choose between the
     * leave prompt and a plain back.
     */
    private boolean isComplete = false;

    private static final int PHONE_ORDER_BACK = 1;
    /**
     * Built on the thread that creates the activity, so parsePhoneOrder and its UI updates run
     * there rather than on the pool thread that posts the message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == PHONE_ORDER_BACK) {
                String result = msg.getData().getString("result");
                parsePhoneOrder(result);
            }
            return false;
        }
    });
    /**
     * A null reply only hides the progress view; no toast is shown for it.
     */
    private void parsePhoneOrder(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The raw reply goes through splitXMLToJSon before parsing; a reply that cannot be
            // parsed as JSON gets the same failure toast as a non-"ok" status.
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            String status = object.optString("Status");
            if ("ok".equals(status)) {
                // The flag is set before success() so the activity is already marked complete when
                // it finishes.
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
     * Rebuilds the draft from what the widgets show now, not from the order object that was sent,
     * so the next visit opens with the same text.
     */
    private void saveBean() {
        mBean = new PersonReName();
        mBean.surName = edName.getText().toString();
        mBean.usedName =ed_original_name.getText().toString();
        mBean.sex = sex;
        mBean.birthWhere = edPlace.getText().toString();
        mBean.birthDay = tvBirth.getText().toString();
        mBean.hour = tvTime.getText().toString();
        mBean.avoidWord = ed_avoid_name.getText().toString();
        mBean.marital = marriageType;
        mBean.hopeRequire = edInput.getText().toString();
        // The tag on tvBirth is joined as it stands; setBaseInfo expects this string to split into
        // the surname, the sex and then seven more '|'-separated parts, and getUserBean reads
        // parts two to six.
        mBean.userInfo = mBean.surName + "|" + sex + "|" + tvBirth.getTag();
        SharedPreferencesUtil.saveBean(this, mBean, "personal_rename");
    }

    /**
     * Opens order details for the same order number with CateType 1 and isComeFromFill set, then
     * finishes so back does not return to the form.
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
     * Order matters: the user data, draft and shichen array are loaded first, then intent extras,
     * and only then initView, which ends with setBaseInfo reading mBean.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_name_change);
        MobclickAgent.onEvent(this, "OpenPhoneChatFillIn");
        setTitleText("完善信息");

        UserData user = UserUtils.getUserData(PersonalNameChangeActivity.this);
        mMemberName = user.getUserName();
        mPhone = user.getMobile();
        mBean = (PersonReName) SharedPreferencesUtil.getBean(this, "personal_rename");

        shichen = getResources().getStringArray(R.array.shichen);
        caDialog = new ShowCalendarDialog();
        getIntentData();
        initView();
        setProgressVisibility(View.GONE);

    }


    /**
     * Missing string extras give null; a missing service id gives 0, which replaces the field's
     * starting value of -1.
     */
    private void getIntentData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        expert = (YiwenExpertBean) getIntent().getSerializableExtra(EXPERT_INFO);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        couponId = getIntent().getStringExtra(COUPON_ID);
    }

    private void initView() {

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);

        radioGroup = ViewUtls.find(this, R.id.radioGroup);
        maleBtn =  ViewUtls.find(this, R.id.radioMale);
        famaleBtn =  ViewUtls.find(this, R.id.radioFemale);
        edInput = ViewUtls.find(this, R.id.ed_input);
        radioGroup2 =  ViewUtls.find(this, R.id.radioGroup2);
        tvUnMarriage =  ViewUtls.find(this, R.id.tv_un_marriage);
        tvMarriaged =  ViewUtls.find(this, R.id.tv_marriaged);
        tvDivorce =  ViewUtls.find(this, R.id.tv_divorce);
        tvInputTips =  ViewUtls.find(this, R.id.tv_input_tips);

        edName = ViewUtls.find(this, R.id.ed_name);
        ed_original_name = ViewUtls.find(this, R.id.ed_original_name);
        ed_avoid_name = ViewUtls.find(this, R.id.ed_avoid_name);
        edPlace = ViewUtls.find(this, R.id.ed_place);


        tvBirth =  ViewUtls.find(this, R.id.tv_birth);
        tvTime =  ViewUtls.find(this, R.id.tv_time);

        tvSecond =  ViewUtls.find(this, R.id.tv_second);
        tvSecondText =  ViewUtls.find(this, R.id.tv_second_text);
        TextView tvTwo =  ViewUtls.find(this, R.id.tv_two);
        TextView tvThree =  ViewUtls.find(this, R.id.tv_three);
        tvThird =  ViewUtls.find(this, R.id.tv_third);
        tvThirdText =  ViewUtls.find(this, R.id.tv_third_text);
        tvChatTime =  ViewUtls.find(this, R.id.tv_chat_time2);
        tvBuy =  ViewUtls.find(this, R.id.tv_confirm);

        // Styles the step header: the step-two number and labels get one color with a
        // hollow-circle background, and the step-three views another color with a round numbered
        // background.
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

        // The listeners are attached before setBaseInfo runs, so the setChecked calls there can go
        // through onCheckedChanged as well.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup2.setOnCheckedChangeListener(this);

        tvTime.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_unkonw_time).setOnClickListener(this);
        TextView kind =  ViewUtls.find(this, R.id.tv_kind);
        ViewUtls.find(this, R.id.ll_title).setVisibility(View.VISIBLE);
        ViewUtls.find(this, R.id.ll_title2).setVisibility(View.GONE);
        kind.setText("文字方案");
        setBaseInfo();
    }

    /**
     * Does nothing to the fields when no draft exists; the cursor move, keyboard hiding and
     * progress hiding at the end still run.
     */
    private void setBaseInfo() {

        if (mBean != null) {
            edPlace.setText(mBean.birthWhere);
            edName.setText(mBean.surName);
            ed_original_name.setText(mBean.usedName);
            // After the assignment, the setChecked calls can fire onCheckedChanged, which sets sex
            // again from the text of the checked button; marriageType below works the same way.
            sex = mBean.sex;
            if ("男".equals(sex)) {
                maleBtn.setChecked(true);
                famaleBtn.setChecked(false);
            } else {
                maleBtn.setChecked(false);
                famaleBtn.setChecked(true);
            }
            marriageType = mBean.marital;

            if ("已婚".equals(marriageType)) {
                tvMarriaged.setChecked(true);
                tvUnMarriage.setChecked(false);
                tvDivorce.setChecked(false);
            } else if ("离异".equals(marriageType)) {
                tvMarriaged.setChecked(false);
                tvUnMarriage.setChecked(false);
                tvDivorce.setChecked(true);
            } else {
                tvMarriaged.setChecked(false);
                tvUnMarriage.setChecked(true);
                tvDivorce.setChecked(false);
            }

            tvBirth.setText(mBean.birthDay);

            tvTime.setText(mBean.hour);
            ed_avoid_name.setText(mBean.avoidWord);
            edInput.setText(mBean.hopeRequire);

            // userInfo is assigned only here, so getUserBean always works from the draft loaded at
            // start-up, not from a later date choice.
            userInfo = mBean.userInfo;
            if (userInfo != null && !"".equals(userInfo)) {
                // Skips the name and sex parts and joins parts two to eight back into the
                // seven-part tag that saveBean reads from tvBirth.
                String[] temp = userInfo.split("\\|");
                String realBirthday = temp[2] + "|" + temp[3] + "|" + temp[4] + "|"
                        + temp[5] + "|" + temp[6] + "|"
                        + temp[7] + "|" + temp[8];
                tvBirth.setTag(realBirthday);
            }
        }
        // Puts the cursor at the end of the restored surname; the keyboard is then hidden so it
        // does not open over the form straight away.
        edName.setSelection(edName.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_birth:// 选择出生日期
                UsingBean bean = getUserBean();
                caDialog.initView2(this, tvBirth, bean ,false);
                break;
            case R.id.tv_time:// 选择出生时辰
                // The picker is built on the first tap and reused after that; building it again
                // would append the hour and minute lists a second time.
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
            case R.id.tv_confirm:
                complete();
                break;

            default:
                break;
        }
    }

    /**
     * Returns null when there is no saved userInfo or it has no sex part; otherwise part 2 goes to
     * setCal unchanged and parts 3 to 6 are parsed as year, month, day and hour, so text that is
     * not a number there throws NumberFormatException.
     */
    private UsingBean getUserBean() {

        if (userInfo != null && !"".equals(userInfo)) {
            String[] temp = userInfo.split("\\|");
            String sex;
            if (temp.length > 1) {
                sex = temp[1].toString();
            } else {
                return null;
            }
            UsingBean bean = new UsingBean();
            bean.setCal(temp[2].toString());
            bean.setSex(sex);
            bean.setYear(Integer.parseInt(temp[3].toString()));
            bean.setMonth(Integer.parseInt(temp[4].toString()));
            bean.setDay(Integer.parseInt(temp[5].toString()));
            bean.setHour(Integer.parseInt(temp[6].toString()));
            return bean;
        } else {
            return null;
        }
    }

    /**
     * Maps the checked button's text to the stored value; for the marital group, text matching
     * none of the three values leaves marriageType unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.radioGroup) {
            RadioButton radioBtn = (RadioButton) radioGroup.findViewById(checkedId);
            RadioButton nowBtn = radioBtn;
            if ("男".equals(nowBtn.getText())) {
                sex = "男";
            } else {
                sex = "女";
            }
        } else if (group.getId() == R.id.radioGroup2) {
            RadioButton radioBtn = (RadioButton) radioGroup2.findViewById(checkedId);
            RadioButton nowBtn = radioBtn;
            if ("未婚".equals(nowBtn.getText())) {
                marriageType = "未婚";
            } else if ("已婚".equals(nowBtn.getText())) {
                marriageType = "已婚";
            } else if ("离异".equals(nowBtn.getText())) {
                marriageType = "离异";
            }
        }
    }

    /**
     * Checks run in on-screen order and stop at the first empty field with its toast; the
     * characters-to-avoid field is the only optional input.
     */
    private void complete() {
        if ("".equals(edName.getText().toString())) {
            ToastUtil.showShortToast("请输入您的姓氏");
            return;
        }
        if ("".equals(ed_original_name.getText().toString())) {
            ToastUtil.showShortToast("请输入原用名");
            return;
        }
        if (marriageType == null || "".equals(marriageType)) {
            ToastUtil.showShortToast("请选择婚姻状态");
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
            ToastUtil.showShortToast("请输入您的出生地");
            return;
        }
        if ("".equals(edInput.getText().toString())) {
            ToastUtil.showShortToast("请详细描述的希望与要求");
            return;
        }

        // Nothing is sent here; the request starts only from the dialog's continue button.
        showTipsDialog();

    }

    /**
     * Back closes the summary dialog first, then the time picker, and only then either asks
     * whether to leave or, after a successful submit, goes back normally.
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
        } else {
            if (!isComplete){
                showBackTipDialog();
            }
            else{
                super.onBackPressed();
            }

        }
    }

    /**
     * Leave-confirmation dialog, kept apart from dialog so the two can be tracked and dismissed
     * separately.
     */
    Dialog dialog2 ;

    /**
     * 完善资料 跳转确认
     */
    private void showTipsDialog() {
        View view = View.inflate(this, R.layout.dialog_yiwen_ziliao, null);
        TextView tvName = ViewUtls.find(view, R.id.tv_name);
        TextView tvSex = ViewUtls.find(view, R.id.tv_sex);
        TextView tvBirth = ViewUtls.find(view, R.id.tv_birth);
        TextView tvShichen = ViewUtls.find(view, R.id.tv_shichen);
        TextView tvPlace = ViewUtls.find(view, R.id.tv_place);
        TextView tvPhoneTime = ViewUtls.find(view, R.id.tv_phone_time);
        TextView tvMarry = ViewUtls.find(view, R.id.tv_marry);
        TextView tvOriginalName = ViewUtls.find(view, R.id.tv_original_name);
        TextView tvAvoidName = ViewUtls.find(view, R.id.tv_avoid_name);
        TextView tvHope = ViewUtls.find(view, R.id.tv_hope);
        TextView tvProblem = ViewUtls.find(view, R.id.tv_three_num);
        tvProblem.setVisibility(View.GONE);
        ViewUtls.find(view, R.id.tv_tip).setVisibility(View.VISIBLE);
        // mMemberName is overwritten with the typed surname here, replacing the user name loaded
        // at start-up.
        mMemberName = edName.getText().toString();
        tvName.setText("姓       氏：" + mMemberName);
        tvSex.setText("性       别：" + sex);
        tvBirth.setText("出生时间：" + this.tvBirth.getText().toString());
        tvShichen.setText("出生时辰：" + tvTime.getText().toString());
        tvPlace.setText("出生地点：" + edPlace.getText().toString());
        tvMarry.setVisibility(View.VISIBLE);
        tvMarry.setText("婚姻状态：" + marriageType);
        // Optional rows stay in their layout's default state unless their field has text; the
        // former-name and wishes checks always pass here because complete() already required those
        // fields.
        if(!"".equals(ed_original_name.getText().toString())){
            tvOriginalName.setVisibility(View.VISIBLE);
            tvOriginalName.setText("原 用 名：" + ed_original_name.getText().toString());
        }
        if(!"".equals(ed_avoid_name.getText().toString())){
            tvAvoidName.setVisibility(View.VISIBLE);
            tvAvoidName.setText("忌 用 字：" + ed_avoid_name.getText().toString());
        }
        if(!"".equals(edInput.getText().toString())){
            tvHope.setVisibility(View.VISIBLE);
            tvHope.setText("希望与需求：" + edInput.getText().toString());
        }

        tvPhoneTime.setVisibility(View.GONE);
        ViewUtls.find(view, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        // The dialog is dismissed before the request starts, so a second tap cannot reach
        // sendOrder through the same dialog.
        ViewUtls.find(view, R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PersonalNameChangeActivity.this,"Wanshanziliao_order");
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                sendOrder();
            }
        });
        dialog = DialogUtils.showDialog(PersonalNameChangeActivity.this, view,
                R.style.alert_dialog);
        // Outside taps do not close the summary; only back or the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * With no network, only a toast is shown and the dialog that was just closed is not reopened.
     */
    private void sendOrder() {
        if (CheckNet.isNetworkConnected(this)) {
            PersonReName order = new PersonReName();
            order.birthDay = tvBirth.getText().toString();
            order.surName = edName.getText().toString();
            order.usedName = ed_original_name.getText().toString();
            order.birthWhere = edPlace.getText().toString();
            // The coupon id and order number come from the intent; the other fields are read from
            // the widgets at the moment of sending.
            order.couRecordId = couponId;
            order.hour = tvTime.getText().toString();
            order.orderNo = orderNo;
            order.sex = sex;
            order.marital = marriageType;
            order.avoidWord = ed_avoid_name.getText().toString();
            order.hopeRequire = edInput.getText().toString();
            isPhoneRun = true;
            phoneRun = new PhoneRun(order);
            // The request runs on the shared pool, and its reply comes back through handler rather
            // than touching views from the worker.
            ThreadPoolManager.getsInstance().execute(phoneRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    /**
     * 完善资料 返回提醒
     */
    private void showBackTipDialog() {
        // The only way out of this prompt is tv_back, which closes it and finishes the activity
        // without saving the draft.
        View view = View.inflate(PersonalNameChangeActivity.this, R.layout.dialog_pay_success, null);
        // The minimum width is two thirds of the screen, divided first: a 1080-pixel width gives
        // 1080 / 3 = 360, then 360 * 2 = 720.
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


        dialog2 = DialogUtils.showDialog(PersonalNameChangeActivity.this, view,
                R.style.alert_dialog);
        dialog2.setCanceledOnTouchOutside(false);
        // Back cannot close this prompt either, so only tv_back dismisses it and leaves the screen.
        dialog2.setCancelable(false);
        dialog2.show();
    }


    /**
     * Page timing opens and closes under the same name as the open event in setUpViewAndData,
     * paired with the resume and pause session calls.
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
     * Index i is hour i of the day: the period name with the hour in full-width brackets, so the
     * first picker column's position is the clock hour.
     */
    private static final String[] dizhis = new String[]{"子时（0时）", "丑时（1时）",
            "丑时（2时）", "寅时（3时）", "寅时（4时）", "卯时（5时）", "卯时（6时）",
            "辰时（7时）", "辰时（8时）", "巳时（9时）", "巳时（10时）", "午时（11时）",
            "午时（12时）", "未时（13时）", "未时（14时）", "申时（15时）",
            "申时（16时）", "酉时（17时）", "酉时（18时）", "戌时（19时）",
            "戌时（20时）", "亥时（21时）", "亥时（22时）", "子时（23时）"};

    /**
     * Filled once by initNoLinkOptionsPicker as the picker's first column.
     */
    private List<String> dizhisList = new ArrayList<String>();
    private static String[] shichen;

    /**
     * Minute labels for the picker's second column, "00分" up to "59分".
     */
    private List<String> shichenList = new ArrayList<String>();

    private void initNoLinkOptionsPicker() {// 条件选择器初始化
        for (String diz : dizhis) {
            dizhisList.add(diz);
        }
        // Single-digit minutes get a leading zero: i = 5 gives "05分", i = 42 gives "42分".
        for (int i = 0; i < 60; i++) {
            String pp = "0";
            shichenList.add((i < 10 ? (pp + i) : i) + "分");
        }

        pvNoLinkOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        String shichen = dizhis[options1].replace("（",
                                "").replace("）", "");
                        tvTime.setText(shichen + shichenList.get(options2));
                    }
                }).setDividerColor(getResources().getColor(R.color.colorPrimary))
                .build();
        // Two linked-free columns are set and the third is passed as null.
        pvNoLinkOptions.setNPicker(dizhisList, shichenList, null);
    }


    /**
     * Carries one snapshot of the form to the server off the main thread.
     */
    class PhoneRun implements Runnable {
        private PersonReName order;

        public PhoneRun(PersonReName order) {
            super();
            this.order = order;
        }

        @Override
        public void run() {
            // The body runs once per start because the flag is cleared after the reply is posted;
            // a null result is still posted, and parsePhoneOrder treats it by just hiding the
            // progress view.
            while (isPhoneRun) {
                String result = SharedWebServerData.SaveDetail_ReName(order);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = PHONE_ORDER_BACK;
                msg.obj = result;
                handler.sendMessage(msg);
                isPhoneRun = false;
            }
        }
    }
}
