/*
 * Binds an ItemWishVM to the item_wish row. It sets the root's bottom margin from the model's
 * observable bottom value, and its click and long-click commands. setViewModel and changes to
 * bottom each set a dirty bit and request a rebind. executeBindings then reads only what the taken
 * bits require. A bottom change reapplies only the margin, while a new model or invalidateAll also
 * rebinds both click commands.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ItemWishBindingImpl extends ItemWishBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The four ids fill slots 1 to 4. Slot 0 is the root, so mapBindings is given 5.
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.iv, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_count, 4);
  }

  public ItemWishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemWishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observable slot, id 0, used for viewModel.bottom. Slot 0 is the root, so clRoot is the
    // root layout itself.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (me.goldze.mvvmhabit.weight.ShapeImageView) bindings[2]
        , (me.goldze.mvvmhabit.weight.ShapeView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Only the root carries a binding tag to clear; the other views were found through their ids.
    this.clRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 matches no variable or field, but it falls inside both the 0x7 and 0x6 masks, so
        // every binding is redone.
        mDirtyFlags = 0x4L;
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
    // Only id 27 is accepted and routed to setViewModel; any other id returns false.
    if (27 == variableId) {
      setViewModel((yiqi.bazi.mvvm.wish.vm.ItemWishVM) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable yiqi.bazi.mvvm.wish.vm.ItemWishVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 is inside both masks, so a new model refreshes the margin and both click commands.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 is the slot registered on viewModel.bottom in executeBindings.
        return onChangeViewModelBottom((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelBottom(androidx.databinding.ObservableField<java.lang.Integer> ViewModelBottom, int fieldId) {
    // An ObservableField reports a new value with field id 0; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps changes made during this pass for the
      // next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelBottomBottomMarginJavaLangObjectNull = 0;
    yiqi.bazi.mvvm.wish.vm.ItemWishVM viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelBottom = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemLongClick = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
    java.lang.Integer viewModelBottomJavaLangObjectNull = null;

    if ((dirtyFlags & 0x7L) != 0) {



      // Example: a bottom change gives 0x1, and 0x1 & 0x6 is 0, so the commands are neither read
      // nor rebound; only the margin block runs.
      if ((dirtyFlags & 0x6L) != 0) {

          if (viewModel != null) {
            // read viewModel.itemLongClick
            viewModelItemLongClick = viewModel.itemLongClick;
            // read viewModel.itemClick
            viewModelItemClick = viewModel.itemClick;
          }
      }
      if (viewModel != null) {
        // read viewModel.bottom
        viewModelBottom = viewModel.bottom;
      }
      // Moves the slot 0 listener to the current model's bottom field, or drops it when that field
      // is null.
      updateRegistration(0, viewModelBottom);


      if (viewModelBottom != null) {
        // read viewModel.bottom.get()
        viewModelBottomJavaLangObjectNull = viewModelBottom.get();
      }


      // read viewModel.bottom.get()?.intValue() ?: 0
      viewModelBottomBottomMarginJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomJavaLangObjectNull);
    }
    // Example: bottom set to 12 gives flag 0x1, which passes 0x7, so the root's bottom margin
    // becomes 12. With no model, the margin is set to 0.
    if ((dirtyFlags & 0x7L) != 0) {

      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setBottomMargin(this.clRoot, viewModelBottomBottomMarginJavaLangObjectNull);
    }
    // Runs only for 0x2 or 0x4, so the command listeners are replaced only when the model changes
    // or on a full invalidation.
    if ((dirtyFlags & 0x6L) != 0) {

      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.clRoot, viewModelItemLongClick);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clRoot, viewModelItemClick, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): viewModel.bottom
    flag 1 (0x2L): viewModel
    flag 2 (0x4L): null
  flag mapping end*/
}
