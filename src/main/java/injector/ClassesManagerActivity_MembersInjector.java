package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesManagerActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesManagerActivity_MembersInjector implements pl.b<ClassesManagerActivity> {
    public final in.a<ClassesManagerPresenter> presenterProvider;
    public final in.a<MUnusedRepository> dependencyProvider;

    public ClassesManagerActivity_MembersInjector(in.a<ClassesManagerPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesManagerActivity instance) {
        w0.a.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static pl.b<ClassesManagerActivity> create(in.a<ClassesManagerPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        return new ClassesManagerActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
