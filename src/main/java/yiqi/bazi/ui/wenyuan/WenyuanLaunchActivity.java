/*
 * Acts as a startup gate: initData asks the view model to init, and the observed result decides
 * where to go. The agreement and privacy links are saved to the WenYuanUserInfo preferences.
 * nextAction then opens Launch when isPass is true. Otherwise it opens the home screen after a
 * delay if the stored consent flag is set, or else shows a consent dialog whose spans open either
 * link in a web view. Agreeing stores the flags and goes home, and refusing finishes the activity.
 */
package yiqi.bazi.ui.wenyuan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;
import me.goldze.mvvmhabit.utils.StatusBarUtil;

import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.ActivityWenyuanLaunchBinding;
import yiqi.bazi.ui.wenyuan.vm.WenyuanLaunchVM;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.DialogUtils;

public class WenyuanLaunchActivity extends MvvmActivity<ActivityWenyuanLaunchBinding, WenyuanLaunchVM> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setStatusBarMode(this, true);
        // Launched again from the launcher while a task already exists: close this duplicate
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.init();
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_launch;
    }

    @Override
    public String setName() {
        return null;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.initData.observe(this, new Observer<BaseVo<WenYuanInitBean>>() {
            @Override
            public void onChanged(BaseVo<WenYuanInitBean> vo) {
                // A null result or null data does nothing, so the launch screen stays up with no
                // navigation.
                if (vo != null && vo.getData() != null) {
                    /*数据保存*/
                    SharedPreferences wenyuanSp = SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
                    // Each link is committed synchronously before any navigation starts.
                    wenyuanSp.edit().putString("WenyuanAgreementLink", vo.getData().getAgreementLink()).commit();
                    wenyuanSp.edit().putString("WenyuanPrivacyLink", vo.getData().getPrivacyLink()).commit();
                    nextAction(vo.getData());
                }
            }
        });
    }

    private void nextAction(WenYuanInitBean wenYuanInitBean) {
        Log.e("isPass", wenYuanInitBean.isPass() + "");
        // When isPass is true the consent check is skipped entirely.
        if (wenYuanInitBean.isPass()) {
            startActivity(Launch.class);
            finish();
            return;
        }
        //缺省，检查是否同意隐私协议
        boolean isAgreePrivate = SharedPreferencesUtil.getBoolean(this, "user_xieyi_new", false);
        if (!isAgreePrivate) {
            //同意隐私内容并开始使用
            showXieyiDialog(wenYuanInitBean);
        } else {
            startHomeActivity();
        }
    }

    private void showXieyiDialog(WenYuanInitBean wenYuanInitBean) {
        try {
            /*用户协议*/
            String userXieYiUrl = wenYuanInitBean.getAgreementLink();
            /*隐私条款*/
            String fuWuTiaoKuanUrl = wenYuanInitBean.getPrivacyLink();
            // The span ranges below are fixed character offsets into this text, so editing the
            // text moves what gets colored and made clickable.
            SpannableString content = new SpannableString("      感谢您的使用，我们非常重视您的隐私及个人信息的保护，在您使用本软件的过程中，我们会对您部分个人信息进行收集、使用、存储和共享。请仔细阅读《用户协议》与《隐私条款》全文。并确认完全了解我们对您个人信息的使用及保护规则。");
            //设置《用户协议》 字体颜色
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA317")), 74, 80, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置《用户协议》 点击事件
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startWebActivity("用户协议", userXieYiUrl);
                }
            }, 74, 80, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置《隐私条款》 字体颜色
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA317")), 81, 87, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置《隐私条款》 点击事件
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startWebActivity("隐私条款", fuWuTiaoKuanUrl);
                }
            }, 81, 87, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Both the agree and refuse callbacks dismiss the dialog themselves before moving on.
            DialogUtils.showPromptDialog(this, "隐私保护提示", content, "同意", "不同意并退出", false, new DialogUtils.MyDialogInterface() {
                @Override
                public void determine(Dialog dialog) {
                    //开始使用
                    SharedPreferencesUtil.putBoolean(WenyuanLaunchActivity.this, "user_xieyi_new", true);
                    // Consent is stored before navigating, so the next launch goes straight to the
                    // delayed home screen.
                    SharedPreferencesUtil.putBoolean(WenyuanLaunchActivity.this, "isShowUserSelectType", true);
                    dialog.dismiss();
                    startHomeActivity();
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                    //退出应用
                    finish();
                }
            });
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, and the user stays
            // on this screen.
            e.printStackTrace();
            LogUtils.e(e.toString());
        }
    }

    private void startWebActivity(String title, String url) {
        Intent intent = new Intent(this, XeiYiWebViewActivity.class);
        intent.putExtra("url_str", url);
        intent.putExtra("backBar", true);
        intent.putExtra("webTitle", title);
        startActivity(intent);
        // The custom slide animation replaces the default transition into the web page.
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    private void startHomeActivity() {
        // Home opens 2500 ms later and this screen finishes then; the no-argument Handler posts to
        // the looper of the thread that calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(WenyuanHomeActivity.class);
                finish();
            }
        }, 2500);
    }
}
