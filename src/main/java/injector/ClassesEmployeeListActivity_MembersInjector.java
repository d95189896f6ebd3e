/*
 * Supplies a ClassesEmployeeListActivity with its presenter and its MUnusedRepository, drawn from
 * the two providers passed in at construction. Each injectMembers call reads both providers again.
 * It passes the presenter through PresenterInjector and the repository through ActivityHelper, in
 * that order. The static create method returns an injector equal to one built by calling the
 * constructor directly.
 */
package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesEmployeeListPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesEmployeeListActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesEmployeeListActivity_MembersInjector implements dagger.MembersInjector<ClassesEmployeeListActivity> {
    public final javax.inject.Provider<ClassesEmployeeListPresenter> presenterProvider;
    public final javax.inject.Provider<MUnusedRepository> dependencyProvider;

    public ClassesEmployeeListActivity_MembersInjector(javax.inject.Provider<ClassesEmployeeListPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesEmployeeListActivity instance) {
        // The value is fetched at injection time rather than at construction, so a provider that
        // is not ready yet is only a problem once injection runs.
        mvp.PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static dagger.MembersInjector<ClassesEmployeeListActivity> create(javax.inject.Provider<ClassesEmployeeListPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        return new ClassesEmployeeListActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
