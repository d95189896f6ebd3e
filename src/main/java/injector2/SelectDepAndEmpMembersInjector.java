/*
 * Hands SelectDepAndEmpActivity its presenter and MUnusedRepository, pulled from two providers
 * held in final fields. create mirrors the constructor. Every injectMembers call fetches from both
 * providers again, so sharing across activities follows their scoping.
 */
package injector2;

import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectDepAndEmpPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectDepAndEmpActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class SelectDepAndEmpMembersInjector implements MembersInjector<SelectDepAndEmpActivity> {
    public final Provider<SelectDepAndEmpPresenter> presenterProvider;
    public final Provider<MUnusedRepository> dependencyProvider;

    public SelectDepAndEmpMembersInjector(Provider<SelectDepAndEmpPresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<SelectDepAndEmpActivity> create(Provider<SelectDepAndEmpPresenter> presenterProvider, Provider<MUnusedRepository> dependencyProvider) {
        return new SelectDepAndEmpMembersInjector(presenterProvider, dependencyProvider);
    }

    @Override
    public void injectMembers(SelectDepAndEmpActivity instance) {
        // The presenter goes in before the repository, and both helpers receive the same activity.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }
}
