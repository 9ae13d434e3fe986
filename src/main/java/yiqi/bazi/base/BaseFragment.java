/*
 * Gives fragments a fixed setup: inflate the layout, bind the views, optionally register with
 * EventBus, then call initView. lazyLoadData is deferred to the first resume at which the fragment
 * is not hidden. Subscriptions, the EventBus registration, the bindings and that "loaded" flag are
 * all released or reset in onDestroyView, so a recreated view goes through the same steps again.
 * Progress display is passed on to whichever of the two base activity types hosts the fragment.
 */
package yiqi.bazi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the ButterKnife fragments: the view comes from setLayoutId and is bound before
 * initView; lazyLoadData runs the first time the fragment becomes visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView, so bound views are valid only between
     * those two calls.
     */
    private Unbinder unbinder;
    /**
     * Created on first use by addSubscribe; cleared, not disposed, when the view goes, so it can
     * take new subscriptions after the view is recreated.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * True once lazyLoadData has run for the current view.
     */
    private boolean loaded;

    protected abstract int setLayoutId();

    protected abstract void initView();

    /** Loads the data the first time the page is shown. */
    protected abstract void lazyLoadData();

    /** Whether the fragment receives EventBus events. */
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering only when not already registered avoids the exception EventBus throws on a
        // second register.
        if (isBindEventBusHere() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after binding, so initView can use the bound views.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is hidden when it resumes does not load here; it loads at a later
        // onResume while visible. Once loaded, later resumes skip this block until the view is
        // destroyed.
        if (!loaded && !isHidden()) {
            // Set before the call, so a lazyLoadData that triggers another resume does not run
            // again.
            loaded = true;
            lazyLoadData();
        }
    }

    /**
     * Does nothing when the host is neither base activity type, or when the fragment is detached
     * and getActivity is null.
     */
    public void showProgress() {
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).showProgress();
        } else if (getActivity() instanceof selnovio.com.mylibrary.BaseActivity) {
            ((selnovio.com.mylibrary.BaseActivity) getActivity()).showProgress();
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).hideProgress();
        } else if (getActivity() instanceof selnovio.com.mylibrary.BaseActivity) {
            ((selnovio.com.mylibrary.BaseActivity) getActivity()).hideProgress();
        }
    }

    /** Keeps a request's subscription, disposed of when the view goes. */
    public void addSubscribe(Disposable disposable) {
        // Subscriptions added here end with the view, not with the fragment.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests, so their callbacks cannot touch views that are about
        // to be unbound.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        // Unregisters even when the fragment registered some other way, so no event reaches a
        // fragment without a view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Reset so the next view created for this fragment runs lazyLoadData again.
        loaded = false;
        super.onDestroyView();
    }
}
