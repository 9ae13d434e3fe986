/*
 * Shows up to three NumberPicker wheels in a dialog anchored to the bottom of the screen and hands
 * back the chosen row of each. setNPicker stores the item lists and resets the selections,
 * dropping any built dialog so the next show builds one from the new lists. createDialog turns
 * each non-empty list into a wheel that starts at its stored index. 确定 copies every wheel's value
 * into selected, then dismisses and calls the listener; cancelling leaves selected unchanged.
 */
package yiqi.bazi.widgets.timepicker;

import android.app.Dialog;
import android.content.Context;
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
 * Bottom picker with up to three independent columns (setNPicker: a null list leaves its column
 * out). "确定" reports the selected index of each column (0 for a missing column) to the
 * OnOptionsSelectListener and closes; "取消" or a tap outside just closes. Built through Builder.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Collects the context, listener and divider colour; build hands them to the private
     * constructor, which is the only way to make a picker.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int dividerColor = 0xFFD5D5D5;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Colour of the lines that frame the selected row. */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int dividerColor;
    /**
     * Holds three entries after setNPicker, any of which may be null; it is empty before then, so
     * createDialog finds no wheels.
     */
    private final List<List<?>> columns = new ArrayList<>();
    /**
     * Last submitted row of each column, used as each wheel's starting value; 0 stands for a
     * missing column.
     */
    private final int[] selected = new int[3];
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.dividerColor = builder.dividerColor;
    }

    /** Sets the column items; a null list leaves that column out. Selections reset to 0. */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        columns.clear();
        columns.add(options1Items);
        columns.add(options2Items);
        columns.add(options3Items);
        selected[0] = selected[1] = selected[2] = 0;
        // The dialog has to be dropped because its wheels are filled once in createDialog and
        // would otherwise keep the old items.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show() {
        // The dialog is built lazily and kept, so a reshow finds each wheel where the user left
        // it, even after a cancel.
        if (dialog == null) dialog = createDialog();
        if (!dialog.isShowing()) dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside dismisses the dialog without submitting.
        d.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        int pad = (int) (15 * density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(0xFF999999);
        cancel.setTextSize(16);
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(0xFFFF8A00);
        submit.setTextSize(16);
        submit.setPadding(pad, pad / 2, pad, pad / 2);
        View space = new View(context);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes 取消 to the left edge and 确定 to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(dividerColor);
        // The line is at least 1 px tall: at density 2.75 the cast gives 2 px, and at 0.75 it
        // gives 0, which is raised to 1.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            List<?> items = i < columns.size() ? columns.get(i) : null;
            // Null or empty lists get no wheel and leave pickers[i] null; the remaining wheels
            // share the width equally through weight 1.
            if (items == null || items.isEmpty()) continue;
            String[] values = new String[items.size()];
            for (int k = 0; k < values.length; k++) {
                Object o = items.get(k);
                // Null items show as empty rows, so setDisplayedValues receives no null string.
                values[k] = o == null ? "" : o.toString();
            }
            NumberPicker np = new NumberPicker(context);
            np.setMinValue(0);
            np.setMaxValue(values.length - 1);
            np.setDisplayedValues(values);
            // The wheel stops at the first and last item instead of wrapping round.
            np.setWrapSelectorWheel(false);
            // Blocking focus on the wheel's inner text field keeps the wheel's items from being
            // typed over.
            np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // The stored index is clamped to this list's range before setValue: 5 on a 3-item list
            // starts at 2.
            np.setValue(Math.max(0, Math.min(selected[i], values.length - 1)));
            pickers[i] = np;
            wheels.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
                for (int i = 0; i < 3; i++) {
                    // A missing column reports 0.
                    selected[i] = pickers[i] == null ? 0 : pickers[i].getValue();
                }
                d.dismiss();
                // The listener runs after the dismiss and receives the 确定 view as v.
                if (listener != null) listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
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
