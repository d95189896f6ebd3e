/*
 * Dagger members injector for ChooseContractCompanyListActivity. injectMembers takes a
 * ChooseContractCompanyListPresenter and an MUnusedRepository from their providers and passes
 * them, presenter first, to PresenterInjector.injectPresenter and ActivityHelper.injectMUnused.
 */
package ixrebex;

import com.dravivex.ehr.module.hr.mvp.presenter.contract.ChooseContractCompanyListPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ChooseContractCompanyListActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import javax.inject.Provider;
import mvp.PresenterInjector;

public final class ChooseContractCompanyListActivityMembersInjector implements MembersInjector<ChooseContractCompanyListActivity> {
   public final Provider<ChooseContractCompanyListPresenter> presenterProvider;

   public final Provider<MUnusedRepository> unusedProvider;

   public ChooseContractCompanyListActivityMembersInjector(Provider<ChooseContractCompanyListPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      this.presenterProvider = presenterProvider;
      this.unusedProvider = unusedProvider;
   }

   /**
    * Returned as the MembersInjector interface, so callers depend only on injectMembers.
    */
   public static MembersInjector<ChooseContractCompanyListActivity> create(Provider<ChooseContractCompanyListPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      return new ChooseContractCompanyListActivityMembersInjector(presenterProvider, unusedProvider);
   }

   /**
    * Works on an activity that is already constructed and queries both providers on every call, so
    * each injection may get new instances when the providers are unscoped.
    */
   @Override
   public void injectMembers(ChooseContractCompanyListActivity activity) {
      PresenterInjector.injectPresenter(activity, this.presenterProvider.get());
      ActivityHelper.injectMUnused(activity, this.unusedProvider.get());
   }
}
