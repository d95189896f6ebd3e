/*
 * Carries one logout flag, set only by the constructor.
 */
package com.dravivex.common.sdk.event;

/**
 * Description:退出登录
 */

public class LogOutEvent {

    public boolean isLoginOut;

    public LogOutEvent(boolean isLoginOut) {
        this.isLoginOut = isLoginOut;
    }
}
