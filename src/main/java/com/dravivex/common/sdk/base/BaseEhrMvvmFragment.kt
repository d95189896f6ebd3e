/*
 * Fragment version of the activity's loading handling. It keeps one WaitDialog, built on the host
 * activity, plus a count of open showLoading requests. The dialog closes only when the last
 * request is released. The dialog is closed and dropped when the fragment's view is destroyed.
 * showMessage shows a toast, and pageRoute gives the analytics route.
 */
package com.dravivex.common.sdk.base

import androidx.annotation.StringRes
import com.eltafen.common.mvvm.BaseMvvmFragment
import com.eltafen.ehrcommon.view.dialog.WaitDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.dravivex.common.sdk.R
import com.dravivex.common.sdk.common.BuriedConstants
import com.dravivex.train.analytics.base.IAnalytics
import javax.inject.Inject
import base.MUnusedRepository
import toast.ToastUtils
import viewmodel.BaseViewModel

abstract class BaseEhrMvvmFragment<VM : BaseViewModel<*>> : BaseMvvmFragment<VM>(), IAnalytics {
    @Inject
    lateinit var mUnused: MUnusedRepository
    /**
     * Open loading requests. Because this lives on the fragment and not on the view, it carries
     * over when the view is rebuilt.
     */
    private var loadingCount = 0
    private var dialog: BaseDialog? = null

    override fun autoTrackPage(): Boolean = super.autoTrackPage()

    /**
     * 隐藏加载框
     */
    open fun dismissLoading() {
        // Closes the dialog only when the count goes from 1 to 0. Extra calls at 0 are ignored.
        if (loadingCount == 1) {
            if (dialog != null && dialog !!.isShowing) {
                dialog !!.dismiss()
            }
        }
        if (loadingCount > 0) {
            loadingCount--
        }
    }

    /**
     * The dialog is closed before super.onDestroyView. loadingCount is kept, so if it was 2, a
     * later showLoading raises it to 3 and needs three dismissLoading calls.
     */
    override fun onDestroyView() {
        if (dialog != null) {
            if (dialog !!.isShowing) {
                dialog !!.dismiss()
            }
        }
        dialog = null
        super.onDestroyView()
    }

    /**
     * 埋点路由
     */
    override fun pageRoute(): String =
        BuriedConstants.fetchRouterPath(BaseEhrMvvmFragment::class.java.canonicalName)


    override fun parameter(): MutableMap<String, Any>? = super.parameter()

    /**
     * 显示加载框
     */

    @JvmOverloads
    open fun showLoading() = showLoading(true)

    @JvmOverloads
    fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    @JvmOverloads
    open fun showLoading(msg: String?) = showLoading(msg, true)

    @JvmOverloads
    open fun showLoading(@StringRes id: Int) = showLoading(id, true)

    /**
     * Default message is R.string.view_loading.
     */
    @JvmOverloads
    open fun showLoading(cancelable: Boolean) = showLoading(R.string.view_loading, cancelable)

    @JvmOverloads
    open fun showLoading(msg: String?, cancelable: Boolean) {
        if (dialog == null) {
            // requireActivity throws if the fragment is not attached. The message and cancelable
            // value are fixed the first time the dialog is built.
            dialog = WaitDialog.Builder(requireActivity())
                .setMessage(msg)
                .setCancelable(cancelable)
                .create()
        }
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
        loadingCount++
    }

    @JvmOverloads
    open fun showLoading(@StringRes id: Int, cancelable: Boolean) {
        // Same lazy build-then-count steps as the String overload, using a string resource.
        if (dialog == null) {
            dialog = WaitDialog.Builder(requireActivity())
                .setMessage(id)
                .setCancelable(cancelable)
                .create()
        }
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
        loadingCount++
    }
}
