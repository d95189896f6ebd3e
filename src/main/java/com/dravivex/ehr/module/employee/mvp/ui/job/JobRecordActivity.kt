/*
 * Shows an employee's job records in a pull-to-refresh list and opens an edit screen for an
 * existing or a new record. A refresh calls the presenter's getJobRecordList with the emp_id
 * extra. The presenter reports back through getJobRecordListSuccess, which fills the adapter, or
 * getJobRecordListFail, which ends the refresh and shows a toast. The emp_id, group_key and
 * group_type extras put in by start are read lazily and passed on to the edit screen. A matching
 * EventBus RefreshEvent starts the same refresh again, so changes saved on the edit screen show up
 * in this list.
 */
package com.dravivex.ehr.module.employee.mvp.ui.job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.AppMultiDataBean
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.employee.R
import com.dravivex.ehr.module.employee.mvp.presenter.job.JobRecordPresenter
import com.dravivex.ehr.module.employee.mvp.ui.job.adapter.JobRecordAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import employee.job.di.DaggerJobComponent
import employ.mvp.JobRecordContract
import app.di.AppComponent
import toast.ToastUtils
import kotlinx.android.synthetic.main.emp_activity_job_record.*
import org.greenrobot.eventbus.Subscribe

/**
 * Description :岗位信息
 */

@Route(path = "/employee/JobRecordActivity")
class JobRecordActivity : BaseEhrMvpActivity<JobRecordPresenter>(), JobRecordContract.JobRecordViewContract, OnRefreshListener{

    /**
     * One adapter backs both the list and the record count checked in onRightClick.
     */
    private val jobRecordAdapter by lazy { JobRecordAdapter() }

    /**
     * These are read on first use from the launching intent, and each is null if that extra was
     * not set.
     */
    private val empId by lazy { intent.getStringExtra("emp_id") }
    private val groupKey by lazy { intent.getStringExtra("group_key") }
    private val groupType by lazy { intent.getStringExtra("group_type") }

    override fun layout(): Int = R.layout.emp_activity_job_record

    override fun useEventBus(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        empRefreshLayout.setOnRefreshListener(this)
        empRefreshLayout.setEnableLoadMore(false)

        empRecyclerView.layoutManager = LinearLayoutManager(context)
        jobRecordAdapter.bindToRecyclerView(empRecyclerView)
        jobRecordAdapter.setEmptyView(createEmptyView())
        // The empty view stays hidden until the first result arrives, so no "no data" hint shows
        // during loading; getJobRecordListSuccess turns it on.
        jobRecordAdapter.isUseEmpty(false)
        // This triggers onRefresh for the first load, so it must come after the listener is set
        // above.
        empRefreshLayout.autoRefresh()

        // The position indexes the adapter's current data, and that row's record_id tells the edit
        // screen which record to open.
        jobRecordAdapter.setOnItemClickListener { _, _, position ->
            val bean = jobRecordAdapter.data[position]
            ARouter.getInstance().build("/old/employee/EmployeeEditDetailActivity")
                    .withString("group_key", groupKey)
                    .withString("emp_id", empId)
                    .withString("record_id", bean.record_id)
                    .withString("title", getString(R.string.emp_job_record_title))
                    .withString("group_type", groupType)
                    .navigation()
        }
    }

    override fun getTitleId(): Int {
        return R.id.empTitle
    }

    override fun setupActivityComponent(component: AppComponent) {
        DaggerJobComponent
                .builder()
                .view(this)
                .appComponent(component)
                .build()
                .inject(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The presenter is set up by the Dagger injection in setupActivityComponent.
        presenter.getJobRecordList(empId)
    }

    override fun getJobRecordListSuccess(appMultiDataBean: AppMultiDataBean) {
        // This replaces the whole list with the group_list from the response.
        jobRecordAdapter.setNewData(appMultiDataBean.group_list)
        jobRecordAdapter.isUseEmpty(true)
        empRefreshLayout.finishRefresh()
    }

    override fun getJobRecordListFail(msg: String) {
        // Passing false marks the refresh as failed, and rows already shown stay in place.
        empRefreshLayout.finishRefresh(false)
        ToastUtils.show(msg)
    }

    @Subscribe
    fun refreshData(refreshEvent: RefreshEvent) {
        // 43: job record list changed
        if (refreshEvent.code == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS){
            // This reuses the normal refresh path, so the list reloads through onRefresh.
            empRefreshLayout.autoRefresh()
        }

    }
    private fun createEmptyView() : View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)

        val noDataHintView = emptyView.findViewById<TextView>(R.id.tvNoDataHint)
        noDataHintView.setText(R.string.sdk_no_data)
        return emptyView
    }

    override fun onRightClick(v: View?) {
        // The limit counts the loaded rows, so with 10 rows a toast is shown and nothing opens,
        // while with 9 rows the edit screen opens.
        if (jobRecordAdapter.data.size >= 10) {
            ToastUtils.show("最多可添加10条记录")
            return
        }
        ARouter.getInstance().build("/old/employee/EmployeeEditDetailActivity")
                .withString("group_key", groupKey)
                .withString("emp_id", empId)
                .withString("record_id", "")
                .withString("title", getString(R.string.emp_job_record_title))
                .withString("group_type", groupType)
                .navigation()
    }

    companion object{
        /**
         * This writes the three extras under the keys that the lazy fields read.
         */
        fun start(context: Context, empId: String, groupKey: String, groupType: String){
            context.startActivity(Intent(context, JobRecordActivity::class.java).apply {
                putExtra("emp_id", empId)
                putExtra("group_key", groupKey)
                putExtra("group_type", groupType)

            })
        }
    }

}
