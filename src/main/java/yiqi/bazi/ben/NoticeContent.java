/*
 * Static notice texts and two int flags shared process-wide; any write is seen by every later
 * reader.
 */
package yiqi.bazi.ben;

public class NoticeContent {
    public static String AlertNotice;
    public static String IndexNotice;
    public static String ShakeNotice;
    public static String CreditNotice;
    public static int IsShakeAvailable = 0;// 是否可摇签
    public static int IsExpertAvailable = 0;// 是否可请命
}
