/*
 * Page metadata from a paged JSON response; the items stay as a raw JsonArray in list for callers
 * to convert.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonArray;

public class Page {

    /**
     * Because it is static, Gson neither reads nor writes it.
     */
    public static final int pageSize = 20;

    @SerializedName("objects")
    public JsonArray list;
    public String next;
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("p")
    public int currentPage;
    @SerializedName("totalpage")
    public int totalPage;
    public int ctype;
    public int limit;
    public int offset;

    /**
     * transient keeps Gson from touching it, so it stays 0 until code assigns it.
     */
    public transient int nextPage;
}
