/*
 * Dagger factory that produces ApplicantDetailPresenter instances. create stores a view provider
 * and a model provider, and each get reads both and passes them to newInstance, which calls the
 * presenter constructor. Nothing is cached here, so every get yields a new presenter unless the
 * caller wraps the factory, for example in DoubleCheck.
 */
package app.di.factory;

import com.dravivex.ehr.module.hr.mvp.presenter.employees.ApplicantDetailPresenter;

import app.applicant.ApplicantDetailContract;

import dagger.internal.Factory;

public final class ApplicantDetailPresenterFactory implements Factory<ApplicantDetailPresenter> {
  public final javax.inject.Provider<ApplicantDetailContract.ApplicantDetailView> viewProvider;

  public final javax.inject.Provider<ApplicantDetailContract.ApplicantDetailModel> modelProvider;

  public ApplicantDetailPresenterFactory(
      javax.inject.Provider<ApplicantDetailContract.ApplicantDetailView> viewProvider,
      javax.inject.Provider<ApplicantDetailContract.ApplicantDetailModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ApplicantDetailPresenter get() {
    // Reads the view before the model, from their providers, on each call.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static ApplicantDetailPresenterFactory create(
      javax.inject.Provider<ApplicantDetailContract.ApplicantDetailView> viewProvider,
      javax.inject.Provider<ApplicantDetailContract.ApplicantDetailModel> modelProvider) {
    return new ApplicantDetailPresenterFactory(viewProvider, modelProvider);
  }

  /**
   * Lets callers that already hold a view and a model build the presenter without providers.
   */
  public static ApplicantDetailPresenter newInstance(
      ApplicantDetailContract.ApplicantDetailView view,
      ApplicantDetailContract.ApplicantDetailModel model) {
    return new ApplicantDetailPresenter(view, model);
  }
}
