package com.dravivex.ehr.entity;

import java.io.Serializable;

/**
 * A named item of a candidate record: the job position applied for, a tag or a participant.
 */
public class CandidateJob implements Serializable {

    public String id;
    public String name;

    public String getName() {
        return name;
    }
}
