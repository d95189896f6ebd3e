/*
 * Binds selectable rows for two kinds of attendance-related entries, chosen by the type set
 * through setType: type 0 shows a range, a name and an address, and any other type shows ssid and
 * mac. Each row's check box reads and writes the item's isSelect flag, so the selection is kept in
 * the data list rather than in the views.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRelatedBean

class AttendanceRelatedAdapter : BaseQuickAdapter<AttendanceRelatedBean, BaseViewHolder>(R.layout.hr_item_attendance_related, null) {

    /**
     * Starts at 0; call setType before data is bound, because setType itself does not redraw rows
     * already on screen.
     */
    private var relatedType = 0

    override fun convert(helper: BaseViewHolder, item: AttendanceRelatedBean) {
        if (relatedType == 0) {
            helper.getView<TextView>(R.id.hrTvItemRange).text = item.card_range
            helper.getView<TextView>(R.id.hrTvItemTitle).text = item.name
            helper.getView<TextView>(R.id.hrTvItemContent).text = item.address_name

            helper.getView<TextView>(R.id.hrTvItemRange).visibility = View.VISIBLE
        } else {
            helper.getView<TextView>(R.id.hrTvItemTitle).text = item.ssid
            helper.getView<TextView>(R.id.hrTvItemContent).text = item.mac
        }

        val checkBox = helper.getView<CheckBox>(R.id.cbCheck)
        checkBox.isChecked = item.isSelect
        // The listener is attached after isChecked is assigned, so that assignment does not run
        // this new listener for the item being bound.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.isSelect = isChecked
            if (relatedType == 1) {
                // Only type 1 rows have their id rewritten, and only when the user toggles the
                // box; for example "a-b-c" becomes "abc".
                stripIdHyphens(item)
            }
        }
    }

    fun setType(type: Int) {
        this.relatedType = type
    }

    /**
     * A null id or an id with no hyphen is left unchanged.
     */
    private fun stripIdHyphens(item: AttendanceRelatedBean) {
        if (item.id?.contains("-") == true){
            item.id = item.id?.replace("-", "")
        }
    }
}
