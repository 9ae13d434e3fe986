/*
 * Collects the details for lighting a wishing lamp and submits them to the server. The name is
 * prefilled from shared preferences and sex from a saved user string; the wish is built from
 * preset tags and free text. After validation and a confirm dialog, lampLightRunnable sends the
 * request on a pool thread and posts the reply through mHandler to parseData on the main thread.
 * On success the LampBean is updated, change notices are sent, and the isGoBackResult intent extra
 * picks between opening WishingLampResultActivity and returning the bean to the caller. Back press
 * follows the same split.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.common.SelfDialog;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.widgets.AutoFlowLayout;
import yiqi.bazi.widgets.TextViewEdittext;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 点灯基础信息
 */
public class BaseInfoActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener {


    private TextViewEdittext tvName;//姓名
    private RadioButton maleBtn;//男按钮
    private RadioButton famaleBtn;//女按钮
    private TextViewEdittext tvGongdeng;//供灯时长
    private TextView tvDianDeng;//dian灯按钮
    private RadioGroup radioGroup;//单选按钮组-性别
    private TextView tvNumSum;//愿望字数
    private EditText etHope;//所许愿望
    private CheckBox register_checkbox;//复选框

    /**
     * Preferences file "ShareLoginTag", opened in setUpViewAndData before initView reads "Name"
     * and "Userstring" from it.
     */
    private SharedPreferences mShare;

    /**
     * Sent to the server as the literal 男 or 女. It is set from Userstring in initView and
     * afterwards only by onCheckedChanged.
     */
    String sex = "男";

    /**
     * Comes from the LAMP_BEAN intent extra and may be null. Without it lampLightRunnable sends no
     * request, and parseData creates an empty bean if needed.
     */
    private LampBean lampBean;
    private LayoutInflater mLayoutInflater;
    private AutoFlowLayout autoFlowLayout;
    /**
     * Tag labels from R.array.lamp_hope. initAutoFlowLayout builds one selectable tag view per
     * entry.
     */
    private String[] mData = null;

    /**
     * Labels of the selected tags in the order they were tapped. This order is the order they
     * appear in the submitted wish.
     */
    private List<String> mSelectedData = new ArrayList<>();
    /**
     * Built lazily on first use and then reused. onBackPressed clears it only when leaving the
     * screen.
     */
    private SelfDialog selfDialog = null;


    /**
     * Result code passed to setResult when the bean is returned instead of opening the result
     * page.
     */
    public static final int INTENT_RESULT = 111;
    public static final String LAMP_BEAN = "lampBean";
    public static final String IS_GO_BACK_RESULT = "isGoBackResult";


    private boolean isGoBackResult = true; // 是否跳转至点灯结果页，否则返回结果，默认为true

