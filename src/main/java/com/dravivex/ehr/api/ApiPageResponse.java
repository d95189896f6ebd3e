/*
 * Response envelope for paged lists. It adds to the ApiResult fields a data object that holds the
 * paging counters and the page's items as objects, whose type the caller picks through the generic
 * parameter.
 */
package com.dravivex.ehr.api;

public class ApiPageResponse<T> extends ApiResult {

    public DataBean<T> data;

    public DataBean<T> getData() {
        return data;
    }

    public void setData(DataBean<T> data) {
        this.data = data;
    }

    /**
     * The paging counters sit beside the payload; total_count, limit, offset and totalpage are
     * plain ints that stay 0 when the server omits them.
     */
    public static class DataBean<T> {
        public int total_count;
        public int limit;
        public int p;
        public int offset;
        public int totalpage;
        /**
         * Stays null when the data object has no objects key; the caller's type argument decides
         * how the JSON is bound.
         */
        public T objects;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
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

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        public T getObjects() {
            return objects;
        }

        public void setObjects(T objects) {
            this.objects = objects;
        }
    }
}
