package hr.welrolor.factory;

import api.HrApi;

import com.dravivex.ehr.module.hr.mvp.model.statistic.StatisticsListModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class StatisticsListModelFactory implements Factory<StatisticsListModel> {

    /**
     * Despite the names, viewProvider supplies the RepositoryManager and modelProvider supplies
     * the HrApi.
     */
    public final Provider<RepositoryManager> viewProvider;
    public final Provider<HrApi> modelProvider;
    public StatisticsListModelFactory(Provider<RepositoryManager> viewProvider,Provider<HrApi> modelProvider) {

        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static StatisticsListModelFactory create(Provider<RepositoryManager> viewProvider,Provider<HrApi> modelProvider) {
        return new StatisticsListModelFactory(viewProvider,modelProvider);
    }

    public static StatisticsListModel newInstance(RepositoryManager viewProvider,HrApi modelProvider) {
        return new StatisticsListModel(viewProvider,modelProvider);
    }

    @Override
    public StatisticsListModel get() {
        // A new model is built on every call, in the constructor order repository manager, then
        // HrApi.
        return new StatisticsListModel(viewProvider.get(),modelProvider.get());
    }
}
