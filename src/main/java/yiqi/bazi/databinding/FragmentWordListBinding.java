/*
 * Declares the typed view handle for fragment_word_list: ten view fields with ids, plus a
 * WordLibVM slot. Among the views are two SwipeRecyclerView lists (recyclerView and rvSearch), a
 * WaveSideBarView, and the tvBatchCount and tvRemindDate text views. Callers get the handle
 * through the inflate or bind factories, which pass this layout's resource id to ViewDataBinding,
 * and then call setViewModel, which an implementing subclass provides.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wordlib.WordLibVM;
import yiqi.bazi.widgets.WaveSideBarView;

/**
 * Binding for R.layout.fragment_word_list: the chart library list with its group, search,
 * batch and date filters, with a WordLibVM.
 */
public abstract class FragmentWordListBinding extends ViewDataBinding {
    /**
     * Every view field is final and set only in the constructor.
     */
    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final SwipeRecyclerView rvSearch;

    @NonNull
    public final WaveSideBarView sideView;

    @NonNull
    public final ShadowLayout sl;

    /**
     * Typed ImageView, unlike the two TextView fields below.
     */
    @NonNull
    public final ImageView tv1;

    @NonNull
    public final TextView tvBatchCount;

    @NonNull
    public final TextView tvRemindDate;

    /**
     * Null until setViewModel is called; getViewModel returns it unchanged.
     */
    @Bindable
    protected WordLibVM mViewModel;

    /**
     * Views must come in this exact order. recyclerView and rvSearch are both SwipeRecyclerView,
     * and ll and llDate are both LinearLayout, so a swap would compile and misroute them.
     */
    protected FragmentWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout ll,
            LinearLayout llDate,
            SwipeRecyclerView recyclerView,
            RelativeLayout rl,
            SwipeRecyclerView rvSearch,
            WaveSideBarView sideView,
            ShadowLayout sl,
            ImageView tv1,
            TextView tvBatchCount,
            TextView tvRemindDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll = ll;
        this.llDate = llDate;
        this.recyclerView = recyclerView;
        this.rl = rl;
        this.rvSearch = rvSearch;
        this.sideView = sideView;
        this.sl = sl;
        this.tv1 = tv1;
        this.tvBatchCount = tvBatchCount;
        this.tvRemindDate = tvRemindDate;
    }

    /**
     * Abstract: the implementing subclass stores the value and decides how it reaches the views.
     */
    public abstract void setViewModel(@Nullable WordLibVM viewModel);

    @Nullable
    public WordLibVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; root supplies the layout parameters and becomes the
     * parent only when attachToRoot is true.
     */
    @NonNull
    public static FragmentWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWordListBinding>inflateInternal(inflater, R.layout.fragment_word_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentWordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWordListBinding>inflateInternal(inflater, R.layout.fragment_word_list, null, false, component);
    }

    /**
     * Wraps an already inflated fragment_word_list tree; the cast assumes the view came from that
     * layout.
     */
    public static FragmentWordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWordListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWordListBinding) bind(component, view, R.layout.fragment_word_list);
    }
}
