/*
 * Pairs an upload picture entry with the image URL for it, both fixed at construction.
 */
package com.dravivex.ehr.event;

import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;

public class UpToNetEvent {
    public String getImageUrl() {
        return imageUrl;
    }

    public String imageUrl;

    public UploadPicInfo getUploadPicInfo() {
        return uploadPicInfo;
    }

    public UploadPicInfo uploadPicInfo;
    public UpToNetEvent(UploadPicInfo uploadPicInfo,String imageUrl) {
        this.uploadPicInfo = uploadPicInfo;
        this.imageUrl = imageUrl;
    }
}
