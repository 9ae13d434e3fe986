package yiqi.bazi.qifu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.login.ActivityLoginVerifyCode;
import yiqi.bazi.ui.user.login.VerifyCodeActivity;

/** What the qifu tests share: the app's routes to the prayer screens, and handing results back as Android does. */
final class QifuSupport {

    private QifuSupport() {
    }

    private static int accounts;

    /**
     * Starts the app as a new user does and signs a new account in through the login screen's SMS
     * code (the stand-in makes the account on first login), so that what a test stores on the
     * server is its own; returns the main screen the login leads to.
     */
    static MainCardActivity signInNew() {
        Activity login = AppTestSupport.start();
        smsLogin(login);
        return home(open(login, MainCardActivity.class));
    }

    /** Signs a new account in on the login screen with an SMS code; returns once the app counts it logged in. */
    static void smsLogin(Activity login) {
        login.findViewById(R.id.tv_phone).performClick();
        ActivityLoginVerifyCode phone = open(login, ActivityLoginVerifyCode.class);
        ((EditText) phone.findViewById(R.id.et_phone)).setText(String.format("139%08d", (System.nanoTime() / 1000 + ++accounts) % 100_000_000L));
        ((CheckBox) phone.findViewById(R.id.cb)).setChecked(true);
        phone.findViewById(R.id.tv_get).performClick();
        VerifyCodeActivity verify = open(phone, VerifyCodeActivity.class);
        ((EditText) ((ViewGroup) verify.findViewById(R.id.et_code)).getChildAt(0)).setText(StandInServer.lastCode());
        AppTestSupport.waitUntil("the login", () -> UserUtils.isLanded(verify));
    }

    /** Starts the app and skips the login, as a guest; returns the main screen. */
    static MainCardActivity guest() {
        Activity login = AppTestSupport.start();
        login.findViewById(R.id.tv_close).performClick();
        return home(open(login, MainCardActivity.class));
    }

    /** Shows the main screen's home tab (the login leads to 我的). */
    static MainCardActivity home(MainCardActivity main) {
        main.findViewById(R.id.main_host_layout01).performClick();
        shown(main);
        return main;
    }

    /**
     * Taps the entry of the home's prayer module (祈福) with this name, the module's picture for
     * its first entry, and builds the screen it opens.
     */
    static <T extends Activity> T fromHome(MainCardActivity main, String name, Class<T> cls) {
        return controllerFromHome(main, name, cls).get();
    }

    /** As {@link #fromHome}, for a screen the test then leaves and comes back to. */
    static <T extends Activity> ActivityController<T> controllerFromHome(MainCardActivity main, String name, Class<T> cls) {
        View module = moduleOf(main.findViewById(R.id.recommend_content), "祈福");
        View entry = AppTestSupport.withText(module, name);
        if (entry == null) {
            throw new AssertionError("no " + name + " in:\n" + AppTestSupport.text(module));
        }
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        return Robolectric.buildActivity(cls, startedScreen(main, cls)).setup();
    }

    /** Taps the picture of the home's prayer module (its first entry, the wishing tree) and builds the screen it opens. */
    static <T extends Activity> T homePicture(MainCardActivity main, Class<T> cls) {
        moduleOf(main.findViewById(R.id.recommend_content), "祈福").findViewById(R.id.iv_image).performClick();
        return open(main, cls);
    }

    /** Taps the home's tool (the pager of 常用工具) with this name and builds the lamp hall it opens. */
    static SishingLampMainActivity lampHall(MainCardActivity main) {
        View tools = main.findViewById(R.id.ll_fragemtn1).findViewById(R.id.viewpager);
        AppTestSupport.waitUntil("the home's tools", () -> AppTestSupport.withText(tools, "祈福点灯") != null);
        ((ViewGroup) AppTestSupport.withText(tools, "祈福点灯").getParent()).getChildAt(0).performClick();
        return open(main, SishingLampMainActivity.class);
    }

