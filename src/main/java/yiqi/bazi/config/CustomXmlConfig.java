/*
 * Sets up the one-key phone login auth page with a custom XML layout whose buttons forward to the
 * hosting OneKeyLogin activity's other login paths. configAuthPage first clears any views
 * registered earlier. It then registers the layout and its click handlers, picks the agreement and
 * privacy links from shared preferences, and finally applies the UI style. The hosting Activity
 * must be a OneKeyLogin, since every handler casts to it. isFirst decides what the close button
 * does: go to the main screen on first entry, otherwise go back.
 */
package yiqi.bazi.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ui.user.login.OneKeyLogin;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 自定义View XML
 */
public class CustomXmlConfig extends BaseUIConfig {

    /**
     * Shadows the base-class field of the same name. Both are set to the same Activity, and the
     * handlers here read this copy.
     */
    Activity mActivity;
    /**
     * When true, the close button opens the main screen instead of going back.
     */
    boolean isFirst;
    public CustomXmlConfig(Activity activity, UMVerifyHelper umVerifyHelper,boolean isFirst) {
        super(activity, umVerifyHelper);
        mActivity = activity;
        this.isFirst = isFirst;
    }


    @Override
    public void configAuthPage() {
        // Clears both registration kinds before adding anything, so leftovers from an earlier
        // setup on the same helper are not kept alongside the new layout.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int sys = Build.VERSION.SDK_INT;
        int screenOrientation;
        // Only API 26 gets SCREEN_ORIENTATION_BEHIND. Every other API level is locked to sensor
        // portrait.
        if (sys == Build.VERSION_CODES.O) { //Android 8.0 上不固定为竖屏
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.view_one_key_login,new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // findViewById resolves ids inside the inflated view_one_key_login layout.
                        // Each id maps to one OneKeyLogin method.
                        findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((OneKeyLogin)mActivity).loginWeChat();
                            }
                        });
                        findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((OneKeyLogin)mActivity).loginQQ();
                            }
                        });
                        findViewById(R.id.tv_sina).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((OneKeyLogin)mActivity).loginSign();
                            }
                        });
                        findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               ((OneKeyLogin)mActivity).loginPhone();
                            }
                        });
                        findViewById(R.id.tv_account).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((OneKeyLogin)mActivity).loginAccount();
                            }
                        });
                        View tv_close = findViewById(R.id.tv_close);
                        tv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               // A first-time entry leaves through Constants.toMain. Otherwise the
                               // activity's own back handling closes the page.
                               if(isFirst){
                                   Constants.toMain(mActivity);
                               }else {
                                   ((OneKeyLogin)mActivity).onBackPressed();
                               }
                            }
                        });
                    }
                })
                .build());

        // Only white, gray and orange reach the builder below. White colors the nav, web nav and
        // status bar, and gray and orange go to setAppPrivacyColor.
        int white = Color.parseColor("#ffffff");
        int black = Color.parseColor("#000000");
        int lightGray = Color.parseColor("#F9F8F8");
        int orange = Color.parseColor("#FEAC46");
        int gray = Color.parseColor("#c4c4c4");
        String firstLink;
        String secondLink;
        /*
        IsPass 决定使用本地保存的协议链接还是默认协议链接
         */

        boolean isPass = SharedPreferencesUtil.getBoolean(mActivity, "IsPass", false);
        SharedWebServerData.getMarket(mActivity);
        // Either stored link may come back null or empty. Both cases fall back to a default, but
        // only when IsPass is true.
        String agreementLink = SharedPreferencesUtil.getString(mActivity, "AgreementLink");
        String privacyLink = SharedPreferencesUtil.getString(mActivity, "PrivacyLink");

        // Example: IsPass true with AgreementLink empty and PrivacyLink set gives the default main
        // Policy link plus the stored privacy link. IsPass false ignores both stored values and
        // uses the fixed culture links.
        if(isPass ){
            if(agreementLink==null || "".equals(agreementLink)){
                agreementLink = "https://m.agreements.example/agreement/main/Policy.html";
            }
            if(privacyLink==null || "".equals(privacyLink)){
                privacyLink = "https://m.agreements.example/agreement/main/Privacy.html";
            }
            firstLink = agreementLink;
            secondLink = privacyLink;


        }else {
            firstLink = "https://m.agreements.example/agreement/culture/Policy.html";
            secondLink = "https://m.agreements.example/agreement/culture/Privacy.html";
        }

        // Set after the XML layout is registered. The stock nav, logo, slogan and switch-account
        // control are hidden, the number field sits at offset 230, and the two resolved links
        // become privacy entries one and two.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", firstLink)
                .setAppPrivacyTwo("《隐私条款》", secondLink)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setNumFieldOffsetY(230)
                .setNavTextSize(32)
                .setWebNavColor(white)
                .setNavColor(white)
                .setLightColor(true)
                .setLogoHidden(true)
                .setAppPrivacyColor(gray, orange)
                .setStatusBarColor(white)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(20)
                .setLogBtnText("本机号码一键登录")
                .setNumberColor(Color.BLACK)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("login_btn_bg")
                .setScreenOrientation(screenOrientation)
                .create());

    }
}
