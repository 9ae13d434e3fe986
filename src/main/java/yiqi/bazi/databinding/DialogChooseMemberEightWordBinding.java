/*
 * Exposes the dialog_choose_member_eight_word layout's views as public final fields, with no
 * variables to bind: the close image, the list, the description text, and the cancel and confirm
 * texts. The inflate methods create the layout with its binding, and the bind methods attach a
 * binding to an existing view tree. The short overloads pass DataBindingUtil's default component
 * to the ones that take a component.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

/**
 * Binds dialog_choose_member_eight_word, the list of saved charts to bind to the membership.
 * The dialog fills the list and wires the buttons.
 */
public abstract class DialogChooseMemberEightWordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSure;

    /**
     * The subclass finds and casts the views and passes them in this parameter order. Three of
     * them are TextViews, so a swapped argument would still compile but point tvCancel, tvDesc or
     * tvSure at the wrong view.
     */
    protected DialogChooseMemberEightWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            RecyclerView rv,
            TextView tvCancel,
            TextView tvDesc,
            TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rv = rv;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvSure = tvSure;
    }

    @NonNull
    public static DialogChooseMemberEightWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the inflated view joins root
        // immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseMemberEightWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every attaching inflate ends here; inflateInternal inflates the layout id and returns
        // the binding for its root.
        return ViewDataBinding.<DialogChooseMemberEightWordBinding>inflateInternal(inflater, R.layout.dialog_choose_member_eight_word, root, attachToRoot, component);
    }

    @NonNull
    public static DialogChooseMemberEightWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseMemberEightWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the dialog must set the returned root as its
        // content itself.
        return ViewDataBinding.<DialogChooseMemberEightWordBinding>inflateInternal(inflater, R.layout.dialog_choose_member_eight_word, null, false, component);
    }

    public static DialogChooseMemberEightWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChooseMemberEightWordBinding bind(@NonNull View view, @Nullable Object component) {
        // Only valid on the root of a dialog_choose_member_eight_word layout, or the cast fails.
        return (DialogChooseMemberEightWordBinding) bind(component, view, R.layout.dialog_choose_member_eight_word);
    }
}
