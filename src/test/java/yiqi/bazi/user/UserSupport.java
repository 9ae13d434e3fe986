package yiqi.bazi.user;

import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.ui.user.login.ActivityLoginVerifyCode;

/** What the user-area tests share beyond AppTestSupport. */
final class UserSupport {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private UserSupport() {
    }

    static String toast() {
        return AppTestSupport.toast();
    }

    /** Waits until the last toast shows this text. */
    static void waitToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(toast()));
    }

    /** Lets the main looper's clock run on, for messages the app posts with a delay. */
    static void idleFor(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the app as a user does on a first start, agreeing to the terms, so the start-up settings are stored. */
    static Launch launch() {
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        android.app.Dialog terms = dialog();
        if (terms != null && terms.isShowing() && AppTestSupport.withText(terms.getWindow().getDecorView(), "同意") != null) {
            click(terms.getWindow().getDecorView(), "同意");
        }
        waitUntil("the start-up routing", () -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        return launch;
    }

    /** Runs the app's first start (launch()) unless this test has done so already. */
    static void ensureLaunched() {
        if (!selnovio.com.mylibrary.common.SharedPreferencesUtil.getBoolean(RuntimeEnvironment.getApplication(), "user_xieyi_new", false)) {
            launch();
        }
        drainStarted();
    }

    /**
     * The main screen as the app opens it after a login (MainCardActivity.start(ctx, "1")), on its
     * "我的" tab. The main screen keeps some state in statics; those are reset first.
     */
    static yiqi.bazi.ui.MainCardActivity mineTab() {
        yiqi.bazi.utils.Constant.isGetData = false;
        yiqi.bazi.utils.Constant.MAIN_INDEX = 0;
        yiqi.bazi.ui.MainCardActivity.userType = 0;
        yiqi.bazi.ui.MainCardActivity main = start(yiqi.bazi.ui.MainCardActivity.class, "type", "1");
        tap(main, R.id.main_host_layout03);
        idleFor(500);
        drainStarted();
        return main;
    }

    /**
     * Gives the signed-in account credit the one way there is: a top-up on the credit screen (pack 3,
     * ¥118 = 1380 credit) paid with Alipay, which the stand-in answers as not paid, after which the
     * test marks that order paid; the account's credit is read back as the 我的 tab reads it. Returns
     * the order's number.
     */
    static String topUp() {
        yiqi.bazi.ui.user.IntegrationActivity credit = start(yiqi.bazi.ui.user.IntegrationActivity.class, "isFromFirst", true);
        tap(credit, R.id.pay_but);
        clickDialogView(R.id.ll_ali);
        waitIntent(yiqi.yiqiwenhua.wxapi.WXPayEntryActivity.class);
        String member = UserUtils.getMemberId(credit);
        String order = StandInServer.lastOrder(member);
        StandInServer.markPaid(order);
        mineTab();
        waitUntil("the credit", () -> credit.getSharedPreferences("ShareLoginTag", 0).getLong("Integration", 0) >= 1380);
        return order;
    }

    /** Taps a row of a list as a finger does (down and up on it), for lists that read touches themselves. */
    static void tapRow(android.widget.AbsListView list, int position) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The view model of an MVVM screen (what its bound views call). */
    @SuppressWarnings("unchecked")
    static <T> T vm(Activity a) {
        try {
            java.lang.reflect.Field f = me.goldze.mvvmhabit.base.MvvmActivity.class.getDeclaredField("viewModel");
            f.setAccessible(true);
            return (T) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Makes the signed-in account a VIP member: the payment screen of the given membership
     * (1201 普卡, 1202 银卡, 1203 金卡) tried with Alipay (not paid), then that order marked paid.
     */
    static void becomeMember(String rechargeType) {
        yiqi.bazi.mvvm.member.MemberPayActivity pay = start(yiqi.bazi.mvvm.member.MemberPayActivity.class,
                "rechargeType", rechargeType);
        yiqi.bazi.mvvm.member.vm.MemberPayVM vm = vm(pay);
        String member = UserUtils.getMemberId(pay);
        String before = StandInServer.lastOrder(member);
        vm.aliPayClick.execute();
        vm.payClick.execute();
        waitUntil("the membership order", () -> StandInServer.lastOrder(member) != null
                && !StandInServer.lastOrder(member).equals(before));
        StandInServer.markPaid(StandInServer.lastOrder(member));
    }

    /** Clicks the view with this id in the dialog shown last. */
    static void clickDialogView(int id) {
        tap(dialog().findViewById(id));
    }

    /** Builds and starts an activity with the given extras (String, int, boolean, long). */
    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        return Robolectric.buildActivity(cls, AppTestSupport.intent(cls, extras)).setup().get();
    }

    /** The activity the given one started last, started, of the expected class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return expected.cast(AppTestSupport.next(from));
    }

    /**
     * Waits until a screen of this class has been started (the started screens are one queue for the
     * whole app; those before it are dropped), then builds and starts it.
     */
    static <T extends Activity> T waitFor(Class<T> cls) {
        return Robolectric.buildActivity(cls, waitIntent(cls)).setup().get();
    }

    /** Like waitFor, but only returns the intent that starts the screen. */
    static Intent waitIntent(Class<? extends Activity> cls) {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil("a started " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = app.getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Drops the screens started so far, so that the next look at the queue sees only later ones. */
    static void drainStarted() {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Records what is posted on the default EventBus while registered. */
    public static class Recorder {
        final java.util.List<Object> events = new java.util.ArrayList<>();

        Recorder() {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        @org.greenrobot.eventbus.Subscribe
        public void on(Object event) {
            events.add(event);
        }

        void stop() {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /** Waits until the activity has started another one and returns its intent without taking it. */
    static Intent waitStarted(Activity from) {
        waitUntil("a screen started from " + from.getClass().getSimpleName(),
                () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Shadows.shadowOf(from).peekNextStartedActivity();
    }

    /** A mobile number nobody has used yet in this JVM. */
    static String newPhone() {
        return "139" + String.format("%08d", NEXT.incrementAndGet() % 100_000_000);
    }

    /** The code the server stand-in sent last. */
    static String code() {
        return StandInServer.lastCode();
    }

    /** Clicks the view once the main looper has run what is due (butterknife ignores a click until its last one is done). */
    static void tap(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Clicks the nearest clickable view around the first view showing this text (a list row, say). */
    static void clickAround(View root, String text) {
        View v = AppTestSupport.withText(root, text);
        if (v == null) {
            v = containing(root, text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + AppTestSupport.text(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The first visible TextView under the view whose text contains this text, or null. */
    private static View containing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = containing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button with this text in the dialog shown last, and lets its handler run. */
    static void clickDialog(String text) {
        click(dialog().getWindow().getDecorView(), text);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types a code into a code field (VerificationCodeInputView, PhoneCode): its EditText child. */
    static void typeCode(View field, String code) {
        ((EditText) find(field, EditText.class)).setText(code);
    }

    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Logs in with an account and password through the login screen, as from any login prompt. */
    static void signInWithPassword(String user, String password) {
        yiqi.bazi.utils.Constant.exitLogin(RuntimeEnvironment.getApplication());
        yiqi.bazi.ui.user.login.ActivityLoginAccount login = start(yiqi.bazi.ui.user.login.ActivityLoginAccount.class,
                "isFirst", false, "fromLaunch", false);
        type(login, R.id.et_user, user);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        tap(login, R.id.tv_submit);
        waitUntil("the login", () -> UserUtils.isLanded(login) && (user.equals(UserUtils.getMobile(login))
                || user.equalsIgnoreCase(login.getSharedPreferences("ShareLoginTag", 0).getString("Email", ""))));
        drainStarted();
    }

    /**
     * Signs in a new account with a fresh mobile number through the SMS login screens (the server
     * registers an unknown number) and returns the number.
     */
    static String signInNew() {
        String phone = newPhone();
        drainStarted();
        ActivityLoginVerifyCode entry = start(ActivityLoginVerifyCode.class, "isFirst", false, "fromLaunch", false);
        type(entry, R.id.et_phone, phone);
        ((CheckBox) entry.findViewById(R.id.cb)).setChecked(true);
        tap(entry, R.id.tv_get);
        Activity verify = waitFor(yiqi.bazi.ui.user.login.VerifyCodeActivity.class);
        typeCode(verify.findViewById(R.id.et_code), code());
        waitUntil("the SMS login", () -> UserUtils.isLanded(verify) && phone.equals(UserUtils.getMobile(verify)));
        drainStarted();
        return phone;
    }
}
