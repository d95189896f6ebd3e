/*
 * Row of a sectioned list of arranged interviews: the first constructor makes a header that
 * carries a title, and the second makes an item that wraps one candidate's info.
 */
package com.dravivex.ehr.ui.home.recruit.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dravivex.ehr.entity.CandidateInfo;

/**
 * 已安排面试中的面试安排
 */
public class InterviewScheduleSectionModel extends SectionEntity<CandidateInfo> {

    public InterviewScheduleSectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public InterviewScheduleSectionModel(CandidateInfo candidateInfo) {
        super(candidateInfo);
    }
}
