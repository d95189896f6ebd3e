/*
 * Collects a new user's name and company details after sign-in and submits them to finish
 * registration. On start it asks the presenter for company invites for the cached phone number. A
 * non-empty result shows a selectable invite list; otherwise it shows a form to create a company
 * with name, industry, staff size and area. Presenter callbacks fill the pickers and the dialog,
 * whose choices are kept in view tags and id fields, and the submit handler reads them back into
 * one request. A successful submit logs in with the cached access token and opens the main screen.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import router.Router
import com.eltafen.common.architecture.integration.AppManager
import com.eltafen.ehrcommon.view.dialog.MenuDialog
import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.edit.EhrInputView
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.entity.DialogSelectItem
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CompleteInviteBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.PerfectInformationReqBean
import com.dravivex.ehr.module.mpublic.mvp.presenter.login.PerfectInformationPresenter
import com.dravivex.ehr.module.mpublic.mvp.ui.login.adapter.PerfectInformationAdapter
import autodispose2.AutoDispose
import com.jakewharton.rxbinding4.widget.textChanges
import lifecycle.LifecycleProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function5
import storage.KeyValueStore
import toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.di.AppComponent
import app.di.component.ComponentFactory
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import account.CompanyPerfectContract
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import app.util3.AppUtils
import app.util3.ValidatorUtils
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Acts as the presenter's view: the callbacks below (invite list, config lists, area data, submit
 * result) decide which form is shown and when pickers open.
 */
class PerfectInformationActivity : BaseEhrMvpActivity<PerfectInformationPresenter>(), CompanyPerfectContract.CompanyPerfectView {
    /**
     * 邀请公司列表
     */
    private val inviteAdapter by lazy { PerfectInformationAdapter() }

    /**
     * 区号
     */
    private val areaCode: String by lazy {
        // Read once on first access; initView compares it with "+86" to decide whether the number
        // sent for invite lookup carries a prefix.
        KeyValueStore.CacheStore.decodeString("login_phone_areacode")
    }

    /**
     * 手机号
     */
    private val phone: String by lazy {
        KeyValueStore.CacheStore.decodeString("login_phone")
    }

    /**
     * 行业列表
     */
    private var industrys: List<EnterpriseConfigInfoBean.InfoBean>? = null

    /**
     * Second-level industry id chosen in the industry picker. -1 means nothing has been picked and
     * blocks submit in create mode; a chosen top level without a sub-industry stores 0.
     */
    private var secondIndustryId = -1

    /**
     * Top-level industry id from the same picker selection; it is sent together with
     * secondIndustryId.
     */
    private var industryId = -1

    /**
     * Province and city ids come from the area picker as strings and are sent unchanged; both stay
     * empty until a selection is made.
     */
    private var provinceId = ""

    private var cityId = ""

    /**
     * 行业选择器
     */
    private val industryPickerView: OptionsPickerView<Any> by lazy {
        // Built lazily on the first industry reply; the listener reads the industrys field, which
        // getIndustryTypeSuccess sets before filling the picker.
        createPickerView(getString(R.string.pub_input_industry_type), OnOptionsSelectListener { options1, options2, options3, _ ->
            industrys?.let {
                // Takes the child at options2 only when the parent has more than options2
                // children. For example, a parent with 2 children and options2 = 2 gives null.
                val subIndustry = it[options1].children?.takeIf { child -> child.size > options2 }?.get(options2)
                // A missing sub-industry yields id 0 and a blank second label, so the field shows
                // only the parent name followed by a space.
                val id = subIndustry?.id ?: 0
                val text = if (subIndustry != null) subIndustry.name else ""
                findViewById<EhrInputView>(R.id.pubEivIndustryType).setContentText("${it[options1].name} $text")
                findViewById<EhrInputView>(R.id.pubEivIndustryType).tag = id
                // Both ids are updated together, so the submit check on secondIndustryId reflects
                // this selection.
                industryId = it[options1].id
                secondIndustryId = id
            }
        })
    }

