/*
 * Dark toast style placed at the bottom centre, raised 100dp, with 15dp top padding and 5dp
 * corners, all converted to pixels.
 */
package com.eltafen.ehrcommon.view.toast

import android.content.Context
import android.view.Gravity

import com.hjq.toast.style.ToastBlackStyle

/**
 * 自定义样式
 */
class EhrToastBlackStyle(context: Context) : ToastBlackStyle(context) {

    override fun getYOffset(): Int = dp2px(100f)

    override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

    override fun getPaddingTop(): Int = dp2px(15f)

    override fun getCornerRadius(): Int = dp2px(5f)

    // 背景颜色
    override fun getBackgroundColor(): Int = 0xff4c4c4c.toInt()

    // 文本颜色
    override fun getTextColor(): Int = 0xffffffff.toInt()
}
