/*
 * Dagger factory for the AccountApi binding. Each get takes a RepositoryManager from the provider
 * and passes it to PublicModule.provideLoginApi, which builds the API.
 */
package mpublic.di;

import account.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.RepositoryManager;

public final class AccountApiFactory implements Factory<AccountApi> {
  public final Provider<RepositoryManager> repositoryManagerProvider;

  public AccountApiFactory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AccountApi get() {
    return provideLoginApi(repositoryManagerProvider.get());
  }

  public static AccountApiFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new AccountApiFactory(repositoryManagerProvider);
  }

  public static AccountApi provideLoginApi(RepositoryManager repositoryManager) {
    // If the module method returns null, this throws a NullPointerException with this message. The
    // binding is never injected as null.
    return Preconditions.checkNotNull(PublicModule.provideLoginApi(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
