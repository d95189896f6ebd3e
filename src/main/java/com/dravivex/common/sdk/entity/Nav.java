/*
 * Holds a progress string and links to the previous and next step. Nav is Serializable, so
 * serializing a Nav with a non-null prev or next needs PreOrNext to be Serializable too.
 */
package com.dravivex.common.sdk.entity;

import java.io.Serializable;

public class Nav implements Serializable {

    public String progress;

    public PreOrNext prev;
    public PreOrNext next;

    public PreOrNext getNext() {
        return next;
    }

    public PreOrNext getPrev() {
        return prev;
    }

    public String getProgress() {
        return progress;
    }

    public void setNext(PreOrNext next) {
        this.next = next;
    }

    public void setPrev(PreOrNext prev) {
        this.prev = prev;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
