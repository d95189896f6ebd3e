package app.di.factory;

import com.dravivex.ehr.module.hr.mvp.presenter.employees.ApplicantDetailPresenter;

import app.applicant.ApplicantDetailContract;

import ql.e_2;

/**
 * Builds a new presenter on every get(). No caching happens here, so scoping is up to whoever
 * wraps this factory.
 */
public final class ApplicantDetailPresenterFactory implements e_2<ApplicantDetailPresenter> {
  public final in.a<ApplicantDetailContract.ApplicantDetailView> viewProvider;

  public final in.a<ApplicantDetailContract.ApplicantDetailModel2> modelProvider;

  public ApplicantDetailPresenterFactory(
      in.a<ApplicantDetailContract.ApplicantDetailView> viewProvider,
      in.a<ApplicantDetailContract.ApplicantDetailModel2> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ApplicantDetailPresenter get() {
    // Both providers are queried on each call. The presenter receives whatever instances they hand
    // out at that moment.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static ApplicantDetailPresenterFactory create(
      in.a<ApplicantDetailContract.ApplicantDetailView> viewProvider,
      in.a<ApplicantDetailContract.ApplicantDetailModel2> modelProvider) {
    return new ApplicantDetailPresenterFactory(viewProvider, modelProvider);
  }

  /**
   * Constructs the presenter directly, for callers that already hold the view and model.
   */
  public static ApplicantDetailPresenter newInstance(
      ApplicantDetailContract.ApplicantDetailView view,
      ApplicantDetailContract.ApplicantDetailModel2 model) {
    return new ApplicantDetailPresenter(view, model);
  }
}
