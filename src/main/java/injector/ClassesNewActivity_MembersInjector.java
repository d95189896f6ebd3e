/*
 * Gives a ClassesNewActivity its ClassesNewPresenter and MUnusedRepository. Both are read from
 * providers held in final fields. injectMembers fetches the two values each time it runs and
 * passes them to PresenterInjector and ActivityHelper, in that order. create is a static
 * equivalent of the constructor.
 */
package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesNewPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesNewActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesNewActivity_MembersInjector implements dagger.MembersInjector<ClassesNewActivity> {
    public final javax.inject.Provider<ClassesNewPresenter> presenterProvider;
    public final javax.inject.Provider<MUnusedRepository> dependencyProvider;

    public ClassesNewActivity_MembersInjector(javax.inject.Provider<ClassesNewPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesNewActivity instance) {
        // Each call asks the provider afresh, so whether activities share a presenter depends on
        // the provider's binding.
        mvp.PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static dagger.MembersInjector<ClassesNewActivity> create(javax.inject.Provider<ClassesNewPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        return new ClassesNewActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
