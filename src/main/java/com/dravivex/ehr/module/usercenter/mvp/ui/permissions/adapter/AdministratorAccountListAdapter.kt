/*
 * Binds one administrator account row: display name, avatar, a role label, invitation time,
 * contact and a status/action view. Each row's clickability is stored back into item.isClick,
 * which callers can read after binding. It is set in two passes: the join/enable status first, and
 * then a permission pass that always overwrites the arrow and isClick. The viewer's identity comes
 * from a lazily decoded UserInfo, and company ownership comes from SdkUtils.getCompanyInfo.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravivex.common.sdk.entity.UserInfo
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.model.entity.AdministratorAccountBean

import app.util3.AppUtils as SdkUtils
import app.util3.DateUtils

import storage.KeyValueStore

import app.helper.ImageLoader2

import component.AppComponentHolder

class AdministratorAccountListAdapter : BaseQuickAdapter<AdministratorAccountBean, BaseViewHolder>(R.layout.user_item_anministrator_account) {

    /**
     * Decoded from the key-value store on first access and then cached for this adapter's life, so
     * later changes to the stored user are not seen here.
     */
    private val userInfoLazy = lazy { KeyValueStore.storage.decodeParcelable("user_info", UserInfo::class.java) }

    override fun convert(helper: BaseViewHolder, item: AdministratorAccountBean) {
        val ivPortrait = helper.getView<ImageView>(R.id.userIvAvatar)
        val tvValue = helper.getView<TextView>(R.id.userTvAccountLabel)
        val tvButton = helper.getView<TextView>(R.id.userTvAccountSealOrStatus)
        val name = when {
            // An empty or null nickname falls back to the unknown-name string.
            TextUtils.isEmpty(item.nickname) -> mContext.getString(R.string.sdk_unknown)
            else -> item.nickname
        }
        helper.setText(R.id.userTvAccountName, name)
        if (!TextUtils.isEmpty(item.avatar)) {
            ImageLoader2.loadCircleImage(mContext, item.avatar, ivPortrait, R.drawable.user_icon_avatar_default)
        } else {
            ivPortrait.setImageResource(R.drawable.user_icon_avatar_default)
        }

        // Owner rows show super admin on the free version and founder otherwise. Other rows show
        // super admin when company_user_type is 0, and admin otherwise.
        if (item.is_owner) {
            if (SdkUtils.isFreeVersion()) {
                tvValue.text = mContext.getString(R.string.user_super_admin)
                tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.c5CADFF))
                tvValue.isEnabled = false
                tvValue.isSelected = true
            } else {
                tvValue.text = mContext.getString(R.string.user_founder)
                tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.cFFBF47))
                tvValue.isEnabled = false
                tvValue.isSelected = false
            }
        } else {
            if (item.company_user_type == 0) {
                tvValue.text = mContext.getString(R.string.user_super_admin)
                tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.c5CADFF))
                tvValue.isEnabled = false
                tvValue.isSelected = true
            } else {
                tvValue.text = mContext.getString(R.string.user_admin)
                tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.c0BB27A))
                tvValue.isEnabled = true
                tvValue.isSelected = true
            }
        }

        item.invit_time?.run {
            helper.setText(
                R.id.userTvAccountTime,
                DateUtils.formatDataMsec(DateUtils.DATE_FORMAT, this.toLong())
            )
        }

        helper.setGone(R.id.userTvAccountTime, !((item.join_dt ?: 0L) > 0L))

        // Mobile takes priority; email is shown only when mobile is empty, and the view is hidden
        // when both are empty.
        if (TextUtils.isEmpty(item.mobile)) {
            if (!TextUtils.isEmpty(item.email)) {
                helper.setText(R.id.userTvAccountMobile, item.email)
                    .setVisible(R.id.userTvAccountMobile, true)
            } else {
                helper.setVisible(R.id.userTvAccountMobile, false)
            }
        } else {
            helper.setText(R.id.userTvAccountMobile, item.mobile)
                .setVisible(R.id.userTvAccountMobile, true)
        }
        val drawable = mContext.getDrawable(R.drawable.view_icon_gray_right_arrow)
        // Bounds must be set explicitly because setCompoundDrawables draws nothing for a drawable
        // with empty bounds.
        drawable?.setBounds(0, 0, AppComponentHolder.getDp(16), AppComponentHolder.getDp(16))
        // A positive join_dt marks a joined account; otherwise the row reads as invitation
        // underway and leaves isClick to the next pass.
        if ((item.join_dt ?: 0L) > 0L) {
            if (item.is_enabled == 1 && !item.is_stop) {
                //已启用
                //是否可以点击
                val userInfo = getUserInfo()
                // The viewer's own row shows the "me" label and is not clickable.
                if (userInfo?.account == item.account) {
                    tvButton.setText(R.string.user_i)
                    item.isClick = false
                } else {
                    tvButton.text = ""
                    tvButton.setCompoundDrawables(null, null, drawable, null)
                    item.isClick = true
                }
            } else {
                tvButton.setText(R.string.user_has_disabled)
                tvButton.setCompoundDrawables(null, null, drawable, null)
                item.isClick = true
            }
        } else {
            tvButton.setText(R.string.user_invitation_underway)
        }
        //是否可以点击
        if (item.is_owner) {
            tvButton.setCompoundDrawables(null, null, null, null)
            item.isClick = false
        } else {
            // This pass sets both the drawable and isClick in every branch, so it overrides the
            // first pass. For example, a joined, enabled admin row gets an arrow and isClick true
            // above; if the viewer is neither company owner nor super admin, it ends with no arrow
            // and isClick false. Only the text from the first pass survives.
            val companyInfo = SdkUtils.getCompanyInfo()
            if (companyInfo.isOwner) {
                tvButton.setCompoundDrawables(null, null, drawable, null)
                item.isClick = true
            } else {
                //我要看我的权限是不是超级管理员
                val userInfo = getUserInfo()
                // A super admin viewer may edit non-super-admin rows, and super-admin rows only
                // while their join_dt is null.
                if (userInfo != null && userInfo.getCompanyUserType() == 0) {
                    if (item.company_user_type == 0) {
                        if (item.join_dt == null) {
                            //可以编辑
                            tvButton.setCompoundDrawables(null, null, drawable, null)
                            item.isClick = true
                        } else {
                            tvButton.setCompoundDrawables(null, null, null, null)
                            item.isClick = false
                        }
                    } else {
                        tvButton.setCompoundDrawables(null, null, drawable, null)
                        item.isClick = true
                    }
                } else {
                    tvButton.setCompoundDrawables(null, null, null, null)
                    item.isClick = false
                }

            }
        }

        // Group names are joined with "、" and null names become empty strings, so groups A and B
        // give "A、B". The view is always shown.
        helper.setText(
            R.id.userTvAccountManageGroup, mContext.getString(R.string.user_manage_group,
            item.management_group_list?.joinToString("、") { it.name ?: "" }))
            .setGone(R.id.userTvAccountManageGroup, false)
    }

    /**
     * The result is nullable; convert compares its account and company user type against each row.
     */
    fun getUserInfo(): UserInfo? {
        return userInfoLazy.value
    }
}
