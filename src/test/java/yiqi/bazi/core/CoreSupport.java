package yiqi.bazi.core;

import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.login.ActivityLoginVerifyCode;
import yiqi.bazi.ui.user.login.VerifyCodeActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.PayUtils;

/** What the start-up and main-screen tests share beyond AppTestSupport. */
final class CoreSupport {

    private CoreSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Drops what the main screen keeps in statics from an earlier screen (the "first resume" flags,
     * badge counts, the playing course), as a new process of the app starts without them.
     */
    static void resetMainStatics() {
        SEEN.clear();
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

    /** A later start of the app (after start() or signIn()): Launch routes to the main screen. */
    static MainCardActivity mainScreen() {
        resetMainStatics();
        Launch launch = launch(null);
        Intent main = nextFrom(launch);
        Shadows.shadowOf(launch).getNextStartedActivity();
        mainController = Robolectric.buildActivity(MainCardActivity.class, main).setup();
        return mainController.get();
    }

    private static org.robolectric.android.controller.ActivityController<MainCardActivity> mainController;

    /** The user leaves the main screen (of the last start) for another screen and comes back. */
    static void leaveAndReturn() {
        mainController.pause().stop().restart().start().resume();
    }

    /** A new user's first start (the terms agreed, the login skipped), then a later start: the main screen. */
    static MainCardActivity guestMain() {
        AppTestSupport.start();
        return mainScreen();
    }

    /** The seeded member signs in on the first start; a later start opens the main screen. */
    static MainCardActivity memberMain() {
        AppTestSupport.signIn();
        return mainScreen();
    }

    /**
     * A tap on a push notification of this action: umeng's click screen (PushActivity, which
     * nothing in the app starts) gets the message body; returns the main screen it opens.
     */
    static MainCardActivity push(int actionType) {
        Intent push = new Intent(app(), yiqi.bazi.PushActivity.class).putExtra("body",
                "{\"body\":{\"custom\":\"{\\\"action_type\\\":" + actionType + ",\\\"action_id\\\":\\\"\\\"}\"}}");
        Activity click = Robolectric.buildActivity(yiqi.bazi.PushActivity.class, push).setup().get();
        nextFrom(click);
        resetMainStatics();
        return (MainCardActivity) AppTestSupport.next(click);
    }

    /** The view of the main screen's tab (its bottom button clicked), once shown. */
    static View tab(MainCardActivity main, int button, String tag) {
        main.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    static View home(MainCardActivity main) {
        return tab(main, R.id.main_host_layout01, "fragment01");
    }

    static View mine(MainCardActivity main) {
        return tab(main, R.id.main_host_layout03, "fragment04");
    }

    /** Fills the home form (name, sex toggled, the picker's birth confirmed) and taps 开始排盘. */
    static void quickChart(MainCardActivity main, String name) {
        View home = home(main);
        ((EditText) home.findViewById(R.id.main_input_name)).setText(name);
        home.findViewById(R.id.main_input_sex).performClick();
        home.findViewById(R.id.main_input_birth).performClick();
        AppTestSupport.dialog().findViewById(R.id.que_ding_date_btn).performClick();
        home.findViewById(R.id.main_input_start).performClick();
    }

    /**
     * The home form's chart for this name, then one of its five reading cards (0 财富 … 4 健康; the
     * cards follow the chart and have no ids) and the card's 进入…详细分析: the screen it opens.
     */
    static <A extends Activity> A analysis(MainCardActivity main, String name, int card, Class<A> cls) {
        quickChart(main, name);
        yiqi.bazi.mvvm.paipan.BazipaipanResult chart = open(main, yiqi.bazi.mvvm.paipan.BazipaipanResult.class);
        yiqi.bazi.mvvm.paipan.vm.PaiPanVM vm = AppTestSupport.field(chart, "viewModel");
        waitUntil("the chart", () -> vm.mData.get() != null);
        View cards = null;
        for (Fragment f : chart.getSupportFragmentManager().getFragments()) {
            if (f instanceof yiqi.bazi.mvvm.paipan.LifeFragment) {
                cards = f.getView().findViewById(R.id.bazi_layout);
            }
        }
        ViewGroup parent = (ViewGroup) cards.getParent();
        parent.getChildAt(parent.indexOfChild(cards) + 1 + card).performClick();
        AppTestSupport.dialog().findViewById(R.id.bazi_dialog_but).performClick();
        return open(chart, cls);
    }

    /**
     * Searches the home for a function and opens the first match; the search list is the one the
     * main screen's daily service fills (run here as Android runs it, when the main screen asked).
     */
    static void search(MainCardActivity main, String text) {
        if (searchList(text) == 0) {
            runStarted(yiqi.bazi.service.GetSearchService.class);
            waitUntil("the search list", () -> searchList(text) > 0);
        }
        View home = home(main);
        ((EditText) home.findViewById(R.id.main_search)).setText(text);
        RecyclerView results = home.findViewById(R.id.search_recyclerView);
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        results.getChildAt(0).performClick();
    }

    private static int searchList(String text) {
        selnovio.com.mylibrary.db.CacheDBManage db = new selnovio.com.mylibrary.db.CacheDBManage(app());
        int n = db.querySearchDataAll(text).size();
        db.closeDb();
        return n;
    }

    /**
     * Runs the service of this class that the app asked Android to start last (Robolectric only
     * records the request), as Android does.
     */
    static <S extends Service> S runStarted(Class<S> cls) {
        Intent found = null;
        Intent i;
        while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError("the app started no " + cls.getSimpleName());
        }
        S service = Robolectric.buildService(cls, found).create().get();
        service.onStartCommand(found, 0, 1);
        return service;
    }

    /**
     * The screens started since the last look (taken off Robolectric's record), by class name;
     * requests without a component (a permission request, say) are left out.
     */
    static List<String> started(Activity from) {
        takeStarted();
        List<String> out = new ArrayList<>();
        for (Intent i : SEEN) {
            if (i.getComponent() != null) {
                out.add(i.getComponent().getClassName());
            }
        }
        SEEN.clear();
        return out;
    }

    /** The intent of the screen of this class started last (taken off the record with all others). */
    static Intent startedIntent(Activity from, Class<?> cls) {
        return startedWhere(from, i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
    }

    /** The first started intent that matches (taken off the record with all others). */
    static Intent startedWhere(Activity from, Predicate<Intent> which) {
        takeStarted();
        Intent found = null;
        for (Intent i : SEEN) {
            if (found == null && which.test(i)) {
                found = i;
            }
        }
        SEEN.clear();
        if (found == null) {
            throw new AssertionError("no such screen started from " + from.getClass().getSimpleName());
        }
        return found;
    }

    /** Builds the screen of this class that the activity started (as Android opens it). */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(Activity from, Class<A> cls) {
        return Robolectric.buildActivity(cls, startedIntent(from, cls)).setup().get();
    }

    /** Waits for the screen of this class that the activity starts (after a reply), and builds it. */
    static <A extends Activity> A openWhenStarted(Activity from, Class<A> cls) {
        waitUntil("a started " + cls.getSimpleName(), () -> wasStarted(cls));
        return open(from, cls);
    }

    /** Screens taken off Robolectric's record (which can only be read by taking) and not yet looked at. */
    private static final List<Intent> SEEN = new ArrayList<>();

    private static void takeStarted() {
        Intent i;
        while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            SEEN.add(i);
        }
    }

    /** Whether a screen of this class was started and not yet looked at. */
    static boolean wasStarted(Class<?> cls) {
        takeStarted();
        for (Intent i : SEEN) {
            if (cls.getName().equals(target(i))) {
                return true;
            }
        }
        return false;
    }

    static String target(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Forgets the screens started so far (Robolectric keeps one record for the whole app). */
    static void forgetStarted() {
        SEEN.clear();
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** The last shown dialog that shows this text. */
    static Dialog dialogWith(String text) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            if (d.isShowing() && AppTestSupport.text(d).contains(text)) {
                return d;
            }
        }
        StringBuilder seen = new StringBuilder();
        for (Dialog d : all) {
            seen.append(d.isShowing() ? "[shown] " : "[gone] ").append(AppTestSupport.text(d).replace('\n', ' ')).append('\n');
        }
        throw new AssertionError("no dialog showing \"" + text + "\"; dialogs:\n" + seen);
    }

    static boolean hasDialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppTestSupport.text(d).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the list row (under the root) that shows this text. */
    static void clickItem(View root, String text) {
        ShadowLooper.idleMainLooper();
        View cell = AppTestSupport.withText(root, text);
        if (cell == null) {
            throw new AssertionError("no row \"" + text + "\" in:\n" + AppTestSupport.text(root));
        }
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
    }

    /**
     * In the year-card dialog, as a finger does: touches its 大运 tabs in turn from the first, dragging each one's grid
     * of years to its end, till the year shows; touches it and 兑换.
     */
    static void chooseYearAndExchange(String year) {
        Dialog d = dialogWith("流年运势兑换卡");
        View root = d.getWindow().getDecorView();
        RecyclerView tabs = d.findViewById(R.id.rv_type);
        int tab = 0;
        do {
            AppTestSupport.click(tabs, ((TextView) tabs.getChildAt(tab++).findViewById(R.id.tv)).getText().toString());
            AppTestSupport.drag(d.findViewById(R.id.rv_content), 0, -300);
        } while (AppTestSupport.withText(root, year) == null);
        AppTestSupport.click(root, year);
        AppTestSupport.click(root, "兑换");
    }

    /**
     * Gives the signed-in member credit the one way there is: 我的 → 积分 → a top-up paid with
     * Alipay, which the stand-in answers as not paid; the test marks that order paid, and the main
     * screen's sign-in on a later start reads the new balance.
     */
    static void buyCredit(MainCardActivity main) {
        mine(main).findViewById(R.id.ll_integral).performClick();
        Activity credit = open(main, yiqi.bazi.ui.user.IntegrationActivity.class);
        credit.findViewById(R.id.pay_but).performClick();
        AppTestSupport.dialog().findViewById(R.id.ll_ali).performClick();
        AppTestSupport.payNewOrder(UserUtils.getMemberId(credit), null);
        mainScreen();
        waitUntil("the credit", () -> credit() > 0);
    }

    static long credit() {
        return app().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0);
    }

