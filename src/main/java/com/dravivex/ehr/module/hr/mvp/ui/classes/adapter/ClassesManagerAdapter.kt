/*
 * Binds one shift row: it builds the time summary from the shift's periods, paints the short-name
 * badge in the shift's colour, and sets the row border and check box for the current mode. The
 * screen sets two values that control binding: isRightShow decides whether the detail icon may
 * appear, and type picks the selection style. Both are read on every bind, so a change affects
 * only rows that are bound after it.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eltafen.ehrcommon.view.utils.ShapeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean

class ClassesManagerAdapter : BaseQuickAdapter<ClassesBean, BaseViewHolder>(
    R.layout.hr_item_classes_manager, null
) {
    /**
     * When true, rows of shift types 1 and 2 show the detail icon; this field only ever makes the
     * icon visible, while rest days and type 2 hide it.
     */
    @JvmField
    var isRightShow = false
    /**
     * Selection mode: 2 shows check boxes, and 1, 0 and 98 show selection by border only. -1 or
     * any other value hides the check box and uses the plain white background.
     */
    @JvmField
    var type = -1


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ClassesBean) {
        val ivDetail = helper.getView<ImageView>(R.id.hrIvDetail)
        val checkBox = helper.getView<CheckBox>(R.id.hrCheck)
        val rlClasses = helper.getView<ConstraintLayout>(R.id.hrClClasses)
        val tvClassesTime = helper.getView<TextView>(R.id.hrTvClassesTime)
        val tvClassesName = helper.getView<TextView>(R.id.hrTvClassesName)
        val tvClassesStatus = helper.getView<TextView>(R.id.hrTvClassesStatus)

        // The check box is never made clickable in this method; its state only mirrors
        // item.isCheck, as set below.
        checkBox.isClickable = false
        // A shift_type other than 0, 1 or 2 matches no branch and leaves the time text and the
        // visibilities as they were.
        when (item.shift_type) {
            // single working period with an optional break
            1 -> {
                if (isRightShow) {
                    ivDetail.visibility = View.VISIBLE
                }
                tvClassesName.visibility = View.VISIBLE
                if (item.rest_start_dt != null) {
                    // Example: 09:00 to 18:00 with a 12:00 to 13:00 break and 8 work hours gives
                    // "09:00 - 18:00 , 休息: 12:00 - 13:00 , 8小时".
                    tvClassesTime.text =
                        item.start_1 + " - " + item.end_1 + " , 休息: " + item.rest_start_dt + " - " + item.rest_end_dt + " , " + item.work_hours + "小时"
                } else {
                    tvClassesTime.text = item.start_1 + " - " + item.end_1 + " , " + item.work_hours + "小时"
                }

            }
            // split shift with two or three working periods
            2 -> {
                if (isRightShow) {
                    ivDetail.visibility = View.VISIBLE
                }
                tvClassesName.visibility = View.VISIBLE

                val onTime = item.start_1 + " - " + item.end_1
                val twoTime = item.start_2 + " - " + item.end_2

                // A third period is listed only when start_3 is non-null; the second period is
                // always printed.
                if (item.start_3 != null) {
                    val threeTime = item.start_3 + " - " + item.end_3
                    tvClassesTime.text = "$onTime , $twoTime , $threeTime , ${item.work_hours}小时"
                } else {
                    tvClassesTime.text = "$onTime , $twoTime , ${item.work_hours}小时"
                }
            }
            // rest day
            0 -> {
                ivDetail.visibility = View.GONE
                tvClassesTime.text = "休息日不上班"
                tvClassesName.visibility = View.GONE
            }
        }

        tvClassesName.text = item.name
        tvClassesStatus.text = item.short_name
        // A non-empty shift_color goes through Color.parseColor, which throws
        // IllegalArgumentException for text it cannot parse; a null or empty colour falls back to
        // the c84CE6A resource.
        if (!TextUtils.isEmpty(item.shift_color)) {
            tvClassesStatus.background = ShapeUtil.drawRoundRect(
                Color.parseColor(item.shift_color), 5f, 1, ContextCompat.getColor(mContext, R.color.white)
            )
        } else {
            tvClassesStatus.background = ShapeUtil.drawRoundRect(
                ContextCompat.getColor(mContext, R.color.c84CE6A), 5f, 1, ContextCompat.getColor(mContext, R.color.white)
            )
        }
        when (type) {
            // selection with check boxes; rest days are always checked
            2 -> {
                ivDetail.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                if (item.shift_type == 0) {
                    // Rest days are marked as checked on the item itself, so any later reader of
                    // isCheck sees them selected, even though their check box cannot be toggled.
                    item.isCheck = true
                    checkBox.isClickable = false
                    checkBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.change_company_default))
                    rlClasses.background = ContextCompat.getDrawable(mContext, R.drawable.hr_shape_white_round_03)
                } else {
                    checkBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.commonview_default_circle_check))
                    if (item.isCheck) {
                        checkBox.isChecked = true
                        rlClasses.background =
                            ContextCompat.getDrawable(mContext, R.drawable.hr_shape_green_stroke_round_03)
                    } else {
                        checkBox.isChecked = false
                        rlClasses.background = ContextCompat.getDrawable(mContext, R.drawable.hr_shape_white_round_03)
                    }
                }


            }

            // checked items are only highlighted by their border
            1, 0, 98 -> {
                // In these modes only the border reflects isCheck, and the check box's visibility
                // is left as it was.
                if (item.isCheck) {
                    rlClasses.background =
                        ContextCompat.getDrawable(mContext, R.drawable.hr_shape_green_stroke_round_03)
                } else {
                    rlClasses.background = ContextCompat.getDrawable(mContext, R.drawable.hr_shape_white_round_03)
                }
            }

            else -> {
                checkBox.visibility = View.GONE
                rlClasses.background = ContextCompat.getDrawable(mContext, R.drawable.hr_shape_white_round_03)
            }
        }
    }

    /**
     * Neither setter rebinds rows, so rows already on screen keep their look until they are bound
     * again.
     */
    fun setIsRightShow(isRightShow: Boolean) {
        this.isRightShow = isRightShow
    }

    fun setType(type: Int) {
        this.type = type
    }
}
