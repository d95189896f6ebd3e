package com.eltafen.ehrcommon.view.formlayout;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of an edit field. Type 1 keeps the text a number up to a maximum, with at most the
 * given decimal places (-1: any); below the minimum it refuses only a negative number, since a
 * number being typed starts smaller. Type 2 limits the length (-1: no limit).
 */
public class EtInputFilters implements InputFilter {
    private final int type;
    private int maxLength = -1;
    private float minNum = 0;
    private float maxNum = Float.MAX_VALUE;
    private int decimal = -1;

    public EtInputFilters(int type) {
        this.type = type;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxNum(int minNum, float maxNum, int decimal) {
        this.minNum = minNum;
        this.maxNum = maxNum;
        this.decimal = decimal;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (type == 2) {
            if (maxLength < 0) {
                return null;
            }
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            }
            return keep >= end - start ? null : source.subSequence(start, start + keep);
        }
        if (type == 1) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            int dot = result.indexOf('.');
            if (dot >= 0 && (decimal == 0 || (decimal > 0 && result.length() - dot - 1 > decimal))) {
                return "";
            }
            float value;
            try {
                value = Float.parseFloat(result);
            } catch (NumberFormatException e) {
                return "";
            }
            if (value > maxNum || (value < minNum && value < 0)) {
                return "";
            }
        }
        return null;
    }
}
