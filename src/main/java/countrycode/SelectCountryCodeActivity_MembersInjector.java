package countrycode;

import com.dravivex.ehr.module.mpublic.mvp.presenter.mobile.SelectCountryCodePresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.mobile.SelectCountryCodeActivity;

import base.ActivityHelper;
import base.MUnusedRepository;

public final class SelectCountryCodeActivity_MembersInjector implements pl.b<SelectCountryCodeActivity> {
    public final in.a<SelectCountryCodePresenter> presenterProvider;
    public final in.a<MUnusedRepository> dependencyProvider;

    public SelectCountryCodeActivity_MembersInjector(in.a<SelectCountryCodePresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        this.presenterProvider = presenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(SelectCountryCodeActivity instance) {
        w0.a.injectPresenter(instance, presenterProvider.get());
        ActivityHelper.injectMUnused(instance, dependencyProvider.get());
    }

    public static pl.b<SelectCountryCodeActivity> create(in.a<SelectCountryCodePresenter> presenterProvider, in.a<MUnusedRepository> dependencyProvider) {
        return new SelectCountryCodeActivity_MembersInjector(presenterProvider, dependencyProvider);
    }
}
