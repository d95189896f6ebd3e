/*
 * Builds SelectDepAndEmpPresenter for Dagger from the employee-select contract's view and model
 * providers. get() queries the view provider before the model provider, then passes both values to
 * newInstance, which follows the presenter constructor's argument order.
 */
package attendancepresenter;

import attendance.contract.EmployeeSelectContract;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectDepAndEmpPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SelectDepAndEmpPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class SelectDepAndEmpPresenterFactory implements Factory<SelectDepAndEmpPresenter> {
    /**
     * Resolved on each get(); the factory keeps no view of its own.
     */
    public final Provider<EmployeeSelectContract.EmployeeSelectView> viewProvider;
    /**
     * Resolved after the view on every get(), so no model is shared through the factory itself.
     */
    public final Provider<EmployeeSelectContract.EmployeeSelectModel> modelProvider;

    public SelectDepAndEmpPresenterFactory(Provider<EmployeeSelectContract.EmployeeSelectView> viewProvider, Provider<EmployeeSelectContract.EmployeeSelectModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public SelectDepAndEmpPresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    /**
     * Only stores the providers in a new factory.
     */
    public static SelectDepAndEmpPresenterFactory create(Provider<EmployeeSelectContract.EmployeeSelectView> viewProvider, Provider<EmployeeSelectContract.EmployeeSelectModel> modelProvider) {
        return new SelectDepAndEmpPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Calls the presenter constructor directly, with the view first and the model second.
     */
    public static SelectDepAndEmpPresenter newInstance(EmployeeSelectContract.EmployeeSelectView view, EmployeeSelectContract.EmployeeSelectModel model) {
        return new SelectDepAndEmpPresenter(view, model);
    }
}
