/*
 * Acts as the app's single gateway to its HTTP back end. Each request method turns its arguments
 * into a body or query map, an entity, or a path string, then hands it to one of two Retrofit
 * service proxies fetched once from the app's RepositoryManager. Results come back in one of three
 * ways: through an IApiCallBack wrapped in ApiCallBack, through a raw Retrofit Callback, or as an
 * RxJava Observable that the caller must subscribe to. Callers share one lazily built instance
 * through getInstance. Requests that getEmployee registers in mAppCall can be cancelled together
 * with cancelAllCall. downloadFile builds its own Retrofit client with a progress interceptor,
 * writes the body to disk on a worker thread, and reports the outcome through downloadFileOnState.
 */
package com.dravivex.ehr.api;

import app.config.AppKeys;
import app.util2.Logger;
import app.util3.AppUtils;
import app.util4.EhrUtils;
import helper.HashUtils;

import storage.KeyValueStore;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravivex.common.sdk.core.GlobalConfiguration;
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
import com.dravivex.ehr.entity.EmployeeDetailAdd;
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
import com.dravivex.ehr.ui.home.recruit.model.AddEventReq;

import io.reactivex.rxjava3.core.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;

import component.AppComponentHolder;

import repository.RepositoryManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Implements IApiRetrofit. Almost every method follows one pattern: it builds the request
 * parameters, picks mDoLogin or mCallGeneral, and either enqueues the call or returns the
 * service's Observable. No method here blocks the calling thread on network I/O.
 */
public class ApiRetrofitImp implements IApiRetrofit {

    /**
     * Shared instance created by getInstance on first use. The field is public and not final, so
     * any code can read or replace it.
     */
    public static ApiRetrofitImp mApiRetrofitImp;

    /**
     * Retrofit proxy used by most endpoints: company, employee, calendar, messages, permissions,
     * uploads and statistics. It is assigned once in initGeneralRetrofit while the object is being
     * built.
     */
    public CallGeneral mCallGeneral;

    /**
     * Retrofit proxy for the login-side endpoints: login, registration, verification codes, image
     * codes, update check and password flows. Like mCallGeneral, it is resolved from the
     * RepositoryManager at construction.
     */
    public CallLogin mDoLogin;

    /**
     * Calls kept so that cancelAllCall can cancel them later. Within this class only getEmployee
     * adds to this list, and only cancelAllCall empties it.
     */
    public final List<Call> mAppCall;

    /**
     * The services are resolved before the final call list is created. Construction therefore
     * needs GlobalConfiguration.mAppContext to be set already, because initGeneralRetrofit looks
     * up the app component from that context.
     */
    public ApiRetrofitImp() {
        initGeneralRetrofit();
        mAppCall = new ArrayList<>();
    }


    /**
     * Lazy singleton with double-checked locking. The outer null test avoids taking the class lock
     * once the instance exists. The inner test stops two threads that both passed the outer test
     * from each building an instance.
     */
    public static ApiRetrofitImp getInstance() {
        if (mApiRetrofitImp == null) {
            synchronized (ApiRetrofitImp.class) {
                if (mApiRetrofitImp == null) {
                    mApiRetrofitImp = new ApiRetrofitImp();
                }
            }
        }
        return mApiRetrofitImp;
    }

    /**
     * Obtains both service proxies from the app-wide RepositoryManager instead of building a
     * Retrofit client here. Both services therefore share whatever client, base URL and
     * interceptors that repository configures.
     */
    private void initGeneralRetrofit() {
        RepositoryManager repositoryManager = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager();
        mDoLogin = repositoryManager.obtainRetrofitService(CallLogin.class);
        mCallGeneral = repositoryManager.obtainRetrofitService(CallGeneral.class);

    }

    /**
     * Cancels every call registered in mAppCall, then clears the list so a later cancel does not
     * touch the same calls again. Under Retrofit, a cancelled enqueued call reports to its
     * callback's onFailure rather than being silently dropped.
     */
    @Override
    public void cancelAllCall() {
        // An empty list returns at once. Nothing registered means there is nothing to cancel or
        // clear.
        if (mAppCall.size() < 1) {
            return;
        }
        for (Call call : mAppCall) {
            call.cancel();
        }
        mAppCall.clear();
    }

