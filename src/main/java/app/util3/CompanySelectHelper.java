/*
 * Preselects entries in two-level picker views so they open on the company's current values.
 * Province and city are matched by name, and industry and sub-industry by id. Both finders read
 * the company record from AppUtils, scan the first level, then scan only the children of the
 * matched first-level entry. Any level without a match falls back to index 0.
 */
package app.util3;

import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean;
import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaProvince;

import app.util2.Logger;

import java.util.List;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class CompanySelectHelper {

    /**
     * 找到当前所在城市的下标
     */
    public static void findCurrentCity(OptionsPickerView chooseSubPickerOptions, List<SelectAreaProvince> options1Items, List<List<SelectAreaCity>> options2Items) {
        // Both indices start at 0, so an unmatched province or city selects the first entry
        // instead of failing.
        int firstIndex = 0;
        int secondIndex = 0;
        CompanyInfo companyInfo = AppUtils.getCompanyInfo();
        // If either name is missing, the picker's current selection is left untouched.
        if (companyInfo.getProvinceName() == null || companyInfo.getCityName() == null) {
            return;
        }
        for (int i = 0; i < options1Items.size(); i++) {
            if (companyInfo.getProvinceName().equals(options1Items.get(i).getName())) {
                firstIndex = i;
                break;
            }
        }
        // Only cities under the matched province are searched, or under the first province if none
        // matched; options2Items must hold a list at that index, or get throws.
        for (int i = 0; i < options2Items.get(firstIndex).size(); i++) {
            Logger.Logger.i("city:" + options2Items.get(firstIndex).get(i).getName());
            if (companyInfo.getCityName().equals(options2Items.get(firstIndex).get(i).getName())) {
                secondIndex = i;
                break;
            }
        }
        chooseSubPickerOptions.setSelectOptions(firstIndex, secondIndex);
    }

    /**
     * True only for an exact name match with one of the four listed values; any other spelling
     * returns false.
     */
    public static boolean isCharteredCities(SelectAreaCity subEntity) {
        return "北京".equals(subEntity.getName()) ||
                "上海".equals(subEntity.getName()) ||
                "天津".equals(subEntity.getName()) ||
                "重庆".equals(subEntity.getName());
    }

    public static void findCurrentInDustry(OptionsPickerView<EnterpriseConfigInfoBean.InfoBean> chooseSubPickerOptions, List<EnterpriseConfigInfoBean.InfoBean> options1Items) {
        CompanyInfo companyInfo = AppUtils.getCompanyInfo();
        int firstIndex = 0;
        int secondIndex = 0;

        for (int i = 0; i < options1Items.size(); i++) {
            // The numeric id is concatenated into a string so it can be compared with the
            // company's string id; a null industry id never matches, which keeps index 0.
            if ((options1Items.get(i).getId() + "").equals(companyInfo.getIndustryId())) {
                firstIndex = i;
                break;
            }
        }

        // options1Items must be non-empty and the chosen entry's children non-null, otherwise this
        // loop throws before any selection is set.
        for (int i = 0; i < options1Items.get(firstIndex).getChildren().size(); i++) {
            if ((options1Items.get(firstIndex).getChildren().get(i).getId() + "").equals(companyInfo.getSecondIndustryId())) {
                secondIndex = i;
                break;
            }
        }
        chooseSubPickerOptions.setSelectOptions(firstIndex, secondIndex);
    }
}
