/*
 * Dagger factory for InterviewInfoModel. get() asks both providers for current values and passes
 * them to newInstance. newInstance builds a new model each time, so no instance is cached here.
 * create wraps the two providers, and newInstance also allows building the model directly without
 * providers.
 */
package recruitment.factory;

import com.dravivex.ehr.module.hr.mvp.model.recruitment.InterviewInfoModel;

import api.HrApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class InterviewInfoModelFactory implements Factory<InterviewInfoModel> {
    public final Provider<RepositoryManager> repositoryProvider;
    public final Provider<HrApi> serviceProvider;

    public InterviewInfoModelFactory(Provider<RepositoryManager> repositoryProvider, Provider<HrApi> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static InterviewInfoModelFactory create(Provider<RepositoryManager> repositoryProvider, Provider<HrApi> serviceProvider) {
        return new InterviewInfoModelFactory(repositoryProvider, serviceProvider);
    }

    public static InterviewInfoModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new InterviewInfoModel(repositoryManager, hrApi);
    }

    @Override
    public InterviewInfoModel get() {
        return newInstance(repositoryProvider.get(), serviceProvider.get());
    }
}
