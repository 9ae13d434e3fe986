/*
 * Declares the typed view handle for fragment_wish_stuff: one field for the single view with an
 * id, plus a WishStuffFragmentVM slot. Instances come from the inflate or bind factories tied to
 * this layout, and the concrete subclass uses the view model to wire a click command.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.WishStuffFragmentVM;

/**
 * Binds fragment_wish_stuff, one page of owned offerings: the list the fragment fills and the
 * link to the expired ones (expireClick).
 */
public abstract class FragmentWishStuffBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    /**
     * Null until setViewModel is called; the subclass reads its expireClick on every pass the
     * flags call for.
     */
    @Bindable
    protected WishStuffFragmentVM mViewModel;

    /**
     * Only one view has an id in this layout, so only one is passed up.
     */
    protected FragmentWishStuffBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind; a null value
     * leaves the click command null on the next pass.
     */
    public abstract void setViewModel(@Nullable WishStuffFragmentVM viewModel);

    @Nullable
    public WishStuffFragmentVM getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, the tree is built with root's layout parameters but is not added to
     * it.
     */
    @NonNull
    public static FragmentWishStuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWishStuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWishStuffBinding>inflateInternal(inflater, R.layout.fragment_wish_stuff, root, attachToRoot, component);
    }

    /**
     * No parent and no attach: the tree stays detached.
     */
    @NonNull
    public static FragmentWishStuffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWishStuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWishStuffBinding>inflateInternal(inflater, R.layout.fragment_wish_stuff, null, false, component);
    }

    public static FragmentWishStuffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from fragment_wish_stuff.
     */
    @Deprecated
    public static FragmentWishStuffBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWishStuffBinding) bind(component, view, R.layout.fragment_wish_stuff);
    }
}
