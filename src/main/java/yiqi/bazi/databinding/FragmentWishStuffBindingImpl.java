/*
 * Builds the wish-stuff binding and, unlike the my-self and tab bindings, binds something: the
 * click command of a text view that has no id. The constructor maps three slots and invalidates.
 * Whenever bit 0x1 (new view model) or bit 0x2 (full invalidate) is pending, executeBindings reads
 * expireClick from the current view model and installs it on that text view through the mvvmhabit
 * ViewAdapter.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds fragment_wish_stuff, one page of owned offerings: the list the fragment fills and the
 * link to the expired ones (expireClick).
 */
public class FragmentWishStuffBindingImpl extends FragmentWishStuffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rv is looked up by id; the root in slot 0 and the text view in slot 1 are found by
        // their binding tags, so mapBindings needs three slots.
        sViewsWithIds.put(R.id.rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the expireClick command; it has no entry in sViewsWithIds, so this field is the
     * only handle on it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentWishStuffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentWishStuffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the mapping tag on the text view as well as on the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.wish.vm.WishStuffFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.wish.vm.WishStuffFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelExpireClick = null;
        yiqi.bazi.mvvm.wish.vm.WishStuffFragmentVM viewModel = mViewModel;

        // Mask 0x3 covers both bits. After setViewModel(vm) the flags are 0x1, and 0x1 & 0x3 = 1,
        // so expireClick is read again; after construction, 0x2 & 0x3 = 2 gives the first wiring.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                // With no view model, the command stays null.
                if (viewModel != null) {
                    // read viewModel.expireClick
                    viewModelExpireClick = viewModel.expireClick;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the command, or null when there is no view model, so clearing the view model
            // hands null to the adapter in place of the earlier command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelExpireClick, false);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
