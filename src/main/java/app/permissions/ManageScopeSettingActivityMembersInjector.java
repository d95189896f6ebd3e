/*
 * Fills the injected members of a ManageScopeSettingActivity. It holds a ManageScopePresenter
 * provider and a MUnusedRepository provider. injectMembers takes one value from each and passes
 * them to PresenterInjector and ActivityHelper, which set them on the activity. create() only
 * wraps the providers.
 */
package app.permissions;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.ManageScopePresenter;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.ManageScopeSettingActivity;
import javax.inject.Provider;
import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;

public final class ManageScopeSettingActivityMembersInjector implements MembersInjector<ManageScopeSettingActivity> {
  public final Provider<ManageScopePresenter> presenterProvider;

  public final Provider<MUnusedRepository> unusedProvider;

  public ManageScopeSettingActivityMembersInjector(
      Provider<ManageScopePresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
    this.presenterProvider = presenterProvider;
    this.unusedProvider = unusedProvider;
  }

  public static MembersInjector<ManageScopeSettingActivity> create(
      Provider<ManageScopePresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
    return new ManageScopeSettingActivityMembersInjector(presenterProvider, unusedProvider);
  }

  @Override
  public void injectMembers(ManageScopeSettingActivity instance) {
    // The presenter is set before the repository, and both are drawn from their providers on every
    // call.
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, unusedProvider.get());
  }
}
