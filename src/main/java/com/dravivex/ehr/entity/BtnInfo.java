/*
 * Describes a button or menu entry: a title, an action code from the constants held in clickState,
 * and an optional list of child BtnInfo entries that can nest further.
 */
package com.dravivex.ehr.entity;

import java.util.List;

public class BtnInfo {

    /**
     * Fourteen distinct action codes, from 1 to 14. 0, the int default, matches none of them.
     */
    public static final int MOVE_NEW = 1;
    public static final int MOVE_PASS = 2;
    public static final int MOVE_FIRST_PAST = 3;
    public static final int INTERVIEW = 4;
    public static final int RE_INTERVIEW = 5;
    public static final int SEND_OFFER = 6;
    public static final int WEED_OUT = 7;
    public static final int EVALUATE = 8;
    public static final int MORE = 9;
    public static final int UPDATE_INTERVIEW_INFO = 10;
    public static final int CANCEL_INTERVIEW = 11;
    public static final int CANCEL_HIRE = 12;
    public static final int ADD_EMPLOYEE = 13;
    public static final int MOVE = 14;

    public String title;
    public List<BtnInfo> items;
    public int clickState;

    /**
     * Stores the given list itself, not a copy.
     */
    public BtnInfo(String title, List<BtnInfo> info, int state) {
        this.title = title;
        this.items = info;
        this.clickState = state;
    }

    /**
     * Leaves items null, so code walking the children must check before iterating.
     */
    public BtnInfo(String title, int state) {
        this.title = title;
        this.clickState = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BtnInfo> getItems() {
        return items;
    }

    public void setItems(List<BtnInfo> items) {
        this.items = items;
    }

    public int getClickState() {
        return clickState;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }
}
