/*
 * Lets the user edit the field (out-of-office) sign-in settings of an attendance group and hands
 * them back to the screen that opened it. The caller starts it for a result with an optional
 * AttendanceGroupRquestBody. initView first copies that body into the form rows. The pickers and
 * the related-location screen then write their choices into attendanceInfoResult, and the open
 * button returns that object under "attendance_out_set". When a body was passed in,
 * attendanceInfoResult is that same instance, so each edit changes it directly.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.min

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.dravivex.common.sdk.base.BaseEhrActivity
import com.dravivex.common.sdk.core.GlobalConfiguration
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.useOutSign
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRelatedBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean
import com.dravivex.titlebar.OnTitleBarListener
import com.dravivex.titlebar.TitleBar
import kotlinx.android.synthetic.main.hr_activity_attendance_out_set.*

/**
 *   外勤打卡
 */
class AttendanceOutSetActivity : BaseEhrActivity(), OnTitleBarListener {

    companion object {
        const val EXTRA_ATTENDANCE_INFO = "attendance_info"
        const val EXTRA_REQUEST_CODE = "request_code"
        /**
         * The context is cast to Activity so the result can come back to it; a non-Activity
         * context throws ClassCastException here.
         */
        fun startActivity(context: Context, attendanceInfo: AttendanceGroupRquestBody?, requestCode: Int) {
            val intent = Intent(context, AttendanceOutSetActivity::class.java)
            if (attendanceInfo != null) intent.putExtra(EXTRA_ATTENDANCE_INFO, attendanceInfo)
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    // Rows are chosen by picker index, not by the int id: index 0 means photos are not required
    // and index 1 means they must be uploaded, which matches card_photo false/true.
    private val accessorys by lazy {
        arrayListOf(
                OptionsPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_not_up)),
                OptionsPickerBean(0, GlobalConfiguration.mAppContext.getString(R.string.hr_must_up))
        )
    }

