/*
 * Error handler for the pinyin request in PinyinFetcher. It ignores the Throwable and emits the
 * detail captured at construction, so the stream goes on with no pinyin set and no error.
 */
package com.dravivex.ehr.ui.employee.detail;

import com.dravivex.common.sdk.entity.EmployeeDetail;

import io.reactivex.rxjava3.functions.Function;

/**
 * Error fallback, returns the original value unchanged.
 */
public class EmployeeDetailActivity$PinyinFetcher$ErrorFallback
implements Function<Throwable, EmployeeDetail> {

    public final EmployeeDetailActivity$PinyinFetcher fetcher;
    public final EmployeeDetail detail;

    public EmployeeDetailActivity$PinyinFetcher$ErrorFallback(EmployeeDetailActivity$PinyinFetcher fetcher, EmployeeDetail detail) {
        this.fetcher = fetcher;
        this.detail = detail;
    }

    @Override
    public EmployeeDetail apply(Throwable throwable) throws Exception {
        return detail;
    }
}
