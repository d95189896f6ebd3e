package injector;

import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesEmployeeListPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesEmployeeListActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class ClassesEmployeeListActivity_MembersInjector implements pl.b<ClassesEmployeeListActivity> {
    public final in.a<ClassesEmployeeListPresenter> presenterProvider;
    public final in.a<MUnusedRepository> dependencyProvider;

    public ClassesEmployeeListActivity_MembersInjector(in.a<ClassesEmployeeListPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(ClassesEmployeeListActivity instance) {
        w0.a.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static pl.b<ClassesEmployeeListActivity> create(in.a<ClassesEmployeeListPresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        return new ClassesEmployeeListActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
