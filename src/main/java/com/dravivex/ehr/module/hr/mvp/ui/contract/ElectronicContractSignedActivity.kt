package com.dravivex.ehr.module.hr.mvp.ui.contract

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.di.AppComponent
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import bus.BusManager
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractSignedPresenter
import contract.ElectronicContractSignContract
import hr.di.DaggerHrComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.hr_activity_electronic_contract_signed.*
import toast.ToastUtils

class ElectronicContractSignedActivity : BaseEhrMvpActivity<ElectronicContractSignedPresenter>(), ElectronicContractSignContract.ElectronicContractSignView {
  private val mobile by lazy {
    intent.getStringExtra("mobile")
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
    }

    hrTvContractDoDesc.text = getString(R.string.hr_electronic_contract_signed_desc, mobile)
    hrBtnGetCode.setOnClickListener {
      requestVerificationCode()
    }
    hrBtnConfirm.setOnClickListener {
      val verifyCode = String.format("%s", hrEtCode.text).trim()
      if (TextUtils.isEmpty(verifyCode)) {
        ToastUtils.show("请输入验证码")
        return@setOnClickListener
      }
      presenter.electronicContractConfirmSigned(contractId ?: "", verifyCode)
    }
  }

  private fun requestVerificationCode() {
    presenter.getElectronicContractMsgCode(contractId ?: "")
    initTimer()
  }


  private fun initTimer() {
    val time = 60L
    Observable.interval(0, 1, TimeUnit.SECONDS)
      .take(time + 1) //循环次数
      .map(CountdownMapper<Long, Long>(time))
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(object : Observer<Long> {
        override fun onSubscribe(d: Disposable) {
          hrBtnConfirm.isEnabled = true
          hrBtnGetCode.isEnabled = false
          hrBtnGetCode.setTextColor(ContextCompat.getColor(this@ElectronicContractSignedActivity, R.color.cA0A0A0))
        }

        override fun onNext(t: Long) {
          hrBtnGetCode.text = getString(R.string.sdk_get_code_countdown, t)
        }

        override fun onError(e: Throwable) {
          hrBtnGetCode.isEnabled = true
          hrBtnGetCode.setText(R.string.sdk_get_verification_code)
          hrBtnGetCode.setTextColor(ContextCompat.getColor(this@ElectronicContractSignedActivity, R.color.c0BB27A))
        }

        override fun onComplete() {
          hrBtnGetCode.isEnabled = true
          hrBtnGetCode.setText(R.string.sdk_get_verification_code)
          hrBtnGetCode.setTextColor(ContextCompat.getColor(this@ElectronicContractSignedActivity, R.color.c0BB27A))
        }
      })
  }


  override fun layout(): Any {
    return R.layout.hr_activity_electronic_contract_signed
  }

  override fun setupActivityComponent(component: AppComponent) {
    DaggerHrComponent.builder().view(this).appComponent(component).build().inject(this)
  }

  override fun getElectronicContractMsgCodeSuccess() {
    ToastUtils.show("验证码发送成功")
  }

  override fun electronicContractConfirmSignedSuccess() {
    ToastUtils.show("合同签署成功")
    BusManager.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_CONTRACT_SIGN_SUCCESS))
    finish()
  }


  companion object {
    fun start(context: Context, contractId: String, mobile: String) {
      val intent = Intent(context, ElectronicContractSignedActivity::class.java)
      intent.putExtra("id", contractId)
      intent.putExtra("mobile", mobile)
      context.startActivity(intent)
    }
  }
}
