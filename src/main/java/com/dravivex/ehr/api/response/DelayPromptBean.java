/*
 * Holds a prompt response split into two sections of the same shape, delay_list and today_list.
 * Each section carries a count, a description, a more_url link and a list of entries. Each entry
 * has its own description, event date, id, int status and type, target and url. Values are stored
 * as received, with no derivation or checks.
 */
package com.dravivex.ehr.api.response;

import java.util.List;

public class DelayPromptBean {

    /**
     * Both fields share DelayListBean, so code that renders one section can render the other.
     */
    public DelayListBean delay_list;
    public DelayListBean today_list;

    public DelayListBean getDelay_list() {
        return delay_list;
    }

    public DelayListBean getToday_list() {
        return today_list;
    }

    public void setDelay_list(DelayListBean delay_list) {
        this.delay_list = delay_list;
    }

    public void setToday_list(DelayListBean today_list) {
        this.today_list = today_list;
    }

    public static class DelayListBean {
        /**
         * Stored as received and not computed from data, so nothing here keeps it equal to
         * data.size().
         */
        public int count;
        public String desc;
        /**
         * Kept as a raw string; nothing here parses or validates it.
         */
        public String more_url;
        public List<DataBean> data;

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getDesc() {
            return desc;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }


        public static class DataBean {

            public String desc;
            public String event_dt;
            public String id;
            /**
             * A raw int with no IntDef, so lint does not limit its values.
             */
            public int status;
            public String target;
            public String url;

            public String getDesc() {
                return desc;
            }

            public String getEvent_dt() {
                return event_dt;
            }

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getTarget() {
                return target;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEvent_dt(String event_dt) {
                this.event_dt = event_dt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Declared after the accessors that use it; Java lets methods use a field declared
             * later, so the order has no effect.
             */
            public int type;

        }
    }
}
