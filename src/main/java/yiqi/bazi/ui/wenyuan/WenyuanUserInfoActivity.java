/*
 * Shows and edits the signed-in user's profile from the WenYuanUserInfo preferences: member id,
 * avatar and a pipe-separated Userstring holding name, sex, calendar type and birth date and hour.
 * onCreate parses that string into birthdayBean, which the calendar dialog receives for the
 * birthday row. Saving puts the edited name and sex back into the bean, rebuilds the string with
 * UsingBean.combination and sends it to the view model. Logging out resets the stored member id to
 * "0" and closes the screen.
 */
package yiqi.bazi.ui.wenyuan;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.utils.StatusBarUtil;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.databinding.ActivityWenyuanUserInfoBinding;
import yiqi.bazi.ui.wenyuan.common.SexChooseDialog;
import yiqi.bazi.ui.wenyuan.vm.WenyuanUserInfoVM;
import yiqi.bazi.utils.GlideUtils;

import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanUserInfoActivity extends MvvmActivity<ActivityWenyuanUserInfoBinding, WenyuanUserInfoVM> {
    /**
     * Created in onCreate and handed to the calendar dialog; on save the bean's name and sex are
     * set and the bean is rebuilt into a Userstring.
     */
    private UsingBean birthdayBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_user_info;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return null;
    }

    private ShowCalendarDialog caDialog = new ShowCalendarDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarMode(this, true);
        // The default is used when no Userstring is saved. The split pattern is a character class
        // because a bare | is regex alternation; the default gives field 1 男, field 2 公历 and year
        // 1980, month 6, day 15, hour 12. A stored string with fewer than seven fields, or
        // non-numeric date fields, throws here.
        String str = "输入姓名|男|公历|1980|6|15|12|0|否";
        String[] s1 = SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE)
                .getString("Userstring",str ).split("[|]");
        birthdayBean = new UsingBean();
        birthdayBean.setCal(s1[2]);
        birthdayBean.setSex(s1[1]);
        birthdayBean.setYear(Integer.parseInt(s1[3]));
        birthdayBean.setMonth(Integer.parseInt(s1[4]));
        birthdayBean.setDay(Integer.parseInt(s1[5]));
        birthdayBean.setHour(Integer.parseInt(s1[6]));
        binding.backBtn.setOnClickListener(v -> finish());
        binding.etLayout.setOnClickListener(v -> {
            binding.userNameTv.setFocusable(true);
            binding.userNameTv.setFocusableInTouchMode(true);
            binding.userNameTv.requestFocus();
            // Putting the cursor after the existing text lets the user append to the name instead
            // of typing before it.
            binding.userNameTv.setSelection(binding.userNameTv.getText().length());//光标移动到最后
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);//强制打开键盘
            imm.showSoftInput(binding.userNameTv, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        });
        binding.birthdayLayout.setOnClickListener(v -> caDialog.initView(this, binding.birthdayTv, birthdayBean, false, false));
        binding.sexLayout.setOnClickListener(v -> new SexChooseDialog(this, binding.sexTv).show());
        binding.loginOutBtn.setOnClickListener(v -> DialogUtils.showPromptDialog(this, "提示", "是否确认退出登录！", "确认", "取消", false, new DialogUtils.MyDialogInterface() {
            @Override
            public void determine(Dialog dialog) {
                loginOut();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        }));
        binding.saveBtn.setOnClickListener(v -> DialogUtils.showPromptDialog(this, "提示", "是否确认保存当前信息！", "确认", "取消", false, new DialogUtils.MyDialogInterface() {
            @Override
            public void determine(Dialog dialog) {
                dialog.dismiss();
                // A name of only spaces is rejected and the field is refocused with the keyboard
                // shown; an accepted name is stored with its spaces kept, since only this check
                // trims.
                if (TextUtils.isEmpty(binding.userNameTv.getText().toString().trim())) {
                    ToastUtil.showShortToast("请先输入你的名字！");
                    binding.userNameTv.setFocusable(true);
                    binding.userNameTv.setFocusableInTouchMode(true);
                    binding.userNameTv.requestFocus();
                    binding.userNameTv.setSelection(binding.userNameTv.getText().length());//光标移动到最后
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//强制打开键盘
                    imm.showSoftInput(binding.userNameTv, InputMethodManager.SHOW_FORCED);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    return;
                }
                birthdayBean.setName(binding.userNameTv.getText().toString());
                // Sex comes from the text shown in sexTv, the view that SexChooseDialog receives,
                // not from the value parsed at start.
                birthdayBean.setSex(binding.sexTv.getText().toString());
                String Userstring = UsingBean.combination(birthdayBean);
                viewModel.memberBaziUpdateByDevice(Userstring);
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        }));
    }

    @Override
    public void initData() {
        super.initData();
        SharedPreferences wenYuanUserInfo = SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
        //处理数据
        String str = "输入姓名|男|公历|1980|6|15|12|0|否";
        // Same default and split as onCreate. The birthday line joins fields 3 to 6, so the
        // default reads 1980年6月15日12时.
        String[] s1 = wenYuanUserInfo.getString("Userstring", str).split("[|]");
        // "0" is the value loginOut writes, so a logged-out user and one with no saved id show the
        // same member id.
        binding.userIdTv.setText(wenYuanUserInfo.getString("MemberId", "0"));
        binding.userNameTv.setText(s1[0]);
        binding.sexTv.setText(s1[1]);
        binding.birthdayTv.setText(s1[3] + "年" + s1[4] + "月" + s1[5] + "日" + s1[6] + "时");
        GlideUtils.loadImageView(this, wenYuanUserInfo.getString("Appavatar", "http://wap.app.example/images/default.png"), binding.ivAvatar);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
    private void loginOut() {
        // Only MemberId is reset; Userstring, Mobile and Appavatar stay saved. apply() writes in
        // the background, so finish() does not wait for the write.
        SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE).edit().putString("MemberId", "0").apply();
        finish();
        ToastUtil.showShortToast("已退出登录");
    }
}
