package app.util3;

import android.content.Context;
import android.text.TextUtils;

import router.Router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.dravivex.common.sdk.R;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.ContractOpenedRecordBean;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.entity.HomePartAgenda;
import com.dravivex.common.sdk.event.LogOutEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;

import app.util2.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import bus.BusManager;

import storage.KeyValueStore;

/**
 * 路由跳转
 */

public class UrlRouter {

    public static final String ehrScheme = "ehr://";

    /**
     * goUrl tests this with startsWith, so it matches both http and https URLs, which go straight
     * to the in-app browser.
     */
    public static final String httpScheme = "http";

    public static final String employeeAnnexPrefix = "ehr://employee/annex/";

    public static final String scanCodeUrl = "ehr://scancode";

    public static final String feedbackUrl = "ehr://feedback";

    public static final String logoutUrl = "ehr://logout";

    public static final String goPrefixAlt = "ehr://go/";

    public static final String employeeDetailInfoListUrl = "ehr://employee/detail/infolist";

    public static final String employeeDetailPrefix = "ehr://employee/detail/";

    public static final String employeeIntentionPrefix = "ehr://employee/intention/";

    public static final String employeeIntentionUrl = "ehr://employee/intention";

    public static final String employeeIntentionDetailPrefix = "ehr://employee/intention/detail/";

    public static final String employeeRegFormDetailPrefix = "ehr://employee/reg-form/detail/";

    public static final String archiveRecordDetailUrl = "ehr://archive/record/detail/";

    public static final String employeeFormPrefix = "ehr://employee_form/";

    public static final String staffTaskFormPrefix = "ehr://staff_task_form/";

    public static final String empEntrySignPrefix = "ehr://emp_entry_sign/";

    public static final String appImagePrefix = "ehr://app/image/";

    public static final String appPdfPrefix = "ehr://module/app/pdf/";

    public static final String formalPrefixAlt = "ehr://workdesk/formal/";

    /**
     * Holds the same text as formalPrefixAlt, so goUrl's two checks for it match the same URLs.
     * leavePrefixAlt and leaveWorkdeskPrefix are paired the same way.
     */
    public static final String formalWorkdeskPrefix = "ehr://workdesk/formal/";

    public static final String leavePrefixAlt = "ehr://workdesk/leave/";

    public static final String leaveWorkdeskPrefix = "ehr://workdesk/leave/";

    public static final String employeeCreatePrefix = "ehr://workdesk/employee/create/";

    public static final String employeeCarePrefix = "ehr://workdesk/employee/employee_care/";

    public static final String employeeEntryPrefix = "ehr://workdesk/employee/entry/";

    public static final String employeeListApp8Url = "ehr://workdesk/employee/list/app/8";

    public static final String employeeListApp23Url = "ehr://workdesk/employee/list/app/23";

    public static final String employeeListApp18Url = "ehr://workdesk/employee/list/app/18";

    public static final String employeeListApp12Url = "ehr://workdesk/employee/list/app/12";

    public static final String lawsPrefix = "ehr://workdesk/laws/";

    public static final String candidateApplicationFormUrl = "ehr://recruitment/candidate/application-form/";

    public static final String recruitUrl = "ehr://workdesk/recruit";

    public static final String candidateRecordUrl = "ehr://recruitment/candidate_record/";

    public static final String interviewScheduleUrl = "ehr://InterviewSchedule";

    public static final String homeActivityUrl = "ehr://home/activity";

    public static final String homeMessagePrefix = "ehr://home/message/";

    public static final String refreshPermissionUrl = "ehr://refresh/permission/user";

    public static final String refreshIdentityUrl = "ehr://refresh/identity/user";

    public static final String refreshManagementScopeUrl = "ehr://refresh/managementscope/user";

    public static final String h5CacheEventKey = "h5_cache_event";

    public static final String logoutAppUrl = "ehr://app/logout";

    public static final String econtractUrl = "ehr://workdesk/econtract";

    public static final String waitForMeContractUrl = "ehr://app/contract/waitforme/";

    public static final String jobPositionUrl = "ehr://recruitment/job_position/";

    public static final String annexPrefix = "ehr=annex/";

    public static final String webPrefix = "ehr=web/";

