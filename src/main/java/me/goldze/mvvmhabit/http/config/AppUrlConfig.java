package me.goldze.mvvmhabit.http.config;

import selnovio.com.mylibrary.nativeinterface.UrlIntrface;

/**
 * Base URLs of the Retrofit services (each an ASMX service, so every base ends with "/") and the
 * service keys sent as the {@code key} field. Hosts come from {@link UrlIntrface#GetHost()}.
 */
public class AppUrlConfig {
    public static final String SOFT_KEY = "SOFT_SERVICE_KEY";
    public static final String ANDROID_KEY = "ANDROID_SERVICE_KEY";
    public static final String COMMON_KEY = "COMMON_SERVICE_KEY";
    public static final String YIXUEWENYUAN_KEY = "YIXUEWENYUAN_SERVICE_KEY";
    public static final String SOFT_ContentService_KEY = "SOFT_CONTENT_SERVICE_KEY";
    public static final String SOFT_ContentService_FR = "yiqiwenhua";
    public static final String content_service_key = "CONTENT_SERVICE_KEY";

    public static String getSoftUrl() {
        return UrlIntrface.GetHost() + "Soft.asmx/";
    }

    public static String getAndroidWapUrl() {
        return UrlIntrface.GetHost() + "AndroidWap.asmx/";
    }

    public static String getAndroidSoftUrl() {
        return UrlIntrface.GetHost() + "AndroidSoft.asmx/";
    }

    public static String getCommonUrl() {
        return UrlIntrface.GetHost() + "Common.asmx/";
    }

    public static String getYiXueWenYuanUrl() {
        return UrlIntrface.GetHost() + "YiXueWenYuan.asmx/";
    }

    public static String getSOFT_ContentServiceUrl() {
        return UrlIntrface.GetHost() + "SoftContentService.asmx/";
    }

    /** The host itself: SoftHostApi's paths start with ContentService.asmx/. */
    public static String getSoftHostUrl() {
        return UrlIntrface.GetHost();
    }
}
