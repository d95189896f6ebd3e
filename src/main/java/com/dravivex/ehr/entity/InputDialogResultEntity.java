/*
 * Serializable holder for four values: an input text, an int input type, an int position and an
 * action string, each with a plain getter and setter.
 */
package com.dravivex.ehr.entity;

import java.io.Serializable;

public class InputDialogResultEntity implements Serializable {
    public String inputContent;
    /**
     * Both int fields default to 0 when never set, so 0 cannot be told apart from an unset value.
     */
    public int inputType;
    public int position;
    public String action;

    public String getAction() {
        return action;
    }

    public String getInputContent() {
        return inputContent;
    }

    public int getInputType() {
        return inputType;
    }

    public int getPosition() {
        return position;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
