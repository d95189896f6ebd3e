/*
 * Carries three flags that match the JSON keys open, entry_register_form and staff_detail_form.
 * They are primitive booleans, so a flag that is never set stays false rather than null.
 */
package com.dravivex.common.sdk.entity;

public class PushCheckOpenBean {

    /**
     * open : <bool>
     * entry_register_form : <bool>
     * staff_detail_form : <bool>
     */

    public boolean open;
    public boolean entry_register_form;
    public boolean staff_detail_form;

    public boolean isEntry_register_form() {
        return entry_register_form;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isStaff_detail_form() {
        return staff_detail_form;
    }

    public void setEntry_register_form(boolean entry_register_form) {
        this.entry_register_form = entry_register_form;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setStaff_detail_form(boolean staff_detail_form) {
        this.staff_detail_form = staff_detail_form;
    }
}
