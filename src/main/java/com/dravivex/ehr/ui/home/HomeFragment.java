/*
 * Drives a home screen made of a pull-to-refresh list of employee status rows under a header row,
 * a paged grid of home functions, a title bar with a QR scan button and a message button with a
 * red dot, and a bind-phone prompt shown once per pid. initView wires the views, then starts the
 * company, red dot, status and function requests, whose ApiClient callbacks fill shared fields and
 * adapters. A scan reaches scanHandler through a Messenger, may be expanded by the server, and
 * goes to handleQrCode. That opens an employee page in the current company; for another company it
 * stores pending fields, asks to switch, and opens the pending page once the switch completes.
 * RefreshEvents from the event bus reload the list and the red dot after company or message
 * changes.
 */
package com.dravivex.ehr.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiClient2;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.common.CompanyHelper;
import app.util3.UrlRouter;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.common.sdk.entity.Company;
import com.dravivex.ehr.entity.CompanyInfo;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.entity.HomeFunction;
import com.dravivex.common.sdk.entity.RedDot;
import com.dravivex.ehr.entity.UserInfoNew;
import com.dravivex.ehr.entity.WebSocketMessageText;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.employee.detail.DataTypeListActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.home.message.MessageCenterActivity;
import com.dravivex.ehr.ui.more.bind.BindPhoneActivity;
import com.dravivex.ehr.util.ActivityUtil;
import app.helper.EventBusUtils;
import app.util3.JsonUtils;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.LogUtil;
import app.helper.RedDotUtil;
import com.dravivex.ehr.util.SettingNavigator;
import com.dravivex.ehr.util.UserInfoManager;
import com.dravivex.ehr.widget.CommonDialog;
import com.dravivex.ehr.widget.TitleBar;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Layout comes from the ActivityLayout annotation, and views are looked up in initView, so every
 * view field stays null until initView runs; setSelectTop guards against that case.
 */
