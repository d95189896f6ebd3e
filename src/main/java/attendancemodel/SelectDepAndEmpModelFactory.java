/*
 * Builds SelectDepAndEmpModel for Dagger. get() resolves the repository manager provider and then
 * the HrApi provider, and newInstance passes both to the constructor.
 */
package attendancemodel;

import com.dravivex.ehr.module.hr.mvp.model.attendance.SelectDepAndEmpModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for SelectDepAndEmpModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class SelectDepAndEmpModelFactory implements Factory<SelectDepAndEmpModel> {
    /**
     * Resolved on each get(), not cached here; its binding decides whether models share one
     * RepositoryManager.
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public SelectDepAndEmpModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public SelectDepAndEmpModel get() {
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    /**
     * Stores the providers in a new factory and resolves neither.
     */
    public static SelectDepAndEmpModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new SelectDepAndEmpModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    /**
     * Constructs the model directly from values the caller already holds.
     */
    public static SelectDepAndEmpModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new SelectDepAndEmpModel(repositoryManager, hrApi);
    }
}
