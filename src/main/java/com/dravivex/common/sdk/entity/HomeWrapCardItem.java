/*
 * Holds one item of a home-page data card as a flat bean whose fields cover several card kinds at
 * once: headcount entries, chart statistics, interview and candidate records, staff lists, news
 * and banner entries, plus nested employee and health summaries. The @SerializedName annotations
 * map JSON keys onto fields for Gson, and fields without one use their own name as the key. An
 * item therefore fills only the fields its JSON sends and leaves the rest at null, 0 or false. Six
 * list fields hold more items of this same class, so one card can carry a tree of items. The
 * Parcel constructor and CREATOR rebuild an item by reading its fields in one fixed order.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 数据聚合item部分obj
 */
public class HomeWrapCardItem implements Parcelable {
    /**
     * Generic child items of this same class; the field stays null when the JSON has no "list"
     * key, so check it before iterating.
     */
    public List<HomeWrapCardItem> list;
    /**
     * No annotation, so the JSON key is the field name itself, "analysis".
     */
    public List<HomeWrapCardItem> analysis;
    /**
     * The annotation string, not the field name, is the JSON key: renaming the field is harmless,
     * but changing the string breaks the mapping.
     */
    @SerializedName("recent_entry")
    public List<HomeWrapCardItem> recentEntry;
    @SerializedName("interview_list")
    public List<HomeWrapCardItem> interviewList;
    @SerializedName("emp_list")
    public List<HomeWrapCardItem> empList;
    @SerializedName("job_emp_list")
    public List<HomeWrapCardItem> jobEmpList;
    /*** "id" : "潜在员工", "num" : 2, "type" : "candidate" */
    public String id;
    /**
     * A primitive, so an absent key reads as 0 and cannot be told apart from a real zero count.
     */
    public int num;
    // TODO: type注意处理一下，例如前个是"combo_card"， 后面的数据里面还有"type"
    public String type;
    /**
     * info : 距离你设定休假的时间还剩2天1小时2分钟title : 签字提醒休假
     */

    public String info;
    /**
     * This title belongs to the item and is filled from the item's own JSON object, apart from the
     * title of the card that holds it.
     */
    public String title;
    public String icon;
    /**
     * Staff-list fields: the snake_case keys emp_name and head_img_url fill the camelCase fields
     * empName and headImgUrl.
     */
    @SerializedName("emp_name")
    public String empName;
    @SerializedName("head_img_url")
    public String headImgUrl;
    /**
     * This annotation applies to work_type below, despite the doc comment between them; here the
     * JSON key is camelCase "workType" while the field is snake_case, the reverse of the other
     * fields.
     */
    @SerializedName("workType")
    /**
     * 归档了 1，不属于 2
     */
    public int work_type;
    /**
     * color : #FFC717name : 面谈percent : 98tip : 面谈总数total : 400
     */

    public String color;
    /**
     * percent, total and fail are whole numbers stored as received; nothing in this class derives
     * one from another, so setting one by hand does not update the others.
     */
    public int percent;
    public int total;
    public int fail;
    /**
     * name and tip are the text parts of the chart entry described above, alongside color, percent
     * and total.
     */
    public String name;
    public String tip;
    /**
     * 面谈（含面试）
     */
    @SerializedName("interview_info_count") public int interviewInfoCount;

    @SerializedName("job_position_name") public String jobPositionName;
    /**
     * "interview_id" : "31964", "candidate_record_id" : "1988000", "candidate_id" : "1820000", "interview_dt" : "7月26日（周五）14:00", "formal_dt" : "7月28日", "hire_date" : "八月", "leave_date" : "九月"
     */

