/*
 * Dagger members injector for the applicant detail activity. injectMembers pulls a fresh presenter
 * and MUnusedRepository from the providers on every call. It hands the presenter to
 * PresenterInjector first and then the repository to ActivityHelper. create is the static entry
 * point that builds the injector from the two providers.
 */
package employees.injection;

import com.dravivex.ehr.module.hr.mvp.presenter.employees.ApplicantDetailPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.employees.ApplicantDetailActivity;

import mvp.PresenterInjector;

import javax.inject.Provider;

import base.ActivityHelper;
import base.MUnusedRepository;

import dagger.MembersInjector;

public final class ApplicantDetailActivityInjector implements MembersInjector<ApplicantDetailActivity> {
    public final Provider<ApplicantDetailPresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public ApplicantDetailActivityInjector(Provider<ApplicantDetailPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static MembersInjector<ApplicantDetailActivity> create(Provider<ApplicantDetailPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new ApplicantDetailActivityInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(ApplicantDetailActivity instance) {
        PresenterInjector.injectPresenter(instance, this.presenterProvider.get());
        ActivityHelper.injectMUnused(instance, this.unusedProvider.get());
    }
}
