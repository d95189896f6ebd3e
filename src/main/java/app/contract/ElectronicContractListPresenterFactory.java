/*
 * Builds an ElectronicContractListPresenter for Dagger from an ElectronicContractListView and an
 * ElectronicContractListModel2. get() takes one value from each provider and hands them to
 * newInstance(), which calls the presenter constructor. create() just stores the providers, so
 * nothing is resolved until get() runs.
 */
package app.contract;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractListPresenter;
import contract.ElectronicContractListContract.ElectronicContractListModel2;
import contract.ElectronicContractListContract.ElectronicContractListView;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ElectronicContractListPresenterFactory implements Factory<ElectronicContractListPresenter> {
  public final Provider<ElectronicContractListView> viewProvider;

  /**
   * The model binding is keyed on ElectronicContractListModel2, so a provider for any other model
   * type of this contract will not satisfy it.
   */
  public final Provider<ElectronicContractListModel2> modelProvider;

  public ElectronicContractListPresenterFactory(Provider<ElectronicContractListView> viewProvider,
      Provider<ElectronicContractListModel2> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ElectronicContractListPresenter get() {
    // No caching here: every call asks both providers again and returns a new presenter.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static ElectronicContractListPresenterFactory create(
      Provider<ElectronicContractListView> viewProvider,
      Provider<ElectronicContractListModel2> modelProvider) {
    return new ElectronicContractListPresenterFactory(viewProvider, modelProvider);
  }

  public static ElectronicContractListPresenter newInstance(ElectronicContractListView view,
      ElectronicContractListModel2 model) {
    return new ElectronicContractListPresenter(view, model);
  }
}
