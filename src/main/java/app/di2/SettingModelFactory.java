package app.di2;

import com.dravivex.ehr.module.mpublic.mvp.model.setting.SettingModel;

import account.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.RepositoryManager;

/**
 * Dagger factory for SettingModel; every get() builds a new instance with no caching.
 */
public final class SettingModelFactory implements Factory<SettingModel> {
    public final Provider<RepositoryManager> serviceProvider;
    public final Provider<AccountApi> modelProvider;

    public SettingModelFactory(Provider<RepositoryManager> serviceProvider, Provider<AccountApi> modelProvider) {
        this.serviceProvider = serviceProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Just wraps the providers; nothing is resolved until get() is called.
     */
    public static SettingModelFactory create(Provider<RepositoryManager> serviceProvider, Provider<AccountApi> modelProvider) {
        return new SettingModelFactory(serviceProvider, modelProvider);
    }

    /**
     * Builds a SettingModel directly from dependencies the caller has already resolved.
     */
    public static SettingModel newInstance(RepositoryManager repositoryManager, AccountApi accountApi) {
        return new SettingModel(repositoryManager, accountApi);
    }

    @Override
    public SettingModel get() {
        // Resolves both providers each time, passing the RepositoryManager first and the
        // AccountApi second.
        return new SettingModel(this.serviceProvider.get(), this.modelProvider.get());
    }
}
