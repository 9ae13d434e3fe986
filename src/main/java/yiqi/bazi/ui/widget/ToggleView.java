/*
 * Lets a view be switched on or off by a boolean.
 */
package yiqi.bazi.ui.widget;

public interface ToggleView {
	public void toggle(boolean isSwitchOn);
}
