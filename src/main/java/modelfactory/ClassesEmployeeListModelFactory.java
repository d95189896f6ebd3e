package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesEmployeeListModel;

import api.HrApi;

import t0.j_2;

public final class ClassesEmployeeListModelFactory implements ql.e_2<ClassesEmployeeListModel> {
    public final in.a<j_2> repositoryProvider;
    public final in.a<HrApi> helperProvider;

    public ClassesEmployeeListModelFactory(in.a<j_2> repositoryProvider, in.a<HrApi> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ClassesEmployeeListModel get() {
        return newInstance(repositoryProvider.get(), helperProvider.get());
    }

    public static ClassesEmployeeListModelFactory create(in.a<j_2> repositoryProvider, in.a<HrApi> helperProvider) {
        return new ClassesEmployeeListModelFactory(repositoryProvider, helperProvider);
    }

    public static ClassesEmployeeListModel newInstance(j_2 repositoryManager, HrApi hrApi) {
        return new ClassesEmployeeListModel(repositoryManager, hrApi);
    }
}
