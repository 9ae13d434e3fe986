package yiqi.bazi.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;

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
        Intent intent = new Intent(app(), cls);
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            String k = (String) extras[i];
            Object v = extras[i + 1];
            if (v instanceof Integer) {
                b.putInt(k, (Integer) v);
            } else if (v instanceof Boolean) {
                b.putBoolean(k, (Boolean) v);
            } else if (v instanceof Long) {
                b.putLong(k, (Long) v);
            } else if (v instanceof Parcelable) {
                b.putParcelable(k, (Parcelable) v);
            } else if (v instanceof Serializable && !(v instanceof String)) {
                b.putSerializable(k, (Serializable) v);
            } else {
                b.putString(k, (String) v);
            }
        }
        return intent.putExtras(b);
    }

    /** The current birth profile, where the profile screens put it (UserUtils.putUserInfo's file). */
    static void profile(String userString) {
        app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit().putString("userInfo", userString).commit();
    }

    /** The review flag as the init reply leaves it (Constants.saveInitData writes IsPass). */
    static void pass(boolean isPass) {
        SharedPreferencesUtil.putBoolean(app(), "IsPass", isPass);
    }

    /**
     * Clicks a view as a tap does. ButterKnife's click listeners ignore a click until a runnable
     * posted by the last one has run; a test that ends before that leaves them shut for the next.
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
        for (String name : new String[]{"wannianli20221205_min_android.db", "dreamresultdata2.db", "xiongshen.db"}) {
            new java.io.File(yiqi.bazi.database.DreamDBManage.DATABASE_PATH, name).delete();
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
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
}
