/*
 * Fills the injected members of an AdminAccountSettingActivity. It holds providers for its
 * presenter and for a MUnusedRepository. injectMembers resolves each provider once and passes the
 * results, with the activity, to PresenterInjector and ActivityHelper to set. create() wraps the
 * providers without resolving them.
 */
package app.permissions;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountSettingPresenter;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountSettingActivity;
import javax.inject.Provider;
import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;

public final class AdminAccountSettingActivityMembersInjector implements MembersInjector<AdminAccountSettingActivity> {
  public final Provider<AdminAccountSettingPresenter> presenterProvider;

  public final Provider<MUnusedRepository> unusedProvider;

  public AdminAccountSettingActivityMembersInjector(
      Provider<AdminAccountSettingPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
    this.presenterProvider = presenterProvider;
    this.unusedProvider = unusedProvider;
  }

  public static MembersInjector<AdminAccountSettingActivity> create(
      Provider<AdminAccountSettingPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
    return new AdminAccountSettingActivityMembersInjector(presenterProvider, unusedProvider);
  }

  @Override
  public void injectMembers(AdminAccountSettingActivity instance) {
    // Order is presenter first, then repository; injecting the same activity again asks both
    // providers afresh.
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, unusedProvider.get());
  }
}
