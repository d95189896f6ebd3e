/*
 * Performs Dagger member injection for the change-password activity. Each injectMembers call pulls
 * one ChangePasswordPresenter and one MUnusedRepository from the stored providers and hands them
 * to the static PresenterInjector and ActivityHelper setters. create is the factory entry point;
 * the providers are fixed at construction and reused for every activity this instance injects.
 */
package ehr.mpublic.inject;

import com.dravivex.ehr.module.mpublic.mvp.presenter.login.ChangePasswordPresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.ChangePasswordActivity;

import base.ActivityHelper;
import base.MUnusedRepository;
import dagger.MembersInjector;
import mvp.PresenterInjector;
import javax.inject.Provider;

public final class ChangePasswordActivityInjector implements MembersInjector<ChangePasswordActivity> {
    public final Provider<ChangePasswordPresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public ChangePasswordActivityInjector(Provider<ChangePasswordPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static MembersInjector<ChangePasswordActivity> create(Provider<ChangePasswordPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new ChangePasswordActivityInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(ChangePasswordActivity changePasswordActivity) {
        // The presenter is set before the repository; get runs on every call, so whether instances
        // are shared depends on the providers.
        PresenterInjector.injectPresenter(changePasswordActivity, this.presenterProvider.get());
        ActivityHelper.injectMUnused(changePasswordActivity, this.unusedProvider.get());
    }
}
