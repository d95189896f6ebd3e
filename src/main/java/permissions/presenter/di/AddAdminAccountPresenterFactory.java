/*
 * Creates AddAdminAccountPresenter for Dagger by pairing a view and a model typed through
 * AddAdminAccountContract. The providers are only stored at construction. get() resolves both on
 * each call and returns a new presenter built from them.
 */
package permissions.presenter.di;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AddAdminAccountPresenter;

import javax.inject.Provider;

import contract.AddAdminAccountContract;
import dagger.internal.Factory;

public final class AddAdminAccountPresenterFactory implements Factory<AddAdminAccountPresenter> {
  public final Provider<AddAdminAccountContract.AddAdminAccountView> viewProvider;

  public final Provider<AddAdminAccountContract.AddAdminAccountModel> modelProvider;

  public AddAdminAccountPresenterFactory(Provider<AddAdminAccountContract.AddAdminAccountView> viewProvider,
      Provider<AddAdminAccountContract.AddAdminAccountModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddAdminAccountPresenter get() {
    // The view is passed first and the model second, matching the presenter's constructor.
    return new AddAdminAccountPresenter(viewProvider.get(), modelProvider.get());
  }

  public static AddAdminAccountPresenterFactory create(Provider<AddAdminAccountContract.AddAdminAccountView> viewProvider,
      Provider<AddAdminAccountContract.AddAdminAccountModel> modelProvider) {
    return new AddAdminAccountPresenterFactory(viewProvider, modelProvider);
  }
}
