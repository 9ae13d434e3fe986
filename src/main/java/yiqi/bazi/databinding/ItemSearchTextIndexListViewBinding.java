/*
 * Declares the binding type for item_search_text_index_list_view. It exposes the single TextView
 * searchResultIndexTextTv and holds no variables, so the code that owns the binding sets the text.
 * The inflate overloads build a fresh view tree and bind wraps an existing one; each passes
 * R.layout.item_search_text_index_list_view to ViewDataBinding.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds item_search_text_index_list_view, one search result line.
 */
public abstract class ItemSearchTextIndexListViewBinding extends ViewDataBinding {
    /**
     * Written only by outside code; no binding expression targets it.
     */
    @NonNull
    public final TextView searchResultIndexTextTv;

    /**
     * The subclass passes a local field count of 0, as nothing is observed.
     */
    protected ItemSearchTextIndexListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView searchResultIndexTextTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchResultIndexTextTv = searchResultIndexTextTv;
    }

    /**
     * Parent gives layout params; the view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static ItemSearchTextIndexListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchTextIndexListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchTextIndexListViewBinding>inflateInternal(inflater, R.layout.item_search_text_index_list_view, root, attachToRoot, component);
    }

    /**
     * Returns a detached tree that the caller must add to a parent.
     */
    @NonNull
    public static ItemSearchTextIndexListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchTextIndexListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchTextIndexListViewBinding>inflateInternal(inflater, R.layout.item_search_text_index_list_view, null, false, component);
    }

    /**
     * The view must have come from item_search_text_index_list_view.
     */
    public static ItemSearchTextIndexListViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchTextIndexListViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSearchTextIndexListViewBinding) bind(component, view, R.layout.item_search_text_index_list_view);
    }
}
