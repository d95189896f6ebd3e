/*
 * Data holder for one interview schedule entry. It carries candidate and location text, the
 * interview time as a string, int status codes and counts, a nested job position and a list of
 * participants. Every field is public and also has a plain getter and setter, and nothing in the
 * file validates, converts or derives any value. Field names are snake_case with no
 * @SerializedName, so any reflection-based mapper sees the keys exactly as spelled here, and
 * renaming a field changes its mapped name.
 */
package com.dravivex.ehr.entity;

import java.util.List;

public class InterviewsSchedule {

    public String id;
    /**
     * Typed Object rather than String, so any value type can be stored here. Callers must check
     * the runtime type before casting.
     */
    public Object avatar;
    public String add_by_name;
    public String candidate_name;
    public String candidate_id;
    /**
     * Object like avatar, while candidate_id and candidate_record_id are Strings. The three ids
     * are independent fields, and nothing here keeps them consistent.
     */
    public Object candidate_form_id;
    public String candidate_record_id;
    /**
     * Int code with no mapping to a label in this class. 0 is also the value when nothing was
     * assigned.
     */
    public int interview_way;
    public String interview_province_name;
    public String interview_city_name;
    /**
     * Object, unlike the province and city names beside it, so code that joins the three into one
     * address must convert this value and handle null itself.
     */
    public Object interview_town_name;
    /**
     * The date-time is kept as raw text, and no parsing or format check happens here, so any
     * ordering by time must parse it first.
     */
    public String interview_dt;
    public String interview_address;
    /**
     * Nested position object. It is null when not set, so callers need a null check before reading
     * its fields.
     */
    public JobPositionBean job_position;
    /**
     * Separate from job_position.dep_name. The two are stored independently and may differ.
     */
    public String dep_name;
    public String interview_linkname;
    public String mobile;
    public int candidate_record_status;
    /**
     * Counters default to 0, and no relation between interview_comment_count and interview_count
     * is enforced.
     */
    public int interview_comment_count;
    public int interview_count;
    public String interview_id;
    /**
     * is_group_interview and group_interview_id are independent fields. Nothing ties a non-null id
     * to a true flag.
     */
    public boolean is_group_interview;
    public String group_interview_id;
    /**
     * Int code, not text, with no mapping to a label in this class.
     */
    public int sex;
    public boolean interview_is_comment;
    /**
     * display_status, form_status and invitation_status, like candidate_record_status, are bare
     * int codes with no constants or range checks here, so any value is accepted.
     */
    public int display_status;
    public boolean is_sign;
    public int form_status;
    public int invitation_status;
    /**
     * Null when never set.
     */
    public List<InterviewParticipantBean> interview_participant;

    public String getId() {
        return id;
    }

    public Object getAvatar() {
        return avatar;
    }

    public String getAdd_by_name() {
        return add_by_name;
    }

    public String getCandidate_name() {
        return candidate_name;
    }

    public String getCandidate_id() {
        return candidate_id;
    }

    public Object getCandidate_form_id() {
        return candidate_form_id;
    }

    public String getCandidate_record_id() {
        return candidate_record_id;
    }

    public int getInterview_way() {
        return interview_way;
    }

    public String getInterview_province_name() {
        return interview_province_name;
    }

    public String getInterview_city_name() {
        return interview_city_name;
    }

    public Object getInterview_town_name() {
        return interview_town_name;
    }

    public String getInterview_dt() {
        return interview_dt;
    }

    public String getInterview_address() {
        return interview_address;
    }

