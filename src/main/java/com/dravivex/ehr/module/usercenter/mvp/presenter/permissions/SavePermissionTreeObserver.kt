/*
 * Handles the save stream's single pair. It shows loading on subscribe, passes the entities and
 * ids to the view's savePermissionTree, and hides loading on completion. An error only hides
 * loading and passes nothing to the view.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AccountPermissionsContract.AccountPermissionsView
import kotlin.Pair

internal class SavePermissionTreeObserver(private val view : AccountPermissionsView):Observer<Pair<List<AccountAuthorityEntity>,List<Int>>>{
    override fun onSubscribe(d: Disposable) {
        view.showLoading()
    }

    override fun onNext(t: Pair<List<AccountAuthorityEntity>, List<Int>>) {
        view.savePermissionTree(t.first,t.second)

    }

    override fun onError(e: Throwable) {
        view.hideLoading()


    }

    override fun onComplete() {
        view.hideLoading()
    }


}
