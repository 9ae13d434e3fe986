package yiqi.bazi.chart;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import yiqi.bazi.AppTestSupport;

/** What only this area's tests need: the screen's view model, and starting a screen with extras. */
final class ChartSupport {

    private ChartSupport() {
    }

    /** The view model of an MvvmActivity / MvvmFragment (a protected field). */
    @SuppressWarnings("unchecked")
    static <T> T vm(Object screen) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("viewModel");
                f.setAccessible(true);
                return (T) f.get(screen);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no viewModel in " + screen.getClass());
    }

    /** Builds and starts the activity with the given extras (name, value pairs). */
    static <A extends Activity> A start(Class<A> cls, Object... extras) {
        return Robolectric.buildActivity(cls, AppTestSupport.intent(cls, extras)).setup().get();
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
