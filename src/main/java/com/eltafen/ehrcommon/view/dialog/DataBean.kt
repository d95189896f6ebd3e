/*
 * Holds one shift entry shown by the picker, plus its mutable selection flag.
 */
package com.eltafen.ehrcommon.view.dialog

data class DataBean (
    val shift_color: String? = null,
    val shift_id: String? = null,
    val shift_name: String? = null,
    val shift_short_name: String? = null,
    var isSelected: Boolean = false//是否勾选，保存勾选状态
)
