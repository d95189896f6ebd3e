/*
 * Performs Dagger member injection for the SMS login activity. Each injectMembers call fetches a
 * LoginAndRegisterPresenter and an MUnusedRepository from the stored providers and passes them to
 * the static PresenterInjector and ActivityHelper setters. The providers are set once, through the
 * constructor or create.
 */
package ehr.mpublic.inject;

import com.dravivex.ehr.module.mpublic.mvp.presenter.login.LoginAndRegisterPresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginSmsActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class LoginSmsActivityInjector implements MembersInjector<LoginSmsActivity> {
    public final Provider<LoginAndRegisterPresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public LoginSmsActivityInjector(Provider<LoginAndRegisterPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static MembersInjector<LoginSmsActivity> create(Provider<LoginAndRegisterPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new LoginSmsActivityInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(LoginSmsActivity loginSmsActivity) {
        // Both providers are queried on every call; the presenter is set before the repository.
        PresenterInjector.injectPresenter(loginSmsActivity, this.presenterProvider.get());
        ActivityHelper.injectMUnused(loginSmsActivity, this.unusedProvider.get());
    }
}
