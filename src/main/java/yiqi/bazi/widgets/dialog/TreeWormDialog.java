/*
 * Shows a dialog about worm counts and how they changed. setData must supply a non-null
 * PayBigLuckBean before the setUi override runs, because setUi reads the bean without a check;
 * setIndexName is optional. setUi builds tvDiff's coloured text from the bean's big and small
 * difference numbers, and fills tvGuideCount from the current big and small counts. When indexName
 * is non-empty, setUi also shows it vertically in tvYear. The close icon dismisses the dialog.
 */
package yiqi.bazi.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseDialog;
import yiqi.bazi.ben.PayBigLuckBean;

public class TreeWormDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_diff)
    TextView tvDiff;
    @BindView(R.id.tv_guide_count)
    TextView tvGuideCount;
    @BindView(R.id.tv_year)
    TextView tvYear;
    /**
     * Null until setData is called, and setUi dereferences it directly.
     */
    PayBigLuckBean bean;
    Context context;
    /**
     * Starts empty, which leaves tvYear untouched in setUi. A null passed to setIndexName is
     * treated the same way, since StringUtils.isEmpty counts null as empty.
     */
    String indexName = "";

    public TreeWormDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Both setters return this so they can be chained on the new dialog.
     */
    public TreeWormDialog setData(PayBigLuckBean bean) {
        this.bean = bean;
        return this;
    }

    public TreeWormDialog setIndexName(String indexName) {
        this.indexName = indexName;
        return this;
    }

    @Override
    protected void setUi() {
        // Grey text when both current counts are zero, darker brown otherwise. The same zero test
        // picks tvDiff's background further down.
        tvDiff.setTextColor(Color.parseColor(bean.getBugBig() == 0 && bean.getBugSmall() == 0 ? "#908479" : "#573D2A"));
        // Starts as an empty builder that the nine sign tests below may replace. Together they
        // cover every pairing of below zero, zero and above zero for the two differences, once
        // each, so exactly one of them replaces the builder.
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr = bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() == 0
                ? new SpanUtils().append("本大运对比先天婚姻树-虫子未有变化").create() : spanStr;

        // SpanUtils applies setForegroundColor to the most recently appended text. So only the
        // worm numbers turn orange, and the leading fixed text keeps tvDiff's colour.
        spanStr = bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() > 0
                ? new SpanUtils()
                .append("本大运对比先天婚姻树-").append("大虫子+" + bean.getBugBigDifferentNum() + "、小虫子+" + bean.getBugSmallDifferentNum())
                .setForegroundColor(Color.parseColor("#CC4A00"))
                .create()
                : spanStr;

        spanStr = bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() < 0
                ? new SpanUtils()
                .append("本大运对比先天婚姻树-").append("大虫子" + bean.getBugBigDifferentNum() + "、小虫子" + bean.getBugSmallDifferentNum())
                .setForegroundColor(Color.parseColor("#CC4A00"))
                .create()
                : spanStr;

        // Positive values get an explicit plus sign, while negative values carry their own minus.
        // For example, big 2 and small -1 gives 大虫子+2、小虫子-1.
        spanStr = bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() < 0
                ? new SpanUtils()
                .append("本大运对比先天婚姻树-").append("大虫子+" + bean.getBugBigDifferentNum() + "、小虫子" + bean.getBugSmallDifferentNum())
                .setForegroundColor(Color.parseColor("#CC4A00"))
                .create()
                : spanStr;

        spanStr = bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() > 0
                ? new SpanUtils()
                .append("本大运对比先天婚姻树-").append("大虫子" + bean.getBugBigDifferentNum() + "、小虫子+" + bean.getBugSmallDifferentNum())
                .setForegroundColor(Color.parseColor("#CC4A00"))
                .create()
                : spanStr;

        // When one difference is zero, only the other part is appended. For example, big 0 and
        // small 3 gives just 小虫子+3.
        spanStr = bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() < 0
                ? new SpanUtils()
                .append("本大运对比先天婚姻树-").append("小虫子" + bean.getBugSmallDifferentNum())
                .setForegroundColor(Color.parseColor("#CC4A00"))
                .create()
                : spanStr;

        spanStr = bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() > 0
                ? new SpanUtils()
                .append("本大运对比先天婚姻树-").append("小虫子+" + bean.getBugSmallDifferentNum())
                .setForegroundColor(Color.parseColor("#CC4A00"))
                .create()
                : spanStr;

        spanStr = bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() == 0
                ? new SpanUtils()
                .append("本大运对比先天婚姻树-").append("大虫子+" + bean.getBugBigDifferentNum())
                .setForegroundColor(Color.parseColor("#CC4A00"))
                .create()
                : spanStr;

        spanStr = bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() == 0
                ? new SpanUtils()
                .append("本大运对比先天婚姻树-").append("大虫子" + bean.getBugBigDifferentNum())
                .setForegroundColor(Color.parseColor("#CC4A00"))
                .create()
                : spanStr;

        tvDiff.setText(spanStr);
        tvDiff.setBackground(context.getDrawable(bean.getBugBig() == 0 && bean.getBugSmall() == 0
                ? R.drawable.rect_back_r8_094 : R.drawable.rect_back_r8_b66));
        // tvGuideCount is chosen from the current counts, not the differences, and the four tests
        // do not overlap. For example, big 3 and small 0 matches only the big-only case. Counts
        // outside these cases, such as a negative value, leave tvGuideCount with whatever text it
        // already had.
        if (bean.getBugBig() == 0 && bean.getBugSmall() == 0) {
            tvGuideCount.setText("虫子（0条）");
        }

        if (bean.getBugBig() > 0 && bean.getBugSmall() > 0) {
            tvGuideCount.setText(String.format("大虫（%s条）+小虫子（%s条）",
                    bean.getBugBig() + "",
                    bean.getBugSmall() + ""));
        }

        if (bean.getBugBig() > 0 && bean.getBugSmall() == 0) {
            tvGuideCount.setText(String.format("大虫（%s条)", bean.getBugBig() + ""));
        }

        if (bean.getBugSmall() > 0 && bean.getBugBig() == 0) {
            tvGuideCount.setText(String.format("小虫子（%s条)", bean.getBugSmall() + ""));
        }
        // tvYear is made visible only here; otherwise its visibility stays as the layout sets it.
        if (!StringUtils.isEmpty(indexName)) {
            tvYear.setVisibility(View.VISIBLE);
            // Lay the name out vertically, one character per line
            String str = "";
            // Puts a newline after every character except the last. For example, an indexName of
            // ABC becomes A, newline, B, newline, C, with no trailing line break.
            for (int i = 0; i < indexName.length(); i++) {
                if (i != indexName.length() - 1) {
                    str = str + indexName.charAt(i) + "\n";
                } else {
                    str = str + indexName.charAt(i);
                }
            }
            tvYear.setText(str);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_diff})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_tree_worm;
    }
}
