/*
 * Builds the Retrofit API objects for each backend and the common request fields each backend
 * expects. Each get*Api method hands RxHttpUtils.createApi a key constant, a base URL from
 * AppUrlConfig and the interface to implement. The matching get*Params builder returns a fresh
 * HashMap that already holds the same key plus market, device, version and member fields. A caller
 * adds its request-specific fields to that map, passes it through encryptParams where encryption
 * is wanted, and then hands it to the API method. Since encryptParams copies the map at the moment
 * it is called, fields added afterwards go out unencrypted.
 */
package me.goldze.mvvmhabit.http.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.RxHttpUtils;
import me.goldze.mvvmhabit.http.config.AppUrlConfig;
import me.goldze.mvvmhabit.utils.GsonUtils;

import selnovio.com.mylibrary.ben.DeviceInfo;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Stateless: every member is static and each params call builds a new map.
 */
public class ApiHelper {

    public static SoftApi getSoftApi() {
        return RxHttpUtils.createApi(AppUrlConfig.SOFT_KEY, AppUrlConfig.getSoftUrl(), SoftApi.class);
    }

    public static AndroidWapApi getAndroidApi() {
        return RxHttpUtils.createApi(AppUrlConfig.ANDROID_KEY, AppUrlConfig.getAndroidWapUrl(), AndroidWapApi.class);
    }

    public static AndroidSoftApi getAndroidSoftApi() {
        return RxHttpUtils.createApi(AppUrlConfig.ANDROID_KEY, AppUrlConfig.getAndroidSoftUrl(), AndroidSoftApi.class);
    }

    public static CommonApi getCommonApi() {
        return RxHttpUtils.createApi(AppUrlConfig.COMMON_KEY, AppUrlConfig.getCommonUrl(), CommonApi.class);
    }

    public static YiXueWhenYuanWapApi getYiXueWhenYuanWapApi() {
        return RxHttpUtils.createApi(AppUrlConfig.YIXUEWENYUAN_KEY, AppUrlConfig.getYiXueWenYuanUrl(), YiXueWhenYuanWapApi.class);
    }

    public static SoftContentServiceApi getSOFT_ContentServiceApi() {
        return RxHttpUtils.createApi(AppUrlConfig.SOFT_ContentService_KEY, AppUrlConfig.getSOFT_ContentServiceUrl(), SoftContentServiceApi.class);
    }

    /**
     * Unlike the builders that call UserUtils, memberId is read from the "WenYuanUserInfo"
     * preferences file and falls back to "0" when no id is stored. The device details from
     * DeviceInfo are appended as extra fields. sdk is turned into text by concatenation because
     * the map holds only strings.
     */
    public static HashMap<String, String> getYiXueWhenYuanParams(Context mContext) {
        DeviceInfo deviceInfo = DeviceUtils.getDeviceInfo(mContext);
        HashMap<String, String> params = new HashMap<>();
        SharedPreferences sp = mContext.getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
        String memberId = sp.getString("MemberId", "0");
        params.put("key", AppUrlConfig.YIXUEWENYUAN_KEY);
        params.put("fr", "yiqiwenhua");
        params.put("market", DeviceUtils.getMarket(mContext));
        params.put("deviceId", DeviceUtils.getDeviceId(mContext));
        params.put("version", AppUtils.getAppVersionName());
        params.put("memberId", memberId);

        params.put("imei", deviceInfo.getImei());
        params.put("brand", deviceInfo.getBrand());
        params.put("model", deviceInfo.getModel());
        params.put("sdk", deviceInfo.getSdk() + "");
        params.put("systemVersion", deviceInfo.getSystemVersion());
        return params;
    }

    /**
     * Same fields and memberId source as getYiXueWhenYuanParams; only key and fr come from the
     * content service constants instead of fixed values.
     */
    public static HashMap<String, String> getSOFT_ContentServiceParams(Context mContext) {
        DeviceInfo deviceInfo = DeviceUtils.getDeviceInfo(mContext);
        HashMap<String, String> params = new HashMap<>();
        SharedPreferences sp = mContext.getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
        String memberId = sp.getString("MemberId", "0");
        params.put("key", AppUrlConfig.SOFT_ContentService_KEY);
        params.put("fr", AppUrlConfig.SOFT_ContentService_FR);
        params.put("market", DeviceUtils.getMarket(mContext));
        params.put("deviceId", DeviceUtils.getDeviceId(mContext));
        params.put("version", AppUtils.getAppVersionName());
        params.put("memberId", memberId);

        params.put("imei", deviceInfo.getImei());
        params.put("brand", deviceInfo.getBrand());
        params.put("model", deviceInfo.getModel());
        params.put("sdk", deviceInfo.getSdk() + "");
        params.put("systemVersion", deviceInfo.getSystemVersion());
        return params;
    }

