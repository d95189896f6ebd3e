/*
 * Removes a popup's dim overlay when that popup closes, serving as its dismiss listener.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.widget.PopupWindow
import com.eltafen.ehrcommon.view.popup.ArrayStylePopupWindow

class DismissClearListener(
    private val builder: ArrayStylePopupWindow.Builder<*>)
    : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        builder.clearDim() //取消蒙层
    }
}
