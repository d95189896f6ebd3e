/*
 * Produces ChangePasswordPresenter for dependency injection. get takes the current view and model
 * from their providers and passes them to newInstance, which calls the presenter constructor;
 * create builds the factory from the two providers.
 */
package mpublic.login.di;

import com.dravivex.ehr.module.mpublic.mvp.presenter.login.ChangePasswordPresenter;

import account.ChangePasswordContract;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
  public final Provider<ChangePasswordContract.ChangePasswordView> viewProvider;

  public final Provider<ChangePasswordContract.ChangePasswordModel2> modelProvider;

  public ChangePasswordPresenterFactory(
      Provider<ChangePasswordContract.ChangePasswordView> viewProvider,
      Provider<ChangePasswordContract.ChangePasswordModel2> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // The view is fetched before the model, and both providers are queried on each call, so every
    // get builds a new presenter.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static ChangePasswordPresenterFactory create(
      Provider<ChangePasswordContract.ChangePasswordView> viewProvider,
      Provider<ChangePasswordContract.ChangePasswordModel2> modelProvider) {
    return new ChangePasswordPresenterFactory(viewProvider, modelProvider);
  }

  public static ChangePasswordPresenter newInstance(
      ChangePasswordContract.ChangePasswordView view,
      ChangePasswordContract.ChangePasswordModel2 model) {
    return new ChangePasswordPresenter(view, model);
  }
}