    /**
     * 区域选择器
     */
    private val areaPickerView: OptionsPickerView<Any> by lazy {
        // Names and ids are read from the presenter's lists by the same indices that
        // getAreaSuccess used to fill the picker, so those lists must stay unchanged between
        // showing and selecting.
        createPickerView(getString(R.string.pub_input_area), OnOptionsSelectListener { options1, options2, _, _ ->
            findViewById<EhrInputView>(R.id.pubEivArea).setContentText("${presenter.mProvince[options1].name} ${presenter.mCities[options1][options2].name ?: ""}")
            // Stored as strings because the request's province_id and city_id take them that way.
            provinceId = presenter.mProvince[options1].id.toString()
            cityId = presenter.mCities[options1][options2].id.toString()
        })
    }


    /**
     * Shared builder for both option pickers so they share colors, button texts and text size; the
     * listener receives the chosen index for each column.
     */
    private fun createPickerView(title: String, listener: OnOptionsSelectListener): OptionsPickerView<Any> {
        return OptionsPickerBuilder(this@PerfectInformationActivity, listener)
                .setTitleText(title)
                .setDividerColor(ContextCompat.getColor(this@PerfectInformationActivity, R.color.cBBBEC4))
                .setTextColorCenter(Color.BLACK)
                .setSubmitText(getString(R.string.sdk_ok))
                .setCancelText(getString(R.string.sdk_cancel))
                .setCancelColor(ContextCompat.getColor(this@PerfectInformationActivity, R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this@PerfectInformationActivity, R.color.c0BB27A))
                .setContentTextSize(20)
                .build()
    }

    /** 微信注册携带的code*/
    private var wechatCode: String? = null

