/*
 * Builds a ChooseContractCompanyListPresenter for Dagger from a ContractCompanyView and a
 * ContractCompanyModel. get() is the path the injector takes: it pulls one value from each
 * provider and hands both to newInstance(), which calls the presenter constructor. create() only
 * wraps the two providers, and newInstance() can be called directly by code that already holds a
 * view and a model.
 */
package app.contract;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ChooseContractCompanyListPresenter;
import contract.ContractCompanyContract.ContractCompanyModel;
import contract.ContractCompanyContract.ContractCompanyView;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ChooseContractCompanyListPresenterFactory implements Factory<ChooseContractCompanyListPresenter> {
  public final Provider<ContractCompanyView> viewProvider;

  public final Provider<ContractCompanyModel> modelProvider;

  public ChooseContractCompanyListPresenterFactory(Provider<ContractCompanyView> viewProvider,
      Provider<ContractCompanyModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChooseContractCompanyListPresenter get() {
    // The factory keeps no presenter, so each call builds a new one; any reuse or scoping of the
    // view and model comes from the providers.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static ChooseContractCompanyListPresenterFactory create(
      Provider<ContractCompanyView> viewProvider,
      Provider<ContractCompanyModel> modelProvider) {
    return new ChooseContractCompanyListPresenterFactory(viewProvider, modelProvider);
  }

  public static ChooseContractCompanyListPresenter newInstance(ContractCompanyView view,
      ContractCompanyModel model) {
    return new ChooseContractCompanyListPresenter(view, model);
  }
}
