/*
 * Injects a ClassesManagerActivity with a ClassesManagerPresenter and an MUnusedRepository. Both
 * come from providers captured when the injector is built. injectMembers pulls one value from each
 * provider and routes the presenter to PresenterInjector and the repository to ActivityHelper.
 * create wraps the same two providers in a new injector.
 */
package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesManagerActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesManagerActivity_MembersInjector implements dagger.MembersInjector<ClassesManagerActivity> {
    public final javax.inject.Provider<ClassesManagerPresenter> presenterProvider;
    public final javax.inject.Provider<MUnusedRepository> dependencyProvider;

    public ClassesManagerActivity_MembersInjector(javax.inject.Provider<ClassesManagerPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesManagerActivity instance) {
        // The presenter goes in first and the repository second. Nothing is cached here, so every
        // injection asks the providers again.
        mvp.PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static dagger.MembersInjector<ClassesManagerActivity> create(javax.inject.Provider<ClassesManagerPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        return new ClassesManagerActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
