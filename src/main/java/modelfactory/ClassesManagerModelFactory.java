/*
 * Produces ClassesManagerModel instances. get reads a RepositoryManager and an HrApi from its
 * providers and forwards them to newInstance, which calls the model constructor. create is a
 * static way to build the factory from the same two providers.
 */
package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesManagerModel;

import api.HrApi;

import repository.RepositoryManager;

public final class ClassesManagerModelFactory implements dagger.internal.Factory<ClassesManagerModel> {
    public final javax.inject.Provider<RepositoryManager> repositoryProvider;
    public final javax.inject.Provider<HrApi> hrApiProvider;

    public ClassesManagerModelFactory(javax.inject.Provider<RepositoryManager> repositoryProvider, javax.inject.Provider<HrApi> hrApiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public ClassesManagerModel get() {
        // A fresh model is built on each call from whatever the providers return at that moment.
        return newInstance(repositoryProvider.get(), hrApiProvider.get());
    }

    public static ClassesManagerModelFactory create(javax.inject.Provider<RepositoryManager> repositoryProvider, javax.inject.Provider<HrApi> hrApiProvider) {
        return new ClassesManagerModelFactory(repositoryProvider, hrApiProvider);
    }

    public static ClassesManagerModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new ClassesManagerModel(repositoryManager, hrApi);
    }
}
