/*
 * Fills the injected members of an AttendanceDayActivity. injectMembers asks each of the two
 * providers for a value and hands the presenter to PresenterInjector and the repository to
 * ActivityHelper.
 */
package attendance.di;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.day.AttendanceDayActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import mvp.PresenterInjector;

/**
 * <p>
 * description：考勤记录Activity注射器
 */
public final class AttendanceDayActivityMembersInjector implements MembersInjector<AttendanceDayActivity> {
  public final Provider<ClassesManagerPresenter> presenterProvider;

  public final Provider<MUnusedRepository> commonProvider;

  public AttendanceDayActivityMembersInjector(Provider<ClassesManagerPresenter> presenterProvider,
      Provider<MUnusedRepository> commonProvider) {
    this.presenterProvider = presenterProvider;
    this.commonProvider = commonProvider;
  }

  public static MembersInjector<AttendanceDayActivity> create(
      Provider<ClassesManagerPresenter> presenterProvider,
      Provider<MUnusedRepository> commonProvider) {
    return new AttendanceDayActivityMembersInjector(presenterProvider, commonProvider);
  }

  @Override
  public void injectMembers(AttendanceDayActivity instance) {
    // The presenter is set before the repository; each call queries the providers again, so
    // whether the instances are shared depends on how the providers are scoped.
    PresenterInjector.injectPresenter(instance, presenterProvider.get());
    ActivityHelper.injectMUnused(instance, commonProvider.get());
  }
}
