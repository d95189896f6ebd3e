/*
 * Dagger members injector that fills an AttendanceRelatedActivity. The constructor and create only
 * store the two providers. Nothing is fetched until injectMembers runs, which takes one presenter
 * and one MUnusedRepository from the providers at that moment and hands each to a helper that sets
 * it on the activity.
 */
package app.attendance;

import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRelatedPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceRelatedActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import mvp.PresenterInjector;

public final class AttendanceRelatedActivityMembersInjector implements MembersInjector<AttendanceRelatedActivity> {
    public final Provider<AttendanceRelatedPresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public AttendanceRelatedActivityMembersInjector(Provider<AttendanceRelatedPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static MembersInjector<AttendanceRelatedActivity> create(Provider<AttendanceRelatedPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new AttendanceRelatedActivityMembersInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(AttendanceRelatedActivity instance) {
        // The providers are read on each call, so injecting two activities asks each provider
        // twice.
        PresenterInjector.injectPresenter(instance, this.presenterProvider.get());
        ActivityHelper.injectMUnused(instance, this.unusedProvider.get());
    }
}
