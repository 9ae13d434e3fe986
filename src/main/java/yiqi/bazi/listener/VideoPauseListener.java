/*
 * Callback interface with one no-argument method for reporting a video pause.
 */
package yiqi.bazi.listener;

/**
 * 视频暂停
 */

public interface VideoPauseListener {
    void videoPause();
}
