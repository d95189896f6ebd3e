/*
 * Hosts an H5 page in an MWebView and links it to native screens, pickers, sharing and network
 * calls through a WVJBWebViewClient bridge. init reads the address and extras from the Intent, and
 * adds login and statistics parameters only for app addresses. initView wires the title bar and
 * the optional law-search bar, loads the page, then registers every bridge handler. Page payloads
 * are decoded from base64 to JSON, and answers go back through callHandler as "requestCallBack" or
 * "InterfaceCallBack". pendingAction and requestCode remember which page action and which
 * selection screen are open, so EventBus results that arrive later in refreshData go back under
 * the right action.
 */
package com.dravivex.ehr.ui.basis;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.common.architecture.integration.AppManager;
import com.dravivex.common.sdk.common.BaseConstants;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.core.GlobalHttpHandlerImpl;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.InterviewInfoBean;
import com.dravivex.common.sdk.entity.ProbationBean;
import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.entity.TimeLimitPickerBean;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.event.WechatEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResult;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.EntryForm;
import com.dravivex.ehr.entity.InputDialogResultEntity;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.ehr.entity.JobNoRule;
import com.dravivex.ehr.entity.LeaveReason;
import com.dravivex.ehr.entity.ShareCommons;
import com.dravivex.ehr.entity.ShareInfo;
import com.dravivex.ehr.ui.employee.add.ChangeJobNoActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeDepartmentAddActivity;
import com.dravivex.ehr.ui.employee.add.JobAddDialog;
import com.dravivex.ehr.ui.employee.add.SelectDialog;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewSimpleActivity;
import com.dravivex.ehr.ui.employee.auto.EmployeeAutoBindActivity;
import com.dravivex.ehr.ui.employee.auto.EmployeeAutoInfoUpdateActivity;
import com.dravivex.ehr.ui.employee.department.DepartmentActivity;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;
import com.dravivex.ehr.ui.employee.detail.edit.TransferActivity;
import com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity;
import com.dravivex.ehr.ui.employee.manage.LeaveReasonActivity;
import com.dravivex.ehr.ui.employee.manage.SelectEntryFormActivity;
import com.dravivex.ehr.ui.home.browserlist.ArchiveExamineListActivity;
import com.dravivex.ehr.ui.home.browserlist.WeChatNotBindListActivity;
import com.dravivex.ehr.ui.home.recruit.JobPositionDetailActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.widget.browser.MWebView;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;

import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.helper.ImageLoader2;
import app.helper.JobGradePicker;
import app.helper.ListUtils;
import app.helper.ShareUtil;
import helper.StaffStateSelect;
import app.helper.WorkTypeSelect;

import app.util3.AppFileStorage;
import app.util3.AppUtils;
import app.util3.AreaDataManager;
import app.util3.EntryConfirmChecker;
import app.util3.JsonUtils;
import app.util3.PermissionChecker;
import app.util3.UrlRouter;

import app.util4.CacheManager;
import app.util4.EhrUtils;
import app.util4.HrUtils;
import app.util4.WebBridgeHelper;

import ea.WebViewBinder;

import app.util2.Logger;

import da.WVJBWebViewClient;

import rl.BitmapUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import bus.BusManager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.google.gson.reflect.TypeToken;

import storage.CacheStore;

import com.alibaba.android.arouter.launcher.ARouter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5 activity
 */
@Route(path = "/old/browser/OLDBrowserActivity")
public class BrowserActivity extends BaseActivity {
    public boolean titleVisible = true;
    public final WebViewBinder webViewBinder = null;

    public MWebView webView;
    public TitleBar titleBar;
    /**
     * Start address from the Intent, possibly extended by appendAuthParams in init. It is also the
     * base for law searches, and it is compared with currentUrl, with webRefresh targets and with
     * REFRESH_WEB_RELOAD events. It must be present: init calls contains on it, so a launch
     * without the "url" extra throws there.
     */
    public String url;
    public String extraData;
    /**
     * Only kept up to date in search mode, by the page-started listener set in initView; onClick
     * compares it with url and searchUrl to decide what the cancel text does.
     */
    public String currentUrl;
    /**
     * Last results address built by performSearch as url + lawSearchPath + query; onClick reloads
     * the start page when the web view is showing exactly this address.
     */
    public String searchUrl;
    /**
     * Example: with url ending in "laws/" and the query "contract", performSearch loads
     * "...laws/lawsResults?q=contract".
     */
    public String lawSearchPath = "lawsResults?q=";
    /**
     * When true, initView swaps the title bar for the search bar, and handleBack walks the web
     * history before leaving, as it also does when isStack is set.
     */
    public boolean isSearch;
    public boolean isStack;
    public RelativeLayout searchLayout;
    public EditText searchEdit;
    public TextView cancelText;
    /**
     * Taken from the web view in registerBridgeHandlers; every handler is registered on it and
     * every native reply to the page goes out through its callHandler. Subscribers and pickers
     * that call it rely on initView having run.
     */
    public WVJBWebViewClient bridge;
    /**
     * Created lazily by getShareInfo for share ids other than staff_self_invite. It is then reused
     * by the title bar's right button and handed to Tencent.onActivityResultData for request codes
     * 10102 and 10103.
     */
    public ShareCallback shareCallback;
    // 标题栏右侧动作
    public String rightAction;
    /**
     * Set together with rightAction by the showRightBtn handler. It holds the button's "info"
     * string, or for the contract-view title the nested info.pdfUrl. onRightClick sends it with
     * rightAction, and for icon buttons it is looked up as a resource name.
     */
    public String rightInfo;
    /**
     * Kept with shareType from the last getShareInfo call, so a later right-button tap can run
     * doShareCommons again with the same content; both must be non-empty for that re-share.
     */
    public String shareContent;
    public String shareType;
    /**
     * The openurl action that is still waiting for a native answer. It is set before the action's
     * switch runs and read later by onActivityResult, startFiltrateSelect, showTimeLimitPicker,
     * the job-grade picker and refreshData. A result from a screen opened earlier is therefore
     * sent under whichever action was set last.
     */
    public String pendingAction;
    /**
     * One dialog instance shared by the offer, sex, interview-method and work-experience pickers.
     * Each of those replaces its list, title and click listener, so only the latest caller's
     * listener answers a tap.
     */
    public final SelectDialog selectDialog = new SelectDialog();
    /**
     * Guard read by every show*Select method and set by the staff-state and work-type pickers;
     * while it is true those methods return without showing anything.
     */
    public boolean isSelectShowing = false;
    /**
     * Employee passed in by startByContract, startByPreEntry or startManagePage. It is answered to
     * getData requests with key staffInfo, used directly by the staff/entry action, and its id
     * drives preEmployeeConfirmShare in weChatEvent.
     */
    public EmployeeDetail employeeDetail;
    /**
     * Number of interview rounds offered by the round picker; for example 3 gives three entries,
     * and 0 gives an empty picker.
     */
    public int round;

    /**
     * 当前选中项dialog
     */
    public int requestCode;
    public final List<DialogSelectItem> dialogItems = new ArrayList<>();
    /**
     * The add-job dialog is built over the same dialogItems list, so both work on that one list.
     */
    public final JobAddDialog jobAddDialog = new JobAddDialog(dialogItems);
    public OptionsPickerView pickerView;
    /**
     * Province, city and district lists are index-aligned for OptionsPickerView. cityList.get(p)
     * holds province p's cities, and districtList.get(p).get(c) holds that city's districts. They
     * are filled once by loadAreaData and reused for later pickers.
     */
    public List<SelectAreaProvince> provinceList;
    public List<List<SelectAreaCity>> cityList;
    public List<List<List<SelectAreaDistrict>>> districtList;
    /**
     * True while AreaDataManager is fetching; a second area request during that time returns
     * without showing a picker.
     */
    public boolean isAreaLoading;

    /**
     * Time of the last back press in maintenance mode; handleBack exits the app only if the next
     * press comes within 2000 ms of it.
     */
    public long lastBackPressTime;

    @Override
    public int getViewRes() {
        return R.layout.activity_browser;
    }

    /**
     * Reads the Intent extras that initView and the bridge handlers use: address, employee, search
     * and stack flags, interview data and round count.
     */
    @Override
    public void init() {
        super.init();
        url = (String) getSerializableExtra("url");
        Logger.Companion.i("BrowserActivity url is : " + url);
        // The login goes only to the app's own addresses: a page's help or button address elsewhere opens without it.
        if (!url.contains("laws/") && isAppUrl(url)) {
            url = appendAuthParams(url);
        }

        // The employee may arrive under either extra reader. When the Serializable read gives
        // null, the Parcelable reader is tried with the same key.
        if (getIntent().hasExtra("employeeDetail")) {
            employeeDetail = (EmployeeDetail) getSerializableExtra("employeeDetail");
            if (employeeDetail == null)
                employeeDetail = (EmployeeDetail) getParcelableExtra("employeeDetail");
        }
        isSearch = getBooleanExtra("isSearch");
        isStack = getBooleanExtra("isStack");
        // Extra named "getData" from startByUpdateInterviewer; it is returned unchanged when the
        // page asks getData for key interviewInfo.
        extraData = getStringExtra("getData");
        round = getIntExtra("round");
    }

    /**
     * Whether the address is the app's own: official (as the web view judges it when it sends its headers), under
     * the H5 or API host the app is set to, or the portal's statistics pages that the app opens. The login and the
     * page's requests go to these alone.
     */
    static boolean isAppUrl(String url) {
        return HrUtils.isOfficialUrl(url) || url.startsWith(AppUtils.getH5BaseUrl())
                || url.startsWith(AppUtils.getH5BaseUrl2()) || url.startsWith(AppUtils.getBaseUrl())
                || url.startsWith("https://m.portal.example/");
    }

