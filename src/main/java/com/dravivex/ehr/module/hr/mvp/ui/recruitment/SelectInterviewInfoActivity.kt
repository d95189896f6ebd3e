/*
 * Shows a paged list of interview entries. The user picks one, and the choice is posted on the
 * event bus before the screen closes. With recruit-manage permission, pull-to-refresh loads page 1
 * through the presenter. Load-more then asks for nextPage. The success callback sets nextPage and
 * switches load-more on or off from p and totalpage. An add or edit opened from here posts a
 * RefreshEvent when done, and that event reloads the list from page 1.
 */
package com.dravivex.ehr.module.hr.mvp.ui.recruitment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.InterviewInfoBean
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.presenter.recruitment.InterviewInfoPresenter
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.adapter.SelectInterviewInfoAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.di.AppComponent
import hr.di.DaggerHrComponent
import app.util3.PermissionChecker
import toast.ToastUtils
import bus.BusManager
import interview.InterviewInfoContract
import kotlinx.android.synthetic.main.hr_activity_select_interview_info.*
import org.greenrobot.eventbus.Subscribe

@Route(path = "/hr/SelectInterviewInfoActivity")
class SelectInterviewInfoActivity : BaseEhrMvpActivity<InterviewInfoPresenter>(), InterviewInfoContract.InterviewInfoView, OnRefreshListener, OnLoadMoreListener {

    /**
     * startType defaults to 4384 when the extra is absent. The same default is passed to the
     * adapter below.
     */
    private val type by lazy { intent.getIntExtra("startType", 4384) }

    private val interviewAdapter: SelectInterviewInfoAdapter by lazy {
        SelectInterviewInfoAdapter(intent.getIntExtra("startType", 4384))
    }

    /**
     * Forwarded only when an existing item is opened for editing.
     */
    private val interviewId by lazy {
        intent.getStringExtra("id")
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
     * Inflated with no parent. Title and hint are set per permission branch.
     */
    private fun createEmptyView(title: String, hint: String): View {
        val view = layoutInflater.inflate(R.layout.list_empty, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvNoDataTitle)
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = title
        view.findViewById<TextView>(R.id.tvNoDataHint)
            .text = hint
        return view
    }

    /*分页用的变量*/
    var nextPage = 2


    override fun initView(savedInstanceState: Bundle?) {
        hrRefreshLayout.setOnRefreshListener(this)
        hrRefreshLayout.setOnLoadMoreListener(this)
        // Load-more stays off until the first page reports more pages.
        hrRefreshLayout.setEnableLoadMore(false)
        hrRecyclerView.layoutManager = LinearLayoutManager(this)
        interviewAdapter.bindToRecyclerView(hrRecyclerView)
        hrRecyclerView.addItemDecoration(ItemSpaceDecoration())

        if (PermissionChecker.getInstance().checkRecruitManagePermissionNoAction()) {
            hrRefreshLayout.setEnableRefresh(true)
            interviewAdapter.emptyView = createEmptyView("暂无面试信息", "点击右上角按钮快速添加")
            // Hides the empty view while the first load runs. Success or failure of page 1 turns
            // it back on.
            interviewAdapter.isUseEmpty(false)
            hrRefreshLayout.autoRefresh()
        } else {
            // This branch triggers no autoRefresh, so nothing is loaded when the screen opens.
            hrRefreshLayout.setEnableRefresh(false)
            interviewAdapter.emptyView = createEmptyView("暂无面试信息", "请联系管理员添加")
        }

        interviewAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val item = interviewAdapter.getItem(position)
            InterviewInfoAddAndEditActivity.start(this, item, type, interviewId)
        }


        interviewAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = interviewAdapter.getItem(position)
            // With startType 4384, an item without an address cannot be selected. A toast is shown
            // instead.
            if (type == 4384 && TextUtils.isEmpty(item?.address)) {
                ToastUtils.show("请补充面试地址")
                return@OnItemClickListener
            }
            // The chosen item goes back over the bus to whoever listens for this code, and then
            // the screen closes.
            BusManager.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_SELECT_INTERVIEW_INFO_SUCCESS, item))
            finish()
        }

        // Visibility of the title's right view, whose click opens the add screen, follows the
        // common-config check.
        hrTitle.setRightViewGone(PermissionChecker.getInstance().checkRecruitManageCommonConfig())
    }


    override fun layout(): Any {
        return R.layout.hr_activity_select_interview_info
    }

    override fun getTitleId() = R.id.hrTitle

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getInterviewInfo(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.getInterviewInfo(nextPage)
    }

    override fun getInterviewInfoSuccess(pageResp: PageResp<List<InterviewInfoBean>>) {
        // Page 1 replaces the list data. Later pages append to it.
        if (pageResp.p == 1) { //第一页的数据
            interviewAdapter.isUseEmpty(true)
            hrRefreshLayout.finishRefresh()
            interviewAdapter.setNewData(pageResp.objects)
            // For example, p=1 and totalpage=3 enables load-more, while p=1 and totalpage=1 leaves
            // it off.
            hrRefreshLayout.setEnableLoadMore(pageResp.totalpage > pageResp.p)
        } else {
            // For example, p=3 and totalpage=3 ends paging with the no-more-data state.
            if (pageResp.p >= pageResp.totalpage) {
                hrRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                hrRefreshLayout.finishLoadMore()
            }
            // Later pages need a non-null objects list.
            interviewAdapter.addData(pageResp.objects!!)
        }
        // After page 2 arrives, nextPage becomes 3.
        nextPage = pageResp.p + 1
    }

    override fun getInterviewInfoFail(page: Int, msg: String) {
        // page decides which spinner to stop. A failed page 1 also allows the empty view to show.
        if (page == 1) {
            interviewAdapter.isUseEmpty(true)
            hrRefreshLayout.finishRefresh(false)
        } else {
            hrRefreshLayout.finishLoadMore(false)
        }
        ToastUtils.show(msg)
    }

    override fun onRightClick(v: View?) {
        // A null item and no id open the screen for a new entry.
        InterviewInfoAddAndEditActivity.start(this, null, type)
    }

    @Subscribe
    fun refreshData(event: RefreshEvent) {
        // autoRefresh calls onRefresh, which reloads page 1 and resets paging.
        if (event.code == RefreshEvent.REFRESH_INTERVIEW_ADD_EDIT_SUCCESS) {
            hrRefreshLayout.autoRefresh()
        }
    }
}
