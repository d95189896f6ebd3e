/*
 * Dagger members injector for ElectronicContractDetailActivity. injectMembers takes an
 * ElectronicContractDetailPresenter and an MUnusedRepository from their providers and passes them,
 * presenter first, to PresenterInjector.injectPresenter and ActivityHelper.injectMUnused.
 */
package ixrebex;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractDetailPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractDetailActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import javax.inject.Provider;
import mvp.PresenterInjector;

public final class ElectronicContractDetailActivityMembersInjector implements MembersInjector<ElectronicContractDetailActivity> {
   public final Provider<ElectronicContractDetailPresenter> presenterProvider;

   public final Provider<MUnusedRepository> unusedProvider;

   public ElectronicContractDetailActivityMembersInjector(Provider<ElectronicContractDetailPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      this.presenterProvider = presenterProvider;
      this.unusedProvider = unusedProvider;
   }

   /**
    * Returned as the MembersInjector interface, so callers depend only on injectMembers.
    */
   public static MembersInjector<ElectronicContractDetailActivity> create(Provider<ElectronicContractDetailPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      return new ElectronicContractDetailActivityMembersInjector(presenterProvider, unusedProvider);
   }

   /**
    * Works on an activity that is already constructed and queries both providers on every call, so
    * each injection may get new instances when the providers are unscoped.
    */
   @Override
   public void injectMembers(ElectronicContractDetailActivity activity) {
      PresenterInjector.injectPresenter(activity, this.presenterProvider.get());
      ActivityHelper.injectMUnused(activity, this.unusedProvider.get());
   }
}
