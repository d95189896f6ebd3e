/*
 * Declares the MVP contract for picking departments and employees: browsing a department's direct
 * members, loading the user's department tree, and searching by keyword. The model yields raw
 * EmployeeDetail and EmployeeDepartment data, while every view callback receives
 * SelectDepAndEmpMultipleItem lists. The presenter therefore converts between the two, and it is
 * handed the current selected labels on every call. Page numbers come back in the paged callbacks
 * and in requestFailed, the only failure callback.
 */
package attendance.contract

import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpLabelsItem
import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpMultipleItem
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import mvp.BasePresenter
import app.mvp.base.BaseView
import com.zchu.rxcache.data.CacheResult

interface EmployeeSelectContract {

    /**
     * getDepartmentDirectEmpList and getDepartmentOrganization return CacheResult, while the search
     * returns PageResp, so the presenter unwraps them differently.
     */
    interface EmployeeSelectModel : BaseModel {

        /**
         * 获取部门成员和职位信息
         * @param perm_code 定义权限key
         * @param update 是否添加标签信息
         * @param depId 部门ID
         * @param p 页码
         * @param limit 每页显示数量
         */
        fun getDepartmentDirectEmpList(
            perm_code: String, update: Boolean, depId: String?, p: Int, limit: Int
        ): Observable<CacheResult<List<EmployeeDetail>>>

        /**
         * 获取员工所在的部门信息
         */
        fun getDepartmentOrganization(
            perm_code: String, update: Boolean = false
        ): Observable<CacheResult<EmployeeDepartment>>

        /**
         * 搜索人员
         */
        fun getHRSearchEmployeeList(p: Int, limit: Int, keyword: String?): Observable<PageResp<List<EmployeeDetail>>>

    }

    /**
     * requestFailed carries only a page number, so it tells which page was asked for but not which
     * of the requests failed.
     */
    interface EmployeeSelectView : BaseView {
        /**
         * 成功获取部门成员和职位信息
         */
        fun getDepartmentDirectEmpListSuccess(p: Int, multipleItems: List<SelectDepAndEmpMultipleItem>)

        /**
         * 成功获取部门和成员
         */
        fun getDepartmentOrganizationSuccess(multipleItems: List<SelectDepAndEmpMultipleItem>)

        /**
         * 搜索成功
         */
        fun getHRSearchEmployeeListSuccess(p: Int, multipleItems: List<SelectDepAndEmpMultipleItem>)

        /**
         * 有勾选项，更新标签
         */
        fun updateSelectEmpListSuccess(multipleItems: List<SelectDepAndEmpMultipleItem>)

        /**
         * 请求失败
         */
        fun requestFailed(p: Int)
    }

    /**
     * getDepartmentDirectEmpList takes no perm_code, update or limit, which the model call needs,
     * so the implementation must supply them. childList has a default, but depid and p follow it
     * without one, so callers who skip childList must name depid and p. A one-argument call to
     * getOrganizationAndEmps resolves to the one-parameter overload, because Kotlin prefers the
     * candidate that uses no defaults; the update variant runs only when update is passed
     * explicitly. updateSelectEmpList has no model counterpart and works on items already loaded.
     */
    interface EmployeeSelectPresenter : BasePresenter {

        /***
         * 获取列表
         * @param selectedLabels 选择的成员
         * @param childList 父级部门节点
         * @param depid 部门ID
         * @param p 页码
         */
        fun getDepartmentDirectEmpList(
            selectedLabels: List<SelectDepAndEmpLabelsItem>,
            childList: MutableList<EmployeeDepartment>? = null,
            depid: String?, p: Int
        )

        /**
         * 获取员工所在的部门信息
         */
        fun getOrganizationAndEmps(selectedLabels: List<SelectDepAndEmpLabelsItem>)

        /**
         * 获取员工所在的部门信息
         *
         * @param update 是否更新标签
         */
        fun getOrganizationAndEmps(selectedLabels: List<SelectDepAndEmpLabelsItem>, update: Boolean = false)

        /**
         * 搜索人员
         */
        fun getHRSearchEmployeeList(selectedLabels: List<SelectDepAndEmpLabelsItem>, p: Int, keyword: String)

        /**
         * 有勾选项，更新标签数据
         */
        fun updateSelectEmpList(
            selectedLabels: List<SelectDepAndEmpLabelsItem>,
            multipleItems: List<SelectDepAndEmpMultipleItem>
        )

    }

}
