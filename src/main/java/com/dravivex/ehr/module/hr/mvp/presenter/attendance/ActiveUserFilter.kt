/*
 * RxJava predicate that passes a company user only while its is_stop flag is false, so stopped
 * users are dropped.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.attendance

import com.dravivex.ehr.module.hr.mvp.model.entity.CompanysUserBean
import io.reactivex.rxjava3.functions.Predicate

 object ActiveUserFilter : Predicate<CompanysUserBean> {
    override fun test(t: CompanysUserBean): Boolean {
        return !t.is_stop
    }
}
