/*
 * Gives typed access to the dialog_choose_liu_yao layout's views: four GuaView drawings, the four
 * LinearLayout rows holding them and a close image, all public final fields. The binding has no
 * view-model variable, so it only holds views. The static inflate methods create the layout with
 * its binding, and the bind methods attach a binding to an existing view tree; the short overloads
 * supply DataBindingUtil's default component.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.weight.GuaView;

import yiqi.bazi.R;

/**
 * Binds dialog_choose_liu_yao, the picker of one line of a hexagram: four rows (young yin,
 * young yang, old yin, old yang), each with its line drawn. The dialog fills and wires the views.
 */
public abstract class DialogChooseLiuYaoBinding extends ViewDataBinding {
    @NonNull
    public final GuaView guaView1;

    @NonNull
    public final GuaView guaView2;

    @NonNull
    public final GuaView guaView3;

    @NonNull
    public final GuaView guaView4;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final LinearLayout ll4;

    /**
     * Views arrive already found and cast by the subclass, and each field is set once here. A
     * mix-up in argument order would put a view of the same type into the wrong field.
     */
    protected DialogChooseLiuYaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GuaView guaView1,
            GuaView guaView2,
            GuaView guaView3,
            GuaView guaView4,
            ImageView ivClose,
            LinearLayout ll1,
            LinearLayout ll2,
            LinearLayout ll3,
            LinearLayout ll4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guaView1 = guaView1;
        this.guaView2 = guaView2;
        this.guaView3 = guaView3;
        this.guaView4 = guaView4;
        this.ivClose = ivClose;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
    }

    @NonNull
    public static DialogChooseLiuYaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component; with attachToRoot true the inflated root is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseLiuYaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every attaching inflate ends here; inflateInternal inflates the layout and returns the
        // binding made for its root.
        return ViewDataBinding.<DialogChooseLiuYaoBinding>inflateInternal(inflater, R.layout.dialog_choose_liu_yao, root, attachToRoot, component);
    }

    @NonNull
    public static DialogChooseLiuYaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseLiuYaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the view
        // itself.
        return ViewDataBinding.<DialogChooseLiuYaoBinding>inflateInternal(inflater, R.layout.dialog_choose_liu_yao, null, false, component);
    }

    public static DialogChooseLiuYaoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChooseLiuYaoBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a dialog_choose_liu_yao layout for the cast to hold.
        return (DialogChooseLiuYaoBinding) bind(component, view, R.layout.dialog_choose_liu_yao);
    }
}