    @SerializedName("candidate_name") public String candidateName;
    /**
     * Identifiers are kept as strings, matching the quoted values in the JSON; compare them with
     * equals, and parse them first if numeric order is needed.
     */
    @SerializedName("interview_id") public String interviewId;
    @SerializedName("candidate_record_id") public String candidateRecordId;
    @SerializedName("candidate_id") public String candidateId;
    /**
     * Date fields are plain text and nothing here parses them, so they can't be sorted or compared
     * as dates without parsing.
     */
    @SerializedName("interview_dt") public String interviewDt;
    @SerializedName("formal_dt") public String formalDt;
    /**
     * The field names differ from their keys: hire_date fills hireDt and leave_date fills leaveDt.
     */
    @SerializedName("hire_date") public String hireDt;
    @SerializedName("leave_date") public String leaveDt;
    /**
     * 职位（含职位）
     */
    @SerializedName("job_position_count") public int jobPositionCount;
    /**
     * 潜在人才
     */
    @SerializedName("emp_type") public String empType;
    /**
     * Separate from total and num; each is filled only from its own key.
     */
    @SerializedName("total_num") public int totalNum;
    @SerializedName("dep_name") public String depName;
    /**
     * Department and job-title data come as id and display-name pairs, all strings.
     */
    @SerializedName("job_title_id") public String jobTitleId;
    @SerializedName("job_title_name") public String jobTitleName;
    @SerializedName("dep_id") public String depId;
    /**
     * 人才盘点
     * [{"id":"潜在员工","num":14,"type":"candidate"},{"id":"实习/兼职","num":0,"type":"internship"},{"id":"见习期","num":0,"type":"freshman"},{"id":"试用期","num":11,"type":"probation"},{"id":"正式在职","num":112,"type":"formal"},{"id":"停薪留职","num":0,"type":"leave"},{"id":"离职","num":23,"type":"dimission"}]
     */
    /**
     * 资讯列表
     */
    public String index;
    /**
     * News-entry fields; each stays null unless the item's JSON includes its key.
     */
    public String content;
    public String remark;
    @SerializedName("add_dt") public String addDt;
    @SerializedName("emp_detail_url") public String empDetailUrl;
    @SerializedName("update_time") public String updateTime;
    @SerializedName("effect_area") public String effectArea;
    public String label;
    /**
     * The JSON key is all lowercase "starttime", unlike the snake_case keys around it.
     */
    @SerializedName("starttime") public String startTime;
    public String slug;
    /**
     * Banner and media fields are plain strings, and no URL is checked here.
     */
    @SerializedName("banner_id") public String bannerId;
    @SerializedName("video_url") public String videoUrl;
    public String img;
    public String link;
    @SerializedName("big_img") public String bigImg;
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("is_video") public boolean isVideo;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this item;
     * every list getter in this class does the same.
     */
    public List<HomeWrapCardItem> getList() {
        return list;
    }

