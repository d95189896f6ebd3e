/*
 * Drives a form for one employee's part-time post, opening empty for a new record or loading an
 * existing one through the presenter, depending on the intent extras. The chosen sub-department
 * and job title ids are kept in fields. Both values are picked on other routed screens, whose
 * choices return as RefreshEvents that fill the form and the ids. The complete button sends add or
 * update to the presenter, and the title bar's right action sends delete. Each success callback
 * returns a result intent with a type code (1 delete, 2 add, 3 update) and the list position, then
 * finishes.
 */
package com.dravivex.ehr.module.employee.mvp.ui.job

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import app.di.AppComponent
import com.alibaba.android.arouter.launcher.ARouter
import employee.job.di.JobComponent
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.DialogSelectItem
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.common.sdk.entity.PartTimeDetailBean
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.employee.R
import com.dravivex.ehr.module.employee.mvp.presenter.job.PartTimeJobPresenter
import com.dravivex.titlebar.TitleBar
import autodispose2.AutoDispose
import com.jakewharton.rxbinding4.widget.textChanges
import employ.mvp.PartTimeJobContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import bus.BusManager

/**
 * 新增、编辑或删除员工的兼职信息
 */
@Route(path = "/employee/PartTimeJobActivity")
class PartTimeJobActivity : BaseEhrMvpActivity<PartTimeJobPresenter>(), PartTimeJobContract.PartTimeJobViewContract {

    /**
     * Starts from the "id" extra and is replaced by the id of the loaded detail; update refuses to
     * run while it is empty.
     */
    private var partTimeId: String? = null
    private var subDepId: String? = null
    private var subJobTitleId: String? = null
    /**
     * Set once in initView; on complete it picks update over add.
     */
    private var edit = false
    /**
     * Falls back to an empty string when the extra is missing, so presenter calls never receive
     * null here.
     */
    private val employeeId: String by lazy { intent.getStringExtra("employee") ?: "" }
    /**
     * Is -1 when the caller gave no position; it is echoed back unchanged in every result intent.
     */
    private val position: Int by lazy { intent.getIntExtra("position", -1) }

    override fun layout(): Int = R.layout.emp_activity_part_time_job

    override fun initView(savedInstanceState: Bundle?) {
        subDepId = intent.getStringExtra("extraDepId")
        partTimeId = intent.getStringExtra("id")

        // Edit mode applies when there is a part-time id, or when both a sub-department id and an
        // employee id are present even without one. For example, start(activity, "e1", "d1") still
        // loads the detail and shows delete. An empty right title hides delete for new records.
        if (TextUtils.isEmpty(partTimeId) && (TextUtils.isEmpty(subDepId) || TextUtils.isEmpty(employeeId))) {
            findViewById<TitleBar>(R.id.empTitle).setRightTitle("")
            edit = false
        } else {
            findViewById<TitleBar>(R.id.empTitle).setRightTitle(R.string.sdk_del)
            // partTimeId may be null here; the loaded record arrives in getPartTimeDetailSuccess.
            presenter.getPartTimeDetail(partTimeId, subDepId, employeeId)
            edit = true
        }

        // The button is enabled only while the department text is non-empty, and AutoDispose ends
        // this subscription with the activity's lifecycle.
        findViewById<EhrItemGroupLayout>(R.id.empPartTimeDepartment).getContentTextView().textChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .map<String> { it.toString() }.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe {
                    findViewById<Button>(R.id.empBtnComplete).isEnabled = !TextUtils.isEmpty(it)
                }

        // The picker's answer comes back through onRefresh as REFRESH_DEPARTMENT_SELECT_COMPLETE,
        // not through an activity result.
        findViewById<EhrItemGroupLayout>(R.id.empPartTimeDepartment).setOnClickListener {
            ARouter.getInstance()
                    .build("/old/hr/CASettingDepartmentSelectActivity")
                    .withInt("startType", 7)
                    .withString("id", "noSelect")
                    .withBoolean("extra_is_edit", true)
                    .navigation()
        }
        // startType 40 pairs with code 40 in onRefresh, and the current job text is passed as
        // "id".
        findViewById<EhrItemGroupLayout>(R.id.empPartTimeJob).setOnClickListener {
            ARouter.getInstance()
                    .build("/old/employee/EmployeeFiltrateSelectActivity")
                    .withInt("startType", 40)
                    .withInt("position", -1)
                    .withString("id", findViewById<EhrItemGroupLayout>(R.id.empPartTimeJob).value)
                    .navigation()
        }

        findViewById<Button>(R.id.empBtnComplete).setOnClickListener {
            // The button state follows the displayed text, not subDepId, so this check is still
            // needed before the !! below.
            if (TextUtils.isEmpty(subDepId)) {
                ToastUtils.show(R.string.emp_part_time_department_null_hint)
                return@setOnClickListener
            }
            if (edit) {
                // In edit mode the id can still be empty, for example while the detail request has
                // not returned. In that case update is refused with a failure toast.
                if (TextUtils.isEmpty(partTimeId)) {
                    ToastUtils.show(R.string.sdk_update_fail)
                    return@setOnClickListener
                }
                presenter.updatePartTime(partTimeId!!, employeeId, subDepId!!, subJobTitleId)
            } else {
                presenter.addPartTime(employeeId, subDepId!!, subJobTitleId)
            }
        }
    }

