package yiqi.bazi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/**
 * What the tests share: the server stand-in, waiting for the app's background work, and reading
 * what a screen shows.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the server stand-in (once per JVM) and points the app at it. */
    public static void server() {
        StandInServer.start();
    }

    /**
     * Drops what static caches keep from an earlier test's application: utilcode's preference
     * objects, the default EventBus, the local broadcasts and the app's stack of screens.
     */
    public static void reset() {
        try {
            ((Map<?, ?>) field(com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
            field(org.greenrobot.eventbus.EventBus.class, "defaultInstance").set(null, null);
            field(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance").set(null, null);
            field(selnovio.com.mylibrary.base.ActivityManager.class, "instance").set(null, null);
            // A click that ends a test leaves butterknife's clicks switched off (its re-enabling
            // runnable dies with the looper), and the view-model factory keeps the first
            // test's application.
            field(butterknife.internal.DebouncingOnClickListener.class, "enabled").set(null, true);
            field(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance").set(null, null);
            // A course chapter that a test left playing would show the main screen's playing bar over its tiles.
            selnovio.com.mylibrary.common.music.event.PlayEvent.isPlaying = false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Runs the main looper, letting the app's worker threads and network calls go on and the app's
     * clock move with real time (so its timers fire), until the condition holds; fails after a
     * minute, a deadline that a loaded machine meets.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits, without running the main looper, until the handler holds a message of this kind: a
     * worker's reply that is in and not yet handled. Gives up after ten seconds.
     */
    public static void untilQueued(Handler handler, int what) {
        for (long end = System.currentTimeMillis() + 10_000; !handler.hasMessages(what) && System.currentTimeMillis() < end; ) {
            Thread.onSpinWait();
        }
    }

    /**
     * Waits for a reply that was on its way (one the stand-in held back, say) to have landed: at
     * least a second and a half, then until the server has been quiet for 300 ms.
     */
    public static void untilReplyLanded(String what) {
        long until = System.currentTimeMillis() + 1500;
        waitUntil(what, () -> System.currentTimeMillis() > until && StandInServer.quietFor() > 300);
    }

    /**
     * Waits for the main screen's start to be over: once its settings have come (Constant.isGetData)
     * it signs the saved member in again (UserLogin), and that reply, landing late, would sign back in
     * a member who signed out, or write back credit spent meanwhile.
     */
    public static void untilStartSignedIn() {
        waitUntil("the start's login", () -> yiqi.bazi.utils.Constant.isGetData && StandInServer.quietFor() > 300);
    }

    /** The account the server stand-in seeds (stubs/standin/data.json). */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    /**
     * Starts the app as a user does: Launch, agreeing to the terms on a first start, and the
     * start-up routing (init from the server stand-in); returns the screen the routing leads to.
     */
    public static Activity start() {
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        Dialog terms = dialog();
        if (terms != null && terms.isShowing()) {
            click(terms.getWindow().getDecorView(), "同意");
        }
        waitUntil("the start-up routing", () -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        return next(launch);
    }

    /**
     * Signs in with the seeded account as a new user does: the start leads to the login screen,
     * where the phone and password go in; returns once the app counts the user as logged in.
     */
    public static void signIn() {
        Activity first = start();
        if (UserUtils.isLanded(first)) {
            return;
        }
        ActivityLoginAccount login = (ActivityLoginAccount) first;
        ((EditText) login.findViewById(R.id.et_user)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.tv_submit).performClick();
        waitUntil("the login", () -> UserUtils.isLanded(login));
    }

    /**
     * The text of the last toast, once the main looper has run what was posted to it: utilcode's
     * ToastUtils puts its text in the toast's own view, Toast.makeText in the toast.
     */
    public static String toast() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The share of a saved picture's pixels that are white: a share picture's ground. */
    public static double whiteShare(String path) {
        android.graphics.Bitmap drawn = android.graphics.BitmapFactory.decodeFile(path);
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        return java.util.Arrays.stream(pixels).filter(c -> (c & 0xf0f0f0) == 0xf0f0f0).count() / (double) pixels.length;
    }

    /** A field of an object (its class or a superclass), however it is declared. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + name + " in " + o.getClass());
    }

    /** The dialog shown last, or null. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of every visible TextView under the view, one per line. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    public static String text(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if ((t == null || t.length() == 0) && view instanceof EditText) {
                t = ((EditText) view).getHint();
            }
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** An intent for the screen with the extras given as name/value pairs, each under its own type. */
    public static Intent intent(Class<?> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            String k = (String) extras[i];
            Object v = extras[i + 1];
            if (v instanceof String) {
                intent.putExtra(k, (String) v);
            } else if (v instanceof Integer) {
                intent.putExtra(k, (Integer) v);
            } else if (v instanceof Boolean) {
                intent.putExtra(k, (Boolean) v);
            } else if (v instanceof Long) {
                intent.putExtra(k, (Long) v);
            } else if (v instanceof Float) {
                intent.putExtra(k, (Float) v);
            } else if (v instanceof Double) {
                intent.putExtra(k, (Double) v);
            } else if (v instanceof Bundle) {
                intent.putExtra(k, (Bundle) v);
            } else if (v instanceof Parcelable) {
                intent.putExtra(k, (Parcelable) v);
            } else {
                intent.putExtra(k, (Serializable) v);
            }
        }
        return intent;
    }

    /** The first view of the class under the root (depth first), or null. */
    public static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V v = find(group.getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first visible TextView (or Button) under the view that shows exactly this text. */
    public static View withText(View view, String text) {
        return firstText(view, shown -> text.contentEquals(shown));
    }

    /** The first visible TextView under the view whose text holds this text, or null. */
    public static View containing(View view, String text) {
        return firstText(view, shown -> shown.toString().contains(text));
    }

    private static View firstText(View view, Predicate<CharSequence> matches) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && matches.test(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstText(group.getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Touches the middle of the view that shows this text as a user does, once it is scrolled into the window: the
     * touch goes to whatever takes it there (the word's own control, or the control under or around the word),
     * once the loading overlay over it is gone; fails when there is no such word or it lies outside the window.
     */
    public static void click(View root, String text) {
        View view = withText(root, text);
        View loading = root.getRootView().findViewById(R.id.base_progress);
        for (ViewParent up = view == null || loading == null ? null : view.getParent(); up != null; up = up.getParent()) {
            if (up == loading.getParent()) {
                // the loading overlay lies over the screen's content and takes its touches: a user waits for it to go
                waitUntil("the loading overlay to go", () -> !loading.isShown());
                view = withText(root, text);
                break;
            }
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + text(root));
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("\"" + text + "\" lies outside the window at " + x + "," + y);
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Drags a finger from the middle of the view by dx, dy pixels over half a second, in small steps as a finger
     * moves, through the window: whatever takes the touch there moves (a picker turns, a list or pager scrolls).
     */
    public static void drag(View view, float dx, float dy) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        int steps = 20;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            float f = Math.min(i, steps) / (float) steps;
            MotionEvent event = MotionEvent.obtain(start, start + i * 25L, action, x + dx * f, y + dy * f, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Drags a finger over a pull list (the app's XListView) by dy pixels (drag), as a user does between looks at it:
     * the list comes to rest, what the lift set it loading (正在加载...) landed.
     */
    public static void dragList(View list, float dy) {
        drag(list, 0, dy);
        waitUntil("the list at rest", () -> !text(list).contains("正在加载..."));
    }

    /**
     * Drags a finger over a wheel picker by dy pixels (drag) as on a device, where the screen draws
     * frames and the clock runs while the finger moves and the wheel comes to rest. Robolectric draws nothing and
     * holds its clock: the app's wheel places its rows when drawn and settles by reposting itself until its time is
     * up, and Android's scrolls in drawing; so the window is drawn, and the clock runs with real time, as on a device.
     */
    public static void turn(View picker, float dy) {
        ShadowLooper.idleMainLooper(); // a window just shown is laid out
        View window = picker.getRootView();
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(),
                window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        window.draw(screen);
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(1);
                    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
                }
            } catch (InterruptedException e) {
                // the finger is up and the wheel at rest
            }
        });
        clock.start();
        try {
            drag(picker, 0, dy);
        } finally {
            clock.interrupt();
        }
        try {
            clock.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        for (int frame = 0; frame < 60; frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
    }

    /** Closes the main screen's pop-up advertisement, which lies over its tabs until the user touches its 关闭. */
    public static void closeAd(Activity main) {
        View ad = main.findViewById(R.id.main_ad_layout);
        if (ad.getVisibility() == View.VISIBLE) {
            click(ad, "关闭");
        }
    }

    /**
     * Waits for the member's order that a payment screen makes (one other than before, the member's newest order
     * until then, or null), marks it paid, as only a test may, and returns its number.
     */
    public static String payNewOrder(String member, String before) {
        waitUntil("the order", () -> StandInServer.lastOrder(member) != null && !StandInServer.lastOrder(member).equals(before));
        String order = StandInServer.lastOrder(member);
        StandInServer.markPaid(order);
        return order;
    }

    /**
     * Opens the month tab's unlock dialog once the tab has settled: the tab loads twice (the months,
     * then this month again, which rebuilds the month list), and the dialog's preselected months
     * count only if they belong to the list the tab holds at the end.
     */
    public static Dialog unlockDialog(yiqi.bazi.ui.yunshi.luck.LuckMonthFragment month) {
        waitUntil("the months to unlock", () -> {
            Dialog d = field(month, "mDialog");
            boolean shown = d != null && d.isShowing(); // and laid out: opened in an earlier round
            if (shown && selected(month) == 0) {
                d.dismiss();
                shown = false;
            }
            if (!shown) {
                ((View) field(month, "tvLock")).performClick();
            }
            return shown && selected(month) > 0 && field(month, "bean") != null;
        });
        return field(month, "mDialog");
    }

    private static int selected(yiqi.bazi.ui.yunshi.luck.LuckMonthFragment month) {
        int n = 0;
        for (Object year : (java.util.List<?>) field(month, "yearList")) {
            for (selnovio.com.mylibrary.ben.MonthInfo m : ((selnovio.com.mylibrary.ben.YearBase) year).getMonthInfoList()) {
                n += m.getSelectStatus();
            }
        }
        return n;
    }

    /**
     * The review start's home, once its tool with this word shows: in the review start (the stand-in's review flag) the
     * app's own start leads to the culture main screen, and the home is the one a notification's click opens.
     */
    public static yiqi.bazi.ui.MainCardActivity reviewHome(String tool) {
        System.setProperty("standin.isPass", "false");
        try {
            start();
        } finally {
            System.clearProperty("standin.isPass");
        }
        Intent push = new Intent(RuntimeEnvironment.getApplication(), yiqi.bazi.PushActivity.class)
                .putExtra("body", "{\"body\":{\"custom\":\"{}\"}}");
        yiqi.bazi.PushActivity click = Robolectric.buildActivity(yiqi.bazi.PushActivity.class, push).setup().get();
        waitUntil("the main screen", () -> Shadows.shadowOf(click).peekNextStartedActivity() != null);
        yiqi.bazi.ui.MainCardActivity main = (yiqi.bazi.ui.MainCardActivity) next(click);
        waitUntil("the review home", () -> withText(main.getWindow().getDecorView(), tool) != null);
        return main;
    }

    /** Builds and starts the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
