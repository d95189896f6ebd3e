// Stand-in for zchu's RxCache, com.zchu.rxcache.strategy.IObservableStrategy (com.zchu:rxcache,
// not served): how a remote Observable and the cache are combined.
package com.zchu.rxcache.strategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;

import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;

public interface IObservableStrategy {
    <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, Observable<T> source, Type type);
}
