/*
 * Passes paged admin-account results to the list view. On failure it sends back a message and the
 * page number that was requested, so the view knows which page failed.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.common.sdk.http.exception.ApiException
import com.dravivex.ehr.module.usercenter.mvp.model.entity.AdministratorAccountBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import contract.AdminAccountListContract.AdminAccountListView

class CompanyAccountObserver(
    private val view: AdminAccountListView,
    private val presenter: AdminAccountListPresenter,
    private val type: Int?,
    private val page: Int,
    private val limit: Int
) : Observer<PageResp<MutableList<AdministratorAccountBean>>> {
    /**
     * Unlike EmployeeInfoObserver, this observer does not show or hide a loading indicator.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: PageResp<MutableList<AdministratorAccountBean>>) {
        view.getCompanyAccountListSuccess(t)
    }

    override fun onError(e: Throwable) {
        // An ApiException supplies its display message. Any other error uses its raw message,
        // which becomes the text "null" when the message is absent.
        view.getCompanyAccountListFail(if (e is ApiException) e.getDisplayMessage() else e.message.toString(), page)
    }

    override fun onComplete() {
    }
}
