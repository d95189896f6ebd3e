/*
 * Fills the injected members of a ScheduleOverviewActivity: injectMembers takes a
 * ScheduleOverviewPresenter and a MUnusedRepository from their providers and hands them, with the
 * activity, to PresenterInjector and then ActivityHelper.
 */
package app.injection.schedule;

import com.dravivex.ehr.module.hr.mvp.presenter.schedule.ScheduleOverviewPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.schedule.ScheduleOverviewActivity;

import javax.inject.Provider;

import base.MUnusedRepository;

import mvp.PresenterInjector;

import base.ActivityHelper;

import dagger.MembersInjector;

public final class ScheduleOverviewMembersInjector implements MembersInjector<ScheduleOverviewActivity> {
    public final Provider<ScheduleOverviewPresenter> presenterProvider;

    public final Provider<MUnusedRepository> unusedProvider;

    public ScheduleOverviewMembersInjector(Provider<ScheduleOverviewPresenter> presenterProvider,
                                        Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    /**
     * Only stores the two providers; no presenter or repository is obtained until injectMembers is
     * called.
     */
    public static MembersInjector<ScheduleOverviewActivity> create(
            Provider<ScheduleOverviewPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new ScheduleOverviewMembersInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(ScheduleOverviewActivity instance) {
        // Both providers are queried again for each activity injected, so a provider that creates
        // new instances gives each activity its own presenter.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, unusedProvider.get());
    }
}
