/*
 * Declares the binding for the item_liu_yao_word layout, which exposes its EditText etWord and a
 * bindable LiuYaoHomeVM whose setter a subclass provides. Each inflate and bind entry point
 * without a component fetches the default DataBindingComponent and passes it to the matching
 * overload. That overload calls ViewDataBinding.inflateInternal or bind with the layout id and
 * casts the result to this type.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;

public abstract class ItemLiuYaoWordBinding extends ViewDataBinding {

    /**
     * Read through getViewModel and assigned only by a subclass's setViewModel.
     */
    @Bindable
    protected LiuYaoHomeVM mViewModel;
    @NonNull
    public final EditText etWord;

    /**
     * localFieldCount is handed to the base class as the number of observed-object slots; etWord
     * is stored as passed.
     */
    protected ItemLiuYaoWordBinding(Object bindingComponent, View root, int localFieldCount, EditText etWord) {
        super(bindingComponent, root, localFieldCount);
        this.etWord = etWord;
    }


    public LiuYaoHomeVM getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable LiuYaoHomeVM ViewModel);

    @NonNull
    public static ItemLiuYaoWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent bindingComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot,  bindingComponent);
    }


    @Deprecated
    static public ItemLiuYaoWordBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
        // attachToRoot is forwarded unchanged, so the caller decides whether the inflated view is
        // added to root.
        return (ItemLiuYaoWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_liu_yao_word, root, attachToRoot,
            bindingComponent);
    }

    @NonNull
    public static ItemLiuYaoWordBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingComponent bindingComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, bindingComponent);
    }


    @Deprecated
    static public ItemLiuYaoWordBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the returned root view is left
        // detached.
        return (ItemLiuYaoWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_liu_yao_word, null, false,
            bindingComponent);
    }

    @NonNull
    public static ItemLiuYaoWordBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingComponent bindingComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, bindingComponent);
    }


    @Deprecated
    static public ItemLiuYaoWordBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from item_liu_yao_word.
        return (ItemLiuYaoWordBinding)bind(bindingComponent, view, R.layout.item_liu_yao_word);
    }
}
