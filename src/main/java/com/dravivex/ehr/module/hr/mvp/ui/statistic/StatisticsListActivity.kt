/*
 * Shows an employee statistics screen: a pull-to-refresh list whose header summarizes headcounts
 * for the chosen department or the whole scope. Each refresh calls onRefresh, which asks the
 * presenter for statistics using the current depId. The presenter answers through
 * getEmpStatisticsSuccess, which fills the adapter and the header, or through
 * getEmpStatisticsFail, which shows a toast. The filter dialog's onClick stores depId and depName
 * and starts a new refresh. Tapping the header or a row opens the detail screen with the whole
 * list and a start index.
 */
package com.dravivex.ehr.module.hr.mvp.ui.statistic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.view.dialog.ConditionFilterDialog
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.StatisticsListBean
import com.dravivex.ehr.module.hr.mvp.presenter.statistic.StatisticsListPresenter
import com.dravivex.ehr.module.hr.mvp.ui.statistic.adapter.StatisticsListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.hr_activity_statistics_list.*
import hr.di.DaggerHrComponent
import toast.ToastUtils
import app.di.AppComponent
import app.util3.AppUtils
import app.util3.DateUtils
import app.util3.DepManageManager
import app.util3.PermissionChecker
import statistic.StatisticsContract

/**
 * 员工统计
 */

