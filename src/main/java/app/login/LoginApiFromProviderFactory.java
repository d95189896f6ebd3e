/*
 * Supplies HrApi to Dagger through the static LoginApiBindings.provideLoginApi, so no module
 * instance is stored. get() resolves a RepositoryManager and hands it to the local
 * provideLoginApi, which forwards to the bindings and rejects null.
 */
package app.login;

import api.HrApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.RepositoryManager;

public final class LoginApiFromProviderFactory implements Factory<HrApi> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public LoginApiFromProviderFactory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HrApi get() {
    // A RepositoryManager is requested on every call, and the factory caches nothing.
    return provideLoginApi(repositoryManagerProvider.get());
  }

  public static LoginApiFromProviderFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new LoginApiFromProviderFactory(repositoryManagerProvider);
  }

  public static HrApi provideLoginApi(RepositoryManager repositoryManager) {
    // A null result causes a NullPointerException with this message, so it fails at injection
    // time.
    return Preconditions.checkNotNull(LoginApiBindings.provideLoginApi(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
