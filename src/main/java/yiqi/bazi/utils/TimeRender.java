/*
 * Formats epoch timestamps in the default time zone and locale, and reads a Base64-encoded
 * recording's length as a minute:second string.
 */
package yiqi.bazi.utils;

import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳渲染器
 */

public class TimeRender {

    /**
     * 毫秒的时间戳转成日期
     *
     * @param milSecond
     * @return
     */
    public static String getDate(Long milSecond) {
        Date date = new Date(milSecond);
        // 格式为yyyy-MM-dd HH:mm:ss
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String getDate01(Long milSecond) {
        Date date = new Date(milSecond);
        // 格式为MM-dd hh:mm:ss
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd hh:mm:ss");
        return formatter.format(date);
    }

    /**
     * 秒的时间戳转成日期
     *
     * @param second
     * @return
     */
    public static String getDate02(Long second) {
        // The input is in seconds, so it is scaled to milliseconds, e.g. 1000 s becomes 1,000,000
        // ms; a null Long throws when unboxed.
        Date date = new Date(second * 1000);
        // 格式为yyyy-MM-dd HH:mm:ss
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * 毫秒的时间戳转成日期
     *
     * @param milSecond
     * @return
     */
    public static String getDate03(Long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        return formatter.format(date);
    }

    /**
     * 毫秒的时间戳转成日期
     *
     * @param milSecond
     * @return
     */
    public static String getDate04(Long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(date);
    }

    /**
     * 获取录音文件长度
     * @param voice
     * @return
     */
    public static String getDuration(String voice) {
        byte[] btValue = Base64.decode(voice, Base64.DEFAULT);
        // Every call reuses the same path, so calls running at the same time overwrite each
        // other's file.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/reverseme.amr");

        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream outStream;
        MediaPlayer mp = null;
        try {
            outStream = new FileOutputStream(file);
            outStream.write(btValue);
            outStream.close();

            // 获取音频文件信息
            mp = new MediaPlayer();
            mp.reset();
            mp.setDataSource(file.getAbsolutePath());
            mp.prepare();

            int milliSecond = mp.getDuration();

            // Integer division drops the fractions and seconds are not zero-padded: 65,000 ms
            // gives 65 s, then "1:5".
            int second = milliSecond / 1000;
            int minute = second / 60;
            second = second % 60;

            return minute + ":" + (second);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mp != null) {
                mp.release();
            }
        }
        // Reached only when writing or preparing throws IOException; this method gives "0" then,
        // not "0:0".
        return "0";
    }

}
