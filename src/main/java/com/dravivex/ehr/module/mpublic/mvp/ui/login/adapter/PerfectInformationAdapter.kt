/*
 * Fills one invitation row with the company name, the inviter, a formatted invite time and a
 * checked or unchecked icon taken from the item's selection flag. The time comes from invitDt,
 * which is read as an epoch-millisecond string. It is shown either as TimeUtil's description or as
 * a plain date.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.login.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CompleteInviteBean
import app.util3.TimeUtil
import java.util.Date

class PerfectInformationAdapter : BaseQuickAdapter<CompleteInviteBean, BaseViewHolder>(R.layout.pub_item_complete_invite, null) {
    public override fun convert(helper: BaseViewHolder, item: CompleteInviteBean) {
        val sysDataTime: String =
            if (!TextUtils.isEmpty(item.invitDt) && TextUtils.isDigitsOnly(item.invitDt)) {
                val dateStr = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, item.invitDt.toLong())
                val desc: String = TimeUtil.formatDateStr2Desc(dateStr, TimeUtil.dateFormatYMDHMS)
                // 没有相对时间描述时，按是否同一年显示日期
                if (dateStr == desc) {
                    // A result of 0 from getOffectyear for the invite date and now gives the
                    // month-day format. Any other result gives the full year-month-day format.
                    if (TimeUtil.getOffectyear(
                                    Date(item.invitDt.toLong()),
                                    Date()
                            ) == 0
                    ) TimeUtil.formatData(TimeUtil.dateFormatMD, item.invitDt.toLong())
                    else TimeUtil.formatData(TimeUtil.dateFormatYMD, item.invitDt.toLong())
                } else desc
            } else ""

        helper.setText(R.id.pubTvCompleteName, item.companyName)
                .setText(R.id.pubTvUserName, item.invitBy)
                .setText(R.id.pubTvInviteTime, sysDataTime)
                .setImageResource(R.id.pubIvChecked, if (item.isSelect) R.drawable.change_company_select else R.drawable.change_company_unselect)
    }
}
