// Stand-in for FlipView (se.emilsjolander, no registry serves it): how a flip past the first or last page is shown.
package se.emilsjolander.flipview;

public enum OverFlipMode {
    GLOW, RUBBER_BAND
}
