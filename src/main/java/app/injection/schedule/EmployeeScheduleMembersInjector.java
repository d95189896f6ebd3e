/*
 * Fills the injected members of an EmployeeScheduleActivity: injectMembers takes a presenter and a
 * MUnusedRepository from the stored providers and passes each one, together with the activity, to
 * PresenterInjector and then ActivityHelper.
 */
package app.injection.schedule;

import com.dravivex.ehr.module.hr.mvp.presenter.schedule.EmployeeSchedulePresenter;
import com.dravivex.ehr.module.hr.mvp.ui.schedule.EmployeeScheduleActivity;

import javax.inject.Provider;

import base.MUnusedRepository;

import mvp.PresenterInjector;

import base.ActivityHelper;

import dagger.MembersInjector;

public final class EmployeeScheduleMembersInjector implements MembersInjector<EmployeeScheduleActivity> {
    public final Provider<EmployeeSchedulePresenter> presenterProvider;

    public final Provider<MUnusedRepository> unusedProvider;

    public EmployeeScheduleMembersInjector(Provider<EmployeeSchedulePresenter> presenterProvider,
                                        Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    /**
     * Returns the injector typed as the MembersInjector interface. The providers are held
     * unresolved until injectMembers is called.
     */
    public static MembersInjector<EmployeeScheduleActivity> create(
            Provider<EmployeeSchedulePresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new EmployeeScheduleMembersInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(EmployeeScheduleActivity instance) {
        // The providers are read at injection time, so each injection gets whatever instance the
        // provider supplies at that moment.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, unusedProvider.get());
    }
}
