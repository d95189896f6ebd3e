/*
 * Builds ClassesSetModel instances. get fetches a RepositoryManager and an HrApi from the
 * providers and passes both to newInstance, which constructs the model. create wraps the providers
 * in a new factory.
 */
package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesSetModel;

import api.HrApi;

import repository.RepositoryManager;

public final class ClassesSetModelFactory implements dagger.internal.Factory<ClassesSetModel> {
    public final javax.inject.Provider<RepositoryManager> repositoryProvider;
    public final javax.inject.Provider<HrApi> hrApiProvider;

    public ClassesSetModelFactory(javax.inject.Provider<RepositoryManager> repositoryProvider, javax.inject.Provider<HrApi> hrApiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public ClassesSetModel get() {
        // Both providers are read on every call. The model is never reused between calls.
        return newInstance(repositoryProvider.get(), hrApiProvider.get());
    }

    public static ClassesSetModelFactory create(javax.inject.Provider<RepositoryManager> repositoryProvider, javax.inject.Provider<HrApi> hrApiProvider) {
        return new ClassesSetModelFactory(repositoryProvider, hrApiProvider);
    }

    public static ClassesSetModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new ClassesSetModel(repositoryManager, hrApi);
    }
}
