package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesManagerModel;

import api.HrApi;

import t0.j_2;

public final class ClassesManagerModelFactory implements ql.e_2<ClassesManagerModel> {
    public final in.a<j_2> repositoryProvider;
    public final in.a<HrApi> helperProvider;

    public ClassesManagerModelFactory(in.a<j_2> repositoryProvider, in.a<HrApi> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ClassesManagerModel get() {
        return newInstance(repositoryProvider.get(), helperProvider.get());
    }

    public static ClassesManagerModelFactory create(in.a<j_2> repositoryProvider, in.a<HrApi> helperProvider) {
        return new ClassesManagerModelFactory(repositoryProvider, helperProvider);
    }

    public static ClassesManagerModel newInstance(j_2 repositoryManager, HrApi hrApi) {
        return new ClassesManagerModel(repositoryManager, hrApi);
    }
}
