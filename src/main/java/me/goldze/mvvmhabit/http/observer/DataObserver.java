/*
 * Turns BaseObserver callbacks into two hooks: a non-null item goes to onSuccess, while errors and
 * null items go to onError; completion and subscription do nothing.
 */
package me.goldze.mvvmhabit.http.observer;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.http.base.BaseObserver;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public abstract class DataObserver<T> extends BaseObserver<T> {

    @Override
    public void doOnError(String error) {
        KLog.e("响应数据:异常"+error);
        // A toast needs all three: toasts not hidden, a non-empty message and a debug build;
        // onError runs in every case.
        if(!isHideToast()){
            if(!TextUtils.isEmpty(error)){
                if(AppUtils.isAppDebug())
                ToastUtils.showShort(error);
            }
        }
        onError(error);
    }

    @Override
    public void doOnNext(T t) {
        // A null item counts as failure: it shows and reports the same fixed text.
        if (t != null) {
            onSuccess(t);
        } else {
            ToastUtils.showShort("数据为空");
            onError("数据为空");
        }
    }

    @Override
    public void doOnCompleted() {

    }


    @Override
    public void doOnSubscribe(Disposable d) {

    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(String error);
}
