/*
 * Base activity for MVVM screens: it sets up the status and navigation bars, connects a title bar
 * from the layout, hides the keyboard on pause, and runs one shared loading dialog with a count.
 * In onCreate, the view named by getTitleId is taken as the title bar, and this activity is
 * registered as its listener, so a tap on the left button runs onLeftClick and finishes the
 * screen. Each showLoading overload ends in one of two methods. These build the WaitDialog the
 * first time, show it, and add one to loadingCount. dismissLoading takes one away from the count
 * and closes the dialog only for the last open request. onDestroy closes and drops the dialog.
 */
package com.dravivex.common.sdk.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.eltafen.common.mvvm.BaseMvvmActivity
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
import page.EhrPage
import base.MUnusedRepository
import toast.ToastUtils
import app.util3.KeyboardUtils
import viewmodel.BaseViewModel

abstract class BaseEhrMvvmActivity<VM : BaseViewModel<*>> :
    BaseMvvmActivity<VM>(), EhrPage, OnBarListener, OnTitleBarListener, IAnalytics {
    private var titleBar: TitleBar? = null

    @Inject
    lateinit var mUnused: MUnusedRepository
    /**
     * Number of showLoading calls not yet matched by dismissLoading. It never goes below zero.
     */
    private var loadingCount = 0
    /**
     * One dialog shared by all loading calls. It is built on the first showLoading and set to null
     * again in onDestroy.
     */
    private var dialog: BaseDialog? = null

    override fun autoTrackPage(): Boolean = super.autoTrackPage()
    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    override fun initImmersionBar() {
        // Shifts the view from getBarMarginTopViewId below the status bar. Keyboard handling comes
        // from the keyboardEnable and keyboardMode hooks. Both bars are white, dark bar icons are
        // switched on automatically, and bar changes are sent to onBarChange.
        ImmersionBar.with(this).apply {
            titleBarMarginTop(getBarMarginTopViewId())
            keyboardEnable(keyboardEnable())
            keyboardMode(keyboardMode())
            statusBarColor(R.color.cFFFFFF)
            navigationBarColor(R.color.cFFFFFF)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            setOnBarListener(this@BaseEhrMvvmActivity)
            init()
        }.init()
    }

    /**
     * Does nothing here; subclasses can override it to react to bar changes.
     */
    override fun onBarChange(barProperties: BarProperties) {}

    /**
     * Only called once onCreate has registered this activity with a TitleBar.
     */
    override fun onLeftClick(v: View?) = finish()

    private fun findTitleBar(viewGroup: ViewGroup): TitleBar? {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childAt = viewGroup.getChildAt(i)
            if (childAt is TitleBar) {
                return childAt
            } else if (childAt is ViewGroup) {
                val titleBar = findTitleBar(childAt)
                if (titleBar != null) {
                    return titleBar
                }
            }
        }
        return null
    }

    override fun onTitleClick(view: View) = super.onTitleClick(view)

    /**
     * 取页面名：按“的”或“-”分割后取最后一段非空内容
     */
    private fun extractTitleSegment(pageName: String): String {
        var realPageName = ""
        if (!TextUtils.isEmpty(pageName)) {
            if (pageName.contains("的")) {
                val list = pageName.split("的")
                val tempName = list.findLast { it.isNotEmpty() }
                realPageName = list.subList(0, list.indexOf(tempName) + 1).last() ?: ""
            }
            if (pageName.contains("-") && !pageName.contains("网页-")) {
                val list = pageName.split("-")
                val tempName = list.findLast { it.isNotEmpty() }
                realPageName = list.subList(0, list.indexOf(tempName) + 1).last() ?: ""
            }
        }
        return realPageName
    }

    /**
     * 隐藏加载框
     */
    open fun dismissLoading() {
        // The dialog closes only when this call releases the last request. Example: after three
        // showLoading calls, the first two dismissLoading calls lower the count to 1 and the third
        // closes the dialog. Calls made at zero change nothing.
        if (loadingCount == 1) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        if (loadingCount > 0) {
            loadingCount--
        }
    }

    override fun onPause() {
        // Hides the soft keyboard of the view that has focus before the activity pauses.
        KeyboardUtils.hideKeyboard(this.currentFocus)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title lookup runs after super.onCreate. If getTitleId() is 0 or less, or the view
        // found is not a TitleBar, titleBar stays null and no listener is set.
        super.onCreate(savedInstanceState)
        if (getTitleId() > 0) {
            val titleView = findViewById<View>(getTitleId())
            if (titleView is TitleBar) {
                this@BaseEhrMvvmActivity.titleBar = titleView
            }
        }
        this@BaseEhrMvvmActivity.titleBar?.setOnTitleBarListener(this)
    }

    override fun onRightClick(v: View) = super.onRightClick(v)
    /**
     * 埋点路由
     */
    override fun pageRoute(): String =
        BuriedConstants.fetchRouterPath(BaseEhrMvvmActivity::class.java.canonicalName)

    override fun parameter(): MutableMap<String, Any>? = super.parameter()

    fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    /**
     * 显示加载框
     */
    open fun showLoading() = showLoading(true)

    open fun showLoading(msg: String?) = showLoading(msg, true)

    open fun showLoading(@StringRes id: Int) = showLoading(id, true)

    /**
     * Uses R.string.view_loading as the default message.
     */
    open fun showLoading(cancelable: Boolean) = showLoading(R.string.view_loading, cancelable)

    /**
     * Once the dialog exists, msg and cancelable are ignored, so the first call's settings stay
     * until onDestroy. The count goes up even when the dialog is already showing, so each call
     * needs its own dismissLoading.
     */
    open fun showLoading(msg: String?, cancelable: Boolean) {
        if (dialog == null) {
            dialog = WaitDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(cancelable)
                .create()
        }
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
        loadingCount++
    }

    /**
     * Same steps as the String overload, but the message comes from a string resource.
     */
    open fun showLoading(@StringRes id: Int, cancelable: Boolean) {
        if (dialog == null) {
            dialog = WaitDialog.Builder(this)
                .setMessage(id)
                .setCancelable(cancelable)
                .create()
        }
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
        loadingCount++
    }

    /**
     * onPageStart and onPageEnd do nothing.
     */
    fun onPageStart() = Unit

    fun onPageEnd() = Unit

    override fun onDestroy() {
        // Closes a dialog that is still showing, then drops it. loadingCount is not reset here.
        super.onDestroy()
        if (dialog != null) {
            if (dialog !!.isShowing) {
                dialog !!.dismiss()
            }
        }
        dialog = null
    }

}
