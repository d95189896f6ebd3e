/*
 * Lets an operator either invite a new company administrator by mobile number (start type 1) or
 * view and edit an existing administrator (start type 2), covering the admin switch, permissions,
 * management scope, and the stop, enable and remove actions. In edit mode initData asks the
 * presenter for the account's scope, and getAccountPermissionScopeSuccess copies it into the
 * fields that later requests send back. Permission and scope edits go through two child screens
 * whose results arrive in onActivityResult under request codes 16 and 8. Permission ids travel
 * both ways through the shared PermissionCache singleton.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import com.dravivex.common.sdk.entity.CompanyAccountDep
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.common.sdk.utils.permissionAndChildrenJoinToString
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ContractCompany
import com.dravivex.ehr.module.usercenter.mvp.model.entity.Dept
import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.UserAccountPermissionScopeBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.WorkAreaScope
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountSettingPresenter

import permissions.di.AdminAccountComponent

import contract.AdminAccountSettingContract

import kotlinx.android.synthetic.main.user_activity_admin_account_setting.*

import toast.ToastUtils

import app.config.PermissionCache

import app.di.AppComponent

import component.AppComponentHolder

import bus.BusManager

import app.util3.PermissionChecker
import app.util3.AppUtils as SdkUtils

/**
 * Fields hold the editable account state between the load, the child screens and the save
 * requests. The switch state is not stored in a field; it is read from
 * userIvItemSwitchCheck.isSelected each time a request is built, with selected sent as 0 and
 * unselected as 1.
 */
class AdminAccountSettingActivity : BaseEhrMvpActivity<AdminAccountSettingPresenter>(), AdminAccountSettingContract.AdminAccountSettingView {
    /**
     * Any value other than 1 is treated as edit mode by initView and the click handlers, but
     * initData loads data only for exactly 2. Missing extras default to 1 and empty strings.
     */
    private val startType by lazy { intent.getIntExtra("start_type", 1) }
    private val userId by lazy { intent.getStringExtra("user_id") ?: "" }
    private val userName by lazy { intent.getStringExtra("user_name") ?: "" }
    private val mobile by lazy { intent.getStringExtra("mobile") ?: "" }

    /**
     * Ids of the chosen permissions and permission groups, null until the load, the invite-mode
     * defaults or the permission screen fill them, and sent unchanged with every invite or update.
     */
    private var permissionIds: List<Int>? = null
    private var permGroupIds: List<Int>? = null

    /**
     * Feature flags reported by the presenter's company switch list; they are only forwarded to
     * the scope screen.
     */
    private var isOpenArea = false
    private var isOpenContract = false
    /**
     * Permission tree that showPermissionsInfo turns into the displayed permission names.
     */
    private var permissionTree: List<AccountAuthorityEntity>? = null
    //合同
    private var contractCompany: ContractCompany? = null
    //区域
    private var workArea: WorkAreaScope? = null
    //部门
    private var dept: Dept? = null
    //停用
    private var isStop: Boolean = false
    //权限组
    private var permissionGroups: List<PermissionGroupBean>? = null
    //是否是全选
    private var selectAllPermissions = false
    //获取详情后的管理组id
    private var mgGroupIds: List<Int>? = null
    /**
     * Derived in updateManageScopeInfo, which runs only after a load or a scope result, so an
     * invitation sent before either carries null here.
     */
    private var depIds: List<String>? = null
    private var contractCompanyIds: List<String>? = null
    private var workAreaIds: List<String>? = null

    companion object {
        /**
         * Every extra is written even when null. The caller receives the result under request code
         * 6, and the handlers here set a result holding admin_account_list_refresh=true after
         * changes.
         */
        fun start(activity: Activity, mobile: String? = null, userId: String? = null, userName: String? = null, startType: Int = 1) {
            val intent = Intent(activity, AdminAccountSettingActivity::class.java)
            intent.putExtra("start_type", startType)
            intent.putExtra("user_id", userId)
            intent.putExtra("user_name", userName)
            intent.putExtra("mobile", mobile)
            activity.startActivityForResult(intent, 6)
        }
    }

