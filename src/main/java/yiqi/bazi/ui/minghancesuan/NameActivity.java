/*
 * Form screen for the name-testing feature, where one of four tabs is active at a time. Start-up
 * seeds the name form from a pipe-separated user string and then picks the first tab. Taps either
 * switch tabs or go through test(), which checks the active tab's input and starts the matching
 * result screen. The birth date is carried as a tag on tvBirth, and test() joins it back onto the
 * name and sex.
 */
package yiqi.bazi.ui.minghancesuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Name testing (名号测算): four kinds of test, chosen by tab, each with its input — a personal name
 * (surname, given name, sex and birth time → NewNameResultActivity), a mobile number
 * (NumberResult), a licence plate (PlateResult) and a company name (CompanyResult). The title bar
 * opens the test history; the collect row opens the saved results.
 * Extras: nameInfo, a user string whose name, sex and birth seed the name form (otherwise the
 * logged-in user's own); Mobile with openType 2 opens the mobile tab with that number.
 */
public class NameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The tab constants are indexes into TAB_IDS and PANEL_IDS. The three must stay in the same
     * order, because selectTab and onClick match them by position.
     */
    private static final int TAB_NAME = 0, TAB_PHONE = 1, TAB_PLATE = 2, TAB_COMPANY = 3;
    private static final int[] TAB_IDS = {R.id.tv_tab_name, R.id.tv_tab_phone, R.id.tv_tab_plate, R.id.tv_tab_company};
    private static final int[] PANEL_IDS = {R.id.ll_name, R.id.ll_phone, R.id.ll_plate, R.id.ll_company};

    /**
     * The tab that test() reads to decide which input to check and which screen to open.
     */
    private int tab = TAB_NAME;
    private EditText etXing, etMing, etPhone, etPlate01, etPlate02, etPlate03, etCompany;
    private RadioGroup rgSex;
    private TextView tvBirth;
    /**
     * Parsed birth data from nameInfo, handed to the calendar dialog. It stays null when nothing
     * was parsed or parsing failed.
     */
    private UsingBean usingBean;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_name);
        MobclickAgent.onEvent(this, "OpenNameActivity");
        setTitleContent("名号测算", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);
        TextView tvRecord = findViewById(R.id.activity_text);
        tvRecord.setText("记录");
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setOnClickListener(this);

        etXing = findViewById(R.id.et_xing);
        etMing = findViewById(R.id.et_ming);
        rgSex = findViewById(R.id.rg_sex);
        tvBirth = findViewById(R.id.tv_birth);
        etPhone = findViewById(R.id.et_phone);
        etPlate01 = findViewById(R.id.et_plate01);
        etPlate02 = findViewById(R.id.et_plate02);
        etPlate03 = findViewById(R.id.et_plate03);
        etCompany = findViewById(R.id.et_company);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        tvBirth.setOnClickListener(this);
        findViewById(R.id.tv_test).setOnClickListener(this);
        findViewById(R.id.tv_collect).setOnClickListener(this);

        // The logged-in user's own string is used only when the caller gave no nameInfo. A
        // logged-out user with no extra gets an empty form.
        String nameInfo = getIntent().getStringExtra("nameInfo");
        if (StringUtils.isEmpty(nameInfo) && UserUtils.isLanded(this)) {
            nameInfo = UserUtils.getUserstring(this);
        }
        // The form is filled on every start, even when openType 2 then shows the mobile tab
        // instead.
        fillName(nameInfo);
        if (getIntent().getIntExtra("openType", 0) == 2) {
            etPhone.setText(getIntent().getStringExtra("Mobile"));
            selectTab(TAB_PHONE);
        } else {
            selectTab(TAB_NAME);
        }
    }

    /**
     * Seeds the name form from "name|sex|cal|year|month|day|hour|minute|leap": the first character
     * of the name is taken as the surname.
     */
    private void fillName(String nameInfo) {
        // An empty string leaves every field, and the birth tag, untouched.
        if (StringUtils.isEmpty(nameInfo)) {
            return;
        }
        String[] split = nameInfo.split("\\|");
        // The name must have at least two characters to be split. A one-character name leaves both
        // boxes empty. A longer name such as a four-character one always gets a one-character
        // surname and a three-character given name.
        if (split.length > 0 && split[0].length() > 1) {
            etXing.setText(split[0].substring(0, 1));
            etMing.setText(split[0].substring(1));
        }
        if (split.length > 1) {
            // Any sex value other than 女 checks the boy button.
            rgSex.check("女".equals(split[1]) ? R.id.rb_girl : R.id.rb_boy);
        }
        // Birth fields are only read when all nine parts are present. Shorter strings seed the
        // name and sex only.
        if (split.length >= 9) {
            try {
                usingBean = UsingBean.dismantle(nameInfo);
                // The tag keeps everything after the second '|', so "name|sex|cal|year|…|leap"
                // leaves "cal|year|month|day|hour|minute|leap". test() later puts back a new name
                // and sex in front of it.
                String date = nameInfo.substring(nameInfo.indexOf('|', nameInfo.indexOf('|') + 1) + 1);
                tvBirth.setTag(date);
                // split[6] is used as an index into Constant.dizhis. A non-numeric or out-of-range
                // hour throws here and is caught below.
                tvBirth.setText(split[2] + split[3] + "年" + split[4] + "月" + split[5] + "日"
                        + Constant.dizhis[Integer.parseInt(split[6])] + "时");
            } catch (Exception e) {
                // On any parse failure both the bean and the tag are cleared. test() then asks for
                // a birth date instead of sending half-parsed data.
                usingBean = null;
                tvBirth.setTag(null);
            }
        }
    }

    /**
     * Marks one header as selected and shows only its panel. The other panels are set to GONE, so
     * only one input set is ever visible.
     */
    private void selectTab(int index) {
        tab = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
            findViewById(PANEL_IDS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab headers are checked first and return early, so a tab tap never reaches the action
        // branches below.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (id == TAB_IDS[i]) {
                selectTab(i);
                return;
            }
        }
        if (id == R.id.tv_birth) {
            // The dialog gets tvBirth and the parsed bean, so it can show the current selection.
            new ShowCalendarDialog().initView(this, tvBirth, usingBean, false);
        } else if (id == R.id.tv_test) {
            test();
        } else if (id == R.id.activity_text) {
            open(new Intent(this, CemingRecordActivity.class));
        } else if (id == R.id.tv_collect) {
            open(new Intent(this, MinghaoCollectActivity.class));
        }
    }

    /**
     * Checks the active tab's input, showing a toast and returning on the first failure. Otherwise
     * it packs the extras for that tab's result screen and opens it.
     */
    private void test() {
        Intent intent;
        switch (tab) {
            case TAB_NAME: {
                String xing = etXing.getText().toString().trim();
                String ming = etMing.getText().toString().trim();
                // Both surname and given name are required, after trimming.
                if (StringUtils.isEmpty(xing) || StringUtils.isEmpty(ming)) {
                    ToastUtil.showShortToast("请输入姓名");
                    return;
                }
                // The birth tag is set only by fillName or by the calendar dialog. Without it the
                // name test cannot go on.
                if (tvBirth.getTag() == null) {
                    ToastUtil.showShortToast("请选择出生日期");
                    return;
                }
                // With neither radio button checked, this falls back to 男.
                String sex = rgSex.getCheckedRadioButtonId() == R.id.rb_girl ? "女" : "男";
                intent = new Intent(this, NewNameResultActivity.class);
                intent.putExtra(NewNameResultActivity.XING, xing);
                intent.putExtra(NewNameResultActivity.MING, ming);
                intent.putExtra(NewNameResultActivity.SEX, sex);
                // This rebuilds the "name|sex|…" layout that fillName reads. The tag already
                // begins with the calendar field, so one '|' joins the parts.
                intent.putExtra(NewNameResultActivity.USER_INFO, xing + ming + "|" + sex + "|" + tvBirth.getTag());
                break;
            }
            case TAB_PHONE: {
                String phone = etPhone.getText().toString().trim();
                // Only the length is checked here, not the characters.
                if (phone.length() != 11) {
                    ToastUtil.showShortToast("请输入11位手机号");
                    return;
                }
                intent = new Intent(this, NumberResult.class);
                intent.putExtra("phone_number", phone);
                break;
            }
            case TAB_PLATE: {
                String p1 = etPlate01.getText().toString().trim();
                // The second and third plate parts are upper-cased before the check and before
                // being sent. The first part is sent as typed.
                String p2 = etPlate02.getText().toString().trim().toUpperCase();
                String p3 = etPlate03.getText().toString().trim().toUpperCase();
                // The plate must be one character, then one character, then at least five
                // characters.
                if (p1.length() != 1 || p2.length() != 1 || p3.length() < 5) {
                    ToastUtil.showShortToast("请输入完整的车牌号");
                    return;
                }
                intent = new Intent(this, PlateResult.class);
                intent.putExtra("plate_text01", p1);
                intent.putExtra("plate_text02", p2);
                intent.putExtra("plate_text03", p3);
                break;
            }
            // The default branch covers TAB_COMPANY, so every path through the switch assigns
            // intent.
            default: {
                String company = etCompany.getText().toString().trim();
                if (StringUtils.isEmpty(company)) {
                    ToastUtil.showShortToast("请输入公司名称");
                    return;
                }
                intent = new Intent(this, CompanyResult.class);
                intent.putExtra("company_name", company);
                break;
            }
        }
        open(intent);
    }

    /**
     * Every screen opened from here uses the same left-push transition.
     */
    private void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session is paired: resume here, pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition runs after the activity has started finishing, so its close is shown as a
        // slide to the right.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
    }
}
