/*
 * Shared base for the auth-page setups. It keeps the Activity, that Activity's application Context
 * and the UMVerifyHelper that each subclass configures in configAuthPage. Static factories build
 * the two XML-based setups. release detaches listeners and registered custom views from the
 * helper. initSwitchView builds a centered text view that a subclass can register on the page.
 */
package yiqi.bazi.config;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.umeng.umverify.UMVerifyHelper;

/**
 * 授权页UI配置基类
 */
public abstract class BaseUIConfig implements AuthPageConfig {
    public int mScreenHeightDp;
    public int mScreenWidthDp;
    public Activity mActivity;
    public Context mContext;
    public UMVerifyHelper mAuthHelper;

    public BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = activity;
        // initSwitchView creates its TextView from this application context, not from the
        // Activity.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * Only builds the config. The caller still has to call configAuthPage before the helper shows
     * the page.
     */
    public static CustomXmlConfig init(Activity activity, UMVerifyHelper umVerifyHelper ,boolean isFirst) {
        return new CustomXmlConfig(activity, umVerifyHelper,isFirst);
    }

    public static OneKeyBindXmlConfig initOneKeyBind(Activity activity, UMVerifyHelper umVerifyHelper ,boolean isFirst) {
        return new OneKeyBindXmlConfig(activity, umVerifyHelper,isFirst);
    }

    @Override
    public void release() {
        // Clears both listeners and both kinds of registered custom views, so the helper no longer
        // keeps anything this config added.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    @Override
    public void onResume() { }

    /**
     * 切换到另外一种登录方式的按钮
     * @param offset 距顶部的偏移（dp）
     * @return 切换按钮
     */
    protected View initSwitchView(int offset) {
        TextView textView = new TextView(mContext);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                ConvertUtils.dp2px(50));
        // The top margin is the offset in dp converted to pixels, so FullPortConfig's 350 becomes
        // dp2px(350). The height is fixed at 50dp.
        rlp.setMargins(0, ConvertUtils.dp2px(offset),0, 0);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setText("切换到短信登录页面");
        textView.setTextColor(0xff000000);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        textView.setLayoutParams(rlp);
        return textView;
    }



}
