/*
 * Declares the binding type for item_pop_note. It exposes the llRoot container and a plain view,
 * and holds one GroupVo, which getViewModel reads and the subclass's setViewModel writes.
 * Instances come from the inflate overloads, which build a new view tree from
 * R.layout.item_pop_note, or from bind, which wraps an existing one.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.pojo.GroupVo;

import yiqi.bazi.R;

/**
 * Binds item_pop_note, one choice of the note pop-up list: its icon and name from the GroupVo,
 * with the divider that the adapter shows or hides.
 */
public abstract class ItemPopNoteBinding extends ViewDataBinding {
    /**
     * Taken from index 0 of the subclass's view array, the same slot as the root view, so it is
     * the row's outer container.
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * Found by its id, not by a binding expression; no binding writes to it, so visibility changes
     * come from code holding the binding.
     */
    @NonNull
    public final android.view.View view;

    @Bindable
    protected GroupVo mViewModel;

    /**
     * The subclass passes 0 local fields, as it observes nothing inside the GroupVo.
     */
    protected ItemPopNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llRoot,
            android.view.View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.view = view;
    }

    /**
     * Abstract so the subclass can mark the model dirty and schedule a rebind as well as storing
     * it.
     */
    public abstract void setViewModel(@Nullable GroupVo viewModel);

    @Nullable
    public GroupVo getViewModel() {
        return mViewModel;
    }

    /**
     * Default-component form; the four-argument overload does the inflating.
     */
    @NonNull
    public static ItemPopNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPopNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPopNoteBinding>inflateInternal(inflater, R.layout.item_pop_note, root, attachToRoot, component);
    }

    /**
     * Builds a tree with no parent and does not attach it; the caller adds the root.
     */
    @NonNull
    public static ItemPopNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPopNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPopNoteBinding>inflateInternal(inflater, R.layout.item_pop_note, null, false, component);
    }

    /**
     * The view must have come from item_pop_note.
     */
    public static ItemPopNoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPopNoteBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPopNoteBinding) bind(component, view, R.layout.item_pop_note);
    }
}
