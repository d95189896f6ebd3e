/*
 * Carries the list of upload picture entries being added, stored as the reference passed in.
 */
package com.dravivex.ehr.event;

import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;

import java.util.List;

public class UpAddEvent {

    public List<UploadPicInfo> getUploadPicInfosSender() {
        return uploadPicInfosSender;
    }

    public List<UploadPicInfo>  uploadPicInfosSender;

    public UpAddEvent(List<UploadPicInfo> uploadPicInfosSender) {
        this.uploadPicInfosSender = uploadPicInfosSender;
    }
}
