/*
 * Shows a contract's page images and decides which of sign, refuse and revoke to offer. The
 * contract id arrives as the "id" extra, and each onResume asks the presenter for the detail
 * again. The presenter's callbacks store the sign record and the seal-manager result, and each one
 * calls showActions, which redraws the three buttons from whatever has arrived so far. Refuse and
 * revoke open ElectronicContractTerminationActivity with a type. Sign either asks for a sign URL
 * and opens it in the router's browser page, or opens ElectronicContractSignedActivity with a
 * phone number.
 */
package com.dravivex.ehr.module.hr.mvp.ui.contract

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.di.AppComponent
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.ContractOpenedRecordBean
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractCompanySealManager
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractFilesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractStatusBean
import com.dravivex.ehr.module.hr.mvp.model.entity.FaContractSignUrlBean
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractDetailPresenter
import com.dravivex.ehr.module.hr.mvp.ui.contract.adapter.ElectronicContractDetailAdapter
import contract.ElectronicContractContract.ElectronicContractView
import hr.di.DaggerHrComponent
import router.Router
import storage.KeyValueStore
import toast.ToastUtils

import kotlinx.android.synthetic.main.hr_activity_electronic_contract_detail.*

/**
 * 电子合同详情：合同页面图片，以及签署人可做的签署、拒签，发起人可做的撤回。
 * 开通的是法大大账号（开通记录 account_type 为 2）时，签署在其签署页面里完成。
 */
class ElectronicContractDetailActivity : BaseEhrMvpActivity<ElectronicContractDetailPresenter>(), ElectronicContractView {

    // Starts this screen with the contract id in the "id" extra that contractId reads.
    class Launcher {
        fun start(context: Context, contractId: String) {
            val intent = Intent(context, ElectronicContractDetailActivity::class.java)
            intent.putExtra("id", contractId)
            context.startActivity(intent)
        }
    }

    companion object {
        val launcher = Launcher()
    }

    // Read once, on first use. A null or empty value makes initView close the screen.
    private val contractId: String? by lazy { intent.getStringExtra("id") }

    private val detailAdapter: ElectronicContractDetailAdapter by lazy { ElectronicContractDetailAdapter() }

    // Null until the sign record arrives, and showActions does nothing until then.
    private var contractInfo: ContractInfo? = null

    // Null until the seal-manager call succeeds. Until then, company-seal contracts stay
    // unsignable and signing falls back to the stored login phone.
    private var sealManager: ElectronicContractCompanySealManager? = null

    override fun layout(): Any = R.layout.hr_activity_electronic_contract_detail

    override fun getTitleId(): Int = R.id.hrTitle

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent.builder()
            .appComponent(component)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val id = contractId
        // Without an id no request can be made, so the screen shows a parameter error and closes
        // before any listener is set.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show(R.string.sdk_parameter_exception)
            finish()
            return
        }
        hrRecyclerContent.layoutManager = LinearLayoutManager(this)
        detailAdapter.bindToRecyclerView(hrRecyclerContent)
        hrBtnContractRefuse.setOnClickListener {
            // The id!! holds because the empty check above would otherwise have returned.
            ElectronicContractTerminationActivity.start(this, id!!, ElectronicContractTerminationActivity.TYPE_REFUSE)
        }
        hrBtnContractRevoke.setOnClickListener {
            ElectronicContractTerminationActivity.start(this, id!!, ElectronicContractTerminationActivity.TYPE_REVOKE)
        }
        hrBtnContractSign.setOnClickListener {
            // The account-open record is read at click time, so whatever is stored at that moment
            // is used.
            val record = KeyValueStore.decodeParcelable("contract_open_record", ContractOpenedRecordBean::class.java)
            if (record?.account_type == 2) {
                presenter.getFaContractSignUrl(id!!)
            } else {
                // The phone number comes from the seal manager's mobile if that result has
                // arrived, otherwise from the stored login phone, otherwise it is an empty string.
                ElectronicContractSignedActivity.start(this, id!!, sealManager?.manager_mobile ?: KeyValueStore.decodeString("login_phone") ?: "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Signing, refusing and revoking happen on other screens: the state is read again on return.
        contractId?.let { presenter.getElectronicContractDetail(it) }
    }

    override fun getElectronicContractFilesSuccess(filesBean: ElectronicContractFilesBean) {
        // A null picture list hands the adapter null rather than an empty list.
        detailAdapter.setNewData(filesBean.picture_urls?.toMutableList())
    }

    override fun getElectronicContractStatusSuccess(statusBean: ElectronicContractStatusBean) {
    }

    // The callbacks can arrive in any order, so each one stores its part and recomputes the
    // buttons.
    override fun getElectronicContractSignRecordSuccess(contractInfo: ContractInfo) {
        this.contractInfo = contractInfo
        contractInfo.contractName?.let { hrTitle.setTitle(it) }
        showActions()
    }

    override fun getElectronicContractCompanySealManagerSuccess(companySealManager: ElectronicContractCompanySealManager) {
        sealManager = companySealManager
        showActions()
    }

    override fun getElectronicContractDetailSuccess() {
        showActions()
    }

    override fun getElectronicContractDetailFail(msg: String) {
        showMessage(msg)
    }

    override fun getFaContractSignUrlSuccess(bean: FaContractSignUrlBean) {
        // Without a sign URL nothing opens and no message is shown.
        bean.sign_url?.let {
            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", it).navigation(this)
        }
    }

    /**
     * A signer may sign or refuse while the contract is being signed (not yet signed, refused or
     * revoked); a contract signed with the company seal needs
     * a seal manager to sign. The one who sent it may revoke it while that is allowed.
     */
    private fun showActions() {
        // Example: signTargetType 2, isSigner true, isSignDone false, contractStatus 1, and no
        // seal result yet. companySeal is true and is_manager is not true, so sign and refuse stay
        // hidden until the seal result reports is_manager true. With any other signTargetType the
        // manager check is skipped.
        val info = contractInfo ?: return
        val companySeal = info.signTargetType == 1 || info.signTargetType == 2
        val canSign = info.isSigner && !info.isSignDone && info.contractStatus == 1 && (!companySeal || sealManager?.is_manager == true)
        hrBtnContractSign.visibility = if (canSign) View.VISIBLE else View.GONE
        hrBtnContractRefuse.visibility = if (canSign) View.VISIBLE else View.GONE
        // Revoke depends only on the server's isCanRevoke flag, whatever the signing state is.
        hrBtnContractRevoke.visibility = if (info.isCanRevoke) View.VISIBLE else View.GONE
    }
}
