/*
 * Collects a person's name, sex, birth date and hour, birthplace, marital status and, for the paid
 * consultation type, a question, then submits them against an existing order and opens the next
 * screen. setUpViewAndData reads the intent extras and prefills the form, either from a saved
 * profile or from the logged-in user's data, and onResume refreshes the phone-binding state. The
 * confirm button checks login, then phone binding, then validates in complete and shows a summary
 * dialog. On continue, one of two runnables runs on a thread pool, calls the web service and posts
 * the raw reply to handler. parseOrder then saves the profile on an ok status and moves on. The
 * birth view's tag, a seven-field pipe string, is the shared state the runnables split to build
 * the request.
 */
package yiqi.bazi.ui.yiwen_new.form;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import yiqi.bazi.ben.YiwenGerenZiliaoBean;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen.order.OrderDetails;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;
import yiqi.bazi.ui.yiwen_new.FindBirthTimeActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.timepicker.OptionsPickerView;

import selnovio.com.mylibrary.BaseActivity;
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
 * 填写资料界面
 */
public class SingleFillInActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    public static final String ORDER_NO = "orderNo";
    public static final String COUPON_ID = "couponId";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String TEST_TYPE = "testType";
    public static final String SERVICE_BEAN = "serviceBean";
    private EditText edName, edPlace, edInput;
    private TextView tvBirth, tvTime, tvConfirm, tvBind, tvPhone, tvQuestion;
    private RadioGroup radioGroup, radioGroup2;
    private RadioButton maleBtn, famaleBtn, tvUnMarriage, tvMarriaged, tvDivorce;
    /**
     * Stays -1 until onResume reads it. Only 1 counts as a bound phone; any other value makes
     * confirm show the bind dialog.
     */
    private int isMobileEffective = -1;
    /**
     * Tracks the checked sex button. It is set from the radio group or the saved profile and is
     * sent with both order types.
     */
    String sex = "男";
    /**
     * Empty until a marital button is checked or a saved profile supplies it. complete refuses to
     * submit while it is null or empty.
     */
    String marriageType = "";
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Refreshed from UserUtils on each resume.
     */
    private String MemberId = null;
    private String phone = "";
    SharedPreferences share = null;
    private String orderNo;
    /**
     * One-shot flags. Each is set true just before its runnable is queued and cleared at the end
     * of that runnable's single loop pass or in onDestroy.
     */
    private boolean isFastTestOrder = false;
    private boolean is88TestOrder = false;
    /**
     * Coupon id read from the intent under COUPON_ID.
     */
    private String RecordId;
    private int serviceId = -1;
    private String serviceName = "";
    private int testType = 0;//测试类型，默认0为单次快测，1为单次测算
    private ShowCalendarDialog caDialog;
    private YiwenGerenZiliaoBean mBean;
    private int price = 0;
    /**
     * Pipe-separated profile string from the saved bean or the account. getUserBean and
     * setBaseInfo both index into it by position.
     */
    private String userInfo = "";
    private YiwenQueBean yiwenQueBean;
    /**
     * Becomes true only after a successful submit. While it is false, the back key shows the leave
     * tip instead of closing.
     */
    private boolean isComplete = false;

    /**
     * Runs on a pool thread. The loop body executes at most once because the flag is cleared at
     * its end, and not at all if onDestroy cleared it first. With tag "a|b|c|d|e|f|g" and time
     * "子时0时00分", the birth string sent is "a|b|c|d|子时0时00分".
     */
    private Runnable fastTestOrderRun = new Runnable() {
        @Override
        public void run() {
            while (isFastTestOrder) {
                String values = tvBirth.getTag().toString();

                String[] str = values.split("[|]");
                String user = str[0] + "|" + str[1] + "|" + str[2] + "|" + str[3];

                // The hour text goes inside the birth string and also as its own argument. The
                // question sent is the service bean's FastTitle, or empty when no bean came with
                // the intent.
                String msg = SharedWebServerData.saveMakeFastDetailV2(orderNo,
                        edName.getText().toString(), user + "|" + tvTime.getText().toString() + "", tvTime.getText().toString(),
                        edPlace.getText().toString(), sex,
                        marriageType, yiwenQueBean != null ? yiwenQueBean.FastTitle : "");
                // The reply travels unparsed in a Bundle under "result", which handleMessage reads
                // back on the main thread.
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", msg);
                message.setData(b);
                message.what = FAST_TEST_ORDER_BACK;
                handler.sendMessage(message);

                isFastTestOrder = false;
            }
        }
    };
    /**
     * 添加88元测算询问单
     */
    private Runnable fast88TestOrderRun = new Runnable() {
        @Override
        public void run() {
            while (is88TestOrder) {
                String msg = "";
                String marryStatus = marriageType;
                String values = tvBirth.getTag().toString();
                String[] str = values.split("[|]");
                String user = str[0] + "|" + str[1] + "|" + str[2] + "|" + str[3];
                // Unlike the quick order, the name comes from memberName, which showTipsDialog
                // sets from the name field just before this runs. The typed question and the
                // marital status are also sent.
                msg = SharedWebServerData.save88OrderDetailV2(orderNo,
                        memberName, user + "|" + tvTime.getText().toString() + "", tvTime.getText().toString(),
                        edPlace.getText().toString(), sex,
                        edInput.getText().toString(), marryStatus);
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", msg);
                message.setData(b);
                message.what = FAST_88_TEST_ORDER_BACK;
                handler.sendMessage(message);

                is88TestOrder = false;
            }
        }
    };
    private static final int FAST_TEST_ORDER_BACK = 1, FAST_88_TEST_ORDER_BACK = 2;
    private String memberName;
    /**
     * Created along with the activity, so its callback runs on the main thread, where the views
     * can be touched. Both message codes go through parseOrder, which picks its failure text from
     * testType rather than from the code.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle b = null;
            String result = "";
            switch (msg.what) {
                case FAST_TEST_ORDER_BACK:
                    b = msg.getData();
                    result = b.getString("result");
                    parseOrder(result);
                    break;
                case FAST_88_TEST_ORDER_BACK:
                    b = msg.getData();
                    result = b.getString("result");
                    parseOrder(result);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Holds the leave tip so its button can dismiss it.
     */
    Dialog dialog2 = null;
    private static String[] shichen;

    /**
     * 成功
     */
    private void success() {
        // Test type 0 opens the order details with category 3; any other type opens the expert
        // screen with type 1. finish removes the form so that back from the next screen does not
        // return here.
        Intent it = null;
        if (testType == 0) {
            it = new Intent(this, OrderDetails.class);
            it.putExtra("orderNo", orderNo);
            it.putExtra("CateType", 3);
        } else {
            it = new Intent(this, ExpertRobActivity.class);
            it.putExtra("orderNo", orderNo);
            it.putExtra("type", 1);
        }
        startActivity(it);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    private void parseOrder(String json) {
        // The progress view is hidden first so every outcome clears it; a null result leaves the
        // form open with no message, and malformed JSON shows the failure toast.
        setProgressVisibility(View.GONE);
        if (null == json) {
            return;
        }
        try {
            // The reply is converted from XML to JSON text first. Only Status "ok" counts as
            // success; any other or missing status shows the failure toast for the current test
            // type.
            String result = SharedWebServerData.splitXMLToJSon(json);

            JSONObject respson = new JSONObject(result);
            String status = respson.optString("Status");
            if ("ok".equals(status)) {
                // isComplete is set so onBackPressed no longer shows the leave tip. Saving before
                // success lets the next visit prefill from this profile.
                isComplete = true;
                saveBean();
                success();
            } else {
                if (testType == 0)
                    ToastUtil.showShortToast("添加单次快测订单详情失败");
                else
                    ToastUtil.showShortToast("添加88元单次测算咨询订单详情失败");
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast(testType == 0 ? "添加单次快测订单详情失败" : "添加88元单次测算咨询订单详情失败");
        }
    }

    /**
     * 保存个人资料
     */
    private void saveBean() {
        // Overwrites the stored profile under the key that setUpViewAndData reads. userInfo is
        // name, sex, then the seven-field tag, so it splits into nine fields. For example,
        // "n|男|a|b|c|d|e|f|g" gives fields 2 to 8 as the tag, which matches the at-least-nine
        // check in setBaseInfo.
        mBean = new YiwenGerenZiliaoBean();
        mBean.name = edName.getText().toString();
        mBean.sex = sex;
        mBean.place = edPlace.getText().toString();
        mBean.birth = tvBirth.getText().toString();
        mBean.time = tvTime.getText().toString();
        mBean.phone = phone;
        mBean.marryStatus = marriageType;
        mBean.userInfo = mBean.name + "|" + this.sex + "|" + tvBirth.getTag();
        mBean.marryStatus = marriageType;
        SharedPreferencesUtil.saveBean(this, mBean, "yiwenGerenZiliao");
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_fill_information);
        setTitleText("填写资料");
        shichen = getResources().getStringArray(R.array.shichen);
        // onResume reads login details such as Mobile and Name from this preferences file.
        share = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        caDialog = new ShowCalendarDialog();

        // Intent extras must be read before the views are set up, because setBaseInfo chooses its
        // layout by testType.
        getIntentData();

        // Holds a profile saved by an earlier successful submit, or null. This decides whether
        // setBaseInfo prefills from the profile or from the logged-in account.
        mBean = (YiwenGerenZiliaoBean) SharedPreferencesUtil.getBean(this, "yiwenGerenZiliao");

        initView();
    }

    private void getIntentData() {
        // This literal key equals ORDER_NO.
        orderNo = getIntent().getStringExtra("orderNo");
        RecordId = getIntent().getStringExtra(COUPON_ID);
        yiwenQueBean = (YiwenQueBean) getIntent().getSerializableExtra(SERVICE_BEAN);

        testType = getIntent().getIntExtra(TEST_TYPE, 0);
        // A service bean in the intent takes precedence. The separate id and name extras are read
        // only when there is no bean, with -1 as the missing id.
        if (yiwenQueBean != null) {
            serviceName = yiwenQueBean.ServiceName;
            serviceId = yiwenQueBean.ServiceId;
        } else {
            serviceId = getIntent().getIntExtra(SERVICE_ID, -1);
            serviceName = getIntent().getStringExtra(SERVICE_NAME);
        }
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        edName = ViewUtls.find(this, R.id.ed_name);
        tvBirth = ViewUtls.find(this, R.id.tv_birth);
        tvTime = ViewUtls.find(this, R.id.tv_time);
        edPlace = ViewUtls.find(this, R.id.ed_place);
        tvConfirm = ViewUtls.find(this, R.id.tv_confirm);
        tvBind = ViewUtls.find(this, R.id.tv_bind);
        radioGroup = ViewUtls.find(this, R.id.radioGroup);
        maleBtn = ViewUtls.find(this, R.id.radioMale);
        famaleBtn = ViewUtls.find(this, R.id.radioFemale);
        radioGroup2 = ViewUtls.find(this, R.id.radioGroup2);
        tvUnMarriage = ViewUtls.find(this, R.id.tv_un_marriage);
        tvMarriaged = ViewUtls.find(this, R.id.tv_marriaged);
        tvDivorce = ViewUtls.find(this, R.id.tv_divorce);
        tvPhone = ViewUtls.find(this, R.id.tv_phone);
        edInput = ViewUtls.find(this, R.id.ed_input);
        tvQuestion = ViewUtls.find(this, R.id.tv_question);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup2.setOnCheckedChangeListener(this);
        tvConfirm.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_unkonw_time).setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvBirth.setOnClickListener(this);

        setProgressVisibility(View.GONE);

        // setBaseInfo needs every view found above, so it runs last.
        setBaseInfo();
    }

    private void setBaseInfo() {
        // Type 1 is the 88 consultation: it swaps the visible sections, sets the price and shows
        // the question field. Every other type gets the quick-test layout.
        if (testType == 1) {
            ViewUtls.find(this, R.id.ll_test).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_test2).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_test3).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.ll_test4).setVisibility(View.VISIBLE);
            price = 88;
            tvQuestion.setVisibility(View.VISIBLE);
            edInput.setVisibility(View.VISIBLE);
        } else {
            ViewUtls.find(this, R.id.ll_test3).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_test4).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_test2).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.ll_test).setVisibility(View.VISIBLE);
            tvQuestion.setVisibility(View.GONE);
            edInput.setVisibility(View.GONE);
        }

        // A saved profile wins over account data. Any sex other than the male label checks the
        // female button, and any marital status other than married or divorced checks unmarried.
        if (mBean != null) {
            edPlace.setText(mBean.place);
            edName.setText(mBean.name);
            sex = mBean.sex;
            if ("男".equals(sex)) {
                maleBtn.setChecked(true);
                famaleBtn.setChecked(false);
            } else {
                maleBtn.setChecked(false);
                famaleBtn.setChecked(true);
            }
            tvBirth.setText(mBean.birth);
            tvTime.setText(mBean.time);
            marriageType = mBean.marryStatus;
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
            userInfo = mBean.userInfo;
            if (userInfo != null && !"".equals(userInfo)) {
                String[] infoArr = userInfo.split("\\|");
                // Needs at least nine pipe-separated fields, else no tag is set; this rebuilds the
                // seven-field tag that the submit runnables split.
                if (infoArr.length >= 9) {
                    tvBirth.setTag(infoArr[2] + "|" + infoArr[3] + "|" + infoArr[4] + "|" + infoArr[5] + "|" + infoArr[6] + "|" + infoArr[7] + "|" + infoArr[8]);
                }
            }
        } else {
            // Without a saved profile, the form starts from the account: always the name, and also
            // sex, birth text, hour and tag when userInfo has at least nine fields. With
            // "x|y|a|b|c|d|e|f|g", the birth reads "ab年c月d日", and field 6 must parse as an integer
            // index into the hour labels.
            UserData userData = UserUtils.getUserData(this);
            memberName = userData.getUserName();
            edName.setText(memberName);
            userInfo = userData.getUserInfo();

            if (userInfo != null) {
                String[] infoArr = userInfo.split("\\|");
                if (infoArr.length >= 9) {
                    sex = userData.getSex();
                    if ("男".equals(sex)) {
                        maleBtn.setChecked(true);
                        famaleBtn.setChecked(false);
                    } else {
                        maleBtn.setChecked(false);
                        famaleBtn.setChecked(true);
                    }
                    String birth = infoArr[2] + infoArr[3] + "年" + infoArr[4] + "月" + infoArr[5] + "日";
                    tvBirth.setText(birth);
                    tvTime.setText(Constant.dizhis[Integer.parseInt(infoArr[6])] + "时");
                    tvBirth.setTag(infoArr[2] + "|" + infoArr[3] + "|" + infoArr[4] + "|" + infoArr[5] + "|" + infoArr[6] + "|" + infoArr[7] + "|" + infoArr[8]);
                }
            }
        }
        // Puts the cursor after the prefilled name.
        edName.setSelection(edName.getText().toString().length());
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the phone-binding screen refreshes the number.
        // The bind prompt hides once UserUtils reports 1.
        MemberId = UserUtils.getMemberId(this);
        phone = share.getString("Mobile", phone);
        tvPhone.setText(phone);
        isMobileEffective = UserUtils.getIsMobileEffective(this);
        // memberName is refreshed from preferences here, but it is replaced with the name field's
        // text before any order is sent.
        memberName = share.getString("Name", "");
        if (isMobileEffective != 1) {
            tvBind.setVisibility(View.VISIBLE);
            tvPhone.setHint("请绑定手机号，专家沟通更畅快");
        } else {
            tvBind.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matching is by button text. Any sex button other than the male label sets female, and a
        // marital button with none of the three labels leaves marriageType unchanged.
        if (group.getId() == R.id.radioGroup) {
            if ("男".equals(((RadioButton) radioGroup.findViewById(checkedId)).getText())) {
                sex = "男";
            } else {
                sex = "女";
            }
        } else if (group.getId() == R.id.radioGroup2) {
            RadioButton button = (RadioButton) radioGroup2.findViewById(checkedId);
            if ("未婚".equals(button.getText())) {
                marriageType = "未婚";
            } else if ("已婚".equals(button.getText())) {
                marriageType = "已婚";
            } else if ("离异".equals(button.getText())) {
                marriageType = "离异";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // The hour picker is built lazily on first use, so its lists are filled only once.
                if (pvNoLinkOptions == null) {
                    initNoLinkOptionsPicker();
                }
                pvNoLinkOptions.show();
                break;
            case R.id.tv_birth:
                // Holds null when userInfo is missing or has fewer than seven fields; the calendar
                // dialog receives whatever getUserBean returns.
                UsingBean subject = getUserBean();
                caDialog.initView2(this, tvBirth, subject, false);
                break;
            case R.id.tv_confirm:
                // The gates run in order: login first, then a bound phone, then field validation
                // in complete.
                if (UserUtils.isLanded(this)) {
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else {
                        complete();
                    }
                } else {
                    UserUtils.startChooseLanding(this, "singleFillln_confirm");
                }
                break;
            case R.id.tv_unkonw_time:
                MobclickAgent.onEvent(SingleFillInActivity.this, "Unknow_birth_time");
                startActivity(new Intent(this, FindBirthTimeActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
        }
    }

    /**
     * Returns null when there is no userInfo or it holds fewer than seven fields; otherwise fields
     * 1 to 6 map to sex, calendar type, year, month, day and hour, and fields 3 to 6 must parse as
     * integers.
     */
    private UsingBean getUserBean() {
        if (userInfo != null && !"".equals(userInfo)) {
            String[] infoArr = userInfo.split("\\|");
            if (infoArr.length > 6) {
                String sex = infoArr[1].toString();
                UsingBean subject = new UsingBean();
                subject.setCal(infoArr[2].toString());
                subject.setSex(sex);
                subject.setYear(Integer.parseInt(infoArr[3].toString()));
                subject.setMonth(Integer.parseInt(infoArr[4].toString()));
                subject.setDay(Integer.parseInt(infoArr[5].toString()));
                subject.setHour(Integer.parseInt(infoArr[6].toString()));
                return subject;
            }
        }
        return null;
    }

    /**
     * 下一步操作
     */
    private void complete() {
        // Checks stop at the first gap, in this order: name, marital status, hour, birthplace, and
        // the question only when testType is not 0.
        if ("".equals(edName.getText().toString())) {
            ToastUtil.showShortToast("请输入您的姓名");
            return;
        }
        if (marriageType == null || "".equals(marriageType)) {
            ToastUtil.showShortToast("请选择婚姻状态");
            return;
        }
        memberName = edName.getText().toString();
        if ("".equals(tvTime.getText().toString())) {
            ToastUtil.showShortToast("请选择出生时辰");
            return;
        }

        if ("".equals(edPlace.getText().toString())) {
            ToastUtil.showShortToast("请输入您的出生地");
            return;
        }

        if (testType != 0 && "".equals(edInput.getText().toString())) {
            ToastUtil.showShortToast("请输入您的问题");
            return;
        }

        showTipsDialog();
    }

    /**
     * 提示弹窗
     */
    private void showTipsDialog() {
        // Shows the entered data for confirmation. The dialog is kept in the dialog field so
        // onBackPressed can dismiss it first.
        View logoffView = View.inflate(SingleFillInActivity.this, R.layout.dialog_yiwen_ziliao, null);
        TextView tvName, tvSex, tvBirthTime, tvShiChen, tvPlace, tvPhoneTime, tvMarry;

        tvName = ViewUtls.find(logoffView, R.id.tv_name);
        tvSex = ViewUtls.find(logoffView, R.id.tv_sex);
        tvBirthTime = ViewUtls.find(logoffView, R.id.tv_birth);
        tvShiChen = ViewUtls.find(logoffView, R.id.tv_shichen);
        tvPlace = ViewUtls.find(logoffView, R.id.tv_place);
        tvPhoneTime = ViewUtls.find(logoffView, R.id.tv_phone_time);
        tvMarry = ViewUtls.find(logoffView, R.id.tv_marry);

        memberName = edName.getText().toString();
        tvName.setText("姓       名：" + memberName);
        tvSex.setText("性       别：" + sex);
        tvBirthTime.setText("出生时间：" + tvBirth.getText().toString());
        tvShiChen.setText("出生时辰：" + tvTime.getText().toString());
        tvPlace.setText("出生地点：" + edPlace.getText().toString());
        tvMarry.setVisibility(View.VISIBLE);
        tvMarry.setText("婚姻状态：" + marriageType);

        // The question row appears only for non-zero test types, matching the validation in
        // complete.
        if (testType == 0)
            tvPhoneTime.setVisibility(View.GONE);
        else
            tvPhoneTime.setText("问题描述：" + edInput.getText().toString());

        ViewUtls.find(logoffView, R.id.tv_back).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });
        ViewUtls.find(logoffView, R.id.tv_continue).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(SingleFillInActivity.this, "Wanshanziliao_order");
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }

                        // Choosing the order by testType mirrors the layout choice in setBaseInfo;
                        // the summary is already dismissed before the request is queued.
                        if (testType == 0) {
                            MobclickAgent.onEvent(SingleFillInActivity.this, "Fast_test_order");
                            sendFastTestOrder();
                        } else {
                            MobclickAgent.onEvent(SingleFillInActivity.this, "Eighty_eight_test_order");
                            send88TestOrder();
                        }
                    }
                });
        dialog = DialogUtils.showDialog(this, logoffView, R.style.alert_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 重返提示弹框
     */
    private void showBackTipDialog() {
        View logoffView = View.inflate(SingleFillInActivity.this, R.layout.dialog_pay_success, null);
        // Integer division runs first: on a device 1080 pixels wide, 1080 / 3 * 2 gives 720.
        logoffView.setMinimumWidth(UnitConverterUtils.getDeviceWidth(this) / 3 * 2);
        ViewUtls.find(logoffView, R.id.tv_back).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog2 != null) {
                            dialog2.dismiss();
                            dialog2 = null;
                        }
                        // Leaving through this tip finishes the screen without submitting.
                        finish();
                    }
                });
        dialog2 = DialogUtils.showDialog(this, logoffView, R.style.alert_dialog);
        dialog2.setCanceledOnTouchOutside(false);
        // Not cancelable, so only tv_back closes this tip, leaving the screen, and the back key
        // cannot dismiss it.
        dialog2.setCancelable(false);
        dialog2.show();
    }

    private void send88TestOrder() {
        // With no network nothing is queued and the flag stays false. The flag must be set before
        // execute, otherwise the runnable's loop body is skipped.
        boolean isConnect = CheckNet.isNetworkConnected(this);
        if (isConnect) {
            is88TestOrder = true;
            ThreadPoolManager.getsInstance().execute(fast88TestOrderRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * 提交测试订单
     */
    private void sendFastTestOrder() {
        // Uses the same network gate as send88TestOrder, for the quick-test runnable.
        boolean isConnect = CheckNet.isNetworkConnected(this);
        if (isConnect) {
            isFastTestOrder = true;
            ThreadPoolManager.getsInstance().execute(fastTestOrderRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /**
     * 显示绑定手机号弹窗
     */
    private void showBindPhoneDialog() {
        // The dialog's single button opens phone binding and keeps the form underneath. onResume
        // picks up the new binding on return.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = new Intent(SingleFillInActivity.this, BindingPhone.class);
                        it.putExtra("type", 0);
                        startActivity(it);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Clearing both flags first means a runnable that has not yet entered its loop sends no
        // request. The pool is then asked to cancel both runnables.
        isFastTestOrder = false;
        is88TestOrder = false;
        ThreadPoolManager.getsInstance().cancel(fastTestOrderRun);
        ThreadPoolManager.getsInstance().cancel(fast88TestOrderRun);
        super.onDestroy();
    }

    /**
     * Holds the summary dialog. It is set to null whenever dismissed, so onBackPressed tests only
     * a live dialog.
     */
    Dialog dialog;

    //监听返回键
    @Override
    public void onBackPressed() {
        // Back first closes the summary dialog if it is showing. Otherwise it shows the leave tip
        // before a successful submit, and closes normally only after one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        } else {
            if (!isComplete) {
                showBackTipDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Filled once by initNoLinkOptionsPicker, with 24 hour labels and 60 minute labels.
     */
    private List<String> dizhisList = new ArrayList<String>();
    private List<String> shichenList = new ArrayList<String>();
    /**
     * The index equals the hour of day, 0 to 23, and the picker's first-column position indexes it
     * directly.
     */
    private static final String[] dizhis = new String[24];

    static {
        dizhis[0] = "子时（0时）";
        dizhis[1] = "丑时（1时）";
        dizhis[2] = "丑时（2时）";
        dizhis[3] = "寅时（3时）";
        dizhis[4] = "寅时（4时）";
        dizhis[5] = "卯时（5时）";
        dizhis[6] = "卯时（6时）";
        dizhis[7] = "辰时（7时）";
        dizhis[8] = "辰时（8时）";
        dizhis[9] = "巳时（9时）";
        dizhis[10] = "巳时（10时）";
        dizhis[11] = "午时（11时）";
        dizhis[12] = "午时（12时）";
        dizhis[13] = "未时（13时）";
        dizhis[14] = "未时（14时）";
        dizhis[15] = "申时（15时）";
        dizhis[16] = "申时（16时）";
        dizhis[17] = "酉时（17时）";
        dizhis[18] = "酉时（18时）";
        dizhis[19] = "戌时（19时）";
        dizhis[20] = "戌时（20时）";
        dizhis[21] = "亥时（21时）";
        dizhis[22] = "亥时（22时）";
        dizhis[23] = "子时（23时）";
    }

    /**
     * 出生时辰与分钟选择器
     */
    private void initNoLinkOptionsPicker() {

        // Both lists are only appended to, so this must run once; onClick guards it with the null
        // check on the picker.
        for (int i = 0; i < dizhis.length; i++) {
            dizhisList.add(dizhis[i]);
        }

        for (int i = 0; i < 60; i++) {
            // Minutes below 10 get a leading zero: 5 becomes "05分" and 42 stays "42分".
            shichenList.add((i < 10 ? "0" + i : i) + "分");
        }

        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String shicheng = dizhis[options1].replace("（", "").replace("）", "");
                // The full-width brackets are stripped before joining. Positions 0 and 5 give
                // "子时0时" plus "05分", shown as "子时0时05分".
                tvTime.setText(shicheng + shichenList.get(options2));
            }
        }).setDividerColor(getResources().getColor(R.color.colorPrimary)).build();
        // No third column is passed, so options3 in the listener goes unused.
        pvNoLinkOptions.setNPicker(dizhisList, shichenList, null);
    }
}
