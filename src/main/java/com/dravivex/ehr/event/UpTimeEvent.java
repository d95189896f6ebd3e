/*
 * Reports the upload lifecycle of one picture. type takes one of five stage codes from start to
 * stop, with progress, result code and error message alongside. Constructors set the stage and
 * picture, and the setters fill in the rest. newFailUpTimeEvent builds the failure case in one
 * step from an ApiResult.
 */
package com.dravivex.ehr.event;

import com.dravivex.ehr.api.ApiResult;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;

public class UpTimeEvent {

    /**
     * Stage codes run 1 start, 2 in progress, 3 success, 4 failure, 5 stopped; they are plain
     * static ints compared against type.
     */
    public static int UP_TYPE_START = 1;//开始

    public static int UP_TYPE_ING = 2;//上传过程

    public static int UP_TYPE_SUCC = 3;//成功

    public static int UP_TYPE_FAIL = 4;//失败

    public static int UP_TYPE_END = 5;//停止上传

    public int getType() {
        return type;
    }
    public int getProgress() {
        return progress;
    }
    public UploadPicInfo getUploadPicInfo() {
        return uploadPicInfo;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    public void setUploadPicInfo(UploadPicInfo uploadPicInfo) {
        this.uploadPicInfo = uploadPicInfo;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }
    public void setType(int type) {
        this.type = type;
    }


    public int type;

    public int progress;
    public String errorMsg;
    public int resultCode;
    public UploadPicInfo  uploadPicInfo;

    /**
     * Starts progress at 0, for stages that report no progress.
     */
    public UpTimeEvent(int type, UploadPicInfo uploadPicInfo) {
        this.type = type;
        this.progress = 0;
        this.uploadPicInfo = uploadPicInfo;
    }

    /**
     * Carries an explicit progress value; this class does not check its range.
     */
    public UpTimeEvent(int type, int progress, UploadPicInfo uploadPicInfo) {
        this.type = type;
        this.progress = progress;
        this.uploadPicInfo = uploadPicInfo;
    }

    /**
     * Builds a failure event with progress 0 and copies the result's code and error message.
     * Example: a result with code 500 gives type 4 and resultCode 500. A null result throws
     * NullPointerException.
     */
    public static UpTimeEvent newFailUpTimeEvent(ApiResult  result,UploadPicInfo uploadPicInfo) {

        UpTimeEvent upTimeEvent = new UpTimeEvent(UP_TYPE_FAIL, uploadPicInfo);
        upTimeEvent.setResultCode( result.getResultCode());
        upTimeEvent.setErrorMsg( result.getErrorMsg());
        return upTimeEvent;
    }
}