    public static final String edetailPrefix = "ehr=edetail/";

    public static final String goPrefix2 = "ehr://go/";

    public static final String h5WebPrefix = "ehr://h5/web/";

    public static final String staffSelfServiceMarker = "appMajor/staff_self_service";

    public static final String managerAccountsUrl = "ehr://manager/accounts";

    public static final String selectEmpUrl = "ehr://module/select_emp";

    public static final String sexUrl = "ehr://module/sex";

    public static final String educationUrl = "ehr://module/education";

    public static final String countryCodeUrl = "ehr://module/country_code";

    public static final String positionEducationUrl = "ehr://module/position_education";

    public static final String workTypeUrl = "ehr://module/work_type";

    public static final String workExperienceUrl = "ehr://module/work_experience";

    public static final String contractDeadlineUrl = "ehr://module/contract_deadline";

    public static final String contractCompanyUrl = "ehr://module/contract/company";

    public static final String probationUrl = "ehr://module/probation";

    public static final String addWorkUrl = "ehr://module/add/work";

    public static final String staffEntryUrl = "ehr://module/staff/entry";

    public static final String changeWorkUrl = "ehr://module/change/work";

    public static final String addDepartmentUrl = "ehr://module/add/department";

    public static final String changeDepartmentUrl = "ehr://module/change/department";

    public static final String contractTypeUrl = "ehr://module/contract/type";

    public static final String modifyEntryUrl = "ehr://module/modify/entry";

    public static final String modifyTimestampUrl = "ehr://module/modify/timestamp";

    /**
     * A query is appended to the modifyTimestampUrl path, so a prefix check on modifyTimestampUrl
     * also matches this and the type variants below.
     */
    public static final String modifyTimestampMinuteUrl = "ehr://module/modify/timestamp" + "?" + "precision=minute";

    public static final String modifyWorkPlaceUrl = "ehr://module/modify/work_place";

    public static final String modifyLeaveReasonUrl = "ehr://module/modify/leavereson";

    public static final String staffStateUrl = "ehr://module/staff_state";

    public static final String modifyJobLevelUrl = "ehr://module/modify/job_level";

    public static final String modifyJobPositionUrl = "ehr://module/modify/job_position";

    public static final String modifySelectYearMonthUrl = "ehr://module/modify/select_year_month";

    public static final String modifyTimestampType1Url = "ehr://module/modify/timestamp" + "?" + "type=type1";

    public static final String modifyTimestampType2Url = "ehr://module/modify/timestamp" + "?" + "type=type2";

    public static final String modifyTimestampType3Url = "ehr://module/modify/timestamp" + "?" + "type=type3";

    public static final String modifyTimestampType4Url = "ehr://module/modify/timestamp" + "?" + "type=type4";

    public static final String getJobNumberUrl = "ehr://module/get/job_number";

    public static final String areaCityUrl = "ehr://module/area/city";

    public static final String areaTownUrl = "ehr://module/area/town";

    public static final String schedulingManagePrefix = "ehr://attendance/scheduling/manage";

    public static final String searchLawUrl = "ehr://module/search/law";

    public static final String certificateIssuedUrl = "ehr://app/certificate/issued";

    public static final String downloadHtmlSuffix = ".sampleapp.example/download.html?";

    public static final String interviewMethodUrl = "ehr://module/recruitment/interview_method";

    public static final String interviewInfoUrl = "ehr://module/recruitment/interview_info";

    public static final String sendEmailUrl = "ehr://module/recruitment/send_email";

    public static final String emailTemplateUrl = "ehr://module/recruitment/email_template";

    public static final String chooseInterviewRoundUrl = "ehr://module/choose/interview/round";

    public static final String interviewerUrl = "ehr://module/recruitment/interviewer";

    public static final String principalUrl = "ehr://module/recruitment/principal";

    public static final String offerValidTimeUrl = "ehr://module/recruitment/offer_valid_time";

    public static final String recruitmentChannelUrl = "ehr://module/recruitment/channel";

    public static final String jobPositionRecruitUrl = "ehr://module/recruitment/job_position";

    public static final String previewSubgroupDetailUrl = "ehr://module/preview/subgroup/detail";

