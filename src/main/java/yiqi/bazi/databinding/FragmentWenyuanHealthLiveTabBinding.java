/*
 * Declares the binding for fragment_wenyuan_health_live_tab, exposing four RecyclerViews (rvSping,
 * rvSummer, rvAutumn, rvWinter) and a nullable WenyuanHomeVM. Every inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_wenyuan_health_live_tab. Each uses DataBindingUtil's default component when
 * none is passed. The four lists are public final fields set once in the constructor. Nothing in
 * this binding attaches adapters or layout managers to them.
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
import yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM;

@SuppressWarnings("unchecked")
public abstract class FragmentWenyuanHealthLiveTabBinding extends ViewDataBinding {

    public final RecyclerView rvAutumn;
    public final RecyclerView rvSping;
    public final RecyclerView rvSummer;
    public final RecyclerView rvWinter;
    /**
     * Kept for the subclass's setViewModel to store; getViewModel returns it unchanged and it is
     * null until set.
     */
    @Bindable
    @Nullable
    protected WenyuanHomeVM mViewModel;

    /**
     * Callers must pass the lists as autumn, sping, summer, winter, which differs from the order
     * the fields are declared in.
     */
    protected FragmentWenyuanHealthLiveTabBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvAutumn, RecyclerView rvSping,
        RecyclerView rvSummer, RecyclerView rvWinter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAutumn = rvAutumn;
        this.rvSping = rvSping;
        this.rvSummer = rvSummer;
        this.rvWinter = rvWinter;
    }

    public abstract void setViewModel(@Nullable WenyuanHomeVM viewModel);

    @Nullable
    public WenyuanHomeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWenyuanHealthLiveTabBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        // Parent must be non-null here; the four-argument overload accepts null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWenyuanHealthLiveTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentWenyuanHealthLiveTabBinding>inflateInternal(inflater, R.layout.fragment_wenyuan_health_live_tab, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentWenyuanHealthLiveTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWenyuanHealthLiveTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, so the caller adds getRoot() to its container.
        return ViewDataBinding.<FragmentWenyuanHealthLiveTabBinding>inflateInternal(inflater, R.layout.fragment_wenyuan_health_live_tab, null, false, component);
    }

    public static FragmentWenyuanHealthLiveTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWenyuanHealthLiveTabBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for the root view of a fragment_wenyuan_health_live_tab layout.
        return (FragmentWenyuanHealthLiveTabBinding)bind(component, view, R.layout.fragment_wenyuan_health_live_tab);
    }
}
