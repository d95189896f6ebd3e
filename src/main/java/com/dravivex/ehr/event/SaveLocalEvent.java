/*
 * Carries a list of picture URLs; the field is final, so the list reference is fixed at
 * construction.
 */
package com.dravivex.ehr.event;

import java.util.List;

public class SaveLocalEvent {
    public List<String> getPicUrl() {
        return picUrl;
    }
    public final List<String> picUrl;

    public SaveLocalEvent( List<String> picUrl) {
        this.picUrl = picUrl;
    }
}
