/*
 * Declares the typed view handles and the single view-model variable for the fragment_life layout,
 * plus static factories that inflate the layout or attach to an existing view. Each factory hands
 * the layout id to the data binding base class, which builds the concrete binding;
 * FragmentLifeBindingImpl in this document is a subclass that fills in the abstract setter and the
 * bind logic.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.widgets.NorthernScrollView;

/**
 * Binds fragment_life, the chart tab: the chart header (passed the view model), the luck title
 * lists (itemTitleList), the ten-year luck rows (observableList) and the bottom bar of analyses
 * (bottomClick1 to 5). The fragment handles scrolling and the pinned title.
 */
public abstract class FragmentLifeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout baziLayout;

    /**
     * Holds the binding of the included header layout, not a View itself; its views are reached
     * through llHeader.getRoot() and its fields.
     */
    @NonNull
    public final ItemPaipanHeaderBinding llHeader;

    @NonNull
    public final NorthernScrollView northernScrollView;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final RecyclerView rvTitle;

    @NonNull
    public final RecyclerView rvTitle2;

    @NonNull
    public final ImageView zhidingIcon;

    /**
     * Written only by the subclass's setViewModel and read back through getViewModel; it stays
     * null until a model is set.
     */
    @Bindable
    protected PaiPanVM mViewModel;

    /**
     * The subclass finds each view and passes it in, so every final handle is assigned exactly
     * once here; _localFieldCount is the number of observables the binding can listen to at the
     * same time.
     */
    protected FragmentLifeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout baziLayout,
            ItemPaipanHeaderBinding llHeader,
            NorthernScrollView northernScrollView,
            RecyclerView rvContent,
            RecyclerView rvTitle,
            RecyclerView rvTitle2,
            ImageView zhidingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baziLayout = baziLayout;
        this.llHeader = llHeader;
        this.northernScrollView = northernScrollView;
        this.rvContent = rvContent;
        this.rvTitle = rvTitle;
        this.rvTitle2 = rvTitle2;
        this.zhidingIcon = zhidingIcon;
    }

    /**
     * Abstract so the concrete binding can mark its own dirty bits and schedule a rebind when the
     * model is replaced.
     */
    public abstract void setViewModel(@Nullable PaiPanVM viewModel);

    @Nullable
    public PaiPanVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component, so the result matches the deprecated overload called
        // with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_life into root when attachToRoot is true; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentLifeBinding>inflateInternal(inflater, R.layout.fragment_life, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout parameters declared on the layout's root element are not
        // applied until the caller adds the view to a container.
        return ViewDataBinding.<FragmentLifeBinding>inflateInternal(inflater, R.layout.fragment_life, null, false, component);
    }

    /**
     * The view must be the root of an already inflated fragment_life layout, otherwise the lookup
     * for this layout id fails.
     */
    public static FragmentLifeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLifeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base-class lookup returns a general ViewDataBinding, so the cast narrows it to this
        // type.
        return (FragmentLifeBinding) bind(component, view, R.layout.fragment_life);
    }
}
