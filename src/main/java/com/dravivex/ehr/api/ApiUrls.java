package com.dravivex.ehr.api;

import app.util3.AppUtils;

/**
 * Addresses of the older screens, taken from the same settings as AppUtils' base URLs.
 */
public class ApiUrls {

    /**
     * Scheme put before an API host name.
     */
    public static final String API_PREFIX = "https://";

    /**
     * H5 site root.
     */
    public static final String H5_BASE = AppUtils.getH5BaseUrl();

    /**
     * H5 app pages ("appMajor/").
     */
    public static final String H5_BASE_URL = AppUtils.getH5BaseUrlAndAppMajor();

    public static final String WEB_BASE_URL = AppUtils.getH5BaseUrlAndAppMajor();

    /**
     * User agreement page.
     */
    public static final String PROTOCOL_URL = AppUtils.getUserAgreementPage();

    public static final String protocolUrl = PROTOCOL_URL;
}
