/*
 * Gives typed access to the two views of the pop_set_top layout, a ShadowLayout and a TextView,
 * and offers static factories that inflate the layout or attach to an existing view tree. The
 * overloads without a component fetch DataBindingUtil's default component and forward it. Each
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the pop_set_top layout
 * id.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import yiqi.bazi.R;

/**
 * Binds pop_set_top, the long-press menu of a wish with its set-on-top button.
 */
public abstract class PopSetTopBinding extends ViewDataBinding {
    @NonNull
    public final ShadowLayout sl;

    @NonNull
    public final TextView tv;

    /**
     * Protected, so it is reached from a subclass. It stores the two located views once; the local
     * field count is forwarded unchanged to ViewDataBinding.
     */
    protected PopSetTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowLayout sl,
            TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sl = sl;
        this.tv = tv;
    }

    @NonNull
    public static PopSetTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true also adds the inflated tree to root. attachToRoot false uses root only
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopSetTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopSetTopBinding>inflateInternal(inflater, R.layout.pop_set_top, root, attachToRoot, component);
    }

    @NonNull
    public static PopSetTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopSetTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must place getRoot() of the result into a container
        // itself.
        return ViewDataBinding.<PopSetTopBinding>inflateInternal(inflater, R.layout.pop_set_top, null, false, component);
    }

    public static PopSetTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopSetTopBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts to PopSetTopBinding, so the view must be the root of a pop_set_top tree.
        return (PopSetTopBinding) bind(component, view, R.layout.pop_set_top);
    }
}
