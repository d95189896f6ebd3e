/*
 * Dagger factory that creates an AccountPermissionsSettingPresenter from the view and model
 * declared in AccountPermissionsContract. create() stores the two providers. Each get() resolves
 * the view first and then the model, and hands both to a new presenter, so no presenter is reused
 * between calls.
 */
package permissions.presenter.di;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AccountPermissionsSettingPresenter;

import javax.inject.Provider;

import contract.AccountPermissionsContract;
import dagger.internal.Factory;

public final class AccountPermissionsSettingPresenterFactory implements Factory<AccountPermissionsSettingPresenter> {
  public final Provider<AccountPermissionsContract.AccountPermissionsView> viewProvider;

  /**
   * Typed by the contract interface, so the concrete model is whatever the graph binds to
   * AccountPermissionsModel.
   */
  public final Provider<AccountPermissionsContract.AccountPermissionsModel> modelProvider;

  public AccountPermissionsSettingPresenterFactory(Provider<AccountPermissionsContract.AccountPermissionsView> viewProvider,
      Provider<AccountPermissionsContract.AccountPermissionsModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AccountPermissionsSettingPresenter get() {
    return new AccountPermissionsSettingPresenter(viewProvider.get(), modelProvider.get());
  }

  public static AccountPermissionsSettingPresenterFactory create(Provider<AccountPermissionsContract.AccountPermissionsView> viewProvider,
      Provider<AccountPermissionsContract.AccountPermissionsModel> modelProvider) {
    return new AccountPermissionsSettingPresenterFactory(viewProvider, modelProvider);
  }
}
