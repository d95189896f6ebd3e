package com.dravivex.ehr.ui.employee.detail;

/**
 * Called once the pictures of a screen are saved.
 */
public interface UploadCallback {
    void succ();
}
