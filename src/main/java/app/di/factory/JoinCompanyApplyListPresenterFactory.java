package app.di.factory;

import com.dravivex.ehr.module.hr.mvp.presenter.employees.JoinCompanyApplyListPresenter;

import app.applicant.JoinCompanyApplyContract;

import ql.e_2;

/**
 * Creates a fresh presenter on each get() call. Any reuse must come from a wrapper around this
 * factory.
 */
public final class JoinCompanyApplyListPresenterFactory implements e_2<JoinCompanyApplyListPresenter> {
  public final in.a<JoinCompanyApplyContract.JoinCompanyApplyView> viewProvider;

  public final in.a<JoinCompanyApplyContract.JoinCompanyApplyModel> modelProvider;

  public JoinCompanyApplyListPresenterFactory(
      in.a<JoinCompanyApplyContract.JoinCompanyApplyView> viewProvider,
      in.a<JoinCompanyApplyContract.JoinCompanyApplyModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public JoinCompanyApplyListPresenter get() {
    // The view and model are fetched from their providers on every call, not once at construction.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static JoinCompanyApplyListPresenterFactory create(
      in.a<JoinCompanyApplyContract.JoinCompanyApplyView> viewProvider,
      in.a<JoinCompanyApplyContract.JoinCompanyApplyModel> modelProvider) {
    return new JoinCompanyApplyListPresenterFactory(viewProvider, modelProvider);
  }

  /**
   * Bypasses the providers and builds the presenter from instances the caller supplies.
   */
  public static JoinCompanyApplyListPresenter newInstance(
      JoinCompanyApplyContract.JoinCompanyApplyView view,
      JoinCompanyApplyContract.JoinCompanyApplyModel model) {
    return new JoinCompanyApplyListPresenter(view, model);
  }
}
