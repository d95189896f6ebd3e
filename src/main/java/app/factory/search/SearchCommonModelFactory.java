package app.factory.search;

import api.HrApi;

import com.dravivex.ehr.module.hr.mvp.model.search.SearchCommonModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

/**
 * Supplies SearchCommonModel with a repository and an HrApi. A fresh model is built on each get()
 * call.
 */
public final class SearchCommonModelFactory implements Factory<SearchCommonModel> {
    public final Provider<RepositoryManager> dataProvider;

    public final Provider<HrApi> helperProvider;

    public SearchCommonModelFactory(Provider<RepositoryManager> dataProvider,
                                    Provider<HrApi> helperProvider) {
        this.dataProvider = dataProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public SearchCommonModel get() {
        // Both providers are resolved on every call, so any scoping of the repository or api comes
        // from those providers, not from here.
        return newInstance(dataProvider.get(), helperProvider.get());
    }

    public static SearchCommonModelFactory create(Provider<RepositoryManager> dataProvider,
                                                  Provider<HrApi> helperProvider) {
        return new SearchCommonModelFactory(dataProvider, helperProvider);
    }

    public static SearchCommonModel newInstance(RepositoryManager repositoryManager,
                                                HrApi helper) {
        return new SearchCommonModel(repositoryManager, helper);
    }
}
