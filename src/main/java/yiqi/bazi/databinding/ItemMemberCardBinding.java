/*
 * Exposes the views of item_member_card that outside code reaches by field, and keeps two bound
 * variables: a BannerBean and an expiry String. The subclass draws the card image from the
 * BannerBean and the expiry text from the String. The other public views (tvLeft, llDesc,
 * rlCardInfo and the four ShadowLayouts) are not touched by those setters, so whoever holds the
 * binding sets them directly. The inflate and bind overloads all resolve R.layout.item_member_card
 * through ViewDataBinding.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import java.lang.String;

import yiqi.bazi.R;
import yiqi.bazi.ben.BannerBean;

/**
 * Binds item_member_card, one membership card of the banner: the card picture (viewModel, a
 * BannerBean) and its expiry text (expireTime); the adapter sets the remaining count and the
 * buy and upgrade buttons.
 */
public abstract class ItemMemberCardBinding extends ViewDataBinding {
    /**
     * Card image. The subclass loads it from the BannerBean's url or resource id.
     */
    @NonNull
    public final ImageView iv;

    /**
     * Not bound to any variable. Outside code works with it directly.
     */
    @NonNull
    public final LinearLayout llDesc;

    @NonNull
    public final RelativeLayout rlCardInfo;

    /**
     * Neither of the two setters updates this ShadowLayout or the other three. Click handlers or
     * visibility must be set by the code holding the binding.
     */
    @NonNull
    public final ShadowLayout slAdd1;

    @NonNull
    public final ShadowLayout slAdd2;

    @NonNull
    public final ShadowLayout slUp1;

    @NonNull
    public final ShadowLayout slUp2;

    /**
     * Shows expireTime. A null expireTime sets the text to null.
     */
    @NonNull
    public final TextView tvExpire;

    /**
     * No bound variable feeds this TextView, so its text comes from outside code.
     */
    @NonNull
    public final TextView tvLeft;

    /**
     * Written through the subclass's setViewModel. A null value clears the image URL and passes
     * resource id 0.
     */
    @Bindable
    protected BannerBean mViewModel;

    /**
     * Written through setExpireTime. Changing it redraws only tvExpire.
     */
    @Bindable
    protected String mExpireTime;

    /**
     * The subclass passes the views in slot order: iv 1, tvExpire 2, rlCardInfo 3, tvLeft 4,
     * llDesc 5, slAdd1 6, slUp1 7, slAdd2 8, slUp2 9.
     */
    protected ItemMemberCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv,
            LinearLayout llDesc,
            RelativeLayout rlCardInfo,
            ShadowLayout slAdd1,
            ShadowLayout slAdd2,
            ShadowLayout slUp1,
            ShadowLayout slUp2,
            TextView tvExpire,
            TextView tvLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.llDesc = llDesc;
        this.rlCardInfo = rlCardInfo;
        this.slAdd1 = slAdd1;
        this.slAdd2 = slAdd2;
        this.slUp1 = slUp1;
        this.slUp2 = slUp2;
        this.tvExpire = tvExpire;
        this.tvLeft = tvLeft;
    }

    public abstract void setViewModel(@Nullable BannerBean viewModel);

    @Nullable
    public BannerBean getViewModel() {
        return mViewModel;
    }

    public abstract void setExpireTime(@Nullable String expireTime);

    @Nullable
    public String getExpireTime() {
        return mExpireTime;
    }

    @NonNull
    public static ItemMemberCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMemberCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMemberCardBinding>inflateInternal(inflater, R.layout.item_member_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The caller adds the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMemberCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMemberCardBinding>inflateInternal(inflater, R.layout.item_member_card, null, false, component);
    }

    /**
     * Binds an existing item_member_card view with the default component and casts the result to
     * this type.
     */
    public static ItemMemberCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMemberCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMemberCardBinding) bind(component, view, R.layout.item_member_card);
    }
}
