/*
 * Holds typed references to five views of the dialog_liu_yao_title layout and offers static
 * factories that either inflate that layout or attach to an already inflated root. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_liu_yao_title. The data-binding mapper then supplies the concrete
 * DialogLiuYaoTitleBindingImpl, which fills these fields. The fields are final and set once in the
 * constructor, so callers read them directly after creation.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import yiqi.bazi.R;

/**
 * Binds dialog_liu_yao_title, the input of the question of a cast, with its length count, the
 * list of suggested questions and the submit button.
 */
public abstract class DialogLiuYaoTitleBinding extends ViewDataBinding {
    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ShadowLayout slSubmit;

    @NonNull
    public final TextView tvInputNumber;

    /**
     * Called by the Impl subclass with views already looked up by mapBindings. The local field
     * count sizes the base class's observer slots.
     */
    protected DialogLiuYaoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etInput,
            ImageView ivClose,
            RecyclerView rv,
            ShadowLayout slSubmit,
            TextView tvInputNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.ivClose = ivClose;
        this.rv = rv;
        this.slSubmit = slSubmit;
        this.tvInputNumber = tvInputNumber;
    }

    /**
     * Uses the default binding component. With attachToRoot false, the parent only supplies layout
     * params for the root view.
     */
    @NonNull
    public static DialogLiuYaoTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLiuYaoTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogLiuYaoTitleBinding>inflateInternal(inflater, R.layout.dialog_liu_yao_title, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root view's layout_ attributes are not resolved until the caller
     * adds it to a container.
     */
    @NonNull
    public static DialogLiuYaoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLiuYaoTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogLiuYaoTitleBinding>inflateInternal(inflater, R.layout.dialog_liu_yao_title, null, false, component);
    }

    /**
     * The view must be the root of a dialog_liu_yao_title inflation, because the mapper chooses
     * the binding class from the layout tag on that view.
     */
    public static DialogLiuYaoTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLiuYaoTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLiuYaoTitleBinding) bind(component, view, R.layout.dialog_liu_yao_title);
    }
}
