/*
 * Thin static wrappers over fastjson's JSON class that turn objects, lists and string maps into
 * JSON text and back. Each method is a single call and keeps no state.
 */
package selnovio.com.mylibrary.urils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * JSON conversion with fastjson.
 */
public class FastJsonUtils {

    public static String convertObjectToJSON(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T convertJsonToObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String collectToString(Map<String, String> map) {
        return JSON.toJSONString(map);
    }

    public static Map<String, String> stringToCollect(String json) {
        // The anonymous TypeReference subclass keeps the Map<String, String> type at runtime, so
        // fastjson builds a map of that type.
        return JSON.parseObject(json, new TypeReference<Map<String, String>>() {
        });
    }
}
