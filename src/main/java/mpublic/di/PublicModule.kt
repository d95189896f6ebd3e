/*
 * Dagger module for the public account screens. A static provider builds the AccountApi Retrofit
 * service through RepositoryManager. Abstract @Binds methods map five concrete models to the
 * contract interfaces that their consumers ask for.
 */
package mpublic.di

import account.ChangePasswordContract
import account.CompanyPerfectContract
import account.AccountLoginContract
import account.api.AccountApi
import app.account.PushLogoutContract
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.dravivex.ehr.module.mpublic.mvp.model.login.ChangePasswordModel
import com.dravivex.ehr.module.mpublic.mvp.model.login.LoginAndRegisterModel
import com.dravivex.ehr.module.mpublic.mvp.model.login.PerfectInformationModel
import com.dravivex.ehr.module.mpublic.mvp.model.mobile.SelectCountryCodeModel
import com.dravivex.ehr.module.mpublic.mvp.model.setting.SettingModel
import contract.SelectCountryCodeContract
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import repository.RepositoryManager

@Module
abstract class PublicModule {
    @Module
    companion object{
        @Provides
        @JvmStatic
        fun provideLoginApi(repositoryManager: RepositoryManager):AccountApi{
            return repositoryManager.obtainRetrofitService(AccountApi::class.java)
        }
    }

    @ActivityScope
    @Binds
    internal abstract fun bindLoginAndRegisterModel(model: LoginAndRegisterModel): AccountLoginContract.AccountLoginModel

    @ActivityScope
    @Binds
    internal abstract fun bindSelectSelectCountryCodeModel(model: SelectCountryCodeModel): SelectCountryCodeContract.SelectCountryCodeModel

    @ActivityScope
    @Binds
    internal abstract fun bindImproveCompleteInfoModel(model: PerfectInformationModel): CompanyPerfectContract.CompanyPerfectModel

    /**
     * The bound interface is ChangePasswordModel2.
     */
    @ActivityScope
    @Binds
    internal abstract fun bindChangePasswordModel(model: ChangePasswordModel): ChangePasswordContract.ChangePasswordModel2

    /**
     * A request for PushLogoutContract.PushLogoutModel receives a SettingModel.
     */
    @ActivityScope
    @Binds
    internal abstract fun bindSettingModel(model: SettingModel): PushLogoutContract.PushLogoutModel

}
