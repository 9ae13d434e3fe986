/*
 * Holds final references to the eight id'd views of dialog_luck_year_tips: two ShadowLayout
 * buttons, a close ImageView, a LineChart and four TextViews. It also provides static factories to
 * inflate or bind that layout. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_luck_year_tips, and the mapper supplies DialogLuckYearTipsBindingImpl, whose
 * constructor fills the fields. Callers set the chart and texts through these fields, because
 * nothing here sets data.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.lihang.ShadowLayout;

import yiqi.bazi.R;

/**
 * Binds dialog_luck_year_tips, the yearly luck summary: score, ranking, date line, the
 * chart of the year and the next-year and share buttons.
 */
public abstract class DialogLuckYearTipsBinding extends ViewDataBinding {
    @NonNull
    public final ShadowLayout btnNextYear;

    @NonNull
    public final ShadowLayout btnShare;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LineChart lc;

    @NonNull
    public final TextView tvDateDesc;

    @NonNull
    public final TextView tvOverTake;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvTitleChart;

    /**
     * Parameter order is alphabetical by field name. It must match the casts in the Impl
     * constructor, which pulls each view from its slot in the mapped array.
     */
    protected DialogLuckYearTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowLayout btnNextYear,
            ShadowLayout btnShare,
            ImageView ivClose,
            LineChart lc,
            TextView tvDateDesc,
            TextView tvOverTake,
            TextView tvScore,
            TextView tvTitleChart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNextYear = btnNextYear;
        this.btnShare = btnShare;
        this.ivClose = ivClose;
        this.lc = lc;
        this.tvDateDesc = tvDateDesc;
        this.tvOverTake = tvOverTake;
        this.tvScore = tvScore;
        this.tvTitleChart = tvTitleChart;
    }

    /**
     * Delegates with the default component. attachToRoot true adds the root to the parent at once;
     * false only borrows the parent's layout params.
     */
    @NonNull
    public static DialogLuckYearTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLuckYearTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogLuckYearTipsBinding>inflateInternal(inflater, R.layout.dialog_luck_year_tips, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes stay unresolved until the view
     * is added to a container.
     */
    @NonNull
    public static DialogLuckYearTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLuckYearTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogLuckYearTipsBinding>inflateInternal(inflater, R.layout.dialog_luck_year_tips, null, false, component);
    }

    /**
     * Expects the root view of this layout, because the mapper relies on its layout tag to choose
     * the Impl class.
     */
    public static DialogLuckYearTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLuckYearTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLuckYearTipsBinding) bind(component, view, R.layout.dialog_luck_year_tips);
    }
}
