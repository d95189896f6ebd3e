/*
 * Binds `EmployeeDetail` rows for an HR agenda list whose kind is fixed by `startType` at
 * construction. Every row shows an avatar, the name and the department/job line. `startType` then
 * selects which date field fills `hrTvDateAndDelay` and whether the `hrTvDo` action button is
 * shown and labelled. The button is registered through `addOnClickListener`, so taps reach the
 * adapter's child-click listener rather than the row. Only the listed `startType` values set the
 * date text and button.
 */
package com.dravivex.ehr.module.hr.mvp.ui.agenda.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import app.util3.AppUtils
import app.util3.DateUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.ehr.module.hr.R

import app.helper.ImageLoader2

class HRAgendaListAdapter(private val startType: Int, dataList: List<EmployeeDetail>?) :
    BaseQuickAdapter<EmployeeDetail, BaseViewHolder>(R.layout.hr_item_hr_dorsalia, dataList) {

    override fun convert(helper: BaseViewHolder, item: EmployeeDetail) {
        var iv = helper.getView<ImageView>(R.id.hrIvHead)
        // The empty-string fallback gives `getNameDrawable` a non-null name; the drawable it
        // builds is passed to `loadCircleImage` as the placeholder for the head image.
        var name = if (TextUtils.isEmpty(item.empName)) "" else item.empName
        var drawable = AppUtils.getNameDrawable(iv.context, name)
        ImageLoader2.loadCircleImage(iv.context, item.headImgUrl, iv, drawable)

        //name
        helper.setText(R.id.hrTvName, item.empName)
                //dep+job
                .setText(R.id.hrTvDep, AppUtils.getDepJobStr(item.depName, item.jobTitleName))

        // Each branch reads a different date field, and a missing date is shown as an empty string
        // unless the branch says otherwise.
        when (startType) {
            //待入职
            0 -> {
                // In this adapter API, `setGone(id, true)` makes the view visible, so the action
                // button is shown here.
                helper.setText(R.id.hrTvDateAndDelay, String.format("预计入职日期：%s", if (TextUtils.isEmpty(item.hireDate)) "" else item.hireDate))
                        .setText(R.id.hrTvDo, "确认入职")
                        .setGone(R.id.hrTvDo, true)
                        .addOnClickListener(R.id.hrTvDo)
            }
            //待转正
            1 -> {
                helper.setText(R.id.hrTvDateAndDelay, String.format("转正日期：%s", if (TextUtils.isEmpty(item.formalDt)) "" else item.formalDt))
                        .setText(R.id.hrTvDo, "办理转正")
                        .setGone(R.id.hrTvDo, true)
                        .addOnClickListener(R.id.hrTvDo)
            }
            //待签合同
            2 -> {
                helper.setText(R.id.hrTvDateAndDelay, String.format("合同到期时间：%s", if (TextUtils.isEmpty(item.contractEndDt)) "" else item.contractEndDt))
                        .setText(R.id.hrTvDo, "续签合同")
                        .setGone(R.id.hrTvDo, true)
                        .addOnClickListener(R.id.hrTvDo)
            }
            //预计离职
            3 -> {
                helper.setText(R.id.hrTvDateAndDelay, String.format("预计离职日期：%s", if (TextUtils.isEmpty(item.leaveDate)) "" else item.leaveDate))
                        .setText(R.id.hrTvDo, "确认离职")
                        .setGone(R.id.hrTvDo, true)
                        .addOnClickListener(R.id.hrTvDo)
            }
            //待添加合同
            5 -> {
                helper.setText(R.id.hrTvDateAndDelay, String.format("入职日期：%s", if (TextUtils.isEmpty(item.hireDate)) "" else item.hireDate))
                        .setText(R.id.hrTvDo, "添加合同")
                        .setGone(R.id.hrTvDo, true)
                        .addOnClickListener(R.id.hrTvDo)
            }
            //待审核档案数
            6 -> {
                var submitDt = item.submitDt

                // Null or empty becomes "", values shorter than 10 characters are kept whole, and
                // longer ones keep only their first 10 characters, so a 19-character date-time
                // string is cut to its `yyyy-MM-dd` part.
                submitDt = if (TextUtils.isEmpty(submitDt)) "" else if ((submitDt?.length?:0) < 10) submitDt else submitDt?.substring(0, 10)
                helper.setText(R.id.hrTvDateAndDelay, String.format("更新时间：%s", if (TextUtils.isEmpty(submitDt)) "" else submitDt))
                        .setText(R.id.hrTvDo, "审核档案")
                        .setGone(R.id.hrTvDo, item.isNew)
                        .addOnClickListener(R.id.hrTvDo)
            }
            //入职 转正 延期
            7 -> {
                // `eventDt` is parsed with the `yyyy-MM-dd` pattern; the template turns a null
                // value into the text "null". The result is formatted with `%d`, so it must be an
                // integral type or `String.format` throws.
                var days = DateUtils.getHoursOffectDay(System.currentTimeMillis(), DateUtils.getDatelongMills("yyyy-MM-dd", "${item.eventDt}"))
                // `item.type` picks the button label and date text; any other type hides the
                // button and leaves only the bracketed delay part.
                var content = when (item.type) {
                    1 -> {
                        helper.setText(R.id.hrTvDo, "确认入职").setGone(R.id.hrTvDo, true).addOnClickListener(R.id.hrTvDo)
                        String.format("预计入职日期：%s（延期%d天）", if (TextUtils.isEmpty(item.eventDt)) "" else item.eventDt, days)
                    }
                    2 -> {
                        helper.setText(R.id.hrTvDo, "办理转正").setGone(R.id.hrTvDo, true).addOnClickListener(R.id.hrTvDo)
                        String.format("转正日期：%s（延期%d天）", if (TextUtils.isEmpty(item.eventDt)) "" else item.eventDt, days)
                    }
                    3 -> {
                        helper.setText(R.id.hrTvDo, "确认离职").setGone(R.id.hrTvDo, true).addOnClickListener(R.id.hrTvDo)
                        String.format("预计离职日期：%s（延期%d天）", if (TextUtils.isEmpty(item.eventDt)) "" else item.eventDt, days)
                    }
                    else -> {
                        helper.setGone(R.id.hrTvDo, false)
                        String.format("（延期%d天）", days)
                    }
                }
                var delayText = SpannableString(content)
                // Every branch's text contains the full-width bracket, so `delayStart` is never
                // -1. In the fallback branch it is 0, so the whole text is coloured.
                var delayStart = content.indexOf("（")
                // Only the bracketed delay suffix, from the bracket to the end, gets the highlight
                // colour.
                delayText.setSpan(ForegroundColorSpan(helper.itemView.context.resources.getColor(R.color.cFF9900)), delayStart, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.hrTvDateAndDelay, delayText)
            }
            //生日
            8 -> {
                // Unlike the other branches, a missing birthday shows a "not filled in"
                // placeholder instead of empty text, and the button is hidden.
                helper.setText(R.id.hrTvDateAndDelay, String.format("生日: %s", if (TextUtils.isEmpty(item.birthday)) "未填写" else item.birthday))
                        .setGone(R.id.hrTvDo, false)
            }
            //入职周年
            11 -> {
                // A missing hire date also shows the placeholder, and no action is offered.
                helper.setText(R.id.hrTvDateAndDelay, String.format("入职日期: %s", if (TextUtils.isEmpty(item.hireDate)) "未填写" else item.hireDate))
                        .setGone(R.id.hrTvDo, false)
            }

            //预计退休人数
            12 -> {
                // Retirement and internship-end rows (values 12 and 13) are display-only: the
                // button is hidden and missing dates show as empty.
                helper.setText(R.id.hrTvDateAndDelay, String.format("预计退休日期: %s", if (TextUtils.isEmpty(item.retireDate)) "" else item.retireDate))
                        .setGone(R.id.hrTvDo, false)
            }
            //实习到期人数
            13 -> {
                helper.setText(R.id.hrTvDateAndDelay, String.format("实习到期日: %s", if (TextUtils.isEmpty(item.internEndDt)) "" else item.internEndDt))
                        .setGone(R.id.hrTvDo, false)
            }
        }
    }
}
