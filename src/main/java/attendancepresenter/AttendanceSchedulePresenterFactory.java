package attendancepresenter;

import app.hr.schedule.ScheduleContract2;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceSchedulePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AttendanceSchedulePresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class AttendanceSchedulePresenterFactory implements Factory<AttendanceSchedulePresenter> {
    public final Provider<ScheduleContract2.SetTimeView> viewProvider;
    public final Provider<ScheduleContract2.AttendanceModel> modelProvider;

    public AttendanceSchedulePresenterFactory(Provider<ScheduleContract2.SetTimeView> viewProvider, Provider<ScheduleContract2.AttendanceModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public AttendanceSchedulePresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static AttendanceSchedulePresenterFactory create(Provider<ScheduleContract2.SetTimeView> viewProvider, Provider<ScheduleContract2.AttendanceModel> modelProvider) {
        return new AttendanceSchedulePresenterFactory(viewProvider, modelProvider);
    }

    public static AttendanceSchedulePresenter newInstance(ScheduleContract2.SetTimeView view, ScheduleContract2.AttendanceModel model) {
        return new AttendanceSchedulePresenter(view, model);
    }
}
