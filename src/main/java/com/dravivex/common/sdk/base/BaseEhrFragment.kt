/*
 * Fragment version of the activity base: a single wait dialog shared across loading requests, kept
 * open until a counted dismiss, plus an analytics route from the class name. The dialog is built
 * on the host activity through requireActivity, so showLoading needs the fragment to be attached.
 * onDestroyView closes and drops the dialog before calling super.
 */
package com.dravivex.common.sdk.base

import androidx.annotation.StringRes

import com.eltafen.common.architecture.base.BaseFragment
import com.eltafen.ehrcommon.view.dialog.WaitDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.dravivex.common.sdk.R
import com.dravivex.common.sdk.common.BuriedConstants
import com.dravivex.train.analytics.base.IAnalytics

import toast.ToastUtils

abstract class BaseEhrFragment : BaseFragment(), IAnalytics {

    private var loadingDialog: BaseDialog? = null
    private var loadingCount = 0

    fun showMessage(message: String) = ToastUtils.show(message)

    // ========================= loading ========================

    open fun showLoading() = showLoading(true)

    open fun showLoading(cancelable: Boolean) = showLoading(R.string.view_loading, cancelable)

    open fun showLoading(@StringRes id: Int) = showLoading(id, true)

    /**
     * Built once and then reused; later messages and cancel flags are ignored while it exists.
     */
    open fun showLoading(@StringRes id: Int, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.Builder(requireActivity())
                .setMessage(id)
                .setCancelable(cancelable)
                .create()
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        loadingCount++
    }

    open fun showLoading(msg: String?) = showLoading(msg, true)

    open fun showLoading(msg: String?, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.Builder(requireActivity())
                .setMessage(msg)
                .setCancelable(cancelable)
                .create()
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        loadingCount++
    }

    open fun dismissLoading() {
        // The dialog closes only on the dismiss that matches the first show; extra dismisses at
        // zero do nothing.
        if (loadingCount == 1 && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        if (loadingCount > 0) {
            loadingCount--
        }
    }

    override fun onDestroyView() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = null
        super.onDestroyView()
    }

    override fun pageRoute(): String {
        return BuriedConstants.fetchRouterPath(javaClass.canonicalName)
    }
}
