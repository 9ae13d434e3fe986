/*
 * Abstract binding type for the item_city layout. It exposes eleven views as public final fields
 * and four @Bindable variables: an EightWord record and three Boolean flags named showBitrh,
 * isGregorian and showAddMember. The subclass picks each view out of its mapped view array and
 * passes it to the constructor. The static inflate and bind factories call inflateInternal or bind
 * with R.layout.item_city, using DataBindingUtil's default component when none is given. Setters
 * are abstract, and the getters simply return the stored fields.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.db.EightWord;

import yiqi.bazi.R;

public abstract class ItemCityBinding extends ViewDataBinding {

    @Bindable
    protected EightWord mViewModel;
    /**
     * The flags are boxed Booleans, so each getter returns null until its setter has been called.
     */
    @Bindable
    protected Boolean mShowBitrh;
    @Bindable
    protected Boolean mIsGregorian;
    @Bindable
    protected Boolean mShowAddMember;
    /**
     * Each view field is assigned once in the constructor; the names follow the view ids, for
     * example ivBatch for iv_batch, and ll is the root layout.
     */
    public final android.widget.ImageView ivBatch;
    public final android.widget.LinearLayout ll;
    public final android.widget.LinearLayout llBirh;
    public final android.widget.LinearLayout llGanzhi;
    public final com.lihang.ShadowLayout slAddMember;
    public final android.widget.TextView tvEightWord;
    public final android.widget.TextView tvGanzhi;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvRemark;
    public final android.widget.TextView tvRemind;
    public final android.widget.TextView tvRemindDay;
    /**
     * The subclass must pass views in exactly this parameter order; several parameters share a
     * type, so swapping two TextViews would still compile but attach the wrong view to a field.
     */
    protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBatch
        , android.widget.LinearLayout ll
        , android.widget.LinearLayout llBirh
        , android.widget.LinearLayout llGanzhi
        , com.lihang.ShadowLayout slAddMember
        , android.widget.TextView tvEightWord
        , android.widget.TextView tvGanzhi
        , android.widget.TextView tvName
        , android.widget.TextView tvRemark
        , android.widget.TextView tvRemind
        , android.widget.TextView tvRemindDay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBatch = ivBatch;
        this.ll = ll;
        this.llBirh = llBirh;
        this.llGanzhi = llGanzhi;
        this.slAddMember = slAddMember;
        this.tvEightWord = tvEightWord;
        this.tvGanzhi = tvGanzhi;
        this.tvName = tvName;
        this.tvRemark = tvRemark;
        this.tvRemind = tvRemind;
        this.tvRemindDay = tvRemindDay;
    }

    public abstract void setViewModel(@Nullable EightWord viewModel);

    @Nullable
    public EightWord getViewModel() {
        return mViewModel;
    }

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

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCityBinding)inflateInternal(inflater, R.layout.item_city, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any view group.
        return (ItemCityBinding)inflateInternal(inflater, R.layout.item_city, null, false, component);
    }

    @NonNull
    public static ItemCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view that came from item_city instead of inflating a new one.
        return (ItemCityBinding)bind(component, view, R.layout.item_city);
    }
}
