/*
 * Edits which weekdays an attendance group works, then returns the edited group to the screen that
 * started it. The starter passes a group type and, optionally, an existing
 * AttendanceGroupRquestBody. loadInitialState copies its rest flag, free-work day string and fixed
 * class ids into the seven weekOptions rows, and asks the presenter to turn the class ids into
 * names, which arrive in displayClassesMatching. For the free-work type, tapping a row toggles its
 * check; for other types it opens ClassesSelectActivity under request code 4375, and
 * onActivityResult writes the chosen class back. The confirm button encodes the rows into
 * resultBody, and returnResult sends it back with two summary labels.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.day

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView

import app.di.AppComponent

import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.attendanceTypes
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.FreeWorkJsonBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter.AttendanceDayAdapter
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity
import com.dravivex.titlebar.OnTitleBarListener
import com.dravivex.titlebar.TitleBar

import app.classes.contract.ClassesContract

import hr.di.DaggerHrComponent

class AttendanceDayActivity : BaseEhrMvpActivity<ClassesManagerPresenter>(), OnTitleBarListener, ClassesContract.ClassesView {

    private val adapter: AttendanceDayAdapter by lazy {
        AttendanceDayAdapter()
    }

    /**
     * Each row index is also a weekday position, from 0 for Monday to 6 for Sunday. It matches the
     * character positions of attendance_set and the entries of fixed_setting_json.
     */
    private val weekOptions = mutableListOf(
        OptionsPickerBean(0, "星期一"),
        OptionsPickerBean(1, "星期二"),
        OptionsPickerBean(2, "星期三"),
        OptionsPickerBean(3, "星期四"),
        OptionsPickerBean(4, "星期五"),
        OptionsPickerBean(5, "星期六"),
        OptionsPickerBean(6, "星期天")
    )

    /**
     * Falls back to 1 when the starter put no type extra.
     */
    private val attendanceType by lazy {
        intent.getIntExtra(TYPE_KEY, 1)
    }

    private val requestBody by lazy {
        intent.getParcelableExtra<AttendanceGroupRquestBody>(REQUEST_BEAN_KEY)
    }

    // 返回给上一个页面的数据
    private var resultBody = AttendanceGroupRquestBody()

    /**
     * Only prefixes here; the confirm handler appends the joined weekday names before they are
     * returned.
     */
    private var restLabel = "休息日: "
    private var workLabel = "工作日: "

    /**
     * The presenter that loadInitialState calls comes from this injection.
     */
    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent.builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    override fun layout(): Any {
        return R.layout.hr_activity_attendance_day
    }

    /**
     * When no request body was passed, nothing here runs and resultBody stays a fresh empty
     * object.
     */
    private fun loadInitialState() {
        // resultBody becomes the passed object itself, so any fields not edited on this screen go
        // back to the caller as they came.
        requestBody?.let {
            // 赋值返回的对象
            resultBody = it
        }
        requestBody?.is_rest?.let {
            if (it) {
                findViewById<Switch>(R.id.hrSwitch).isChecked = true
            }
        }
        // Character i of attendance_set checks row i when it is '1'; for example, "1100000" checks
        // Monday and Tuesday.
        requestBody?.free_work_json?.let {
            it.attendance_set?.let { str ->
                str.toCharArray().forEachIndexed { index, c ->
                    if (c == '1') {
                        weekOptions[index].isCheck = true
                    }
                }
            }
        }
        requestBody?.fixed_setting_json?.let { cids ->
            // 把拿到的class_id转化成对应的班次进行显示
            val retainCids = arrayListOf<String>()
            // An empty entry means that day has no class. For a filled entry the id is kept and
            // the content is blanked until displayClassesMatching supplies the class short name.
            for (index in cids.indices) {
                if (!TextUtils.isEmpty(cids[index])) {
                    weekOptions[index].content = ""
                    weekOptions[index].id = cids[index]
                    retainCids.add(cids[index])
                }
            }
            // All kept ids are sent as one ';'-joined string.
            presenter.getClassesMatching(retainCids.joinToString(";"))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadInitialState()
        // Only the free-work type shows the clear button and the hint, and switches the adapter
        // into check mode.
        if (attendanceType == attendanceTypes[4].key) {
            findViewById<Button>(R.id.hrRestDay).visibility = View.VISIBLE
            findViewById<TextView>(R.id.hrTvHint).visibility = View.VISIBLE
            // 说明是自由工时考勤组，状态需要改变
            adapter.setType(attendanceType)
        }
        adapter.bindToRecyclerView(findViewById(R.id.hrRvDay))
        adapter.setNewData(weekOptions)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (attendanceType == attendanceTypes[4].key) {
                val layout = view.findViewById<EhrItemGroupLayout>(R.id.hrGroupWeek)
                val item = adapter.data[position]
                item.isCheck = !item.isCheck
                layout.getCheckView().isChecked = item.isCheck
            } else {
                // The 4375 request code must match the one onActivityResult checks.
                ClassesSelectActivity.startResult(
                    this,
                    RESULT_OK,
                    attendanceType,
                    adapter.data[position],
                    4375
                )
            }
        }
        findViewById<TitleBar>(R.id.hrTitle).setOnTitleBarListener(this)
        findViewById<Button>(R.id.hrRestDay).setOnClickListener {
            adapter.data.forEach {
                it.isCheck = false
            }
            adapter.notifyDataSetChanged()
        }
        findViewById<Button>(R.id.hrBtnDay).setOnClickListener {
            // Types other than the free-work type and the two fixed types only get is_rest
            // updated.
            resultBody.is_rest = findViewById<Switch>(R.id.hrSwitch).isChecked
            if (attendanceType == attendanceTypes[4].key) {
                val bean = FreeWorkJsonBean()
                // Starts with every day off and sets the checked positions to '1', so checking
                // Monday and Friday gives "1000100".
                bean.attendance_set = "0000000"
                val charAr = bean.attendance_set.toCharArray()
                for (index in adapter.data.indices) {
                    if (adapter.data[index].isCheck) {
                        charAr[index] = '1'
                    }
                }
                bean.attendance_set = String(charAr)
                resultBody.free_work_json = bean
            } else if (attendanceType == attendanceTypes[0].key || attendanceType == attendanceTypes[2].key) {
                // 固定班次
                val cids = arrayListOf<String>()
                val rest = arrayListOf<String>()
                val work = arrayListOf<String>()
                // Builds a seven-entry id list with "" for rows that have no class. A row whose
                // content equals "休息" counts as a rest day in the labels, and any other assigned
                // row counts as a work day. The weekday name comes from the ehr_chinese_week array
                // at the same index.
                adapter.data.forEachIndexed { index, item ->
                    if (item.id != null) {
                        // index grows by one on each pass, so add(index, …) appends.
                        cids.add(index, item.id)
                        if (item.content == "休息") {
                            rest.add(resources.getStringArray(R.array.ehr_chinese_week)[index])
                        } else {
                            work.add(resources.getStringArray(R.array.ehr_chinese_week)[index])
                        }
                    } else {
                        cids.add(index, "")
                    }
                }
                restLabel += rest.joinToString("、")
                workLabel += work.joinToString("、")
                resultBody.fixed_setting_json = cids
            }
            returnResult()
        }
    }

    /**
     * The caller reads the group and the two labels under these three extra keys.
     */
    private fun returnResult() {
        val intent = Intent().apply {
            putExtra("classesAttendanceDay", resultBody)
            putExtra("extra_classes_attendance_day_rest", restLabel)
            putExtra("extra_classes_attendance_day_work", workLabel)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
     */
    override fun onLeftClick(v: View?) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // it.key indexes weekOptions directly, so it must be 0 to 6; only that row is redrawn.
        if (requestCode == 4375 && resultCode == RESULT_OK && data != null) {
            val item = data.getParcelableExtra<OptionsPickerBean>("classesAttendanceSelectClasses")

            item?.let {
                weekOptions[it.key].content = it.content
                weekOptions[it.key].id = it.id
                weekOptions[it.key].isCheck = it.isCheck
                adapter.notifyItemChanged(it.key)
            }
        }
    }

    /**
     * The unfiltered class list is not used on this screen.
     */
    override fun displayClasses(resp: PageResp<MutableList<ClassesBean>>) {
        // do nothing
    }

    /**
     * Every row whose id equals a returned class id gets that class's short name, so two days that
     * share a class are both updated. A null objects list leaves the blanked contents unchanged.
     */
    override fun displayClassesMatching(resp: PageResp<MutableList<ClassesBean>>) {
        resp.objects?.let {
            it.forEach { classBean ->
                weekOptions.forEach { opt ->
                    if (classBean.id.equals(opt.id)) {
                        opt.content = classBean.short_name
                    }
                }
            }
            adapter.setNewData(weekOptions)
        }
    }

    companion object {
        const val TYPE_KEY = "type" // 考勤组类型
        const val REQUEST_BEAN_KEY = "request_bean" // 传递回来的对象

        /**
         * context must be an Activity, because of the cast. When attendanceBody is null the extra
         * is left out, and the screen opens with no prior settings.
         */
        fun startActivity(context: Context, type: Int, attendanceBody: AttendanceGroupRquestBody?, requestCode: Int) {
            val intent = Intent(context, AttendanceDayActivity::class.java)
            intent.putExtra(TYPE_KEY, type)
            if (attendanceBody != null) {
                intent.putExtra(REQUEST_BEAN_KEY, attendanceBody)
            }
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
