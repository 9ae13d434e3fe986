/*
 * Serializes objects to JSON through one shared Gson instance.
 */
package yiqi.bazi.utils;

import com.google.gson.Gson;

/**
 * JSON with Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