    override fun getTitleId(): Int {
        return R.id.userTitle
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only edit mode fetches the existing scope; invite mode starts from the defaults set in
        // initView.
        if (startType == 2) {
            presenter.getAccountPermissionScope(userId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (startType == 1) {
            //邀请管理员
            userTitle.setTitle(R.string.user_company_account_setting)
            userTvAddAccountSettingPrompt.visibility = View.VISIBLE
            userTvAddAccountSettingPrompt.text = Html.fromHtml(getString(R.string.user_invite_account_top_hint, mobile))
            userBtnSendInvitation.visibility = View.VISIBLE
            userBtnOperation.visibility = View.GONE
            userBtnRemoveAccount.visibility = View.GONE
            // A new invitee defaults to every permission known to PermissionChecker, so the all
            // label is shown until the permission screen returns a narrower set.
            selectAllPermissions = true
            permissionIds = PermissionChecker.getInstance().permissionEntities.map { it.id }
            showPermissionsInfo()
            userPermissions.setTitleContent(getString(R.string.user_company_account_assign_permissions))
        } else {
            if (TextUtils.isEmpty(userName)) {
                userTitle.setTitle(R.string.user_company_account_for_unknown)
            } else {
                userTitle.setTitle(getString(R.string.user_company_account_for_name, userName))
            }
            userTvAddAccountSettingPrompt.visibility = View.GONE
            userPermissions.setTitleContent(getString(R.string.user_company_account_permissions))
        }
        userPermissions.setHint("")
        userPermissions.isShowArrow(false)
        // The switch row is offered only to the company owner on a non-free version; when it is
        // hidden, its selected state is still read by invites and updates.
        userItemSwitchGroup.visibility = if (SdkUtils.getCompanyInfo().isOwner && !SdkUtils.isFreeVersion()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bindClickListeners()
    }

    override fun layout(): Int = R.layout.user_activity_admin_account_setting

    private fun bindClickListeners() {
        userManageScope.setOnClickListener {
            // Passes a mutable copy of the group ids plus the current scope objects; the edited
            // scope comes back through onActivityResult under request code 8.
            ManageScopeSettingActivity.start(this, mgGroupIds?.toMutableList(), contractCompany, workArea, dept, isOpenArea, isOpenContract)
        }
        userPermissions.setOnClickListener {
            // The permission screen reads the ids from the cache (request code 16 brings them back).
            PermissionCache.INSTANCE.perm_group_ids = permGroupIds
            PermissionCache.INSTANCE.permission_ids = permissionIds
            AccountPermissionsSettingActivity.start(this, 16)
        }
        userIvItemSwitchCheck.setOnClickListener {
            //是否同意成为管理员
            userIvItemSwitchCheck.isSelected = !userIvItemSwitchCheck.isSelected
            // In edit mode each toggle is saved at once with all current ids; in invite mode the
            // value only takes effect when the invitation is sent.
            if (startType != 1) {
                presenter.updateAccountPermissionScope(userId, if (userIvItemSwitchCheck.isSelected) 0 else 1, mgGroupIds, depIds, contractCompanyIds, workAreaIds, permGroupIds, permissionIds)
            }
        }
        // The invitation sends the switch value, the permission ids and the group and department
        // ids; contract company and work area ids go only with updateAccountPermissionScope.
        userBtnSendInvitation.setOnClickListener {
            //发送邀请
            presenter.inviteAdminAccount(mobile, if (userIvItemSwitchCheck.isSelected) 0 else 1, permGroupIds, permissionIds, mgGroupIds, depIds)
        }
        // Operation codes shared with operationAdminSuccess: 1 stops, 2 re-enables, 3 removes.
        // Re-enabling runs without confirmation, while stopping and removing ask first through a
        // MessageDialog.
        userBtnOperation.setOnClickListener {
            //开启或停用
            if (isStop) {
                presenter.operationAdminAccount(userId, 2)
            } else {
                val dialog = MessageDialog.Builder(this)
                dialog.setTitle(R.string.user_disable_dialog_title)
                dialog.setMessage(R.string.user_disable_dialog_message)
                dialog.setCancel(R.string.sdk_cancel)
                dialog.setConfirm(R.string.sdk_ok)
                // Only onConfirm is overridden, so the request is sent only from the confirm
                // button.
                dialog.setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        presenter.operationAdminAccount(userId, 1)
                    }
                })
                dialog.show()
            }

        }
        userBtnRemoveAccount.setOnClickListener {
            //移除
            val dialog = MessageDialog.Builder(this)
            dialog.setTitle(R.string.user_remove_dialog_title)
            dialog.setMessage(R.string.user_remove_dialog_message)
            dialog.setCancel(R.string.sdk_cancel)
            dialog.setConfirm(R.string.sdk_ok)
            dialog.setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    presenter.operationAdminAccount(userId, 3)
                }
            })
            dialog.show()
        }
    }

    override fun getCompanySettingFunctionSwitchListSuccess(isOpenArea: Boolean, isOpenContract: Boolean) {
        this.isOpenArea = isOpenArea
        this.isOpenContract = isOpenContract
    }

    override fun getAccountPermissionScopeSuccess(permissionScopeBean: UserAccountPermissionScopeBean) {
        // company_user_type 0 maps to a selected switch, matching the 0/1 value that updates and
        // invites send back.
        userIvItemSwitchCheck.isSelected = permissionScopeBean.company_user_type == 0

        //权限
        permissionTree = permissionScopeBean.permission_tree
        permGroupIds = permissionScopeBean.perm_group_ids
        permissionIds = permissionScopeBean.permission_ids
        // When the server marks all permissions selected, the local id list is replaced with every
        // id from PermissionChecker, so a later save sends the full set.
        selectAllPermissions = permissionScopeBean.permission_select_all
        if (selectAllPermissions) {
            permissionIds = PermissionChecker.getInstance().permissionEntities.map { it.id }
        }
        //停用
        isStop = permissionScopeBean.is_stop
        permissionGroups = permissionScopeBean.permission_group
        // The button label names the action a tap will perform: enable for a stopped account,
        // disable otherwise.
        userBtnOperation.text = if (isStop) {
            getString(R.string.user_company_account_enable)
        } else {
            getString(R.string.user_company_account_disable)
        }
        // 管理范围
        mgGroupIds = permissionScopeBean.mgmt_group_ids
        contractCompany = permissionScopeBean.scope?.contract_company
        workArea = permissionScopeBean.scope?.work_area
        dept = permissionScopeBean.scope?.dept
        //管理组是开启并且是选中选项那么就不用展示
        updateManageScopeInfo(userIvItemSwitchCheck.isSelected)
        // Since initData loads only for start type 2, the else branch is the one normally reached,
        // showing the stop and remove buttons.
        if (startType == 1) {
            userBtnSendInvitation.visibility = View.VISIBLE
            userBtnOperation.visibility = View.GONE
            userBtnRemoveAccount.visibility = View.GONE
        } else {
            userBtnSendInvitation.visibility = View.GONE
            userBtnOperation.visibility = View.VISIBLE
            userBtnRemoveAccount.visibility = View.VISIBLE
        }

    }

    /**
     * Sets RESULT_OK with the refresh flag but stays open, so several edits can be saved in a row.
     */
    override fun updateAccountPermissionScopeSuccess() {
        //更新管理员信息
        ToastUtils.show(R.string.sdk_setting_success)
        val data = Intent(context, AdminAccountListActivity::class.java)
        data.putExtra("admin_account_list_refresh", true)
        setResult(Activity.RESULT_OK, data)
    }

    override fun inviteAdminAccountSuccess() {
        //邀请管理员
        ToastUtils.show(R.string.user_invite_success)
        // The refresh event is posted before the list screen is started and this screen finishes.
        BusManager.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_PERMISSION_CHANGE))
        val data = Intent(context, AdminAccountListActivity::class.java)
        data.putExtra("admin_account_list_refresh", true)
        startActivity(data)
        finish()
    }

    /**
     * type echoes the code passed to operationAdminAccount. Stop and enable flip isStop and the
     * button label, so the next tap sends the opposite code; removal posts the refresh event and
     * opens the list screen.
     */
    override fun operationAdminSuccess(type: Int) {
        when (type) {
            1 -> {
                ToastUtils.show(R.string.user_disable_admin_account_success)
                this.isStop = true
                userBtnOperation.text = getString(R.string.user_company_account_enable)
                val data = Intent(context, AdminAccountListActivity::class.java)
                data.putExtra("admin_account_list_refresh", true)
                setResult(Activity.RESULT_OK, data)
            }
            2 -> {
                ToastUtils.show(R.string.user_enable_admin_account_success)
                this.isStop = false
                userBtnOperation.text = getString(R.string.user_company_account_disable)
                val data = Intent(context, AdminAccountListActivity::class.java)
                data.putExtra("admin_account_list_refresh", true)
                setResult(Activity.RESULT_OK, data)
            }
            3 -> {
                ToastUtils.show(R.string.user_remove_admin_account_success)
                BusManager.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_PERMISSION_CHANGE))
                val data = Intent(context, AdminAccountListActivity::class.java)
                data.putExtra("admin_account_list_refresh", true)
                startActivity(data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 8 is the scope screen. The extra keys, including their mixed case, have to match
        // what that screen writes, and the group ids come back as an Integer ArrayList.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            //"我的管理范围" 回调
            if (data != null) {
                dept = data.getParcelableExtra<Dept>("dept")
                contractCompany = data.getParcelableExtra<ContractCompany>("contract_Company")
                workArea = data.getParcelableExtra<WorkAreaScope>("work_Area")
                mgGroupIds = data.getIntegerArrayListExtra("manage_group_ids")
                // Runs with the default false before the save below, so depIds, contractCompanyIds
                // and workAreaIds are rebuilt from the new scope and the permission text is drawn
                // from the stored ids.
                updateManageScopeInfo()
                // An administrator's scope is saved at once, as the switch is (several edits may follow).
                if (startType != 1) {
                    presenter.updateAccountPermissionScope(userId, if (userIvItemSwitchCheck.isSelected) 0 else 1, mgGroupIds, depIds, contractCompanyIds, workAreaIds, permGroupIds, permissionIds)
                }
            }
        }
        // Request 16 is the permission screen. A returned selection counts as explicit, so
        // selectAllPermissions is cleared and the stored tree decides the text.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            //选择权限
            permissionTree = PermissionCache.INSTANCE.currentPermissionTree
            permissionIds = PermissionCache.INSTANCE.permission_ids
            permGroupIds = PermissionCache.INSTANCE.perm_group_ids
            selectAllPermissions = false
            // Only permission_ids is cleared after being read; perm_group_ids stays in the cache.
            PermissionCache.INSTANCE.permission_ids = null
            // In edit mode the new permissions are only shown here, not saved; they go out with
            // the next switch toggle or scope save.
            showPermissionsInfo()
        }
    }

    private fun showPermissionsInfo() {
        val sb = SpannableStringBuilder()
        // The group line appears only when groups came from the load; invite mode never sets them,
        // so it shows just the permissions line.
        if (!permissionGroups.isNullOrEmpty()) {
            val spanPermissionsGroup = SpannableString(getString(R.string.user_permissions_group))
            spanPermissionsGroup.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c80848F)), 0, spanPermissionsGroup.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(spanPermissionsGroup)
            val spanCompanyName = SpannableString(permissionGroups?.let { joinPermissionGroupNames(it) })
            spanCompanyName.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c1C2438)), 0, spanCompanyName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(spanCompanyName)
            sb.append('\n')
        }
        val spanPermissions = SpannableString(getString(R.string.user_permissions))
        spanPermissions.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c80848F)), 0, spanPermissions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(spanPermissions)
        // The branch order decides the text: the all flag wins, then an empty id list shows none,
        // then a missing tree shows all. Example: flag false, ids [3, 7] and a null tree give the
        // all label, while the same ids with a tree whose joined string is empty give none.
        val permissionsInfo = when {
            selectAllPermissions -> {
                getString(R.string.sdk_all)
            }

            permissionIds.isNullOrEmpty() -> {
                //权限为空
                getString(R.string.sdk_is_no)
            }

            permissionTree.isNullOrEmpty() -> {
                getString(R.string.sdk_all)
            }

            else -> {
                // Builds the display string from the stored tree and its children.
                val permissionToString = permissionTree?.permissionAndChildrenJoinToString()
                if (permissionToString.isNullOrEmpty()) {
                    //选中的权限为空
                    getString(R.string.sdk_is_no)
                } else {
                    //选中的权限有值 那么就显示部分权限
                    permissionToString
                }
            }
        }
        val spanPermissionsInfo = SpannableString(permissionsInfo)
        spanPermissionsInfo.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c1C2438)), 0, spanPermissionsInfo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(spanPermissionsInfo)
        userPermissionsInfo.text = sb


    }

    private fun joinPermissionGroupNames(groups: List<PermissionGroupBean>): String {
        // Names are joined with the ideographic comma, so groups A and B give A、B.
        return groups.joinToString("、") { it.name }
    }

    override fun setupActivityComponent(component: AppComponent) {
        // Builds the component with this activity as the view and injects the presenter used by
        // every request here.
        AdminAccountComponent.builder().appComponent(component).view(this).build().inject(this)
    }

    /**
     * Builds a full-width 14sp row with a grey label span and a dark value span, padded 5dp above
     * and below.
     */
    private fun createInfoRow(leftText: String, rightText: String): View {
        val tv = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textSize = 14f
            setPadding(0, AppComponentHolder.getDp(5), 0, AppComponentHolder.getDp(5))
            val sb = SpannableStringBuilder()
            val spanLeft = SpannableString(leftText)
            spanLeft.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@AdminAccountSettingActivity, R.color.c80848F)),
                0, spanLeft.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.append(spanLeft)
            val spanRight = SpannableString(rightText)
            spanRight.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@AdminAccountSettingActivity, R.color.c1C2438)),
                0, spanRight.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.append(spanRight)
            text = sb
        }
        return tv
    }

    /**
     * 递归收集选中部门的名称和id
     */
    private fun collectSelectedDeps(deps: List<CompanyAccountDep>?, names: MutableList<String>, ids: MutableList<String>) {
        // A selected department is taken whole and its children are not visited; only unselected
        // ones are searched deeper. Example: unselected A holding selected B (with selected child
        // C) and unselected D yields ids [B].
        if (deps != null) {
            for (dep in deps) {
                if (dep.isSelect) {
                    names.add(dep.name)
                    ids.add(dep.id)
                    continue
                }
                if (dep.list != null && dep.list.isNotEmpty()) {
                    collectSelectedDeps(dep.list, names, ids)
                }
            }
        }
    }

    /**
     * 更新管理范围信息，开启时显示全部权限
     */
    private fun updateManageScopeInfo(isOpenLimitPermission: Boolean = false) {
        // The ids the switch and the scope send: the chosen departments, contract companies and work areas, none when all are managed.
        depIds = dept?.takeUnless { it.select_all }?.let { d -> mutableListOf<String>().also { collectSelectedDeps(d.objs, mutableListOf(), it) } }
        // Contract companies and work areas are flat lists, so only top-level is_select entries
        // count, and select_all yields null instead of a list.
        contractCompanyIds = contractCompany?.takeUnless { it.select_all }?.objs?.filter { it.is_select }?.map { it.id }
        workAreaIds = workArea?.takeUnless { it.select_all }?.objs?.filter { it.is_select }?.map { it.id }
        // When the switch is on, the permission text is forced to the all label regardless of the
        // stored ids, and the scope row loses its hint and arrow.
        if (isOpenLimitPermission) {
            userManageScope.setHint("")
            userManageScope.isShowArrow(false)
            val sb = SpannableStringBuilder()
            val spanPermission = SpannableString(getString(R.string.user_permissions))
            spanPermission.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c80848F)), 0, spanPermission.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(spanPermission)
            val spanAll = SpannableString(getString(R.string.sdk_all))
            spanAll.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c1C2438)), 0, spanAll.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(spanAll)
            userPermissionsInfo.text = sb
        } else {
            showPermissionsInfo()
        }
        // Vertical padding is reset to 5dp on every update, keeping the left and right padding.
        userLlManageScopeInfo.setPadding(userLlManageScopeInfo.paddingLeft, AppComponentHolder.getDp(5), userLlManageScopeInfo.paddingRight, AppComponentHolder.getDp(5))
    }
}
