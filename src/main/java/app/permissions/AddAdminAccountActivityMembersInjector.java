/*
 * Fills the injected members of an AddAdminAccountActivity. It stores a presenter provider and a
 * MUnusedRepository provider. injectMembers takes one value from each and passes them to
 * PresenterInjector and ActivityHelper, which set them on the activity. create() builds the
 * injector without resolving either dependency.
 */
package app.permissions;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AddAdminAccountPresenter;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AddAdminAccountActivity;
import javax.inject.Provider;
import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;

public final class AddAdminAccountActivityMembersInjector implements MembersInjector<AddAdminAccountActivity> {
  public final Provider<AddAdminAccountPresenter> presenterProvider;

  public final Provider<MUnusedRepository> unusedProvider;

  public AddAdminAccountActivityMembersInjector(
      Provider<AddAdminAccountPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
    this.presenterProvider = presenterProvider;
    this.unusedProvider = unusedProvider;
  }

  public static MembersInjector<AddAdminAccountActivity> create(
      Provider<AddAdminAccountPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
    return new AddAdminAccountActivityMembersInjector(presenterProvider, unusedProvider);
  }

  @Override
  public void injectMembers(AddAdminAccountActivity instance) {
    // The presenter goes in first, then the repository; each injection draws fresh values from the
    // providers.
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, unusedProvider.get());
  }
}
