/*
 * Base screen for MVP activities: it sets up white system bars through ImmersionBar, binds an
 * optional title bar whose left button closes the screen, and shows presenter messages as toasts.
 * It also runs one shared wait dialog with a reference count. The showLoading overloads build the
 * dialog once and count each call, dismissLoading closes it only when the last caller releases it,
 * and onDestroy drops it. On pause the keyboard is hidden, and analytics gets a route for the page
 * from its class name.
 */
package com.dravivex.common.sdk.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes

import com.eltafen.common.mvp.BaseMvpActivity
import com.eltafen.ehrcommon.view.dialog.WaitDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.dravivex.common.sdk.R
import com.dravivex.common.sdk.common.BuriedConstants
import com.dravivex.titlebar.OnTitleBarListener
import com.dravivex.titlebar.TitleBar
import com.dravivex.train.analytics.base.IAnalytics

import com.gyf.immersionbar.BarProperties
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OnBarListener

import javax.inject.Inject

import toast.ToastUtils

import ehr.IEhrActivity
import base.MUnusedRepository

import app.util3.KeyboardUtils

import mvp.BasePresenter

abstract class BaseEhrMvpActivity<P : BasePresenter> : BaseMvpActivity<P>(), IEhrActivity, OnBarListener,
    OnTitleBarListener, IAnalytics {
    @Inject
    lateinit var mUnused: MUnusedRepository

    /**
     * Created by the first showLoading and reused afterwards, so the message and cancelable flag
     * of that first call stay for every later call until onDestroy clears the field.
     */
    private var loadingDialog: BaseDialog? = null
    /**
     * Counts showLoading calls not yet matched by dismissLoading; for example, two shows then one
     * dismiss leave 1 and the dialog stays open, and the second dismiss closes it and leaves 0.
     */
    private var loadingCount = 0
    //公用标题栏
    var titleBar: TitleBar? = null

    /** This screen as the context its views and dialogs are made in. */
    fun getContext(): android.content.Context = this

    /**
     * Applies white status and navigation bars with icons that switch dark automatically; the
     * top-margin view and the keyboard settings come from hooks a subclass supplies, and bar
     * changes are passed to onBarChange.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            titleBarMarginTop(getBarMarginTopViewId())
            keyboardEnable(keyboardEnable())
            keyboardMode(keyboardMode())
            statusBarColor(R.color.cFFFFFF)
            navigationBarColor(R.color.cFFFFFF)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            setOnBarListener(this@BaseEhrMvpActivity::onBarChange)
            init()
        }.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero or negative id means the screen has no title bar; a positive id must exist in the
        // layout, because a null from findViewById fails the non-null View type.
        if (getTitleId() > 0) {
            val titleView: View = findViewById(getTitleId())
            if (titleView is TitleBar) {
                titleBar = titleView
            }
        }
        titleBar?.setOnTitleBarListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed here so it does not outlive the destroyed window; the counter is
        // left unchanged.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    override fun onLeftClick(v: View?) {
        // The left title-bar button closes the screen.
        finish()
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }


    override fun showLoading() {
        showLoading(true)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun onBarChange(barProperties: BarProperties) {
    }

    /**
     * 隐藏
     */
    open fun dismissLoading() {
        // Only the last outstanding caller closes the dialog; the count never drops below zero, so
        // extra calls do nothing.
        if (loadingCount == 1) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        }
        if (loadingCount > 0) {
            loadingCount--
        }
    }

    //获取传入的TitleBar
    private fun findTitleBar(viewGroup: ViewGroup): TitleBar? {
        var titleBar: TitleBar? = null
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is TitleBar) {
                titleBar = child
                break
            } else if (child is ViewGroup) {
                titleBar = findTitleBar(child)
                if (titleBar != null) {
                    break
                }
            }
        }
        return titleBar
    }

    @JvmOverloads
    open fun showLoading(msg: String?, cancelable: Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(cancelable)
                .create()
        }
        // A dialog already on screen is not shown again, but the call is still counted and needs
        // its own dismissLoading.
        if (!loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
        loadingCount++
    }

    open fun showLoading(@StringRes id: Int) {
        showLoading(id, true)
    }

    open fun showLoading(cancelable: Boolean) {
        // Falls back to the default loading text.
        showLoading(R.string.view_loading, cancelable)
    }

    open fun showLoading(@StringRes id: Int, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.Builder(this)
                .setMessage(id)
                .setCancelable(cancelable)
                .create()
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
        loadingCount++
    }

    // 仅解析页面名称，结果未使用
    fun onPageStart() {
        extractPageName(getPageName())
    }

    // 仅解析页面名称，结果未使用
    fun onPageEnd() {
        extractPageName(getPageName())
    }

    // 同时含有“的”和“-”时，以“-”拆分的结果为准
    private fun extractPageName(pageName: String): String {
        // Takes the text after the last 的, then replaces it with the text after the last dash
        // unless the name contains 网页-; for example, 帮助的网页-说明 gives 网页-说明, and a name with neither
        // character gives an empty string.
        var result = ""
        if (!TextUtils.isEmpty(pageName)) {
            if (pageName.contains("的")) {
                val parts = pageName.split("的".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                result = parts[parts.size - 1]
            }
            if (pageName.contains("-") && !pageName.contains("网页-")) {
                val parts = pageName.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                result = parts[parts.size - 1]
            }
        }
        return result
    }

    override fun pageRoute(): String {
        // The route is looked up by the canonical name of the runtime subclass.
        return BuriedConstants.fetchRouterPath(javaClass.canonicalName)
    }

    override fun onPause() {
        // The keyboard is hidden from the focused view before the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(currentFocus)
        super.onPause()
    }

}
