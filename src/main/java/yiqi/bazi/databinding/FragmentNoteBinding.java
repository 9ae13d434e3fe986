/*
 * Declares the binding for the fragment_note layout. It exposes the ll container, two ShadowLayout
 * reminder panels, the tvRemind1 text view and a nullable PaiPanVM. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_note, and uses
 * DataBindingUtil's default component when none is given. The view fields are final and set once
 * in the constructor from views the subclass finds in the inflated tree. How a newly set view
 * model reaches those views is left to the subclass's setViewModel.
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

import com.lihang.ShadowLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

@SuppressWarnings("unchecked")
public abstract class FragmentNoteBinding extends ViewDataBinding {

    public final LinearLayout ll;
    public final ShadowLayout slRemind;
    public final ShadowLayout slRemind2;
    public final TextView tvRemind1;
    /**
     * Stays null until setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    @Nullable
    protected PaiPanVM mViewModel;

    protected FragmentNoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ll, ShadowLayout slRemind, ShadowLayout slRemind2
        , TextView tvRemind1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll = ll;
        this.slRemind = slRemind;
        this.slRemind2 = slRemind2;
        this.tvRemind1 = tvRemind1;
    }

    public abstract void setViewModel(@Nullable PaiPanVM viewModel);

    @Nullable
    public PaiPanVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        // Passes the default component on; parent must be non-null here, unlike the four-argument
        // overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentNoteBinding>inflateInternal(inflater, R.layout.fragment_note, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places getRoot() into its
        // container.
        return ViewDataBinding.<FragmentNoteBinding>inflateInternal(inflater, R.layout.fragment_note, null, false, component);
    }

    public static FragmentNoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNoteBinding bind(@NonNull View view, @Nullable Object component) {
        // Succeeds only when view is the root of a fragment_note layout; the layout id selects
        // which binding class is created.
        return (FragmentNoteBinding)bind(component, view, R.layout.fragment_note);
    }
}
