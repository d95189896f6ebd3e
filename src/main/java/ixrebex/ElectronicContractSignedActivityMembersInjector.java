/*
 * Dagger members injector for ElectronicContractSignedActivity. injectMembers takes an
 * ElectronicContractSignedPresenter and an MUnusedRepository from their providers and passes them,
 * presenter first, to PresenterInjector.injectPresenter and ActivityHelper.injectMUnused.
 */
package ixrebex;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractSignedPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractSignedActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import javax.inject.Provider;
import mvp.PresenterInjector;

public final class ElectronicContractSignedActivityMembersInjector implements MembersInjector<ElectronicContractSignedActivity> {
   public final Provider<ElectronicContractSignedPresenter> presenterProvider;

   public final Provider<MUnusedRepository> unusedProvider;

   public ElectronicContractSignedActivityMembersInjector(Provider<ElectronicContractSignedPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      this.presenterProvider = presenterProvider;
      this.unusedProvider = unusedProvider;
   }

   /**
    * Returned as the MembersInjector interface, so callers depend only on injectMembers.
    */
   public static MembersInjector<ElectronicContractSignedActivity> create(Provider<ElectronicContractSignedPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      return new ElectronicContractSignedActivityMembersInjector(presenterProvider, unusedProvider);
   }

   /**
    * Works on an activity that is already constructed and queries both providers on every call, so
    * each injection may get new instances when the providers are unscoped.
    */
   @Override
   public void injectMembers(ElectronicContractSignedActivity activity) {
      PresenterInjector.injectPresenter(activity, this.presenterProvider.get());
      ActivityHelper.injectMUnused(activity, this.unusedProvider.get());
   }
}
