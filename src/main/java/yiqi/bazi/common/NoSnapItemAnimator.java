package yiqi.bazi.common;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator without the change cross-fade, so rebinding a row does not flash it.
 */
public class NoSnapItemAnimator extends DefaultItemAnimator {

    public NoSnapItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
