/*
 * Fills the injected members of an AccountPermissionsSettingActivity. create() wraps a presenter
 * provider and a MUnusedRepository provider. injectMembers then takes one value from each and
 * hands them to PresenterInjector and ActivityHelper, which set them on the activity. Nothing is
 * resolved until injectMembers runs.
 */
package app.permissions;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AccountPermissionsSettingPresenter;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AccountPermissionsSettingActivity;
import javax.inject.Provider;
import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;

public final class AccountPermissionsSettingActivityMembersInjector implements MembersInjector<AccountPermissionsSettingActivity> {
  public final Provider<AccountPermissionsSettingPresenter> presenterProvider;

  public final Provider<MUnusedRepository> unusedProvider;

  public AccountPermissionsSettingActivityMembersInjector(
      Provider<AccountPermissionsSettingPresenter> presenterProvider,
      Provider<MUnusedRepository> unusedProvider) {
    this.presenterProvider = presenterProvider;
    this.unusedProvider = unusedProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<AccountPermissionsSettingActivity> create(
      Provider<AccountPermissionsSettingPresenter> presenterProvider,
      Provider<MUnusedRepository> unusedProvider) {
    return new AccountPermissionsSettingActivityMembersInjector(presenterProvider, unusedProvider);
  }

  @Override
  public void injectMembers(AccountPermissionsSettingActivity instance) {
    // The presenter is set before the repository, and both providers are asked again each time an
    // activity is injected.
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, unusedProvider.get());
  }
}
