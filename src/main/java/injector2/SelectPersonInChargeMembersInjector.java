/*
 * Provides SelectPersonInChargeActivity with a SelectPersonInChargePresenter and an
 * MUnusedRepository, each from its own provider. The static create method is a plain factory
 * around the constructor. Both providers are asked once per injectMembers call, and their scoping
 * decides whether the objects are fresh or shared.
 */
package injector2;

import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectPersonInChargePresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectPersonInChargeActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class SelectPersonInChargeMembersInjector implements MembersInjector<SelectPersonInChargeActivity> {
    public final Provider<SelectPersonInChargePresenter> presenterProvider;
    public final Provider<MUnusedRepository> dependencyProvider;

    public SelectPersonInChargeMembersInjector(Provider<SelectPersonInChargePresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<SelectPersonInChargeActivity> create(Provider<SelectPersonInChargePresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        return new SelectPersonInChargeMembersInjector(presenterProvider, dependencyProvider);
    }

    @Override
    public void injectMembers(SelectPersonInChargeActivity instance) {
        // The presenter is injected first, then the repository; each helper receives the activity
        // along with the provided value.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }
}