    companion object {
        /**
         * An empty or null wechat_code adds no extra, so initView leaves wechatCode null.
         */
        fun start(context: Context, wechat_code: String? = null) {
            val intent = Intent(context, PerfectInformationActivity::class.java)
            if (!TextUtils.isEmpty(wechat_code)) {
                intent.putExtra("wechatCode", wechat_code)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Turns on event bus registration so onRefreshData receives the company chosen on the search
     * screen.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun setupActivityComponent(component: AppComponent) {
        // Builds the dependency component with this activity as the view and injects into this
        // activity.
        ComponentFactory.builder()
                .appComponent(component)
                .view(this)
                .build()
                .inject(this)
    }

    override fun layout(): Any {
        return R.layout.pub_activity_perfect_information
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (intent.hasExtra("wechatCode")) {
            wechatCode = intent.getStringExtra("wechatCode")
        }
        initRecyclerView()
        initListeners()
        // For "+86" only the bare phone is sent; any other area code is put first with a space,
        // e.g. "+852 " followed by the phone.
        presenter.getInviteList("${if ("+86" == areaCode) "" else "$areaCode "}$phone")
    }

    /**
     * Wires the four fields to presenter requests and keeps the submit button's enabled state in
     * step with the form. It also validates and sends the form on submit.
     */
    private fun initListeners() {
        findViewById<EhrInputView>(R.id.pubEivCompanyName).setOnClickListener(EhrInputView.RightOnClickListener {
            // The chosen company comes back later as a RefreshEvent handled in onRefreshData, not
            // as a result of this call.
            Router.getInstance().build("/old/public/SearchCompanyActivity").navigation()
        })
        findViewById<EhrInputView>(R.id.pubEivIndustryType).setOnClickListener(EhrInputView.RightOnClickListener {
            // Industry and staff size both load through getConfigInfo; the key selects which
            // config list is requested.
            presenter.getConfigInfo("industry")
        })
        findViewById<EhrInputView>(R.id.pubEivStaffSize).setOnClickListener(EhrInputView.RightOnClickListener {
            presenter.getConfigInfo("company_scale")
        })
        findViewById<EhrInputView>(R.id.pubEivArea).setOnClickListener(EhrInputView.RightOnClickListener {
            presenter.getAreaInfo()
        })
        //输入框观察
        Observable.combineLatest(
                findViewById<EhrInputView>(R.id.pubEivName).edittext.textChanges().observeOn(AndroidSchedulers.mainThread()).map { it.toString() },
                findViewById<EhrInputView>(R.id.pubEivCompanyName).tvContentView.textChanges().observeOn(AndroidSchedulers.mainThread()).map { it.toString() },
                findViewById<EhrInputView>(R.id.pubEivIndustryType).tvContentView.textChanges().observeOn(AndroidSchedulers.mainThread()).map { it.toString() },
                findViewById<EhrInputView>(R.id.pubEivStaffSize).tvContentView.textChanges().observeOn(AndroidSchedulers.mainThread()).map { it.toString() },
                findViewById<EhrInputView>(R.id.pubEivArea).tvContentView.textChanges().observeOn(AndroidSchedulers.mainThread()).map { it.toString() },
                Function5<String, String, String, String, String, Boolean> { t1, t2, t3, t4, t5 ->
                    isFormValid(t1, t2, t3, t4, t5)
                }
        ).to(AutoDispose.autoDisposable(LifecycleProvider.from(this))).subscribe {
            // Each combined emission sets the button from isFormValid. combineLatest emits once
            // all five fields have produced text, then on any change, and AutoDispose ends the
            // subscription with the activity's lifecycle.
            findViewById<Button>(R.id.pubBtnSubmit).isEnabled = it
        }

        // Checks run in order, and the first failure shows a toast and stops; the button state
        // from isFormValid is only a pre-check.
        findViewById<Button>(R.id.pubBtnSubmit).setOnClickListener {
            val perfectInformationBean = PerfectInformationReqBean()
            val nickname = findViewById<EhrInputView>(R.id.pubEivName).text
            if (!ValidatorUtils.checkUserNameLength(nickname)) {
                ToastUtils.show(R.string.sdk_input_name_hint)
                return@setOnClickListener
            }
            perfectInformationBean.nickname = nickname
            // The invite group's visibility, set in getInviteListSuccess, picks the mode: join
            // selected invites or create a company.
            if (findViewById<androidx.constraintlayout.widget.Group>(R.id.pubGroupSelectCompanyInfo).visibility == View.VISIBLE) {
                // Only selected invites are sent, as their codes; an empty selection stops with a
                // toast.
                val list = inviteAdapter.data.filter { it.isSelect }.takeIf { it.isNotEmpty() }
                        ?: let {
                            ToastUtils.show(R.string.pub_select_join_company)
                            return@setOnClickListener
                        }
                perfectInformationBean.invite_list = list.map { it.code }
            } else {
                val companyName = findViewById<EhrInputView>(R.id.pubEivCompanyName).tvContentView.text
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.show(R.string.pub_select_company_name)
                    return@setOnClickListener
                }
                // Checked through the id rather than the label, so only a picker selection passes.
                if (secondIndustryId == -1) {
                    ToastUtils.show(R.string.pub_select_industry_type)
                    return@setOnClickListener
                }
                // The staff size id is the Int tag set in showSelectDialog; a missing or non-Int
                // tag stops with a toast.
                val staffSize = (findViewById<EhrInputView>(R.id.pubEivStaffSize).tag as? Int) ?: let {
                    ToastUtils.show(R.string.pub_select_staff_size)
                    return@setOnClickListener
                }
                // Area is checked only by its text; the province and city ids come from the fields
                // set by the area picker.
                val address = findViewById<EhrInputView>(R.id.pubEivArea).text
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(R.string.pub_select_staff_area)
                    return@setOnClickListener
                }

                // Created through the request instance because CompanyInfoBean is an inner class
                // of it.
                val companyInfoBean = perfectInformationBean.CompanyInfoBean()
                companyInfoBean.company_name = companyName.toString()
                companyInfoBean.industry_id = industryId
                companyInfoBean.second_industry_id = secondIndustryId
                companyInfoBean.company_scale_id = staffSize
                val companyNameInput = findViewById<EhrInputView>(R.id.pubEivCompanyName)
                var socialBusinessIdStr = ""
                // The tag holds the id of a searched company. It is sent as social_business_id
                // only when it is a String other than "0"; otherwise an empty string is sent.
                if (companyNameInput.tag is String && "0" != companyNameInput.tag) {
                    socialBusinessIdStr = companyNameInput.tag as String
                }
                companyInfoBean.social_business_id = socialBusinessIdStr
                companyInfoBean.province_id = provinceId
                companyInfoBean.city_id = cityId
                perfectInformationBean.company = companyInfoBean
            }
            // The second argument is true in create-company mode and false when joining invites.
            presenter.perfectInformation(perfectInformationBean, findViewById<androidx.constraintlayout.widget.Group>(R.id.pubGroupSelectCompanyInfo).visibility != View.VISIBLE)
        }
    }

    /**
     * Prefers the list cached under the given key and falls back to tempCompanyScale when nothing
     * is cached or the cached bean has no list.
     */
    private fun getCompanyInfoBeans(companyScale: String, tempCompanyScale: List<EnterpriseConfigInfoBean.InfoBean>?): List<EnterpriseConfigInfoBean.InfoBean>? {
        return KeyValueStore.CacheStore.decodeParcelable(companyScale, EnterpriseConfigInfoBean::class.java)?.list ?: tempCompanyScale
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.pubRecyclerCompanyList).run {
            layoutManager = LinearLayoutManager(this@PerfectInformationActivity)
        }
        inviteAdapter.bindToRecyclerView(findViewById(R.id.pubRecyclerCompanyList))
        // Toggles the tapped invite and sets the submit button directly. Selection changes emit no
        // text, so the combineLatest stream would not update it.
        inviteAdapter.setOnItemClickListener { _, _, position ->
            val bean = inviteAdapter.data[position]
            bean.isSelect = !bean.isSelect
            inviteAdapter.notifyItemChanged(position)
            findViewById<Button>(R.id.pubBtnSubmit).isEnabled =
                    (inviteAdapter.data.any { it.isSelect } && !TextUtils.isEmpty(findViewById<EhrInputView>(R.id.pubEivName).text))

        }
    }

