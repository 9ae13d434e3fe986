package yiqi.bazi.core;

import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.utils.SPUtil;

/** What the start-up and main-screen tests share beyond AppTestSupport. */
final class CoreSupport {

    private CoreSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Drops what the main screen keeps in statics from an earlier test's screen (the "first
     * resume" flags, badge counts, the playing course).
     */
    static void resetMainStatics() {
        Constant.isGetData = false;
        Constant.MAIN_INDEX = 0;
        Constant.isShowPlaying = false;
        Constant.ExpertFragment = false;
        Constant.YiWenQuestion = 0;
        Constant.commentReplyNum = 0;
        Constant.SubFollowCount = 0;
        Constant.isDowload = false;
        PayUtils.UnReadCount = 0;
        PayUtils.UnChatCount = 0;
        PayUtils.orderCount = 0;
        PlayEvent.isPlaying = false;
        MainCardActivity.userType = 0;
    }

    /** The state an earlier start leaves: terms agreed, first start done. */
    static void agreed() {
        SharedPreferencesUtil.putBoolean(app(), "user_xieyi_new", true);
        SharedPreferencesUtil.putBoolean(app(), "isShowUserSelectType", true);
        SPUtil.setFirstStart(false);
    }

    /** Starts Launch with the given intent (null: as the launcher does) and lets the splash time pass. */
    static Launch launch(Intent intent) {
        forgetStarted();
        Launch launch = Robolectric.buildActivity(Launch.class, intent).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return launch;
    }

