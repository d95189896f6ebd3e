/*
 * Builds AttendanceSchedulePresenter for Dagger from the schedule contract's view and model. Both
 * come from providers stored at creation. get() resolves the view provider, then the model
 * provider, and newInstance passes them to the presenter constructor in that order.
 */
package attendancepresenter;

import app.hr.schedule.AttendanceScheduleContract;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceSchedulePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AttendanceSchedulePresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class AttendanceSchedulePresenterFactory implements Factory<AttendanceSchedulePresenter> {
    /**
     * Asked again on each get(), so every presenter receives the view current at that call.
     */
    public final Provider<AttendanceScheduleContract.AttendanceScheduleView> viewProvider;
    /**
     * Typed with the contract's AttendanceModel; resolved after the view inside get().
     */
    public final Provider<AttendanceScheduleContract.AttendanceModel> modelProvider;

    public AttendanceSchedulePresenterFactory(Provider<AttendanceScheduleContract.AttendanceScheduleView> viewProvider, Provider<AttendanceScheduleContract.AttendanceModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public AttendanceSchedulePresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    /**
     * Same as the constructor: the two providers are stored and neither is queried.
     */
    public static AttendanceSchedulePresenterFactory create(Provider<AttendanceScheduleContract.AttendanceScheduleView> viewProvider, Provider<AttendanceScheduleContract.AttendanceModel> modelProvider) {
        return new AttendanceSchedulePresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Constructs the presenter from a view and model the caller already holds.
     */
    public static AttendanceSchedulePresenter newInstance(AttendanceScheduleContract.AttendanceScheduleView view, AttendanceScheduleContract.AttendanceModel model) {
        return new AttendanceSchedulePresenter(view, model);
    }
}
