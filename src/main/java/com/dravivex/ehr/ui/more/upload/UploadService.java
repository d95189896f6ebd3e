/*
 * Runs an Android service that uploads queued local pictures in a chain, where each success starts
 * the next. For each picture it asks for an upload token, sends the file while reporting progress,
 * registers the stored file as an attachment on the server, and then updates and saves the
 * employee record. Start intents and event-bus events (add, delete, stop by day, network change)
 * all edit the shared static pending list. Each step re-checks that the picture is still queued
 * before going on. Start, progress, success, failure and end are posted as UpTimeEvent; a failure
 * clears the queue and stops the service, as does an empty queue.
 */
package com.dravivex.ehr.ui.more.upload;

import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.EventBusUtils;

import android.content.Intent;
import android.text.TextUtils;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResult;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.ProgressRequestBody;
import com.dravivex.ehr.base.BaseService;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.entity.QiniuR;
import com.dravivex.ehr.entity.QiniuTokenHr2R;
import com.dravivex.ehr.event.NetChangeEvent;
import com.dravivex.ehr.event.UpAddEvent;
import com.dravivex.ehr.event.UpDeleteEvent;
import com.dravivex.ehr.event.UpStopEvent;
import com.dravivex.ehr.event.UpTimeEvent;
import com.dravivex.ehr.event.UpToNetEvent;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;

import org.greenrobot.eventbus.Subscribe;

import app.util3.JsonUtils;

import app.util4.CacheManager;
import app.util4.AppUtils;
import app.util4.HrUtils;

import com.google.gson.JsonElement;
/**
 * 上传服务
 */

public class UploadService extends BaseService {

    /**
     * Set true in onCreate and false in onDestroy; isPrUp reads it so that other code can ask
     * about uploads without holding the service instance.
     */
    public static boolean running = false; //服务是否启动
    /**
     * Static so isPrUp can read it, but it is recreated in each onCreate; the last element is the
     * one startNextUpload picks, so uploads run from the end of the list backwards.
     */
    public static List<UploadPicInfo> pendingPicInfos; //上传中的照片
    /**
     * Filled by onUploadSuccess and checked by filterPendingPicInfos, so a picture that is sent
     * again after it has uploaded is dropped instead of uploaded twice.
     */
    public List<UploadPicInfo> finishedPicInfos; //已经成功上传的图片



    public boolean paused = false;