    override fun getCompanyScaleSuccess(companyScale: List<EnterpriseConfigInfoBean.InfoBean>) {
        showSelectDialog(getString(R.string.pub_input_staff_size), R.id.pubEivStaffSize, companyScale)
    }

    /**
     * Keeps the list for the picker listener, then builds a second column from each parent's
     * children in the same order, so picker indices line up.
     */
    override fun getIndustryTypeSuccess(industrys: List<EnterpriseConfigInfoBean.InfoBean>) {
        this.industrys = industrys
        val subIndustries = arrayListOf<List<EnterpriseConfigInfoBean.InfoBean>>()
        industrys.forEach {
            subIndustries.add(it.children)
        }
        industryPickerView.setPicker(industrys as List<Any>?, subIndustries as List<List<Any>>)
        industryPickerView.show()
    }

    /**
     * An empty list switches to the create-company form; any invites hide that form and show the
     * selectable list instead.
     */
    override fun getInviteListSuccess(invites: List<CompleteInviteBean>) {
        if (invites.isNotEmpty()) {
            inviteAdapter.setNewData(invites)
            findViewById<androidx.constraintlayout.widget.Group>(R.id.pubGroupInputCompanyInfo).visibility = View.GONE
            findViewById<androidx.constraintlayout.widget.Group>(R.id.pubGroupSelectCompanyInfo).visibility = View.VISIBLE
        } else {
            findViewById<androidx.constraintlayout.widget.Group>(R.id.pubGroupInputCompanyInfo).visibility = View.VISIBLE
            findViewById<androidx.constraintlayout.widget.Group>(R.id.pubGroupSelectCompanyInfo).visibility = View.GONE
        }
    }

    /**
     * mProvince and mCities from the presenter become the picker's two columns, indexed alike.
     */
    override fun getAreaSuccess() {
        areaPickerView.setPicker(presenter.mProvince as List<Any>?, presenter.mCities as List<List<Any>>)
        areaPickerView.show()
    }

