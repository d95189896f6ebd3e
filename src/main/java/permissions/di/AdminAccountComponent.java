/*
 * Wires six admin-account screens (list, add, setting, manage scope, account permissions and
 * invitation underway) to their presenters. The constructor runs initialize once. For each screen
 * it builds a view provider from the builder's value, a model from the shared RepositoryManager
 * and AdminAccountDataSource providers, and a presenter from that view and model. Each inject call
 * then hands an activity its presenter plus a new MUnusedRepository. The Builder must receive an
 * AppComponent before build; views are optional, and a missing one reaches its presenter as null.
 */
package permissions.di;

import app.di.AppComponent;
import app.injection.usercenter.UserCenterApiStaticFactory;

import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AccountPermissionsSettingModel;
import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AddAdminAccountModel;
import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AdminAccountListModel;
import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AdminAccountSettingModel;
import com.dravivex.ehr.module.usercenter.mvp.model.permissions.AdminAccountUnderwayModel;
import com.dravivex.ehr.module.usercenter.mvp.model.permissions.ManageScopeModel;
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AccountPermissionsSettingPresenter;
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AddAdminAccountPresenter;
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountListPresenter;
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountSettingPresenter;
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountUnderwayPresenter;
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.ManageScopePresenter;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AccountPermissionsSettingActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AddAdminAccountActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountInvitationUnderwayActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountListActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountSettingActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.ManageScopeSettingActivity;

import javax.inject.Provider;

import account.api2.AdminAccountDataSource;

import base.ActivityHelper;
import base.MUnusedRepository;

import contract.AccountPermissionsContract.AccountPermissionsView;
import contract.AddAdminAccountContract.AddAdminAccountView;
import contract.AdminAccountListContract.AdminAccountListView;
import contract.AdminAccountSettingContract.AdminAccountSettingView;
import contract.AdminAccountUnderwayMvp.InvitationView;
import contract.ManageScopeMvp.ManageScopeView;

import permissions.model.di.AccountPermissionsSettingModelFactory;
import permissions.model.di.AddAdminAccountModelFactory;
import permissions.model.di.AdminAccountListModelFactory;
import permissions.model.di.AdminAccountSettingModelFactory;
import permissions.model.di.AdminAccountUnderwayModelFactory;
import permissions.model.di.ManageScopeModelFactory;

import permissions.presenter.di.AccountPermissionsSettingPresenterFactory;
import permissions.presenter.di.AddAdminAccountPresenterFactory;
import permissions.presenter.di.AdminAccountListPresenterFactory;
import permissions.presenter.di.AdminAccountSettingPresenterFactory;
import permissions.presenter.di.AdminAccountUnderwayPresenterFactory;
import permissions.presenter.di.ManageScopePresenterFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import repository.RepositoryManager;

import mvp.PresenterInjector;

public final class AdminAccountComponent implements AdminAccountInjector {
    /**
     * The repository and data-source providers are shared by all six models. The remaining fields
     * come in model, view and presenter groups per screen, each assigned exactly once in
     * initialize.
     */
    public Provider<RepositoryManager> repositoryManagerProvider;
    public Provider<AdminAccountSettingModel> adminAccountSettingModelProvider;
    /**
     * Each view provider returns the very object handed to the builder, possibly null, and never
     * creates a view.
     */
    public Provider<AdminAccountSettingView> adminAccountSettingViewProvider;
    public Provider<AdminAccountSettingPresenter> adminAccountSettingPresenterProvider;
    public Provider<AccountPermissionsSettingModel> accountPermissionsSettingModelProvider;
    public Provider<AccountPermissionsView> accountPermissionsViewProvider;
    public Provider<AccountPermissionsSettingPresenter> accountPermissionsSettingPresenterProvider;
    public Provider<AdminAccountUnderwayModel> adminAccountUnderwayModelProvider;
    public Provider<InvitationView> adminAccountUnderwayViewProvider;
    public Provider<AdminAccountUnderwayPresenter> adminAccountUnderwayPresenterProvider;
    public Provider<AdminAccountDataSource> dataSourceProvider;
    public Provider<AdminAccountListModel> adminListModelProvider;
    public Provider<AdminAccountListView> adminAccountListViewProvider;
    public Provider<AdminAccountListPresenter> adminListPresenterProvider;
    public Provider<AddAdminAccountModel> addAdminAccountModelProvider;
    public Provider<AddAdminAccountView> addAdminAccountViewProvider;
    public Provider<AddAdminAccountPresenter> addAdminAccountPresenterProvider;
    public Provider<ManageScopeModel> manageScopeModelProvider;
    public Provider<ManageScopeView> manageScopeViewProvider;
    public Provider<ManageScopePresenter> manageScopePresenterProvider;

