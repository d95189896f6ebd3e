/*
 * Holds the metadata of one candidate file as plain public fields with getters and setters. Gson's
 * @SerializedName maps the JSON keys file_name, file_url, original_file_url, pdf_size, pdf_url and
 * filename onto camelCase fields, while every other field relies on its declared name matching the
 * key exactly. No method computes anything; each accessor reads or writes one field.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 请注释：简历实体类
 */
public class CandidateFileInfo {

    public String key;
    public String id;
    public String url;
    public String file_type;
    /**
     * file_name and filename are two different keys feeding two different fields, fileName and
     * originFileName; changing either annotation changes which key fills which field.
     */
    @SerializedName("file_name")
    public String fileName;
    public String title;
    @SerializedName("file_url")
    public String fileUrl;
    @SerializedName("original_file_url")
    public String originalFileUrl;
    public String big_img;
    /**
     * size and pdfSize are int, so they hold at most 2147483647; add_dt is a long.
     */
    public int size;
    public String mid_img;
    public String small_img;
    public String mime_type;
    public String origin_img;
    /**
     * Each url-style field is a plain string; none is checked or derived from another, so url,
     * fileUrl, originalFileUrl and pdfUrl can each be set or null independently.
     */
    public String m3u8_url;
    public String ext;
    /**
     * Gson binds by field name, so this field matches a JSON key isResume; its accessors follow
     * the bean pattern for a boolean named resume, isResume() and setResume().
     */
    public boolean isResume;
    /**
     * add_dt is a number whose unit the code does not state; nothing converts it to a date.
     */
    public long add_dt;
    @SerializedName("pdf_size")
    public int pdfSize;
    @SerializedName("pdf_url")
    public String pdfUrl;
    @SerializedName("filename")
    public String originFileName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getBig_img() {
        return big_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMid_img() {
        return mid_img;
    }

    public void setMid_img(String mid_img) {
        this.mid_img = mid_img;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getOrigin_img() {
        return origin_img;
    }

    public void setOrigin_img(String origin_img) {
        this.origin_img = origin_img;
    }

    public String getM3u8_url() {
        return m3u8_url;
    }

    public void setM3u8_url(String m3u8_url) {
        this.m3u8_url = m3u8_url;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    public String getOriginalFileUrl() {
        return originalFileUrl;
    }

    public void setOriginalFileUrl(String originalFileUrl) {
        this.originalFileUrl = originalFileUrl;
    }

    public long getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(long add_dt) {
        this.add_dt = add_dt;
    }

    public int getPdfSize() {
        return pdfSize;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getOriginFileName() {
        return originFileName;
    }

    public void setPdfSize(int pdfSize) {
        this.pdfSize = pdfSize;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
    }
}
