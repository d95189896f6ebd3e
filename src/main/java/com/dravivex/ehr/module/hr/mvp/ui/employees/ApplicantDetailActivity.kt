/*
 * Shows one applicant's details and lets a permitted user approve or reject the application.
 * initView asks the presenter for the detail by the intent's id. The presenter then calls
 * getApplicantDetailSuccess, which fills the text fields and switches the layout by apply_status.
 * Status 2 and status 3 show an audit record and a status icon. Any other status shows the two
 * action buttons, which call auditApplicant with 3 (refuse) or 2 (through). Leaving through the
 * title's left button or Back sets RESULT_OK with the opened position and the isOperation flag.
 */
package com.dravivex.ehr.module.hr.mvp.ui.employees

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ApplicantDetailBean
import com.dravivex.ehr.module.hr.mvp.presenter.employees.ApplicantDetailPresenter

import app.applicant.ApplicantDetailContract
import app.di.AppComponent
import app.helper.ImageLoader2
import hr.di.DaggerHrComponent
import kotlinx.android.synthetic.main.hr_activity_applicant_detail.*
import toast.ToastUtils
import app.util3.PermissionChecker
import app.util3.AppUtils

/**
 *
 * Description：申请详情页面<br></br>
 *
 */

class ApplicantDetailActivity : BaseEhrMvpActivity<ApplicantDetailPresenter>(), ApplicantDetailContract.ApplicantDetailView {


    /**
     * A missing extra becomes an empty string, so the presenter is always called with a non-null
     * id.
     */
    private val id: String by lazy { intent.getStringExtra("id") ?: "" }
    private val position by lazy { intent.getIntExtra("position", 0) }
    /**
     * Updated only by the presenter callback, and false until the detail loads. It is returned to
     * the caller on exit.
     */
    private var isOperation: Boolean = false

    companion object {
        /**
         * Launched for a result with request code 4386. The caller's onActivityResult receives the
         * position and is_operation extras.
         */
        fun start(activity: Activity, id: String, position: Int = 0) {
            val intent = Intent(activity, ApplicantDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("position", position)
            activity.startActivityForResult(intent, 4386)
        }
    }


    /**
     * Same result as onBackPressed, so both exits deliver the extras. setResult must run before
     * the super call finishes the activity.
     */
    override fun onLeftClick(v: View?) {
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("is_operation", isOperation)
        setResult(Activity.RESULT_OK, intent)
        super.onLeftClick(v)
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("is_operation", isOperation)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Formats a sentence that names the auditor only when is_auto is false. Auto audits use a
     * string without the name.
     */
    private fun showAuditRecord(bean: ApplicantDetailBean, auditStatus: String) {
        // 显示申请记录  （已操作）
        val auditRecordFormat = if (bean.is_auto) {
            SpannableString(getString(R.string.hr_apply_record_desc_auto, auditStatus, bean.audit_dt))
        } else {
            SpannableString(getString(R.string.hr_apply_record_desc, bean.audit_name, auditStatus, bean.audit_dt))
        }
        // The !! is reached only after the isEmpty check, so audit_name is non-null there. The
        // span starts at index 1 and covers the name's length. For a name "Lee" it colors
        // characters 1 to 3. This relies on the manual format string placing the name after
        // exactly one leading character.
        if (!TextUtils.isEmpty(bean.audit_name) && !bean.is_auto) {
            auditRecordFormat.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c2D8CF0)), 1, (1 + bean.audit_name!!.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        hrTvAuditRecord.text = auditRecordFormat
    }

    /**
     * The flag from the presenter overwrites the field before any view is set. A later exit
     * therefore reports the latest value.
     */
    override fun getApplicantDetailSuccess(detailBean: ApplicantDetailBean, isOperation: Boolean) {
        this.isOperation = isOperation

        hrTvEmployeeName.text = detailBean.emp_name
        hrTvMobile.text = detailBean.mobile
        // Empty or null reason and inviter fall back to the shared "no" string.
        hrTvApplyReason.text = if (TextUtils.isEmpty(detailBean.apply_reason)) getString(R.string.sdk_is_no) else detailBean.apply_reason
        hrTvApplyTime.text = detailBean.apply_dt
        hrTvInviteName.text = if (TextUtils.isEmpty(detailBean.invite_name)) getString(R.string.sdk_is_no) else detailBean.invite_name

        // An empty name is passed on as "" to build the placeholder drawable used by the circle
        // image loader.
        val name = if (TextUtils.isEmpty(detailBean.emp_name)) "" else detailBean.emp_name
        ImageLoader2.loadCircleImage(this, detailBean.wechat_imgurl, hrIvPortrait, AppUtils.getNameDrawable(this, name))

        // 2 and 3 are the same codes that the buttons send to auditApplicant. After a decision
        // reloads, the buttons are hidden.
        when (detailBean.apply_status) {
            2 -> {
                //申请已通过
                hrViewAuditRecordBg.visibility = View.VISIBLE
                hrTvAuditRecordTitle.visibility = View.VISIBLE
                hrTvAuditRecord.visibility = View.VISIBLE
                hrIvApplyStatus.visibility = View.VISIBLE
                hrBtnRefused.visibility = View.GONE
                hrBtnThrough.visibility = View.GONE
                hrIvApplyStatus.setImageResource(R.drawable.hr_icon_apply_through)
                val auditStatus = getString(R.string.hr_through)
                showAuditRecord(detailBean, auditStatus)
            }
            3 -> {
                //申请已拒绝
                hrBtnRefused.visibility = View.GONE
                hrBtnThrough.visibility = View.GONE
                hrViewAuditRecordBg.visibility = View.VISIBLE
                hrTvAuditRecordTitle.visibility = View.VISIBLE
                hrTvAuditRecord.visibility = View.VISIBLE
                hrIvApplyStatus.visibility = View.VISIBLE
                hrIvApplyStatus.setImageResource(R.drawable.hr_icon_apply_refused)
                val auditStatus = getString(R.string.hr_refused)
                showAuditRecord(detailBean, auditStatus)
            }
            else -> {
                // 只有待审核状态下才显示按钮，其他状态不显示
                hrBtnRefused.visibility = View.VISIBLE
                hrBtnThrough.visibility = View.VISIBLE
                hrViewAuditRecordBg.visibility = View.GONE
                hrTvAuditRecordTitle.visibility = View.GONE
                hrTvAuditRecord.visibility = View.GONE
                hrIvApplyStatus.visibility = View.GONE
            }
        }

    }

    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    override fun layout(): Int {
        return R.layout.hr_activity_applicant_detail
    }

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent.builder().view(this).appComponent(component).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        presenter.getApplicantDetail(id)
        hrBtnRefused.setOnClickListener {
            // The `and 4` expression yields 0 or 4, so the check fails only when that bit is
            // clear. For example, a permission of 6 passes, while 3 gives 0 and shows the
            // no-permission toast.
            if ((PermissionChecker.getInstance().selfServicePermission and 4) <= 0) {
                ToastUtils.show(R.string.sdk_selfservice_edit_invitation_no_permission)
                return@setOnClickListener
            }
            // Only when the base permission check returns true is the audit sent. On false nothing
            // happens here.
            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                presenter.auditApplicant(id, 3)
            }
        }
        // Same checks as the refuse button, but it sends status 2.
        hrBtnThrough.setOnClickListener {
            if ((PermissionChecker.getInstance().selfServicePermission and 4) <= 0) {
                ToastUtils.show(R.string.sdk_selfservice_edit_invitation_no_permission)
                return@setOnClickListener
            }
            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                presenter.auditApplicant(id, 2)
            }
        }
    }
}
