package yiqi.bazi.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTestSupport;

/** What only this area's tests need: starting a screen with extras, the current profile, fields. */
final class MiscSupport {

    private MiscSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and starts the activity with the given extras (name, value pairs). */
    static <A extends Activity> A start(Class<A> cls, Object... extras) {
        return Robolectric.buildActivity(cls, intent(cls, extras)).setup().get();
    }

    static Intent intent(Class<?> cls, Object... extras) {
        return AppTestSupport.intent(cls, extras);
    }

    /** Clicks a view as a tap does, letting the looper run what the click posts. */
    static void tap(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Lets the main looper's clock run on, so that delayed messages (postDelayed, sendEmptyMessageDelayed) run. */
    static void later(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Drops the copies of the shipped databases that an earlier run left behind: the almanac and
     * dream readers copy res/raw to a fixed data path once and never refresh it.
     */
    static void freshDatabases() {
        for (String name : new String[]{"wannianli20221205_min_android.db", "dreamresultdata2.db", "xiongshen.db",
                "surNameResultData.db", "dreamresultdata.db"}) {
            new java.io.File(yiqi.bazi.database.DreamDBManage.DATABASE_PATH, name).delete();
        }
    }

    /** Confirms the alert dialog shown last (its button's click is delivered through the looper). */
    static void confirm() {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                .performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the condition while the looper's clock runs on (for screens that post their updates with delays). */
    static void waitLater(String what, java.util.function.BooleanSupplier condition) {
        yiqi.bazi.AppTestSupport.waitUntil(what, () -> {
            later(200);
            return condition.getAsBoolean();
        });
    }

    /** The bridge a swipe list hands over when a menu button (direction, position) of a row is tapped. */
    static com.yanzhenjie.recyclerview.SwipeMenuBridge swipeMenu(int direction, int position) {
        try {
            Class<?> controller = Class.forName("com.yanzhenjie.recyclerview.Controller");
            Object open = java.lang.reflect.Proxy.newProxyInstance(controller.getClassLoader(), new Class<?>[]{controller},
                    (p, m, a) -> m.getReturnType() == boolean.class ? false : null);
            java.lang.reflect.Constructor<com.yanzhenjie.recyclerview.SwipeMenuBridge> c =
                    com.yanzhenjie.recyclerview.SwipeMenuBridge.class.getDeclaredConstructor(controller, int.class, int.class);
            return c.newInstance(open, direction, position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers and signs in a new account (no credit, no orders) as a new user does: the start leads
     * to the login screen, whose 验证码登录 takes a fresh phone number and the code the stand-in sends.
     */
    static void newUser() {
        Activity first = loginScreen();
        tap(first, yiqi.bazi.R.id.tv_phone);
        Activity phonePage = next(first);
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
        ((android.widget.EditText) phonePage.findViewById(yiqi.bazi.R.id.et_phone)).setText(phone);
        ((android.widget.CheckBox) phonePage.findViewById(yiqi.bazi.R.id.cb)).setChecked(true);
        String before = standin.StandInServer.lastCode();
        tap(phonePage, yiqi.bazi.R.id.tv_get);
        Activity codePage = next(phonePage);
        android.view.ViewGroup code = codePage.findViewById(yiqi.bazi.R.id.et_code);
        yiqi.bazi.AppTestSupport.waitUntil("the code", () -> standin.StandInServer.lastCode() != null
                && !standin.StandInServer.lastCode().equals(before));
        ((android.widget.EditText) code.getChildAt(0)).setText(standin.StandInServer.lastCode());
        yiqi.bazi.AppTestSupport.waitUntil("the sign-in", () -> selnovio.com.mylibrary.urils.UserUtils.isLanded(codePage));
        forgetStarted();
    }

    /** The login screen as a guest reaches it: the first start leads there, a later one to the main screen's 我的. */
    static Activity loginScreen() {
        Activity first = startAgain();
        if (!(first instanceof yiqi.bazi.ui.user.login.ActivityLoginAccount)) {
            first = mine(home(), yiqi.bazi.R.id.ll_head);
        }
        return first;
    }

    /**
     * The main screen as a notification click opens it (the push SDK starts it with the push's
     * extras), after a cold start of the app.
     */
    static yiqi.bazi.ui.MainCardActivity fromPush(Object... extras) {
        startAgain();
        yiqi.bazi.utils.Constant.isGetData = false;
        yiqi.bazi.utils.Constant.MAIN_INDEX = 0;
        yiqi.bazi.ui.MainCardActivity.userType = 0;
        forgetStarted();
        yiqi.bazi.ui.MainCardActivity main = start(yiqi.bazi.ui.MainCardActivity.class, extras);
        later(1000);
        return main;
    }

    /**
     * The review start (the stand-in's review flag, standin.isPass=false, which the caller clears):
     * the app's start leads to the culture app's main screen; the main screen with its review tabs
     * is what a notification click opens.
     */
    static yiqi.bazi.ui.MainCardActivity review() {
        System.setProperty("standin.isPass", "false");
        yiqi.bazi.ui.MainCardActivity main = fromPush();
        forgetStarted();
        return main;
    }

    /**
     * The culture app's main screen, where the review start (standin.isPass=false, which the caller
     * clears) leads; a guest skips the login screen.
     */
    static yiqi.bazi.ui.MainActivity culture() {
        System.setProperty("standin.isPass", "false");
        Activity first = startAgain();
        if (first instanceof yiqi.bazi.ui.user.login.ActivityLoginAccount) {
            tap(first, yiqi.bazi.R.id.tv_close);
            first = next(first);
        }
        later(500);
        forgetStarted();
        return (yiqi.bazi.ui.MainActivity) first;
    }

    /** The app started again (AppTestSupport.start()), what the earlier screens left showing or started dropped. */
    private static Activity startAgain() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        forgetStarted();
        return yiqi.bazi.AppTestSupport.start();
    }

    /** Signs in with the seeded account on the login screen a guest reaches. */
    static void signIn() {
        Activity page = loginScreen();
        ((android.widget.EditText) page.findViewById(yiqi.bazi.R.id.et_user)).setText(yiqi.bazi.AppTestSupport.PHONE);
        ((android.widget.EditText) page.findViewById(yiqi.bazi.R.id.et_password)).setText(yiqi.bazi.AppTestSupport.PASSWORD);
        ((android.widget.CheckBox) page.findViewById(yiqi.bazi.R.id.cb)).setChecked(true);
        tap(page, yiqi.bazi.R.id.tv_submit);
        yiqi.bazi.AppTestSupport.waitUntil("the login", () -> selnovio.com.mylibrary.urils.UserUtils.isLanded(page));
        forgetStarted();
    }

    /** Drops the activities and services started so far, so that a test sees only what its own taps start. */
    static void forgetStarted() {
        org.robolectric.shadows.ShadowApplication shadow = Shadows.shadowOf((android.app.Application) app());
        while (shadow.getNextStartedActivity() != null) {
            // drained
        }
        while (shadow.getNextStartedService() != null) {
            // drained
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the app's own routes

    /**
     * The main screen as a cold start's routing leads to it: signed in when an account is stored,
     * else as a guest who skips (跳过) the login screen.
     */
    static yiqi.bazi.ui.MainCardActivity home() {
        // a cold start: the main screen's statics from an earlier start would skip its start-up requests
        yiqi.bazi.utils.Constant.isGetData = false;
        yiqi.bazi.utils.Constant.MAIN_INDEX = 0;
        yiqi.bazi.ui.MainCardActivity.userType = 0;
        Activity first = startAgain();
        if (first instanceof yiqi.bazi.ui.user.login.ActivityLoginAccount) {
            tap(first, yiqi.bazi.R.id.tv_close);
            first = next(first);
        }
        later(500);
        // the search list the main screen asks its service to fetch, run as Android runs a started service
        org.robolectric.shadows.ShadowApplication shadow = Shadows.shadowOf((android.app.Application) app());
        for (Intent i = shadow.getNextStartedService(); i != null; i = shadow.getNextStartedService()) {
            if (yiqi.bazi.service.GetSearchService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildService(yiqi.bazi.service.GetSearchService.class, i).create().startCommand(0, 1);
            }
        }
        forgetStarted();
        return (yiqi.bazi.ui.MainCardActivity) first;
    }

    /**
     * Enters a birth profile on the home screen (name, sex, birth year through its calendar dialog) and
     * taps 开始排盘, which makes it the current profile; returns the main screen.
     */
    static yiqi.bazi.ui.MainCardActivity profile(String name, String sex, String year) {
        yiqi.bazi.ui.MainCardActivity main = home();
        ((android.widget.EditText) main.findViewById(yiqi.bazi.R.id.main_input_name)).setText(name);
        if (!sex.equals(((android.widget.TextView) main.findViewById(yiqi.bazi.R.id.main_input_sex)).getText().toString())) {
            tap(main, yiqi.bazi.R.id.main_input_sex);
        }
        tap(main, yiqi.bazi.R.id.main_input_birth);
        pick(yiqi.bazi.AppTestSupport.dialog().findViewById(yiqi.bazi.R.id.year_pick), year);
        tap(yiqi.bazi.AppTestSupport.dialog().findViewById(yiqi.bazi.R.id.que_ding_date_btn));
        tap(main, yiqi.bazi.R.id.main_input_start);
        forgetStarted();
        return main;
    }

    /** Builds the screen that the activity starts next, waiting for the app's replies that lead there. */
    static Activity next(Activity from) {
        yiqi.bazi.AppTestSupport.waitUntil("a screen started from " + from.getClass().getSimpleName(), () -> {
            // requests that name no screen (a permission request, say) are passed over
            while (Shadows.shadowOf(from).peekNextStartedActivity() != null
                    && Shadows.shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                Shadows.shadowOf(from).getNextStartedActivity();
            }
            return Shadows.shadowOf(from).peekNextStartedActivity() != null;
        });
        Activity a = yiqi.bazi.AppTestSupport.next(from);
        later(100);
        return a;
    }

    /** The class of the screen the activity started last (taken off the record), or null. */
    static String started(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** Taps the home grid's item of this name (its icon stands before its name) and opens its screen. */
    static Activity grid(yiqi.bazi.ui.MainCardActivity main, String name) {
        View label = yiqi.bazi.AppTestSupport.withText(main.findViewById(yiqi.bazi.R.id.viewpager), name);
        android.view.ViewGroup cell = (android.view.ViewGroup) label.getParent();
        tap(cell.getChildAt(cell.indexOfChild(label) - 1));
        return next(main);
    }

    /** Types the function's name in the home search box and taps the function it finds. */
    static Activity search(yiqi.bazi.ui.MainCardActivity main, String title) {
        android.widget.EditText box = main.findViewById(yiqi.bazi.R.id.main_search);
        androidx.recyclerview.widget.RecyclerView found = main.findViewById(yiqi.bazi.R.id.search_recyclerView);
        yiqi.bazi.AppTestSupport.waitUntil("the search", () -> {
            // typed again until the list the start-up fetches is in
            box.setText("");
            box.setText(title);
            found.measure(0, 0);
            found.layout(0, 0, 1080, 1920);
            return yiqi.bazi.AppTestSupport.withText(found, title) != null;
        });
        View row = yiqi.bazi.AppTestSupport.withText(found, title);
        while (row.getParent() != found) {
            row = (View) row.getParent();
        }
        tap(row);
        return next(main);
    }

    /** Opens the 我的 tab and taps its row (or button) that shows this text. */
    static Activity mine(yiqi.bazi.ui.MainCardActivity main, String item) {
        tap(main, yiqi.bazi.R.id.main_host_layout03);
        View v = yiqi.bazi.AppTestSupport.withText(main.findViewById(yiqi.bazi.R.id.main_content), item);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
        return next(main);
    }

    /** Opens the 我的 tab and taps its view with this id. */
    static Activity mine(yiqi.bazi.ui.MainCardActivity main, int id) {
        tap(main, yiqi.bazi.R.id.main_host_layout03);
        tap(main, id);
        return next(main);
    }

    /**
     * Tops up credit on the credit screen the app opened: the pack it offers, paid with Alipay, which
     * never completes here, so the test marks the order paid; the 我的 tab of the main screen, started
     * again, reads the credit in, and its start's login is over.
     */
    static void topUp(Activity credit) {
        String member = selnovio.com.mylibrary.urils.UserUtils.getMemberId(credit);
        String before = standin.StandInServer.lastOrder(member);
        tap(credit, yiqi.bazi.R.id.pay_but);
        tap(yiqi.bazi.AppTestSupport.dialog().findViewById(yiqi.bazi.R.id.ll_ali));
        markPaid(member, before);
        tap(home(), yiqi.bazi.R.id.main_host_layout03);
        waitLater("the credit", () -> credit.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0) > 0);
        yiqi.bazi.AppTestSupport.untilStartSignedIn();
    }

    /**
     * Once the member's new Alipay order is made and Alipay has answered "not paid" (what the app
     * shows for that is left behind), marks that order paid, as only a test may; returns its number.
     */
    static String markPaid(String member, String before) {
        yiqi.bazi.AppTestSupport.waitUntil("the order", () -> standin.StandInServer.lastOrder(member) != null
                && !standin.StandInServer.lastOrder(member).equals(before));
        long until = System.currentTimeMillis() + 1500;
        yiqi.bazi.AppTestSupport.waitUntil("Alipay's answer", () -> System.currentTimeMillis() > until);
        forgetStarted();
        String order = standin.StandInServer.lastOrder(member);
        standin.StandInServer.markPaid(order);
        return order;
    }

    /** Turns one of the app's wheel pickers to the entry showing this value, as a scroll that comes to rest there does. */
    static void pick(yiqi.bazi.ui.widget.NumPicker picker, String value) {
        java.util.List<?> entries = field(picker, "numVector");
        for (int i = 0; i < entries.size(); i++) {
            if (value.equals(field(entries.get(i), "num"))) {
                try {
                    java.lang.reflect.Method settle = yiqi.bazi.ui.widget.NumPicker.class.getDeclaredMethod("onFinishedMovement",
                            boolean.class, int.class);
                    settle.setAccessible(true);
                    settle.invoke(picker, true, i);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return;
            }
        }
        throw new AssertionError("no " + value + " on the picker");
    }

    /**
     * Taps a recycler's row by position as the list shows it (its view made and bound by the list's
     * adapter), for lists that lay no rows out here; returns the row.
     */
    @SuppressWarnings("unchecked")
    static View tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        tap(row.itemView);
        return row.itemView;
    }

    /** Lays a recycler out and taps its row that shows this text (the row's part that takes taps). */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        try {
            yiqi.bazi.AppTestSupport.waitUntil("a row", () -> {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 5000);
                return AppTestSupport.containing(list, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row \"" + text + "\" in:\n" + yiqi.bazi.AppTestSupport.text(list), e);
        }
        View row = AppTestSupport.containing(list, text);
        while (!row.hasOnClickListeners() && row.getParent() != list) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    static <T> T field(Object o, String name) {
        return AppTestSupport.field(o, name);
    }
}
