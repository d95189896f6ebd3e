/*
 * Describes one menu entry in the permission data: its id, code, name, icon and router links, the
 * group named in belong_to, plus a status, an order value and two flags. Field names match the
 * JSON keys as written because nothing is renamed. Missing keys leave strings null, product_status
 * and sort at 0, and is_enable and has_permission false, so a unit with missing flags reads as
 * disabled and without permission.
 */
package com.dravivex.ehr.entity;

public class PermissionsUnit {
    public String belong_to;
    public String icon_url;
    public String menu_code;
    public String menu_id;
    public String menu_name;
    public int product_status;
    public String router_url;
    public boolean is_enable;
    /**
     * An int order value; this class only stores it and imposes no ordering of its own.
     */
    public int sort;
    public boolean has_permission;

    public int getProduct_status() {
        return product_status;
    }

    public void setProduct_status(int product_status) {
        this.product_status = product_status;
    }

    public String getBelong_to() {
        return belong_to;
    }

    public void setBelong_to(String belong_to) {
        this.belong_to = belong_to;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getMenu_code() {
        return menu_code;
    }

    public void setMenu_code(String menu_code) {
        this.menu_code = menu_code;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getRouter_url() {
        return router_url;
    }

    public void setRouter_url(String router_url) {
        this.router_url = router_url;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The getter name adds "is" to the field name is_enable, giving isIs_enable; has_permission
     * follows the same pattern with isHas_permission.
     */
    public boolean isIs_enable() {
        return is_enable;
    }

    public void setIs_enable(boolean is_enable) {
        this.is_enable = is_enable;
    }

    public boolean isHas_permission() {
        return has_permission;
    }

    public void setHas_permission(boolean has_permission) {
        this.has_permission = has_permission;
    }


}
