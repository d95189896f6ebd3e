/*
 * Same shape for SelectInterviewInfoActivity: it holds an InterviewInfoPresenter provider and an
 * MUnusedRepository provider, and injectMembers sets both on the given activity.
 */
package interview.di;

import com.dravivex.ehr.module.hr.mvp.presenter.recruitment.InterviewInfoPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.SelectInterviewInfoActivity;

import javax.inject.Provider;

import base.ActivityHelper;
import base.MUnusedRepository;

import dagger.MembersInjector;

import mvp.PresenterInjector;

public final class SelectInterviewInfoMembersInjector implements MembersInjector<SelectInterviewInfoActivity> {
  public final Provider<InterviewInfoPresenter> presenterProvider;

  public final Provider<MUnusedRepository> helperProvider;

  public SelectInterviewInfoMembersInjector(Provider<InterviewInfoPresenter> presenterProvider,
                                            Provider<MUnusedRepository> helperProvider) {
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SelectInterviewInfoActivity> create(
      Provider<InterviewInfoPresenter> presenterProvider,
      Provider<MUnusedRepository> helperProvider) {
    return new SelectInterviewInfoMembersInjector(presenterProvider, helperProvider);
  }

  /**
   * Calls get() on both providers each time it injects, so the providers, not this class, decide
   * whether activities share a presenter or helper. The presenter goes in first, then the helper.
   */
  @Override
  public void injectMembers(SelectInterviewInfoActivity instance) {
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, helperProvider.get());
  }
}
