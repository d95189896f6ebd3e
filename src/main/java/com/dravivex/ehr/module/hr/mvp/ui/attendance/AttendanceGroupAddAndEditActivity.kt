/*
 * Runs the screen that creates or edits an attendance group: form rows on the layout are filled
 * from defaults (add mode) or from the presenter's detail callback (edit mode), and every choice
 * is mirrored into one shared AttendanceGroupRquestBody. Each row either opens an in-page picker
 * or starts a sub-screen for a result, and onActivityResult copies that sub-screen's fields back
 * into the request body and refreshes the row's summary text. The chosen attendance type decides
 * which rows are visible and which request fields are cleared, and the stored schedule-periods
 * config can make some types read-only. Saving checks the permission value and required rows,
 * folds the row tags into the free-work settings and hands the body to the presenter, whose
 * success callbacks end the screen with RESULT_OK.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.eltafen.common.architecture.integration.AppManager
import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.attendanceTimeRule
import com.dravivex.ehr.module.hr.common.attendanceTypes
import com.dravivex.ehr.module.hr.common.attendanceTypesOne
import com.dravivex.ehr.module.hr.common.attendanceTypesTwo
import com.dravivex.ehr.module.hr.common.clockInWays
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupDetailBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import com.dravivex.ehr.module.hr.mvp.model.entity.DepsBean
import com.dravivex.ehr.module.hr.mvp.model.entity.EmployeeScheduleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.FreeWorkJsonBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ManagersBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SchedulePeriodsConfigBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SpecialJsonBean
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceGroupAddAndEditPresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.day.AttendanceDayActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceProgramActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.rule.AttendanceRuleActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.special.AttendanceSpecialActivity
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity
import hr.di.DaggerHrComponent
import attendance.contract.AttendanceGroupContract
import app.di.AppComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.hr_activity_attendance_group_add_edit.*
import storage.KeyValueStore
import toast.ToastUtils
import app.util3.KeyboardUtils

/**
 * The activity is the MVP view for its presenter, the click handler for every form row and the
 * text watcher for the name and duration fields, so isEditing is raised by any typed change.
 */
class AttendanceGroupAddAndEditActivity : BaseEhrMvpActivity<AttendanceGroupAddAndEditPresenter>(), AttendanceGroupContract.AttendanceGroupView, View.OnClickListener, TextWatcher {