    /**
     * Assignment order matters because each create call receives a provider object, not its value.
     * For example, if dataSourceProvider were built before repositoryManagerProvider was assigned,
     * it would capture null. Models must likewise be assigned before the presenters that take
     * them.
     */
    private void initialize(final AppComponent appComponentParam, AdminAccountListView adminAccountListViewParam, AddAdminAccountView addAdminAccountViewParam, AdminAccountSettingView adminAccountSettingViewParam, ManageScopeView manageScopeViewParam, AccountPermissionsView accountPermissionsViewParam, InvitationView adminAccountUnderwayViewParam) {
        // createNullable accepts a null view, so a component built for one screen still builds the
        // other five presenter providers, with views that yield null.
        this.adminAccountListViewProvider = InstanceFactory.createNullable(adminAccountListViewParam);
        // Gives a provider that asks the AppComponent for its RepositoryManager on every get,
        // rather than once here.
        this.repositoryManagerProvider =
                new AppRepositoryProvider(appComponentParam);
        // The data source is built from the repository provider and is not wrapped by
        // dagger.internal.DoubleCheck.provider, unlike the models.
        this.dataSourceProvider = UserCenterApiStaticFactory.create(repositoryManagerProvider);
        // dagger.internal.DoubleCheck.provider wraps each model and presenter factory; each screen's model is passed to
        // its presenter through that wrapper.
        this.adminListModelProvider =
                dagger.internal.DoubleCheck.provider(AdminAccountListModelFactory.create(
                        repositoryManagerProvider, dataSourceProvider));
        // DoubleCheck memoizes the presenter provider, so the first injection creates the
        // presenter and its model. Later injections of any AdminAccountListActivity from this
        // component receive that same presenter.
        this.adminListPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        AdminAccountListPresenterFactory.create(
                                adminAccountListViewProvider, (Provider) adminListModelProvider));

