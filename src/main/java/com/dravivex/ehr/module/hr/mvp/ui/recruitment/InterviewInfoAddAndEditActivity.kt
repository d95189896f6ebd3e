/*
 * Provides the screen for adding or editing one interview information record: contact person,
 * contact phone, a province/city/town area and a street address. Passing a bean in the intent puts
 * the screen in edit mode, which fills the fields from the bean and shows a delete action in the
 * title bar. Tapping the area field loads area data once per tap through AreaDataManager and
 * flattens it into three index-aligned lists. Those lists feed a cascading picker whose selection
 * writes ids and names back into the area fields. Submit validates the two contact fields and
 * calls the presenter to add or update; each success callback toasts, posts a RefreshEvent on the
 * bus and finishes the activity.
 */
package com.dravivex.ehr.module.hr.mvp.ui.recruitment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.eltafen.ehrcommon.view.dialog.MessageDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.InterviewInfoBean
import com.dravivex.common.sdk.entity.SelectAreaCity
import com.dravivex.common.sdk.entity.SelectAreaDistrict
import com.dravivex.common.sdk.entity.SelectAreaProvince
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.presenter.recruitment.InterviewInfoPresenter
import app.di.AppComponent

import kotlinx.android.synthetic.main.hr_activity_interview_info_add_edit.*

import toast.ToastUtils

import bus.BusManager

import app.util3.AreaDataManager

import interview.InterviewInfoContract.InterviewInfoView

import hr.di.DaggerHrComponent

/**
 * Describe: 面试信息 添加及编辑界面
 */
class InterviewInfoAddAndEditActivity : BaseEhrMvpActivity<InterviewInfoPresenter>(), InterviewInfoView {

    /**
     * Set in initView; together with a non-null infoBean it makes submit call update instead of
     * add.
     */
    private var isEdit = false
    private val infoBean by lazy { intent.getParcelableExtra<InterviewInfoBean>("bean") }//面试信息bean，如果传递该参数过来，则为编辑，反之新增
    /**
     * Area ids start at -1 and stay there until an area is loaded from the bean or picked, so
     * submit sends "-1" for any level that was never chosen.
     */
    private var provinceId = -1
    private var provinceName = ""
    private var cityId = -1
    private var cityName = ""
    private var townId = -1
    private var townName = ""


    /**
     * Index-aligned picker data: mProvince[i] pairs with mCities[i], and mCities[i][j] pairs with
     * mDistrict[i][j], because all three are filled in the same loop order.
     */
    private val mProvince: MutableList<SelectAreaProvince> by lazy { mutableListOf<SelectAreaProvince>() }
    private val mCities: MutableList<MutableList<SelectAreaCity>> by lazy { mutableListOf<MutableList<SelectAreaCity>>() }
    private val mDistrict: MutableList<MutableList<MutableList<SelectAreaDistrict>>> by lazy { mutableListOf<MutableList<MutableList<SelectAreaDistrict>>>() }
    /**
     * Guards the area click so repeated taps do not start a second area request while one is
     * pending.
     */
    var loading = false

    /**
     * Defaults to 4384 when no "startType" extra is present; only 4385 changes behaviour, by
     * hiding the area row and the address box.
     */
    private val type by lazy { intent.getIntExtra("startType", 4384) }//启动类型，4385时不显示地址
    /**
     * Compared with the bean id after a successful update to decide whether the selected-interview
     * event is also posted.
     */
    private val updateInterviewId by lazy { intent.getStringExtra("id") }//将interviewId传递过来，保证编辑状态下和面试信息编辑状态界面更新


    companion object Starter {

        /**
         * Only a non-null bean and a non-empty interviewId are added as extras, so with the
         * default "" the "id" extra is absent and updateInterviewId reads as null.
         */
        fun start(context: Context, bean: InterviewInfoBean? = null, type: Int = 4384, interviewId: String? = "") {
            val starter = Intent(context, InterviewInfoAddAndEditActivity::class.java)
            if (bean != null) starter.putExtra("bean", bean)
            if (!TextUtils.isEmpty(interviewId)) {
                starter.putExtra("id", interviewId)
            }
            starter.putExtra("startType", type)
            context.startActivity(starter)
        }
    }

    override fun getTitleId() = R.id.hrTitle

    override fun layout(): Any = R.layout.hr_activity_interview_info_add_edit

