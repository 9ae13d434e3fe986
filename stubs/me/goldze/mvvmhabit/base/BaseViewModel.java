// Stand-in for the MVVM framework library's view model base (not served by any registry).
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * A view model that asks its screen for UI work (loading dialog, navigation, finishing, the app's
 * dialogs) through the events of getUC(), which MvvmActivity and MvvmFragment observe, and that
 * disposes the subscriptions it adds when it is cleared. The title bar of its layout shows title
 * and runs onBackClick.
 */
public class BaseViewModel extends AndroidViewModel {
    static final String CLASS = "CLASS";
    static final String BUNDLE = "BUNDLE";

    /** The page title; MvvmActivity sets it from setName(). */
    public ObservableField<String> title = new ObservableField<>();
    /** The title bar's back button. */
    public BindingCommand onBackClick = new BindingCommand(() -> onBackPressed());

    private UIChangeLiveData uc;
    private CompositeDisposable mCompositeDisposable;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void showDialog() {
        getUC().getShowDialogEvent().postValue("请稍后...");
    }

    public void dismissDialog() {
        getUC().getDismissDialogEvent().call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(CLASS, clz);
        if (bundle != null) {
            params.put(BUNDLE, bundle);
        }
        getUC().getStartActivityEvent().postValue(params);
    }

    public void finish() {
        getUC().getFinishEvent().call();
    }

    public void onBackPressed() {
        getUC().getOnBackPressedEvent().call();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /** The UI events of a view model; the framework's own ones and those of the app's screens. */
    public static final class UIChangeLiveData {
        private SingleLiveEvent<String> showDialogEvent;
        private SingleLiveEvent<Void> dismissDialogEvent;
        private SingleLiveEvent<Map<String, Object>> startActivityEvent;
        private SingleLiveEvent<Void> finishEvent;
        private SingleLiveEvent<Void> onBackPressedEvent;
        private SingleLiveEvent<Integer> showInputDialogEvent;
        private SingleLiveEvent<Object> showCommonDialogEvent;
        private SingleLiveEvent<Integer> showCommonDialogEvent2;
        private SingleLiveEvent<Object> showCommonDialogEvent3;
        private SingleLiveEvent<Integer> showCommonDialogEvent4;
        private SingleLiveEvent<Object> showMenuDialogEvent;
        private SingleLiveEvent<String> showPayDialogEvent;
        private SingleLiveEvent<Object> showPickerDialogEvent;
        private SingleLiveEvent<Integer> showPopDialogEvent;

        private static <T> SingleLiveEvent<T> create(SingleLiveEvent<T> event) {
            return event == null ? new SingleLiveEvent<T>() : event;
        }

        public SingleLiveEvent<String> getShowDialogEvent() {
            return showDialogEvent = create(showDialogEvent);
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent = create(dismissDialogEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent = create(startActivityEvent);
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent = create(finishEvent);
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent = create(onBackPressedEvent);
        }

        public SingleLiveEvent<Integer> getShowInputDialogEvent() {
            return showInputDialogEvent = create(showInputDialogEvent);
        }

        public SingleLiveEvent<Object> getShowCommonDialogEvent() {
            return showCommonDialogEvent = create(showCommonDialogEvent);
        }

        public SingleLiveEvent<Integer> getShowCommonDialogEvent2() {
            return showCommonDialogEvent2 = create(showCommonDialogEvent2);
        }

        public SingleLiveEvent<Object> getShowCommonDialogEvent3() {
            return showCommonDialogEvent3 = create(showCommonDialogEvent3);
        }

        public SingleLiveEvent<Integer> getShowCommonDialogEvent4() {
            return showCommonDialogEvent4 = create(showCommonDialogEvent4);
        }

        public SingleLiveEvent<Object> getShowMenuDialogEventEvent() {
            return showMenuDialogEvent = create(showMenuDialogEvent);
        }

        public SingleLiveEvent<String> getShowPayDialogEvent() {
            return showPayDialogEvent = create(showPayDialogEvent);
        }

        public SingleLiveEvent<Object> getShowPickerDialogEvent() {
            return showPickerDialogEvent = create(showPickerDialogEvent);
        }

        public SingleLiveEvent<Integer> getShowPopDialogEvent() {
            return showPopDialogEvent = create(showPopDialogEvent);
        }
    }
}