    /**
     * Request codes for the sub-screens that report back through onActivityResult; the clock-in,
     * special-date and day-setting screens use the literal codes 4368 to 4372 instead.
     */
    companion object Launcher {
        const val TYPE_ADD = 0
        const val TYPE_EDIT = 1
        const val REQUEST_DEPS = 0x111
        const val REQUEST_RULE = 0x112
        const val REQUEST_CHARGES = 0x113

        /**
         * Refuses to open when the top activity is already this screen, so a repeated tap cannot
         * stack a second copy. The "startType" and "id" extras written here are the ones read by
         * the lazy startType and groupId fields.
         */
        fun start(context: AppCompatActivity, startType: Int, requestCode: Int, groupId: String = "") {
            AppManager.appManager.topActivity?.let {
                if (it is AttendanceGroupAddAndEditActivity) {
                    return
                }
            }
            // groupId defaults to an empty string, which edit mode rejects in initView before
            // anything is loaded.
            val intent = Intent(context, AttendanceGroupAddAndEditActivity::class.java)
            intent.putExtra("startType", startType)
            intent.putExtra("id", groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 考勤规则是否可用
     */
    private var ruleEnabled: Boolean = false

    /**
     * Reads startType, so the page name follows the mode passed to start; any value other than
     * TYPE_ADD counts as editing.
     */
    override fun getPageName(): String {
            if (startType == TYPE_ADD) return getString(R.string.hr_add_attendance_group)
            return getString(R.string.hr_edit_attendance_group)
        }

    override fun getTitleId(): Int = R.id.hrTitle

    /**
     * Lazy, so it is read from the intent on first use and stays fixed for the life of the
     * activity.
     */
    private val startType by lazy {
        intent.getIntExtra("startType", TYPE_ADD)
    }


    /**
     * Holds the current person-in-charge list so it can be passed back to
     * SelectPersonInChargeActivity as the preselection; initAdmin is the only place that refills
     * it.
     */
    private val tempManagers: MutableList<ManagersBean> by lazy {
        arrayListOf()
    }

    /**
     * Bit mask checked before saving or deleting: both actions are refused when the bit with
     * weight 4 is clear.
     */
    private val attendancePermission by lazy(AttendanceGroupAddAndEditActivityAttendancePermission)

    /**
     * Chosen once on first access, so the list of types offered in add mode does not change if the
     * stored schedule config changes later, while the other isDefaultScheduleMode checks read it
     * again each time.
     */
    private val addAttendanceTypes by lazy { if (isDefaultScheduleMode()) attendanceTypesOne else attendanceTypesTwo }

    private val groupId by lazy { intent.getStringExtra("id") ?: "" }

    /**
     * The single request object shared by all rows and result handlers; it is sent as-is by
     * addAttendanceGroup or updateAttendanceGroup, so any field left here from an earlier choice
     * is sent too.
     */
    private val requestBody by lazy { AttendanceGroupRquestBody() }

    /**
     * Becomes true on any typed change, picker choice or accepted sub-screen result; onBackPressed
     * uses it to decide whether to ask before leaving.
     */
    private var isEditing = false

    /**
     * Every form row reads its value from its tag, so each default is written to both the visible
     * content and the tag, and the type is also copied into requestBody.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //考勤类型
        hrAttendanceType.tag = addAttendanceTypes[0].key
        hrAttendanceType.setContent(addAttendanceTypes[0].value)
        requestBody.attendance_type = addAttendanceTypes[0].key
        if (startType == TYPE_ADD) {
            hrTitle.title = getString(R.string.hr_add_attendance_group)
            if (!isDefaultScheduleMode()) {
                //打卡方式
                hrClockInWay.tag = clockInWays[0].key
                hrClockInWay.content = clockInWays[0].value
                requestBody.card_type = clockInWays[0].key
            }

            // Add mode starts from the first time rule and a start time of 05:00;
            // showStartTimePicker and saveFreeWorkJson both read these back from the tags.
            hrAttendanceRules.content = attendanceTimeRule[0].value
            hrAttendanceRules.tag = attendanceTimeRule[0].key
            applyAttendanceType((hrAttendanceType.tag as Int))
            // The watchers are attached only after the defaults are written, so filling the form
            // does not mark it as edited.
            hrGroupName.addTextChangedListener(this)
            hrGroupDuration.addTextChangedListener(this)
            hrAttendanceStartTime.setContent("05:00")
            hrAttendanceStartTime.tag = "05:00"
        } else {
            hrTitle.title = getString(R.string.hr_edit_attendance_group)
            // Edit mode needs a group id; without one the screen closes at once and no rows get
            // listeners.
            if (TextUtils.isEmpty(groupId)) {
                ToastUtils.show("参数错误")
                finish()
                return
            }
            //锁定不可编辑
            hrAttendanceType.isMustFill(false)
            hrAttendanceType.arrowInvisible(false)

            // The rows are filled later, when the presenter calls getAttendanceGroupDetailSuccess.
            presenter.getAttendanceGroupDetail(groupId)
        }
        hrAttendanceType.setOnClickListener(this)
        hrClockInWay.setOnClickListener(this)
        hrAttendanceDaySetting.setOnClickListener(this)
        hrSpecialDateSetting.setOnClickListener(this)
        hrBtnGroupSave.setOnClickListener(this)
        hrAccountingRules.setOnClickListener(this)
        hrScopeApplication.setOnClickListener(this)
        hrSelectAdmin.setOnClickListener(this)
        hrAttendanceStartTime.setOnClickListener(this)
        hrAttendanceRules.setOnClickListener(this)
    }

    override fun layout(): Any {
        return R.layout.hr_activity_attendance_group_add_edit
    }

    /**
     * Each branch runs only for RESULT_OK and copies the sub-screen's returned fields into the
     * shared requestBody before refreshing that row's summary.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Department and employee lists returned by SelectDepAndEmpActivity replace both lists
            // in requestBody and rebuild the scope text.
            REQUEST_DEPS -> {
                if (resultCode == Activity.RESULT_OK) {
                    isEditing = true
                    if (data != null) {
                        setScopeSummary(data.getParcelableArrayListExtra("selected_deps"),
                                data.getParcelableArrayListExtra("selected_emps"))
                    }
                }
            }
            // Only the three rule ids are taken from the returned body; the rest of it is ignored.
            REQUEST_RULE -> {
                if (resultCode == Activity.RESULT_OK) {
                    isEditing = true
                    if (data != null) {
                        val requestBody = data.getParcelableExtra<AttendanceGroupRquestBody>("attendance_rule")!!
                        updateRuleSummary(requestBody.company_rule_id,
                                requestBody.overtime_rule,
                                requestBody.complement_card_rule_id)
                    }
                }
            }

            REQUEST_CHARGES -> {
                if (resultCode == Activity.RESULT_OK) {
                    isEditing = true
                    data?.let {
                        initAdmin(it.getParcelableArrayListExtra<ManagersBean>("sel_charges"))
                    }
                }
            }
            // Result of AttendanceProgramActivity: the clock-in related fields are copied one by
            // one into requestBody, then the returned card_type is converted with toInt and used
            // as a position in clockInWays to set the row text and tag.
            4368 -> {
                if (resultCode == Activity.RESULT_OK) {
                    isEditing = true
                    data?.let {
                        val requestBody = it.getParcelableExtra<AttendanceGroupRquestBody>("attendance_out_set")!!
                        this@AttendanceGroupAddAndEditActivity.requestBody.card_type = requestBody.card_type
                        this@AttendanceGroupAddAndEditActivity.requestBody.point_list = requestBody.point_list
                        this@AttendanceGroupAddAndEditActivity.requestBody.wifi_list = requestBody.wifi_list
                        this@AttendanceGroupAddAndEditActivity.requestBody.out_card = requestBody.out_card
                        this@AttendanceGroupAddAndEditActivity.requestBody.auto_sys_off = requestBody.auto_sys_off
                        this@AttendanceGroupAddAndEditActivity.requestBody.sys_off_card = requestBody.sys_off_card
                        this@AttendanceGroupAddAndEditActivity.requestBody.sys_on_card = requestBody.sys_on_card
                        this@AttendanceGroupAddAndEditActivity.requestBody.out_card_range = requestBody.out_card_range
                        this@AttendanceGroupAddAndEditActivity.requestBody.out_card = requestBody.out_card
                        this@AttendanceGroupAddAndEditActivity.requestBody.forbid_old_photo = requestBody.forbid_old_photo
                        this@AttendanceGroupAddAndEditActivity.requestBody.card_photo = requestBody.card_photo
                        this@AttendanceGroupAddAndEditActivity.requestBody.out_point_list = requestBody.out_point_list
                        requestBody.card_type?.let { cardType ->
                            (cardType.toInt()).let { index ->
                                clockInWays[index].run {
                                    hrClockInWay.content = value
                                    hrClockInWay.tag = key
                                }
                            }
                        }

                    }
                }
            }

            // Result of AttendanceSpecialActivity. A non-empty list shows its count; an empty list
            // clears the row back to its hint, while a null list still replaces special_json but
            // leaves the row text unchanged.
            4369 -> {
                if (resultCode == Activity.RESULT_OK) {
                    isEditing = true
                    data?.let {
                        val specialBeans = it.getParcelableArrayListExtra<SpecialJsonBean>("attendance_special")
                        //设置选择的数量
                        requestBody.special_json = specialBeans
                        specialBeans?.let {
                            if (specialBeans.size > 0)
                                hrSpecialDateSetting.content = getString(R.string.hr_set_date, specialBeans.size)
                            else {
                                hrSpecialDateSetting.setHint(getString(R.string.view_please_choose))
                                hrSpecialDateSetting.content = ""
                            }
                        }
                    }
                }
            }

            // Result for the day-setting screen opened for the type with key 100. A null
            // free_work_json resets the time rule row to the first rule; otherwise the bean is
            // stamped with 4370 and applyAttendanceSet redraws the days and enables or disables
            // the rule picker.
            4370 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val requestBody = data.getParcelableExtra<AttendanceGroupRquestBody>("classesAttendanceDay")!!
                    this@AttendanceGroupAddAndEditActivity.requestBody.free_work_json = requestBody.free_work_json
                    this@AttendanceGroupAddAndEditActivity.requestBody.is_rest = requestBody.is_rest

                    if (null == requestBody.free_work_json) {
                        hrAttendanceRules.content = attendanceTimeRule[0].value
                        hrAttendanceRules.tag = attendanceTimeRule[0].key
                    } else {
                        requestBody.free_work_json!!.apply {
                            this.requestCode = 4370
                            applyAttendanceSet(this)
                        }
                    }
                }
            }

            // Result of ClassesSelectActivity; the summary is redrawn only for a non-empty list,
            // through setCustomSettingsSummary, which also stores the list again.
            4371 -> {
                if (resultCode == Activity.RESULT_OK) {
                    isEditing = true
                    data?.let {
                        val requestBody = it.getParcelableExtra<AttendanceGroupRquestBody>("classesAttendanceDay")!!
                        this@AttendanceGroupAddAndEditActivity.requestBody.custom_setting_json = requestBody.custom_setting_json
                        requestBody.custom_setting_json?.let {
                            if (it.isNotEmpty()) {
                                setCustomSettingsSummary(it)
                            }
                        }
                    }
                }
            }

            // Result for the day-setting screen opened for keys 1 and 98; fixed settings and
            // is_rest come from the returned body, while the row text comes from a separate string
            // extra.
            4372 -> {
                if (resultCode == Activity.RESULT_OK) {
                    isEditing = true
                    data?.let {
                        val requestBody = it.getParcelableExtra<AttendanceGroupRquestBody>("classesAttendanceDay")!!
                        val calendarDate = it.getStringExtra("extra_classes_attendance_day_work")
                        this@AttendanceGroupAddAndEditActivity.requestBody.fixed_setting_json = requestBody.fixed_setting_json
                        this@AttendanceGroupAddAndEditActivity.requestBody.is_rest = requestBody.is_rest
                        // Returned text longer than five characters is shown as-is; anything
                        // shorter clears the row.
                        if (calendarDate!!.length > 5)
                            hrAttendanceDaySetting.content = calendarDate
                        else
                            hrAttendanceDaySetting.content = ""
                    }
                }
            }
        }
    }

    /**
     * Asks only when the form can be edited and something changed; otherwise the normal back
     * handling runs.
     */
    override fun onBackPressed() {
        if (isAttendanceEditable() && isEditing) {
            MessageDialog.Builder(this)
                    .setMessage(R.string.hr_whether_save_modified_content)
                    .setConfirm(R.string.sdk_continue_edit)
                    .setCancel(R.string.sdk_not_save)
                    .setListener(object : MessageDialog.OnListener {
                        // The confirm button is labelled continue editing, so doing nothing just
                        // closes the dialog and keeps the screen open.
                        override fun onConfirm(dialog: BaseDialog?) {

                        }

                        // The cancel button is labelled not save, so it closes the screen without
                        // saving.
                        override fun onCancel(dialog: BaseDialog?) {
                            finish()
                        }
                    }).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The keyboard is hidden first so the picker or next screen is not covered by it. Most
     * branches do nothing while isAttendanceEditable is false.
     */
    override fun onClick(view: View) {

        //隐藏输入键盘
        KeyboardUtils.hideKeyboard(view)
        when (view) {
            // The type can be changed only in add mode. A pick writes the key to the row tag and
            // requestBody and then calls applyAttendanceType, which clears the rule ids and
            // type-specific settings.
            hrAttendanceType -> {
                if (startType == TYPE_ADD) {
                    showRulePicker(addAttendanceTypes, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            (view as EhrItemGroupLayout).let { layout ->
                                addAttendanceTypes[options1].run {
                                    layout.tag = key
                                    layout.content = value
                                    applyAttendanceType(key)
                                    requestBody.attendance_type = (hrAttendanceType.tag as Int)
                                    isEditing = true
                                }
                            }
                        }
                    })
                }
            }
            hrClockInWay -> {
                if (isAttendanceEditable())
                    AttendanceProgramActivity.startResult(this,
                            requestBody, 4368)
            }
            // The day-setting screen depends on the current type key: 1 and 98 open
            // AttendanceDayActivity with 4372, 2 opens ClassesSelectActivity with 4371, and 100
            // opens AttendanceDayActivity with 4370. Any other key makes the tap do nothing.
            hrAttendanceDaySetting -> {
                if (isAttendanceEditable()) {
                    when (hrAttendanceType.tag as Int) {
                        1, 98 -> {
                            AttendanceDayActivity.startActivity(this, (hrAttendanceType.tag as Int),
                                    requestBody, 4372)
                        }
                        2 -> {
                            ClassesSelectActivity.startResult(this,
                                    (hrAttendanceType.tag as Int), requestBody,
                                    4371)
                        }
                        100 -> {
                            AttendanceDayActivity.startActivity(this, (hrAttendanceType.tag as Int),
                                    requestBody, 4370)
                        }
                    }
                }
            }
            hrAttendanceStartTime -> {
                if (isAttendanceEditable())
                    showStartTimePicker(hrAttendanceStartTime)
            }
            hrSpecialDateSetting -> {
                if (isAttendanceEditable()) {
                    AttendanceSpecialActivity.startActivity(this,
                            requestBody.special_json, 4369)
                }
            }
            hrAccountingRules -> {
                if (isAttendanceEditable()) {
                    AttendanceRuleActivity.start(this,
                            requestBody, requestBody.attendance_type, REQUEST_RULE)
                }
            }
            // The stored lists are cast to ArrayList because the selection screen takes ArrayList
            // arguments.
            hrScopeApplication -> {
                if (isAttendanceEditable()) {
                    SelectDepAndEmpActivity.start(this,
                            requestBody.selected_deps as ArrayList<DepsBean>?,
                            requestBody.selected_emps as ArrayList<EmployeeScheduleBean>?,
                            REQUEST_DEPS)
                }
            }
            hrSelectAdmin -> {
                if (isAttendanceEditable()) {
                    SelectPersonInChargeActivity.start(this, tempManagers, REQUEST_CHARGES)
                }
            }

            // The time rule picker opens only after ruleEnabled is set, which needs a free-work
            // setting with at least one working day.
            hrAttendanceRules -> {
                if (isAttendanceEditable() && ruleEnabled) {
                    showRulePicker(attendanceTimeRule, OptionsSelectListener(view))
                }
            }

            // Order of checks: permission bit, editability, non-empty name, non-empty standard
            // duration, then an Int type tag. The first failure shows a message and stops, before
            // anything is written to requestBody.
            hrBtnGroupSave -> {
                if (attendancePermission and 4 <= 0) {
                    ToastUtils.show("暂无操作权限，请联系管理员")
                    return
                }
                if (isAttendanceEditable()) {
                    val name = hrGroupName.value
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show("请输入考勤组名称")
                        return
                    }
                    //考勤标准时长
                    val daily_time = hrGroupDuration.value
                    if (TextUtils.isEmpty(daily_time)) {
                        ToastUtils.show("请输入考勤标准时长")
                        return
                    }
                    requestBody.name = name
                    requestBody.daily_time = daily_time

                    val attendanceType = hrAttendanceType.tag
                    if (attendanceType == null || attendanceType !is Int) {
                        ToastUtils.show("请选择考勤类型")
                        return
                    }
                    requestBody.attendance_type = (hrAttendanceType.tag as Int)

                    // Must run after attendance_type is set, because saveFreeWorkJson only acts
                    // for the type at attendanceTypes[4].
                    saveFreeWorkJson()

                    if (startType == TYPE_ADD) {
                        presenter.addAttendanceGroup(requestBody)
                    } else {
                        presenter.updateAttendanceGroup(groupId, requestBody)
                    }
                }
            }
        }
    }

    override fun onLeftClick(v: View?) {
        onBackPressed()
    }

    /**
     * The right title button is the delete action; it is blank for default groups, see
     * getAttendanceGroupDetailSuccess.
     */
    override fun onRightClick(v: View?) {
        if (attendancePermission and 4 <= 0) {
            ToastUtils.show("暂无操作权限，请联系管理员")
            return
        }
        // The buttons are swapped here: cancel carries the delete label and confirm carries the
        // cancel label, so deletion runs from onCancel.
        MessageDialog.Builder(this)
                .setMessage(R.string.hr_sure_to_delete)
                .setCancel(R.string.sdk_del)
                .setConfirm(R.string.sdk_cancel)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {}
                    override fun onCancel(dialog: BaseDialog?) {
                        presenter.deleteAttendanceGroup(groupId)
                    }
                }).show()
    }

