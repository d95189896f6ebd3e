/*
 * Carries the fields returned after an upload to Qiniu, per the class comment: file name, key,
 * url, hash, size, MIME type and image details. Every field is a String, even height, filesize and
 * frameNumber; Gson's String handling turns a JSON number such as 20480 into the text "20480", so
 * callers parse it before doing arithmetic.
 */
package com.dravivex.ehr.entity;

/**
 * 七牛上传 返回的数据
 */
public class QiniuR {

    public String colorModel;
    public String format;
    public String frameNumber;
    public String height;

    public String mimeType;
    public String hash;
    public String filesize;// 图片大小
    public String filename;
    public String key;
    public String url;
    public String putTime;

    public String getColorModel() {
        return colorModel;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getFormat() {
        return format;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getHash() {
        return hash;
    }

    public String getHeight() {
        return height;
    }

    public String getKey() {
        return key;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPutTime() {
        return putTime;
    }

    public String getUrl() {
        return url;
    }

}
