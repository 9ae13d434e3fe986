/*
 * Declares the typed view handles and the view model slot for the activity_wish_book layout, plus
 * static entry points that inflate or bind it. Each inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_wish_book. When no component is
 * passed, the default DataBindingUtil component is used. A concrete subclass supplies setViewModel
 * and the actual view wiring.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.WishBookVM;

public abstract class ActivityWishBookBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvFaithTitle;
    @Bindable
    protected WishBookVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass will register
     * listeners on. The view arguments arrive already cast from the subclass's bindings array.
     */
    protected ActivityWishBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmartRefreshLayout refreshLayout, RelativeLayout rl, RelativeLayout rlTitle,
        RecyclerView rv, TextView tv1, TextView tvFaithTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rl = rl;
        this.rlTitle = rlTitle;
        this.rv = rv;
        this.tv1 = tv1;
        this.tvFaithTitle = tvFaithTitle;
    }

    public abstract void setViewModel(@Nullable WishBookVM viewModel);

    @Nullable
    public WishBookVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWishBookBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads forward to the deprecated ones with the default component,
        // so both behave the same.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWishBookBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding for its root view. With
        // attachToRoot true, the view is also added to root.
        return ViewDataBinding.<ActivityWishBookBinding>inflateInternal(inflater, R.layout.activity_wish_book, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWishBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWishBookBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<ActivityWishBookBinding>inflateInternal(inflater, R.layout.activity_wish_book, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWishBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWishBookBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Binds a view that is already inflated. The cast assumes the view is the root of
        // activity_wish_book.
        return (ActivityWishBookBinding)bind(bindingComponent, view, R.layout.activity_wish_book);
    }
}
