/*
 * Provides the login, registration, verification code, password reset and privacy policy requests.
 * Each method maps its arguments to request fields, calls AccountApi (or BaseSdkApi for company
 * info) and returns an Observable. Most chains compose rxDataHelper, and their return types show
 * they emit plain data instead of the BaseResp wrapper; resetPassword alone returns the BaseResp
 * envelope. Every chain ends with onErrorResumeNext using rxErrorHelper, so all calls share the
 * same error handling. Beyond the injected repository manager and API, the model keeps no state.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.login

import account.AccountLoginContract
import account.api.AccountApi
import app.config.AppKeys
import app.util3.RxHelpers
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.common.sdk.api.BaseSdkApi
import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.entity.LoginBean
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CheckPhoneRegisterBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CheckWechatLoginBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean
import io.reactivex.rxjava3.core.Observable
import repository.RepositoryManager
import javax.inject.Inject

@ActivityScope
class LoginAndRegisterModel @Inject constructor(val repositoryManager: RepositoryManager, private val publicApi: AccountApi) :
        BaseModel(repositoryManager), AccountLoginContract.AccountLoginModel {
    override fun checkIsGraphicValidcode(): Observable<VerificationCodeBean> {
        return publicApi.checkIsGraphicValidcode()
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun checkVerificationCode(
        mobile: String,
        scene: String,
        verifyCode: String
    ): Observable<VerificationCodeBean> {

        // LinkedHashMap iterates entries in insertion order, so mobile, scene and verifycode stay
        // in the order they are put.
        val params = LinkedHashMap<String, Any?>().apply {
            put("mobile", mobile)
            put("scene", scene)
            put("verifycode", verifyCode)
        }
        return publicApi.checkVerificationCode(params)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun checkWechatLogin(code: String): Observable<CheckWechatLoginBean> {
        return publicApi.checkWechatLogin(code).compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun getCompanyInfo(): Observable<CompanyInfo> {
        // Company info is requested through BaseSdkApi, which is looked up from the repository
        // manager on each call instead of going through the injected AccountApi.
        return repositoryManager.obtainRetrofitService(BaseSdkApi::class.java).getCompanyInfo()
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun getImageCode(): Observable<VerificationCodeBean> {
        return publicApi.getImageCode().compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun isPhoneRegistered(mobile: String): Observable<CheckPhoneRegisterBean> {
        // The map holds just one entry, the mobile number to check.
        val data = LinkedHashMap<String, Any?>().apply {
            put("mobile", mobile)
        }
        return publicApi.isPhoneRegistered(data)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun loginUser(
        mobile: String,
        password: String?,
        verifycode: String?,
        wechatCode: String?
    ): Observable<LoginBean> {
        // One request serves every login method: password, verifycode and wechat_code are all put
        // even when null, so the map always carries four keys and the unused methods are sent as
        // null.
        val params = LinkedHashMap<String, Any?>().apply {
            put("mobile", mobile)
            put("password", password)
            put("verifycode", verifycode)
            put("wechat_code", wechatCode)
        }
        return publicApi.loginUser(params).compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun registerUser(mobile: String, verifyCode: String, wechatCode: String?): Observable<LoginBean> {
        val params = LinkedHashMap<String, Any?>().apply {
            put("mobile", mobile)
            put("verifycode", verifyCode)
            put("wechat_code", wechatCode)
            // promotion_channel_code is not a parameter; every registration sends the fixed
            // AppKeys.REGIST_USER_ENTERPRISE_NO value.
            put("promotion_channel_code", AppKeys.REGIST_USER_ENTERPRISE_NO)
        }
        return publicApi.registerUser(params)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun resetPassword(
        verifiedToken: String,
        newPassword: String,
        newPasswordRepeated: String
    ): Observable<BaseResp<Any>> {
        val params = LinkedHashMap<String, Any?>().apply {
            // The password reset uses verified_token instead of a current password, unlike
            // changePassword in ChangePasswordModel.
            put("verified_token", verifiedToken)
            put("new_password", newPassword)
            put("new_password_repeated", newPasswordRepeated)
        }
        // Like checkCompanyName in PerfectInformationModel, this skips rxDataHelper, so
        // subscribers receive the full BaseResp instead of unwrapped data.
        return publicApi.resetPassword(params)
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun sendVerificationCode(
        mobile: String,
        scene: String,
        voice: Boolean?,
        captcha: String?,
        hashKey: String?
    ): Observable<VerificationCodeBean> {
        // voice, captcha and hashkey are nullable but are still put, so each call sends five keys
        // whether or not the optional values are given.
        val params = LinkedHashMap<String, Any?>().apply {
            put("mobile", mobile)
            put("scene", scene)
            put("voice", voice)
            put("captcha", captcha)
            put("hashkey", hashKey)
        }
        return publicApi.sendVerificationCode(params)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }

    override fun updatePrivacyPolicyStatus(): Observable<Any> {
        // No request fields are sent, and the emitted value is typed Any.
        return publicApi.updatePrivacyPolicyStatus()
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
    }
}
