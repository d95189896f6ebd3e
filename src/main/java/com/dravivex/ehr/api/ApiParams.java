/*
 * Request bean that Gson serializes into a JSON body, as doLogin in CallLogin does through @Body.
 * @SerializedName maps Java fields to the server's keys, for example userName to login_name and
 * companyNo to company_no. The int fields always hold a value, 0 by default, while the String and
 * list fields may be null. A separate transient map collects free key-value pairs through chained
 * with calls and is read back with getParams, so one instance can supply both a bean body and a
 * map body.
 */
package com.dravivex.ehr.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 接口请求参数
 */
public class ApiParams {
    public String cityId;

    @SerializedName("file_name")
    public String fileName;

    public int later;

    public int limit;

    @SerializedName("mime_type")
    public String mimeType;

    public String name;

    public String nickname;

    public int offset;

    @SerializedName("_order_by")
    public String orderBy;

    public int p;

    public String keyword;

    public String password;

    /**
     * Held as an int even though setApiType takes a String; see that setter.
     */
    @SerializedName("api_type")
    public int apiType;

    @SerializedName("login_name")
    public String userName;

    public String id;

    public String supDepartmentId;

    @SerializedName("company_no")
    public String companyNo;

    public String type;

    public String empId;

    public String key; //附件key

    public String userPhone;

    public String userEmail;

    public String companyName;

    public String calendarDate;
    public String calendarContent;

    public List<Attachment> attachment;

    public int getApiType() {
        return apiType;
    }

    public List<Attachment> getAttachment() {
        return attachment;
    }

    public String getCalendarContent() {
        return calendarContent;
    }

    public String getCalendarDate() {
        return calendarDate;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getEmpId() {
        return empId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getLater() {
        return later;
    }

    public int getLimit() {
        return limit;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOffset() {
        return offset;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getP() {
        return p;
    }

    public String getPassword() {
        return password;
    }

    public String getSupDepartmentId() {
        return supDepartmentId;
    }

    public String getType() {
        return type;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Uses Integer.parseInt, so a null, empty or non-numeric argument throws NumberFormatException
     * and leaves the field unchanged. For example, "2" stores 2.
     */
    public void setApiType(String apiType) {
        this.apiType = Integer.parseInt(apiType);
    }

    public void setAttachment(List<Attachment> attachment) {
        this.attachment = attachment;
    }

    public void setCalendarContent(String calendarContent) {
        this.calendarContent = calendarContent;
    }

    public void setCalendarDate(String calendarDate) {
        this.calendarDate = calendarDate;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyword(String keywod) {
        this.keyword = keywod;
    }

    public void setLater(int later) {
        this.later = later;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSupDepartmentId(String supDepartmentId) {
        this.supDepartmentId = supDepartmentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Nested attachment entry that is sent inside the attachment list, with file_size and filename
     * as its wire keys.
     */
    public static class Attachment implements Serializable {
        @SerializedName("file_size")
        public String fileSize;
        public String sort;
        @SerializedName("filename")
        public String fileName;
        public String key;

        /**
         * The arguments come in a different order from the field declarations: size, name, key,
         * then sort.
         */
        public Attachment(String fileSize, String fileName, String key, String sort) {
            this.fileSize = fileSize;
            this.fileName = fileName;
            this.key = key;
            this.sort = sort;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares size, name and key only, and only when all three are non-null on
            // this object; sort is ignored. If any of the three is null, the check falls back to
            // Object identity. For example, two entries with size "10", name "a.pdf", key "k1" and
            // different sort values are equal.
            if (obj != null && obj instanceof Attachment) {
                Attachment attachmentTo = (Attachment) obj;
                if (fileSize != null && fileName != null && key != null) {
                    return fileSize.equals(attachmentTo.getFileSize()) && fileName.equals(attachmentTo.getFileName()) && key.equals(attachmentTo.getKey());
                }
            }
            return super.equals(obj);
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Free key-value parameters for a map request body; transient, so never part of this bean's
     * own Gson body.
     */
    private transient final HashMap<String, String> params = new HashMap<>();

    /**
     * Adds or replaces one pair and returns this, so calls can be chained. For example,
     * with("a","1").with("a","2") leaves a mapped to "2".
     */
    public ApiParams with(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Returns the live map, not a copy, so changes made through it and later with calls affect the
     * same entries.
     */
    public HashMap<String, String> getParams() {
        return params;
    }
}
