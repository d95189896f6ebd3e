/*
 * Shows two checkboxes for clock-in and clock-out, seeds them from the launching intent, and
 * returns their final states to the caller. startForResult writes both booleans under fixed extra
 * keys, the lazy fields read them back, and initView ticks the boxes. The save button sends the
 * states back under the same keys, then finishes. Closing from the title bar returns no data.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.min

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.dravivex.common.sdk.base.BaseEhrActivity
import com.dravivex.ehr.module.hr.R
import com.dravivex.titlebar.OnTitleBarListener
import com.dravivex.titlebar.TitleBar

/**
 * 功能：考勤设置
 */
class AttendanceDimissionActivity : BaseEhrActivity(), OnTitleBarListener {
    /**
     * Read lazily on first use in initView; a missing extra yields false.
     */
    val onCheck: Boolean by lazy { intent.getBooleanExtra("attendance_request_code_program_on", false) }
    val offCheck: Boolean by lazy { intent.getBooleanExtra("attendance_request_code_program_off", false) }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.hrTbTitle).setOnTitleBarListener(this)
        // The box is only set when the flag is true; otherwise it keeps its state from the layout.
        if (onCheck) {
            findViewById<CheckBox>(R.id.hrCheckFirst).isChecked = onCheck
        }
        if (offCheck) {
            findViewById<CheckBox>(R.id.hrCheckSecond).isChecked = offCheck
        }
        // Tapping the label flips its checkbox, so the text works as a larger tap target.
        findViewById<TextView>(R.id.hrTvOnCard).setOnClickListener {
            findViewById<CheckBox>(R.id.hrCheckFirst).isChecked = !findViewById<CheckBox>(R.id.hrCheckFirst).isChecked
        }
        findViewById<TextView>(R.id.hrTvOffCard).setOnClickListener {
            findViewById<CheckBox>(R.id.hrCheckSecond).isChecked = !findViewById<CheckBox>(R.id.hrCheckSecond).isChecked
        }
        // Sends the boxes' current states, not the initial flags, so the caller reads the user's
        // edits.
        findViewById<Button>(R.id.hrBtnGroupSave).setOnClickListener(View.OnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("attendance_request_code_program_on", findViewById<CheckBox>(R.id.hrCheckFirst).isChecked)
                putExtra("attendance_request_code_program_off", findViewById<CheckBox>(R.id.hrCheckSecond).isChecked)
            })
            finish()
        })
    }

    override fun layout(): Int {
        return R.layout.hr_activity_attendance_dimission
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED and no extras.
     */
    override fun onLeftClick(v: View?) {
        finish()
    }


    companion object {
        /**
         * The context must be an Activity or the cast throws. offChecked comes before onCheck, so
         * the argument order matters.
         */
        fun startForResult(context: Context, offChecked: Boolean,onCheck :Boolean, requestCode: Int) {
            (context as Activity).startActivityForResult(
                Intent(context, AttendanceDimissionActivity::class.java).apply {
                    putExtra("attendance_request_code_program_on", onCheck)
                    putExtra("attendance_request_code_program_off", offChecked)
                }, requestCode)
        }
    }

}
