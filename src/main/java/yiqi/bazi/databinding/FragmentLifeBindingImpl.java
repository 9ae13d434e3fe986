/*
 * Keeps the life-chart screen in step with PaiPanVM: two observable lists (title items and
 * ten-year rows) each own a dirty bit, replacing the model owns a third, and a fourth marks the
 * first pass. A change sets its bit under the lock and the base class schedules a pass;
 * executeBindings snapshots the bits, re-reads only the model members whose masks match, moves
 * list listeners to the current lists and pushes adapters, click commands and the header's model
 * into the views. The included header is a child binding that is invalidated, checked for pending
 * work, given the lifecycle owner and executed together with this one.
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
 * Binds fragment_life, the chart tab: the chart header (passed the view model), the luck title
 * lists (itemTitleList), the ten-year luck rows (observableList) and the bottom bar of analyses
 * (bottomClick1 to 5). The fragment handles scrolling and the pinned title.
 */
public class FragmentLifeBindingImpl extends FragmentLifeBinding {

    /**
     * Fourteen binding slots; the view in slot 1 holds an include of item_paipan_header whose
     * binding mapBindings creates in slot 11, which becomes llHeader.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Arguments are the include tag names, the target slots and the layout ids, kept as
        // parallel arrays of equal length.
        sIncludes.setIncludes(1,
                new String[] {"item_paipan_header"},
                new int[] {11},
                new int[] {R.layout.item_paipan_header});
        // Views located by id rather than by binding tag: the scroll view goes to slot 12 and the
        // icon to slot 13; they have no expressions, so the constructor leaves their tags alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.northern_scroll_view, 12);
        sViewsWithIds.put(R.id.zhiding_icon, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The layout that contains the included header; kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView6 to mboundView10 receive bottomClick1 to bottomClick5 in that order, and have no
     * other binding.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;

    public FragmentLifeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 14-element array indexed by slot,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentLifeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable ids, 0 for itemTitleList and 1 for observableList,
        // matching updateRegistration and onFieldChange; the casts pick slots 5, 11, 12, 3, 4, 2
        // and 13 for the base-class handles.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[5]
                , (yiqi.bazi.databinding.ItemPaipanHeaderBinding) bindings[11]
                , (yiqi.bazi.widgets.NorthernScrollView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.ImageView) bindings[13]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the binding tag that mapBindings used to find the view leaves the tag free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.baziLayout.setTag(null);
        this.rvContent.setTag(null);
        this.rvTitle.setTag(null);
        this.rvTitle2.setTag(null);
        // Makes the header a child of this binding, so a rebind the header asks for is routed
        // through this binding.
        setContainedBinding(this.llHeader);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the first-pass bit 3 is set, yet every mask in executeBindings (0xd, 0xc, 0xe,
            // 0x8) contains 0x8, so the first pass reads all members and also installs the layout
            // managers that are set only then.
            mDirtyFlags = 0x8L;
        }
        // The header is invalidated before the rebind is scheduled, so both bindings refresh in
        // the same pass.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the same lock the setters use; pending work in the header
        // also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id this layout accepts; any other id returns false and changes
        // nothing, and a value of the wrong type throws ClassCastException.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.PaiPanVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.PaiPanVM ViewModel) {
        // The field is written before the bit is set, so the pass that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4): with only this bit set, 0x4 & 0xd, 0x4 & 0xc and 0x4 & 0xe are all
            // non-zero while 0x4 & 0x8 is zero, so both lists, the header model and the click
            // commands are refreshed but the layout managers are not set again.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the @Bindable view-model property changed.
        notifyPropertyChanged(27);
        // Repeated calls before the pass runs end in one scheduled pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner as this binding.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an observable registered through updateRegistration
        // changes; localFieldId picks the handler, and a true result makes the base class schedule
        // a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemTitleList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckTitleVM>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM>) object, fieldId);
        }
        // Ids other than 0 and 1 are never registered here, so nothing is marked.
        return false;
    }
    private boolean onChangeViewModelItemTitleList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckTitleVM> ViewModelItemTitleList, int fieldId) {
        // The list listener reports every insert, remove, move or item change with field id 0, so
        // any edit of itemTitleList sets bit 0 (0x1).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM> ViewModelObservableList, int fieldId) {
        // Same rule as the title list; bit 1 (0x2) marks the ten-year rows for another adapter
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, so a skipped branch or a null model passes null to the view writes
        // below.
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckTitleVM> viewModelItemTitleList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemLuckTitleVM> viewModelItemTitleBinding = null;
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBottomClick1 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBottomClick2 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBottomClick3 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBottomClick4 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBottomClick5 = null;
        // Copied once so the whole pass works on one model even if setViewModel runs meanwhile.
        yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;

        // 0xf covers bits 0 to 3, i.e. any pending change.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1 (itemTitleList) | 0x4 (model) | 0x8 (first pass).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemTitleList
                    viewModelItemTitleList = viewModel.itemTitleList;
                }
                // Moves the listener for id 0 to the current list; with a null model it passes
                // null and only removes the old listener, so edits of a discarded model's list no
                // longer mark this binding.
                updateRegistration(0, viewModelItemTitleList);
            }

            // 0xc = model | first pass: itemTitleBinding and the click commands are plain fields
            // with no observer, so they are re-read only when the model is replaced or on the
            // first pass.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemTitleBinding
                    viewModelItemTitleBinding = viewModel.itemTitleBinding;
                }
            }

            // 0xe = 0x2 (observableList) | 0x4 | 0x8.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Listener id 1 follows the same rule as id 0: the current rows list is watched
                // and any previous one is dropped.
                updateRegistration(1, viewModelObservableList);
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomClick1
                    viewModelBottomClick1 = viewModel.bottomClick1;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomClick2
                    viewModelBottomClick2 = viewModel.bottomClick2;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomClick3
                    viewModelBottomClick3 = viewModel.bottomClick3;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomClick4
                    viewModelBottomClick4 = viewModel.bottomClick4;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomClick5
                    viewModelBottomClick5 = viewModel.bottomClick5;
                }
            }
        }
        // The header's model and the five bottom click commands are pushed only on a new model or
        // the first pass; a null model passes null to each.
        if ((dirtyFlags & 0xcL) != 0) {
            // Setting the header's model only marks the header; its views update when
            // executeBindingsOn runs at the end of this pass.
            this.llHeader.setViewModel(viewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelBottomClick1, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelBottomClick2, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelBottomClick3, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelBottomClick4, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelBottomClick5, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both title strips share the same item binding and list; the nulls leave the adapter,
            // item ids, holder factory and differ config to the adapter library's defaults.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvTitle2, viewModelItemTitleBinding, viewModelItemTitleList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvTitle, viewModelItemTitleBinding, viewModelItemTitleList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The ten-year rows use their own item binding and list under mask 0xe.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvContent, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        // First pass only, so each RecyclerView gets its layout manager once and keeps it while
        // the model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL and false keeps the order
            // unreversed, so both title strips lay out side by side.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rvTitle2, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rvTitle, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
            // rvContent gets its layout manager from scrollLinear with orientation 1 (vertical).
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rvContent, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.scrollLinear(1, false));
        }
        // Runs the header's pending bindings after it received the model earlier in this pass, so
        // header and page show the same model in one frame.
        executeBindingsOn(llHeader);
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before any
     * pass; the bit meanings are listed below.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemTitleList
        flag 1 (0x2L): viewModel.observableList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
