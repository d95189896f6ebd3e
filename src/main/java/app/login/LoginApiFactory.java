/*
 * Supplies HrApi to Dagger by calling provideLoginApi on a held LoginApiBindings.Impl instance.
 * get() fetches a RepositoryManager from its provider and passes it, with the module, to the
 * static provideLoginApi, which rejects a null result. create() just pairs the module with the
 * provider.
 */
package app.login;

import api.HrApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.RepositoryManager;

public final class LoginApiFactory implements Factory<HrApi> {
  /**
   * A module instance is required here because the call goes through an instance method rather
   * than a static one.
   */
  public final LoginApiBindings.Impl module;

  public final Provider<RepositoryManager> repositoryManagerProvider;

  public LoginApiFactory(LoginApiBindings.Impl module,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HrApi get() {
    return provideLoginApi(module, repositoryManagerProvider.get());
  }

  public static LoginApiFactory create(LoginApiBindings.Impl module,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new LoginApiFactory(module, repositoryManagerProvider);
  }

  public static HrApi provideLoginApi(LoginApiBindings.Impl instance,
      RepositoryManager repositoryManager) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so a null HrApi never enters the graph.
    return Preconditions.checkNotNull(instance.provideLoginApi(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
