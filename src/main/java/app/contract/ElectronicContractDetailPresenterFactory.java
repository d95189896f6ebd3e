/*
 * Builds an ElectronicContractDetailPresenter for Dagger from an ElectronicContractView and an
 * ElectronicContractModel. get() pulls one value from each stored provider and passes them to
 * newInstance(), which calls the presenter constructor. create() only wraps the providers, while
 * newInstance() serves callers that already hold both objects.
 */
package app.contract;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractDetailPresenter;
import contract.ElectronicContractContract.ElectronicContractModel;
import contract.ElectronicContractContract.ElectronicContractView;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ElectronicContractDetailPresenterFactory implements Factory<ElectronicContractDetailPresenter> {
  public final Provider<ElectronicContractView> viewProvider;

  public final Provider<ElectronicContractModel> modelProvider;

  public ElectronicContractDetailPresenterFactory(Provider<ElectronicContractView> viewProvider,
      Provider<ElectronicContractModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ElectronicContractDetailPresenter get() {
    // The view is fetched before the model, because Java evaluates arguments left to right; each
    // call yields a new presenter.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static ElectronicContractDetailPresenterFactory create(
      Provider<ElectronicContractView> viewProvider,
      Provider<ElectronicContractModel> modelProvider) {
    return new ElectronicContractDetailPresenterFactory(viewProvider, modelProvider);
  }

  public static ElectronicContractDetailPresenter newInstance(ElectronicContractView view,
      ElectronicContractModel model) {
    return new ElectronicContractDetailPresenter(view, model);
  }
}
