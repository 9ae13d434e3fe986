/*
 * Shows one NumberPicker over a copy of the given items in a dialog anchored to the bottom of the
 * screen, and reports the row the user confirms. Settings made before the first show shape the
 * dialog built then. After that only setCanceledOnTouchOutside reaches the dialog, since
 * selectedIndex and cycleDisable are read only in createDialog. Confirming stores the index in
 * selectedIndex and passes it and its item to the listener.
 */
package yiqi.bazi.widgets.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with one wheel over the given items. "确定" reports the chosen index and item to
 * the OnItemPickListener and closes; "取消" just closes. setCycleDisable(false) lets the wheel wrap
 * round from the last item to the first.
 */
public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity activity;
    /**
     * Copied at construction, so later changes to the caller's list do not reach the picker; a
     * null list gives an empty picker.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Starting row, clamped to the list in createDialog: -3 starts at 0, and 10 on a 4-item list
     * starts at 3.
     */
    private int selectedIndex = 0;
    /**
     * True keeps the wheel from wrapping, because createDialog passes its negation to
     * setWrapSelectorWheel.
     */
    private boolean cycleDisable = true;
    private boolean canceledOnTouchOutside = true;
    private OnItemPickListener<T> onItemPickListener;
    private Dialog dialog;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        if (items != null) this.items.addAll(items);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        // Unlike the other settings, this one is also applied to a dialog that is already built.
        if (dialog != null) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void show() {
        // Nothing is built or shown for a null or finishing activity.
        if (activity == null || activity.isFinishing()) return;
        // Built once and kept, so a reshow finds the wheel where the user left it.
        if (dialog == null) dialog = createDialog();
        if (!dialog.isShowing()) dialog.show();
    }

    private Dialog createDialog() {
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        int pad = (int) (15 * density);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(0xFF999999);
        cancel.setTextSize(16);
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        TextView submit = new TextView(activity);
        submit.setText("确定");
        submit.setTextColor(0xFFFF8A00);
        submit.setTextSize(16);
        submit.setPadding(pad, pad / 2, pad, pad / 2);
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With no items the wheel keeps its default range and shows none of the values, and the
        // submit handler then only dismisses.
        if (!items.isEmpty()) {
            String[] values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                T item = items.get(i);
                values[i] = item == null ? "" : item.toString();
            }
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
            picker.setValue(Math.max(0, Math.min(selectedIndex, values.length - 1)));
        }
        // With cycleDisable left true the wheel stops at both ends.
        picker.setWrapSelectorWheel(!cycleDisable);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                // Checked after the dismiss, so 确定 on an empty picker just closes it.
                if (items.isEmpty()) return;
                int index = picker.getValue();
                selectedIndex = index;
                // The wheel's value is a 0-based index into items, because the range was set from
                // 0 to size - 1.
                if (onItemPickListener != null) onItemPickListener.onItemPicked(index, items.get(index));
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background removes the default dialog frame, so the white root
            // spans the full screen width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }
}