    /**
     * Dagger builds the module component with this activity as the view, which is what supplies
     * the presenter used throughout the screen.
     */
    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
                .builder()
                .view(this)
                .appComponent(component)
                .build()
                .inject(this)
    }

    /**
     * RESULT_OK tells the screen that started this one for a result that the group was created;
     * the update and delete callbacks below do the same.
     */
    override fun addAttendanceGroupSuccess() {
        showMessage("添加成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun deleteAttendanceGroupSuccess() {
        showMessage("删除成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun updateAttendanceGroupSuccess() {
        showMessage("编辑成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Runs once in edit mode with the server's copy of the group; it fills the rows and
     * requestBody and attaches the text watchers at the end.
     */
    override fun getAttendanceGroupDetailSuccess(detailBean: AttendanceGroupDetailBean) {
        // Called first because it clears the rule ids and the type's settings in requestBody; the
        // values from detailBean are written after it so they are not wiped.
        applyAttendanceType(detailBean.attendance_type)

        //设置删除按钮 是否可以删除
        hrTitle.rightTitle = if (detailBean.isIs_default) "" else getString(R.string.sdk_del)
        // Default groups get an empty right title, so there is no visible delete action.
        if (!detailBean.isIs_default) {
            hrTitle.setRightColor(ContextCompat.getColor(this, R.color.cED3F14))
        }
        //考勤组名称
        hrGroupName.content = detailBean.name

        //考勤点
        detailBean.point_list?.let { pointList ->
            requestBody.point_list = pointList.map { it.id }
        }

        // Points, outside points and Wi-Fi entries are kept in requestBody only as id lists, the
        // form the request sends.
        detailBean.out_point_list?.let { pointList ->
            requestBody.out_point_list = pointList.map { it.id }
        }


        //wifi
        detailBean.wifi_list?.let { wifi_list ->
            requestBody.wifi_list = wifi_list.map { it.id }
        }

        requestBody.name = detailBean.name
        requestBody.auto_sys_off = detailBean.isAuto_sys_off
        requestBody.out_card = detailBean.isOut_card
        requestBody.sys_off_card = detailBean.isSys_off_card
        requestBody.sys_on_card = detailBean.isSys_on_card
        requestBody.out_card_range = detailBean.out_card_range

        requestBody.forbid_old_photo = detailBean.isForbid_old_photo
        requestBody.card_photo = detailBean.isCard_photo
        requestBody.daily_time = detailBean.daily_time
        requestBody.is_rest = detailBean.isIs_rest
        // free_work_json is set here from detailBean, after applyAttendanceType cleared it.
        requestBody.free_work_json = detailBean.free_work_json

        hrGroupDuration.content = detailBean.daily_time
        // card_type is matched against the clockInWays keys; with no match the clock-in row and
        // requestBody.card_type are left as they are.
        for (clockInWay in clockInWays) {
            if (detailBean.card_type == clockInWay.key) {
                hrClockInWay.content = clockInWay.value
                hrClockInWay.tag = clockInWay.key
                requestBody.card_type = clockInWay.key
                break
            }
        }
        // Each type branch sets the row text, tag and requestBody.attendance_type from the
        // matching attendanceTypes entry; updateRuleSummary below reads that type, so this block
        // must come first.
        when (detailBean.attendance_type) {
            attendanceTypes[0].key -> {
                hrAttendanceType.content = attendanceTypes[0].value
                hrAttendanceType.tag = attendanceTypes[0].key
                requestBody.attendance_type = attendanceTypes[0].key
                //根据返回的字段刷新显示值，含分隔符时不显示
                if (detailBean.attendance_date.contains("--") || detailBean.attendance_date.contains(";")) {
                    // For this type a date text containing "--" or ";" is shown as empty; for
                    // attendanceTypes[2] the text is shown unchanged.
                    hrAttendanceDaySetting.content = ""
                } else {
                    hrAttendanceDaySetting.content = detailBean.attendance_date
                }
                requestBody.fixed_setting_json = detailBean.fixed_setting_json
            }
            attendanceTypes[1].key -> {
                hrAttendanceType.content = attendanceTypes[1].value
                hrAttendanceType.tag = attendanceTypes[1].key
                requestBody.attendance_type = attendanceTypes[1].key
                detailBean.custom_setting_json?.let {
                    if (it.size > 0) {
                        setCustomSettingsSummary(it)
                    }
                }
            }
            attendanceTypes[2].key -> {
                hrAttendanceType.content = attendanceTypes[2].value
                hrAttendanceType.tag = attendanceTypes[2].key
                requestBody.attendance_type = attendanceTypes[2].key
                hrAttendanceDaySetting.content = detailBean.attendance_date
                requestBody.fixed_setting_json = detailBean.fixed_setting_json
            }
            attendanceTypes[3].key -> {
                hrAttendanceType.content = attendanceTypes[3].value
                hrAttendanceType.tag = attendanceTypes[3].key
                requestBody.attendance_type = attendanceTypes[3].key
            }
            attendanceTypes[4].key -> {
                hrAttendanceType.content = attendanceTypes[4].value
                hrAttendanceType.tag = attendanceTypes[4].key
                requestBody.attendance_type = attendanceTypes[4].key
                // Without a free_work_json the time rule row falls back to the first rule and its
                // picker stays disabled.
                detailBean.free_work_json?.let {
                    hrAttendanceStartTime.content = it.start_dt
                    hrAttendanceStartTime.tag = it.start_dt

                    // An unknown calucate_type falls back to the first rule, and that key is
                    // written back into the bean so the saved value matches what is shown.
                    val calucate = attendanceTimeRule.find { rule -> rule.key == it.calucate_type }

                    it.calucate_type = calucate?.key ?: attendanceTimeRule[0].key
                    hrAttendanceRules.content = calucate?.value ?: attendanceTimeRule[0].value
                    hrAttendanceRules.tag = it.calucate_type
                    ruleEnabled = true
                    hrAttendanceRules.isShowArrow(true)

                    // applyAttendanceSet can turn ruleEnabled off again when no day of the week is
                    // set, overriding the true set just above.
                    applyAttendanceSet(it)
                }
                ?: kotlin.run {
                    ruleEnabled = false
                    hrAttendanceRules.isShowArrow(false)
                    hrAttendanceRules.content = attendanceTimeRule[0].value
                    hrAttendanceRules.tag = attendanceTimeRule[0].key
                }

            }
        }


        // Runs after the type is known, since the rule count shown depends on whether the type is
        // the last attendanceTypes entry.
        updateRuleSummary(detailBean.company_rule_id,
                detailBean.overtime_rule, detailBean.complement_card_rule_id)
        // The special-date list is stored only when it is non-empty; a null or empty list leaves
        // the row and requestBody.special_json untouched.
        detailBean.special_json?.let {
            if (it.isNotEmpty()) {
                //设置选择的数量
                hrSpecialDateSetting.content = getString(R.string.hr_set_date, it.size)
                requestBody.special_json = detailBean.special_json
            }
        }
        setScopeSummary(detailBean.selected_deps, detailBean.selected_emps)
        initAdmin(detailBean.managers)
        // The watchers are added last, after the name and duration are filled, so loading does not
        // set isEditing.
        hrGroupName.addTextChangedListener(this)
        hrGroupDuration.addTextChangedListener(this)
    }

    /**
     * 设置和选择自定义班次的数量
     */
    private fun setCustomSettingsSummary(customSettingJson: List<String>) {
        // Shows the number of chosen shifts, for example three entries give the count 3 in the
        // hr_selected_num_classes text, and stores the list as the request's custom settings.
        hrAttendanceDaySetting.content = getString(R.string.hr_selected_num_classes, customSettingJson.size)
        requestBody.custom_setting_json = customSettingJson
    }

    /**
     * Builds or updates free_work_json from the row tags only when the type is attendanceTypes[4];
     * other types leave it untouched. The rule tag must hold an Int and the start time tag a
     * String or null.
     */
    private fun saveFreeWorkJson() {
        if (requestBody.attendance_type == attendanceTypes[4].key) {//不定时
            if (null == requestBody.free_work_json) {
                val freeWorkJsonBean = FreeWorkJsonBean()
                freeWorkJsonBean.calucate_type = hrAttendanceRules.tag as Int
                freeWorkJsonBean.start_dt = hrAttendanceStartTime.tag as String?

                if (hrAttendanceDaySetting.tag is String) {
                    freeWorkJsonBean.attendance_set = hrAttendanceDaySetting.tag as String
                } else {
                    // Without a String tag on the day row, every day defaults to '0';
                    // applyAttendanceSet would show such a value with no days and a disabled time
                    // rule picker.
                    freeWorkJsonBean.attendance_set = "0000000"
                }
                requestBody.free_work_json = freeWorkJsonBean
            } else {
                requestBody.free_work_json!!.apply {
                    calucate_type = hrAttendanceRules.tag as Int
                    start_dt = hrAttendanceStartTime.tag as String?
                    if (hrAttendanceDaySetting.tag is String) {
                        attendance_set = hrAttendanceDaySetting.tag as String
                    } else {
                        attendance_set = "0000000"
                    }
                }
            }
        }

    }


    /**
     * Any change to the name or duration text counts as an edit for onBackPressed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        isEditing = true
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Builds the scope text from the list sizes: 2 departments and 3 employees give "2个部门、3个员工",
     * only 3 employees give "3个员工", and null or empty lists give an empty row. Both lists, null
     * included, replace the ones in requestBody.
     */
    private fun setScopeSummary(selected_deps: List<DepsBean>?, selected_emps: MutableList<EmployeeScheduleBean>?) {
        var s = ""
        selected_deps?.let {
            if (it.isNotEmpty())
                s = "${it.size}个部门"
        }
        selected_emps?.let {
            if (it.isNotEmpty())
                s = if (TextUtils.isEmpty(s)) "${it.size}个员工" else "${s}、${it.size}个员工"
        }
        //保存部门员工
        requestBody.selected_emps = selected_emps
        requestBody.selected_deps = selected_deps
        hrScopeApplication.content = s
    }

    /**
     * Shows how many rule ids are set, counting null and empty strings as unset. For a type other
     * than the last attendanceTypes entry the three ids are counted and zero shows as 2; for the
     * last entry only the company and complement-card ids are counted and zero shows as 1.
     * Example: ids "a", null and "" count as 1.
     */
    private fun updateRuleSummary(company_rule_id: String?, overtime_rule: String?, complement_card_rule_id: String?) {
        val attendanceType = requestBody.attendance_type
        var size: Int
        if (attendanceType == null || attendanceType != attendanceTypes[attendanceTypes.size - 1].key) {
            size = listOf(company_rule_id, overtime_rule, complement_card_rule_id).filter { !TextUtils.isEmpty(it) }.size
            if (size == 0) size = 2
        } else {
            size = listOf(company_rule_id, complement_card_rule_id).filter { !TextUtils.isEmpty(it) }.size
            if (size == 0) size = 1
        }

        // The given ids, null included, overwrite all three in requestBody, so this is also how
        // the rule screen's result replaces earlier choices.
        hrAccountingRules.content = getString(R.string.hr_relation_rule, size)
        //保存选择的规则id
        requestBody.company_rule_id = company_rule_id
        requestBody.overtime_rule = overtime_rule
        requestBody.complement_card_rule_id = complement_card_rule_id
    }


    /**
     * A one-level options picker; the listener receives the chosen position as options1, which
     * callers use to index the same list they passed in.
     */
    private fun showRulePicker(optionList: List<OptionsPickerBean>, optionsSelectListener: OnOptionsSelectListener) {
        val pvOptions: OptionsPickerView<OptionsPickerBean> = OptionsPickerBuilder(this, optionsSelectListener)
                .setTitleBgColor(Color.WHITE)
                .setSubCalSize(17)
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.c0BB27A))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.c80848F))
                .build()

        pvOptions.setPicker(optionList)
        pvOptions.show()
    }

    /**
     * Starts from 05:00, the add-mode default, unless the row's tag holds a "HH:mm" string; for
     * example "08:30" gives 8 and 30. A part that is empty or not all digits keeps its default,
     * and a tag without ':' is ignored.
     */
    private fun showStartTimePicker(hrStartTimeLayout: EhrItemGroupLayout) {
        var hour = 5
        var minute = 0 //时,分
        //设置上次设置的时间
        hrAttendanceStartTime.tag?.let {
            if (it is String) {
                val time = it.split(":")
                if (time.size > 1) {
                    if (!TextUtils.isEmpty(time[0]) && TextUtils.isDigitsOnly(time[0]))
                        hour = Integer.parseInt(time[0])
                    if (!TextUtils.isEmpty(time[1]) && TextUtils.isDigitsOnly(time[1]))
                        minute = Integer.parseInt(time[1])
                }
            }
        }

        // Only the hour and minute of today's calendar are changed, and the setType flags below
        // show just those two columns.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        val pickerViewTimeListener = TimeSelectListener(hrStartTimeLayout)

        val mPvTime = TimePickerBuilder(this, pickerViewTimeListener)
                //年月日时分秒 的显示与否，不设置则默认全部显示 （年、月、日、时、分、秒）
                .setTitleBgColor(Color.WHITE)
                .setLabel("", "", "", "", "", "")
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setSubCalSize(17)
                .setDate(calendar)
                .setCancelColor(ContextCompat.getColor(this, R.color.c0BB27A))
                .setSubmitColor(ContextCompat.getColor(this, R.color.c80848F))
                .build()
        mPvTime?.show()
    }

    /**
     * 设置负责人
     */
    private fun initAdmin(managers: List<ManagersBean>?) {
        // tempManagers is cleared first so a null or empty list leaves no earlier selection
        // behind.
        tempManagers.clear()
        if (managers != null && managers.isNotEmpty()) {
            //保存数据
            tempManagers.addAll(managers)
            // More than two managers show the first two, joined by "、", followed by "等" and the
            // total; for A, B and C that is "A、B等3人" with the names taken from the transform. Two
            // or fewer are all joined. A limit of -1 means joinToString never truncates.
            val adminText =
                    if (managers.size > 2) {
                        //最多取前面２个展示
                        managers.slice(0..1).joinToString("、", "", "", -1, "...", transform = {
                            AttendanceGroupAddAndEditActivityFirstTwoAdminsNickname(it)
                        }) + "等" + managers.size + "人"
                    } else
                        managers.joinToString("、", "", "", -1, "...", transform = {
                            AttendanceGroupAddAndEditActivityAllAdminsNickname(it)
                        })
            hrSelectAdmin.content = adminText

        } else
            hrSelectAdmin.content = ""
        // The request keeps only user ids; a null list leaves managers null and an empty list
        // sends an empty list.
        requestBody.managers = managers?.map { it.user_id }
    }

    private fun isDefaultScheduleMode(): Boolean {
        // Read from the key-value store on every call; a missing config counts as the default
        // mode, and a stored config counts only when its mode is 0.
        val schedulePeriodsConfigBean: SchedulePeriodsConfigBean? = KeyValueStore.store.decodeParcelable<SchedulePeriodsConfigBean>("schedule_periods_config", SchedulePeriodsConfigBean::class.java)
        schedulePeriodsConfigBean?.let {
            return (schedulePeriodsConfigBean.mode == 0)
        }
        return true
    }


    /**
     * 根据考勤类型切换各项的显示并清空相关参数
     */
    private fun applyAttendanceType(type: Int) {
        // Resets the rule count text to 2 and clears the three rule ids and the day text before
        // showing the rows for the new type, so switching type drops rules chosen for the old one.
        hrAccountingRules.content = getString(R.string.hr_relation_rule, 2)
        //数据清空
        requestBody.company_rule_id = null
        requestBody.overtime_rule = null
        requestBody.complement_card_rule_id = null
        hrAttendanceDaySetting.content = ""
        //默认非必填
        hrAttendanceDaySetting.isMustFill(false)
        // A type key with no branch here keeps the current row visibility and changes only the
        // resets made above.
        when (type) {
            attendanceTypes[0].key -> {
                hrGroupDuration.visibility = View.VISIBLE
                hrClockInWay.visibility = View.VISIBLE
                hrAttendanceDaySetting.visibility = View.VISIBLE
                hrAttendanceStartTime.visibility = View.GONE
                hrSpecialDateSetting.visibility = View.VISIBLE
                hrAccountingRules.visibility = View.VISIBLE
                hrAttendanceRules.visibility = View.GONE
                //清空参数
                requestBody.fixed_setting_json = null

            }
            attendanceTypes[1].key -> {//自定义
                hrGroupDuration.visibility = View.VISIBLE
                hrClockInWay.visibility = View.VISIBLE
                hrAttendanceDaySetting.visibility = View.VISIBLE
                hrAttendanceDaySetting.isMustFill(true)

                hrAttendanceStartTime.visibility = View.GONE
                hrSpecialDateSetting.visibility = View.GONE
                hrAccountingRules.visibility = View.VISIBLE
                hrAttendanceRules.visibility = View.GONE
                //清空参数
                requestBody.custom_setting_json = null

                // In the default schedule mode these types cannot be saved from this screen,
                // matching isAttendanceEditable, so the save button is hidden.
                if (isDefaultScheduleMode()) {
                    hrBtnGroupSave.visibility = View.GONE

                } else {
                    hrBtnGroupSave.visibility = View.VISIBLE
                }
            }
            attendanceTypes[2].key -> {
                hrGroupDuration.visibility = View.VISIBLE

                hrAttendanceDaySetting.visibility = View.VISIBLE
                hrAttendanceStartTime.visibility = View.GONE
                hrSpecialDateSetting.visibility = View.VISIBLE
                hrAccountingRules.visibility = View.VISIBLE
                hrAttendanceRules.visibility = View.GONE

                if (isDefaultScheduleMode()) {
                    hrClockInWay.visibility = View.GONE
                } else {
                    hrClockInWay.visibility = View.VISIBLE

                }
                //清空参数
                requestBody.fixed_setting_json = null
            }
            attendanceTypes[3].key -> {
                hrGroupDuration.visibility = View.GONE
                hrClockInWay.visibility = View.GONE
                hrAttendanceDaySetting.visibility = View.GONE
                hrSpecialDateSetting.visibility = View.GONE
                hrAccountingRules.visibility = View.GONE
                hrAttendanceStartTime.visibility = View.GONE
                hrAttendanceRules.visibility = View.GONE
            }
            // This type counts at most the company and complement-card rules, so its summary
            // starts at 1, and any earlier free-work setting is cleared.
            attendanceTypes[4].key -> {//不定时
                hrAccountingRules.content = getString(R.string.hr_relation_rule, 1)
                hrGroupDuration.visibility = View.VISIBLE
                hrClockInWay.visibility = View.VISIBLE
                hrAttendanceDaySetting.visibility = View.VISIBLE
                hrAttendanceStartTime.visibility = View.VISIBLE
                hrSpecialDateSetting.visibility = View.GONE
                hrAccountingRules.visibility = View.VISIBLE
                hrAttendanceRules.visibility = View.VISIBLE
                requestBody.free_work_json = null

                if (isDefaultScheduleMode()) {
                    hrBtnGroupSave.visibility = View.GONE
                } else {
                    hrBtnGroupSave.visibility = View.VISIBLE
                }

            }
        }

        // Applied after the type branch, so the default schedule mode hides the clock-in row
        // whatever the type.
        if (isDefaultScheduleMode()) {
            hrClockInWay.visibility = View.GONE
        }

    }

    /**
     * 根据每周考勤设置刷新考勤日期和考勤规则的显示
     */
    private fun applyAttendanceSet(freeWorkJsonBean: FreeWorkJsonBean) {
        // attendance_set holds one '1' or '0' per weekday, and position i names the i-th entry of
        // the ehr_chinese_week array. For example "1100000" shows the first two names joined by
        // "、".
        val attendance_set = freeWorkJsonBean.attendance_set
        val charArray = attendance_set.toCharArray()
        val attendanceSetArray = arrayListOf<String>()
        val attendanceNoSetArray = arrayListOf<String>()

        charArray.indices.filter { i ->
            charArray[i] == '1'
        }.map { i -> resources.getStringArray(R.array.ehr_chinese_week)[i] }.toCollection(attendanceSetArray)

        charArray.indices.filter { i ->
            charArray[i] == '0'
        }.map { i -> resources.getStringArray(R.array.ehr_chinese_week)[i] }.toCollection(attendanceNoSetArray)


        // The raw day string is kept as the row tag, which saveFreeWorkJson later copies into
        // free_work_json.
        hrAttendanceDaySetting.tag = attendance_set
        hrAttendanceDaySetting.content = attendanceSetArray.joinToString("、")

        // With no working day the time rule is forced back to the first rule and its picker is
        // disabled; any working day enables it.
        if (attendanceSetArray.isEmpty()) {
            hrAttendanceRules.content = attendanceTimeRule[0].value
            hrAttendanceRules.tag = attendanceTimeRule[0].key
            ruleEnabled = false
            hrAttendanceRules.isShowArrow(false)
        } else {
            ruleEnabled = true
            hrAttendanceRules.isShowArrow(true)
        }

    }

    /**
     * 是否可编辑
     *
     * @return true  可编辑
     */
    private fun isAttendanceEditable(): Boolean {
        // Only the default schedule mode locks the form, and then only for attendanceTypes[1] and
        // [4]; every type is editable in any other mode.
        if (isDefaultScheduleMode()) {
            return !(attendanceTypes[1].key == requestBody.attendance_type ||
                    attendanceTypes[4].key == requestBody.attendance_type)
        }
        return true
    }


    /**
     * 考勤时间规则选择监听
     */
    class OptionsSelectListener(val view: View) : OnOptionsSelectListener {
        /**
         * The view passed in receives both the key, as its tag, and the text of the chosen rule;
         * the class is nested, not inner, so it reaches no activity state and saveFreeWorkJson
         * picks the key up from the tag.
         */
        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
            view.let {
                attendanceTimeRule[options1].run {
                    view.tag = key
                    (view as EhrItemGroupLayout).content = value
                }
            }
        }

    }

    /**
     * 时间选择监听
     */
    class TimeSelectListener(val tv: EhrItemGroupLayout) : OnTimeSelectListener {
        /**
         * The field gets the time as "HH:mm" in both the content and the tag. It is a time of every
         * day, so one earlier than now is taken as well.
         */
        override fun onTimeSelect(date: Date?, v: View?) {
            // The current year is read before the selected date is applied, so the two years can
            // be compared.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            calendar.time = date!!
            val time = calendar.get(Calendar.YEAR)
            if (year != time) {
                calendar.set(Calendar.YEAR, 1972)
            }
            // Formatting keeps only hours and minutes, so 9:05 becomes "09:05";
            // showStartTimePicker later parses this tag back, and saveFreeWorkJson stores it as
            // start_dt.
            val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
            tv.content = sdf.format(calendar.time)
            tv.tag = sdf.format(calendar.time)
        }
    }

}
