package yiqi.bazi.widgets.menu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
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

/**
 * Drop-down menu under a title-bar button: one row per MenuItem (icon and text). A tap reports the
 * row's position to the listener and closes the menu.
 */
public class TopRightMenu {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private View content;
    private LinearLayout llContent;
    private List<MenuItem> menuItemList = new ArrayList<>();
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private int animationStyle;
    private float alpha = 0.75f;
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public TopRightMenu(Activity context) {
        this.mContext = context;
        content = View.inflate(context, R.layout.top_right_menu, null);
        llContent = content.findViewById(R.id.ll_content);
    }

    public TopRightMenu showIcon(boolean show) {
        this.showIcon = show;
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> list) {
        menuItemList.addAll(list);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        llContent.removeAllViews();
        for (int i = 0; i < menuItemList.size(); i++) {
            MenuItem item = menuItemList.get(i);
            final int position = i;
            View row = View.inflate(mContext, R.layout.item_top_right_menu, null);
            ImageView ivIcon = row.findViewById(R.id.iv_icon);
            if (showIcon) {
                ivIcon.setImageResource(item.getIcon());
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            ((TextView) row.findViewById(R.id.tv_text)).setText(item.getText());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position);
                    }
                }
            });
            llContent.addView(row);
        }
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        if (dimBackground) {
            setBackgroundAlpha(alpha);
        }
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        return this;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float value) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = value;
        mContext.getWindow().setAttributes(lp);
    }
}
