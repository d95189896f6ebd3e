/*
 * Title bar style with a white background, green back icon, grey left text, green right text and a
 * dark title. The bottom line is hidden. The left and right buttons use the same state selector.
 */
package com.dravivex.common.sdk.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.dravivex.common.sdk.R
import com.dravivex.titlebar.SelectorDrawable
import com.dravivex.titlebar.style.BaseTitleBarStyle

class EhrTitleBarStyle(mContext: Context) : BaseTitleBarStyle(mContext) {
    override fun getBackIcon(): Drawable {
        return getDrawable(R.drawable.icon_back_green)
    }

    override fun getBackground(): Drawable {
        return ColorDrawable(getColor(R.color.cFFFFFF))
    }

    override fun getLeftBackground(): Drawable {
        // Transparent by default, with one shared color for both the focused and pressed states.
        return SelectorDrawable.Builder()
            .setDefault(ColorDrawable(Color.TRANSPARENT))
            .setFocused(ColorDrawable(0x0C000000))
            .setPressed(ColorDrawable(0x0C000000))
            .builder()
    }

    override fun getLeftColor(): Int {
        return getColor(R.color.cFF666666)
    }

    override fun getLineDrawable(): Drawable {
        return ColorDrawable(getColor(R.color.cECECEC))
    }

    override fun getRightBackground(): Drawable {
        // Uses getLeftBackground, so each call returns a new selector that behaves the same way.
        return leftBackground
    }

    override fun getRightColor(): Int {
        return getColor(R.color.c0BB27A)
    }

    override fun getTitleColor(): Int {
        return getColor(R.color.c323232)
    }

    /**
     * The line stays hidden even though getLineDrawable supplies a color.
     */
    override fun isLineVisible(): Boolean {
        return false
    }
}
