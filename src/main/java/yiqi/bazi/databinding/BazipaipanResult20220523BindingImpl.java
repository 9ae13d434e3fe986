/*
 * Keeps the result screen's views in step with a PaiPanVM, using a bitmask of dirty flags.
 * invalidateAll, setViewModel and a change to the model's currentTab field each set a bit and
 * request a rebind. executeBindings later takes a snapshot of the mask under the lock, clears it,
 * reads the model and pushes values to the views. The three buttons receive the model's click
 * commands only when the model itself changes. ivAdd's visibility and the pager's current page
 * follow currentTab, which is observed in local field slot 0 through updateRegistration.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public class BazipaipanResult20220523BindingImpl extends BazipaipanResult20220523Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the bindings array for views that have an id but no expression. ll
   * lands in slot 5 and tab in slot 6; slots 0 to 4 hold the bound views, whose tags the
   * constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll, 5);
    sViewsWithIds.put(R.id.tab, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public BazipaipanResult20220523BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 7 slots, indices 0 to 6, one for every view this binding touches.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BazipaipanResult20220523BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves slot 0 for currentTab. The array indices map to fields as
    // follows: bindings[3] is iv2, [2] is ivAdd, [1] is ivBack2, [5] is ll, [6] is tab and [4] is
    // viewpager.
    super(bindingComponent, root, 1
      , (android.widget.ImageButton) bindings[3]
      , (android.widget.ImageButton) bindings[2]
      , (android.widget.ImageButton) bindings[1]
      , (android.widget.RelativeLayout) bindings[5]
      , (com.flyco.tablayout.SlidingScaleTabLayout) bindings[6]
      , (androidx.viewpager.widget.ViewPager) bindings[4]
      );
    // The views were found through their tags during mapping, and the tags are no longer needed
    // afterwards.
    this.iv2.setTag(null);
    this.ivAdd.setTag(null);
    this.ivBack2.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.viewpager.setTag(null);
    setRootTag(root);
    // Schedules the first bind; without it the views would show nothing from the model until a
    // variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidation flag. 0x4 & 0x7 = 4 and 0x4 & 0x6 = 4 are both nonzero, so
        // the next pass recomputes the commands, the visibility and the page.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True right after construction because mDirtyFlags starts with every bit set, and it stays
      // true until executeBindings clears the mask.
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
      // An argument that is not a PaiPanVM throws ClassCastException. Any other id returns false,
      // telling the caller the variable is not declared here.
      setViewModel((PaiPanVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PaiPanVM ViewModel) {
    // The model is stored before the flag is set so the next executeBindings reads the new one.
    // 0x2 lies inside both 0x6 and 0x7, so commands, visibility and page are all refreshed.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells property listeners that the @Bindable model with id 27 changed.
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 (currentTab) is ever registered. Any other slot returns false, which requests no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrentTab((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Sets 0x1, which lies inside 0x7 but not 0x6. A tab change therefore updates visibility and
   * page but leaves the click commands alone. Other property ids return false and cause no rebind.
   */
  private boolean onChangeViewModelCurrentTab(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCurrentTab, int fieldId) {
    // 0: change of the whole field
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
    // The mask is read and zeroed under the same lock that setters use. A change that arrives
    // during this pass sets new bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Integer> viewModelCurrentTab = null;
    java.lang.Integer viewModelCurrentTabGetValue = null;
    int viewModelCurrentTabGet2VISIBLEViewINVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentTabGet = 0;
    boolean AndroidXDataBindViewModelCurrentTabGetValue2 = false;
    yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRightClick2 = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackClick = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddClick = null;

    // 0x7 covers all three sources: a currentTab change, a new model and full invalidation.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModelCurrentTab
                    viewModelCurrentTab = viewModel.currentTab;
                }
                // Runs even when viewModelCurrentTab is null. Registering null drops any earlier
                // listener in slot 0, so an old model's field stops triggering rebinds.
                updateRegistration(0, viewModelCurrentTab);


                if (viewModelCurrentTab != null) {
                    // read viewModel.currentTab.get()
                    viewModelCurrentTabGetValue = viewModelCurrentTab.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentTab.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentTabGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentTabGetValue);


                // read ViewModel.currentTab.get() !=2
                AndroidXDataBindViewModelCurrentTabGetValue2 = (androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentTabGet) != (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(AndroidXDataBindViewModelCurrentTabGetValue2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModel.currentTab.get() !=2?View.VISIBLE:View.INVISIBLE
                viewModelCurrentTabGet2VISIBLEViewINVISIBLE = ((AndroidXDataBindViewModelCurrentTabGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        // 0x6 is a subset of 0x7, so this test runs only on a new model or full invalidation,
        // never on a tab change alone.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.backClick
                    viewModelBackClick = viewModel.backClick;
                    // read viewModel.rightClick2
                    viewModelRightClick2 = viewModel.rightClick2;
                    // read viewModel.addClick
                    viewModelAddClick = viewModel.addClick;
                }
        }
    }
    // A tab-only change (mask 0x1) gives 0x1 & 0x6 = 0 and skips rebinding the commands.
    if ((dirtyFlags & 0x6L) != 0) {
        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv2, viewModelRightClick2, false);
        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAdd, viewModelAddClick, false);
        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack2, viewModelBackClick, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // If currentTab holds 2, the test 2 != 2 is false and ivAdd becomes INVISIBLE. Holding 0,
        // or null (which safeUnbox turns into 0), gives VISIBLE.
        this.ivAdd.setVisibility(viewModelCurrentTabGet2VISIBLEViewINVISIBLE);
        // A null model, a null field or a null value all unbox to 0, so the pager moves to page 0.
        this.viewpager.setCurrentItem(androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentTabGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.currentTab
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.currentTab.get() !=2?View.VISIBLE:View.INVISIBLE
      flag 4 (0x10L): viewModel.currentTab.get() !=2?View.VISIBLE:View.INVISIBLE
    flag mapping end*/
}
