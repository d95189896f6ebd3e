/*
 * Dagger factory for JoinCompanyApplyListPresenter. It holds a view provider and a model provider;
 * get fetches one value from each and hands them to newInstance, which calls the presenter
 * constructor. The factory keeps no instance of its own, so a single shared presenter requires a
 * scoping wrapper around it.
 */
package app.di.factory;

import com.dravivex.ehr.module.hr.mvp.presenter.employees.JoinCompanyApplyListPresenter;

import app.applicant.JoinCompanyApplyContract;

import dagger.internal.Factory;

public final class JoinCompanyApplyListPresenterFactory implements Factory<JoinCompanyApplyListPresenter> {
  public final javax.inject.Provider<JoinCompanyApplyContract.JoinCompanyApplyView> viewProvider;

  public final javax.inject.Provider<JoinCompanyApplyContract.JoinCompanyApplyModel> modelProvider;

  public JoinCompanyApplyListPresenterFactory(
      javax.inject.Provider<JoinCompanyApplyContract.JoinCompanyApplyView> viewProvider,
      javax.inject.Provider<JoinCompanyApplyContract.JoinCompanyApplyModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public JoinCompanyApplyListPresenter get() {
    // Each call asks both providers again, so unscoped providers supply a fresh view or model
    // every time.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  /**
   * Only stores the given providers; none of them is called until get.
   */
  public static JoinCompanyApplyListPresenterFactory create(
      javax.inject.Provider<JoinCompanyApplyContract.JoinCompanyApplyView> viewProvider,
      javax.inject.Provider<JoinCompanyApplyContract.JoinCompanyApplyModel> modelProvider) {
    return new JoinCompanyApplyListPresenterFactory(viewProvider, modelProvider);
  }

  /**
   * Builds the presenter straight from a view and model that are already available.
   */
  public static JoinCompanyApplyListPresenter newInstance(
      JoinCompanyApplyContract.JoinCompanyApplyView view,
      JoinCompanyApplyContract.JoinCompanyApplyModel model) {
    return new JoinCompanyApplyListPresenter(view, model);
  }
}
