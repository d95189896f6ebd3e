/*
 * Collects an employee-list filter, keeping a display name and a request value side by side for
 * most criteria, and turns it into output two ways. getSearchLabel joins the non-empty display
 * names into one summary line, and getSearchParams builds the key-value map for the search
 * request. The names matter beyond display: for work status, work type and sex, the int value is
 * sent only when its name is set. Range criteria travel as Duration objects whose bounds of -1 or
 * lower count as open. The sort key, page and limit are always present in the map.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

public class EmployeeFiltrateParams implements Serializable {

    /**
     * Each non-empty display name becomes one segment of the search label. workStatusName,
     * workTypeName and sexName also decide whether their int values are sent.
     */
    public String workStatusName;
    public String workTypeName;
    public String depName;
    public String contractCompanyName;
    public String workPlaceName;
    public String jobTitleName;
    public String sexName;
    /**
     * workAgeLabel only feeds the label. workAge is sent as work_age and, when non-empty,
     * overrides workAgeDuration.
     */
    public String workAgeLabel;
    public String workAge;
    public String areaName;
    public String depId;
    public String workPlaceId;
    public String jobTitleId;
    public String keyword;
    public String nativeProvinceId;
    public String orderBy;
    public String orderById;
    /**
     * For these range filters, any bound of -1 or lower is treated as open and left out of the
     * request.
     */
    public Duration workAgeDuration;

    /**
     * These ints stay 0 until set, and p and limit are sent as they are, even at 0.
     */
    public int sex;
    public int workStatus;
    public int workType;
    public int p;
    public String age;
    public String birth;
    public int limit;
    public Duration ageDuration;
    public Duration birthYearDuration;
    public String jobLevelName;
    /**
     * Sent whenever non-null, so an empty list still produces a job_level_id entry.
     */
    public List<String> jobLevelId;
    public String jobGradeName;
    public String jobGradeId;
    public String nativeCityId;
    public String contractCompanyId;
    public String jobLevelGrade;


    /**
     * Appends str followed by the three-character separator " · " and skips null or empty strings.
     * As a result, every appended segment ends with that separator.
     */
    public void addStr(String str, StringBuilder descBuilder) {
        if (!TextUtils.isEmpty(str)) {
            descBuilder.append(str);
            descBuilder.append(" · ");
        }
    }

    public String getAge() {
        return age;
    }

    public Duration getAgeDuration() {
        return ageDuration;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBirth() {
        return birth;
    }

    public Duration getBirthYearDuration() {
        return birthYearDuration;
    }

    public String getContractCompanyId() {
        return contractCompanyId;
    }

    public String getContractCompanyName() {
        return contractCompanyName;
    }

    public String getDepId() {
        return depId;
    }

    public String getDepName() {
        return depName;
    }

    public String getJobGradeId() {
        return jobGradeId;
    }

    public String getJobGradeName() {
        return jobGradeName;
    }

    public String getJobLevelGrade() {
        return jobLevelGrade;
    }

    public List<String> getJobLevelId() {
        return jobLevelId;
    }

    public String getJobLevelName() {
        return jobLevelName;
    }

    public String getJobTitleId() {
        return jobTitleId;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getLimit() {
        return limit;
    }

    public String getNativeCityId() {
        return nativeCityId;
    }

    public String getNativeProvinceId() {
        return nativeProvinceId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderById() {
        return orderById;
    }

    public int getP() {
        return p;
    }


    /**
     * 格式化搜索条件文字
     */
    public String getSearchLabel() {
        // Segments follow a fixed order from work status through sort label, and a field set to ""
        // adds nothing.
        StringBuilder descBuilder = new StringBuilder();
        this.addStr(workStatusName, descBuilder);
        this.addStr(workTypeName, descBuilder);
        this.addStr(depName, descBuilder);
        this.addStr(contractCompanyName, descBuilder);
        this.addStr(workPlaceName, descBuilder);
        this.addStr(jobTitleName, descBuilder);
        this.addStr(jobLevelName, descBuilder);
        this.addStr(jobLevelGrade, descBuilder);
        this.addStr(sexName, descBuilder);
        this.addStr(workAgeLabel, descBuilder);
        this.addStr(age, descBuilder);
        this.addStr(birth, descBuilder);
        this.addStr(areaName, descBuilder);
        this.addStr(orderBy, descBuilder);
        // Each segment ends in " · ", so cutting the last three characters drops the trailing
        // separator. For example, names "A" and "B" build "A · B · ", which becomes "A · B". The
        // length check keeps an empty builder from getting a negative start index.
        if (descBuilder.length() > 0) {
            descBuilder.delete(descBuilder.length() - 3, descBuilder.length());
        }
        // Yields "" when no segment was added, otherwise the joined label.
        return TextUtils.isEmpty(descBuilder.toString()) ? "" : descBuilder.toString();
    }


    /**
     * 格式化搜索参数  eg:work_status
     */
    public HashMap<String, Object> getSearchParams() {
        // Keys are added only for filters that are set, apart from work_status and the last three
        // entries, which are always present.
        HashMap<String, Object> params = new HashMap<>();
        // Without a status name, work_status is sent as 6 instead of being left out, so a request
        // always carries a status. The workStatus int on its own has no effect.
        if (!TextUtils.isEmpty(workStatusName)) {
            params.put("work_status", workStatus);
        }else {
            params.put("work_status",6);
        }
        // work_type is sent only together with a work type name, and sex is sent only together
        // with sexName.
        if (!TextUtils.isEmpty(workTypeName)) {
            params.put("work_type", workType);
        }
        if (!TextUtils.isEmpty(depId)) {
            params.put("dep_id", depId);
        }
        if (!TextUtils.isEmpty(contractCompanyId)) {
            params.put("contract_company_id", contractCompanyId);
        }
        // workPlaceId is written under the dep_id key, the same key used for depId. When both are
        // set, the work place id is the value that remains.
        if (!TextUtils.isEmpty(workPlaceId)) {
            params.put("dep_id", workPlaceId);
        }
        if (!TextUtils.isEmpty(jobTitleId)) {
            params.put("job_title_id", jobTitleId);
        }
        if (jobLevelId != null) {

            params.put("job_level_id", jobLevelId);
        }
        if (!TextUtils.isEmpty(jobGradeId)) {
            params.put("job_grade_id", jobGradeId);
        }
        if (!TextUtils.isEmpty(sexName)) {
            params.put("sex", sex);
        }
        // A non-empty workAge wins, and workAgeDuration is then ignored even if it is set.
        if (!TextUtils.isEmpty(workAge)) {
            params.put("work_age", workAge);
        } else if (workAgeDuration != null) {
            // For example, gte 2 and lte -1 give {"gte": 2} under work_duration. With both bounds
            // at -1, an empty map is still sent.
            Map<String, Object> duration = new ArrayMap<>();
            if (workAgeDuration.getGte() > -1) {
                duration.put("gte", workAgeDuration.getGte());
            }
            if (workAgeDuration.getLte() > -1) {
                duration.put("lte", workAgeDuration.getLte());
            }
            params.put("work_duration", duration);
        }
        // ageDuration goes out as age_query under the same open-bound rule.
        if (ageDuration != null) {
            Map<String, Object> duration = new ArrayMap<>();
            if (ageDuration.getGte() > -1) {
                duration.put("gte", ageDuration.getGte());
            }
            if (ageDuration.getLte() > -1) {
                duration.put("lte", ageDuration.getLte());
            }
            params.put("age_query", duration);
        }
        // birthYearDuration goes out as birthday_year under the same open-bound rule.
        if (birthYearDuration != null) {
            Map<String, Object> duration = new ArrayMap<>();
            JsonObject objectDuration = new JsonObject();
            if (birthYearDuration.getGte() > -1) {
                duration.put("gte", birthYearDuration.getGte());
            }
            if (birthYearDuration.getLte() > -1) {
                duration.put("lte", birthYearDuration.getLte());
            }

            params.put("birthday_year", duration);
        }
        if (!TextUtils.isEmpty(nativeProvinceId)) {
            params.put("native_province_id", nativeProvinceId);
        }
        if (!TextUtils.isEmpty(nativeCityId)) {
            params.put("native_city_id", nativeCityId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(jobLevelGrade)) {
            params.put("job_level_grade", jobLevelGrade);
        }
        // The sort key falls back to hire_date when orderById is empty; orderBy only labels it.
        params.put("_order_by", !TextUtils.isEmpty(orderById) ? orderById : "hire_date");
        // p and limit are always sent, so a caller paging through results must set them before
        // each search.
        params.put("p", p);
        params.put("limit", limit);
        return params;
    }

    public int getSex() {
        return sex;
    }

    public String getSexName() {
        return sexName;
    }

    public String getWorkAge() {
        return workAge;
    }

    public Duration getWorkAgeDuration() {
        return workAgeDuration;
    }

    public String getWorkAgeLabel() {
        return workAgeLabel;
    }

    public String getWorkPlaceId() {
        return workPlaceId;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public String getWorkStatusName() {
        return workStatusName;
    }

    public int getWorkType() {
        return workType;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgeDuration(Duration ageDuration) {
        this.ageDuration = ageDuration;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setBirthYearDuration(Duration birthYearDuration) {
        this.birthYearDuration = birthYearDuration;
    }

    public void setContractCompanyId(String contractCompanyId) {
        this.contractCompanyId = contractCompanyId;
    }

    public void setContractCompanyName(String contractCompanyName) {
        this.contractCompanyName = contractCompanyName;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setJobGradeId(String jobGradeId) {
        this.jobGradeId = jobGradeId;
    }

    public void setJobGradeName(String jobGradeName) {
        this.jobGradeName = jobGradeName;
    }

    public void setJobLevelGrade(String jobLevelGrade) {
        this.jobLevelGrade = jobLevelGrade;
    }

    public void setJobLevelId(List<String> jobLevelId) {
        this.jobLevelId = jobLevelId;
    }

    public void setJobLevelName(String jobLevelName) {
        this.jobLevelName = jobLevelName;
    }

    public void setJobTitleId(String jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNativeCityId(String nativeCityId) {
        this.nativeCityId = nativeCityId;
    }

    public void setNativeProvinceId(String nativeProvinceId) {
        this.nativeProvinceId = nativeProvinceId;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderById(String orderById) {
        this.orderById = orderById;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
    }

    public void setWorkAgeDuration(Duration workAgeDuration) {
        this.workAgeDuration = workAgeDuration;
    }

    public void setWorkAgeLabel(String workAgeLabel) {
        this.workAgeLabel = workAgeLabel;
    }

    public void setWorkPlaceId(String workPlaceId) {
        this.workPlaceId = workPlaceId;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public void setWorkStatusName(String workStatusName) {
        this.workStatusName = workStatusName;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }
}
