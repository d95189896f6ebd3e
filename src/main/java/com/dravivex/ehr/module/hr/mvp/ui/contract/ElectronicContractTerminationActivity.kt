package com.dravivex.ehr.module.hr.mvp.ui.contract

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.di.AppComponent
import bus.BusManager
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.ContractOpenedRecordBean
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractTerminationPresenter
import contract.ElectronicContractRevokeContract
import hr.di.DaggerHrComponent
import kotlin.annotation.AnnotationRetention
import kotlinx.android.synthetic.main.hr_activity_electronic_contract_termination.*
import storage.KeyValueStore
import toast.ToastUtils

class ElectronicContractTerminationActivity : BaseEhrMvpActivity<ElectronicContractTerminationPresenter>(),
  ElectronicContractRevokeContract.ElectronicContractRevokeView {

  private val startType by lazy {
    intent.getIntExtra("startType", TYPE_REFUSE)
  }

  private val contractId by lazy {
    intent.getStringExtra("id")
  }

  override fun getTitleId(): Int {
    return R.id.hrTitle
  }

  override fun initView(savedInstanceState: Bundle?) {
    if (TextUtils.isEmpty(contractId)) {
      ToastUtils.show(R.string.sdk_parameter_exception)
      finish()
      return
    }
    if (startType == TYPE_REFUSE) {
      hrTitle.setTitle("拒绝签署")
      hrContractTerminationInput.setInputHint("请输入拒绝原因...")
    } else {
      hrTitle.setTitle("撤回签署")
      hrContractTerminationInput.setInputHint("请输入撤回原因...")
    }
    hrBtnConfirm.setOnClickListener {
      val reason = hrContractTerminationInput.inputText.trim()
      if (startType == TYPE_REFUSE) {
        if (TextUtils.isEmpty(reason)) {
          ToastUtils.show("请输入拒绝原因")
          return@setOnClickListener
        }
        presenter.electronicContractRefuse(contractId ?: "", reason)
      } else {
        if (TextUtils.isEmpty(reason)) {
          ToastUtils.show("请输入撤回原因")
          return@setOnClickListener
        }
        val cache = KeyValueStore.decodeParcelable("contract_open_record",
          ContractOpenedRecordBean::class.java)
        if (cache?.account_type == 2) {
          presenter.electronicFaContractRevoke(contractId ?: "", reason)
        } else {
          presenter.electronicContractRevoke(contractId ?: "", reason)
        }
      }
    }
  }

  override fun layout(): Any {
    return R.layout.hr_activity_electronic_contract_termination
  }

  override fun setupActivityComponent(component: AppComponent) {
    DaggerHrComponent.builder().view(this).appComponent(component).build().inject(this)
  }

  override fun electronicContractRevokeSuccess() {
    ToastUtils.show("撤回签署成功")
    BusManager.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_CONTRACT_STATE_CHANGE_COMPLETE))
    finish()
  }

  override fun electronicContractRefuseSuccess() {
    ToastUtils.show("拒绝签署成功")
    BusManager.getInstance().post(RefreshEvent(106))
    finish()
  }

  companion object {
    const val TYPE_REFUSE = 2
    const val TYPE_REVOKE = 4
    fun start(context: Context, contractId: String, @PageType startType: Int = TYPE_REFUSE) {
      val intent = Intent(context, ElectronicContractTerminationActivity::class.java)
      intent.putExtra("startType", startType)
      intent.putExtra("id", contractId)
      context.startActivity(intent)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class PageType
  }

}