        // Same view, model and presenter chain for the add screen. Its model gets the same
        // repository and data-source providers as the list model, but its own DoubleCheck keeps
        // the two models separate instances.
        this.addAdminAccountViewProvider = InstanceFactory.createNullable(addAdminAccountViewParam);
        this.addAdminAccountModelProvider =
                dagger.internal.DoubleCheck.provider(AddAdminAccountModelFactory.create(
                        repositoryManagerProvider, dataSourceProvider));
        this.addAdminAccountPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        AddAdminAccountPresenterFactory.create(
                                addAdminAccountViewProvider, (Provider) addAdminAccountModelProvider));

        // Setting screen, built in the order view, model, presenter, because the presenter factory
        // captures both providers and they must already be assigned.
        this.adminAccountSettingViewProvider = InstanceFactory.createNullable(adminAccountSettingViewParam);
        this.adminAccountSettingModelProvider =
                dagger.internal.DoubleCheck.provider(AdminAccountSettingModelFactory.create(
                        repositoryManagerProvider, dataSourceProvider));
        this.adminAccountSettingPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        AdminAccountSettingPresenterFactory.create(
                                adminAccountSettingViewProvider, (Provider) adminAccountSettingModelProvider));


        // Manage-scope chain; its model also receives dataSourceProvider, the same Provider object
        // given to the other five models.
        this.manageScopeViewProvider = InstanceFactory.createNullable(manageScopeViewParam);
        this.manageScopeModelProvider =
                dagger.internal.DoubleCheck.provider(ManageScopeModelFactory.create(
                        repositoryManagerProvider, dataSourceProvider));
        this.manageScopePresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        ManageScopePresenterFactory.create(
                                manageScopeViewProvider, (Provider) manageScopeModelProvider));


        // Account-permissions chain; if no AccountPermissionsView was set, the presenter built
        // here gets null from this view provider.
        this.accountPermissionsViewProvider = InstanceFactory.createNullable(accountPermissionsViewParam);
        this.accountPermissionsSettingModelProvider =
                dagger.internal.DoubleCheck.provider(AccountPermissionsSettingModelFactory.create(
                        repositoryManagerProvider, dataSourceProvider));
        this.accountPermissionsSettingPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        AccountPermissionsSettingPresenterFactory.create(
                                accountPermissionsViewProvider, (Provider) accountPermissionsSettingModelProvider));


        // The invitation view is the builder's adminAccountInvitationView, which the constructor
        // passes in as its last argument.
        this.adminAccountUnderwayViewProvider = InstanceFactory.createNullable(adminAccountUnderwayViewParam);
        this.adminAccountUnderwayModelProvider =
                dagger.internal.DoubleCheck.provider(AdminAccountUnderwayModelFactory.create(
                        repositoryManagerProvider, dataSourceProvider));
        this.adminAccountUnderwayPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        AdminAccountUnderwayPresenterFactory.create(
                                adminAccountUnderwayViewProvider, (Provider) adminAccountUnderwayModelProvider));
    }

    /**
     * Entry point for callers. The returned builder must get appComponent before build, while each
     * view setter is optional.
     */
    public static AdminAccountInjector.Builder builder() {
        return new Builder();
    }

    /**
     * Each inject overload forwards to a private helper and discards the activity it returns; the
     * overload is chosen by the activity's static type.
     */
    @Override
    public void inject(AdminAccountListActivity activity) {
        injectAdminAccountList(activity);
    }

    @Override
    public void inject(AddAdminAccountActivity activity) {
        injectAddAdminAccount(activity);
    }

    @Override
    public void inject(AdminAccountSettingActivity activity) {
        injectAdminAccountSetting(activity);
    }

    @Override
    public void inject(ManageScopeSettingActivity activity) {
        injectManageScopeSetting(activity);
    }

    @Override
    public void inject(AccountPermissionsSettingActivity activity) {
        injectAccountPermissionsSetting(activity);
    }

    @Override
    public void inject(AdminAccountInvitationUnderwayActivity activity) {
        injectAdminAccountInvitationUnderway(activity);
    }

    /**
     * Sets the presenter first through the memoized provider, then a newly constructed
     * MUnusedRepository, so every injection, even of the same activity, gets a distinct helper
     * object.
     */
    private AdminAccountListActivity injectAdminAccountList(
            AdminAccountListActivity instance) {
        PresenterInjector.injectPresenter(instance, adminListPresenterProvider.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AddAdminAccountActivity injectAddAdminAccount(AddAdminAccountActivity instance) {
        PresenterInjector.injectPresenter(instance, addAdminAccountPresenterProvider.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AdminAccountSettingActivity injectAdminAccountSetting(AdminAccountSettingActivity instance) {
        PresenterInjector.injectPresenter(instance, adminAccountSettingPresenterProvider.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ManageScopeSettingActivity injectManageScopeSetting(ManageScopeSettingActivity instance) {
        // Repeated injection of ManageScopeSettingActivity instances reuses one presenter, bound
        // to the single ManageScopeView given at build time.
        PresenterInjector.injectPresenter(instance, manageScopePresenterProvider.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AccountPermissionsSettingActivity injectAccountPermissionsSetting(AccountPermissionsSettingActivity instance) {
        PresenterInjector.injectPresenter(instance, accountPermissionsSettingPresenterProvider.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * Same two steps for the invitation screen, whose presenter uses the InvitationView passed to
     * the builder.
     */
    private AdminAccountInvitationUnderwayActivity injectAdminAccountInvitationUnderway(AdminAccountInvitationUnderwayActivity instance) {
        PresenterInjector.injectPresenter(instance, adminAccountUnderwayPresenterProvider.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * Adapts AppComponent to a Provider. It keeps no result, so each get asks
     * appComponent.repositoryManager() anew.
     */
    public static class AppRepositoryProvider implements Provider<RepositoryManager> {
        public final AppComponent appComponent;

        public AppRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException with this message when the app
         * component returns null, instead of passing null on to a model.
         */
        @Override
        public RepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the inputs for one component. Fields start null and each setter overwrites its
     * field, so calling a setter twice keeps the last value.
     */
    public static final class Builder implements AdminAccountInjector.Builder {
        public AppComponent appComponent;
        public AdminAccountListView adminAccountListView;
        public AddAdminAccountView addAdminAccountView;
        public AdminAccountSettingView adminAccountSettingView;
        public ManageScopeView manageScopeView;
        public AccountPermissionsView accountPermissionsView;
        public InvitationView adminAccountInvitationView;

        public Builder() {
        }

        @Override
        public AdminAccountInjector build() {
            // checkBuilderRequirement throws IllegalStateException naming AppComponent if
            // appComponent was never set; views get no such check.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AdminAccountComponent(appComponent, adminAccountListView, addAdminAccountView, adminAccountSettingView, manageScopeView, accountPermissionsView, adminAccountInvitationView);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Rejects null at once with NullPointerException, unlike the view setters, which
            // accept null.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The six view overloads differ only in parameter type, so the compiler picks one by the
         * argument's declared type, and each screen's view lands in its matching field.
         */
        @Override
        public Builder view(AdminAccountListView view) {
            this.adminAccountListView = view;
            return this;
        }

        @Override
        public Builder view(AddAdminAccountView view) {
            this.addAdminAccountView = view;
            return this;
        }

        @Override
        public Builder view(AdminAccountSettingView view) {
            this.adminAccountSettingView = view;
            return this;
        }

        @Override
        public Builder view(ManageScopeView view) {
            this.manageScopeView = view;
            return this;
        }

        @Override
        public Builder view(AccountPermissionsView view) {
            this.accountPermissionsView = view;
            return this;
        }

        /**
         * InvitationView is stored as adminAccountInvitationView and reaches initialize as
         * adminAccountUnderwayViewParam, where it feeds the underway presenter.
         */
        @Override
        public Builder view(InvitationView view) {
            this.adminAccountInvitationView = view;
            return this;
        }
    }

    /**
     * All providers are created here, but DoubleCheck defers building models and presenters until
     * an inject call first asks for one.
     */
    public AdminAccountComponent(AppComponent appComponentParam, AdminAccountListView adminAccountListViewParam, AddAdminAccountView addAdminAccountViewParam, AdminAccountSettingView adminAccountSettingViewParam, ManageScopeView manageScopeViewParam, AccountPermissionsView accountPermissionsViewParam, InvitationView adminAccountUnderwayViewParam) {

        initialize(appComponentParam, adminAccountListViewParam, addAdminAccountViewParam, adminAccountSettingViewParam, manageScopeViewParam, accountPermissionsViewParam, adminAccountUnderwayViewParam);
    }
}
