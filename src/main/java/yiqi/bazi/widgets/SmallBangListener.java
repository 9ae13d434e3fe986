/*
 * Callback contract for notifying a listener when an animation starts and ends.
 */
package yiqi.bazi.widgets;

public interface SmallBangListener {

    /**
     * 动画开始时回调
     */
    void onAnimationStart();

    /**
     * 动画结束时回调
     */
    void onAnimationEnd();
}
