/*
 * Declares the controls a subtitle display offers: loading timed entries, start, pause, stop,
 * seeking by time, background playback, per-item text in two languages and a language choice.
 */
package yiqi.bazi.ui.marriage.subtitle;

import java.util.ArrayList;

public interface ISubtitleControl {
    void setData(ArrayList<SubtitlesModel> data);
    void setStart(boolean start);
    void setPause(boolean pause);
    void setStop(boolean stop);
    void seekTo(int time);
    void setPlayOnBackground(boolean background);
    void setItemSubtitleChina(String text);
    void setItemSubtitleEnglish(String text);
    void setLanguage(int type);
}
