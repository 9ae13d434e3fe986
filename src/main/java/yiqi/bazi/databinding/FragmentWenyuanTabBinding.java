/*
 * Declares the typed view handle for fragment_wenyuan_tab: final fields for the six views with
 * ids, among them a ViewPager2 and a RecyclerView, plus a WenyuanHomeVM slot of the same type the
 * my-self tab uses. Instances come from the inflate or bind factories, which pass this layout's
 * resource id to ViewDataBinding. The concrete subclass fills the fields and schedules rebinds
 * when setViewModel is called.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM;

/**
 * Binds fragment_wenyuan_tab, the home tab: the banner pages, the entries (surnames, dreams,
 * classics), the submission button and the book list, which the fragment fills and wires. It
 * has no expressions.
 */
public abstract class FragmentWenyuanTabBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor, so an adapter attached to these views stays on the
     * same instances for the binding's life.
     */
    @NonNull
    public final LinearLayout baijiaxingItem;

    @NonNull
    public final RecyclerView bookListRv;

    @NonNull
    public final LinearLayout jiemengItem;

    @NonNull
    public final TextView submissionArtBtn;

    @NonNull
    public final ViewPager2 vpBanner;

    @NonNull
    public final LinearLayout zhouyiBookItem;

    /**
     * Null until setViewModel runs; getViewModel returns it as is.
     */
    @Bindable
    protected WenyuanHomeVM mViewModel;

    /**
     * Arguments must match this order exactly; the three LinearLayout entries share a type, so
     * swapping them would still compile.
     */
    protected FragmentWenyuanTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout baijiaxingItem,
            RecyclerView bookListRv,
            LinearLayout jiemengItem,
            TextView submissionArtBtn,
            ViewPager2 vpBanner,
            LinearLayout zhouyiBookItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baijiaxingItem = baijiaxingItem;
        this.bookListRv = bookListRv;
        this.jiemengItem = jiemengItem;
        this.submissionArtBtn = submissionArtBtn;
        this.vpBanner = vpBanner;
        this.zhouyiBookItem = zhouyiBookItem;
    }

    public abstract void setViewModel(@Nullable WenyuanHomeVM viewModel);

    @Nullable
    public WenyuanHomeVM getViewModel() {
        return mViewModel;
    }

    /**
     * Routes to the four-argument form with the default binding component; root decides the layout
     * parameters and, if attachToRoot is true, becomes the parent.
     */
    @NonNull
    public static FragmentWenyuanTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWenyuanTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWenyuanTabBinding>inflateInternal(inflater, R.layout.fragment_wenyuan_tab, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, leaving the tree detached.
     */
    @NonNull
    public static FragmentWenyuanTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWenyuanTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWenyuanTabBinding>inflateInternal(inflater, R.layout.fragment_wenyuan_tab, null, false, component);
    }

    /**
     * The view must be the root of a fragment_wenyuan_tab inflation; the result is cast to this
     * type.
     */
    public static FragmentWenyuanTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWenyuanTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWenyuanTabBinding) bind(component, view, R.layout.fragment_wenyuan_tab);
    }
}
