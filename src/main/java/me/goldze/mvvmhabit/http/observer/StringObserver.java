/*
 * Routes a text reply to onSuccess when it is non-empty, and to onError when it is empty or the
 * request fails; the subscribe and complete hooks do nothing.
 */
package me.goldze.mvvmhabit.http.observer;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.http.base.BaseObserver;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Observer of a request whose reply is text (plain JSON once RxHttpUtils has unwrapped it).
 */
public abstract class StringObserver extends BaseObserver<String> {

    @Override
    public void doOnSubscribe(Disposable d) {
    }

    @Override
    public void doOnError(String errorMsg) {
        // Logged before forwarding, so the message reaches the log whatever the subclass does with
        // it.
        KLog.e("响应数据:异常" + errorMsg);
        // Calls the abstract onError(String), not the Rx onError(Throwable), so this does not loop
        // back.
        onError(errorMsg);
    }

    @Override
    public void doOnNext(String s) {
        if (TextUtils.isEmpty(s)) {
            onError("数据为空");
        } else {
            onSuccess(s);
        }
    }

    @Override
    public void doOnCompleted() {
    }

    protected abstract void onSuccess(String data);

    protected abstract void onError(String errorMsg);
}
