/*
 * Dagger members injector for the join-company application list activity. Each injectMembers call
 * gets new values from both providers. It passes the presenter to PresenterInjector and then the
 * MUnusedRepository to ActivityHelper, in that order. The static create method wraps the two
 * providers in a new injector.
 */
package employees.injection;

import com.dravivex.ehr.module.hr.mvp.presenter.employees.JoinCompanyApplyListPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.employees.JoinCompanyApplyListActivity;

import mvp.PresenterInjector;

import javax.inject.Provider;

import base.ActivityHelper;
import base.MUnusedRepository;

import dagger.MembersInjector;

public final class JoinCompanyApplyListActivityInjector implements MembersInjector<JoinCompanyApplyListActivity> {
    public final Provider<JoinCompanyApplyListPresenter> presenterProvider;
    public final Provider<MUnusedRepository> unusedProvider;

    public JoinCompanyApplyListActivityInjector(Provider<JoinCompanyApplyListPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        this.presenterProvider = presenterProvider;
        this.unusedProvider = unusedProvider;
    }

    public static MembersInjector<JoinCompanyApplyListActivity> create(Provider<JoinCompanyApplyListPresenter> presenterProvider, Provider<MUnusedRepository> unusedProvider) {
        return new JoinCompanyApplyListActivityInjector(presenterProvider, unusedProvider);
    }

    @Override
    public void injectMembers(JoinCompanyApplyListActivity instance) {
        PresenterInjector.injectPresenter(instance, this.presenterProvider.get());
        ActivityHelper.injectMUnused(instance, this.unusedProvider.get());
    }
}
