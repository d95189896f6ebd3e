/*
 * Gson-mapped bean for one search condition: the key sent to the server, the value, a display
 * title for that value and a display name for the key. The @SerializedName keys are the snake_case
 * forms of each field.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 搜索关键字
 */
public class SituationsSearchKeyEntity {

    @SerializedName("search_key")
    public String searchKey;
    @SerializedName("search_value")
    public String searchValue;
    /**
     * searchValueTitle is a separate field from searchValue, so a readable label can be shown
     * while the raw value is what gets sent.
     */
    @SerializedName("search_value_title")
    public String searchValueTitle;
    @SerializedName("search_name")
    public String searchName;

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public String getSearchValueTitle() {
        return searchValueTitle;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSearchValueTitle(String searchValueTitle) {
        this.searchValueTitle = searchValueTitle;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
