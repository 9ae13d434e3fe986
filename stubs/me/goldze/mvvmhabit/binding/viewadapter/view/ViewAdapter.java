// Stand-in for the MVVM framework library's View binding adapters (not served by any registry).
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.weight.GuaView;

/** The View adapters that the generated bindings call. */
public class ViewAdapter {
    /** Clicks closer together than this run a throttled command once. */
    public static final int CLICK_INTERVAL = 1000;

    /** Runs the command on a click; when isThrottleFirst, repeated clicks within a second run it once. */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (isThrottleFirst && now - last < CLICK_INTERVAL) {
                    return;
                }
                last = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }

    /** Runs the command on a click, once for clicks within a second. */
    public static void onLimitClickCommand(View view, BindingCommand clickCommand) {
        onClickCommand(view, clickCommand, true);
    }

    public static void onLongClickCommand(View view, final BindingCommand clickCommand) {
        view.setOnLongClickListener(v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
            return true;
        });
    }

    /** VISIBLE for true, GONE otherwise. */
    public static void isVisible(View view, Boolean visibility) {
        view.setVisibility(visibility != null && visibility ? View.VISIBLE : View.GONE);
    }

    /** A background drawable resource; 0 or -1 clears the background. */
    public static void setBackground(View view, int resId) {
        if (resId == 0 || resId == -1) {
            view.setBackground(null);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    /** A background drawable resource; 0 clears the background. */
    public static void setbackColor(View view, int resId) {
        setBackground(view, resId);
    }

    /** A background colour such as "#1B1B23"; null leaves the background. */
    public static void setbackColor(View view, String color) {
        if (color != null && !color.isEmpty()) {
            view.setBackgroundColor(Color.parseColor(color));
        }
    }

    /** The top margin in pixels. */
    public static void setTopMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /** The bottom margin in pixels. */
    public static void setBottomMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /** The right margin in pixels. */
    public static void setRightMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /** The left padding in pixels. */
    public static void setPaddingLeft(View view, int padding) {
        view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** 0 draws a yang line, 1 a yin line. */
    public static void setGuaType(GuaView view, int guaType) {
        view.setGuaType(guaType);
    }
}
