/*
 * Key-and-label item for a picker popup, where value is the text shown.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity

import com.eltafen.ehrcommon.view.popup.IArrayStyleItemData

data class AttendanceGroupPickerBean(val key: Int?, val value: String): IArrayStyleItemData {
    override fun getItemText(): String = value

    /**
     * Matches only another bean with an equal key, so two null keys also match.
     */
    override fun isSelect(data: Any?): Boolean = if (data is AttendanceGroupPickerBean) {
        key == data.key
    } else {
        false
    }
}
