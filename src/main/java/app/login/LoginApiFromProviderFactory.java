package app.login;

import api.HrApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.RepositoryManager;

/**
 * Dagger factory for HrApi backed by the static LoginApiBindings.provideLoginApi, so no module
 * instance is held.
 */
public final class LoginApiFromProviderFactory implements Factory<HrApi> {
  public final Provider<RepositoryManager> retrofitProvider;

  public LoginApiFromProviderFactory(Provider<RepositoryManager> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HrApi get() {
    // Each call resolves the RepositoryManager anew; caching depends on how the provider is
    // scoped.
    return provideLoginApi(retrofitProvider.get());
  }

  public static LoginApiFromProviderFactory create(Provider<RepositoryManager> retrofitProvider) {
    return new LoginApiFromProviderFactory(retrofitProvider);
  }

  public static HrApi provideLoginApi(RepositoryManager retrofit) {
    // A null result from the binding fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(LoginApiBindings.provideLoginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
