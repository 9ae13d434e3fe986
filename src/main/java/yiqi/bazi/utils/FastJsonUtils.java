package yiqi.bazi.utils;

/**
 * The app's name for the library's fastjson helpers (convertJsonToObject, convertObjectToJSON,
 * toList).
 */
public class FastJsonUtils extends selnovio.com.mylibrary.urils.FastJsonUtils {
}
