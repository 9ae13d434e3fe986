/*
 * Scroll view that reports every scroll change to one listener and also tells that listener
 * whether the position is near the bottom of the content. Both callbacks fire only while a
 * listener is set, and the bottom flag is recomputed and sent on every scroll change, true or
 * false.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ConvertUtils;

public class NorthernScrollView extends ScrollView {

    public NorthernScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface NorthernScrollViewListener {

        void onScrollChanged(NorthernScrollView scrollView, int x, int y,
                             int oldx, int oldy);
        void onScrollBotton(boolean isBottom);
    }

    /**
     * The only listener; while it stays null, scrolling causes no callbacks.
     */
    private NorthernScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(
            NorthernScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // The position is reported before the bottom check, so the listener sees
            // onScrollChanged first and then onScrollBotton.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
         /*
         * getMeasuredHeight()：控件的高度
         * getHeight()：获取到控件自身的高度
         *
         * computeVerticalScrollRange()：表示控件可以滑动的范围
         * computeVerticalScrollExtent():控件当前界面的高度
         *
         * */
         //滑动到底部时触发接口
            if (getHeight() + y >= computeVerticalScrollRange()-20-ConvertUtils.dp2px(140f)){
               // Near-bottom threshold, worked through: height 1000, range 3000 and dp2px(140) at
               // 420 give 1000 + y >= 2560, so y >= 1560 reports true.
               scrollViewListener.onScrollBotton(true);
            } else{
                scrollViewListener.onScrollBotton(false);
            }
        }
    }
}
