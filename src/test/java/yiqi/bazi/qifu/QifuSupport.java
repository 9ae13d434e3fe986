package yiqi.bazi.qifu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import com.wynsbin.vciv.VerificationCodeInputView;

import java.time.Duration;
import java.util.HashMap;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.PrePayRechargeVo;
import me.goldze.mvvmhabit.pojo.PrePayResultVo;
import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.user.login.VerifyCodeActivity;
import yiqi.bazi.utils.GsonUtil;

/** What the qifu tests share: starting screens and handing results back as Android does. */
final class QifuSupport {

    private QifuSupport() {
    }

    private static int accounts;

    /**
     * Signs a new account in through the app's SMS-code login (the stand-in makes the account on
     * first login), so that what a test stores on the server is its own; returns the member id.
     */
    static String signInNew() {
        return smsLogin(String.format("139%08d", (System.nanoTime() / 1000 + ++accounts) % 100_000_000L));
    }

    /** Logs in (again) with the SMS code of this phone; a new phone makes a new account. */
    static String smsLogin(String phone) {
        VerifyCodeActivity verify = start(VerifyCodeActivity.class, "phone", phone, "type", VerifyCodeActivity.type_login_by_sms);
        String before = StandInServer.lastCode();
        verify.findViewById(R.id.tv_send).performClick();
        AppTestSupport.waitUntil("the login code", () -> StandInServer.lastCode() != null
                && !StandInServer.lastCode().equals(before));
        VerificationCodeInputView code = verify.findViewById(R.id.et_code);
        ((EditText) code.getChildAt(0)).setText(StandInServer.lastCode());
        AppTestSupport.waitUntil("the login", () -> UserUtils.isLanded(verify));
        drain(verify);
        return UserUtils.getMemberId(verify);
    }

    /** Forgets what was started so far (what the login screens start next is not the test's). */
    static void drain(Activity any) {
        while (Shadows.shadowOf(any).getNextStartedActivityForResult() != null) {
            continue;
        }
        while (Shadows.shadowOf(any).getNextStartedActivity() != null) {
            continue;
        }
    }

    /**
     * Buys credit for the signed-in account as the recharge screen does: the 60-yuan pack (650
     * credits) that the test marks paid, then a new login so the app reads the balance; returns it.
     */
    static long topUp() {
        Context app = RuntimeEnvironment.getApplication();
        PrePayRechargeVo vo = new PrePayRechargeVo();
        vo.setRechargeType("802");
        vo.setPayType("2");
        vo.setCouponCode("");
        vo.setUseBean("");
        HashMap<String, String> params = ApiHelper.getAndroidParams(app);
        params.put("rechargeJson", GsonUtil.toJson(vo));
        BaseVo<PrePayResultVo> order = ApiHelper.getAndroidApi().prepaymentOrder202212(ApiHelper.encryptParams(params)).blockingFirst();
        StandInServer.markPaid(order.getData().getOutTradeNo());
        long before = UserUtils.getCredit(app);
        smsLogin(UserUtils.getMobile(app));
        AppTestSupport.waitUntil("the new balance", () -> UserUtils.getCredit(app) > before);
        drain(Robolectric.buildActivity(Activity.class).get());
        return UserUtils.getCredit(app);
    }

    /** Takes the start-up settings from the server as the launch screen does (init, saved by Constants). */
    static void startUpSettings() {
        Context app = RuntimeEnvironment.getApplication();
        String init = ApiHelper.getAndroidApi().init(ApiHelper.encryptParams(ApiHelper.getAndroidParams(app))).blockingFirst();
        yiqi.bazi.base.Constants.saveInitData(app, init);
    }

    /** The text of the toast shown last (a plain one or one with its own view, as utilcode shows them). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return plain != null ? plain : t.getView() == null ? null : AppTestSupport.text(t.getView()).trim();
    }

    /** The view model of an MVVM screen (what its bound views call). */
    @SuppressWarnings("unchecked")
    static <T> T viewModel(Activity screen) {
        try {
            java.lang.reflect.Field f = me.goldze.mvvmhabit.base.MvvmActivity.class.getDeclaredField("viewModel");
            f.setAccessible(true);
            return (T) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the alert dialog shown last (android.app.AlertDialog), or null. */
    static String alert() {
        android.app.AlertDialog a = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return a == null || !a.isShowing() ? null : String.valueOf(Shadows.shadowOf(a).getMessage());
    }

    /** What the screen shows once its next frame is laid out (lists fill their rows at layout). */
    static String shown(Activity activity) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return AppTestSupport.text(activity);
    }

    /**
     * Taps a view whose handler lets one tap a second through (ActivityUtils.isFastClick): the
     * test taps faster than a person, so the last tap's time is put back first.
     */
    static void tap(View view) {
        try {
            java.lang.reflect.Field f = ActivityUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The "List" of a server reply, as the tests read the server's records back. */
    static org.json.JSONArray list(String reply) {
        try {
            return new org.json.JSONObject(reply).getJSONArray("List");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen with the given extras (name/value pairs) as its caller would. */
    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        return Robolectric.buildActivity(cls, AppTestSupport.intent(cls, extras)).setup().get();
    }

    /** The first fragment of this type the activity holds (searching child fragments too). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Fragment found = find(f, cls);
            if (found != null) {
                return cls.cast(found);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    private static Fragment find(Fragment f, Class<?> cls) {
        if (cls.isInstance(f)) {
            return f;
        }
        if (f.isAdded()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                Fragment found = find(c, cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the caller to start a screen of this class (skipping what else was started) and returns its intent. */
    static Intent startedScreen(Activity caller, Class<? extends Activity> expected) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitUntil(expected.getSimpleName() + " started", () -> {
            for (Intent i = Shadows.shadowOf(caller).getNextStartedActivity(); i != null; i = Shadows.shadowOf(caller).getNextStartedActivity()) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Builds the screen the caller started for a result (the request stays known for {@link #back}). */
    static Activity opened(Activity caller, Class<? extends Activity> expected) {
        AppTestSupport.waitUntil(expected.getSimpleName() + " started from " + caller.getClass().getSimpleName(),
                () -> Shadows.shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).peekNextStartedActivityForResult();
        if (!expected.getName().equals(started.intent.getComponent().getClassName())) {
            throw new AssertionError("started " + started.intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the caller that started it for a result. */
    static void back(Activity caller, Activity finished) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        ShadowActivity f = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(started.intent, f.getResultCode(), f.getResultIntent());
    }
}
