/*
 * Cancels or resends a pending admin invitation identified by its code. Both calls send a
 * one-entry map keyed "code" and skip rxDataHelper, returning the BaseResp wrapper with
 * rxErrorHelper as the error fallback, so the caller reads the response itself.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.permissions

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import contract.AdminAccountUnderwayMvp
import account.api2.AdminAccountDataSource
import repository.RepositoryManager
import app.util3.RxHelpers
@ActivityScope
class AdminAccountUnderwayModel @Inject constructor(iRepositoryManager: RepositoryManager, private val userCenterApi: AdminAccountDataSource) :
    BaseModel(iRepositoryManager), AdminAccountUnderwayMvp.InvitationModel {

    override fun cancelInviteAccount(code: String): Observable<BaseResp<Any>> {
        return userCenterApi.cancelInviteAccount(mutableMapOf("code" to code))
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    /**
     * Takes the same code as cancelInviteAccount, and nothing here stops both being called for one
     * invitation.
     */
    override fun againInviteAccount(code: String): Observable<BaseResp<Any>> {
        return userCenterApi.againInviteAccount(mutableMapOf("code" to code))
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
