/*
 * Edits one attendance group's check-in settings, kept in the single AttendanceGroupRquestBody
 * held in attendanceInfoResult, and returns it to the caller. initView wires each form row either
 * to an in-place picker (check-in method, auto clock-out) or to a child screen opened for result
 * under request codes 4370–4373. onActivityResult copies each child's answer into
 * attendanceInfoResult and updates that row's text. When launched with an existing body, fillForm
 * shows its values and makes that body the working object. The save button sends the object back
 * under "attendance_out_set".
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.min

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dravivex.common.sdk.base.BaseEhrActivity
import com.dravivex.ehr.module.hr.common.clockInWays
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRelatedBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean
import com.dravivex.titlebar.TitleBar

class AttendanceProgramActivity : BaseEhrActivity() {

    /**
     * Picker options for the auto clock-out row: position 0 (key 0) is hr_use and position 1 (key
     * 1) is hr_not_use; showPicker turns position 0 into auto_sys_off = true.
     */
    private val timings by lazy {
        arrayListOf(
                OptionsPickerBean(0, getString(com.dravivex.ehr.module.hr.R.string.hr_use)),
                OptionsPickerBean(1, getString(com.dravivex.ehr.module.hr.R.string.hr_not_use))
        )
    }

    /**
     * Read once, on first access, from the launching intent; it is null when the screen is opened
     * without EXTRA_ATTENDANCE_INFO, which the code treats as creating a new group.
     */
    private val attendanceInfo by lazy {
        intent.getParcelableExtra<AttendanceGroupRquestBody>(EXTRA_ATTENDANCE_INFO)
    }

    /**
     * 存储数据对象
     */
    private var attendanceInfoResult = AttendanceGroupRquestBody()


    /**
     * 编辑-填充表单
     */
    @SuppressLint("SetTextI18n")
    private fun fillForm(info: AttendanceGroupRquestBody) {
        // card_type is used directly as an index into clockInWays, so a value outside that list's
        // range throws; it also sets which of the address and Wi-Fi rows are visible.
        info.card_type?.let {
            updateLayoutVisibility(it)
            findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupProgram).setContent(clockInWays[it].value)
        }

        // Only a non-empty list changes the row text; a null or empty list leaves the row as the
        // layout defines it.
        info.point_list?.apply {
            if (isNotEmpty()) {
                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress)
                        .setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_select_address, this.size))
            }
        }

        // Same as the address row: a null or empty Wi-Fi list leaves the row untouched.
        info.wifi_list?.apply {
            if (isNotEmpty()) {
                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi)
                        .setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_select_wifi, this.size))
            }
        }

        // Only true writes text; false or null leaves the row as laid out.
        info.out_card?.apply {
            if (this) {
                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupOut)
                        .setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_use))
            }
        }

        info.auto_sys_off?.apply {
            if (this) {
                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupTiming)
                        .setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_use))
            }
        }


        // Null rule flags are first set to false on info itself, so the !! checks below never meet
        // null and the stored object carries explicit false values.
        info.apply {
            if (null == sys_off_card) {
                sys_off_card = false
            }
            if (null == sys_on_card) {
                sys_on_card = false
            }
            // Both flags true shows the rule count 2, both false shows the placeholder, and
            // exactly one true shows count 1; each branch also makes info the working object.
            if (sys_on_card!! && sys_off_card!!) {
                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_select_rule, 2))
                attendanceInfoResult = this

                // apply is inline, so this return leaves fillForm itself, not just the lambda.
                return
            }

            if (!sys_on_card!! && !sys_off_card!!) {
                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setHint(getString(com.dravivex.ehr.module.hr.R.string.view_please_choose))
                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setContent("")
                attendanceInfoResult = this
                return
            }

            findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_select_rule, 1))
            attendanceInfoResult = this

        }
    }

    /**
     * Every listener reads attendanceInfoResult when clicked, not when it is attached, so each
     * sees the object that fillForm installs at the end.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(com.dravivex.ehr.module.hr.R.id.hrTbTitle).leftView.setOnClickListener { onBackPressed() }

       // Default check-in method for a new group; when an existing body is passed in, fillForm
       // later replaces the whole object, including this value.
       attendanceInfoResult.card_type = 0

        //地址
        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress)
                .setOnClickListener {
                    // The related-items screen gets type 0 for addresses here and type 1 for Wi-Fi
                    // below; saveRelatedIds numbers these differently (1 and 2).
                    AttendanceRelatedActivity.startResult(context, 0, attendanceInfoResult, 4372)
                }

        //wifi
        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi)
                .setOnClickListener { AttendanceRelatedActivity.startResult(context, 1, attendanceInfoResult, 4371) }

        //签到方式
        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupProgram)
                .setOnClickListener { showPicker(clockInWays, findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupProgram)) }

        //打卡自动下班
        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupTiming)
                .setOnClickListener { showPicker(timings, findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupTiming)) }

        //离职人员打卡规则
        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setOnClickListener {

            val offCard = attendanceInfoResult.sys_off_card
            val onCard = attendanceInfoResult.sys_on_card

            // When neither rule flag has been set yet, the rule screen opens with both switches
            // off.
            if (offCard == null && onCard == null) {
                AttendanceDimissionActivity.startForResult(getContext(), false, false, 4373)
            } else {
                AttendanceDimissionActivity.startForResult(getContext(), offCard!!, onCard!!, 4373)
            }

        }

        //范围外打卡
        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupOut).setOnClickListener {
            // The out-of-range screen gets the whole working object and answers under request code
            // 4370.
            AttendanceOutSetActivity.startActivity(getContext(), attendanceInfoResult, 4370)
        }

        findViewById<Button>(com.dravivex.ehr.module.hr.R.id.hrBtnGroupSave).setOnClickListener {

            // Returns the entire working object, which holds every change made by the pickers and
            // child screens.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("attendance_out_set", attendanceInfoResult)
            })

            finish()


        }

        // Runs last, after all listeners are attached, so its visibility changes and its
        // replacement of attendanceInfoResult override the defaults set above.
        if (null != attendanceInfo) fillForm(attendanceInfo!!)
    }

    override fun layout(): Any = com.dravivex.ehr.module.hr.R.layout.hr_activity_attendance_program

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes: 4372 addresses, 4371 Wi-Fi, 4370 out-of-range settings, 4373 rules. A
        // cancelled result matches no branch and changes nothing.
        when {
            requestCode == 4372 && resultCode == Activity.RESULT_OK -> {

                data?.apply {
                    val result = getParcelableArrayListExtra<AttendanceRelatedBean>("result_related")
                    // An empty selection clears the row back to its placeholder and sets
                    // point_list to null rather than to an empty list.
                    if (result.size == 0) {
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress)
                                .setHint(
                                        getString(com.dravivex.ehr.module.hr.R.string.view_please_choose)
                                )
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress).setContent("")
                        attendanceInfoResult.point_list = null

                    } else {
                        // Type 1 stores the ids in point_list; the row count uses result.size,
                        // which counts items whose id is null too.
                        saveRelatedIds(1, result)
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress)
                                .setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_select_address, result.size))
                    }
                }
            }
            requestCode == 4371 && resultCode == Activity.RESULT_OK -> {

                data?.apply {
                    val result = getParcelableArrayListExtra<AttendanceRelatedBean>("result_related")
                    // Mirrors the address branch; type 2 in saveRelatedIds falls through to
                    // wifi_list.
                    if (result.size == 0) {
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi)
                                .setHint(
                                        getString(com.dravivex.ehr.module.hr.R.string.view_please_choose)
                                )
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi).setContent("")
                        attendanceInfoResult.wifi_list = null

                    } else {
                        saveRelatedIds(2, result)
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi)
                                .setContent(
                                        getString(com.dravivex.ehr.module.hr.R.string.hr_select_wifi, result.size)
                                )
                    }
                }

            }

            requestCode == 4370 && resultCode == Activity.RESULT_OK -> {

                data?.apply {

                    // Only the five out-of-range fields are copied over, so the method, lists and
                    // rule flags in the working object stay as they were.
                    val outSetResult = getParcelableExtra<AttendanceGroupRquestBody>("attendance_out_set")

                    attendanceInfoResult.out_card_range = outSetResult.out_card_range
                    attendanceInfoResult.out_card = outSetResult.out_card
                    attendanceInfoResult.forbid_old_photo = outSetResult.forbid_old_photo
                    attendanceInfoResult.card_photo = outSetResult.card_photo
                    attendanceInfoResult.out_point_list = outSetResult.out_point_list

                    // A null out_card leaves the row text unchanged; true writes a fixed literal,
                    // not the hr_use resource used in fillForm.
                    outSetResult.out_card?.apply {
                        if (this) {
                            findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupOut).setContent("启用")
                        } else {
                            findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupOut).setHint(getString(com.dravivex.ehr.module.hr.R.string.hr_not_use))
                            findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupOut).setContent("")
                        }
                    }

                }

            }

            requestCode == 4373 && resultCode == Activity.RESULT_OK -> {

                data?.apply {

                    // Missing extras default to false, so the !! checks below never meet null; the
                    // three display cases match those in fillForm.
                    attendanceInfoResult.sys_on_card = getBooleanExtra("attendance_request_code_program_on", false)
                    attendanceInfoResult.sys_off_card = getBooleanExtra("attendance_request_code_program_off", false)

                    if (attendanceInfoResult.sys_on_card!! && attendanceInfoResult.sys_off_card!!) {
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_select_rule, 2))
                    } else if (!attendanceInfoResult.sys_on_card!! && !attendanceInfoResult.sys_off_card!!) {
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setHint(getString(com.dravivex.ehr.module.hr.R.string.view_please_choose))
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setContent("")
                    } else {
                        findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission).setContent(getString(com.dravivex.ehr.module.hr.R.string.hr_select_rule, 1))


                    }
                }

            }

            else -> {
            }
        }
    }

    /**
     * Type 1 hides the address row, type 2 hides the Wi-Fi row, and types 0 and 3 show both; any
     * other value leaves visibility as it is.
     */
    private fun updateLayoutVisibility(type: Int) {
        when (type) {
            0 -> {
                findViewById<FrameLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress).visibility = View.VISIBLE
                findViewById<FrameLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<FrameLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress).visibility = View.GONE
                findViewById<FrameLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<FrameLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress).visibility = View.VISIBLE
                findViewById<FrameLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi).visibility = View.GONE
            }
            3 -> {
                findViewById<FrameLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupAddress).visibility = View.VISIBLE
                findViewById<FrameLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupWifi).visibility = View.VISIBLE

            }
            else -> {
            }
        }
    }

    /**
     * Shows a one-level picker over options. On confirm it writes the chosen label to layout, then
     * decides which field to update by comparing layout with each row looked up by id.
     */
    private fun showPicker(options: List<OptionsPickerBean>, layout: EhrItemGroupLayout) {

        //条件选择器初始化
        val picker = OptionsPickerBuilder(this, OnOptionsSelectListener { positionOptions, _, _, _ ->
            //返回的分别是一级选项，二级选项的索引
            layout.setContent(options[positionOptions].value)
            when (layout) {
                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupProgram) -> {
                    // The chosen option's key, not its position, becomes card_type and drives row
                    // visibility.
                    updateLayoutVisibility(options[positionOptions].key)
                    attendanceInfoResult.card_type = options[positionOptions].key
                }

                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupDimission) -> {

                    // Position 0 clears both rule flags, 1 sets only sys_on_card, and 2 sets only
                    // sys_off_card; any other position leaves them unchanged.
                    when (positionOptions) {
                        0 -> {
                            attendanceInfoResult.sys_on_card = false
                            attendanceInfoResult.sys_off_card = false
                        }
                        1 -> {
                            attendanceInfoResult.sys_on_card = true
                            attendanceInfoResult.sys_off_card = false
                        }
                        2 -> {
                            attendanceInfoResult.sys_on_card = false
                            attendanceInfoResult.sys_off_card = true
                        }
                        else -> {
                        }
                    }

                }

                findViewById<EhrItemGroupLayout>(com.dravivex.ehr.module.hr.R.id.hrGroupTiming) -> {
                    // Position 0 (hr_use) gives true; choosing hr_not_use at position 1 gives
                    // false.
                    attendanceInfoResult.auto_sys_off = positionOptions == 0
                }
            }


        })
                .setTitleBgColor(Color.WHITE)
                .setSubCalSize(17)
                .setCancelColor(ContextCompat.getColor(getContext(), com.dravivex.ehr.module.hr.R.color.c0BB27A))
                .setSubmitColor(ContextCompat.getColor(getContext(), com.dravivex.ehr.module.hr.R.color.c80848F))
                .build<OptionsPickerBean>()
        picker.setPicker(options)//一级选择器
        picker.show()

    }

    /**
     * Collects the ids of the chosen items and skips null ids, so three items with one null id
     * store two ids.
     */
    private fun saveRelatedIds(type: Int, list: MutableList<AttendanceRelatedBean>) {
        val ids = mutableListOf<String>()

        list.forEach {
            it.id?.apply {
                ids.add(this)
            }
        }

        // Type 1 writes point_list; every other value, including 2, writes wifi_list.
        when (type) {
            1 -> {
                attendanceInfoResult.point_list = ids

            }
            else -> {
                attendanceInfoResult.wifi_list = ids
            }
        }

    }

    companion object {
        const val EXTRA_ATTENDANCE_INFO = "attendance_info"

        /**
         * context must be an Activity, because the result comes back to that activity's
         * onActivityResult under requestCode.
         */
        fun startResult(context: Context, attendanceInfo: AttendanceGroupRquestBody, requestCode: Int) {
            (context as Activity).startActivityForResult(
                    Intent(context, AttendanceProgramActivity::class.java)
                            .apply { putExtra(EXTRA_ATTENDANCE_INFO, attendanceInfo) },
                    requestCode
            )
        }
    }
}
