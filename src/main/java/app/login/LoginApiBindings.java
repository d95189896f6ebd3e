package app.login;

import api.HrApi;
import dagger.Module;
import dagger.Provides;
import repository.RepositoryManager;

/**
 * Provides the HR module's Retrofit service, HrApi, from the app's repository manager; as a
 * static binding, and as the instance of a module for the factories that hold one.
 */
@Module
public final class LoginApiBindings {

    @Provides
    public static HrApi provideLoginApi(RepositoryManager repositoryManager) {
        return repositoryManager.obtainRetrofitService(HrApi.class);
    }

    /** The same binding held as a module instance. */
    public static final class Impl {
        public HrApi provideLoginApi(RepositoryManager repositoryManager) {
            return LoginApiBindings.provideLoginApi(repositoryManager);
        }
    }
}
