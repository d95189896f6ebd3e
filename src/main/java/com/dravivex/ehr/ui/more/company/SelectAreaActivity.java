/*
 * Lets the user pick a province, and, depending on the requested level, also a city and a
 * district, then posts the result on the event bus and closes. startThis packs a SelectAreaPC, a
 * level and a caller position into the intent. init reads them back, wires one RecyclerView per
 * level in use, hides the others and starts getData, which fills the province list from
 * AreaDataManager. restoreSelection marks the entries whose ids are already in the SelectAreaPC.
 * The three adapters share the lists, index fields and selection object held by the activity, and
 * a tap at the last level in use calls sendRefreshAndFinish.
 */
package com.dravivex.ehr.ui.more.company;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.AreaDataManager;

public class SelectAreaActivity extends BaseActivity {

    /**
     * Intent extra keys written by startThis and read back in init.
     */
    public static final String SELECT_AREA_PC_EXTRA = "selectAreaPc";
    public static final String POSITION_EXTRA = "position";
    public static final String LEVEL_EXTRA = "level";

    /**
     * Level values for startThis; a level shows its own list plus every list above it, so
     * LEVEL_DISTRICT shows all three columns.
     */
    public static final int LEVEL_PROVINCE = 1;
    public static final int LEVEL_CITY = 2;
    public static final int LEVEL_DISTRICT = 3;

    public RecyclerView provinceRecycler;
    public RecyclerView cityRecycler;
    public RecyclerView districtRecycler;
    public TitleBar titleBar;

    public List<SelectAreaProvince> provinces;
    public ProvinceAdapter provinceAdapter;
    /**
     * Position of the highlighted province in provinces, or -1 while none is highlighted;
     * selectProvince keeps it in step with the isSelect flags.
     */
    public int provinceIndex = -1;
    public List<SelectAreaCity> cities;
    public CityAdapter cityAdapter;
    /**
     * Position of the highlighted city in cities, or -1 while none is highlighted.
     */
    public int cityIndex = -1;
    public List<SelectAreaDistrict> districts;
    public DistrictAdapter districtAdapter;
    /**
     * Position of the matched district; only restoreSelection sets it.
     */
    public int districtIndex = -1;

    public LayoutInflater inflater;

    public int level; // 选择级别 1 省份 2 城市 3 县区
    /**
     * Caller-supplied value, copied unchanged into the RefreshEvent.
     */
    public int position;
    /**
     * Selection being built: each tap writes ids and names into it, and it is the payload of the
     * finishing event.
     */
    public SelectAreaPC selectAreaPc;

    /**
     * Sends 0 as the position.
     */
    public static void startThis(Context context, SelectAreaPC selectAreaPC, int level) {
        startThis(context, selectAreaPC, level, 0);
    }

    /**
     * selectAreaPC may be null, in which case init substitutes an empty one; any ids it carries
     * seed the preselection.
     */
    public static void startThis(Context context, SelectAreaPC selectAreaPC, int level, int position) {
        Intent intent = new Intent(context, SelectAreaActivity.class);
        intent.putExtra(SELECT_AREA_PC_EXTRA, selectAreaPC);
        intent.putExtra(POSITION_EXTRA, position);
        intent.putExtra(LEVEL_EXTRA, level);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_select_area;
    }

    @Override
    public void init() {
        provinceRecycler = (RecyclerView) $T(R.id.select_area_province);
        cityRecycler = (RecyclerView) $T(R.id.select_area_city);
        districtRecycler = (RecyclerView) $T(R.id.select_area_district);
        titleBar = getTitleBar();
        inflater = getLayoutInflater();
        selectAreaPc = getIntent().getParcelableExtra(SELECT_AREA_PC_EXTRA);
        position = getIntExtra(POSITION_EXTRA);
        level = getIntExtra(LEVEL_EXTRA);
        // 初始化 关联数据源
        provinces = new ArrayList<>();
        provinceAdapter = new ProvinceAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRecycler.setLayoutManager(layoutManager);
        provinceRecycler.setAdapter(provinceAdapter);

        // Only levels 2 and 3 build the city list, so at level 1 cities and cityAdapter stay null
        // and every later use of them sits behind a level check.
        if (level != LEVEL_PROVINCE) {
            // 城市处理
            cities = new ArrayList<>();
            cityAdapter = new CityAdapter();
            LinearLayoutManager cityLayoutManager = new LinearLayoutManager(this);
            cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            cityRecycler.setLayoutManager(cityLayoutManager);
            cityRecycler.setAdapter(cityAdapter);
        } else {
            cityRecycler.setVisibility(View.GONE);
            titleBar.setTitle("选择省份");
        }

        // Likewise, districts and districtAdapter exist only at level 3.
        if (level == LEVEL_DISTRICT) {
            // 区县处理
            districts = new ArrayList<>();
            districtAdapter = new DistrictAdapter();
            LinearLayoutManager districtLayoutManager = new LinearLayoutManager(this);
            districtLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            districtRecycler.setLayoutManager(districtLayoutManager);
            districtRecycler.setAdapter(districtAdapter);
        } else {
            districtRecycler.setVisibility(View.GONE);
        }

        // A null selection becomes an empty one, so restoreSelection sees an empty province id and
        // skips the preselection.
        if (selectAreaPc == null) {
            selectAreaPc = new SelectAreaPC();
        }

        // Runs after all adapters are wired, because the load callback notifies them.
        getData();
    }

