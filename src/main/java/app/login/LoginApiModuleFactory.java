/*
 * Supplies HrApi to Dagger by pairing a held LoginApiBindings.Impl with a RepositoryManager
 * provider. get() resolves the repository manager, then calls the static provideLoginApi, which
 * invokes the module's instance method and checks the result for null. create() stores the two
 * inputs without resolving anything.
 */
package app.login;

import api.HrApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.RepositoryManager;

/**
 * Same shape as LoginApiFactory but calls LoginApiBindings.Impl, so the two bind HrApi through
 * different modules.
 */
public final class LoginApiModuleFactory implements Factory<HrApi> {
  /**
   * This instance is the receiver of provideLoginApi, so it must be non-null before get() runs.
   */
  public final LoginApiBindings.Impl module;

  public final Provider<RepositoryManager> repositoryManagerProvider;

  public LoginApiModuleFactory(LoginApiBindings.Impl module,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HrApi get() {
    return provideLoginApi(module, repositoryManagerProvider.get());
  }

  public static LoginApiModuleFactory create(LoginApiBindings.Impl module,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new LoginApiModuleFactory(module, repositoryManagerProvider);
  }

  public static HrApi provideLoginApi(LoginApiBindings.Impl instance,
      RepositoryManager repositoryManager) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoginApi(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
