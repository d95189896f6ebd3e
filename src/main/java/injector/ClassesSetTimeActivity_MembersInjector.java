/*
 * Supplies a ClassesSetTimeActivity with a ClassesSetPresenter and an MUnusedRepository, taken
 * from providers fixed at construction. Every injectMembers call reads both providers. It installs
 * the presenter through PresenterInjector and then the repository through ActivityHelper. The
 * static create method returns an injector built from the same providers.
 */
package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesSetPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSetTimeActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesSetTimeActivity_MembersInjector implements dagger.MembersInjector<ClassesSetTimeActivity> {
    public final javax.inject.Provider<ClassesSetPresenter> presenterProvider;
    public final javax.inject.Provider<MUnusedRepository> dependencyProvider;

    public ClassesSetTimeActivity_MembersInjector(javax.inject.Provider<ClassesSetPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesSetTimeActivity instance) {
        // Values are resolved when injection happens, not when the injector is created.
        mvp.PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static dagger.MembersInjector<ClassesSetTimeActivity> create(javax.inject.Provider<ClassesSetPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        return new ClassesSetTimeActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
