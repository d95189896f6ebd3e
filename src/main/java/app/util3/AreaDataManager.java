/*
 * Loads the province, city and district tree through ApiEHR and keeps it in this single instance,
 * so later getAreaData calls answer at once from memory. A failed or empty load keeps nothing, so
 * the next call asks the server again. getAreaText then turns ids into names by walking province,
 * city and district lists indexed in parallel.
 */
package app.util3;

import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.SelectArea;
import com.dravivex.ehr.entity.SelectAreaPC;

import java.util.List;

/**
 * The province / city / district tree, loaded from the server once and then kept in memory.
 */
public class AreaDataManager {

    public interface AreaDataCallback {
        void getAreaData(List<SelectAreaProvince> provinces);

        void getDataFailure(String message);
    }

    public interface OnAreaDataListener extends AreaDataCallback {
    }

    private static final AreaDataManager INSTANCE = new AreaDataManager();

    /**
     * Null until the first load with objects succeeds; never cleared afterwards.
     */
    private List<SelectAreaProvince> provinces;

    public static AreaDataManager getInstance() {
        return INSTANCE;
    }

    public void getAreaData(final AreaDataCallback callback) {
        // A cached tree answers synchronously, before this method returns; otherwise the callback
        // fires whenever ApiEHR answers.
        if (provinces != null) {
            callback.getAreaData(provinces);
            return;
        }
        ApiEHR.getInstance().getArea(new IApiCallBack<ApiResultSingle<SelectArea>>() {
            @Override
            public void onSuccess(ApiResultSingle<SelectArea> result) {
                SelectArea area = result.getData();
                // Missing data counts as a failure carrying the server's error message, and leaves
                // the cache empty.
                if (area == null || area.getObjects() == null) {
                    callback.getDataFailure(result.getErrorMsg());
                    return;
                }
                provinces = area.getObjects();
                callback.getAreaData(provinces);
            }

            @Override
            public void onFailure(String errMsg) {
                callback.getDataFailure(errMsg);
            }
        });
    }

    /**
     * Finds the names of the given ids in the lists built from the tree (cities and districts
     * parallel to the provinces) and joins them as SelectAreaPC.getPCName does; "" when the
     * province is not found.
     */
    public String getAreaText(List<SelectAreaProvince> provinceList, List<List<SelectAreaCity>> cityList,
                              List<List<List<SelectAreaDistrict>>> districtList,
                              String provinceId, String cityId, String districtId) {
        SelectAreaPC pc = new SelectAreaPC();
        if (provinceList == null) {
            return "";
        }
        for (int p = 0; p < provinceList.size(); p++) {
            // Ids are compared as text, so a numeric id of 11 matches "11"; a null provinceId
            // never matches.
            if (!String.valueOf(provinceList.get(p).getId()).equals(provinceId)) {
                continue;
            }
            pc.setProvinceName(provinceList.get(p).getName());
            // A cityList shorter than provinceList yields no cities, so only the province name is
            // set.
            List<SelectAreaCity> cities = cityList == null || p >= cityList.size() ? null : cityList.get(p);
            for (int c = 0; cities != null && c < cities.size(); c++) {
                if (!String.valueOf(cities.get(c).getId()).equals(cityId)) {
                    continue;
                }
                pc.setCityName(cities.get(c).getName());
                List<SelectAreaDistrict> districts = districtList == null || p >= districtList.size()
                        || c >= districtList.get(p).size() ? null : districtList.get(p).get(c);
                // The loops don't stop at a match, so the last matching city or district sets the
                // name.
                for (int d = 0; districts != null && d < districts.size(); d++) {
                    if (String.valueOf(districts.get(d).getId()).equals(districtId)) {
                        pc.setDistrictName(districts.get(d).getName());
                    }
                }
            }
            // Returns on the first matching province even when no city or district matched.
            return pc.getPCName();
        }
        return "";
    }
}
