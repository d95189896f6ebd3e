/*
 * Dagger factory for AdminAccountListPresenter. It keeps one provider for the list view and one
 * for the list model, both declared in AdminAccountListContract, and each get() resolves them and
 * builds a new presenter. create() is a static shortcut to the constructor.
 */
package permissions.presenter.di;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountListPresenter;

import javax.inject.Provider;

import contract.AdminAccountListContract;
import dagger.internal.Factory;

public final class AdminAccountListPresenterFactory implements Factory<AdminAccountListPresenter> {
  public final Provider<AdminAccountListContract.AdminAccountListView> viewProvider;

  public final Provider<AdminAccountListContract.AdminAccountListModel> modelProvider;

  public AdminAccountListPresenterFactory(Provider<AdminAccountListContract.AdminAccountListView> viewProvider,
      Provider<AdminAccountListContract.AdminAccountListModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AdminAccountListPresenter get() {
    // Nothing is memoized here, so two get() calls give two presenters.
    return new AdminAccountListPresenter(viewProvider.get(), modelProvider.get());
  }

  public static AdminAccountListPresenterFactory create(Provider<AdminAccountListContract.AdminAccountListView> viewProvider,
      Provider<AdminAccountListContract.AdminAccountListModel> modelProvider) {
    return new AdminAccountListPresenterFactory(viewProvider, modelProvider);
  }
}