    public void setList(List<HomeWrapCardItem> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * Named after the field, so the bean property is "work_type" even though the JSON key is
     * "workType".
     */
    public int getWork_type() {
        return work_type;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getFail() {
        return fail;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getInterviewInfoCount() {
        return interviewInfoCount;
    }

    public void setInterviewInfoCount(int interviewInfoCount) {
        this.interviewInfoCount = interviewInfoCount;
    }

    public String getJobPositionName() {
        return jobPositionName;
    }

    public void setJobPositionName(String jobPositionName) {
        this.jobPositionName = jobPositionName;
    }

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public String getCandidateRecordId() {
        return candidateRecordId;
    }

    public void setCandidateRecordId(String candidateRecordId) {
        this.candidateRecordId = candidateRecordId;
    }

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getInterviewDt() {
        return interviewDt;
    }

    public void setInterviewDt(String interviewDt) {
        this.interviewDt = interviewDt;
    }

    public String getFormalDt() {
        return formalDt;
    }

    public void setFormalDt(String formalDt) {
        this.formalDt = formalDt;
    }

    public String getHireDt() {
        return hireDt;
    }

    public void setHireDt(String hireDt) {
        this.hireDt = hireDt;
    }

    public String getLeaveDt() {
        return leaveDt;
    }

    public void setLeaveDt(String leaveDt) {
        this.leaveDt = leaveDt;
    }

    public int getJobPositionCount() {
        return jobPositionCount;
    }

    public void setJobPositionCount(int jobPositionCount) {
        this.jobPositionCount = jobPositionCount;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getJobTitleId() {
        return jobTitleId;
    }

    public void setJobTitleId(String jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public List<HomeWrapCardItem> getJobEmpList() {
        return jobEmpList;
    }

    public void setJobEmpList(List<HomeWrapCardItem> jobEmpList) {
        this.jobEmpList = jobEmpList;
    }

    public List<HomeWrapCardItem> getEmpList() {
        return empList;
    }

    public void setEmpList(List<HomeWrapCardItem> empList) {
        this.empList = empList;
    }

    public List<HomeWrapCardItem> getInterviewList() {
        return interviewList;
    }

    public void setInterviewList(List<HomeWrapCardItem> interviewList) {
        this.interviewList = interviewList;
    }

    public List<HomeWrapCardItem> getRecentEntry() {
        return recentEntry;
    }

    public void setRecentEntry(List<HomeWrapCardItem> recentEntry) {
        this.recentEntry = recentEntry;
    }

    public List<HomeWrapCardItem> getAnalysis() {
        return analysis;
    }

    public void setAnalysis(List<HomeWrapCardItem> analysis) {
        this.analysis = analysis;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddDt() {
        return addDt;
    }

    public void setAddDt(String addDt) {
        this.addDt = addDt;
    }

    public String getEmpDetailUrl() {
        return empDetailUrl;
    }

    public void setEmpDetailUrl(String empDetailUrl) {
        this.empDetailUrl = empDetailUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getEffectArea() {
        return effectArea;
    }

    public void setEffectArea(String effectArea) {
        this.effectArea = effectArea;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The accessor pair for isVideo uses the property name "video": isVideo() reads it and
     * setVideo sets it.
     */
    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }


    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    /**
     * employee : {"resultcode":1,"score":"69.03","summay":"您是一个资深员工，安于现状，安稳度日是您的特点。"}
     */
    public EmployeeBean employee;
    /**
     * health : {"last_check_dt":"2017-07","level":"C","score":"33.84","summay":"您的健康状况良好","resultcode":1}
     */
    public HealthBean health;

    /**
     * Null unless the JSON has an "employee" object.
     */
    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    /**
     * Null unless the JSON has a "health" object.
     */
    public HealthBean getHealth() {
        return health;
    }

    public void setHealth(HealthBean health) {
        this.health = health;
    }

    /**
     * Nested summary holding a result code, a score, a text summary and a level. Its only
     * constructor takes a Parcel, so it has no no-argument constructor; writeToParcel and that
     * constructor handle resultcode, score, summay and level in one shared order.
     */
    public static class EmployeeBean implements Parcelable {
            /**
         * resultcode : 1
         * score : 69.03
         * summay : 您是一个资深员工，安于现状，安稳度日是您的特点。
         */

        public int resultcode;
        /**
         * Kept as text, so numeric comparison needs parsing first.
         */
        public String score;
        public String summay;
        /**
         * level goes through the Parcel with the other fields even though the example above lacks
         * it.
         */
        public String level;
        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSummay() {
            return summay;
        }

        public void setSummay(String summay) {
            this.summay = summay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This write order is the read order of the constructor below, so add or move a field
            // in both places together.
            parcel.writeInt(this.resultcode);
            parcel.writeString(this.score);
            parcel.writeString(this.summay);
            parcel.writeString(this.level);
        }

        public EmployeeBean(Parcel in) {
            this.resultcode = in.readInt();
            this.score = in.readString();
            this.summay = in.readString();
            this.level = in.readString();
        }

        /**
         * Lets Parcel readers find and rebuild EmployeeBean through its public CREATOR field.
         */
        public static final Creator<EmployeeBean> CREATOR = new Creator<EmployeeBean>() {
            @Override
            public EmployeeBean createFromParcel(Parcel source) {
                return new EmployeeBean(source);
            }

            @Override
            public EmployeeBean[] newArray(int size) {
                return new EmployeeBean[size];
            }
        };
    }

    /**
     * Nested health summary that follows the same Parcel pattern as EmployeeBean and adds
     * company_name; it too has only a Parcel constructor.
     */
    public static class HealthBean implements Parcelable {
    /**
     * last_check_dt : 2017-07
     * level : C
     * score : 33.84
     * summay : 您的健康状况良好
     * resultcode : 1
     */

    public String last_check_dt;
    /**
     * A string grade, kept as text like score.
     */
    public String level;
    public String score;
    /**
     * company_name is missing from the example above but goes through the Parcel with the other
     * fields.
     */
    public String company_name;
    public String summay;
    public int resultcode;

    public String getLast_check_dt() {
        return last_check_dt;
    }

    public void setLast_check_dt(String last_check_dt) {
        this.last_check_dt = last_check_dt;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getSummay() {
        return summay;
    }

    public void setSummay(String summay) {
        this.summay = summay;
    }

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Five strings go first and the int resultcode goes last; the constructor reads them
            // in this same order.
            parcel.writeString(this.last_check_dt);
            parcel.writeString(this.level);
            parcel.writeString(this.score);
            parcel.writeString(this.company_name);
            parcel.writeString(this.summay);
            parcel.writeInt(this.resultcode);
        }

        /**
         * Any mismatch with writeToParcel's order shifts every later value, for example reading
         * resultcode's int where a string was written.
         */
        public HealthBean(Parcel in) {
            this.last_check_dt = in.readString();
            this.level = in.readString();
            this.score = in.readString();
            this.company_name = in.readString();
            this.summay = in.readString();
            this.resultcode = in.readInt();
        }

        public static final Creator<HealthBean> CREATOR = new Creator<HealthBean>() {
            @Override
            public HealthBean createFromParcel(Parcel source) {
                return new HealthBean(source);
            }

            @Override
            public HealthBean[] newArray(int size) {
                return new HealthBean[size];
            }
        };
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Nothing is written to the parcel
    }

    /**
     * Gives an item with every field at its default: lists, strings and nested beans null, numbers
     * 0, isVideo false.
     */
    public HomeWrapCardItem() {
    }

    /**
     * Rebuilds an item from a Parcel by reading a fixed sequence: the six lists first, then the
     * scalar fields, with isVideo last as a byte. Anything that writes a Parcel for this reader
     * must emit the values in exactly this order and with these types.
     */
    public HomeWrapCardItem(Parcel in) {
        // createTypedArrayList reads a count and then that many items, each built through CREATOR,
        // which calls this constructor again, so nested lists recurse to any depth; a negative
        // count yields null rather than an empty list.
        this.list = in.createTypedArrayList(CREATOR);
        this.analysis = in.createTypedArrayList(CREATOR);
        this.recentEntry = in.createTypedArrayList(CREATOR);
        this.interviewList = in.createTypedArrayList(CREATOR);
        this.empList = in.createTypedArrayList(CREATOR);
        this.jobEmpList = in.createTypedArrayList(CREATOR);
        // Scalar fields follow in declaration order, from id through bigImg.
        this.id = in.readString();
        this.num = in.readInt();
        this.type = in.readString();
        this.info = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.empName = in.readString();
        this.headImgUrl = in.readString();
        // work_type, percent, total, fail and the count fields use readInt; reading one of them
        // with readString would shift every read after it.
        this.work_type = in.readInt();
        this.color = in.readString();
        this.percent = in.readInt();
        this.total = in.readInt();
        this.fail = in.readInt();
        this.name = in.readString();
        this.tip = in.readString();
        this.interviewInfoCount = in.readInt();
        this.jobPositionName = in.readString();
        this.candidateName = in.readString();
        this.interviewId = in.readString();
        this.candidateRecordId = in.readString();
        this.candidateId = in.readString();
        this.interviewDt = in.readString();
        this.formalDt = in.readString();
        this.hireDt = in.readString();
        this.leaveDt = in.readString();
        this.jobPositionCount = in.readInt();
        this.empType = in.readString();
        this.totalNum = in.readInt();
        this.depName = in.readString();
        this.jobTitleId = in.readString();
        this.jobTitleName = in.readString();
        this.depId = in.readString();
        this.index = in.readString();
        this.content = in.readString();
        this.remark = in.readString();
        this.addDt = in.readString();
        this.empDetailUrl = in.readString();
        this.updateTime = in.readString();
        this.effectArea = in.readString();
        this.label = in.readString();
        this.startTime = in.readString();
        this.slug = in.readString();
        this.bannerId = in.readString();
        this.videoUrl = in.readString();
        this.img = in.readString();
        this.link = in.readString();
        this.bigImg = in.readString();
        // Read as a byte, where any nonzero value gives true.
        this.isVideo = in.readByte() != 0;
    }

    /**
     * Used for single items and, through createTypedArrayList above, for every item inside the
     * nested lists.
     */
    public static final Creator<HomeWrapCardItem> CREATOR = new Creator<HomeWrapCardItem>() {
        @Override
        public HomeWrapCardItem createFromParcel(Parcel source) {
            return new HomeWrapCardItem(source);
        }

        @Override
        public HomeWrapCardItem[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new HomeWrapCardItem[size];
        }
    };
}