    //是否有正在上传的本地图片
    public static boolean isPrUp(List<EmployeeDataDetail> list) {
        // True only when the service is running, the queue is not empty and some non-network
        // detail's path equals a queued file path. For example, a local detail "/a/1.jpg" with
        // "/a/1.jpg" still pending gives true, while a detail whose isNetUrl is true never
        // matches.
        if (running) {
            if (pendingPicInfos != null && pendingPicInfos.size() > 0) {
                List<String> paths = new ArrayList<>();
                for (UploadPicInfo uploadPicInfo : pendingPicInfos) {
                    paths.add(uploadPicInfo.getPicFilePath());
                }
                for (EmployeeDataDetail detail : list) {
                    if (!detail.isNetUrl() && paths.contains(detail.getPath())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        Logger.log("uploadPicInfos--onCreate");
        super.onCreate();
        // The lists are built before running becomes true, so isPrUp never sees running set while
        // pendingPicInfos is still null from a fresh process.
        pendingPicInfos = new ArrayList<>();
        finishedPicInfos = new ArrayList<>();
        running = true;

    }

    /**
     * Rebuilds the queue in its existing order, keeping only the first equal copy of each entry.
     * It skips entries already in finishedPicInfos and those whose file fails HrUtils.fileOk.
     * Example: [A, B, A] with A finished and B's file present becomes [B].
     */
    private void filterPendingPicInfos() {
        List<UploadPicInfo> tempInfos = new ArrayList<>();
        tempInfos.addAll(pendingPicInfos);
        pendingPicInfos.clear();
        for (UploadPicInfo tempPicInfo : tempInfos) {
            //去除重复的，已经上传的，和已删除的
            if (pendingPicInfos.contains(tempPicInfo) || finishedPicInfos.contains(tempPicInfo)) {
                continue;
            }
            if (HrUtils.fileOk(tempPicInfo.getPicFilePath())) {
                pendingPicInfos.add(tempPicInfo);
            }
        }

    }

    @Override
    public void onDestroy() {
        Logger.log("uploadPicInfos--onDestroy");
        super.onDestroy();
        // The lists are left as they are; the next onCreate replaces pendingPicInfos.
        running = false;
    }

    @Subscribe
    public void onEvent(UpDeleteEvent deleteEvent) {
        if (ListUtils.listOk(pendingPicInfos)) {
            // An upload already in flight for this picture is not cancelled here; its next step
            // finds it missing from the queue and moves on to the next picture.
            pendingPicInfos.remove(deleteEvent.getUploadPicInfo());
        }
    }

    @Subscribe
    public void onNetChangeEvent(NetChangeEvent netChangeEvent) {
        if (netChangeEvent != null) {
            // Type 0 only shows a toast; the queue is kept.
            if (netChangeEvent.getType() == 0) {
                AppUtils.showToast("\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5\uff01");
            } else if (netChangeEvent.getType() == 2) {
                //移动网络
                if (!KeyValueStore.CacheStore.decodeBoolean("Mobile_network_upload") && ListUtils.listOk(pendingPicInfos)) {
                    AppUtils.showToast("\u5f53\u524d\u5904\u4e8e\u79fb\u52a8\u7f51\u7edc\uff0c\u4e0a\u4f20\u4e2d\u65ad\uff0c\u8bf7\u8fde\u4e0awifi\u540e\u91cd\u8bd5");
                    pendingPicInfos.clear();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("uploadPicInfos--onStartCommand.startId=" + startId);
        // Intents without the extra only log; nothing is queued or started.
        if (intent.hasExtra("uploadPicInfos")) {
            List<UploadPicInfo> uploadPicInfosNew = (List<UploadPicInfo>) intent.getSerializableExtra("uploadPicInfos");
            // New items are appended. startNextUpload filters duplicates and finished items out
            // before picking the last one.
            pendingPicInfos.addAll(uploadPicInfosNew);
            startNextUpload();
        }

        Logger.log("uploadPicInfos--UploadService.hash=" + pendingPicInfos.hashCode() + ", size=" + pendingPicInfos.size());

        super.onStartCommand(intent, flags, startId);
        // If the process is killed, the system restarts the service and delivers the last intent
        // again, so that intent's pictures are queued once more.
        return START_REDELIVER_INTENT;
    }

    @Subscribe
    public void onUpAddEvent(UpAddEvent addEvent) {
        Logger.log("uploadPicInfos--onUpAddEvent");
        // Items are only queued here; no upload is started. They are picked up the next time
        // startNextUpload runs, after the current upload completes.
        pendingPicInfos.addAll(addEvent.getUploadPicInfosSender());
        Logger.log("uploadPicInfos--UploadService.hash2=" + pendingPicInfos.hashCode() + ", size=" + pendingPicInfos.size());
    }


    @Subscribe
    public void onUpStopEvent(UpStopEvent stopEvent) {
        Logger.log("uploadPicInfos--UpStopEvent暂停：" + stopEvent.getCreateDay());
        if (ListUtils.listOk(pendingPicInfos)) {
            // Gathers every pending item whose creation day equals the event's day, so that a
            // whole day's pictures are dropped in one removeAll call.
            List<UploadPicInfo> todayPicInfos = new ArrayList<>();
            Logger.log("uploadPicInfos--UpStopEvent暂停.uploadPicInfos.s1=" + pendingPicInfos.size());
            for (UploadPicInfo uploadPicInfo : pendingPicInfos) {
                if (uploadPicInfo.getPicCreateDay().equals(stopEvent.getCreateDay())) {
                    todayPicInfos.add(uploadPicInfo);
                }
            }
            if (ListUtils.listOk(todayPicInfos)) {
                pendingPicInfos.removeAll(todayPicInfos);
            }
            Logger.log("uploadPicInfos--UpStopEvent暂停.uploadPicInfos.s2=" + pendingPicInfos.size());
            if (pendingPicInfos.size() == 0) {
            }
        }
    }

    /**
     * Each call filters the queue, starts the last item or shuts down when none remain. It is
     * re-entered at the end of each success and from every skip path, which is what walks through
     * the queue.
     */
    private void startNextUpload() {
        //在每次信息有变化的时候，对信息进行重新校验
        filterPendingPicInfos();

        Logger.log("uploadPicInfos--startOne.uploadPicInfos.s=" + pendingPicInfos.size());
        if (ListUtils.listOk(pendingPicInfos)) {
            CacheManager cacheManager = CacheManager.getInstance();
            // Passes the current queue to CacheManager.removeNotExist before the next item is
            // picked.
            cacheManager.removeNotExist(pendingPicInfos);
            UploadPicInfo uploadPicInfo = pendingPicInfos.get(pendingPicInfos.size() - 1);
            sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_START, uploadPicInfo));
            requestUploadToken(uploadPicInfo, uploadPicInfo.getEid());
        } else {
            // With nothing left, CacheManager.removePreUpList clears its list, an END event with
            // no picture is posted and the service stops itself.
            CacheManager.getInstance().removeAllPreUpList();
            sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_END, null));
            this.stopSelf();
        }
    }


    //模拟上传
    public void simulateUpload(UploadPicInfo uploadPicInfo) {
        // Ten steps of 350 ms post progress 10, 20 … 100, about 3.5 s in all, on the calling
        // thread. It then takes the same success path as a real upload.
        for (int index = 1; index <= 10; index++) {
            try {
                Thread.sleep(350);
                sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_ING, index * 10, uploadPicInfo));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        onUploadSuccess(uploadPicInfo);
    }


    private void onUploadSuccess(UploadPicInfo uploadPicInfo) {
        Logger.log("uploadPicInfos--send.upOneSucc.uploadPicInfos1.s=" + pendingPicInfos.size());
        // Moving the item to finishedPicInfos before startNextUpload means the filter drops any
        // copy of it that is added again.
        pendingPicInfos.remove(uploadPicInfo);
        finishedPicInfos.add(uploadPicInfo);
        Logger.log("uploadPicInfos--send.uploadPicInfos2.s=" + pendingPicInfos.size());
        sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_SUCC, uploadPicInfo));
        //发送刷新事件
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PICTURE_NUM));
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UP_TO_NET));
        startNextUpload();
    }

    /**
     * Posts the event first so listeners get the failure, and only then clears the whole queue and
     * stops the service. One failed picture therefore ends every pending upload.
     */
    private void sendTimeEvent(UpTimeEvent timeEvent) {
        EventBusUtils.sendEvent(timeEvent);
        if (timeEvent.getType() == UpTimeEvent.UP_TYPE_FAIL) {
            pendingPicInfos.clear();
            stopSelf();
        }
    }

    //1.申请七牛token
    private void requestUploadToken(final UploadPicInfo uploadPicInfo, final String eid) {
        // The queue may have changed since this item was picked, so a removed item or a missing
        // file is skipped and the chain continues.
        if (!pendingPicInfos.contains(uploadPicInfo) || !HrUtils.fileOk(uploadPicInfo.getPicFilePath())) {
            //待上传的list里已没有这个picInfo或文件不存在，跳过，继续下一个
            startNextUpload();
            return;
        }
        // The file name is the last part after "/": "/sdcard/pic/b.jpg" gives "b.jpg".
        String[] picPath = uploadPicInfo.getPicFilePath().split("/");
        String fileName = picPath[picPath.length - 1];
        Logger.log("uploadPicInfos--file name is :" + fileName);
        ApiEHR.getInstance().getUploadToken("4", fileName, "image/jpg", new IApiCallBack<ApiResultSingle<QiniuTokenHr2R>>() {
            @Override
            public void onFailure(String result) {
                sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_FAIL, uploadPicInfo));
            }

            @Override
            public void onSuccess(ApiResultSingle<QiniuTokenHr2R> qiniuRApiResultSingle) {
                // A response without a true result, or with no data, counts as failure and stops
                // the service through sendTimeEvent.
                if (!qiniuRApiResultSingle.isResult() || qiniuRApiResultSingle.getData() == null) {
                    sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_FAIL, uploadPicInfo));
                    return;
                }
                QiniuTokenHr2R qiniuTokenHr2R = qiniuRApiResultSingle.getData();

                // The token response supplies the storage key, the upload token and the URL. The
                // URL is carried through to the UpToNetEvent posted after the server accepts the
                // attachment.
                uploadPic(UploadService.this, uploadPicInfo, eid, qiniuTokenHr2R.getKey(), qiniuTokenHr2R.getUploadToken(), qiniuTokenHr2R.getUrl());
            }

        });
    }


    //2.上传七牛照片文件
    private void uploadPicFile(final UploadPicInfo uploadPicInfo, final String eid, String key, String uploadToken, final String Url) {
        // Checked again because the queue can be edited by events while the token request is
        // outstanding.
        if (!pendingPicInfos.contains(uploadPicInfo) || !HrUtils.fileOk(uploadPicInfo.getPicFilePath())) {
            //待上传的list里已没有这个picInfo或文件不存在，跳过，继续下一个
            startNextUpload();
            return;
        }
        File file = new File(uploadPicInfo.getPicFilePath());
        ApiEHR.getInstance().uploadPicResos(key, uploadToken, file, new IApiCallBack<ApiResultSingle<QiniuR>>() {

            @Override
            public void onSuccess(ApiResultSingle<QiniuR> result) {
                if (!result.isResult() || result.getData() == null) {
                    sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_FAIL, uploadPicInfo));
                    return;
                }
                QiniuR qiniuR = result.getData();
                if (qiniuR != null) {
                    addAttachment(UploadService.this, qiniuR, eid, uploadPicInfo, Url);
                } else {
                    sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_FAIL, uploadPicInfo));
                }
            }

            @Override
            public void onFailure(String result) {
                sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_FAIL, uploadPicInfo));
            }

        }, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                // Each percentage the request body reports is posted as an ING event for this
                // picture.
                sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_ING, percentage, uploadPicInfo));
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });
    }


    //3.告诉自己服务器 添加照片
    private void addAttachmentToServer(final QiniuR qiniuR, final String eid, final UploadPicInfo uploadPicInfo, final String Url) {
        // Only queue membership is checked here; the file has already been sent, so its local
        // presence no longer matters.
        if (!pendingPicInfos.contains(uploadPicInfo)) {
            //待上传的list里已没有这个picInfo，跳过，继续下一个
            startNextUpload();
            return;
        }
        ApiParams apiParams = new ApiParams();
        apiParams.setId(eid);
        apiParams.setType(uploadPicInfo.getType());
        String filenameDe = "";
        try {
            // The returned filename is URL-decoded as UTF-8; if that charset is unavailable, the
            // raw name is used.
            filenameDe = URLDecoder.decode(qiniuR.getFilename(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            filenameDe = qiniuR.getFilename();
        }
        String filenameNew = filenameDe;
        // Names longer than 32 characters keep only their last 32. A 40-character name keeps
        // characters 8 to 39, which preserves the extension.
        if (!TextUtils.isEmpty(filenameDe) && filenameDe.length() > 32) {
            filenameNew = filenameDe.substring(filenameDe.length() - 32);
        }
        //证件正面传0，否则传1
        ApiParams.Attachment attachment = new ApiParams.Attachment(qiniuR.getFilesize(), filenameNew, qiniuR.getKey(),
                uploadPicInfo.isCardFace() ? "0" : "1");
        // A matching attachment is already registered in CacheManager, so this returns without
        // posting an event or calling startNextUpload.
        if (CacheManager.getInstance().existAttachment(attachment)) {
            //相同的已经在上传中了
            return;
        }
        // The attachment is recorded before the request is sent, so a second call for the same
        // attachment while this request is outstanding is turned away by the check above.
        CacheManager.getInstance().addAttachment(attachment);
        List<ApiParams.Attachment> list = new ArrayList<>();
        list.add(attachment);
        apiParams.setAttachment(list);

        ApiEHR.getInstance().addAttachment(apiParams, new IApiCallBack<ApiResultSingle<JsonElement>>() {
            @Override
            public void onFailure(String result) {
                // Error bodies containing "errormsg" are parsed into ApiResult so the failure
                // event can carry the server's result. Other failures post a plain FAIL event.
                // Either way the queue is cleared.
                if (result.contains("errormsg")) {
                    ApiResult apiResult = JsonUtils.parseObject(result, ApiResult.class);
                    sendTimeEvent(UpTimeEvent.newFailUpTimeEvent(apiResult, uploadPicInfo));
                } else {
                    sendTimeEvent(new UpTimeEvent(UpTimeEvent.UP_TYPE_FAIL, uploadPicInfo));
                }
            }

            @Override
            public void onSuccess(ApiResultSingle<JsonElement> result) {
                // The response data is read as a JSON array, and only its first object is parsed
                // into the detail that replaces the local entry.
                EmployeeDataDetail netItem = JsonUtils.parseObject(result.getData().getAsJsonArray().get(0).getAsJsonObject()
                        .toString(), EmployeeDataDetail.class);
                Logger.log("netItem=" + JsonUtils.toJSONString(netItem));

                Employee employeeServer = EmployeeUtil.getEmployeeByEid(eid);

                //4.更新员工信息的附属信息
                if (netItem != null) {
                    // The employee is changed in memory first and saved below, after the temporary
                    // file is deleted.
                    updateEmployeeDataInfo(uploadPicInfo, employeeServer, netItem);
                }
                //5.删除临时文件
                HrUtils.deleteTempFile(uploadPicInfo.getPicFilePath());
                //6.更新员工信息
                EmployeeUtil.saveEmployee(employeeServer);
                //7.通知上传成功
                EventBusUtils.sendEvent(new UpToNetEvent(uploadPicInfo, Url));

                // Runs last, so listeners get UpToNetEvent before the success event and before the
                // next upload starts.
                onUploadSuccess(uploadPicInfo);
            }
        });
    }

    /**
     * For each DataInfo whose type equals the picture's type, the local path entry in its uris is
     * swapped for the server detail and removed from its paths. The result is written back with
     * setDataInfo.
     */
    private void updateEmployeeDataInfo(final UploadPicInfo uploadPicInfo, Employee employeeCur, EmployeeDataDetail netItem) {
        //更新到员工信息
        List<DataInfo> dataInfos = employeeCur.getDataInfos();
        if (ListUtils.listOk(dataInfos)) {
            for (DataInfo dataInfo : dataInfos) {
                if (dataInfo.getType().equals(uploadPicInfo.getType())) {
                    dataInfo.setUris(dataInfo.ReplaceSpecificUriItemToday(uploadPicInfo.getPicFilePath(), netItem));
                    dataInfo.setPaths(dataInfo.deleteSpecificPathItem(uploadPicInfo.getPicFilePath()));
                    employeeCur.setDataInfo(dataInfo);
                }
            }
        }
    }

    /**
     * Lets the token callback start the file upload on the service instance it was given.
     */
    public static void uploadPic(final UploadService uploadService, final UploadPicInfo uploadPicInfo, final String eid, String key,
                                 String uploadToken, String url) {
        uploadService.uploadPicFile(uploadPicInfo, eid, key, uploadToken, url);
    }

    /**
     * Lets the file-upload callback hand the stored file's result to the attachment step on the
     * service.
     */
    public static void addAttachment(final UploadService uploadService, final QiniuR qiniuR, final String eid, final UploadPicInfo uploadPicInfo, final String Url) {
        uploadService.addAttachmentToServer(qiniuR, eid, uploadPicInfo, Url);
    }

    /**
     * Applies a server detail to an employee's data info through the given service instance,
     * without saving.
     */
    public static void applyNetDetail(UploadService uploadService, final UploadPicInfo uploadPicInfo, Employee employeeServer,
                                      EmployeeDataDetail netItem) {
        uploadService.updateEmployeeDataInfo(uploadPicInfo, employeeServer, netItem);
    }

    /**
     * Routes an event through the instance's sendTimeEvent, so a FAIL event also clears the queue
     * and stops that service.
     */
    public static void postTimeEvent(UploadService uploadService, UpTimeEvent timeEvent) {
        uploadService.sendTimeEvent(timeEvent);
    }


    /**
     * Takes the given service down the same success path as a finished upload, including starting
     * the next one.
     */
    public static void notifyUploadSuccess(UploadService uploadService, UploadPicInfo uploadPicInfo) {
        uploadService.onUploadSuccess(uploadPicInfo);
    }

}
