/*
 * Holds the data for one entry of a candidate display list. viewType takes one of the VIEW_TYPE_*
 * values and clickType one of the CLICK_TYPE_* values. The other fields are payloads, from plain
 * label and content strings to whole CandidateInfo and CandidateDetail objects and lists of
 * records and participants, and each entry fills only what it needs. Nothing here checks that the
 * filled fields match the chosen type.
 */
package com.dravivex.ehr.entity;

import java.util.List;

public class CandidateShowItem {
    /**
     * View types are the distinct values 1 to 7, so code switching on viewType can tell them
     * apart; a new type needs a value not yet used.
     */
    public static final int VIEW_TYPE_HEAD = 1;
    public static final int VIEW_TYPE_TITLE = 2;
    public static final int VIEW_TYPE_ITEM = 3;
    public static final int VIEW_TYPE_FILED = 4;
    public static final int VIEW_TYPE_LEADER = 5;
    public static final int VIEW_TYPE_OPERATION = 6;
    public static final int VIEW_TYPE_EMPTY = 7;

    /**
     * Click types 1 to 6 are a separate number range from the view types, so the same number means
     * different things in viewType and clickType.
     */
    public static final int CLICK_TYPE_FORM = 1;
    public static final int CLICK_TYPE_ADJUNCT = 2;
    public static final int CLICK_TYPE_EMAIL = 3;
    public static final int CLICK_TYPE_PHONE = 4;
    public static final int CLICK_TYPE_LEADER_HR = 5;
    public static final int CLICK_TYPE_LEADER_EMP = 6;
    public String content;
    public String ext;
    public String label;
    public String id;
    public String small_img;

    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    /**
     * isResume is public and also reachable through isResume() and setResume(), and both routes
     * change the same field.
     */
    public boolean isResume;
    public String url; // 跳转url
    /**
     * resId and position are plain ints that stay 0 when never set.
     */
    public int resId;
    public int position;
    public int clickType;
    public List<CandidateOperationRecord> records;
    public List<ParticipantsInfo> participantsInfos;
    public CandidateDetail candidateDetail;
    public CandidateInfo candidateInfo;
    /**
     * isShowSpace() returns true for every new entry until setShowSpace(false) is called.
     */
    public boolean isShowSpace = true;

    public CandidateInfo getCandidateInfo() {
        return candidateInfo;
    }

    public void setCandidateInfo(CandidateInfo candidateInfo) {
        this.candidateInfo = candidateInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * viewType defaults to 0, which matches none of the VIEW_TYPE_* constants until it is set.
     */
    public int viewType;

    public CandidateDetail getCandidateDetail() {
        return candidateDetail;
    }

    public void setCandidateDetail(CandidateDetail candidateDetail) {
        this.candidateDetail = candidateDetail;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public List<CandidateOperationRecord> getRecords() {
        return records;
    }

    public void setRecords(List<CandidateOperationRecord> records) {
        this.records = records;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public List<ParticipantsInfo> getParticipantsInfos() {
        return participantsInfos;
    }

    public void setParticipantsInfos(List<ParticipantsInfo> participantsInfos) {
        this.participantsInfos = participantsInfos;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShowSpace() {
        return isShowSpace;
    }

    public void setShowSpace(boolean showSpace) {
        isShowSpace = showSpace;
    }
}
