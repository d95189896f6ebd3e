/*
 * Holds one recruitment position. Several JSON keys are bound to camelCase fields through
 * @SerializedName, and the other fields carry their names as written. Besides getters and setters,
 * it builds two display lines. getCombineTextFirst joins work type, education, experience and
 * location, with the labels looked up through EmpEnumSelect, EducationSelect and EhrUtils.
 * getCombineTextSecond joins the hiring count with join_total.
 */
package com.dravivex.ehr.entity;

import app.helper.EducationSelect;
import app.helper.EmpEnumSelect;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util4.EhrUtils;

/**
 * 招聘职位实体类
 */

public class JobPositionInfo implements Serializable {
    public String id;
    public String name;

    /**
     * 工作地区名称
     */
    @SerializedName("city_name")
    public String cityName;

    /**
     * 招聘人数
     */
    @SerializedName("position_total")
    public int positionTotal;
    /**
     * 候选人数
     */
    @SerializedName("candidate_total")
    public int candidateTotal;
    /**
     * 学历
     */
    public int education;
    /**
     * 项目进展数
     */
    public int progress;
    /**
     * 入职人数
     */
    public int join_total;
    /**
     * 工作经验
     */
    @SerializedName("work_experience")
    public int workExperience;
    /**
     * 工作类型
     */
    @SerializedName("work_type")
    public int workType;
    /**
     * Text, unlike the int progress. The two are separate fields with no conversion between them.
     */
    public String progress_total;
    public int status;
    /**
     * 职位名称
     */
    @SerializedName("position_name")
    public String positionName;
    @SerializedName("province_name")
    public String provinceName;
    /**
     * 部门id
     */
    @SerializedName("dep_id")
    public String depId;
    /**
     * 部门名称
     */
    @SerializedName("dep_name")
    public String depName;

    public int viewType;
    public String showPositionDesc;
    public int entrycount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public int getWorkType() {
        return workType;
    }

    public int getEducation() {
        return education;
    }

    public String getProgress_total() {
        return progress_total;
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

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(int workExperience) {
        this.workExperience = workExperience;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPositionTotal() {
        return positionTotal;
    }

    public void setPositionTotal(int positionTotal) {
        this.positionTotal = positionTotal;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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

    public String getCombineTextFirst() {
        StringBuilder builder = new StringBuilder();
        // Each part is appended with a trailing " | " separator so the next part can follow, and
        // the location part closes the line.
        String workTypeName = EmpEnumSelect.getInstance().getTypeName("work_type", workType);
        if (!TextUtils.isEmpty(workTypeName)) {
            builder.append(workTypeName + " | ");
        }
        // The lookup results alone decide which parts appear. An empty label drops both that part
        // and its separator.
        String educationName = EducationSelect.getInstance().getTypeName(education);
        // The part is skipped when the lookup gives empty text or the "未填写" (not filled in) label.
        // "其他" and "不限" are reworded so the bare label reads as being about education.
        if (!TextUtils.isEmpty(educationName) && !"未填写".equals(educationName)) {
            StringBuilder stringBuilder = new StringBuilder();
            if (educationName.equals("其他")) {
                educationName = "其他学历";
            } else if (educationName.equals("不限")) {
                educationName = "学历不限";
            }
            builder.append(stringBuilder.append(educationName).append(" | ").toString());
        }
        String workExperienceName = EhrUtils.getWorkExperienceName(workExperience);
        if (!TextUtils.isEmpty(workExperienceName)) {
            // Experience gets the same rewording, with "不限" becoming "经验不限".
            if (workExperienceName.equals("不限")) {
                workExperienceName = "经验不限";
            }
            builder.append(workExperienceName + " | ");
        }
        if (!TextUtils.isEmpty(provinceName)) {
            builder.append(provinceName);
        }
        // With a city, the separator before it stays. A dash goes between province and city only
        // when a province is present; for example, province P and city C give "... | P-C".
        if (!TextUtils.isEmpty(cityName)) {
            String dash = TextUtils.isEmpty(provinceName) ? "" : "-";
            builder.append(dash + cityName);
        } else {
            // Without a city, only the last "|" character is deleted and its spaces remain. For
            // example, with only a work-type label W the builder holds "W | ", which becomes "W
            // ".
            if (builder.length() > 0) {
                int index = builder.lastIndexOf("|");
                builder.delete(index, index + 1);
            }
        }
        return builder.toString();
    }

    public String getCombineTextSecond() {
        StringBuilder builder = new StringBuilder();
        // Here 0 means unlimited: positionTotal 0 gives "招聘人数不限", while 5 gives "招聘5人".
        if (positionTotal == 0) {
            builder.append("招聘人数不限");
        } else {
            builder.append("招聘" + positionTotal + "人");
        }
        builder.append(" | ");
        // Uses join_total, not entrycount. For example, positionTotal 5 and join_total 2 yield
        // "招聘5人 | 入职2人".
        builder.append("入职" + join_total + "人");
        return builder.toString();
    }

    public int getJoin_total() {
        return join_total;
    }

    /**
     * 候选人数
     */
    public int getCandidateTotal() {
        return candidateTotal;
    }

    /**
     * 候选人数
     */
    public void setCandidateTotal(int candidateTotal) {
        this.candidateTotal = candidateTotal;
    }

    /**
     * 展示的职位描述
     */
    public String getShowPositionDesc() {
        return showPositionDesc;
    }

    /**
     * 展示的职位描述
     */
    public void setShowPositionDesc(String showPositionDesc) {
        this.showPositionDesc = showPositionDesc;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 入职数量
     */
    public int getEntrycount() {
        return entrycount;
    }

    /**
     * 入职数量
     */
    public void setEntrycount(int entrycount) {
        this.entrycount = entrycount;
    }
}
