/*
 * Binds each AppMultiDataGroup row to up to three text views, taking the group's list items in
 * order: item 0 fills the title, item 1 the content and item 2 the time scope. Items 0 and 1 get a
 * rounded-background part-time tag appended when their record_type is 2. Each view's text color is
 * parsed from its item's color field with a "#" prefix. Every branch sets visibility explicitly,
 * because recycled holders otherwise keep whatever the previous row left.
 */
package com.dravivex.ehr.module.employee.mvp.ui.job.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.eltafen.ehrcommon.view.textview.style.RadiusBackgroundSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.common.sdk.entity.AppMultiDataGroup
import com.dravivex.common.sdk.entity.AppMultiDataItem
import com.dravivex.ehr.module.employee.R
import component.AppComponentHolder

class JobRecordAdapter : BaseQuickAdapter<AppMultiDataGroup, BaseViewHolder>(R.layout.emp_item_job_record) {
    override fun convert(helper: BaseViewHolder, item: AppMultiDataGroup) {
        // A null list, like an empty one, hides all three rows.
        val list = item.list ?: emptyList()
        if (list.isNotEmpty()) {
            val builder = SpannableStringBuilder()
            builder.append(list[0].value)
            // Only record_type 2 adds the tag. The tag is its own SpannableString, so the span
            // covers just the tag text and not the value appended before it.
            if (list[0].record_type == 2) {
                val spanString = SpannableString(mContext.getString(R.string.emp_part_time))
                val roundBackgroundSpan = RadiusBackgroundSpan(
                        ContextCompat.getColor(mContext, R.color.cF0F2F5),
                        ContextCompat.getColor(mContext, R.color.c80848F),
                        AppComponentHolder.getDp(2),
                        AppComponentHolder.getSp(11),
                        false,
                        AppComponentHolder.getDp(5),
                        AppComponentHolder.getDp(3),
                        AppComponentHolder.getDp(5))
                spanString.setSpan(roundBackgroundSpan, 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(spanString)
            }
            // The title is shown only when item 0's value is non-empty, so a blank first value
            // hides the title even though the list has items.
            helper.setText(R.id.empTvTitle, builder)
                    .setTextColor(R.id.empTvTitle, Color.parseColor("#" + list[0].color))
                    .setGone(R.id.empTvTitle, !TextUtils.isEmpty(list[0].value))
        } else {
            // With an empty list the size checks below also fail, so content and time scope end up
            // hidden by those branches as well.
            helper.setGone(R.id.empTvTitle, false)
            helper.setGone(R.id.empTvContent, false)
            helper.setGone(R.id.empTvTimeScope, false)
        }
        if (list.size >= 2) {
            val builder = SpannableStringBuilder()
            builder.append(list[1].value + "")
            if (list[1].record_type == 2) {
                val spanString = SpannableString(mContext.getString(R.string.emp_part_time))
                val roundBackgroundSpan = RadiusBackgroundSpan(
                        ContextCompat.getColor(mContext, R.color.cF0F2F5),
                        ContextCompat.getColor(mContext, R.color.c80848F),
                        AppComponentHolder.getDp(2),
                        AppComponentHolder.getSp(11),
                        false,
                        AppComponentHolder.getDp(5),
                        AppComponentHolder.getDp(3),
                        AppComponentHolder.getDp(5))
                spanString.setSpan(roundBackgroundSpan, 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(spanString)
            }
            // Content takes item 0's color when item 0's value is empty, otherwise item 1's. Once
            // two items exist it is always made visible, even if its own value is empty.
            helper.setText(R.id.empTvContent, builder)
                    .setTextColor(R.id.empTvContent, if (TextUtils.isEmpty(list[0].value)) Color.parseColor("#" + list[0].color) else Color.parseColor("#" + list[1].color))
                    .setGone(R.id.empTvContent, true)
        } else {
            helper.setGone(R.id.empTvContent, false)
            helper.setGone(R.id.empTvTimeScope, false)
        }
        // For example, a two-item list shows title and content but hides the time scope; all three
        // rows need three items.
        if (list.size >= 3) {
            helper.setText(R.id.empTvTimeScope, list[2].value)
                    .setTextColor(R.id.empTvTimeScope, Color.parseColor("#" + list[2].color))
                    .setGone(R.id.empTvTimeScope, true)
        } else {
            helper.setGone(R.id.empTvTimeScope, false)
        }
    }
}