@ActivityLayout(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {

    private PtrClassicFrameLayout refreshLayout;

    private Context context;

    private TitleBar titleBar;

    private RecyclerView recyclerView;
    /**
     * Adapter over statusList; it also receives pagerAdapter, so the function pages and the status
     * rows share one RecyclerView.
     */
    private EmployeeStatusAdapter homeAdapter;
    /**
     * Row list owned by this fragment and handed to homeAdapter by reference, so every change to
     * it must be followed by notifyDataSetChanged.
     */
    private List<EmployeeStatus> statusList;
    /**
     * Sentinel row with type 88, added when there is nothing to list; loadEmployeeStatus checks
     * contains() so it is not added twice on repeated failures.
     */
    private EmployeeStatus emptyStatus;
    /**
     * Sentinel row with type 99, kept at index 0 each time the list is rebuilt.
     */
    private EmployeeStatus headerStatus;

    public Dialog loadingDialog;
    /**
     * Request types passed to loadEmployeeStatus: 0 means the call owns loadingDialog (show and
     * dismiss), and 1 means it came from pull-to-refresh and must call refreshComplete.
     */
    private int loadingRequestType = 0;
    private int refreshRequestType = 1;

    private FunctionPagerAdapter pagerAdapter;
    /**
     * Shared with pagerAdapter through its constructor, so pages that buildFunctionPages appends
     * become visible after notificationPagerDataChange.
     */
    private List<RecyclerView> pagerViews = new ArrayList<>();

    /**
     * Scan state shared by scanHandler, handleQrCode and findEmployeeCompany: qrUrl holds the
     * decoded, possibly expanded link, and findEmployeeCompany reads it again to pick the dialog
     * wording.
     */
    String qrUrl;
    /**
     * Target saved when a scanned code names another company; loadCompanyAndSwitch reads
     * pendingUrlType and pendingDataId after the switch and clears the company number and id, but
     * not the type.
     */
    String pendingCompanyNo;
    String pendingDataId;
    String pendingUrlType;

    /**
     * Reply channel from the last successful decode; sendDecodeFailed uses it to answer the
     * scanner.
     */
    Messenger replyMessenger;

    /**
     * Cache of the user's companies, filled by loadCompanyList or, if still empty, from ConfigUtil
     * storage in findEmployeeCompany.
     */
    List<Company> companies;

    /**
     * handles messages from the QR scanner
     */

    Handler scanHandler = new Handler(new Handler.Callback() {

        // Receives messages from CaptureActivity through the Messenger that startScan puts in the
        // intent; returning true marks every message as handled.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.scanner_start://qr fragment created
                    // The live scanner is kept so dialogs can be shown on top of it while it is
                    // open.
                    scanActivity = (CaptureActivity) msg.obj;
                    break;
                case R.id.scanner_stop://qr fragment destroyed
                    scanActivity = null;
                    break;
                case R.id.decode_succeeded://success scan qr
                    // replyTo is saved before any async work because the server callback and
                    // handleQrCode answer the scanner later through this field.
                    replyMessenger = msg.replyTo;
                    Bundle bundle = msg.getData();
                    qrUrl = bundle.getString("url");
                    //decode url in qr
                    qrUrl = ActivityUtil.decode(qrUrl);
                    LogUtil.log("QRCode.url=" + qrUrl);
                    // Short links are first expanded through the server. If that fails, or it
                    // returns an empty url, the raw link is handled as scanned, so only an
                    // official one opens.
                    if (qrUrl.contains("qrlink.example/")) {
                        int index = qrUrl.indexOf("qrlink.example/");
                        String key = qrUrl.substring(index + "qrlink.example/".length());
                        ApiClient2.getInstance().revertQRUrl(key, new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String err_desc) {
                                handleQrCode();
                            }

                            @Override
                            public void onSuccess(ApiResultElement data) {
                                String url = data.getDataStr("url");
                                LogUtil.log("QRCode.url.revertQRUrl=" + url);
                                if (!TextUtils.isEmpty(url)) {
                                    qrUrl = url;
                                    handleQrCode();
                                } else
                                    handleQrCode();
                            }
                        });
                    } else {
                        handleQrCode();
                    }

                    break;
            }
            return true;
        }
    });


    /**
     * Set and cleared by scanner_start and scanner_stop messages; null means the scanner is gone
     * and dialogs fall back to the fragment's activity.
     */
    CaptureActivity scanActivity;
    /**
     * A compile-time constant, which is what allows it as a case label in
     * onRequestPermissionsResult.
     */
    private final int cameraPermissionRequestCode = 999;

    /**
     * load employeeList status
     */
    private void loadEmployeeStatus(final int requestType) {
        if (MApplication.isDemo()) {
            if (loadingRequestType == requestType)
                loadingDialog.dismiss();
            if (refreshRequestType == requestType)
                refreshLayout.refreshComplete();

            // After clear() the contains check is always false, so the header is always re-added
            // first.
            statusList.clear();
            if (!statusList.contains(headerStatus))
                statusList.add(headerStatus);
            statusList.add(emptyStatus);
            homeAdapter.notifyDataSetChanged();
        } else {
            if (loadingRequestType == requestType)
                loadingDialog.show();
            ApiClient.getInstance().getEmployeeStatus(null, new IApiCallBack<ApiResultList<EmployeeStatus>>() {
                @Override
                public void onFailure(String err_desc) {
                    if (loadingRequestType == requestType)
                        loadingDialog.dismiss();
                    if (refreshRequestType == requestType)
                        refreshLayout.refreshComplete();
                    // On failure the existing rows are kept and only the empty row is appended if
                    // missing, so a failed refresh does not wipe earlier data.
                    if (!statusList.contains(emptyStatus))
                        statusList.add(emptyStatus);
                    homeAdapter.notifyDataSetChanged();
                    showToast(err_desc);

                }

                @Override
                public void onSuccess(ApiResultList<EmployeeStatus> data) {
                    if (loadingRequestType == requestType)
                        loadingDialog.dismiss();
                    if (refreshRequestType == requestType)
                        refreshLayout.refreshComplete();

                    // A response with isResult false or null data leaves the list unchanged; the
                    // dialog or refresh indicator has already been closed above.
                    if (data.isResult() && data.getData() != null) {

                        statusList.clear();
                        if (!statusList.contains(headerStatus))
                            statusList.add(headerStatus);
                        if (data.getData().size() > 0) {
                            // Non-empty results are handed with statusList to
                            // CompanyHelper.modificationData, which adds them after the header; an
                            // empty result gives header plus empty row.
                            CompanyHelper.modificationData(data.getData(), statusList);
                        } else {
                            statusList.add(emptyStatus);
                        }
                        homeAdapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }


    /**
     * Waits 1.5 seconds on handler and then sends a decode_failed message to the scanner's
     * Messenger; a RemoteException, for example when the scanner process is gone, is only printed.
     */
    private void sendDecodeFailed(final Messenger msger) {
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    Message message = Message.obtain(null, R.id.decode_failed);
                    msger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    /**
     * Looks up findCompanyNo in the user's companies. On a match it asks whether to switch (yes
     * goes to switchCompany, no to sendDecodeFailed); with no match or no companies it shows a
     * toast and answers the scanner with a failure.
     */
    private void findEmployeeCompany(final Messenger msger, final String findCompanyNo) {
        LogUtil.log("qrFindNotCurrentCompany.findCompanyNo=" + findCompanyNo + ", key=" + CompanyHelper.getDBCompanyListKey());
        LogUtil.log("qrFindNotCurrentCompany.db.str=" + ConfigUtil.getConfigValue(CompanyHelper.getDBCompanyListKey()));
        if (ListUtil.listIsEmpty(companies)) {
            // Falls back to the list that loadCompanyList stored under the same key, for when the
            // network load has not finished or failed.
            companies = ConfigUtil.getListConfigData(CompanyHelper.getDBCompanyListKey(), Company.class);
        }
        if (ListUtil.listOk(companies)) {
            LogUtil.log("qrFindNotCurrentCompany.mCompanies=" + JsonUtils.toJSONString(companies));
            boolean findCompany = false;
            String targetCompanyName = "";
            // Linear search that stops at the first company whose number equals findCompanyNo; the
            // comparison is case-sensitive.
            for (Company company : companies) {
                if (findCompanyNo.equals(company.getCompanyNo())) {
                    findCompany = true;
                    targetCompanyName = company.getName();
                    break;
                }
            }
            if (findCompany) {
                String descri = "";
                // The wording appended to the message depends on which QR type is in qrUrl; any
                // other type leaves it empty.
                if (qrUrl.contains("ehr=annex/")) {
                    descri = "补全员工档案资料";
                } else if (qrUrl.contains("ehr=edetail/")) {
                    descri = "查看员工的详情信息";
                }
                final String name = targetCompanyName;
                final String companyNo = findCompanyNo;
                // Built on the scanner when it is still open, so the prompt appears over the
                // camera view rather than behind it.
                AlertDialog dg = new AlertDialog.Builder(scanActivity == null ? activity : scanActivity).setMessage("该员工在" + targetCompanyName + "，是否切换至该企业" + descri)
                        .setPositiveButton("去切换", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switchCompany(companyNo, name);
                            }
                        }).setNegativeButton("不了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendDecodeFailed(msger);
                            }
                        }).create();
                // Skips showing when the fragment's activity is finishing; the check is on
                // activity even when the dialog was built on scanActivity.
                if (!activity.isFinishing())
                    dg.show();

            } else {
                showToast("该员工不在该企业");
                sendDecodeFailed(msger);
            }
        } else {
            showToast("该员工不在该企业");
            sendDecodeFailed(msger);
        }
    }

    @Override
    protected void checkBindPhone() {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        userInfoManager.getUserInfo(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoNew userInfos) {
                if (isResumed && isViewCreated && TextUtils.isEmpty(ConfigUtil.getConfigValue(AppHelper.getUserInfo().getPid() + "BindPhone")) && TextUtils.isEmpty(userInfos.getMobile())) {
                    final CommonDialog dialog = new CommonDialog(activity);
                    dialog.setImage(R.drawable.bind_phone_dialog);
                    dialog.setNoTitle();
                    dialog.setTitle2("绑定手机号");
                    dialog.setContent2(getString(R.string.bind_phone_dialog_desc));
                    dialog.setNegativeButton("下次再说", null);
                    dialog.setPositiveButton("立即绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BindPhoneActivity.startThis(activity, 1);
                        }
                    });
                    dialog.show(false);
                    ConfigUtil.save(AppHelper.getUserInfo().getPid() + "BindPhone", "show");
                }
            }
        });
    }

    /**
     * First step of a switch: the server changes the company, then loadCompanyAndSwitch loads its
     * info; a failure only shows a toast and leaves the pending fields set.
     */
    private void switchCompany(final String companyNo, final String companyName) {
        ApiParams params = new ApiParams();
        params.setCompanyNo(companyNo);
        ApiClient.getInstance().changeCompany(params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String err_desc) {
                showToast("切换失败");
            }

            @Override
            public void onSuccess(ApiResultElement data) {
                loadCompanyAndSwitch(companyNo, companyName);
            }
        });

    }

    /**
     * Splits list into pages of at most 8 items, each a 4-column grid. With 10 items, i == 8
     * closes a page of items 0–7 and i == 10 closes one of items 8–9; with exactly 8, one page;
     * with 0, no page, because i == 0 never closes one.
     */
    private void buildFunctionPages(List<HomeFunction> list) {
        List<HomeFunction> pageFunctions = new ArrayList<>();
        int count = list.size();
        // The loop runs to count inclusive so the last partial page is closed at i == count, where
        // the add below is skipped to stay inside the list.
        for (int i = 0; i <= count; i++) {
            if (i != 0 && (i % 8 == 0 || i == count)) {
                RecyclerView recyclerView = new RecyclerView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildLayoutPosition(view);
                        // Positions 0–3 are the first row of the 4-column grid, so only rows after
                        // it get the 5 dp top gap.
                        if (position > 3) {
                            outRect.top = ActivityUtil.dp2Px(context, 5.0F);
                        }
                    }
                });
                // pageFunctions is replaced by a new list right after, so each page's adapter
                // keeps its own list.
                recyclerView.setAdapter(new FunctionGridAdapter(context, pageFunctions));
                pagerViews.add(recyclerView);
                pageFunctions = new ArrayList<>();
            }
            if (i != count)
                pageFunctions.add(list.get(i));
        }
        pagerAdapter.notificationPagerDataChange();
    }

    /**
     * Loads the target company's info and applies it through CompanyHelper.changeCompany; on
     * completion it opens the page stored by handleQrCode. A null info body ends the flow
     * silently.
     */
    private void loadCompanyAndSwitch(final String companyNo, final String companyName) {
        ApiClient.getInstance().getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
            @Override
            public void onFailure(String err_desc) {
                showToast(err_desc);
            }

            @Override
            public void onSuccess(ApiResultSingle<CompanyInfo> data) {
                if (data.getData() != null) {
                    CompanyHelper.changeCompany(data, companyNo, companyName, new CompanyHelper.CompanyChangeListener() {
                        @Override
                        public void onComplete() {
                            // Compared against the same literals handleQrCode stores in
                            // pendingUrlType, so both must change together.
                            if ("ehr=edetail/".equals(pendingUrlType)) {
                                EmployeeDetailActivity.startThis(activity, pendingDataId);
                                pendingCompanyNo = "";
                                pendingDataId = "";
                            } else if ("ehr=annex/".equals(pendingUrlType)) {
                                DataTypeListActivity.startByQR(activity, pendingDataId);
                                pendingCompanyNo = "";
                                pendingDataId = "";
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the title and its background by the current company's free flag, binds the scan button
     * (asks for camera permission first), and fetches red dots before the message button is
     * installed.
     */
    private void initTitleBar() {
        titleBar.setTitle("首页");
        titleBar.setTitleViewBg(MApplication.getCompanyInfo().isFree());
        /********************************** left scan ************************************/
        //init left menu
        titleBar.setLeftButton(R.mipmap.scanner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission the result arrives in onRequestPermissionsResult with
                // cameraPermissionRequestCode, which starts the scan on grant.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            cameraPermissionRequestCode);
                } else {
                    startScan();
                }
            }
        });
        /********************************** right message center ************************************/
        //init right menu
        ApiClient.getInstance().getRedDot(new IApiCallBack<ApiResultList<RedDot>>() {
            @Override
            public void onFailure(String err_desc) {
            }

            @Override
            public void onSuccess(ApiResultList<RedDot> data) {
                // Fresh red dots are saved only when the list is non-empty; initMessageButton runs
                // on any successful response, but not on failure, when the message button is never
                // set.
                if (ListUtil.listOk(data.getData()))
                    RedDotUtil.saveLatestNetRedDots(data.getData());
                initMessageButton();
            }
        });

    }

    /**
     * Sets the red dot display, then the message button; the dot shows when "my_message" or
     * "announcement" has a stored red dot.
     */
    private void initMessageButton() {
        titleBar.setRedDotComp();
        titleBar.setRightButton(R.mipmap.message_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the dot is showing but neither key has a stored red dot, it is hidden and
                // MENU_REFRESH_REDDOT is sent before the message center opens.
                if (titleBar.isShowRedDot() && (!RedDotUtil.hasRedDot("announcement"))
                        && (!RedDotUtil.hasRedDot("my_message"))) {
                    titleBar.showRedDot(false);
                    // disable red dot when go into MessageCenter
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.MENU_REFRESH_REDDOT));
                }
                openMessageCenter();
            }
        });
        titleBar.showRedDot((RedDotUtil.hasRedDot("my_message") || RedDotUtil.hasRedDot("announcement")));
    }

    private void openMessageCenter() {
        startActivity(MessageCenterActivity.class);
    }

    private View redDotView;

    @Override
    public void initView(View view) {
        loadCompanyList();
        redDotView = $T(R.id.iv_red_dot);
        refreshLayout = (PtrClassicFrameLayout) $T(R.id.ptr_frame);
        recyclerView = (RecyclerView) $(R.id.fragment_home_content);

        context = view.getContext();
        titleBar = (TitleBar) $T(R.id.home_fragment_title);

        loadingDialog = ActivityUtil.createLoadingDialog(context, "加载中..");

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadEmployeeStatus(refreshRequestType);
            }
        });
        // Keeps horizontal swipes, such as paging the function grid, from starting a refresh.
        refreshLayout.disableWhenHorizontalMove(true);

        initTitleBar();
        initList();
        isViewCreated = true;//is Created
        checkBindPhone();
    }

    /**
     * Creates the sentinel rows and adapters, starts with only the header row, then starts both
     * loads; these two share loadingDialog.
     */
    private void initList() {
        statusList = new ArrayList<>();
        emptyStatus = new EmployeeStatus();
        emptyStatus.setType(88);
        headerStatus = new EmployeeStatus();
        headerStatus.setType(99);
        pagerAdapter = new FunctionPagerAdapter(pagerViews);
        statusList.add(headerStatus);
        homeAdapter = new EmployeeStatusAdapter(statusList, context, pagerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeAdapter);
        loadEmployeeStatus(loadingRequestType);
        loadHomeFunctions();
    }

    private void loadHomeFunctions() {
        //load functions
        loadingDialog.show();
        ApiClient.getInstance().getHomeFunction(new IApiCallBack<ApiResultList<HomeFunction>>() {
            @Override
            public void onFailure(String err_desc) {
                showToast(err_desc);
                loadingDialog.dismiss();
                loadCachedFunctions();
            }

            @Override
            public void onSuccess(ApiResultList<HomeFunction> data) {
                if (data.isResult()) {
                    Log.d("getFunctionData", "success");
                    ConfigUtil.save("home_cache", data.getData());
                    buildFunctionPages(data.getData());
                } else {
                    loadCachedFunctions();
                }
                loadingDialog.dismiss();
            }
        });
    }

    private void loadCachedFunctions() {
        Log.d("getFunctionData", "setCache");
        // An empty or missing cache builds no pages.
        List<HomeFunction> config = ConfigUtil.getListConfigData("home_cache", HomeFunction.class);
        if (config != null && config.size() > 0)
            buildFunctionPages(config);
    }

    /**
     * Fetches all companies and keeps them in memory and in ConfigUtil under CompanyHelper's key;
     * empty results and failures keep the earlier values.
     */
    private void loadCompanyList() {
        LogUtil.log("initCompanyList..key=" + CompanyHelper.getDBCompanyListKey());
        ApiClient.getInstance().getAllCompany(new IApiCallBack<ApiResultList<Company>>() {
            @Override
            public void onFailure(String err_desc) {
            }

            @Override
            public void onSuccess(ApiResultList<Company> data) {
                if (ListUtil.listOk(data.getData())) {
                    companies = data.getData();
                    LogUtil.log("qrFindNotCurrentCompany.save=" + JsonUtils.toJSONString(companies) + ", key=" + CompanyHelper.getDBCompanyListKey());
                    ConfigUtil.save(CompanyHelper.getDBCompanyListKey(), companies);
                }
            }
        });
    }

    /**
     * parse QR url
     */
    private void handleQrCode() {
        if (qrUrl.contains(".hrapp.example/download.html?")) {

            CompanyInfo companyInfo = MApplication.getCompanyInfo();
            // parse uri, get company no and employee id
            if (qrUrl.contains("ehr=edetail/")) {
                // The offset assumes the type tag directly follows "?". For
                // ".../download.html?ehr=edetail/C1/P9" the substring is "C1/P9", split into
                // company "C1" and employee "P9".
                int index = qrUrl.indexOf(".hrapp.example/download.html?") + ".hrapp.example/download.html?".length() + "ehr=edetail/".length();
                String str = qrUrl.substring(index);
                String[] splits = str.split("/");
                //edetail/${company_no}/${pid}
                if (splits.length > 1) {
                    String resultCompanyNo = splits[0];
                    String employeeID = splits[1];
                    // Same company opens the detail page at once; a different one stores the
                    // target and goes through findEmployeeCompany.
                    if (resultCompanyNo.equals(companyInfo.getCompanyNo())) {
                        EmployeeDetailActivity.startThis(activity, employeeID);
                    } else {
                        //do not change current company
                        pendingCompanyNo = resultCompanyNo;
                        pendingDataId = employeeID;
                        pendingUrlType = "ehr=edetail/";
                        findEmployeeCompany(replyMessenger, resultCompanyNo);
                    }
                }
            } else if (qrUrl.contains("ehr=annex/")) {
                // Same offset rule as the detail branch, using the "ehr=annex/" tag; the matching
                // target opens DataTypeListActivity.
                int index = qrUrl.indexOf(".hrapp.example/download.html?") + ".hrapp.example/download.html?".length() + "ehr=annex/".length();
                String str = qrUrl.substring(index);
                String[] splits = str.split("/");
                //annex/${company_no}/${pid}
                if (splits.length > 1) {
                    String resultCompanyNo = splits[0];
                    String employeeID = splits[1];
                    if (resultCompanyNo.equals(companyInfo.getCompanyNo())) {
                        DataTypeListActivity.startByQR(activity, employeeID);
                    } else {
                        //do not change current company
                        pendingCompanyNo = resultCompanyNo;
                        pendingDataId = employeeID;
                        pendingUrlType = "ehr=annex/";
                        findEmployeeCompany(replyMessenger, resultCompanyNo);
                    }
                }
            }
        } else {
            if (AppHelper.isOfficialUrl(qrUrl))
                UrlRouter.goUrl(activity, qrUrl);
            else {
                showToast("请扫描正确的二维码");
                sendDecodeFailed(replyMessenger);
            }
        }
    }

    /**
     * start QR scan
     */
    private void startScan() {
        // The Messenger wraps scanHandler, so every scanner event and decode result comes back to
        // this fragment.
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("callbackMessenger", new Messenger(scanHandler));
        startActivity(intent);
    }


    /*********************event bus ***********************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebSocketMessageText wsm) {
        LogUtil.log("onEvent.WebSocketMessageText=" + JsonUtils.toJSONString(wsm));
    }

    /**
     * With no threadMode this runs on the posting thread, the EventBus default. The codes are
     * checked one by one, so one event can act on only its own code.
     */
    @Subscribe
    public void onEvent(RefreshEvent refresh) {
        Log.d("CompanyChange", "HomeFragment:mRefreshEvent:" + refresh.getCode());
        if (refresh.getCode() == RefreshEvent.CHANGE_COMPANY) {
            // After a company change the title background follows the new company's free flag and
            // the list reloads as a pull-to-refresh request, so no loading dialog is shown.
            titleBar.setTitleViewBg(MApplication.getCompanyInfo().isFree());
            loadEmployeeStatus(refreshRequestType);
        }
        if (refresh.getCode() == RefreshEvent.HOME_MESSAGE_EVENT) {
            openMessageCenter();
            // Marks the dot as visible while the message center is opened.
            titleBar.showRedDot(true);
        }
        if (refresh.getCode() == RefreshEvent.READ_ACTIVITY_REDDOT) {
            if ((!RedDotUtil.hasRedDot("announcement")) && (!RedDotUtil.hasRedDot("my_message")))
                titleBar.showRedDot(false);
        }
        if (refresh.getCode() == RefreshEvent.CHANGECOMPANY_REFRESH_REDDOT) {
            initMessageButton();
        }

    }


    /**
     * Answer to the camera request from the scan button: a grant starts the scan; a denial or a
     * cancelled request (empty arrays) shows a permission dialog that is created once and reused
     * later.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case cameraPermissionRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startScan();

                } else {
                    if (permissionDialog == null) {
                        permissionDialog = AppHelper.createPermissions(getActivity(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The first button opens the system settings for this app
                                        // so the user can grant the camera there.
                                        SettingNavigator.GoToSetting(getActivity());
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                },
                                null, "该功能需要相机权限", null, "拒绝");
                    }
                    permissionDialog.show();
                }
            }

        }
    }

    private Dialog permissionDialog = null;

    /**
     * Scrolls the home list back to its first row; does nothing until initView has set
     * recyclerView.
     */
    public void setSelectTop() {
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
    }
}
