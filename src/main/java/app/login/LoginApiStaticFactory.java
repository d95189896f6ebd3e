/*
 * Supplies HrApi to Dagger through the static LoginApiBindings.provideLoginApi. get() takes a
 * RepositoryManager from the provider, passes it on, and rejects a null HrApi with a
 * NullPointerException. create() only wraps the provider.
 */
package app.login;

import api.HrApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.RepositoryManager;

/**
 * Static-method counterpart for LoginApiBindings; holds only the RepositoryManager provider.
 */
public final class LoginApiStaticFactory implements Factory<HrApi> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public LoginApiStaticFactory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HrApi get() {
    // The factory keeps no HrApi, so each call resolves the repository manager again and asks the
    // bindings for a value.
    return provideLoginApi(repositoryManagerProvider.get());
  }

  public static LoginApiStaticFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new LoginApiStaticFactory(repositoryManagerProvider);
  }

  public static HrApi provideLoginApi(RepositoryManager repositoryManager) {
    // checkNotNull turns a null HrApi into an immediate NullPointerException with this message.
    return Preconditions.checkNotNull(LoginApiBindings.provideLoginApi(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
