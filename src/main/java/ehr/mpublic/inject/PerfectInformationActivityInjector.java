/*
 * Performs Dagger member injection for the information-completion activity. Each injectMembers
 * call draws a PerfectInformationPresenter and an MUnusedRepository from the providers and hands
 * them to the static PresenterInjector and ActivityHelper setters. create is a plain factory over
 * the constructor; the providers cannot change after construction, so one instance injects every
 * activity with the same sources.
 */
package ehr.mpublic.inject;

import com.dravivex.ehr.module.mpublic.mvp.presenter.login.PerfectInformationPresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.PerfectInformationActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class PerfectInformationActivityInjector implements MembersInjector<PerfectInformationActivity> {
    public final Provider<PerfectInformationPresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public PerfectInformationActivityInjector(Provider<PerfectInformationPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static MembersInjector<PerfectInformationActivity> create(Provider<PerfectInformationPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new PerfectInformationActivityInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(PerfectInformationActivity perfectInformationActivity) {
        // The presenter is set first; get is called afresh on every injection, so sharing follows
        // the provider's scope.
        PresenterInjector.injectPresenter(perfectInformationActivity, this.presenterProvider.get());
        ActivityHelper.injectMUnused(perfectInformationActivity, this.unusedProvider.get());
    }
}
