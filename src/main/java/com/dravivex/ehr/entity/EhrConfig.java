package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * App configuration from v1/app/config/: the packed H5 files to unpack and the service hotline.
 */
public class EhrConfig {

    @SerializedName("h5_file_url")
    public String h5FileUrl;
    @SerializedName("customer_service_hotline")
    public String customerServiceHotline;

    public String getH5FileUrl() {
        return h5FileUrl;
    }

    public void setH5FileUrl(String h5FileUrl) {
        this.h5FileUrl = h5FileUrl;
    }

    public String getCustomerServiceHotline() {
        return customerServiceHotline;
    }

    public void setCustomerServiceHotline(String customerServiceHotline) {
        this.customerServiceHotline = customerServiceHotline;
    }
}
