/*
 * Carries the single upload picture entry to be deleted.
 */
package com.dravivex.ehr.event;

import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;

public class UpDeleteEvent {
    public UploadPicInfo getUploadPicInfo() {
        return uploadPicInfo;
    }

    public UploadPicInfo uploadPicInfo;

    public UpDeleteEvent(UploadPicInfo uploadPicInfo) {
        this.uploadPicInfo = uploadPicInfo;
    }
}
