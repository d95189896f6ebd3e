/*
 * Creates HRDynamicListModel objects for Dagger from a RepositoryManager provider and an HrApi
 * provider. It asks both providers on each get and passes the results to newInstance. Nothing is
 * cached here, so each get returns a new model unless the factory is wrapped, for example with
 * DoubleCheck.provider.
 */
package hr.dynamic.factory;

import com.dravivex.ehr.module.hr.mvp.model.dynamic.HRDynamicListModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for HRDynamicListModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class HRDynamicListModelFactory implements Factory<HRDynamicListModel> {
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public HRDynamicListModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public HRDynamicListModel get() {
        // The argument order, repository manager first and then HrApi, matches the model's
        // constructor.
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    public static HRDynamicListModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new HRDynamicListModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    public static HRDynamicListModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new HRDynamicListModel(repositoryManager, hrApi);
    }
}
