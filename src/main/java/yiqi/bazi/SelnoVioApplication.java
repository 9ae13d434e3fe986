package yiqi.bazi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.rong.imkit.RongIM;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;

/**
 * The application: the start-up work every screen relies on (image loader, utilcode), and the SDKs,
 * which start only once the user has agreed to the terms (see Launch).
 */
public class SelnoVioApplication extends Application {

    private static SelnoVioApplication instance;

    /**
     * Set when the last started activity stops, so that the home screen knows it is back from the
     * background; the home screen resets it.
     */
    public static boolean isBackground = false;

    private int startedActivities = 0;

    public static SelnoVioApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    isBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        if (SharedPreferencesUtil.getBoolean(this, "user_xieyi_new", false)) {
            SDKInfo();
        }
    }

    /**
     * Starts analytics, push and IM; called once the terms are agreed to. The push token is kept in
     * the "push_token" preferences, where the main screen and the push settings read it.
     */
    public void SDKInfo() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SharedPreferences sp = getSharedPreferences("push_token", MODE_PRIVATE);
                sp.edit().putString("token", deviceToken).apply();
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        pushAgent.onAppStart();
        RongIM.init(this);
    }

    /**
     * The name of the process this code runs in; IM connects only in the main process.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * Display options for an image that shows the given resource while loading, when empty and on
     * failure.
     */
    public static DisplayImageOptions imageOption(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
