/*
 * Marks a fetched image-code bean as a captcha by setting isIs_captcha in place, then returns that
 * same instance.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.login

import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean

import io.reactivex.rxjava3.functions.Function

object ImageCodeCaptchaMapper : Function<VerificationCodeBean, VerificationCodeBean> {
    override fun apply(t: VerificationCodeBean): VerificationCodeBean {
        t.isIs_captcha = true
        return t
    }

}
