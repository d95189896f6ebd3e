/*
 * Binds one join-company application to a list row: a circular portrait, then name, mobile, apply
 * reason, inviter and audit record text. The portrait is loaded from the applicant's image URL,
 * with a drawable built from their name as the fallback image. Empty reason and inviter values
 * fall back to a shared string resource. The audit record line is hidden when apply_status equals
 * 1.
 */
package com.dravivex.ehr.module.hr.mvp.ui.employees.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.util3.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.JoinCompanyApplyBean
import app.helper.ImageLoader2

class JoinCompanyApplyListAdapter : BaseQuickAdapter<JoinCompanyApplyBean, BaseViewHolder>(R.layout.hr_item_join_company_apply) {
    /**
     * Runs once for each row the list shows and fills every view in that row.
     */
    override fun convert(helper: BaseViewHolder, item: JoinCompanyApplyBean) {
        //头像
        val empName = if (TextUtils.isEmpty(item.emp_name)) "" else item.emp_name
        // An empty emp_name is turned into "" first, so the name drawable is always built from a
        // string.
        val nameDrawable = AppUtils.getNameDrawable(mContext, empName)
        // nameDrawable is passed in beside the URL, so it stands for the portrait when
        // wechat_imgurl gives no image.
        ImageLoader2.loadCircleImage(mContext, item.wechat_imgurl, helper.getView<ImageView>(R.id.hrIvPortrait), nameDrawable)
        //申请理由
        val applyReason = if (TextUtils.isEmpty(item.apply_reason)) mContext.getString(R.string.sdk_is_no) else item.apply_reason
        //邀请人
        val inviteName = if (TextUtils.isEmpty(item.invite_name)) mContext.getString(R.string.sdk_is_no) else item.invite_name
        // Each value is shown as "label:value". setGone hides hrTvActionDesc only when
        // apply_status is 1.
        helper.setText(R.id.hrTvEmployeeName, item.emp_name)
                .setText(R.id.hrTvEmployeeMobile, mContext.getString(R.string.hr_mobile) + ":" + item.mobile)
                .setText(R.id.hrTvEmployeeApplyReason, mContext.getString(R.string.hr_apply_reason) + ":" + applyReason)
                .setText(R.id.hrTvEmployeeInviteName, mContext.getString(R.string.hr_inviter) + ":" + inviteName)
                .setText(R.id.hrTvActionDesc, mContext.getString(R.string.hr_audit_records) + ":" + item.action_desc)
                .setGone(R.id.hrTvActionDesc, item.apply_status != 1)
    }
}
