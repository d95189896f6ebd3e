/*
 * Supplies AttendanceGroupAddAndEditActivity with its dependencies from two providers. The
 * presenter goes through PresenterInjector and the MUnusedRepository goes through ActivityHelper.
 * create is a static factory that does the same as the constructor. Each injectMembers call asks
 * both providers again, so whether the activity gets a fresh or a shared object depends on how the
 * providers are scoped.
 */
package injector2;

import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceGroupAddAndEditPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupAddAndEditActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class AttendanceGroupAddAndEditMembersInjector implements MembersInjector<AttendanceGroupAddAndEditActivity> {
    public final Provider<AttendanceGroupAddAndEditPresenter> presenterProvider;
    public final Provider<MUnusedRepository> dependencyProvider;

    public AttendanceGroupAddAndEditMembersInjector(Provider<AttendanceGroupAddAndEditPresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<AttendanceGroupAddAndEditActivity> create(Provider<AttendanceGroupAddAndEditPresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        return new AttendanceGroupAddAndEditMembersInjector(presenterProvider, dependencyProvider);
    }

    @Override
    public void injectMembers(AttendanceGroupAddAndEditActivity instance) {
        // The presenter is handed over first, then the repository; each helper receives the
        // activity together with the provided value.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }
}
