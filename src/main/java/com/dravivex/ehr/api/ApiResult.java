/*
 * Common response envelope that ApiCallBack reads: result code, msg, error text and a result flag,
 * with Gson names mapping the lowercase JSON keys.
 */
package com.dravivex.ehr.api;

import com.google.gson.annotations.SerializedName;

public class ApiResult {
    @SerializedName("resultcode")
    public int resultCode;
    public String msg;
    @SerializedName("errormsg")
    public String errorMsg;
    /**
     * Boxed, so a reply without the key leaves it null. isResult returns it unchanged, and
     * ApiCallBack unboxes it in an if, which throws when the value is null.
     */
    public Boolean result;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Boolean isResult() {
        return result;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
