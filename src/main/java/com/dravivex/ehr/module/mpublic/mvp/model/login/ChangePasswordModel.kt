/*
 * Sends a password change through AccountApi, packing the current password and the new password,
 * given twice, into one request map.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.login

import account.ChangePasswordContract
import account.api.AccountApi
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observable
import repository.RepositoryManager
import javax.inject.Inject

@ActivityScope
class ChangePasswordModel @Inject constructor(repositoryManager: RepositoryManager, private val publicApi: AccountApi) :
        BaseModel(repositoryManager) , ChangePasswordContract.ChangePasswordModel2 {

    override fun changePassword(
        password: String?,
        newPassword: String,
        newPasswordRepeated: String
    ): Observable<BaseResp<Any>> {
        // The current password is nullable but is still put, so the map always holds all three
        // keys, with a null value when no password is given.
        val params = LinkedHashMap<String, Any?>().apply {
            put("password", password)
            put("new_password", newPassword)
            put("new_password_repeated", newPasswordRepeated)
        }
        // rxDataHelper is not composed here, so the caller gets the whole BaseResp envelope; only
        // errors pass through rxErrorHelper.
        return publicApi.changePassword(params)
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
