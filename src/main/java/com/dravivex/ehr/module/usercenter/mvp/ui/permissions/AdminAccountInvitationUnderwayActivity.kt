/*
 * Shows one pending admin-account invitation and lets the user cancel it or send it again. A
 * caller opens it through Launcher.start, which packs the invitation fields into Intent extras.
 * Lazy properties read each extra once, on first use, and fall back to a default when it is
 * absent. initView fills in the title, phone number, invite time, role label and permission
 * summary, then wires the two buttons to the presenter that setupActivityComponent injects. The
 * presenter reports back through cancelInviteAccountSuccess, which opens the account list and
 * closes this screen, or through againInviteAccountSuccess, which only shows a toast.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.di.AppComponent
import app.util3.DateUtils
import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.textview.SmartTextView
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.model.entity.InvitationScope
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountUnderwayPresenter
import com.dravivex.titlebar.TitleBar
import contract.AdminAccountUnderwayMvp
import toast.ToastUtils
import permissions.di.AdminAccountComponent
import java.io.Serializable

/**
 * 账号分权-账号邀请中
 */
class AdminAccountInvitationUnderwayActivity : BaseEhrMvpActivity<AdminAccountUnderwayPresenter>(),
    AdminAccountUnderwayMvp.InvitationView {

    companion object Launcher {
        /**
         * Each key written here must match the key read by the lazy properties below.
         * permissionNames and permissionGroups are put only when non-null, so their readers fall
         * back to empty values. Request code 0x04 identifies this launch in the calling activity's
         * onActivityResult.
         */
        fun start(
            activity: Activity, code: String, userName: String, mobile: String,
            inviteTime: Long?, userType: Int, permissionNames: String?,
            permissionGroups: List<String>?, permissionSelectAll: Boolean,
            scope: InvitationScope?
        ) {
            val intent = Intent(activity, AdminAccountInvitationUnderwayActivity::class.java)
            // 邀请的code
            intent.putExtra("invite_code", code)
            // 邀请人的名称
            intent.putExtra("user_name", userName)
            // 邀请人的手机号
            intent.putExtra("mobile", mobile)
            // 邀请时间
            intent.putExtra("invite_time", inviteTime)
            // 用户类型：普通管理员、超级管理员、点秘小助手
            intent.putExtra("user_type", userType)
            // 权限名称集合
            permissionNames?.let { intent.putExtra("permission_name_map", it) }
            // 权限分组集合
            permissionGroups?.let { intent.putExtra("permission_group_map", it as Serializable) }
            // 管理范围，可见范围
            intent.putExtra("scope", scope)
            // 是否全选了权限
            intent.putExtra("permissionSelectAll", permissionSelectAll)
            activity.startActivityForResult(intent, 0x04)
        }
    }

    /**
     * Falls back to an empty code when the extra is missing. Both the cancel and re-invite calls
     * pass this code to the presenter.
     */
    private val inviteCode: String by lazy { intent.getStringExtra("invite_code") ?: "" }
    private val userName: String by lazy { intent.getStringExtra("user_name") ?: "" }
    private val mobile: String by lazy { intent.getStringExtra("mobile") ?: "" }
    /**
     * Bundle returns the default for a missing or null value, so a null inviteTime from start
     * makes the screen show the moment this property is first read, not the real invitation time.
     */
    private val inviteTime: Long by lazy { intent.getLongExtra("invite_time", System.currentTimeMillis()) }
    private val permissionNames: String by lazy { intent.getStringExtra("permission_name_map") ?: "" }
    /**
     * A missing extra becomes an empty ArrayList, so refreshPermissionsInfo skips the group
     * section instead of failing on null.
     */
    private val permissionGroups: MutableList<String> by lazy<MutableList<String>> {
        (intent.getSerializableExtra("permission_group_map") ?: arrayListOf<String>()) as MutableList<String>
    }
    private val scope: InvitationScope? by lazy { intent.getParcelableExtra<InvitationScope>("scope") }
    /**
     * Missing extras default to 0, which initView treats as super admin. For example, a launch
     * without user_type shows the super-admin label in blue.
     */
    private val userType: Int by lazy { intent.getIntExtra("user_type", 0) }
    /**
     * With the default false, the permission line appears only when permissionNames is non-empty.
     */
    private val permissionSelectAll: Boolean by lazy { intent.getBooleanExtra("permissionSelectAll", false) }

    override fun getTitleId(): Int = R.id.userTitle

    override fun layout(): Int = R.layout.user_activity_admin_account_invitation_underway

    override fun setupActivityComponent(component: AppComponent) {
        // Builds the component from the app component and this view, then injects into this
        // activity. That supplies the presenter the button handlers call.
        AdminAccountComponent.builder().appComponent(component).view(this).build().inject(this)
    }

    /**
     * Each view is looked up by id here, once per call. The permission text is built before the
     * role label is styled, but neither step depends on the other.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.userTitle).setTitle(
            getString(
                R.string.user_invitation_underway_title,
                userName
            )
        )
        findViewById<TextView>(R.id.userTvAccountValue).text = "${mobile}"
        // inviteTime is in milliseconds and is rendered with the shared date-time pattern.
        findViewById<TextView>(R.id.userTvInvitationValue).text =
            DateUtils.formatDataMsec(DateUtils.DATE_TIME_PATTERN, inviteTime)
        refreshPermissionsInfo()
        // Role 0 is drawn blue, disabled and selected. Roles 1 and 2 are drawn green, enabled and
        // selected. The enabled/selected pair lets the label's drawable states tell super admins
        // apart from the other roles.
        when (userType) {
            0 -> { // 超级管理员
                findViewById<TextView>(R.id.userTvAccountLabel).setText(R.string.user_super_admin)
                findViewById<TextView>(R.id.userTvAccountLabel)
                    .setTextColor(ContextCompat.getColor(this, R.color.c5CADFF))
                findViewById<TextView>(R.id.userTvAccountLabel).setEnabled(false)
                findViewById<TextView>(R.id.userTvAccountLabel).setSelected(true)
            }

            1 -> { // 普通管理员
                findViewById<TextView>(R.id.userTvAccountLabel).setText(getString(R.string.user_admin))
                findViewById<TextView>(R.id.userTvAccountLabel)
                    .setTextColor(ContextCompat.getColor(this, R.color.c0BB27A))
                findViewById<TextView>(R.id.userTvAccountLabel).setEnabled(true)
                findViewById<TextView>(R.id.userTvAccountLabel).setSelected(true)
            }

            2 -> { // 点秘小助手
                findViewById<TextView>(R.id.userTvAccountLabel).setText(getString(R.string.user_dianmi_small_secretary))
                findViewById<TextView>(R.id.userTvAccountLabel)
                    .setTextColor(ContextCompat.getColor(this, R.color.c0BB27A))
                findViewById<TextView>(R.id.userTvAccountLabel).setEnabled(true)
                findViewById<TextView>(R.id.userTvAccountLabel).setSelected(true)
            }

            else -> {
                // Any other user type hides the label with INVISIBLE rather than GONE, so the
                // label keeps its layout space and neighbouring views do not shift.
                findViewById<TextView>(R.id.userTvAccountLabel).setVisibility(View.INVISIBLE)
            }
        }

        // Cancelling needs confirmation. Only the dialog's confirm path reaches the presenter, so
        // dismissing the dialog leaves the invitation untouched.
        findViewById<Button>(R.id.userBtnCancel).setOnClickListener {
            MessageDialog.Builder(this).apply {
                setTitle(R.string.sdk_prompt)
                setMessage(R.string.user_cancel_invite_dialog_message)
                setCancel(R.string.sdk_cancel)
                setConfirm(R.string.user_cancel_invite_dialog_confirm)
                setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // 取消邀请
                        presenter.cancelInviteAccount(inviteCode)
                    }

                    // Defers to the listener's default behaviour. Nothing else happens when the
                    // user backs out.
                    override fun onCancel(dialog: BaseDialog?) {
                        super.onCancel(dialog)
                    }
                })
                show()
            }
        }

        // Re-inviting skips confirmation. On success the screen stays open and only a toast
        // appears.
        findViewById<Button>(R.id.userBtnAgainInvite).setOnClickListener {
            presenter.againInviteAccount(inviteCode)
        }
    }

    // 刷新权限控制显示
    private fun refreshPermissionsInfo() {
        // Collects up to two lines of coloured text: grey labels followed by dark values. If
        // neither section applies, the permission view is set to empty text.
        val spannablePermissions = SpannableStringBuilder()
        // Group section example: groups ["A","B"] produce the grey group label, then "A、B" in the
        // dark colour, then a newline that separates it from the permission section.
        if (permissionGroups.isNotEmpty()) {
            // 分组
            spannablePermissions.append(SpannableString(getString(R.string.user_permissions_group)).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@AdminAccountInvitationUnderwayActivity, R.color.c80848F)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            // 分组数据
            spannablePermissions.append(
                SpannableString(permissionGroups.joinToString("、"))
                    .apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this@AdminAccountInvitationUnderwayActivity, R.color.c1C2438)),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            ).append('\n')
        }
        // The permission section appears when names exist or when all permissions were selected.
        // Select-all wins over the names: with names "X" and select-all true, the value shown is
        // the localized "all" string, not "X".
        if (!TextUtils.isEmpty(permissionNames) || permissionSelectAll) {
            // 权限
            spannablePermissions.append(SpannableString(getString(R.string.user_permissions)).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@AdminAccountInvitationUnderwayActivity, R.color.c80848F)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            // 权限数据
            spannablePermissions.append(
                // 如果全选，显示全部这俩字
                if (permissionSelectAll) {
                    SpannableString(getString(R.string.sdk_all))
                        .apply {
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(this@AdminAccountInvitationUnderwayActivity, R.color.c1C2438)),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                } else {
                    SpannableString(permissionNames)
                        .apply {
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(this@AdminAccountInvitationUnderwayActivity, R.color.c1C2438)),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
            )
        }
        // 权限分组、权限内容
        findViewById<SmartTextView>(R.id.userPermissionsInfo).setText(spannablePermissions)
    }

    /**
     * Called by the presenter after a cancel succeeds. It opens the account list with a refresh
     * flag, so the list can reload without the cancelled invitation.
     */
    override fun cancelInviteAccountSuccess() {
        // 取消成功
        ToastUtils.show(R.string.user_cancel_invitation_success)
        // 跳转用户列表
        startActivity(
            Intent(context, AdminAccountListActivity::class.java).apply {
                putExtra("admin_account_list_refresh", true)
            })
        // Finishing removes this screen, so going back does not return to an invitation that no
        // longer exists.
        finish()
    }

    /**
     * Called after a re-invite succeeds. The displayed invite time and other fields are not
     * refreshed.
     */
    override fun againInviteAccountSuccess() {
        // 再次邀请
        ToastUtils.show(R.string.user_again_invitation_success)
    }
}
