package contract;

import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.ehr.module.usercenter.mvp.model.entity.FunctionSwitchListBean;
import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean;
import com.dravivex.ehr.module.usercenter.mvp.model.entity.UserAccountPermissionScopeBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import mvp.IModel;
import mvp.IPresenter;
import mvp.IView;

/**
 * 管理员账号设置：邀请、停用/启用/移除、权限范围
 */
public interface AdminAccountSettingContract {

    interface AdminAccountSettingView extends IView {
        void getCompanySettingFunctionSwitchListSuccess(boolean isOpenArea, boolean isOpenContract);

        void getAccountPermissionScopeSuccess(UserAccountPermissionScopeBean permissionScopeBean);

        void updateAccountPermissionScopeSuccess();

        void inviteAdminAccountSuccess();

        /** type 1 stop, 2 start, 3 remove */
        void operationAdminSuccess(int type);
    }

    /** The model. */
    interface AdminAccountSettingModel extends IModel {
        Observable<List<FunctionSwitchListBean>> getCompanySettingFunctionSwitchList();

        Observable<List<PermissionGroupBean>> getPermissionGroupList();

        Observable<UserAccountPermissionScopeBean> getAccountPermissionScope(String companyUserId);

        Observable<BaseResp<Object>> disableAdminAccount(String id);

        Observable<BaseResp<Object>> removeAdminAccount(String id);

        Observable<BaseResp<Object>> enableAdminAccount(String id);

        Observable<BaseResp<Object>> updateAccountPermissionScope(String companyUserId, Integer companyUserType,
                List<Integer> mgmtGroupIds, List<String> depIds, List<String> contractCompanyIds,
                List<String> workAreaIds, List<Integer> permGroupIds, List<Integer> permissionIds);

        Observable<Object> inviteAdminAccount(String mobile, Integer companyUserType, List<Integer> permGroupIds,
                List<Integer> permissionIds, List<Integer> mgmtGroupIds, List<String> depIds);
    }

    /** The presenter. */
    interface AdminAccountSettingPresenterContract extends IPresenter {
        void getAccountPermissionScope(String companyUserId);

        void inviteAdminAccount(String mobile, Integer companyUserType, List<Integer> permGroupIds,
                List<Integer> permissionIds, List<Integer> mgmtGroupIds, List<String> depIds);

        void operationAdminAccount(String id, int type);

        void updateAccountPermissionScope(String companyUserId, Integer companyUserType, List<Integer> mgmtGroupIds,
                List<String> depIds, List<String> contractCompanyIds, List<String> workAreaIds,
                List<Integer> permGroupIds, List<Integer> permissionIds);
    }
}
