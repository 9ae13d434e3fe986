/*
 * A bottom-up list of flower rows plus a styled summary line, built into a centred dialog. The
 * setters only store values in fields, and build() reads those fields once to inflate the layout,
 * so a setter called after build() changes nothing on screen. Inside build() each FlowerBean in
 * data becomes one inflated row. The summary text is then styled by hasDiff, and indexName is
 * written as a vertical label. The close icon dismisses the dialog.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import yiqi.bazi.R;

/**
 * Flowers of the marriage tree in one luck period: one row per flower kind with its icon, count
 * and the change against the inborn tree, plus the overall comparison text. Call the setters, then
 * build() once, before show().
 */
public class TreeFlowerDialog extends Dialog {
    /**
     * The Activity that inflates both layouts and resolves the summary's background drawable.
     */
    Activity context;
    List<FlowerBean> data;
    boolean hasDiff;
    SpannableStringBuilder diffStr;
    /**
     * Starts empty, so the vertical label is only filled and shown when a non-empty name is set.
     */
    String indexName = "";

    public TreeFlowerDialog(Activity context) {
        super(context, R.style.MyDialogEighty);
        this.context = context;
    }

    /**
     * Keeps the caller's list reference. The list is walked only inside build().
     */
    public TreeFlowerDialog setData(List<FlowerBean> data) {
        this.data = data;
        return this;
    }

    public TreeFlowerDialog setHasDiff(boolean hasDiff) {
        this.hasDiff = hasDiff;
        return this;
    }

    public TreeFlowerDialog setDiffStr(SpannableStringBuilder diffStr) {
        this.diffStr = diffStr;
        return this;
    }

    public TreeFlowerDialog setIndexName(String indexName) {
        this.indexName = indexName;
        return this;
    }

    /**
     * Each call inflates a fresh layout and makes it the content view, so rows from an earlier
     * call are not carried over.
     */
    public TreeFlowerDialog build() {
        View view = View.inflate(context, R.layout.dialog_tree_flower, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The window's attribute object is edited in place: width becomes the full screen width in
        // pixels and the gravity is centred.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.gravity = Gravity.CENTER;

        LinearLayout llContent = view.findViewById(R.id.ll_content);
        // A null list adds no rows, and an empty list does the same.
        if (data != null) {
            for (FlowerBean bean : data) {
                View item = View.inflate(context, R.layout.item_tree_flower, null);
                ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(bean.getIconId());
                ((TextView) item.findViewById(R.id.tv_name)).setText(bean.getName());
                ((TextView) item.findViewById(R.id.tv_count)).setText(bean.getCount() + "朵");
                // This is the row's own change view. It is looked up in the item and is distinct
                // from the summary view of the same id looked up further down.
                TextView tvDiff = item.findViewById(R.id.tv_diff);
                // A rise is drawn in red, a fall in green; an unchanged kind shows no change text.
                if (bean.getStatus() > 0) {
                    // Example: status 1 with diffCount 2 shows "+2".
                    tvDiff.setText("+" + bean.getDiffCount());
                    tvDiff.setTextColor(Color.parseColor("#DF5F37"));
                } else if (bean.getStatus() < 0) {
                    // No sign is added, so it comes from the value itself. Example: status -1 with
                    // diffCount -3 shows "-3".
                    tvDiff.setText(String.valueOf(bean.getDiffCount()));
                    tvDiff.setTextColor(Color.parseColor("#6EA446"));
                } else {
                    tvDiff.setVisibility(View.GONE);
                }
                // Rows appear in the order of the list.
                llContent.addView(item);
            }
        }

        // The summary view is looked up in the dialog's own layout, not in a row.
        TextView tvDiff = view.findViewById(R.id.tv_diff);
        // When diffStr is null the layout's text stays, but the background and colour below are
        // still applied.
        if (diffStr != null) {
            tvDiff.setText(diffStr);
        }
        // hasDiff picks both the background drawable and the text colour. When it is false the
        // muted pair is used.
        tvDiff.setBackground(ContextCompat.getDrawable(context, hasDiff ? R.drawable.rect_back_r8_b66 : R.drawable.rect_back_r8_094));
        tvDiff.setTextColor(Color.parseColor(hasDiff ? "#573D2A" : "#908479"));

        // The period name is written top to bottom, one character per line.
        TextView tvYear = view.findViewById(R.id.tv_year);
        // StringUtils.isEmpty is true for null as well as "", and in both cases the view keeps the
        // text and visibility its layout gives it.
        if (!StringUtils.isEmpty(indexName)) {
            StringBuilder sb = new StringBuilder();
            // Example: a three-character name such as "甲子运" becomes "甲", "子" and "运" on three
            // lines. There is no newline after the last character.
            for (int i = 0; i < indexName.length(); i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(indexName.charAt(i));
            }
            tvYear.setText(sb);
            tvYear.setVisibility(View.VISIBLE);
        }
        // The close icon only dismisses the dialog and reports nothing to the caller.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * One flower kind: status is -1, 0 or 1 for fewer, unchanged or more than on the inborn tree,
     * diffCount the signed difference.
     */
    public static class FlowerBean {
        private String name;
        /**
         * A drawable resource id, passed straight to setImageResource.
         */
        private int iconId;
        /**
         * Shown with the suffix "朵", e.g. 5 shows "5朵".
         */
        private int count;
        private int status;
        private int diffCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDiffCount() {
            return diffCount;
        }

        public void setDiffCount(int diffCount) {
            this.diffCount = diffCount;
        }
    }
}
