/*
 * Dagger module that supplies AdminAccountDataSource, a Retrofit service built by
 * RepositoryManager.
 */
package app.injection.usercenter

import account.api2.AdminAccountDataSource
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import repository.RepositoryManager

/**
 * 用户中心（管理员账号与权限）接口
 */
@Module
abstract class UserCenterApiModule {
    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideUserCenterApi(repositoryManager: RepositoryManager): AdminAccountDataSource {
            return repositoryManager.obtainRetrofitService(AdminAccountDataSource::class.java)
        }
    }
}
