/*
 * Builds AdminAccountSettingPresenter for Dagger from the setting view and setting model of
 * AdminAccountSettingContract. The constructor and create() only keep the providers. get() looks
 * both up at call time and constructs a fresh presenter around them.
 */
package permissions.presenter.di;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountSettingPresenter;

import javax.inject.Provider;

import contract.AdminAccountSettingContract;
import dagger.internal.Factory;

public final class AdminAccountSettingPresenterFactory implements Factory<AdminAccountSettingPresenter> {
  public final Provider<AdminAccountSettingContract.AdminAccountSettingView> viewProvider;

  public final Provider<AdminAccountSettingContract.AdminAccountSettingModel> modelProvider;

  public AdminAccountSettingPresenterFactory(Provider<AdminAccountSettingContract.AdminAccountSettingView> viewProvider,
      Provider<AdminAccountSettingContract.AdminAccountSettingModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AdminAccountSettingPresenter get() {
    // Because the view is fetched on every call, each presenter receives whatever view the
    // provider returns at that moment.
    return new AdminAccountSettingPresenter(viewProvider.get(), modelProvider.get());
  }

  public static AdminAccountSettingPresenterFactory create(Provider<AdminAccountSettingContract.AdminAccountSettingView> viewProvider,
      Provider<AdminAccountSettingContract.AdminAccountSettingModel> modelProvider) {
    return new AdminAccountSettingPresenterFactory(viewProvider, modelProvider);
  }
}
