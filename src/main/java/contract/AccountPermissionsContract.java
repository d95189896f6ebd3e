/*
 * The presenter methods return nothing, so results reach the screen only through the view
 * callbacks. The model exposes three RxJava Observables: the permission tree, the permission
 * groups, and the permission ids granted by a set of groups.
 */
package contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import mvp.IModel;
import mvp.IPresenter;
import mvp.IView;

/**
 * 账号权限设置：权限组和权限树
 */
public interface AccountPermissionsContract {

    interface AccountPermissionsView extends IView {
        void getPermissionTreeAndGroupSuccess(List<MultiItemEntity> trees);

        void getPermissionTreeAndGroupFail(String msg);

        /**
         * Receives entities and plain ids, while the presenter's savePermissionTree takes the
         * adapter's multi-item entities.
         */
        void savePermissionTree(List<AccountAuthorityEntity> currentPermissionTree, List<Integer> permissionIds);
    }

    interface AccountPermissionsModel extends IModel {
        Observable<List<AccountAuthorityEntity>> getPermissionTree();

        Observable<List<PermissionGroupBean>> getPermissionGroupList();

        Observable<List<Integer>> getPermissionByGroupIds(List<Integer> permGroupIds);
    }

    interface AccountPermissionsPresenter extends IPresenter {
        void getPermissionTreeAndGroup(List<Integer> groupIds, List<Integer> permissionIds);

        void savePermissionTree(List<MultiItemEntity> trees);

        void updatePermissionTreeStatus(List<Integer> groupIds, List<MultiItemEntity> trees);
    }
}
