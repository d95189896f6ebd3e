/*
 * Connects EmployeeSchedulePresenter to Dagger using the ScheduleView and ScheduleModel of
 * ScheduleContract. The constructor and create() keep the two providers. get() resolves both at
 * call time and hands them to newInstance, which holds the only constructor call and can be used
 * on its own when the view and model already exist.
 */
package schedulepresenter;

import app.hr.schedule.ScheduleContract;
import com.dravivex.ehr.module.hr.mvp.presenter.schedule.EmployeeSchedulePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for EmployeeSchedulePresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class EmployeeSchedulePresenterFactory implements Factory<EmployeeSchedulePresenter> {
    public final Provider<ScheduleContract.ScheduleView> viewProvider;
    public final Provider<ScheduleContract.ScheduleModel> modelProvider;

    public EmployeeSchedulePresenterFactory(Provider<ScheduleContract.ScheduleView> viewProvider, Provider<ScheduleContract.ScheduleModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public EmployeeSchedulePresenter get() {
        // The view provider is read before the model provider.
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static EmployeeSchedulePresenterFactory create(Provider<ScheduleContract.ScheduleView> viewProvider, Provider<ScheduleContract.ScheduleModel> modelProvider) {
        return new EmployeeSchedulePresenterFactory(viewProvider, modelProvider);
    }

    public static EmployeeSchedulePresenter newInstance(ScheduleContract.ScheduleView view, ScheduleContract.ScheduleModel model) {
        return new EmployeeSchedulePresenter(view, model);
    }
}
