/*
 * Callback pair that SubtitleTextView fires when a touch goes down and when it comes up.
 */
package yiqi.bazi.ui.marriage.subtitle;

interface SubtitleClickListener {
    void ClickUp();
    void ClickDown();
}
