/*
 * Dagger factory that makes ScheduleOverviewPresenter from the overview view and overview model
 * declared in ScheduleOverviewContract. Providers are stored by create() or the constructor and
 * only resolved inside get(), which passes the results to newInstance. That static method builds
 * the presenter and works without the factory when both objects are already at hand.
 */
package schedulepresenter;

import app.hr.schedule.ScheduleOverviewContract;
import com.dravivex.ehr.module.hr.mvp.presenter.schedule.ScheduleOverviewPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ScheduleOverviewPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class ScheduleOverviewPresenterFactory implements Factory<ScheduleOverviewPresenter> {
    public final Provider<ScheduleOverviewContract.ScheduleOverviewView> viewProvider;
    public final Provider<ScheduleOverviewContract.ScheduleOverviewModel> modelProvider;

    public ScheduleOverviewPresenterFactory(Provider<ScheduleOverviewContract.ScheduleOverviewView> viewProvider, Provider<ScheduleOverviewContract.ScheduleOverviewModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public ScheduleOverviewPresenter get() {
        // Each call yields a new presenter, and the factory keeps no reference to the ones it
        // made.
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static ScheduleOverviewPresenterFactory create(Provider<ScheduleOverviewContract.ScheduleOverviewView> viewProvider, Provider<ScheduleOverviewContract.ScheduleOverviewModel> modelProvider) {
        return new ScheduleOverviewPresenterFactory(viewProvider, modelProvider);
    }

    public static ScheduleOverviewPresenter newInstance(ScheduleOverviewContract.ScheduleOverviewView view, ScheduleOverviewContract.ScheduleOverviewModel model) {
        return new ScheduleOverviewPresenter(view, model);
    }
}
