/*
 * Binds each interview-info item's contact name, mobile number and address into a list row, and
 * reports taps on the edit view through the adapter's child-click mechanism. Whether the address
 * view shows depends on whether type equals 4384. Whether the edit view shows depends on the
 * result of a recruit-management permission check.
 */
package com.dravivex.ehr.module.hr.mvp.ui.recruitment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.common.sdk.entity.InterviewInfoBean
import com.dravivex.ehr.module.hr.R
import app.util3.PermissionChecker

class SelectInterviewInfoAdapter(val type: Int = 4384) :
    BaseQuickAdapter<InterviewInfoBean, BaseViewHolder>(R.layout.hr_item_select_interview_info) {

    override fun convert(helper: BaseViewHolder, item: InterviewInfoBean) {
        helper.setText(R.id.hrTvName, item.linkman)
            .setText(R.id.hrTvMobile, item.linkman_mobile)
            .setText(R.id.hrTvAddress, item.address)
            .addOnClickListener(R.id.hrTvEdit)
            .setGone(R.id.hrTvAddress, type == 4384)
            .setGone(R.id.hrTvEdit, PermissionChecker.getInstance().checkRecruitManageCommonConfig())
    }
}
