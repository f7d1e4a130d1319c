// Stand-in for the in-house com.mvp.library module (not in the sources): stream helpers for the
// Retrofit calls. Work runs on the io scheduler and results arrive on the main thread.
package com.mvp.library.helper;

import com.mvp.library.net.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /** Subscribes on io and observes on the main thread. */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps the envelope: a successful reply gives its data; an unsuccessful one, or one without
     * data, ends the stream with an error carrying the server's message. Threads as io_main().
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> handleResult() {
        return new ObservableTransformer<HttpResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResponse<T>> upstream) {
                return upstream.flatMap(new Function<HttpResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResponse<T> response) {
                        if (response == null) {
                            return Observable.error(new IllegalStateException("empty response"));
                        }
                        if (!response.isSuccess()) {
                            return Observable.error(new IllegalStateException(
                                    response.getMessage() != null ? response.getMessage() : "suc=" + response.getSuc()));
                        }
                        if (response.getData() == null) {
                            return Observable.error(new IllegalStateException("no data"));
                        }
                        return Observable.just(response.getData());
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
