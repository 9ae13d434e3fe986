/*
 * Sets up a full-screen portrait auth page. It installs a click listener that reacts to the SDK's
 * UI event codes, registers a text view for switching to SMS login, applies a styled UI config,
 * then adds the item_login XML layout. Event 700000 quits the login page and finishes the
 * Activity. Event 700002 shows a toast when isChecked is false. The other listed codes only log.
 */
package yiqi.bazi.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;

/**
 * 全屏竖屏样式配置类
 */
public class FullPortConfig extends BaseUIConfig {
    /**
     * Log tag for every message the click listener writes.
     */
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, UMVerifyHelper umVerifyHelper) {
        super(activity, umVerifyHelper);
    }



    @Override
    public void configAuthPage() {
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                // jsonString carries the event details. A malformed string or a missing key throws
                // JSONException, the empty catch swallows it, and the event has no effect.
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    switch (code) {
                        case "700004":
                            Log.e(TAG,"点击协议，name: " + jsonObj.getString("name") + ", url: " + jsonObj.getString("url"));
                            break;
                        case "700003":
                            Log.e(TAG,"checkbox状态变为" + jsonObj.getBoolean("isChecked"));
                            break;
                        case "700002":
                            // Only the unchecked case reacts; a true isChecked does nothing here.
                            if (!jsonObj.getBoolean("isChecked")) {
                                Toast.makeText(mContext,"同意服务条款才可以登录",Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "700001":
                            Log.e(TAG,"点击了授权页默认切换其他登录方式");
                            break;
                        case "700000":
                            Log.e(TAG,"点击了授权页默认返回按钮");
                            // Closes the auth page through the helper first, then finishes the
                            // hosting Activity.
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {

                }
            }
        });
        // These removals come after setUIClickListener and before the new view is registered, so
        // only the switch view and the XML layout added below stay registered.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // The switch view sits 350dp from the top. On click it toasts and quits the login page
        // but, unlike code 700000, leaves the Activity running.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchView(350))
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        Toast.makeText(mContext,"切换到短信登录方式",Toast.LENGTH_SHORT).show();
                        mAuthHelper.quitLoginPage();
                    }
                }).build());

        // Same rule as the other setups: API 26 gets BEHIND, every other level gets sensor
        // portrait.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        int white = Color.parseColor("#ffffff");
        int black = Color.parseColor("#000000");
        int lightGray = Color.parseColor("#F9F8F8");
        int orange = Color.parseColor("#FEAC46");
        int gray = Color.parseColor("#c4c4c4");
        // Offsets stack top to bottom: logo at 53, slogan at 164, number at 230 and login button
        // at 317. The default login toast is hidden, so the listener's 700002 toast is what the
        // user sees.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setStatusBarColor(lightGray)
                .setNavHidden(true)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setStatusBarColor(Color.TRANSPARENT)
                .setLogoImgPath("app_icon")
                .setLogoOffsetY(53)
                .setSloganText("值得你信赖的运势顾问")
                .setSloganOffsetY(164)
                .setSloganTextSize(36)
                .setSloganTextColor(black)
                .setNumberSize(36)
                .setNumberColor(black)
                .setNumFieldOffsetY(230)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(317)
                .setLogBtnTextColor(white)
                .setLogBtnBackgroundPath("anniubg_1")
                .setLogBtnTextSize(24)
                .setAppPrivacyOne("《自定义隐私协议》", "https://test.h5.example/user")
                .setAppPrivacyTwo("《百度》","https://www.baidu.com")
                .setAppPrivacyColor(gray, orange)
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setLightColor(true)
                .setWebNavTextSize(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setScreenOrientation(screenOrientation)
                .create());

        // Added after the UI config is set, so the item_login layout is registered on the
        // already-styled page.
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.item_login, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                })
                .build());



    }



}
