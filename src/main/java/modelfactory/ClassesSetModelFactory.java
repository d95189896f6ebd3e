package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesSetModel;

import api.HrApi;

import t0.j_2;

public final class ClassesSetModelFactory implements ql.e_2<ClassesSetModel> {
    public final in.a<j_2> repositoryProvider;
    public final in.a<HrApi> helperProvider;

    public ClassesSetModelFactory(in.a<j_2> repositoryProvider, in.a<HrApi> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ClassesSetModel get() {
        return newInstance(repositoryProvider.get(), helperProvider.get());
    }

    public static ClassesSetModelFactory create(in.a<j_2> repositoryProvider, in.a<HrApi> helperProvider) {
        return new ClassesSetModelFactory(repositoryProvider, helperProvider);
    }

    public static ClassesSetModel newInstance(j_2 repositoryManager, HrApi hrApi) {
        return new ClassesSetModel(repositoryManager, hrApi);
    }
}
