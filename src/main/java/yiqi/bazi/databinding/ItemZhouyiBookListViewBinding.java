/*
 * Declares the typed binding for item_zhouyi_book_list_view and exposes its one identified view,
 * the book-name text view, to callers that set its text themselves. The factory overloads that
 * take no component pass DataBindingUtil's default component on to the deprecated ones. Those hand
 * the layout id to ViewDataBinding's inflate or bind helpers.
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
 * Binds item_zhouyi_book_list_view, one book of the book list.
 */
public abstract class ItemZhouyiBookListViewBinding extends ViewDataBinding {
    /**
     * Set by the subclass from the view with id book_name. The binding never writes to it, so
     * callers must fill in the text.
     */
    @NonNull
    public final TextView bookName;

    /**
     * The subclass passes 0 for _localFieldCount because no observable fields are watched.
     */
    protected ItemZhouyiBookListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bookName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookName = bookName;
    }

    @NonNull
    public static ItemZhouyiBookListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemZhouyiBookListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root and this binding is still
        // returned.
        return ViewDataBinding.<ItemZhouyiBookListViewBinding>inflateInternal(inflater, R.layout.item_zhouyi_book_list_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemZhouyiBookListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemZhouyiBookListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root has no container layout parameters until it is added to
        // one.
        return ViewDataBinding.<ItemZhouyiBookListViewBinding>inflateInternal(inflater, R.layout.item_zhouyi_book_list_view, null, false, component);
    }

    public static ItemZhouyiBookListViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemZhouyiBookListViewBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_zhouyi_book_list_view; the result is cast to
        // this type.
        return (ItemZhouyiBookListViewBinding) bind(component, view, R.layout.item_zhouyi_book_list_view);
    }
}
