/*
 * Concrete binding for item_city that only locates views. It maps ten view ids to slots 1 to 10,
 * with the root in slot 0, and hands the views to the parent constructor. The four variable
 * setters merely store their values, onFieldChange ignores every callback, and executeBindings
 * only clears the dirty flags. As a result, setting viewModel, showBitrh, isGregorian or
 * showAddMember changes nothing in the views; the values are only returned by the getters.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.db.EightWord;

import yiqi.bazi.R;

public class ItemCityBindingImpl extends ItemCityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array. The array size of 11
        // requested in the constructor covers indexes 0 to 10, with 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_batch, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_eight_word, 3);
        sViewsWithIds.put(R.id.tv_remark, 4);
        sViewsWithIds.put(R.id.ll_birh, 5);
        sViewsWithIds.put(R.id.tv_remind, 6);
        sViewsWithIds.put(R.id.tv_remind_day, 7);
        sViewsWithIds.put(R.id.ll_ganzhi, 8);
        sViewsWithIds.put(R.id.tv_ganzhi, 9);
        sViewsWithIds.put(R.id.sl_add_member, 10);
    }

    public ItemCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since no expression watches any field; slot 0, the root
        // LinearLayout, becomes ll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.lihang.ShadowLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Only the root was found through its binding tag, so only its tag is cleared; the other
        // views were found by id.
        this.ll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 10, 21 and 27 route to the four setters; any other id returns false, and a
        // wrong-typed object fails the cast.
        if (22 == variableId) {
            setShowBitrh((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setIsGregorian((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setShowAddMember((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setViewModel((me.goldze.mvvmhabit.db.EightWord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter only stores its value, with no dirty bit, no notifyPropertyChanged and no rebind
     * request.
     */
    @Override
    public void setShowBitrh(@Nullable Boolean ShowBitrh) {
        this.mShowBitrh = ShowBitrh;
    }
    @Override
    public void setIsGregorian(@Nullable Boolean IsGregorian) {
        this.mIsGregorian = IsGregorian;
    }
    @Override
    public void setShowAddMember(@Nullable Boolean ShowAddMember) {
        this.mShowAddMember = ShowAddMember;
    }
    @Override
    public void setViewModel(@Nullable EightWord ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass does nothing but reset the flags, so the pending state ends after one rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