    /**
     * Builds the Dagger component with this activity as the view, which supplies the injected
     * presenter used by submit and delete.
     */
    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
                .builder()
                .view(this)
                .appComponent(component)
                .build()
                .inject(this)
    }

    /**
     * Sets the mode from infoBean and fills the form in edit mode, toggles the address views by
     * start type, and wires the submit and area-picker listeners.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (infoBean == null) {
            hrTitle.setTitle("添加面试信息")
            isEdit = false
        } else {
            hrGroupLinkman.setContent(infoBean?.linkman ?: "")
            hrGroupLinkmanMobile.setContent(infoBean?.linkman_mobile ?: "")
            //地址
            var localStr = ""
            // Each level is appended only when its name is non-empty; for example, province "A",
            // city "B" and town "C" give "A-B-C", and with no town the text is "A-B-".
            if (!TextUtils.isEmpty(infoBean?.province_name)) {
                localStr += "${infoBean?.province_name}-"
                provinceName = infoBean?.province_name ?: ""
                provinceId = infoBean?.province_id ?: -1
            }
            if (!TextUtils.isEmpty(infoBean?.city_name)) {
                localStr += "${infoBean?.city_name}-"
                cityName = infoBean?.city_name ?: ""
                cityId = infoBean?.city_id ?: -1
            }
            if (!TextUtils.isEmpty(infoBean?.town_name)) {
                localStr += "${infoBean?.town_name}"
                townName = infoBean?.town_name ?: ""
                townId = infoBean?.town_id ?: -1
            }
            hrGroupUrbanAreas.setContent(localStr)
            hrEtAddressDetial.setText(infoBean?.address ?: "")
            hrTitle.setRightTitle(R.string.sdk_del)
            hrTitle.setRightColor(ContextCompat.getColor(context, R.color.cED3F14))
            hrTitle.setTitle("编辑面试信息")
            isEdit = true
        }

        //是否显示地址
        if (type == 4385) {
            // The area and address views are only hidden, not cleared, so any area ids taken from
            // the bean are still sent on submit.
            hrGroupUrbanAreas.visibility = View.GONE
            hrEtAddressDetial.visibility = View.GONE
        } else {
            hrGroupUrbanAreas.visibility = View.VISIBLE
            hrEtAddressDetial.visibility = View.VISIBLE
        }

        // Checks run in order and stop at the first failure: empty contact, contact over 25
        // characters, empty phone, then phone over 20 characters. Only after all pass is the
        // presenter called.
        hrBtnSubmit.setOnClickListener {
            val linkman = hrGroupLinkman.getValue()
            val linkmanMobile = hrGroupLinkmanMobile.getValue()
            if (TextUtils.isEmpty(linkman)) {
                ToastUtils.show("请输入联系人")
                return@setOnClickListener
            } else if (linkman.length > 25) {
                ToastUtils.show("联系人不能超过25个字")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(linkmanMobile)) {
                ToastUtils.show("请输入联系方式")
                return@setOnClickListener
            } else if (linkmanMobile.length > 20) {
                ToastUtils.show("联系方式不能超过20个字")
                return@setOnClickListener
            }
            // Update needs the bean id, so it requires both the edit flag and the bean; every
            // other case is sent as a new record.
            if (isEdit && infoBean != null) {
                presenter.updateInterviewInfo(infoBean!!.id, linkman, linkmanMobile, provinceId.toString(), cityId.toString(), townId.toString(), hrEtAddressDetial.text.toString().trim())
            } else {
                presenter.addInterviewInfo(linkman, linkmanMobile, provinceId.toString(), cityId.toString(), townId.toString(), hrEtAddressDetial.text.toString().trim())
            }
        }

        // Sets loading and shows the progress indicator before the asynchronous request; both
        // callbacks clear them again.
        hrGroupUrbanAreas.setOnClickListener {
            if (loading) return@setOnClickListener
            showLoading()
            loading = true
            AreaDataManager.getInstance().getAreaData(object : AreaDataManager.OnAreaDataListener {
                override fun getAreaData(result: MutableList<SelectAreaProvince>?) {
                    if (result != null) {
                        mProvince.clear()
                        mProvince.addAll(result)
                        // Builds one city list and one district list per province, so the picker's
                        // second and third columns line up with the province index.
                        for (provinceBean in result) {
                            val options2Items = mutableListOf<SelectAreaCity>()
                            val options3Items = mutableListOf<MutableList<SelectAreaDistrict>>()
                            for (areaCity in provinceBean.list) {
                                options2Items.add(areaCity)
                                val cityAreaList = mutableListOf<SelectAreaDistrict>()
                                // A city without districts gets one empty SelectAreaDistrict, so
                                // every city keeps at least one third-level entry and the index
                                // paths stay aligned.
                                if (areaCity.list == null) {
                                    cityAreaList.add(SelectAreaDistrict())
                                } else {
                                    cityAreaList.addAll(areaCity.list)
                                }
                                options3Items.add(cityAreaList)
                            }
                            mCities.add(options2Items)
                            mDistrict.add(options3Items)
                        }
                    }
                    // The picker opens even when result is null, and it then shows whatever the
                    // lists already held.
                    loading = false
                    dismissLoading()
                    showAreaPicker()
                }

                // On failure only the loading state is reset; no picker is shown and no message is
                // displayed.
                override fun getDataFailure(s: String?) {
                    loading = false
                    dismissLoading()
                }
            })
        }

    }

    /**
     * Shows a confirmation dialog; only confirming with a bean present asks the presenter to
     * delete that record id.
     */
    override fun onRightClick(v: View?) {
        //删除面试信息
        val builder = MessageDialog.Builder(this)
        builder.setTitle(R.string.sdk_del)
        builder.setMessage("确定要删除该面试信息？")
        builder.setConfirm(R.string.sdk_del)
        builder.setCancel(R.string.sdk_cancel)
        builder.setListener(object : MessageDialog.OnListener {
            override fun onConfirm(dialog: BaseDialog?) {
                // In add mode infoBean is null, so confirming does nothing.
                if (infoBean != null) {
                    presenter.delInterviewInfo(infoBean!!.id)
                }
            }

            override fun onCancel(dialog: BaseDialog?) {
                super.onCancel(dialog)
            }
        })
        builder.show()
    }


    /**
     * Builds an options picker whose depth depends on which area lists are non-empty, and stores
     * the chosen names and ids for submit.
     */
    private fun showAreaPicker() {
        val pvOptions = OptionsPickerBuilder(this@InterviewInfoAddAndEditActivity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                hrGroupUrbanAreas.setContent(mProvince[options1].name + "-" + mCities[options1][options2].name + "-" + mDistrict[options1][options2][options3].name)
                // Indices are the selected positions in each column; for example, (2, 0, 1) picks
                // province 2, its first city and that city's second district.
                provinceName = mProvince[options1].name
                provinceId = mProvince[options1].id
                // The city and town fields are overwritten only when the matching nested list has
                // entries, so otherwise the earlier values remain.
                if (mCities.size > 0) {
                    val cities = mCities[options1]
                    if (cities.isNotEmpty()) {
                        cityName = cities[options2].name
                        cityId = cities[options2].id
                    }
                }
                if (mDistrict.size > 0) {
                    val districtList = mDistrict[options1]
                    if (districtList.isNotEmpty()) {
                        val towns = districtList[options2]
                        if (towns.isNotEmpty()) {
                            townName = towns[options3].name
                            townId = towns[options3].id
                        }
                    }
                }
            }
        })
                .setTitleText("选择地址")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build<Any>()

        // Picks three, two or one levels from the filled lists; the casts fit the picker built
        // with build<Any>().
        if (mProvince.size > 0 && mCities.size > 0 && mDistrict.size > 0) {
            pvOptions.setPicker(mProvince as List<Any>, mCities as List<List<Any>>, mDistrict as List<List<List<Any>>>)//三级选择器
        } else if (mProvince.size > 0 && mCities.size > 0) {
            pvOptions.setPicker(mProvince as List<Any>, mCities as List<List<Any>>)//二级选择器
        } else if (mProvince.size > 0) {
            pvOptions.setPicker(mProvince as List<Any>)
        }
        pvOptions.show()
    }


    /**
     * Besides refreshing the list, this rebuilds a bean from the current form values and posts it.
     * That happens only when the screen was opened with an id matching the edited record, so the
     * screen that passed that id can show the new data.
     */
    override fun updateInterviewInfoSuccess() {
        ToastUtils.show("编辑面试信息成功")
        //刷新面试信息列表
        BusManager.Companion.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_INTERVIEW_ADD_EDIT_SUCCESS))
        if (!TextUtils.isEmpty(updateInterviewId) &&
                updateInterviewId == infoBean?.id) {//编辑面试信息状态下刷新面试信息数据
            val linkman = hrGroupLinkman.getValue()
            val linkmanMobile = hrGroupLinkmanMobile.getValue()
            val address = hrEtAddressDetial.text.toString().trim()
            // Uses the stored area names and ids, not the displayed area text, so the posted bean
            // matches what was submitted.
            val interviewInfoBean = InterviewInfoBean()
            interviewInfoBean.id = infoBean?.id ?: ""
            interviewInfoBean.linkman = linkman
            interviewInfoBean.linkman_mobile = linkmanMobile
            interviewInfoBean.province_name = provinceName
            interviewInfoBean.province_id = provinceId
            interviewInfoBean.city_name = cityName
            interviewInfoBean.city_id = cityId
            interviewInfoBean.town_name = townName
            interviewInfoBean.town_id = townId
            interviewInfoBean.address = address
            BusManager.Companion.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_SELECT_INTERVIEW_INFO_SUCCESS, interviewInfoBean))
        }
        finish()
    }

    /**
     * Posts the same list refresh event as add and update so the interview list reloads before
     * this screen closes.
     */
    override fun delInterviewInfoSuccess() {
        ToastUtils.show("删除面试信息成功")
        //刷新面试信息列表
        BusManager.Companion.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_INTERVIEW_ADD_EDIT_SUCCESS))
        finish()
    }

    /**
     * A successful add toasts, refreshes the list through the bus, and closes the screen.
     */
    override fun addInterviewInfoSuccess() {
        ToastUtils.show("添加面试信息成功")
        //刷新面试信息列表
        BusManager.Companion.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_INTERVIEW_ADD_EDIT_SUCCESS))
        finish()
    }

    /**
     * Only the default handling from the view contract applies here; the list-loading callbacks
     * play no part in this form.
     */
    override fun getInterviewInfoSuccess(pageResp: PageResp<List<InterviewInfoBean>>) {
        super.getInterviewInfoSuccess(pageResp)
    }


    /**
     * The failure callback likewise keeps the default handling, with no screen-specific reaction.
     */
    override fun getInterviewInfoFail(code: Int, msg: String) {
        super.getInterviewInfoFail(code, msg)
    }


}
