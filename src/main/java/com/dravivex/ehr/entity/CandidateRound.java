package com.dravivex.ehr.entity;

/**
 * One interview round a candidate may be invited to (recruitment/api/allowed_interview_count_list/).
 */
public class CandidateRound {
    public int count;
    public String name;
}
