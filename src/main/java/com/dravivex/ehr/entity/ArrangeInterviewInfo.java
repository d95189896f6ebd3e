/*
 * Describes one arranged interview: the candidate and position names, an interview way code, a
 * time value, a main participant, extra participants and a location block. It also holds flags for
 * notifying the candidate by SMS and by email. The two nested static classes are plain holders,
 * and InterviewParticipantBean serves both the main participant and each entry of the extra list.
 * Every field has a getter and a setter, and the fields are public as well.
 */
package com.dravivex.ehr.entity;

import java.util.List;

public class ArrangeInterviewInfo {

    public String id;
    /**
     * Primitive, so an absent value reads as 0 rather than null; callers cannot tell a missing way
     * from a code of 0.
     */
    public int interview_way;
    /**
     * A long, so an absent value reads as 0. This class does not fix its unit.
     */
    public long interview_dt;
    public String candidate_name;
    public String job_position_name;
    /**
     * Null until set. The getter returns it as is, so callers must check it before reading its id
     * or name.
     */
    public InterviewParticipantBean interview_participant;
    public InterviewInformationBean interview_information;
    /**
     * Both notify flags default to false, so a candidate is marked for neither SMS nor email
     * unless one of them is set.
     */
    public boolean notify_candidate_sms;
    public boolean notify_candidate_email;
    /**
     * May be null as well as empty. The setter stores the caller's list rather than a copy, so
     * later changes to that list show here.
     */
    public List<InterviewParticipantBean> other_interview_participants;

    public String getId() {
        return id;
    }

    public int getInterview_way() {
        return interview_way;
    }

    public long getInterview_dt() {
        return interview_dt;
    }

    public String getCandidate_name() {
        return candidate_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterview_way(int interview_way) {
        this.interview_way = interview_way;
    }

    public void setInterview_dt(long interview_dt) {
        this.interview_dt = interview_dt;
    }

    public void setCandidate_name(String candidate_name) {
        this.candidate_name = candidate_name;
    }

    public String getJob_position_name() {
        return job_position_name;
    }

    public void setJob_position_name(String job_position_name) {
        this.job_position_name = job_position_name;
    }

    public InterviewParticipantBean getInterview_participant() {
        return interview_participant;
    }

    public void setInterview_participant(InterviewParticipantBean interview_participant) {
        this.interview_participant = interview_participant;
    }

    public InterviewInformationBean getInterview_information() {
        return interview_information;
    }

    public void setInterview_information(InterviewInformationBean interview_information) {
        this.interview_information = interview_information;
    }

    /**
     * The boolean getters put the is prefix on the field name as written, giving
     * isNotify_candidate_sms rather than a camel-case name.
     */
    public boolean isNotify_candidate_sms() {
        return notify_candidate_sms;
    }

    public void setNotify_candidate_sms(boolean notify_candidate_sms) {
        this.notify_candidate_sms = notify_candidate_sms;
    }

    public boolean isNotify_candidate_email() {
        return notify_candidate_email;
    }

    public void setNotify_candidate_email(boolean notify_candidate_email) {
        this.notify_candidate_email = notify_candidate_email;
    }

    public List<InterviewParticipantBean> getOther_interview_participants() {
        return other_interview_participants;
    }

    public void setOther_interview_participants(List<InterviewParticipantBean> other_interview_participants) {
        this.other_interview_participants = other_interview_participants;
    }

    public static class InterviewParticipantBean {

        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class InterviewInformationBean {

        public String id;
        public String address;
        public String linkman;
        public String linkman_mobile;
        /**
         * The three area ids are ints that default to 0 when unset, each kept beside its own name
         * string.
         */
        public int province_id;
        public String province_name;
        public int city_id;
        public String city_name;
        public int town_id;
        public String town_name;
        /**
         * Defaults to false. isIs_delete follows the same is-prefix rule as the outer getters.
         */
        public boolean is_delete;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLinkman_mobile() {
            return linkman_mobile;
        }

        public void setLinkman_mobile(String linkman_mobile) {
            this.linkman_mobile = linkman_mobile;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getTown_id() {
            return town_id;
        }

        public void setTown_id(int town_id) {
            this.town_id = town_id;
        }

        public String getTown_name() {
            return town_name;
        }

        public void setTown_name(String town_name) {
            this.town_name = town_name;
        }

        public boolean isIs_delete() {
            return is_delete;
        }

        public void setIs_delete(boolean is_delete) {
            this.is_delete = is_delete;
        }
    }
}
