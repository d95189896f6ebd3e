/*
 * Dagger factory that creates AdminAccountUnderwayPresenter, wiring it to the InvitationView and
 * InvitationModel of AdminAccountUnderwayMvp. Each get() resolves both providers and returns a new
 * presenter. create() and the constructor only store the providers.
 */
package permissions.presenter.di;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountUnderwayPresenter;

import javax.inject.Provider;

import contract.AdminAccountUnderwayMvp;
import dagger.internal.Factory;

public final class AdminAccountUnderwayPresenterFactory implements Factory<AdminAccountUnderwayPresenter> {
  public final Provider<AdminAccountUnderwayMvp.InvitationView> viewProvider;

  /**
   * Declared as the contract's model interface, so any binding for InvitationModel can be supplied
   * without changing this class.
   */
  public final Provider<AdminAccountUnderwayMvp.InvitationModel> modelProvider;

  public AdminAccountUnderwayPresenterFactory(Provider<AdminAccountUnderwayMvp.InvitationView> viewProvider,
      Provider<AdminAccountUnderwayMvp.InvitationModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AdminAccountUnderwayPresenter get() {
    return new AdminAccountUnderwayPresenter(viewProvider.get(), modelProvider.get());
  }

  public static AdminAccountUnderwayPresenterFactory create(Provider<AdminAccountUnderwayMvp.InvitationView> viewProvider,
      Provider<AdminAccountUnderwayMvp.InvitationModel> modelProvider) {
    return new AdminAccountUnderwayPresenterFactory(viewProvider, modelProvider);
  }
}
