/*
 * Shows a paged list of shifts fetched through ClassesManagerPresenter and hands a choice back to
 * the launching screen with setResult. It works in modes that depend on whether hrBtnSelect is
 * visible. In attendance-day mode it shows selectList (rest shifts with shift_type 0 plus shifts
 * matched from the incoming custom_setting_json) and returns their ids in an
 * AttendanceGroupRquestBody. In selection mode it shows requestList with search, a shift-type
 * filter and sorting. When an OptionsPickerBean is passed in, tapping a row fills that bean and
 * finishes at once. Queries leave through loadClassesByOrder or loadClassesByName, the presenter
 * answers in displayClasses or displayClassesMatching, and pageLength carries the next page number
 * between them.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import com.eltafen.ehrcommon.view.formlayout.EmojiFilter
import com.eltafen.ehrcommon.view.popup.ArrayStylePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.attendanceTypes
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.day.AttendanceDayActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.special.AttendanceSpecialActivity
import com.dravivex.ehr.module.hr.mvp.ui.classes.adapter.ClassesManagerAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.di.AppComponent
import app.classes.contract.ClassesContract
import hr.di.DaggerHrComponent
import kotlinx.android.synthetic.main.hr_activity_classes_manager.*
import com.dravivex.titlebar.OnTitleBarListener
import util.DensityUtils

/**
 * 文件描述: 班次选择
 */
