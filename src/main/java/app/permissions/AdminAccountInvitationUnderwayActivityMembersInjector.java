/*
 * Fills the injected members of an AdminAccountInvitationUnderwayActivity. It holds providers for
 * an AdminAccountUnderwayPresenter and a MUnusedRepository. When injectMembers runs, it takes one
 * value from each and passes them, with the activity, to PresenterInjector and ActivityHelper.
 */
package app.permissions;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountUnderwayPresenter;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountInvitationUnderwayActivity;
import javax.inject.Provider;
import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;

public final class AdminAccountInvitationUnderwayActivityMembersInjector implements MembersInjector<AdminAccountInvitationUnderwayActivity> {
  /**
   * The presenter type is AdminAccountUnderwayPresenter rather than a type named after the
   * activity, so that binding is the one the graph must provide.
   */
  public final Provider<AdminAccountUnderwayPresenter> presenterProvider;

  public final Provider<MUnusedRepository> unusedProvider;

  public AdminAccountInvitationUnderwayActivityMembersInjector(
      Provider<AdminAccountUnderwayPresenter> presenterProvider,
      Provider<MUnusedRepository> unusedProvider) {
    this.presenterProvider = presenterProvider;
    this.unusedProvider = unusedProvider;
  }

  public static MembersInjector<AdminAccountInvitationUnderwayActivity> create(
      Provider<AdminAccountUnderwayPresenter> presenterProvider,
      Provider<MUnusedRepository> unusedProvider) {
    return new AdminAccountInvitationUnderwayActivityMembersInjector(presenterProvider, unusedProvider);
  }

  @Override
  public void injectMembers(AdminAccountInvitationUnderwayActivity instance) {
    // Presenter first, then repository; both providers are queried again on every injection.
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, unusedProvider.get());
  }
}
