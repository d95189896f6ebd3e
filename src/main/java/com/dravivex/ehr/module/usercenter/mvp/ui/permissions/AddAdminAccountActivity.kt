/*
 * Collects the mobile number of a new admin account and opens AdminAccountSettingActivity with it.
 * The number is typed in, or filled from an employee picked in the employee book. areaCodeStr
 * starts as +86 and changes when a country code is picked or when an employee's mobile carries a
 * prefix; it decides which phone check applies. onActivityResult sends request 4376 to the country
 * picker branch and any other request to the employee branch. That branch asks the presenter for
 * the employee, and getEmployeeInfoSuccess fills the field.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.di.AppComponent
import app.util3.AppUtils
import app.util3.ValidatorUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.eltafen.ehrcommon.view.XEditText
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AddAdminAccountPresenter
import contract.AddAdminAccountContract
import toast.ToastUtils
import permissions.di.AdminAccountComponent

class AddAdminAccountActivity : BaseEhrMvpActivity<AddAdminAccountPresenter>(), AddAdminAccountContract.AddAdminAccountView {

    /**
     * Area code in use; "+86" selects the stricter phone check.
     */
    private var areaCodeStr: String = "+86"

    companion object {
        /**
         * 打开添加管理员账号页面
         */
        fun start(context: Context) {
            val intent = Intent(context, AddAdminAccountActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getTitleId(): Int {
        return R.id.userTitle
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        AdminAccountComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    override fun layout(): Int {
        return R.layout.user_activity_add_admin_account
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // 选择国家区号，请求码4376
        findViewById<TextView>(R.id.userTvAreaCode).setOnClickListener {
            // Request code 4376 is what onActivityResult matches for the country result.
            ARouter.getInstance()
                    .build("/public/SelectCountryCodeActivity")
                    .withInt("select", 1)
                    .navigation(this, 4376)
        }
        findViewById<ImageView>(R.id.userIvAddPhoneBook).setOnClickListener {
            // Opened with request code 0; onActivityResult treats every result other than 4376 as
            // an employee pick.
            ARouter.getInstance()
                    .build("/old/employee/EmployeeBooksActivity")
                    .withString("startType", "company_account_add")
                    .navigation(this, 0)
        }
        findViewById<AppCompatButton>(R.id.userBtnAddAccountNext).setOnClickListener {
            val mobile = findViewById<XEditText>(R.id.userEtMobile).text.toString().trim()
            // Under +86 the number must pass checkChinaPhone; under any other code only
            // checkPhoneMaxLength is applied.
            if (("+86" == areaCodeStr && ValidatorUtils.checkChinaPhone(mobile)) || (("+86" != areaCodeStr) && ValidatorUtils.checkPhoneMaxLength(mobile))) {
                val userInfo = AppUtils.getUserInfo()
                // Compares the typed number, without area code, to the logged-in user's mobile.
                if (mobile == userInfo.mobile) {
                    ToastUtils.show("您不能邀请自己")
                } else {
                    AdminAccountSettingActivity.start(this, mobile, null, null, 1)
                }
            } else {
                ToastUtils.show("请输入正确的手机号码")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4376) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                var countryCode = data.getStringExtra("country_item_code")
                // A missing or empty extra falls back to "+86", so the label and areaCodeStr never
                // go blank.
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = "+86"
                }
                findViewById<TextView>(R.id.userTvAreaCode).text = countryCode
                areaCodeStr = countryCode
            }
        } else {
            // Expects the chosen employee's id in the "empId" extra.
            if (resultCode == Activity.RESULT_OK && data != null) {
                loadEmployeeInfo(data.getStringExtra("empId"))
            }
        }
    }

    private fun loadEmployeeInfo(empId: String?) {
        presenter.getEmployeeInfo(empId)
    }

    override fun getEmployeeInfoSuccess(detail: EmployeeDetail) {
        var mobile = detail.mobile
        if (!TextUtils.isEmpty(mobile)) {
            // A mobile such as "+852 12345678" splits into area code "+852" and number "12345678";
            // with no space, or more than one, the whole string is used and the area code is kept.
            val strList = mobile.split(" ")
            if (strList.size == 2) {
                areaCodeStr = strList[0]
                mobile = strList[1]
                findViewById<TextView>(R.id.userTvAreaCode).text = areaCodeStr

            }
        }
        findViewById<XEditText>(R.id.userEtMobile).setText(mobile)
        // Moves the cursor to the end of the filled number.
        findViewById<XEditText>(R.id.userEtMobile).setSelection(mobile.length)
    }

    override fun getEmployeeInfoFail(msg: String) {
        showMessage(msg)
    }
}
