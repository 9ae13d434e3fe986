package me.goldze.mvvmhabit.http.interceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching of the requests: work on the io scheduler, results on the main thread. When the
 * owner (the calling ViewModel) collects disposables, the subscription is handed to it so that it can
 * cancel the request when it is cleared.
 */
public class Transformer {

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> schedulersTransformer(final Object owner) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            if (owner instanceof Consumer) {
                observable = observable.doOnSubscribe((Consumer<Disposable>) owner);
            }
            return observable;
        };
    }
}
