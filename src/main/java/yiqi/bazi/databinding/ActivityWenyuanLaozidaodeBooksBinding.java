/*
 * Declares the typed handle on the book chapter layout. It holds three view fields, set once in
 * the constructor, and a bindable WenyuanLaoZiDaoDeVM slot. Its static factories either inflate
 * R.layout.activity_wenyuan_laozidaode_books or wrap a view that is already inflated. Every
 * factory path ends in ViewDataBinding.inflateInternal or bind, which choose the concrete
 * subclass. setViewModel is abstract so that the subclass can mark its dirty state and schedule a
 * rebind.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanLaoZiDaoDeVM;

/**
 * Binds activity_wenyuan_laozidaode_books, the chapter list of a book: its title bar sits below
 * the status bar (statuBarHeight); the screen fills the list.
 */
public abstract class ActivityWenyuanLaozidaodeBooksBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout backBtn;

    @NonNull
    public final RecyclerView laozidaodeBooksRv;

    @NonNull
    public final RelativeLayout titleBarLayout;

    @Bindable
    protected WenyuanLaoZiDaoDeVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observer slots to reserve; the subclass
     * passes 1, the slot statuBarHeight uses.
     */
    protected ActivityWenyuanLaozidaodeBooksBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout backBtn,
            RecyclerView laozidaodeBooksRv,
            RelativeLayout titleBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.laozidaodeBooksRv = laozidaodeBooksRv;
        this.titleBarLayout = titleBarLayout;
    }

    public abstract void setViewModel(@Nullable WenyuanLaoZiDaoDeVM viewModel);

    /**
     * Returns what the subclass's setViewModel last stored; it is null before any call.
     */
    @Nullable
    public WenyuanLaoZiDaoDeVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the library-wide default component. The root and attachToRoot follow LayoutInflater
     * rules, so with attachToRoot false the root only supplies layout parameters.
     */
    @NonNull
    public static ActivityWenyuanLaozidaodeBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanLaozidaodeBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWenyuanLaozidaodeBooksBinding>inflateInternal(inflater, R.layout.activity_wenyuan_laozidaode_books, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWenyuanLaozidaodeBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanLaozidaodeBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the returned binding's root view is detached and has no
        // parent layout params until the caller adds it somewhere.
        return ViewDataBinding.<ActivityWenyuanLaozidaodeBooksBinding>inflateInternal(inflater, R.layout.activity_wenyuan_laozidaode_books, null, false, component);
    }

    /**
     * For a view already inflated from this layout, for example through setContentView, with the
     * default component filled in.
     */
    public static ActivityWenyuanLaozidaodeBooksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWenyuanLaozidaodeBooksBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWenyuanLaozidaodeBooksBinding) bind(component, view, R.layout.activity_wenyuan_laozidaode_books);
    }
}
