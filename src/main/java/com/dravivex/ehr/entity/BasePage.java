/*
 * Generic paged-result envelope: counts and paging values come in beside a list of T items.
 * total_count and totalpage are mapped by @SerializedName, and the other fields by field name.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the objects list and its elements are Serializable too.
 */
public class BasePage<T> implements Serializable{

    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("totalpage")
    public int totalPage;
    public int offset;
    public int limit;
    public int p;
    public int unread;
    /**
     * Because of type erasure, Gson needs the full parameterized type to build T elements. Given
     * only the raw BasePage class, the items come back as generic maps.
     */
    public List<T> objects;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public List<T> getObjects() {
        return objects;
    }

    public void setObjects(List<T> objects) {
        this.objects = objects;
    }
}
