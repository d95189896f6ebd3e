/*
 * Holds one page of daily mottos: paging counters copied from the response and a list of entries,
 * each carrying only its content text.
 */
package com.dravivex.ehr.api.response;

import java.util.List;

public class DailyMottoBean {

    /**
     * These counters are stored as received; nothing here derives offset from p and limit or
     * checks totalpage against total_count.
     */
    public int limit;
    public int offset;
    public int p;
    public int total_count;
    public int totalpage;
    public List<ObjectsBean> objects;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public List<ObjectsBean> getObjects() {
        return objects;
    }

    public void setObjects(List<ObjectsBean> objects) {
        this.objects = objects;
    }

    /**
     * Entry type of objects; content is the only value kept per motto.
     */
    public static class ObjectsBean {

        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
