/*
 * Declares the binding for the fragment_member_history layout. It holds the customer TextView and
 * a nullable MemberHistoryVM that a subclass pushes into the views. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_member_history,
 * and uses DataBindingUtil's default component when none is passed. Callers therefore get the same
 * concrete binding whichever entry point they use. setViewModel is abstract, so the concrete
 * subclass decides how a new model marks views for update.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.vm.MemberHistoryVM;

@SuppressWarnings("unchecked")
public abstract class FragmentMemberHistoryBinding extends ViewDataBinding {

    public final TextView tvCustomer;
    /**
     * Written by the subclass's setViewModel and returned as is by getViewModel; it is null until
     * a model is set.
     */
    @Bindable
    @Nullable
    protected MemberHistoryVM mViewModel;

    protected FragmentMemberHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCustomer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCustomer = tvCustomer;
    }

    public abstract void setViewModel(@Nullable MemberHistoryVM viewModel);

    @Nullable
    public MemberHistoryVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMemberHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with the default component. This overload
        // requires a parent, while that one accepts null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberHistoryBinding>inflateInternal(inflater, R.layout.fragment_member_history, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentMemberHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // There is no parent and attachToParent is false, so the root comes back detached and the
        // caller must add getRoot() to a container itself.
        return ViewDataBinding.<FragmentMemberHistoryBinding>inflateInternal(inflater, R.layout.fragment_member_history, null, false, component);
    }

    public static FragmentMemberHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when view is the root of a fragment_member_history layout, because
        // bind picks the binding class from that layout id.
        return (FragmentMemberHistoryBinding)bind(component, view, R.layout.fragment_member_history);
    }
}
