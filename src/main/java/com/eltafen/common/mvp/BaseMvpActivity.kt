/*
 * Base MVP activity with an injected presenter; it runs initData after onCreate and hands its own
 * destruction on to the presenter.
 */
package com.eltafen.common.mvp

import android.os.Bundle
import com.eltafen.common.architecture.base.BaseActivity
import javax.inject.Inject
import app.mvp.base.BaseView
import mvp.IPresenter

/**
 *  描述：基础mvp的Activity
 */
abstract class BaseMvpActivity<P : IPresenter> : BaseActivity(),BaseView {

    @Inject
    lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when injection never set the presenter, since reading it would otherwise throw.
        if (this::presenter.isInitialized) presenter.onDestroy()
    }
}
