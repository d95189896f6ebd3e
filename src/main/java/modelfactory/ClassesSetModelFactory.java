package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesSetModel;

import api.HrApi;

import t0.j_2;

public final class ClassesSetModelFactory implements dagger.internal.Factory<ClassesSetModel> {
    public final javax.inject.Provider<j_2> repositoryProvider;
    public final javax.inject.Provider<HrApi> helperProvider;

    public ClassesSetModelFactory(javax.inject.Provider<j_2> repositoryProvider, javax.inject.Provider<HrApi> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ClassesSetModel get() {
        return newInstance(repositoryProvider.get(), helperProvider.get());
    }

    public static ClassesSetModelFactory create(javax.inject.Provider<j_2> repositoryProvider, javax.inject.Provider<HrApi> helperProvider) {
        return new ClassesSetModelFactory(repositoryProvider, helperProvider);
    }

    public static ClassesSetModel newInstance(j_2 repositoryManager, HrApi hrApi) {
        return new ClassesSetModel(repositoryManager, hrApi);
    }
}
