/*
 * Fills the injected members of an AdminAccountListActivity. It holds a presenter provider and a
 * MUnusedRepository provider. injectMembers takes one value from each and hands them to
 * PresenterInjector and ActivityHelper, which assign them to the activity. create() only wraps the
 * providers, so nothing is resolved early.
 */
package app.permissions;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountListPresenter;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountListActivity;
import javax.inject.Provider;
import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;

public final class AdminAccountListActivityMembersInjector implements MembersInjector<AdminAccountListActivity> {
  public final Provider<AdminAccountListPresenter> presenterProvider;

  public final Provider<MUnusedRepository> unusedProvider;

  public AdminAccountListActivityMembersInjector(
      Provider<AdminAccountListPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
    this.presenterProvider = presenterProvider;
    this.unusedProvider = unusedProvider;
  }

  public static MembersInjector<AdminAccountListActivity> create(
      Provider<AdminAccountListPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
    return new AdminAccountListActivityMembersInjector(presenterProvider, unusedProvider);
  }

  @Override
  public void injectMembers(AdminAccountListActivity instance) {
    // The presenter is injected before the repository, and each call draws new values from the
    // providers.
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, unusedProvider.get());
  }
}
