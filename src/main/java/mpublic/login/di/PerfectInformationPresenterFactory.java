/*
 * Produces PerfectInformationPresenter for dependency injection. get takes the current company
 * view and model from their providers and passes them to newInstance, which calls the presenter
 * constructor; create builds the factory from the two providers.
 */
package mpublic.login.di;

import com.dravivex.ehr.module.mpublic.mvp.presenter.login.PerfectInformationPresenter;

import account.CompanyPerfectContract;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PerfectInformationPresenterFactory implements Factory<PerfectInformationPresenter> {
  public final Provider<CompanyPerfectContract.CompanyPerfectView> viewProvider;

  public final Provider<CompanyPerfectContract.CompanyPerfectModel> modelProvider;

  public PerfectInformationPresenterFactory(
      Provider<CompanyPerfectContract.CompanyPerfectView> viewProvider,
      Provider<CompanyPerfectContract.CompanyPerfectModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PerfectInformationPresenter get() {
    // The view is fetched before the model, and both providers are queried on each call, so every
    // get builds a new presenter.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static PerfectInformationPresenterFactory create(
      Provider<CompanyPerfectContract.CompanyPerfectView> viewProvider,
      Provider<CompanyPerfectContract.CompanyPerfectModel> modelProvider) {
    return new PerfectInformationPresenterFactory(viewProvider, modelProvider);
  }

  public static PerfectInformationPresenter newInstance(
      CompanyPerfectContract.CompanyPerfectView view,
      CompanyPerfectContract.CompanyPerfectModel model) {
    return new PerfectInformationPresenter(view, model);
  }
}
