/*
 * Holds the state of a candidate filter screen, pairing each chosen code or id with its display
 * name, and turns that state into request data. getFilterParams builds a map of only the filters
 * that are set, using the name fields or sentinel values to decide what counts as set, and always
 * adds paging. getFilterLabel joins the display names into one summary line through addStr.
 * getSearchParams builds a separate keyword search map that sends its fields whether or not they
 * are set.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import com.google.gson.JsonObject;

/**
 * 请注释：应聘者 筛选 实体类
 */

public class CandidateFiltrateParams {
    //搜索关键字
    public String searchKew;
    //应聘者类型code
    public int type;
    //应聘者类型name
    public String typeName;
    //所属部门depId
    @SerializedName("dep_id")
    public String depId;
     //所属部门depName
    public String depName;
    //职位管理jobPositionId
    @SerializedName("job_position_id")
    public String jobPositionId;
    //职位管理jobPositionName
    public String jobPositionName;
//  面试参与人interviewParticipantId
    @SerializedName("interview_participant_id")
    public String interviewParticipantId;
    //  面试参与人interviewParticipantName
    public String interviewParticipantName;
    //性别code
    public int sex;
    //性别Name
    public String sexName;
    //学历code
    public String education;
    //学历 name
    public String educationName;
//  工作年限  可传递指定范围或单个值
    public Duration workExperienceDuration;
//    工作年限  文字视图
    public String workExperienceStr;
    //招聘渠道id
    @SerializedName("recruitment_channel_id")
    public String recruitmentChannelId;
    //招聘渠道name
    public String recruitmentChannelName;
    //  最近就职单位
    @SerializedName("last_company")
    public String lastCompany;
    //  学校
    public String school;
    //  学校类型标签
    public int school_type = -1;
    //  年龄范围 可传递指定范围或单个值
    public Duration ageDuration;
    //筛选参数status
    public int status = -1;
    //分页
    public int p = 1;
    /**
     * p starts at 1 and limit at 20; both go into every map built below, so paging is always sent.
     */
    public int limit = 20;

    public String getSearchKew() {
        return searchKew;
    }