    private static final java.util.concurrent.atomic.AtomicInteger NEXT = new java.util.concurrent.atomic.AtomicInteger();

    /** A mobile number nobody has used yet in this JVM (the seeded and other areas' numbers start otherwise). */
    static String newPhone() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + NEXT.incrementAndGet()) % 100_000_000);
    }

    /**
     * A new user's first start, signing in a new account (no credit, the default birth data) with a
     * new mobile number: the login screen's 验证码登录, the number, the code the stand-in sent.
     */
    static String signInNew() {
        Activity login = AppTestSupport.start();
        String phone = newPhone();
        login.findViewById(R.id.tv_phone).performClick();
        Activity entry = open(login, ActivityLoginVerifyCode.class);
        ((EditText) entry.findViewById(R.id.et_phone)).setText(phone);
        ((android.widget.CheckBox) entry.findViewById(R.id.cb)).setChecked(true);
        ShadowLooper.idleMainLooper();
        entry.findViewById(R.id.tv_get).performClick();
        VerifyCodeActivity verify = openWhenStarted(entry, VerifyCodeActivity.class);
        firstEditText(verify.findViewById(R.id.et_code)).setText(StandInServer.lastCode());
        waitUntil("the SMS login", () -> UserUtils.isLanded(verify) && phone.equals(UserUtils.getMobile(verify)));
        return phone;
    }

    private static EditText firstEditText(View v) {
        EditText e = AppTestSupport.find(v, EditText.class);
        if (e == null) {
            throw new AssertionError("no field in " + v);
        }
        return e;
    }

    /** Signs in from 我的 (its head opens the login screen for a guest) with a phone and password. */
    static void logIn(MainCardActivity main, String phone, String password) {
        mine(main).findViewById(R.id.ll_head).performClick();
        Activity login = open(main, yiqi.bazi.ui.user.login.ActivityLoginAccount.class);
        ((EditText) login.findViewById(R.id.et_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.tv_submit).performClick();
        waitUntil("the login", () -> UserUtils.isLanded(login));
    }

    /** Signs out: 我的 → 设置中心 → 退出登录 → 确定. */
    static void logOut(MainCardActivity main) {
        clickItem(mine(main), "设置中心");
        Activity settings = open(main, yiqi.bazi.ui.user.MainSetUp.class);
        settings.findViewById(R.id.sign_out).performClick();
        ((android.app.AlertDialog) AppTestSupport.dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the sign-out", () -> !UserUtils.isLanded(settings));
    }

    /**
     * A push notification opens the Taoist hall, where an immortal is invited to the left altar
     * (the first of the picker); returns the immortal's name as the invitation shows it.
     */
    static String offerInTaoistHall() {
        yiqi.bazi.ui.qifu.GonFengDao hall = open(push(11), yiqi.bazi.ui.qifu.GonFengDao.class);
        AppTestSupport.click(dialogWith("背景音乐").getWindow().getDecorView(), "不开启");
        androidx.viewpager.widget.ViewPager altars = hall.findViewById(R.id.content_viewPage);
        waitUntil("the altars", () -> altars.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        View altar = null;
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            if (altar == null && f instanceof yiqi.bazi.ui.qifu.GonFengDaoFragment) {
                altar = f.getView();
            }
        }
        altar.findViewById(R.id.gui_ren_leftView).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = Shadows.shadowOf(hall).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(yiqi.bazi.ui.qifu.GongFenActivity.class, asked.intent).setup().get();
        ShadowLooper.idleMainLooper();
        picker.findViewById(R.id.btn_gr_01).performClick();
        Dialog invite = AppTestSupport.dialog();
        String immortal = AppTestSupport.text(invite).split("\n")[0];
        invite.findViewById(R.id.btn_querengf).performClick();
        waitUntil("the offering", picker::isFinishing);
        Shadows.shadowOf(hall).receiveResult(asked.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        return immortal;
    }

    /** Answers the app's "log in first?" prompt with 确定. */
    static void confirmLogin() {
        Dialog d = AppTestSupport.dialog();
        if (d == null || !d.isShowing() || !AppTestSupport.text(d).contains("您还没有登录")) {
            throw new AssertionError("no login prompt");
        }
        ((android.app.AlertDialog) d).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next sibling of a view in its parent (a card the layout gives no id). */
    static View after(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.indexOfChild(view) + 1);
    }

    static String toast() {
        return AppTestSupport.toast();
    }
}
