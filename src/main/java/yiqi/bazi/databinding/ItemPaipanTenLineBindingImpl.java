/*
 * Turns PaiPanVM state into visibility, button text and click handlers for the
 * item_paipan_ten_line layout. Changes arrive by three paths: setViewModel, the three
 * ObservableField listeners registered by index through updateRegistration, and invalidateAll.
 * Each path only ORs a bit into mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later snapshots and clears those bits, recomputes only the values whose masks
 * intersect them, and pushes them to the views; bit 0x10 falls inside every mask, so it forces a
 * full pass.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.LineChart;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public class ItemPaipanTenLineBindingImpl extends ItemPaipanTenLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped to their slots in the array
     * mapBindings fills; slots 0 to 4 hold the root and the four views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.car_chart, 6);
        sViewsWithIds.put(R.id.unlock_but_life, 7);
        sViewsWithIds.put(R.id.trend_title, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemPaipanTenLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot per tracked view, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPaipanTenLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: index 0 is viewModel.inLuck, 1 is payNo and 2 is payType, matching the
        // updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LineChart) bindings[6]
            , (RelativeLayout) bindings[5]
            , (Button) bindings[2]
            , (TextView) bindings[8]
            , (Button) bindings[1]
            , (ImageView) bindings[7]
            );
        // Clears the tags the layout used to mark the views with expressions, now that they have
        // been found.
        this.aboutLayout.setTag(null);
        this.aboutUs.setTag(null);
        this.lookCar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unlockBut.setTag(null);
        // Links the root view to this binding so a later bind on the same view can return it.
        setRootTag(root);
        // Schedules the first pass with only bit 0x10 set, which recomputes every value and
        // applies the underline once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone already satisfies every mask in
                // executeBindings, e.g. 0x10 & 0x19, 0x10 & 0x1a and 0x10 & 0x1c are all non-zero,
                // so other pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: id of the viewModel variable
        if (27 == variableId) {
            setViewModel((PaiPanVM) variable);
        }
        else {
            // False tells the caller the id is not a variable of this layout and the value was
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaiPanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x18, 0x19, 0x1a and 0x1c, so a new view model rereads all its
            // fields and commands, but not in 0x10, so the underline is not reapplied.
            mDirtyFlags |= 0x8L;
        }
        // Notifies any callbacks registered on this binding that property 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; an unknown index returns false
        // and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInLuck((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPayNo((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPayType((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInLuck(ObservableField<Integer> ViewModelInLuck, int fieldId) {
        // Only fieldId 0, the id sent when the whole observable value changes, marks inLuck dirty;
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayNo(ObservableField<String> ViewModelPayNo, int fieldId) {
        // Same rule as inLuck, setting bit 0x2 for payNo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayType(ObservableField<String> ViewModelPayType, int fieldId) {
        // Same rule, setting bit 0x4 for payType.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change that lands while views are being updated
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a concurrent setViewModel cannot switch models partway through
        // this pass; every read below tolerates null.
        PaiPanVM viewModel = mViewModel;
        BindingCommand viewModelToUsClick = null;
        BindingCommand viewModelToFortuCarClick = null;
        BindingCommand viewModelUnLockClick = null;
        int viewModelInLuckVisibility = 0;
        int viewModelPayNoVisibility = 0;
        int viewModelPayTypeAllVisibility = 0;
        String viewModelPayTypeTenText = null;

        // 0x1f covers bits 0 to 4; if none is set there is nothing to recompute, and every apply
        // step below also tests false.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                // With a null view model the three commands stay null and are still passed to
                // onClickCommand below.
                if (viewModel != null) {
                    // read viewModel click commands
                    viewModelToUsClick = viewModel.toUsClick;
                    viewModelToFortuCarClick = viewModel.toFortuCarClick;
                    viewModelUnLockClick = viewModel.unLockClick;
                }
            }

            // Mask 0x19 is inLuck, the view model or a full pass. safeUnbox turns a missing field
            // or null value into 0, so only a value of exactly 1 shows the item; null or 2 gives
            // View.GONE on the root layout.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Integer> viewModelInLuck = null;
                if (viewModel != null) {
                    // read viewModel.inLuck
                    viewModelInLuck = viewModel.inLuck;
                }
                // Moves the listener in slot 0 to the current inLuck field, dropping the one on a
                // previous model's field; null just removes it.
                updateRegistration(0, viewModelInLuck);

                Integer viewModelInLuckGet = null;
                if (viewModelInLuck != null) {
                    viewModelInLuckGet = viewModelInLuck.get();
                }
                // read viewModel.inLuck.get() == 1
                boolean viewModelInLuckIsOne = (safeUnbox(viewModelInLuckGet) == 1);

                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelInLuckIsOne) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.inLuck.get() == 1 ? View.VISIBLE : View.GONE
                viewModelInLuckVisibility = ((viewModelInLuckIsOne) ? (View.VISIBLE) : (View.GONE));
            }

            // Mask 0x1a is payNo, the view model or a full pass. A null or empty payNo shows
            // aboutLayout; any non-empty value, such as "A1" with length 2, hides it with
            // View.GONE.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelPayNo = null;
                if (viewModel != null) {
                    // read viewModel.payNo
                    viewModelPayNo = viewModel.payNo;
                }
                updateRegistration(1, viewModelPayNo);

                String viewModelPayNoGet = null;
                if (viewModelPayNo != null) {
                    viewModelPayNoGet = viewModelPayNo.get();
                }
                // read viewModel.payNo.get().length() > 0
                boolean viewModelPayNoNotEmpty = ((viewModelPayNoGet != null ? viewModelPayNoGet.length() : 0) > 0);

                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelPayNoNotEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.payNo.get().length() > 0 ? View.GONE : View.VISIBLE
                viewModelPayNoVisibility = ((viewModelPayNoNotEmpty) ? (View.GONE) : (View.VISIBLE));
            }

            // Mask 0x1c is payType, the view model or a full pass. Both comparisons call equals on
            // the literal, so a null value is simply neither "ten" nor "all".
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelPayType = null;
                if (viewModel != null) {
                    // read viewModel.payType
                    viewModelPayType = viewModel.payType;
                }
                updateRegistration(2, viewModelPayType);

                String viewModelPayTypeGet = null;
                if (viewModelPayType != null) {
                    viewModelPayTypeGet = viewModelPayType.get();
                }
                // read "ten".equals(viewModel.payType.get())
                boolean viewModelPayTypeTen = ("ten".equals(viewModelPayTypeGet));
                // read "all".equals(viewModel.payType.get())
                boolean viewModelPayTypeAll = ("all".equals(viewModelPayTypeGet));

                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelPayTypeTen) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelPayTypeAll) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Only "ten" picks the first label; "all", null and any other value get the
                // second, and "all" also hides the button below.
                viewModelPayTypeTenText = viewModelPayTypeTen ? ("解锁一生运势") : ("解锁未来运势");
                // read "all".equals(viewModel.payType.get()) ? View.GONE : View.VISIBLE
                viewModelPayTypeAllVisibility = ((viewModelPayTypeAll) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Click commands are rebound only when the view model changes or on a full pass, not on a
        // field change alone, because they are read as plain fields rather than observables.
        if ((dirtyFlags & 0x18L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.aboutUs, viewModelToUsClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.lookCar, viewModelToFortuCarClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.unlockBut, viewModelUnLockClick, false);
        }
        // Only a full pass sets 0x10, so the underline on aboutUs is applied at construction or
        // after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewAdapter.setUnderLine(this.aboutUs, true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.aboutLayout.setVisibility(viewModelPayNoVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // mboundView0 is the layout root, so inLuck hides or shows the whole item.
            this.mboundView0.setVisibility(viewModelInLuckVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.unlockBut.setVisibility(viewModelPayTypeAllVisibility);
                // Text and visibility both come from payType, so they change together in one pass.
                TextViewBindingAdapter.setText(this.unlockBut, viewModelPayTypeTenText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inLuck
        flag 1 (0x2L): viewModel.payNo
        flag 2 (0x4L): viewModel.payType
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.inLuck.get() == 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.inLuck.get() == 1 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): "all".equals(viewModel.payType.get()) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): "all".equals(viewModel.payType.get()) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): "ten".equals(viewModel.payType.get()) ? unlock text
        flag 10 (0x400L): "ten".equals(viewModel.payType.get()) ? unlock text
        flag 11 (0x800L): viewModel.payNo.get().length() > 0 ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.payNo.get().length() > 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
