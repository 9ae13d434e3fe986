/*
 * Small string helpers: a phone mask, a null-returning split, and a name mask.
 */
package yiqi.bazi.utils;

import com.blankj.utilcode.util.StringUtils;

public class StringUtil {
    /**
     * Keeps the first three characters and everything from index 7 on, e.g. "13812345678" becomes
     * "138****5678"; input shorter than 11 characters gives "".
     */
    public static String dealPhone(String phone) {
        if (phone == null || phone.length() == 0 || phone.length() < 11) {
            return "";
        }
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    /**
     * 字符串分割
     *
     * @param string
     * @param regex
     * @return
     */
    public static String[] splitString(String string, String regex) {
        // Stays null for null or empty input, so callers must check for null before indexing.
        String[] split = null;
        if (!StringUtils.isEmpty(string)){
            split = string.split(regex);
        }

        return split;
    }

    /**
     * 名字脱敏
     * @param text
     * @return
     */
    public static String nameDesensitization(String text){
        if (text == null || text.isEmpty()) {
            return "";
        }
        char[] cNum = text.toCharArray();
        String s = null;
        if (cNum.length == 1){
            s = text;
        }
        if (cNum.length == 2) {
            s = text.substring(0, 1) + "*";
        }
        if (cNum.length > 2) {
            s = text.substring(0, 1) + "*" + text.substring(cNum.length - 1);
        }
        return s;
    }

    public static void main(String args[]){
        // The ten-digit input is under 11 characters, so this prints an empty line.
        System.out.println(StringUtil.dealPhone("1300000000"));
    }

}
