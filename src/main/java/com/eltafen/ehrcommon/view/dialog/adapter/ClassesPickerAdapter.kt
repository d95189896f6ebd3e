/*
 * Binds DataBean rows into picker items through BaseQuickAdapter, which calls convert for each
 * visible row. A row whose shift_id is "manageClasses" shows its full shift_name on a white
 * rounded shape outlined in shift_color. Every other row shows shift_short_name in white on a
 * solid shift_color background and copies item.isSelected onto the root, so the selector drawable
 * can render the selected state. Both branches set the root background on every bind because
 * recycled holders may still carry the other branch's look.
 */
package com.eltafen.ehrcommon.view.dialog.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eltafen.ehrcommon.view.R
import com.eltafen.ehrcommon.view.dialog.DataBean
import com.eltafen.ehrcommon.view.utils.ShapeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ClassesPickerAdapter :
    BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.view_item_classes_picker, null) {
    var selectedIndex = -1

    @SuppressLint("ResourceAsColor")
    public override fun convert(helper: BaseViewHolder, item: DataBean) {
        // Putting the constant first means a null shift_id simply takes the else branch.
        if ("manageClasses" == item.shift_id) {
            helper.setText(
                R.id.viewItemClassesName,
                item.shift_name ?: ""
            ).setBackgroundColor(R.id.viewItemRoot, Color.WHITE)
            helper.getView<TextView>(R.id.viewItemClassesName).apply {
                // Color.parseColor throws IllegalArgumentException for a malformed shift_color; it
                // is used only when shift_color is null.
                background = ShapeUtil.drawRoundRect(
                    Color.parseColor("#FFFFFF"),
                    dip2px(2f),
                    dip2px(1f).toInt(),
                    Color.parseColor(item.shift_color ?: "#E1E6EB")
                )
                setTextColor(ContextCompat.getColor(mContext, R.color.commonview_c495060))
            }
        } else {
            // A null shift_color falls back to opaque white, which makes the white text invisible
            // against it.
            helper.setText(R.id.viewItemClassesName, item.shift_short_name ?: "")
                .setBackgroundRes(R.id.viewItemRoot, R.drawable.view_selector_classes_picker_item_bg)
                .setBackgroundColor(
                    R.id.viewItemClassesName, Color.parseColor(
                        item.shift_color ?: "#ffffffff"
                    )
                ).setTextColor(R.id.viewItemClassesName, Color.WHITE)
            val itemView = helper.getView<FrameLayout>(R.id.viewItemRoot)
            itemView.isSelected = item.isSelected
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 so that a later toInt rounds to the nearest
     * pixel. For example, 1dp at density 3 gives 3.5, which toInt turns into 3; a caller that
     * keeps the Float, as with 2dp at density 2 giving 4.5, keeps the extra 0.5.
     */
    fun dip2px(dpValue: Float): Float {
        val scale: Float = mContext.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }
}