    /**
     * Shows a centered list that does not close on an outside tap. The chosen name becomes the
     * field text and its id the field tag, which the submit handler reads for staff size.
     */
    private fun showSelectDialog(title: String, viewId: Int, data: List<EnterpriseConfigInfoBean.InfoBean>) {
        MenuDialog.Builder<EnterpriseConfigInfoBean.InfoBean>(this)
                .setGravity(Gravity.CENTER)
                .setTitle(title)
                .setList(data)
                .setCanceledOnTouchOutside(false)
                .setListener(object : MenuDialog.OnListener<EnterpriseConfigInfoBean.InfoBean> {
                    override fun onSelected(dialog: BaseDialog?, position: Int, infoBean: EnterpriseConfigInfoBean.InfoBean) {
                        if (viewId == R.id.pubEivIndustryType) {
                            findViewById<EhrInputView>(R.id.pubEivIndustryType).setContentText(infoBean.name)
                            findViewById<EhrInputView>(R.id.pubEivIndustryType).tag = infoBean.id
                        } else if (viewId == R.id.pubEivStaffSize) {
                            findViewById<EhrInputView>(R.id.pubEivStaffSize).setContentText(infoBean.name)
                            findViewById<EhrInputView>(R.id.pubEivStaffSize).tag = infoBean.id
                        }
                    }
                })
                .show()
    }

    /**
     * 监听搜索选择的公司回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: RefreshEvent) {
        // Only the company-search result is handled: its content becomes the company name and its
        // id the tag read at submit.
        if (event.code == RefreshEvent.REFRESH_SEARCH_COMPANY_SUCCESS) {
            findViewById<EhrInputView>(R.id.pubEivCompanyName).setContentText((event.objBean as DialogSelectItem).content)
            findViewById<EhrInputView>(R.id.pubEivCompanyName).tag = (event.objBean as DialogSelectItem).id
        }
    }

    /**
     * Logs in with the token cached under "access_token", opens the main screen, calls
     * AppManager.killAll with the main activity class name, then finishes this screen.
     */
    override fun perfectInformationSuccess(companyInfo: CompanyInfo) {
        AppUtils.loginSuccess(KeyValueStore.CacheStore.decodeString("access_token"), companyInfo)
        Router.getInstance().build("/old/public/MainActivity").navigation()
        AppManager.appManager.killAll("com.dravivex.ehr.ui.MainActivity")
        finish()
    }

    /**
     * Shows a one-button dialog with fixed title and content strings.
     */
    override fun companyExist(msg: String) {
        val builder = MessageDialog.Builder(this@PerfectInformationActivity)
        builder.setTitle(R.string.pub_complete_exist_title)
        builder.setMessage(R.string.pub_complete_exist_content)
        builder.setConfirm(R.string.sdk_ok)
        builder.show()
    }

    /**
     * Gives the base class the id of this layout's title view.
     */
    override fun getTitleId(): Int {
        return R.id.pubTitle
    }

    /**
     * Bounds are set to the drawable's minimum size so callers can draw it without sizing it;
     * returns null when getDrawable does.
     */
    fun getCheckImg(): Drawable? {
        val drawable = ContextCompat.getDrawable(this@PerfectInformationActivity, R.drawable.icon_check_true)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * Same as getCheckImg, for the unchecked icon.
     */
    fun getUnCheckImg(): Drawable? {
        val drawable = ContextCompat.getDrawable(this@PerfectInformationActivity, R.drawable.icon_check_false)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * In invite mode only the name is checked among the five texts, together with at least one
     * selected invite; in create mode all five must be non-empty.
     */
    private fun isFormValid(etName: String?, tvCompanyName: String?, tvIndustryType: String?, tvStaffSize: String?, tvArea: String?): Boolean {
        return if (findViewById<androidx.constraintlayout.widget.Group>(R.id.pubGroupSelectCompanyInfo).visibility == View.VISIBLE) {
            inviteAdapter.data.any { it.isSelect } && !TextUtils.isEmpty(etName)
        } else {
            !(TextUtils.isEmpty(etName) || TextUtils.isEmpty(tvCompanyName) || TextUtils.isEmpty(tvIndustryType) || TextUtils.isEmpty(tvStaffSize) || TextUtils.isEmpty(tvArea))
        }
    }

}
