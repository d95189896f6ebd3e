/*
 * Produces LoginAndRegisterPresenter for dependency injection. get takes the current view and
 * model from their providers and passes them to newInstance, which calls the presenter
 * constructor; create builds the factory from the two providers.
 */
package mpublic.login.di;

import com.dravivex.ehr.module.mpublic.mvp.presenter.login.LoginAndRegisterPresenter;

import account.AccountLoginContract;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginAndRegisterPresenterFactory implements Factory<LoginAndRegisterPresenter> {
  public final Provider<AccountLoginContract.AccountLoginView> viewProvider;

  public final Provider<AccountLoginContract.AccountLoginModel> modelProvider;

  public LoginAndRegisterPresenterFactory(
      Provider<AccountLoginContract.AccountLoginView> viewProvider,
      Provider<AccountLoginContract.AccountLoginModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginAndRegisterPresenter get() {
    // Both providers are queried on each call, view first, so every get returns a newly
    // constructed presenter.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static LoginAndRegisterPresenterFactory create(
      Provider<AccountLoginContract.AccountLoginView> viewProvider,
      Provider<AccountLoginContract.AccountLoginModel> modelProvider) {
    return new LoginAndRegisterPresenterFactory(viewProvider, modelProvider);
  }

  public static LoginAndRegisterPresenter newInstance(AccountLoginContract.AccountLoginView view,
      AccountLoginContract.AccountLoginModel model) {
    return new LoginAndRegisterPresenter(view, model);
  }
}
