/*
 * Turns app-level requests for login, registration, employee records, departments, messages,
 * calendar events, uploads and recruitment data into calls on one shared IApiRetrofit instance.
 * Most methods first call checkNetWork, which reports an offline device through the callback's
 * onFailure and skips the request. A few methods build their payload first, as string maps, Gson
 * JsonObjects or OkHttp multipart bodies. Results come back either through an IApiCallBack or as
 * an RxJava Observable the caller subscribes to. Calls that read GlobalConfiguration.mAppContext,
 * including every network check, need that context set first.
 */
package com.dravivex.ehr.api;

import app.helper.CommonUtil;

import android.app.Activity;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.RedDot;
import com.dravivex.common.sdk.entity.Update;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.utils.DeviceUtil;
import com.dravivex.ehr.entity.Activate;
import com.dravivex.ehr.entity.ArrangeInterviewInfo;
import com.dravivex.ehr.entity.CandidateFileInfo;
import com.dravivex.ehr.entity.CandidateInfo;
import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.ehr.entity.EhrConfig;
import com.dravivex.ehr.entity.EmployeeFiltrateParams;
import com.dravivex.ehr.entity.EmployeeResult;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.entity.HomeFunction;
import com.dravivex.ehr.entity.JobGrade;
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
import com.dravivex.oldehr.R;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storage.KeyValueStore;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import helper.NetworkUtils;

import app.util3.AppUtils;

import app.util4.HrUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One lazily created instance serves the whole app. Every request method forwards to mApiRetrofit,
 * so the class adds only parameter shaping and the connectivity guard. It keeps no per-request
 * state, so calls can be made in any order, apart from the ordering implied by login tokens read
 * in getHeaders.
 */
public class ApiEHR {
    /**
     * Filled in by getInstance on first use. It is public and not final, so other code can read it
     * directly or assign it; getInstance creates a new object only while it is null.
     */
    public static ApiEHR mApiEHR;
    /**
     * Taken from ApiRetrofitImp.getInstance() when this object is constructed and never
     * reassigned. Every request, download and cancelAllCall in this class goes through this one
     * reference.
     */
    public final IApiRetrofit mApiRetrofit = ApiRetrofitImp.getInstance();

    /**
     * Singleton accessor
     */
    public static ApiEHR getInstance() {
        // The outer null test lets callers skip the lock once the instance exists. The inner test,
        // made while holding the class lock, stops two threads that both saw null from each
        // constructing an instance.
        if (mApiEHR == null) {
            synchronized (ApiEHR.class) {
                if (mApiEHR == null) {
                    mApiEHR = new ApiEHR();
                }
            }
        }
        return mApiEHR;
    }

    /**
     * Unlike most methods here, it does not call checkNetWork, so an offline device still reaches
     * mApiRetrofit. The URL comes from HrUtils.requestUrl with the two segments "login" and
     * "checkMobile", and the form carries the single key "mobile".
     */
    public void checkMobileExist(String phone, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        String url = HrUtils.requestUrl("login", "checkMobile");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        mApiRetrofit.checkMobileExist(url, params, callback);
    }

    //验证用户输入的验证码是否正确
    public void LoginCheckVerifyCode(String mobile, String verifyCode, String pwd, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        // Always sends "type" as "reg", so this verification is tagged as registration whatever
        // screen calls it. The code, phone and password travel as plain form values, and there is
        // no connectivity guard.
        String url = HrUtils.requestUrl("login", "checkMsgVerifyCode");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verifycode", verifyCode);
        params.put("pwd", pwd);
        params.put("type", "reg");
        mApiRetrofit.LoginCheckVerifyCode(url, params, callback);
    }

    //获取验证码
    public void getVerifyCode(String phone, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        // Sends only the phone number, to the "sendVerifyMsg" URL built by HrUtils.
        // LoginCheckVerifyCode later takes the code that results.
        String url = HrUtils.requestUrl("login", "sendVerifyMsg");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        mApiRetrofit.getVerifyCode(url, params, callback);
    }

    /**
     * Only the nickname passes through CommonUtil.encode before it goes into the form. Phone, code
     * and password are sent as given. "source" is a fixed literal, so every registration from this
     * client is tagged the same way.
     */
    public void Register(String phone, String verifycode, String pwd, String nikiname, IApiCallBack<ApiResultElement> callback) {
        String url = HrUtils.requestUrl("login", "register");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifycode", verifycode);
        params.put("pwd", pwd);
        params.put("source", "hr2hao_android");
        params.put("nickname", CommonUtil.encode(nikiname));
        mApiRetrofit.Register(url, params, callback);
    }

    /**
     * Takes no input besides the built URL. The random nickname it returns can be passed straight
     * back into Register.
     */
    public void RegisterGetRndNickName(IApiCallBack<ApiResultElement> callback) {
        String url = HrUtils.requestUrl("login", "getRndNickName");
        mApiRetrofit.RegisterGetRndNickName(url, callback);
    }

