/*
 * Creates StatisticsListModel objects for dependency injection from a repository manager and an
 * HrApi. get resolves both through the stored providers on every call. The static create builds
 * the factory, and newInstance builds a model from ready instances.
 */
package hr.welrolor.factory;

import api.HrApi;

import com.dravivex.ehr.module.hr.mvp.model.statistic.StatisticsListModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class StatisticsListModelFactory implements Factory<StatisticsListModel> {

    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;
    public StatisticsListModelFactory(Provider<RepositoryManager> repositoryManagerProvider,Provider<HrApi> hrApiProvider) {

        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    public static StatisticsListModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,Provider<HrApi> hrApiProvider) {
        return new StatisticsListModelFactory(repositoryManagerProvider,hrApiProvider);
    }

    public static StatisticsListModel newInstance(RepositoryManager repositoryManager,HrApi hrApi) {
        return new StatisticsListModel(repositoryManager,hrApi);
    }

    @Override
    public StatisticsListModel get() {
        // A new model is built on each call, each with the instances the providers return right
        // then.
        return new StatisticsListModel(repositoryManagerProvider.get(),hrApiProvider.get());
    }
}
