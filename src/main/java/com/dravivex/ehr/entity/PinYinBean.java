/*
 * Holds a name broken into surname and given name with the pinyin for each, together with the full
 * name, the full pinyin, an abbreviation and a list of pinyin pieces. No field is annotated, so
 * with Gson's default naming each JSON key has to equal its snake_case field name, for example
 * "surname_pinyin" or "pinyin_arr".
 */
package com.dravivex.ehr.entity;

import java.util.List;

public class PinYinBean {

    public String full_name;
    public String full_pinyin;
    public String surname;
    public String name;
    public String surname_pinyin;
    public String name_pinyin;
    public String abbreviation;
    /**
     * Stays null when the key is absent; getPinyin_arr hands back this same list, so edits a
     * caller makes to it show up in the bean.
     */
    public List<String> pinyin_arr;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getFull_pinyin() {
        return full_pinyin;
    }

    public String getName() {
        return name;
    }

    public String getName_pinyin() {
        return name_pinyin;
    }

    public List<String> getPinyin_arr() {
        return pinyin_arr;
    }

    public String getSurname() {
        return surname;
    }

    public String getSurname_pinyin() {
        return surname_pinyin;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setFull_pinyin(String full_pinyin) {
        this.full_pinyin = full_pinyin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_pinyin(String name_pinyin) {
        this.name_pinyin = name_pinyin;
    }

    public void setPinyin_arr(List<String> pinyin_arr) {
        this.pinyin_arr = pinyin_arr;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setSurname_pinyin(String surname_pinyin) {
        this.surname_pinyin = surname_pinyin;
    }
}
