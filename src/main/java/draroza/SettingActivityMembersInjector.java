/*
 * Dagger members injector for SettingActivity. injectMembers takes a SettingPresenter and an
 * MUnusedRepository from their providers and passes them, presenter first, to
 * PresenterInjector.injectPresenter and ActivityHelper.injectMUnused.
 */
package draroza;

import com.dravivex.ehr.module.mpublic.mvp.presenter.setting.SettingPresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.setting.SettingActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import javax.inject.Provider;
import mvp.PresenterInjector;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
   public final Provider<SettingPresenter> presenterProvider;

   public final Provider<MUnusedRepository> unusedProvider;

   public SettingActivityMembersInjector(Provider<SettingPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      this.presenterProvider = presenterProvider;
      this.unusedProvider = unusedProvider;
   }

   /**
    * Returned as the MembersInjector interface, so callers depend only on injectMembers.
    */
   public static MembersInjector<SettingActivity> create(Provider<SettingPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
      return new SettingActivityMembersInjector(presenterProvider, unusedProvider);
   }

   /**
    * Works on an activity that is already constructed and queries both providers on every call, so
    * each injection may get new instances when the providers are unscoped.
    */
   @Override
   public void injectMembers(SettingActivity activity) {
      PresenterInjector.injectPresenter(activity, this.presenterProvider.get());
      ActivityHelper.injectMUnused(activity, this.unusedProvider.get());
   }
}
