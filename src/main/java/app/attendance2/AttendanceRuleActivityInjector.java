/*
 * Dagger members injector for the attendance rule screen. When asked to inject an activity, it
 * takes one AttendanceRulePresenter and one MUnusedRepository from its two providers and places
 * them in that activity through the shared helper methods.
 */
package app.attendance2;

import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRulePresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.rule.AttendanceRuleActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import mvp.PresenterInjector;

public final class AttendanceRuleActivityInjector implements MembersInjector<AttendanceRuleActivity> {
    public final Provider<AttendanceRulePresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public AttendanceRuleActivityInjector(Provider<AttendanceRulePresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    /**
     * Static entry point for generated component code. Each call builds a new injector around the
     * given providers.
     */
    public static MembersInjector<AttendanceRuleActivity> create(Provider<AttendanceRulePresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new AttendanceRuleActivityInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(AttendanceRuleActivity instance) {
        // The presenter is set before the MUnusedRepository. Every injection calls get() on both
        // providers, so whether the objects are shared is up to the providers.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, unusedProvider.get());
    }
}