@Route(path = "/hr/StatisticsListActivity")
class StatisticsListActivity : BaseEhrMvpActivity<StatisticsListPresenter>(),
    StatisticsContract.StatisticsView, OnRefreshListener,
    ConditionFilterDialog.Builder.OnBtnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * These header views are assigned only in createHeaderView, so the success callback writes to
     * them through safe calls and does nothing to them before the header exists.
     */
    private var tvName: TextView? = null
    private var tvTime: TextView? = null
    private var tvCurrentMonthNumber: TextView? = null
    private var tvAddNumber: TextView? = null
    private var tvTotalNumber: TextView? = null

    /**
     * Sent with every request and empty until the filter dialog supplies a department; the dialog
     * sets it back to empty when its map has no "depId".
     */
    private var depId = ""
    private var depName: String? = ""
    private val statisticsListAdapter by lazy { StatisticsListAdapter() }
    private val companyInfo by lazy { AppUtils.getCompanyInfo() }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StatisticsListActivity::class.java))
        }
    }


    /**
     * Appends 人 and sets every character except that last one to 20dp; for 35 the text is "35人"
     * and the span covers indices 0 to 2 (end exclusive), so "35" is enlarged and 人 keeps the
     * default size.
     */
    private fun formatCount(count: Int): SpannableString {
        val countText = "${count}人"
        val countSpannable = SpannableString(countText)
        countSpannable.setSpan(
            AbsoluteSizeSpan(20, true),
            0,
            countSpannable.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return countSpannable
    }

    private fun createHeaderView(): View {
        // The RecyclerView's parent is passed with attachToRoot false so the root layout
        // parameters are resolved while the view stays unattached; the adapter places it as a
        // header.
        val headerView =
            LayoutInflater.from(this).inflate(
                R.layout.hr_header_statistics_list,
                hrRecyclerContent.parent as ViewGroup,
                false
            )
        tvName = headerView.findViewById(R.id.hrTvName)
        tvTime = headerView.findViewById(R.id.hrTvTime)
        tvCurrentMonthNumber = headerView.findViewById(R.id.hrTvCurrentMonthNumber)
        tvAddNumber = headerView.findViewById(R.id.hrTvAddNumber)
        tvTotalNumber = headerView.findViewById(R.id.hrTvTotalNumber)
        // The header counts as index 0 of the detail list and does nothing while the list is
        // empty.
        headerView.setOnClickListener {
            val mutableList = statisticsListAdapter.data
            if (mutableList.size > 0) {
                StatisticsDetailActivity.start(this@StatisticsListActivity, mutableList, 0)
            }
        }
        return headerView
    }

    /**
     * 创建数据为空时的界面
     */
    private fun createEmptyView(): View {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty, null)
        val ivNoDataImg = emptyView.findViewById<ImageView>(R.id.ivNoDataImg)
        ivNoDataImg.setImageResource(R.drawable.icon_no_permission)
        val tvNoDataHint = emptyView.findViewById<TextView>(R.id.tvNoDataHint)
        // The hint text comes from PermissionChecker and is shown only when the permission check
        // in setupViews fails.
        tvNoDataHint.text = PermissionChecker.getInstance().noEmployeeCheckDataPermissionText
        return emptyView
    }


    private fun setupViews() {
        hrRefreshLayout.setOnRefreshListener(this)
        hrRecyclerContent.layoutManager = LinearLayoutManager(this)
        statisticsListAdapter.bindToRecyclerView(hrRecyclerContent)
        statisticsListAdapter.addHeaderView(createHeaderView())
        statisticsListAdapter.onItemClickListener = this
        // Without the employee-data permission no request is made and only the permission hint
        // shows; otherwise autoRefresh triggers onRefresh for the first load.
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            statisticsListAdapter.emptyView = createEmptyView()
        } else {
            hrRefreshLayout.autoRefresh()
        }
    }

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
            .builder()
            .appComponent(component)
            .view(this)
            .build()
            .inject(this)
    }

    override fun layout(): Any {
        return R.layout.hr_activity_statistics_list
    }


    override fun onClick(parameter: MutableMap<String, String>) {
        // If depName is null here, the header treats it the same as an empty name.
        depId = parameter["depId"] ?: ""
        depName = parameter["depName"]
        hrRefreshLayout.autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        // Demo companies get no filter menu
        if (companyInfo != null && companyInfo!!.demo) {
            return
        }
        // The menu icon opens the filter dialog through onRightClick.
        hrTitle.setRightIcon(getDrawable(R.drawable.icon_menu_filter))
    }

    override fun getEmpStatisticsSuccess(listBean: StatisticsListBean) {
        hrRefreshLayout.finishRefresh()
        statisticsListAdapter.setNewData(listBean.lists)
        // If the response has no info bean, the list is still shown but the summary header is
        // removed and the method returns before it touches the header views.
        val info = listBean.infoBean ?: let {
            statisticsListAdapter.removeAllHeaderView()
            return
        }
        if (TextUtils.isEmpty(depName)) {
            // When no department is chosen, the company full name is shown only if select-all is
            // on and company info exists; otherwise the fallback text 所有管理范围 is used.
            tvName?.text =
                if (DepManageManager.getInstance().isSelectAll && companyInfo != null)
                    companyInfo!!.fullname
                else "所有管理范围"
        } else {
            tvName?.text = depName
        }
        // The value is parsed as a Long and formatted only when it is non-empty and all digits;
        // any other value hides the time line.
        if (!TextUtils.isEmpty(info.lastUpdateDt) && TextUtils.isDigitsOnly(info.lastUpdateDt)) {
            tvTime?.visibility = View.VISIBLE
            tvTime?.text =
                DateUtils.getStringByFormat(info.lastUpdateDt.toLong(), DateUtils.TIME_FORMAT)
        } else {
            tvTime?.visibility = View.GONE
        }
        tvCurrentMonthNumber?.text = formatCount(info.currentMonthCount)
        tvTotalNumber?.text = formatCount(info.current)
        // leftAddNumber is concatenated as it is, with no sign or span added.
        tvAddNumber?.text = "比上月同期" + info.leftAddNumber + "人"
    }


    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    override fun getEmpStatisticsFail(msg: String) {
        ToastUtils.show(msg)
        // Passing false marks the refresh as unsuccessful, and the adapter keeps whatever data it
        // already had.
        hrRefreshLayout.finishRefresh(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The same data list that the header opens is passed here, with the clicked row's position
        // as the start index.
        StatisticsDetailActivity.start(
            this,
            statisticsListAdapter.data,
            position
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getEmpStatistics(depId)
    }

    override fun onRightClick(v: View?) {
        // A new dialog is built on each tap, with this activity as its listener so that confirming
        // it reaches onClick.
        ConditionFilterDialog.Builder(this).apply {
            onBtnClickListener = this@StatisticsListActivity
        }.show()
    }

}
