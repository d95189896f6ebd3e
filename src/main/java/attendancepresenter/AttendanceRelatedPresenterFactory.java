/*
 * Builds AttendanceRelatedPresenter for Dagger from a view provider and a model provider, both
 * typed by the location contract. Both providers are stored at creation and resolved on each
 * get(), view first, then model. newInstance then hands them to the presenter constructor.
 */
package attendancepresenter;

import attendance.contract.AttendanceLocationContract;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRelatedPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AttendanceRelatedPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class AttendanceRelatedPresenterFactory implements Factory<AttendanceRelatedPresenter> {
    /**
     * Typed with the location contract's view; each get() resolves it again.
     */
    public final Provider<AttendanceLocationContract.AttendanceLocationView> viewProvider;
    /**
     * The location contract's model, resolved after the view on every get().
     */
    public final Provider<AttendanceLocationContract.AttendanceLocationModel> modelProvider;

    public AttendanceRelatedPresenterFactory(Provider<AttendanceLocationContract.AttendanceLocationView> viewProvider, Provider<AttendanceLocationContract.AttendanceLocationModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public AttendanceRelatedPresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    /**
     * Wraps the providers in a new factory; no view or model is created yet.
     */
    public static AttendanceRelatedPresenterFactory create(Provider<AttendanceLocationContract.AttendanceLocationView> viewProvider, Provider<AttendanceLocationContract.AttendanceLocationModel> modelProvider) {
        return new AttendanceRelatedPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Calls the presenter constructor with the view first and the model second.
     */
    public static AttendanceRelatedPresenter newInstance(AttendanceLocationContract.AttendanceLocationView view, AttendanceLocationContract.AttendanceLocationModel model) {
        return new AttendanceRelatedPresenter(view, model);
    }
}