    /**
     * Standard guarded delegate. If checkNetWork returns false, the callback has already received
     * the network failure message, and no request is started for that call.
     */
    public void doRegisterComplete(RegisterCompleteParams registerCompleteParams, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.doRegisterComplete(registerCompleteParams, callback);
        }
    }

    /**
     * Forwards the name unchanged. Trimming or empty-string rules, if any, belong to callers or
     * the server.
     */
    public void checkCompanyName(String name, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.checkCompanyName(name, callback);
        }
    }

    /**
     * The callback is typed to CompanyInfo, so a successful creation returns the new company's
     * details rather than a bare element.
     */
    public void addCompany(String companyName, String socialCode, IApiCallBack<ApiResultSingle<CompanyInfo>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addCompany(companyName, socialCode, callback);
        }
    }

    /**
     * Login fields arrive prepacked in ApiParams. This method adds only the connectivity guard.
     */
    public void doLogin(ApiParams mParams, IApiCallBack<ApiResultSingle<JsonElement>> mCallback) {
        if (checkNetWork(mCallback)) {
            mApiRetrofit.doLogin(mParams, mCallback);
        }
    }

    /**
     * The password passes through AppUtils.encrypt before it is sent. "referer" is the same prefix
     * that doLoginByHrloo2 recognises when the login result comes back as a URL.
     */
    public void doLoginByHrloo(String mobile, String pwd, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            Map<String, String> params = new HashMap<>();
            params.put("username", mobile);
            params.put("password", AppUtils.encrypt(pwd));
            params.put("referer", "ehr://app/login/android");
            mApiRetrofit.doLoginByHrloo(params, callback);
        }
    }

    public void doLoginByHrloo2(String url, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        if (url.startsWith("ehr://app/login/android") || url.startsWith("hrloo2.login")) {
            String[] strings;
            // skip the prefix together with the separator that follows it
            if (url.startsWith("ehr://app/login/android")) {
                strings = url.substring("ehr://app/login/android".length() + 1).split("&");
            } else {
                strings = url.substring("hrloo2.login".length() + 1).split("&");
            }
            JsonObject json = new JsonObject();
            // Pieces that start with none of the three names are ignored. If a name appears twice,
            // the later addProperty replaces the earlier value in the JsonObject.
            for (String s : strings) {
                if (s.startsWith("account")) {
                    // Drops the name and its '=' by length, so "account=a" yields "a". A piece
                    // with no value, such as "account=", yields an empty string.
                    json.addProperty("account", s.substring("account=".length()));
                }
                if (s.startsWith("sn")) {
                    json.addProperty("sn", s.substring("sn=".length()));
                }
                if (s.startsWith("timestamp")) {
                    json.addProperty("timestamp", s.substring("timestamp=".length()));
                }
            }
            // No connectivity guard runs on this path, so the request is attempted even when the
            // device is offline.
            mApiRetrofit.doLoginByHrloo2(json, callback);
        }
    }

    /**
     * Hr人员登录
     *
     * @param phone    account
     * @param code    paw
     * @param callback 结果回调
     */
    public void doLoginHrlooByPhone(String phone, String code, IApiCallBack<ApiResultElement> callback) {
        // The phone and code are forwarded untouched, unlike doLoginByHrloo, which encrypts its
        // password argument.
        if (checkNetWork(callback)) {
            mApiRetrofit.doLoginHrlooByPhone(phone, code, callback);
        }
    }


    /**
     * Builds a device and app profile from DeviceUtil, NetworkUtils and AppUtils, all reading
     * GlobalConfiguration.mAppContext, and sends it without a connectivity check. Several values
     * are formatted here: dpi is the display density as text (2.75 becomes "2.75"), and screensize
     * joins height and width with an x.
     */
    public void activate(IApiCallBack<ApiResultSingle<Activate>> callback) {
        DeviceUtil dp = new DeviceUtil(GlobalConfiguration.mAppContext);
        JsonObject json = new JsonObject();
        json.addProperty("brand", dp.getManufacturer());
        json.addProperty("conn", NetworkUtils.getConnectionMode(GlobalConfiguration.mAppContext));
        json.addProperty("device_id", dp.getDeviceId());
        // "device_token", "idfa" and "vid" are always sent as empty strings from this method.
        json.addProperty("device_token", "");
        json.addProperty("dpi", "" + GlobalConfiguration.mAppContext.getResources().getDisplayMetrics().density);
        json.addProperty("idfa", "");
        // Reuses getDeviceId, so "imei" always equals "device_id" in this payload.
        json.addProperty("imei", dp.getDeviceId());
        json.addProperty("imsi", dp.getSubscriberId());
        json.addProperty("macaddress", dp.getLocalMacAddress());
        json.addProperty("mfg", AppUtils.getSource(GlobalConfiguration.mAppContext));
        json.addProperty("model", dp.getModel());
        json.addProperty("osver", dp.getReleaseVersion());
        // Height comes first, so a 1080-wide, 2340-tall portrait display is reported as
        // "2340x1080".
        json.addProperty("screensize", dp.getDisplayHeight() + "x" + dp.getDisplayWidth());
        json.addProperty("telco", dp.getNetworkOperatorName());
        json.addProperty("uuid", AppUtils.getUUID(GlobalConfiguration.mAppContext));
        // This literal must match "versionname" in getHeaders. Raising one without the other makes
        // activation and ordinary requests report different versions.
        json.addProperty("ver", "4.6.13");
        json.addProperty("vid", "");
        mApiRetrofit.activate(json, callback);
    }

    /**
     * Only the network request is made here. Clearing any locally stored token is left to whatever
     * handles the callback.
     */
    public void doLoginOut(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.doLoginOut(callback);
        }
    }

    /**
     * Takes limit before page and forwards them in that order. getWorkAddressList takes page
     * first, so callers must check each signature.
     */
    public void getEmployeeBindDynamic(int limit, int page, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeBindDynamic(limit, page, callback);
        }
    }

    /**
     * Guarded call with no parameters. The count arrives as a raw element for the caller to read.
     */
    public void getEmployeeBindNum(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeBindNum(callback);
        }
    }

    /**
     * The string map goes out as built by the caller. No keys are added or checked here.
     */
    public void addWorkAddress(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addWorkAddress(params, callback);
        }
    }

    /**
     * Page before limit here, the reverse of getEmployeeBindDynamic.
     */
    public void getWorkAddressList(int page, int limit, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getWorkAddressList(page, limit, callback);
        }
    }

    /**
     * Both identifiers are forwarded as strings with no null or empty check.
     */
    public void getEmployeeEditList(String groupKey, String employeeId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeEditList(groupKey, employeeId, callback);
        }
    }

    /**
     * Adds recordId to the pair used by getEmployeeEditList, so one edit entry can be fetched by
     * its record.
     */
    public void getEmployeeEditDetail(String groupKey, String employeeId, String recordId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeEditDetail(groupKey, employeeId, recordId, callback);
        }
    }

    /**
     * Sends bank and card number as separate arguments through the guard. updateBankCardInfo below
     * sends a similar set as JSON without the guard.
     */
    public void updateEmployeeBankCardInfo(String employeeId, String bank, String wageCardNo, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateEmployeeBankCardInfo(employeeId, bank, wageCardNo, callback);
        }
    }

    /**
     * Extends the bank-card update with the labour insurance and accumulation fund values, all
     * forwarded unchanged.
     */
    public void updateEmployeeWageCardInfo(String employeeId, String bank, String wageCardNo, String laborInsurance, String accumulationFund, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateEmployeeWageCardInfo(employeeId, bank, wageCardNo, laborInsurance, accumulationFund, callback);
        }
    }

    /**
     * The sex value is normalised before sending, and only when the device is online, since it
     * happens inside the guard.
     */
    public void updateEmployeeIdInfo(String employeeId, String name, String sex, String idNumber, String validity, String address, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            // The comparison is made on the literal side, so a null sex does not throw. Null,
            // empty and any value other than "1" or the escaped literal all become "2".
            if ("1".equals(sex) || "\u7537".equals(sex)) {
                sex = "1";
            } else {
                sex = "2";
            }
            mApiRetrofit.updateEmployeeIdInfo(employeeId, name, sex, idNumber, validity, address, callback);
        }
    }

    /**
     * The object-valued map lets callers mix strings and numbers. The image data itself is
     * whatever the caller put in the map.
     */
    public void updateEmployeeAvatar(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateEmployeeAvatar(params, callback);
        }
    }

    /**
     * Sends the whole EmployeeDetail. Which fields matter is up to the retrofit layer.
     */
    public void addWaitEntry(EmployeeDetail employeeDetail, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addWaitEntry(employeeDetail, callback);
        }
    }


    /**
     * Uses the same paged result type as getEntryEmployeeListOrSearch but a different retrofit
     * method, passing an empty string as that method's third argument.
     */
    public void getEntryRecentlyEmployeeList(int pageSize, int page, IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEntryRecentlyEmployeeList(pageSize, page, "", callback);
        }
    }

    /**
     * The keyword goes out unchanged. An empty keyword is left for the server to interpret.
     */
    public void getEntryEmployeeListOrSearch(int pageSize, int page, String keyword, IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEntryEmployeeListOrSearch(pageSize, page, keyword, callback);
        }
    }

    /**
     * Looks up one pending entry by its guid.
     */
    public void getEntryDetail(String empguid, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEntryDetail(empguid, callback);
        }
    }

    /**
     * Guarded call with no parameters. The count arrives as a raw element.
     */
    public void getEntryCount(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEntryCount(callback);
        }
    }

    /**
     * Sends the edited EmployeeDetail to confirm the entry.
     */
    public void confirmEntryEmployee(EmployeeDetail employeeDetail, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.confirmEntryEmployee(employeeDetail, callback);
        }
    }

    /**
     * shareWay is passed as an int. Its meaning lives with the callers and the server.
     */
    public void preEmployeeConfirmShare(String employeeId, int shareWay, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.preEmployeeConfirmShare(employeeId, shareWay, callback);
        }
    }

    /**
     * The result is a typed list of Company, in contrast to the raw JsonElement most calls return.
     */
    public void getAllCompany(IApiCallBack<ApiResultList<Company>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getAllCompany(callback);
        }
    }

    /**
     * Sends ApiParams and expects the company list back in the callback after switching.
     */
    public void changeCompany(ApiParams params, IApiCallBack<ApiResultList<Company>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.changeCompany(params, callback);
        }
    }

    /**
     * Returns EmployeeResult, a typed wrapper, for a query described entirely by params.
     */
    public void getEmployeeOfType(ApiParams params, IApiCallBack<ApiResultSingle<EmployeeResult>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeOfType(params, callback);
        }
    }

    /**
     * The enum key picks which option list the server returns.
     */
    public void getEmpEnumInfo(String key, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmpEnumInfo(key, callback);
        }
    }

    /**
     * Unlike addWaitEntry, the callback receives the created EmployeeDetail.
     */
    public void addEmployee(EmployeeDetail employeeDetail, IApiCallBack<ApiResultSingle<EmployeeDetail>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addEmployee(employeeDetail, callback);
        }
    }

    /**
     * formType is forwarded next to the id so the server can tell which kind of record to cancel.
     */
    public void cancelEmployee(String id, String formType, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.cancelEmployee(id, formType, callback);
        }
    }

    /**
     * Sends the whole EmployeeDepartment object. updateDepartment below sends the same type.
     */
    public void addDepartment(EmployeeDepartment department, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addDepartment(department, callback);
        }
    }

    public void updateDepartment(EmployeeDepartment department, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateDepartment(department, callback);
        }
    }

    /**
     * Fetches a department by guid. deleteDepartment uses the same kind of guid.
     */
    public void getDepartmentInfo(String guid, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getDepartmentInfo(guid, callback);
        }
    }

    public void deleteDepartment(String guid, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.deleteDepartment(guid, callback);
        }
    }

    /**
     * The dates are forwarded as strings with no format check, so their format must match what the
     * server expects.
     */
    public void getStatisticsTrend(String depId, String startDate, String endDate, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getStatisticsTrend(depId, startDate, endDate, callback);
        }
    }

    /**
     * Only the department id is sent. getStatisticsTrend adds the date range.
     */
    public void getStatisticsEmpInfo(String depId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getStatisticsEmpInfo(depId, callback);
        }
    }

    /**
     * The boolean chooses between the two employee sets, and timestamp is forwarded unchanged.
     */
    public void getEmployeeBook(boolean isLeave, String timestamp, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeBook(isLeave, timestamp, callback);
        }
    }

    /**
     * Deletes one work-experience entry by guid. addEmpWorkExp and updateEmpWorkExp take full maps
     * instead.
     */
    public void deleteEmpWorkExp(String mGuid, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.deleteEmpWorkExp(mGuid, callback);
        }
    }

    public void updateEmpWorkExp(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateEmpWorkExp(params, callback);
        }
    }

    public void addEmpWorkExp(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addEmpWorkExp(params, callback);
        }
    }

    /**
     * The education add and update methods mirror the work-experience trio, each taking a prebuilt
     * object map.
     */
    public void updateEmpEducation(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateEmpEducation(params, callback);
        }
    }

    public void addEmpEducation(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addEmpEducation(params, callback);
        }
    }

    /**
     * The callback gets a typed EmployeeDetail, unlike getEmployeeDetailNew, which returns a raw
     * element.
     */
    public void getEmployeeInfo(ApiParams params, IApiCallBack<ApiResultSingle<EmployeeDetail>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeInfo(params, callback);
        }
    }

    /**
     * Each of the two adders sends one string naming the new level or job.
     */
    public void addJobLevel(String jobLevel, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addJobLevel(jobLevel, callback);
        }
    }

    public void addJobName(String jobName, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addJobName(jobName, callback);
        }
    }

    /**
     * A generic employee query described entirely by the ApiParams.
     */
    public void getEmployee(ApiParams params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployee(params, callback);
        }
    }

    /**
     * The id list is forwarded as given. An empty list still produces a request.
     */
    public void deleteEntryEmployee(List<String> ids, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.deleteEntryEmployee(ids, callback);
        }
    }

    /**
     * The parameter order here is limit then page, but the call passes page then limit.
     * Callers must follow this method's order.
     */
    public void getEmployeeGiveUpList(int limit, int page, IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeGiveUpList(page, limit, callback);
        }
    }

    /**
     * Returns the typed PrivacyPolicyBean through the guard.
     */
    public void getPrivacyPolicy(IApiCallBack<ApiResultSingle<PrivacyPolicyBean>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getPrivacyPolicy(callback);
        }
    }

    /**
     * Returns a raw element for the detail screen.
     */
    public void getEmployeeDetailNew(String employeeId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeDetailNew(employeeId, callback);
        }
    }

    public void getLinkmanDetail(String employeeId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getLinkmanDetail(employeeId, callback);
        }
    }

    /**
     * One map carries the fields for both adding and updating a contact, as the method name
     * suggests.
     */
    public void updateAddLinkMan(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateAddLinkMan(params, callback);
        }
    }

    /**
     * Returns the Observable directly. There is no callback to notify, so no connectivity guard
     * runs, and the subscriber must handle failures itself.
     */
    public Observable<ApiResponse<List<JobGrade>>> getJobGradeList() {
        return mApiRetrofit.getJobGradeList();
    }

    /**
     * Generic field update through a map.
     */
    public void updateEmployeeInfo(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateEmployeeInfo(params, callback);
        }
    }

    /**
     * Sends the proposed employee number so the server can report whether it is already used.
     */
    public void checkEmployeeNoRepeat(String no, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.checkEmployeeNoRepeat(no, callback);
        }
    }

    /**
     * Month comes before year in this signature and is forwarded in the same order.
     */
    public void getCalendarEvent(int month, int year, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getCalendarEvent(month, year, callback);
        }
    }

    public void getTransferTask(String employeeId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getTransferTask(employeeId, callback);
        }
    }

    /**
     * The status and status-info calls share the same typed list result but use different retrofit
     * methods.
     */
    public void getEmployeeStatus(String id, IApiCallBack<ApiResultList<EmployeeStatus>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeStatus(id, callback);
        }
    }

    public void getEmployeeStatusInfo(String id, IApiCallBack<ApiResultList<EmployeeStatus>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeStatusInfo(id, callback);
        }
    }

    /**
     * Counts employee labels for one department id.
     */
    public void getEmployeeLabelCount(String depId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeLabelCount(depId, callback);
        }
    }

    /**
     * Four filter values go through unchanged. month and later are strings even though they read
     * like numbers.
     */
    public void getEmployeeFiltrateList(int page, String month, String later, String type, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeFiltrateList(page, month, later, type, callback);
        }
    }

    /**
     * Sends the new formal date as a string for one employee.
     */
    public void updateFormalDate(String employeeId, String date, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateFormalDate(employeeId, date, callback);
        }
    }

    /**
     * type is an int chosen by callers. It is not checked here.
     */
    public void giveUpLeave(String employeeId, int type, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.giveUpLeave(employeeId, type, callback);
        }
    }

    /**
     * The reason and remark are sent as separate strings.
     */
    public void giveUpEntry(String employeeId, String reason, String remark, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.giveUpEntry(employeeId, reason, remark, callback);
        }
    }

    /**
     * Guarded call with no parameters.
     */
    public void getEmployeeFormalRecord(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeFormalRecord(callback);
        }
    }

    public void getEmployeeDetailGroup(String employeeId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeDetailGroup(employeeId, callback);
        }
    }

    /**
     * This overload sends a user id. The later overload without one asks for the current user's
     * permissions.
     */
    public void getUserPermission(String id, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getUserPermission(id, callback);
        }
    }

    /**
     * The auto-submit and auto-info-update lists share the same pageSize, page, type signature.
     */
    public void getEmployeeAutoSubmit(int pageSize, int page, String type, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeAutoSubmit(pageSize, page, type, callback);
        }
    }

    public void getEmployeeAutoInfoUpdate(int pageSize, int page, String type, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getEmployeeAutoInfoUpdate(pageSize, page, type, callback);
        }
    }

    /**
     * A generic check, with every key supplied by the caller.
     */
    public void checkInfo(HashMap<String, Object> params, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.checkInfo(params, iApiCallBack);
        }
    }

    /**
     * Looks up invitations by mobile number.
     */
    public void getInviteList(String mobile, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getInviteList(mobile, iApiCallBack);
        }
    }

    /**
     * limit caps how many mottos are requested.
     */
    public void getDailyMotto(int limit, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getDailyMotto(limit, iApiCallBack);
        }
    }

    /**
     * Password and SMS code travel together so the server can verify both in one call.
     */
    public void setMobile(String mobile, String password, String smsCode, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.setMobile(mobile, password, smsCode, iApiCallBack);
        }
    }

    /**
     * The user and company info calls both return typed single results through the guard.
     */
    public void getUserInfo(IApiCallBack<ApiResultSingle<UserInfo>> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getUserInfo(iApiCallBack);
        }
    }

    public void getCompanyInfo(IApiCallBack<ApiResultSingle<CompanyInfo>> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getCompanyInfo(iApiCallBack);
        }
    }

    /**
     * Requests an SMS for the given mobile.
     */
    public void getSmsg(String mobile, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getSmsg(mobile, iApiCallBack);
        }
    }

    /**
     * The page size is fixed at 20, and the page number goes under "p". Page 3, for example, sends
     * {limit: 20, p: 3}, with both stored as Integer values.
     */
    public void getNoticeList(int page, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("limit", 20);
            params.put("p", page);
            mApiRetrofit.getNoticeList(params, iApiCallBack);
        }
    }

    /**
     * A generic DELETE-style call. The caller supplies both the URL and the parameters.
     */
    public void deleteApiData(String urlStr, HashMap<String, Object> params, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.deleteApiData(urlStr, params, iApiCallBack);
        }
    }

    /**
     * Picks default query values by URL substring. The job position list gets limit 1000, p 1 and
     * action "default", the job level base list gets only action "default", and any other URL gets
     * an empty map. The first matching branch wins, and the connectivity check happens later, in
     * getApiData.
     */
    public void getApiDataNoParams(String urlStr, IApiCallBack<ApiResultElement> iApiCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (urlStr.contains("orgs/job_position/list/")) {
            params.put("limit", 1000);
            params.put("p", 1);
            params.put("action", "default");
        } else if (urlStr.contains("api/orgs/job_level/base_list/")) {
            params.put("action", "default");
        }
        getApiData(urlStr, params, iApiCallBack);
    }

    /**
     * The generic GET path shared with getApiDataNoParams.
     */
    public void getApiData(String urlStr, HashMap<String, Object> params, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getApiData(urlStr, params, iApiCallBack);
        }
    }


    /**
     * The map overload sends caller-built search parameters directly.
     */
    public void advancedSearchEmployee(HashMap<String, Object> params, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.advancedSearchEmployee(params, iApiCallBack);
        }
    }

    /**
     * Converts the filter object through getSearchParams and then uses the same retrofit call as
     * the map overload. A null postParams throws only when the device is online, because the
     * conversion sits inside the guard.
     */
    public void advancedSearchEmployee(EmployeeFiltrateParams postParams, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.advancedSearchEmployee(postParams.getSearchParams(), iApiCallBack);
        }
    }

    /**
     * Guarded request for an image code, with no parameters.
     */
    public void getImageCode(IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getImageCode(iApiCallBack);
        }
    }

    /**
     * No connectivity guard and no IApiCallBack. Progress and completion are reported only through
     * the two listeners, and the Activity is handed to the retrofit layer.
     */
    public void downloadFile(Activity activity, String fileUrl, File destFile, DownloadProgressInterceptor.DownloadProgressListener progressListener, DownloadProgressInterceptor.DownloadStateListener stateListener) {
        mApiRetrofit.downloadFile(activity, fileUrl, destFile, progressListener, stateListener);
    }

    public void getMaintainText(IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getMaintainText(iApiCallBack);
        }
    }

    /**
     * No connectivity check, so offline handling is left to the retrofit layer.
     */
    public void checkUpdate(IApiCallBack<ApiResultSingle<Update>> iApiCallBack) {
        mApiRetrofit.checkUpdate(iApiCallBack);
    }

    /**
     * The data-type list and the DD file list are both fetched per employee id.
     */
    public void getEmployeeDataType(String employeeId, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getEmployeeDataType(employeeId, iApiCallBack);
        }
    }

    public void getEmployeeDDFile(String employeeId, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getEmployeeDDFile(employeeId, iApiCallBack);
        }
    }

    /**
     * dataType narrows the result. getEmployeeDataDetailAll passes an empty string to the same
     * retrofit method.
     */
    public void getEmployeeDataDetail(String employeeId, String dataType, IApiCallBack<ApiResultList<EmployeeDataDetail>> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getEmployeeDataDetail(employeeId, dataType, iApiCallBack);
        }
    }

    /**
     * Same request as getEmployeeDataDetail, with an empty data type.
     */
    public void getEmployeeDataDetailAll(String employeeId, IApiCallBack<ApiResultList<EmployeeDataDetail>> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getEmployeeDataDetail(employeeId, "", iApiCallBack);
        }
    }

    /**
     * The generic POST path.
     */
    public void postApiData(String urlStr, HashMap<String, Object> params, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.postApiData(urlStr, params, iApiCallBack);
        }
    }

    /**
     * Builds an empty map before the check and then posts it. The result matches postApiData
     * called with an empty map.
     */
    public void postApiDataNoParams(String urlStr, IApiCallBack<ApiResultElement> iApiCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.postApiData(urlStr, params, iApiCallBack);
        }
    }

    /**
     * The generic PUT path.
     */
    public void putApiData(String urlStr, HashMap<String, Object> params, IApiCallBack<ApiResultElement> iApiCallBack) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.putApiData(urlStr, params, iApiCallBack);
        }
    }

    /**
     * The callback comes before limit in this signature, and the same order is kept for the
     * retrofit call.
     */
    public void getCooperationCompany(IApiCallBack<ApiResultElement> iApiCallBack, int limit) {
        if (checkNetWork(iApiCallBack)) {
            mApiRetrofit.getCooperationCompany(iApiCallBack, limit);
        }
    }

    /**
     * Builds a three-part multipart upload. The map key for the file closes the quoted part name
     * after file and adds a filename attribute, so for photo.jpg the key reads file";
     * filename="photo.jpg. The file name is used raw here, unlike uploadPicResos, which
     * URL-encodes it.
     */
    public void ocrUpload(String localPath, String uploadToken, File file, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        if (checkNetWork(callback)) {
            // localPath goes out as the "key" part and uploadToken as the "token" part.
            RequestBody keyBody = RequestBody.create(MediaType.parse("text/*"), localPath);
            RequestBody tokenBody = RequestBody.create(MediaType.parse("text/*"), uploadToken);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            Map<String, RequestBody> map = new HashMap<>();
            map.put("file\"; filename=\"" + file.getName(), requestFile);
            map.put("key", keyBody);
            map.put("token", tokenBody);
            mApiRetrofit.ocrUpload(map, callback);
        }
    }

    /**
     * Fetches the token whose value callers then pass to ocrUpload as uploadToken.
     */
    public void ocrGetToken(IApiCallBack<ApiResultSingle<QiniuTokenOCR>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.ocrGetToken(callback);
        }
    }

    /**
     * The app variant, getAppStatisticsEmployee, takes the same two ids but calls a separate
     * retrofit method.
     */
    public void getStatisticsEmployee(String depId, String jobTitleId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getStatisticsEmployee(depId, jobTitleId, callback);
        }
    }

    public void getDelayPrompt(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getDelayPrompt(callback);
        }
    }

    /**
     * Year and month go as strings, year first.
     */
    public void getSalaryMonth(String year, String month, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getSalaryMonth(year, month, callback);
        }
    }

    /**
     * Guarded call with no parameters.
     */
    public void getSalaryYear(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getSalaryYear(callback);
        }
    }

    public void getAppStatisticsEmployee(String depId, String jobTitleId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getAppStatisticsEmployee(depId, jobTitleId, callback);
        }
    }

    /**
     * Returns a typed SelectArea. getNewArea returns a raw element instead.
     */
    public void getArea(IApiCallBack<ApiResultSingle<SelectArea>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getArea(callback);
        }
    }

    /**
     * Lets the login flow ask whether an image code is needed before it calls sendSMSCode.
     */
    public void isNeedImageCode(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.isNeedImageCode(callback);
        }
    }

    public void sendSMSCode(HashMap<String, Object> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.sendSMSCode(params, callback);
        }
    }

    /**
     * The callback is typed to the plain ApiResult, without a payload.
     */
    public void getVoiceCode(String phone, IApiCallBack<ApiResult> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getVoiceCode(phone, callback);
        }
    }

    public void getNewArea(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getNewArea(callback);
        }
    }

    /**
     * Guarded call with no parameters.
     */
    public void getContractType(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getContractType(callback);
        }
    }

    /**
     * level is forwarded as an int to choose the manager tier.
     */
    public void getDepManager(int level, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getDepManager(level, callback);
        }
    }

    /**
     * Swaps the argument order for the retrofit call, callback first and params second, the
     * reverse of this method's own signature.
     */
    public void addContractCompany(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addContractCompany(callback, params);
        }
    }

    /**
     * Always sends "type" as "add" with the given title, so this method can only create contract
     * types.
     */
    public void addContractType(String title, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("contract_type_title", title);
            params.put("type", "add");
            mApiRetrofit.addContractType(params, callback);
        }
    }

    /**
     * Sent without the connectivity guard, so the config request is attempted even when offline.
     */
    public void getConfig(IApiCallBack<ApiResultSingle<EhrConfig>> callback) {
        mApiRetrofit.getConfig(callback);
    }

    /**
     * Returns the unread count as a raw element.
     */
    public void getUnReadMessage(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getUnReadMessage(callback);
        }
    }

    /**
     * pageIndex comes before pageSize, and the result is the typed message wrapper.
     */
    public void getMessages(int pageIndex, int pageSize, IApiCallBack<ApiResultSingle<WrapperMessageEntity>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getMessages(pageIndex, pageSize, callback);
        }
    }

    public void setAllSessionRead(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.setAllSessionRead(callback);
        }
    }

    /**
     * Pages through sessions, with the page size left to the server.
     */
    public void getSessions(int page, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getSessions(page, callback);
        }
    }

    /**
     * Pages inside one session. The session id comes first, then page and pageSize.
     */
    public void getSessionMessages(String sessionId, int page, int pageSize, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getSessionMessages(sessionId, page, pageSize, callback);
        }
    }

    /**
     * notifyRead and setSingleMessageRead both take a message id but call separate retrofit
     * methods.
     */
    public void notifyRead(String msgId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.notifyRead(msgId, callback);
        }
    }

    public void setSingleMessageRead(String msgId, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.setSingleMessageRead(msgId, callback);
        }
    }

    /**
     * Finishing and deleting an event both report through the payload-free ApiResult.
     */
    public void finishCalendarEvent(String calendarId, IApiCallBack<ApiResult> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.finishCalendarEvent(calendarId, callback);
        }
    }

    /**
     * Add and update both take ApiParams and return the resulting DateEvents.
     */
    public void addCalendarEvent(ApiParams mParams, IApiCallBack<ApiResultSingle<DateEvents>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addCalendarEvent(mParams, callback);
        }
    }

    public void updateCalendarEvent(ApiParams mParams, IApiCallBack<ApiResultSingle<DateEvents>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.updateCalendarEvent(mParams, callback);
        }
    }

    public void deleteCalendarEvent(String eventId, IApiCallBack<ApiResult> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.deleteCalendarEvent(eventId, callback);
        }
    }

    /**
     * Returned Observables like these skip the connectivity guard. The subscriber deals with
     * failures.
     */
    public Observable<ApiResponse<PeopleLimitBean>> getPeopleLimit() {
        return mApiRetrofit.getPeopleLimit();
    }


    /**
     * Passes the name through unchanged to fetch its pinyin form.
     */
    public Observable<ApiResponse<PinYinBean>> getPinYin(String name) {
        return mApiRetrofit.getPinYin(name);
    }

    /**
     * level is forwarded with the user id to choose which departments to read.
     */
    public void getUserDep(String id, int level, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getUserDep(id, level, callback);
        }
    }

    /**
     * Assigns the listed departments to one user. setUserDepAll below needs no list.
     */
    public void setUserDep(String id, List<String> depIds, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.setUserDep(id, depIds, callback);
        }
    }

    public void setUserDepAll(String id, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.setUserDepAll(id, callback);
        }
    }

    /**
     * Lists current company users. The next method lists invited ones.
     */
    public void getCompanyUsers(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getCompanyUsers(callback);
        }
    }

    public void getCompanyInvitationUser(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getCompanyInvitationUser(callback);
        }
    }

    /**
     * Wraps the key in a new ApiParams so the retrofit call gets the same parameter type
     * addAttachment uses.
     */
    public void deleteAttachment(String key, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        if (checkNetWork(callback)) {
            ApiParams mParams = new ApiParams();
            mParams.setKey(key);
            mApiRetrofit.deleteAttachment(mParams, callback);
        }
    }

    /**
     * The string map goes out as built by the caller.
     */
    public void getDepartmentEmployee(HashMap<String, String> params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getDepartmentEmployee(params, callback);
        }
    }

    public void addAttachment(ApiParams mParams, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.addAttachment(mParams, callback);
        }
    }

    /**
     * type, fileName and mimeType are forwarded as given. The returned token is meant for an
     * upload such as uploadPicResos.
     */
    public void getUploadToken(String type, String fileName, String mimeType, IApiCallBack<ApiResultSingle<QiniuTokenHr2R>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getUploadToken(type, fileName, mimeType, callback);
        }
    }

    public void getWorkNotifyConfig(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getWorkNotifyConfig(callback);
        }
    }

    /**
     * Returns CompanyInfo after activating the user described by mParams.
     */
    public void userActivate(ApiParams mParams, IApiCallBack<ApiResultSingle<CompanyInfo>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.userActivate(mParams, callback);
        }
    }

    /**
     * Returns the organisation tree as one EmployeeDepartment.
     */
    public void getOrganization(IApiCallBack<ApiResultSingle<EmployeeDepartment>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getOrganization(callback);
        }
    }

    /**
     * The same multipart layout as ocrUpload, but the file goes in a ProgressRequestBody, so
     * mUploadListener receives progress as bytes are written. The name is URL-encoded as UTF-8
     * first, so "my photo.png" becomes "my+photo.png".
     */
    public void uploadPicResos(String key, String token, File file, IApiCallBack<ApiResultSingle<QiniuR>> callback, ProgressRequestBody.UploadCallbacks mUploadListener) {
        if (checkNetWork(callback)) {
            RequestBody keyBody = RequestBody.create(MediaType.parse("text/*"), key);
            RequestBody tokenBody = RequestBody.create(MediaType.parse("text/*"), token);
            ProgressRequestBody requestFile = new ProgressRequestBody(file, mUploadListener);
            Map<String, RequestBody> map = new HashMap<>();
            String fileName = "";
            try {
                fileName = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            map.put("file\"; filename=\"" + fileName, requestFile);
            map.put("key", keyBody);
            map.put("token", tokenBody);
            mApiRetrofit.uploadPicResos(map, callback);
        }
    }

    /**
     * No connectivity guard. It sends JSON keys id, bank and wage_card_no, the same kind of data
     * updateEmployeeBankCardInfo sends as separate arguments behind the guard.
     */
    public void updateBankCardInfo(String guid, String bankname, String bankcardnumber, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("id", guid);
        json.addProperty("bank", bankname);
        json.addProperty("wage_card_no", bankcardnumber);
        mApiRetrofit.updateBankCardInfo(json, callback);
    }

    /**
     * Adds the device id from DeviceUtil to the user's content and contact. It needs
     * GlobalConfiguration.mAppContext and skips the connectivity check.
     */
    public void feedback(String content, String contact, IApiCallBack<ApiResultSingle<JsonElement>> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("content", content);
        json.addProperty("contact", contact);
        DeviceUtil dp = new DeviceUtil(GlobalConfiguration.mAppContext);
        json.addProperty("device_id", dp.getDeviceId());
        mApiRetrofit.feedback(json, callback);
    }

    /**
     * Delegates cancellation of outstanding requests entirely to the shared retrofit instance.
     */
    public void cancelAllCall() {
        mApiRetrofit.cancelAllCall();
    }

    /**
     * Takes a raw IApiCallBack so every callback type can share one guard. When offline, it sends
     * the localised network_fail text to onFailure and returns false. The callback must be
     * non-null, or the offline path throws.
     */
    public boolean checkNetWork(IApiCallBack callback) {
        if (!NetworkUtils.isConnected(GlobalConfiguration.mAppContext)) {
            callback.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.network_fail));
            return false;
        }
        return true;
    }

    /**
     * Builds a new map on each call, so the access token and the devid stored under "device_token"
     * are read when the headers are requested, not cached. The two version literals here must stay
     * in step with activate.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("accesstoken", AppUtils.getAccessToken());
        headers.put("mfg", AppUtils.getSource(GlobalConfiguration.mAppContext));
        headers.put("versioncode", "240109577");
        headers.put("versionname", "4.6.13");
        headers.put("os", "Android");
        headers.put("devid", KeyValueStore.store.decodeString("device_token"));
        return headers;
    }

    /**
     * This overload needs no user id. The one above sends an id.
     */
    public void getUserPermission(IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getUserPermission(callback);
        }
    }

    /**
     * Returns the home screen functions as a typed list.
     */
    public void getHomeFunction(IApiCallBack<ApiResultList<HomeFunction>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getHomeFunction(callback);
        }
    }

    /**
     * Replaces a user's permissions with the given list.
     */
    public void setUserPermission(String id, List<String> permissions, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.setUserPermission(id, permissions, callback);
        }
    }

    /**
     * Returns red dot markers as a typed list.
     */
    public void getRedDot(IApiCallBack<ApiResultList<RedDot>> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getRedDot(callback);
        }
    }

    /**
     * Sends the search parameter object unchanged.
     */
    public void getSituationsSearchKey(SituationsSearchParams params, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getSituationsSearchKey(params, callback);
        }
    }

    /**
     * 列表查看操作记录
     */
    public Observable<ApiPageResponse<List<CandidateOperationRecord>>> getCandidateOperationRecord(String candidateId, String recordId) {
        return mApiRetrofit.getCandidateOperationRecord(candidateId, recordId);
    }

    /**
     * 查看流程
     */
    public Observable<ApiResponse<CandidateInfo>> getCandidateRecord(String recordId) {
        return mApiRetrofit.getCandidateRecord(recordId);
    }

    /**
     * Deletes one employee by guid through the guard.
     */
    public void deleteEmployee(String guid, IApiCallBack<ApiResultElement> mIApiCallBack) {
        if (checkNetWork(mIApiCallBack)) {
            mApiRetrofit.deleteEmployee(guid, mIApiCallBack);
        }
    }

    /**
     * This overload pages by offset and limit. The earlier getDelayPrompt takes no paging.
     */
    public void getDelayPrompt(int offset, int limit, IApiCallBack<ApiResultElement> callback) {
        if (checkNetWork(callback)) {
            mApiRetrofit.getDelayPrompt(offset, limit, callback);
        }
    }

    /**
     * Recruitment calls from here on return Observables with no connectivity guard.
     */
    public Observable<ApiResponse<List<StandardResumeBean>>> getStandardResume(String candidateId) {
        return mApiRetrofit.getStandardResume(candidateId);
    }


    /**
     * status is forwarded as an int filter.
     */
    public Observable<ApiResponse<RecruitmentPageListBean>> getRecruitmentPageList(int status) {
        return mApiRetrofit.getRecruitmentPageList(status);
    }

    public Observable<ApiResponse<SchoolProfileBean>> getSchoolProfile(String schoolName) {
        return mApiRetrofit.getSchoolProfile(schoolName);
    }

    /**
     * The participant ids go as a list together with their type.
     */
    public Observable<ApiResponse<Object>> addParticipant(String recordId, int participantType, List<String> participantIds) {
        return mApiRetrofit.addParticipant(recordId, participantType, participantIds);
    }

    /**
     * Looks up arrangement info by interviewer id.
     */
    public Observable<ApiResponse<ArrangeInterviewInfo>> getArrangeInterviewInfo(String interviewerId) {
        return mApiRetrofit.getArrangeInterviewInfo(interviewerId);
    }

    /**
     * Fetches a candidate's files as a typed list.
     */
    public Observable<ApiResponse<List<CandidateFileInfo>>> getCandidateAttachments(String candidateId) {
        return mApiRetrofit.getCandidateAttachments(candidateId);
    }

    /**
     * 修改员工招聘状态
     */
    public Observable<ApiResponse<Object>> updateCandidateStatus(String[] recordIds, int status) {
        // Takes an array, so several records move to the same status in one request.
        return mApiRetrofit.updateCandidateStatus(recordIds, status);
    }

    /**
     * Creates an employee from the given offer id.
     */
    public Observable<ApiResponse<Object>> createEmployee(String offerId) {
        return mApiRetrofit.createEmployee(offerId);
    }

    /**
     * Page, limit, type, department and keyword are forwarded in this order.
     */
    public Observable<ApiPageResponse<List<EmployeeDetail>>> getRiskList(int page, int limit, int ctype, String depId, String keyword) {

        return mApiRetrofit.getRiskList(page, limit, ctype, depId, keyword);
    }


    /**
     * The archive employee and attachment lists share one signature, with isEmployed as an int
     * flag.
     */
    public Observable<ApiPageResponse<List<EmployeeDetail>>> getArchiveEmployeeList(int page, int limit, int isEmployed, String keyword) {
        return mApiRetrofit.getArchiveEmployeeList(page, limit, isEmployed, keyword);
    }


    public Observable<ApiPageResponse<List<EmployeeDetail>>> getArchiveAttachmentList(int page, int limit, int isEmployed, String keyword) {
        return mApiRetrofit.getArchiveAttachmentList(page, limit, isEmployed, keyword);
    }
}
