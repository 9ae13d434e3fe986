/*
 * Exposes the close icon, root LinearLayout, title and text views of dialog_liu_yao_desc as
 * fields, plus factories that inflate the layout or bind an already inflated tree. Every factory
 * route ends in ViewDataBinding, which creates the concrete binding for
 * R.layout.dialog_liu_yao_desc. ViewDataBinding then passes the found views to the protected
 * constructor.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds dialog_liu_yao_desc, the explanation of a six-line term: title and text.
 */
public abstract class DialogLiuYaoDescBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    /**
     * llRoot is the top view of the layout itself, which the Impl takes from slot 0, so it is the
     * same view the binding was built on.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive already cast, in field order.
     */
    protected DialogLiuYaoDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            LinearLayout llRoot,
            TextView tvDesc,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llRoot = llRoot;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogLiuYaoDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLiuYaoDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogLiuYaoDescBinding>inflateInternal(inflater, R.layout.dialog_liu_yao_desc, root, attachToRoot, component);
    }

    @NonNull
    public static DialogLiuYaoDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent using the given component; the tree is never attached here.
     */
    @NonNull
    @Deprecated
    public static DialogLiuYaoDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogLiuYaoDescBinding>inflateInternal(inflater, R.layout.dialog_liu_yao_desc, null, false, component);
    }

    /**
     * The view must be the root of an inflated dialog_liu_yao_desc tree.
     */
    public static DialogLiuYaoDescBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLiuYaoDescBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLiuYaoDescBinding) bind(component, view, R.layout.dialog_liu_yao_desc);
    }
}
