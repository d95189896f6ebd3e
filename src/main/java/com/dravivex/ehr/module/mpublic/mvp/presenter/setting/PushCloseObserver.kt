/*
 * Observes a push-close request and ignores every event, including errors. The close therefore
 * runs with no feedback to any view.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.setting

import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class PushCloseObserver : Observer<BaseResp<Any>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResp<Any>) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