    public JobPositionBean getJob_position() {
        return job_position;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getInterview_linkname() {
        return interview_linkname;
    }

    public String getMobile() {
        return mobile;
    }

    public int getCandidate_record_status() {
        return candidate_record_status;
    }

    public int getInterview_comment_count() {
        return interview_comment_count;
    }

    public int getInterview_count() {
        return interview_count;
    }

    public String getInterview_id() {
        return interview_id;
    }

    public boolean isIs_group_interview() {
        return is_group_interview;
    }

    public String getGroup_interview_id() {
        return group_interview_id;
    }

    public int getSex() {
        return sex;
    }

    public boolean isInterview_is_comment() {
        return interview_is_comment;
    }

    public int getDisplay_status() {
        return display_status;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public int getForm_status() {
        return form_status;
    }

    public int getInvitation_status() {
        return invitation_status;
    }

    /**
     * Hands out this same list instance, so edits made through it change this object.
     */
    public List<InterviewParticipantBean> getInterview_participant() {
        return interview_participant;
    }

    /**
     * Setters assign directly with no null or range checks, so any value, including null, replaces
     * the current one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public void setAdd_by_name(String add_by_name) {
        this.add_by_name = add_by_name;
    }

    public void setCandidate_name(String candidate_name) {
        this.candidate_name = candidate_name;
    }

    public void setCandidate_id(String candidate_id) {
        this.candidate_id = candidate_id;
    }

    public void setCandidate_form_id(Object candidate_form_id) {
        this.candidate_form_id = candidate_form_id;
    }

    public void setCandidate_record_id(String candidate_record_id) {
        this.candidate_record_id = candidate_record_id;
    }

    public void setInterview_way(int interview_way) {
        this.interview_way = interview_way;
    }

    public void setInterview_province_name(String interview_province_name) {
        this.interview_province_name = interview_province_name;
    }

    public void setInterview_city_name(String interview_city_name) {
        this.interview_city_name = interview_city_name;
    }

    public void setInterview_town_name(Object interview_town_name) {
        this.interview_town_name = interview_town_name;
    }

    public void setInterview_dt(String interview_dt) {
        this.interview_dt = interview_dt;
    }

    public void setInterview_address(String interview_address) {
        this.interview_address = interview_address;
    }

    public void setJob_position(JobPositionBean job_position) {
        this.job_position = job_position;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setInterview_linkname(String interview_linkname) {
        this.interview_linkname = interview_linkname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCandidate_record_status(int candidate_record_status) {
        this.candidate_record_status = candidate_record_status;
    }

    public void setInterview_comment_count(int interview_comment_count) {
        this.interview_comment_count = interview_comment_count;
    }

    public void setInterview_count(int interview_count) {
        this.interview_count = interview_count;
    }

    public void setInterview_id(String interview_id) {
        this.interview_id = interview_id;
    }

    public void setIs_group_interview(boolean is_group_interview) {
        this.is_group_interview = is_group_interview;
    }

    public void setGroup_interview_id(String group_interview_id) {
        this.group_interview_id = group_interview_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setInterview_is_comment(boolean interview_is_comment) {
        this.interview_is_comment = interview_is_comment;
    }

    public void setDisplay_status(int display_status) {
        this.display_status = display_status;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public void setForm_status(int form_status) {
        this.form_status = form_status;
    }

    public void setInvitation_status(int invitation_status) {
        this.invitation_status = invitation_status;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setInterview_participant(List<InterviewParticipantBean> interview_participant) {
        this.interview_participant = interview_participant;
    }

    /**
     * Position details nested under job_position: ids paired with display names for the
     * department, job title and work place, plus int codes for work type and status.
     */
    public static class JobPositionBean {

        public String id;
        public String name;
        public int work_type;
        /**
         * Each *_id sits next to its *_name. Both are plain strings, and nothing checks that they
         * belong to the same record.
         */
        public String dep_id;
        public String dep_name;
        public String job_title_id;
        public String job_title_name;
        public String work_place_id;
        public String work_place_name;
        /**
         * Int code with no constants here. The default 0 cannot be told apart from an unassigned
         * value.
         */
        public int status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getWork_type() {
            return work_type;
        }

        public String getDep_id() {
            return dep_id;
        }

        public String getDep_name() {
            return dep_name;
        }

        public String getJob_title_id() {
            return job_title_id;
        }

        public String getJob_title_name() {
            return job_title_name;
        }

        public String getWork_place_id() {
            return work_place_id;
        }

        public String getWork_place_name() {
            return work_place_name;
        }

        public int getStatus() {
            return status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWork_type(int work_type) {
            this.work_type = work_type;
        }

        public void setDep_id(String dep_id) {
            this.dep_id = dep_id;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public void setJob_title_id(String job_title_id) {
            this.job_title_id = job_title_id;
        }

        public void setJob_title_name(String job_title_name) {
            this.job_title_name = job_title_name;
        }

        public void setWork_place_id(String work_place_id) {
            this.work_place_id = work_place_id;
        }

        public void setWork_place_name(String work_place_name) {
            this.work_place_name = work_place_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One entry of interview_participant: its own id, an int interview_type code, a name and two
     * further reference strings.
     */
    public static class InterviewParticipantBean {

        public String id;
        public int interview_type;
        public String name;
        /**
         * participant_id and participant_refer_id are kept as two separate strings. This class
         * neither compares them nor derives one from the other.
         */
        public String participant_id;
        public String participant_refer_id;

        public String getId() {
            return id;
        }

        public int getInterview_type() {
            return interview_type;
        }

        public String getName() {
            return name;
        }

        public String getParticipant_id() {
            return participant_id;
        }

        public String getParticipant_refer_id() {
            return participant_refer_id;
        }

        /**
         * Like the outer class's setters, these assign without checks.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setInterview_type(int interview_type) {
            this.interview_type = interview_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParticipant_id(String participant_id) {
            this.participant_id = participant_id;
        }

        public void setParticipant_refer_id(String participant_refer_id) {
            this.participant_refer_id = participant_refer_id;
        }
    }
}
