/*
 * Declares the typed binding for pop_buy_eight_word_regular and exposes its eight identified views
 * as final fields: a close icon, a description text, and two numbered groups, each made of a
 * RelativeLayout, an ImageView and a TextView. Callers use these fields to set content and
 * listeners, since the binding writes none. The factory overloads that take no component forward
 * DataBindingUtil's default component to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding's inflate or bind helpers.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds pop_buy_eight_word_regular, the offer of extra chart places: two choices, each with
 * its picture and price.
 */
public abstract class PopBuyEightWordRegularBinding extends ViewDataBinding {
    /**
     * iv1, rl1 and tv1 form the first group, and iv2, rl2 and tv2 form the second. The numeric
     * suffix pairs them, not the field order.
     */
    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    /**
     * Close icon; the binding attaches no listener to it, so the caller must add one for it to do
     * anything.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * rl1 and rl2 get no click listener from the binding.
     */
    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    /**
     * Description text, left for the caller to fill.
     */
    @NonNull
    public final TextView tvDesc;

    /**
     * The view parameters arrive in alphabetical order of field name, which differs from the slot
     * order in the layout map. The subclass casts each slot into its matching parameter.
     */
    protected PopBuyEightWordRegularBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv1,
            ImageView iv2,
            ImageView ivClose,
            RelativeLayout rl1,
            RelativeLayout rl2,
            TextView tv1,
            TextView tv2,
            TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivClose = ivClose;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public static PopBuyEightWordRegularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopBuyEightWordRegularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the popup content
        // stays detached.
        return ViewDataBinding.<PopBuyEightWordRegularBinding>inflateInternal(inflater, R.layout.pop_buy_eight_word_regular, root, attachToRoot, component);
    }

    @NonNull
    public static PopBuyEightWordRegularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopBuyEightWordRegularBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root has no container layout parameters until it is attached.
        return ViewDataBinding.<PopBuyEightWordRegularBinding>inflateInternal(inflater, R.layout.pop_buy_eight_word_regular, null, false, component);
    }

    public static PopBuyEightWordRegularBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopBuyEightWordRegularBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated pop_buy_eight_word_regular; the result is cast to
        // this type.
        return (PopBuyEightWordRegularBinding) bind(component, view, R.layout.pop_buy_eight_word_regular);
    }
}
