/*
 * Extension helpers for measuring views, formatting colours and reading screen sizes. The
 * measured-size getters run a fresh unconstrained measure pass on each read. They report the size
 * the view asks for, not its laid-out size.
 */
package com.eltafen.ehrcommon.view.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View

/**
 * 获取view的测量高度
 */
val View.viewMeasuredHeight: Int
    get() {
        calculateViewMeasure()
        return measuredHeight
    }

/**
 * 获取view的测量宽度
 */
val View.viewMeasuredWidth: Int
    get() {
        calculateViewMeasure()
        return measuredWidth
    }

// 计算view的宽高
fun View.calculateViewMeasure() {
    // Both specs are UNSPECIFIED with size 0, so no parent limit applies, and the view's earlier
    // measured values are overwritten.
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
}

/**
 * 将颜色值转换成16进制颜色编码
 */
fun Int.toHexEncoding(): String {
    // Alpha is dropped and each channel is padded to two upper-case digits: 0xFF0A0B0C gives
    // "#0A0B0C".
    val red = Integer.toHexString(Color.red(this))
    val green = Integer.toHexString(Color.green(this))
    val blue: String = Integer.toHexString(Color.blue(this))

    var mRed = red
    if (mRed.length == 1) {
        mRed = "0$mRed"
    }
    var mGreen = green
    if (mGreen.length == 1) {
        mGreen = "0$mGreen"
    }
    var mBlue = blue
    if (mBlue.length == 1) {
        mBlue = "0$mBlue"
    }
    return ("#" + mRed.uppercase() + mGreen.uppercase() + mBlue.uppercase())
}

/**
 * 获取手机屏高
 */
@get:SuppressLint("RestrictedApi")
val Context.screenHeight: Int
    get() {
        return this.resources.displayMetrics.heightPixels
    }

/**
 * 获取手机屏宽
 */
@get:SuppressLint("RestrictedApi")
val Context.screenWidth: Int
    get() {
        return this.resources.displayMetrics.widthPixels
    }

/**
 * 获取可见屏幕高度（去除状态栏高度）
 */
@get:SuppressLint("RestrictedApi")
val Activity.contextRect: Int
    get() {
        val outRect = Rect()
        // Fills the rect with the window's visible display frame, and its height is returned.
        window.decorView.getWindowVisibleDisplayFrame(outRect)
        return outRect.height()
    }
