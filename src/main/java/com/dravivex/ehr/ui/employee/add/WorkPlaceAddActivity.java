/*
 * Lets the user type a work-place address, pick a province/city/district from a three-column
 * picker, and submit both to the server as a new work address. Area data is fetched once through
 * AreaDataManager, reshaped into three parallel nested lists, cached in fields and reused for
 * later picker openings. Submitting first fetches the existing select items from StatusSource to
 * reject a duplicate address. Only after that check passes does it post the form. On success it
 * clears StatusSource's data, broadcasts a RefreshEvent carrying the new id and address, and
 * closes the screen.
 */
package com.dravivex.ehr.ui.employee.add;

import app.helper.EventBusUtils;
import app.helper.ListUtils;
import app.helper.StatusSource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import app.util3.AreaDataManager;
import app.util3.SelectHolder;

import com.bigkoo.pickerview.view.OptionsPickerView;

import app.util4.HrUtils;

/**
 * Description:添加工作地点页面
 */

public class WorkPlaceAddActivity extends BaseActivity {

    /**
     * Length is capped at 50 characters by the watcher installed in initView.
     */
    public EditText workPlaceInput;

    public Button saveButton;

    public TextView selectCityText;

    /**
     * Stays null until the user confirms a choice in the picker, and submit refuses to proceed
     * while it is null.
     */
    public SelectAreaPC selectedArea;

    /**
     * Index i of provinces lines up with cities.get(i) and districts.get(i). Both were built in
     * the same loop, so picker indices map straight onto these lists.
     */
    public List<SelectAreaProvince> provinces;

    public List<List<SelectAreaCity>> cities;

    public List<List<List<SelectAreaDistrict>>> districts;

    /**
     * Guards against a second area request while one is in flight; it is cleared on both success
     * and failure.
     */
    public boolean areaLoading; //是否正在加载地址接口

    /**
     * A fresh picker is built on every showCityDialog call, so this holds only the latest one.
     */
    public OptionsPickerView cityPicker;

