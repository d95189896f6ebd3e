/*
 * Fills a SelectCountryCodeActivity's injected members from two providers kept in final fields.
 * injectMembers asks each provider for a value on every call. It hands the presenter to
 * PresenterInjector and then the repository to ActivityHelper, so the activity holds both once the
 * call returns. create is a static path to the same constructor for callers that build injectors
 * through a factory method.
 */
package countrycode;

import com.dravivex.ehr.module.mpublic.mvp.presenter.mobile.SelectCountryCodePresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.mobile.SelectCountryCodeActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import mvp.PresenterInjector;

public final class SelectCountryCodeActivity_MembersInjector implements dagger.MembersInjector<SelectCountryCodeActivity> {
    public final javax.inject.Provider<SelectCountryCodePresenter> presenterProvider;
    public final javax.inject.Provider<MUnusedRepository> dependencyProvider;

    public SelectCountryCodeActivity_MembersInjector(javax.inject.Provider<SelectCountryCodePresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(SelectCountryCodeActivity instance) {
        // The presenter is set before the repository. Each get() may return a new or a shared
        // instance, depending on how the provider is bound.
        PresenterInjector.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static dagger.MembersInjector<SelectCountryCodeActivity> create(javax.inject.Provider<SelectCountryCodePresenter> presenterProvider, javax.inject.Provider<MUnusedRepository> dependencyProvider) {
        return new SelectCountryCodeActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
