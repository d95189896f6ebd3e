/*
 * Holds one page of recruitment data: total_count and a data_list of DataListBean entries, each
 * with its own list of JobPositionsBean. All three classes bind JSON keys to snake_case field
 * names of the same spelling and offer getters and setters throughout. Missing lists stay null
 * rather than empty, so callers iterating data_list or job_positions need a null check.
 */
package com.dravivex.ehr.entity;

import java.util.List;

public class RecruitmentPageListBean {

    /**
     * A double, so a JSON count of 35 arrives as 35.0; a caller that needs an int must cast it,
     * which drops any fraction.
     */
    public double total_count;
    public List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public double getTotal_count() {
        return total_count;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    public void setTotal_count(double total_count) {
        this.total_count = total_count;
    }
    /**
     * One entry in data_list: a name, a description, the recruitment channel's id and name, a
     * plain, a big and a small QR code url, and the job positions tied to it. Being a static
     * nested class lets Gson create it without an instance of the outer class.
     */
    public static class DataListBean {

        public String big_qrcode_url;
        public String desc;
        public String id;
        public String name;
        public String qrcode_url;
        public String recruitment_channel_id;
        public String recruitment_channel_name;
        public String small_qrcode_url;
        public List<JobPositionsBean> job_positions;

        public String getBig_qrcode_url() {
            return big_qrcode_url;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public List<JobPositionsBean> getJob_positions() {
            return job_positions;
        }

        public String getName() {
            return name;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public String getRecruitment_channel_id() {
            return recruitment_channel_id;
        }

        public String getRecruitment_channel_name() {
            return recruitment_channel_name;
        }

        public String getSmall_qrcode_url() {
            return small_qrcode_url;
        }


        public void setBig_qrcode_url(String big_qrcode_url) {
            this.big_qrcode_url = big_qrcode_url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJob_positions(List<JobPositionsBean> job_positions) {
            this.job_positions = job_positions;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public void setRecruitment_channel_id(String recruitment_channel_id) {
            this.recruitment_channel_id = recruitment_channel_id;
        }

        public void setRecruitment_channel_name(String recruitment_channel_name) {
            this.recruitment_channel_name = recruitment_channel_name;
        }

        public void setSmall_qrcode_url(String small_qrcode_url) {
            this.small_qrcode_url = small_qrcode_url;
        }


        /**
         * One job position under an entry; job_psotion_id binds to a JSON key spelled exactly that
         * way, so renaming the field would stop it from being filled.
         */
        public static class JobPositionsBean {

            public String id;
            public String job_psotion_id;
            public String name;

            public String getId() {
                return id;
            }

            public String getJob_psotion_id() {
                return job_psotion_id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJob_psotion_id(String job_psotion_id) {
                this.job_psotion_id = job_psotion_id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

}
