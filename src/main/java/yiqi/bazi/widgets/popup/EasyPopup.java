package yiqi.bazi.widgets.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Builder around a PopupWindow: set the content and options, apply(), then show it beside an
 * anchor (showAtAnchorView) or at a window position (showAtLocation). The vertical positions are
 * CENTER 0, ABOVE 1, BELOW 2, ALIGN_TOP 3, ALIGN_BOTTOM 4; the horizontal ones CENTER 0, LEFT 1,
 * RIGHT 2, ALIGN_LEFT 3, ALIGN_RIGHT 4. With background dimming on, the anchor's window (or the
 * view given to setDimView) is covered with the dim colour while the popup shows.
 */
public class EasyPopup {
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable = true;
    private int mOffsetX;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private ColorDrawable mDimDrawable;
    private ViewGroup mDimView;
    private ViewGroup mDimTarget;
    private OnViewListener mOnViewListener;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setContentView(View view, int width, int height) {
        mContentView = view;
        mWidth = width;
        mHeight = height;
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        mDimColor = dimColor;
        return this;
    }

    /** Dims only this view instead of the whole window. */
    public EasyPopup setDimView(ViewGroup dimView) {
        mDimTarget = dimView;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        mOnViewListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /** Builds the window and lets the OnViewListener wire the content. */
    public EasyPopup apply() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setFocusable(mFocusAndOutsideEnable);
            mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    clearDim();
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismiss();
                    }
                }
            });
            if (mOnViewListener != null) {
                mOnViewListener.initViews(mContentView, this);
            }
        }
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        apply();
        int width = mWidth;
        int height = mHeight;
        if (width < 0 || height < 0) {
            mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (width < 0) {
                width = mWidth == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth() : mContentView.getMeasuredWidth();
            }
            if (height < 0) {
                height = mContentView.getMeasuredHeight();
            }
        }
        int x = mOffsetX;
        int y = 0;
        switch (yGravity) {
            case 1:
                y += -anchor.getHeight() - height;
                break;
            case 3:
                y += -anchor.getHeight();
                break;
            case 0:
                y += -anchor.getHeight() / 2 - height / 2;
                break;
            case 4:
                y += -height;
                break;
            default:
                break;
        }
        switch (xGravity) {
            case 1:
                x += -width;
                break;
            case 2:
                x += anchor.getWidth();
                break;
            case 0:
                x += (anchor.getWidth() - width) / 2;
                break;
            case 4:
                x += anchor.getWidth() - width;
                break;
            default:
                break;
        }
        applyDim(anchor);
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        applyDim(parent);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public View getContentView() {
        return mContentView;
    }

    private void applyDim(View anchor) {
        if (!mBackgroundDimEnable) {
            return;
        }
        View root = mDimTarget != null ? mDimTarget : anchor.getContext() instanceof Activity
                ? ((Activity) anchor.getContext()).getWindow().getDecorView().getRootView() : anchor.getRootView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        mDimView = (ViewGroup) root;
        mDimDrawable = new ColorDrawable(mDimColor);
        mDimDrawable.setBounds(0, 0, mDimView.getWidth(), mDimView.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = mDimView.getOverlay();
        overlay.add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimView != null && mDimDrawable != null) {
            mDimView.getOverlay().remove(mDimDrawable);
        }
        mDimView = null;
        mDimDrawable = null;
    }
}
