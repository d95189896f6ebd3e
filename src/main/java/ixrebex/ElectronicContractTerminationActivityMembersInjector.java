/*
 * Dagger members injector for ElectronicContractTerminationActivity. injectMembers takes an
 * ElectronicContractTerminationPresenter and an MUnusedRepository from their providers and passes
 * them, presenter first, to PresenterInjector.injectPresenter and ActivityHelper.injectMUnused.
 */
package ixrebex;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractTerminationPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractTerminationActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import javax.inject.Provider;
import mvp.PresenterInjector;

public final class ElectronicContractTerminationActivityMembersInjector implements MembersInjector<ElectronicContractTerminationActivity> {
   public final Provider<ElectronicContractTerminationPresenter> presenterProvider;

   public final Provider<MUnusedRepository> unusedProvider;

   public ElectronicContractTerminationActivityMembersInjector(Provider<ElectronicContractTerminationPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      this.presenterProvider = presenterProvider;
      this.unusedProvider = unusedProvider;
   }

   /**
    * Returned as the MembersInjector interface, so callers depend only on injectMembers.
    */
   public static MembersInjector<ElectronicContractTerminationActivity> create(Provider<ElectronicContractTerminationPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      return new ElectronicContractTerminationActivityMembersInjector(presenterProvider, unusedProvider);
   }

   /**
    * Works on an activity that is already constructed and queries both providers on every call, so
    * each injection may get new instances when the providers are unscoped.
    */
   @Override
   public void injectMembers(ElectronicContractTerminationActivity activity) {
      PresenterInjector.injectPresenter(activity, this.presenterProvider.get());
      ActivityHelper.injectMUnused(activity, this.unusedProvider.get());
   }
}
