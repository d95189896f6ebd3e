package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesSetPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSetTimeActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesSetTimeActivity_MembersInjector implements pl.b<ClassesSetTimeActivity> {
    public final in.a<ClassesSetPresenter> presenterProvider;
    public final in.a<MUnusedRepository> dependencyProvider;

    public ClassesSetTimeActivity_MembersInjector(in.a<ClassesSetPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesSetTimeActivity instance) {
        w0.a.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static pl.b<ClassesSetTimeActivity> create(in.a<ClassesSetPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        return new ClassesSetTimeActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
