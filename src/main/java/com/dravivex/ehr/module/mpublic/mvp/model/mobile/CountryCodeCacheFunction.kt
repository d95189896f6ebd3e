/*
 * Turns a freshly fetched country code list into an RxCache stream of CacheResult. An instance is
 * given to flatMap, so each emitted list is stored under a key for its selection and read back
 * through a timeout cache strategy.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.mobile

import com.zchu.rxcache.RxCache
import com.zchu.rxcache.data.CacheResult
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeItemBean
import com.zchu.rxcache.strategy.CacheStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Caches the country code list per selection for 24 hours.
class CountryCodeCacheFunction(val selected: Int) : Function<List<SelectCountryCodeItemBean>, ObservableSource<out CacheResult<List<SelectCountryCodeItemBean>>>> {
    override fun apply(
        t: List<SelectCountryCodeItemBean>
    ): ObservableSource<out CacheResult<List<SelectCountryCodeItemBean>>> {
        // The key includes selected, so every selection gets its own entry: 3 gives
        // "country_codes3" and -1 gives "country_codes-1".
        val cacheKey = "country_codes${selected}"
        // The timeout is 1000 * 60 * 60 * 24 ms = 86,400,000 ms. Only 24 is made a Long, but the
        // Int 3,600,000 times that Long is promoted to Long before the call.
        return Observable.just(t).compose(
            RxCache.getDefault().transformObservable(
                cacheKey,
                CountryCodeListType().type,
                CacheStrategy.firstCacheTimeout(1000 * 60 * 60 * 24.toLong())
            )
        )
    }
}
