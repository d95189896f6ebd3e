/*
 * Models one employee file record, either filled by Gson from server JSON or built by the path
 * constructor for a local file. isNetUrl decides whether a record is remote or local, and equals
 * and canCompositionPdf both branch on that answer. The extension checks isPdf, isPic and isWord
 * read only fileNameExt, and the range checks isBaseData and isRecordData read only typeId. The
 * url field holds either a local path or a remote address, so getPath and getUrl return the same
 * value.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.dravivex.ehr.common.AppHelper;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class EmployeeDataDetail implements Serializable {
    @SerializedName("add_by")
    String addBy;
    @SerializedName("add_name")
    String addName;
    @SerializedName("add_dt")
    String addDt;
    /**
     * The is_custom, is_show and is_important flags count as set only when exactly 1; any other
     * number makes the matching boolean getter return false.
     */
    @SerializedName("is_custom")
    int isCustom;
    @SerializedName("filename")
    String fileName;
    @SerializedName("filename_ext")
    String fileNameExt;
    @SerializedName("file_size")
    String fileSize;
    String jpg;
    String key;
    String sort;
    String type;
    String url;
    String view;
    @SerializedName("is_show")
    int isShow;
    @SerializedName("is_important")
    int isImportant;
    @SerializedName("parent_type")
    int parentType;//父类型
    @SerializedName("type_id")
    int typeId;//项目id
    @SerializedName("type_name")
    String typeName;//项目名称
    int max;//最大值

    public EmployeeDataDetail() {
    }

    /**
     * Builds a local record from a file path. addDt becomes the current epoch milliseconds as
     * text, and fileSize becomes the byte length reported by File, which is "0" when no file
     * exists at that path.
     */
    public EmployeeDataDetail(String path) {
        this.url = path;
        this.addDt = System.currentTimeMillis() + "";
        fileSize = new File(path).length() + "";
        // The name is the text after the last '/', and the extension is the text after the last
        // '.'. For example, "/sdcard/docs/id.JPG" gives fileName "id.JPG" and fileNameExt "JPG". A
        // path with no dot yields the whole path as the extension.
        String[] split = path.split("/");
        fileName = split[split.length - 1];
        split = path.split("\\.");
        fileNameExt = split[split.length - 1];
    }

    /**
     * Only a local picture qualifies; remote files and non-image extensions return false.
     */
    public boolean canCompositionPdf() {
        if (!isNetUrl() && isPic()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof EmployeeDataDetail) {
            EmployeeDataDetail tmp = (EmployeeDataDetail) o;
            if (isNetUrl() && tmp.isNetUrl()
                    && getKey() != null && tmp.getKey() != null
                    && getFileSize() != null && tmp.getFileSize() != null) {
                return getKey().equals(tmp.getKey()) && getFileSize().equals(tmp.getFileSize());
            } else if (getPath() != null && tmp.getPath() != null) {
                return getPath().equals(tmp.getPath());
            }
        }
        return super.equals(o);
    }

    public String getAddDt() {
        return addDt;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameExt() {
        return fileNameExt;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getJpg() {
        return jpg;
    }

    public String getKey() {
        return key;
    }

    public int getMax() {
        return max;
    }

    public int getParentType() {
        return parentType;
    }

    public String getPath() {
        return url;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public String getView() {
        return view;
    }

    /**
     * Accepts typeId 100 through 199 inclusive.
     */
    public boolean isBaseData() {
        return typeId > 99 && typeId < 200;
    }

    /**
     * Case-sensitive substring test on the file name, so "card_back.jpg" matches and "BACK.jpg"
     * does not.
     */
    public boolean isCardBack() {
        return fileName.contains("back");
    }

    public boolean isCardFace() {
        return fileName.contains("face");
    }

    public boolean isCustom() {
        return isCustom == 1;
    }

    public boolean isImportant() {
        return isImportant == 1;
    }

    /**
     * 本地/网络Url
     */
    public boolean isNetUrl() {
        // && binds before ||, so a non-empty key marks the record as remote even when url is a
        // local path or empty. For example, url "/sdcard/a.jpg" with key "k1" returns true.
        return !TextUtils.isEmpty(url) && url.startsWith("http") || !TextUtils.isEmpty(key);
    }

    public boolean isPdf() {
        // Case-insensitive substring test, so "PDF" and "pdf" both match.
        return !TextUtils.isEmpty(fileNameExt) && fileNameExt.toLowerCase().contains("pdf");
    }

    public boolean isPic() {
        // A null or empty extension returns false before AppHelper.isPic is consulted.
        return !TextUtils.isEmpty(fileNameExt) && AppHelper.isPic(fileNameExt);
    }

    /**
     * Accepts typeId 200 through 299 inclusive.
     */
    public boolean isRecordData() {
        return typeId > 199 && typeId < 300;
    }

    public boolean isShow() {
        return isShow == 1;
    }

    public boolean isWord() {
        // Matches any extension containing "doc" or "xls" in any case, which also covers "docx"
        // and "xlsx".
        return !TextUtils.isEmpty(fileNameExt) && (fileNameExt.toLowerCase().contains("doc") || fileNameExt.toLowerCase().contains("xls"));
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileNameExt(String fileNameExt) {
        this.fileNameExt = fileNameExt;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setJpg(String jpg) {
        this.jpg = jpg;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView(String view) {
        this.view = view;
    }
}
