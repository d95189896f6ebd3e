/*
 * Turns a scanned QR code into navigation inside the app. startScanner opens the capture screen
 * and hands it a Messenger wrapping messageHandler; the scanner sends back the decoded text and
 * its own reply Messenger. Short links are first resolved through the API, then handleScanResult
 * chooses a destination from the URL's route marker. When a code points at a company other than
 * the current one, the target is kept in the companyNo, targetId and qrType fields, the user is
 * asked to switch, and after changeCompany and loadCompanyInfo succeed the saved target is opened.
 * Every rejection posts R.id.decode_failed back to the scanner so it can resume.
 */
package ehr.qrscan;

import app.helper.CommonUtil;
import app.helper.ListUtils;
import app.util2.Logger;
import app.util4.AppUtils;
import app.util4.EhrUtils;
import app.util4.HrUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.detail.DataTypeListActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.oldehr.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import storage.KeyValueStore;

import java.util.Iterator;
import java.util.List;

import app.util3.JsonUtils;
import app.util3.UrlRouter;

public class QrCodeController {


    public static final int REQUEST_CODE = 999;
    /**
     * Bound to the activity's main looper; sendDecodeFailed uses it to delay the reply to the
     * scanner.
     */
    public final Handler mainHandler;
    public final Activity activity;
    /**
     * Current scanned URL, overwritten after decoding and again after short-link resolution;
     * parseQrParams and checkCompanyMatch read this field rather than a parameter.
     */
    public String url;
    /**
     * Pending target saved by parseQrParams when the code belongs to another company, and used
     * once the switch completes.
     */
    public String targetId;
    public String companyNo;
    public String qrType;
    /**
     * Filled by initCompanyList, or loaded from the persisted config the first time
     * checkCompanyMatch finds it empty.
     */
    public List<Company> companies;
    public Dialog dialog;
    /**
     * Reply channel taken from the scanner's message; sendDecodeFailed writes to it.
     */
    public Messenger replyMessenger;

    public QrCodeController(Activity activity) {
        this.activity = activity;
        this.mainHandler = new Handler(activity.getMainLooper());
    }

