package me.goldze.mvvmhabit.http.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request that turns the four Rx events into the do… hooks; an error reaches
 * {@link #doOnError(String)} as a message.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnNext(T t);

    public abstract void doOnCompleted();

    /** Whether error toasts are suppressed; override to return true. */
    public boolean isHideToast() {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(e instanceof java.io.IOException ? "网络连接失败，请稍后重试"
                : e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }
}
