package selnovio.com.mylibrary.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The library's key/value store: one preferences file for the app settings (init data, flags,
 * times). Beans are stored as Base64 of their Java serialization.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    /** Returns "" when the key is not set. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    /** Returns 0 when the key is not set. */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    /** Returns -1 when the key is not set. */
    public static int getInt2(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).commit();
    }

    /** Returns 0 when the key is not set. */
    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    /** The customer-service link of the init data. */
    public static String getQiDianLink(Context context) {
        return getString(context, "QiDianLink");
    }

    /** Stores a Serializable bean (null removes it). */
    public static void saveBean(Context context, Object bean, String key) {
        if (bean == null) {
            sp(context).edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(bean);
            oos.close();
            String str = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            sp(context).edit().putString(key, str).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The bean stored under the key, or null. */
    public static Object getBean(Context context, String key) {
        String str = sp(context).getString(key, null);
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object bean = ois.readObject();
            ois.close();
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A list stored with saveBean, or null. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(Context context, String key) {
        Object bean = getBean(context, key);
        return bean instanceof List ? (List<T>) bean : null;
    }
}
