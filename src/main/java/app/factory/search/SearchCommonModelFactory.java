/*
 * Builds SearchCommonModel objects for Dagger by taking a RepositoryManager and an HrApi from
 * their providers and passing them to the model's constructor.
 */
package app.factory.search;

import api.HrApi;

import com.dravivex.ehr.module.hr.mvp.model.search.SearchCommonModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.RepositoryManager;

public final class SearchCommonModelFactory implements Factory<SearchCommonModel> {
    public final Provider<RepositoryManager> repositoryManagerProvider;

    public final Provider<HrApi> hrApiProvider;

    public SearchCommonModelFactory(Provider<RepositoryManager> repositoryManagerProvider,
                                    Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public SearchCommonModel get() {
        // Each call reads both providers again and returns a new model. The argument order must
        // match the SearchCommonModel constructor, repository first.
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    /**
     * Only wraps the two providers; nothing is resolved until get() runs.
     */
    public static SearchCommonModelFactory create(Provider<RepositoryManager> repositoryManagerProvider,
                                                  Provider<HrApi> hrApiProvider) {
        return new SearchCommonModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    public static SearchCommonModel newInstance(RepositoryManager repositoryManager,
                                                HrApi hrApi) {
        return new SearchCommonModel(repositoryManager, hrApi);
    }
}
