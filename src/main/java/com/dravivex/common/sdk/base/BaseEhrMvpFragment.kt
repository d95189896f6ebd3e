/*
 * Base for MVP fragments with the same toast messages and reference-counted wait dialog as the
 * activity base. The showLoading overloads build one dialog on the host activity and count calls,
 * dismissLoading closes it when the count falls from 1, and onDestroyView releases it so the next
 * view builds a fresh one.
 */
package com.dravivex.common.sdk.base

import androidx.annotation.StringRes

import com.eltafen.common.mvp.BaseMvpFragment
import com.eltafen.ehrcommon.view.dialog.WaitDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.dravivex.common.sdk.R
import com.dravivex.common.sdk.common.BuriedConstants
import com.dravivex.train.analytics.base.IAnalytics

import javax.inject.Inject

import toast.ToastUtils

import base.MUnusedRepository

import mvp.BasePresenter

public abstract class BaseEhrMvpFragment<P : BasePresenter> : BaseMvpFragment<P>(), IAnalytics {
    @Inject
    lateinit var mUnused: MUnusedRepository

    private var loadingDialog: BaseDialog? = null
    /**
     * Counts unmatched showLoading calls; only the dismissLoading that brings it from 1 to 0
     * closes the dialog.
     */
    private var loadingCount = 0


    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }


    override fun showLoading() {
        showLoading(true)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * 隐藏
     */
    open fun dismissLoading() {
        if (loadingCount == 1) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        }
        if (loadingCount > 0) {
            loadingCount--
        }
    }

    @JvmOverloads
    open fun showLoading(msg: String?, cancelable: Boolean = true) {
        if (loadingDialog == null) {
            // requireActivity throws when the fragment has no host, so loading can only be shown
            // while it is attached.
            loadingDialog = WaitDialog.Builder(requireActivity())
                .setMessage(msg)
                .setCancelable(cancelable)
                .create()
        }
        // An already visible dialog is reused, but the call still counts toward the dismissals
        // needed.
        if (!loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
        loadingCount++
    }

    open fun showLoading(@StringRes id: Int) {
        showLoading(id, true)
    }

    open fun showLoading(cancelable: Boolean) {
        showLoading(R.string.view_loading, cancelable)
    }

    open fun showLoading(@StringRes id: Int, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.Builder(requireActivity())
                .setMessage(id)
                .setCancelable(cancelable)
                .create()
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
        loadingCount++
    }


    override fun onDestroyView() {
        // The dialog is dismissed and dropped before the view goes away, while the count is kept.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
        super.onDestroyView()
    }

    override fun pageRoute(): String {
        // Uses the base class name, so every subclass gets the same route unless it overrides this
        // method.
        return BuriedConstants.fetchRouterPath(BaseEhrMvpFragment::class.java.canonicalName)
    }

}
