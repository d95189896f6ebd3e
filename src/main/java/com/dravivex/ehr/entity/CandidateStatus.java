/*
 * Holds a batch result: total, failed and plain counts, a type code and description, and the
 * failed entries as strings. No field carries @SerializedName, so Gson binds each one to a key
 * spelled exactly like its snake_case field name.
 */
package com.dravivex.ehr.entity;

import java.util.List;

public class CandidateStatus {
    public int comment_type;
    public int count;

    public List<String> getFailed_list() {
        return failed_list;
    }

    public void setFailed_list(List<String> failed_list) {
        this.failed_list = failed_list;
    }

    public int failed_count;
    public int total_count;
    public String type_desc;
    /**
     * failed_list stays null when its key is absent, so callers reading it must allow for null.
     */
    public List<String> failed_list;

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFailed_count() {
        return failed_count;
    }

    public void setFailed_count(int failed_count) {
        this.failed_count = failed_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

}
