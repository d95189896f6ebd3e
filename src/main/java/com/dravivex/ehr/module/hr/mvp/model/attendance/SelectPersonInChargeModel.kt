/*
 * Loads the company's account users as a CompanysUserBean list for PersonInChargeContract, using
 * HrApi.getCorporateAccountUser with no parameters. The call is composed with
 * RxHelpers.rxDataHelper, and on error it resumes with the stream from rxErrorHelper. Nothing is
 * cached, so each subscription makes a new request.
 */
package com.dravivex.ehr.module.hr.mvp.model.attendance

import api.HrApi
import app.util3.RxHelpers
import attendance.contract.PersonInChargeContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.ehr.module.hr.mvp.model.entity.CompanysUserBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager

@ActivityScope
class SelectPersonInChargeModel @Inject constructor(repositoryManager: RepositoryManager, private val hrApi: HrApi) :
        BaseModel(repositoryManager), PersonInChargeContract.PersonInChargeModel {

    override fun getPersonInCharges(): Observable<List<CompanysUserBean>> {
        return hrApi.getCorporateAccountUser()
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