    private static View moduleOf(View content, String title) {
        AppTestSupport.waitUntil("the home's " + title, () -> AppTestSupport.withText(content, title) != null);
        View v = AppTestSupport.withText(content, title);
        while (v.getParent() != content) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Buys credit as a member does when a screen finds too little: the recharge screen the app
     * opened from that screen, the pack it offers for the credit that screen asked (so a paid unlock fails if
     * that pack falls short), its pay button and Alipay, then the test's own payment of the order
     * it made; the main screen's 我的 tab then reads the new balance. Returns it.
     */
    static long topUp(MainCardActivity main, Activity from) {
        return topUp(main, from, null);
    }

    /** As topUp, tapping the row of these credits first (the screen's default row is 1380's). */
    static long topUp(MainCardActivity main, Activity from, String credits) {
        IntegrationActivity recharge = open(from, IntegrationActivity.class);
        shown(recharge);
        if (credits != null) {
            AppTestSupport.click(recharge.getWindow().getDecorView(), credits);
        }
        recharge.findViewById(R.id.pay_but).performClick();
        AppTestSupport.dialog().findViewById(R.id.ll_ali).performClick();
        String member = UserUtils.getMemberId(recharge);
        long before = UserUtils.getCredit(recharge);
        AppTestSupport.payNewOrder(member, null);
        main.findViewById(R.id.main_host_layout03).performClick();
        AppTestSupport.waitUntil("the new balance", () -> UserUtils.getCredit(main) > before);
        return UserUtils.getCredit(main);
    }

    /**
     * Offers the paid piece of a picker's slot, touched by the word it shows, as a member does: recharging when
     * the offering dialog finds too little credit, buying a pack (the slot then shows "word(3)"), offering one.
     */
    static void offerPaid(MainCardActivity main, Activity picker, String word) {
        View root = picker.getWindow().getDecorView();
        AppTestSupport.click(root, word);
        if (AppTestSupport.text(AppTestSupport.dialog()).contains("积分不足，去充值")) {
            AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "积分不足，去充值");
            topUp(main, picker);
            AppTestSupport.click(root, word);
        }
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "积分购买");
        AppTestSupport.waitUntil("the purchase", () -> AppTestSupport.withText(root, word + "(3)") != null);
        AppTestSupport.click(root, word + "(3)");
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "供奉");
        AppTestSupport.waitUntil("the offering", picker::isFinishing);
    }

    /**
     * Makes the signed-in account a 银卡 VIP member as the member centre sells it (我的's member banner, the card,
     * its 开通 button, Alipay, not paid), then the test's own payment of that order.
     */
    static void becomeMember(MainCardActivity main) {
        main.findViewById(R.id.main_host_layout03).performClick();
        shown(main);
        main.findViewById(R.id.iv_member).performClick();
        yiqi.bazi.mvvm.member.MemberActivity centre = open(main, yiqi.bazi.mvvm.member.MemberActivity.class);
        yiqi.bazi.mvvm.member.vm.MemberVM vm = viewModel(centre);
        AppTestSupport.waitUntil("the member data", () -> Boolean.TRUE.equals(vm.showRoot.get()));
        vm.cardClick2.execute();
        vm.payClick.execute();
        yiqi.bazi.mvvm.member.vm.MemberPayVM pay = viewModel(open(centre, yiqi.bazi.mvvm.member.MemberPayActivity.class));
        String member = UserUtils.getMemberId(main);
        String before = StandInServer.lastOrder(member);
        pay.aliPayClick.execute();
        pay.payClick.execute();
        AppTestSupport.payNewOrder(member, before);
    }

    /** The screen again, as its starter opened it (the member leaves it and comes back the same way). */
    static <T extends Activity> T reopen(T screen) {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) screen.getClass();
        return Robolectric.buildActivity(cls, screen.getIntent()).setup().get();
    }

    /** The text of the toast shown last (a plain one or one with its own view, as utilcode shows them). */
    static String toast() {
        return AppTestSupport.toast();
    }

    /** The view model of an MVVM screen (what its bound views call). */
    static <T> T viewModel(Activity screen) {
        return AppTestSupport.field(screen, "viewModel");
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

    /** Waits until the screen shows this text. */
    static void shows(Activity activity, String text) {
        try {
            AppTestSupport.waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shown(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", which shows:\n" + shown(activity));
        }
    }

    /**
     * Taps a view whose handler lets one tap a second through (ActivityUtils.isFastClick): the
     * test taps faster than a person, so the last tap's time is put back first.
     */
    static void tap(View view) {
        slowClicks();
        view.performClick();
    }

    /** As {@link #tap(View)}, touching the word under root as a finger does. */
    static void tap(View root, String word) {
        slowClicks();
        AppTestSupport.click(root, word);
    }

    private static void slowClicks() {
        try {
            java.lang.reflect.Field f = ActivityUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        AppTestSupport.waitUntil(expected.getSimpleName() + " started from " + caller.getClass().getSimpleName(), () -> {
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

    /** Waits for the screen to start a service of this class (skipping others) and returns its intent. */
    static Intent startedService(Activity caller, Class<?> expected) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitUntil(expected.getSimpleName() + " started", () -> {
            for (Intent i = Shadows.shadowOf(caller).getNextStartedService(); i != null; i = Shadows.shadowOf(caller).getNextStartedService()) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Builds the screen of this class that the caller started (skipping what else was started). */
    static <T extends Activity> T open(Activity caller, Class<T> expected) {
        return Robolectric.buildActivity(expected, startedScreen(caller, expected)).setup().get();
    }

    /** Builds the screen the caller started for a result (the request stays known for {@link #back}). */
    static <T extends Activity> T opened(Activity caller, Class<T> expected) {
        AppTestSupport.waitUntil(expected.getSimpleName() + " started from " + caller.getClass().getSimpleName(),
                () -> startedForResult(caller, expected));
        return Robolectric.buildActivity(expected, Shadows.shadowOf(caller).peekNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Whether the screen of this class was started for a result, passing over the screens started
     * before it (plain starts are listed there too); the request stays known for {@link #back}.
     */
    static boolean startedForResult(Activity caller, Class<? extends Activity> expected) {
        for (ShadowActivity.IntentForResult i = Shadows.shadowOf(caller).peekNextStartedActivityForResult(); i != null;
                i = Shadows.shadowOf(caller).peekNextStartedActivityForResult()) {
            if (i.intent.getComponent() != null && expected.getName().equals(i.intent.getComponent().getClassName())) {
                return true;
            }
            Shadows.shadowOf(caller).getNextStartedActivityForResult();
        }
        return false;
    }

    /** Hands the finished screen's result back to the caller that started it for a result. */
    static void back(Activity caller, Activity finished) {
        startedForResult(caller, finished.getClass());
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        ShadowActivity f = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(started.intent, f.getResultCode(), f.getResultIntent());
    }
}
