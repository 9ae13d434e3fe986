/*
 * A centred dialog that shows one luck period from a PayBigLuckBean, or the inborn tree when no
 * period matches. setData stores the bean and position. build() inflates the layout, chooses
 * between the period's details and the inborn start score, then wires the close icon. Fields are
 * read only inside build().
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayunListBean;
import yiqi.bazi.ben.PayBigLuckBean;

/**
 * The luck period shown on the tree's map: its name, age and year span, label and score. Position
 * 0 is the inborn tree, so the period is dayunList[position - 1]; with no such period the dialog
 * shows the inborn start score. Call setData, then build() once, before show().
 */
public class TreeYoungDialog extends Dialog {
    Activity context;
    PayBigLuckBean bean;
    /**
     * A 1-based period index. A value of 0, or any index outside the list, falls back to the
     * inborn view.
     */
    int position;

    public TreeYoungDialog(Activity context) {
        super(context, R.style.MyDialogEighty);
        this.context = context;
    }

    public TreeYoungDialog setData(PayBigLuckBean bean, int position) {
        this.bean = bean;
        this.position = position;
        return this;
    }

    public TreeYoungDialog build() {
        View view = View.inflate(context, R.layout.dialog_tree_young, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.gravity = Gravity.CENTER;

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvAge = view.findViewById(R.id.tv_age);
        TextView tvYear = view.findViewById(R.id.tv_year);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        // A null bean leaves every text as the layout has it. Only the close icon is wired in that
        // case.
        if (bean != null) {
            // Example: position 2 reads dayunList.get(1).
            if (bean.getDayunList() != null && position > 0 && position <= bean.getDayunList().size()) {
                DayunListBean dayun = bean.getDayunList().get(position - 1);
                // SpanUtils colours only the part appended last, so the period name and colon keep
                // the default colour. For a score of 80 only "80分" is coloured.
                tvTitle.setText(new SpanUtils().append(dayun.getDayunName() + ":")
                        .append(dayun.getDayunScore() + "分").setForegroundColor(Color.parseColor("#C13E00"))
                        .create());
                tvAge.setText(dayun.getAgeGroup());
                tvYear.setText(dayun.getYearGroup());
                tvDesc.setText(dayun.getLabel());
            } else {
                // The fallback covers position 0, an out-of-range position and a null list. The
                // age and year lines are hidden, while the description keeps the layout's text.
                tvTitle.setText(new SpanUtils().append("先天婚姻树:")
                        .append(bean.getDayunStartScore() + "分").setForegroundColor(Color.parseColor("#C13E00"))
                        .create());
                tvAge.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);
            }
        }
        // Dismisses without reporting anything.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }
}
