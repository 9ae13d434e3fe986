/*
 * Connects the add-wish screen's views to an AddWishVM so that the view model's observable fields
 * show up on screen and the two EditTexts write typed text back into it. Changes arrive either
 * through setViewModel or through onFieldChange, from listeners that executeBindings registers on
 * eight ObservableFields. Each change sets a bit in mDirtyFlags, and requestRebind schedules
 * executeBindings. That method takes and clears the bits, recomputes only the expressions whose
 * masks match, and pushes the results into the views. All bits are set at construction and
 * invalidateAll runs there too, so the first pass binds everything, including both text watchers.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import yiqi.bazi.R;

public class ActivityAddWishBindingImpl extends ActivityAddWishBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions. Each is stored at the slot given here
        // in the 29-slot bindings array, and the constructor reads them back from bindings[24] to
        // bindings[28].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg2, 24);
        sViewsWithIds.put(R.id.rl_title, 25);
        sViewsWithIds.put(R.id.tv_title, 26);
        sViewsWithIds.put(R.id.scroll, 27);
        sViewsWithIds.put(R.id.autoFlowLayout, 28);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Each mboundViewN is the view in slot N of the bindings array. These are views with
     * expressions but no id, so they are only reachable through these fields.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.EditText mboundView22;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final com.lihang.ShadowLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // The watcher installed on mboundView3 calls this after every text edit. It copies the
        // EditText's current text into viewModel.wishSubject, which is the reverse half of the
        // two-way binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.wishSubject.get()
            //         is viewModel.wishSubject.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.wishSubject
            ObservableField<java.lang.String> viewModelWishSubject = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            yiqi.bazi.mvvm.wish.vm.AddWishVM viewModel = mViewModel;
            // viewModel.wishSubject != null
            boolean viewModelWishSubjectJavaLangObjectNull = false;

            // If no view model has been set yet, or its wishSubject is null, the typed text is
            // dropped and not stored anywhere; the EditText still shows it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWishSubject = viewModel.wishSubject;

                viewModelWishSubjectJavaLangObjectNull = (viewModelWishSubject) != (null);
                if (viewModelWishSubjectJavaLangObjectNull) {

                    // The set fires onChangeViewModelWishSubject, which sets bit 0x20. The next
                    // executeBindings writes the same string back into mboundView3, and
                    // TextViewBindingAdapter.setText skips writing when the text has not changed,
                    // so typing does not loop.
                    viewModelWishSubject.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the wishSubject listener, but for mboundView22 and viewModel.wishStr. A
     * change sets bit 0x40, and the rebind writes the text back into mboundView22.
     */
    private InverseBindingListener mboundView22androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wishStr.get()
            //         is viewModel.wishStr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView22);
            // localize variables for thread safety
            // viewModel.wishStr
            ObservableField<java.lang.String> viewModelWishStr = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            yiqi.bazi.mvvm.wish.vm.AddWishVM viewModel = mViewModel;
            // viewModel.wishStr != null
            boolean viewModelWishStrJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWishStr = viewModel.wishStr;

                viewModelWishStrJavaLangObjectNull = (viewModelWishStr) != (null);
                if (viewModelWishStrJavaLangObjectNull) {

                    viewModelWishStr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * mapBindings walks the inflated tree and fills a 29-element array, slots 0 to 28. Views with
     * expressions get their slots from their layout tags, and the other views get theirs from
     * sViewsWithIds.
     */
    public  ActivityAddWishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityAddWishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable fields this binding can listen to, localFieldId 0 to
        // 7, matching the cases in onFieldChange. The casts below fill the public view fields of
        // the base class from their slots.
        super(bindingComponent, root, 8
            , (yiqi.bazi.widgets.AutoFlowLayout) bindings[28]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (yiqi.bazi.widgets.NorthernScrollView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            );
        // The tags were only needed while mapBindings located the views. Clearing them leaves each
        // view's tag slot free for other use.
        this.iv.setTag(null);
        this.ivBack.setTag(null);
        this.ivBg1.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.EditText) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.lihang.ShadowLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvSubComment.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, leaving only 0x200. Every mask tested in executeBindings
        // includes 0x200, so this one bit forces every expression to be recomputed. It is also the
        // only bit that reinstalls the two text watchers.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial all-ones value, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27, the same id that setViewModel announces, is accepted. Any other id
        // returns false, and the value is ignored.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.wish.vm.AddWishVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.wish.vm.AddWishVM ViewModel) {
        // Bit 0x100 is part of every mask except the watcher-only 0x200 test. So a new view model
        // re-reads every field and command, and updateRegistration moves each listener from the
        // old model's fields to the new one's. A null view model leaves every value at its null, 0
        // or false default.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument that executeBindings passes to updateRegistration.
        // The case numbers here must match those calls: faithDesc 0, faithTitle 1, bgId 2,
        // tributeType 3, imgUrl 4, wishSubject 5, wishStr 6, scene 7.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFaithDesc((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFaithTitle((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBgId((ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTributeType((ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelImgUrl((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelWishSubject((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelWishStr((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelScene((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFaithDesc(ObservableField<java.lang.String> ViewModelFaithDesc, int fieldId) {
        // All eight handlers follow this pattern. Only fieldId 0, the notification an
        // ObservableField sends when its value is set, marks the field's bit dirty and returns
        // true, so that a rebind is requested. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaithTitle(ObservableField<java.lang.String> ViewModelFaithTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgId(ObservableField<java.lang.Integer> ViewModelBgId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTributeType(ObservableField<java.lang.Integer> ViewModelTributeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgUrl(ObservableField<java.lang.String> ViewModelImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWishSubject(ObservableField<java.lang.String> ViewModelWishSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWishStr(ObservableField<java.lang.String> ViewModelWishStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScene(ObservableField<java.lang.Integer> ViewModelScene, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // is running therefore sets fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        yiqi.bazi.mvvm.wish.vm.AddWishVM viewModel = mViewModel;
        // viewModel.faithDesc
        ObservableField<java.lang.String> viewModelFaithDesc = null;
        // viewModel.faithDesc.get()
        java.lang.String viewModelFaithDescGet = null;
        // viewModel.faithTitle
        ObservableField<java.lang.String> viewModelFaithTitle = null;
        // viewModel.faithTitle.get()
        java.lang.String viewModelFaithTitleGet = null;
        // viewModel.selectClick
        BindingCommand viewModelSelectClick = null;
        // viewModel.sceneClick1
        BindingCommand viewModelSceneClick1 = null;
        // viewModel.sceneClick2
        BindingCommand viewModelSceneClick2 = null;
        // viewModel.sceneClick3
        BindingCommand viewModelSceneClick3 = null;
        // viewModel.sceneClick4
        BindingCommand viewModelSceneClick4 = null;
        // viewModel.onBackClick
        BindingCommand viewModelOnBackClick = null;
        // viewModel.submitClick
        BindingCommand viewModelSubmitClick = null;
        // viewModel.bgId
        ObservableField<java.lang.Integer> viewModelBgId = null;
        // viewModel.bgId.get()
        int viewModelBgIdGet1 = 0;
        // viewModel.tributeType
        ObservableField<java.lang.Integer> viewModelTributeType = null;
        // viewModel.tributeType.get()
        int viewModelTributeTypeGet2 = 0;
        // viewModel.tributeType.get() == 0
        boolean viewModelTributeTypeGetEquals0 = false;
        // viewModel.tributeType.get() == 1
        boolean viewModelTributeTypeGetEquals1 = false;
        // viewModel.imgUrl
        ObservableField<java.lang.String> viewModelImgUrl = null;
        // viewModel.imgUrl.get()
        java.lang.String viewModelImgUrlGet = null;
        // viewModel.imgUrl.get().length()
        int viewModelImgUrlGetLength = 0;
        // viewModel.imgUrl.get().length() == 0
        boolean viewModelImgUrlGetLengthEquals0 = false;
        // viewModel.wishSubject
        ObservableField<java.lang.String> viewModelWishSubject = null;
        // viewModel.wishSubject.get()
        java.lang.String viewModelWishSubjectGet = null;
        // viewModel.wishStr
        ObservableField<java.lang.String> viewModelWishStr = null;
        // viewModel.wishStr.get()
        java.lang.String viewModelWishStrGet = null;
        // viewModel.scene
        ObservableField<java.lang.Integer> viewModelScene = null;
        // viewModel.scene.get()
        int viewModelSceneGet0 = 0;
        // viewModel.scene.get() == 0
        boolean viewModelSceneGetEquals0 = false;
        // viewModel.scene.get() == 1
        boolean viewModelSceneGetEquals1 = false;
        // viewModel.scene.get() == 2
        boolean viewModelSceneGetEquals2 = false;
        // viewModel.scene.get() == 3
        boolean viewModelSceneGetEquals3 = false;
        // Each holds the drawable resource id chosen for one scene image. The view model's scene
        // value decides between the select and default drawable for each.
        int viewModelSceneGetEquals0DrawableXygSySelectXygSyDefault = 0;
        int viewModelSceneGetEquals1DrawableXygSwSelectXygSwDefault = 0;
        int viewModelSceneGetEquals2DrawableXygLgSelectXygLgDefault = 0;
        int viewModelSceneGetEquals3DrawableXygXySelectXygXyDefault = 0;

        // 0x3ff covers bits 0 to 9, the eight field bits plus viewModel and full invalidation. The
        // blocks below only read values, and the view updates come after this block.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // Example: faithDesc.set("x") sets only 0x1. This test passes through 0x1, while
                // the other field blocks fail, so only faithDesc is read and only mboundView9 is
                // updated below.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.faithDesc
                            viewModelFaithDesc = viewModel.faithDesc;
                        }
                        // Re-registering on every pass keeps the listener on the current view
                        // model's field. Passing null, when there is no view model, drops the
                        // listener for slot 0.
                        updateRegistration(0, viewModelFaithDesc);

                        if (viewModelFaithDesc != null) {
                            // read viewModel.faithDesc.get()
                            viewModelFaithDescGet = viewModelFaithDesc.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.faithTitle
                            viewModelFaithTitle = viewModel.faithTitle;
                        }
                        updateRegistration(1, viewModelFaithTitle);

                        if (viewModelFaithTitle != null) {
                            // read viewModel.faithTitle.get()
                            viewModelFaithTitleGet = viewModelFaithTitle.get();
                        }
                }
                // The commands are plain fields, not observables. They are only re-read when the
                // view model changes or on a full invalidation, and nothing listens to them.
                if ((dirtyFlags & 0x300L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sceneClick1
                            viewModelSceneClick1 = viewModel.sceneClick1;
                            // read viewModel.onBackClick
                            viewModelOnBackClick = viewModel.onBackClick;
                            // read viewModel.sceneClick3
                            viewModelSceneClick3 = viewModel.sceneClick3;
                            // read viewModel.selectClick
                            viewModelSelectClick = viewModel.selectClick;
                            // read viewModel.submitClick
                            viewModelSubmitClick = viewModel.submitClick;
                            // read viewModel.sceneClick2
                            viewModelSceneClick2 = viewModel.sceneClick2;
                            // read viewModel.sceneClick4
                            viewModelSceneClick4 = viewModel.sceneClick4;
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bgId
                            viewModelBgId = viewModel.bgId;
                        }
                        updateRegistration(2, viewModelBgId);

                        // read viewModel.bgId.get()
                        viewModelBgIdGet1 = ViewDataBinding.safeUnbox(viewModelBgId != null ? viewModelBgId.get() : null);
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tributeType
                            viewModelTributeType = viewModel.tributeType;
                        }
                        updateRegistration(3, viewModelTributeType);

                        // read viewModel.tributeType.get()
                        viewModelTributeTypeGet2 = ViewDataBinding.safeUnbox(viewModelTributeType != null ? viewModelTributeType.get() : null);

                        // read viewModel.tributeType.get() == 0
                        viewModelTributeTypeGetEquals0 = (viewModelTributeTypeGet2) == (0);

                        // read viewModel.tributeType.get() == 1
                        viewModelTributeTypeGetEquals1 = (viewModelTributeTypeGet2) == (1);
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imgUrl
                            viewModelImgUrl = viewModel.imgUrl;
                        }
                        updateRegistration(4, viewModelImgUrl);

                        if (viewModelImgUrl != null) {
                            // read viewModel.imgUrl.get()
                            viewModelImgUrlGet = viewModelImgUrl.get();
                        }

                        // read viewModel.imgUrl.get().length()
                        viewModelImgUrlGetLength = (viewModelImgUrlGet != null) ? viewModelImgUrlGet.length() : 0;

                        // read viewModel.imgUrl.get().length() == 0
                        viewModelImgUrlGetLengthEquals0 = (viewModelImgUrlGetLength) == (0);
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.wishSubject
                            viewModelWishSubject = viewModel.wishSubject;
                        }
                        updateRegistration(5, viewModelWishSubject);

                        if (viewModelWishSubject != null) {
                            // read viewModel.wishSubject.get()
                            viewModelWishSubjectGet = viewModelWishSubject.get();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.wishStr
                            viewModelWishStr = viewModel.wishStr;
                        }
                        updateRegistration(6, viewModelWishStr);

                        if (viewModelWishStr != null) {
                            // read viewModel.wishStr.get()
                            viewModelWishStrGet = viewModelWishStr.get();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.scene
                            viewModelScene = viewModel.scene;
                        }
                        updateRegistration(7, viewModelScene);

                        // read viewModel.scene.get()
                        viewModelSceneGet0 = ViewDataBinding.safeUnbox(viewModelScene != null ? viewModelScene.get() : null);

                        // read viewModel.scene.get() == 1
                        viewModelSceneGetEquals1 = (viewModelSceneGet0) == (1);

                        // read viewModel.scene.get() == 2
                        viewModelSceneGetEquals2 = (viewModelSceneGet0) == (2);

                        // read viewModel.scene.get() == 3
                        viewModelSceneGetEquals3 = (viewModelSceneGet0) == (3);

                        // read viewModel.scene.get() == 0
                        viewModelSceneGetEquals0 = (viewModelSceneGet0) == (0);
                    // Once scene has been read, these four tests always pass. Each records in the
                    // local dirtyFlags, using bits 0x400 to 0x20000, which side of its comparison
                    // was taken. These bits never reach mDirtyFlags. The ternaries that follow
                    // pick select or default drawables, and at most one of the four can be select.
                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelSceneGetEquals1) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelSceneGetEquals2) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelSceneGetEquals3) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelSceneGetEquals0) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read viewModel.scene.get() == 1 ? @mipmap/xyg_sw_select : @mipmap/xyg_sw_default
                    viewModelSceneGetEquals1DrawableXygSwSelectXygSwDefault = ((viewModelSceneGetEquals1) ? (R.mipmap.xyg_sw_select) : (R.mipmap.xyg_sw_default));
                    // read viewModel.scene.get() == 3 ? @mipmap/xyg_xy_select : @mipmap/xyg_xy_default
                    viewModelSceneGetEquals3DrawableXygXySelectXygXyDefault = ((viewModelSceneGetEquals3) ? (R.mipmap.xyg_xy_select) : (R.mipmap.xyg_xy_default));
                    // read viewModel.scene.get() == 0 ? @mipmap/xyg_sy_select : @mipmap/xyg_sy_default
                    viewModelSceneGetEquals0DrawableXygSySelectXygSyDefault = ((viewModelSceneGetEquals0) ? (R.mipmap.xyg_sy_select) : (R.mipmap.xyg_sy_default));
                    // read viewModel.scene.get() == 2 ? @mipmap/xyg_lg_select : @mipmap/xyg_lg_default
                    viewModelSceneGetEquals2DrawableXygLgSelectXygLgDefault = ((viewModelSceneGetEquals2) ? (R.mipmap.xyg_lg_select) : (R.mipmap.xyg_lg_default));
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The URL is handed to mvvmhabit's image adapter as is, even when null or empty. The
            // same empty-URL test decides mboundView5's visibility.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.iv, viewModelImgUrlGet, 0, 0, 0);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, viewModelImgUrlGetLengthEquals0);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Four views, mboundView4, 7, 10 and 12, all trigger selectClick. The four scene
            // containers each trigger their own sceneClick. With no view model, every command is
            // null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelOnBackClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelSelectClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelSelectClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelSceneClick1, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelSceneClick2, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, viewModelSceneClick3, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, viewModelSceneClick4, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelSelectClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelSelectClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSubComment, viewModelSubmitClick, false);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setSrc(this.ivBg1, viewModelBgIdGet1);
        }
        // Example: tributeType 0 passes true to mboundView10, 12, 13 and 8, and false to
        // mboundView11 and 7. Type 1 reverses this. Any other value passes false to all six.
        if ((dirtyFlags & 0x308L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, viewModelTributeTypeGetEquals0);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, viewModelTributeTypeGetEquals1);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, viewModelTributeTypeGetEquals0);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, viewModelTributeTypeGetEquals0);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, viewModelTributeTypeGetEquals1);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, viewModelTributeTypeGetEquals0);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // mboundView10 both shows faithTitle and, under tributeType 0, is one of the
            // selectClick targets.
            TextViewBindingAdapter.setText(this.mboundView10, viewModelFaithTitleGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The null URL makes mvvmhabit's adapter fall back to the resource id in the last
            // argument. Example: scene 2 gives mboundView19 xyg_lg_select, and mboundView15, 17
            // and 21 their default drawables.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView15, (java.lang.String) null, 0, 0, viewModelSceneGetEquals0DrawableXygSySelectXygSyDefault);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView17, (java.lang.String) null, 0, 0, viewModelSceneGetEquals1DrawableXygSwSelectXygSwDefault);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView19, (java.lang.String) null, 0, 0, viewModelSceneGetEquals2DrawableXygLgSelectXygLgDefault);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView21, (java.lang.String) null, 0, 0, viewModelSceneGetEquals3DrawableXygXySelectXygXyDefault);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView22, viewModelWishStrGet);
        }
        // The watchers are installed only under bit 0x200, which the constructor and invalidateAll
        // set. Swapping view models leaves them in place, and they always read mViewModel at the
        // moment of each edit.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView22, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView22androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Runs after the watcher is installed. When text is set on the first pass, the new
            // listener copies it into wishSubject, which is the value the text was read from.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelWishSubjectGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // mboundView9 shows faithDesc. The text is null when there is no view model or the
            // field is null.
            TextViewBindingAdapter.setText(this.mboundView9, viewModelFaithDescGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.faithDesc
        flag 1 (0x2L): viewModel.faithTitle
        flag 2 (0x4L): viewModel.bgId
        flag 3 (0x8L): viewModel.tributeType
        flag 4 (0x10L): viewModel.imgUrl
        flag 5 (0x20L): viewModel.wishSubject
        flag 6 (0x40L): viewModel.wishStr
        flag 7 (0x80L): viewModel.scene
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.scene.get() == 3 ? @mipmap/xyg_xy_select : @mipmap/xyg_xy_default
        flag 11 (0x800L): viewModel.scene.get() == 3 ? @mipmap/xyg_xy_select : @mipmap/xyg_xy_default
        flag 12 (0x1000L): viewModel.scene.get() == 0 ? @mipmap/xyg_sy_select : @mipmap/xyg_sy_default
        flag 13 (0x2000L): viewModel.scene.get() == 0 ? @mipmap/xyg_sy_select : @mipmap/xyg_sy_default
        flag 14 (0x4000L): viewModel.scene.get() == 1 ? @mipmap/xyg_sw_select : @mipmap/xyg_sw_default
        flag 15 (0x8000L): viewModel.scene.get() == 1 ? @mipmap/xyg_sw_select : @mipmap/xyg_sw_default
        flag 16 (0x10000L): viewModel.scene.get() == 2 ? @mipmap/xyg_lg_select : @mipmap/xyg_lg_default
        flag 17 (0x20000L): viewModel.scene.get() == 2 ? @mipmap/xyg_lg_select : @mipmap/xyg_lg_default
    flag mapping end*/
}