    // Index 1 is "not allowed", which maps to forbid_old_photo = true in showPicker.
    private val allows by lazy {
        arrayListOf(
                OptionsPickerBean(0, GlobalConfiguration.mAppContext.getString(R.string.hr_allow)),
                OptionsPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_not_allow))
        )
    }

    // Null when the caller passed no body; the lazy read happens on first use in
    // bindAttendanceInfo.
    private val attendanceInfo by lazy { intent.getParcelableExtra<AttendanceGroupRquestBody>(EXTRA_ATTENDANCE_INFO) }
    // The empty default is what gets returned when no body was supplied.
    private var attendanceInfoResult = AttendanceGroupRquestBody()

    override fun layout(): Any {
        return R.layout.hr_activity_attendance_out_set
    }

    // Each field is optional, so a null field leaves its row at the layout's default. out_card
    // only changes the UI when it is true.
    private fun bindAttendanceInfo() {
        attendanceInfo?.apply {
            attendanceInfoResult = this
        }

        attendanceInfo?.out_card?.apply {
            if (this) {
                // Index 1 of useOutSign is the enabled choice, the same index that sets out_card =
                // true in showPicker.
                findViewById<EhrItemGroupLayout>(R.id.hrGroupOut).setContent(useOutSign[1].value)
                findViewById<Group>(R.id.hrGroupIsUse).visibility = View.VISIBLE
            }
        }

        attendanceInfo?.card_photo?.apply {
            if (this) {
                findViewById<EhrItemGroupLayout>(R.id.hrGroupAccessory).setContent(accessorys[1].value)
                findViewById<EhrItemGroupLayout>(R.id.hrGroupAccessoryLocal).visibility = View.VISIBLE
            } else {
                findViewById<EhrItemGroupLayout>(R.id.hrGroupAccessory).setContent(accessorys[0].value)
                findViewById<EhrItemGroupLayout>(R.id.hrGroupAccessoryLocal).visibility = View.GONE
            }
        }

        attendanceInfo?.forbid_old_photo?.apply {
            if (this) {
                findViewById<EhrItemGroupLayout>(R.id.hrGroupAccessoryLocal).setContent(allows[1].value)
            } else {
                findViewById<EhrItemGroupLayout>(R.id.hrGroupAccessoryLocal).setContent(allows[0].value)
            }
        }

        attendanceInfo?.out_card_range?.apply {
            findViewById<EhrItemGroupLayout>(R.id.hrGroupSignRange).setContent(this.toString())
        }

        attendanceInfo?.out_point_list?.apply {
            if (isNotEmpty()) {
                // The row shows a count of points, e.g. a list of 3 ids is formatted with 3.
                findViewById<EhrItemGroupLayout>(R.id.hrGroupLocation).setContent(getString(R.string.hr_select_address, this.size))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binding runs before the listeners are attached so that attendanceInfoResult already
        // holds the caller's body when they fire.
        bindAttendanceInfo()
        findViewById<TitleBar>(R.id.hrTbTitle).setOnTitleBarListener(this)

        // The synthetic view references are passed so that showPicker can tell which row was
        // picked by comparing references.
        findViewById<EhrItemGroupLayout>(R.id.hrGroupOut).setOnClickListener { showPicker(useOutSign, hrGroupOut) }
        findViewById<EhrItemGroupLayout>(R.id.hrGroupAccessoryLocal).setOnClickListener { showPicker(allows, hrGroupAccessoryLocal) }
        findViewById<EhrItemGroupLayout>(R.id.hrGroupAccessory).setOnClickListener { showPicker(accessorys, hrGroupAccessory) }

        findViewById<EhrItemGroupLayout>(R.id.hrGroupLocation).setOnClickListener {
            // The request code 0x1111 is the one onActivityResult checks.
            AttendanceRelatedActivity.startResult(getContext(), 0, attendanceInfoResult, 0x1111)
        }
        findViewById<Button>(R.id.btnOpenOut).setOnClickListener {
            // An empty range leaves out_card_range as it was; otherwise the text must parse as an
            // integer, e.g. "500" becomes 500.
            if (!TextUtils.isEmpty(findViewById<EhrItemGroupLayout>(R.id.hrGroupSignRange).value)) {
                attendanceInfoResult.out_card_range = findViewById<EhrItemGroupLayout>(R.id.hrGroupSignRange).value.toInt()
            }
            val intent = Intent()
            intent.putExtra("attendance_out_set", attendanceInfoResult)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, is ignored.
        if (requestCode == 0x1111 && resultCode == Activity.RESULT_OK) {
            val list = data?.getParcelableArrayListExtra<AttendanceRelatedBean>("result_related")
            list?.apply {
                // An empty list only clears the row's display; out_point_list keeps its previous
                // value.
                if (isNullOrEmpty()) {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupLocation).setHint(getString(R.string.view_please_choose))
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupLocation).setContent("")
                } else {
                    val ids = ArrayList<String>()
                    // Items with a null id are skipped. For 3 returned items where one id is null,
                    // 2 ids are stored, but the row still shows 3.
                    for (item in this) {
                        item.id?.apply {
                            ids.add(this)
                        }
                    }
                    attendanceInfoResult.out_point_list = ids
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupLocation).setContent(getString(R.string.hr_select_address, size))
                }
            }
        }
    }

    // A new picker is built on each call. The chosen index is shown in the row, then mapped to the
    // field that belongs to that row.
    private fun showPicker(array: List<OptionsPickerBean>, layout: EhrItemGroupLayout) {
        val pvOptions: com.bigkoo.pickerview.view.OptionsPickerView<OptionsPickerBean> = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this,
                com.bigkoo.pickerview.listener.OnOptionsSelectListener { options1, option2, options3, v ->
                    layout.setContent(array[options1].value)
                    // Index 0 disables field sign-in and hides the group of dependent rows; any
                    // other index enables it and shows them.
                    if (layout == hrGroupOut) {
                        if (options1 == 0) {
                            findViewById<Group>(R.id.hrGroupIsUse).visibility = View.GONE
                            attendanceInfoResult.out_card = false
                        } else {
                            findViewById<Group>(R.id.hrGroupIsUse).visibility = View.VISIBLE
                            attendanceInfoResult.out_card = true
                        }
                    } else if (layout == hrGroupAccessoryLocal) {
                        // Index 1 ("not allowed") forbids old photos.
                        attendanceInfoResult.forbid_old_photo = options1 == 1
                    } else if (layout == hrGroupAccessory) {
                        // The local-photo row only matters when photos are required, so it is
                        // hidden with index 0 and shown otherwise.
                        if (options1 == 0) {
                            hrGroupAccessoryLocal.visibility = View.GONE
                            attendanceInfoResult.card_photo = false
                        } else {
                            hrGroupAccessoryLocal.visibility = View.VISIBLE
                            attendanceInfoResult.card_photo = true
                        }
                    }
                })
                .setTitleBgColor(Color.WHITE)
                .setSubCalSize(17)
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.c0BB27A))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.c80848F))
                .build()
        // The picker's labels come from the same list that is indexed in the select callback, so
        // an index always refers to the right entry.
        pvOptions.setPicker(array)
        pvOptions.show()
    }

    // The screen closes without setResult, so the caller receives RESULT_CANCELED and none of the
    // edits are returned through the result.
    override fun onLeftClick(v: View?) {
        finish()
    }
}
