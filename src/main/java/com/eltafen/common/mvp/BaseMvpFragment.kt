/*
 * Base MVP fragment with an injected presenter that is destroyed together with the fragment.
 */
package com.eltafen.common.mvp

import com.eltafen.common.architecture.base.BaseFragment
import javax.inject.Inject
import app.mvp.base.BaseView
import mvp.IPresenter

/**
 * 描述：基础mvp的Fragment
 */
abstract class BaseMvpFragment<P : IPresenter> : BaseFragment(), BaseView {

    @Inject
    lateinit var presenter: P

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter must be injected before the fragment is destroyed, or the lateinit access
        // throws.
        presenter.onDestroy()
    }
}
