/*
 * Injects AttendanceScheduleActivity with an AttendanceSchedulePresenter and an MUnusedRepository
 * drawn from the two stored providers. The static create method builds the same injector as the
 * constructor. Each injection calls get on both providers, so provider scoping decides whether the
 * values are new or reused.
 */
package injector2;

import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceSchedulePresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceScheduleActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class AttendanceScheduleMembersInjector implements MembersInjector<AttendanceScheduleActivity> {
    public final Provider<AttendanceSchedulePresenter> presenterProvider;
    public final Provider<MUnusedRepository> dependencyProvider;

    public AttendanceScheduleMembersInjector(Provider<AttendanceSchedulePresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<AttendanceScheduleActivity> create(Provider<AttendanceSchedulePresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        return new AttendanceScheduleMembersInjector(presenterProvider, dependencyProvider);
    }

    @Override
    public void injectMembers(AttendanceScheduleActivity instance) {
        // Order is presenter first, then repository, and each helper is given the target activity
        // directly.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }
}
