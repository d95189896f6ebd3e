/*
 * Declares the app's server API as one contract with two calling styles. Most methods return
 * nothing and report back through an IApiCallBack whose type argument fixes the result wrapper: a
 * typed single entity, a typed list, a raw element or a bare ApiResult. A smaller set returns an
 * RxJava Observable of ApiResponse or ApiPageResponse and takes no callback. Request data comes in
 * as plain arguments, string or object maps, ApiParams, Gson JsonObject, entity objects or maps of
 * multipart RequestBody values. File download reports through the two listener interfaces of
 * DownloadProgressInterceptor.
 */
package com.dravivex.ehr.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.RedDot;
import com.dravivex.common.sdk.entity.Update;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.ehr.entity.Activate;
import com.dravivex.ehr.entity.ArrangeInterviewInfo;
import com.dravivex.ehr.entity.CandidateFileInfo;
import com.dravivex.ehr.entity.CandidateInfo;
import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.ehr.entity.EhrConfig;
import com.dravivex.ehr.entity.EmployeeResult;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.entity.HomeFunction;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.ehr.entity.OcrResult;
import com.dravivex.ehr.entity.PeopleLimitBean;
import com.dravivex.ehr.entity.PinYinBean;
import com.dravivex.ehr.entity.PrivacyPolicyBean;
import com.dravivex.ehr.entity.QiniuR;
import com.dravivex.ehr.entity.QiniuTokenHr2R;
import com.dravivex.ehr.entity.QiniuTokenOCR;
import com.dravivex.ehr.entity.RecruitmentPageListBean;
import com.dravivex.ehr.entity.RegisterCompleteParams;
import com.dravivex.ehr.entity.SchoolProfileBean;
import com.dravivex.ehr.entity.SelectArea;
import com.dravivex.ehr.entity.SituationsSearchParams;
import com.dravivex.ehr.entity.StandardResumeBean;
import com.dravivex.ehr.entity.WrapperMessageEntity;
import com.dravivex.ehr.entity.WrapperPagingObjects;
import com.dravivex.ehr.ui.calendar.model.DateEvents;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface IApiRetrofit {

    /**
     * The OCR calls all answer through ApiResultSingle wrappers; ocrUpload takes a map of
     * RequestBody values, while ocrId and ocrIdByBase64 take plain string maps.
     */
    void ocrGetToken(IApiCallBack<ApiResultSingle<QiniuTokenOCR>> callback);

    void ocrId(Map<String, String> map, IApiCallBack<ApiResultSingle<OcrResult>> callback);

    void ocrIdByBase64(Map<String, String> map, IApiCallBack<ApiResultSingle<OcrResult>> callback);

    void ocrUpload(Map<String, RequestBody> dataValues, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    /**
     * Each of the next five methods takes the target URL as its first argument instead of having
     * it fixed per method; all but RegisterGetRndNickName also send a string-to-string map.
     */
    void getVerifyCode(String url, Map<String, String> body, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    void LoginCheckVerifyCode(String url, Map<String, String> body, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    void checkMobileExist(String url, Map<String, String> body, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    void RegisterGetRndNickName(String url, IApiCallBack<ApiResultElement> callback);

    void Register(String url, Map<String, String> body, IApiCallBack<ApiResultElement> callback);

    /**
     * The map holds Object values, so non-string values can be passed, unlike the String maps of
     * the URL-taking methods above.
     */
    void sendSMSCode(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback);

    void checkEmployeeNoRepeat(String employeeNo, IApiCallBack<ApiResultElement> callback);

    void addEmployee(EmployeeDetail employeeDetail, IApiCallBack<ApiResultSingle<EmployeeDetail>> callback);

    /**
     * The first Observable-style method: it takes no callback, and its ApiResponse payload is
     * typed only as Object.
     */
    Observable<ApiResponse<Object>> createEmployee(String offerId);

    Observable<ApiResponse<List<StandardResumeBean>>> getStandardResume(String candidateId);

    /**
     * These three paged calls return ApiPageResponse and take page before limit, followed by an
     * int filter and a keyword; getRiskList adds a department id between them.
     */
    Observable<ApiPageResponse<List<EmployeeDetail>>> getArchiveAttachmentList(int page,
                                                                               int limit, int isEmployed, String keyword);

    Observable<ApiPageResponse<List<EmployeeDetail>>> getArchiveEmployeeList(int page,
                                                                             int limit, int isEmployed, String keyword);

    Observable<ApiPageResponse<List<EmployeeDetail>>> getRiskList(int page,
                                                                  int limit, int ctype, String depId, String keyword);

    Observable<ApiResponse<SchoolProfileBean>> getSchoolProfile(String schoolName);

    Observable<ApiResponse<PinYinBean>> getPinYin(String name);

    Observable<ApiResponse<RecruitmentPageListBean>> getRecruitmentPageList(int status);

    Observable<ApiResponse<List<JobGrade>>> getJobGradeList();

    void addJobLevel(String jobLevel, IApiCallBack<ApiResultElement> callback);

    void addJobName(String jobName, IApiCallBack<ApiResultElement> callback);

    Observable<ApiResponse<ArrangeInterviewInfo>> getArrangeInterviewInfo(String interviewerId);

    Observable<ApiResponse<List<CandidateFileInfo>>> getCandidateAttachments(String candidateId);

    Observable<ApiPageResponse<List<CandidateOperationRecord>>> getCandidateOperationRecord(String candidateId, String recordId);

    Observable<ApiResponse<CandidateInfo>> getCandidateRecord(String recordId);

    /**
     * One status value is applied to every record id in the array in a single call; addParticipant
     * below instead takes a List of ids for one record.
     */
    Observable<ApiResponse<Object>> updateCandidateStatus(String[] recordIds, int status);

    Observable<ApiResponse<Object>> addParticipant(String recordId, int participantType, List<String> participantIds);

    void getEmployeeDDFile(String employeeId, IApiCallBack<ApiResultElement> callback);

    void checkInfo(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void getTransferTask(String employeeId, IApiCallBack<ApiResultElement> callback);

    void getEmployeeEditDetail(String groupKey, String employeeId, String recordId, IApiCallBack<ApiResultElement> callback);

    void updateEmployeeInfo(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void getEmployeeFiltrateList(int page, String month, String later, String type, IApiCallBack<ApiResultElement> callback);

    void getEmployeeDataType(String employeeId, IApiCallBack<ApiResultElement> callback);

    /**
     * Returns a typed list wrapper, unlike the neighbouring employee calls that return an untyped
     * ApiResultElement.
     */
    void getEmployeeDataDetail(String employeeId, String dataType, IApiCallBack<ApiResultList<EmployeeDataDetail>> callback);

    /**
     * Both status calls take a single id and share the list-of-EmployeeStatus result type, so one
     * callback type serves both.
     */
    void getEmployeeStatus(String id, IApiCallBack<ApiResultList<EmployeeStatus>> callback);

    void getEmployeeStatusInfo(String id, IApiCallBack<ApiResultList<EmployeeStatus>> callback);

    void giveUpEntry(String employeeId, String reason, String remark, IApiCallBack<ApiResultElement> callback);

    void getNoticeList(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void getConfig(IApiCallBack<ApiResultSingle<EhrConfig>> callback);

    void checkUpdate(IApiCallBack<ApiResultSingle<Update>> callback);

    void advancedSearchEmployee(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void getSituationsSearchKey(SituationsSearchParams param, IApiCallBack<ApiResultElement> callback);

    void getSmsg(String mobile, IApiCallBack<ApiResultElement> callback);

    void getImageCode(IApiCallBack<ApiResultElement> callback);

    void getEmpEnumInfo(String key, IApiCallBack<ApiResultElement> callback);

    void getArea(IApiCallBack<ApiResultSingle<SelectArea>> callback);

    void getNewArea(IApiCallBack<ApiResultElement> callback);

    /**
     * The callback comes before the limit argument here, the reverse of the usual order in this
     * interface; addContractCompany follows the same callback-first order.
     */
    void getCooperationCompany(IApiCallBack<ApiResultElement> callback, int limit);

    void addEmpWorkExp(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void updateEmpWorkExp(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void deleteEmpWorkExp(String workExpId, IApiCallBack<ApiResultElement> callback);

    void addEmpEducation(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void updateEmpEducation(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    /**
     * Overloaded: this form pages by offset and limit, while the form below takes only the
     * callback.
     */
    void getDelayPrompt(int offset, int limit, IApiCallBack<ApiResultElement> callback);

    void getDelayPrompt(IApiCallBack<ApiResultElement> callback);

    /**
     * Takes limit before page, the reverse of the archive list methods; the two auto-update calls
     * below likewise put pageSize before page.
     */
    void getEmployeeBindDynamic(int limit, int page, IApiCallBack<ApiResultElement> callback);

    void getSalaryMonth(String year, String month, IApiCallBack<ApiResultElement> callback);

    void getSalaryYear(IApiCallBack<ApiResultElement> callback);

    void doLoginHrlooByPhone(String phone, String code, IApiCallBack<ApiResultElement> callback);

    void getEmployeeBindNum(IApiCallBack<ApiResultElement> callback);

    void preEmployeeConfirmShare(String employeeId, int shareWay, IApiCallBack<ApiResultElement> callback);

    void getEmployeeAutoInfoUpdate(int pageSize, int page, String type, IApiCallBack<ApiResultElement> callback);

    void getEmployeeAutoSubmit(int pageSize, int page, String type, IApiCallBack<ApiResultElement> callback);

    void getEmployeeEditList(String groupKey, String employeeId, IApiCallBack<ApiResultElement> callback);

    /**
     * These three update methods take every field as a separate String in a fixed order, so two
     * swapped arguments still compile.
     */
    void updateEmployeeBankCardInfo(String employeeId, String bank, String wageCardNo, IApiCallBack<ApiResultElement> callback);

    void updateEmployeeIdInfo(String employeeId, String name, String sex, String idNumber, String validity, String address, IApiCallBack<ApiResultElement> callback);

    void updateEmployeeWageCardInfo(String employeeId, String bank, String wageCardNo, String laborInsurance, String accumulationFund, IApiCallBack<ApiResultElement> callback);

    void updateEmployeeAvatar(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void updateFormalDate(String employeeId, String date, IApiCallBack<ApiResultElement> callback);

    void cancelEmployee(String id, String formType, IApiCallBack<ApiResultElement> callback);

    void getEntryCount(IApiCallBack<ApiResultElement> callback);

    void getEntryDetail(String id, IApiCallBack<ApiResultElement> callback);

    void getEmployeeFormalRecord(IApiCallBack<ApiResultElement> callback);

    /**
     * Returns a typed list of Company; changeCompany further down answers with the same list type.
     */
    void getAllCompany(IApiCallBack<ApiResultList<Company>> callback);

    void getLinkmanDetail(String employeeId, IApiCallBack<ApiResultElement> callback);

    void updateAddLinkMan(HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void getContractType(IApiCallBack<ApiResultElement> callback);

    void addContractCompany(IApiCallBack<ApiResultElement> callback, HashMap<String, String> params);

    void addContractType(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback);

    /**
     * Add and update both send the whole EmployeeDepartment entity, while delete needs only the
     * department id.
     */
    void addDepartment(EmployeeDepartment employeeDepartment, IApiCallBack<ApiResultElement> callback);

    void updateDepartment(EmployeeDepartment employeeDepartment, IApiCallBack<ApiResultElement> callback);

    void deleteDepartment(String departmentId, IApiCallBack<ApiResultElement> callback);

    /**
     * The boolean selects between two sets of employees, and the timestamp is passed as a String.
     */
    void getEmployeeBook(boolean isLeave, String timestamp, IApiCallBack<ApiResultElement> callback);

    void getEmployeeLabelCount(String depId, IApiCallBack<ApiResultElement> callback);

    /**
     * The three ApiParams calls share one parameter type but differ in result: an untyped element,
     * a single EmployeeDetail or a single EmployeeResult.
     */
    void getEmployee(ApiParams params, IApiCallBack<ApiResultElement> callback);

    void getEmployeeInfo(ApiParams params, IApiCallBack<ApiResultSingle<EmployeeDetail>> callback);

    void getEmployeeOfType(ApiParams params, IApiCallBack<ApiResultSingle<EmployeeResult>> callback);

    void addWaitEntry(EmployeeDetail employeeDetail, IApiCallBack<ApiResultElement> callback);

    void confirmEntryEmployee(EmployeeDetail employeeDetail, IApiCallBack<ApiResultElement> callback);

    /**
     * Deletes several entries by a list of ids in one call, while deleteEmployee below removes a
     * single one by id.
     */
    void deleteEntryEmployee(List<String> ids, IApiCallBack<ApiResultElement> callback);

    void deleteEmployee(String eId, IApiCallBack<ApiResultElement> callback);

    void getStatisticsEmployee(String depId, String jobTitleId, IApiCallBack<ApiResultElement> callback);

    void getAppStatisticsEmployee(String depId, String jobTitleId, IApiCallBack<ApiResultElement> callback);

    void getStatisticsEmpInfo(String depId, IApiCallBack<ApiResultElement> callback);

    void getStatisticsTrend(String depId, String startDate, String endDate, IApiCallBack<ApiResultElement> callback);

    void getMaintainText(IApiCallBack<ApiResultElement> callback);

    void doLoginOut(IApiCallBack<ApiResultElement> callback);

    void getDepartmentEmployee(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback);

    void addWorkAddress(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback);

    void getEmployeeDetailGroup(String employeeId, IApiCallBack<ApiResultElement> callback);

    void getOrganization(IApiCallBack<ApiResultSingle<EmployeeDepartment>> callback);

    void getDepManager(int level, IApiCallBack<ApiResultElement> callback);

    void getDepartmentInfo(String departmentId, IApiCallBack<ApiResultElement> callback);

    void getUserDep(String id, int level, IApiCallBack<ApiResultElement> callback);

    /**
     * setUserDep and setUserPermission replace values with the given lists for one user id;
     * setUserDepAll takes the id alone.
     */
    void setUserDep(String id, List<String> depIds, IApiCallBack<ApiResultElement> callback);

    void setUserPermission(String id, List<String> permissions, IApiCallBack<ApiResultElement> callback);

    void setUserDepAll(String id, IApiCallBack<ApiResultElement> callback);

    void getWorkNotifyConfig(IApiCallBack<ApiResultElement> callback);

    void getMessages(int page, int pageSize, IApiCallBack<ApiResultSingle<WrapperMessageEntity>> callback);

    void getEmployeeDetailNew(String employeeId, IApiCallBack<ApiResultElement> callback);

    void getCalendarEvent(int month, int year, IApiCallBack<ApiResultElement> callback);

    /**
     * Overloaded: without an id or with an explicit user id, both answering with ApiResultElement.
     */
    void getUserPermission(IApiCallBack<ApiResultElement> callback);

    void getUserPermission(String id, IApiCallBack<ApiResultElement> callback);

    /**
     * The upload sends a map of RequestBody values; the token call before an upload takes a type,
     * file name and MIME type as strings.
     */
    void uploadPicResos(Map<String, RequestBody> dataValues, IApiCallBack<ApiResultSingle<QiniuR>> callback);

    void getUploadToken(String type, String fileName, String mimeType
            , IApiCallBack<ApiResultSingle<QiniuTokenHr2R>> callback);

    /**
     * Three login variants take ApiParams, a string map or a Gson JsonObject, and answer with a
     * single element, an untyped element or a single element respectively.
     */
    void doLogin(ApiParams params, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    void doLoginByHrloo(Map<String, String> params, IApiCallBack<ApiResultElement> callback);

    void doLoginByHrloo2(JsonObject jsonParam, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    void doRegisterComplete(RegisterCompleteParams params, IApiCallBack<ApiResultElement> callback);

    void getPrivacyPolicy(IApiCallBack<ApiResultSingle<PrivacyPolicyBean>> callback);

    void addAttachment(ApiParams params, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    void deleteAttachment(ApiParams params, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    /**
     * Add and update return the resulting DateEvents, while delete and finish below are typed with
     * plain ApiResult and carry no payload type.
     */
    void addCalendarEvent(ApiParams params, IApiCallBack<ApiResultSingle<DateEvents>> callback);

    void updateCalendarEvent(ApiParams params, IApiCallBack<ApiResultSingle<DateEvents>> callback);

    void deleteCalendarEvent(String eventId, IApiCallBack<ApiResult> callback);

    void finishCalendarEvent(String id, IApiCallBack<ApiResult> callback);

    void updateBankCardInfo(JsonObject jsonParam, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    void getCompanyInfo(IApiCallBack<ApiResultSingle<CompanyInfo>> callback);

    void getVoiceCode(String mobile, IApiCallBack<ApiResult> callback);

    void getUserInfo(IApiCallBack<ApiResultSingle<UserInfo>> callback);

    void checkCompanyName(String name, IApiCallBack<ApiResultElement> callback);

    void addCompany(String companyName, String socialCode, IApiCallBack<ApiResultSingle<CompanyInfo>> callback);

    void getCompanyUsers(IApiCallBack<ApiResultElement> callback);

    void getCompanyInvitationUser(IApiCallBack<ApiResultElement> callback);

    void getInviteList(String mobile, IApiCallBack<ApiResultElement> callback);

    /**
     * Switching company answers with the full typed Company list rather than a single entry.
     */
    void changeCompany(ApiParams params, IApiCallBack<ApiResultList<Company>> callback);

    void activate(JsonObject jsonParam, IApiCallBack<ApiResultSingle<Activate>> callback);

    void userActivate(ApiParams apiParams, IApiCallBack<ApiResultSingle<CompanyInfo>> callback);

    void getDailyMotto(int limit, IApiCallBack<ApiResultElement> callback);

    /**
     * Paged results come wrapped in WrapperPagingObjects of EmployeeDetail, the same type used by
     * the two entry list methods further down.
     */
    void getEmployeeGiveUpList(int page, int limit, IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback);

    void giveUpLeave(String employeeId, int type, IApiCallBack<ApiResultElement> callback);

    void feedback(JsonObject jsonParam, IApiCallBack<ApiResultSingle<JsonElement>> callback);

    void setMobile(String mobile, String password, String smsCode, IApiCallBack<ApiResultElement> callback);

    /**
     * The activity may be null while both listeners are required; progress arrives as onProgress
     * with the running byte total, content length and done flag, and the outcome as onComplete
     * with a File or onFailure with no details.
     */
    void downloadFile(@Nullable Activity activity, String fileUrl, File destFile,
                      @NonNull DownloadProgressInterceptor.DownloadProgressListener progressListener,
                      @NonNull DownloadProgressInterceptor.DownloadStateListener stateListener);

    void getUnReadMessage(IApiCallBack<ApiResultElement> callback);

    void getSessions(int page, IApiCallBack<ApiResultElement> callback);

    /**
     * Pages a single session's messages by both page and pageSize, while getSessions takes only a
     * page.
     */
    void getSessionMessages(String sessionId, int page,
                            int pageSize, IApiCallBack<ApiResultElement> callback);

    void setSingleMessageRead(String id, IApiCallBack<ApiResultElement> callback);

    void setAllSessionRead(IApiCallBack<ApiResultElement> callback);

    void notifyRead(String id, IApiCallBack<ApiResultElement> callback);

    /**
     * Both entry list methods share the same signature: pageSize, page, a keyword and a paged
     * EmployeeDetail result.
     */
    void getEntryEmployeeListOrSearch(int pageSize,
                                      int page,
                                      String keyword,
                                      IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback);

    void getEntryRecentlyEmployeeList(int pageSize,
                                      int page,
                                      String keyword,
                                      IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback);

    void isNeedImageCode(IApiCallBack<ApiResultElement> callback);

    void getWorkAddressList(int page, int limit, IApiCallBack<ApiResultElement> callback);

    /**
     * Four generic calls take any URL with an object map and share the ApiResultElement result
     * type, differing only in name.
     */
    void getApiData(String url, HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void postApiData(String url, HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void putApiData(String url, HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    void deleteApiData(String url, HashMap<String, Object> paramsHashMap, IApiCallBack<ApiResultElement> callback);

    /**
     * The home function and red dot calls both answer with typed lists.
     */
    void getHomeFunction(IApiCallBack<ApiResultList<HomeFunction>> callback);

    void getRedDot(IApiCallBack<ApiResultList<RedDot>> callback);

    /**
     * The last Observable-style method, taking no arguments at all.
     */
    Observable<ApiResponse<PeopleLimitBean>> getPeopleLimit();

    /**
     * The one method with neither parameters nor a result channel.
     */
    void cancelAllCall();
}
