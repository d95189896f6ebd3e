/*
 * Builds an ElectronicContractSignedPresenter for Dagger from the sign contract's view and model
 * types. get() pulls one ElectronicContractSignView and one ElectronicContractSignModel from the
 * stored providers and passes them to newInstance(), which calls the presenter constructor.
 * create() only wraps the providers.
 */
package app.contract;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractSignedPresenter;
import contract.ElectronicContractSignContract.ElectronicContractSignModel;
import contract.ElectronicContractSignContract.ElectronicContractSignView;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ElectronicContractSignedPresenterFactory implements Factory<ElectronicContractSignedPresenter> {
  /**
   * The presenter's name says "Signed", but its dependencies are keyed on the
   * ElectronicContractSignContract types, so bindings for those types are what the graph must
   * supply.
   */
  public final Provider<ElectronicContractSignView> viewProvider;

  public final Provider<ElectronicContractSignModel> modelProvider;

  public ElectronicContractSignedPresenterFactory(Provider<ElectronicContractSignView> viewProvider,
      Provider<ElectronicContractSignModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ElectronicContractSignedPresenter get() {
    // Each call resolves both providers again and yields a new presenter instance.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static ElectronicContractSignedPresenterFactory create(
      Provider<ElectronicContractSignView> viewProvider,
      Provider<ElectronicContractSignModel> modelProvider) {
    return new ElectronicContractSignedPresenterFactory(viewProvider, modelProvider);
  }

  public static ElectronicContractSignedPresenter newInstance(ElectronicContractSignView view,
      ElectronicContractSignModel model) {
    return new ElectronicContractSignedPresenter(view, model);
  }
}
