package com.dravivex.ehr.entity;

import java.io.Serializable;

/**
 * The person behind a candidate record: name, sex (1 male, 2 female) and age.
 */
public class Candidate implements Serializable {

    public String name;
    public int sex;
    public int age;

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }
}
