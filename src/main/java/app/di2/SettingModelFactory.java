/*
 * Builds SettingModel instances for dependency injection from a RepositoryManager and an
 * AccountApi. The providers passed to create or the constructor are stored and only queried in
 * get, so each get call resolves both dependencies at that moment and returns a new SettingModel.
 * newInstance skips the providers for callers that already hold both objects.
 */
package app.di2;

import com.dravivex.ehr.module.mpublic.mvp.model.setting.SettingModel;

import account.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.RepositoryManager;

public final class SettingModelFactory implements Factory<SettingModel> {
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<AccountApi> accountApiProvider;

    public SettingModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<AccountApi> accountApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.accountApiProvider = accountApiProvider;
    }

    public static SettingModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<AccountApi> accountApiProvider) {
        return new SettingModelFactory(repositoryManagerProvider, accountApiProvider);
    }

    public static SettingModel newInstance(RepositoryManager repositoryManager, AccountApi accountApi) {
        return new SettingModel(repositoryManager, accountApi);
    }

    @Override
    public SettingModel get() {
        return new SettingModel(this.repositoryManagerProvider.get(), this.accountApiProvider.get());
    }
}
