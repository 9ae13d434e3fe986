package yiqi.bazi.chart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.MainCardActivity;

/** What this area's tests need: the screen's view model, starting a screen with extras, turning a date picker (which the user area's MessageTest uses too). */
public final class ChartSupport {

    private ChartSupport() {
    }

    /** The view model of an MvvmActivity / MvvmFragment (a protected field). */
    static <T> T vm(Object screen) {
        return AppTestSupport.field(screen, "viewModel");
    }

    /**
     * Builds and starts the activity with the given extras (name, value pairs): only for a screen
     * that nothing in the app starts.
     */
    static <A extends Activity> A start(Class<A> cls, Object... extras) {
        return Robolectric.buildActivity(cls, AppTestSupport.intent(cls, extras)).setup().get();
    }

    /** The main screen as a guest reaches it: the start, then 跳过 on the login screen it leads to. */
    static MainCardActivity home() {
        Activity first = AppTestSupport.start();
        AppTestSupport.click(first.getWindow().getDecorView(), "跳过");
        return (MainCardActivity) AppTestSupport.next(first);
    }

    /** The last main screen that homeSignedIn opened, to come back to it (pause, resume). */
    static org.robolectric.android.controller.ActivityController<MainCardActivity> signedIn;

    /** The main screen as a member reaches it: signed in on the login screen, which then opens it. */
    static MainCardActivity homeSignedIn() {
        AppTestSupport.signIn();
        Intent[] main = new Intent[1];
        AppTestSupport.waitUntil("the main screen", () -> {
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && MainCardActivity.class.getName().equals(i.getComponent().getClassName())) {
                    main[0] = i;
                }
            }
            return main[0] != null;
        });
        signedIn = Robolectric.buildActivity(MainCardActivity.class, main[0]).setup();
        MainCardActivity m = signedIn.get();
        tap(m.findViewById(R.id.main_host_layout01));
        return m;
    }

    /**
     * Signs in with the seeded account on the login screen that the screen opened (the app's gate
     * for guests); the screen is back in front once the app counts the user as logged in.
     */
    static void logIn(Activity gate) {
        yiqi.bazi.ui.user.login.ActivityLoginAccount login = (yiqi.bazi.ui.user.login.ActivityLoginAccount) AppTestSupport.next(gate);
        ((android.widget.EditText) login.findViewById(R.id.et_user)).setText(AppTestSupport.PHONE);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText(AppTestSupport.PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.waitUntil("the login", () -> selnovio.com.mylibrary.urils.UserUtils.isLanded(login));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the screen of the class that the activity started last (skipping other intents, such as permission requests). */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + cls.getSimpleName());
    }

    /** Builds and starts the screen of the class that the activity started last. */
    static <A extends Activity> A next(Activity from, Class<A> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Taps the home tab's tile with this name (its icon above the name) and starts the screen it opens. */
    static Activity tile(MainCardActivity main, String name) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View label = AppTestSupport.withText(main.findViewById(R.id.viewpager), name);
        if (label == null) {
            throw new AssertionError("no tile " + name + " in:\n" + AppTestSupport.text(main));
        }
        find((View) label.getParent(), android.widget.ImageView.class).performClick();
        return AppTestSupport.next(main);
    }

    /**
     * Draws a chart from the home's form: the name, the sex (tapped until it reads so), the birth
     * picked on the date dialog (Gregorian year, month, day and clock hour) and 开始排盘.
     */
    static BazipaipanResult chart(MainCardActivity main, String name, String sex, int year, int month, int day, int hour) {
        ((android.widget.EditText) main.findViewById(R.id.main_input_name)).setText(name);
        android.widget.TextView sexView = main.findViewById(R.id.main_input_sex);
        if (!sex.contentEquals(sexView.getText())) {
            sexView.performClick();
        }
        main.findViewById(R.id.main_input_birth).performClick();
        Dialog birth = AppTestSupport.dialog();
        View pickers = birth.getWindow().getDecorView();
        pick(pickers, R.id.year_pick, String.valueOf(year));
        pick(pickers, R.id.month_pick, String.valueOf(month));
        pick(pickers, R.id.day_pick, String.valueOf(day));
        pick(pickers, R.id.hour_pick, hour + yiqi.bazi.nongliutils.LunarCalendar.ZHI[(hour + 1) / 2 % 12] + "时");
        birth.findViewById(R.id.que_ding_date_btn).performClick();
        main.findViewById(R.id.main_input_start).performClick();
        return (BazipaipanResult) AppTestSupport.next(main);
    }

    /**
     * Turns a number picker under the view to the value as a fling that stops there does: the
     * picker's selection moves and its own listener is told.
     */
    public static void pick(View root, int id, String value) {
        yiqi.bazi.ui.widget.NumPicker picker = root.findViewById(id);
        java.util.List<?> values = field(picker, "numVector");
        for (int i = 0; i < values.size(); i++) {
            String shown = field(values.get(i), "num");
            if (shown.equals(value) || shown.startsWith(value) && !Character.isDigit(shown.charAt(value.length()))) {
                picker.setSelectIndex(i);
                ((yiqi.bazi.ui.widget.NumPicker.OnSelectedChangeListener) field(picker, "sltChglinstener")).onSelectedChange(true, i, shown);
                return;
            }
        }
        throw new AssertionError("no " + value + " on the picker: " + values.stream().map(v -> (String) field(v, "num")).collect(java.util.stream.Collectors.joining(",")));
    }

    /** The first view of the class under the root (depth first), or null. */
    static <V extends View> V find(View root, Class<V> cls) {
        return AppTestSupport.find(root, cls);
    }

    static String toast() {
        return AppTestSupport.toast();
    }

    /** The root view of the window added last (a popup window has no dialog to reach it by). */
    static View topWindow() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            java.util.List<?> views = (java.util.List<?>) f.get(global);
            return (View) views.get(views.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the row that shows this text: the text itself or the nearest parent that takes clicks. */
    /** The day's lucky number (1..5 by the birth), as its view and its sentence on this page show it. */
    static String luckyNumber(View page) {
        String n = ((TextView) page.findViewById(R.id.yunShi_number)).getText().toString();
        org.junit.Assert.assertTrue(n, n.matches("[1-5]") && AppTestSupport.text(page.findViewById(R.id.yunShi_numberText)).contains("转运数字“" + n + "”"));
        return n;
    }

    static void clickRow(View root, String text) {
        View v = AppTestSupport.withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + AppTestSupport.text(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Clicks a view as a tap does: ButterKnife's click listeners ignore a click until a runnable
     * posted by the last one has run, so the looper runs before and after.
     */
    static void tap(View view) {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T field(Object o, String name) {
        return AppTestSupport.field(o, name);
    }

    /** The fragment of the class that the activity holds (added directly or in a pager). */
    static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity a, Class<F> cls) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + a.getClass().getSimpleName());
    }
}
