package yiqi.bazi.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
