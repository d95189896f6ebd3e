/*
 * Maps recruitment stages between numeric codes and their Chinese labels: get(int) turns a code
 * into a constant, get(String) turns a label into a code, and value() and valueOf() read the two
 * fields. Codes group by stage: 30s screening, 40s interview, 50s hiring.
 */
package com.dravivex.ehr.util;

/**
 * 招聘状态
 */

public enum RecruitStatus {

    WAITFILTER("待初筛", 30),

    FILTERPASS("初筛通过", 31),

    FILTERELIMINATE("初筛淘汰", 32),

    INTERVIEWARRANGED("已安排面试", 40),

    INTERVIEWED("已面试", 41),

    INTERVIEWPASS("面试通过", 42),

    INTERVIEWELIMINATE("面试淘汰", 43),

    TOHIRE("拟录用", 50),

    OFFERSENT("已发offer", 51),

    WAITEMPLOYEE("待入职", 52),

    EMPLOYEED("已入职", 53),

    GIVEUPHIRE("放弃录用", 54),

    MORE("更多", 1),

    DEFAULT("全部", -1);

    public final String mStatus;
    public final int mValue;

    RecruitStatus(String status, int value) {
        mStatus = status;
        mValue = value;
    }

    /**
     * Any code without a case returns DEFAULT, including MORE's own 1; e.g. get(1) gives DEFAULT,
     * not MORE.
     */
    public static RecruitStatus get(int value) {
        switch (value) {
            case 30:
                return WAITFILTER;
            case 31:
                return FILTERPASS;
            case 32:
                return FILTERELIMINATE;
            case 40:
                return INTERVIEWARRANGED;
            case 41:
                return INTERVIEWED;
            case 42:
                return INTERVIEWPASS;
            case 43:
                return INTERVIEWELIMINATE;
            case 50:
                return TOHIRE;
            case 51:
                return OFFERSENT;
            case 52:
                return WAITEMPLOYEE;
            case 53:
                return EMPLOYEED;
            case 54:
                return GIVEUPHIRE;
            default:
                return DEFAULT;
        }
    }

    /**
     * Any other label, including those of MORE and DEFAULT, returns 0, which no constant holds; a
     * null text throws NullPointerException from the string switch.
     */
    public static int get(String text) {
        switch (text) {
            case "待初筛":
                return WAITFILTER.value();
            case "初筛通过":
                return FILTERPASS.value();
            case "初筛淘汰":
                return FILTERELIMINATE.value();
            case "已安排面试":
                return INTERVIEWARRANGED.value();
            case "已面试":
                return INTERVIEWED.value();
            case "面试通过":
                return INTERVIEWPASS.value();
            case "面试淘汰":
                return INTERVIEWELIMINATE.value();
            case "拟录用":
                return TOHIRE.value();
            case "已发offer":
                return OFFERSENT.value();
            case "待入职":
                return WAITEMPLOYEE.value();
            case "已入职":
                return EMPLOYEED.value();
            case "放弃录用":
                return GIVEUPHIRE.value();
        }
        return 0;
    }

    public int value() {
        return mValue;
    }

    /**
     * Unlike the static valueOf(String) every enum has, this no-argument instance method just
     * returns the label.
     */
    public String valueOf() {
        return mStatus;
    }
}