    /**
     * Plain launch; whether the page gets login parameters is decided later in init from the
     * address alone.
     */
    public static void start(Context context, String url) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        mIntent.putExtra("url", url);
        context.startActivity(mIntent);
    }

    /**
     * Adds the employee so the page can fetch it through getData with key staffInfo.
     */
    public static void startByContract(Context context, String url, EmployeeDetail detail) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        mIntent.putExtra("employeeDetail", detail);
        mIntent.putExtra("url", url);
        context.startActivity(mIntent);
    }

    /**
     * Builds the pre-entry address from two query values. For example flag 1 and
     * has_joined_company 0 give the H5 major base + "sendJoining?flag=1&has_joined_company=0".
     */
    public static void startByPreEntry(Context context, EmployeeDetail detail,
                                      int flag, int has_joined_company) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        mIntent.putExtra("url", AppUtils.getH5BaseUrlAndAppMajor() + "sendJoining?flag=" + flag + "&has_joined_company=" + has_joined_company);
        mIntent.putExtra("employeeDetail", detail);
        context.startActivity(mIntent);
    }

    /**
     * Passes interview data that the page reads back through getData key interviewInfo; this
     * overload does not put a round extra.
     */
    public static void startByUpdateInterviewer(Context context, String url, String getData) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("getData", getData);
        context.startActivity(mIntent);
    }
    /**
     * Same as the three-argument overload, and also sets the round count that sizes the
     * interview-round picker.
     */
    public static void startByUpdateInterviewer(Context context, String url, String getData, int round) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("getData", getData);
        mIntent.putExtra("round", round);
        context.startActivity(mIntent);
    }

    /**
     * Opens the law page in search mode. Its address contains "laws/", so init adds no login
     * parameters.
     */
    public static void startLawSearch(Context context) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        mIntent.putExtra("url", AppUtils.getH5BaseUrlAndAppMajor() + "laws/");
        mIntent.putExtra("isSearch", true);
        context.startActivity(mIntent);
    }

    /**
     * Builds the management address from the employee. For example page "p", id 12, record id "R3"
     * and type 2 give base + "p?empid=12&record_id=R3&type=2". Without a record id only
     * "?empid=12" is added. An empty probation value on the caller's own detail object is set to
     * "-1" before it is put in the Intent.
     */
    public static void startManagePage(Context context, EmployeeDetail detail, String url) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        String url_tmp = AppUtils.getH5BaseUrlAndAppMajor() + url + "?empid=" + detail.getId();
        if (!TextUtils.isEmpty(detail.getRecordId())) {
            url_tmp += "&record_id=" + detail.getRecordId() + "&type=" + detail.getType();
        }
        ProbationBean probationBean = detail.getProbation();
        if(probationBean!=null && TextUtils.isEmpty(probationBean.getValue())) {
            probationBean.setValue("-1");
        }
        mIntent.putExtra("url", url_tmp);
        mIntent.putExtra("employeeDetail", detail);
        context.startActivity(mIntent);
    }

    /**
     * initView checks only whether the "canIntercept" extra is present, not its value, so this
     * launch always turns local-file interception off.
     */
    public static void startNoIntercept(Context context, String url) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("canIntercept", false);
        context.startActivity(mIntent);
    }

    /**
     * Free versions go to "purchase" under the second H5 base, and paid versions to
     * "multi-version".
     */
    public static void startPurchase(Context context) {
        Intent mIntent = app.util4.AppUtils.getGeneralIntent(context, BrowserActivity.class);
        mIntent.putExtra("url",
                AppUtils.isFreeVersion()
                        ? (AppUtils.getH5BaseUrl2() + "purchase") : (AppUtils.getH5BaseUrl2() + "multi-version"));
        context.startActivity(mIntent);
    }

    /**
     * EventBus subscriber that sends a chosen entry form to the page under the modify/entry
     * action; a missing id or name becomes an empty string.
     */
    @Subscribe
    public void getEntryForm(EntryForm form) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", TextUtils.isEmpty(form.getId()) ? "" : form.getId());
        params.put("name", !TextUtils.isEmpty(form.getFormName()) ? form.getFormName() : "");
        bridge.callHandler("requestCallBack",
                WebBridgeHelper.getSenderResult("ehr://module/modify/entry", WebBridgeHelper.getInfo(params)));
    }

    /**
     * EventBus subscriber that sends a leave reason's id and display name under the leave-reason
     * action; unlike getEntryForm it puts the values through with no empty-string defaults.
     */
    @Subscribe
    public void getLeaveContent(LeaveReason reason) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", reason.getId());
        params.put("text", reason.getShowName());
        bridge.callHandler("requestCallBack",
                WebBridgeHelper.getSenderResult("ehr://module/modify/leavereson", WebBridgeHelper.getInfo(params)));
    }

    /**
     * Order matters: views first, then the search bar and title bar listeners, then web view
     * settings, then the first load and the bridge handlers, which need the web view's
     * WVJBWebViewClient.
     */
    @Override
    public void initView() {
        webView = (MWebView) $T(R.id.web_view);
        titleBar = findViewById(R.id.web_title);
        searchLayout = (RelativeLayout) $T(R.id.rl_search);
        searchEdit = (EditText) $T(R.id.et_search);
        cancelText = (TextView) $(R.id.tv_cancel);
        $(R.id.iv_delete);
        initEmptyBinding();
        if (isSearch) {
            titleBar.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            // A search runs only for non-empty text on the IME search action; returning true
            // consumes that key so the keyboard does not handle it again.
            searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
                if (!TextUtils.isEmpty(searchEdit.getText().toString()) && i == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(searchEdit.getText().toString());
                    return true;
                }
                return false;
            });
            // Tracks the address of each page that starts loading. When the start address loads
            // again, the cancel text set to "返回" by performSearch goes back to "取消".
            webView.setOnPageStartedUrlListener(url -> {
                currentUrl = url;
                if (url.equals(BrowserActivity.this.url)) {
                    cancelText.setText("取消");
                }
            });
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The title bar's back arrow goes through the same handleBack path as the hardware
                // back key.
                handleBack();
            }

            @Override
            public void onRightClick(View view) {
                // Every right-button tap first sends rightAction and rightInfo to the page as a
                // requestCallBack; the share and navigation below come after it.
                bridge.callHandler("requestCallBack",
                        WebBridgeHelper.getSenderResult(rightAction, rightInfo));
                // The tag is the btnType saved by showRightBtn, and it picks the native follow-up.
                Object tag = titleBar.getTag();

                // Re-shares only when getShareInfo stored both content and type and created the
                // callback; an "announcement" share reaches doShareCommons only through this path.
                if (!TextUtils.isEmpty(shareContent) && !TextUtils.isEmpty(shareType) && shareCallback != null) {
                    app.util4.AppUtils.doShareCommons(context, shareContent, shareType, shareCallback);
                }
                if ("titleBtn".equals(tag)) {
                    // For the contract-view title, rightInfo is the pdfUrl, so the route opened is
                    // rightAction + "/" + pdfUrl.
                    if ("查看合同".contentEquals(titleBar.getRightTitle())) {
                        UrlRouter.goUrl(context, rightAction + "/" + rightInfo);
                    } else if ("ehr://module/normal/web/save".equals(rightAction)) {
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_EMPLOYEE));
                    } else {
                        UrlRouter.goUrl(context, rightAction);
                    }
                } else if ("helpBtn".equals(tag)) {
                    // A help button opens the help address in a new BrowserActivity; init again
                    // decides whether it gets login parameters.
                    start(context, rightAction);
                } else if ("ehr://module/normal/web/save".equals(rightAction)) {
                    start(context, rightAction);
                }
            }
        });
        // The left arrow is hidden unless maintenance mode is on, when the double-press exit in
        // handleBack applies.
        titleBar.setLeftViewGone(!GlobalHttpHandlerImpl.isStartMaintain);
        webView.setActivity(context);
        webView.setTitleBar(titleBar);

        // Folder of unzipped H5 files that the web view can serve locally when interception is on.
        webView.setLocalResourcePath(AppFileStorage.getPathUnzipFiles());
        if (getIntent().hasExtra("canIntercept"))
            webView.setCanIntercept(false);
        else {
            // Without the extra, interception follows the CacheManager setting.
            boolean canIntercept = CacheManager.getInstance().isOpenH5File();
            Logger.Companion.i("canIntercept = " + canIntercept);
            webView.setCanIntercept(canIntercept);
        }
        // The first load starts before the handlers are registered; all later bridge traffic uses
        // the bridge field set inside registerBridgeHandlers.
        loadWebUrl(url);
        registerBridgeHandlers();
    }

    private void initEmptyBinding() {
    }

    /**
     * Loads through webViewBinder when one is set, binding it to the inner web view and telling it
     * the client is ready; otherwise it loads the address straight into the MWebView.
     * performSearch also loads through here.
     */
    private void loadWebUrl(String url) {
        WebViewBinder binder = webViewBinder;
        if (binder != null) {
            binder.bindWebView(webView.getWebView());
            webViewBinder.clientReady();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Every handler turns the incoming object into JSON and decodes it with base64Str2Json before
     * parsing. Some handlers answer through the one-shot callback, others through a later
     * callHandler, and some never answer. Handlers skip their work when parsing gives null.
     */
    private void registerBridgeHandlers() {
        bridge = webView.getWVJBWebViewClient();
        bridge.registerHandler("getBaseInfo", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Replies straight away through the callback with the base info string built by
                // WebBridgeHelper.
                String baseInfo = WebBridgeHelper.getBaseInfo();
                Logger.Companion.i("registerHandler--getBaseInfo.getBaseInfo=" + baseInfo);
                callback.callback(baseInfo);
            }
        });
        bridge.registerHandler("showMsgToUser", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--showMsgToUser.retData=" + retData);
                ApiResult result = JsonUtils.parseObject(retData, ApiResult.class);
                // Only a non-empty msg is shown; the page gets no reply either way.
                if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                    app.util4.AppUtils.showToast(result.getMsg());
                }
            }
        });
        bridge.registerHandler("debugMsgToUser", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Debug messages are decoded and logged only; nothing is shown or answered.
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--debugMsgToUser.retData=" + retData);
            }
        });
        bridge.registerHandler("getData", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--getData.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (element != null) {
                    // Only type "json" is handled. Each key check is separate, so an unknown key,
                    // or staffInfo with no employee, leaves the page's callback uncalled.
                    String type = element.getDataStr("type");
                    String key = element.getDataStr("key");
                    if ("json".equals(type)) {
                        if ("staffInfo".equals(key) && employeeDetail != null) {
                            // 重新入职时清空原工号等信息
                            if (url.contains("leave/re-join")) {
                                employeeDetail.setEmpNo("");
                                employeeDetail.setWorkAge(null);
                                employeeDetail.setInfoGroup(null);
                                employeeDetail.setAddDt(null);
                                employeeDetail.setUpdateDt(0L);
                            }
                            callback.callback(WebBridgeHelper.getSenderResult(employeeDetail));
                        }
                        if ("companyInfo".equals(key)) {
                            CompanyInfo companyInfo = AppUtils.getCompanyInfo();
                            UserInfo userInfo = HrUtils.getUserInfo();
                            // A missing user or an empty nickname sends an empty userName rather
                            // than null.
                            String userName = userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())
                                    ? userInfo.getNickname() : "";
                            Map<String, Object> params = new HashMap<>();
                            params.put("companyid", companyInfo.getCompanyNo());
                            params.put("companyName", companyInfo.getFullname());
                            params.put("userName", userName);
                            // isPayCompany is the opposite of AppUtils.isFreeVersion.
                            params.put("isPayCompany", !AppUtils.isFreeVersion());
                            params.put("share_id", companyInfo.getShareId());
                            callback.callback(WebBridgeHelper.getSenderResult(params));
                        }
                        if ("interviewInfo".equals(key)) {
                            callback.callback(WebBridgeHelper.getSenderResult(extraData));
                        }
                    }
                }
            }
        });
        bridge.registerHandler("getShareInfo", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--getShareInfo.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (element != null) {
                    // A failed result shows its message as a toast instead of sharing.
                    if (element.isResult()) {
                        String dataString = element.getDataToString();
                        String shareId = element.getDataStr("share_id");
                        element.getDataStr("type");
                        // Self-invite shares go straight to the WECHAT_PACKAGE app and are not
                        // saved for the right button; a share payload that does not parse ends the
                        // call silently.
                        if ("staff_self_invite".equals(shareId)) {
                            ShareCommons shareCommons = ShareInfo.getShareCommons(dataString);
                            if (shareCommons == null) {
                                return;
                            }
                            String title = shareCommons.getTitle();
                            String url = shareCommons.getUrl();
                            String thumbUrl = shareCommons.getThumbUrl();
                            if (!TextUtils.isEmpty(title)) {
                                // Example: the title "null invites you" becomes "HR invites you";
                                // every "null" substring is replaced.
                                title = title.replace("null", "HR");
                            }
                            // Shares only when that app is installed; otherwise tip26 is shown.
                            if (app.util4.AppUtils.isAppAvilible(context, app.util4.AppUtils.WECHAT_PACKAGE)) {
                                String desc = ShareInfo.getDesc("wx_friends", dataString);
                                ShareUtil.shareToWechat(context, title, desc, url, thumbUrl);
                            } else {
                                showToast(getString(R.string.tip26));
                            }
                        } else {
                            if (shareCallback == null) {
                                shareCallback = new ShareCallback();
                            }
                            // Other share ids are saved first, so the right button can share again
                            // later.
                            shareContent = dataString;
                            shareType = shareId;
                            // For "announcement" the content is saved but not shared now; the
                            // share happens when the right button is tapped.
                            if (shareId.equals("announcement")) {
                                return;
                            }
                            app.util4.AppUtils.doShareCommons(context, dataString, shareId, shareCallback);
                        }
                    } else {
                        app.util4.AppUtils.showToast(element.getMsg());
                    }
                }
            }
        });
        bridge.registerHandler("showRightBtn", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_SHOWRIGHTBTN.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (element != null) {
                    if (element.isResult()) {
                        String btnType = element.getDataStr("btnType");
                        String title = element.getDataStr("title");
                        // rightAction is replaced on every call, even when the btnType later
                        // matches none of the text branches.
                        rightAction = element.getDataStr("action");
                        if ("查看合同".equals(title)) {
                            // The contract button's info is an object whose pdfUrl string becomes
                            // rightInfo; for other titles info is read as a plain string.
                            rightInfo = element.getData().getAsJsonObject().get("info").getAsJsonObject()
                                    .get("pdfUrl").getAsString();
                        } else {
                            rightInfo = element.getDataStr("info");
                        }
                        // The tag saved here picks the branch in onRightClick.
                        titleBar.setTag(btnType);
                        if ("titleBtn".equals(btnType)) {
                            titleBar.setRightTitle(title);
                            titleBar.setRightIcon(null);
                        } else if ("helpBtn".equals(btnType)) {
                            titleBar.setRightTitle("帮助");
                            titleBar.setRightIcon(null);
                        } else if ("moreBtn".equals(btnType)) {
                            titleBar.setRightTitle("");
                            titleBar.setRightIcon(R.mipmap.ic_more_press);
                        } else {
                            titleBar.setRightTitle("");
                            // info 为图标资源名,先找 mipmap 再找 drawable
                            int identifier = getResources().getIdentifier(rightInfo, "mipmap", getPackageName());
                            if (identifier == 0) {
                                identifier = getResources().getIdentifier(rightInfo, "drawable", getPackageName());
                            }
                            // Looks up the icon name first as a mipmap, then as a drawable; 0
                            // means not found. Only shareBtn falls back to icon_share, so an
                            // unknown icon name on any other type passes 0 to setRightIcon.
                            int icon = identifier == 0 && btnType.equals("shareBtn") ? R.drawable.icon_share : identifier;
                            titleBar.setRightIcon(icon);
                        }
                    } else {
                        app.util4.AppUtils.showToast(element.getMsg());
                    }
                }
            }
        });
        bridge.registerHandler("RequestInterface", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_REQUESTINTERFACE.retData=" + retData);
                try {
                    ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                    if (element != null && element.isResult()) {
                        String key = element.getDataStr("key");
                        String type = element.getDataStr("type");
                        // Cache modes: "0" always requests. "1" serves a stored value if there is
                        // one and requests only otherwise. "2" serves any stored value at once and
                        // still requests, and the request skips a second reply if nothing changed.
                        // Other values or types send nothing.
                        String cache = element.getDataStr("cache");
                        String method = element.getDataStr("method");
                        String requestUrl = element.getDataStr("url");
                        String body;
                        // A missing body becomes an empty string. A body string that parses as a
                        // JSON object is re-serialised from the parsed form; other strings are
                        // sent as they are.
                        if (element.getData().getAsJsonObject().get("body") == null) {
                            body = "";
                        } else {
                            body = element.getData().getAsJsonObject().get("body").getAsString();
                            JsonElement bodyJson = JsonUtils.parseObject(body, JsonObject.class);
                            if (bodyJson != null && !bodyJson.isJsonNull()) {
                                body = bodyJson.toString();
                            }
                        }
                        if ("json".equals(type)) {
                            if ("0".equals(cache)) {
                                Logger.Companion.i("RequestInterface.0.url=" + requestUrl);
                                // No cache key is passed, so the response is neither stored nor
                                // compared.
                                requestAndSendH5CacheApi(requestUrl, method, key, body, null, cache);
                            } else if ("1".equals(cache)) {
                                // The database key comes from the request address, so the same
                                // address always hits the same cache entry.
                                String dbKey = EhrUtils.getDBH5CacheResponseKey(requestUrl);
                                Logger.Companion.i("RequestInterface.1.dbKey=" + dbKey + ", url=" + requestUrl);
                                String configValue = ConfigUtil.getConfigValue(dbKey);
                                if (!TextUtils.isEmpty(configValue)) {
                                    bridge.callHandler("InterfaceCallBack",
                                            WebBridgeHelper.getH5ApiJsonSenderResult(key, configValue));
                                } else {
                                    requestAndSendH5CacheApi(requestUrl, method, key, body, dbKey, cache);
                                }
                            } else if ("2".equals(cache)) {
                                String dbKey = EhrUtils.getDBH5CacheResponseKey(requestUrl);
                                Logger.Companion.i("RequestInterface.2.dbKey=" + dbKey + ", url=" + requestUrl);
                                String configValue = ConfigUtil.getConfigValue(dbKey);
                                if (!TextUtils.isEmpty(configValue)) {
                                    bridge.callHandler("InterfaceCallBack",
                                            WebBridgeHelper.getH5ApiJsonSenderResult(key, configValue));
                                }
                                // Example for mode "2": with "A" stored, the page gets "A" now; a
                                // response of "A" sends nothing more, while "B" sends "B" as a
                                // second InterfaceCallBack.
                                requestAndSendH5CacheApi(requestUrl, method, key, body, dbKey, cache);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in parsing or dispatch is only printed, so a malformed request
                    // gets no reply and shows no loading state.
                    e.printStackTrace();
                }
            }
        });
        bridge.registerHandler("showWebTitle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_SHOWWEBTITLE.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (element != null) {
                    if (element.isResult()) {
                        String title = element.getDataStr("title");
                        // Sets the native title bar text from the page's title field; a failed
                        // result shows its message as a toast instead.
                        titleBar.setTitle(title);
                    } else {
                        app.util4.AppUtils.showToast(element.getMsg());
                    }
                }
            }
        });
        bridge.registerHandler("copyToBoard", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_COPYTOBOARD.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (element != null) {
                    if (element.isResult()) {
                        String key = element.getDataStr("key");
                        // The "clipboard" service name matches Context.CLIPBOARD_SERVICE; the
                        // copied text is the payload's key field, with no label.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(ClipData.newPlainText(null, key));
                        }
                    } else {
                        app.util4.AppUtils.showToast(element.getMsg());
                    }
                }
            }
        });
        bridge.registerHandler("openurl", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_OPENURL.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                // Only a successful payload whose data is a JSON object is handled; info stays
                // null unless data.info is itself an object.
                if (element != null && element.isResult() && element.getData().isJsonObject()) {
                    boolean hasInfo = element.getData().getAsJsonObject().has("info");
                    JsonObject info;
                    if (hasInfo && element.getData().getAsJsonObject().get("info").isJsonObject()) {
                        info = element.getData().getAsJsonObject().get("info").getAsJsonObject();
                    } else {
                        info = null;
                    }
                    String action = element.getDataStr("action");
                    // Marks recruitment as open in the stored company info before routing, then
                    // closes this page.
                    if ("ehr://workdesk/recruit".equals(action)) {
                        CompanyInfo companyInfo = AppUtils.getCompanyInfo();
                        CompanyInfo.RecruitmentBean recruitment = companyInfo.getRecruitment();
                        if (recruitment != null) {
                            recruitment.setIs_open(true);
                            AppUtils.setCompanyInfo(companyInfo);
                        }
                        UrlRouter.goUrl(context, action);
                        finish();
                    } else if (UrlRouter.goUrl(context, action)) {
                        return;
                    }
                    // Saved before any picker or screen opens, so later results can be sent back
                    // under this action.
                    pendingAction = action;
                    // Timestamp actions and the year-month action go to the date picker at the
                    // end; all others go to the round picker or the switch.
                    if (!action.startsWith("ehr://module/modify/timestamp")
                            && !action.equals("ehr://module/modify/select_year_month")) {
                        if (action.equals("ehr://module/choose/interview/round")) {
                            // The picker lists "第1轮" up to the round count, and the chosen row
                            // index plus one is sent as interview_count. For example round 3 with
                            // the second row picked sends interview_count 2.
                            OptionsPickerView<String> roundPicker = buildOptionsPicker(0, (options1, options2, options3, view) -> {
                                Map<String, Object> params = new HashMap<>();
                                params.put("interview_count", options1 + 1);
                                bridge.callHandler("requestCallBack",
                                        WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params)));
                            });
                            List<String> rounds = new ArrayList<>();
                            int index = 0;
                            if (round != 0) {
                                while (index < round) {
                                    index++;
                                    rounds.add("第" + index + "轮");
                                }
                            }
                            roundPicker.setPicker(rounds);
                            roundPicker.show();
                        } else {
                            switch (action) {
                                case "ehr://module/country_code":
                                    // The country picker answers through onActivityResult with
                                    // request code 4376, which sends the country under
                                    // pendingAction.
                                    ARouter.getInstance().build("/public/SelectCountryCodeActivity")
                                            .navigation(BrowserActivity.this, 4376);
                                    break;
                                case "ehr://module/event/statistics":
                                    // Needs an info object. event_id, event_label and params are
                                    // read, and any read or parse error is caught and printed.
                                    if (info == null) {
                                        break;
                                    }
                                    try {
                                        info.get("event_id").getAsString();
                                        if (info.has("event_label")) {
                                            info.get("event_label").getAsString();
                                        }
                                        if (info.has("params")) {
                                            Type paramsType = new TypeToken<Map<String, String>>() {}.getType();
                                            Map<String, String> params = component.AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                                                    .gson()
                                                    .fromJson(JsonUtils.toJSONString(info.get("params")), paramsType);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "ehr://module/search/law": {
                                    // Fills the search box with the page's key, puts the caret at
                                    // its end, then runs the same search as the keyboard's search
                                    // key.
                                    String key = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "key");
                                    searchEdit.setText(key);
                                    searchEdit.setSelection(key.length());
                                    performSearch(key);
                                    break;
                                }
                                case "ehr://module/change/department": {
                                    // A missing perm_code is passed as an empty string.
                                    JsonElement permCode = info.get("perm_code");
                                    String code = permCode != null ? permCode.getAsString() : "";
                                    showDepartmentSelect(action, code);
                                    break;
                                }
                                case "ehr://module/add/department":
                                    EmployeeDepartmentAddActivity.startThis(context);
                                    break;
                                case "ehr://module/change/work": {
                                    // info.id is passed as the employee id under request code 40
                                    // through startSelectForCode.
                                    String id = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "id");
                                    startSelectForCode(action, id);
                                    break;
                                }
                                case "ehr://module/add/work":
                                    // Each use replaces the completion listener, which sends the
                                    // new job's id and name back under this action.
                                    jobAddDialog.show(getSupportFragmentManager(), "add");
                                    jobAddDialog.setAddJobComplete(new JobAddDialog.JobCompleteListener() {
                                        @Override
                                        public void onComplete(String id, String name) {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("id", id);
                                            params.put("name", name);
                                            bridge.callHandler("requestCallBack",
                                                    WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params)));
                                        }
                                    });
                                    break;
                                case "ehr://module/modify/leavereson": {
                                    JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()), "info", "id");
                                    // Only the current text is passed on; both getLeaveContent and
                                    // refreshData's code-42 branch send results under this action.
                                    String text = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "text");
                                    LeaveReasonActivity.start(context, "", text);
                                    break;
                                }
                                case "ehr://module/get/job_number": {
                                    String name = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "name");
                                    ChangeJobNoActivity.start(context, null, name);
                                    break;
                                }
                                case "ehr://module/modify/job_level": {
                                    JobGradePicker jobGradePicker = new JobGradePicker(context, 0);
                                    jobGradePicker.setJobGradeSuccessListener(new JobGradePicker.JobGradeSelectListener() {
                                        @Override
                                        public void onSuccess(JobGrade grade, int position) {
                                            // Sends under pendingAction as it is when a grade is
                                            // picked, not as it was when the picker opened.
                                            sendShareResult(grade.getId(), grade.getName(), 0, pendingAction);
                                        }
                                    });
                                    jobGradePicker.showJobGradeSelect();
                                    break;
                                }
                                case "ehr://module/modify/job_position":
                                    // Each startSelectByElement code becomes requestCode, and
                                    // refreshData forwards only results with that same code.
                                    startSelectByElement(89, element);
                                    break;
                                case "ehr://module/modify/work_place":
                                    startSelectByElement(59, element);
                                    break;
                                case "ehr://module/normal/web/":
                                    // This action is answered at once with an empty info.
                                    bridge.callHandler("requestCallBack", WebBridgeHelper.getSenderResult(action, ""));
                                    break;
                                case "ehr://module/staff/entry":
                                    if (info != null) {
                                        // Uses the employee from the Intent when there is one.
                                        // Otherwise it fetches the entry detail by
                                        // intention_emp_id and applies the page's fields when the
                                        // fetch succeeds; a failed fetch does nothing.
                                        EmployeeDetail detail = employeeDetail;
                                        if (detail == null) {
                                            final JsonObject entryInfo = info;
                                            ApiEHR.getInstance().getEntryDetail(info.get("intention_emp_id").getAsString(),
                                                    new IApiCallBack<ApiResultElement>() {
                                                        @Override
                                                        public void onSuccess(ApiResultElement result) {
                                                            EmployeeDetail entryDetail = result.parseObject(EmployeeDetail.class);
                                                            if (entryDetail != null) {
                                                                applyIntentionFields(entryDetail, entryInfo);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String error) {
                                                        }
                                                    });
                                            break;
                                        }
                                        applyIntentionFields(detail, info);
                                    }
                                    break;
                                case "ehr://module/staff/info_form":
                                    // The three auto-info screens are told apart only by the type
                                    // string passed to startThis.
                                    EmployeeAutoInfoUpdateActivity.startThis(context, "1003");
                                    break;
                                case "ehr://module/staff/update_form":
                                    EmployeeAutoInfoUpdateActivity.startThis(context, "1002");
                                    break;
                                case "ehr://module/staff/hire_info":
                                    EmployeeAutoInfoUpdateActivity.startThis(context, "2");
                                    break;
                                case "ehr://module/staff/bind_weixin/timeline":
                                    startActivity(EmployeeAutoBindActivity.class);
                                    break;
                                case "ehr://module/transfer_reason":
                                    // Uses the task_type string as the id passed to the selection
                                    // screen, under request code 84.
                                    startSelect(84, info.get("task_type").getAsString());
                                    break;
                                case "ehr://module/probation": {
                                    // Parses info.probation with the app's Gson; with no info
                                    // object the picker gets null.
                                    ProbationBean probation = info != null
                                            ? component.AppComponentHolder.obtainAppComponentFromContext(BrowserActivity.this).gson()
                                            .fromJson(info.get("probation"), ProbationBean.class) : null;
                                    showProbationPicker(action, probation);
                                    break;
                                }
                                case "ehr://module/contract_deadline":
                                    showTimeLimitPicker(action);
                                    break;
                                case "ehr://module/contract/company":
                                    startSelectByElement(67, element);
                                    break;
                                case "ehr://module/staff_state":
                                    showStaffStateSelect(action);
                                    break;
                                case "ehr://module/work_type":
                                    showWorkTypeSelect(action);
                                    break;
                                case "ehr://app/staff/unbind_weixin/list":
                                    WeChatNotBindListActivity.startThis(context, false);
                                    break;
                                case "ehr://app/archives/audit":
                                    ArchiveExamineListActivity.startThis(context);
                                    break;
                                case "ehr://module/contract/type":
                                    // Contract types use the three-argument overload with the
                                    // countersign flag set to false.
                                    startSelectByElement(68, element, false);
                                    break;
                                case "ehr://module/modify/entry": {
                                    if (info == null) {
                                        break;
                                    }
                                    // Parses the form list and passes id and name through, with
                                    // JSON null turned into Java null.
                                    ArrayList<EntryForm> forms = JsonUtils.parseArray2(info.get("list").toString(),
                                            EntryForm[].class);
                                    String id = !info.get("id").isJsonNull() ? info.get("id").getAsString() : null;
                                    String name = !info.get("name").isJsonNull() ? info.get("name").getAsString() : null;
                                    SelectEntryFormActivity.start(context, forms, id, name);
                                    break;
                                }
                                case "ehr://module/preview/files": {
                                    if (info == null) {
                                        break;
                                    }
                                    // Videos (file type 1) open the player and PDFs open the zoom
                                    // view. Anything else opens a preview of only the picture and
                                    // Word files, starting at the chosen file's place there or at
                                    // 0. An index past the list end does nothing.
                                    int index = info.get("index").getAsInt();
                                    ArrayList<EmployeeDataDetail> files = JsonUtils.parseArray2(info.get("list").toString(),
                                            EmployeeDataDetail[].class);
                                    if (index < files.size()) {
                                        EmployeeDataDetail file = files.get(index);
                                        if (file.getFileType() == 1) {
                                            ARouter.getInstance().build("/public/EhrVideoPlayerActivity")
                                                    .withString("videoUrl", file.getUrl()).navigation();
                                            break;
                                        }
                                        if (file.isPdf()) {
                                            ARouter.getInstance().build("/old/public/ImageZoomActivity")
                                                    .withString("imgUrl", file.getUrl())
                                                    .withString("fileNameExt", file.getFileName()).navigation();
                                            break;
                                        }
                                        // 只预览图片和文档
                                        List<EmployeeDataDetail> previewFiles = new ArrayList<>();
                                        for (EmployeeDataDetail item : files) {
                                            if (item.getFileType() != 1 && (item.isPic() || item.isWord())) {
                                                previewFiles.add(item);
                                            }
                                        }
                                        // Example: list [picture, video, document] with index 2
                                        // gives previewFiles [picture, document] and position 1. A
                                        // chosen file that is neither picture nor Word is not in
                                        // the list, so the preview starts at 0.
                                        int position = previewFiles.indexOf(file);
                                        if (position == -1) {
                                            position = 0;
                                        }
                                        if (previewFiles.size() > 0) {
                                            AppendixPreviewActivity.start(context, previewFiles, position, null, false);
                                        }
                                    }
                                    break;
                                }
                                case "ehr://module/preview/subgroup/detail":
                                    if (info == null) {
                                        break;
                                    }
                                    // The whole info object is passed on as a JSON string for a
                                    // read-only view.
                                    EmployeeEditDetailActivity.startReadOnly(context, info.toString());
                                    break;
                                case "ehr://module/select_emp":
                                    DepartmentActivity.startThis(context, null, 3);
                                    break;
                                case "ehr://module/education":
                                    startSelectByElement(94, element, true);
                                    break;
                                case "ehr://module/position_education":
                                    startSelectByElement(117, element, true);
                                    break;
                                case "ehr://module/sex": {
                                    String name = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "name");
                                    showSexSelect("ehr://module/sex", name);
                                    break;
                                }
                                case "ehr://module/recruitment/channel":
                                    startSelectByElement(97, element, true);
                                    break;
                                case "ehr://module/area/city":
                                    // City and town both load the same area data; showAreaPicker
                                    // shows two or three columns depending on the action.
                                    loadAreaData(action);
                                    break;
                                case "ehr://module/area/town":
                                    loadAreaData(action);
                                    break;
                                case "ehr://module/recruitment/interview_method": {
                                    String name = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "name");
                                    showInterviewMethodSelect(action, name);
                                    break;
                                }
                                case "ehr://module/recruitment/interview_info": {
                                    String id = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "id");
                                    String type = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "type");
                                    // Type "1" opens the screen with start type 4384 and any other
                                    // type with 4385; the choice returns as
                                    // REFRESH_SELECT_INTERVIEW_INFO_SUCCESS.
                                    ARouter.getInstance().build("/hr/SelectInterviewInfoActivity")
                                            .withString("id", id)
                                            .withInt("startType", "1".equals(type) ? 4384 : 4385)
                                            .navigation();
                                    break;
                                }
                                case "ehr://module/recruitment/email_template":
                                    // The email template is answered by refreshData's template
                                    // branch, which also checks requestCode, here 110.
                                    startSelectByElement(110, element, true);
                                    break;
                                case "ehr://module/recruitment/send_email":
                                    startSelectByElement(111, element, true);
                                    break;
                                case "ehr://module/recruitment/offer_valid_time": {
                                    String name = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "name");
                                    showOfferValidPicker(action, name);
                                    break;
                                }
                                case "ehr://module/work_experience": {
                                    String name = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()),
                                            "info", "name");
                                    showWorkExperienceSelect(action, name);
                                    break;
                                }
                                case "ehr://module/recruitment/principal":
                                    startSelectByElement(112, element, true);
                                    break;
                                case "ehr://module/recruitment/interviewer":
                                    startSelectByElement(113, element, true);
                                    break;
                                case "ehr://module/recruitment/job_position":
                                    // The countersign flag is set when the recruit-manage
                                    // permission check fails.
                                    startSelectByElement(95, element,
                                            !PermissionChecker.getInstance().checkRecruitManagePermissionNoAction());
                                    break;
                                // The certificate action has no native handling and ends with
                                // default.
                                case "ehr://app/certificate/issued":
                                default:
                                    break;
                            }
                        }
                    } else {
                        // 时间选择,timestamp 单位为秒
                        String timestamp = JsonUtils.getStringField(JsonUtils.toJSONString(element.getData()), "info",
                                "timestamp");
                        // The timestamp arrives in seconds. Empty or "0" keeps the current time,
                        // and a value that does not parse is printed and also keeps the current
                        // time. Example: "1000" sets the calendar to 1,000,000 ms.
                        Logger.Companion.i("tempDate:" + timestamp);
                        Calendar calendar = Calendar.getInstance();
                        if (!TextUtils.isEmpty(timestamp) && !"0".equals(timestamp)) {
                            try {
                                calendar.setTimeInMillis(Long.parseLong(timestamp) * 1000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The picked date goes back as whole seconds: the milliseconds are divided
                        // by 1000 and the remainder is dropped.
                        OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View view) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("timestamp", date.getTime() / 1000L);
                                bridge.callHandler("requestCallBack",
                                        WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params)));
                            }
                        };
                        // The flag arrays turn on the first two fields for year-month, the first
                        // five for minute precision and the first three for any other timestamp
                        // action.
                        if (action.equals("ehr://module/modify/select_year_month")) {
                            EhrUtils.showDateTimePickerMinute(context, calendar,
                                    new boolean[]{true, true, false, false, false, false}, timeSelectListener);
                        } else if (action.equals("ehr://module/modify/timestamp?precision=minute")) {
                            EhrUtils.showDateTimePickerMinute(context, calendar,
                                    new boolean[]{true, true, true, true, true, false}, timeSelectListener);
                        } else {
                            EhrUtils.showDateTimePickerMinute(context, calendar,
                                    new boolean[]{true, true, true, false, false, false}, timeSelectListener);
                        }
                    }
                } else if (element != null && !TextUtils.isEmpty(element.getMsg())) {
                    app.util4.AppUtils.showToast(element.getMsg());
                }
            }
        });
        bridge.registerHandler("backToLastView", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_BACKTOLASTVIEW.retData=" + retData);
                // Checks for the "data" and "type" substrings in the raw text before pulling out
                // the fields; if either is missing no event is sent, but the page still closes.
                if (!TextUtils.isEmpty(retData) && retData.contains("data")) {
                    String dataStr = JsonUtils.getDataStr(retData, "data");
                    if (!TextUtils.isEmpty(dataStr) && retData.contains("type")) {
                        String type = JsonUtils.getDataStr(dataStr, "type");
                        if (!TextUtils.isEmpty(type)) {
                            // Maps the page's type to EventBus events for the screens behind this
                            // one; archivesRefresh and unknown types send nothing.
                            switch (type) {
                                case "registrationformRefresh":
                                case "staffInfoRefresh":
                                case "willStaffListRefresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO));
                                    break;
                                case "positiveRefresh":
                                    EventBusUtils.sendEvent(new CloseActivityEvent(TransferActivity.class.getSimpleName()));
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                                    break;
                                case "leaveRefresh":
                                    EventBusUtils.sendEvent(new CloseActivityEvent(TransferActivity.class.getSimpleName()));
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                                    break;
                                case "staffRefresh":
                                    EventBusUtils.sendEvent(new CloseActivityEvent(TransferActivity.class.getSimpleName()));
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                                    break;
                                case "stopRecruitRefresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_STOP_JOB_POSITION_SUCCESS));
                                    break;
                                case "jobPositionAddRefresh":
                                case "jobPositionEditRefresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIT_JOB_POSITION_SUCCESS));
                                    break;
                                case "editCandidateRefresh":
                                case "interview_arrange_refresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(118));
                                    break;
                                case "addCandidateRefresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CANDIDATE_ADD_SUCCESS));
                                    break;
                                case "offer_confirm_refresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(118));
                                    // Besides the refresh, AppManager is asked to close every open
                                    // BrowserActivity.
                                    AppManager.getAppManager().killActivity(BrowserActivity.class);
                                    break;
                                case "restartJobPosition":
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIT_JOB_POSITION_SUCCESS));
                                    // Restarting a job posting also closes the job position detail
                                    // screen after asking it to refresh.
                                    AppManager.getAppManager().killActivity(JobPositionDetailActivity.class);
                                    break;
                                case "fadada-callback":
                                    // Opens the electronic contract list in switch mode, posts a
                                    // contract-signed refresh through BusManager, and closes this
                                    // page.
                                    ARouter.getInstance().build("/hr/ElectronicContractListActivity")
                                            .withBoolean("is_switch", true).navigation();
                                    BusManager.Companion.getInstance().post(new RefreshEvent(RefreshEvent.REFRESH_CONTRACT_SIGN_SUCCESS));
                                    finish();
                                    break;
                                case "archivesRefresh":
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Every backToLastView call closes this page, whatever its payload.
                finish();
            }
        });
        // Like backToLastView but the page stays open; only the events and reloads below run.
        bridge.registerHandler("refreshView", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_REFRESH_VIEW.retData=" + retData);
                if (!TextUtils.isEmpty(retData) && retData.contains("data")) {
                    String dataStr = JsonUtils.getDataStr(retData, "data");
                    if (!TextUtils.isEmpty(dataStr) && retData.contains("type")) {
                        String type = JsonUtils.getDataStr(dataStr, "type");
                        if (!TextUtils.isEmpty(type)) {
                            switch (type) {
                                case "staffInfoRefresh":
                                case "willStaffListRefresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO));
                                    break;
                                case "leaveRefresh":
                                    EventBusUtils.sendEvent(new CloseActivityEvent(TransferActivity.class.getSimpleName()));
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                                    break;
                                case "webRefresh": {
                                    String refreshUrl = JsonUtils.getDataStr(dataStr, "info");
                                    // If the target is this page's own start address it reloads
                                    // here. Otherwise it posts REFRESH_WEB_RELOAD with the
                                    // address, and refreshData in each BrowserActivity reloads
                                    // only where its url matches.
                                    if (url.equals(refreshUrl)) {
                                        webView.reload();
                                        break;
                                    }
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_WEB_RELOAD, refreshUrl));
                                    break;
                                }
                                case "archivesRefresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_ARCHIVES));
                                    break;
                                case "reminder_settings_refresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_WORK_NOTIFY_CONFIG));
                                    break;
                                case "contract_set_refresh":
                                    EventBusUtils.sendEvent(new RefreshEvent(66));
                                    break;
                                case "webRefreshNew": {
                                    String refreshUrl = JsonUtils.getDataStr(dataStr, "info");
                                    if (!TextUtils.isEmpty(refreshUrl)) {
                                        // The form id is everything after the 22-character
                                        // "joinFormDetail?formId=" marker. For example
                                        // "…joinFormDetail?formId=57" gives "57", and trailing
                                        // parameters such as "57&x=1" stay in it.
                                        if (refreshUrl.contains("joinFormDetail?formId=")) {
                                            String formId = refreshUrl.substring(refreshUrl.indexOf("joinFormDetail?formId=")
                                                    + 22);
                                            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EMP_FORMID, formId));
                                        }
                                        // Loads the new address here, then asks AppManager to
                                        // close BrowserActivity instances.
                                        webView.loadUrl(refreshUrl);
                                        AppManager.getAppManager().killActivity(BrowserActivity.class);
                                    }
                                    break;
                                }
                                case "certificateRefresh":
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });
        bridge.registerHandler("saveData", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_SAVE_DATA.retData=" + retData);
                if (!TextUtils.isEmpty(retData) && retData.contains("data")) {
                    String dataStr = JsonUtils.getDataStr(retData, "data");
                    if (!TextUtils.isEmpty(dataStr) && retData.contains("info")) {
                        // The info field is a base64 image that is decoded to a bitmap and saved
                        // to the gallery under the given name.
                        String imageBase64 = JsonUtils.getDataStr(dataStr, "info");
                        AppCompatActivity activity = context;
                        ImageLoader2.saveImageToGallery(activity, BitmapUtils.base64ToBitmap(imageBase64, activity), "图片");
                        // The toast is posted through a Handler on the main looper, so it runs on
                        // the UI thread whatever thread the bridge calls this on.
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                app.util4.AppUtils.showToast("已保存到手机相册");
                            }
                        });
                    }
                }
            }
        });
        bridge.registerHandler("setCache", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_SET_CACHE.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (element != null && element.isResult()) {
                    String key = element.getDataStr("key");
                    String value = element.getDataStr("value");
                    // Stores the string in app.helper.CacheStore under the page's key and always
                    // answers success after the store call.
                    app.helper.CacheStore.getInstance().setCache(key, value);
                    callback.callback(WebBridgeHelper.getSenderResult("{\"success\" : true}"));
                }
            }
        });
        bridge.registerHandler("getCache", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_GET_CACHE.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (element != null && element.isResult()) {
                    String key = element.getDataStr("key");
                    String cache = app.helper.CacheStore.getInstance().getCache(key);
                    JSONObject result = new JSONObject();
                    try {
                        // Answers an object holding the one key. For example key "k" with value
                        // "v" gives {"k":"v"}; with no stored value, org.json drops a null put, so
                        // the answer is {}.
                        result.put(key, cache);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.callback(WebBridgeHelper.getSenderResult(result.toString()));
                }
            }
        });
        bridge.registerHandler("imgPreview", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.Companion.i("registerHandler--WVJB_NAME_IMGPREVIEW.retData=" + retData);
                ApiResultElement element = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (element != null) {
                    if (element.isResult()) {
                        int current = element.getDataInt("current");
                        ArrayList<String> images = element.getDataArrayList("imgs", String.class);
                        // Opens the simple preview over the image address list, starting at the
                        // given current index; a failed result shows its message instead.
                        AppendixPreviewSimpleActivity.start(context, images, current);
                    } else {
                        app.util4.AppUtils.showToast(element.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the web view first, before the country, department and share checks
        // below.
        webView.onActivityResult(requestCode, resultCode, data);
        // Country picks come back under request code 4376 and are sent to the page as countryName
        // and countryCode under pendingAction.
        if (requestCode == 4376
                && resultCode == Activity.RESULT_OK && data!= null) {
            String countryName = data.getStringExtra("country_item_name");
            String countryCode = data.getStringExtra("country_item_code");
            Map<String, Object> params = new HashMap<>();
            params.put("countryName", countryName);
            params.put("countryCode", countryCode);
            bridge.callHandler("requestCallBack",
                    WebBridgeHelper.getSenderResult(pendingAction, WebBridgeHelper.getInfo(params)));
          } else if (resultCode == RESULT_OK && requestCode == 777) {
            EmployeeDepartment department = (EmployeeDepartment) data.getSerializableExtra("department");
            if (department != null && pendingAction != null) {
                Map<String, Object> params = new HashMap<>();
                 params.put("id", department.getId());
                 params.put("name", department.getName());
                 params.put("sup_department_id", department.getSupDepartmentId() == null ? "" : department.getSupDepartmentId());
                 bridge.callHandler("requestCallBack", WebBridgeHelper.getSenderResult(pendingAction, WebBridgeHelper.getInfo(params)));
              }
        }
        Logger.Companion.i("share.qq-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Result codes 10102 and 10103 go to the Tencent SDK with shareCallback, after the log
        // line for every result.
        if (requestCode == 10103 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareCallback);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key uses the same rules as the title bar arrow.
        handleBack();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            if (!isSearch) return;
            // In search mode the delete icon clears non-empty text; outside search mode it does
            // nothing.
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) searchEdit.setText("");
        } else if (id == R.id.tv_cancel) {
            if (!isSearch) return;
            // In search mode, cancel on a results page reloads the start page, cancel on the start
            // page closes the activity, and anywhere else it acts as back.
            if (currentUrl != null && searchUrl != null && currentUrl.equals(searchUrl))
                webView.loadUrl(url);
            else if (url.equals(currentUrl))
                finish();
            else handleBack();
        }
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Matches on the full class name, so an event naming TransferActivity or a short name
        // leaves this page open.
        if (BrowserActivity.class.getName().equals(event.getName())) {
            Logger.Companion.i("CloseActivityEvent:" + event.getName());
            finish();
        }
    }

    /**
     * Tencent listener for shares started through doShareCommons and Tencent results. Only
     * completion acts, by passing a WechatEvent with code 29 to onEvent; errors and cancels are
     * only logged.
     */
    public class ShareCallback implements IUiListener {

        public ShareCallback() {
        }

        @Override
        public void onComplete(Object o) {
            Logger.Companion.i("share.qq.onComplete=" + JsonUtils.toJSONString(o));
            BrowserActivity.this.onEvent(new WechatEvent(29));
        }

        @Override
        public void onError(UiError uiError) {
            Logger.Companion.i("share.qq.onError=" + JsonUtils.toJSONString(uiError));
        }

        @Override
        public void onCancel() {
            Logger.Companion.i("share.qq.onCancel");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In maintenance mode each resume asks for the maintenance text. On success the flag is
        // cleared before handleBack, so the back press takes the normal path instead of the
        // double-press exit.
        if (GlobalHttpHandlerImpl.isStartMaintain) {
            ApiEHR.getInstance().getMaintainText(new IApiCallBack<ApiResultElement>() {
                @Override
                public void onSuccess(ApiResultElement data) {
                    GlobalHttpHandlerImpl.isStartMaintain = false;
                    handleBack();
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    @Subscribe
    public void refreshData(RefreshEvent event) {
        // Each branch builds its answer on a new thread and calls the bridge through
        // runOnUiThread. Code 42 answers only the leave-reason action, with the entity's position
        // as id and its input text.
        if (event.getCode() == 42) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    InputDialogResultEntity result = (InputDialogResultEntity) event.getObjBean();
                    Map<String, Object> params = new HashMap<>();
                    String action = result.getAction();
                    switch (action) {
                        case "ehr://module/modify/leavereson":
                            params.put("id", result.getPosition());
                            params.put("text ", result.getInputContent());
                            String senderResult = WebBridgeHelper.getSenderResult(result.getAction(), WebBridgeHelper.getInfo(params));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bridge.callHandler("requestCallBack", senderResult);
                                }
                            });
                            break;
                        default:
                            break;
                    }

                }
            }).start();
        }
        // Returns after queuing the interview-info answer, so none of the later checks run for
        // this event.
        if (event.getCode() == RefreshEvent.REFRESH_SELECT_INTERVIEW_INFO_SUCCESS) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    InterviewInfoBean result = (InterviewInfoBean) event.getObjBean();
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", result.getId());
                    params.put("linkman", result.getLinkman());
                    params.put("linkman_mobile", result.getLinkman_mobile());
                    params.put("address", result.getAddress());
                    params.put("town_id", result.getTown_id());
                    params.put("province_id", result.getProvince_id());
                    params.put("city_id", result.getCity_id());
                    params.put("city_name", result.getCity_name());
                    params.put("town_name", result.getTown_name());
                    params.put("province_name", result.getProvince_name());

                    String senderResult = WebBridgeHelper.getSenderResult("ehr://module/recruitment/interview_info", WebBridgeHelper.getInfo(params));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bridge.callHandler("requestCallBack", senderResult);
                        }
                    });
                }
            }).start();
            return;
        }
        // Reloads only the activity whose start address equals the event's state, which is the
        // address sent by the webRefresh handler.
        if (event.getCode() == RefreshEvent.REFRESH_WEB_RELOAD && url.equals(event.getState())) {
            webView.reload();
        }
        /**
         * 从申请好的工号弹窗选择系统生成工号后返回
          */
        if (event.getCode() == RefreshEvent.REFRESH_CHANGE_JOBNO) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //页面要求json字符串形式
                    JobNoRule jobNoRule = JsonUtils.parseObject(event.getState(), JobNoRule.class);
                    Map<String, Object> params = new HashMap<>();
                    params.put("emp_name", jobNoRule.getEmp_name());
                    params.put("emp_no", jobNoRule.getEmp_no());
                    params.put("id", jobNoRule.getId());
                    params.put("name", jobNoRule.getName());
                    params.put("next_no", jobNoRule.getNext_no());
                    params.put("num_count", jobNoRule.getNum_count());
                    params.put("prefix", jobNoRule.getPrefix());
                    params.put("remark", jobNoRule.getRemark());

                    String senderResult = WebBridgeHelper.getSenderResult("ehr://module/get/job_number", WebBridgeHelper.getInfo(params));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bridge.callHandler("requestCallBack", senderResult);
                        }
                    });
                }
            }).start();
        }

        //EmployeeDepartmentAddActivity部门选择列表的跳转
        if (event.getCode() == RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE) {
            //传报到构架id
            sendShareResult(((EmployeeDepartment) event.getObjBean()).getId(),
                    ((EmployeeDepartment) event.getObjBean()).getName(), 0, event.getState());
        }

        // These list-selection codes share one path and are forwarded only when requestCode equals
        // the event code. The chosen item's id, content and type are sent through sendShareResult
        // under pendingAction.
        if (event.getCode() == 40 ||
                event.getCode() == RefreshEvent.REFRESH_JOB_POSITION_SELECT_SUCCESS ||
                event.getCode() == RefreshEvent.REFRESH_WOKE_PLACE_SELECT_SUCCESS ||
                event.getCode() == RefreshEvent.REFRESH_CONTRACT_TYPE_SUCCESS ||
                event.getCode() == RefreshEvent.REFRESH_CONTRACT_COMPANY_SUCCESS ||
                event.getCode() == RefreshEvent.REFRESH_TRANSFER_REASON_SELECT_SUCCESS ||
                event.getCode() == RefreshEvent.REFRESH_EDUCATION_SELECT_SUCCESS ||
                event.getCode() == RefreshEvent.REFRESH_RECRUIT_CHANNEL_SELECT_SUCCESS ||
                event.getCode() == 111 ||
                event.getCode() == RefreshEvent.REFRESH_SELECT_JOB_POSITION_LEADER_SUCCESS ||
                event.getCode() == RefreshEvent.REFRESH_RECRUIT_JOB_POSITION_SELECT_SUCCESS ||
                event.getCode() == RefreshEvent.REFRESH_JOB_POSITION_EDUCATION
        ) {
            if (requestCode == event.getCode())
                sendShareResult(((DialogSelectItem) event.getObjBean()).getId(),
                        ((DialogSelectItem) event.getObjBean()).getContent(),
                        ((DialogSelectItem) event.getObjBean()).getType(),
                        pendingAction);
        }
        // Interviewer picks skip the requestCode check and send participant_refer_id as the id.
        if (event.getCode() == RefreshEvent.REFRESH_SELECT_INTERVIEWER_SUCCESS) {
            sendShareResult(((DialogSelectItem) event.getObjBean()).getParticipant_refer_id(),
                    ((DialogSelectItem) event.getObjBean()).getContent(),
                    ((DialogSelectItem) event.getObjBean()).getType(),
                    pendingAction);
        }

        /*
         *受聘通知书选择
         */
        if (event.getCode() == RefreshEvent.REFRESH_SELECT_EMAIL_TEMPLATE_SUCCESS) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The request-code check runs inside the thread. Double quotes in the email
                    // body become single quotes, e.g. say "hi" becomes say 'hi', before it is put
                    // in the JSON answer.
                    if (requestCode != event.getCode())
                        return;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("email_content", ((DialogSelectItem) event.getObjBean()).getEmailContent().replace("\"", "\'"));
                    jsonObject.addProperty("id", ((DialogSelectItem) event.getObjBean()).getId());
                    jsonObject.addProperty("name", ((DialogSelectItem) event.getObjBean()).getContent());
                    jsonObject.addProperty("email_title", ((DialogSelectItem) event.getObjBean()).getEmailTitle());
                    jsonObject.add("attaches", ((DialogSelectItem) event.getObjBean()).getOfferAttach());
                    String senderResult = WebBridgeHelper.getSenderResultJson(pendingAction, jsonObject);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bridge.callHandler("requestCallBack", senderResult);
                        }
                    });
                }
            }).start();
        }
        if(event.getCode() == RefreshEvent.REFRESH_EMPLOYEE_SELECT_SUCCESS){
            new Thread(new Runnable() {

                @Override
                public void run() {
                    String senderResult = WebBridgeHelper.getSenderResult("ehr://module/select_emp", JsonUtils.toJSONString(
                            (EmployeeDetail) event.getObjBean()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bridge.callHandler("requestCallBack", senderResult);
                        }
                    });
                }
            }).start();
        }

    }

    /**
     * Returns at once while isSelectShowing is set; otherwise it sets the flag and hands the
     * action to StaffStateCallback.
     */
    private void showStaffStateSelect(final String action) {
        if (isSelectShowing)
            return;
        isSelectShowing = true;
        StaffStateSelect.getInstance().getSelectItem(new StaffStateCallback(this, action));
    }

    /**
     * Same guard as the staff-state picker, with WorkTypeCallback receiving the action.
     */
    private void showWorkTypeSelect(final String action) {
        if (isSelectShowing)
            return;
        isSelectShowing = true;
        WorkTypeSelect.getInstance().getSelectItem(new WorkTypeCallback(this, action));
    }

    private void showAreaPicker(final String action) {
        // The three indexes address the aligned lists. For example (2,0,1) sends provinceList[2],
        // cityList[2][0] and, for the town action only, districtList[2][0][1].
        pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("province_id", provinceList.get(options1).getId());
            params.put("province_name", provinceList.get(options1).getName());
            params.put("city_id", cityList.get(options1).get(options2).getId());
            params.put("city_name", cityList.get(options1).get(options2).getName());
            if ("ehr://module/area/town".equals(action)) {
                params.put("town_id", districtList.get(options1).get(options2).get(options3).getId());
                params.put("town_name", districtList.get(options1).get(options2).get(options3).getName());
            }
            bridge.callHandler("requestCallBack",
                    WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params)));
        }).setTitleText("选择工作城市")
                .setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
                .setTextColorCenter(0xff000000)
                .setContentTextSize(20)
                .build();
        // City shows two columns and town shows three; any other action gets a picker with no
        // items set.
        switch (action) {
            case "ehr://module/area/city":
                pickerView.setPicker(provinceList, cityList);
                break;
            case "ehr://module/area/town":
                pickerView.setPicker(provinceList, cityList, districtList);
                break;
        }
        pickerView.show();
    }

    private void loadAreaData(final String action) {
        // Area data is fetched once and kept; later calls go straight to the picker, and a call
        // during a fetch is dropped.
        if (provinceList == null) {
            if (isAreaLoading)
                return;
            isAreaLoading = true;
            showLoading();
            AreaDataManager.getInstance().getAreaData(new AreaDataManager.AreaDataCallback() {
                @Override
                public void getAreaData(List<SelectAreaProvince> provinces) {
                    provinceList = provinces;
                    cityList = new ArrayList<>();
                    districtList = new ArrayList<>();
                    for (SelectAreaProvince province : provinces) {
                        List<SelectAreaCity> cities = new ArrayList<>();
                        List<List<SelectAreaDistrict>> cityDistricts = new ArrayList<>();
                        for (SelectAreaCity city : province.getList()) {
                            cities.add(city);
                            List<SelectAreaDistrict> districts = new ArrayList<>();
                            // 没有区县的城市补一个空项,保证三级数据对齐
                            if (ListUtils.listIsEmpty(city.getList())) {
                                // For a city with no districts this placeholder holds the third
                                // column's index 0, and a town pick there sends the placeholder's
                                // id and name.
                                districts.add(new SelectAreaDistrict());
                            } else {
                                districts.addAll(city.getList());
                            }
                            cityDistricts.add(districts);
                        }
                        cityList.add(cities);
                        districtList.add(cityDistricts);
                    }
                    // The loading flag is cleared before the picker opens, and on failure too, so
                    // a later request can try again.
                    isAreaLoading = false;
                    showAreaPicker(action);
                    dismissLoading();
                }

                @Override
                public void getDataFailure(String error) {
                    dismissLoading();
                    isAreaLoading = false;
                    showToast(error);
                }
            });
        } else {
            dismissLoading();
            showAreaPicker(action);
        }
    }

    private void showDepartmentSelect(String action, String url) {
        // The second argument, which openurl fills with the perm_code value, is passed as the last
        // parameter, with fixed type 7 and false.
        CASettingDepartmentSelectActivity.startThis(context, null, "", action,
                7, false, url);
    }

    private void performSearch(String query) {
        // Empty queries are ignored. Otherwise the keyboard is hidden, the results address is
        // built from the start address and the cancel text becomes "返回" until the start page loads
        // again.
        if (TextUtils.isEmpty(query)) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(
                    searchEdit.getApplicationWindowToken(), 0);
        }
        searchUrl = url + lawSearchPath + query;
        loadWebUrl(searchUrl);
        cancelText.setText("返回");
    }

    /**
     * offer有效期选择
     */

    private void showOfferValidPicker(final String action, String url) {
        // Offers 60 choices, "1天" to "60天", with ids "1" to "60". For example tapping the seventh
        // row sends id "7" and name "7天" under the given action.
        if (isSelectShowing)
            return;
        // Shows the shared dialog only if it is not already added, visible or being removed; the
        // list and listener below are replaced either way.
        if (selectDialog.isAdded() || selectDialog.isVisible() || selectDialog.isRemoving()) {
        } else {
            selectDialog.show(getSupportFragmentManager(), "select");
        }

        List<DialogSelectItem> items = new ArrayList<>();
        for (int i = 1; i <= 60; i++) {
            DialogSelectItem item = new DialogSelectItem();
            item.setContent(i + "天");
            item.setId("" + i);
            items.add(item);
        }

        selectDialog.notificationDataChange(items, "offer有效期");
        selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
            @Override
            public void itemOnClick(DialogSelectItem item) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getId());
                params.put("name", item.getContent());
                bridge.callHandler("requestCallBack",
                        WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params)));
            }
        });
    }

    /**
     * 选择性别
     */
    private void showSexSelect(final String action, String url) {
        if (isSelectShowing)
            return;
        if (selectDialog.isAdded() || selectDialog.isVisible() || selectDialog.isRemoving()) {
        } else {
            selectDialog.show(getSupportFragmentManager(), "select");
        }

        // The current name is passed with -1 to build the sex items; the answer uses the item's
        // type as its id.
        selectDialog.notificationDataChange(EhrUtils.getSexItems(-1, url), "选择性别");
        selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
            @Override
            public void itemOnClick(DialogSelectItem item) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getType());
                params.put("name", item.getContent());
                bridge.callHandler("requestCallBack",
                        WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params)));
            }
        });
    }

    /**
     * 选择面试方式
     */
    private void showInterviewMethodSelect(final String action, String url) {
        if (isSelectShowing)
            return;
        if (selectDialog.isAdded() || selectDialog.isVisible() || selectDialog.isRemoving()) {
        } else {
            selectDialog.show(getSupportFragmentManager(), "select");
        }

        // Same as the sex picker, with items from getInterviewMethod and the item's type as id.
        selectDialog.notificationDataChange(EhrUtils.getInterviewMethod(-1, url), "选择面试方式");
        selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
            @Override
            public void itemOnClick(DialogSelectItem item) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getType());
                params.put("name", item.getContent());
                bridge.callHandler("requestCallBack",
                        WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params)));
            }
        });
    }

    private void showWorkExperienceSelect(final String action, String url) {
        if (isSelectShowing)
            return;
        // Unlike the other shared-dialog pickers, this one calls show without first checking
        // whether the dialog is already added.
        selectDialog.show(getSupportFragmentManager(), "select");

        selectDialog.notificationDataChange(EhrUtils.getWorkExperience(-1, url), "选择工作经验");
        selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
            @Override
            public void itemOnClick(DialogSelectItem item) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getType());
                params.put("name", item.getContent());
                bridge.callHandler("requestCallBack",
                        WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params)));
            }
        });
    }


    /**
     * 为webView的url追加定制信息
     *
     * @param urlC 初始url
     * @return 添加必要信息的url
     * 1、追加统计信息
     * 2、追加登录信息
     */
    private String appendAuthParams(String urlC) {
        // Reads company, user and token from MMKV. It builds
        // {"comp_info":{"cn":…,"ac":…},"ei":…,"token_id":…}, with missing values as empty strings,
        // and URL-encodes it as UTF-8.
        CompanyInfo companyInfo = CacheStore.mmkv.decodeParcelable("company_info", CompanyInfo.class);
        UserInfo userInfo = CacheStore.mmkv.decodeParcelable("user_info", UserInfo.class);
        String token = CacheStore.mmkv.decodeString("access_token");

        HashMap<String, Object> statisticsMap = new HashMap<>();
        HashMap<String, String> companyMap = new HashMap<>();

        if (companyInfo != null) {
            companyMap.put("cn", !TextUtils.isEmpty(companyInfo.getCompanyNo()) ? companyInfo.getCompanyNo() : "");
        }

        if (userInfo != null) {
            companyMap.put("ac", !TextUtils.isEmpty(userInfo.getAccount()) ? userInfo.getAccount() : "");
            statisticsMap.put("ei", !TextUtils.isEmpty(userInfo.getPid()) ? userInfo.getPid() : "");
        }
        statisticsMap.put("comp_info", companyMap);
        statisticsMap.put("token_id", !TextUtils.isEmpty(token) ? token : "");

        try {
            String statistics = URLEncoder.encode(new Gson().toJson(statisticsMap), "utf-8");

            // Joins with "&" when the address already has a query and with "?" otherwise. For
            // example "a/b" becomes "a/b?statistics=…&accesstoken=T". The token goes in without
            // encoding.
            urlC = urlC + (urlC.contains("?") ? "&"
                    : "?") + "statistics=" + statistics + "&accesstoken=" + token;
        } catch (UnsupportedEncodingException e) {
            // 编码失败时使用原url
        }
        return urlC;
    }

    private void startSelectForCode(final String action, final String empId) {
        // Always uses request code 40, so refreshData forwards the code-40 result under
        // pendingAction.
        startSelect(40, empId);
    }



    private void showTimeLimitPicker(final String action){
        // Two-level picker over timeLimitOptions, whose second column is each first-level item's
        // getLowerLevel list. It opens on row (1,0).
        final List<TimeLimitPickerBean> mOptions1Items = BaseConstants.timeLimitOptions;
        final List<List<TimeLimitPickerBean>> mOptions2Items = new ArrayList<>();
        for (int i = 0; i < mOptions1Items.size(); i++){
            mOptions2Items.add(mOptions1Items.get(i).getLowerLevel());
        }

        OptionsPickerView<TimeLimitPickerBean> pickerView = new OptionsPickerBuilder(this,
                (v1, v2, v3, windows) -> {
                    TimeLimitPickerBean bean1 = mOptions1Items.get(v1);
                    TimeLimitPickerBean bean2 = mOptions2Items.get(v1).get(v2);
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", bean2.getName());
                    // ProbationBean is built with the second-level id first and the first-level id
                    // second, and is sent as "deadline" with the second-level name under
                    // pendingAction.
                    params.put("deadline", new ProbationBean(bean2.getId(), bean1.getId()));
                    String jsonParams = component.AppComponentHolder.obtainAppComponentFromContext(BrowserActivity.this).gson().toJson(params);
                    bridge.callHandler("requestCallBack",
                            WebBridgeHelper.getSenderResult(pendingAction, jsonParams));
                }).setContentTextSize(20)
                .setSelectOptions(1, 0)
                .setBgColor(0xFFFFFFFF)
                .setDividerColor(ContextCompat.getColor(this,R.color.cBBBEC4))
                .setTextColorCenter(0xff000000)
                .setCancelColor(ContextCompat.getColor(this,R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this,R.color.c0BB27A))
                .isRestoreItem(true)
                .build();

        pickerView.setPicker(mOptions1Items, mOptions2Items);//二级选择器
        pickerView.show();
    }

    private void startSelectByElement(int requestCode, ApiResultElement data) {
        // Reads info.id from the page data and uses startSelect, so countersign is false.
        String empId = JsonUtils.getStringField(JsonUtils.toJSONString(data.getData()), "info", "id");
        startSelect(requestCode, empId);
    }

    private void startSelectByElement(int requestCode, ApiResultElement data, boolean isCountersign) {
        // Same info.id lookup, with the caller's countersign flag passed through.
        String empId = JsonUtils.getStringField(JsonUtils.toJSONString(data.getData()), "info", "id");
        startFiltrateSelect(requestCode, empId, isCountersign);
    }

    private void startSelect(int requestCode, String empId) {
        startFiltrateSelect(requestCode, empId, false);
    }

    private void startFiltrateSelect(int requestCode, String empId, boolean isCountersign) {
        // The screen gets pendingAction as its action. requestCode is recorded right after, and
        // refreshData checks it when the result event arrives.
        EmployeeFiltrateSelectActivity.startThis(context, requestCode,
                empId, pendingAction, isCountersign);
        this.requestCode = requestCode;
    }

    /**
     * 用H5传回的入职信息补全员工详情,确认后进入办理入职
     */
    private void applyIntentionFields(EmployeeDetail detail, JsonObject params) {
        // Copies each page field only when present and non-empty, and entry_sign_status only when
        // it is a primitive. All four keys must exist, since get is called on each without a
        // check.
        if (!TextUtils.isEmpty(params.get("intention_emp_id").getAsString()))
            detail.setIntentionEmployeeId(params.get("intention_emp_id").getAsString());
        if (!TextUtils.isEmpty(params.get("entry_sign_sn").getAsString()))
            detail.setEntrySignSn(params.get("entry_sign_sn").getAsString());
        if (params.get("entry_sign_status").isJsonPrimitive())
            detail.setEntrySignStatus(params.get("entry_sign_status").getAsInt());
        if (!TextUtils.isEmpty(params.get("emp_name").getAsString()))
            detail.setEmpName(params.get("emp_name").getAsString());
        Logger.Companion.i("mEmployeeDetail.1.b=" + JsonUtils.toJSONString(detail));
        if (detail != null) {
            // EntryConfirmChecker decides from the sign status and name; confirming opens
            // DoEmployeeEntryActivity with the filled detail.
            new EntryConfirmChecker(this, detail.getEntrySignStatus(), detail.getEmpName(),
                    new EntryConfirmChecker.OnConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            Logger.Companion.i("mEmployeeDetail.1.b=" + JsonUtils.toJSONString(detail));

                            DoEmployeeEntryActivity.startThis(context, detail);
                        }
                    }).checkConfirm();
        }
    }

    /**
     * 代H5发起接口请求,结果通过 InterfaceCallBack 回传给页面; 只发往应用自己的地址(isAppUrl)
     * @param url 完整的请求Path
     * @param method 请求类型  "get","put","post","delete"
     * @param cbk 回传给H5的回调标识
     * @param body POST等操作,用于携带要上传的数据,其他不需要
     * @param cacheKey 缓存key,为空时不缓存
     * @param isCached 为"2"时,返回数据与缓存相同则不再回传
     */
    private void requestAndSendH5CacheApi(String url,String method,String cbk
            ,String body,@Nullable String cacheKey,String isCached){
        Logger.Companion.i("requestAndSendH5CacheApi");
        // A request to any other address returns silently: no loading is shown and the page gets
        // no InterfaceCallBack.
        if (!isAppUrl(url)) {
            return;
        }
        // Every outcome below dismisses this loading state: failure, an empty body, an unsupported
        // method, a success and an exception while handling the answer.
        showLoading();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hd.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.Companion.i("RequestInterface.get.onFailure=");
                        e.printStackTrace();
                        dismissLoading();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // The body is read on OkHttp's callback thread, before the UI work is posted
                    // through hd.
                    final String responseText = responseBody.string();
                    Logger.Companion.i("RequestInterface.get.response=" + response.toString());
                    hd.post(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                dismissLoading();
                                Logger.Companion.i("RequestInterface.get.response.body="+responseText);

                                if(!TextUtils.isEmpty(responseText)){
                                    String compareJson = null;
                                    // The previous stored text is read before the new response
                                    // overwrites it, so the comparison below is with the last
                                    // response and the store always holds the newest one.
                                    if(!TextUtils.isEmpty(cacheKey)) {
                                        compareJson = CacheStore.mmkv.decodeString(cacheKey);
                                        CacheStore.mmkv.encode(cacheKey, responseText);
                                    }

                                    // Example: stored "X" with response "X" in mode "2" gives the
                                    // page no second answer. On a first run nothing is stored, so
                                    // the answer is sent.
                                    if("2".equals(isCached)
                                            && !TextUtils.isEmpty(compareJson)
                                            && compareJson.equals(responseText)){
                                        //不处理
                                    }else{
                                        bridge.callHandler("InterfaceCallBack",
                                                WebBridgeHelper.getH5ApiJsonSenderResult(cbk, responseText));
                                    }
                                }
                            }catch (Exception e){
                                dismissLoading();
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    hd.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            }
        };


        // The request is built on a new thread and sent with OkHttp's asynchronous enqueue. The
        // method name is matched case-insensitively, and an unknown method only dismisses loading.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(method.equalsIgnoreCase("get")){
                        WebBridgeHelper.getWebViewOkhttpClient().newCall(WebBridgeHelper.newGetRequest(url)).enqueue(callback);
                    }else if(method.equalsIgnoreCase("post")){

                        WebBridgeHelper.getWebViewOkhttpClient().newCall(WebBridgeHelper.newPostRequest(url,body)).enqueue(callback);
                    }else if(method.equalsIgnoreCase("put")){

                        WebBridgeHelper.getWebViewOkhttpClient().newCall(WebBridgeHelper.newPutRequest(url,body)).enqueue(callback);
                    }else if(method.equalsIgnoreCase("delete")){

                        WebBridgeHelper.getWebViewOkhttpClient().newCall(WebBridgeHelper.newDeleteRequest(url,body)).enqueue(callback);
                    }else{
                        hd.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Same two-level picker as showTimeLimitPicker, over shortTimeLimitOptions. It sends a
     * "probation" key under the action passed in rather than pendingAction.
     */
    private void showProbationPicker(final String action, ProbationBean bean){
        final List<TimeLimitPickerBean> mOptions1Items = BaseConstants.shortTimeLimitOptions;
        final List<List<TimeLimitPickerBean>> mOptions2Items = new ArrayList<>();
        for (int i = 0; i < mOptions1Items.size(); i++){
            mOptions2Items.add(mOptions1Items.get(i).getLowerLevel());
        }

        OptionsPickerView<TimeLimitPickerBean> pickerView = new OptionsPickerBuilder(this,
                (v1, v2, v3, windows) -> {
                    TimeLimitPickerBean bean1 = mOptions1Items.get(v1);
                    TimeLimitPickerBean bean2 = mOptions2Items.get(v1).get(v2);
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", bean2.getName());
                    params.put("probation", new ProbationBean(bean2.getId(), bean1.getId()));
                    String jsonParams = component.AppComponentHolder.obtainAppComponentFromContext(BrowserActivity.this).gson().toJson(params);
                    bridge.callHandler("requestCallBack",
                            WebBridgeHelper.getSenderResult(action, jsonParams));
                }).setContentTextSize(20)
                .setSelectOptions(1, 0)
                .setBgColor(0xFFFFFFFF)
                .setDividerColor(ContextCompat.getColor(this,R.color.cBBBEC4))
                .setTextColorCenter(0xff000000)
                .setCancelColor(ContextCompat.getColor(this,R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this,R.color.c0BB27A))
                .isRestoreItem(true)
                .build();

        pickerView.setPicker(mOptions1Items, mOptions2Items);//二级选择器
        pickerView.show();

    }

    private void sendShareResult(String id, String content, int type, String action) {
        // An empty action sends nothing. Otherwise the id goes out as both "id" and
        // "participant_refer_id", and the content as both "name" and "reason". For example
        // ("12","Sales",0,a) sends info {id:"12", participant_refer_id:"12", name:"Sales", type:0,
        // reason:"Sales"} under a.
        if (TextUtils.isEmpty(action)) return;
        new Thread(new Runnable() {

            @Override
            public void run() {

                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                params.put("participant_refer_id", id);
                params.put("name", content);
                params.put("type", type);
                params.put("reason", content);
                final String senderResult = WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(params));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bridge.callHandler("requestCallBack", senderResult);
                    }
                });
            }
        }).start();
    }

    private OptionsPickerView<String> buildOptionsPicker(int selectOption, OnOptionsSelectListener listener) {
        // Shared styling for single-level string pickers; the caller sets the items and calls
        // show.
        return new OptionsPickerBuilder(this, listener)
                .setSelectOptions(selectOption)
                .setContentTextSize(20)
                .setSelectOptions(0, 0)
                .setBgColor(0xFFFFFFFF)
                .setDividerColor(ContextCompat.getColor(this,R.color.cBBBEC4))
                .setTextColorCenter(0xff000000)
                .setCancelColor(ContextCompat.getColor(this,R.color.c80848F))
                .setSubmitColor(ContextCompat.getColor(this,R.color.c0BB27A))
                .isRestoreItem(true)
                .build();
    }

    private void handleBack() {
        // In maintenance mode back never leaves just this page. A second press within 2000 ms
        // closes every activity, otherwise a toast asks for one more press. Example: presses at t
        // and t+1500 exit, while t+2500 only shows the toast again.
        if (GlobalHttpHandlerImpl.isStartMaintain) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再点一次返回退出应用");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().killAll();
            }
            return;
        }
        // Search and stacked pages step back through the web history first; otherwise, or with no
        // history left, the keyboard is hidden and the default back runs.
        if (isSearch || isStack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                CommonUtil.hideKb(context);
                super.onBackPressed();
            }
        } else {
            CommonUtil.hideKb(context);
            super.onBackPressed();
        }

    }

    @Subscribe
    public void weChatEvent(WechatEvent event) {
        // Codes 30 and 78 confirm the share with type 1 and code 29 with type 2, only when an
        // employee was passed in. Success posts two refresh events, and failure does nothing.
        if (event.getCode() == 30
                || event.getCode() == 78
                || event.getCode() == 29) {
            if (employeeDetail != null)
                ApiEHR.getInstance().preEmployeeConfirmShare(employeeDetail.getId()
                        , event.getCode() == 30 ||
                                event.getCode() == 78 ?
                                1 : 2, new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onSuccess(ApiResultElement data) {
                                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO));
                                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.ENTRY_SEND_SUCCESS));
                            }

                            @Override
                            public void onFailure(String error) {

                            }
                        });
        }
    }
}
