/*
 * Splits each emitted list of company users into a stream of single users, so later filter and map
 * steps act on one user at a time; an empty list gives a stream that completes without items.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import com.dravivex.ehr.module.hr.mvp.model.entity.CompanysUserBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

 object FlattenPersonList : Function<List<CompanysUserBean>, ObservableSource<CompanysUserBean>> {
    override fun apply(t: List<CompanysUserBean>): ObservableSource<CompanysUserBean> {
        return Observable.fromIterable(t)
    }
}
