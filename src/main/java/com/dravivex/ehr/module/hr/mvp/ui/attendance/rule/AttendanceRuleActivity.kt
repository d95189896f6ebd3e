/*
 * Lets the user pick a company attendance rule, an overtime rule and a complement-card rule, and
 * returns the choices to the calling screen. The presenter loads each rule list, and the matching
 * display callback stores it and pre-selects an entry, either the id carried in the launch
 * intent's request bean or, for the company and overtime rules, the first entry. Picker selections
 * overwrite the same ids in a shared request body, which the confirm button returns as the
 * activity result. Lists must arrive before their rows are tapped, because the click handlers
 * dereference them.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.rule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import attendance.contract.AttendanceRuleContract

import app.di.AppComponent

import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceOtherRuleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRuleBean
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRulePresenter
import com.dravivex.titlebar.OnTitleBarListener

import hr.di.DaggerHrComponent

import kotlinx.android.synthetic.main.hr_activity_attendance_rule.*

import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class AttendanceRuleActivity : BaseEhrMvpActivity<AttendanceRulePresenter>(), AttendanceRuleContract.AttendanceRuleView, OnTitleBarListener {

    /**
     * Time of the last accepted click in milliseconds; clicks that come less than clickInterval
     * (800 ms) after it are ignored.
     */
    private var lastClickTime = 0L
    private val clickInterval = 800
    private var rules: List<AttendanceRuleBean>? = null
    private var overtimeRules: List<AttendanceOtherRuleBean>? = null
    private var complementRules: List<AttendanceOtherRuleBean>? = null
    /**
     * Collects the selected rule ids; it starts empty and is filled only by the display callbacks
     * and the picker.
     */
    private val requestBody = AttendanceGroupRquestBody()
    /**
     * Lazy, so the intent is read on first use rather than when the activity is constructed.
     */
    private val requestBeanLazy = lazy {
        intent.getParcelableExtra<AttendanceGroupRquestBody>(EXTRA_REQUEST_BEAN)
    }
    private val attendanceTypeLazy = lazy {
        intent.getIntExtra(EXTRA_TYPE, -1)
    }
    /**
     * Maps either bean type to its display name and skips entries whose name is null; items of any
     * other type add nothing.
     */
    private fun <T> toNameList(list: List<T>): List<String> {
        val result = mutableListOf<String>()
        list.forEach { item ->
            when(item) {
                is AttendanceRuleBean -> item.name?.let { result.add(it) }
                is AttendanceOtherRuleBean -> item.rule_name?.let { result.add(it) }
            }
        }
        return result
    }

    /**
     * The timestamp advances only on accepted clicks: with clicks at 1000, 1500, 1700 and 1900 ms,
     * 1500 and 1700 are rejected (500 and 700 < 800), and 1900 is accepted.
     */
    private fun isRapidClick(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        return if (currentClickTime - lastClickTime < clickInterval) {
            true
        } else {
            lastClickTime = currentClickTime
            false
        }
    }

    /**
     * Unlike the other two lists, there is no default here; a row is shown only if the request
     * bean's id matches. An empty list sets hasComplements false, so tapping the row shows a hint
     * instead of a picker.
     */
    override fun displayComplements(list: List<AttendanceOtherRuleBean>) {
        complementRules = list
        if (list.isNotEmpty()) {
            hasComplements = true
            list.forEach {
                // Ids are compared case-sensitively, and the null check keeps a missing id from
                // matching anything.
                if (requestBean?.complement_card_rule_id != null && it.id.equals(requestBean?.complement_card_rule_id, ignoreCase = false)) {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupComplement)
                                .setContent(it.rule_name!!)
                        requestBody.complement_card_rule_id = it.id
                }
            }
        }else{
            hasComplements = false
        }
    }

    /**
     * When the request bean has no overtime id, every iteration writes list[0], so the net effect
     * is to pre-select the first entry. An empty list changes nothing.
     */
    override fun displayOvertimes(list: List<AttendanceOtherRuleBean>) {
        overtimeRules = list
        if (list.isNotEmpty()) {
            list.forEach {
                if (requestBean?.overtime_rule != null) {
                    if (it.id.equals(requestBean?.overtime_rule, ignoreCase = false)) {
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupOverTime)
                            .setContent(it.rule_name!!)
                        requestBody.overtime_rule = it.id
                    }
                } else {

                    findViewById<EhrItemGroupLayout>(R.id.hrGroupOverTime)
                        .setContent(list[0].rule_name!!)

                    requestBody.overtime_rule = list[0].id
                }
            }
        }
    }

    /**
     * Same pattern as displayOvertimes: a matching id wins; otherwise the first rule is shown and
     * stored.
     */
    override fun displayRules(list: List<AttendanceRuleBean>) {
        rules = list
        list.forEach {
            if (requestBean?.company_rule_id != null) {
                if (it.id.equals(requestBean?.company_rule_id, ignoreCase = false)) {
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupRule)
                        .setContent(it.name!!)
                    requestBody.company_rule_id = it.id
                }
            } else {
                findViewById<EhrItemGroupLayout>(R.id.hrGroupRule)
                    .setContent(list[0].name!!)

                requestBody.company_rule_id = list[0].id
            }
        }
    }


    override fun layout(): Any {
        return R.layout.hr_activity_attendance_rule
    }


    /**
     * Requests the rule and complement lists every time. Overtime rules are requested only when
     * the type is not 100; for type 100 the overtime row is hidden instead.
     */
    override fun initView(savedInstanceState: Bundle?) {
        presenter.obtainAttendanceRule()
        presenter.obtainAttendanceComplement()
        when (attendanceType) {
            null -> {
            }
            100 -> {
                hrGroupOverTime.visibility = View.GONE
            }
            else -> {

                presenter.obtainAttendanceOvertime()

            }
        }

        hrGroupRule.setOnClickListener {
            if(isRapidClick()){
                return@setOnClickListener
            }
            showOptionPicker(toNameList(rules!!),R.id.hrGroupRule)
        }
        hrGroupOverTime.setOnClickListener {
            if(isRapidClick()){
                return@setOnClickListener
            }
            showOptionPicker(toNameList(overtimeRules!!),R.id.hrGroupOverTime)
        }
        hrGroupComplement.setOnClickListener {
            if(isRapidClick()){
                return@setOnClickListener
            }
            if(hasComplements){
                showOptionPicker(toNameList(complementRules!!),R.id.hrGroupComplement)
            } else {
                showMessage(getString(R.string.hr_not_rule_hint))
            }
        }

        // Returns the request body under the key "attendance_rule" even if some ids were never
        // set.
        hrBtnRule.setOnClickListener {
            val intent = Intent().apply {
                putExtra("attendance_rule", requestBody)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        hrTitle.setOnTitleBarListener(this)
    }


    override fun onLeftClick(v: View?) {
        onBackPressed()
    }


    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
            .builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }


    /**
     * The picker is single-level, so only options1 is used; it indexes both names and the stored
     * list for the row that opened it.
     */
    private fun showOptionPicker(names: List<String>,viewId:Int) {
        val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(context,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    when(viewId) {
                        // The let block runs only if the list has been loaded, though inside it
                        // the field is read again with !!.
                        R.id.hrGroupRule -> rules?.let {
                            hrGroupRule.setContent(names[options1])
                            requestBody.company_rule_id = rules!![options1].id
                        }
                        R.id.hrGroupOverTime -> overtimeRules?.let {
                            hrGroupOverTime.setContent(names[options1])
                            requestBody.overtime_rule = overtimeRules!![options1].id
                        }
                        R.id.hrGroupComplement -> complementRules?.let {
                            hrGroupComplement.setContent(names[options1])
                            requestBody.complement_card_rule_id = complementRules!![options1].id
                        }
                    }

                })
                .setTitleBgColor(Color.WHITE)
                .setSubCalSize(17)
            .setCancelColor(ContextCompat.getColor(context, R.color.c0BB27A))
            .setSubmitColor(ContextCompat.getColor(context, R.color.c80848F))
                .build<String>()
        pvOptions.setPicker(names)
        //点击弹出选项选择器
        pvOptions.show()
    }


    private val attendanceType: Int?
        get() {
            return attendanceTypeLazy.value
        }

    private val requestBean: AttendanceGroupRquestBody?
        get() {
            return requestBeanLazy.value
        }

    /**
     * Starts true so that the complement row opens the picker until an empty list has been
     * reported.
     */
    private var hasComplements = true

    companion object Launcher {
        const val EXTRA_REQUEST_BEAN = "request_bean"
        const val EXTRA_TYPE = "type"

        /**
         * Callers read the result in onActivityResult using requestCode.
         */
        fun start(context: Context, body:  AttendanceGroupRquestBody?, attendanceType:Int?, requestCode: Int) {
            // The cast throws ClassCastException unless context is an Activity, which
            // startActivityForResult requires.
            context as Activity
            val intent = Intent(context, AttendanceRuleActivity::class.java)
            intent.putExtra(EXTRA_REQUEST_BEAN, body)
            intent.putExtra(EXTRA_TYPE, attendanceType)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
