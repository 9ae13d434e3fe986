/*
 * Shows a wrap-content, focusable popup beside an anchor view and dims the host activity window
 * while the popup is open. Builder creates the window once. Its setters change that same instance,
 * and createPopupWindow hands it back. showAtAnchorView measures the content, turns the chosen
 * vertical and horizontal positions into offsets for showAsDropDown, and applies the stored alpha.
 * The dismiss listener set in the constructor resets the window alpha to 1, so every close undims
 * the activity whatever alpha was used.
 */
package yiqi.bazi.common.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow placed relative to an anchor view by a vertical and a horizontal position
 * ({@link VerticalPosition}, {@link HorizontalPosition}). While it shows, the activity window is
 * dimmed to the alpha given to the builder (1 leaves it as it is).
 */
public class SmartPopupWindow extends PopupWindow {
    private Activity mActivity;
    private float mAlpha = 1f;

    /**
     * focusable is passed as true, so the popup takes focus until setOutsideTouchDismiss(false)
     * clears it; the color-0 background drawable is fully transparent.
     */
    private SmartPopupWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Shows the popup beside anchor. For example BELOW with ALIGN_RIGHT puts it under the anchor
     * with both right edges in line.
     */
    public void showAtAnchorView(View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos) {
        // The content has not been laid out yet, so getWidth would give 0; measuring with
        // UNSPECIFIED gives its natural size for the offsets below.
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = 0;
        int y = 0;
        // Offsets count from the anchor's bottom-left corner, where showAsDropDown puts the popup
        // with no offset. Example: anchor height 40 and popup height 100 give ABOVE y = -140 and
        // ALIGN_TOP y = -40; any other value, such as BELOW, keeps y = 0, just under the anchor.
        switch (vertPos) {
            case VerticalPosition.ABOVE:
                y = -anchor.getHeight() - height;
                break;
            case VerticalPosition.ALIGN_TOP:
                y = -anchor.getHeight();
                break;
            case VerticalPosition.CENTER:
                y = -anchor.getHeight() / 2 - height / 2;
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y = -height;
                break;
            default:
                break;
        }
        // Example: anchor width 200 and popup width 80 give CENTER x = 60, ALIGN_RIGHT x = 120 and
        // LEFT x = -80; an unlisted value keeps x = 0, so the left edges line up. The division
        // truncates odd differences.
        switch (horizPos) {
            case HorizontalPosition.LEFT:
                x = -width;
                break;
            case HorizontalPosition.RIGHT:
                x = anchor.getWidth();
                break;
            case HorizontalPosition.CENTER:
                x = (anchor.getWidth() - width) / 2;
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                x = anchor.getWidth() - width;
                break;
            default:
                break;
        }
        // The dim is set before showing, and only the dismiss listener undoes it.
        setWindowAlpha(mAlpha);
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    /**
     * Does nothing without an activity; otherwise it writes the changed attributes back to the
     * activity window.
     */
    private void setWindowAlpha(float alpha) {
        if (mActivity == null) {
            return;
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public static class Builder {
        private SmartPopupWindow mWindow;

        private Builder(Activity activity, View contentView) {
            mWindow = new SmartPopupWindow(activity, contentView);
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        public Builder setAlpha(float alpha) {
            mWindow.mAlpha = alpha;
            return this;
        }

        /**
         * Outside touch and focus are set together, so passing false also takes away the focus the
         * constructor gave.
         */
        public Builder setOutsideTouchDismiss(boolean dismiss) {
            mWindow.setOutsideTouchable(dismiss);
            mWindow.setFocusable(dismiss);
            return this;
        }

        /**
         * No new window is made here; repeated calls return the one built in the constructor.
         */
        public SmartPopupWindow createPopupWindow() {
            return mWindow;
        }
    }
}