    public static final String previewFilesUrl = "ehr://module/preview/files";

    public static final String normalWebPrefix = "ehr://module/normal/web/";

    public static final String unbindWeixinListUrl = "ehr://app/staff/unbind_weixin/list";

    public static final String calendarScreenPrefix = "ehr://workdesk/calendar_screen/";

    public static final String selfServiceApplyListUrl = "ehr://selfService/employee/open/apply-list";

    public static final String announcementDetailPrefix = "ehr://announcement/detail/";

    public static final String archivesAuditUrl = "ehr://app/archives/audit";

    public static final String invoiceDetailUrl = "ehr://invoice/detail";

    public static final String orderListUrl = "ehr://order/list";

    public static boolean isOfferDetailUrl(String url) {
        // A substring match, so the marker may appear anywhere in the URL, and url must not be
        // null.
        return url.contains("ehr://offerDetail");
    }


    /**
     * Returns true when a branch handled the URL or deliberately ignored it. Returns false when no
     * branch matches, or when the annex or document branches reject their input. Because the first
     * match wins, a longer URL must be tested before any shorter prefix of it.
     */
    public static boolean goUrl(Context context, String url) {

        boolean isIntercept = true;

        // context is dereferenced here before any check, so it must not be null, even when url is
        // empty.
        Logger.Companion.d("Context  is : " + context.getClass().getName());

        Logger.Companion.d("UrlAction url is : " + url);

        // A null or empty URL counts as handled, so the caller takes no fallback action.
        if (TextUtils.isEmpty(url)) {

            return true;

        }

        // Offer-detail links are consumed without navigation, before any other prefix is tested.
        if (isOfferDetailUrl(url)) {


            return true;

        }
        if (url.startsWith(selfServiceApplyListUrl)) {
            // Permission values are bit sets, and a flag counts as granted when the AND is
            // non-zero; for example 0b0110 & 0b0010 = 2. A zero result here shows the
            // no-permission toast instead of opening the list.
            if ((PermissionChecker.getInstance().getSelfServicePermission() & PermissionChecker.SELFSERVICE_VIEW_FLAG) <= 0) {
                ToastUtils.show(R.string.sdk_selfservice_view_invitation_no_permission);
            } else {
                Router.getInstance().build("/hr/JoinCompanyApplyListActivity").navigation();
            }

        } else if (url.startsWith(schedulingManagePrefix)) {
            if ((PermissionChecker.getInstance().getAttendancePermission() & PermissionChecker.ATTENDANCE_VIEW_FLAG) > 0) {
                Router.getInstance().build("/hr/AttendanceScheduleActivity").navigation();
            } else {
                ToastUtils.show(context.getString(R.string.sdk_attendance_schedule_no_permission));
            }
        } else if (url.startsWith(archiveRecordDetailUrl)) {

            // replace removes the prefix, so ".../record/detail/42" gives formId "42" and opens
            // base + "archiveFormDetail?formId=42".
            String formId = url.replace(archiveRecordDetailUrl, "");
            String undoUrl = AppUtils.getH5BaseUrlAndAppMajor()+"archiveFormDetail?formId=" + formId;

            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", undoUrl).navigation();

        } else if (url.startsWith(employeeFormPrefix)) {

            String strTemp = url.replace(employeeFormPrefix, "");

            String[] array = strTemp.split("/");

            String type = array[0];

            String formId = array[1];

            String undoUrl = AppUtils.getH5BaseUrlAndAppMajor()+"self_service/form/" +  formId + "/?form_type=" + type;

            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", undoUrl).navigation();

        } else if (url.startsWith(staffTaskFormPrefix)) {

            String strTemp = url.substring(staffTaskFormPrefix.length());
            String[] array = strTemp.split("/");

            // With fewer than two segments nothing opens, but the URL is still reported as
            // handled.
            if (array.length > 1) {
                String type = array[0];
                String formId = array[1];
                // Type "1001" also needs a third segment for the task id and builds its address
                // through getJoinFormDetailUrl. Types "1002" and "1003" use the self-service form
                // page, and any other type opens nothing.
                if ("1001".equals(type) && array.length > 2) {
                    String taskId = array[2];
                    String undoUrl = AppUtils.getJoinFormDetailUrl(formId,taskId);
                    Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", undoUrl).navigation();
                }else if ("1002".equals(type) || "1003".equals(type)) {
                    String undoUrl = AppUtils.getH5BaseUrlAndAppMajor()+"self_service/form/" +  formId + "/?form_type=" + type;
                    Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", undoUrl).navigation();
                }
            }

        } else if (url.startsWith(goPrefixAlt)) {

            // Everything after the prefix is used as the browser URL exactly as written, without
            // decoding.
            String undoUrl = url.substring(goPrefixAlt.length());

            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", undoUrl).navigation();

        } else if (url.startsWith(httpScheme)) {

            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url",url).navigation();
        } else if (url.startsWith(h5WebPrefix)) {
            String[] u = url.split("/");
            if (u.length > 5) {
                //三个参数
                String type = u[u.length - 3];
                String company_no = u[u.length - 2];
                String weburl = AppUtils.decode(url.substring(url.indexOf("http")));
                Logger.Companion.d(String.format("type=%s, id=%s, weburl=%s",type,company_no,weburl));
                Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", weburl).navigation();
            } else {
                //只有url参数
                String weburl = AppUtils.decode(url.substring(url.indexOf("http")));
                Logger.Companion.d("weburl="+ weburl);
                Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", weburl).navigation();
            }
        } else if (url.startsWith(goPrefix2)) {
            String weburl = AppUtils.decode(url.substring(url.indexOf("http")));
            Logger.Companion.d("weburl="+ weburl);
            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", weburl).navigation();

        } else if (url.startsWith(lawsPrefix)) {
            //查看法律法规
            Router.getInstance().build("/old/browser/OLDBrowserActivity")
                    .withString("url", AppUtils.getH5BaseUrlAndAppMajor()+"laws/")
                    .withBoolean("isSearch", true).navigation();

        } else if (url.startsWith(candidateApplicationFormUrl)) {
            // The id is the second-to-last slash segment; ".../application-form/15/x" opens
            // interview-form-detail?id=15.
            String[] strArray = url.split("\\/");
            // to interview form detail h5 page
            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", AppUtils.getH5BaseUrlAndAppMajor()
                    + "recruitment/interview-form-detail?id=" + strArray[strArray.length - 2]).navigation();

        } else if (url.startsWith(empEntrySignPrefix)) {

            // The whole remainder is the form id and the task id is null. The reg-form detail
            // branch below builds its address the same way.
            String strTemp = url.substring(empEntrySignPrefix.length());

            String undoUrl = AppUtils.getJoinFormDetailUrl(strTemp,  null);
            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", undoUrl).navigation();

        } else if (url.startsWith(employeeRegFormDetailPrefix)) {

            String strTemp = url.substring(employeeRegFormDetailPrefix.length());

            String undoUrl = AppUtils.getJoinFormDetailUrl(strTemp,null);
            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", undoUrl).navigation();

        }else if (url.contains(staffSelfServiceMarker)) {
            // A contains check, so any URL not matched above that carries the marker anywhere
            // opens in the browser as is. http URLs were already taken by the earlier startsWith
            // branch.
            Router.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", url).navigation();
        } else if (url.contains(announcementDetailPrefix)) {
            // Splitting on the prefix and taking index 1 gives the text after it, which is
            // appended to the announcement page path.
            Router.getInstance().build("/old/browser/OLDBrowserActivity")
                    .withString("url", AppUtils.getH5BaseUrlAndAppMajor()+"announcement/" + url.split(announcementDetailPrefix)[1]).navigation();

        } else if (url.startsWith(employeeDetailInfoListUrl)) {
            // This branch must stay ahead of employeeDetailPrefix, which is a prefix of this URL;
            // otherwise "infolist" would be taken as an employee value.
            Logger.Companion.d("自助服务 员工详情信息表 : " + url);
            Router.getInstance().build("/old/employee/EmployeeAutoInfoUpdateActivity").withString("type", "1002").navigation();

        } else if (url.startsWith(employeeDetailPrefix)) {
            String employee;
            // A single trailing slash is trimmed, so ".../employee/detail/abc/" and
            // ".../employee/detail/abc" both give "abc".
            if (url.endsWith("/")) {
                employee = url.substring(employeeDetailPrefix.length(), url.length() - 1);
            } else {
                employee = url.substring(employeeDetailPrefix.length());
            }

            Router.getInstance().build("/old/employee/EmployeeDetailActivity")
                    .withInt("position", 0).withString("className", "noChange")
                    .withString("employee", employee)
                    .navigation();

        } else if (url.startsWith(employeeIntentionDetailPrefix)) {
            String employeeId;
            if (url.endsWith("/")) {
                employeeId = url.substring(employeeIntentionDetailPrefix.length(), url.length() - 1);
            } else {
                employeeId = url.substring(employeeIntentionDetailPrefix.length());
            }

            Router.getInstance().build("/old/employee/EntryEmployeeDetailActivity")
                    .withString("extraEmployeeId", employeeId).navigation();

        } else if (url.startsWith(scanCodeUrl)) {
            // no action

        } else if (url.startsWith(feedbackUrl)) {
            Router.getInstance().build("/old/user/FeedbackActivity").navigation();

        } else if (url.startsWith(logoutUrl)) {
            // Logout happens in whichever subscribers receive the posted LogOutEvent; this method
            // only reports the URL as handled.
            BusManager.Companion.getInstance().post(new LogOutEvent(true));

        } else if (url.startsWith(employeeAnnexPrefix)) {

            String employeeId;
            String dataName;

            if (url.split("/").length > 5) {
                employeeId = url.split("/")[4];

                if (TextUtils.isEmpty(employeeId)) {
                    ToastUtils.show("员工为空，请重试！");
                    return false;
                }

                dataName = url.split("/")[5];

                // The employee comes from EmployeeUtil. A missing employee shows a toast and
                // returns false, unlike the silent true returned when dataInfo is missing.
                Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);

                if (employee == null) {
                    ToastUtils.show("员工为空，请重试！");
                    return false;
                }

                DataInfo dataInfo = employee.getDataInfo(dataName);

                if (dataInfo != null) {

                    int max;
                    // The limit is stored as a string. A value that is not all digits falls back
                    // to 99, so such a type never counts as single-item.
                    if (TextUtils.isDigitsOnly(dataInfo.getMax())) {

                        max = Integer.parseInt(dataInfo.getMax());

                    } else {

                        max = 99;
                    }

                    Postcard routerRequest;

                    // The ID-original check comes first and overrides the card-or-grid choice
                    // below.
                    if (AppUtils.isIdOriginal(dataName)) {
                        routerRequest = Router.getInstance().build("/old/public/DDIdOriginalActivity");
                    } else {
                        // a single-item type or a card opens the card view
                        if (max == 1 || dataInfo.getName().endsWith("卡")) {
                            routerRequest = Router.getInstance().build("/old/public/DDCardActivity");
                        } else {
                            routerRequest = Router.getInstance().build("/old/public/DataDetailGridActivity");
                        }
                    }
                    // All three screens receive the employee id and an EmployeeDataType built from
                    // the raw DataInfo strings, so max is passed unparsed.
                    routerRequest.withString("employeeId", employeeId)
                            .withSerializable("employeeDataType", new EmployeeDataType(
                                    dataInfo.getCount(), dataInfo.getMax(),
                                    dataInfo.getName(), dataInfo.getType(), dataInfo.getView()
                            )).navigation();

                }
            }
        } else if (url.startsWith(employeeCreatePrefix) ||
                url.startsWith(employeeEntryPrefix)) {

            // Create and entry links share list type 5; the formal and leave branches below use
            // types 1 and 3.
            Router.getInstance().build("/old/employee/EmployeeManageListActivity")
                    .withInt("type", 5).navigation();

        } else if (url.startsWith(formalWorkdeskPrefix) ||
                url.startsWith(formalPrefixAlt)) {

            Router.getInstance().build("/old/employee/EmployeeManageListActivity")
                    .withInt("type", 1).navigation();

        } else if (url.startsWith(leavePrefixAlt) ||
                url.startsWith(leaveWorkdeskPrefix)) {

            Router.getInstance().build("/old/employee/EmployeeManageListActivity")
                    .withInt("type", 3).navigation();

        } else if (url.contains(employeeListApp8Url) ||
                url.contains(employeeListApp23Url) ||
                url.contains(employeeListApp18Url) ||
                url.contains(employeeListApp12Url)) {

            // Type and label are the last two slash segments; ".../list/app/18/new" gives type
            // "18" and label "new". Only URLs containing the 18 link open EmployeeTypeActivity;
            // the other three open EmployeeTypeFiltrateActivity.
            String[] urlStrings = url.split("/");
            int position = urlStrings.length;

            if (position > 2) {

                String type = urlStrings[position - 2];
                String label = urlStrings[position - 1];

                if (url.contains(employeeListApp18Url)) {
                    Router.getInstance().build("/old/employee/EmployeeTypeActivity").withString("label", label)
                            .withString("type", type).navigation();

                } else {
                    Router.getInstance().build("/old/employee/EmployeeTypeFiltrateActivity").withString("label", label)
                            .withString("type", type).navigation();
                }
            }
        } else if (url.startsWith(homeMessagePrefix)) {

            // The tab defaults to "0". The URL suffix is used only when the stored isPushOpenApp
            // flag is true, so ".../home/message/2" selects "2" only in that case.
            String tabIndex = "0";

            if (KeyValueStore.Companion.decodeBoolean("isPushOpenApp")) {

                tabIndex = url.substring(homeMessagePrefix.length());

            }

            BusManager.Companion.getInstance().post(new RefreshEvent(RefreshEvent.HOME_MESSAGE_EVENT, tabIndex));
        } else if (url.startsWith(econtractUrl)) {

            // A missing or unopened record leads to the introduction page. An opened record opens
            // the contract list only with the see permission; without it nothing opens and true is
            // still returned.
            ContractOpenedRecordBean bean = KeyValueStore.Companion.decodeParcelable("contract_open_record", ContractOpenedRecordBean.class);

            //电子合同功能的逻辑
            if (bean != null && bean.is_opened()) {

                if (PermissionChecker.getInstance().checkContractSeePermission()) {

                    Router.getInstance().build("/hr/ElectronicContractListActivity")
                            .withBoolean("is_switch", false).navigation();

                }

            } else {

                // This navigation passes the context and a NavCallback whose handlers do nothing,
                // unlike the other branches, which call navigation() with no arguments.
                Router.getInstance().build("/old/browser/OLDBrowserActivity")
                        .withString("url", AppUtils.getH5BaseUrlAndAppMajor()+"contract/introduce").navigation(context, new NavCallback() {

                            @Override
                            public void onFound(Postcard postcard) {

                            }

                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
            }

        } else if (url.startsWith(recruitUrl)) {

            //招聘 是否开启
            CompanyInfo companyInfo = AppUtils.getCompanyInfo();

            // Missing or closed recruitment settings send the user to the H5 application page;
            // otherwise the native recruitment list opens.
            if (companyInfo.getRecruitment() == null ||
                    !companyInfo.getRecruitment().isIs_open()) {

                Router.getInstance().build("/old/browser/OLDBrowserActivity")
                        .withString("url", AppUtils.getH5BaseUrlAndAppMajor()+"recruitment/application").navigation();

            } else {

                Router.getInstance().build("/old/hr/RecruitListActivity").navigation();
            }

        } else if (url.startsWith(interviewScheduleUrl)) {


            Router.getInstance().build("/old/hr/InterviewScheduleTwoActivity").navigation();

        }else if (url.startsWith(candidateRecordUrl)) {

            String strUrl = url.split("\\?")[0];
            String[] strArray = strUrl.split("\\/");

            Router.getInstance().build("/old/hr/CandidateDetailTwoActivity").withString("candidateId", strArray[strArray.length - 1])
                    .withString("recordId", strArray[strArray.length - 2]).withString("interviewerId", "")
                    .withInt("candidateStatus", 0).withInt("startType", 2).navigation();

        } else if (url.startsWith(waitForMeContractUrl)) {

            // Opens the same contract list as the econtract branch, but with is_switch true
            // instead of false.
            Router.getInstance().build("/hr/ElectronicContractListActivity")
                    .withBoolean("is_switch", true).navigation();

        } else if (url.startsWith(jobPositionUrl)) {

            // The job position id is the text after the prefix.
            Router.getInstance().build("/old/hr/JobPositionDetailActivity")
                    .withString("id", url.split(jobPositionUrl)[1]).navigation();

        } else if (url.equals(refreshPermissionUrl)) {

            // The refresh branches use equals, so a trailing slash or query string makes them fall
            // through to the later contains checks or to false.
            PermissionChecker.getInstance().getAccountPermission();

        } else if (url.equals(refreshManagementScopeUrl)) {

            // Three refreshes start with null callbacks, and goUrl returns without waiting for any
            // of them.
            DepManageManager.getInstance().initDepManage();
            DepartmentDataSource.getInstance().refreshSelect(null);
            ScopeSelectUtil.getInstance().refreshSelect(null);

        } else if (url.equals(homeActivityUrl)) {

            Router.getInstance().build("/old/message/MessageCenterActivity")
                    .withInt("position", 1).navigation();

        } else if (url.contains(h5CacheEventKey)) {
            // no action

        } else if (url.startsWith(logoutAppUrl)) {

            if (url.contains("code=")) {

                if (url.substring(logoutAppUrl.length() + 6).equals(

                        AppUtils.getCompanyInfo().getCompanyNo())) {

                    BusManager.Companion.getInstance().post(new LogOutEvent(true));

                }

            } else {

                BusManager.Companion.getInstance().post(new LogOutEvent(true));

            }

        } else if (url.contains(managerAccountsUrl)) {
            // A contains check, placed after the exact-match refresh branches, so extra text
            // around the link still matches.
            Router.getInstance().build("/user/AdminAccountListActivity").navigation();
        } else if (url.contains(refreshIdentityUrl)) {

            // Posts a RefreshEvent carrying only the code 38, with no other data.
            BusManager.Companion.getInstance().post(new RefreshEvent(38));

        } else if (url.contains(employeeCarePrefix)) {

            // The agenda list is cast to ArrayList because withParcelableArrayList takes an
            // ArrayList. selectedItem is fixed at -1.
            List<HomePartAgenda> homePartAgendas = AppUtils.getHomePartAgendas();

            Router.getInstance().build("/hr/HRAgendaActivity")
                    .withInt("selectedItem", -1)
                    .withParcelableArrayList("homePartAgendas", ((ArrayList<HomePartAgenda>) homePartAgendas))
                    .navigation();

        } else if (url.contains(appImagePrefix)) {
            // The image address is the text after the prefix.
            Router.getInstance().build("/old/public/ImageZoomActivity").withString("imgUrl", url.split(appImagePrefix)[1]).navigation();

        } else if (url.contains(appPdfPrefix)) {
            List<EmployeeDataDetail> list = new ArrayList<>();
            String pdfUrl = url.split(appPdfPrefix)[1];
            // Both the URL and the file-name extension are set to the document address before the
            // isPdf and isWord checks run.
            EmployeeDataDetail employeeDataDetail = new EmployeeDataDetail();
            employeeDataDetail.setUrl(pdfUrl);
            employeeDataDetail.setFileNameExt(pdfUrl);
            if (employeeDataDetail.isPdf()) {
                // A PDF opens in the image-zoom screen with a fixed display file name.
                Router.getInstance().build("/old/public/ImageZoomActivity").withString("imgUrl",
                        pdfUrl).withString("fileNameExt", "合同.pdf").navigation();
            } else if (employeeDataDetail.isWord()) {
                // A Word file gets a fixed .doc name and opens as a one-item list at position 0,
                // without image info and with deleting disabled.
                employeeDataDetail.setFileNameExt("合同.doc");
                list.add(employeeDataDetail);
                Router.getInstance().build("/old/public/AppendixPreviewActivity").
                        withSerializable("employeeDataDetails", (Serializable) list).
                        withInt("position", 0).
                        withSerializable("uploadPicInfos", (Serializable) null).
                        withBoolean("canDelete", false).navigation();
            } else {
                // Any other document type leaves the URL unhandled.
                return false;
            }

        } else {
            // No branch matched, so false lets the caller handle the URL itself.
            isIntercept = false;
        }

        return isIntercept;
    }
}
