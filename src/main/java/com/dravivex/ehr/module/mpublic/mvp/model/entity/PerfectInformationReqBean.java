/*
 * Builds the request body for completing a profile: a nickname, a nested CompanyInfoBean and a
 * list of invite strings. No field carries a serialized-name annotation, so under name-based JSON
 * mapping the underscore-style field names are themselves the keys. The company part is a
 * non-static inner class, so it must be created through an outer instance, as request.new
 * CompanyInfoBean(), and then attached with setCompany.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

import java.util.List;

import app.config.AppKeys;

public class PerfectInformationReqBean {

    public String nickname;
    public CompanyInfoBean company;
    /**
     * Stays null unless setInvite_list is called, and holds plain strings rather than
     * CompleteInviteBean objects.
     */
    public List<String> invite_list;

    public CompanyInfoBean getCompany() {
        return company;
    }

    public List<String> getInvite_list() {
        return invite_list;
    }


    public String getNickname() {
        return nickname;
    }


    public void setCompany(CompanyInfoBean company) {
        this.company = company;
    }

    public void setInvite_list(List<String> invite_list) {
        this.invite_list = invite_list;
    }



    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Because this class is not static, each instance keeps a reference to its enclosing
     * PerfectInformationReqBean.
     */
    public class CompanyInfoBean {
        public String company_name;
        public String province_id;
        public String city_id;

        public String social_business_id;
        public String town_id;
        /**
         * The three int ids default to 0 when their setters are never called, so an unset id and
         * an id of 0 look the same to the receiver.
         */
        public int company_scale_id;
        public int industry_id;
        public int second_industry_id;
        /**
         * Fixed at construction from AppKeys.REGIST_USER_ENTERPRISE_NO and has no setter, so every
         * request carries that same channel code.
         */
        public final String promotion_channel_code = AppKeys.REGIST_USER_ENTERPRISE_NO;


        public String getCity_id() {
            return city_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getCompany_scale_id() {
            return company_scale_id;
        }

        public int getIndustry_id() {
            return industry_id;
        }

        /**
         * Reads the AppKeys constant directly instead of the field; both give the same value.
         */
        public String getPromotion_channel_code() {
            return AppKeys.REGIST_USER_ENTERPRISE_NO;
        }

        public String getProvince_id() {
            return province_id;
        }

        public int getSecond_industry_id() {
            return second_industry_id;
        }

        public String getSocial_business_id() {
            return social_business_id;
        }

        public String getTown_id() {
            return town_id;
        }


        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCompany_scale_id(int company_scale_id) {
            this.company_scale_id = company_scale_id;
        }

        public void setIndustry_id(int industry_id) {
            this.industry_id = industry_id;
        }


        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setSecond_industry_id(int second_industry_id) {
            this.second_industry_id = second_industry_id;
        }

        public void setSocial_business_id(String social_business_id) {
            this.social_business_id = social_business_id;
        }

        public void setTown_id(String town_id) {
            this.town_id = town_id;
        }
    }
}
