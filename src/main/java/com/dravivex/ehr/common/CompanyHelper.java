/*
 * Gathers company, department, cache-key and employee-header helpers of the older screens behind
 * static methods. Each method passes its arguments, in the same order, to EhrUtils or AppUtils and
 * returns the result unchanged, so the class keeps no state of its own. Only getWorkDeskCacheKey
 * adds an input of its own, a fixed name handed to EhrUtils.buildCacheKey.
 */
package com.dravivex.ehr.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.entity.EmployeeStatus;

import java.util.List;

import app.util3.AppUtils;
import app.util4.EhrUtils;

/**
 * Company and employee display helpers of the older screens; the work is EhrUtils'.
 */
public class CompanyHelper {

    /**
     * Adds no members to EhrUtils.CompleteCallback, so any listener given to changeCompany can be
     * passed to EhrUtils.changeCompany as it is.
     */
    public interface CompanyChangeListener extends EhrUtils.CompleteCallback {
    }

    public static void changeCompany(ApiResultSingle<CompanyInfo> netCompanyInfo, String companyNo, String companyName,
                                     CompanyChangeListener listener) {
        // netCompanyInfo, the company number, the company name and the listener all reach
        // EhrUtils.changeCompany unchanged. When the listener is called is decided there.
        EhrUtils.changeCompany(netCompanyInfo, companyNo, companyName, listener);
    }

    public static String createDynamicItem(String title, String info) {
        return EhrUtils.createDynamicItem(title, info);
    }

    public static boolean existSaveCloseAdId(String id) {
        return EhrUtils.existSaveCloseAdId(id);
    }

    public static String getDBCompanyListKey() {
        return EhrUtils.getDBCompanyListKey();
    }

    public static String getHomeCloseTipsTimeKey() {
        return EhrUtils.getHomeCloseTipsTimeKey();
    }

    public static String getHomeFunctionCacheKey() {
        return EhrUtils.getHomeFunctionCacheKey();
    }

    public static String getHomeStatisticsCacheKey() {
        return EhrUtils.getHomeStatisticsCacheKey();
    }

    /**
     * Key of the cached work-desk cards, per company and account.
     */
    public static String getWorkDeskCacheKey() {
        // The fixed name "WorkDeskCache" is the only input supplied here; the rest of the key
        // comes from EhrUtils.buildCacheKey.
        return EhrUtils.buildCacheKey("WorkDeskCache");
    }

    public static String getDepJobStr(String depName, String jobName) {
        return EhrUtils.getDepJobStr(depName, jobName);
    }

    public static String getDepJobName(String depName, String jobTitle, boolean rule) {
        return EhrUtils.getDepJobName(depName, jobTitle, rule);
    }

    public static String getLastDep(String dep, String job, boolean isJob, boolean oneDepartment) {
        return EhrUtils.getLastDep(dep, job, isJob, oneDepartment);
    }

    public static String getHtmlFormatTextColor(String color, String text) {
        return EhrUtils.getHtmlFormatTextColor(color, text);
    }

    public static boolean isEhrManager() {
        return EhrUtils.isEhrManager();
    }

    public static boolean isGrayUser() {
        // Unlike its neighbours, this reads AppUtils from app.util3 rather than EhrUtils.
        return AppUtils.isGrayUser();
    }

    public static void modificationData(List<EmployeeStatus> oldList, List<EmployeeStatus> newList) {
        // Both lists go to EhrUtils.modificationData in this order, and what changes in them is
        // decided there.
        EhrUtils.modificationData(oldList, newList);
    }

    public static void setHeaderTextName(TextView textView, String userName) {
        EhrUtils.setHeaderTextName(textView, userName);
    }

    /**
     * Two overloads: this one passes the whole EmployeeDetail, and the next one passes an image
     * URL and a display name chosen by the caller.
     */
    public static void setHeaderVisible(ImageView iv, TextView tv, EmployeeDetail detail) {
        EhrUtils.setHeaderVisible(iv, tv, detail);
    }

    public static void setHeaderVisible(ImageView iv, TextView tv, String imgUrl, String showName) {
        EhrUtils.setHeaderVisible(iv, tv, imgUrl, showName);
    }

    public static void startManageH5(Context context, EmployeeDetail employeeDetail, String callBackUrl) {
        EhrUtils.startManageH5(context, employeeDetail, callBackUrl);
    }
}
