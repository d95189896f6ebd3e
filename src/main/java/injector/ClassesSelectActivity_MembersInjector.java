package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesSelectActivity_MembersInjector implements pl.b<ClassesSelectActivity> {
    public final in.a<ClassesManagerPresenter> presenterProvider;
    public final in.a<MUnusedRepository> dependencyProvider;

    public ClassesSelectActivity_MembersInjector(in.a<ClassesManagerPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesSelectActivity instance) {
        w0.a.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static pl.b<ClassesSelectActivity> create(in.a<ClassesManagerPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        return new ClassesSelectActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
