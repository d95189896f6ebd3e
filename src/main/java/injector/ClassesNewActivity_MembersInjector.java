package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesNewPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesNewActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesNewActivity_MembersInjector implements pl.b<ClassesNewActivity> {
    public final in.a<ClassesNewPresenter> presenterProvider;
    public final in.a<MUnusedRepository> dependencyProvider;

    public ClassesNewActivity_MembersInjector(in.a<ClassesNewPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesNewActivity instance) {
        w0.a.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static pl.b<ClassesNewActivity> create(in.a<ClassesNewPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        return new ClassesNewActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
