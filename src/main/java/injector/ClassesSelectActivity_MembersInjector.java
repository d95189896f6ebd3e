/*
 * Injects a ClassesSelectActivity. It uses the ClassesManagerPresenter type, the same presenter
 * the manager screen receives, along with an MUnusedRepository. injectMembers takes one value from
 * each stored provider and sets the presenter through PresenterInjector before the repository
 * through ActivityHelper. create builds the injector from the same two providers.
 */
package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesSelectActivity_MembersInjector implements dagger.MembersInjector<ClassesSelectActivity> {
    public final javax.inject.Provider<ClassesManagerPresenter> presenterProvider;
    public final javax.inject.Provider<MUnusedRepository> dependencyProvider;

    public ClassesSelectActivity_MembersInjector(javax.inject.Provider<ClassesManagerPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesSelectActivity instance) {
        // The presenter type is ClassesManagerPresenter, not a presenter specific to the select
        // screen, so changes to that presenter affect both activities.
        mvp.PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static dagger.MembersInjector<ClassesSelectActivity> create(javax.inject.Provider<ClassesManagerPresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        return new ClassesSelectActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
