/*
 * Scans the company function switches and tells the view whether the work zone and contract
 * company features are enabled.
 */
package com.dravivex.ehr.module.usercenter.mvp.presenter.permissions

import com.dravivex.ehr.module.usercenter.mvp.model.entity.FunctionSwitchListBean
import io.reactivex.rxjava3.functions.Consumer
import contract.AdminAccountSettingContract.AdminAccountSettingView

internal class FunctionSwitchConsumer constructor(private val mView: AdminAccountSettingView) :
    Consumer<List<FunctionSwitchListBean>> {
    override fun accept(switchListBeans: List<FunctionSwitchListBean>) {

        var isOpenMgt = false
        var isOpenCompany = false

        // Both flags start false, and a missing entry leaves its flag false. A repeated name keeps
        // its last value, so work_zone true followed by work_zone false gives false.
        for (bean in switchListBeans) {

            if (bean.function_name == "work_zone")
                isOpenMgt = bean.is_enable
            else if (bean.function_name == "contract_company")
                isOpenCompany = bean.is_enable

        }
        mView.getCompanySettingFunctionSwitchListSuccess(isOpenMgt, isOpenCompany)
    }

}
