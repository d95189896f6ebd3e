/*
 * Dagger factory for SelectCountryCodePresenter. get builds a presenter from whatever the view and
 * model providers return at call time. newInstance does the same from a view and model already in
 * hand, and create only wraps the constructor.
 */
package app.country;

import com.dravivex.ehr.module.mpublic.mvp.presenter.mobile.SelectCountryCodePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import contract.SelectCountryCodeContract;

/**
 * Builds a SelectCountryCodePresenter from its view and its model.
 */
public final class SelectCountryCodePresenterFactory implements Factory<SelectCountryCodePresenter> {
    public final Provider<SelectCountryCodeContract.SelectCountryCodeView> viewProvider;
    public final Provider<SelectCountryCodeContract.SelectCountryCodeModel> modelProvider;

    public SelectCountryCodePresenterFactory(Provider<SelectCountryCodeContract.SelectCountryCodeView> viewProvider, Provider<SelectCountryCodeContract.SelectCountryCodeModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static SelectCountryCodePresenterFactory create(Provider<SelectCountryCodeContract.SelectCountryCodeView> viewProvider, Provider<SelectCountryCodeContract.SelectCountryCodeModel> modelProvider) {
        return new SelectCountryCodePresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Skips the providers entirely, for callers that already hold both arguments.
     */
    public static SelectCountryCodePresenter newInstance(SelectCountryCodeContract.SelectCountryCodeView view, SelectCountryCodeContract.SelectCountryCodeModel model) {
        return new SelectCountryCodePresenter(view, model);
    }

    @Override
    public SelectCountryCodePresenter get() {
        // There is no caching, so each get call yields a new presenter and asks both providers
        // again.
        return new SelectCountryCodePresenter(this.viewProvider.get(), this.modelProvider.get());
    }
}
