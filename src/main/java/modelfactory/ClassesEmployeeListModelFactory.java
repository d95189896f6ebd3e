/*
 * Builds ClassesEmployeeListModel objects from a RepositoryManager and an HrApi. get pulls one
 * value from each provider at the moment it is called and passes both to newInstance. newInstance
 * is the one place here that calls the model's constructor. create wraps the two providers in a
 * new factory.
 */
package modelfactory;

import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesEmployeeListModel;

import api.HrApi;

import repository.RepositoryManager;

public final class ClassesEmployeeListModelFactory implements dagger.internal.Factory<ClassesEmployeeListModel> {
    public final javax.inject.Provider<RepositoryManager> repositoryProvider;
    public final javax.inject.Provider<HrApi> hrApiProvider;

    public ClassesEmployeeListModelFactory(javax.inject.Provider<RepositoryManager> repositoryProvider, javax.inject.Provider<HrApi> hrApiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public ClassesEmployeeListModel get() {
        // Repository first, then API, matching the constructor's parameter order. Nothing is
        // cached, so every get builds a new model.
        return newInstance(repositoryProvider.get(), hrApiProvider.get());
    }

    public static ClassesEmployeeListModelFactory create(javax.inject.Provider<RepositoryManager> repositoryProvider, javax.inject.Provider<HrApi> hrApiProvider) {
        return new ClassesEmployeeListModelFactory(repositoryProvider, hrApiProvider);
    }

    public static ClassesEmployeeListModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new ClassesEmployeeListModel(repositoryManager, hrApi);
    }
}
