/*
 * Performs Dagger member injection for the phone-input login activity. Each injectMembers call
 * pulls a LoginAndRegisterPresenter and an MUnusedRepository from the stored providers and passes
 * them to the static PresenterInjector and ActivityHelper setters. The password and SMS login
 * injectors use the same presenter type.
 */
package ehr.mpublic.inject;

import com.dravivex.ehr.module.mpublic.mvp.presenter.login.LoginAndRegisterPresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class LoginInputPhoneActivityInjector implements MembersInjector<LoginInputPhoneActivity> {
    public final Provider<LoginAndRegisterPresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public LoginInputPhoneActivityInjector(Provider<LoginAndRegisterPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static MembersInjector<LoginInputPhoneActivity> create(Provider<LoginAndRegisterPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new LoginInputPhoneActivityInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(LoginInputPhoneActivity loginInputPhoneActivity) {
        // A new get happens per call; whether activities share a presenter depends on the
        // provider's scope.
        PresenterInjector.injectPresenter(loginInputPhoneActivity, this.presenterProvider.get());
        ActivityHelper.injectMUnused(loginInputPhoneActivity, this.unusedProvider.get());
    }
}
