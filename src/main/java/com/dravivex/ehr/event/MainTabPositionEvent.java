/*
 * Carries a main-tab position index, set once through the constructor.
 */
package com.dravivex.ehr.event;

public class MainTabPositionEvent {

    public int getPosition() {
        return position;
    }

    public int position;

    public MainTabPositionEvent(int position) {
        this.position = position;
    }
}
