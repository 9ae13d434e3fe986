package yiqi.bazi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "yiqi.yiqiwenhua";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yiqi_app";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.2";
}
