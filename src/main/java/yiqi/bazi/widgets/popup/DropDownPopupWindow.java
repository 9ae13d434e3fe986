package yiqi.bazi.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

/**
 * Drop-down list under a slot of the favourable-element dialogs: as wide as the slot, on the
 * given background, with the current value highlighted. A pick is passed to OnClickListener.onClick
 * and closes the list; every close also calls onDismiss, so the slot can restore its look. With
 * cutPrefix the rows show each entry without its two-character element prefix (e.g. "木:甲乙" is
 * shown as "甲乙"), and the current value is compared in that form.
 */
public class DropDownPopupWindow extends PopupWindow {

    public interface OnClickListener {
        void onClick(String text);

        void onDismiss();
    }

    public DropDownPopupWindow(Context context, View anchor, List<String> list, String selected, Drawable background,
                               boolean cutPrefix, final OnClickListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ConvertUtils.dp2px(8);
        for (final String item : list) {
            String shown = cutPrefix && item.length() > 2 ? item.substring(2) : item;
            TextView tv = new TextView(context);
            tv.setText(shown);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextColor(shown.equals(selected) ? Color.parseColor("#E5674C") : Color.parseColor("#573D2A"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(item);
                    dismiss();
                }
            });
            layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        setContentView(scrollView);
        setWidth(anchor.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(background);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }
}
