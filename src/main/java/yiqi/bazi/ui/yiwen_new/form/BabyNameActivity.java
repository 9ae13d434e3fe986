/*
 * Collects a baby's surname, sex, birth date and hour, birthplace, family names, avoided
 * characters and wishes, then submits them as the detail of an existing order. Setup loads the
 * last saved BabyBean from shared preferences to prefill the form, and reads the order number and
 * coupon from the launching Intent. The confirm button runs required-field checks, then a summary
 * dialog, then sendOrder, which calls the web service on a pool thread and hands the reply to a
 * main-thread Handler. On an "ok" status the form is saved back as the next prefill and the screen
 * is replaced by the order details page. Until then, back only offers a leave dialog.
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
import selnovio.com.mylibrary.ben.BabyBean;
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
 * The activity itself is the click and radio-change listener; onClick dispatches on view id among
 * the header return button, the hour field, the unknown-time link, the date field and confirm.
 */
public class BabyNameActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * 订单编号
     */
    public static final String ORDER_NO = "orderNo";
    /**
     * 专家信息
     */
    public static final String EXPERT_INFO = "expertInfo";
    /**
     * 咨询类型
     */
    public static final String CONSULTATION_TYPE = "consultationType";
    /**
     * 服务名称
     */
    public static final String SERVICE_NAME = "serviceName";
    /**
     * 服务ID
     */
    public static final String SERVICE_ID = "serviceId";
    /**
     * 优惠券Id
     */
    public static final String COUPON_ID = "couponID";
    private TextView tvChatTime;
    /**
     * 确认按钮
     */
    private TextView tvBuy;
    private RadioGroup radioGroup;
    private RadioButton maleBtn,famaleBtn;
    private EditText edName,edPlace,edInput;
    private TextView tvInputTips;
    private TextView tvBirth,tvTime,tvSecond,tvSecondText,tvThird,tvThirdText;
    private EditText ed_f_name,ed_m_name,ed_other_name,ed_avoid_name,ed_original_name;
    private ShowCalendarDialog caDialog;
    Dialog dialog2;
    /**
     * Holds the bean loaded from preferences key babyBean for prefilling, or null when none was
     * saved; saveBean replaces it with the just-submitted values.
     */
    private BabyBean mBean;

    private String mMemberName = "";
    private String mPhone = "";
    private YiwenExpertBean expert = null;
    private String serviceName = "";
    /**
     * The -1 start value is replaced in getIntentData, which falls back to 0 when the extra is
     * absent.
     */
    private int serviceId = -1;
    /**
     * Identifies the order these details attach to; it is sent in the request and passed on to
     * OrderDetails, and is null if the Intent lacks the extra.
     */
    private String orderNo = "";
    /**
     * Holds 男 or 女 in normal use; it starts as 男, is overwritten by the saved bean's value and by
     * onCheckedChanged, and is copied into both the submitted and the saved beans.
     */
    String sex="男";
    private String couponId = "";
    /**
     * Message code that PhoneRun uses to deliver the service reply to handler.
     */
    private static final int PHONE_ORDER_BACK = 1;

    /**
     * 提交订单回调处理
     */
    private void parsePhoneOrder(String result) {
        // Runs on the main thread via handler. A null reply only hides the progress view, with no
        // toast. Otherwise the reply is converted from XML to JSON text, and only a Status of ok
        // counts as success; any other status and unparsable JSON both show the same failure toast
        // and leave the form open for another try.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String jsonObject = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject1 = new JSONObject(jsonObject);
            if ("ok".equals(jsonObject1.optString("Status"))) {
                // isComplete is set first so that a later back press goes to the default behaviour
                // instead of the leave dialog; saveBean must run before success, which finishes
                // the activity.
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
     * Stores the current form under key babyBean so the next visit prefills it. userInfo joins
     * surname, sex and the date field's tag with '|'. setBaseInfo and getUserBean later split it
     * and read positions 2 to 8 as the tag's seven parts, so the tag must itself hold seven
     * '|'-separated values: the setCal value at position 2, then year, month, day and hour at 3 to
     * 6.
     */
    private void saveBean() {
        mBean = new BabyBean();
        mBean.surName = edName.getText().toString();
        mBean.usedName = ed_original_name.getText().toString();
        mBean.sex = sex;
        mBean.birthWhere = edPlace.getText().toString();
        mBean.birthDay = tvBirth.getText().toString();
        mBean.hour = tvTime.getText().toString();
        mBean.fatherName = ed_f_name.getText().toString();
        mBean.motherName = ed_m_name.getText().toString();
        mBean.sisterName = ed_other_name.getText().toString();
        mBean.avoidWord = ed_avoid_name.getText().toString();
        mBean.hopeRequire = edInput.getText().toString();
        mBean.userInfo = mBean.surName + "|" + sex + "|" + tvBirth.getTag();
        SharedPreferencesUtil.saveBean(this, mBean, "babyBean");
    }

    /**
     * Opens OrderDetails for the same order number with CateType 1 and isComeFromFill true, then
     * finishes so this form is not left beneath it on the back stack.
     */
    private void success() {
        Intent intent = new Intent(BabyNameActivity.this, OrderDetails.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("CateType", 1);
        intent.putExtra("isComeFromFill", true);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Order matters here: the saved bean and the intent extras must be loaded before initView,
     * because initView ends in setBaseInfo, which prefills the form from mBean.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_baby_name);
        MobclickAgent.onEvent(this, "OpenPhoneChatFillIn");
        setTitleText("完善信息");
        UserData userData = UserUtils.getUserData(this);
        mMemberName = userData.getUserName();
        mPhone = userData.getMobile();
        mBean = (BabyBean) SharedPreferencesUtil.getBean(this, "babyBean");
        getIntentData();
        shichen = getResources().getStringArray(R.array.shichen);
        caDialog = new ShowCalendarDialog();
        initView();
        setProgressVisibility(View.GONE);
    }

    /**
     * 获取传递过来的参数
     */
    private void getIntentData() {
        // Each extra is read without checks; missing string or serializable extras become null,
        // and a missing SERVICE_ID gives 0.
        orderNo = getIntent().getStringExtra(ORDER_NO);
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        expert = (YiwenExpertBean) getIntent().getSerializableExtra(EXPERT_INFO);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        couponId = getIntent().getStringExtra(COUPON_ID);

    }

    /**
     * Binds the form views and styles the step indicators so the second step is gray and the third
     * uses the highlight color and red round background. It hides the header's edit and share
     * buttons and registers this activity as listener, then prefills through setBaseInfo.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        radioGroup = (RadioGroup) ViewUtls.find(this, R.id.radioGroup);
        maleBtn = (RadioButton) ViewUtls.find(this, R.id.radioMale);
        famaleBtn = (RadioButton) ViewUtls.find(this, R.id.radioFemale);
        edInput=(EditText) ViewUtls.find(this, R.id.ed_input) ;
        tvInputTips=(TextView)ViewUtls.find(this, R.id.tv_input_tips);
        edName=(EditText)ViewUtls.find(this, R.id.ed_name);
        ed_original_name=(EditText)ViewUtls.find(this, R.id.ed_original_name);
        ed_avoid_name=(EditText)ViewUtls.find(this, R.id.ed_avoid_name);
        ed_f_name=(EditText)ViewUtls.find(this, R.id.ed_f_name);
        ed_m_name=(EditText)ViewUtls.find(this, R.id.ed_m_name);
        ed_other_name=(EditText)ViewUtls.find(this, R.id.ed_other_name);
        edPlace=(EditText)ViewUtls.find(this, R.id.ed_place);
        tvBirth = (TextView) ViewUtls.find(this, R.id.tv_birth);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);
        tvSecond = (TextView) ViewUtls.find(this, R.id.tv_second);
        tvSecondText = (TextView) ViewUtls.find(this, R.id.tv_second_text);
        TextView tvTwo = (TextView) ViewUtls.find(this, R.id.tv_two);
        TextView tvThree=(TextView)ViewUtls.find(this, R.id.tv_three);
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
        radioGroup.setOnCheckedChangeListener(this);
        tvTime.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        // The unknown-time link opens FindBirthTimeActivity with plain startActivity, so no result
        // comes back to fill tvTime.
        ViewUtls.find(this, R.id.tv_unkonw_time).setOnClickListener(this);
        TextView tvKind=(TextView)ViewUtls.find(this, R.id.tv_kind);
        ViewUtls.find(this, R.id.ll_title).setVisibility(View.VISIBLE);
        ViewUtls.find(this, R.id.ll_title2).setVisibility(View.GONE);
        tvKind.setText("文字方案");
        setBaseInfo();
    }

    /**
     * Copies every saved field back into the form when a bean exists; with none, the form stays
     * empty and only the cursor, keyboard and progress steps run.
     */
    private void setBaseInfo() {

        if (mBean != null) {
            edPlace.setText(mBean.birthWhere);
            edName.setText(mBean.surName);
            ed_original_name.setText(mBean.usedName);
            sex = mBean.sex;
            // Any saved sex other than 男, including null, checks the female button. The listener
            // is registered before this runs, so checking a button also fires onCheckedChanged,
            // which sets sex again from that button's text.
            if ("男".equals(sex)) {
                maleBtn.setChecked(true);
                famaleBtn.setChecked(false);
            } else {
                maleBtn.setChecked(false);
                famaleBtn.setChecked(true);
            }
            tvBirth.setText(mBean.birthDay);
            tvTime.setText(mBean.hour);
            ed_f_name.setText(mBean.fatherName);
            ed_m_name.setText(mBean.motherName);
            ed_other_name.setText(mBean.sisterName);
            ed_avoid_name.setText(mBean.avoidWord);
            edInput.setText(mBean.hopeRequire);
            // userInfo is assigned only here, so getUserBean works from the saved order, not from
            // a date picked in this session.
            userInfo = mBean.userInfo;
            if(userInfo!=null&&!"".equals(userInfo)){
                String[] info = userInfo.split("\\|");
                // Rebuilds the date field's tag from parts 2 to 8 of the saved userInfo, the same
                // seven values saveBean took from the tag; for example, a saved
                // 'S|男|a|b|c|d|e|f|g' gives the tag 'a|b|c|d|e|f|g'. It needs at least nine parts.
                tvBirth.setTag(info[2] + "|" + info[3] + "|" + info[4] + "|" + info[5] + "|" + info[6] + "|" + info[7] + "|" + info[8]);
            }
        }
        //将光标移到edname文字最后
        edName.setSelection(edName.getText().toString().length());
        //关闭键盘
        InputMethodManager imm = (InputMethodManager) BabyNameActivity
                .this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the soft keyboard for the window so the form opens without it.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        setProgressVisibility(View.GONE);
    }
    /**
     * Pipe-joined surname, sex and date tag from the saved bean; null or empty when nothing usable
     * was saved.
     */
    String userInfo;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_time://时间
                // The picker is built lazily on the first tap and reused afterwards.
                if (pvNoLinkOptions == null)
                    initNoLinkOptionsPicker();
                pvNoLinkOptions.show();//打开选择时辰
                break;
            case R.id.tv_unkonw_time:
                MobclickAgent.onEvent(this, "Unknow_birth_time");
                startActivity(new Intent(BabyNameActivity.this, FindBirthTimeActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_birth:
                UsingBean uBean= getUserBean();
                // The calendar dialog receives tvBirth and the bean from getUserBean, which is
                // null when no saved userInfo exists.
                caDialog.initView2(BabyNameActivity.this,tvBirth,uBean,false);
                break;
            case R.id.tv_confirm:
                complete();
                break;
        }
    }
    /**
     * Turns the saved userInfo into a UsingBean for the calendar dialog: part 1 is the sex, part 2
     * goes to setCal, and parts 3 to 6 are parsed as year, month, day and hour. With null, empty
     * or single-part userInfo it returns null; non-numeric parts make parseInt throw.
     */
    private UsingBean getUserBean() {
        if(userInfo!=null&&!"".equals(userInfo)) {
            String[] sp = userInfo.split("\\|");
            if (sp.length > 1) {
                String sex = sp[1].toString();

                UsingBean ub = new UsingBean();
                ub.setCal(sp[2].toString());
                ub.setSex(sex);
                ub.setYear(Integer.parseInt(sp[3].toString()));
                ub.setMonth(Integer.parseInt(sp[4].toString()));
                ub.setDay(Integer.parseInt(sp[5].toString()));
                ub.setHour(Integer.parseInt(sp[6].toString()));

                return ub;
            }
        }
        return null;
    }
    /**
     * Keeps sex in step with the checked radio button: a button whose text is 男 gives 男, any other
     * gives 女.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.radioGroup:
                RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
                CharSequence value = rb.getText();
                if ("男".equals(value)) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                break;
        }
    }

    /**
     * Checks required inputs in order and stops at the first empty one with its own toast:
     * surname, date, hour, birthplace, father's name, mother's name, then wishes. Former name,
     * siblings and avoided characters may stay empty. Only text that is exactly empty fails, so a
     * field holding just spaces passes.
     */
    private void complete(){
        if ("".equals(edName.getText().toString())) {
            ToastUtil.showShortToast("请输入宝宝的姓氏");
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
        if("".equals(ed_f_name.getText().toString())){
            ToastUtil.showShortToast("请输入宝宝父亲名字");
            return;
        }
        if("".equals(ed_m_name.getText().toString())){
            ToastUtil.showShortToast("请输入宝宝母亲名字");
            return;
        }
        if("".equals(edInput.getText().toString())){
            ToastUtil.showShortToast("请详细描述的希望与要求");
            return;
        }
        showTipsDialog();
    }
    @Override
    public void onBackPressed() {
        // Each layer closes first: an open summary dialog, then an open hour picker, and only then
        // the leave logic. The dialog field is cleared so a later press does not test a dismissed
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        if (pvNoLinkOptions != null && pvNoLinkOptions.isShowing()) {
            pvNoLinkOptions.dismiss();
            return;
        }
        // Until an order is saved, back only opens the tip dialog, and that dialog's button leaves
        // the screen.
        if (!isComplete) {
            showBackTipDialog();
        } else
            super.onBackPressed();
    }
    /**
     * Summary dialog from showTipsDialog; it is set to null whenever it is dismissed, so
     * onBackPressed can tell whether it is open.
     */
    Dialog dialog = null;

    /**
     * 显示填写资料 Dialog
     */
    private void showTipsDialog() {
        // Fills the summary layout from the current form. Surname, sex, date, hour and place are
        // always shown; the other rows appear only for non-empty fields, and the father and mother
        // rows always appear because complete already requires them. The child-count and call-time
        // rows are hidden, and outside touches do not close the dialog.
        View view = View.inflate(this, R.layout.dialog_yiwen_ziliao, null);
        TextView tv_name = (TextView) ViewUtls.find(view, R.id.tv_name);
        TextView tv_sex = (TextView) ViewUtls.find(view, R.id.tv_sex);
        TextView tv_birth = (TextView) ViewUtls.find(view, R.id.tv_birth);
        TextView tv_shichen = (TextView) ViewUtls.find(view, R.id.tv_shichen);
        TextView tv_place = (TextView) ViewUtls.find(view, R.id.tv_place);
        TextView tv_phone_time = (TextView) ViewUtls.find(view, R.id.tv_phone_time);
        TextView tv_marry = (TextView) ViewUtls.find(view, R.id.tv_marry);
        TextView tv_fname = (TextView) ViewUtls.find(view, R.id.tv_fname);
        TextView tv_mname = (TextView) ViewUtls.find(view, R.id.tv_mname);
        TextView tv_oname = (TextView) ViewUtls.find(view, R.id.tv_oname);
        TextView tv_original_name = (TextView) ViewUtls.find(view, R.id.tv_original_name);
        TextView tv_avoid_name = (TextView) ViewUtls.find(view, R.id.tv_avoid_name);
        TextView tv_hope = (TextView) ViewUtls.find(view, R.id.tv_hope);
        TextView tv_child_count = (TextView) ViewUtls.find(view, R.id.tv_three_num);
        ViewUtls.find(view, R.id.tv_tip).setVisibility(View.VISIBLE);
        tv_child_count.setVisibility(View.GONE);
        // mMemberName, first set from the logged-in user's name, is overwritten here with the
        // entered surname.
        mMemberName=edName.getText().toString();
        tv_name.setText("宝宝姓氏："+ mMemberName);
        tv_sex.setText("宝宝性别：" + sex);
        tv_birth.setText("出生时间："+ tvBirth.getText().toString());
        tv_shichen.setText("出生时辰：" + tvTime.getText().toString());
        tv_place.setText("出生地点：" + edPlace.getText().toString());
        if(!"".equals(ed_original_name.getText().toString())){
            tv_original_name.setVisibility(View.VISIBLE);
            tv_original_name.setText("宝宝曾用名："+ed_original_name.getText().toString());
        }
        if(!"".equals(ed_f_name.getText().toString())){
            tv_fname.setVisibility(View.VISIBLE);
            tv_fname.setText("父亲姓名："+ed_f_name.getText().toString());
        }
        if(!"".equals(ed_m_name.getText().toString())){
            tv_mname.setVisibility(View.VISIBLE);
            tv_mname.setText("母亲名字："+ed_m_name.getText().toString());
        }
        if(!"".equals(ed_other_name.getText().toString())){
            tv_oname.setVisibility(View.VISIBLE);
            tv_oname.setText("兄弟姐妹名字："+ed_other_name.getText().toString());
        }if(!"".equals(ed_avoid_name.getText().toString())){
            tv_avoid_name.setVisibility(View.VISIBLE);
            tv_avoid_name.setText("忌 用 字："+ed_avoid_name.getText().toString());
        }if(!"".equals(edInput.getText().toString())){
            tv_hope.setVisibility(View.VISIBLE);
            tv_hope.setText("希望与需求："+edInput.getText().toString());
        }
        tv_phone_time.setVisibility(View.GONE);
        ViewUtls.find(view, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        // Continue records an analytics event, closes the summary and submits; back only closes it
        // and leaves the form as is.
        ViewUtls.find(view, R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BabyNameActivity.this,"Wanshanziliao_order");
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
     * 发送订单
     */
    private void sendOrder() {
        // Without a network connection only a toast is shown and nothing is sent. Otherwise a
        // fresh BabyBean is built from the form, including the order number and coupon id, and
        // PhoneRun is queued on the shared thread pool so the web call stays off the main thread.
        // The userInfo string is not part of this bean.
        if (CheckNet.isNetworkConnected(this)) {
            BabyBean babyBean = new BabyBean();
            babyBean.birthDay = tvBirth.getText().toString();
            babyBean.surName = edName.getText().toString();
            babyBean.usedName = ed_original_name.getText().toString();
            babyBean.fatherName = ed_f_name.getText().toString();
            babyBean.motherName = ed_m_name.getText().toString();
            babyBean.sisterName = ed_other_name.getText().toString();
            babyBean.birthWhere = edPlace.getText().toString();
            babyBean.couRecordId = couponId;
            babyBean.hopeRequire = edInput.getText().toString();
            babyBean.hour = tvTime.getText().toString();
            babyBean.orderNo = orderNo;
            babyBean.avoidWord=ed_avoid_name.getText().toString();
            babyBean.sex = sex;
            // isPhoneRun must be true before execute, or the worker's loop would not run at all.
            isPhoneRun = true;
            phoneRun = new PhoneRun(babyBean);
            ThreadPoolManager.getsInstance().execute(phoneRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }

    private boolean isPhoneRun = false;
    private PhoneRun phoneRun = null;

    /**
     * Performs one blocking SaveDetail_BaoBao call with the given bean and posts the reply,
     * possibly null, to handler.
     */
    class PhoneRun implements Runnable {
        private BabyBean order;

        public PhoneRun(BabyBean order) {
            super();
            this.order = order;
        }

        @Override
        public void run() {
            // The loop body runs once per submission, because the flag is cleared after the
            // message is posted.
            while (isPhoneRun) {
                String result = SharedWebServerData.SaveDetail_BaoBao(order);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = PHONE_ORDER_BACK;
                // The reply is placed both in the Bundle and in obj; the callback reads only the
                // Bundle copy.
                msg.obj = result;
                handler.sendMessage(msg);
                isPhoneRun = false;
            }

        }

    }

    /**
     * Created with the no-looper constructor during field initialization, so it is bound to the
     * thread that constructs the activity, the main thread, and parsePhoneOrder can touch views.
     * Returning false lets the Handler's own handleMessage run too, which is the empty default
     * here.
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
     * 订单详情是否已提交成功
     */
    private boolean isComplete = false;

    /**
     * 显示返回 Dialog
     */
    private void showBackTipDialog() {
        // Leave dialog shown by onBackPressed before an order is saved; its tv_back button closes
        // it and finishes the activity, and the unsubmitted form is not stored.
        View view = View.inflate(this, R.layout.dialog_pay_success, null);
        int screenWidth = UnitConverterUtils.getDeviceWidth(this);
        // Minimum width is two thirds of the device width, divided first: a width of 1080 gives
        // 1080 / 3 = 360, times 2 = 720. Integer division drops any remainder, so 1081 also gives
        // 720.
        view.setMinimumWidth(screenWidth / 3 * 2);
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
        dialog2 = DialogUtils.showDialog(this, view, R.style.alert_dialog);
        dialog2.setCanceledOnTouchOutside(false);
        // Not cancelable, so the back key cannot close this dialog. Only its tv_back button
        // dismisses it and leaves the screen.
        dialog2.setCancelable(false);
        dialog2.show();

    }

    /**
     * 时辰和分钟选择
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * 时辰
     */
    private static String[] shichen;
    /**
     * Twenty-four entries, one per clock hour from 0 to 23, each labelled with its branch name;
     * index i is hour i, and the picker's first column uses this order.
     */
    private final static String[] dizhis = new String[]{
            "子时（0时）",
            "丑时（1时）",
            "丑时（2时）",
            "寅时（3时）",
            "寅时（4时）",
            "卯时（5时）",
            "卯时（6时）",
            "辰时（7时）",
            "辰时（8时）",
            "巳时（9时）",
            "巳时（10时）",
            "午时（11时）",
            "午时（12时）",
            "未时（13时）",
            "未时（14时）",
            "申时（15时）",
            "申时（16时）",
            "酉时（17时）",
            "酉时（18时）",
            "戌时（19时）",
            "戌时（20时）",
            "亥时（21时）",
            "亥时（22时）",
            "子时（23时）"};

    /**
     * Picker columns: dizhisList copies dizhis and shichenList holds 60 minute labels; both are
     * filled once, when the picker is first built.
     */
    private List<String> dizhisList = new ArrayList<>();
    private List<String> shichenList = new ArrayList<>();

    /**
     * 初始化时辰和分钟选择器
     */
    private void initNoLinkOptionsPicker() {
        for (String s : dizhis) {
            dizhisList.add(s);
        }
        for (int i = 0; i < 60; i++) {
            // Pads single digits: 7 gives 07分 and 42 gives 42分, so the list runs from 00分 to 59分.
            shichenList.add((i < 10 ? "0" + i : i) + "分");
        }
        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = dizhis[options1].replace("（", "").replace("）", "");
                // The first column picks the hour entry and the second the minute. For example,
                // positions 3 and 5 give 寅时（3时） with the full-width brackets removed, 寅时3时, plus
                // 05分, so the field shows 寅时3时05分.
                tvTime.setText(tx + shichenList.get(option2));
            }
        })
                .setDividerColor(getResources().getColor(R.color.colorPrimary))
                .build();

        // Passing null for the third list supplies only the hour and minute columns.
        pvNoLinkOptions.setNPicker(dizhisList, shichenList, null);
    }
    /**
     * Starts the page timer under the same OpenPhoneChatFillIn name logged as an event in setup;
     * onPause ends it under that name, so the two calls must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenPhoneChatFillIn");
        MobclickAgent.onResume(this);       //统计时长

    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd( "OpenPhoneChatFillIn");
        MobclickAgent.onPause(this);    //统计时长


    }
}