    /**
     * Sends the caller's ApiParams unchanged as the login request on the login service. The
     * ApiCallBack wrapper adapts the IApiCallBack to Retrofit's Callback so the caller sees a
     * parsed ApiResultSingle.
     */
    @Override
    public void doLogin(ApiParams params, IApiCallBack<ApiResultSingle<JsonElement>> CallBack) {
        mDoLogin.doLogin(params)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    /**
     * Forwards the caller-built JSON object to the login service's activate endpoint. The result
     * is typed as an Activate entity.
     */
    @Override
    public void activate(JsonObject jsonObject, IApiCallBack<ApiResultSingle<Activate>> CallBack) {
        mDoLogin.activate(jsonObject)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    /**
     * The endpoint URL is supplied by the caller, not fixed on the service. The same method can
     * therefore target any registration address, and the body map is sent as given.
     */
    @Override
    public void Register(String url, Map<String,String> body, IApiCallBack<ApiResultElement> CallBack) {
        mDoLogin.Register(url, body)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    /**
     * Like Register, the caller supplies the full URL. No body is sent, only the request to that
     * address.
     */
    @Override
    public void RegisterGetRndNickName(String url, IApiCallBack<ApiResultElement> callback) {
        mDoLogin.RegisterGetRndNickName(url)
                .enqueue(new ApiCallBack<>(callback));
    }
    /**
     * Verification-code check against a caller-supplied URL. The body map passes through
     * unchanged.
     */
    @Override
    public void LoginCheckVerifyCode(String url, Map<String, String> body, IApiCallBack<ApiResultSingle<JsonElement>> CallBack) {
        mDoLogin.LoginCheckVerifyCode(url, body)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    /**
     * Reads the stored device token from the KeyValueStore under the "device_token" key and sends
     * it as deviceId. If nothing has been stored, whatever decodeString returns for a missing key
     * is sent.
     */
    public void MiPushCheckOpen(IApiCallBack<ApiResultElement> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", KeyValueStore.store.decodeString("device_token"));
        mCallGeneral.MiPushCheckOpen(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Builds the push-registration body from the stored registration id and device token. It adds
     * an app-level UUID from AppUtils, a device name made of Build.BRAND and Build.MODEL joined by
     * one space, and the fixed os value "android".
     */
    public void MiPushLogin(IApiCallBack<ApiResultElement> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("regId", KeyValueStore.store.decodeString("mipush_regid"));
        params.put("deviceId", KeyValueStore.store.decodeString("device_token"));
        params.put("uuid", AppUtils.getUUID(GlobalConfiguration.mAppContext));
        // For example, brand "Acme" and model "X1" give deviceName "Acme X1".
        params.put("deviceName", Build.BRAND + " " + Build.MODEL);
        params.put("os", "android");
        mCallGeneral.MiPushLogin(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * 添加公司
     */
    @Override
    public void addCompany(String companyName, String socialCode, IApiCallBack<ApiResultSingle<CompanyInfo>> CallBack) {
        // The promotion channel code always comes from the AppKeys constant, never from the
        // caller. Only the company name and social code vary per call.
        Map<String, String> param = new HashMap<>();
        param.put("fullname", companyName);
        param.put("social_business_id", socialCode);
        param.put("promotion_channel_code", AppKeys.REGIST_USER_ENTERPRISE_NO);
        mCallGeneral.addCompany(param)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    /**
     * 修改公司信息
     */
    public void updateCompanyInfo(CompanyInfo info, IApiCallBack<ApiResultElement> CallBack) {
        // Copies the location, industry, scale, contact and logo fields of the CompanyInfo into an
        // Object-valued map. Any getter that returns null puts a null value under that key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", info.getAddress());
        params.put("city_id", info.getCityId());
        params.put("company_scale_id", info.getCompanyScaleId());
        params.put("contacts", info.getContacts());
        params.put("fullname", info.getFullname());
        params.put("industry_id", info.getIndustryId());
        params.put("second_industry_id", info.getSecondIndustryId());
        params.put("logo_key", info.getLogoKey());
        params.put("province_id", info.getProvinceId());
        params.put("town_id", info.getTownId());
        params.put("zip_code", info.getZipCode());
        params.put("social_business_id", info.getSocialBusinessId());
        params.put("logo_key", info.getLogoKey());
        mCallGeneral.updateCompanyInfo(params).enqueue(new ApiCallBack<>(CallBack));
    }

    /**
     * 获取公司信息
     */
    @Override
    public void getCompanyInfo(IApiCallBack<ApiResultSingle<CompanyInfo>> CallBack) {
        // No parameters: the server works out the company from the current session.
        mCallGeneral.getCompanyInfo()
                .enqueue(new ApiCallBack<>(CallBack));
    }

    @Override
    public void getUserInfo(IApiCallBack<ApiResultSingle<UserInfo>> CallBack) {
        // Fetches the signed-in user's profile, typed as UserInfo.
        mCallGeneral.getUserInfo()
                .enqueue(new ApiCallBack<>(CallBack));
    }

    @Override
    public void changeCompany(ApiParams params, IApiCallBack<ApiResultList<Company>> callback) {
        // Sends the ApiParams as the body of the company switch. The reply is a list of Company
        // entities rather than a single object.
        mCallGeneral.changeCompany(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getAllCompany(IApiCallBack<ApiResultList<Company>> callback) {
        // Lists every company available to the current user, typed as a list of Company.
        mCallGeneral.getAllCompany()
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * 校验公司名称
     */
    @Override
    public void checkCompanyName(String name, IApiCallBack<ApiResultElement> CallBack) {
        // The name goes to the service method as its only argument, with no map. Whether it
        // travels in the path or the query depends on the annotation in CallGeneral.
        mCallGeneral.checkCompanyName(name).enqueue(new ApiCallBack<>(CallBack));
    }

    /**
     * 上传附件
     */
    @Override
    public void addAttachment(ApiParams params, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        // Passes the ApiParams straight to the attachment-add endpoint. The raw JsonElement result
        // is left for the caller to interpret.
        mCallGeneral.addAttachment(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void deleteAttachment(@Body ApiParams params, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        mCallGeneral.deleteAttachment(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getVerifyCode(String url, Map<String, String> body, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        // Verification-code request on the login service, with a caller-supplied URL and body.
        mDoLogin.getVerifyCode(url, body)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void ocrUpload(Map<String, RequestBody> parameters, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        // Multipart-style upload: each map value is already an OkHttp RequestBody. The caller must
        // have built the parts, content types included, before calling.
        mCallGeneral.ocrUpload(parameters)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Picks one of two endpoints. A non-empty employee id selects the V3 endpoint, which takes an
     * employee-scoped request wrapping a list of events. Otherwise a flat content and date map
     * goes to the older endpoint.
     */
    @Override
    public void addCalendarEvent(ApiParams params, IApiCallBack<ApiResultSingle<DateEvents>> callback) {
        String empId = params.getEmpId();
        if (!TextUtils.isEmpty(empId)) {
            // The V3 request always carries exactly one event, built from the same content and
            // date fields the flat path uses.
            AddEventReq req = new AddEventReq();
            req.setEmp_id(empId);

            AddEventReq.ObjectsBean bean = new AddEventReq.ObjectsBean();
            bean.setContent(params.getCalendarContent());
            bean.setEvent_dt(params.getCalendarDate());

            req.setObjects(Arrays.asList(bean));
            mCallGeneral.addCalendarEventV3(req).enqueue(new ApiCallBack<>(callback));
            // The early return stops the flat-map request from also being sent when the V3 request
            // has been enqueued.
            return;
        }
        // Used when no employee id is set. The server then gets only content and event_dt, with no
        // employee scope.
        HashMap<String, String> passPortParams = new HashMap<>();
        passPortParams.put("content", params.getCalendarContent());
        passPortParams.put("event_dt", params.getCalendarDate());
        mCallGeneral.addCalendarEvent(passPortParams)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getCalendarEvent(int month, int year, IApiCallBack<ApiResultElement> callback) {
        // Month and year go as Integer values, not strings, so the serialiser emits them as
        // numbers.
        Map<String, Integer> passPortParams = new HashMap<>();
        passPortParams.put("month", month);
        passPortParams.put("year", year);
        mCallGeneral.getCalendarEvent(passPortParams)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getDailyMotto(int limit, IApiCallBack<ApiResultElement> callback) {
        // The limit value passes straight to the service method.
        mCallGeneral.getDailyMotto(limit)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateCalendarEvent(ApiParams params, IApiCallBack<ApiResultSingle<DateEvents>> callback) {
        // Unlike addCalendarEvent, updating always uses one endpoint. The employee id is only
        // added as emp_id when non-empty, so a null or empty id leaves the key out.
        HashMap<String, String> passPortParams = new HashMap<>();
        passPortParams.put("id", params.getId());
        passPortParams.put("content", params.getCalendarContent());
        passPortParams.put("event_dt", params.getCalendarDate());
        if (!TextUtils.isEmpty(params.getEmpId())) {
            passPortParams.put("emp_id", params.getEmpId());
        }
        mCallGeneral.updateCalendarEvent(passPortParams)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getBannerAd(IApiCallBack<ApiResultElement> callback) {
        // No parameters; returns the raw element for the caller to parse.
        mCallGeneral.getBannerAd()
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getBalance(IApiCallBack<ApiResultElement> callback) {
        // No parameters; the balance comes back as a raw element.
        mCallGeneral.getBalance()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void finishCalendarEvent(String eventId, IApiCallBack<ApiResult> callback) {
        // The event id is wrapped as the only entry, under "id". The result type is the bare
        // ApiResult.
        HashMap<String, String> passPortParams = new HashMap<>();
        passPortParams.put("id", eventId);
        mCallGeneral.finishCalendarEvent(passPortParams)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void deleteCalendarEvent(String eventId, IApiCallBack<ApiResult> callback) {
        // Same body shape as finishCalendarEvent, a single "id" entry, sent to the delete
        // endpoint.
        HashMap<String, String> passPortParams = new HashMap<>();
        passPortParams.put("id", eventId);
        mCallGeneral.deleteCalendarEvent(passPortParams)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void ocrId(Map<String, String> parameters, IApiCallBack<ApiResultSingle<OcrResult>> callback) {
        // String parameters pass through unchanged. The reply is parsed into an OcrResult.
        mCallGeneral.ocrId(parameters)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void ocrIdByBase64(Map<String, String> parameters, IApiCallBack<ApiResultSingle<OcrResult>> callback) {
        // Same result type as ocrId, but the caller's map is expected to carry base64 image data
        // for this endpoint.
        mCallGeneral.ocrIdByBase64(parameters)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void ocrGetToken(IApiCallBack<ApiResultSingle<QiniuTokenOCR>> callback) {
        // Fetches an upload token for OCR images, typed as QiniuTokenOCR.
        mCallGeneral.ocrGetToken()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateBankCardInfo(JsonObject jsonObject, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        // Forwards the caller-built JSON object as the bank-card update.
        mCallGeneral.updateBankCardInfo(jsonObject)
                .enqueue(new ApiCallBack<>(callback));

    }

    /**
     * 获取公司用户
     */
    @Override
    public void getCompanyUsers(IApiCallBack<ApiResultElement> callback) {
        // Lists the users of the current company as a raw element.
        mCallGeneral.getCompanyUsers()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getArea(IApiCallBack<ApiResultSingle<SelectArea>> callback) {
        // Area data parsed into a SelectArea entity.
        mCallGeneral.getArea()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getNewArea(IApiCallBack<ApiResultElement> callback) {
        // Area data returned as a raw element instead of a SelectArea.
        mCallGeneral.getNewArea()
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Page size is fixed at 50, is_expire is always "1", and the keyword is sent only when
     * non-null and non-empty. Page 2, for example, requests the second block of 50 rows.
     */
    public void getContractExpireEmployeeList(int page, int type, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(50));
        params.put("p", String.valueOf(page));
        params.put("is_expire", String.valueOf(1));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        mCallGeneral.getContractExpireEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Same paging scheme as the other list helpers (limit 50, page p). The status is fixed at "1",
     * and the keyword is added only when non-empty.
     */
    public void getStaffAnnexRenewEmployeeList(int page, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));
        params.put("limit", String.valueOf(50));
        params.put("status", String.valueOf(1));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        mCallGeneral.getStaffAnnexRenewEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Fixed limit 50 and month "0". The page is stringified, and an empty or null keyword is
     * omitted from the query.
     */
    public void getAnniversaryEmployeeList(int page, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(50));
        params.put("month", "0");
        params.put("p", String.valueOf(page));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        mCallGeneral.getAnniversaryEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Both flags go as the literal strings "false", not booleans, because the map is
     * String-valued.
     */
    public void getDelayEventList(int page, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(50));
        params.put("p", String.valueOf(page));
        params.put("need_cancel", "false");
        params.put("need_left", "false");
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        mCallGeneral.getDelayEventList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Shares month "0" and limit 50 with getAnniversaryEmployeeList, but also passes the caller's
     * type string. A null type is put into the map as a null value.
     */
    public void getSearchEmployeeList(int page, String type, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(50));
        params.put("month", "0");
        params.put("p", String.valueOf(page));
        params.put("type", type);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        mCallGeneral.getSearchEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * @param page  分页
     * @param range 日期范围
     **/
    public void getWillFormatEmployeeList(int page, int range, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {
        // Uses the same agenda endpoint as getWillLeaveEmployeeList. Type "1" here pairs with a
        // formal_dt range, while that method sends type "3" with leave_date. The range string
        // comes from EhrUtils.getDateRange(range, false).
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(50));
        params.put("p", String.valueOf(page));
        params.put("type", String.valueOf(1));
        params.put("formal_dt", EhrUtils.getDateRange(range, false));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        mCallGeneral.getHRAgendaEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }


    /**
     * @param page  分页
     * @param range 日期范围
     **/
    public void getWillLeaveEmployeeList(int page, int range, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {
        // Same endpoint as getWillFormatEmployeeList, distinguished by type "3". The computed date
        // range goes under leave_date instead of formal_dt.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(50));
        params.put("p", String.valueOf(page));
        params.put("type", String.valueOf(3));
        params.put("leave_date", EhrUtils.getDateRange(range, false));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        mCallGeneral.getHRAgendaEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getContractNotSignedEmployeeList(int page, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {

        // Only limit 50, page and an optional keyword. The endpoint itself selects unsigned
        // contracts.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(50));
        params.put("p", String.valueOf(page));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        mCallGeneral.getContractNotSignedEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getContractNotRenewalEmployeeList(int page, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> callback) {

        // Same parameter set as getContractNotSignedEmployeeList; only the service method differs.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(50));
        params.put("p", String.valueOf(page));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        mCallGeneral.getContractNotRenewalEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }


    @Override
    public void getEntryCount(IApiCallBack<ApiResultElement> callback) {
        // Returns the pending-entry employee count; no parameters.
        mCallGeneral.getEntryEmployeeCount()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmpEnumInfo(String key, IApiCallBack<ApiResultElement> callback) {
        // The enum key passes straight through to select which enumeration to fetch.
        mCallGeneral.getEmpEnumInfo(key)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void confirmEntryEmployee(EmployeeDetail employeeDetail, IApiCallBack<ApiResultElement> callback) {
        // Flattens the EmployeeDetail into the field names the server expects. Sex, work status
        // and work type are concatenated with an empty string, so they go as strings, while the
        // other getters keep their own types.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dep_id", employeeDetail.getDepId());
        params.put("dep_name", employeeDetail.getDepName());
        params.put("emp_no", employeeDetail.getEmpNo());
        params.put("emp_no_rule_id", employeeDetail.getEmpNoRuleId());
        params.put("email", employeeDetail.getEmail());
        params.put("work_email", employeeDetail.getWorkEmail());
        params.put("emp_name", employeeDetail.getEmpName());
        params.put("hire_date", employeeDetail.getHireDate());
        params.put("intention_employee_id", employeeDetail.getIntentionEmployeeId());
        params.put("job_title_id", employeeDetail.getJobTitleId());
        params.put("job_title_name", employeeDetail.getJobTitleName());
        params.put("job_level_id", employeeDetail.getJobLevelId());
        params.put("job_level_name", employeeDetail.getJobLevelName());
        params.put("job_position_id", employeeDetail.getJobPositionId());
        params.put("job_position_name", employeeDetail.getJobPositionName());
        params.put("mobile", employeeDetail.getMobile());
        params.put("probation", employeeDetail.getProbation());
        params.put("sex", employeeDetail.getSex() + "");
        params.put("work_place_name", employeeDetail.getWorkPlaceName());
        params.put("work_status", employeeDetail.getWorkStatus() + "");
        params.put("work_type", employeeDetail.getWorkType() + "");
        params.put("contract_company_id", employeeDetail.getContractCompanyId());
        params.put("contract_company_name", employeeDetail.getContractCompanyName());

        mCallGeneral.confirmEntryEmployee(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addEmployee(EmployeeDetail employeeDetail, IApiCallBack<ApiResultSingle<EmployeeDetail>> callback) {
        // Wraps the detail in EmployeeDetailAdd so the body has the shape that entity defines,
        // rather than the bare EmployeeDetail.
        EmployeeDetailAdd<EmployeeDetail> entity = new EmployeeDetailAdd<>(employeeDetail);

        mCallGeneral.addEmployee(entity)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addWaitEntry(EmployeeDetail employeeDetail, IApiCallBack<ApiResultElement> callback) {
        // Same wrapping as addEmployee, but posted to the waiting-entry endpoint. The reply is a
        // raw element instead of a typed detail.
        EmployeeDetailAdd<EmployeeDetail> entity = new EmployeeDetailAdd<>(employeeDetail);
        mCallGeneral.addWaitEntry(entity)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEntryEmployeeListOrSearch(int pageSize, int page, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback) {
        // Page size and page come from the caller. The keyword is included only when non-empty, so
        // one method covers both plain listing and search.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("p", String.valueOf(page));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        mCallGeneral.getEntryEmployeeListOrSearch(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEntryRecentlyEmployeeList(int pageSize, int page, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback) {
        // Same parameters as getEntryEmployeeListOrSearch, sent to the recent-entries endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("p", String.valueOf(page));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        mCallGeneral.getEntryRecentlyEmployeeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void deleteEntryEmployee(List<String> ids, IApiCallBack<ApiResultElement> callback) {
        // The id list is sent whole under "ids", so one request deletes any number of entries. An
        // empty list still sends the request.
        HashMap<String, List<String>> passportParams = new HashMap<>();
        passportParams.put("ids", ids);
        mCallGeneral.deleteEntryEmployee(passportParams)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void deleteEmployee(String id, IApiCallBack<ApiResultElement> callback) {
        // A single id in an Object-valued map under "id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.deleteEmployee(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEntryDetail(String id, IApiCallBack<ApiResultElement> callback) {
        // The id goes straight to the service method, with no map.
        mCallGeneral.getEntryDetail(id)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeEditDetail(String groupKey, String employeeId, String recordId, IApiCallBack<ApiResultElement> callback) {
        // The group key and employee id are always sent. The record id is added only when
        // non-empty, which lets the same call fetch either a group or one record within it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("group_key", groupKey);
        params.put("id", employeeId);
        if (!TextUtils.isEmpty(recordId)) {
            params.put("record_id", recordId);
        }
        mCallGeneral.getEmployeeEditDetail(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeInfo(ApiParams apiParams, IApiCallBack<ApiResultSingle<EmployeeDetail>> callback) {
        // Takes only the id and type from the ApiParams; any other fields it carries are ignored.
        mCallGeneral.getEmployeeInfo(apiParams.getId(), apiParams.getType())
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getDepartmentEmployee(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map passes through unchanged as the query.
        mCallGeneral.getDepartmentEmployee(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getDepartmentInfo(String id, IApiCallBack<ApiResultElement> callback) {
        // The department id goes straight to the service method.
        mCallGeneral.getDepartmentInfo(id)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getOrganization(IApiCallBack<ApiResultSingle<EmployeeDepartment>> callback) {
        // Always passes true to the service. Callers cannot request the other variant through this
        // method.
        mCallGeneral.getOrganization(true)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void deleteDepartment(String id, IApiCallBack<ApiResultElement> callback) {
        // The department id is wrapped under "id".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.deleteDepartment(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addDepartment(EmployeeDepartment employeeDepartment, IApiCallBack<ApiResultElement> callback) {
        // Sends the EmployeeDepartment entity as the body. It is also the entity type
        // getOrganization returns.
        mCallGeneral.addDepartment(employeeDepartment)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateDepartment(EmployeeDepartment employeeDepartment, IApiCallBack<ApiResultElement> callback) {
        // Same body type as addDepartment, sent to the update endpoint. The entity's own id
        // identifies which department changes.
        mCallGeneral.updateDepartment(employeeDepartment)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void checkEmployeeNoRepeat(String no, IApiCallBack<ApiResultElement> callback) {
        // The employee number is checked for uniqueness. checkJobNoRepeat checks the same kind of
        // value through a different endpoint and a map body.
        mCallGeneral.checkEmployeeNoRepeat(no)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeLabelCount(String depId, IApiCallBack<ApiResultElement> callback) {
        // Label counts are scoped by the department id passed through.
        mCallGeneral.getEmployeeLabelCount(depId)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeOfType(ApiParams apiParams, IApiCallBack<ApiResultSingle<EmployeeResult>> callback) {
        // Later, limit and page are read from the ApiParams and stringified with String.valueOf. A
        // null type from the ApiParams is put as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("later", String.valueOf(apiParams.getLater()));
        params.put("limit", String.valueOf(apiParams.getLimit()));
        params.put("p", String.valueOf(apiParams.getP()));
        params.put("type", apiParams.getType());
        mCallGeneral.getEmployeeOfType(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeAutoInfoUpdate(int pageSize, int page, String type, IApiCallBack<ApiResultElement> callback) {
        // The caller's type becomes form_type, and is_submit is fixed at "1", so only submitted
        // forms are requested.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("p", String.valueOf(page));
        params.put("form_type", type);
        params.put("is_submit", "1");
        mCallGeneral.getEmployeeAutoInfoUpdate(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeAutoSubmit(int pageSize, int page, String type, IApiCallBack<ApiResultElement> callback) {
        // Here the caller's type is sent as status, unlike getEmployeeAutoInfoUpdate, which sends
        // it as form_type.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pageSize));
        params.put("p", String.valueOf(page));
        params.put("status", type);
        mCallGeneral.getEmployeeAutoSubmit(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeFormalRecord(IApiCallBack<ApiResultElement> callback) {
        // No parameters; returns probation-confirmation records as a raw element.
        mCallGeneral.getEmployeeFormalRecord()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeBindNum(IApiCallBack<ApiResultElement> callback) {
        // No parameters; returns the binding count as a raw element.
        mCallGeneral.getEmployeeBindNum()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeBindDynamic(int limit, int page, IApiCallBack<ApiResultElement> callback) {
        // Integer-valued map, so limit and p are serialised as numbers rather than strings.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("limit", limit);
        params.put("p", page);
        mCallGeneral.getEmployeeBindDynamic(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * The caller's map is sent as given; no keys are added or checked.
     */
    public void updateEntryEmployeeInfo(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        mCallGeneral.updateEntryEmployeeInfo(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeDetailGroup(String employeeId, IApiCallBack<ApiResultElement> callback) {
        // The employee id passes straight through.
        mCallGeneral.getEmployeeDetailGroup(employeeId)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeDataType(String employeeId, IApiCallBack<ApiResultElement> callback) {
        // The employee id passes straight through; the reply lists the data types available for
        // that employee.
        mCallGeneral.getEmployeeDataType(employeeId)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeDataDetail(String employeeId, String dataType, IApiCallBack<ApiResultList<EmployeeDataDetail>> callback) {
        // Both ids go to the service directly. The reply is typed as a list of EmployeeDataDetail.
        mCallGeneral.getEmployeeDataDetail(employeeId, dataType)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeEditList(String groupKey, String employeeId, IApiCallBack<ApiResultElement> callback) {
        // Same group_key and id pair as getEmployeeEditDetail, but without the optional record id,
        // and sent to the list endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("group_key", groupKey);
        params.put("id", employeeId);
        mCallGeneral.getEmployeeEditList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeDetailNew(String employeeId, IApiCallBack<ApiResultElement> callback) {
        // The employee id passes straight through.
        mCallGeneral.getEmployeeDetailNew(employeeId)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getStatisticsEmployee(String depId, String jobTitleId, IApiCallBack<ApiResultElement> callback) {
        // Both filters are always put, even when null, so the server receives whatever the caller
        // passed.
        HashMap<String, String> params = new HashMap<>();
        params.put("dep_id", depId);
        params.put("job_title_id", jobTitleId);
        mCallGeneral.getStatisticsEmployee(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getAppStatisticsEmployee(String depId, String jobTitleId, IApiCallBack<ApiResultElement> callback) {
        // Same parameters as getStatisticsEmployee, sent to the app-specific statistics endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("dep_id", depId);
        params.put("job_title_id", jobTitleId);
        mCallGeneral.getAppStatisticsEmployee(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getEmpJobNoSettings(IApiCallBack<ApiResultElement> callback) {
        // No parameters; returns the employee-number rule settings.
        mCallGeneral.getEmpJobNoSettings()
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getEmpRequiredFieldConfig(String configType, IApiCallBack<ApiResultElement> callback) {
        // A single config_type entry selects which required-field configuration is returned.
        HashMap<String, String> params = new HashMap<>();
        params.put("config_type", configType);
        mCallGeneral.getEmpRequiredFieldConfig(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * 花名册列表
     */
    public void getEmployeeRosterList(IApiCallBack<ApiResultElement> callback) {
        // Requests a fixed absolute address, page 1 with limit 50 ordered by hire date, so the
        // base URL configured on the service does not apply.
        String config = "https://test.staffing.example/api/v1/employee/list_for_pc/?type=2&_order_by=hire_date&dep_id=&p=1&limit=50";
        mCallGeneral.getEmployeeRosterList(config)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Same fixed request as the overload above, but the caller's raw Retrofit Callback is used
     * directly without the ApiCallBack wrapper.
     */
    public void getEmployeeRosterList(Callback<ApiResultElement> callback) {
        String config = "https://test.staffing.example/api/v1/employee/list_for_pc/?type=2&_order_by=hire_date&dep_id=&p=1&limit=50";
        mCallGeneral.getEmployeeRosterList(config)
                .enqueue(callback);
    }

    /**
     * Prefixes the caller's relative path with the fixed host and API root. It also rewrites the
     * first-level employee path to its list_for_pc form; for example "/v1/employee/?p=2" becomes
     * that prefix plus "/v1/employee/list_for_pc/?p=2". A path without "/employee/?" is only
     * prefixed, and a null url throws before any request is made.
     */
    public void getEmployeeRosterList(String url, Callback<ApiResultElement> callback) {
        url = "https://test.staffing.example/api" + url.replace("/employee/?", "/employee/list_for_pc/?");
        mCallGeneral.getEmployeeRosterList(url)
                .enqueue(callback);
    }

    /**
     * Same URL rewrite as the raw-callback overload, with the result delivered through ApiCallBack
     * instead.
     */
    public void getEmployeeRosterList(String url, IApiCallBack<ApiResultElement> callback) {
        url = "https://test.staffing.example/api" + url.replace("/employee/?", "/employee/list_for_pc/?");
        mCallGeneral.getEmployeeRosterList(url)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getDepManager(int level, IApiCallBack<ApiResultElement> callback) {
        // A level of -1 means no level filter: the key is left out and the map is sent empty. Any
        // other value, including 0, is sent.
        HashMap<String, Object> params = new HashMap<>();
        if (level != -1) {
            params.put("level", level);
        }
        mCallGeneral.getDepManager(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getConfig(IApiCallBack<ApiResultSingle<EhrConfig>> callback) {
        // Fetches app configuration parsed as EhrConfig.
        mCallGeneral.getConfig()
                .enqueue(new ApiCallBack<>(callback));
    }

    public void caInvite(String mobile, List<String> competences,
                         List<String> depIds, int userType, boolean inviteRetry,
                         IApiCallBack<ApiResultElement> callback) {
        // Mobile, competences and user type are always sent. With inviteRetry true, only
        // invite_retry is added. Otherwise an org_scope object is built holding the department ids
        // plus empty work area and contract company lists, so those two scopes are sent explicitly
        // empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("competences", competences);
        params.put("user_type", userType);
        if (inviteRetry) {
            params.put("invite_retry", true);
        } else {
            HashMap<String, Object> orgScope = new HashMap<>();
            orgScope.put("dep_ids", depIds);
            orgScope.put("work_area_ids", new ArrayList<>());
            orgScope.put("contract_company_ids", new ArrayList<>());
            params.put("org_scope", orgScope);
        }

        mCallGeneral.caInvite(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void caRemoveUser(String id, IApiCallBack<ApiResultElement> callback) {
        // The user id is wrapped under "id".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.caRemoveUser(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void caCancelInvite(String id, IApiCallBack<ApiResultElement> callback) {
        // The given id is sent under "code", not "id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", id);
        mCallGeneral.caCancelInvite(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void caDowngrade(String id, List<String> competences, IApiCallBack<ApiResultElement> callback) {
        // The competences list goes under "permissions", the same key setUserPermission uses.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("permissions", competences);
        mCallGeneral.caDowngrade(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void caUpgrade(String id, IApiCallBack<ApiResultElement> callback) {
        // A single "id" entry, like the stop and start helpers below.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.caUpgrade(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void caStopUser(String id, IApiCallBack<ApiResultElement> callback) {
        // A single "id" entry selects the user to stop.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.caStopUser(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void caStartUser(String id, IApiCallBack<ApiResultElement> callback) {
        // A single "id" entry selects the user to re-enable.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.caStartUser(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getUserDep(String id, int level, IApiCallBack<ApiResultElement> callback) {
        // The level is stored as an Integer in the Object map, so it is serialised as a number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("level", level);
        mCallGeneral.getUserDep(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void setUserDep(String id, List<String> depIds, IApiCallBack<ApiResultElement> callback) {
        // The department list replaces the user's scope as sent; an empty list is still sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("dep_ids", depIds);
        mCallGeneral.setUserDep(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void setUserDepAll(String id, IApiCallBack<ApiResultElement> callback) {
        // Only the user id is sent. The endpoint itself grants all departments, so no list is
        // needed.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.setUserDepAll(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void setUserPermission(String id, List<String> permissions, IApiCallBack<ApiResultElement> callback) {
        // The permission list is sent as given under "permissions".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("permissions", permissions);
        mCallGeneral.setUserPermission(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getInviteList(String mobile, IApiCallBack<ApiResultElement> callback) {
        // The mobile number goes straight to the service method.
        mCallGeneral.getInviteList(mobile)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getCompanyInvitationUser(IApiCallBack<ApiResultElement> callback) {
        // No parameters; lists the users invited to the company.
        mCallGeneral.getCompanyInvitationUser()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getUserPermission(IApiCallBack<ApiResultElement> callback) {
        // Without an id, the server returns the current user's permissions; the overload below
        // asks for a specific user's.
        mCallGeneral.getUserPermission()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getUserPermission(String id, IApiCallBack<ApiResultElement> callback) {
        // The id passes through to fetch that user's permissions.
        mCallGeneral.getUserPermission(id)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void giveUpEntry(String employeeId, String reason, String remark, IApiCallBack<ApiResultElement> callback) {
        // A single employee id is wrapped in a one-element list because the endpoint takes "ids"
        // as an array. Reason and remark are sent as given.
        List<String> ids = new ArrayList<>();
        ids.add(employeeId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        params.put("give_up_reason", reason);
        params.put("remark", remark);
        mCallGeneral.giveUpEntry(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getWorkNotifyConfig(IApiCallBack<ApiResultElement> callback) {
        // No parameters; returns the work-notification settings.
        mCallGeneral.getWorkNotifyConfig()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getSalaryYear(IApiCallBack<ApiResultElement> callback) {
        // Sends the current year from the device's default Calendar as a string. A device clock
        // set to another year asks for that year's data.
        mCallGeneral.getSalaryYear(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getSalaryMonth(String year, String month, IApiCallBack<ApiResultElement> callback) {
        // Year and month are caller strings and are sent unvalidated.
        HashMap<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        mCallGeneral.getSalaryMonth(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getContractType(IApiCallBack<ApiResultElement> callback) {
        // No parameters; lists contract types.
        mCallGeneral.getContractType()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addContractType(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole body.
        mCallGeneral.addContractType(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addContractCompany(IApiCallBack<ApiResultElement> callback, HashMap<String, String> params) {
        // Callback comes before params in this signature, unlike its neighbours; the map is sent
        // unchanged.
        mCallGeneral.addContractCompany(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getCooperationCompany(IApiCallBack<ApiResultElement> callback, int limit) {
        // The limit is the only argument and goes straight to the service.
        mCallGeneral.getCooperationCompany(limit)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void uploadPicResos(Map<String, RequestBody> param, IApiCallBack<ApiResultSingle<QiniuR>> callback) {
        // Multipart upload with caller-built RequestBody parts. The reply is parsed into QiniuR.
        mCallGeneral.UploadPicRespos(param)
                .enqueue(new ApiCallBack<>(callback));

    }

    @Override
    public void getHomeFunction(IApiCallBack<ApiResultList<HomeFunction>> callback) {
        // Returns the home-screen function list typed as HomeFunction entries.
        mCallGeneral.getHomeFunction()
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getWorkDeskCard(IApiCallBack<ApiResultElement> callback) {
        // No parameters; returns the workbench card data.
        mCallGeneral.getWorkDeskCard()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getNoticeList(HashMap<String, Object> params, IApiCallBack<ApiResultElement> CallBack) {
        // The caller's map is the whole query for the notice list.
        mCallGeneral.getNoticeList(params)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    @Override
    public void notifyRead(String id, IApiCallBack<ApiResultElement> callback) {
        // Marks one notice read by id.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.notifyRead(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getMessages(int page, int limit, IApiCallBack<ApiResultSingle<WrapperMessageEntity>> callback) {
        // Limit and page are stringified. The reply is typed as WrapperMessageEntity instead of a
        // raw element.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("p", String.valueOf(page));
        mCallGeneral.getMessages(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void deleteEmpWorkExp(String id, IApiCallBack<ApiResultElement> callback) {
        // Work-experience deletion by a single id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.deleteEmpWorkExp(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateEmpWorkExp(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole body; the id inside it selects the record.
        mCallGeneral.updateEmpWorkExp(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addEmpWorkExp(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole body for the new record.
        mCallGeneral.addEmpWorkExp(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addEmpEducation(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole body for the new education record.
        mCallGeneral.addEmpEducation(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateEmpEducation(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map, including its id, is the whole update body.
        mCallGeneral.updateEmpEducation(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeBook(boolean isLeave, String timestamp, IApiCallBack<ApiResultElement> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The boolean becomes the string "true" or "false". The timestamp is sent as given, so it
        // can be used for incremental fetches.
        params.put("leave", isLeave + "");
        params.put("timestamp", timestamp);
        mCallGeneral.getEmployeeBook(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateFormalDate(String employeeId, String date, IApiCallBack<ApiResultElement> callback) {
        // Employee id and date go under emp_id and formal_dt; the date string is not checked here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("emp_id", employeeId);
        params.put("formal_dt", date);
        mCallGeneral.updateFormalDate(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void doLoginOut(IApiCallBack<ApiResultElement> callback) {
        // No parameters; ends the server session.
        mCallGeneral.doLoginOut().enqueue(new ApiCallBack<>(callback));
    }

    public void getNamePinyin(String name, IApiCallBack<ApiResultElement> callback) {
        // The name is sent under "name"; the reply carries its pinyin.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        mCallGeneral.getNamePinyin(params).enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Builds the employee list query. Keyword and type are skipped only when null, so an empty
     * keyword is still sent, while an empty order is skipped. Page and limit are always sent as
     * strings.
     */
    @Override
    public void getEmployee(ApiParams params, IApiCallBack<ApiResultElement> callback) {
        Map<String, String> requestMap = new HashMap<>();
        if (params.getKeyword() != null) {
            requestMap.put("keyword", params.getKeyword());
        }
        if (params.getType() != null) {
            requestMap.put("type", params.getType());
        }
        if (!TextUtils.isEmpty(params.getOrderBy())) {
            requestMap.put("_order_by", params.getOrderBy());
        }
        requestMap.put("p", "" + params.getP());
        requestMap.put("limit", "" + params.getLimit());

        // This is the only request here that is kept in mAppCall before enqueueing. A later
        // cancelAllCall can therefore abort an in-flight employee search, for example when the
        // user types a new keyword.
        Call<ApiResultElement> call = mCallGeneral.getEmployeeList(requestMap);
        mAppCall.add(call);
        call.enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getWorkAddressList(int page, int limit, IApiCallBack<ApiResultElement> callback) {
        // Page and limit go straight to the service in that order.
        mCallGeneral.getWorkAddressList(page, limit).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addWorkAddress(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole body.
        mCallGeneral.addWorkAddress(params).enqueue(new ApiCallBack<>(callback));
    }

    public void addFromEmployee(String id, IApiCallBack<ApiResultElement> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The single id is wrapped in a one-element String array, because the endpoint expects
        // emp_ids as an array.
        params.put("emp_ids", new String[]{id});
        mCallGeneral.addFromEmployee(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getImageCode(IApiCallBack<ApiResultElement> callback) {
        // Fetches an image verification code from the login service.
        mDoLogin.getImageCode()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void isNeedImageCode(IApiCallBack<ApiResultElement> callback) {
        // Asks the login service whether an image code is required before sending SMS codes.
        mDoLogin.isNeedImageCode()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getMaintainText(IApiCallBack<ApiResultElement> callback) {
        // Fetches maintenance notice text from the login service.
        mDoLogin.getMaintainText()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getUnReadMessage(IApiCallBack<ApiResultElement> callback) {
        // Unread message count, fetched through the login service rather than mCallGeneral.
        mDoLogin.getUnReadMessage()
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Generic POST: the caller supplies the endpoint path and body. The other three generic
     * helpers follow the same shape for PUT, GET and DELETE.
     */
    @Override
    public void postApiData(String api, HashMap<String, Object> param, IApiCallBack<ApiResultElement> callback) {
        mCallGeneral.postApiData(api, param)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void putApiData(String api, HashMap<String, Object> param, IApiCallBack<ApiResultElement> callback) {
        // Generic PUT to the caller-supplied path.
        mCallGeneral.putApiData(api, param)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getApiData(String api, HashMap<String, Object> param, IApiCallBack<ApiResultElement> callback) {
        // Generic GET; how the map is attached, as query or otherwise, is set by
        // CallGeneral.getApiData.
        mCallGeneral.getApiData(api, param)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void deleteApiData(String api, HashMap<String, Object> param, IApiCallBack<ApiResultElement> callback) {
        // Generic DELETE to the caller-supplied path with the caller's map.
        mCallGeneral.deleteApiData(api, param)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getSessions(int page, IApiCallBack<ApiResultElement> callback) {
        // Only the page is sent, as a number.
        HashMap<String, Object> param = new HashMap<>();
        param.put("p", page);
        mCallGeneral.getSessions(param)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getSessionMessages(String sessionId, int page, int pageSize, IApiCallBack<ApiResultElement> callback) {
        // Session id, page size and page go in an Object map; the two ints are serialised as
        // numbers.
        HashMap<String, Object> param = new HashMap<>();
        param.put("session_id", sessionId);
        param.put("limit", pageSize);
        param.put("p", page);
        mCallGeneral.getSessionMessages(param)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void setSingleMessageRead(String id, IApiCallBack<ApiResultElement> CallBack) {
        // The message id goes straight to the service.
        mCallGeneral.setSingleMessageRead(id)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    @Override
    public void setAllSessionRead(IApiCallBack<ApiResultElement> callback) {
        // No parameters; marks every session read on the server.
        mCallGeneral.setAllSessionRead()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getRedDot(IApiCallBack<ApiResultList<RedDot>> callback) {
        // Returns the red-dot badge list typed as RedDot.
        mCallGeneral.getRedDot()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeStatus(String id, IApiCallBack<ApiResultList<EmployeeStatus>> callback) {

        // An empty or null id sends no id parameter.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        mCallGeneral.getEmployeeStatus(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeStatusInfo(String id, IApiCallBack<ApiResultList<EmployeeStatus>> callback) {
        // The id passes through directly. Unlike getEmployeeStatus, there is no empty check, so a
        // null or empty id reaches the service as is.
        mCallGeneral.getEmployeeStatusInfo(id)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void revertQRUrl(String url, IApiCallBack<ApiResultElement> callback) {
        // The scanned URL passes to the login service, which resolves it.
        mDoLogin.revertQRUrl(url)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeDDFile(String employeeId, IApiCallBack<ApiResultElement> callback) {
        // The employee id passes straight through.
        mCallGeneral.getEmployeeDDFile(employeeId)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateEmployeeInfo(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole update body.
        mCallGeneral.updateEmployeeInfo(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateEmployeeBankCardInfo(String employeeId, String bank, String wageCardNo, IApiCallBack<ApiResultElement> callback) {
        // The three values go through the general updateEmployee endpoint. The id selects the
        // employee and only bank and wage card number are sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", employeeId);
        params.put("bank", bank);
        params.put("wage_card_no", wageCardNo);
        mCallGeneral.updateEmployee(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateEmployeeWageCardInfo(String employeeId, String bank, String wageCardNo, String laborInsurance, String accumulationFund, IApiCallBack<ApiResultElement> callback) {
        // Same endpoint as updateEmployeeBankCardInfo, plus the social security and housing fund
        // numbers. The key spellings must match the server exactly.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", employeeId);
        params.put("bank", bank);
        params.put("wage_card_no", wageCardNo);
        params.put("socical_security_pc_no", laborInsurance);
        params.put("housing_fund_no", accumulationFund);
        mCallGeneral.updateEmployee(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateEmployeeIdInfo(String employeeId, String name, String sex, String idNumber, String validity, String address, IApiCallBack<ApiResultElement> callback) {
        // Writes identity fields through updateEmployee. The credentials type is always sent as
        // the Integer 1 regardless of the document, and the address goes under account_address.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", employeeId);
        params.put("emp_name", name);
        params.put("sex", sex);
        params.put("credentials_no", idNumber);
        params.put("credentials_effective_date", validity);
        params.put("account_address", address);
        params.put("credentials_type", 1);
        mCallGeneral.updateEmployee(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getSmsg(String mobile, IApiCallBack<ApiResultElement> callback) {
        // The mobile number is sent under "mobile" to request an SMS code.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        mCallGeneral.getSmsg(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void setMobile(String mobile, String password, String smsCode, IApiCallBack<ApiResultElement> callback) {
        // The new mobile, password and SMS code are sent together in one request. The server
        // checks the code and changes the number in the same call.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("smscode", smsCode);
        mCallGeneral.setMobile(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void cancelEmployee(String id, String formType, IApiCallBack<ApiResultElement> callback) {
        // Employee id and form type go under emp_id and form_type.
        HashMap<String, String> params = new HashMap<>();
        params.put("emp_id", id);
        params.put("form_type", formType);
        mCallGeneral.cancelEmployee(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void advancedSearchEmployee(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's filter map is the whole body.
        mCallGeneral.advancedSearchEmployee(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getSituationsSearchKey(SituationsSearchParams params, IApiCallBack<ApiResultElement> callback) {
        // Only the map returned by getSearchParams is sent, not the params object itself.
        mCallGeneral.getSituationsSearchKey(params.getSearchParams())
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getVoiceCode(String mobile, IApiCallBack<ApiResult> callback) {
        // Voice verification code; the reply is the bare ApiResult.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        mDoLogin.getVoiceCode(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void sendSMSCode(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole body for the SMS code request.
        mDoLogin.sendSMSCode(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void sendVerifyCode(String mobile, IApiCallBack<ApiResultElement> callback) {
        // The captcha value is fixed at "app", and the hashkey is built from the current time
        // before sending to the login service.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", "app");
        // current time in seconds, signed with its md5
        String millis = "" + System.currentTimeMillis();
        // Dropping the last three digits of the millisecond count truncates it to whole seconds.
        // For example, "12345678" becomes "12345", and hashkey is then "12345:" followed by that
        // string's md5. The server can only accept it while the device clock roughly matches its
        // own.
        String seconds = millis.substring(0, millis.length() - 3);
        params.put("hashkey", seconds + ":" + HashUtils.md5(seconds));
        mDoLogin.sendVerifyCode(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void checkInfo(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole body.
        mCallGeneral.checkInfo(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getDelayPrompt(IApiCallBack<ApiResultElement> callback) {
        // No-argument form; the overload further down sends paging and list-type parameters to the
        // same name on the service.
        mCallGeneral.getDelayPrompt()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getTransferTask(String employeeId, IApiCallBack<ApiResultElement> callback) {
        // The employee id passes straight through.
        mCallGeneral.getTransferTask(employeeId)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void contractCancelTask(String id, IApiCallBack<ApiResultElement> callback) {
        // The contract task id is wrapped under "id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        mCallGeneral.contractCancelTask(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void checkUpdate(IApiCallBack<ApiResultSingle<Update>> callback) {
        // Update check on the login service, parsed into Update.
        mDoLogin.checkUpdate()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getUploadToken(String type, String fileName, String mimeType, IApiCallBack<ApiResultSingle<QiniuTokenHr2R>> callback) {
        // The type arrives as a string but the server expects an integer api_type. For example,
        // "2" sends 2, while a null or non-numeric value such as "abc" throws, is logged, and
        // falls back to 4.
        HashMap<String, Object> params = new HashMap<>();
        int apiType;
        try {
            apiType = Integer.parseInt(type);
        } catch (Exception e) {
            e.printStackTrace();
            apiType = 4;
        }
        params.put("api_type", apiType);
        params.put("file_name", fileName);
        params.put("mime_type", mimeType);
        mCallGeneral.getUploadToken(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void feedback(JsonObject jsonObject, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        // Forwards the caller-built JSON feedback object.
        mCallGeneral.feedback(jsonObject)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void userActivate(ApiParams entity, IApiCallBack<ApiResultSingle<CompanyInfo>> callback) {
        // Maps ApiParams getters to server keys: user email and phone go under email and mobile,
        // and the params id is sent as social_business_id.
        Map<String, String> params = new HashMap<>();
        params.put("company_name", entity.getCompanyName());
        params.put("nickname", entity.getNickname());
        params.put("city_id", entity.getCityId());
        params.put("email", entity.getUserEmail());
        params.put("mobile", entity.getUserPhone());
        params.put("social_business_id", entity.getId());
        mCallGeneral.userActivate(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void checkMobileExist(String url, Map<String, String> body, IApiCallBack<ApiResultSingle<JsonElement>> CallBack) {
        // Caller-supplied URL and body, as with the other login-service checks.
        mDoLogin.checkMobileExist(url, body)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    @Override
    public void doLoginHrlooByPhone(String phone, String code, IApiCallBack<ApiResultElement> callback) {
        // Mobile and verification code come from the caller. The referer and source are fixed
        // values identifying this client.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifycode", code);
        params.put("referer", "hrloo2.login");
        params.put("source", "android");
        mDoLogin.doLoginHrlooByPhone(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getPrivacyPolicy(IApiCallBack<ApiResultSingle<PrivacyPolicyBean>> callback) {
        // No parameters; returns the policy text typed as PrivacyPolicyBean.
        mCallGeneral
                .getPrivacyPolicy()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void doLoginByHrloo(Map<String, String> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole login body.
        mDoLogin.doLoginByHrloo(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void updateUserInfoAvatar(UserInfo userInfo, IApiCallBack<ApiResultElement> callback) {
        // Sends avatar and nickname, the nickname under "name". updateUserInfo uses the same
        // endpoint with the location fields instead.
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatar", userInfo.getAvatar());
        params.put("name", userInfo.getNickname());
        mCallGeneral.updateUserInfo(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void updateUserInfo(UserInfo userInfo, IApiCallBack<ApiResultElement> callback) {
        // Nickname plus province, city and town ids; the avatar is not included.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", userInfo.getNickname());
        params.put("province_id", userInfo.getProvinceId());
        params.put("city_id", userInfo.getCityId());
        params.put("town_id", userInfo.getTownId());
        mCallGeneral.updateUserInfo(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getEmpField(IApiCallBack<ApiResultElement> callback) {
        // No parameters; returns the employee field definitions.
        mCallGeneral.getEmpField()
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getEmpField(Callback<ApiResultElement> callback) {
        // Same request as above, with the raw Retrofit Callback used directly instead of the
        // ApiCallBack wrapper.
        mCallGeneral.getEmpField()
                .enqueue(callback);
    }

    public void sendInvite(String msg, IApiCallBack<ApiResultElement> callback) {
        // The single value is wrapped in a one-element emp_ids array, and is_default is always
        // true.
        HashMap<String, Object> params = new HashMap<>();
        params.put("emp_ids", new String[]{msg});
        params.put("is_default", true);
        mCallGeneral.sendInvite(params)
                .enqueue(new ApiCallBack<>(callback));

    }

    public void getWebSocketChannel(IApiCallBack<ApiResultElement> callback) {
        // No parameters; returns the channel data used to open a socket connection.
        mCallGeneral.getWebSocketChannel()
                .enqueue(new ApiCallBack<>(callback));
    }

    public void previewHeader(IApiCallBack<ApiResultElement> callback) {
        // Fixed ordering by department name, with the same code and split_dep flag that preview
        // sends, so the header matches the pages fetched by preview.
        HashMap<String, Object> params = new HashMap<>();
        params.put("_order_by", "dep_name");
        params.put("code", "0001");
        params.put("split_dep", true);
        mCallGeneral.previewHeader(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Writes code, limit 50, page and split_dep into the caller's map, so the caller's map keeps
     * these entries after the call. Calling again with a new page overwrites p.
     */
    public void preview(HashMap<String, Object> params, int p, IApiCallBack<ApiResultElement> callback) {
        params.put("code", "0001");
        params.put("limit", 50);
        params.put("p", p);
        params.put("split_dep", true);
        mCallGeneral.preview(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void doRegisterComplete(RegisterCompleteParams params, IApiCallBack<ApiResultElement> callback) {
        // The RegisterCompleteParams entity is sent as the body.
        mCallGeneral.doRegisterComplete(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void verifyInfo(String phone, IApiCallBack<ApiResultElement> callback) {
        // The phone number is sent under "mobile".
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        mCallGeneral.verifyInfo(params).enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Returns the service Observable without subscribing. The caller must subscribe and choose
     * threads, and no request is made until then.
     */
    @Override
    public Observable<ApiResponse<PeopleLimitBean>> getPeopleLimit() {
        return mCallGeneral.getPeopleLimit();
    }

    public void checkMobile(String phone, Callback<ApiResultHrloo> callback) {
        // The raw Callback receives the ApiResultHrloo response as Retrofit delivers it, without
        // the ApiCallBack wrapper.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        mDoLogin.checkMobile(params).enqueue(callback);
    }

    public void checkVerifyCode(String phone, String verifyCode, Callback<ApiResultHrloo> callback) {
        // Type is always "login", so this checks codes only for that purpose.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifycode", verifyCode);
        params.put("type", "login");
        mDoLogin.checkVerifyCode(params).enqueue(callback);
    }

    public void checkPassword(String phone, Callback<ApiResultHrloo> callback) {
        // The phone argument is sent under "pwd".
        HashMap<String, Object> params = new HashMap<>();
        params.put("pwd", phone);
        mDoLogin.checkPassword(params).enqueue(callback);
    }

    public void modifyPassword(String phone, String verifyCode, String password, Callback<ApiResultHrloo> callback) {
        // Mobile, verification code and new password in one body; the caller's raw Callback
        // receives the reply.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifycode", verifyCode);
        params.put("newpwd", password);
        mDoLogin.modifyPassword(params).enqueue(callback);
    }

    @Override
    public void getDelayPrompt(int offset, int limit, IApiCallBack<ApiResultElement> callback) {


        // Offset and limit come from the caller. The list name and the two trailing 1 values are
        // fixed for every call.
        mCallGeneral.getDelayPrompt(offset, limit, "delay_list", 1, 1)
                .enqueue(new ApiCallBack<>(callback));
    }


    public void getEmpEntrySignFormList(IApiCallBack<ApiResultElement> callback) {
        // No parameters; lists the entry sign forms.
        mCallGeneral.getEmpEntrySignFormList()
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void updateEmployeeAvatar(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // The caller's map is the whole body.
        mCallGeneral.updateEmployeeAvatar(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getStatisticsTrend(String depId, String startDate, String endDate, IApiCallBack<ApiResultElement> callback) {
        // The department and date bounds are always sent; null values are put as is.
        HashMap<String, String> params = new HashMap<>();
        params.put("dep_id", depId);
        params.put("start_dt", startDate);
        params.put("end_dt", endDate);
        mCallGeneral.getStatisticsTrend(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getStatisticsEmpInfo(String depId, IApiCallBack<ApiResultElement> callback) {
        // The department id passes straight through.
        mCallGeneral.getStatisticsEmpInfo(depId)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeFiltrateList(int page, String month, String later, String type, IApiCallBack<ApiResultElement> callback) {
        // Month and later are added only when non-empty. Type is always put, even when null, and
        // the page is an Integer, so it is serialised as a number.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(month)) {
            params.put("month", month);
        }
        if (!TextUtils.isEmpty(later)) {
            params.put("later", later);
        }
        params.put("type", type);
        params.put("p", page);
        mCallGeneral.getEmployeeFiltrateList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Returns the service Observable directly; the caller owns subscription and threading.
     */
    @Override
    public Observable<ApiResponse<List<StandardResumeBean>>> getStandardResume(String candidateId) {
        return mCallGeneral.getStandardResume(candidateId);
    }

    /**
     * Observable passthrough keyed by school name.
     */
    @Override
    public Observable<ApiResponse<SchoolProfileBean>> getSchoolProfile(String schoolName) {
        return mCallGeneral.getSchoolProfile(schoolName);
    }

    /**
     * Observable passthrough; getNamePinyin offers a callback-based request for pinyin as well.
     */
    @Override
    public Observable<ApiResponse<PinYinBean>> getPinYin(String name) {
        return mCallGeneral.getPinYin(name);
    }

    /**
     * Observable passthrough with no arguments.
     */
    @Override
    public Observable<ApiResponse<List<JobGrade>>> getJobGradeList() {
        return mCallGeneral.getJobGradeList();
    }

    /**
     * Observable passthrough filtered by the status code.
     */
    @Override
    public Observable<ApiResponse<RecruitmentPageListBean>> getRecruitmentPageList(int status) {
        return mCallGeneral.getRecruitmentPageList(status);
    }

    /**
     * Observable passthrough keyed by record id.
     */
    @Override
    public Observable<ApiResponse<CandidateInfo>> getCandidateRecord(String recordId) {
        return mCallGeneral.getCandidateRecord(recordId);
    }

    /**
     * Observable passthrough keyed by candidate id.
     */
    @Override
    public Observable<ApiResponse<List<CandidateFileInfo>>> getCandidateAttachments(String candidateId) {
        return mCallGeneral.getCandidateAttachments(candidateId);
    }

    /**
     * Returns a paged Observable for the candidate and record pair.
     */
    @Override
    public Observable<ApiPageResponse<List<CandidateOperationRecord>>> getCandidateOperationRecord(String candidateId, String recordId) {
        return mCallGeneral.getCandidateOperationRecord(candidateId, recordId);
    }

    /**
     * Observable passthrough keyed by interviewer id.
     */
    @Override
    public Observable<ApiResponse<ArrangeInterviewInfo>> getArrangeInterviewInfo(String interviewerId) {
        return mCallGeneral.getArrangeInterviewInfo(interviewerId);
    }

    /**
     * Passes the whole id array so one call changes any number of records to the same status.
     */
    @Override
    public Observable<ApiResponse<Object>> updateCandidateStatus(String[] recordIds, int status) {
        return mCallGeneral.updateCandidateStatus(recordIds, status);
    }

    /**
     * The participant type and id list pass through unchanged.
     */
    @Override
    public Observable<ApiResponse<Object>> addParticipant(String recordId, int participantType, List<String> participantIds) {
        return mCallGeneral.addParticipant(recordId, participantType, participantIds);
    }

    /**
     * Observable passthrough keyed by offer id.
     */
    @Override
    public Observable<ApiResponse<Object>> createEmployee(String offerId) {
        return mCallGeneral.createEmployee(offerId);
    }

    public void checkJobNoRepeat(String value, IApiCallBack<ApiResultElement> callback) {
        // The value is sent under "emp_no" in a map body, unlike checkEmployeeNoRepeat, which
        // passes the number directly.
        HashMap<String, String> params = new HashMap<>();
        params.put("emp_no", value);
        mCallGeneral.checkJobNoRepeat(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void getEmployeeGiveUpList(int page, int limit, IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback) {
        // Page and limit go straight to the service. The reply is a typed paging wrapper of
        // EmployeeDetail.
        mCallGeneral.getEmployeeGiveUpList(page, limit)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void giveUpLeave(String employeeId, int type, IApiCallBack<ApiResultElement> callback) {
        // The int type is sent under "ctype" as a number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("emp_id", employeeId);
        params.put("ctype", type);
        mCallGeneral.giveUpLeave(params).enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void preEmployeeConfirmShare(String employeeId, int shareWay, IApiCallBack<ApiResultElement> callback) {
        // Employee id and share way go under intention_employee_id and share_way.
        HashMap<String, Object> params = new HashMap<>();
        params.put("intention_employee_id", employeeId);
        params.put("share_way", shareWay);
        mCallGeneral.preEmployeeConfirmShare(params).enqueue(new ApiCallBack<>(callback));
    }

    /**
     * A key present with a null value also takes the add path, because only a non-null id selects
     * the update endpoint.
     */
    @Override
    public void updateAddLinkMan(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        // an existing id means update, otherwise add
        if (params.get("id") != null) {
            mCallGeneral.updateLinkMan(params).enqueue(new ApiCallBack<>(callback));
        } else {
            mCallGeneral.addLinkMan(params).enqueue(new ApiCallBack<>(callback));
        }
    }

    @Override
    public void getLinkmanDetail(String employeeId, IApiCallBack<ApiResultElement> callback) {
        // The employee id passes straight through.
        mCallGeneral.getLinkmanDetail(employeeId)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addJobName(String name, IApiCallBack<ApiResultElement> callback) {
        // The name is wrapped under "name" in a String map.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);

        mCallGeneral
                .addJobName(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void addJobLevel(String name, IApiCallBack<ApiResultElement> callback) {
        // Same single "name" entry as addJobName, but in an Object map and sent to the job level
        // endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        mCallGeneral
                .addJobLevel(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getSearchCollegeList(String keyword, IApiCallBack<ApiResultElement> callback) {
        // The search text is sent as given, with the limit fixed at "10".
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "10");
        params.put("search", keyword);
        mCallGeneral
                .getSearchCollegeList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    @Override
    public void doLoginByHrloo2(JsonObject jsonObject, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        // Forwards the caller-built JSON object to the login service.
        mDoLogin.doLoginByHrloo2(jsonObject)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void wxLogin(String code, IApiCallBack<ApiResultElement> CallBack) {
        // The authorization code is sent under "code" to the login service.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        mDoLogin
                .wxLogin(params)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    public void getWechatBindState(IApiCallBack<ApiResultElement> CallBack) {
        // No parameters; returns the current binding state.
        mCallGeneral
                .getWechatBindState()
                .enqueue(new ApiCallBack<>(CallBack));
    }

    /**
     * True maps to is_bound "1" and false to "2". Search and department are sent as empty strings
     * rather than omitted, with limit 50 per page.
     */
    public void getWechatNotBoundList(boolean bound, int page, IApiCallBack<ApiResultElement> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("search", "");
        params.put("is_bound", bound ? "1" : "2");
        params.put("dep_id", "");
        params.put("p", "" + page);
        params.put("limit", "50");
        mCallGeneral
                .getWechatList(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    public void getDictionaryInfo(String type, IApiCallBack<ApiResultElement> CallBack) {
        // The type selects which dictionary the server returns.
        mCallGeneral
                .getDictionaryInfo(type)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    public void getLeaveReasonList(IApiCallBack<ApiResultElement> callback) {
        // Shortcut for getDictionaryInfo with the "leave_reason" type.
        getDictionaryInfo("leave_reason", callback);
    }

    public void companyCertificateRecordList(int type, int p, IApiCallBack<ApiResultElement> CallBack) {
        // Name and department filters are sent as empty strings. The int type becomes the status
        // string, and pages hold 50 rows.
        Map<String, String> params = new HashMap<>();
        params.put("emp_name", "");
        params.put("dep_id", "");
        params.put("status", type + "");
        params.put("p", p + "");
        params.put("limit", "50");
        mCallGeneral
                .companyCertificateRecordList(params)
                .enqueue(new ApiCallBack<>(CallBack));
    }

    public void archiveAppFormList(int type, int page, IApiCallBack<ApiResultElement> callback) {
        // Same shape as companyCertificateRecordList, with the empty text filter under "keyword"
        // instead of "emp_name".
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("dep_id", "");
        params.put("status", type + "");
        params.put("p", page + "");
        params.put("limit", "50");
        mCallGeneral
                .archiveAppFormList(params)
                .enqueue(new ApiCallBack<>(callback));
    }
    /**
     * 身份证号是否存在
     */
    public void checkCredentialsExist(String cardNo, String id, IApiCallBack<ApiResultElement> callback) {

        // The id argument is sent as credentials_type, not as a record id.
        HashMap<String, String> params = new HashMap<>();
        params.put("credentials_no", cardNo);
        params.put("credentials_type", id);
        mCallGeneral
                .checkCredentialsExist(params)
                .enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Returns the paged Observable without subscribing. The isEmployed flag and keyword pass
     * through unchanged.
     */
    @Override
    public Observable<ApiPageResponse<List<EmployeeDetail>>> getArchiveEmployeeList(int page, int limit, int isEmployed, String keyword) {
        return mCallGeneral
                .getArchiveEmployeeList(page,limit,isEmployed,keyword);
    }

    /**
     * Same arguments as getArchiveEmployeeList, sent to the attachment endpoint.
     */
    @Override
    public Observable<ApiPageResponse<List<EmployeeDetail>>> getArchiveAttachmentList(int page, int limit, int isEmployed, String keyword) {
        return mCallGeneral
                .getArchiveAttachmentList(page,limit,isEmployed,keyword);
    }

    /**
     * The banks value is sent as a one-element ids array. The form id is added only when non-empty
     * and not "0", so "0" means no form.
     */
    public void bulkSend(String idCardProfile, String banks, IApiCallBack<ApiResultElement> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", new String[]{banks});
        if (!TextUtils.isEmpty(idCardProfile) && !"0".equals(idCardProfile)) {
            params.put("form_id", idCardProfile);
        }
        mCallGeneral.bulkSend(params).enqueue(new ApiCallBack<>(callback));
    }

    /**
     * Downloads fileUrl into destFile and reports progress through the listener that
     * DownloadProgressInterceptor calls. The final state goes to stateListener through
     * downloadFileOnState, on the UI thread when an activity is given.
     */
    @Override
    public void downloadFile(
        @Nullable Activity activity,
        String fileUrl,
        File destFile,
        @NonNull DownloadProgressInterceptor.DownloadProgressListener progressListener,
        @NonNull DownloadProgressInterceptor.DownloadStateListener stateListener) {
        // A separate Retrofit instance is built here rather than the repository's, so that the
        // progress interceptor wraps only this download. It uses the base URL from AppUtils and a
        // fresh OkHttp client.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(AppUtils.getBaseUrl())
            .client(new OkHttpClient.Builder()
                .addNetworkInterceptor(new DownloadProgressInterceptor(progressListener))
                .build())
            .build();

        // A CallGeneral proxy bound to the download client, so downloadFile's request runs through
        // the progress interceptor.
        CallGeneral callGeneral = retrofit.create(CallGeneral.class);

        // The interceptor reports progress as the body is read during the copy below.
        callGeneral.downloadFile(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.log("downloadFileOnResponse");
                // Retrofit on Android delivers onResponse on the main thread, so the file copy
                // moves to a new thread to keep disk and network reads off it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ResponseBody body = response.body();
                            // Retrofit leaves body null for non-success HTTP codes, so those end
                            // here as a failure.
                            if (body != null) {
                                InputStream iStr = body.byteStream();
                                FileOutputStream oStr = new FileOutputStream(destFile);
                                BufferedInputStream buff = new BufferedInputStream(iStr);
                                int len;
                                // Copies in 1024-byte chunks until read returns -1 at end of
                                // stream.
                                byte[] temp = new byte[1024];
                                while ((len = buff.read(temp)) != -1) {
                                    oStr.write(temp, 0, len);
                                    // Flushing after every chunk pushes each block to the file
                                    // immediately instead of holding it in the stream.
                                    oStr.flush();
                                }
                                oStr.close();
                                buff.close();
                                iStr.close();

                                // A missing or zero-length file counts as a failure, so an empty
                                // response body is never reported as a completed download.
                                if (destFile.exists() && destFile.length() > 0) {
                                    downloadFileOnState(activity, destFile, stateListener);
                                } else {
                                    Logger.log("downloadFileOnFailure--1");
                                    downloadFileOnState(activity, null, stateListener);
                                }
                            } else {
                                Logger.log("downloadFileOnFailure--3");
                                downloadFileOnState(activity, null, stateListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.log("downloadFileOnFailure--2");
                            downloadFileOnState(activity, null, stateListener);
                        }
                    }
                }).start();
            }

            // Network-level failures, or a cancelled call, arrive here on Retrofit's callback
            // thread and are reported with a null file.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Logger.log("downloadFileOnFailure--4");
                downloadFileOnState(activity, null, stateListener);
            }
        });
    }

    /**
     * Reports the outcome: a non-null file means completion, null means failure. With an activity,
     * the listener runs on its UI thread. Without one, it runs on the current thread, which on the
     * success path is the worker thread started in downloadFile.
     */
    private void downloadFileOnState(@Nullable Activity activity, @Nullable final File file, @NonNull final DownloadProgressInterceptor.DownloadStateListener downloadListener) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (file != null) {
                        downloadListener.onComplete(file);
                    } else {
                        downloadListener.onFailure();
                    }
                }
            });
        } else {
            // With no activity, the listener may be called off the main thread, so it must not
            // touch views directly.
            if (file != null) {
                downloadListener.onComplete(file);
            } else {
                downloadListener.onFailure();
            }
        }
    }

    /**
     * Returns the paged Observable without subscribing. Page, limit, type, department and keyword
     * pass through unchanged.
     */
    @Override
    public Observable<ApiPageResponse<List<EmployeeDetail>>> getRiskList(int page, int limit,int ctype,String depId,String keyword) {

        return mCallGeneral.getRiskList(
                page,
                limit,
                ctype,
                depId,
                keyword);
    }

}
