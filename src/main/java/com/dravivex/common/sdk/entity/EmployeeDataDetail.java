/*
 * Describes one attachment file in an employee record. It either comes from the server, with a key
 * and an http url, or is built from a local file path by the one-argument constructor. Gson fills
 * the fields from JSON using the annotated names. Helper methods classify the file by typeId
 * range, by substrings of its extension, and by whether it is already on the network. equals
 * compares network files by key plus fileSize and other files by path, and canCompositionPdf
 * combines the local check with the picture check.
 */
package com.dravivex.common.sdk.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

import app.util3.AppUtils;

/**
 * 档案模块 每个分类下的所有附件
 */
public class EmployeeDataDetail implements Serializable {

    @SerializedName("parent_type")
    public int parentType;// 父级type
    @SerializedName("file_type")
    public int fileType;// 文件类型
    @SerializedName("add_dt")
    public String addDt;
    @SerializedName("is_custom")
    public int isCustom;//是否为自定义相关类型（0：不是，1：是）
    @SerializedName("filename")
    public String fileName;
    @SerializedName("filename_ext")
    public String fileNameExt;
    @SerializedName("file_size")
    public String fileSize;
    public String key;
    @SerializedName("add_by")
    public String addBy;
    @SerializedName("add_name")
    public String addName;
    public String sort;
    public String type;
    @SerializedName("type_id")
    public int typeId;
    public String view;
    public String jpg;
    public String url;
    public int max;
    @SerializedName("type_name")
    public String typeName;
    @SerializedName("is_important")
    public int isImportant;//档案是否重要（0：不重要，1：重要）
    @SerializedName("is_show")
    public int isShow;

    public String getAddDt() {
        return addDt;
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileNameExt() {
        return fileNameExt;
    }

    public void setFileNameExt(String fileNameExt) {
        this.fileNameExt = fileNameExt;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getJpg() {
        return jpg;
    }

    public void setJpg(String jpg) {
        this.jpg = jpg;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same url field as getUrl. For instances built from a local path it holds that
     * file path.
     */
    public String getPath() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    /**
     * 是否为基础资料
     *
     * @return true：基础资料  false 非基础资料
     */
    public boolean isBaseData() {
        // Both bounds are exclusive, so typeId 100 through 199 qualifies. 200 belongs to
        // isRecordData instead.
        return typeId > 99 && typeId < 200;
    }

    /**
     * 是否为档案数据
     *
     * @return true：档案数据  false 非档案数据
     */
    public boolean isRecordData() {
        // typeId 200 through 299 qualifies. 300 and above is neither base data nor record data.
        return typeId > 199 && typeId < 300;
    }

    public boolean isCustom() {
        return isCustom == 1;
    }

    public boolean isShow() {
        return isShow == 1;
    }

    public boolean isCardFace() {
        // A case-sensitive substring match anywhere in fileName, which must be non-null here.
        return fileName.contains("face");
    }

    public boolean isCardBack() {
        return fileName.contains("back");
    }

    /**
     * A null argument goes to Object.equals, which returns false. If both sides are network files
     * with key and fileSize set, both values must match, so the same key with different sizes is
     * unequal. Otherwise, if both have a path, the paths decide. Anything else falls back to
     * identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return super.equals(obj);
        }
        if (obj instanceof EmployeeDataDetail) {
            EmployeeDataDetail emp = (EmployeeDataDetail) obj;
            // 经过网络
            if (isNetUrl() && emp.isNetUrl()) {
                if (getKey() != null && emp.getKey() != null && getFileSize() != null && emp.getFileSize() != null) {
                    return getKey().equals(emp.getKey()) && getFileSize().equals(emp.getFileSize());
                }
            }
            // 未经过网络
            if (getPath() != null && emp.getPath() != null) {
                return getPath().equals(emp.getPath());
            }
        }
        return super.equals(obj);
    }

    public boolean isPdf() {
        // The extension is lowercased before the substring test, so "PDF" and "pdf" both count.
        if (!TextUtils.isEmpty(fileNameExt) && fileNameExt.toLowerCase().contains("pdf")) {
            return true;
        }
        return false;
    }

    public boolean isWord() {
        // Substring tests let "docx" and "xlsx" count, since they contain "doc" and "xls".
        if (!TextUtils.isEmpty(fileNameExt) && (fileNameExt.toLowerCase().contains("doc") || fileNameExt.toLowerCase().contains("xls"))) {
            return true;
        }
        return false;
    }

    public boolean isPic() {
        // The empty check runs first, so AppUtils.isPic is only called with a non-empty extension.
        if (!TextUtils.isEmpty(fileNameExt) && AppUtils.isPic(fileNameExt)) {
            return true;
        }
        return false;
    }

    public boolean isJpg() {
        if (!TextUtils.isEmpty(fileNameExt) && fileNameExt.toLowerCase().contains("jpg")) {
            return true;
        }
        return false;
    }

    /**
     * A url starting with "http" also covers "https". A non-empty server key alone is enough, even
     * when url holds a local path.
     */
    public boolean isNetUrl() {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            return true;
        } else if (!TextUtils.isEmpty(key)) {
            return true;
        }
        return false;
    }

    //是否重要
    public boolean isImportant() {
        return isImportant == 1;
    }

    // 是否可以生成PDF
    public boolean canCompositionPdf() {
        // Only local pictures qualify. Any item with an http url or a server key is excluded.
        if (!isNetUrl() && isPic()) {
            return true;
        }
        return false;
    }

    public EmployeeDataDetail() {

    }

    // 由本地文件路径生成
    public EmployeeDataDetail(String url) {
        // Example: the path "/tmp/a/scan.v2.jpg" gives fileName "scan.v2.jpg" and fileNameExt
        // "jpg", because both take the last segment of their split. addDt is the current epoch
        // milliseconds as text.
        this.url = url;
        this.addDt = System.currentTimeMillis() + "";
        // File.length returns 0 when the path does not exist, so fileSize becomes "0".
        this.fileSize = new File(url).length() + "";
        String[] split = url.split("/");
        this.fileName = split[split.length - 1];
        // The regex "\\." splits on literal dots. An unescaped "." would match every character.
        String[] dotParts = url.split("\\.");
        this.fileNameExt = dotParts[dotParts.length - 1];
    }


}
