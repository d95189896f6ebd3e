/*
 * Provides the screen for creating or editing one attendance shift: its name, short name, color,
 * clock-in rule, work times and an optional attendance setting. If the intent carries a classesId,
 * the screen asks the presenter for that record, and displayDetailInfo copies it into the form and
 * the shared classesDetailBean; without one the form starts blank. Pickers and the color dialog
 * update activity fields such as shiftType, character_type and pushColor, and show or hide the
 * setting inputs, while work times come back from ClassesSetTimeActivity through onActivityResult.
 * saveClasses checks the permission bit and the required fields, writes everything into the bean
 * and passes it to the presenter to create, update or delete; onSuccess then closes the screen.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import app.util3.PermissionChecker

import com.eltafen.ehrcommon.view.dialog.ColorSelectDialog
import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.eltafen.ehrcommon.view.utils.ShapeUtil
import com.eltafen.ehrcommon.view.utils.toHexEncoding
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesNewPresenter
import com.dravivex.titlebar.TitleBar

import hr.di.DaggerHrComponent

import app.classes.contract.ClassesDetailContract

import app.di.AppComponent

import toast.ToastUtils

/**
 * Serves as the MVP view for ClassesNewPresenter, as the MessageDialog listener for the
 * leave-without-saving prompt, and as the TextWatcher that trims the short-name input.
 */
