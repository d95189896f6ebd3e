/*
 * Fills the presenter and helper of an InterviewInfoAddAndEditActivity from two Dagger providers.
 * The static create method builds the injector once, and injectMembers then runs for each activity
 * instance handed to it.
 */
package interview.di;

import com.dravivex.ehr.module.hr.mvp.presenter.recruitment.InterviewInfoPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.InterviewInfoAddAndEditActivity;

import javax.inject.Provider;

import base.ActivityHelper;
import base.MUnusedRepository;

import dagger.MembersInjector;

import mvp.PresenterInjector;

public final class InterviewInfoMembersInjector implements MembersInjector<InterviewInfoAddAndEditActivity> {
  public final Provider<InterviewInfoPresenter> presenterProvider;

  public final Provider<MUnusedRepository> helperProvider;

  public InterviewInfoMembersInjector(Provider<InterviewInfoPresenter> presenterProvider,
                                      Provider<MUnusedRepository> helperProvider) {
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<InterviewInfoAddAndEditActivity> create(
      Provider<InterviewInfoPresenter> presenterProvider,
      Provider<MUnusedRepository> helperProvider) {
    return new InterviewInfoMembersInjector(presenterProvider, helperProvider);
  }

  /**
   * Takes one value from each provider on every call, so whether two activities share a presenter
   * depends on the providers given to create. The presenter is set before the helper.
   */
  @Override
  public void injectMembers(InterviewInfoAddAndEditActivity instance) {
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, helperProvider.get());
  }
}
