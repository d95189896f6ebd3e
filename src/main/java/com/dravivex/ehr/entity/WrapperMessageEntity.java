/*
 * Receives a message list page from JSON: the messages plus totals and the field p.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description ：消息列表的包装类
 */
public class WrapperMessageEntity {

    /**
     * The JSON key "totalCount" is camelCase here, unlike the snake_case "total_count" used by the
     * other page wrappers.
     */
    @SerializedName("totalCount")
    public int totalCount;
    /**
     * Maps the lowercase key "totalpage" onto the camelCase field.
     */
    @SerializedName("totalpage")
    public int totalPage;
    /**
     * Filled from the JSON key "p" by its field name.
     */
    public int p;
    public List<MessageEntity> objects;

    public List<MessageEntity> getObjects() {
        return objects;
    }

    public int getP() {
        return p;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setObjects(List<MessageEntity> objects) {
        this.objects = objects;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