    public void setSearchKew(String searchKew) {
        this.searchKew = searchKew;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * typeName is more than a label: getFilterParams sends type as scene_type only when typeName
     * is non-empty, so set both together; type alone is ignored there.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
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

    public String getInterviewParticipantId() {
        return interviewParticipantId;
    }

    public void setInterviewParticipantId(String interviewParticipantId) {
        this.interviewParticipantId = interviewParticipantId;
    }

    public String getInterviewParticipantName() {
        return interviewParticipantName;
    }

    public void setInterviewParticipantName(String interviewParticipantName) {
        this.interviewParticipantName = interviewParticipantName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Same rule for sex: it is sent only when sexName is non-empty, so setSex without setSexName
     * leaves sex out of the filter map.
     */
    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public Duration getWorkExperienceDuration() {
        return workExperienceDuration;
    }

    public void setWorkExperienceDuration(Duration workExperienceDuration) {
        this.workExperienceDuration = workExperienceDuration;
    }

    public String getWorkExperienceStr() {
        return workExperienceStr;
    }

    public void setWorkExperienceStr(String workExperienceStr) {
        this.workExperienceStr = workExperienceStr;
    }

    public String getRecruitmentChannelId() {
        return recruitmentChannelId;
    }

    public void setRecruitmentChannelId(String recruitmentChannelId) {
        this.recruitmentChannelId = recruitmentChannelId;
    }

    public String getRecruitmentChannelName() {
        return recruitmentChannelName;
    }

    public void setRecruitmentChannelName(String recruitmentChannelName) {
        this.recruitmentChannelName = recruitmentChannelName;
    }

    public String getLastCompany() {
        return lastCompany;
    }

    public void setLastCompany(String lastCompany) {
        this.lastCompany = lastCompany;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSchool_type() {
        return school_type;
    }

    /**
     * school_type starts at -1, and only values above 0 are sent as school_label, so both -1 and 0
     * leave it out.
     */
    public void setSchool_type(int school_type) {
        this.school_type = school_type;
    }

    public Duration getAgeDuration() {
        return ageDuration;
    }

    public void setAgeDuration(Duration ageDuration) {
        this.ageDuration = ageDuration;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status starts at -1 and is sent whenever it differs from -1, so 0 is sent as a real filter.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }


    public void setLimit(int limit) {
        this.limit = limit;
    }

    //  获取筛选条件的参数
    public  HashMap<String, Object> getFilterParams(){
        // Builds the filter request map; each id or text filter is added only when
        // TextUtils.isEmpty is false, which treats null and "" alike, and the values are of mixed
        // types: Integer, String and JsonObject.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(typeName)){
            params.put("scene_type", type);
        }
        if (status != -1){
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(depId)){
            // Single ids are sent under plural keys (dep_ids, job_position_ids,
            // recruitment_channel_ids) as plain strings, not lists.
            params.put("dep_ids", depId);
        }
        if (!TextUtils.isEmpty(education)){
            params.put("education", education);
        }
        if (!TextUtils.isEmpty(jobPositionId)){
            params.put("job_position_ids", jobPositionId);
        }
        if (!TextUtils.isEmpty(recruitmentChannelId)){
            params.put("recruitment_channel_ids", recruitmentChannelId);
        }
        if (!TextUtils.isEmpty(sexName)){
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(interviewParticipantId)){
            params.put("participant_id", interviewParticipantId);
        }
        if (!TextUtils.isEmpty(lastCompany)){
            params.put("last_company", lastCompany);
        }
        if (!TextUtils.isEmpty(school)){
            params.put("school", school);
        }
        if (school_type > 0){
            params.put("school_label", school_type);
        }
//      工作年限单独处理 (该参数可以设置指定范围，也可以设置某个值)
        if (workExperienceDuration != null){
            // The range holds only bounds above -1; for example gte 3 and lte -1 give {"gte":3},
            // and with both bounds at -1 an empty object is still sent under work_experience.
            JsonObject range = new JsonObject();
            if (workExperienceDuration.getGte() > -1){
                range.addProperty("gte", workExperienceDuration.getGte());
            }
            if (workExperienceDuration.getLte() > -1){
                range.addProperty("lte", workExperienceDuration.getLte());
            }
            params.put("work_experience", range);
        }
//      年龄单独处理  (该参数可以设置指定范围，也可以设置某个值)
        if (ageDuration != null){
            // Same bound rule as work_experience; gte 20 and lte 30 give {"gte":20,"lte":30} under
            // age.
            JsonObject range = new JsonObject();
            if (ageDuration.getGte() > -1){
                range.addProperty("gte", ageDuration.getGte());
            }
            if (ageDuration.getLte() > -1){
                range.addProperty("lte", ageDuration.getLte());
            }
            params.put("age", range);
        }
        params.put("p", p);
        params.put("limit", limit);

        return params;
    }

    //  获取筛选文字视图label
    public String getFilterLabel(){
        // Joins the display names in a fixed order, type first and channel last, each followed by
        // " · "; school, company and age do not appear in the label.
        StringBuilder builder = new StringBuilder();
        addStr(typeName, builder);
        addStr(depName, builder);
        addStr(jobPositionName, builder);
        addStr(interviewParticipantName, builder);
        addStr(sexName, builder);
        addStr(educationName, builder);
        addStr(workExperienceStr, builder);
        addStr(recruitmentChannelName, builder);
        // Removes the trailing 3-character separator; for typeName "A" and depName "B" the builder
        // holds "A · B · " and becomes "A · B". The length check is needed because delete with a
        // negative start throws on an empty builder.
        if (builder.length() > 0){
            builder.delete(builder.length() - 3, builder.length());
        }
        // Returns "" when no name was set.
        return !TextUtils.isEmpty(builder.toString()) ? builder.toString() : "";
    }

    /**
     * Skips null or empty names so no doubled separators appear.
     */
    public void addStr(String str, StringBuilder builder) {
        if (!TextUtils.isEmpty(str)){
            builder.append(str);
            builder.append(" · ");
        }
    }

    //    获取搜索条件的参数
    public HashMap<String, Object> getSearchParams() {
        // Search params ignore every filter field: searchKew is put even when null, since HashMap
        // accepts null values, type is always sent as scene_type, and adv_mode is fixed to false.
        HashMap<String, Object> params = new HashMap<>();
        params.put("adv_keyword", searchKew);
        params.put("scene_type", type);
        params.put("p", p);
        params.put("limit", limit);
        params.put("adv_mode", false);
        return params;
    }
}
