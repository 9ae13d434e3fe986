/*
 * Builds a full-width share sheet anchored to the bottom of the screen, entirely in code. It shows
 * an optional title, a row of equal-width platform buttons, an optional screenshot button and a
 * cancel row. Each tap goes to a MyDialogInterface along with this dialog, so the receiver can
 * dismiss it. The chosen flag links the two outcomes: button() sets it before running the action,
 * and the dismiss listener reports cancel() only while it is still false. So back, a touch outside
 * and the cancel row all count as cancel, but a dismissal after a choice does not.
 */
package selnovio.com.mylibrary.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The share sheet at the bottom of the screen: one button per platform (WeChat friend, Moments,
 * QQ, Qzone, Weibo; only the first three in image mode), a screenshot button when asked for, and
 * cancel. Each choice goes to the MyDialogInterface with this dialog; a cancel reports cancel().
 */
public class ShareDialog extends Dialog {

    public interface MyDialogInterface {
        void dialogShareCircleFriend(Dialog dialog);

        void dialogShareWxFriend(Dialog dialog);

        void dialogShareSinaWeibo(Dialog dialog);

        void dialogShareQQFriend(Dialog dialog);

        void dialogShareQzone(Dialog dialog);

        void screenshots(Dialog dialog);

        void shareResult(int result);

        void cancel();
    }

    private final MyDialogInterface listener;
    private final boolean isScreenshots;
    private final String title;
    private final boolean isImg;
    /**
     * Set by any platform or screenshot tap and never reset, so once a choice is made, no later
     * dismissal of this instance reports cancel().
     */
    private boolean chosen;

    public ShareDialog(Activity context, MyDialogInterface listener, boolean isScreenshots, String title, boolean isImg) {
        super(context);
        this.listener = listener;
        this.isScreenshots = isScreenshots;
        this.title = title;
        this.isImg = isImg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null && !title.isEmpty()) {
            // Reuses the item styling but is not clickable, so it serves as a plain heading.
            TextView tv = item(title);
            tv.setClickable(false);
            root.addView(tv);
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Each button only runs its callback and none dismisses the dialog itself; dismissing is
        // left to the listener.
        row.addView(cell(button("微信好友", new Runnable() {
            @Override
            public void run() {
                listener.dialogShareWxFriend(ShareDialog.this);
            }
        })));
        row.addView(cell(button("朋友圈", new Runnable() {
            @Override
            public void run() {
                listener.dialogShareCircleFriend(ShareDialog.this);
            }
        })));
        row.addView(cell(button("QQ", new Runnable() {
            @Override
            public void run() {
                listener.dialogShareQQFriend(ShareDialog.this);
            }
        })));
        // Image mode keeps only three cells, so each takes a third of the row instead of a fifth.
        if (!isImg) {
            row.addView(cell(button("QQ空间", new Runnable() {
                @Override
                public void run() {
                    listener.dialogShareQzone(ShareDialog.this);
                }
            })));
            row.addView(cell(button("微博", new Runnable() {
                @Override
                public void run() {
                    listener.dialogShareSinaWeibo(ShareDialog.this);
                }
            })));
        }
        root.addView(row);
        // The screenshot button appears only outside image mode, even when isScreenshots is true.
        if (isScreenshots && !isImg) {
            root.addView(button("截图分享", new Runnable() {
                @Override
                public void run() {
                    listener.screenshots(ShareDialog.this);
                }
            }));
        }
        TextView cancel = item("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here leaves chosen false, so the dismiss listener reports cancel().
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        // A touch outside also dismisses, which reaches the same cancel() path as the cancel row.
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!chosen) {
                    listener.cancel();
                }
            }
        });
        // Gravity BOTTOM with MATCH_PARENT width stretches the dialog across the bottom edge of
        // the screen as a sheet.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView cell(TextView tv) {
        // Zero width with weight 1 shares the row evenly among all cells, whatever the label
        // lengths.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private TextView item(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Converts 14 dp to pixels for the current density, e.g. 42 px at density 3.0; the cast
        // drops any fraction.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private TextView button(String text, final Runnable action) {
        TextView tv = item(text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the action runs, so if the listener dismisses the dialog inside the
                // callback, the dismiss listener already sees a choice.
                chosen = true;
                action.run();
            }
        });
        return tv;
    }
}
