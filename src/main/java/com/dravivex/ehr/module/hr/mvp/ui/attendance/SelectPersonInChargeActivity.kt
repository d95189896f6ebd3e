/*
 * Lets the user pick several people in charge from a list the presenter loads, and returns the
 * picks to the caller as the activity result. Callers open it through Launcher.start and may pass
 * earlier picks under EXTRA_SEL_CHARGES. Those picks seed selectItems, a single list shared by row
 * taps, the reset button, every refresh request and the OK result. Loading begins with the auto
 * refresh at the end of initView. The presenter answers through getPersonInChargesSuccess or
 * getPersonInChargesFail, and each of these ends the refresh.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppComponent
import attendance.contract.PersonInChargeContract
import com.eltafen.common.architecture.integration.AppManager
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.CompanysUserBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ManagersBean
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectPersonInChargePresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter.SelectPersonInChargeAdapter
import hr.di.DaggerHrComponent
import kotlinx.android.synthetic.main.hr_activity_select_person_in_charge.*
import toast.show

class SelectPersonInChargeActivity : BaseEhrMvpActivity<SelectPersonInChargePresenter>(),
    PersonInChargeContract.PersonInChargeView {
    /**
     * Starts from the picks in the launching intent, or from an empty list when that extra is
     * absent; being lazy, it reads the intent on first use.
     */
    private val selectItems by lazy { intent.getParcelableArrayListExtra<ManagersBean>(EXTRA_SEL_CHARGES) ?: ArrayList<ManagersBean>() }
    private val chargeAdapter by lazy { SelectPersonInChargeAdapter() }

    companion object Launcher {
        const val EXTRA_SEL_CHARGES = "sel_charges"

        /**
         * Opens the picker for a result under requestCode; a null list adds no extra, so the
         * picker opens with nothing chosen.
         */
        fun start(
            context: AppCompatActivity,
            list: List<ManagersBean>?,
            requestCode: Int
        ) {
            // If the top activity is already this picker, nothing starts, so repeated taps cannot
            // stack a second copy.
            val top = AppManager.getAppManager().getTopActivity()
            if (top != null && top is SelectPersonInChargeActivity) {
                return
            }
            val intent = Intent(context, SelectPersonInChargeActivity::class.java)
            list?.let {
                intent.putParcelableArrayListExtra(EXTRA_SEL_CHARGES, it as ArrayList<ManagersBean>)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun layout(): Any = R.layout.hr_activity_select_person_in_charge
    override fun getPageName(): String = getString(R.string.hr_sel_person_charge)

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent.builder().appComponent(component).view(this).build().inject(this)
    }

    override fun getTitleId(): Int = R.id.hrTitle

    override fun initView(savedInstanceState: Bundle?) {
        hrRecyclerContent.layoutManager = LinearLayoutManager(this)
        chargeAdapter.bindToRecyclerView(hrRecyclerContent)
        // Each tap flips the row's flag and keeps selectItems in step: selecting adds a
        // ManagersBean whose user_id is the row's id and whose user_nickname is its nickname.
        // Deselecting removes every entry with that user_id, so duplicates are removed as well.
        chargeAdapter.setOnItemClickListener { _, _, position ->
            val chargeBean = chargeAdapter.getItem(position)
            chargeBean?.let {
                it.isSelect = !it.isSelect
                if (it.isSelect) {
                    selectItems.add(ManagersBean().apply {
                        user_id = it.id
                        user_nickname = it.nickname
                    })
                } else {
                    selectItems.removeAll(selectItems.filter { it.user_id == chargeBean.id })
                }
            }
            // Only the tapped row is rebound, which is enough because only its flag changed.
            chargeAdapter.notifyItemChanged(position)
        }
        // Refresh is the only way the list loads; each pull sends the current picks to the
        // presenter.
        hrRefreshLayout.setEnableLoadMore(false)
        hrRefreshLayout.setOnRefreshListener { presenter.getPersonInCharges(selectItems) }

        // Clears the picks and every row's flag and then redraws the whole list; the caller sees
        // no change unless OK is pressed.
        hrBtnReset.setOnClickListener {
            selectItems.clear()
            chargeAdapter.data.filter { it.isSelect }.forEach { it.isSelect = false }
            chargeAdapter.notifyDataSetChanged()
        }
        // Returns the picks under the same key that start reads, so a caller can pass the result
        // straight into the next launch.
        hrBtnOk.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().also {
                it.putParcelableArrayListExtra(EXTRA_SEL_CHARGES, selectItems as ArrayList<ManagersBean>)
            })
            finish()
        }

        // Fires the refresh listener once, which performs the first load.
        hrRefreshLayout.autoRefresh()
    }

    override fun getPersonInChargesSuccess(charges: List<CompanysUserBean>) {
        hrRefreshLayout.finishRefresh()
        chargeAdapter.setNewData(charges)
    }

    override fun getPersonInChargesFail(msg: String) {
        // Passing false ends the refresh as failed; the adapter keeps whatever data it already
        // had.
        hrRefreshLayout.finishRefresh(false)
        msg.show()
    }
}
