/*
 * Performs Dagger member injection for the password login activity. Each injectMembers call takes
 * a LoginAndRegisterPresenter and an MUnusedRepository from the providers given at construction
 * and hands them to the static PresenterInjector and ActivityHelper setters. create only wraps the
 * constructor, and the providers stay fixed afterwards.
 */
package ehr.mpublic.inject;

import com.dravivex.ehr.module.mpublic.mvp.presenter.login.LoginAndRegisterPresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginPasswordActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class LoginPasswordActivityInjector implements MembersInjector<LoginPasswordActivity> {
    public final Provider<LoginAndRegisterPresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public LoginPasswordActivityInjector(Provider<LoginAndRegisterPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static MembersInjector<LoginPasswordActivity> create(Provider<LoginAndRegisterPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new LoginPasswordActivityInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(LoginPasswordActivity loginPasswordActivity) {
        // The presenter goes in first, then the repository; both providers are queried on each
        // call.
        PresenterInjector.injectPresenter(loginPasswordActivity, this.presenterProvider.get());
        ActivityHelper.injectMUnused(loginPasswordActivity, this.unusedProvider.get());
    }
}
