/*
 * Declares the typed binding for the item_diy_group layout. It exposes the ImageView `iv`, the
 * root LinearLayout `llRoot` and a bindable GroupVo, and offers static inflate and bind factories.
 * Each overload without a component passes DataBindingUtil's default component on to its
 * deprecated twin. The twin hands the layout id to ViewDataBinding, whose runtime creates the
 * concrete subclass that implements setViewModel.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.pojo.GroupVo;

import yiqi.bazi.R;

/**
 * Binds item_diy_group, one group of the chart library's group editor: its icon and name from
 * the GroupVo, and the delete icon that the adapter wires.
 */
public abstract class ItemDiyGroupBinding extends ViewDataBinding {
    /**
     * The view with id R.id.iv; the implementation gives it no binding expression, so any content
     * or listener on it must be set by the caller.
     */
    @NonNull
    public final ImageView iv;

    @NonNull
    public final LinearLayout llRoot;

    /**
     * Read back through getViewModel; it is written only by the subclass's setViewModel, which
     * also schedules the rebind.
     */
    @Bindable
    protected GroupVo mViewModel;

    protected ItemDiyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv,
            LinearLayout llRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.llRoot = llRoot;
    }

    public abstract void setViewModel(@Nullable GroupVo viewModel);

    @Nullable
    public GroupVo getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemDiyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; root may be null, in which
        // case nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDiyGroupBinding>inflateInternal(inflater, R.layout.item_diy_group, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDiyGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so layout params from a parent are not applied
        // here.
        return ViewDataBinding.<ItemDiyGroupBinding>inflateInternal(inflater, R.layout.item_diy_group, null, false, component);
    }

    public static ItemDiyGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiyGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from item_diy_group; any other layout id
        // makes the runtime return a different binding type or fail.
        return (ItemDiyGroupBinding) bind(component, view, R.layout.item_diy_group);
    }
}
