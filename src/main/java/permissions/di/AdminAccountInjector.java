/*
 * Component contract for six admin account screens. A Builder takes the AppComponent and one
 * screen's view, build returns the injector, and the matching inject overload fills that
 * activity's fields.
 */
package permissions.di;

import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AccountPermissionsSettingActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AddAdminAccountActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountInvitationUnderwayActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountListActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountSettingActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.ManageScopeSettingActivity;

import app.di.AppComponent;
import contract.AccountPermissionsContract;
import contract.AddAdminAccountContract;
import contract.AdminAccountListContract;
import contract.AdminAccountSettingContract;
import contract.AdminAccountUnderwayMvp;
import contract.ManageScopeMvp;

/**
 * Injector of the admin account screens; each screen binds its own view to the builder.
 */
public interface AdminAccountInjector {
    /**
     * There is one inject overload per activity class, and the compiler picks it from the static
     * type of the argument.
     */
    void inject(AdminAccountListActivity activity);

    void inject(AddAdminAccountActivity activity);

    void inject(AdminAccountSettingActivity activity);

    void inject(ManageScopeSettingActivity activity);

    void inject(AccountPermissionsSettingActivity activity);

    void inject(AdminAccountInvitationUnderwayActivity activity);

    /**
     * The six view methods are overloads told apart only by contract type. The type of the view
     * passed decides which binding is set.
     */
    interface Builder {
        /**
         * The screens get the bindings that come from outside this injector through the
         * AppComponent.
         */
        Builder appComponent(AppComponent appComponent);

        Builder view(AdminAccountListContract.AdminAccountListView view);

        Builder view(AddAdminAccountContract.AddAdminAccountView view);

        Builder view(AdminAccountSettingContract.AdminAccountSettingView view);

        Builder view(ManageScopeMvp.ManageScopeView view);

        Builder view(AccountPermissionsContract.AccountPermissionsView view);

        Builder view(AdminAccountUnderwayMvp.InvitationView view);

        /**
         * Call build after appComponent and the view for the screen being injected are set.
         */
        AdminAccountInjector build();
    }
}
