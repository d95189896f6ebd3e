/*
 * Creates HRAgendaPresenter objects for Dagger by taking a view and a model from its two providers
 * on each get. create only wraps the constructor, and newInstance is the plain constructor call
 * that get uses. DaggerHrFragmentComponent wraps this factory in DoubleCheck so that each
 * component builds one presenter.
 */
package hr.dorsalia.di;

import app.employee.EmployeeContract;
import com.dravivex.ehr.module.hr.mvp.presenter.agenda.HRAgendaPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for HRAgendaPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class HRAgendaPresenterFactory implements Factory<HRAgendaPresenter> {
    public final Provider<EmployeeContract.EmployeeView> viewProvider;
    public final Provider<EmployeeContract.EmployeeModel> modelProvider;

    public HRAgendaPresenterFactory(Provider<EmployeeContract.EmployeeView> viewProvider, Provider<EmployeeContract.EmployeeModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public HRAgendaPresenter get() {
        // Both providers are asked on every call, and a null view from a nullable provider goes
        // into the presenter unchanged.
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static HRAgendaPresenterFactory create(Provider<EmployeeContract.EmployeeView> viewProvider, Provider<EmployeeContract.EmployeeModel> modelProvider) {
        return new HRAgendaPresenterFactory(viewProvider, modelProvider);
    }

    public static HRAgendaPresenter newInstance(EmployeeContract.EmployeeView view, EmployeeContract.EmployeeModel model) {
        return new HRAgendaPresenter(view, model);
    }
}
