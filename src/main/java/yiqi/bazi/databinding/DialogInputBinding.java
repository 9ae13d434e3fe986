/*
 * Exposes the name field, sex choice, calendar choice, leap month box, four NumPicker fields and
 * the bottom buttons of dialog_input as public final fields. It also supplies the factories that
 * create a binding for that layout. Callers either inflate through one of the inflate overloads or
 * attach to an existing tree with bind. Each route reaches ViewDataBinding, which builds the
 * concrete binding and passes the found views into the protected constructor.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import yiqi.bazi.R;
import yiqi.bazi.ui.widget.NumPicker;

/**
 * Binds dialog_input, the birth data input: name, sex, solar or lunar calendar, leap month
 * and the year, month, day and hour pickers. UserStringDialog fills and reads the views.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
    /**
     * Fields are in alphabetical order by name, and the constructor takes them in this same order.
     */
    @NonNull
    public final TextView baziBirthTip;

    @NonNull
    public final RadioButton baziGenderBoy;

    @NonNull
    public final RadioButton baziGenderGirl;

    @NonNull
    public final RadioGroup baziGenderGroup;

    @NonNull
    public final EditText baziNameInput;

    @NonNull
    public final NumPicker dayPick;

    @NonNull
    public final TextView gongliRadio;

    @NonNull
    public final NumPicker hourPick;

    @NonNull
    public final CheckBox leapCheckbox;

    @NonNull
    public final NumPicker monthPick;

    @NonNull
    public final TextView nongliRadio;

    @NonNull
    public final ShadowLayout slGongli;

    @NonNull
    public final ShadowLayout slNongli;

    @NonNull
    public final TextView tvBottomCancel;

    /**
     * Filled from the view with id tv_bottom_confrim, which the Impl places in slot 17 of its
     * array.
     */
    @NonNull
    public final TextView tvBottomConfrim;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final NumPicker yearPick;

    /**
     * Takes 17 views in field order, each already cast by the caller; swapping two arguments of
     * the same type, such as the two ShadowLayouts, would still compile but would bind the wrong
     * view.
     */
    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView baziBirthTip,
            RadioButton baziGenderBoy,
            RadioButton baziGenderGirl,
            RadioGroup baziGenderGroup,
            EditText baziNameInput,
            NumPicker dayPick,
            TextView gongliRadio,
            NumPicker hourPick,
            CheckBox leapCheckbox,
            NumPicker monthPick,
            TextView nongliRadio,
            ShadowLayout slGongli,
            ShadowLayout slNongli,
            TextView tvBottomCancel,
            TextView tvBottomConfrim,
            TextView tvCurrentTime,
            NumPicker yearPick) {
        // The base class keeps the root and the local field count; the Impl passes 0, so no
        // observable field is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.baziBirthTip = baziBirthTip;
        this.baziGenderBoy = baziGenderBoy;
        this.baziGenderGirl = baziGenderGirl;
        this.baziGenderGroup = baziGenderGroup;
        this.baziNameInput = baziNameInput;
        this.dayPick = dayPick;
        this.gongliRadio = gongliRadio;
        this.hourPick = hourPick;
        this.leapCheckbox = leapCheckbox;
        this.monthPick = monthPick;
        this.nongliRadio = nongliRadio;
        this.slGongli = slGongli;
        this.slNongli = slNongli;
        this.tvBottomCancel = tvBottomCancel;
        this.tvBottomConfrim = tvBottomConfrim;
        this.tvCurrentTime = tvCurrentTime;
        this.yearPick = yearPick;
    }

    /**
     * Inflates dialog_input under root with DataBindingUtil's default component; when attachToRoot
     * is true the new tree is also added to root.
     */
    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller has to place the returned tree.
     */
    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_input; the view has to be that layout's root for
     * the lookup to succeed.
     */
    public static DialogInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInputBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogInputBinding) bind(component, view, R.layout.dialog_input);
    }
}
