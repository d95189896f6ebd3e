/*
 * Creates ApplicantDetailModel for injection. get() takes the RepositoryManager and the HrApi from
 * their providers and passes them, in that order, to newInstance, which calls the model's
 * constructor. Nothing is cached here, so each get() builds another model unless the component
 * wraps this factory in DoubleCheck.
 */
package employeesmodel;

import com.dravivex.ehr.module.hr.mvp.model.employees.ApplicantDetailModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for ApplicantDetailModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class ApplicantDetailModelFactory implements Factory<ApplicantDetailModel> {
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public ApplicantDetailModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public ApplicantDetailModel get() {
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    public static ApplicantDetailModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new ApplicantDetailModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    /**
     * Can be used directly when both dependencies are already at hand, skipping the providers.
     */
    public static ApplicantDetailModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new ApplicantDetailModel(repositoryManager, hrApi);
    }
}
