/*
 * Builds an ElectronicContractTerminationPresenter for Dagger from the revoke contract's view and
 * model. get() draws one ElectronicContractRevokeView and one ElectronicContractRevokeModel from
 * the providers and hands them to newInstance(), which calls the presenter constructor. create()
 * only stores the providers, so nothing is resolved before get().
 */
package app.contract;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractTerminationPresenter;
import contract.ElectronicContractRevokeContract.ElectronicContractRevokeModel;
import contract.ElectronicContractRevokeContract.ElectronicContractRevokeView;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ElectronicContractTerminationPresenterFactory implements Factory<ElectronicContractTerminationPresenter> {
  /**
   * The bindings are keyed on the Revoke types, not Termination types, so those are what the graph
   * must provide.
   */
  public final Provider<ElectronicContractRevokeView> viewProvider;

  public final Provider<ElectronicContractRevokeModel> modelProvider;

  public ElectronicContractTerminationPresenterFactory(
      Provider<ElectronicContractRevokeView> viewProvider,
      Provider<ElectronicContractRevokeModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ElectronicContractTerminationPresenter get() {
    // Every call asks both providers again and returns a new presenter.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static ElectronicContractTerminationPresenterFactory create(
      Provider<ElectronicContractRevokeView> viewProvider,
      Provider<ElectronicContractRevokeModel> modelProvider) {
    return new ElectronicContractTerminationPresenterFactory(viewProvider, modelProvider);
  }

  public static ElectronicContractTerminationPresenter newInstance(
      ElectronicContractRevokeView view, ElectronicContractRevokeModel model) {
    return new ElectronicContractTerminationPresenter(view, model);
  }
}
