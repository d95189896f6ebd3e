package app.country;

import com.dravivex.ehr.module.mpublic.mvp.presenter.mobile.SelectCountryCodePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import contract.SelectCountryCodeContract;

/**
 * Builds a SelectCountryCodePresenter from a data source and a code source.
 */
public final class SelectCountryCodePresenterFactory implements Factory<SelectCountryCodePresenter> {
    public final Provider<SelectCountryCodeContract.CountryDataSource> dataSourceProvider;
    public final Provider<SelectCountryCodeContract.CountryCodeSource> codeSourceProvider;

    public SelectCountryCodePresenterFactory(Provider<SelectCountryCodeContract.CountryDataSource> dataSourceProvider, Provider<SelectCountryCodeContract.CountryCodeSource> codeSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.codeSourceProvider = codeSourceProvider;
    }

    public static SelectCountryCodePresenterFactory create(Provider<SelectCountryCodeContract.CountryDataSource> dataSourceProvider, Provider<SelectCountryCodeContract.CountryCodeSource> codeSourceProvider) {
        return new SelectCountryCodePresenterFactory(dataSourceProvider, codeSourceProvider);
    }

    /**
     * Builds the presenter from instances that are already resolved, without going through the
     * providers.
     */
    public static SelectCountryCodePresenter newInstance(SelectCountryCodeContract.CountryDataSource dataSource, SelectCountryCodeContract.CountryCodeSource codeSource) {
        return new SelectCountryCodePresenter(dataSource, codeSource);
    }

    @Override
    public SelectCountryCodePresenter get() {
        return new SelectCountryCodePresenter(this.dataSourceProvider.get(), this.codeSourceProvider.get());
    }
}
