/*
 * Builds and holds the providers that inject presenters into the HR to-do fragment and the
 * electronic contract list fragment. The constructor wires everything once: a repository manager
 * taken from the app component, an HrApi obtained through it, each screen's view wrapped as a
 * nullable instance, and a model and a presenter per screen. DoubleCheck caches the models and
 * presenters, so one component hands out one of each. The Builder must receive the app component
 * before build, and each inject passes the cached presenter to the matching members injector.
 */
package hr.di;

import agenda.injection.AgendaFragmentMembersInjector;
import api.HrApi;
import app.contract.ElectronicContractListPresenterFactory;
import app.di.AppComponent;
import app.employee.EmployeeContract;
import app.login.LoginApiFromProviderFactory;
import contract.ElectronicContractListContract;
import contractmodel.ElectronicContractListModelFactory;
import hr.dorsalia.di.HRAgendaModelFactory;
import hr.dorsalia.di.HRAgendaPresenterFactory;
import ixrebex.ElectronicContractListFragmentMembersInjector;

import com.dravivex.ehr.module.hr.mvp.model.agenda.HRAgendaModel;
import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractListModel;
import com.dravivex.ehr.module.hr.mvp.presenter.agenda.HRAgendaPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractListPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.agenda.HRAgendaFragment;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractListFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * The fragment component of the HR module (HrFragmentComponent), written out as Dagger would
 * generate it: the HR to-do list and the electronic contract list, each presenter built from the
 * fragment's view and a model over the app's repository manager and HrApi.
 */
public final class DaggerHrFragmentComponent implements HrFragmentComponent {
    public Provider<repository.RepositoryManager> repositoryManagerProvider;

    /**
     * HrApi is obtained through LoginApiFromProviderFactory over the repository manager, and both
     * screen models share this provider.
     */
    public Provider<HrApi> serviceProvider;

    public Provider<EmployeeContract.EmployeeView> hrAgendaView;

    public Provider<HRAgendaModel> hrAgendaModel;

    public Provider<HRAgendaPresenter> hrAgendaPresenter;

    public Provider<ElectronicContractListContract.ElectronicContractListView> electronicContractListView;

    public Provider<ElectronicContractListModel> electronicContractListModel;

    public Provider<ElectronicContractListPresenter> electronicContractListPresenter;

    /**
     * Either view may be null, because createNullable accepts null. A component built for one
     * fragment still wires the other screen, whose presenter would then be built with a null view.
     */
    @SuppressWarnings("unchecked")
    public DaggerHrFragmentComponent(AppComponent appComponent, EmployeeContract.EmployeeView employeeView,
            ElectronicContractListContract.ElectronicContractListView contractListView) {
        this.repositoryManagerProvider = new DaggerHrComponent.RepositoryManagerProvider(appComponent);
        this.serviceProvider = LoginApiFromProviderFactory.create(repositoryManagerProvider);
        this.hrAgendaView = InstanceFactory.createNullable(employeeView);
        // DoubleCheck.provider memoizes the result: the factory runs on the first get, and every
        // later get returns that same model.
        this.hrAgendaModel = DoubleCheck.provider(HRAgendaModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.hrAgendaPresenter = DoubleCheck.provider(
                HRAgendaPresenterFactory.create(hrAgendaView, (Provider) hrAgendaModel));
        this.electronicContractListView = InstanceFactory.createNullable(contractListView);
        this.electronicContractListModel = DoubleCheck.provider(
                ElectronicContractListModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.electronicContractListPresenter = DoubleCheck.provider(
                ElectronicContractListPresenterFactory.create(electronicContractListView, (Provider) electronicContractListModel));
    }

    public static HrFragmentComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(HRAgendaFragment fragment) {
        // A new members injector is made on each call, but it receives the same memoized
        // presenter, so injecting twice through one component shares one presenter.
        AgendaFragmentMembersInjector.create(hrAgendaPresenter).injectMembers(fragment);
    }

    @Override
    public void inject(ElectronicContractListFragment fragment) {
        ElectronicContractListFragmentMembersInjector.create(electronicContractListPresenter).injectMembers(fragment);
    }

    /**
     * Only the app component is required; a fragment sets its own view and leaves the other null.
     */
    public static final class Builder implements HrFragmentComponent.Builder {
        public AppComponent appComponent;

        public EmployeeContract.EmployeeView employeeView;

        public ElectronicContractListContract.ElectronicContractListView contractListView;

        @Override
        public Builder view(EmployeeContract.EmployeeView view) {
            this.employeeView = view;
            return this;
        }

        @Override
        public Builder view(ElectronicContractListContract.ElectronicContractListView view) {
            this.contractListView = view;
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull rejects a null app component at the moment it is set; build checks
            // again to cover the case where it was never set at all.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public HrFragmentComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerHrFragmentComponent(appComponent, employeeView, contractListView);
        }
    }
}
