/*
 * Builder-style setters record options and items. show fills the rows from the current item list,
 * creates the PopupWindow on first use only and centres it, dimming the activity window if asked.
 * Each row flips its item's flag in place, and any dismissal restores the window alpha through the
 * popup's dismiss listener, so callers read choices straight from their items.
 */
package yiqi.bazi.widgets.menu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ChooseLampSetItem;

/**
 * Centred popup listing the places a lamp or wish can be shown; each row toggles its item's flag.
 * The confirm button calls the confirm listener, which reads the flags and dismisses the menu.
 */
public class CenterMenu {
    /**
     * An Activity rather than any Context, because the dimming changes its window attributes.
     */
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private View content;
    private LinearLayout llContent;
    /**
     * Holds the caller's item objects, so the flags toggled here are seen by whoever passed them
     * in.
     */
    private List<ChooseLampSetItem> menuItemList = new ArrayList<>();
    /**
     * Width, height and animation settings are applied only when show first builds the popup;
     * later changes do not reach an existing popup.
     */
    private int popHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int popWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private int animationStyle;
    /**
     * Window alpha used while the menu is shown; 1 is restored on dismiss.
     */
    private float alpha = 0.75f;
    private OnMenuItemClickListener onMenuItemClickListener;
    private onConfirmClickListener onConfirmClickListener;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public interface onConfirmClickListener {
        void onConfirmClick();
    }

    public CenterMenu(Activity context) {
        this.mContext = context;
        content = View.inflate(context, R.layout.center_menu, null);
        llContent = content.findViewById(R.id.ll_content);
        // Confirm does not dismiss the menu by itself; the listener must do it.
        content.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
            }
        });
        content.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the popup's dismiss listener, which undims the window.
                dismiss();
            }
        });
    }

    public CenterMenu setHeight(int height) {
        this.popHeight = height;
        return this;
    }

    public CenterMenu setWidth(int width) {
        this.popWidth = width;
        return this;
    }

    public CenterMenu showIcon(boolean show) {
        this.showIcon = show;
        return this;
    }

    public CenterMenu dimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    public CenterMenu needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return this;
    }

    public CenterMenu setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public CenterMenu addMenuList(List<ChooseLampSetItem> list) {
        // Appends, so adding the same list twice shows each item twice.
        menuItemList.addAll(list);
        return this;
    }

    public CenterMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public CenterMenu setOnConfirmClickListener(onConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    private void fillItems() {
        // Rows are rebuilt on every show, so the checks match the items' current flags.
        llContent.removeAllViews();
        for (int i = 0; i < menuItemList.size(); i++) {
            final ChooseLampSetItem item = menuItemList.get(i);
            // Final copy of the index for the click listener.
            final int position = i;
            View row = View.inflate(mContext, R.layout.item_center_menu, null);
            ImageView ivIcon = row.findViewById(R.id.iv_icon);
            final ImageView ivCheck = row.findViewById(R.id.iv_check);
            ((TextView) row.findViewById(R.id.tv_name)).setText(item.name);
            // An icon of 0, or showIcon false, hides the icon view.
            if (showIcon && item.icon != 0) {
                ivIcon.setImageResource(item.icon);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            ivCheck.setImageResource(item.flag ? R.mipmap.bt_selected : R.mipmap.bt_unselected);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips before the listener runs, so the listener sees the new value.
                    item.flag = !item.flag;
                    ivCheck.setImageResource(item.flag ? R.mipmap.bt_selected : R.mipmap.bt_unselected);
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position);
                    }
                }
            });
            llContent.addView(row);
        }
    }

    public void show(View parent) {
        fillItems();
        if (mPopupWindow == null) {
            // A focusable popup; the transparent background drawable leaves only the content
            // layout drawn.
            mPopupWindow = new PopupWindow(content, popWidth, popHeight, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOutsideTouchable(true);
            if (needAnimationStyle) {
                mPopupWindow.setAnimationStyle(animationStyle);
            }
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        // Dimming is applied on each show, before the popup appears.
        if (dimBackground) {
            setBackgroundAlpha(alpha);
        }
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        // Does nothing when the popup was never created or is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float value) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Setting alpha on the activity window's attributes fades the whole window behind the
        // popup.
        lp.alpha = value;
        mContext.getWindow().setAttributes(lp);
    }
}
