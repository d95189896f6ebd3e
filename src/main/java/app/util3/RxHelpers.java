/*
 * Reusable RxJava pieces for network calls. There are transformers that unwrap or validate
 * response envelopes, retry functions for retryWhen, a transformer that runs work on io and
 * delivers results on the main thread, and an error mapper built on FactoryException.
 * OrganizationCache chains them in this order: unwrap, map errors, then switch threads.
 */
package app.util3;

import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.common.sdk.http.PageResp;
import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.common.sdk.http.exception.CodeException;
import com.dravivex.common.sdk.http.exception.FactoryException;
import com.dravivex.common.sdk.http.exception.NetApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxHelpers {

    /**
     * 剥掉BaseResp的外壳, data 为空时抛出异常
     */
    public static <T> ObservableTransformer<BaseResp<T>, T> rxDataHelper() {
        return upstream -> upstream.map(response -> {
            class Validator {
                /**
                 * Throwing inside map ends the stream with onError carrying this NetApiException
                 * with code DATA_ERROR.
                 */
                T validate(BaseResp<T> data) throws NetApiException {
                    if (data.getData() == null) {
                        // DATA_ERROR marks a response that arrived without a payload.
                        throw new NetApiException(CodeException.DATA_ERROR, "data 为空");
                    }
                    return data.getData();
                }
            }
            return new Validator().validate(response);
        });
    }

    /**
     * Returns the same object it received; only a null objects list throws, and an empty list
     * passes.
     */
    public static PageResp validatePageResp(PageResp data) throws Throwable {
        if (data.getObjects() == null) {
            throw new NetApiException(CodeException.DATA_ERROR, "PageResp 中的objects 为空");
        }
        return data;
    }

    public static <T> ObservableTransformer<PageResp<T>, PageResp<T>> rxObjectsHelper() {
        return new ObservableTransformer<PageResp<T>, PageResp<T>>() {
            @Override
            public ObservableSource<PageResp<T>> apply(Observable<PageResp<T>> upstream) {
                // The raw cast adapts the non-generic PageRespChecker to the PageResp<T> stream;
                // the emitted object is the same one.
                return upstream.map((Function) PageRespChecker.INSTANCE);
            }
        };
    }

    /**
     * Handler for retryWhen: each upstream error becomes either a timer, which resubscribes after
     * delay milliseconds, or an error, which ends the stream. With count 2, the first two errors
     * are retried and the third is passed on.
     */
    public static Function<Observable<Throwable>, Observable<?>> rxRetryWhen(final int count, final int delay) {
        return new Function<Observable<Throwable>, Observable<?>>() {
            @Override
            public Observable<?> apply(Observable<Throwable> throwableObservable) {
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    // The counter lives in the function built by this apply call, and retryWhen
                    // calls apply once per subscription, so counts are not shared between
                    // subscriptions.
                    int retryCount = 0;

                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        if (++retryCount <= count) {
                            // 未超过重试次数时，延迟后重试
                            return Observable.timer(delay, TimeUnit.MILLISECONDS);
                        } else {
                            // 直接将error通知给onError，不会进行重试！
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        };
    }

    public static Function<Observable<Throwable>, Observable<?>> rxRetryWhen(final int count, final int delay, int... codes) {
        return new Function<Observable<Throwable>, Observable<?>>() {
            @Override
            public Observable<?> apply(Observable<Throwable> throwableObservable) {
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    int retryCount = 0;

                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        // An ApiException whose code is in codes fails immediately without using a
                        // retry; other errors follow the counted retry below, so an empty codes
                        // list behaves like the other overload.
                        if (throwable instanceof ApiException) {
                            for (int code : codes) {
                                if (code == ((ApiException) throwable).getCode()) {
                                    return Observable.error(throwable);
                                }
                            }
                        }
                        if (++retryCount <= count) {
                            // 未超过重试次数时，延迟后重试
                            return Observable.timer(delay, TimeUnit.MILLISECONDS);
                        } else {
                            // 直接将error通知给onError，不会进行重试！
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Upstream work is subscribed on the io scheduler and its emissions are observed
                // on the Android main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Function<Throwable, ObservableSource<T>> rxErrorHelper() {
        return new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable throwable) throws Exception {
                // Meant for onErrorResumeNext: any throwable is replaced by what
                // FactoryException.analysisExcetpion returns, so downstream sees the converted
                // error.
                return Observable.error(FactoryException.analysisExcetpion(throwable));
            }
        };
    }
}
