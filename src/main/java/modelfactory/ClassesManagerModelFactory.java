package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesManagerModel;

import api.HrApi;

import t0.j_2;

public final class ClassesManagerModelFactory implements dagger.internal.Factory<ClassesManagerModel> {
    public final javax.inject.Provider<j_2> repositoryProvider;
    public final javax.inject.Provider<HrApi> helperProvider;

    public ClassesManagerModelFactory(javax.inject.Provider<j_2> repositoryProvider, javax.inject.Provider<HrApi> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ClassesManagerModel get() {
        return newInstance(repositoryProvider.get(), helperProvider.get());
    }

    public static ClassesManagerModelFactory create(javax.inject.Provider<j_2> repositoryProvider, javax.inject.Provider<HrApi> helperProvider) {
        return new ClassesManagerModelFactory(repositoryProvider, helperProvider);
    }

    public static ClassesManagerModel newInstance(j_2 repositoryManager, HrApi hrApi) {
        return new ClassesManagerModel(repositoryManager, hrApi);
    }
}
