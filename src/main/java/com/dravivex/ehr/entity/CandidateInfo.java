/*
 * Holds one candidate record as Gson reads it from JSON. @SerializedName ties snake_case keys to
 * camelCase fields, and a few display fields are set by the app itself. The two getDescText
 * overloads build a one-line summary of sex, age, years of experience, education and school,
 * joined by " | " through the shared getSplitText. The summary ends with the latest employer when
 * one is present. getStatus and getStateText turn the status fields into a label, and a status set
 * locally takes precedence over the server's record status. The nested items list lets one
 * instance carry further CandidateInfo entries.
 */
package com.dravivex.ehr.entity;

import app.helper.EmpEnumSelect;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CandidateInfo {

    /**
     * Numeric fields such as age, education, sex, status and work experience default to 0 when
     * their key is absent, and getDescText skips any of them that are 0 or less.
     */
    @SerializedName("age")
    public int candidateAge;
    @SerializedName("candidate_email")
    public String candidateEmail;
    @SerializedName("candidate_mobile")
    public String candidateMobile;
    @SerializedName("candidate_name")
    public String candidateName;
    /**
     * Education is an integer code, turned into text only in getDescText through the "education"
     * lookup.
     */
    @SerializedName("education")
    public int candidateEducation;
    @SerializedName("school")
    public String candidateSchool;
    @SerializedName("current_mailing_address")
    public String currentMailingAddress;
    @SerializedName("candidate_form_id")
    public String candidateFrmId;
    @SerializedName("job_position_id")
    public String jobPositionId;
    @SerializedName("job_position_name")
    public String jobPositionName;
    @SerializedName("offer_id")
    public String offerId;
    @SerializedName("candidate_expected_salary")
    public String candidateExpectedSalary;
    /**
     * getDescText renders sex code 1 as 男 and any other positive value as 女, and skips 0 or a
     * negative code.
     */
    @SerializedName("sex")
    public int candidateSex;
    @SerializedName("candidate_status")
    public int candidateStatus;
    /**
     * Server-side record status, used by getStatus whenever the local status is still unset.
     */
    @SerializedName("candidate_record_status")
    public int candidateRecordStatus;
    @SerializedName("candidate_work_experience")
    public int candidateWorkExperience;
    /**
     * Latest employer name, which getDescText appends last, with no separator after it.
     */
    @SerializedName("latest_work_name")
    public String candidateLastCompany;

    @SerializedName("interview_dt")
    public String interviewDt;
    @SerializedName("interview_count")
    public int interviewCount;
    /**
     * Tags deserialize into CandidateJob objects, the same type as jobPosition and participant.
     */
    @SerializedName("candidate_tags")
    public List<CandidateJob> candidateTags;
    /**
     * Two separate participant lists bound to different JSON keys, interview_participant and
     * participants; nothing here merges them.
     */
    @SerializedName("interview_participant")
    public List<InterviewParticipantBean> interviewParticipantList;
    @SerializedName("participants")
    public List<InterviewParticipantBean> participants;
    @SerializedName("candidate_id")
    public String candidateId; // 候选人id
    public String id;
    public String showDescText;
    public String showTime;
    @SerializedName("candidate_record_id")
    public String candidateRecordId;
    @SerializedName("candidate")
    public Candidate candidate;
    @SerializedName("job_position")
    public CandidateJob jobPosition;
    public CandidateJob participant;
    @SerializedName("candidate_resume")
    public CandidateFileInfo candidateResume;
    @SerializedName("candidate_exist_attachments")
    public boolean candidateExistAttachments;

    /**
     * Returns the nested list read from the items key; it is null when that key was absent.
     */
    public List<CandidateInfo> getItems() {
        return items;
    }

    public Candidate getCandidate() {
        return candidate;
    }

    public void setCandidate(Candidate candidate) {
        this.candidate = candidate;
    }

    /**
     * Overrides the server status for getStatus and getStateText; passing Integer.MIN_VALUE
     * restores the fallback to candidateRecordStatus.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    // Integer.MIN_VALUE means unset; getStatus() then falls back to candidateRecordStatus
    public int status = Integer.MIN_VALUE;

    /**
     * No code in this class reads viewType besides its getter.
     */
    public int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getShowDescText() {
        return showDescText;
    }

    public void setShowDescText(String showDescText) {
        this.showDescText = showDescText;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<CandidateInfo> items) {
        this.items = items;
    }

    @SerializedName("items")
    public List<CandidateInfo> items;

    public CandidateInfo() {
    }

    /**
     * Builds the summary from this object's own fields, and each part goes through getSplitText,
     * which adds a trailing " | ". If there is no latest company, everything from the last "|"
     * onward is cut; otherwise the company is appended after the last separator. Example: sex 1,
     * age 28, experience 3, education 0 and no school or company gives "男 | 28岁 | 3年 | ", which is
     * then cut at its last pipe. With no parts at all and no company the result is an empty
     * string.
     */
    public String getDescText() {
        StringBuilder builder = new StringBuilder();
        if (candidateSex > 0) {
            getSplitText(builder, candidateSex == 1 ? "男" : "女");
        }
        if (candidateAge > 0) {
            getSplitText(builder, candidateAge + "岁");
        }
        if (candidateWorkExperience > 0) {
            getSplitText(builder, candidateWorkExperience + "年");
        }
        if (candidateEducation > 0) {
            // If the lookup returns null or an empty name, getSplitText adds nothing for
            // education.
            getSplitText(builder, EmpEnumSelect.getInstance().getTypeName("education", candidateEducation));
        }
        getSplitText(builder, candidateSchool);
        // The length check guards the trim: on an empty builder lastIndexOf would return -1 and
        // delete would throw. A non-empty builder always contains "|", because every part added
        // ends with " | ".
        if (TextUtils.isEmpty(candidateLastCompany)) {
            if (builder.length() > 0) {
                return builder.delete(builder.lastIndexOf("|"), builder.length()).toString();
            }
        } else {
            builder.append(candidateLastCompany);
        }
        return builder.toString();
    }

    /**
     * Appends text followed by " | ", and null or empty text adds nothing, so no doubled
     * separators appear. Every non-empty call leaves the builder ending in " | ", and both
     * getDescText overloads rely on that when they trim at the last pipe.
     */
    public void getSplitText(StringBuilder builder, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        builder.append(text);
        builder.append(" | ");
    }

    /**
     * Uses the same format as the no-argument overload but builds it from a detail response: the
     * presence checks read info's base info, while the sex and age text come from model. A null
     * model returns an empty string. info, its base info and its form data are used without null
     * checks, so callers must supply all three.
     */
    public String getDescText(Candidate model, CandidateDetail info) {
        if (model == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (info.getBase_info().getSex() > 0) {
            getSplitText(builder, model.getSex() == 1 ? "男" : "女");
        }
        if (info.getBase_info().getAge() > 0) {
            getSplitText(builder, model.getAge() + "岁");
        }
        if (info.getBase_info().getWork_experience() > 0) {
            getSplitText(builder, info.getBase_info().getWork_experience() + "年");
        }
        if (info.getBase_info().getEducation() > 0) {
            getSplitText(builder, EmpEnumSelect.getInstance().getTypeName("education", info.getBase_info().getEducation()));
        }
        // Latest employer and school come from the form data, not the base info.
        String abbreviation = info.getForm_data().getLatest_work_name();
        String school = info.getForm_data().getSchool();
        getSplitText(builder, school);
        if (TextUtils.isEmpty(abbreviation)) {
            if (builder.length() > 0) {
                return builder.delete(builder.lastIndexOf("|"), builder.length()).toString();
            }
        } else {
            builder.append(abbreviation);
        }
        return builder.toString();
    }

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public int getCandidateAge() {
        return candidateAge;
    }

    public void setCandidateAge(int candidateAge) {
        this.candidateAge = candidateAge;
    }

    public boolean isCandidateExistAttachments() {
        return candidateExistAttachments;
    }

    public void setCandidateExistAttachments(boolean candidateExistAttachments) {
        this.candidateExistAttachments = candidateExistAttachments;
    }

    public String getCandidateEmail() {
        return candidateEmail;
    }

    public void setCandidateEmail(String candidateEmail) {
        this.candidateEmail = candidateEmail;
    }

    public String getCandidateMobile() {
        return candidateMobile;
    }

    public void setCandidateMobile(String candidateMobile) {
        this.candidateMobile = candidateMobile;
    }

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public CandidateFileInfo getCandidateResume() {
        return candidateResume;
    }

    public void setCandidateResume(CandidateFileInfo candidateResume) {
        this.candidateResume = candidateResume;
    }

    /**
     * Example: a new object with candidateRecordStatus 12 returns 12, and after setStatus(99) it
     * returns 99.
     */
    public int getStatus() {
        return status == Integer.MIN_VALUE ? candidateRecordStatus : status;
    }

    public String getCurrentMailingAddress() {
        return currentMailingAddress;
    }

    public void setCurrentMailingAddress(String currentMailingAddress) {
        this.currentMailingAddress = currentMailingAddress;
    }

    public int getCandidateEducation() {
        return candidateEducation;
    }

    public void setCandidateEducation(int candidateEducation) {
        this.candidateEducation = candidateEducation;
    }

    public String getCandidateFrmId() {
        return candidateFrmId;
    }

    public void setCandidateFrmId(String candidateFrmId) {
        this.candidateFrmId = candidateFrmId;
    }

    public String getJobPositionId() {
        return jobPositionId;
    }

    public void setJobPositionId(String jobPositionId) {
        this.jobPositionId = jobPositionId;
    }

    public String getJobPositionName() {
        return jobPositionName;
    }

    public void setJobPositionName(String jobPositionName) {
        this.jobPositionName = jobPositionName;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getCandidateExpectedSalary() {
        return candidateExpectedSalary;
    }

    public void setCandidateExpectedSalary(String candidateExpectedSalary) {
        this.candidateExpectedSalary = candidateExpectedSalary;
    }

    public String getCandidateSchool() {
        return candidateSchool;
    }

    public void setCandidateSchool(String candidateSchool) {
        this.candidateSchool = candidateSchool;
    }

    public int getCandidateSex() {
        return candidateSex;
    }

    public void setCandidateSex(int candidateSex) {
        this.candidateSex = candidateSex;
    }

    public int getCandidateWorkExperience() {
        return candidateWorkExperience;
    }

    public void setCandidateWorkExperience(int candidateWorkExperience) {
        this.candidateWorkExperience = candidateWorkExperience;
    }

    public String getCandidateLastCompany() {
        return candidateLastCompany;
    }

    public void setCandidateLastCompany(String candidateLastCompany) {
        this.candidateLastCompany = candidateLastCompany;
    }

    public int getCandidateRecordStatus() {
        return candidateRecordStatus;
    }

    public void setCandidateRecordStatus(int candidateRecordStatus) {
        this.candidateRecordStatus = candidateRecordStatus;
    }

    public String getCandidateRecordId() {
        return candidateRecordId;
    }

    public void setCandidateRecordId(String candidateRecordId) {
        this.candidateRecordId = candidateRecordId;
    }

    /**
     * A status explicitly set to 0 also falls back to candidateRecordStatus. Codes 10, 11, 12, 13
     * and 20 label the stages from new candidate through passed screening, interview arranged and
     * passed interview to awaiting offer acceptance. Codes 1, 2 and 3 label onboarding as pending,
     * done and not done, and 99 means eliminated. Any other code yields an empty string.
     */
    public String getStateText() {
        int recordStatus = getStatus() == 0 ? candidateRecordStatus : getStatus();
        switch (recordStatus) {
            case 10:
                return "新候选人";
            case 11:
                return "初选通过";
            case 12:
                return "安排面试";
            case 13:
                return "面试通过";
            case 20:
                return "待接收offer";
            case 3:
                return "未入职";
            case 1:
                return "待入职";
            case 2:
                return "已入职";
            case 99:
                return "已淘汰";
            default:
                return "";
        }
    }

    public String getInterviewDt() {
        return interviewDt;
    }

    public void setInterviewDt(String interviewDt) {
        this.interviewDt = interviewDt;
    }

    public int getInterviewCount() {
        return interviewCount;
    }

    public void setInterviewCount(int interviewCount) {
        this.interviewCount = interviewCount;
    }

    public List<CandidateJob> getCandidateTags() {
        return candidateTags;
    }

    public void setCandidateTags(List<CandidateJob> candidateTags) {
        this.candidateTags = candidateTags;
    }

    public List<InterviewParticipantBean> getInterviewParticipantList() {
        return interviewParticipantList;
    }

    public void setInterviewParticipantList(List<InterviewParticipantBean> interviewParticipantList) {
        this.interviewParticipantList = interviewParticipantList;
    }

    public List<InterviewParticipantBean> getParticipants() {
        return participants;
    }

    public void setParticipants(List<InterviewParticipantBean> participants) {
        this.participants = participants;
    }

    public CandidateJob getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(CandidateJob jobPosition) {
        this.jobPosition = jobPosition;
    }

    public CandidateJob getParticipant() {
        return participant;
    }

    public void setParticipant(CandidateJob participant) {
        this.participant = participant;
    }

    public static class InterviewParticipantBean {
        public String participant_refer_id;

        public String participant_id;
        public String id;
        public String name;

        public String getParticipant_refer_id() {
            return participant_refer_id;
        }

        public void setParticipant_refer_id(String participant_refer_id) {
            this.participant_refer_id = participant_refer_id;
        }

        /**
         * interview_type is a plain int code that nothing in this class interprets.
         */
        public int interview_type;

        public int getInterview_type() {
            return interview_type;
        }

        public void setInterview_type(int interview_type) {
            this.interview_type = interview_type;
        }

        public String getParticipant_id() {
            return participant_id;
        }

        public void setParticipant_id(String participant_id) {
            this.participant_id = participant_id;
        }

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
}
