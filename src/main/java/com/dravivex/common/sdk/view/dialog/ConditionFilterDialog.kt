/*
 * A right-side drawer dialog, three quarters of the screen wide, lets the user pick a department
 * filter and hands it back as a string map. The Builder registers itself on the event bus when it
 * is built and unregisters when the dialog is dismissed. Tapping the department option opens a
 * selection page, whose result returns as a RefreshEvent and fills the shared parameter map. Reset
 * and confirm both pass that same map to the listener.
 */
package com.dravivex.common.sdk.view.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import bus.BusManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction
import com.eltafen.ehrcommon.view.utils.screenWidth
import com.dravivex.common.sdk.R
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.common.sdk.event.RefreshEvent
import org.greenrobot.eventbus.Subscribe

/**
 * @des 员工列表筛选对话框
 */
				class ConditionFilterDialog {
				@Suppress("DEPRECATION")
				class Builder(activity: Context) : BaseDialog.Builder<Builder>(activity) {

				private val depOptionView: TextView
				private val resetView: TextView
				private val sureView: TextView

				// 对话框事件监听类
				var onBtnClickListener: OnBtnClickListener? = null
				/**
				 * Shared by reset, confirm and onEvent; the listener gets this very instance, so a
				 * reference it keeps sees later changes.
				 */
				private val parameter: MutableMap<String, String> by lazy {
				mutableMapOf()
				}

				companion object {
				const val DEP_ID_KEY = "depId"
				const val DEP_NAME_KEY = "depName"
				}

				init {
				// Paired with the unregister in the dismiss listener; without it the bus would
				// keep holding this builder.
				BusManager.getInstance().register(this)
				setContentView(R.layout.dialog_condition_filter)
				// On a 1080 px wide screen this gives 810 px.
				setWidth((getActivity().screenWidth * 0.75).toInt())
				setAnimStyle(AnimAction.RIGHT)
				setGravity(Gravity.RIGHT)
				depOptionView = findViewById(R.id.sdkTvDepOption)
				resetView = findViewById(R.id.sdkTvReset)
				sureView = findViewById(R.id.sdkTvSure)

				depOptionView.setOnClickListener(DepSelectClickListener)
				resetView.setOnClickListener {
				depOptionView.text = ""
				// Clearing removes both keys, whereas an empty-id selection keeps them with ""
				// values.
				parameter.clear()
				onBtnClickListener?.onClick(parameter)
			}
				sureView.setOnClickListener {
				// Dismissing first also fires the unregister below before the listener runs.
				dismiss()
				onBtnClickListener?.onClick(parameter)
			}

				addOnDismissListener(object : BaseDialog.OnDismissListener {
				override fun onDismiss(dialog: BaseDialog?) {
				BusManager.getInstance().unregister(this@Builder)
			}
			})
			}

				@Subscribe
				fun onEvent(event: RefreshEvent) {
				when (event.code) {
				// Only REFRESH_DEPARTMENT_SELECT_COMPLETE is handled here. That path casts objBean
				// to EmployeeDepartment and fails on any other type.
				RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE -> {
				// 来自员工部门选择页面
				val selectItem = event.objBean as EmployeeDepartment
				// A selection without an id clears the label but still stores both keys as empty
				// strings.
				if (TextUtils.isEmpty(selectItem.id)) {
				depOptionView.text = ""
				parameter[DEP_ID_KEY] = ""
				parameter[DEP_NAME_KEY] = ""
			} else {
				depOptionView.text = selectItem.name
				parameter[DEP_ID_KEY] =  selectItem.id
				parameter[DEP_NAME_KEY] =  selectItem.name
			}
			}
			else -> { }
			}
			}

				/**
				 * 对话框事件监听
				 */
				interface OnBtnClickListener {

				/**
				 * 点击【重置】或【确定】按钮调用的方法
				 */
				fun onClick(params: MutableMap<String, String>)
			}

			private object DepSelectClickListener : View.OnClickListener {
				override fun onClick(v: View?) {
					// The chosen department does not come back here; it arrives through onEvent.
					ARouter.getInstance().build("/old/hr/CASettingDepartmentSelectActivity")
						.withString("id", "") //当前选中的部门id
						.withInt("startType", 3)
						.navigation()
				}

			}


			}

			companion object {
			/**
			 * Applies the block to a new Builder, for example to set onBtnClickListener, and
			 * returns it.
			 */
			fun build(activity: Context, block: Builder.() -> Unit): Builder {
			return Builder(activity).apply(block)
		}
		}

		}
