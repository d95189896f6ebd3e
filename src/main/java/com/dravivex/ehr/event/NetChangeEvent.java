/*
 * Reports a network change, with its type given by one of the three constants. The constructor
 * accepts any int and does no check.
 */
package com.dravivex.ehr.event;

public class NetChangeEvent {

    /**
     * Type codes: 0 no network, 1 Wi-Fi, 2 cellular.
     */
    public final static int NETTYPE_NO = 0x00;
    public final static int NETTYPE_WIFI = 0x01;
    public final static int NETTYPE_CELLULAR = 0x02;

    public int getType() {
        return type;
    }

    public int type;

    public NetChangeEvent(int type) {
        this.type = type;
    }
}
