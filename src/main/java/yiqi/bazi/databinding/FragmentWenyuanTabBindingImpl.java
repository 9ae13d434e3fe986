/*
 * Builds the home-tab binding from an inflated view tree and keeps a dirty-flag word that says
 * when a binding pass is owed. Its constructor maps views to slots, hands them to the parent in
 * parameter order and invalidates once. setViewModel and setVariable then set bits under the
 * object lock, and executeBindings clears them without touching any view.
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
 * Binds fragment_wenyuan_tab, the home tab: the banner pages, the entries (surnames, dreams,
 * classics), the submission button and the book list, which the fragment fills and wires. It
 * has no expressions.
 */
public class FragmentWenyuanTabBindingImpl extends FragmentWenyuanTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the six views with ids take slots 1 to 6, hence an array of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_banner, 1);
        sViewsWithIds.put(R.id.baijiaxing_item, 2);
        sViewsWithIds.put(R.id.jiemeng_item, 3);
        sViewsWithIds.put(R.id.zhouyi_book_item, 4);
        sViewsWithIds.put(R.id.submission_art_btn, 5);
        sViewsWithIds.put(R.id.book_list_rv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWenyuanTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentWenyuanTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: bindings[2] (baijiaxing_item) goes first
        // and bindings[1] (vp_banner) goes fifth.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's mapping tag now that the views are collected, then tags the root with
        // this binding so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass; until then the all-ones initial flag word keeps
        // hasPendingBindings true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A plain assignment: 0x2 means rebind everything, so any earlier 0x1 is already
            // covered.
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
        // Only id 27 is accepted; any other id leaves the binding unchanged and returns false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set by another thread during the pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM viewModel = mViewModel;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
