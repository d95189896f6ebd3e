/*
 * Declares the login screen's presenter, model and view as nested interfaces. Presenter methods
 * return nothing, model methods return RxJava Observables of response types, and view methods are
 * callbacks, so a presenter call hands back no value and the view's callbacks are the shown way to
 * report outcomes. Most presenter methods mirror a model method with the same name and parameters.
 * sendVerificationCode on the presenter adds two Boolean flags, the presenter's Context-taking
 * flag setter has no model twin, and the model alone has checkIsGraphicValidcode and
 * updatePrivacyPolicyStatus.
 */
package account

import android.content.Context
import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.entity.LoginBean
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CheckPhoneRegisterBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CheckWechatLoginBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

/**
 * Groups the three roles so that implementations refer to them as
 * AccountLoginContract.AccountLoginPresenter and so on; the outer interface has no members of its
 * own.
 */
interface AccountLoginContract {
    /**
     * The defaults declared here (null for captcha, hashKey and wechatCode) apply to callers that
     * hold this interface type, because Kotlin does not let an overriding method restate them.
     * loginUser accepts null for either password or verifycode. resetPassword takes a token string
     * rather than the mobile number.
     */
    interface AccountLoginPresenter : IPresenter {
        /**
         * 获取手机验证码
         */
        fun sendVerificationCode(
            isFirstRequest: Boolean,
            isNeedImageCode: Boolean,
            mobile: String,
            scene: String,
            voice: Boolean?,
            captcha: String? = null,
            hashKey: String? = null
        )

        /**
         * 获取图形验证码图形验证码
         */
        fun getImageCode()

        /**
         * 校验验证码是否有效
         */
        fun checkVerificationCode(mobile: String, scene: String, verifyCode: String)

        /**
         * 注册
         */
        fun registerUser(mobile: String, verifyCode: String, wechatCode: String? = null)

        /**
         * 登录
         */
        fun loginUser(
            mobile: String,
            password: String?,
            verifycode: String?,
            wechatCode: String? = null
        )

        /**
         * 微信登录
         */
        fun checkWechatLogin(code: String)

        /**
         * 校验手机号是否已经注册
         */
        fun isPhoneRegistered(mobile: String)

        /**
         * 获取企业配置信息
         */
        fun getCompanyInfo()

        /**
         * 重置密码
         */
        fun resetPassword(verifiedToken: String, newPassword: String, newPasswordRepeated: String)

        /**
         * 设置百度埋点
         */
        fun setBaiduTrackFlag(context: Context, hasUserProtocol: Boolean)
    }

    /**
     * Unlike the presenter, registerUser and loginUser here give wechatCode no default, so every
     * caller must pass it explicitly, even when it is null. Register and login both yield a
     * LoginBean, and resetPassword yields a raw BaseResp<Any>, where most other calls yield a bean
     * type directly.
     */
    interface AccountLoginModel : IModel {
        /**
         * 检查是否需要展示图形验证码
         */
        fun checkIsGraphicValidcode(): Observable<VerificationCodeBean>

        /**
         * 获取手机验证码
         */
        fun sendVerificationCode(
            mobile: String,
            scene: String,
            voice: Boolean?,
            captcha: String? = null,
            hashKey: String? = null
        ): Observable<VerificationCodeBean>

        /**
         * 获取图形验证码图形验证码
         */
        fun getImageCode(): Observable<VerificationCodeBean>

        /**
         * 校验验证码是否有效
         */
        fun checkVerificationCode(
            mobile: String,
            scene: String,
            verifyCode: String
        ): Observable<VerificationCodeBean>

        /**
         * 注册
         */
        fun registerUser(
            mobile: String,
            verifyCode: String,
            wechatCode: String?
        ): Observable<LoginBean>

        /**
         * 登录
         */
        fun loginUser(
            mobile: String,
            password: String?,
            verifycode: String?,
            wechatCode: String?
        ): Observable<LoginBean>

        /**
         * 微信登录
         */
        fun checkWechatLogin(code: String): Observable<CheckWechatLoginBean>

        /**
         * 校验手机号是否已经注册
         */
        fun isPhoneRegistered(mobile: String): Observable<CheckPhoneRegisterBean>

        /**
         * 获取企业配置信息
         */
        fun getCompanyInfo(): Observable<CompanyInfo>

        /**
         * 重置密码
         */
        fun resetPassword(
            verifiedToken: String,
            newPassword: String,
            newPasswordRepeated: String
        ): Observable<BaseResp<Any>>


        /**
         * 更新隐私政策
         */
        fun updatePrivacyPolicyStatus(): Observable<Any>
    }

    /**
     * Every callback has an empty default body, so an implementing screen overrides only the ones
     * it needs and silently ignores the rest. isRegistered hands over a plain Boolean rather than
     * the model's CheckPhoneRegisterBean, and wechatNoBindPhone passes back a code string.
     */
    interface AccountLoginView : IView {
        /**
         * 登录成功
         */
        fun loginSuccess(loginBean: LoginBean) {}

        /**
         * 是否注册过
         */
        fun isRegistered(isRegistered:Boolean) {}

        /**
         * 微信未绑定去登录界面页绑定
         */
        fun wechatNoBindPhone(wecahtCode: String) {}

        /**
         * 获取手机验证码成功
         */
        fun sendVerificationCodeSuccess(verificationCodeBean: VerificationCodeBean) {}

        /**
         * 获取手机验证码失败
         */
        fun sendVerificationCodeFail() {}

        /**
         * 校验手机验证码
         */
        fun checkVerificationCodeSuccess(verificationCodeBean: VerificationCodeBean){}

        /**
         * 获取图形验证码
         */
        fun getImageCodeSuccess(verificationCodeBean: VerificationCodeBean) {}

        /**
         * 重置图形验证码
         */
        fun reloadImageCode(){}

        /**
         * 校验验证码失败（走图形验证码请求）
         */
        fun smsCodeInvalidation(){}

        /**
         * 注册成功 跳到完善信息界面
         */
        fun goRegisterCompleteSetting(){}

        /**
         * 获取到企业配置信息
         */
        fun getCompanyInfoSuccess(companyInfo: CompanyInfo){}

        /**
         * 重置密码成功
         */
        fun resetPasswordSuccess(){}
    }
}
