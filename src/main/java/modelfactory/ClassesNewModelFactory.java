package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesNewModel;

import api.HrApi;

import t0.j_2;

public final class ClassesNewModelFactory implements ql.e_2<ClassesNewModel> {
    public final in.a<j_2> repositoryProvider;
    public final in.a<HrApi> helperProvider;

    public ClassesNewModelFactory(in.a<j_2> repositoryProvider, in.a<HrApi> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ClassesNewModel get() {
        return newInstance(repositoryProvider.get(), helperProvider.get());
    }

    public static ClassesNewModelFactory create(in.a<j_2> repositoryProvider, in.a<HrApi> helperProvider) {
        return new ClassesNewModelFactory(repositoryProvider, helperProvider);
    }

    public static ClassesNewModel newInstance(j_2 repositoryManager, HrApi hrApi) {
        return new ClassesNewModel(repositoryManager, hrApi);
    }
}
