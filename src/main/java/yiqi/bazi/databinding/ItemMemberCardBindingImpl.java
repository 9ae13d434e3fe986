/*
 * Fills item_member_card from two independent variables with no observable fields. A BannerBean
 * sets the picture in iv, and an expireTime String sets tvExpire. Each setter sets its own bit in
 * mDirtyFlags. executeBindings tests each bit separately, so changing one variable never redraws
 * the other view. The views that neither variable feeds are only located here, by id, and handed
 * to the superclass.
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
 * Binds item_member_card, one membership card of the banner: the card picture (viewModel, a
 * BannerBean) and its expiry text (expireTime); the adapter sets the remaining count and the
 * buy and upgrade buttons.
 */
public class ItemMemberCardBindingImpl extends ItemMemberCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to a fixed slot (3 to 9). mapBindings
        // stores those views at those indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_card_info, 3);
        sViewsWithIds.put(R.id.tv_left, 4);
        sViewsWithIds.put(R.id.ll_desc, 5);
        sViewsWithIds.put(R.id.sl_add1, 6);
        sViewsWithIds.put(R.id.sl_up1, 7);
        sViewsWithIds.put(R.id.sl_add2, 8);
        sViewsWithIds.put(R.id.sl_up2, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMemberCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 the root, 1 and 2 the views with bindings (iv and tvExpire), and 3 to 9 the
        // id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemMemberCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, because no field of either variable is observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.lihang.ShadowLayout) bindings[6]
                , (com.lihang.ShadowLayout) bindings[8]
                , (com.lihang.ShadowLayout) bindings[7]
                , (com.lihang.ShadowLayout) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iv.setTag(null);
        this.tvExpire.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4. Both masks (0x5 and 0x6) contain 0x4, so the
        // first pass sets both the image and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 27 goes to setViewModel and 6 to setExpireTime. Any other id returns false and changes
        // nothing.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.ben.BannerBean) variable);
        }
        else if (6 == variableId) {
            setExpireTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.ben.BannerBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 belongs to viewModel, and executeBindings checks it with mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setExpireTime(@Nullable java.lang.String ExpireTime) {
        this.mExpireTime = ExpireTime;
        synchronized(this) {
            // Bit 0x2 belongs to expireTime, and executeBindings checks it with mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slot exists here, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a setter call made during the bind for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        yiqi.bazi.ben.BannerBean viewModel = mViewModel;
        java.lang.String expireTime = mExpireTime;
        // Example: setExpireTime alone gives dirty 0x2. 0x2 & 0x5 is 0, so the image is not
        // reloaded, while 0x2 & 0x6 is non-zero and the text updates.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null BannerBean passes a null URL and resource id 0.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.iv, viewModel != null ? viewModel.getUrl() : null, 0, 0, viewModel != null ? viewModel.getResourceId() : 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpire, expireTime);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): expireTime
        flag 2 (0x4L): null
    flag mapping end*/
}
