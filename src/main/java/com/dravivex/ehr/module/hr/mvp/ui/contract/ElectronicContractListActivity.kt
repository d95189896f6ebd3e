/*
 * Shows electronic contracts as tabbed ElectronicContractListFragment pages and adds the
 * unsigned-contract count to the hr_after_i_signed tab title. initView builds the pages, puts an
 * extra first page in front when contract edit permission is granted, wires the tabs, then calls
 * initData to fetch the unsigned count from HrApi. The unsigned tab sits at index 0 with three
 * titles and at index 1 with four; onNext, unsignedCountUpdate and onNewIntent all follow this
 * rule. Refresh events call initData again, and onDestroy disposes the stored subscription.
 */
package com.dravivex.ehr.module.hr.mvp.ui.contract

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravivex.common.sdk.base.BaseEhrActivity
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.UnsignedContractCountBean

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.android.synthetic.main.hr_activity_electronic_contract_list.*

import org.greenrobot.eventbus.Subscribe

import api.HrApi

import app.util3.PermissionChecker
import app.util3.RxHelpers

import adapter.AgendaPagerAdapter

import component.AppComponentHolder

/**
 * Description:电子合同列表
 */
@Route(path = "/hr/ElectronicContractListActivity")
class ElectronicContractListActivity : BaseEhrActivity() {

    private val isNeedSwitchMy by lazy { intent.getBooleanExtra("is_switch", false) }
    /**
     * fragments and titles must keep the same length and order, because the adapter pairs them by
     * index; initView may insert into both.
     */
    private val fragments by lazy {
        arrayListOf(
            ElectronicContractListFragment.newInstance(ElectronicContractListFragment.PAGE_TYPE_2),
            ElectronicContractListFragment.newInstance(ElectronicContractListFragment.PAGE_TYPE_3),
            ElectronicContractListFragment.newInstance(ElectronicContractListFragment.PAGE_TYPE_1)
        )
    }
    private val titles by lazy {
        mutableListOf((getString(R.string.hr_after_i_signed)),
            (getString(R.string.hr_have_signed)), (getString(R.string.hr_i_started)))
    }

    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    /**
     * The request is sent again on each matching refresh event, so the count and title can change
     * while the screen is open.
     */
    override fun initData(savedInstanceState: Bundle?) {
        AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager()
            .obtainRetrofitService(HrApi::class.java)
            .getElectronicContractUnsignedContract()
            .compose(RxHelpers.rxDataHelper())
            .compose(RxHelpers.rxSchedulerHelper()).subscribe(object : Observer<UnsignedContractCountBean> {
                override fun onSubscribe(d: Disposable) {
                    // Only the latest subscription is kept; onDestroy disposes that one.
                    disposable = d
                }

                override fun onNext(data: UnsignedContractCountBean) {
                    // The pager moves to the unsigned tab only when the count is positive; a zero
                    // count keeps the current page but still resets the title.
                    if (data.unsigned_count > 0) {
                        if (titles.size == 3) {
                            hrViewPager.currentItem = 0
                        } else {
                            hrViewPager.currentItem = 1
                        }
                    }
                    unsignedCountUpdate(data.unsigned_count)
                }

                // On failure the tabs and titles stay as they were.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    //刷新事件处理
    @Subscribe
    fun onRefresh(event: RefreshEvent) {
        // Only these three codes trigger a refetch; every other code is ignored.
        if (event.code == RefreshEvent.REFRESH_CONTRACT_SIGN_SUCCESS || event.code == 106 || event.code == RefreshEvent.REFRESH_CONTRACT_STATE_CHANGE_COMPLETE) {
            initData(null)
        }
    }

    /**
     * Example: a count of 5 with four titles sets titles[1] to the hr_after_i_signed string
     * followed by "5"; with three titles it changes titles[0]. notifyDataSetChanged makes the
     * adapter read the titles again.
     */
    fun unsignedCountUpdate(unsignedCount: Int) {
        if (unsignedCount > 0) {
            if (titles.size == 3) {
                titles[0] = getString(R.string.hr_after_i_signed) + unsignedCount
            } else {
                titles[1] = getString(R.string.hr_after_i_signed) + unsignedCount
            }
            hrViewPager.adapter?.notifyDataSetChanged()
        } else { //unsignedCount == 0无电子合同的代签/签字中/不显示
            if (titles.size == 3) {
                titles[0] = getString(R.string.hr_after_i_signed)
            } else {
                titles[1] = getString(R.string.hr_after_i_signed)
            }
            hrViewPager.adapter?.notifyDataSetChanged()
        }
    }

    private var disposable: Disposable? = null
    override fun initView(savedInstanceState: Bundle?) {

        // This runs before the adapter is built, so the extra first page moves every other page
        // one index to the right.
        if (PermissionChecker.getInstance().checkContractEditPermissionNoAction()) {
            //有合同编辑权限时在最前面增加“全部”页
            fragments.add(0, ElectronicContractListFragment.newInstance(ElectronicContractListFragment.PAGE_TYPE_0))
            titles.add(0, (getString(R.string.sdk_all)))
        }
        // A limit equal to the page count keeps every page alive, so fragments are not recreated
        // when switching tabs.
        hrViewPager.offscreenPageLimit = titles.size
        hrViewPager.adapter = AgendaPagerAdapter(supportFragmentManager, fragments, titles)
        hrTabLayout.setupWithViewPager(hrViewPager)
        // Index 1 is the hr_after_i_signed tab only when the extra first page exists; with three
        // pages that tab is already at index 0.
        if (isNeedSwitchMy && titles.size > 3) {
            hrViewPager.currentItem = 1
        }
        initData(savedInstanceState)
    }

    override fun layout(): Any {
        return R.layout.hr_activity_electronic_contract_list
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The same index rule as onNext: index 0 without the extra first page, index 1 with it.
        if (intent?.getBooleanExtra("is_switch", false) == true) {
            if (titles.size == 3) {
                hrViewPager.currentItem = 0
            } else {
                hrViewPager.currentItem = 1
            }
        }
    }
}
