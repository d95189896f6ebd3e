/*
 * Dagger members injector for ElectronicContractListFragment. injectMembers takes an
 * ElectronicContractListPresenter from its provider and passes it to
 * FragmentPresenterInjector.injectPresenter.
 */
package ixrebex;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractListPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractListFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import mvp.FragmentPresenterInjector;

public final class ElectronicContractListFragmentMembersInjector implements MembersInjector<ElectronicContractListFragment> {
   public final Provider<ElectronicContractListPresenter> presenterProvider;

   public ElectronicContractListFragmentMembersInjector(Provider<ElectronicContractListPresenter> presenterProvider) {
      this.presenterProvider = presenterProvider;
   }

   /**
    * Returned as the MembersInjector interface, so callers depend only on injectMembers.
    */
   public static MembersInjector<ElectronicContractListFragment> create(Provider<ElectronicContractListPresenter> presenterProvider) {
      return new ElectronicContractListFragmentMembersInjector(presenterProvider);
   }

   /**
    * Works on a fragment that is already constructed and queries the provider on every call, so
    * each injection may get a new presenter when the provider is unscoped.
    */
   @Override
   public void injectMembers(ElectronicContractListFragment fragment) {
      FragmentPresenterInjector.injectPresenter(fragment, this.presenterProvider.get());
   }
}
