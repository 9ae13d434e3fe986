/*
 * Callback contract letting a host show or hide a progress indicator.
 */
package yiqi.bazi.listener;

public interface FragmentInteraction {
    void showProgress(boolean show);
}