    override fun getTitleId(): Int = R.id.empTitle

    override fun setupActivityComponent(component: AppComponent) {
        JobComponent.builder()
                .view(this)
                .appComponent(component)
                .build()
                .inject(this)
    }

    /**
     * The bean from the presenter is overwritten with the form's ids and display names, so the
     * caller can refresh its list row without reloading.
     */
    override fun addPartTimeSuccess(detailBean: PartTimeDetailBean) {
        ToastUtils.show(R.string.sdk_add_success)
        Intent().apply {
            putExtra("type", 2)
            putExtra("position", position)
            detailBean.sub_dep_id = this@PartTimeJobActivity.subDepId
            detailBean.sub_dep_name = findViewById<EhrItemGroupLayout>(R.id.empPartTimeDepartment).value
            detailBean.sub_job_title_id = subJobTitleId
            detailBean.sub_job_title_name = findViewById<EhrItemGroupLayout>(R.id.empPartTimeJob).value
            putExtra("bean", detailBean)
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }

    override fun updatePartTime(detailBean: PartTimeDetailBean) {
        ToastUtils.show(R.string.sdk_update_success)
        Intent().apply {
            putExtra("type", 3)
            putExtra("position", position)
            detailBean.sub_dep_id = this@PartTimeJobActivity.subDepId
            detailBean.sub_dep_name = findViewById<EhrItemGroupLayout>(R.id.empPartTimeDepartment).value
            detailBean.sub_job_title_id = subJobTitleId
            detailBean.sub_job_title_name = findViewById<EhrItemGroupLayout>(R.id.empPartTimeJob).value
            putExtra("bean", detailBean)
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }

    /**
     * A delete result carries only the position and type 1, with no bean.
     */
    override fun delPartTimeSuccess() {
        ToastUtils.show(R.string.sdk_del_success)
        Intent().apply {
            putExtra("position", position)
            putExtra("type", 1)
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }

    /**
     * The record to delete is identified by employee and sub-department, not by partTimeId; an
     * empty string is sent when no department is set.
     */
    override fun onRightClick(v: View?) {
        presenter.delPartTime(employeeId, subDepId ?: "")
    }

    /**
     * Priority 1 delivers this event ahead of default-priority subscribers. Each handled case then
     * cancels further delivery through BusManager, and any other code is ignored.
     */
    @Subscribe(priority = 1)
    fun onRefresh(refreshEvent: RefreshEvent) {
        when (refreshEvent.code) {
            40 -> {
                BusManager.getInstance().cancelEventDelivery(refreshEvent)
                // The cast assumes code 40 always carries a DialogSelectItem; any other payload
                // type throws.
                subJobTitleId = (refreshEvent.objBean as DialogSelectItem).id
                findViewById<EhrItemGroupLayout>(R.id.empPartTimeJob).setContent((refreshEvent.objBean as DialogSelectItem).content)
            }
            RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE -> {
                BusManager.getInstance().cancelEventDelivery(refreshEvent)
                subDepId = (refreshEvent.objBean as EmployeeDepartment).id
                findViewById<EhrItemGroupLayout>(R.id.empPartTimeDepartment).setContent((refreshEvent.objBean as EmployeeDepartment).name)
            }
        }
    }

    override fun useEventBus(): Boolean = true

    /**
     * Ids are taken from the loaded record, so later update and delete calls use these values
     * instead of the intent extras.
     */
    override fun getPartTimeDetailSuccess(detailBean: PartTimeDetailBean) {
        partTimeId = detailBean.id
        subDepId = detailBean.sub_dep_id
        subJobTitleId = detailBean.sub_job_title_id
        findViewById<EhrItemGroupLayout>(R.id.empPartTimeDepartment).setContent(detailBean.sub_dep_name ?: "")
        findViewById<EhrItemGroupLayout>(R.id.empPartTimeJob).setContent(detailBean.sub_job_title_name ?: "")
    }

    companion object {
        /**
         * Empty ids are left out, so initView reads null for them. The caller must handle request
         * code 4369 in onActivityResult to receive the result.
         */
        fun start(activity: Activity, employeeId: String, subDepId: String? = null, partTimeId: String? = null, position: Int = -1) {
            Intent(activity, PartTimeJobActivity::class.java).apply {
                putExtra("employee", employeeId)
                if (!TextUtils.isEmpty(partTimeId)) {
                    putExtra("id", partTimeId)
                }
                if (!TextUtils.isEmpty(subDepId)) {
                    putExtra("extraDepId", subDepId)
                }
                putExtra("position", position)
                activity.startActivityForResult(this, 4369)
            }
        }
    }
}
