/*
 * Builds ClassesEmployeeListPresenter from a ScheduleClassesEmployeeView and a
 * ScheduleClassesEmployeeModel. get() resolves both providers and passes them to newInstance,
 * which the generated graph or a test can also call with objects already in hand.
 */
package classespresenter;

import app.classes.contract.ScheduleClassesContract;
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesEmployeeListPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ClassesEmployeeListPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class ClassesEmployeeListPresenterFactory implements Factory<ClassesEmployeeListPresenter> {
    /**
     * The providers are kept unresolved, so each provider's own scope decides whether successive
     * presenters share a view or model.
     */
    public final Provider<ScheduleClassesContract.ScheduleClassesEmployeeView> viewProvider;
    public final Provider<ScheduleClassesContract.ScheduleClassesEmployeeModel> modelProvider;

    public ClassesEmployeeListPresenterFactory(Provider<ScheduleClassesContract.ScheduleClassesEmployeeView> viewProvider, Provider<ScheduleClassesContract.ScheduleClassesEmployeeModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public ClassesEmployeeListPresenter get() {
        // The view provider is asked before the model provider.
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static ClassesEmployeeListPresenterFactory create(Provider<ScheduleClassesContract.ScheduleClassesEmployeeView> viewProvider, Provider<ScheduleClassesContract.ScheduleClassesEmployeeModel> modelProvider) {
        return new ClassesEmployeeListPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Skips the providers and calls the presenter's constructor directly.
     */
    public static ClassesEmployeeListPresenter newInstance(ScheduleClassesContract.ScheduleClassesEmployeeView view, ScheduleClassesContract.ScheduleClassesEmployeeModel model) {
        return new ClassesEmployeeListPresenter(view, model);
    }
}
