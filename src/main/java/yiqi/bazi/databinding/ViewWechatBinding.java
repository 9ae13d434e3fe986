/*
 * Gives typed access to the two views of the view_wechat layout, a Banner and a TextView, and
 * offers static factories that create the binding by inflating the layout or by attaching to an
 * existing tree. The overloads without a component fetch DataBindingUtil's default component and
 * forward it. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * view_wechat layout id. The view fields are set once in the constructor.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

import yiqi.bazi.R;

/**
 * Binds view_wechat, the official-account block (its text and picture banner) that the chart
 * pages fill in code. It has no expressions.
 */
public abstract class ViewWechatBinding extends ViewDataBinding {
    @NonNull
    public final Banner bannerWx;

    @NonNull
    public final TextView tvWx;

    /**
     * Protected, so it is reached from a subclass, which passes views already found in the tree;
     * the local field count is forwarded unchanged to ViewDataBinding.
     */
    protected ViewWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner bannerWx,
            TextView tvWx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerWx = bannerWx;
        this.tvWx = tvWx;
    }

    @NonNull
    public static ViewWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true also adds the inflated tree to root. attachToRoot false uses root only
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWechatBinding>inflateInternal(inflater, R.layout.view_wechat, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add getRoot() of the result to a container
        // itself.
        return ViewDataBinding.<ViewWechatBinding>inflateInternal(inflater, R.layout.view_wechat, null, false, component);
    }

    public static ViewWechatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWechatBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts to ViewWechatBinding, so the view must be the root of a view_wechat tree.
        return (ViewWechatBinding) bind(component, view, R.layout.view_wechat);
    }
}
