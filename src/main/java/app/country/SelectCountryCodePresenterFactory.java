package app.country;

import com.dravivex.ehr.module.mpublic.mvp.presenter.mobile.SelectCountryCodePresenter;

import ql.e_2;

import in.a;

import contract.SelectCountryCodeContract;

/**
 * Builds a SelectCountryCodePresenter from a data source and a code source.
 */
public final class SelectCountryCodePresenterFactory implements e_2<SelectCountryCodePresenter> {
    public final a<SelectCountryCodeContract.CountryDataSource> dataSourceProvider;
    public final a<SelectCountryCodeContract.CountryCodeSource> codeSourceProvider;

    public SelectCountryCodePresenterFactory(a<SelectCountryCodeContract.CountryDataSource> dataSourceProvider, a<SelectCountryCodeContract.CountryCodeSource> codeSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.codeSourceProvider = codeSourceProvider;
    }

    public static SelectCountryCodePresenterFactory create(a<SelectCountryCodeContract.CountryDataSource> dataSourceProvider, a<SelectCountryCodeContract.CountryCodeSource> codeSourceProvider) {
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
