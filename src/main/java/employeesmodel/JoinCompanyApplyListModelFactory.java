/*
 * Creates JoinCompanyApplyListModel for injection from the repository manager and HrApi. create()
 * captures the two providers, get() reads them, and newInstance runs the model's constructor with
 * the results. No model is kept, so one model per screen depends on a scoped wrapper such as
 * DoubleCheck in the component.
 */
package employeesmodel;

import com.dravivex.ehr.module.hr.mvp.model.employees.JoinCompanyApplyListModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for JoinCompanyApplyListModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class JoinCompanyApplyListModelFactory implements Factory<JoinCompanyApplyListModel> {
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public JoinCompanyApplyListModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public JoinCompanyApplyListModel get() {
        // Both providers are read on every call, so each new model triggers a fresh HrApi lookup
        // unless that provider is itself scoped.
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    public static JoinCompanyApplyListModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new JoinCompanyApplyListModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    public static JoinCompanyApplyListModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new JoinCompanyApplyListModel(repositoryManager, hrApi);
    }
}
