/*
 * Both helpers load the worship caption format string and return an empty string; only
 * getWorshipCaption uses serverCount, printing it to standard output.
 */
package yiqi.bazi.ui.qifu;

import android.content.Context;

import yiqi.bazi.R;

public class StringMaker {
    public static String getWorshipCaption(Context context, int id, int serverCount) {
        System.out.println("已供奉:" + serverCount);
        String formator = context.getString(
                R.string.guiren_worship_caption_formater);
        return new StringBuilder().toString();
    }

    public static String getWorshiDetailStr(Context context, int id, int serverCount) {

        String formator = context.getString(
                R.string.guiren_worship_caption_formater);
        return new StringBuilder().toString();
    }
}
