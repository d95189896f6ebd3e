/*
 * Builds SelectPersonInChargeModel for Dagger. get() fetches the RepositoryManager and the HrApi
 * from stored providers each time and passes them to newInstance.
 */
package attendancemodel;

import com.dravivex.ehr.module.hr.mvp.model.attendance.SelectPersonInChargeModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for SelectPersonInChargeModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class SelectPersonInChargeModelFactory implements Factory<SelectPersonInChargeModel> {
    /**
     * Kept as a provider, so every get() asks it again; sharing depends on how it is bound.
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public SelectPersonInChargeModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public SelectPersonInChargeModel get() {
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    /**
     * Only wraps the providers; no value is fetched until get().
     */
    public static SelectPersonInChargeModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new SelectPersonInChargeModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    /**
     * Calls the model constructor with RepositoryManager first and HrApi second, the order it
     * declares.
     */
    public static SelectPersonInChargeModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new SelectPersonInChargeModel(repositoryManager, hrApi);
    }
}