    public static SoftHostApi getSoftHostApi() {
        return RxHttpUtils.createApi("", AppUrlConfig.getSoftHostUrl(), SoftHostApi.class);
    }

    /**
     * Here the key is taken from the caller, whereas the other builders use an AppUrlConfig
     * constant. As in getSoftParams, source is fixed to "1".
     */
    public static HashMap<String, String> getSoftHostParams(Context mContext, String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("fr", "yiqiwenhua");
        params.put("market", DeviceUtils.getMarket(mContext));
        params.put("deviceId", DeviceUtils.getDeviceId(mContext));
        params.put("version", AppUtils.getAppVersionName());
        params.put("memberId", UserUtils.getMemberId(mContext));
        params.put("source", "1");
        return params;
    }

    /**
     * The Android and common builders differ only in the key constant, and neither adds a source
     * field.
     */
    public static HashMap<String, String> getAndroidParams(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", AppUrlConfig.ANDROID_KEY);
        params.put("fr", "yiqiwenhua");
        params.put("market", DeviceUtils.getMarket(mContext));
        params.put("deviceId", DeviceUtils.getDeviceId(mContext));
        params.put("version", AppUtils.getAppVersionName());
        params.put("memberId", UserUtils.getMemberId(mContext));
        return params;
    }

    public static HashMap<String, String> getSoftParams(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", AppUrlConfig.SOFT_KEY);
        params.put("fr", "yiqiwenhua");
        params.put("market", DeviceUtils.getMarket(mContext));
        params.put("deviceId", DeviceUtils.getDeviceId(mContext));
        params.put("version", AppUtils.getAppVersionName());
        params.put("memberId", UserUtils.getMemberId(mContext));
        params.put("source", "1");
        return params;
    }

    public static HashMap<String, String> getCommonParams(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", AppUrlConfig.COMMON_KEY);
        params.put("fr", "yiqiwenhua");
        params.put("market", DeviceUtils.getMarket(mContext));
        params.put("deviceId", DeviceUtils.getDeviceId(mContext));
        params.put("version", AppUtils.getAppVersionName());
        params.put("memberId", UserUtils.getMemberId(mContext));
        return params;
    }

    /**
     * Returns a new map and leaves the input as it was. Every value except key and token is
     * AES-encrypted with the password from UrlIntrface.GetMasterPassword(). When encryption
     * returns null, that field is left out of the result entirely rather than sent as plain text.
     * Example: {key:K, token:T, memberId:"12"} becomes key:K and token:T unchanged, plus memberId
     * holding the ciphertext of "12".
     */
    public static HashMap<String, String> encryptParams(Map<String, String> map) {
        HashMap<String, String> newMap = new HashMap<>();
        for (String mapKey : map.keySet()) {
            String value = map.get(mapKey);
            if (!"key".equals(mapKey) && !"token".equals(mapKey)) {//接口Key和token不需要加密
                String encryptParams = AESEncryption.encrypt(value, UrlIntrface.GetMasterPassword());
                if (encryptParams != null) {
                    newMap.put(mapKey, encryptParams);
                }
            } else {
                newMap.put(mapKey, value);
            }
        }

        // Builds one log line per remaining field, in HashMap iteration order, which is not
        // insertion order. The result is written at error level.
        String log = "加密后参数:";
        for (Map.Entry<String, String> e : newMap.entrySet()) {
            // key and token are sent in plain text, keep them out of the log
            if ("key".equals(e.getKey()) || "token".equals(e.getKey())) {
                continue;
            }
            log = log + "\n" + e.getKey() + ":" + e.getValue();
        }
        Log.e("encryptParams", log);
        return newMap;
    }

}
