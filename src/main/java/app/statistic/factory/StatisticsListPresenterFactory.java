/*
 * Dagger factory that keeps a view provider and a model provider and, on each get, asks both for
 * values and builds a presenter from them. create only wraps the two providers; newInstance builds
 * a presenter straight from a ready view and model, bypassing the providers.
 */
package app.statistic.factory;

import com.dravivex.ehr.module.hr.mvp.presenter.statistic.StatisticsListPresenter;

import statistic.StatisticsContract;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for dagger based creation of StatisticsListPresenter
 */
public final class StatisticsListPresenterFactory implements Factory<StatisticsListPresenter> {

    public final Provider<StatisticsContract.StatisticsView> viewProvider;
    public final Provider<StatisticsContract.StatisticsModel> modelProvider;

    public StatisticsListPresenterFactory(Provider<StatisticsContract.StatisticsView> viewProvider, Provider<StatisticsContract.StatisticsModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static StatisticsListPresenterFactory create(Provider<StatisticsContract.StatisticsView> viewProvider, Provider<StatisticsContract.StatisticsModel> modelProvider) {
        return new StatisticsListPresenterFactory(viewProvider, modelProvider);
    }

    public static StatisticsListPresenter newInstance(StatisticsContract.StatisticsView statisticsView, StatisticsContract.StatisticsModel statisticsModel) {
        return new StatisticsListPresenter(statisticsView, statisticsModel);
    }

    @Override
    public StatisticsListPresenter get() {
        // Providers are queried on every call and nothing is cached here, so each get returns a
        // new presenter.
        return new StatisticsListPresenter(viewProvider.get(), modelProvider.get());
    }
}
