package com.dravivex.ehr.api;

/**
 * Envelope of the login-service checks: result is 0 on success, msg tells why otherwise.
 */
public class ApiResultHrloo {
    public int result;
    public String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
