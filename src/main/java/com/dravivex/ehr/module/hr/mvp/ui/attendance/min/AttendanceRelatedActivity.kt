/*
 * Lets the user pick attendance Wi-Fi networks or addresses, preselects those already stored in a
 * passed-in attendance group, and returns the picked items to the caller. startResult launches the
 * screen for a result with type, group info and request code extras. initView uses the type to
 * choose the title, the presenter request and the empty-view text. The presenter answers through
 * displayWifis or displayAddress, which mark matching ids as selected before handing the list to
 * the adapter. The confirm button sends the selected items back, and the reset button clears every
 * selection.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance.min

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import app.di.AppComponent
import com.dravivex.ehr.module.hr.R
import hr.di.DaggerHrComponent
import attendance.contract.AttendanceLocationContract
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRelatedBean
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRelatedPresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter.AttendanceRelatedAdapter
import kotlinx.android.synthetic.main.hr_activity_attendance_related.*
import util.DensityUtils

class AttendanceRelatedActivity : BaseEhrMvpActivity<AttendanceRelatedPresenter>(),
    AttendanceLocationContract.AttendanceLocationView,
    BaseQuickAdapter.OnItemClickListener {

    val adapter by lazy {
        AttendanceRelatedAdapter()
    }
    /**
     * Filled only when the confirm button is pressed, then returned as the "result_related" extra.
     */
    private var options = ArrayList<AttendanceRelatedBean>()

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
            .builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }


    override fun layout(): Any {
        return R.layout.hr_activity_attendance_related
    }

    /**
     * Defaults to -1 when the extra is absent; initView treats only 1 as Wi-Fi mode.
     */
    val type by lazy {
        intent.getIntExtra("type", -1)
    }

    val requestCode by lazy {
        intent.getIntExtra("request_code", -1)
    }

    private val attendanceInfo by lazy {
        intent.getParcelableExtra<AttendanceGroupRquestBody>(EXTRA_ATTENDANCE_INFO)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (type == 1) {
            hrTbTitle.setTitle(getString(R.string.hr_min_chose_progress_wifi))
            presenter.obtainAttendanceWifi()
        } else {
            hrTbTitle.setTitle(getString(R.string.hr_min_progress_address))
            presenter.obtainAttendanceAddress()
        }
        hrTbTitle.getLeftView().setOnClickListener {
            finish()
        }
        adapter.setType(type)
        adapter.bindToRecyclerView(hrRvRelated)
        // Lets the empty view show together with the header.
        adapter.setHeaderAndEmpty(true)
        adapter.emptyView = createEmptyView()
        adapter.onItemClickListener = this
        hrBtnDay.setOnClickListener {
            adapter.data.forEach {
                if (it.isSelect) {
                    options.add(it)
                }
            }
            // 4369: request code for picking out-of-office points
            var intent = if (requestCode == 4369) {
                Intent(context, AttendanceOutSetActivity::class.java)
            } else {
                Intent(context, AttendanceProgramActivity::class.java)
            }

            intent.putParcelableArrayListExtra("result_related", options)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Only the selection flags are cleared; notifyDataSetChanged redraws every checkbox.
        hrRestDay.setOnClickListener {
            adapter.data.forEach {
                it.isSelect = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun createEmptyView(): View {
        val view = layoutInflater.inflate(R.layout.list_empty, null)

        val tvNoDataHint = view.findViewById<TextView>(R.id.tvNoDataHint)
        val tvNoDataTitle = view.findViewById<TextView>(R.id.tvNoDataTitle)
        tvNoDataTitle.visibility = View.VISIBLE
        // Only 0 picks the address texts; any other value, including the -1 default, picks the
        // Wi-Fi texts.
        if (type == 0) {
            tvNoDataTitle.setText(R.string.hr_not_address_title)
            tvNoDataHint.setText(R.string.hr_not_address_hint)
        } else {
            tvNoDataTitle.setText(R.string.hr_not_wifi_title)
            tvNoDataHint.setText(R.string.hr_not_wifi_hint)
        }

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Places the empty view 100 dp below the top, converted to pixels.
        layoutParams.topMargin = DensityUtils.dp2px(100f)
        view.layoutParams = layoutParams
        return view
    }

    override fun displayAddress(list: List<AttendanceRelatedBean>) {
        // Out-of-office requests match against out_point_list, the rest against point_list; each
        // item whose id equals a stored id is marked, and the passed list itself is changed.
        if (requestCode == 4369) {
            attendanceInfo?.out_point_list?.forEach {
                for (i in 0 until list.size) {
                    if (list[i].id.equals(it)) {
                        list[i].isSelect = true
                    }
                }
            }
        } else {
            attendanceInfo?.point_list?.forEach {
                for (i in 0 until list.size) {
                    if (list[i].id.equals(it)) {
                        list[i].isSelect = true
                    }
                }
            }
        }
        adapter.setNewData(list)
    }

    override fun displayWifis(list: List<AttendanceRelatedBean>) {
        // Item ids lose their hyphens before comparison, so an item id "a-b" matches a stored
        // "ab". This stripping only runs when wifi_list has at least one entry.
        attendanceInfo?.wifi_list?.forEach { wifi ->
            list.forEach {
                stripIdHyphens(it)
                if (it.id.equals(wifi)) {
                    it.isSelect = true
                }
            }
        }
        adapter.setNewData(list)
    }

    /**
     * Flips the item's flag and sets the row checkbox directly instead of redrawing the list. In
     * Wi-Fi mode the id is stripped so the returned id has no hyphens.
     */
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val cbCheck = view.findViewById<CheckBox>(R.id.cbCheck)
        adapter.data[position].isSelect = !adapter.data[position].isSelect
        if (type == 1) {
            stripIdHyphens(adapter.data[position])
        }
        cbCheck.isChecked = adapter.data[position].isSelect
    }

    /**
     * Null ids and ids without hyphens are left unchanged.
     */
    private fun stripIdHyphens(related: AttendanceRelatedBean) {
        if (related.id != null) {
            if (related.id!!.contains("-")) related.id = related.id!!.replace("-", "")
        }
    }


    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_REQUEST_CODE = "request_code"
        const val EXTRA_ATTENDANCE_INFO = "attendance_info"

        /**
         * The context is cast to Activity, so it must be one. The requestCode goes both to
         * startActivityForResult and into the extras, where 4369 selects the out-of-office point
         * list.
         */
        fun startResult(
            context: Context,
            type: Int,
            attendanceInfo: AttendanceGroupRquestBody?,
            requestCode: Int,
        ) {
            (context as Activity).startActivityForResult(
                Intent(context, AttendanceRelatedActivity::class.java)
                    .apply {
                        putExtra(EXTRA_TYPE, type)
                        putExtra(EXTRA_ATTENDANCE_INFO, attendanceInfo)
                        putExtra(EXTRA_REQUEST_CODE, requestCode)
                    },
                requestCode)
        }
    }
}
