/*
 * Dagger factory that builds a SelectCountryCodeModel from a RepositoryManager and an AccountApi.
 * create wraps the two providers, and each get call pulls a value from both and passes them to
 * newInstance, which code holding the dependencies directly can call without providers.
 */
package country.code.factory;

import com.dravivex.ehr.module.mpublic.mvp.model.mobile.SelectCountryCodeModel;

import account.api.AccountApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class SelectCountryCodeModelFactory implements Factory<SelectCountryCodeModel> {
    public final Provider<RepositoryManager> repositoryProvider;
    public final Provider<AccountApi> accountApiProvider;

    public SelectCountryCodeModelFactory(Provider<RepositoryManager> repositoryProvider, Provider<AccountApi> accountApiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.accountApiProvider = accountApiProvider;
    }

    @Override
    public SelectCountryCodeModel get() {
        // Both providers are asked on every call, so whether models share dependencies depends on
        // how the providers are scoped.
        return newInstance(repositoryProvider.get(), accountApiProvider.get());
    }

    public static SelectCountryCodeModelFactory create(Provider<RepositoryManager> repositoryProvider, Provider<AccountApi> accountApiProvider) {
        return new SelectCountryCodeModelFactory(repositoryProvider, accountApiProvider);
    }

    public static SelectCountryCodeModel newInstance(RepositoryManager repositoryManager, AccountApi accountApi) {
        return new SelectCountryCodeModel(repositoryManager, accountApi);
    }
}
