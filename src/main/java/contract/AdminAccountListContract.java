/*
 * One paged query: the presenter and the model take the same user type, page number and page size,
 * and the view gets either the whole PageResp or a message with the page that failed.
 */
package contract;

import com.dravivex.common.sdk.http.PageResp;
import com.dravivex.ehr.module.usercenter.mvp.model.entity.AdministratorAccountBean;
import com.dravivex.ehr.module.usercenter.mvp.model.entity.Permission;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import mvp.IModel;
import mvp.IPresenter;
import mvp.IView;

/**
 * 管理员账号列表
 */
public interface AdminAccountListContract {

    interface AdminAccountListView extends IView {
        /** p is the page that failed, so the view can tell a first load from a later page. */
        void getCompanyAccountListFail(String msg, int p);

        void getCompanyAccountListSuccess(PageResp<List<AdministratorAccountBean>> pageResp);
    }

    interface AdminAccountListModel extends IModel {
        Observable<PageResp<List<AdministratorAccountBean>>> getCompanyAccountList(Integer company_user_type, int p, int limit);
    }

    interface AdminAccountListPresenterContract extends IPresenter {
        void getCompanyAccountList(Integer company_user_type, int p, int limit);

        /**
         * The only presenter method here that returns its result directly instead of through the
         * view.
         */
        String permissionAndChildrenJoinToString(List<Permission> permissions);
    }
}
