/*
 * Gson wrappers that convert between JSON text, objects, lists and maps. Each call builds a fresh
 * Gson. Where a JsonSyntaxException is caught, it is logged under the "json" tag and the method
 * returns null, or "" when writing JSON. mapToJsonString builds JSON by hand so that values that
 * are already JSON are embedded as they are rather than quoted.
 */
package selnovio.com.mylibrary.urils;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Json 相关操作工具类
 */
public class JsonUtils {
    private static final String TAG = "json";

    /**
     * Takes a Type rather than a Class, so generic targets built with TypeToken can be parsed as
     * well.
     */
    public static <T> T jsonToObject(String result, Type clazz) {
        try {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(result, clazz);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "json解析异常:" + e.toString());
            return null;
        }
    }

    public static <T> List<T> jsonToListArray(String result, Class<T> cls) {
        try {
            Gson gson = new GsonBuilder().create();
            // Because of type erasure, List<T> cannot be named as a class literal, so the
            // List-of-cls Type is built at runtime for Gson.
            List<T> list = gson.fromJson(result, TypeToken.getParameterized(List.class, cls).getType());
            return list;
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "json解析异常:" + e.toString());
            return null;
        }
    }

    public static <T> String objectToJson(T t) {
        try {
            Gson gson = new GsonBuilder().create();
            return gson.toJson(t);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "json解析异常:" + e.toString());
            return "";
        }
    }

    public static <T> T map2Object(Map mapData, Type cls) {
        GsonBuilder gb = new GsonBuilder();
        // Maps with non-primitive keys are then written as arrays of key/value pairs rather than
        // through the key's toString, so they can be read back.
        gb.enableComplexMapKeySerialization();
        Gson gson = gb.create();
        // The map is serialized to JSON and parsed again into cls, which converts it to the target
        // type by field name.
        String jsonStr = gson.toJson(mapData);
        try {
            return gson.fromJson(jsonStr, cls);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "json解析异常:" + e.toString());
            return null;
        }
    }

    public static <T> T objectToJsonAllowNull(String json, Class<T> t) {
        // UPPER_CAMEL_CASE matches a field userName to the JSON key "UserName". Parse errors are
        // not caught here and reach the caller.
        Gson g = new GsonBuilder().serializeNulls().setFieldNamingStrategy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        return g.fromJson(json, t);
    }

    public static String mapToJsonString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        try {
            int countInt = 0;
            for (String key : map.keySet()) {
                if (countInt > 0) {
                    sb.append(",");
                }
                String value = map.get(key);
                //Json的格式 {   } 或者 [   ]开始结束的.
                if (value != null && (value.startsWith("{") || value.startsWith("["))) {
                    sb.append(String.format("\"%s\":%s", key, value));
                } else {
                    // Gson quotes and escapes the plain string; a null value becomes null.
                    sb.append(String.format("\"%s\":%s", key, new Gson().toJson(value)));
                }
                countInt++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replacing the empty range at the end appends the closing brace, so an empty map gives
        // "{}".
        sb.replace(sb.length(), sb.length(), "}");
        return sb.toString();
    }

    public static String cleanSpecialCharacter(String str) {
        // Removes each backslash-quote pair, so x\"y becomes xy.
        str = str.replace("\\\"", "");
        return str;
    }


}
