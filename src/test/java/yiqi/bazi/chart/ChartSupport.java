package yiqi.bazi.chart;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) v);
            } else if (v instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) v);
            } else {
                intent.putExtra((String) extras[i], (String) v);
            }
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
