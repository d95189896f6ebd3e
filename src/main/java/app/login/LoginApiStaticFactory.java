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
  public final Provider<RepositoryManager> retrofitProvider;

  public LoginApiStaticFactory(Provider<RepositoryManager> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HrApi get() {
    // RepositoryManager is fetched at call time, so a new HrApi may be built on each get().
    return provideLoginApi(retrofitProvider.get());
  }

  public static LoginApiStaticFactory create(Provider<RepositoryManager> retrofitProvider) {
    return new LoginApiStaticFactory(retrofitProvider);
  }

  public static HrApi provideLoginApi(RepositoryManager retrofit) {
    // Rejects a null HrApi from the static binding with NullPointerException.
    return Preconditions.checkNotNull(LoginApiBindings.provideLoginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
