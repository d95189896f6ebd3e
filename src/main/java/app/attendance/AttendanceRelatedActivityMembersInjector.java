package app.attendance;

import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRelatedPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceRelatedActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

import pl.b;

import in.a;

import mvp.PresenterInjector;

/**
 * Sets the presenter and the repository on an AttendanceRelatedActivity, in that order.
 */
public final class AttendanceRelatedActivityMembersInjector implements b<AttendanceRelatedActivity> {
    public final a<AttendanceRelatedPresenter> presenterProvider;
    public final a<MUnusedRepository> unusedProvider;

    public AttendanceRelatedActivityMembersInjector(a<AttendanceRelatedPresenter> presenterProvider, a<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static b<AttendanceRelatedActivity> create(a<AttendanceRelatedPresenter> presenterProvider, a<MUnusedRepository> unusedProvider) {
        return new AttendanceRelatedActivityMembersInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(AttendanceRelatedActivity instance) {
        PresenterInjector.injectPresenter(instance, this.presenterProvider.get());
        ActivityHelper.injectMUnused(instance, this.unusedProvider.get());
    }
}
