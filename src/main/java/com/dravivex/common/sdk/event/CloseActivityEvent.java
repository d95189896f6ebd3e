package com.dravivex.common.sdk.event;

/**
 * Asks the screen with the given name (class name or simple name, as the sender chose) to finish.
 */
public class CloseActivityEvent {

    private final String name;

    public CloseActivityEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
