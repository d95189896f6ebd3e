/*
 * Holds the current account's permission data (contract companies, permission tree, permission
 * group ids, permission ids and work areas) in static fields, read and written through instance
 * accessors on INSTANCE. Because the fields are static, every instance shares them, and each
 * starts null until its setter runs. Setters store the given list object and getters return that
 * same object, so later changes to the list show through both.
 */
package app.config;

import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.common.sdk.entity.ContractCompanyBean;
import com.dravivex.common.sdk.entity.WorkArea;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PermissionCache {

    @NotNull
    public static final PermissionCache INSTANCE = new PermissionCache();

    @Nullable
    public static List<ContractCompanyBean> contractCompanyBeans = null;

    @Nullable
    public static List<? extends AccountAuthorityEntity> accountAuthorities = null;

    @Nullable
    public static List<Integer> permGroupIds = null;

    @Nullable
    public static List<Integer> permissionIds = null;

    @Nullable
    public static List<? extends WorkArea> workAreas = null;

    @Nullable
    public final List<ContractCompanyBean> getContractCompanyBeans() {
        return contractCompanyBeans;
    }

    @Nullable
    public final List<AccountAuthorityEntity> getCurrentPermissionTree() {
        // The unchecked cast changes only the static type: a list stored as a subtype's list comes
        // back typed as List<AccountAuthorityEntity>, and getWorkArea does the same for WorkArea.
        return (List<AccountAuthorityEntity>) accountAuthorities;
    }

    @Nullable
    public final List<Integer> getPerm_group_ids() {
        return permGroupIds;
    }

    @Nullable
    public final List<Integer> getPermission_ids() {
        return permissionIds;
    }

    @Nullable
    public final List<WorkArea> getWorkArea() {
        return (List<WorkArea>) workAreas;
    }

    public final void setContractCompanyBeans(@Nullable List<ContractCompanyBean> list) {
        contractCompanyBeans = list;
    }

    public final void setCurrentPermissionTree(@Nullable List<? extends AccountAuthorityEntity> list) {
        accountAuthorities = list;
    }

    public final void setPerm_group_ids(@Nullable List<Integer> list) {
        permGroupIds = list;
    }

    public final void setPermission_ids(@Nullable List<Integer> list) {
        permissionIds = list;
    }

    public final void setWorkArea(@Nullable List<? extends WorkArea> list) {
        workAreas = list;
    }
}
