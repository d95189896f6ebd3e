/*
 * Builds SearchCommonPresenter for Dagger from the ClassesSearchView and Model of SearchContract.
 * get() resolves both stored providers and forwards them to newInstance, the one place the
 * presenter is constructed. create() only wraps the providers in a new factory.
 */
package searchpresenter;

import com.dravivex.ehr.module.hr.mvp.presenter.search.SearchCommonPresenter;
import search.SearchContract;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SearchCommonPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class SearchCommonPresenterFactory implements Factory<SearchCommonPresenter> {
    public final Provider<SearchContract.ClassesSearchView> viewProvider;
    /**
     * Typed by SearchContract.Model, whose obtainClasses returns the paged class list as an
     * Observable.
     */
    public final Provider<SearchContract.Model> modelProvider;

    public SearchCommonPresenterFactory(Provider<SearchContract.ClassesSearchView> viewProvider, Provider<SearchContract.Model> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public SearchCommonPresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static SearchCommonPresenterFactory create(Provider<SearchContract.ClassesSearchView> viewProvider, Provider<SearchContract.Model> modelProvider) {
        return new SearchCommonPresenterFactory(viewProvider, modelProvider);
    }

    public static SearchCommonPresenter newInstance(SearchContract.ClassesSearchView view, SearchContract.Model model) {
        return new SearchCommonPresenter(view, model);
    }
}
