// Stand-in for zchu's RxCache, com.zchu.rxcache.strategy.CacheStrategy (com.zchu:rxcache, not
// served): the strategies the app uses.
//   none: remote only, nothing is cached.
//   firstRemote: remote, saved to the cache; on a remote error the cached value, if any.
//   cacheAndRemote: the cached value first (if any), then the remote one, which is saved.
//   firstCacheTimeout(ms): the cached value while it is younger than ms, else remote, saved.
package com.zchu.rxcache.strategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.data.ResultFrom;

import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;

public final class CacheStrategy {
    private CacheStrategy() {
    }

    public static IObservableStrategy none() {
        return new IObservableStrategy() {
            @Override
            public <R> Observable<CacheResult<R>> execute(RxCache rxCache, String key, Observable<R> source, Type type) {
                return source.map(data -> new CacheResult<>(ResultFrom.Remote, key, data, System.currentTimeMillis()));
            }
        };
    }

    public static IObservableStrategy firstRemote() {
        return new IObservableStrategy() {
            @Override
            public <R> Observable<CacheResult<R>> execute(RxCache rxCache, String key, Observable<R> source, Type type) {
                return remote(rxCache, key, source).onErrorResumeNext(error -> {
                    CacheResult<R> cached = rxCache.load(key, type);
                    return cached != null ? Observable.just(cached) : Observable.<CacheResult<R>>error(error);
                });
            }
        };
    }

    public static IObservableStrategy cacheAndRemote() {
        return new IObservableStrategy() {
            @Override
            public <R> Observable<CacheResult<R>> execute(RxCache rxCache, String key, Observable<R> source, Type type) {
                return Observable.concat(CacheStrategy.<R>cached(rxCache, key, type, Long.MAX_VALUE), remote(rxCache, key, source));
            }
        };
    }

    public static IObservableStrategy firstCacheTimeout(long milliSecond) {
        return new IObservableStrategy() {
            @Override
            public <R> Observable<CacheResult<R>> execute(RxCache rxCache, String key, Observable<R> source, Type type) {
                return CacheStrategy.<R>cached(rxCache, key, type, milliSecond).switchIfEmpty(remote(rxCache, key, source));
            }
        };
    }

    private static <R> Observable<CacheResult<R>> cached(RxCache rxCache, String key, Type type, long maxAge) {
        return Observable.defer(() -> {
            CacheResult<R> cached = rxCache.load(key, type);
            boolean fresh = cached != null && System.currentTimeMillis() - cached.getTimestamp() < maxAge;
            return fresh ? Observable.just(cached) : Observable.<CacheResult<R>>empty();
        });
    }

    private static <R> Observable<CacheResult<R>> remote(RxCache rxCache, String key, Observable<R> source) {
        return source.map(data -> {
            rxCache.save(key, data);
            return new CacheResult<>(ResultFrom.Remote, key, data, System.currentTimeMillis());
        });
    }
}
