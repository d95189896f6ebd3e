/*
 * Two lookups, the group list and one group's scope, each with a success and a failure callback on
 * the view and an Observable on the model.
 */
package contract;

import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManageScopeInfoBean;
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManagementGroupBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import mvp.IModel;
import mvp.IPresenter;
import mvp.IView;

/**
 * 管理范围：管理组和它的范围
 */
public interface ManageScopeMvp {

    interface ManageScopeView extends IView {
        void getManagementGroupListSuccess(List<ManagementGroupBean> groupBeans);

        void getManagementGroupListFail(String msg);

        void getManagementScopeByIdSuccess(ManageScopeInfoBean scopeInfoBean);

        void getManagementScopeByIdFail(String msg);
    }

    interface ManageScopeModel extends IModel {
        Observable<List<ManagementGroupBean>> getManagementGroupList();

        /**
         * The id is a String here, unlike the Integer groupID that the presenter's list call
         * takes.
         */
        Observable<ManageScopeInfoBean> getManagementScopeById(String mgmt_group_id);
    }

    interface ManageScopeContract extends IPresenter {
        /**
         * Takes a group id, although the model's list call takes none.
         */
        void getManagementGroupList(Integer groupID);

        void getManagementScopeById(String mgmt_group_id);
    }
}
