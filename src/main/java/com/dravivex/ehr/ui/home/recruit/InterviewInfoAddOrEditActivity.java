/*
 * Drives one screen that either creates a new interview-information record or edits or deletes an
 * existing one, chosen by the type passed to startThis. The form collects a contact name, phone, a
 * province/city/district picked from a three-level wheel and a detail address, and checkInput
 * turns these into the params map that submitAdd or submitEdit then posts. Area data is loaded
 * once into three parallel lists that feed the picker, and the pick is kept in selectedArea, which
 * edit mode pre-fills from the record. Each successful request ends in finishWithMessage, which
 * broadcasts a refresh event and closes the screen.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.helper.ListUtils;
import app.util3.AreaDataManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.InterviewInfo;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * @desc : 添加、编辑面试信息
 **/
@Deprecated public class InterviewInfoAddOrEditActivity extends BaseActivity {

    public static final int TYPE_ADD  = 1;

    public static final int TYPE_EDIT = 2;

    @BindView(R.id.interview_info_add_or_edit_name)           public EmployeeAddItem mName;

    @BindView(R.id.interview_info_add_or_edit_mobile)         public EmployeeAddItem mMobile;

    @BindView(R.id.interview_info_add_or_edit_address)        public EmployeeAddItem mAddress;

    @BindView(R.id.interview_info_add_or_edit_address_detial) public EditText        mAddressDetail;

    @BindView(R.id.interview_info_add_or_edit_delete)         public TextView        mBtn;

    @BindView(R.id.interview_info_add_or_edit_title)          public TitleBar        mTitleBar;

    /**
     * Holds TYPE_ADD or TYPE_EDIT as read from the intent; any value other than TYPE_EDIT gets the
     * add title and hides the delete button.
     */
    public int type;

    /**
     * Read only on the edit paths (pre-fill, update, delete), so in add mode its value is never
     * touched.
     */
    public InterviewInfo info;

    /**
     * Rebuilt from scratch by each checkInput call and sent as the request body, so it must be
     * filled by a passing checkInput before either submit method runs.
     */
    public HashMap<String, Object> params;

    public List<SelectAreaProvince> provinces;

    /**
     * Indexed in parallel with provinces: element i holds the cities of province i, matching the
     * second wheel of the picker.
     */
    public List<List<SelectAreaCity>> cities;

    /**
     * districts.get(i).get(j) lists the districts of city j in province i; a city without
     * districts gets one empty placeholder so the third wheel always has an entry to index.
     */
    public List<List<List<SelectAreaDistrict>>> districts;

    /**
     * Null means no address has been chosen yet, which checkInput rejects; otherwise it is set
     * from the record in edit mode or from the last picker confirmation.
     */
    public SelectAreaPC selectedArea;

    public OptionsPickerView pickerView;

    /**
     * 是否正在加载
     */
    public boolean isLoadingArea;