class ClassesNewActivity : BaseEhrMvpActivity<ClassesNewPresenter>(),
    ClassesDetailContract.ClassesDetailView,
    MessageDialog.OnListener, TextWatcher {

    override fun getTitleId(): Int {
        return R.id.hrTbTitle
    }

    /**
     * Color int used as the starting color of ColorSelectDialog; it is kept in step with
     * pushColor, the hex string that is actually saved.
     */
    var selectColor: Int = 0

    /**
     * Set only by the delete confirmation in onRightClick, so that saveClasses sends a delete
     * instead of an update.
     */
    var isDelete: Boolean = false

    /**
     * Id from the launching intent; null means create mode, non-null means edit mode, and
     * saveClasses and onLeftClick branch on it.
     */
    private var classesId: String? = null

    /**
     * The picked index plus one becomes shiftType, so the first entry maps to 1 and the second to
     * 2, matching the values displayDetailInfo reads from shift_type.
     */
    private val shiftRuleOptions = mutableListOf("早晚打卡", "分段打卡")
    /**
     * The picked index is stored directly as character_type (0 to 3); when shiftType is not 1,
     * onClick offers only indices 0 and 1.
     */
    private val setOptions = mutableListOf("无", "豁免时间", "弹性考勤-晚来晚走", "弹性考勤-分时段晚来晚走")
    /**
     * Choices for the upper-limit picker; saveClasses stores the chosen number minus one in
     * character_grade, and displayDetailInfo adds one back for display.
     */
    private val elasticityOptions = mutableListOf("2", "3", "4")
    /**
     * Bean shared by the whole screen: filled from the loaded record, passed to
     * ClassesSetTimeActivity, replaced by that activity's result, and finally completed and sent
     * by saveClasses.
     */
    private var classesDetailBean = ClassesDetailBean()

    /** 已经设置好了工作时间  */
    private var isWorkTime: Boolean = false

    /** 是否更改过班次规则设置 ，即上下班时间等 */
    private var hasChanged: Boolean = false

    /** 是否是编辑状态  */
    private var isEditAction = false
    /**
     * Read once, on first use, from PermissionChecker; saveClasses and onRightClick only act when
     * the bit with value 4 is set, so 6 passes (6 and 4 = 4) while 3 fails (3 and 4 = 0).
     */
    private val attendancePermission by lazy {
        PermissionChecker.getInstance().getAttendancePermission()
    }



    /**
     * Limits the short name to two CJK characters while leaving every other character alone: input
     * "AB早晚打" goes through the loop as A, B, 早 (index 0), 晚 (index 1), 打 (index 2, dropped) and
     * becomes "AB早晚".
     */
    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        val charS = text.toCharArray()
        var index = 0
        val buffer = StringBuffer()
        for (c in charS) {
            // Only characters that isChineseChar accepts are counted; index keeps rising past 2,
            // but from then on those characters are simply skipped.
            if (isChineseChar(c)) {
                if (index < 2) {
                    buffer.append(c)
                }
                index++
            } else {
                buffer.append(c)
            }
        }
        // The watcher is detached first because replacing the text of s would otherwise fire
        // afterTextChanged again from inside itself.
        findViewById<EhrItemGroupLayout>(R.id.hrGroupNameShort).getInput()
            .removeTextChangedListener(this)
        // Replaces the whole content with the filtered text even when nothing was removed; the
        // listener is reattached right after, so later typing is still filtered.
        s.replace(0, s.length, buffer.toString())
        findViewById<EhrItemGroupLayout>(R.id.hrGroupNameShort).getInput().addTextChangedListener(this)
    }

    /**
     * Fills the form from a loaded record and puts the screen into edit mode. A null bean throws
     * at the !! below, and so does a null name, short name or color.
     */
    override fun displayDetailInfo(detailBean: ClassesDetailBean?) {
        findViewById<EhrItemGroupLayout>(R.id.hrGroupRule).arrowInvisible(false)
        classesDetailBean = detailBean!!
        // The loaded record already has work times, so saveClasses will not demand a new time
        // selection; isEditAction also makes onClick ignore taps on the rule picker.
        isWorkTime = true
        isEditAction = true

        // A shift_type other than 1 or 2 leaves the rule label unchanged, but it is still copied
        // into shiftType below.
        if (detailBean.shift_type == 1) {
            findViewById<EhrItemGroupLayout>(R.id.hrGroupRule).setContent("早晚打卡")
        } else if (detailBean.shift_type == 2) {
            findViewById<EhrItemGroupLayout>(R.id.hrGroupRule).setContent("分段打卡")
        }
        // These activity fields, rather than the bean, are what the pickers and saveClasses read
        // later, so they must be copied here for an unedited save to keep the record's rule and
        // setting.
        shiftType = detailBean.shift_type
        character_type = detailBean.character_type
        findViewById<EhrItemGroupLayout>(R.id.hrGroupName).setContent(detailBean.name!!)
        findViewById<EhrItemGroupLayout>(R.id.hrGroupNameShort).setContent(detailBean.short_name!!)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
        // example one without a leading '#'.
        selectColor = Color.parseColor(detailBean.shift_color)
        pushColor = detailBean.shift_color!!
        findViewById<ImageButton>(R.id.hrIbSelect).background = ShapeUtil.drawRoundRect(
            Color.parseColor(pushColor),
            5f, 1, ContextCompat.getColor(context, R.color.white)
        )

        // character_type 0 matches no branch, so every setting input stays hidden and the setting
        // label keeps its layout default.
        when (detailBean.character_type) {

            1 -> { //豁免时间
                findViewById<EhrItemGroupLayout>(R.id.hrGroupSet).setContent(getString(R.string.hr_new_exempt_time_classes_manager))
                findViewById<Group>(R.id.hrGroupLast).visibility = View.VISIBLE
                findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeLast).setContent(detailBean.character_postpone.toString())
                findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeFirst).setContent(detailBean.character_advance.toString())
            }
            2 -> { //弹性考勤-晚来晚走
                findViewById<EhrItemGroupLayout>(R.id.hrGroupSet).setContent(getString(R.string.hr_new_elasticity_time_classes_manager))
                findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).visibility = View.VISIBLE
                findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).setContent(detailBean.character_postpone.toString())
            }
            3 -> { //弹性考勤-分时段晚来晚走
                findViewById<EhrItemGroupLayout>(R.id.hrGroupSet).setContent(getString(R.string.hr_new_elasticity_time_range_classes_manager))
                findViewById<Group>(R.id.hrGroupElasticityRange).visibility =View.VISIBLE
                // character_grade is stored one below the option shown, so a stored 2 is displayed
                // as "3", which is the elasticityOptions value that would be saved back as 2.
                findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).setContent((detailBean.character_grade + 1).toString())
                findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeLength).setContent((detailBean.character_postpone).toString())
            }
        }
        // Uses the bean's own shift_type to build the time summary, which was copied into
        // shiftType above.
        showTimeContent(classesDetailBean.shift_type)
    }

    /**
     * Clock-in rule: 1 for the first shiftRuleOptions entry and 2 for the second; it also decides
     * which setting options onClick offers and is passed to ClassesSetTimeActivity.
     */
    private var shiftType = 1 //选择的班次规则

    /**
     * Sets the default color, first as an int and then as the matching hex string, before any
     * record loads, so that a new shift still saves a valid color.
     */
    override fun initView(savedInstanceState: Bundle?) {
        selectColor = ContextCompat.getColor(context, R.color.c5282F7)
        pushColor = "#5282F7"
        classesId = intent.getStringExtra("classesId")
        // In edit mode the record is requested and the title bar gains a red right action that
        // onRightClick handles as delete; without an id nothing is fetched.
        classesId?.let {
            presenter.obtainClassesDetail(it)
            findViewById<TitleBar>(R.id.hrTbTitle).setTitle(getString(R.string.hr_modify_classes))
            findViewById<TitleBar>(R.id.hrTbTitle).setRightTitle(getString(R.string.sdk_del))
            findViewById<TitleBar>(R.id.hrTbTitle).setRightColor(ContextCompat.getColor(context, R.color.cED3F14))
        }
        // Attached after the edit-mode setup; afterTextChanged keeps reattaching itself to this
        // same input.
        findViewById<EhrItemGroupLayout>(R.id.hrGroupNameShort).getInput().addTextChangedListener(this)

    }

    /** 点击项选择器 */

    private fun showOptionsPicker(options: MutableList<String>, type: Int) {
        // Uses the view id passed in as type to decide which field the chosen index updates;
        // options1 is an index into the list passed in, so for a shortened list it still lines up
        // with the setOptions indices.
        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            when (type) {

                R.id.hrGroupRule -> { // 班次规则
                    // Picking the rule that is already shown changes nothing; a different rule
                    // clears the dependent state below.
                    if (findViewById<EhrItemGroupLayout>(R.id.hrGroupRule).getValue() != options[options1]) {

                        // Index 1 (the second rule) gives shiftType 2 and is written to the bean
                        // at once, so ClassesSetTimeActivity receives the new rule.
                        shiftType = options1 + 1
                        classesDetailBean.shift_type = shiftType
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupRule).setContent(options[options1])
                        // Work times belong to a single rule, so they are cleared and isWorkTime
                        // is reset, which makes saveClasses ask for times again.
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupTime).setContent("")
                        isWorkTime = false
                        // The setting label goes back to the first setOptions entry and every
                        // setting input is hidden and emptied, but the character_type field keeps
                        // its earlier value.
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupSet).setContent("无")
                        findViewById<Group>(R.id.hrGroupLast).visibility = View.GONE
                        findViewById<Group>(R.id.hrGroupElasticityRange).visibility = View.GONE
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).visibility = View.GONE
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeLast).setHintRestContent(getString(R.string.view_please_input))
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeFirst).setHintRestContent(getString(R.string.view_please_input))
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).setHintRestContent(getString(R.string.view_please_input))
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).setHintRestContent(getString(R.string.view_please_choose))
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeLength).setHintRestContent(getString(R.string.view_please_input))

                        if (isEditAction) {

                            classesDetailBean.character_type = 0
                            classesDetailBean.character_postpone = 0
                            classesDetailBean.character_advance = 0
                            classesDetailBean.character_grade = 0
                        }
                    }
                }
                // Each index shows only the inputs its setting needs and empties the inputs of the
                // other settings, so old values from another setting cannot be read by
                // saveClasses.
                R.id.hrGroupSet -> { //考勤设置
                    when (options1) {
                        0 -> {
                            character_type = 0
                            findViewById<Group>(R.id.hrGroupLast).visibility = View.GONE
                            findViewById<Group>(R.id.hrGroupElasticityRange).visibility = View.GONE
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).visibility = View.GONE
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeLast).setHintRestContent(getString(R.string.view_please_input))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeFirst).setHintRestContent(getString(R.string.view_please_input))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).setHintRestContent(getString(R.string.view_please_input))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).setHintRestContent(getString(R.string.view_please_choose))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeLength).setHintRestContent(getString(R.string.view_please_input))
                        }
                        1 -> {
                            character_type = 1
                            findViewById<Group>(R.id.hrGroupLast).visibility = View.VISIBLE
                            findViewById<Group>(R.id.hrGroupElasticityRange).visibility = View.GONE
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).visibility = View.GONE
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).setHintRestContent(getString(R.string.view_please_input))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).setHintRestContent(getString(R.string.view_please_choose))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeLength).setHintRestContent(getString(R.string.view_please_input))
                        }
                        2 -> {
                            character_type = 2
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).visibility = View.VISIBLE
                            findViewById<Group>(R.id.hrGroupLast).visibility = View.GONE
                            findViewById<Group>(R.id.hrGroupElasticityRange).visibility = View.GONE
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeLast).setHintRestContent(getString(R.string.view_please_input))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeFirst).setHintRestContent(getString(R.string.view_please_input))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).setHintRestContent(getString(R.string.view_please_choose))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeLength).setHintRestContent(getString(R.string.view_please_input))
                        }
                        3 -> {
                            character_type = 3
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).visibility = View.GONE
                            findViewById<Group>(R.id.hrGroupLast).visibility = View.GONE
                            findViewById<Group>(R.id.hrGroupElasticityRange).visibility = View.VISIBLE
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeLast).setHintRestContent(getString(R.string.view_please_input))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeFirst).setHintRestContent(getString(R.string.view_please_input))
                            findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).setHintRestContent(getString(R.string.view_please_input))
                        }
                    }
                    // Clears the setting values in the bean, including character_type_show; only
                    // the activity field character_type keeps the new choice, and saveClasses
                    // copies it back into the bean.
                    resetCharacterFields()
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupSet).setContent(options[options1])
                }
                // Shows the chosen text, for example "3"; saveClasses parses it and stores 2.
                R.id.hrGroupElasticityRangeUp -> { // 设置上限
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).setContent(options[options1])
                }

            }

        }).setTitleBgColor(Color.WHITE)
            .setSubCalSize(17)
            .setCancelColor(ContextCompat.getColor(context, R.color.c0BB27A))
            .setSubmitColor(ContextCompat.getColor(context, R.color.c80848F)).build<Any>()

        // The picker takes a List<Any>, so the list of strings is cast to match; the labels are
        // shown as they are.
        pvOptions.setPicker(options as List<Any>)
        pvOptions.show()

    }

    /**
     * Puts the bean's setting values back to zero or empty, so that values left over from a
     * previous setting are not saved under a new one.
     */
    private fun resetCharacterFields() {
        classesDetailBean.character_postpone = 0
        classesDetailBean.character_advance = 0
        classesDetailBean.character_type = 0
        classesDetailBean.character_grade = 0
        classesDetailBean.character_type_show = ""
    }


    /**
     * Hex color string that saveClasses writes to shift_color; initView sets the default, and
     * displayDetailInfo or the color dialog replace it.
     */
    var pushColor: String = ""


    /**
     * Click handler for the form rows and the save button, dispatched by view id; rows not listed
     * here are ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.hrClColor, R.id.hrIbSelect -> {
                ColorSelectDialog.Builder(this, selectColor).setListener(object : ColorSelectDialog.OnListener {
                    override fun onConfirm(color: Int) {
                        // The picked int is turned into a hex string and parsed back, so
                        // selectColor and pushColor always describe the same color.
                        selectColor = (android.graphics.Color.parseColor(color.toHexEncoding()))
                        pushColor = color.toHexEncoding()
                        findViewById<ImageButton>(R.id.hrIbSelect).background = ShapeUtil.drawRoundRect(
                            Color.parseColor(pushColor),
                            5f, 1, ContextCompat.getColor(context, R.color.white))
                    }
                }).show()
            }
            R.id.hrGroupRule -> {
                // In edit mode the rule cannot be changed, because isEditAction is set in
                // displayDetailInfo.
                if (!isEditAction)
                    showOptionsPicker(shiftRuleOptions, R.id.hrGroupRule)
            }
            R.id.hrGroupTime -> {

                // Request code 4369 must match the check in onActivityResult; the current bean is
                // passed along, so times that were already set can be edited.
                ClassesSetTimeActivity.startForResult(context,shiftType,classesDetailBean,classesId,4369)
            }

            R.id.hrGroupSet -> { //考勤设置
                // The elastic options (indices 2 and 3) are offered only for rule 1; subList(0, 2)
                // leaves the first two entries.
                if (shiftType == 1)
                    showOptionsPicker(setOptions, R.id.hrGroupSet)
                else
                    showOptionsPicker(setOptions.subList(0, 2), R.id.hrGroupSet)
            }
            R.id.hrGroupElasticityRangeUp -> { // 设置上限
                showOptionsPicker(elasticityOptions, R.id.hrGroupElasticityRangeUp)
            }
            R.id.hrBtnClassesSave -> {
                saveClasses()
            }
        }
    }

    /**
     * Selected attendance setting (0 to 3, the setOptions index); set by the picker or by
     * displayDetailInfo and copied into the bean when saving.
     */
    private var character_type = 0

    /**
     * Used both to save and to delete, so a delete also has to pass every check below; if any
     * check fails, only a message is shown and no request is sent.
     */
    private fun saveClasses() {
        // 需要考勤的操作权限
        if ((attendancePermission and 4) > 0) {

            // Checks run in order (name, short name, work times, then the inputs of the chosen
            // setting), and the first failure ends the method after showing its message.
            if (findViewById<EhrItemGroupLayout>(R.id.hrGroupName).getValue().isEmpty()) {

                showMessage("名称不能为空")
                return
            }

            if (findViewById<EhrItemGroupLayout>(R.id.hrGroupNameShort).getValue().isEmpty()) {

                showMessage("简称不能为空")
                return
            }

            if (!isWorkTime) {

                showMessage("请设置出勤时间")
                return
            }

            // Form values go into the bean only after the basic checks pass, so a failed save
            // leaves the bean's name and color as they were.
            classesDetailBean.name = findViewById<EhrItemGroupLayout>(R.id.hrGroupName).getValue()
            classesDetailBean.shift_type = shiftType
            classesDetailBean.short_name = findViewById<EhrItemGroupLayout>(R.id.hrGroupNameShort).getValue()
            classesDetailBean.shift_color = pushColor

            // These defaults are what a setting with no inputs saves, so setting 0 stores postpone
            // 0, advance 0 and grade -1.
            var advance = 0
            var postpone = 0
            var upGrade = 0 // 上限中的选择器

            when (character_type) {
                0 -> { //无

                }
                1 -> { //豁免时间
                    if (findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeLast).getValue().isEmpty()) {

                        showMessage(getString(R.string.hr_new_exempt_time_classes_manager) + "必填")
                        return
                    }
                    if (findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeFirst).getValue().isEmpty()) {

                        showMessage(getString(R.string.hr_new_exempt_time_classes_manager) + "必填")
                        return
                    }
                    // The emptiness check above guarantees text here; toInt throws
                    // NumberFormatException if that text is not a whole number.
                    postpone = if (findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeLast).getValue().isNotEmpty())
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeLast).getValue().toInt()
                    else
                        0
                    if (findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeFirst).getValue().isNotEmpty()) {

                        advance = findViewById<EhrItemGroupLayout>(R.id.hrGroupExemptTimeFirst).getValue().toInt()
                        // The display label is set only in this branch; for setting 0 it stays as
                        // resetCharacterFields or the loaded record left it.
                        classesDetailBean.character_type_show = "豁免"
                    }

                }
                2 -> { //弹性考勤-晚来晚走
                    if (findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).getValue().isEmpty()) {

                        showMessage(getString(R.string.hr_new_elasticity_time_classes_manager) + "必填")
                        return
                    }
                    if (findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).getValue().isNotEmpty()) {
                        // Elastic late-arrival minutes go into postpone, and advance stays 0.
                        postpone = findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityLast).getValue().toInt()
                        classesDetailBean.character_type_show = "弹性"
                    }
                }
                3 -> { //弹性考勤-分时段晚来晚走
                    if (findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).getValue().isEmpty()) {

                        showMessage(getString(R.string.hr_new_elasticity_time_range_classes_manager) + "必填")
                        return
                    }
                    if (findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeLength).getValue().isEmpty()) {

                        showMessage(getString(R.string.hr_new_elasticity_time_range_classes_manager) + "必填")
                        return
                    }
                    // For example, picking "3" gives upGrade 3, which is stored below as
                    // character_grade 2.
                    upGrade = if (findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).getValue().isNotEmpty())
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeUp).getValue().toInt()
                    else
                        0

                    postpone = if (findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeLength).getValue().isNotEmpty()) {
                        classesDetailBean.character_type_show = "分段弹性"
                        findViewById<EhrItemGroupLayout>(R.id.hrGroupElasticityRangeLength).getValue().toInt()
                    } else {
                        0
                    }
                }
            }

            // These writes replace whatever setting values the bean had, including any that came
            // back from ClassesSetTimeActivity.
            classesDetailBean.character_type = character_type
            classesDetailBean.character_postpone = postpone
            classesDetailBean.character_advance = advance
            // Only setting 3 sets upGrade, so every other setting saves character_grade as -1.
            classesDetailBean.character_grade = upGrade - 1

            // Edit mode sends a delete or an update, depending on isDelete; create mode calls
            // actionClassInfo.
            if (classesId != null) {
                if (isDelete)
                    presenter.deleteClassesInfo(classesDetailBean)
                else
                    presenter.updateClassesInfo(classesDetailBean)

            } else presenter.actionClassInfo(classesDetailBean)
        } else {
            ToastUtils.show("暂无操作权限，请联系管理员")
        }

    }

    /**
     * Back-arrow handler: it leaves at once when nothing counts as changed, and otherwise shows a
     * prompt whose callbacks are onConfirm (keep editing) and onCancel (leave without saving).
     */
    override fun onLeftClick(v: View?) {
        // In edit mode only the name, the short name and hasChanged (set after a time change) are
        // compared; color and setting changes are not checked here.
        if (classesId != null) {
            if (findViewById<EhrItemGroupLayout>(R.id.hrGroupName).getValue() == classesDetailBean.name &&
                findViewById<EhrItemGroupLayout>(R.id.hrGroupNameShort).getValue() == classesDetailBean.short_name &&
                !hasChanged
            ) {
                finish()
            } else {

                MessageDialog.Builder(this)
                    .setMessage(getString(R.string.hr_edit_waring))
                    .setConfirm("继续编辑")
                    .setCancel("不保存")
                    .setTitle("提示")
                    .setListener(this)
                    .show()
            }
        } else {

            // In create mode the screen closes without a prompt only when both names are empty and
            // no work time has been set.
            if (TextUtils.isEmpty(findViewById<EhrItemGroupLayout>(R.id.hrGroupName).getValue()) &&
                TextUtils.isEmpty(findViewById<EhrItemGroupLayout>(R.id.hrGroupNameShort).getValue()) && !isWorkTime
            )
                finish()
            else
                MessageDialog.Builder(this)
                    .setMessage(getString(R.string.hr_edit_waring))
                    .setConfirm("继续编辑")
                    .setCancel("不保存")
                    .setTitle("提示")
                    .setListener(this)
                    .show()
        }
    }

    /**
     * Delete action of the edit-mode title bar; the same permission bit as for saving is required
     * before the prompt is shown.
     */
    override fun onRightClick(v: View?) {
        // 需要考勤的操作权限
        if ((attendancePermission and 4) > 0) {

            MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(getString(R.string.hr_delete_waring))
                .setConfirmColor(ContextCompat.getColor(context, R.color.cED3F14))
                .setConfirm("删除")
                .setCancel("取消")
                .setListener(
                    object : MessageDialog.OnListener {
                        // Deletion runs through saveClasses with isDelete set, so the record is
                        // deleted only if the form still passes every check.
                        override fun onConfirm(dialog: BaseDialog?) {

                            isDelete = true
                            saveClasses()
                        }

                    }).show()
        } else {

            ToastUtils.show("暂无操作权限，请联系管理员")
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * 判断是否是汉字
     *
     * @param c 需要判断的char
     * @return 是否是汉字
     */
    private fun isChineseChar(c: Char): Boolean {
        // Accepts only code points from 0x4E00 to 0x9FA5, so for example a full-width comma or a
        // CJK character outside that range counts as an ordinary character and is not limited.
        return c.toInt() in 0x4E00..0x9FA5
    }

    override fun keyboardEnable(): Boolean {
        return true
    }

    /**
     * The cancel button of the leave prompt, so choosing not to save closes the screen.
     */
    override fun onCancel(dialog: BaseDialog?) {
        finish()
    }


    /**
     * The confirm button of the leave prompt only closes the dialog, so the user stays on the
     * form.
     */
    override fun onConfirm(dialog: BaseDialog?) {
        dialog?.dismiss()
    }

    /**
     * Called through the view contract after a create, update or delete succeeds, and closes the
     * screen.
     */
    override fun onSuccess() {

        finish()
    }

    override fun layout(): Any {
        return R.layout.hr_activity_classes_new
    }

    /**
     * Builds the Dagger component with this activity as the view and injects it, which supplies
     * the presenter used throughout.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHrComponent //如找不到该类,请编译一下项目
            .builder()
            .view(this)
            .appComponent(appComponent)
            .build()
            .inject(this)
    }

    /**
     * Rebuilds the time summary from the bean for the given rule; any rule other than 1 or 2
     * leaves the row unchanged.
     */
    private fun showTimeContent(shift: Int) {

        when (shift) {

            1 -> { //早晚打卡
                // For example, 09:00 to 18:00 with a break from 12:00 to 13:00 gives "09:00 -
                // 18:00 , 休息: 12:00 - 13:00"; without a break start only the work span is shown.
                if (classesDetailBean.rest_start_dt != null)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupTime).setContent(classesDetailBean.start_1 + " - " + classesDetailBean.end_1 + " , 休息: " +
                            classesDetailBean.rest_start_dt + " - " + classesDetailBean.rest_end_dt)
                else
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupTime).setContent(classesDetailBean.start_1 + " - " + classesDetailBean.end_1)

            }
            2 -> { //分段打卡
                // Each segment that is present appends to the text already in the row, so two
                // segments give "   09:00 - 12:00   13:00 - 18:00", with three spaces before each
                // part.
                if (classesDetailBean.start_1 != null)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupTime).setContent(classesDetailBean.start_1 + " - " + classesDetailBean.end_1)
                if (classesDetailBean.start_2 != null)
                    // This reads the row's current text, so if start_1 is null, whatever the row
                    // showed before is kept and the second segment is added after it.
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupTime).setContent("   " + findViewById<EhrItemGroupLayout>(R.id.hrGroupTime).getValue() + "   " + classesDetailBean.start_2 + " - " + classesDetailBean.end_2)
                if (classesDetailBean.start_3 != null)
                    findViewById<EhrItemGroupLayout>(R.id.hrGroupTime).setContent("   " + findViewById<EhrItemGroupLayout>(R.id.hrGroupTime).getValue() + "   " + classesDetailBean.start_3 + " - " + classesDetailBean.end_3)
            }
        }
    }


    /**
     * Takes the result of ClassesSetTimeActivity; other request codes and cancelled results leave
     * the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode== 4369 && resultCode== Activity.RESULT_OK){
            // A missing "classes_new_data" extra throws at the !! below; otherwise the returned
            // bean replaces the whole shared bean, not only its times.
            val classEntity = data?.getParcelableExtra<ClassesDetailBean>("classes_new_data")
            classesDetailBean = classEntity!!
            isWorkTime = true
            // Marks the form as changed, so that onLeftClick in edit mode prompts before leaving
            // even when both names are unchanged.
            hasChanged = true
            showTimeContent(shiftType)
        }
    }
}
