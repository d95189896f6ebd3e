/*
 * Dagger members injector for HRAgendaFragment: injectMembers fetches a presenter from the
 * provider and passes it with the fragment to mvp.FragmentPresenterInjector.
 */
package agenda.injection;

import com.dravivex.ehr.module.hr.mvp.presenter.agenda.HRAgendaPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.agenda.HRAgendaFragment;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AgendaFragmentMembersInjector implements MembersInjector<HRAgendaFragment> {
    public final Provider<HRAgendaPresenter> presenterProvider;

    public AgendaFragmentMembersInjector(Provider<HRAgendaPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<HRAgendaFragment> create(Provider<HRAgendaPresenter> provider) {
        return new AgendaFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(HRAgendaFragment fragment) {
        // get() is called on every injection, so the provider's scope decides whether fragments
        // share one presenter.
        mvp.FragmentPresenterInjector.injectPresenter(fragment, this.presenterProvider.get());
    }
}