    /**
     * Created on the main thread, so handleMessage runs there. This lets parseData touch views
     * even though the request ran on a pool thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case LAMP_LIGHT:// 点灯
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;

                default:
                    break;
            }
        }
    };

    public static final int LAMP_LIGHT = 1;

    /**
     * Layout, tag labels, preferences and intent data must all be ready before initView, because
     * initView reads every one of them.
     */
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_info);
        mLayoutInflater = LayoutInflater.from(this);
        mData = getResources().getStringArray(R.array.lamp_hope);
        setTitleText("许下愿望");
        mShare = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        getIntentData();
        MobclickAgent.onEvent(BaseInfoActivity.this, "OpenXuyuan");
        initView();
    }

    /**
     * 获取传值
     */
    private void getIntentData() {
        // Defaults to true, so a caller that passes nothing gets the result-page behaviour.
        isGoBackResult = getIntent().getBooleanExtra(IS_GO_BACK_RESULT, true);
        lampBean = (LampBean) getIntent().getSerializableExtra(LAMP_BEAN);
    }

    private void parseData(String result) {


        // 点灯
        if (result == null || "".equals(result.trim())) {
            ToastUtil.showShortToast("许愿失败...");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            // optInt gives 0 when Status is missing or not numeric, so such replies take the
            // failure branch.
            int Status = obj.optInt("Status");
            if(lampBean==null){
                lampBean = new LampBean();
            }
            if (Status == 1) {
            // getString throws when a field is absent, which sends a Status 1 reply with a missing
            // field to the catch block.
            lampBean.WishUserSex = obj.getString("WishUserSex");
            lampBean.Wish = obj.getString("Wish");
            lampBean.WishUserName = obj.getString("WishUserName");
            lampBean.WishForUser = obj.getString("WishForUser");
            lampBean.IsOnWall = obj.optInt("IsOnWall");
            lampBean.BlessingTotalCoun = obj.optInt("BlessingTotalCoun");
            // The local copy is updated and marked 1 only when the server reports success.
            lampBean.Status = 1;
            }
            // Only 0 and 1 are handled. Any other status shows no message and leaves the screen
            // open, with just the progress view hidden.
            switch (Status) {
                case 0:// 点灯失败
                    ToastUtil.showShortToast("许愿失败...");
                    break;
                case 1:// 点灯成功
                    // Sends the "lamp.change.broast" action and the record-refresh EventBus string
                    // before leaving, so other screens can reload.
                    Intent  intent =new Intent();
                    intent.setAction("lamp.change.broast");
                   CommonBroadcastReceiver.sendLocalBroadcast(BaseInfoActivity.this, intent);
                    //刷新祈福记录
                    EventBus.getDefault().post("yiqi.bazi.UP_LAMP_RECORD");

                    // 跳转至点灯结果页，还是返回结果
                    if (isGoBackResult) {
                        Intent lampResultIntent = new Intent(BaseInfoActivity.this, WishingLampResultActivity.class);
                        // True marks a wish that was just made. onBackPressed opens the same page
                        // with false.
                        lampResultIntent.putExtra("isCompleteWishingLamp", true);
                        lampResultIntent.putExtra("lampBean", lampBean);
                        lampResultIntent.putExtra("isComeWithAnimate", false);
                        startActivity(lampResultIntent);
                        // 设置跳转效果
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        // Finishing keeps Back on the result page from returning to this form.
                        finish();
                    }else{
                        Intent intent1 = new Intent();
                        // Hands the updated bean back to the caller, which receives it under the
                        // LAMP_BEAN key with code INTENT_RESULT.
                        intent1.putExtra(LAMP_BEAN, lampBean);
                        setResult(INTENT_RESULT, intent1);
                        finish();
                    }
                    break;
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            KLog.e("许愿失败"+e.toString());
            e.printStackTrace();
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("许愿失败...");
        }
    }

    /**
     * 　初始化控件
     */
    private void initView() {
        ViewUtls.find(this,R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this,R.id.iv_back).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_xuyuan).setOnClickListener(this);
        //分享、编辑按钮
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        // 标题背景
        ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);

        tvDianDeng = (TextView) ViewUtls.find(this, R.id.activity_text);//dian灯按钮
        tvDianDeng.setText("许愿");
        tvDianDeng.setTextColor(Color.WHITE);
        tvDianDeng.setTextSize(UnitConverterUtils.sp2px(this,6.0f));
        tvDianDeng.setOnClickListener(this);
        tvName = (TextViewEdittext) ViewUtls.find(this, R.id.tv_name);
        // Defaults to an empty string, so the name check in onClick fails until the user types a
        // name.
        tvName.setRightText(mShare.getString("Name", ""));
        maleBtn = (RadioButton) ViewUtls.find(this, R.id.radioMale);
        famaleBtn = (RadioButton) ViewUtls.find(this, R.id.radioFemale);
        String userstring = mShare.getString("Userstring", null);
        if (userstring != null && !"".equals(userstring.trim())) {
            // Takes the second '|'-separated field as the sex. For example, "x|女|y" gives 女 and
            // checks the female button. Any value other than 男 checks female.
            sex = userstring.split("\\|")[1];
            if ("男".equals(sex)) {
                maleBtn.setChecked(true);
                famaleBtn.setChecked(false);
            } else {
                maleBtn.setChecked(false);
                famaleBtn.setChecked(true);
            }
        }

        tvGongdeng = (TextViewEdittext) ViewUtls.find(this, R.id.tv_gongdeng);
        radioGroup = (RadioGroup) ViewUtls.find(this, R.id.radioGroup);
        tvNumSum = (TextView) ViewUtls.find(this, R.id.tv_num_sum);
        register_checkbox = (CheckBox) ViewUtls.find(this, R.id.register_checkbox);
        etHope = (EditText) ViewUtls.find(this, R.id.et_hope);
        autoFlowLayout = (AutoFlowLayout) ViewUtls.find(this, R.id.afl_cotent);
        initAutoFlowLayout();
        // The listener is registered after the buttons are preset, so the preset check above does
        // not call onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        etHope.addTextChangedListener(this);
        setProgressVisibility(View.GONE);
    }

    private void initAutoFlowLayout() {
        for (int i = 0; i < mData.length; i++) {
            // Each label gets its own inflated sub_item. The label is stored as the view's tag and
            // serves as the key in mSelectedData.
            View v = mLayoutInflater.inflate(R.layout.sub_item, null);
            final TextView tvAttrTag = (TextView) v.findViewById(R.id.tv_attr_tag);
            tvAttrTag.setTag(mData[i]);
            // 设置点击事件
            tvAttrTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedData == null)
                        mSelectedData = new ArrayList<>();
                    // 判断集合是否已包含该标签
                    if (mSelectedData.contains(tvAttrTag.getTag())) {
                        mSelectedData.remove((String) tvAttrTag.getTag());
                        tvAttrTag.setSelected(false);
                    } else {
                        mSelectedData.add((String) tvAttrTag.getTag());
                        tvAttrTag.setSelected(true);
                    }
                }
            });
            tvAttrTag.setText(mData[i]);
            autoFlowLayout.addView(v);

        }
        // Tags are left-aligned, wrap over at most three lines and allow several to be selected at
        // once.
        autoFlowLayout.setLineCenter(false);// 不居中
        autoFlowLayout.setSingleLine(false);
        autoFlowLayout.setMaxLines(3);// 最多三行
        autoFlowLayout.setMultiChecked(true); // 多选
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.activity_text:// 点灯
            case R.id.tv_xuyuan:
                // The name is checked first. After that, at least one tag or some text is
                // required. Whitespace-only text counts as non-empty, because TextUtils.isEmpty
                // only checks for zero length.
                if (TextUtils.isEmpty(tvName.getRightText().getText().toString())) {
                    ToastUtil.showShortToast("请输入姓名");
                    return;
                }
                if ((mSelectedData != null && mSelectedData.size() != 0)
                        || !TextUtils.isEmpty(etHope.getText().toString())) {// 如果不为空
                    showTipsDialog();
                } else {
                    ToastUtil.showShortToast("请输入愿望");
                    return;
                }


                break;

            default:
                break;
        }
    }

    /**
     * 点灯提示
     */
    private void showTipsDialog() {
        if (selfDialog == null) {
            selfDialog = new SelfDialog(this);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("点亮供灯，愿望即不可修改，确定点亮供灯?\n");
            // Confirming is the only path that starts lampLightRunnable. The dialog warns that the
            // wish cannot be changed afterwards.
            selfDialog.setYesOnclickListener("确定",
                    new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            selfDialog.dismiss();
                            // Without a network the request is never queued and the progress view
                            // stays hidden.
                            if (CheckNet.isNetworkConnected(BaseInfoActivity.this)) {
                                ThreadPoolManager.getsInstance()
                                        .execute(lampLightRunnable);
                                // 显示加载框
                                setProgressVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShortToast("请检查网络连接...");
                            }
                        }
                    });
            selfDialog.setNoOnclickListener("再想想", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
        }
        selfDialog.show();
    }

    /**
     * Runs on a ThreadPoolManager thread and reads the field texts directly when it starts.
     */
    Runnable lampLightRunnable = new Runnable() {

        @Override
        public void run() {
            String name = tvName.getRightText().getText().toString();
            String time = tvGongdeng.getRightText().getText().toString();
            StringBuffer hopeStringBf = new StringBuffer();
            if (mSelectedData != null && mSelectedData.size() > 0) {
                // Every selected tag is followed by a Chinese comma.
                for (String s : mSelectedData) {
                    hopeStringBf.append(s);
                    hopeStringBf.append("，");// 中文的逗号
                }
            }
            String hopeString = "";
            if (TextUtils.isEmpty(etHope.getText().toString())) {
                // With no free text, the trailing comma is dropped: tags A and B give "A，B，" and
                // then "A，B". The check in onClick ensures at least one tag exists here.
                hopeString = hopeStringBf.substring(0, hopeStringBf.length() - 1);
            } else {
                // With free text, the text goes after the last comma: tags A and B plus text T
                // give "A，B，T". With no tags the wish is just T.
                hopeStringBf.append(etHope.getText().toString());
                hopeString = hopeStringBf.toString();
            }
            String sex2;
            if (register_checkbox.isChecked()) {
                sex2 = "1";
            } else {
                sex2 = "0";
            }
            // Sex is sent as the 男/女 string. The checkbox state is sent as the int 1 or 0. payId
            // comes from the bean passed in with the intent. Without a bean the result is null.
            String result = lampBean == null ? null : WebServiceData.getLampLighting(BaseInfoActivity.this, lampBean.payId, hopeString, name, time, sex, Integer.parseInt(sex2));

            // The result, possibly null, is handed to the main thread through mHandler under the
            // "result" key.
            Message message = mHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            message.what = LAMP_LIGHT;
            message.setData(data);
            mHandler.sendMessage(message);
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Reads the label of the newly checked button. Any label other than 男 is stored as 女.
        if ("男".equals(((RadioButton) radioGroup.findViewById(checkedId))
                .getText())) {
            sex = "男";
        } else {
            sex = "女";
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 100, for example 12 characters gives "12/100字". This
        // method only displays the count and does not enforce it.
        tvNumSum.setText(etHope.getText().toString().length() + "/100字");
    }

    @Override
    public void onBackPressed() {
        // The first Back press only closes an open confirm dialog. The next one leaves the screen.
        if (selfDialog != null && selfDialog.isShowing()) {
            selfDialog.dismiss();
        } else {
            selfDialog = null;
            // 跳转至点灯结果页
            if (isGoBackResult) {

                Intent  intent =new Intent();
                intent.setAction("lamp.change.broast");
                CommonBroadcastReceiver.sendLocalBroadcast(BaseInfoActivity.this, intent);
                // 跳转至点灯结果页
                Intent lampResultIntent = new Intent(BaseInfoActivity.this, WishingLampResultActivity.class);
                lampResultIntent.putExtra("isCompleteWishingLamp", false);
                lampResultIntent.putExtra("lampBean", lampBean);
                lampResultIntent.putExtra("isComeWithAnimate", false);
                startActivity(lampResultIntent);
                // 设置跳转效果
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

            }
            finish();

        }
    }

    @Override
    protected void onResume() {
        // Page tracking for "OpenXuyuan" begins here and is closed by the matching onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("OpenXuyuan");
        MobclickAgent.onResume(this);// 统计
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenXuyuan");
        MobclickAgent.onPause(this);// 统计
        super.onPause();

    }
}
