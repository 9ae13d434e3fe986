/*
 * Declares the binding type for item_pinned_header. It holds one TextView, cityTip, and four
 * bindable variables: three Boolean flags and an EightWord. Getters are defined here, and the
 * setters are abstract for the subclass to fill in. Callers either inflate the layout through the
 * inflate overloads or wrap an already inflated view with bind. Both routes pass
 * R.layout.item_pinned_header to ViewDataBinding, which builds the binding for that layout.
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

import java.lang.Boolean;
import me.goldze.mvvmhabit.db.EightWord;

import yiqi.bazi.R;

/**
 * Binds item_pinned_header, the letter header of the chart library list: it shows the
 * sortLetters of its EightWord. The other variables are those every row of the list gets.
 */
public abstract class ItemPinnedHeaderBinding extends ViewDataBinding {
    /**
     * Taken from index 1 of the view array in the subclass constructor and kept final, so the
     * binding always writes to the same view.
     */
    @NonNull
    public final TextView cityTip;

    /**
     * Each flag is written only through its abstract setter; the getter returns the last value
     * set, or null before any set.
     */
    @Bindable
    protected Boolean mShowBitrh;

    @Bindable
    protected Boolean mIsGregorian;

    @Bindable
    protected Boolean mShowAddMember;

    @Bindable
    protected EightWord mViewModel;

    /**
     * Only stores the view reference. The local field count tells ViewDataBinding how many
     * observable fields the subclass listens to; the subclass passes 0.
     */
    protected ItemPinnedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cityTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityTip = cityTip;
    }

    /**
     * Abstract so the subclass can store the value, mark its dirty bit and schedule a rebind in
     * one call.
     */
    public abstract void setShowBitrh(@Nullable Boolean showBitrh);

    @Nullable
    public Boolean getShowBitrh() {
        return mShowBitrh;
    }

    public abstract void setIsGregorian(@Nullable Boolean isGregorian);

    @Nullable
    public Boolean getIsGregorian() {
        return mIsGregorian;
    }

    public abstract void setShowAddMember(@Nullable Boolean showAddMember);

    @Nullable
    public Boolean getShowAddMember() {
        return mShowAddMember;
    }

    public abstract void setViewModel(@Nullable EightWord viewModel);

    @Nullable
    public EightWord getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. root supplies layout params, and the new view is added
     * to it only when attachToRoot is true.
     */
    @NonNull
    public static ItemPinnedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPinnedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPinnedHeaderBinding>inflateInternal(inflater, R.layout.item_pinned_header, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    @NonNull
    public static ItemPinnedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPinnedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPinnedHeaderBinding>inflateInternal(inflater, R.layout.item_pinned_header, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_pinned_header; a view from another layout cannot
     * yield this type.
     */
    public static ItemPinnedHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPinnedHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPinnedHeaderBinding) bind(component, view, R.layout.item_pinned_header);
    }
}
