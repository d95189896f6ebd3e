package app.login;

import api.HrApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.RepositoryManager;

/**
 * Dagger factory for HrApi, delegating to an instance of LoginApiBindings.Impl rather than a
 * static provider method.
 */
public final class LoginApiFactory implements Factory<HrApi> {
  public final LoginApiBindings.Impl module;

  public final Provider<RepositoryManager> retrofitProvider;

  public LoginApiFactory(LoginApiBindings.Impl module,
      Provider<RepositoryManager> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HrApi get() {
    // A fresh RepositoryManager is pulled from the provider on every get(), so any scoping comes
    // from the provider, not this factory.
    return provideLoginApi(module, retrofitProvider.get());
  }

  public static LoginApiFactory create(LoginApiBindings.Impl module,
      Provider<RepositoryManager> retrofitProvider) {
    return new LoginApiFactory(module, retrofitProvider);
  }

  public static HrApi provideLoginApi(LoginApiBindings.Impl instance,
      RepositoryManager retrofit) {
    // Throws NullPointerException with this message if the module method returns null; the binding
    // is not @Nullable.
    return Preconditions.checkNotNull(instance.provideLoginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
