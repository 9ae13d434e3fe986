/*
 * Collects a person's name, sex, marital status, birth date, birth hour and birth place (plus a
 * question for phone orders), shows them in a confirm dialog, and then posts them as order details
 * to a web service on a pool thread. The form is prefilled from a locally saved profile bean or,
 * failing that, from the account's user data. The web reply comes back through the handler to a
 * parse method. On "ok", the form is saved locally and the screen moves on. A phone order opens
 * the order details screen, and a chat order connects to RongIM and opens a private conversation
 * with the expert. The consultationType intent extra picks the path: 0 sends a phone order and any
 * other value sends a chat order.
 */
package yiqi.bazi.ui.yiwen_new.form;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.ben.YiwenGerenZiliaoBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.yiwen.order.OrderDetails;
import yiqi.bazi.ui.yiwen_new.FindBirthTimeActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.widgets.timepicker.OptionsPickerView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.ben.YiwenChatOrder;
import selnovio.com.mylibrary.ben.YiwenPhoneOrder;
import selnovio.com.mylibrary.common.Constants;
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
 * 添加电话订单详情（完善资料）
 */

public class PhoneChatFillInActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    /**
     * 添加电话订单详情
     */
    private static final int PHONE_ORDER_BACK = 1;
    /**
     * 添加在线订单详情
     */
    private static final int CHAT_ORDER_BACK = 2;
    private TextView tvTime;//时辰
    private TextView tvBuy;//开始咨询
    private EditText edName;//名字
    /**
     * 性别
     */
    private RadioGroup radioGroup;
    private RadioButton maleBtn;
    private RadioButton famaleBtn;
    private EditText edInput;//输入问题
    private EditText edPlace;//出生地点
    private TextView tvBirth;//出生时间
    /**
     * Marital status group with three choices; its listener writes marriageType.
     */
    private RadioGroup radioGroup2;
    private RadioButton tvUnMarriage;//未婚
    private RadioButton tvMarriaged;//已婚
    private RadioButton tvDivorce;//离异
    private RelativeLayout rlMarry;
    private View marryLine;
    private TextView tvInputTips;
    private TextView tvSecond;
    private TextView tvThird;
    private TextView tvSecondText;
    private TextView tvThirdText;
    private TextView tvChatTime2;
    /**
     * 个人资料
     */
    private YiwenGerenZiliaoBean mBean;

    private static String[] shichen;
    private String mMemberId = "";
    private String mMemberName = "";
    private String mPhone = "";
    /**
     * When true on the phone layout, the kind label reads as a text plan and the confirm dialog
     * hides the call time line.
     */
    private boolean isWenziCase = false;
    /**
     * Comes from the intent, default 0. Value 1 switches to the chat layout. Value 0 also makes
     * the question field required in complete().
     */
    private int consultationType = 0;
    private YiwenExpertBean expert = null;
    private String serviceName = "";
    private int serviceId = -1;
    private String orderNo = "";
    /**
     * Starts as 男. It is changed by the sex radio group listener and by setBaseInfo, and it is
     * sent with the order and saved in the profile.
     */
    String sex= "男";
    /**
     * Empty until a marital status is chosen or restored; complete() refuses to go on while it is
     * null or empty.
     */
    String marriageType = "";
    /**
     * Confirm dialog; it is set to null when dismissed so onBackPressed can tell whether it is
     * still open.
     */
    Dialog dialog = null;
    private ShowCalendarDialog caDialog;
    String userInfo;
    /**
     * Twenty-four hour labels, with the array index equal to the hour 0 to 23. They fill the
     * picker's first column, and the picked label loses its full-width parentheses before being
     * shown.
     */
    private static final String[] dizhis = { "子时（0时）", "丑时（1时）"
            , "丑时（2时）", "寅时（3时）", "寅时（4时）", "卯时（5时）"
            , "卯时（6时）","辰时（7时）","辰时（8时）","巳时（9时）", "巳时（10时）"
            , "午时（11时）", "午时（12时）", "未时（13时）","未时（14时）","申时（15时）"
            , "申时（16时）", "酉时（17时）", "酉时（18时）", "戌时（19时）","戌时（20时）", "亥时（21时）"
            , "亥时（22时）", "子时（23时）"};
    /**
     * 已选通话时间
     */
    private String zixunDate = "";
    private String couponId = "";
    private String expertSetting = "";

    /**
     * Intent extra keys read by getIntentData; callers starting this screen must use these names.
     */
    public static final String ZIXUN_DATE = "zixunDate";
    public static final String CONSULTATION_TYPE = "consultationType";
    public static final String SERVICE_ID = "serviceId";
    public static final String EXPERT_INFO = "expertInfo";
    public static final String SERVICE_NAME = "serviceName";
    public static final String ORDER_NO = "orderNo";
    public static final String COUPON_ID = "couponID";
    public static final String EXPERT_SETTING = "expertSetting";

    /**
     * Loop guards for the request runnables: set true just before submitting, and cleared after
     * one request or in onDestroy.
     */
    private boolean isPhoneRun = false;
    private boolean isChatRun = false;
    private PhoneRun phoneRun = null;
    ChatRun chatRun = null;
    /**
     * Set only after the server answers "ok"; until then, back shows the leave prompt instead of
     * closing.
     */
    private boolean isComplete = false;

    /**
     * Created while the activity is constructed on the main thread, so results posted from pool
     * threads are handled on the UI thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Results that arrive after the activity is destroyed are dropped so no view is
            // touched.
            if (isDestroyed()) {
                return true;
            }
            switch (msg.what) {
                case PHONE_ORDER_BACK: {
                    Bundle b = msg.getData();
                    // The runnables put the raw reply under "result"; it may be null, which the
                    // parse methods treat as no reply.
                    String result = b.getString("result");
                    parsePhoneOrder(result);
                    break;
                }
                case CHAT_ORDER_BACK: {
                    Bundle b = msg.getData();
                    String result = b.getString("result");
                    chatOrderParseData(result);
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 电话订单详情
     * @param result
     */
    private void parsePhoneOrder(String result) {
        // A null reply only hides the progress indicator, with no toast.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The raw reply is turned into a JSON string before parsing; a malformed one ends in
            // the JSONException branch.
            String dataResult = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(dataResult);
            String status;
            status = obj.optString("Status");
            // Only an exact "ok" counts as success. Any other status or a JSON error shows a toast.
            // The progress indicator is hidden in every case.
            if ("ok".equals(status)) {
                // Marked complete before leaving so back no longer shows the leave prompt.
                isComplete = true;
                // The profile is saved before moving on, so the next time this form opens it is
                // prefilled from these entries.
                saveBean();
                success();
            } else {
                ToastUtil.showShortToast("添加电话订单详情失败");
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast("添加电话订单详情失败");
        }
        setProgressVisibility(View.GONE);
    }

    /**
     * Opens order details for this order number with CateType 1 and the isComeFromFill flag, then
     * finishes so back from details skips this form.
     */
    private void success(){
        Intent mIntent = new Intent(this, OrderDetails.class);
        mIntent.putExtra("orderNo",orderNo);
        mIntent.putExtra("CateType", 1);
        mIntent.putExtra("isComeFromFill", true);
        startActivity(mIntent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Filled only on the first picker build, because the picker is cached in pvNoLinkOptions and
     * not built again.
     */
    private List<String> dizhisList = new ArrayList<>();
    private List<String> shichenList = new ArrayList<>();
    /**
     * 添加在线订单详情
     * @param result
     */
    private void chatOrderParseData(String result) {
        // Same flow as parsePhoneOrder, except that a successful reply goes on to the chat.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String dataResult = SharedWebServerData.splitXMLToJSon(result);
            JSONObject obj = new JSONObject(dataResult);
            String status;
            status = obj.optString("Status");
            if ("ok".equals(status)) {
                isComplete = true;
                saveBean();
                goToChat();
            } else {
                ToastUtil.showShortToast("添加在线订单详情失败");
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast("添加在线订单详情失败");
        }
        setProgressVisibility(View.GONE);
    }

    /**
     * Chat needs the stored login token. When it is missing or empty the screen just closes,
     * although the order details were already saved.
     */
    private void goToChat() {
        String loginToken = SharedPreferencesUtil.getString(this,"loginToken");
        if (loginToken != null && !"".equals(loginToken)) {
            connect(loginToken);
        } else {
            finish();
        }
    }

    private void connect(String token) {
        // Connects only when running in the app's main process, where the process name equals the
        // package name; in any other process nothing happens and the screen stays open.
        if (this.getApplicationInfo().packageName.equals(SelnoVioApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token or a connection error closes the screen; only success opens
                    // the conversation.
                    ToastUtil.showShortToast("onTokenIncorrect");
                    finish();
                }
                @Override
                public void onSuccess(String userId) {
                    Log.e("YiwenWanshanZiliao", "--onSuccess" + userId);
                    goToConversation();
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("YiwenWanshanZiliao", "onError: " + errorCode.getMessage());
                    finish();
                }
            });
        }
    }

    private void goToConversation() {
        Uri uri = Uri.parse("rong://" + this.getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", "expert" + expert.getExpertId()).appendQueryParameter("title"
                        , expert.getExpertName()).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Bundle b = new Bundle();
        b.putString("orderNo", orderNo);
        b.putBoolean("isComeFromFill", true);
        // The order number and the fill-in flag travel in a nested bundle under "bundle", not as
        // top-level extras.
        intent.putExtra("bundle", b);
        startActivity(intent);
        Constants.isDisconnect = false;
        finish();
    }

    /**
     * 用户资料 本地保存
     */
    private void saveBean() {
        // Builds a new profile from the current views and saves it under "yiwenGerenZiliao",
        // replacing the previous one.
        mBean = new YiwenGerenZiliaoBean();
        mBean.name = edName.getText().toString();
        mBean.sex = sex;
        mBean.place = edPlace.getText().toString();
        mBean.birth = tvBirth.getText().toString();
        mBean.time = tvTime.getText().toString();
        mBean.marryStatus = marriageType;
        mBean.phone = mPhone;
        // Name, sex and the seven-field birth tag make nine pipe-separated fields, which match the
        // checks in setBaseInfo and the indexes in getUserBean. With no tag set, string
        // concatenation writes the text null as the third field, giving only three fields.
        mBean.userInfo = mBean.name + "|" +sex +"|"+ tvBirth.getTag();
        SharedPreferencesUtil.saveBean(this,mBean,"yiwenGerenZiliao");
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // getIntentData must run before initView, because initView reads consultationType and
        // expert. mBean is loaded before setBaseInfo reads it.
        setContentView(R.layout.activity_phone_chat_fill_in);
        setTitleText("完善信息");
        UserData user = UserUtils.getUserData(this);
        mMemberName = user.getUserName();
        mMemberId = user.getMemberId();
        mPhone = user.getMobile();
        mBean = (YiwenGerenZiliaoBean) SharedPreferencesUtil.getBean(this,"yiwenGerenZiliao");
        shichen = getResources().getStringArray(R.array.shichen);
        caDialog = new ShowCalendarDialog();
        getIntentData();
        initView();
        setProgressVisibility(View.GONE);
    }
    /**
     * 初始化view
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        radioGroup = (RadioGroup) ViewUtls.find(this,R.id.radioGroup);
        maleBtn = (RadioButton) ViewUtls.find(this,R.id.radioMale);
        famaleBtn = (RadioButton)ViewUtls.find(this, R.id.radioFemale);
        edInput = (EditText)ViewUtls.find(this, R.id.ed_input);
        radioGroup2= (RadioGroup)ViewUtls.find(this,  R.id.radioGroup2);
        tvUnMarriage = (RadioButton)ViewUtls.find(this,  R.id.tv_un_marriage);
        tvMarriaged = (RadioButton)ViewUtls.find(this,  R.id.tv_marriaged);
        tvDivorce = (RadioButton)ViewUtls.find(this,  R.id.tv_divorce);
        rlMarry = (RelativeLayout)ViewUtls.find(this,  R.id.rl_marry);
        marryLine = ViewUtls.find(this,  R.id.marry_line);
        tvInputTips = (TextView)ViewUtls.find(this,  R.id.tv_input_tips);
        edName = (EditText) ViewUtls.find(this, R.id.ed_name);
        edPlace = (EditText) ViewUtls.find(this,  R.id.ed_place);
        tvBirth = (TextView) ViewUtls.find(this, R.id.tv_birth);
        tvTime = (TextView) ViewUtls.find(this,  R.id.tv_time);
        tvSecond = (TextView) ViewUtls.find(this, R.id.tv_second);
        TextView tvTwo = (TextView) ViewUtls.find(this, R.id.tv_two);
        tvSecondText = (TextView) ViewUtls.find(this, R.id.tv_second_text);
        TextView tvThreeNumber = (TextView) ViewUtls.find(this,  R.id.tv_three);
        tvThird = (TextView) ViewUtls.find(this, R.id.tv_third);
        tvThirdText = (TextView) ViewUtls.find(this,  R.id.tv_third_text);
        tvBuy = (TextView) ViewUtls.find(this,  R.id.tv_buy);
        tvChatTime2 = (TextView) ViewUtls.find(this,  R.id.tv_chat_time2);
        // Step indicator: step two is shown grey and step three is highlighted as the current
        // step.
        tvSecondText.setTextColor(Color.parseColor("#909090"));
        tvSecond.setTextColor(Color.parseColor("#909090"));
        tvTwo.setTextColor(Color.parseColor("#909090"));
        tvThirdText.setTextColor(Color.parseColor("#a87643"));
        tvThird.setTextColor(Color.parseColor("#a87643"));
        tvThreeNumber.setTextColor(Color.parseColor("#a87643"));
        tvSecond.setBackground(getResources().getDrawable(R.drawable.shape_gray_hollow_circle));
        tvTwo.setBackground(getResources().getDrawable(R.drawable.shape_gray_hollow_circle));
        tvThird.setBackground(getResources().getDrawable(R.drawable.shape_red_round_with_number));
        tvThreeNumber.setBackground(getResources().getDrawable(R.drawable.shape_red_round_with_number));

        radioGroup.setOnCheckedChangeListener(this);
        radioGroup2.setOnCheckedChangeListener(this);
        tvTime.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_unkonw_time).setOnClickListener(this);

        TextView tvKind = (TextView) ViewUtls.find(this,  R.id.tv_kind);
        // Chat orders hide the question input; complete() asks for a question only when the type
        // is 0.
        if (consultationType == 1) {
            tvInputTips.setVisibility(View.GONE);
            edInput.setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_title).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_title2).setVisibility(View.VISIBLE);
            tvKind.setText("在线聊天");
        } else {
            ViewUtls.find(this, R.id.ll_title).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.ll_title2).setVisibility(View.GONE);
            tvKind.setText(isWenziCase ? "文字方案" : "连接通话");
        }
        if (expert != null) {
            // Shows the expert's chat time in hours, only when an expert came in the intent.
            tvChatTime2.setText(DoubleUtil.clearXiaoshu(""+expert.getChatTimeHour()) + "小时");
        }
        setBaseInfo();
    }

    /**
     * Prefills from the saved profile when there is one, otherwise from the account data.
     */
    private void setBaseInfo(){
        if (mBean != null) {
            edPlace.setText(mBean.place);
            edName.setText(mBean.name);
            // The condition also copies the saved sex into the field; any value other than 男
            // checks the female button. The group listeners are already registered, so these
            // setChecked calls also run onCheckedChanged, which sets sex again from the button
            // label.
            if ("男".equals(sex = mBean.sex)) {
                maleBtn.setChecked(true);
                famaleBtn.setChecked(false);
            } else {
                maleBtn.setChecked(false);
                famaleBtn.setChecked(true);
            }

            // An unknown or null saved status checks no button and leaves marriageType as saved,
            // so a null value makes complete() ask for it again.
            if ("未婚".equals(marriageType = mBean.marryStatus)) {
                tvUnMarriage.setChecked(true);
                tvMarriaged.setChecked(false);
                tvDivorce.setChecked(false);
            } else if ("已婚".equals(marriageType)) {
                tvMarriaged.setChecked(true);
                tvDivorce.setChecked(false);
                tvUnMarriage.setChecked(false);
            } else if ("离异".equals(marriageType)) {
                tvDivorce.setChecked(true);
                tvMarriaged.setChecked(false);
                tvUnMarriage.setChecked(false);
            }
            tvBirth.setText(mBean.birth);
            tvTime.setText(mBean.time);
            userInfo = mBean.userInfo;
            if (userInfo != null && !"".equals(userInfo)) {
                String[] userInfos = userInfo.split("\\|");
                // Rebuilds the seven-field birth tag from the saved string by dropping name and
                // sex, so sendPhoneOrder and sendChatOrder can split it again. A saved string with
                // fewer than nine fields (saved before a birth date was picked) sets no tag.
                if (userInfos.length >= 9) {
                    tvBirth.setTag(userInfos[2] +"|"+ userInfos[3] +"|"+userInfos[4] +"|"+userInfos[5] +"|"+userInfos[6] +"|"+ userInfos[7]+"|"+ userInfos[8]);
                }
            }
        } else {
            // Fallback from the account: it always sets the name, and it sets sex, birth, hour and
            // tag only when the account's user string has at least nine fields.
            UserData user = UserUtils.getUserData(this);
            mMemberName = user.getUserName();
            edName.setText(mMemberName);
            userInfo = user.getUserInfo();
            String[] userInfos = userInfo == null ? new String[0] : userInfo.split("\\|");
            if (userInfos.length >= 9) {
                if ("男".equals(sex = user.getSex())) {
                    maleBtn.setChecked(true);
                    famaleBtn.setChecked(false);
                } else {
                    maleBtn.setChecked(false);
                    famaleBtn.setChecked(true);
                }
                // Joins field 2 directly to the year, then adds the month and day with their unit
                // characters; for example, fields "c", "1990", "5", "20" give "c1990年5月20日".
                String birth = userInfos[2] + userInfos[3] + "年"+userInfos[4] +"月"+userInfos[5] +"日";
                tvBirth.setText(birth);
                // Field 6 must parse as an integer that is a valid index into Constant.dizhis, or
                // this line throws.
                String time = Constant.dizhis[Integer.parseInt(userInfos[6])] + "时";
                tvTime.setText(time);
                tvBirth.setTag(userInfos[2] + "|" + userInfos[3] + "|" + userInfos[4] + "|" +
                        userInfos[5] + "|" + userInfos[6] + "|" +userInfos[7]+ "|" + userInfos[8]);
            }
        }
        // Puts the cursor after the prefilled name.
        edName.setSelection(edName.getText().toString().length());
        // Hides the soft keyboard so the prefilled form does not open with it up.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
        }
        setProgressVisibility(View.GONE);
    }
    /**
     * 获取intent传递的数据
     */
    private void getIntentData() {
        // Missing extras leave the strings null, serviceId 0 and consultationType 0, which means a
        // phone order.
        orderNo = getIntent().getStringExtra(ORDER_NO);
        zixunDate = getIntent().getStringExtra(ZIXUN_DATE);
        consultationType = getIntent().getIntExtra(CONSULTATION_TYPE, 0);
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        expert = (YiwenExpertBean) getIntent().getSerializableExtra(EXPERT_INFO);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        couponId = getIntent().getStringExtra(COUPON_ID);
        expertSetting = getIntent().getStringExtra(EXPERT_SETTING);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_birth:{
                // The birth picker gets a bean parsed from userInfo; that bean is null when
                // userInfo has too few fields.
                UsingBean bean = getUserBean();
                caDialog.initView2(this, tvBirth, bean,false);
            }
                break;
            case R.id.tv_buy://完善资料 通话
                complete();
                break;
            case R.id.tv_time:
                // The hour picker is built lazily on the first tap and reused afterwards.
                if (pvNoLinkOptions == null) {
                    initNoLinkOptionsPicker();
                }
                pvNoLinkOptions.show();
                break;
            case R.id.tv_unkonw_time:
                // Logs an analytics event and opens a helper screen; nothing is read back from it.
                MobclickAgent.onEvent(this,"Unknow_birth_time");
                startActivity(new Intent(this, FindBirthTimeActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            default:
                break;
        }
    }
    /**
     * 设置完成，生成订单，通话
     */
    private void complete(){
        // Checks run in order and only the first missing field is reported; the confirm dialog
        // opens only when all checks pass.
        if ("".equals(edName.getText().toString())) {
            ToastUtil.showShortToast("请输入您的姓名");
        } else if (marriageType == null || "".equals(marriageType)) {
            ToastUtil.showShortToast("请选择婚姻状态");
        }else if ("".equals(tvBirth.getText().toString())) {
            ToastUtil.showShortToast("请选择出生时间");
        } else if ("".equals(tvTime.getText().toString())) {
            ToastUtil.showShortToast("请选择出生时辰");
        }else if ("".equals(edPlace.getText().toString())) {
            ToastUtil.showShortToast("请输入您的出生地");
        } else if (consultationType == 0 && "".equals(edInput.getText().toString())) {
            ToastUtil.showShortToast("请输入问题");
        }
        else {
            showTipsDialog();
        }
    }

    /**
     * 下单二次弹窗
     */
    private void showTipsDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_yiwen_ziliao, null);
        TextView tvDialogName,tvDialogSex,tvDialogBirth,tvDialogShichen,tvDialogPlace,tvDialogPhoneTime,tvDialogMarry;
        tvDialogName = (TextView) ViewUtls.find(dialogView, R.id.tv_name);
        tvDialogSex = (TextView) ViewUtls.find(dialogView, R.id.tv_sex);
        tvDialogBirth = (TextView) ViewUtls.find(dialogView, R.id.tv_birth);
        tvDialogShichen = (TextView) ViewUtls.find(dialogView, R.id.tv_shichen);
        tvDialogPlace = (TextView) ViewUtls.find(dialogView, R.id.tv_place);
        tvDialogPhoneTime = (TextView) ViewUtls.find(dialogView, R.id.tv_phone_time);
        tvDialogMarry = (TextView) ViewUtls.find(dialogView, R.id.tv_marry);
        mMemberName = edName.getText().toString();
        tvDialogName.setText("姓       名：" + mMemberName);
        tvDialogSex.setText("性       别：" + sex);
        tvDialogBirth.setText("出生时间："+tvBirth.getText().toString());
        tvDialogShichen.setText("出生时辰："+tvTime.getText().toString());
        tvDialogPlace.setText("出生地点："+edPlace.getText().toString());
        tvDialogMarry.setVisibility(View.VISIBLE);
        tvDialogMarry.setText("婚姻状态："+marriageType);

        // The call time line is hidden for text plans and chat orders, and also when no date was
        // chosen.
        if (isWenziCase || consultationType == 1) {
            tvDialogPhoneTime.setVisibility(View.GONE);
        } else{
            // Putting the literal first lets the equals check run safely when zixunDate is null.
            if ("0".equals(zixunDate) || zixunDate == null) {
                tvDialogPhoneTime.setVisibility(View.GONE);
            } else {
                tvDialogPhoneTime.setText("预约通话时间："+zixunDate);
            }
        }
        // Closes the dialog so the user can edit the form again.
        ViewUtls.find(dialogView, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认修改
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        // Dismisses first and then sends by type: 0 sends a phone order, and anything else sends a
        // chat order.
        ViewUtls.find(dialogView, R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PhoneChatFillInActivity.this,"Wanshanziliao_order");
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (consultationType == 0) {
                    sendPhoneOrder();
                } else {
                    sendChatOrder();
                }
            }
        });
        // Touching outside does not close it; back closes it through onBackPressed.
        dialog = DialogUtils.showDialog(this, dialogView, R.style.alert_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 返回二次弹窗
     */
    private void showBackTipDialog() {
        // Shown when back is pressed before the order succeeds; its only button closes the dialog
        // and the screen.
        View dialogView = View.inflate(this, R.layout.dialog_pay_success, null);
        // Width is two thirds of the device width, computed with integer division first: a width
        // of 1000 gives 333 × 2 = 666.
        dialogView.setMinimumWidth(UnitConverterUtils.getDeviceWidth(this) / 3 * 2);
        ViewUtls.find(dialogView, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog2 != null) {
                    dialog2.dismiss();
                    dialog2 = null;
                }
                finish();
            }
        });
        dialog2 = DialogUtils.showDialog(this, dialogView, R.style.alert_dialog);
        dialog2.setCanceledOnTouchOutside(false);
        // Neither touching outside nor pressing back closes this dialog. Only tv_back does, and it
        // leaves the screen.
        dialog2.setCancelable(false);
        dialog2.show();
    }

    Dialog dialog2;

    /**
     * 发送打电话订单
     */
    private void sendPhoneOrder() {
        // Reads the birth tag, so the tag must be set and have at least four pipe-separated
        // fields.
        if (CheckNet.isNetworkConnected(this)) {
            YiwenPhoneOrder order = new YiwenPhoneOrder();
            String[] strs = tvBirth.getTag().toString().split("[|]");
            // The first four tag fields are joined and the hour text is added. A tag
            // "c|1990|5|20|13|0|0" with hour "未时13时05分" gives birthDay "c|1990|5|20|未时13时05分".
            String birth = strs[0] +"|"+ strs[1] +"|"+ strs[2] +"|"+strs[3];
            order.birthDay = birth +"|"+ tvTime.getText().toString();
            order.uname = edName.getText().toString();
            order.mobile = mPhone;
            order.birthWhere = edPlace.getText().toString();
            order.zixunDate = zixunDate;
            order.couRecordId = couponId;
            order.desc = edInput.getText().toString();
            order.hour = tvTime.getText().toString();
            order.orderNo = orderNo;
            order.expertSetting = expertSetting;
            order.sex = sex;
            order.marryType = marriageType;
            // Set just before submitting so the runnable's loop runs its request once.
            isPhoneRun = true;
            phoneRun = new PhoneRun(order);
            ThreadPoolManager.getsInstance().execute(phoneRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }
    /**
     * Runs on a pool thread and posts the reply to the handler. The loop runs at most once, and it
     * makes no request if onDestroy cleared the flag before the runnable started.
     */
    class PhoneRun implements Runnable{
        private YiwenPhoneOrder order;

        public PhoneRun(YiwenPhoneOrder order) {
            this.order = order;
        }

        @Override
        public void run() {
            while (isPhoneRun) {
                String result = SharedWebServerData.SavePhoneOrderDetailsV2_1(order);

                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = PHONE_ORDER_BACK;
                // The handler reads the reply only from the bundle; obj holds the same string.
                msg.obj = result;
                handler.sendMessage(msg);
                isPhoneRun = false;
            }
        }
    }

    /**
     * 发送创建在线订单
     */
    private void sendChatOrder(){
        // Same as sendPhoneOrder, but without the call date, question or expert setting; marital
        // status goes in the marital field.
        if (CheckNet.isNetworkConnected(this)) {
            YiwenChatOrder order = new YiwenChatOrder();
            String[] strs = tvBirth.getTag().toString().split("[|]");
            String birth = strs[0] +"|"+ strs[1] +"|"+ strs[2] +"|"+strs[3];
            order.birthDay = birth +"|"+ tvTime.getText().toString();
            order.uname = edName.getText().toString();
            order.mobile = mPhone;
            order.birthWhere = edPlace.getText().toString();
            order.couRecordId = couponId;
            order.hour = tvTime.getText().toString();
            order.orderNo = orderNo;
            order.sex = sex;
            order.marital = marriageType;
            isChatRun = true;
            chatRun = new ChatRun(order);
            ThreadPoolManager.getsInstance().execute(chatRun);
        } else {
            ToastUtil.showShortToast("网络连接失败");
        }
    }
    /**
     * Same one-shot pattern as PhoneRun, posting CHAT_ORDER_BACK.
     */
    class ChatRun implements Runnable{
        private YiwenChatOrder order;

        public ChatRun(YiwenChatOrder order) {
            this.order = order;
        }

        @Override
        public void run() {
            while (isChatRun) {
                String result = SharedWebServerData.saveChatOrderDetailsV2(order);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = CHAT_ORDER_BACK;
                msg.obj = result;
                handler.sendMessage(msg);
                isChatRun = false;
            }
        }
    }

    /**
     * Used to get the data that need to be sent to the callback method
     *
     * @return
     */
    private UsingBean getUserBean() {
        // Parses userInfo, not the birth tag. For example, "n|男|c|1990|5|20|13|…" gives calendar
        // c, year 1990, month 5, day 20 and hour 13. The local sex shadows the field and does not
        // change it.
        String[] infos;
        // Returns null when there is no user string or fewer than seven fields. Otherwise indexes
        // 2 to 6 exist, and 3 to 6 must parse as integers.
        if (userInfo != null && !"".equals(userInfo)) {
            infos = userInfo.split("\\|");
        } else {
            return null;
        }
        if (infos.length > 6) {
            String sex = infos[1].toString();
            UsingBean tempBean = new UsingBean();
            tempBean.setCal(infos[2].toString());
            tempBean.setSex(sex);
            tempBean.setYear(Integer.parseInt(infos[3].toString()));
            tempBean.setMonth(Integer.parseInt(infos[4].toString()));
            tempBean.setDay(Integer.parseInt(infos[5].toString()));
            tempBean.setHour(Integer.parseInt(infos[6].toString()));
            return tempBean;
        }
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any sex label other than 男 sets 女. A marital label that matches none of the three leaves
        // marriageType unchanged.
        if (group.getId() ==  R.id.radioGroup) {
           if ("男".equals(((RadioButton) radioGroup.findViewById(checkedId)).getText())) {
               sex = "男";
           } else {
               sex = "女";
           }
        } else if (group.getId() == R.id.radioGroup2) {
            RadioButton rb = (RadioButton) radioGroup2.findViewById(checkedId);
            if ("未婚".equals(rb.getText())) {
                marriageType = "未婚";
            } else if ("已婚".equals(rb.getText())) {
                marriageType = "已婚";
            } else if ("离异".equals(rb.getText())) {
                marriageType = "离异";
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open confirm dialog. After that, back shows the leave
        // prompt until the order is complete, and only then closes normally.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        if (!isComplete) {
            showBackTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the flags stops a runnable that has not started from sending its request.
        // Removing all handler messages drops replies that are already queued.
        isChatRun = false;
        isPhoneRun = false;
        ThreadPoolManager.getsInstance().cancel(phoneRun);
        ThreadPoolManager.getsInstance().cancel(chatRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    private OptionsPickerView pvNoLinkOptions;
    /**
     * 时间选择
     *
     */
    private void initNoLinkOptionsPicker() {
        // Builds the first column from the 24 hour labels and the second from 60 minute labels.
        for (String shichen : dizhis) {
            dizhisList.add(shichen);
        }

        for (int i = 0; i < 60; i++) {
            // Pads single digits to two characters: 5 gives "05分" and 12 gives "12分".
            shichenList.add((i < 10 ? "0" +i : i) +"分");
        }

        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Strips the parentheses and appends the minute: index 13 with minute 5 shows
                // "未时13时05分".
                String s = dizhis[options1].replace("（","").replace("）","");
                tvTime.setText(s+shichenList.get(option2));
            }
        }).setDividerColor(getResources().getColor(R.color.colorPrimary)).build();
        // Two independent columns; the third column is not used.
        pvNoLinkOptions.setNPicker(dizhisList,shichenList,null);
    }
}