    /**
     * The record travels under the "date" extra and must be Serializable, because onCreate reads
     * it back with getSerializableExtra.
     */
    public static void startThis(Context mContext, InterviewInfo info, int type) {

        Intent intent = new Intent(mContext, InterviewInfoAddOrEditActivity.class);

        intent.putExtra("date", info);

        intent.putExtra("type", type);

        mContext.startActivity(intent);

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_info_add_or_edit);
        // Binding has to happen before any of the annotated view fields are used below.
        ButterKnife.bind(this);
        info = (InterviewInfo) getIntent().getSerializableExtra("date");
        type = getIntExtra("type");
        mTitleBar.setTitle(type == TYPE_EDIT ? "编辑面试信息" : "添加面试信息");
        mAddress.setAddItemClick(new EmployeeAddItem.ItemClickListener() {

            @Override public void onItemClick(String callBackValue) {

                loadAreasAndShowPicker();
            }
        });
        mTitleBar.setRightButton("确定", new View.OnClickListener() {

            @Override public void onClick(View v) {

                // checkInput both validates and fills params, so the submit calls only run on a
                // fully built map; the loading indicator is dismissed by their callbacks.
                if (checkInput()) {
                    showLoading();
                    switch (type) {
                        case TYPE_ADD:
                            submitAdd();
                            break;
                        case TYPE_EDIT:
                            submitEdit();
                            break;
                    }
                }
            }
        });
        // The delete button is only made visible and wired in edit mode, since deletion needs an
        // existing record id.
        if (TYPE_EDIT == type) {
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {

                    new MessageDialog.Builder(context).setTitle("提示")
                            .setMessage("确定要删除该面试信息？")
                            .setCancel(R.string.view_cancel)
                            .setConfirm(R.string.view_del)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setListener(new MessageDialog.OnListener() {

                                @Override public void onConfirm(BaseDialog dialog) {

                                    deleteInfo();
                                }
                            })
                            .show();
                }
            });
        }
        // Runs last so the views are bound and type is already known.
        fillFormFromInfo();
    }

    /**
     * Posts to the record's delete URL with no body; on failure the loading indicator is
     * dismissed, the message shown and the screen stays open.
     */
    private void deleteInfo() {

        showLoading();
        ApiEHR.getInstance()
                .postApiDataNoParams("/recruitment/api/config/interview_information/"
                        + info.getId()
                        + "/delete/",
                        new IApiCallBack<ApiResultElement>() {

                            @Override public void onFailure(String msg) {

                                dismissLoading();
                                showToast(msg);
                            }

                            @Override public void onSuccess(ApiResultElement element) {

                                finishWithMessage("删除面试信息成功");
                            }
                        });
    }

    /**
     * In edit mode copies the record into the form; the address label is set asynchronously once
     * area data arrives so ids can be turned into text, and is left unset if that load fails.
     */
    private void fillFormFromInfo() {

        if (type == TYPE_EDIT) {
            mName.setEditText(info.getLinkman());
            mMobile.setEditText(info.getLinkmanMobile());
            AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {

                @Override
                public void getAreaData(List<SelectAreaProvince> mAreas) {

                    mAddress.setSelectText(AreaDataManager.getInstance()
                            .getAreaText(info.getProvinceId(), info.getCityId(),
                                    info.getTownId()));
                }

                @Override public void getDataFailure(String failInfo) {

                }
            });
            mAddressDetail.setText(info.getAddress());
            // Built from ids only, with no names, so saving without reopening the picker resends
            // the record's existing province, city and town ids.
            selectedArea = new SelectAreaPC();
            selectedArea.setProvinceId(info.getProvinceId());
            selectedArea.setCityId(info.getCityId());
            selectedArea.setDistrictId(info.getTownId());
        }
    }

    /**
     * The first call loads area data and caches it in the three lists; later calls reuse the cache
     * and open the picker at once.
     */
    private void loadAreasAndShowPicker() {

        CommonUtil.hideKb(this);
        if (provinces == null) {
            // A tap while a load is in progress is ignored so a second request and picker are not
            // started.
            if (isLoadingArea) return;
            isLoadingArea = true;
            showLoading();
            AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {

                @Override public void getAreaData(List<SelectAreaProvince> mAreas) {

                    dismissLoading();
                    provinces = mAreas;
                    cities = new ArrayList<>();
                    districts = new ArrayList<>();
                    // For example a province with cities A (3 districts) and B (none) adds [A, B]
                    // to cities and [[d1, d2, d3], [placeholder]] to districts.
                    for (SelectAreaProvince p : mAreas) {
                        List<SelectAreaCity> cityList = new ArrayList<>();
                        List<List<SelectAreaDistrict>> districtList = new ArrayList<>();
                        for (SelectAreaCity c : p.getList()) {
                            cityList.add(c);
                            List<SelectAreaDistrict> d = new ArrayList<>();
                            if (ListUtils.listIsEmpty(c.getList())) {
                                d.add(new SelectAreaDistrict());
                            } else {
                                d.addAll(c.getList());
                            }
                            districtList.add(d);
                        }
                        cities.add(cityList);
                        districts.add(districtList);
                    }
                    // Reset on success and on failure alike, so a failed load can be retried by
                    // tapping again.
                    isLoadingArea = false;
                    showCityDialog();
                }

                @Override public void getDataFailure(String failInfo) {

                    dismissLoading();
                    isLoadingArea = false;
                    showToast(failInfo);
                }
            });
        } else {
            showCityDialog();
        }
    }

    /**
     * A new picker is built on every call; the callback receives the selected index of each wheel,
     * used to look up the same positions in the three lists.
     */
    private void showCityDialog() {

        pickerView = new OptionsPickerBuilder(InterviewInfoAddOrEditActivity.this,
                (options1, options2, options3, v) -> {

                        selectedArea = new SelectAreaPC();
                        // Ids are appended to an empty string to store them as text in
                        // selectedArea and later send them in params.
                        selectedArea.setProvinceId(provinces.get(options1).getId() + "");
                        selectedArea.setProvinceName(provinces.get(options1).getName());
                        selectedArea.setCityId(cities.get(options1).get(options2).getId() + "");
                        selectedArea.setCityName(cities.get(options1).get(options2).getName());
                        selectedArea.setDistrictId(districts.get(options1).get(options2).get(options3).getId() + "");
                        selectedArea.setDistrictName(districts.get(options1).get(options2).get(options3).getName());
                        mAddress.setSelectText(selectedArea.getPCNLabel("-"));
                }).setTitleText("选择地址")
                .setDividerColor(ContextCompat.getColor(InterviewInfoAddOrEditActivity.this, R.color.cBBBEC4))
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(ContextCompat.getColor(InterviewInfoAddOrEditActivity.this, R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(InterviewInfoAddOrEditActivity.this, R.color.c0BB27A))
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(provinces, cities, districts);
        pickerView.show();
    }

    /**
     * Fields are checked in order (name, mobile, address, detail address) and the first failure
     * shows a toast and returns false, leaving a partial params map that the next call discards.
     */
    private boolean checkInput() {

        params = new HashMap<>();

        // Values are trimmed before checking, so "  Li  " is stored as "Li" (length 2) and a name
        // of only spaces counts as empty.
        if (TextUtils.isEmpty(mName.getEditText().trim())) {
            showToast("请输入联系人");
            return false;
        } else if (mName.getEditText().trim().length() > 25) {
            showToast("联系人不能超过25个字");
            return false;
        }
        params.put("linkman", mName.getEditText().trim());
        if (TextUtils.isEmpty(mMobile.getEditText().trim())) {
            showToast("请输入联系方式");
            return false;
        } else if (mMobile.getEditText().trim().length() > 20) {
            showToast("联系方式不能超过20个字");
            return false;
        }
        params.put("linkman_mobile", mMobile.getEditText().trim());
        if (selectedArea == null) {
            showToast("请选择地址");
            return false;
        }
        params.put("province_id", selectedArea.getProvinceId());
        params.put("city_id", selectedArea.getCityId());
        params.put("town_id", selectedArea.getDistrictId());
        if (TextUtils.isEmpty(mAddressDetail.getText().toString().trim())) {
            showToast("请输入详细地址");
            return false;
        } else if (mAddressDetail.getText().toString().trim().length() > 30) {
            showToast("详细地址不能超过30个字");
            return false;
        }
        params.put("address", mAddressDetail.getText().toString().trim());
        return true;
    }

    /**
     * Sends params to the record's update URL; the loading shown by the click handler is only
     * dismissed here on failure, since success goes through finishWithMessage.
     */
    private void submitEdit() {

        ApiEHR.getInstance()
                .postApiData("/recruitment/api/config/interview_information/"
                        + info.getId()
                        + "/update/", params, new IApiCallBack<ApiResultElement>() {

                    @Override public void onFailure(String msg) {

                        dismissLoading();
                        showToast(msg);
                    }

                    @Override public void onSuccess(ApiResultElement element) {

                        finishWithMessage("编辑面试信息成功");
                    }
                });
    }

    /**
     * Creates a record by posting params to the collection URL, which carries no id.
     */
    private void submitAdd() {

        ApiEHR.getInstance()
                .postApiData("/recruitment/api/config/interview_information/", params,
                        new IApiCallBack<ApiResultElement>() {

                            @Override public void onFailure(String msg) {

                                dismissLoading();
                                showToast(msg);
                            }

                            @Override public void onSuccess(ApiResultElement element) {

                                finishWithMessage("添加面试信息成功");
                            }
                        });
    }

    /**
     * The refresh event is sent before finish so screens subscribed through the event bus can
     * reload the list this screen changed.
     */
    private void finishWithMessage(String msg) {

        dismissLoading();
        showToast(msg);
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_INTERVIEW_ADD_EDIT_SUCCESS));
        finish();
    }
}
