/*
 * Gives typed access to the back image and title text of the view_title_white layout, and holds
 * the bindable BaseViewModel that the subclass reads to fill them. The subclass implements
 * setViewModel by storing the model and scheduling a rebind, and getViewModel returns the stored
 * value. The inflate and bind overloads fetch DataBindingUtil's default component when none is
 * given. They then resolve through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the view_title_white layout id.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;

import yiqi.bazi.R;

/**
 * Binds view_title_white, the white title bar included by the framework's screens: its back
 * button runs viewModel.onBackClick and its text shows viewModel.title.
 */
public abstract class ViewTitleWhiteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * Holds the model last passed to setViewModel. The subclass reads it during each binding pass,
     * so assigning the field directly would not schedule a refresh.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    /**
     * Protected, so it is reached from a subclass. The local field count goes to ViewDataBinding,
     * which sizes its table of watched observables with it.
     */
    protected ViewTitleWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations must store the model, mark it dirty and request a rebind. Null is accepted
     * and leaves the title and click command null at the next pass.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ViewTitleWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true also adds the inflated tree to root. attachToRoot false uses root only
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTitleWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTitleWhiteBinding>inflateInternal(inflater, R.layout.view_title_white, root, attachToRoot, component);
    }

    @NonNull
    public static ViewTitleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTitleWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add getRoot() of the result to a container.
        return ViewDataBinding.<ViewTitleWhiteBinding>inflateInternal(inflater, R.layout.view_title_white, null, false, component);
    }

    public static ViewTitleWhiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTitleWhiteBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts to ViewTitleWhiteBinding, so the view must be the root of a view_title_white tree.
        return (ViewTitleWhiteBinding) bind(component, view, R.layout.view_title_white);
    }
}
