/*
 * Base screen that finds its title bar, styles the status and navigation bars, and shares one wait
 * dialog among overlapping loading requests. Every showLoading overload ends in one of two
 * builders that create the dialog once and raise loadingCount. dismissLoading closes the dialog
 * only when the last open request ends. onDestroy closes and drops the dialog whatever the count.
 * It also gives analytics defaults: automatic page tracking, no extra parameters, and a route
 * taken from the class name. It hides the keyboard on pause and finishes the screen when the title
 * bar's left side is clicked.
 */
package com.dravivex.common.sdk.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes

import com.eltafen.common.architecture.base.BaseActivity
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

import ehr.IEhrActivity

import toast.ToastUtils

import app.util3.KeyboardUtils

/**
 *<pre>
 * desc   : 所有Activity的基类
 *</pre>
 */

abstract class BaseEhrActivity : BaseActivity(), IEhrActivity, OnBarListener,
    OnTitleBarListener, IAnalytics {

    /**
     * Set in onCreate only when the view with the title id is a TitleBar; otherwise it stays null
     * and no click listener is attached.
     */
    private var titleBar: TitleBar? = null

    private var loadingDialog: BaseDialog? = null
    /**
     * Number of showLoading calls not yet matched by dismissLoading; it never drops below zero.
     */
    private var loadingCount = 0

    fun showMessage(message: String) = ToastUtils.show(message)

    /** This screen as the context its views and dialogs are made in. */
    fun getContext(): android.content.Context = this

    // ========================= loading ========================

    open fun showLoading() = showLoading(true)

    /**
     * All overloads without a message end here with the shared default loading text.
     */
    open fun showLoading(cancelable: Boolean) = showLoading(R.string.view_loading, cancelable)

    open fun showLoading(@StringRes id: Int) = showLoading(id, true)

    /**
     * The dialog is built only while none exists, so the message and cancelable flag of later
     * calls are ignored; showLoading(a) then showLoading(b) keeps text a and leaves the count at
     * 2.
     */
    open fun showLoading(@StringRes id: Int, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.Builder(this@BaseEhrActivity)
                .setMessage(id)
                .setCancelable(cancelable)
                .create()
        }
        // When the dialog is already showing, a call only raises the count.
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        loadingCount++
    }

    open fun showLoading(msg: String?) = showLoading(msg, true)

    /**
     * Same as the resource variant but with a literal message, sharing the same dialog and count.
     */
    open fun showLoading(msg: String?, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.Builder(this@BaseEhrActivity)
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
        // Only the call that takes the count from 1 to 0 closes the dialog, so two shows need two
        // dismisses; a dismiss at zero changes nothing.
        if (loadingCount == 1 && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        if (loadingCount > 0) {
            loadingCount--
        }
    }

    override fun initImmersionBar() {
        val barConfig: ImmersionBar = ImmersionBar.with(this)
            .titleBarMarginTop(getBarMarginTopViewId()) // 根据指定 View 的 id 适配状态栏高度
            .keyboardEnable(keyboardEnable()) //解决软键盘与底部输入框冲突问题
            .keyboardMode(keyboardMode())
            .statusBarColor(R.color.cFFFFFF)
            .navigationBarColor(R.color.cFFFFFF)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
        with(barConfig) {
            setOnBarListener(this@BaseEhrActivity)
            init()
        }
        barConfig.init()
    }

    override fun onBarChange(barProperties: BarProperties) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A title id of zero or less skips the lookup entirely.
        if (getTitleId() > 0) {
            val viewTop = findViewById<View>(getTitleId())
            if (viewTop is TitleBar) {
                titleBar = viewTop
            }
        }
        titleBar?.setOnTitleBarListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared as well, so the dialog does not outlive the window it was built
        // for.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = null
    }

    /**
     * 标题栏左侧 ImageView 的点击事件
     */
    override fun onLeftClick(v: View?) {
        finish()
    }

    /**
     * 是否需要自动跟踪Activity
     *
     * @return 返回真表示自动跟踪Activity,返回假表示不对当前Activity跟踪
     */
    override fun autoTrackPage(): Boolean = true

    /**
     * 页面开始时解析页面名称
     */
    fun onPageStart() {
        extractLastSegment(getPageName()).length
    }

    // 取页面名称中 "的" 或 "-" 之后的最后一段
    private fun extractLastSegment(routeName: String): String {
        // Stays empty when the name is empty or contains neither separator.
        var lastSegment = ""
        if (!TextUtils.isEmpty(routeName)) {
            if (routeName.contains("的")) {
                val str = routeName.split("的".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                lastSegment = str[str.size - 1]
            }
            // This runs on the whole name after the 的 step and overrides it: "A的B-C" first gives
            // "B-C", then "C". Names containing "网页-" keep the result of the 的 step.
            if (routeName.contains("-") && !routeName.contains("网页-")) {
                val str =
                    routeName.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                lastSegment = str[str.size - 1]
            }
        }
        return lastSegment
    }

    override fun parameter(): Map<String, Any>? = null

    /**
     * 获取页面Path信息
     */
    override fun pageRoute(): String {
        // The route is looked up from this subclass's canonical class name, so each screen gets
        // its own path.
        return BuriedConstants.fetchRouterPath(javaClass.canonicalName)
    }

    fun onPageEnd() {
    }

    override fun onPause() {
        // 隐藏键盘
        val currentFocus = this.currentFocus
        // The focused view can be null when nothing has focus; the keyboard is hidden before
        // super.onPause runs.
        KeyboardUtils.hideKeyboard(currentFocus)
        super.onPause()
    }

    // 递归查找布局中的标题栏
    private fun findTitleBar(viewGroup: ViewGroup): TitleBar? {
        // Depth-first search in child order that goes into each nested group before the next
        // sibling and returns the first TitleBar found, or null.
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childAt = viewGroup.getChildAt(i)
            if (childAt is TitleBar) {
                return childAt
            } else if (childAt is ViewGroup) {
                val bar = findTitleBar(childAt)
                if (bar != null) {
                    return bar
                }
            }
        }
        return null
    }
}
