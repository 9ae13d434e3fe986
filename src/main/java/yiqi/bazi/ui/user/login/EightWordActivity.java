/*
 * Collects a user's name, sex, birth date and, optionally, a phone number, then saves them and
 * moves on to the next screen. The start overloads pack flags into the Intent. initView reads
 * those flags, and showUi with initBir picks the buttons, title and prefilled values. The birth
 * picker writes a pipe-separated birth string into tvBirth's tag. Every save path joins name, sex
 * and that tag into one "name|sex|tag" string, which is then stored locally, sent to the server or
 * handed to a listener over EventBus. Whether the screen routes to MainCardActivity or
 * MainActivity depends on UserUtils.isLanded and UserUtils.isPass.
 */
package yiqi.bazi.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.EightWordDialog;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.UserUtils;

public class EightWordActivity extends BaseActivity2 {

    /**
     * Compared against the "from" extra in initView; only on a first visit does a match log an
     * extra analytics event.
     */
    public static String from_one_key_login = "from_one_key_login";

    @BindView(R.id.iv)
    TextView iv;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_one_key)
    TextView tvOneKey;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    /**
     * Defaults to true whenever the Intent lacks the extra. With it true, the submit button is
     * shown, the title reads as an edit, and back goes through the confirm dialog.
     */
    boolean fromOther = true;
    /**
     * Starter without fromBindPhone or canBack; initView then leaves both false because it reads
     * them only when hasExtra is true.
     */
    public static void start(Context context, String name, String sex, String birth, boolean showPhone, boolean isFirst, boolean fromOther) {
        Intent intent = new Intent(context, EightWordActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        intent.putExtra("birth", birth);
        intent.putExtra("showPhone", showPhone);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("fromOther", fromOther);
        context.startActivity(intent);
    }
    /**
     * Set only when the Intent carries the extra. Together with isFirst it makes the header view
     * visible, hides the back area and shows tvGet.
     */
    boolean fromBindPhone=false;
    public static void start(Context context, String name, String sex, String birth, boolean showPhone, boolean isFirst, boolean fromOther,boolean fromBindPhone) {
        Intent intent = new Intent(context, EightWordActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        intent.putExtra("birth", birth);
        intent.putExtra("showPhone", showPhone);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("fromOther", fromOther);
        intent.putExtra("fromBindPhone", fromBindPhone);
        LogUtils.e("进入八字页面4");
        context.startActivity(intent);
    }
    /**
     * When fromOther is false, this alone decides whether back leaves the screen; it also controls
     * the visibility of tvOneKey.
     */
    boolean canBack = false;
    public static void start(Context context, String name, String sex, String birth, boolean showPhone, boolean isFirst, boolean fromOther,boolean fromBindPhone,boolean canBack) {
        Intent intent = new Intent(context, EightWordActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        intent.putExtra("birth", birth);
        intent.putExtra("showPhone", showPhone);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("fromOther", fromOther);
        intent.putExtra("fromBindPhone", fromBindPhone);
        intent.putExtra("canBack", canBack);
        context.startActivity(intent);
    }
    /**
     * Puts no extras, so initView gets showPhone false, isFirst false and fromOther true: an
     * edit-style screen whose back goes through the confirm dialog.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EightWordActivity.class);
        context.startActivity(intent);
    }
    String from;
    String name;
    String sex;
    String birth;
    boolean showPhone, isFirst;

    /**
     * Must run after the views are bound, because it touches llBack, etPhone and the views set up
     * in showUi.
     */
    @Override
    public void initView() {
        from = getIntent().getStringExtra("from");
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        birth = getIntent().getStringExtra("birth");
        showPhone = getIntent().getBooleanExtra("showPhone", false);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        fromOther = getIntent().getBooleanExtra("fromOther", true);
        // The hasExtra checks keep the field defaults when a shorter start overload was used.
        if(getIntent().hasExtra("fromBindPhone")){
            fromBindPhone=getIntent().getBooleanExtra("fromBindPhone", false);
        }
        if(getIntent().hasExtra("canBack")){
            canBack=getIntent().getBooleanExtra("canBack", false);
        }
        if (isFirst) {
            llBack.setVisibility(View.GONE);
            if (from_one_key_login.equals(from)) {
                MobclickAgent.onEvent(this, "login_401_yjdl2");
            }
        }

        // When the phone row is hidden, tvGet starts enabled. When it is shown, tvGet stays
        // disabled until the watcher below sees a number.
        showButton(!showPhone);
        showUi();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etPhone.getText().toString();
                // Enables tvGet only at exactly 11 characters. Typing a 12th character, or
                // deleting one, turns it off again.
                if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
                    showButton(true);
                } else {
                    showButton(false);
                }
            }
        });
        // Created here and reused by every birth-row click.
        caDialog = new ShowCalendarDialog();


    }

    /**
     * Sets both the enabled state and the matching background, so the two always agree.
     */
    private void showButton(boolean can) {
        if (can) {
            tvGet.setEnabled(true);
            tvGet.setBackgroundResource(R.drawable.rec_r8_btn_able);
        } else {
            tvGet.setEnabled(false);
            tvGet.setBackgroundResource(R.drawable.rec_r8_btn_enable);
        }
    }

    /**
     * tv_submit passes "1" and tv_get passes "2" as the type or dateType. That value selects the
     * analytics event in toMain and is forwarded to MainCardActivity or VerifyCodeActivity.
     */
    @OnClick({R.id.iv_male, R.id.ll_back, R.id.ll_birth, R.id.tv_get, R.id.iv_female, R.id.tv_one_key, R.id.tv_submit, R.id.tv_to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_male:
                sex = "男";
                ivMale.setImageResource(R.mipmap.icon_xb_n_xz);
                tvMale.setTextColor(ContextCompat.getColor(this, R.color.text66));
                ivFemale.setImageResource(R.mipmap.icon_xb_nv_mr);
                tvFemale.setTextColor(ContextCompat.getColor(this, R.color.text99));
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_birth:
                // The tag holds cal|year|month|day|hour|…, for example "公历|1980|6|15|12|0|否". That
                // gives cal "公历", year 1980, month 6, day 15 and hour 12. A part that is not
                // numeric makes Integer.parseInt throw.
                if (tvBirth.getTag() != null && !StringUtils.isEmpty(tvBirth.getTag().toString())) {
                    String birThday = tvBirth.getTag().toString();
                    String[] birs = birThday.split("\\|");
                    bean = new UsingBean();
                    bean.setCal(birs[0].toString());
                    bean.setSex(sex);
                    bean.setYear(Integer.parseInt(birs[1].toString()));
                    bean.setMonth(Integer.parseInt(birs[2].toString()));
                    bean.setDay(Integer.parseInt(birs[3].toString()));
                    bean.setHour(Integer.parseInt(birs[4].toString()));

                } else {
                    // With no tag yet, a server-format time is stored, and bean keeps whatever
                    // initBir built, or null.
                    String birThday = MyDate.getTimeForServer();
                    tvBirth.setTag(birThday);
                }
                KeyboardUtils.hideSoftInput(this);
                // The soft keyboard is hidden first so it does not cover the dialog. The dialog
                // gets tvBirth itself, which is where the chosen date ends up for every later
                // save.
                caDialog.initView(this, tvBirth, bean,false);
                break;

            case R.id.tv_get:
                MobclickAgent.onEvent(this, "login_398_lryan");
                // A logged-in user saves through the server, and the phone variant is used when
                // the phone row is shown. Otherwise the data is kept locally and the user is
                // routed by isPass.
                if (UserUtils.isLanded(this)) {
                    if (showPhone) {
                        changeEightWordPhone("2");
                    } else {
                        changeEightWord("2");
                    }
                } else {
                    if (UserUtils.isPass(this)) {
                        toMain("2");
                    } else {
                        MainActivity.start(this);
                    }
                    MobclickAgent.onEvent(this, "login_398_tgzs");
                }
                break;
            case R.id.iv_female:
                sex = "女";
                ivMale.setImageResource(R.mipmap.icon_xb_n_mr);
                tvMale.setTextColor(ContextCompat.getColor(this, R.color.text99));
                ivFemale.setImageResource(R.mipmap.icon_xb_nv_xz);
                tvFemale.setTextColor(ContextCompat.getColor(this, R.color.text66));
                break;
            case R.id.tv_submit:
                // In edit mode the submit button does not save directly; it opens the confirm
                // dialog in onBackPressed.
                if (fromOther) {
                    MobclickAgent.onEvent(this, "birthday_398_tawc");
                    onBackPressed();


                } else {
                    if (UserUtils.isLanded(this)) {
                        changeEightWord("1");
                    } else {
                        if (UserUtils.isPass(this)) {
                            toMain("1");
                        } else {
                            MainActivity.start(this);
                        }

                        if (isFirst) {
                            MobclickAgent.onEvent(this, "login_398_tgzy");
                        }
                    }


                }

                break;
            case R.id.tv_to_login:
                // Logs the user out first, then finishes the binding screen and this one before
                // opening QuickLoginRegActivity with the same isFirst flag.
                Constant.exitLogin(this);
                // The OnekeyBind instance is finished directly and then again through
                // finishActivity, so it is closed whichever lookup holds it.
                if (ActivityManager.getInstance().getActivity(OnekeyBind.class) != null) {
                    ActivityManager.getInstance().getActivity(OnekeyBind.class).finish();
                }
                ActivityManager.getInstance().finishActivity(OnekeyBind.class);
                ActivityManager.getInstance().finishActivity(EightWordActivity.class);
                QuickLoginRegActivity.start(this, isFirst);
                break;
            case R.id.tv_one_key:
                // Calls the superclass directly, skipping the confirm dialog and the canBack check
                // in this class's onBackPressed.
                super.onBackPressed();
                break;
        }
    }

    /**
     * In edit mode, back only leaves through the dialog's confirm button, after the name and birth
     * tag pass validation. Otherwise back is ignored unless canBack is set.
     */
    @Override
    public void onBackPressed() {
        if (fromOther) {
            new yiqi.bazi.widgets.EightWordDialog(this).setDialogCallback(new yiqi.bazi.widgets.EightWordDialog.DialogCallBack() {
                @Override
                public void onSure() {
                    String name = etName.getText().toString();
                    if (StringUtils.isEmpty(name)) {
                        ToastUtils.showShort("请完善信息");
                        return;
                    }
                    // An empty name or a missing tag shows the same toast and keeps the dialog's
                    // caller on this screen.
                    if (tvBirth.getTag() != null && !StringUtils.isEmpty(tvBirth.getTag().toString())) {
                        String userString = name + "|" + sex + "|" + tvBirth.getTag();
                        UserUtils.putUserInfo(EightWordActivity.this, userString);
                        // Tag 6 carries the new user string to EventBus subscribers; unlike the
                        // server path, nothing here is sent over the network.
                        EventBus.getDefault().post(new EventMessage(6, userString));
                        finish();
                    } else {
                        ToastUtils.showShort("请完善信息");
                    }
                }
            }).build().show();
        }else {
            if(canBack) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Returns true so the base class binds this activity to EventBus, which onEvent relies on.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_eight_word;
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Preloaded date for the calendar dialog. It is rebuilt from the tag on each birth-row click,
     * or from stored data in initBir.
     */
    private UsingBean bean;

    /**
     * Runs at the end of showUi, so it can override the sex and name that showUi set. On a first
     * visit it only logs an event and leaves the fields as they are.
     */
    private void initBir() {
        if (!isFirst) {
            String userstring = UserUtils.getUserstring(this);
            if (UserUtils.isLanded(this) && !StringUtils.isEmpty(userstring)) {
                String[] userInfos = userstring.split("\\|");
                // Expects at least nine parts: name, sex, then seven birth parts. For example,
                // "x|男|公历|1980|6|15|12|0|否" displays as "公历1980年 6月15日12时".
                String birthDayShow = userInfos[2] + userInfos[3] + "年 " + userInfos[4] + "月" + userInfos[5] + "日" + userInfos[6] + "时";
                tvBirth.setText(birthDayShow);
                // The tag keeps the seven birth parts, from index 2 to 8. This is the string that
                // later save paths add after "name|sex|".
                tvBirth.setTag(userInfos[2] + "|" + userInfos[3] + "|" + userInfos[4] + "|" + userInfos[5] + "|" + userInfos[6]+ "|" + userInfos[7]+ "|" + userInfos[8]);
                sex = userInfos[1];
                bean = new UsingBean();
                bean.setCal(userInfos[2].toString());
                bean.setSex(sex);
                bean.setYear(Integer.parseInt(userInfos[3].toString()));
                bean.setMonth(Integer.parseInt(userInfos[4].toString()));
                bean.setDay(Integer.parseInt(userInfos[5].toString()));
                bean.setHour(Integer.parseInt(userInfos[6].toString()));

                setSexUi();
            } else {
                // only restore the locally stored user if it differs from the default placeholder
                if (!"输入姓名|男|公历|1980|6|15|12|0|否".equals(SPUtil.getLockUserStr())) {
                    // Same parsing as the logged-in branch, but this branch also restores the
                    // name, because showUi fills the name only for logged-in users.
                    String userInfo = SPUtil.getLockUserStr();
                    String[] userInfos = userInfo.split("\\|");
                    String birthDayShow = userInfos[2] + userInfos[3] + "年 " + userInfos[4] + "月" + userInfos[5] + "日" + userInfos[6] + "时";
                    tvBirth.setText(birthDayShow);
                    tvBirth.setTag(userInfos[2] + "|" + userInfos[3] + "|" + userInfos[4] + "|" + userInfos[5] + "|" + userInfos[6]+ "|" + userInfos[7]+ "|" + userInfos[8]);
                    sex = userInfos[1];
                    bean = new UsingBean();
                    bean.setCal(userInfos[2].toString());
                    bean.setSex(sex);
                    bean.setYear(Integer.parseInt(userInfos[3].toString()));
                    bean.setMonth(Integer.parseInt(userInfos[4].toString()));
                    bean.setDay(Integer.parseInt(userInfos[5].toString()));
                    bean.setHour(Integer.parseInt(userInfos[6].toString()));
                    setSexUi();
                    name = userInfos[0];
                    etName.setText(name);
                } else {
                    sex = "男";
                }

            }
        } else {
            // A first visit keeps the empty-form state and just records the analytics event.
            MobclickAgent.onEvent(this, "login_389_tbz");
        }
    }


    Calendar cal = Calendar.getInstance();
    TimePickerView pvCustomTime = null;
    ShowCalendarDialog caDialog;

    String phone;

    @Override
    protected String setPageName() {
        return "完善个人信息";
    }

    Date birDate = Calendar.getInstance().getTime();
    int hourIndex = 0;

    boolean leap = false;


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The steps run in order, and later ones can override earlier ones. If fromOther and isFirst
     * are both true, the fromOther block runs last, so tvSubmit and the edit title win.
     */
    private void showUi() {
        iv.setVisibility(isFirst || fromBindPhone ? View.VISIBLE : View.GONE);
        llBack.setVisibility(isFirst ||fromBindPhone ? View.INVISIBLE : View.VISIBLE);
        tvToLogin.setVisibility(showPhone ? View.VISIBLE : View.GONE);
        if (fromBindPhone || isFirst) {
            tvGet.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
            tvTitle.setText("完善个人信息");
        }
        tvOneKey.setVisibility(canBack ? View.VISIBLE : View.GONE);
        if (fromOther) {
            tvGet.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
            tvTitle.setText("修改个人信息");
        }
        // A logged-in user's name is set before initBir runs, and the branch of initBir that
        // matches a logged-in user leaves it unchanged.
        if (UserUtils.isLanded(this)) {
            name = UserUtils.getUserName(this);
            etName.setText(name);
        }
        // "男" is the default when the Intent gave no sex, so setSexUi and every saved string
        // always have a value.
        if (StringUtils.isEmpty(sex)) {
            sex = "男";
        }
        setSexUi();

        if (StringUtils.isEmpty(birth)) {
            birth = "公历|1980|6|15|12|0|否";
        }
        // Called after the default sex is applied, so stored data can still override it.
        initBir();
        llPhone.setVisibility(showPhone ? View.VISIBLE : View.GONE);
    }

    /**
     * Any value other than "女" highlights the male option.
     */
    private void setSexUi() {
        if ("女".equals(sex)) {
            ivMale.setImageResource(R.mipmap.icon_xb_n_mr);
            tvMale.setTextColor(ContextCompat.getColor(this, R.color.text99));
            ivFemale.setImageResource(R.mipmap.icon_xb_nv_xz);
            tvFemale.setTextColor(ContextCompat.getColor(this, R.color.text66));
        } else {
            ivMale.setImageResource(R.mipmap.icon_xb_n_xz);
            tvMale.setTextColor(ContextCompat.getColor(this, R.color.text66));
            ivFemale.setImageResource(R.mipmap.icon_xb_nv_mr);
            tvFemale.setTextColor(ContextCompat.getColor(this, R.color.text99));
        }
    }


    /**
     * Server-side save for a logged-in user. It needs a non-empty name and a birth tag, and it
     * finishes this screen only when the response status is "1".
     */
    private void changeEightWord(String type) {
        final String name = etName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请完善信息");
            return;
        }

        if (tvBirth.getTag() != null && !StringUtils.isEmpty(tvBirth.getTag().toString())) {
            // Built once and captured by the callback, so what is stored locally matches exactly
            // what the server received.
            final String userString = name + "|" + sex + "|" + tvBirth.getTag();
            Map<String, String> map = new HashMap<>();
            map.put("userString", userString);
            showProgress();
            RequestManger.
                    requestAndroid(EightWordActivity.this, "/MemberBaziUpdateByDevice", map).
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgress();
                            RequestManger.dealFail(call, e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideProgress();
                            LogUtils.e("response:" + response);
                            // The raw response is unwrapped first, then parsed. A parse result of
                            // null, or any status other than "1", shows the failure toast and
                            // keeps the screen open.
                            String json = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("json:" + json);
                            BaseBean2 bean = FastJsonUtils.convertJsonToObject(json, BaseBean2.class);
                            if (bean != null && "1".equals(bean.getStatus())) {
                                UserUtils.putUserstring(EightWordActivity.this, userString);
                                // The same string goes to two places: UserUtils, and the
                                // "userInformation" preferences under "userInfo".
                                getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit().putString("userInfo", userString).commit();
                                // Posts the plain string "5" rather than an EventMessage, so only
                                // subscribers to String events receive it.
                                EventBus.getDefault().post("5");
                                // Navigation happens only on a first visit; an edit just finishes
                                // and returns to the caller.
                                if (isFirst) {
                                    if (UserUtils.isPass(EightWordActivity.this)) {
                                        MainCardActivity.start(EightWordActivity.this,type);
                                    } else {
                                        MainActivity.start(EightWordActivity.this);
                                    }
                                }
                                finish();
                            } else {
                                ToastUtils.showShort("修改失败");
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("请完善信息");
        }
    }

    /**
     * dateType is forwarded unchanged to VerifyCodeActivity and toMain.
     */
    private void changeEightWordPhone(String dateType) {
        // Checks the name first, then the phone. The phone is only checked for being non-empty
        // here, because tvGet already needed 11 characters to be enabled.
        final String name = etName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请完善信息");
            return;
        }
        final String mobile = etPhone.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // The user string and the mobile number are sent together; the server both saves the data
        // and sends a code.
        if (tvBirth.getTag() != null && !StringUtils.isEmpty(tvBirth.getTag().toString())) {
            final String userString = name + "|" + sex + "|" + tvBirth.getTag();
            Map<String, String> map = new HashMap<>();
            map.put("userString", userString);
            map.put("mobile", mobile);
            showProgress();
            RequestManger.
                    requestAndroid(EightWordActivity.this, "/MemberBaziUpdateAndSendCode", map).
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgress();
                            RequestManger.dealFail(call, e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideProgress();
                            LogUtils.e("response:" + response);
                            String json = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("json:" + json);
                            BaseBean2 bean = FastJsonUtils.convertJsonToObject(json, BaseBean2.class);

                            // Status "1" saves the string locally and moves to code entry, passing
                            // dateType and userString along.
                            if (bean != null && "1".equals(bean.getStatus())) {
                                UserUtils.putUserstring(EightWordActivity.this, userString);
                                VerifyCodeActivity.start(EightWordActivity.this, mobile, isFirst, false,dateType,userString);
                            } else if (bean != null && "2".equals(bean.getStatus())) {
                                // Status "2" still saves the string, then routes as if logged out:
                                // toMain when isPass is true, otherwise MainActivity.
                                UserUtils.putUserstring(EightWordActivity.this, userString);
                                ToastUtils.showLong("该手机已被绑定，如需重新绑定请打开个人中心");
                                if (UserUtils.isPass(EightWordActivity.this)) {
                                    toMain(dateType);
                                } else {
                                    MainActivity.start(EightWordActivity.this);
                                }
                            } else if (bean != null && BaseBean2.sendSmsStatus.containsKey(bean.getStatus())) {
                                // Other statuses are shown with the message mapped to them in
                                // BaseBean2.sendSmsStatus; a status not in that map falls through
                                // to the generic toast.
                                ToastUtils.showShort((CharSequence) BaseBean2.sendSmsStatus.get(bean.getStatus()));
                            } else {
                                ToastUtils.showShort("未知错误");
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("请完善信息");
        }
    }

    /**
     * Local-only save for a user who is not logged in. The tag is checked before the name, and
     * either check failing keeps the screen open with a toast.
     */
    private void toMain(String dateType) {
        if (tvBirth.getTag() != null && !StringUtils.isEmpty(tvBirth.getTag().toString())) {
            name = etName.getText().toString();
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showShort("请完善信息");
                return;
            }
            String users = name + "|" + sex + "|" + tvBirth.getTag();
            // Stored through SPUtil.setLocalUserStr and also in the "userInformation" preferences,
            // mirroring the server path.
            SPUtil.setLocalUserStr(users);
            getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit().putString("userInfo", users).commit();
            EventBus.getDefault().post("5");
            // dateType "1", from tv_submit, logs one event; anything else, such as "2" from
            // tv_get, logs the other.
            if ("1".equals(dateType)) {
                MobclickAgent.onEvent(this, "login_398_zyzs");
            } else {
                MobclickAgent.onEvent(this, "login_398_ryzs");
            }
            // On a first visit, the login-flow activities are closed by class after
            // MainCardActivity is started, so the new screen is left on top.
            if (isFirst) {
                MainCardActivity.start(this, dateType);
                ActivityManager.getInstance().finishActivity(ActivityLoginAccount.class);
                ActivityManager.getInstance().finishActivity(ActivityLoginVerifyCode.class);
                ActivityManager.getInstance().finishActivity(EightWordActivity.class);
                ActivityManager.getInstance().finishActivity(QuickLoginRegActivity.class);
                ActivityManager.getInstance().finishActivity(VerifyCodeActivity.class);
                // OneKeyLogin gets its own back handling before it is finished.
                if(ActivityManager.getInstance().getActivity(OneKeyLogin.class)!=null) {
                    ActivityManager.getInstance().getActivity(OneKeyLogin.class).onBackPressed();
                }
                ActivityManager.getInstance().finishActivity(OneKeyLogin.class);
            }

            finish();
        } else {
            ToastUtils.showShort("请完善信息");
        }
    }

    /**
     * Variant of toMain with no tag or name checks. It always passes "1" to MainCardActivity, and
     * it finishes this screen even when nothing was saved.
     */
    private void toMainNo() {
        if (UserUtils.isPass(this)) {
            MobclickAgent.onEvent(this, "login_398_zy");
            name = etName.getText().toString();
            // The save is skipped silently when the tag or the name is empty, but navigation still
            // goes ahead.
            if (tvBirth.getTag() != null && !StringUtils.isEmpty(tvBirth.getTag().toString())) {
                if (!StringUtils.isEmpty(name)) {
                    String userString = name + "|" + sex + "|" + tvBirth.getTag();
                    SPUtil.setLocalUserStr(userString);
                    getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit().putString("userInfo", userString).commit();
                    EventBus.getDefault().post("5");
                }
            }

            MainCardActivity.start(this, "1");
            ActivityManager.getInstance().finishActivity(ActivityLoginAccount.class);
            ActivityManager.getInstance().finishActivity(ActivityLoginVerifyCode.class);
            ActivityManager.getInstance().finishActivity(EightWordActivity.class);
            ActivityManager.getInstance().finishActivity(QuickLoginRegActivity.class);
            ActivityManager.getInstance().finishActivity(VerifyCodeActivity.class);
            if(ActivityManager.getInstance().getActivity(OneKeyLogin.class)!=null) {
                ActivityManager.getInstance().getActivity(OneKeyLogin.class).onBackPressed();
            }
            ActivityManager.getInstance().finishActivity(OneKeyLogin.class);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    /**
     * Delivered on the main thread because the handler reads views and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Tag 1 retries the phone save with dateType "2", the same call that tvGet makes when the
        // phone row is shown.
        if (message.getTag() == 1) {
            changeEightWordPhone("2");
        }
    }


}