class ClassesSelectActivity : BaseEhrMvpActivity<ClassesManagerPresenter>(), ClassesContract.ClassesView,
    OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnTitleBarListener,
    TextWatcher, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 班次类型   0  全部 1 默认   2自定义
     */
    private var shiftTypeFilter = 0

    /**
     *  创建时间  0 ：顺序asc  1，倒序
     */
    private var createTimeDesc = false

    /**
     * 考勤时长 0：asc 1：desc
     */
    private var attendanceHoursDesc = false

    /**
     * 上班时间 true：asc false：desc
     */
    private var startSortAsc = true

    private var isSelect = false //是否点击了班次选择
    private var selectedOption: OptionsPickerBean? = null  //上个界面选中的班次

    /**
     * 上个界面传递的请求参数
     */
    private val requestBody: AttendanceGroupRquestBody? by lazy {
        intent.getParcelableExtra(REQUEST_BEAN_KEY)
    }

    /**
     * Result payload. loadCustomSettings replaces it with the incoming requestBody so its other
     * fields pass back as they came, and hrBtnSelect overwrites only custom_setting_json before
     * returning it.
     */
    private var resultBody = AttendanceGroupRquestBody()

    /**
     * Shifts shown and returned in attendance-day mode: rest shifts added by displayClasses,
     * matched custom shifts from displayClassesMatching, and rows toggled in selection mode. When
     * it is non-empty it is also handed to the presenter with every list query.
     */
    private val selectList by lazy {
        ArrayList<ClassesBean>()
    }

    /**
     * 请求的班次管理列表数据，展示时需根据上个界面选中的班次做选中或非选中的匹配处理
     */
    private val requestList by lazy {
        ArrayList<ClassesBean>()
    }
    /**
     * One adapter serves both modes. setNewData swaps it between requestList and selectList, and
     * its type is set to attendanceType in selection mode and to -1 in attendance-day mode.
     */
    private val adapter by lazy{
        ClassesManagerAdapter()
    }

    /**
     * 班次过滤条件的列表供选择
     */
    private val ruleTypes by lazy {
        // Keys 0, 1 and 2 match the shiftTypeFilter values, and the popup writes the tapped
        // entry's key back into shiftTypeFilter.
        arrayListOf(
            OptionsPickerBean(0, getString(R.string.hr_all_classes)),
            OptionsPickerBean(1, getString(R.string.hr_new_rule_default_classes_manager)),
            OptionsPickerBean(2, getString(R.string.hr_new_rule_range_classes_manager))
        )
    }

    /**
     * Sent as limit with every list query.
     */
    private var pageSize = 20 //分页数量
    /**
     * Next page to request, sent as p. displayClasses sets it to resp.p + 1, and refresh, search
     * and filter changes reset it to 1 first. Example: after page 2 of 5 arrives it becomes 3, so
     * the next load-more asks for page 3.
     */
    private var pageLength = 1  //页码,默认为1

    /**
     * 默认按上班时间正序排序
     */
    private var currentFilter = "start_1_asc"

    /**
     * Is -1 when the extra is absent. initView compares it with attendanceTypes keys and
     * onItemClick compares it with 0.
     */
    private val attendanceType:Int by lazy {
        intent.getIntExtra(TYPE_KEY, -1)
    }
    /**
     * Row index from the special-attendance-day launcher, copied into selectedOption.key on
     * return; it is -1 if absent.
     */
    private val position : Int by lazy {
        intent.getIntExtra(POSITION_KEY,-1)
    }
    /**
     * Only the second startResult overload sets this extra, so it stays null for attendance-day
     * launches.
     */
    private val option: OptionsPickerBean? by lazy {
        intent.getParcelableExtra(OPTION_BEAN_KEY)
    }

    companion object {
        const val TYPE_KEY = "type"
        const val REQUEST_BEAN_KEY = "request_bean"
        const val POSITION_KEY="position"
        const val OPTION_BEAN_KEY="option_bean"

        /**
         * 跳转考勤日设置中班次的选择
         */
        fun startResult(context: Context, key:Int, requestBody: AttendanceGroupRquestBody?, requestCode: Int) {
            // The context is cast to Activity, so callers must pass an Activity. requestBody
            // travels as a Parcelable extra and is read back lazily.
            val intent = Intent(context, ClassesSelectActivity::class.java)
            intent.putExtra(TYPE_KEY, key)
            intent.putExtra(REQUEST_BEAN_KEY, requestBody)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        /**
         * 跳转特殊考勤日设置中班次的选择
         */
        fun startResult(context: Context,position:Int, type: Int, optionsPickerBean: OptionsPickerBean?, requestCode: Int) {
            // Carries the row position and the currently picked option so onItemClick can fill
            // that option and return it.
            val intent = Intent(context, ClassesSelectActivity::class.java)
            intent.putExtra(POSITION_KEY,position)
            intent.putExtra(TYPE_KEY, type)
            intent.putExtra(OPTION_BEAN_KEY, optionsPickerBean)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Only afterTextChanged acts on input; the other two TextWatcher callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Each edit restarts paging at page 1. A non-empty query shows the clear icon, resets the sort
     * headers and filter label, and searches by name. Clearing the text hides the icon and reloads
     * with the last currentFilter.
     */
    override fun afterTextChanged(s: Editable?) {
        val str = s.toString()
        if (str.isNotEmpty()) {
            hrIvDetailAll.visibility = View.VISIBLE
            resetSortIcons()
            hrTvAllClass.text=getString(R.string.hr_all_classes)
            hrRefreshLayout.resetNoMoreData()
            pageLength = 1
            loadClassesByName(s.toString())
        } else {
            hrIvDetailAll.visibility = View.GONE
            pageLength = 1
            loadClassesByOrder(currentFilter)
        }
    }

    /**
     * 班次列表排序查询，
     */
    private fun loadClassesByOrder(orderBy: String) {

        // shift_type is added only for a non-zero filter, so filter 0 returns every type. Example:
        // filter 2, page 1 and the default sort give limit=20, p=1, order_by=start_1_asc,
        // shift_type=2.
        val map = HashMap<String, Any>()
        map["limit"] = pageSize
        map["p"] = pageLength
        map["order_by"] = orderBy
        if (shiftTypeFilter != 0) {
            map["shift_type"] = shiftTypeFilter
        }
        // A non-empty selectList goes to the presenter's two-argument overload together with the
        // query.
        if (selectList.size!=0){
            presenter.obtainClasses(map,selectList)
        }else{
            presenter.obtainClasses(map)
        }
    }

    /**
     * 班次列表，班次名查询
     */
    private fun loadClassesByName(name: String) {
        // A name search sends neither order_by nor shift_type, so sorting and the type filter do
        // not shape its results.
        val map = HashMap<String, Any>()
        map["limit"] = pageSize
        map["p"] = pageLength
        map["name"] = name
        if (selectList.size!=0){
            presenter.obtainClasses(map,selectList)
        }else{
            presenter.obtainClasses(map)
        }
    }

    /**
     * Page 1 replaces the shown list; later pages are appended to the adapter.
     */
    override fun displayClasses(resp: PageResp<MutableList<ClassesBean>>) {
        if (resp.p == 1) {
            hrRefreshLayout.finishRefresh()
            requestList.clear()
            requestList.addAll(resp.objects!!)
            //选择班次入口进入时
            if (hrBtnSelect.visibility==View.GONE){
                // Matching runs only when an option was passed in. A row is checked if its id
                // equals the option's id, or, for an option with no id, if its short_name is 休息.
                selectedOption?.let {
                    requestList.forEach {classBean ->
                        //用id进行对比
                        if (classBean.id == it.id) {
                            classBean.isCheck = true
                        } else if (it.id == null && classBean.short_name == "休息"){
                            //用相同的班次名 "休息"进行对比
                            classBean.isCheck = true
                        }
                    }
                }
               adapter.setNewData(requestList)
            }
            else{
                //班次管理界面
                resp.objects!!.forEach {
                    // Attendance-day mode: every rest shift (shift_type 0) on page 1 is checked
                    // and appended to selectList, and the adapter shows selectList instead of the
                    // fetched page.
                    if (it.shift_type == 0 ) {
                        it.isCheck = true
                        selectList.add(it)
                    }
                }
                // Enabled only when selectList holds more than one entry.
                hrBtnSelect.isEnabled = selectList.size > 1
                adapter.setNewData(selectList)
            }
            // This title marks attendance-day mode, where refresh and load-more are turned off.
            // Otherwise load-more is on only when more than one page exists.
            if (hrTitle.title == "出勤日设置"){
                hrRefreshLayout.setEnableLoadMore(false)
                hrRefreshLayout.setEnableRefresh(false)
            }else{
                hrRefreshLayout.setEnableLoadMore(resp.totalpage > 1)
            }
        } else {
            // Reaching the last page (p equal to totalpage) stops further load-more.
            if (resp.p == resp.totalpage) {
                hrRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                hrRefreshLayout.finishLoadMore()
            }
            // A null objects list on a later page adds nothing.
            resp.objects?.let { adapter.addData(it) }
        }
        // Runs for every page, so the next load-more asks for the page after the one just shown.
        pageLength=resp.p+1
    }

    override fun layout(): Any = R.layout.hr_activity_classes_manager

    override fun initData(savedInstanceState: Bundle?) {
        // The first load uses the default start_1_asc sort.
        loadClassesByOrder(currentFilter)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Title and right action start with selection wording; the attendance-day branch below
        // overrides them.
        hrTitle.title = getString(R.string.hr_select_classes)
        hrTitle.setRightTitle("管理班次")

        // A passed option switches displayClasses and onItemClick into single-choice mode.
        option?.let {
            selectedOption = it
        }
        // Copies requestBody into resultBody and asks the presenter for the shifts named in
        // custom_setting_json.
        loadCustomSettings()

        // attendanceTypes[1] opens directly in attendance-day mode with the filters hidden.
        // attendanceTypes[0] gets refresh and load-more listeners, with load-more off until the
        // first page reports more than one page.
        when (attendanceType) {
            attendanceTypes[1].key -> {
                hrGroupFilter.visibility = View.GONE
                hrTitle.title = "出勤日设置"
                hrTitle.setRightTitle("添加")
                hrBtnSelect.visibility = View.VISIBLE
                hrTvHint.visibility = View.VISIBLE
                //出勤日比特殊考勤日少了一个班次排序过滤
            }
            attendanceTypes[0].key -> {
                adapter.type = attendanceType
                //特殊考勤日精简了界面排序和分页过滤
                hrRefreshLayout.setOnRefreshListener(this)
                hrRefreshLayout.setOnLoadMoreListener(this)
                hrRefreshLayout.setEnableLoadMore(false)

            }
            else -> {
                adapter.type = attendanceType
            }
        }
        // Returns, under classesAttendanceDay, the ids of checked selectList entries whose name
        // does not contain 删除, skipping null ids. Example: A checked, B unchecked and C checked
        // with 删除 in its name return only A's id.
        hrBtnSelect.setOnClickListener {
            val customSettingJson = ArrayList<String>()
            selectList.forEach {
                if (it.isCheck && !it.name!!.contains("删除")) {
                    it.id?.let{id ->
                        customSettingJson.add(id)
                    }
                }
            }
            resultBody.custom_setting_json=customSettingJson

            val intent = Intent()
            intent.putExtra("classesAttendanceDay", resultBody)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Leaves selection mode. It restores the attendance-day layout, shows selectList with
        // adapter type -1, and detaches the refresh and load-more listeners so the list cannot
        // reload. The button is enabled here for any non-empty selectList.
        hrBtnDay.setOnClickListener {
            isSelect = false
            hrGroupFilter.visibility = View.GONE
            hrTitle.title = "出勤日设置"
            hrTitle.setRightTitle("添加")
            hrBtnSelect.visibility = View.VISIBLE
            hrTvHint.visibility = View.VISIBLE
            hrBtnDay.visibility = View.GONE
            hrRestDay.visibility = View.GONE
            adapter.type = -1
            adapter.setNewData(selectList)
            hrBtnSelect.isEnabled = selectList.isNotEmpty()
            hrRefreshLayout.setEnableRefresh(false)
            hrRefreshLayout.setOnRefreshListener(null)
            hrRefreshLayout.setEnableLoadMore(false)
            hrRefreshLayout.setOnLoadMoreListener(null)
        }
        // Clears every check in the current adapter list. It then trims selectList to its rest
        // shifts (shift_type 0) and re-checks them, so only rest shifts stay selected.
        hrRestDay.setOnClickListener {
            adapter.data.forEach {
                if (it.isCheck)
                    it.isCheck = false
            }
            val list = ArrayList<ClassesBean>()
            selectList.forEach {
                //确保是与正常班次时的非选中进行区分
                if (it.shift_type == 0) {
                    it.isCheck = true
                    list.add(it)
                }
            }
            selectList.clear()
            selectList.addAll(list)
            adapter.notifyDataSetChanged()
        }
        // setHeaderAndEmpty(true) lets the empty view show together with a header.
        adapter.bindToRecyclerView(hrRvClasses)
        adapter.setHeaderAndEmpty(true)
        adapter.emptyView = createEmptyView()
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
        // The activity itself is the TextWatcher, so each edit reaches afterTextChanged.
        hrEtSearchClasses.addTextChangedListener(this)
        // Appends EmojiFilter to the existing input filters instead of replacing them.
        hrEtSearchClasses.filters = hrEtSearchClasses.filters + EmojiFilter()
        // Clearing the text fires afterTextChanged with an empty string, which reloads the sorted
        // list.
        hrIvDetailAll.setOnClickListener {
            hrEtSearchClasses.setText("")
        }
    }

    override fun setupActivityComponent(component: AppComponent) {
        // Dagger injection supplies the presenter, with this activity bound as the view.
        DaggerHrComponent.builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    /**
     * 空布局
     */
    private fun createEmptyView(): View {
        // Inflated without a parent, so layout params are set by hand: full width, with the hint
        // 100dp from the top.
        val view = layoutInflater.inflate(R.layout.list_empty, null)
        val titleView = view.findViewById<TextView>(R.id.tvNoDataHint)
        titleView.setText(R.string.hr_schedules_empty)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DensityUtils.dp2px(100F)
        view.layoutParams = params
        return view
    }

    override fun getTitleId() = R.id.hrTitle

    /**
     * Answer to getClassesMatching: shifts that are not rest shifts and are not already in
     * selectList are checked and added, then the adapter shows selectList. The contains check
     * relies on ClassesBean equality. The button state is recomputed even for an empty response.
     */
    override fun displayClassesMatching(resp: PageResp<MutableList<ClassesBean>>) {
        //customSetting返回的id匹配得到的班次，展示时需区分开之前返回的其他班次的选中
        resp.objects?.let {
            if (it.isNotEmpty()){
                it.forEach { shift ->
                    if (shift.shift_type != 0 && !selectList.contains(shift)) {
                        shift.isCheck=true
                        selectList.add(shift)
                    }
                }
                adapter.setNewData(selectList)
            }
        }
        hrBtnSelect.isEnabled = selectList.size > 1
    }

    /**
     * 切换选中后更新下按钮选中文字
     */
    private fun updateSelectButtonText() {
        // An empty selection shows the plain confirm label; otherwise the count fills the
        // formatted string, so three selected shifts pass 3.
        if (selectList.isEmpty()) {
            hrBtnDay.text = getString(R.string.view_confirm)
        } else {
            val num = selectList.size
            hrBtnDay.text = getString(R.string.hr_select_dep_emp_ok, num)
        }
    }

    /**
     * 出勤日设置与特殊考勤日设置可能带入上个界面存好的自定义班次部分，这里需作下处理
     * 之前对应的班次列表需用班次id再请求匹配出来
     */
private fun loadCustomSettings() {
    // The incoming body becomes the result so its other fields survive. custom_setting_json ids
    // are joined with ';', so ids 12 and 34 give "12;34". Nothing is requested for a null or empty
    // list.
    requestBody?.let {
        resultBody = it
    }
    requestBody?.let{
        it.custom_setting_json?.let {customSetting->
                if (customSetting.isNotEmpty()) {
                    val shiftIds = customSetting.joinToString(";")
                    presenter.getClassesMatching(shiftIds)
                }
            }
         }
    }

    /**
     * 上班时间，创建时间，考勤时长的选中色置为灰
     **/
    private fun resetTimeColors() {
        // All three headers get the unselected colour; the click handler then recolours only the
        // active one.
        hrTvStarTime.setTextColor(ContextCompat.getColor(context, R.color.c1C2438))
        hrTvCreateTime.setTextColor(ContextCompat.getColor(context, R.color.c1C2438))
        hrTvAttendanceTime.setTextColor(ContextCompat.getColor(context, R.color.c1C2438))
    }

    /**
     * 上班时间，创建时间，考勤时长初始箭头设上，颜色全置为灰
     */
    private fun resetSortIcons() {
        // Called before each sort toggle so only the tapped header then shows a direction arrow.
        applySortIcon(hrTvStarTime, R.drawable.hr_icon_default_sort)
        applySortIcon(hrTvAttendanceTime, R.drawable.hr_icon_default_sort)
        applySortIcon(hrTvCreateTime, R.drawable.hr_icon_default_sort)
        resetTimeColors()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val classesBean = adapter.data[position] as ClassesBean
        // Single-choice mode: the passed option takes the row's short_name and id, is marked
        // checked, and is returned at once under classesAttendanceSelectClasses. For
        // attendanceType 0 its key also takes the launch position. setResult only hands the intent
        // back to the caller; its target class is not started.
        if (selectedOption != null) {
            val classesIntent: Intent
            if (attendanceType == 0) {
                classesIntent = Intent(context, AttendanceSpecialActivity::class.java)
                selectedOption?.key = this.position
            } else {
                classesIntent = Intent(context, AttendanceDayActivity::class.java)
            }
            selectedOption?.content = classesBean.short_name
            selectedOption?.id=classesBean.id
            selectedOption?.isCheck=true
            classesIntent.putExtra("classesAttendanceSelectClasses", selectedOption as Parcelable)
            setResult(Activity.RESULT_OK, classesIntent)
            finish()
        }
        else if (isSelect) {
           // Multi-select mode: only non-rest shifts toggle. The row's checkbox and background
           // change in place rather than through the adapter, and selectList gains or loses the
           // shift to match.
           val checkBoxCheck=view.findViewById<CheckBox>(R.id.hrCheck)
           val classLayout=view.findViewById<ConstraintLayout>(R.id.hrClClasses)
            if (classesBean.shift_type != 0) {
                if (!classesBean.isCheck) {
                    classesBean.isCheck = true
                    checkBoxCheck.isChecked = true
                    if (!selectList.contains(classesBean))
                        selectList.add(classesBean)
                    classLayout.background=ContextCompat.getDrawable(context, R.drawable.hr_shape_green_stroke_round_03)
                } else {
                    classesBean.isCheck = false
                    checkBoxCheck.isChecked = false
                    if (selectList.contains(classesBean))
                        selectList.remove(classesBean)
                    classLayout.background=ContextCompat.getDrawable(context, R.drawable.hr_shape_white_round_03)
                }
                // Refreshes the count on hrBtnDay after each toggle.
                updateSelectButtonText()
            }
        }
    }

    /**
     * Closes both the refresh and the load-more indicator, whichever one was running.
     */
    override fun stopLoading() {
        hrRefreshLayout.finishRefresh()
        hrRefreshLayout.finishLoadMore()
    }

    /**
     * Handles taps on the filter label and the three sort headers. Each sort header flips its own
     * flag, sets currentFilter to the ascending (_asc) or descending key, and calls autoRefresh.
     * That reloads page 1 through onRefresh when a refresh listener is attached.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.hrTvAllClass -> {
                // Opens a popup of ruleTypes. Picking an entry stores its key in shiftTypeFilter,
                // relabels hrTvAllClass and reloads from page 1 with the current sort.
                val builder =
                    ArrayStylePopupWindow.Builder(context, ruleTypes, object : ArrayStylePopupWindow.Builder.ItemSelectListener<OptionsPickerBean> {
                        override fun onSelect(popupWindow: PopupWindow, data: OptionsPickerBean) {
                            popupWindow.dismiss()
                            hrTvAllClass.text = data.value
                            shiftTypeFilter = data.key
                            hrRefreshLayout.resetNoMoreData()
                            pageLength = 1
                            loadClassesByOrder(currentFilter)
                        }

                    })
                // Removes the dim when the popup closes, however it is dismissed.
                builder.setOnDismissListener(DismissClearListener(builder))

                val topMargin = (hrRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                // Dims at 0.4 from the list's top edge plus its top margin downward.
                builder.applyDim(0.4f, hrRefreshLayout.top + topMargin)
                // Marks the active filter by its key.
                builder.setSelectItem(OptionsPickerBean(shiftTypeFilter, ""))
                PopupWindowCompat.showAsDropDown(builder, hrTvAllClass, 0, DensityUtils.dp2px(10f), Gravity.NO_GRAVITY)
            }
            R.id.hrTvStarTime -> {
                resetSortIcons()
                // startSortAsc begins true, so the first tap sorts by start time descending
                // (start_1) and the next goes back to start_1_asc.
                if (startSortAsc) {
                    startSortAsc = false
                    applySortIcon(hrTvStarTime, R.drawable.hr_icon_down_sort)
                    currentFilter = "start_1"
                } else {
                    startSortAsc = true
                    applySortIcon(hrTvStarTime, R.drawable.hr_icon_up_sort)
                    currentFilter = "start_1_asc"
                }
                hrTvStarTime.setTextColor(ContextCompat.getColor(context, R.color.c008F60))
                hrRefreshLayout.autoRefresh()
            }
            R.id.hrTvAttendanceTime -> {
                resetSortIcons()
                // attendanceHoursDesc begins false, so the first tap gives work_hours descending
                // and the next gives work_hours_asc.
                if (attendanceHoursDesc) {
                    attendanceHoursDesc = false
                    applySortIcon(hrTvAttendanceTime, R.drawable.hr_icon_up_sort)
                    currentFilter = "work_hours_asc"
                } else {
                    attendanceHoursDesc = true
                    applySortIcon(hrTvAttendanceTime, R.drawable.hr_icon_down_sort)
                    currentFilter = "work_hours"
                }
                hrTvAttendanceTime.setTextColor(ContextCompat.getColor(context, R.color.c008F60))
                hrRefreshLayout.autoRefresh()
            }
            R.id.hrTvCreateTime -> {
                resetSortIcons()
                // createTimeDesc begins false, so the first tap gives add_dt descending and the
                // next gives add_dt_asc.
                if (createTimeDesc) {
                    createTimeDesc = false
                    applySortIcon(hrTvCreateTime, R.drawable.hr_icon_up_sort)
                    currentFilter = "add_dt_asc"
                } else {
                    createTimeDesc = true
                    applySortIcon(hrTvCreateTime, R.drawable.hr_icon_down_sort)
                    currentFilter = "add_dt"
                }
                hrTvCreateTime.setTextColor(ContextCompat.getColor(context, R.color.c008F60))
                hrRefreshLayout.autoRefresh()
            }
        }
    }


    private fun applySortIcon(view: TextView, drawableRes: Int) {
        // Puts the arrow at the right end and clears the other compound drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, drawableRes), null)
    }

    override fun onRestart() {
        super.onRestart()
        // Fetches the list again whenever this screen comes back from another one.
        hrRefreshLayout.autoRefresh()
    }

    override fun hideLoading() {
        // The qualified super picks the base activity's implementation among the inherited ones,
        // and then the refresh indicator is closed as well.
        super<BaseEhrMvpActivity>.hideLoading()
        hrRefreshLayout.finishRefresh()
    }

    override fun getPageName(): String = getString(R.string.hr_classes_manager)


    override fun onRightClick(v: View?) {
        // In attendance-day mode this enters multi-select mode: filters, refresh and load-more
        // come back, requestList rows whose id matches a selectList entry are checked, and
        // requestList is shown. Otherwise it opens ClassesManagerActivity.
        if (hrBtnSelect.visibility==View.VISIBLE){
            //跳转班次选择
            isSelect = true
            hrBtnDay.visibility = View.VISIBLE
            hrRestDay.visibility = View.VISIBLE
            hrBtnSelect.visibility = View.GONE
            hrTitle.title = getString(R.string.hr_select_classes)
            hrTitle.setRightTitle("管理班次")
            hrTvHint.visibility = View.GONE
            hrGroupFilter.visibility = View.VISIBLE
            hrRefreshLayout.setEnableRefresh(true)
            hrRefreshLayout.setOnRefreshListener(this)
            hrRefreshLayout.setOnLoadMoreListener(this)
            hrRefreshLayout.setEnableLoadMore(true)
            adapter.type = attendanceType
            if (selectList.isNotEmpty()) {
                selectList.forEach {select->
                    for (request in requestList) {
                        if (select.id==request.id){
                            request.isCheck=true
                            break
                        }
                    }
                }
                updateSelectButtonText()
            }
            adapter.setNewData(requestList)
        } else{
            //跳转班次管理
           ClassesManagerActivity.start(this)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh and sort changes restart at page 1 with the current sort and ignore any
        // search text.
        pageLength=1
        loadClassesByOrder(currentFilter)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more uses pageLength as the last displayClasses left it.
        loadClassesByOrder(currentFilter)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