    /** The screen the activity starts next (waiting for the app's network replies), without taking it. */
    static Intent nextFrom(Activity from) {
        waitUntil("a screen started from " + from.getClass().getSimpleName(),
                () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Shadows.shadowOf(from).peekNextStartedActivity();
    }

    /**
     * The screens started since the last look (taken off Robolectric's record), by class name;
     * requests without a component (a permission request, say) are left out.
     */
    static java.util.List<String> started(Activity from) {
        java.util.List<String> out = new java.util.ArrayList<>();
        Intent i;
        while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) {
                out.add(0, i.getComponent().getClassName());
            }
        }
        return out;
    }

    /** The intent of the screen of this class started last (taken off the record with all others). */
    static Intent startedIntent(Activity from, Class<?> cls) {
        Intent found = null;
        Intent i;
        while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (found == null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError("no " + cls.getSimpleName() + " started from " + from.getClass().getSimpleName());
        }
        return found;
    }

    /** The started intent that matches (taken off the record with all others). */
    static Intent startedWhere(Activity from, java.util.function.Predicate<Intent> which) {
        Intent found = null;
        Intent i;
        while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (found == null && which.test(i)) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError("no such screen started from " + from.getClass().getSimpleName());
        }
        return found;
    }

    /**
     * A new unpaid credit top-up order of the signed-in member, made with the request the credit
     * screen sends before paying (WeChat pay); returns its trade number.
     */
    static String creditOrder() {
        me.goldze.mvvmhabit.pojo.PrePayRechargeVo vo = new me.goldze.mvvmhabit.pojo.PrePayRechargeVo();
        vo.setRechargeType("1");
        vo.setPayType("2");
        vo.setCouponCode("");
        vo.setUseBean("");
        java.util.HashMap<String, String> params = me.goldze.mvvmhabit.http.api.ApiHelper.getAndroidParams(app());
        params.put("rechargeJson", yiqi.bazi.utils.GsonUtil.toJson(vo));
        return me.goldze.mvvmhabit.http.api.ApiHelper.getAndroidApi()
                .prepaymentOrder202212(me.goldze.mvvmhabit.http.api.ApiHelper.encryptParams(params))
                .blockingFirst().getData().getOutTradeNo();
    }

    static String target(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Forgets the screens started so far (Robolectric keeps one record for the whole app). */
    static void forgetStarted() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** The last shown dialog that shows this text. */
    static android.app.Dialog dialogWith(String text) {
        java.util.List<android.app.Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            android.app.Dialog d = all.get(i);
            if (d.isShowing() && AppTestSupport.text(d).contains(text)) {
                return d;
            }
        }
        StringBuilder seen = new StringBuilder();
        for (android.app.Dialog d : all) {
            seen.append(d.isShowing() ? "[shown] " : "[gone] ").append(AppTestSupport.text(d).replace('\n', ' ')).append('\n');
        }
        throw new AssertionError("no dialog showing \"" + text + "\"; dialogs:\n" + seen);
    }

    static boolean hasDialogWith(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppTestSupport.text(d).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** In the year-card dialog: picks the year and taps 兑换. */
    static void chooseYearAndExchange(String year) {
        android.app.Dialog d = dialogWith("流年运势兑换卡");
        androidx.recyclerview.widget.RecyclerView years = d.findViewById(yiqi.bazi.R.id.rv_content);
        years.measure(0, 0);
        years.layout(0, 0, 1000, 3000);
        android.view.View cell = AppTestSupport.withText(years, year);
        if (cell == null) {
            throw new AssertionError("no year " + year + " in:\n" + AppTestSupport.text(years));
        }
        while (cell.getParent() != years) {
            cell = (android.view.View) cell.getParent();
        }
        cell.performClick();
        d.findViewById(yiqi.bazi.R.id.tv_submit).performClick();
    }

    /**
     * Gives the signed-in member credit the only way there is: a credit top-up paid with WeChat
     * (marked paid at the stand-in), which the main screen finishes when it starts.
     */
    static void buyCredit() {
        String memberId = selnovio.com.mylibrary.urils.UserUtils.getMemberId(app());
        String orderNo = creditOrder();
        yiqi.bazi.database.PayDBManage db = new yiqi.bazi.database.PayDBManage(app());
        db.addPayOrder(memberId, orderNo, 0);
        db.closeDb();
        standin.StandInServer.markPaid(orderNo);
        org.robolectric.android.controller.ActivityController<MainCardActivity> main = Robolectric.buildActivity(MainCardActivity.class).setup();
        waitUntil("the credit", () -> app().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0) >= 10);
        // closed, so that its sign-in on start writes back no older count later
        main.pause().stop().destroy();
    }

    private static final java.util.concurrent.atomic.AtomicInteger NEXT = new java.util.concurrent.atomic.AtomicInteger();

    /** A mobile number nobody has used yet in this JVM (the seeded and other areas' numbers start otherwise). */
    static String newPhone() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + NEXT.incrementAndGet()) % 100_000_000);
    }

    /**
     * Starts the app as a new user does and signs in a new account (no credit, the default birth
     * data) with a fresh mobile number through the SMS login screens; returns the number.
     */
    static String signInNew() {
        AppTestSupport.start();
        String phone = newPhone();
        forgetStarted();
        Intent open = new Intent(app(), yiqi.bazi.ui.user.login.ActivityLoginVerifyCode.class)
                .putExtra("isFirst", false).putExtra("fromLaunch", false);
        Activity entry = Robolectric.buildActivity(yiqi.bazi.ui.user.login.ActivityLoginVerifyCode.class, open).setup().get();
        ((android.widget.EditText) entry.findViewById(yiqi.bazi.R.id.et_phone)).setText(phone);
        ((android.widget.CheckBox) entry.findViewById(yiqi.bazi.R.id.cb)).setChecked(true);
        ShadowLooper.idleMainLooper();
        entry.findViewById(yiqi.bazi.R.id.tv_get).performClick();
        Intent code = startedIntentEventually(yiqi.bazi.ui.user.login.VerifyCodeActivity.class);
        Activity verify = Robolectric.buildActivity(yiqi.bazi.ui.user.login.VerifyCodeActivity.class, code).setup().get();
        android.widget.EditText field = firstEditText(verify.findViewById(yiqi.bazi.R.id.et_code));
        field.setText(standin.StandInServer.lastCode());
        waitUntil("the SMS login", () -> selnovio.com.mylibrary.urils.UserUtils.isLanded(verify)
                && phone.equals(selnovio.com.mylibrary.urils.UserUtils.getMobile(verify)));
        forgetStarted();
        return phone;
    }

    private static Intent startedIntentEventually(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil("a started " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static android.widget.EditText firstEditText(android.view.View v) {
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = firstEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Answers the app's "log in first?" prompt with 确定. */
    static void confirmLogin() {
        android.app.Dialog d = AppTestSupport.dialog();
        if (d == null || !d.isShowing() || !AppTestSupport.text(d).contains("您还没有登录")) {
            throw new AssertionError("no login prompt");
        }
        ((android.app.AlertDialog) d).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The main screen as the start-up routing opens it (terms agreed, not a first start). */
    static MainCardActivity mainScreen() {
        agreed();
        Launch launch = launch(null);
        nextFrom(launch);
        return (MainCardActivity) AppTestSupport.next(launch);
    }

    static String toast() {
        return AppTestSupport.toast();
    }
}
