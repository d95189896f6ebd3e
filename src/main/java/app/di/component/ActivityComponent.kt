/*
 * Declares the activity-scoped Dagger graph that injects the listed login, password, profile,
 * country-code and settings activities, drawing on bindings exposed by AppComponent plus those
 * from PublicModule. Callers go through the nested builder: they supply appComponent, bind the MVP
 * view instances the graph needs, call build, and then call the inject overload for the activity.
 */
package app.di.component

import app.di.AppComponent
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.dravivex.ehr.module.mpublic.mvp.ui.login.ChangePasswordActivity
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginPasswordActivity
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginSmsActivity
import com.dravivex.ehr.module.mpublic.mvp.ui.login.PerfectInformationActivity
import com.dravivex.ehr.module.mpublic.mvp.ui.mobile.SelectCountryCodeActivity
import com.dravivex.ehr.module.mpublic.mvp.ui.setting.SettingActivity
import account.AccountLoginContract
import account.ChangePasswordContract
import account.CompanyPerfectContract
import contract.SelectCountryCodeContract
import app.account.PushLogoutContract
import dagger.BindsInstance
import dagger.Component
import mpublic.di.PublicModule

/**
 * <pre>
 * desc   : Activity 级别依赖注入器
 * </pre>
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [PublicModule::class])
interface ActivityComponent {
    fun inject(activity: LoginInputPhoneActivity)

    fun inject(activity: LoginPasswordActivity)

    fun inject(activity: PerfectInformationActivity)

    fun inject(activity: ChangePasswordActivity)

    fun inject(activity: SelectCountryCodeActivity)

    fun inject(activity: LoginSmsActivity)

    fun inject(activity: SettingActivity)

    @Component.Builder
    interface ActivityComponentBuilder {

        // This is a component dependency, and the generated builder's build throws if it was never
        // set.
        fun appComponent(appComponent: AppComponent): ActivityComponentBuilder

        // The view overloads differ only in parameter type, and each one binds that view type as
        // an instance, so anything in the graph that requests the type receives the object given
        // here.
        @BindsInstance
        fun view(view: AccountLoginContract.AccountLoginView?): ActivityComponentBuilder

        @BindsInstance
        fun view(view: ChangePasswordContract.ChangePasswordView?): ActivityComponentBuilder

        @BindsInstance
        fun view(companyPerfectView: CompanyPerfectContract.CompanyPerfectView?): ActivityComponentBuilder

        @BindsInstance
        fun view(selectCountryCodeView: SelectCountryCodeContract.SelectCountryCodeView?): ActivityComponentBuilder

        @BindsInstance
        fun view(pushLogoutView: PushLogoutContract.PushLogoutView?): ActivityComponentBuilder

        fun build(): ActivityComponent
    }
}
