/*
 * Gives the chapter title row layout a typed binding whose only member is its title TextView,
 * found by view id and exposed as a public field so callers set the text themselves; no variable
 * is bound. Static factories inflate item_laozidaode_books_list_view or bind a view already
 * inflated from it, and those without a component argument pass DataBindingUtil's default.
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
 * Binds item_laozidaode_books_list_view, one chapter title of the book list.
 */
public abstract class ItemLaozidaodeBooksListViewBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; the layout has no binding expression for it, so text the
     * caller writes stays until written again.
     */
    @NonNull
    public final TextView bookTitleNameTv;

    protected ItemLaozidaodeBooksListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bookTitleNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookTitleNameTv = bookTitleNameTv;
    }

    @NonNull
    public static ItemLaozidaodeBooksListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLaozidaodeBooksListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the root to the parent; false only uses the parent for layout
        // parameters.
        return ViewDataBinding.<ItemLaozidaodeBooksListViewBinding>inflateInternal(inflater, R.layout.item_laozidaode_books_list_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLaozidaodeBooksListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLaozidaodeBooksListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLaozidaodeBooksListViewBinding>inflateInternal(inflater, R.layout.item_laozidaode_books_list_view, null, false, component);
    }

    public static ItemLaozidaodeBooksListViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLaozidaodeBooksListViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout, whose id is passed for the lookup.
        return (ItemLaozidaodeBooksListViewBinding) bind(component, view, R.layout.item_laozidaode_books_list_view);
    }
}