    /**
     * Loads all provinces asynchronously behind a loading dialog and fills the lists needed for
     * the current level.
     */
    private void getData() {
        showLoading("正在加载中");
        AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {
            @Override
            public void getAreaData(List<SelectAreaProvince> allProvince) {
                dismissLoading();
                // 地区数据初始化到本地
                provinces.addAll(allProvince);
                // Must run after the provinces are added, since it searches them and sets
                // provinceIndex.
                restoreSelection();
                // When nothing matched, provinceIndex stays -1 and the first province is used;
                // with empty ids, for example, province 0's id and name are written into the
                // selection and the list scrolls to row 0.
                selectAreaPc.setProvinceId(provinces.get(provinceIndex != -1 ? provinceIndex : 0).getId() + "");
                selectAreaPc.setProvinceName(provinces.get(provinceIndex != -1 ? provinceIndex : 0).getName());
                provinceAdapter.notifyDataSetChanged();
                provinceRecycler.scrollToPosition(provinceIndex != -1 ? provinceIndex : 0);

                if (level != LEVEL_PROVINCE) {
                    // Fills cities from the chosen province and writes its first city into the
                    // selection, whatever cityIndex restoreSelection found.
                    cities.addAll(provinces.get(provinceIndex != -1 ? provinceIndex : 0).getList());
                    selectAreaPc.setCityName(cities.get(0).getName());
                    selectAreaPc.setCityId(cities.get(0).getId() + "");
                    cityAdapter.notifyDataSetChanged();
                }
                if (level == LEVEL_DISTRICT) {
                    // Districts come from the first city of the list, matching the city just
                    // written into the selection.
                    districts.addAll(cities.get(0).getList());
                    districtAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getDataFailure(String errMsg) {
                showToast(errMsg);
                dismissLoading();
            }
        });
    }

    /**
     * Walks the province, city and district lists, comparing each id as text with the ids in
     * selectAreaPc, and sets isSelect plus the matching index field at each level. It returns at
     * once on an empty province id, and a district match ends the whole search.
     */
    private void restoreSelection() {
        clearSelection();
        if (TextUtils.isEmpty(selectAreaPc.getProvinceId())) {
            return;
        }
        int index = 0;
        for (SelectAreaProvince province : provinces) {
            // Ids are compared as strings because SelectAreaPC holds them as text.
            if (String.valueOf(province.getId()).equals(selectAreaPc.getProvinceId())) {
                province.isSelect = true;
                provinceIndex = index;

                if (province.getList() != null && !TextUtils.isEmpty(selectAreaPc.getCityId())) {
                    int cityIndex = 0;
                    for (SelectAreaCity city : province.getList()) {
                        if (String.valueOf(city.getId()).equals(selectAreaPc.getCityId())) {
                            city.isSelect = true;
                            // Qualified with the outer instance because the local cityIndex
                            // shadows the field.
                            SelectAreaActivity.this.cityIndex = cityIndex;

                            if (city.getList() != null && !TextUtils.isEmpty(selectAreaPc.getDistrictId())) {
                                int districtIndex = 0;
                                for (SelectAreaDistrict district : city.getList()) {
                                    if (String.valueOf(district.getId()).equals(selectAreaPc.getDistrictId())) {
                                        // Same shadowing as above, here for districtIndex.
                                        SelectAreaActivity.this.districtIndex = districtIndex;
                                        district.isSelect = true;
                                        return;
                                    }
                                    districtIndex++;
                                }
                            }
                        }
                        cityIndex++;
                    }
                }
            }
            index++;
        }
    }

    /**
     * Clears the isSelect flag of the first flagged province and, because of the breaks, of only
     * the first city under it and that city's first district.
     */
    private void clearSelection() {
        for (SelectAreaProvince province : provinces) {
            if (province.isSelect) {
                province.isSelect = false;
                if (province.getList() != null) {
                    for (SelectAreaCity city : province.getList()) {
                        city.isSelect = true;
                        // 重置三级选择
                        city.isSelect = false;
                        if (city.getList() != null) {
                            for (SelectAreaDistrict district : city.getList()) {
                                district.isSelect = false;
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles a tap in the province list; tapping the row already highlighted does nothing.
     */
    private void selectProvince(SelectAreaProvince selectProvince, int adapterPosition) {
        if (adapterPosition == provinceIndex) {
            return;
        }
        // Moves the highlight by setting the new flag and clearing the old one, if there was one.
        selectProvince.isSelect = true;
        if (provinceIndex != -1) {
            provinces.get(provinceIndex).isSelect = false;
        }
        // 处理省份
        selectAreaPc.setProvinceId(String.valueOf(selectProvince.getId()));
        selectAreaPc.setProvinceName(selectProvince.getName());
        // At province level a single tap completes the selection.
        if (level == LEVEL_PROVINCE) {
            sendRefreshAndFinish();
            return;
        }
        // provinceIndex still holds the old position here so that both the old and new rows are
        // redrawn; it is updated only at the end.
        provinceAdapter.notifyItemChanged(provinceIndex);
        provinceAdapter.notifyItemChanged(adapterPosition);
        // 处理城市、区县
        if (level != LEVEL_PROVINCE) {
            // Clears the old city flag before the cities list is replaced.
            if (cityIndex != -1) {
                cities.get(cityIndex).isSelect = false;
            }

            // 加载该省下的城市列表
            cityIndex = 0;
            cities.clear();
            cities.addAll(selectProvince.getList());

            // city
            selectAreaPc.setCityName(cities.get(0).getName());
            selectAreaPc.setCityId(String.valueOf(cities.get(0).getId()));
            cityAdapter.notifyDataSetChanged();
        }
        // Returns at once unless the level is 3.
        loadDistricts(cities.get(0));
        provinceIndex = adapterPosition;
    }

    /**
     * Replaces the district column with the given city's districts; below level 3 it does nothing,
     * since districts is null there.
     */
    private void loadDistricts(SelectAreaCity selectCity) {
        if (level != LEVEL_DISTRICT) {
            return;
        }
        // 加载城市下的区县列表
        districts.clear();
        districts.addAll(selectCity.getList());
        districtAdapter.notifyDataSetChanged();
    }

    /**
     * Posts SELECT_CITY_COMPLETE carrying selectAreaPc and the caller's position, then closes; the
     * last tap at every level ends here.
     */
    private void sendRefreshAndFinish() {
        RefreshEvent refreshEvent = new RefreshEvent(RefreshEvent.SELECT_CITY_COMPLETE, selectAreaPc);
        refreshEvent.position = position;
        EventBusUtils.sendEvent(refreshEvent);
        finish();
    }

    /**
     * 处理省份列表
     */
    public class ProvinceAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return provinces.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AreaViewHolder(inflater.inflate(R.layout.item_area_province, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectAreaProvince selectProvince = provinces.get(position);
            AreaViewHolder vh = (AreaViewHolder) holder;
            bindItem(vh, selectProvince.isSelect, selectProvince.getName());
            vh.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not from the bind-time argument,
                    // so it stays right after items move.
                    selectProvince(selectProvince, holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * One holder type serves all three adapters, which inflate the same row layout.
     */
    public class AreaViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView iconView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_area_province_text);
            iconView = itemView.findViewById(R.id.item_area_province_icon);
        }
    }

    public class CityAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AreaViewHolder(inflater.inflate(R.layout.item_area_province, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectAreaCity selectCity = cities.get(holder.getAdapterPosition());
            AreaViewHolder vh = (AreaViewHolder) holder;
            bindItem(vh, selectCity.isSelect, selectCity.getName());
            vh.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选择城市事件、如果是城市级别则直接返回到上一级活动
                    selectAreaPc.setCityId(String.valueOf(selectCity.getId()));
                    selectAreaPc.setCityName(selectCity.getName());
                    // At city level the tap finishes. At district level it moves the highlight,
                    // redraws the whole city list and reloads the district column.
                    if (level == LEVEL_CITY) {
                        sendRefreshAndFinish();
                    } else {
                        if (cityIndex != -1) {
                            cities.get(cityIndex).isSelect = false;
                        }
                        selectCity.isSelect = true;
                        cityIndex = holder.getAdapterPosition();
                        cityAdapter.notifyDataSetChanged();
                        loadDistricts(selectCity);
                    }
                }
            });
        }
    }

    public class DistrictAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return districts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AreaViewHolder(inflater.inflate(R.layout.item_area_province, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectAreaDistrict selectDistrict = districts.get(position);
            AreaViewHolder vh = (AreaViewHolder) holder;
            bindItem(vh, selectDistrict.isSelect, selectDistrict.getName());
            // Unlike the other two lists, the click is set on the whole row rather than on its
            // text view.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选择区县事件
                    selectAreaPc.setDistrictId(String.valueOf(selectDistrict.getId()));
                    selectAreaPc.setDistrictName(selectDistrict.getName());
                    // A district tap always completes the selection, because this list exists only
                    // at level 3.
                    sendRefreshAndFinish();
                }
            });
        }
    }

    /**
     * Selected rows get secondary_color text and a visible icon; other rows get company_content
     * text with the icon removed from layout.
     */
    private void bindItem(AreaViewHolder vh, boolean isSelect, String name) {
        vh.textView.setTextColor(isSelect ? getResources().getColor(R.color.secondary_color) : getResources().getColor(R.color.company_content));
        vh.iconView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        vh.textView.setText(name);
    }
}
