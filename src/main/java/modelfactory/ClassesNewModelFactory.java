/*
 * Creates ClassesNewModel objects. get resolves a RepositoryManager and an HrApi through the
 * stored providers and hands them to newInstance for construction. create returns a factory
 * holding the given providers.
 */
package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesNewModel;

import api.HrApi;

import repository.RepositoryManager;

public final class ClassesNewModelFactory implements dagger.internal.Factory<ClassesNewModel> {
    public final javax.inject.Provider<RepositoryManager> repositoryProvider;
    public final javax.inject.Provider<HrApi> hrApiProvider;

    public ClassesNewModelFactory(javax.inject.Provider<RepositoryManager> repositoryProvider, javax.inject.Provider<HrApi> hrApiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public ClassesNewModel get() {
        // No instance is kept, so callers that need a single shared model must get that from how
        // this factory is bound.
        return newInstance(repositoryProvider.get(), hrApiProvider.get());
    }

    public static ClassesNewModelFactory create(javax.inject.Provider<RepositoryManager> repositoryProvider, javax.inject.Provider<HrApi> hrApiProvider) {
        return new ClassesNewModelFactory(repositoryProvider, hrApiProvider);
    }

    public static ClassesNewModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new ClassesNewModel(repositoryManager, hrApi);
    }
}
