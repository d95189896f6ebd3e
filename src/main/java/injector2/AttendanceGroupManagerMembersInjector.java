/*
 * Fills AttendanceGroupManagerActivity with a presenter and an MUnusedRepository, each taken from
 * its own provider. create only wraps the constructor. On every injectMembers call both providers
 * are queried anew, and the provider scoping decides whether instances are shared between
 * activities.
 */
package injector2;

import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceGroupManagerPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupManagerActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class AttendanceGroupManagerMembersInjector implements MembersInjector<AttendanceGroupManagerActivity> {
    public final Provider<AttendanceGroupManagerPresenter> presenterProvider;
    public final Provider<MUnusedRepository> dependencyProvider;

    public AttendanceGroupManagerMembersInjector(Provider<AttendanceGroupManagerPresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<AttendanceGroupManagerActivity> create(Provider<AttendanceGroupManagerPresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        return new AttendanceGroupManagerMembersInjector(presenterProvider, dependencyProvider);
    }

    @Override
    public void injectMembers(AttendanceGroupManagerActivity instance) {
        // The presenter step runs before the repository step; both pass the same activity instance
        // along with the provided object.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }
}
