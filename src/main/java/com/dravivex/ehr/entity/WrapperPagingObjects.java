/*
 * Generic page wrapper for any list payload, holding the objects and their paging figures as they
 * come from JSON. Because of type erasure, Gson can fill objects with T only when it is given the
 * full parameterized type, for example through a TypeToken. With only the raw class, the elements
 * come back as generic maps.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description ：数据总量，分页组件以及数据对象的包装类
 */

public class WrapperPagingObjects<T> {

    /**
     * Apart from totalCount, every field is matched to its JSON key by its exact name, so
     * "totalpage" and "sincetime" stay lowercase.
     */
    public int limit;
    public List<T> objects;
    public int offset;
    public int p;
    public String sincetime;
    @SerializedName("total_count")
    public int totalCount;
    /**
     * Lowercase name matches the JSON key directly; compare totalCount, which needs an annotation.
     */
    public int totalpage;

    public int getLimit() {
        return limit;
    }

    public List<T> getObjects() {
        return objects;
    }

    public int getOffset() {
        return offset;
    }

    public int getP() {
        return p;
    }

    public String getSincetime() {
        return sincetime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setObjects(List<T> objects) {
        this.objects = objects;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setSincetime(String sincetime) {
        this.sincetime = sincetime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }
}
