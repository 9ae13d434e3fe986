/*
 * Holds typed references to the views of the word-library screen and the WordLibVM shown on it,
 * plus static factories that either inflate that layout or attach to a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_word_lib and casts the result to this type, so the concrete subclass
 * registered for that layout does the actual wiring. A caller inflates or binds first, then calls
 * setViewModel, after which the subclass pushes model values into the public view fields.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SlidingScaleTabLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wordlib.WordLibVM;

@SuppressWarnings("all")
public abstract class ActivityWordLibBinding extends ViewDataBinding {

    /**
     * Receives views already located in the inflated layout and keeps them in final fields;
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected ActivityWordLibBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, ImageButton ivAdd, ImageButton ivBack2, ImageView ivFilter, LinearLayout ll, LinearLayout llBirth, LinearLayout llHead, LinearLayout llSearch1, LinearLayout llSearch2, SlidingScaleTabLayout tab, TextView tvFilter, TextView txtTest, yiqi.bazi.common.CustomScrollViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivAdd = ivAdd;
        this.ivBack2 = ivBack2;
        this.ivFilter = ivFilter;
        this.ll = ll;
        this.llBirth = llBirth;
        this.llHead = llHead;
        this.llSearch1 = llSearch1;
        this.llSearch2 = llSearch2;
        this.tab = tab;
        this.tvFilter = tvFilter;
        this.txtTest = txtTest;
        this.viewpager = viewpager;
    }
        public final EditText etSearch;
      @NonNull
        public final ImageButton ivAdd;
      @NonNull
        public final ImageButton ivBack2;
      @NonNull
        public final ImageView ivFilter;
      @NonNull
        public final LinearLayout ll;
      @NonNull
        public final LinearLayout llBirth;
      @NonNull
        public final LinearLayout llHead;
      @NonNull
        public final LinearLayout llSearch1;
      @NonNull
        public final LinearLayout llSearch2;
      @NonNull
        public final SlidingScaleTabLayout tab;
      @NonNull
        public final TextView tvFilter;
      @NonNull
        public final TextView txtTest;
      @NonNull
        public final yiqi.bazi.common.CustomScrollViewPager viewpager;
    /**
     * Written only by the subclass's setViewModel, and getViewModel returns it unchanged, so it
     * reads null until a model has been set.
     */
    @Bindable
      protected WordLibVM mViewModel;
  
  /**
   * The subclass must store the model and also mark its bindings dirty, or the new model's values
   * would never reach the views.
   */
  public abstract void setViewModel(@Nullable yiqi.bazi.mvvm.wordlib.WordLibVM viewModel);

    @Nullable
  public WordLibVM getViewModel() {
    return mViewModel;
  }

    @NonNull
    public static ActivityWordLibBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component; the layout is inflated with no parent and is
        // not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityWordLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityWordLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; the cast relies on
        // activity_word_lib mapping to this binding type.
        return (ActivityWordLibBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_word_lib, root, attachToRoot, component);
    }
    
    @NonNull
    @Deprecated
    public static ActivityWordLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityWordLibBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_word_lib, null, false, component);
    }
    
    public static ActivityWordLibBinding bind(@NonNull View view) {
        // Wraps an existing view from activity_word_lib instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityWordLibBinding bind(@NonNull View root, @Nullable Object component) {
        return (ActivityWordLibBinding) bind(component, root, R.layout.activity_word_lib);
    }
}