    /**
     * Created with only a callback, so it runs on the looper of the thread that builds the
     * controller.
     */
    public final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only messages with what 300 are handled; every message is reported as consumed.
            if (msg.what == 300) {
                replyMessenger = msg.replyTo;
                Bundle data = msg.getData();
                url = data.getString("url");
                url = CommonUtil.decode(url);
                Logger.log("QRCode.url=" + url);
                //如果是短链接
                if (url.contains("qrlink.example/")) {
                    String token = url.substring(url.indexOf("qrlink.example/") + "qrlink.example/".length());
                    ApiRetrofitImp.getInstance().revertQRUrl(token, new IApiCallBack<ApiResultElement>() {
                        @Override
                        public void onFailure(String msg) {
                            // If resolution fails, the unresolved URL is treated as a web link, so
                            // it opens only when it is an official URL.
                            openWebLink(url);
                        }

                        @Override
                        public void onSuccess(ApiResultElement result) {
                            String redirectUrl = result.getDataStr("url");
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                // The resolved URL replaces url and then goes through the same
                                // dispatch as a direct scan.
                                url = CommonUtil.decode(redirectUrl);
                                Logger.log("QRCode.url.revertQRUrl=" + url);
                                handleScanResult();
                            } else {
                                BrowserActivity.start(activity, redirectUrl);
                            }
                        }
                    });
                } else {
                    handleScanResult();
                }
            }
            return true;
        }
    });

    /**
     * Fetches every company, keeps it in memory and persists it under the company-list key; an
     * empty list or a failure leaves earlier data untouched.
     */
    public void initCompanyList() {
        Logger.log("initCompanyList..key=" + EhrUtils.getDBCompanyListKey());
        ApiEHR.getInstance().getAllCompany(new IApiCallBack<ApiResultList<Company>>() {
            @Override
            public void onSuccess(ApiResultList<Company> result) {
                if (ListUtils.listOk(result.getData())) {
                    companies = result.getData();
                    Logger.log("qrFindNotCurrentCompany.save=" + JsonUtils.toJSONString(companies) + ", key=" + EhrUtils.getDBCompanyListKey());
                    ConfigUtil.save(EhrUtils.getDBCompanyListKey(), companies);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void startScanner() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // The scanner reports its result by sending to this Messenger, which delivers into
        // messageHandler.
        intent.putExtra("callbackMessenger", new Messenger(messageHandler));
        activity.startActivity(intent);
    }

    private void handleScanResult() {
        // Portal download links carry a route marker; they are checked in the order edetail,
        // annex, web, and a download link with none of them does nothing.
        if (url.contains(".hrportal.example/download.html?")) {
            CompanyInfo info = app.util3.AppUtils.getCompanyInfo();
            if (url.contains("ehr=edetail/")) {
                // A non-null result means the QR's company is the current one; null means either
                // too few segments or that the switch prompt has taken over.
                String[] params = parseQrParams("ehr=edetail/", info);
                if (params != null) {
                    EmployeeDetailActivity.startThis(activity, params[1]);
                }
            } else if (url.contains("ehr=annex/")) {
                String[] params = parseQrParams("ehr=annex/", info);
                if (params != null) {
                    DataTypeListActivity.startByQR(activity, params[1]);
                }
            } else if (url.contains("ehr=web/")) {
                String[] params = parseQrParams("ehr=web/", info);
                if (params != null) {
                    String link = params[1];
                    // The web target arrives encoded, so it is decoded once more before the
                    // official-URL check.
                    link = CommonUtil.decode(link);
                    openWebLink(link);
                }
            }

        } else if (HrUtils.isOfficialUrl(url)) {
            UrlRouter.goUrl(activity, url);
        } else {
            // An unrecognised code shows a toast and tells the scanner decoding failed so it can
            // scan again.
            AppUtils.showToast("请扫描正确的二维码");
            sendDecodeFailed(replyMessenger);
        }
    }

    /**
     * Only official URLs open in the in-app browser; anything else is rejected like a bad code.
     */
    private void openWebLink(String link) {
        if (HrUtils.isOfficialUrl(link)) {
            BrowserActivity.start(activity, link);
        } else {
            AppUtils.showToast("请扫描正确的二维码");
            sendDecodeFailed(replyMessenger);
        }
    }

    /**
     * 解析二维码参数
     */
    private String[] parseQrParams(String prefix, CompanyInfo info) {
        String[] params;
        int initNum = ".hrportal.example/download.html?".length();
        int start = url.indexOf(".hrportal.example/download.html?") + initNum + prefix.length();
        String temp = url.substring(start);
        params = temp.split("/");
        if (params.length > 1) {
            String qrCompanyNo = params[0];
            String qrTargetId = params[1];
            if (qrCompanyNo.equals(info.getCompanyNo())) {
                return params;
            } else {
                //跳到对应公司的界面
                companyNo = qrCompanyNo;
                targetId = qrTargetId;
                qrType = prefix;
                // The prompt shows asynchronously, so this method still returns null and the
                // caller opens nothing yet.
                checkCompanyMatch(replyMessenger, qrCompanyNo);
            }
        }
        return null;
    }

    private void checkCompanyMatch(final Messenger replyMessenger, final String findCompanyNo) {
        Logger.log("qrFindNotCurrentCompany.findCompanyNo=" + findCompanyNo + ", key=" + EhrUtils.getDBCompanyListKey());
        Logger.log("qrFindNotCurrentCompany.db.str=" + ConfigUtil.getConfigValue(EhrUtils.getDBCompanyListKey()));
        if (ListUtils.listIsEmpty(companies)) {
            // Falls back to the list saved by initCompanyList when nothing is cached in memory.
            companies = ConfigUtil.getListConfigData(EhrUtils.getDBCompanyListKey(), Company.class);
        }
        if (ListUtils.listOk(companies)) {
            boolean isFound = false;
            Logger.log("qrFindNotCurrentCompany.mCompanies=" + JsonUtils.toJSONString(companies));
            String companyName = "";
            // Linear search by company number; the first match supplies the name shown in the
            // prompt.
            for (Company item : companies) {
                if (findCompanyNo.equals(item.getCompanyNo())) {
                    isFound = true;
                    companyName = item.getName();
                    break;
                }
            }
            if (isFound) {
                String tips = "";

                // The tip text follows the route marker in url, independent of which prefix
                // triggered the call.
                if (url.contains("ehr=edetail/")) {
                    tips = "查看员工的详情信息";
                }

                if (url.contains("ehr=annex/")) {
                    tips = "补全员工档案资料";
                }

                if (url.contains("ehr=web/")) {
                    tips = "查看入职登记详情";
                }
                // Show the dialog on the activity currently shown inside MainActivity, if any
                Activity mainActivity = activity;
                if (mainActivity instanceof MainActivity) {
                    mainActivity = ((MainActivity) mainActivity).getCurrentActivity();
                }
                if (mainActivity == null) {
                    mainActivity = this.activity;
                }
                // Copied into a variable that is never reassigned so the anonymous listener can
                // capture it; companyName itself is reassigned above.
                String finalCompanyName = companyName;
                AlertDialog dialog = new AlertDialog.Builder(mainActivity)
                        .setMessage("该员工在" + companyName + "，是否切换至该企业" + tips)
                        .setPositiveButton("去切换", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeCompany(findCompanyNo, finalCompanyName);
                            }
                        })
                        .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining hands control back to the scanner as a failed decode.
                                sendDecodeFailed(replyMessenger);
                            }
                        })
                        .create();
                // The check uses the controller's activity, not the one the dialog was built on.
                if (!activity.isFinishing()) dialog.show();
            } else {
                AppUtils.showToast("该员工不在该企业");
                sendDecodeFailed(replyMessenger);
            }
        } else {
            AppUtils.showToast("该员工不在该企业");
            sendDecodeFailed(replyMessenger);
        }
    }

    /**
     * Posted 1500 ms later on the main looper, so the toast shown just before stays visible while
     * the scanner is still paused.
     */
    private void sendDecodeFailed(final Messenger replyMessenger) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    replyMessenger.send(Message.obtain(null, R.id.decode_failed));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    /**
     * Switches the server-side company; failure only shows a toast and sends nothing back to the
     * scanner.
     */
    private void changeCompany(final String companyNo, final String companyName) {
        ApiParams params = new ApiParams();
        params.setCompanyNo(companyNo);
        ApiEHR.getInstance().changeCompany(params, new IApiCallBack<ApiResultList<Company>>() {
            @Override
            public void onFailure(String msg) {
                AppUtils.showToast("切换失败");
            }

            @Override
            public void onSuccess(ApiResultList<Company> result) {
                if (result.isResult() && result.getData() != null && result.getData().size() > 0) {
                    Company company = result.getData().get(0);
                    // The new company's access token is stored before loadCompanyInfo runs; a
                    // result that is unsuccessful or empty stops the flow silently.
                    KeyValueStore.store.encode("access_token", company.getAccesstoken());
                    loadCompanyInfo(companyNo, companyName);
                }
            }
        });
    }

    private void loadCompanyInfo(final String companyNo, final String companyName) {
        ApiEHR.getInstance().getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
            @Override
            public void onSuccess(ApiResultSingle<CompanyInfo> result) {
                if (result.getData() != null) {
                    // 更新缓存公司信息
                    EhrUtils.changeCompany(result, companyNo, companyName, new EhrUtils.CompleteCallback() {
                        @Override
                        public void onComplete() {
                            //更新界面
                            if ("ehr=edetail/".equals(qrType)) {
                                EmployeeDetailActivity.startThis(activity, targetId);
                            } else if ("ehr=annex/".equals(qrType)) {

                                DataTypeListActivity.startByQR(activity, targetId);
                            } else if ("ehr=web/".equals(qrType)) {
                                String link = CommonUtil.decode(targetId);
                                openWebLink(link);
                            }
                            // Qualified because the companyNo parameter shadows the field;
                            // companyNo and targetId are cleared here, qrType is left as it was.
                            QrCodeController.this.companyNo = "";
                            targetId = "";
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                AppUtils.showToast(msg);
            }
        });
    }


}