    public static void startThis(Activity act) {
        Intent intent = new Intent(act, WorkPlaceAddActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_work_place_add;
    }

    @Override
    public void initView() {
        workPlaceInput = $T(R.id.employee_add_work_place);
        saveButton = $(R.id.employee_add_department_save);
        selectCityText = $(R.id.employee_add_work_place_select);

        // Only onTextChanged does work; the other two callbacks are required by the TextWatcher
        // interface and left empty.
        workPlaceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, pasting 60 characters makes s 60 long, so the text is cut to its
                // first 50.
                if (s.length() > 50) {
                    showToast("工作地点不能超过50个字符");
                    // setText fires this watcher again, but the new length is 50, so the check
                    // fails and there is no further recursion.
                    workPlaceInput.setText(s.subSequence(0, 50));
                    // Replacing the text resets the cursor, so it is moved back to the end of the
                    // truncated text.
                    workPlaceInput.setSelection(workPlaceInput.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.employee_add_department_save) {
            submit();
        } else if (id == R.id.employee_add_work_place_select) {
            loadAreaAndShowDialog();
        }
    }

    /**
     * Checks run in order: empty address, then missing area, each stopping with a toast before any
     * network call.
     */
    private void submit() {
        final String address = workPlaceInput.getEditableText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入工作地点");
            return;
        }
        if (selectedArea == null) {
            showToast("请选择所在城市");
            return;
        }
        // Loads the existing work-place items so the typed address can be checked for a duplicate
        // before anything is posted.
        StatusSource.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(List list, Object o) {
                // When HrUtils.isHave reports the address among the fetched items, the add request
                // is never sent.
                if (HrUtils.isHave(list, address)) {
                    showToast("该工作地点已经存在");
                    return;
                }
                // The district is sent under the town_id and town_name keys.
                HashMap<String, String> map = new HashMap<>();
                map.put("address", address);
                map.put("province_id", selectedArea.getProvinceId());
                map.put("province_name", selectedArea.getProvinceName());
                map.put("city_id", selectedArea.getCityId());
                map.put("city_name", selectedArea.getCityName());
                map.put("town_id", selectedArea.getDistrictId());
                map.put("town_name", selectedArea.getDistrictName());
                ApiEHR.getInstance().addWorkAddress(map, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(ApiResultElement obj) {
                        showToast("添加成功");
                        // The cached select-item data is cleared here so later readers reload it
                        // and see the new address.
                        StatusSource.getInstance().clearAllData();
                        DialogSelectItem item = new DialogSelectItem();
                        // The new item's id comes from the "id" field of the response data, and
                        // its content is the address the user typed.
                        item.setId(obj.getDataStr("id"));
                        item.setContent(address);
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_ADD_WORK_PLACE_SUCCESS, 0, item));
                        // Finishes only after the event is sent, so listeners receive the new item
                        // as this screen closes.
                        context.finish();
                    }
                });
            }
        });
    }

    /**
     * 加载地区数据，显示地区选择器
     */
    private void loadAreaAndShowDialog() {
        // A null provinces means the data was never loaded or the last load failed, so a tap after
        // a failure retries.
        if (provinces == null) {
            // Repeated taps while the request is pending are ignored instead of starting parallel
            // loads.
            if (areaLoading) {
                return;
            }
            areaLoading = true;
            showLoading();
            AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {
                @Override
                public void getAreaData(List<SelectAreaProvince> _provinces) {
                    dismissLoading();
                    // The cities and districts lists are rebuilt here from scratch, so they always
                    // match this provinces list.
                    provinces = _provinces;
                    cities = new ArrayList<>();
                    districts = new ArrayList<>();
                    for (SelectAreaProvince province : provinces) {
                        List<SelectAreaCity> _cities = new ArrayList<>();
                        List<List<SelectAreaDistrict>> _districts = new ArrayList<>();
                        for (SelectAreaCity city : province.getList()) {
                            _cities.add(city);
                            List<SelectAreaDistrict> __district = new ArrayList<>();
                            if (ListUtils.listIsEmpty(city.getList())) {
                                // A city with no districts gets one empty SelectAreaDistrict. The
                                // third column then still has an entry, and index 0 is valid when
                                // the selection is read back.
                                __district.add(new SelectAreaDistrict());
                            } else {
                                __district.addAll(city.getList());
                            }
                            _districts.add(__district);
                        }
                        cities.add(_cities);
                        districts.add(_districts);
                    }
                    // The flag is cleared before the picker opens. Because provinces is now set,
                    // later taps skip loading altogether.
                    areaLoading = false;
                    showCityDialog();
                }

                @Override
                public void getDataFailure(String msg) {
                    // On failure provinces stays null and nothing is cached.
                    dismissLoading();
                    areaLoading = false;
                    showToast(msg);
                }
            });
        } else {
            showCityDialog();
        }
    }

    private void showCityDialog() {
        // options1, options2 and options3 are the selected province, city and district indices.
        // They are applied to the three parallel lists in that nesting order.
        cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A new SelectAreaPC replaces any earlier choice, so re-picking overwrites all six
                // fields together.
                selectedArea = new SelectAreaPC();
                selectedArea.setProvinceId(String.valueOf(provinces.get(options1).getId()));
                selectedArea.setProvinceName(provinces.get(options1).getName());
                selectedArea.setCityId(String.valueOf(cities.get(options1).get(options2).getId()));
                selectedArea.setCityName(cities.get(options1).get(options2).getName());
                selectedArea.setDistrictId(String.valueOf(districts.get(options1).get(options2).get(options3).getId()));
                selectedArea.setDistrictName(districts.get(options1).get(options2).get(options3).getName());
                // The chosen area is shown in the text view as labels joined by "/".
                selectCityText.setText(selectedArea.getPCNLabel("/"));
            }
        }).setTitleText("所在城市")
                .setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
                .setContentTextSize(20)
                .build();

        /* 隐藏键盘 */
        InputMethodManager controller = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard from the address field is hidden first so it does not cover the
        // picker.
        if (controller != null && controller.isActive()) {
            controller.hideSoftInputFromWindow(workPlaceInput.getApplicationWindowToken(), 0);
        }

        // Passes all three lists at once so the picker can link its columns: changing a province
        // swaps in that province's cities and their districts.
        cityPicker.setPicker(provinces, cities, districts);
        cityPicker.show();
    }
}
