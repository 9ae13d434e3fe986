/*
 * A single public static flag, false unless some code sets it.
 */
package yiqi.bazi.config;

public class AppCongfig {

    public static boolean enableScreenshots = false;

}
