/*
 * Lets a user edit a list of special dates, each paired with a shift, and hands the edited list
 * back to the caller. The caller starts the page through the companion helper and may pass a list.
 * An incoming list is marked as default, and its ids go to the presenter in one request.
 * displayClassesMatching then fills in each row's shift short name before the rows are shown.
 * Tapping a row opens either a date picker or the shift selection page, and that page's result
 * (request code 4375) is written back into the row by its position.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.special

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.bigkoo.pickerview.view.BasePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SpecialJsonBean
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter.AttendanceSpecialAdapter
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity
import com.dravivex.titlebar.OnTitleBarListener
import com.dravivex.titlebar.TitleBar

import app.di.AppComponent
import hr.di.DaggerHrComponent
import app.classes.contract.ClassesContract
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.util3.DateUtils
import app.util3.TimeUtil

/**
 * 特殊日期及班次的编辑页面
 */
class AttendanceSpecialActivity : BaseEhrMvpActivity<ClassesManagerPresenter>(),
    BaseQuickAdapter.OnItemChildClickListener, OnTitleBarListener, ClassesContract.ClassesView, BaseQuickAdapter.OnItemChildLongClickListener, MessageDialog.OnListener {

    companion object {
        const val REQUEST_LIST_KEY = "request_list"
        /**
         * The context must be an Activity, because the result comes back through
         * startActivityForResult to the caller's onActivityResult. A null list opens the page with
         * no rows.
         */
        fun startActivity(context: Context, list: List<SpecialJsonBean>?, requestCode: Int) {
            val intent = Intent(context, AttendanceSpecialActivity::class.java)
            if (list != null) {
                intent.putParcelableArrayListExtra(REQUEST_LIST_KEY, list as ArrayList<out Parcelable>)
            }
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Row index picked by the last long press. While it is -1, onConfirm removes nothing.
     */
    private var deletePosition = -1

    private val adapter: AttendanceSpecialAdapter by lazy { AttendanceSpecialAdapter() }
    /**
     * Rows that the bottom button returns. After a shift selection it is rebound to the adapter's
     * own data list.
     */
    private var dateList: MutableList<SpecialJsonBean> = mutableListOf()
    /**
     * Null when the page was started without a list.
     */
    private val requestList by lazy { intent.getParcelableArrayListExtra<SpecialJsonBean>(REQUEST_LIST_KEY) }


    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.hrTbTitle).setOnTitleBarListener(this)
        adapter.bindToRecyclerView(findViewById<RecyclerView?>(R.id.hrRvSpecial))
        adapter.setHeaderAndEmpty(true)
        adapter.onItemChildClickListener = this
        adapter.onItemChildLongClickListener = this
        adapter.emptyView = getEmptyView()
        // Rows from the caller appear only once the shift lookup answers, since setNewData runs in
        // displayClassesMatching.
        requestList?.let {
            dateList = it
            requestClassesMatching()
        }
        findViewById<Button>(R.id.hrBtnSpecial).setOnClickListener {
            // return@forEach only skips a complete row. The first row missing a date or shift name
            // shows a message and leaves the click handler, so no result is set.
            adapter.data.forEach { item ->
                if (!TextUtils.isEmpty(item.short_name) && !TextUtils.isEmpty(item.date)) return@forEach
                showMessage("日期或班次未填写")
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK, Intent().also {
                // The list is returned under the key attendance_special.
                it.putExtra("attendance_special", dateList as ArrayList<SpecialJsonBean>)
            })
            finish()
        }
    }

    /**
     * 无数据显示
     */
    private fun getEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        emptyView.findViewById<TextView>(R.id.tvNoDataHint).setText(R.string.hr_no_special_data)
        return emptyView
    }


    private fun requestClassesMatching() {
        val idList = mutableListOf<String>()
        // Marking each row as default locks its date in onItemChildClick. Ids such as a and b are
        // sent as "a;b".
        dateList.forEach { it.isIs_default = true; idList.add(it.id) }
        presenter.getClassesMatching(idList.joinToString(";"))
    }

    override fun displayClasses(resp: PageResp<MutableList<ClassesBean>>) {
    }

    /**
     * Each row takes the short name of the returned shift with the same id, and a row with no
     * match keeps its old name. If objects is null, the rows are not shown.
     */
    override fun displayClassesMatching(resp: PageResp<MutableList<ClassesBean>>) {
        resp.objects?.let {
            dateList.forEach { special ->
                it.forEach { bean ->
                    if (bean.id == special.id)
                        special.short_name = bean.short_name
                }
            }
            adapter.setNewData(dateList)
            // With three rows this scrolls to index 2, the last row.
            findViewById<RecyclerView>(R.id.hrRvSpecial).scrollToPosition(adapter.data.size - 1)
        }
    }

    override fun layout(): Any {
        return R.layout.hr_activity_attendance_special
    }


    /**
     * The picked date is formatted with dateFormatYMD and compared with every row's date,
     * including this row's own current date. A match shows a message and leaves the row unchanged.
     * Otherwise the visible field and bean.date both get the formatted string.
     */
    private fun showDatePicker(contentView: EhrItemGroupLayout, position: Int, bean: SpecialJsonBean) {
        val pvTime: BasePickerView? = TimePickerBuilder(this) { date, v ->
            adapter.data.forEach {
                if (it.date == DateUtils.formatDataMsec(TimeUtil.dateFormatYMD, date.time)) {
                    showMessage("不能选择相同的日期")
                    return@TimePickerBuilder
                }
            }
            contentView.content = DateUtils.formatDataMsec(TimeUtil.dateFormatYMD, date.time)
            bean.date = DateUtils.formatDataMsec(TimeUtil.dateFormatYMD, date.time)
        }
            .setTitleBgColor(Color.WHITE) //标题背景颜色
            .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
            .setType(booleanArrayOf(true, true, true, false, false, false)).setSubCalSize(17)
            .setCancelColor(ContextCompat.getColor(this, R.color.c0BB27A))
            .setSubmitColor(ContextCompat.getColor(this, R.color.c80848F))
            .build()
        pvTime?.show()
    }


    /**
     * Injects the presenter that requestClassesMatching uses, with this activity as its view.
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
     * A new empty row is added when the list is empty or when every row has both a date and a
     * shift name. Otherwise the message is shown once for each incomplete row and nothing is
     * added. In both cases the list then scrolls to its last row.
     */
    override fun onRightClick(v: View?) {
        if (adapter.data.size == 0) {
            adapter.addData(SpecialJsonBean())
        } else {
            var count = 0
            adapter.data.forEach { item ->
                if (TextUtils.isEmpty(item.short_name) || TextUtils.isEmpty(item.date)) {
                    count = 1
                    showMessage("日期或班次未填写")
                }
            }
            if (count == 0)
                adapter.addData(SpecialJsonBean())
        }
        findViewById<RecyclerView>(R.id.hrRvSpecial).scrollToPosition(adapter.data.size - 1)


    }

    override fun onLeftClick(v: View?) {
        onBackPressed()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = this.adapter.data[position]
        when (view?.id) {
            R.id.hrGroupClasses -> {
                // The row position is sent along and comes back as option.key, which
                // onActivityResult uses to find the row. 4375 must match the request code checked
                // there.
                ClassesSelectActivity.startResult(this, position, 0, OptionsPickerBean(0, bean.date).also {
                    it.id = bean.id
                }, 4375)
            }
            R.id.hrGroupDate -> {
                // Rows loaded from the caller keep their dates. Only rows added on this page open
                // the picker.
                if (!this.adapter.data[position].isIs_default)
                    showDatePicker(view as EhrItemGroupLayout, position, bean)
            }
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        MessageDialog.Builder(this)
            .setMessage(getString(R.string.hr_delete_waring))
            .setCancelColor(ContextCompat.getColor(context, R.color.cB8BBC1)).setConfirmColor(ContextCompat.getColor(context, R.color.cED3F14))
            .setConfirm("删除").setCancel("取消")
            .setTitle("提示")
            .setListener(this).show()
        // The position is stored before the user answers, and onConfirm deletes the row at that
        // index.
        deletePosition = position
        return true
    }

    override fun onConfirm(dialog: BaseDialog?) {
        if (deletePosition != -1) adapter.remove(deletePosition)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 班次选择页返回的结果
        if (requestCode == 4375 && data != null) {
            // option.key is the row index sent in onItemChildClick. Rebinding dateList to the
            // adapter's list lets this edit and the returned result share the same rows.
            data.getParcelableExtra<OptionsPickerBean>("classesAttendanceSelectClasses")?.let { option ->
                dateList = adapter.data
                dateList[option.key].short_name = option.content
                dateList[option.key].date = adapter.data[option.key].date
                dateList[option.key].id = option.id
                adapter.notifyItemChanged(option.key)
            }
        }
    }
}
